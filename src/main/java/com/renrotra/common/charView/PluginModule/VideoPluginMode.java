/*
 * RongCloud input-bar plugin titled "视频通话" (video call). It supplies no icon drawable. A click
 * only stores the application context, conversation type and target id in fields, and activity
 * results are ignored.
 */
package com.renrotra.common.charView.PluginModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 视频通话扩展插件
 */
public class VideoPluginMode implements IPluginModule {
    private Context context;

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        // No drawable is given for the plugin's icon.
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {

        // Takes the application context rather than the activity, so the plugin holds no reference
        // to the current screen.
        context = currentFragment.getActivity().getApplicationContext();

        // Stores which conversation the click came from, as its type and target id.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

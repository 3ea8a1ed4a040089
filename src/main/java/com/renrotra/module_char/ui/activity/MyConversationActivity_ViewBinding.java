/*
 * Connects the conversation screen's views to its fields and sends taps on the state row and the
 * finish icon to the activity's single onViewClicked handler. The constructor finds every view
 * inside one root view and keeps the two clickable views so their listeners can be detached later.
 * unbind reverses all of this once.
 */
package com.renrotra.module_char.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.common.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
    private MyConversationActivity target;

    private View linearStateView;
    private View imgFinishView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public MyConversationActivity_ViewBinding(MyConversationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyConversationActivity_ViewBinding(final MyConversationActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        // The state row is both stored in a field and made clickable, so it is fetched untyped
        // first and cast afterwards. If the id is missing, the lookup throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.linear_state, "field 'shapeLinearLayout' and method 'onViewClicked'");
        target.shapeLinearLayout = Utils.castView(view, R.id.linear_state, "field 'shapeLinearLayout'", LinearLayout.class);
        linearStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'textView'", TextView.class);
        target.textViewUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'textViewUnRead'", TextView.class);
        // The finish icon has no field on the activity, only a click handler, so only this binding
        // keeps a reference to it, for use in unbind.
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
        imgFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyConversationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind fail at the null check above.
        this.target = null;

        target.mTvName = null;
        target.shapeLinearLayout = null;
        target.imageView = null;
        target.textView = null;
        target.textViewUnRead = null;

        // Each anonymous listener holds the target, so removing the listeners drops those
        // references to the activity.
        linearStateView.setOnClickListener(null);
        linearStateView = null;
        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
    }
}

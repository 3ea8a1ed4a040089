/*
 * Renders high-quality voice messages in the chat message list with a custom item layout. The
 * constructor turns off the kit's own bubble and centering, so bindMessageContentViewHolder draws
 * a left or right bubble itself and lays the item out by message direction. It then shows the play
 * animation or a static frame and, for received messages, a download, retry or unread state.
 * Clicks are reported to the list listener with a fixed action code, and the conversation list
 * shows one fixed voice summary for these messages.
 */
package com.renrotra.common.charView.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.renrotra.common.R;
import com.renrotra.common.utils.DpUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.common.NetUtils;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

import java.util.List;
import java.util.Locale;

public class MyHQVoiceMessageProvider extends BaseMessageItemProvider<HQVoiceMessage> {

    /**
     * Turns off the kit's content bubble and horizontal centering because the item layout paints
     * its own bubble on relat_bg and sets its alignment through the spacer widths.
     */
    public MyHQVoiceMessageProvider() {
        mConfig.showContentBubble = false;
        mConfig.centerInHorizontal = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_item_hq_voice_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(
            ViewHolder parentHolder,
            ViewHolder holder,
            HQVoiceMessage content,
            UiMessage message,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        boolean send = message.getMessage().getMessageDirection().equals(Message.MessageDirection.SEND);
        TextView textView = (TextView) holder.getView(R.id.rc_duration);
        ImageView voiceReceive = (ImageView) holder.getView(R.id.rc_voice);
        ImageView voiceSend = (ImageView) holder.getView(R.id.rc_voice_send);
        ImageView resend = (ImageView) holder.getView(R.id.rc_voice_download_error);
        ImageView unreadIndicator = (ImageView) holder.getView(R.id.rc_voice_unread);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.rc_download_progress);
        View view_send = holder.getView(R.id.view_send);
        View view_voice = holder.getView(R.id.view_voice);
        // The bubble is chosen on every bind from the direction: the right bubble for sent
        // messages, the left bubble for received ones.
        holder.setBackgroundRes(R.id.relat_bg,send?R.drawable.rc_ic_bubble_right:R.drawable.rc_ic_bubble_left);
        LinearLayout.LayoutParams view_send_params = (LinearLayout.LayoutParams) view_send.getLayoutParams();
        LinearLayout.LayoutParams view_voice_params = (LinearLayout.LayoutParams) view_voice.getLayoutParams();
        Locale locale = Locale.getDefault();
        // Text direction comes from the default locale, not from the view: under an RTL locale a
        // 12-second clip shows " s12", otherwise it shows "12s ".
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            textView.setText(" s" + content.getDuration());
        } else {
            textView.setText(content.getDuration() + "s ");
        }
        // Spacer widths mirror each other by direction: a sent message gets view_send 20dp and
        // view_voice 50dp, and a received one gets the same values swapped. Both params are
        // written back on every bind, so a reused holder does not keep the other direction's
        // widths.
        view_send_params.width = DpUtils.dip2px(holder.getContext(), send?20.0F:50.0F);
        view_voice_params.width = DpUtils.dip2px(holder.getContext(), !send?20.0F:50.0F);
        view_send.setLayoutParams(view_send_params);
        view_voice.setLayoutParams(view_voice_params);
        textView.setTextColor(send?Color.WHITE:Color.BLACK);
        // Sent messages show only the send-side icon. While playing, the animation drawable is set
        // and started; otherwise the last static frame is shown. Unread, resend and progress views
        // are hidden on this path.
        if (message.getMessage().getMessageDirection() == Message.MessageDirection.SEND) {
            AnimationDrawable voicePlay =
                    (AnimationDrawable)
                            holder.getContext()
                                    .getResources()
                                    .getDrawable(R.drawable.rc_an_voice_send);
            voiceReceive.setVisibility(View.GONE);
            voiceSend.setVisibility(View.VISIBLE);
            if (message.isPlaying()) {
                voiceSend.setImageDrawable(voicePlay);
                // 播放语音
                if (voicePlay != null) {
                    voicePlay.start();
                }
            } else {
                // 停止播放语音
                voiceSend.setImageResource(R.drawable.rc_voice_send_play3);
            }
            unreadIndicator.setVisibility(View.GONE);
            resend.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            AnimationDrawable voicePlay =
                    (AnimationDrawable)
                            holder.getContext()
                                    .getResources()
                                    .getDrawable(R.drawable.rc_an_voice_receive);
            voiceReceive.setVisibility(View.VISIBLE);
            voiceSend.setVisibility(View.GONE);
            if (message.isPlaying()) {
                voiceReceive.setImageDrawable(voicePlay);
                // 播放语音
                if (voicePlay != null) {
                    voicePlay.start();
                }
            } else {
                // 停止播放语音
                voiceReceive.setImageResource(R.drawable.rc_voice_receive_play3);
            }
            // A non-null local path means the audio is already on the device, so only the unread
            // dot can show, and only while the received status is not marked listened.
            if (content.getLocalPath() != null) {
                resend.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                unreadIndicator.setVisibility(
                        !message.getMessage().getReceivedStatus().isListened()
                                ? View.VISIBLE
                                : View.GONE);
            } else {
                // state 1: download failed, state 2: downloading
                if (message.getState() == 1
                        || !NetUtils.isNetWorkAvailable(holder.getContext())) {
                    unreadIndicator.setVisibility(View.GONE);
                    resend.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else if (message.getState() == 2) {
                    unreadIndicator.setVisibility(View.GONE);
                    resend.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    unreadIndicator.setVisibility(View.VISIBLE);
                    resend.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected boolean onItemClick(
            ViewHolder holder,
            HQVoiceMessage content,
            UiMessage message,
            int position,
            List<UiMessage> list,
            IViewProviderListener<UiMessage> listener) {
        // Returns true only when a listener received the click; without one, false marks the click
        // as unhandled.
        if (listener != null) {
            // -7: click on a high-quality voice item
            listener.onViewClick(-7, message);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destructing voice messages are excluded, so they do not match this provider.
        return messageContent instanceof HQVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage voicemessage) {

        // The summary is the same voice label for every message; the duration and content are not
        // used.
        return new SpannableString(context.getString(R.string.rc_conversation_summary_content_voice));
    }
}

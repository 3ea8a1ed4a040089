// Stand-in for RongCloud IMKit's ConversationFragment (not served here): the host intent's conversation, bodies drawn by the registered providers, with a text input.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private RecyclerView list;
    private final List<UiMessage> messages = new ArrayList<>();
    private final SparseArray<UiMessage> uiMessages = new SparseArray<>();
    private final Runnable refresh = this::refresh;

    /** -7: a voice message was tapped; with no audio here it only counts as listened to. */
    private final IViewProviderListener<UiMessage> viewListener = (clickType, uiMessage) -> {
        if (clickType == -7) {
            uiMessage.getMessage().getReceivedStatus().setListened();
            IMCenter.getInstance().changed();
        }
    };

    private final RecyclerView.Adapter<Item> adapter = new RecyclerView.Adapter<Item>() {
        @Override
        public int getItemViewType(int position) {
            // Content that no provider claims gives -1 here, and such rows get a plain TextView
            // showing the message's object name; IMKit instead has its own provider for content it
            // cannot show.
            return RongConfigCenter.conversationConfig().indexOf(messages.get(position).getMessage().getContent());
        }

        @Override
        public Item onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(24, 12, 24, 12);
            Item item = new Item(context, row);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(16, 0, 16, 0);
            row.addView(item.left);
            row.addView(item.bubble, params);
            row.addView(item.right);
            item.body = viewType < 0 ? new ViewHolder(context, new TextView(context)) : provider(viewType).onCreateViewHolder(item.bubble, viewType);
            item.bubble.addView(item.body.getConvertView());
            return item;
        }

        @Override
        public void onBindViewHolder(Item item, int position) {
            UiMessage uiMessage = messages.get(position);
            Message message = uiMessage.getMessage();
            BaseMessageItemProvider<?> provider = item.getItemViewType() < 0 ? null : provider(item.getItemViewType());
            boolean send = message.getMessageDirection() == Message.MessageDirection.SEND;
            boolean center = provider != null && provider.mConfig.centerInHorizontal;
            ((LinearLayout) item.itemView).setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
            item.left.setVisibility(!center && !send ? View.VISIBLE : View.GONE);
            item.right.setVisibility(!center && send ? View.VISIBLE : View.GONE);
            UserInfo cached = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            UserInfo user = cached != null ? cached : new UserInfo(message.getSenderUserId(), null, null);
            String name = user.getName() != null ? user.getName() : String.valueOf(user.getUserId());
            TextView portrait = send ? item.right : item.left;
            // A portrait here is only the first letter of the sender's name (or user id) on a
            // coloured square, where IMKit loads the user's portrait image.
            portrait.setText(name.isEmpty() ? "" : name.substring(0, 1));
            portrait.setOnClickListener(v -> {
                if (clicks() != null) clicks().onUserPortraitClick(v.getContext(), type, user, targetId);
            });
            portrait.setOnLongClickListener(v -> clicks() != null && clicks().onUserPortraitLongClick(v.getContext(), type, user, targetId));
            item.bubble.setBackgroundColor(provider != null && !provider.mConfig.showContentBubble ? Color.TRANSPARENT
                    : send ? 0xFF9A68ED : 0xFFEEEEEE);
            View.OnClickListener click = v -> {
                if ((provider == null || !provider.click(item.body, uiMessage, position, messages, viewListener)) && clicks() != null) {
                    clicks().onMessageClick(v.getContext(), v, message);
                }
            };
            View.OnLongClickListener longClick = v -> clicks() != null && clicks().onMessageLongClick(v.getContext(), v, message);
            for (View view : new View[]{item.bubble, item.body.getConvertView()}) {
                view.setOnClickListener(click);
                view.setOnLongClickListener(longClick);
            }
            if (provider != null) {
                provider.bindViewHolder(item.body, item, uiMessage, position, messages, viewListener);
            } else {
                ((TextView) item.body.getConvertView()).setText(message.getObjectName());
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        type = Conversation.ConversationType.valueOf(intent.getStringExtra("ConversationType").toUpperCase(Locale.US));
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(new RongExtension(context, type, targetId));
        IMCenter.getInstance().addDataListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().setOpenConversation(type, targetId);
    }

    @Override
    public void onPause() {
        IMCenter.getInstance().setOpenConversation(null, null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeDataListener(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        messages.clear();
        for (Message message : RongIMClient.getInstance().getMessages(type, targetId)) {
            UiMessage uiMessage = uiMessages.get(message.getMessageId());
            if (uiMessage == null) {
                uiMessage = new UiMessage(message);
                uiMessages.put(message.getMessageId(), uiMessage);
            }
            messages.add(uiMessage);
        }
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) list.scrollToPosition(messages.size() - 1);
    }

    private static BaseMessageItemProvider<?> provider(int index) {
        return RongConfigCenter.conversationConfig().getMessageListProvider().get(index);
    }

    /**
     * Only portrait clicks and message clicks and long-clicks reach this listener here;
     * onMessageLinkClick and onReadReceiptStateClick are never called, unlike in IMKit.
     */
    private static ConversationClickListener clicks() {
        return IMCenter.getConversationClickListener();
    }

    /** A message row: portrait (received) | bubble holding the provider's body | portrait (sent). */
    private static class Item extends ViewHolder {
        final TextView left;
        final TextView right;
        final FrameLayout bubble;
        ViewHolder body;

        Item(Context context, LinearLayout row) {
            super(context, row);
            left = portrait(context, 0xFFBDBDBD);
            right = portrait(context, 0xFF9A68ED);
            bubble = new FrameLayout(context);
        }

        private static TextView portrait(Context context, int color) {
            TextView view = new TextView(context);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(color);
            return view;
        }
    }
}

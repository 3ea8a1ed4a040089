// Stand-in for RongCloud IMKit's ConversationListFragment (not served here): the stored conversations, each row drawn by the registered provider.
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<View> headers = new ArrayList<>();
    private final List<BaseUiConversation> conversations = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private int emptyLayoutId;
    private View emptyView;

    private final RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return providers().indexOf(conversations.get(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return providers().get(viewType).onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            BaseUiConversation item = conversations.get(position);
            providers().get(holder.getItemViewType()).bindViewHolder(holder, item, position, conversations, null);
            Conversation core = item.mCore;
            holder.getConvertView().setOnClickListener(v -> {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                if (listener == null || !listener.onConversationClick(v.getContext(), v, item)) {
                    RouteUtils.routeToConversationActivity(v.getContext(), core.getConversationType(), core.getTargetId());
                }
            });
            holder.getConvertView().setOnLongClickListener(v -> {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getListener();
                // When the listener does not consume a long-click, nothing happens here, where
                // IMKit shows its pin/remove menu.
                return listener != null && listener.onConversationLongClick(v.getContext(), v, item);
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    };

    /**
     * Both this setting and the headers below are only read in onCreateView, so calls made after
     * the view exists show nothing until it is rebuilt; IMKit's fragment hands them to its
     * adapter, where they take effect at once.
     */
    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
    }

    public void addHeaderView(View view) {
        headers.add(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (View header : headers) {
            if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
            root.addView(header);
        }
        emptyView = emptyLayoutId == 0 ? null : inflater.inflate(emptyLayoutId, root, false);
        if (emptyView != null) root.addView(emptyView);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        IMCenter.getInstance().addDataListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeDataListener(refresh);
        super.onDestroyView();
    }

    private void refresh() {
        conversations.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            conversations.add(new BaseUiConversation(getContext(), conversation));
        }
        adapter.notifyDataSetChanged();
        if (emptyView != null) emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static ProviderManager providers() {
        return RongConfigCenter.conversationListConfig().getProviderManager();
    }
}

/*
 * Shows the system notification list. On start it marks the system conversation's messages as
 * read, sets up a pull-to-refresh list and starts a refresh, which asks the presenter for
 * messages. The presenter answers through showSystemMessageList, which stops the refresh, replaces
 * the adapter data and shows an empty layout when nothing arrives. Tapping an item routes to
 * another module's screen, chosen by the item's type.
 */
package com.renrotra.module_char.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.charView.RongYunUtils.RongYunUtils;
import com.renrotra.module_char.R;
import com.renrotra.module_char.R2;
import com.renrotra.module_char.contract.SystemMessageContract;
import com.renrotra.module_char.present.SystemMessagePresent;
import com.renrotra.module_char.ui.adapter.SystemMessageAdapter;
import com.renrotra.net.http.response.mine.SystemResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 系统消息
 */
@Route(path = "/module_char/activity/systemMessage")
public class SystemMessageActivity extends BaseUIActivity<SystemMessagePresent> implements SystemMessageContract.SystemMessageView {
    @BindView(R2.id.activity_focus_smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.activity_focus__recycler_user_list)
    RecyclerView recyclerView;
    private SystemMessageAdapter systemMessageAdapter;
    private List<SystemResponse> list;

    @Override
    public SystemMessagePresent ProvidePresent() {
        return new SystemMessagePresent(this, this);
    }

    @Override
    public void initView() {
        // Clears unread state for the system conversation with the fixed target id "1" before the
        // list loads.
        RongYunUtils.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "1");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        systemMessageAdapter = new SystemMessageAdapter();
        recyclerView.setAdapter(systemMessageAdapter);
        systemMessageAdapter.bindToRecyclerView(recyclerView);
        // Load-more is off, so the only way to reload is a pull-down refresh, which fetches the
        // entire list again.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresent.getSystemMessageList();
            }
        });
        // autoRefresh runs the listener above, so this call performs the first fetch.
        smartRefreshLayout.autoRefresh();
        systemMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "1" opens the visitors list and type "2" opens the fans list. Any other
                // type does nothing when tapped.
                if (systemMessageAdapter.getData().get(position).type.equals("1")) {//谁看过我
                    ARouter.getInstance().build("/module_mine/activity/myVisitorsList").navigation();
                } else if (systemMessageAdapter.getData().get(position).type.equals("2")) {//谁的关注
                    ARouter.getInstance().build("/module_mine/activity/myFansList").navigation();
                }
            }
        });
    }

    @Override
    public void onNetWorkErrorClick() {
        super.onNetWorkErrorClick();
        // Retries after a network error tap by running the same refresh path as at start.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_char_activity_system_message;
    }

    @Override
    public void showSystemMessageList(List<SystemResponse> systemResponses) {
        // Ends the refresh first, whatever the result, so the header does not keep spinning.
        smartRefreshLayout.finishRefresh();
        this.list = systemResponses;
        // For a null or empty result, the empty layout is set before setNewData, so the adapter
        // shows it instead of rows.
        if (list == null || list.size() == 0) {
            systemMessageAdapter.setEmptyView(R.layout.module_char_no_system_message, recyclerView);
        }
        systemMessageAdapter.setNewData(list);
    }

    @Override
    public CharSequence getBarTitle() {
        return "系统通知";
    }
}

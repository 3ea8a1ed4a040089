/*
 * A settings page that shows the current cache size and sends each settings row either to a
 * presenter dialog or to another screen by route path. onViewClicked chooses the action by the
 * clicked view's id. The three document rows share one web page and differ only in the mode extra:
 * 101, 102 or 103. When the presenter reports clearSuccess(true), the cache size is read again so
 * the label matches the cleared cache.
 */
package com.renrotra.module_mine.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.utils.CacheUtil;
import com.renrotra.module_mine.R;
import com.renrotra.module_mine.R2;
import com.renrotra.module_mine.contract.OtherSettingsContract;
import com.renrotra.module_mine.present.OtherSettingsPresent;

/**
 * 其他设置页面
 */
@Route(path = "/module_mine/activity/otherSettings")
public class OtherSettingsActivity extends BaseUIActivity<OtherSettingsPresent> implements OtherSettingsContract.OtherSettingsView {

    @BindView(R2.id.tv_cache_size)
    TextView mTvCacheSize;

    @Override
    public OtherSettingsPresent ProvidePresent() {
        return new OtherSettingsPresent(this, this);
    }

    /**
     * The cache label is filled once when the view is built, and refreshed afterwards only after a
     * successful clear.
     */
    @Override
    public void initView() {
        //获取缓存
        getCacheSize();
    }


    /**
     * 获取缓存大小
     */
    public void getCacheSize() {
        // Any failure while measuring the cache leaves the label empty rather than ending the
        // screen; the stack trace is printed.
        try {
            mTvCacheSize.setText(CacheUtil.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            mTvCacheSize.setText("");
            e.printStackTrace();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_other_settings;
    }


    /**
     * Each of the nine ids listed here has a matching branch below, so a row added here also needs
     * a branch, or its clicks do nothing.
     */
    @OnClick({R2.id.relat_feedback, R2.id.relat_clear_cache, R2.id.tv_exit_app, R2.id.relat_user_cancellation, R2.id.relat_alerts, R2.id.relat_user_agreement, R2.id.relat_privacy_policy, R2.id.relat_user_specification, R2.id.relat_teenagers})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_exit_app) {
            //退出登录
            mPresent.showExitDialog();
        } else if (view.getId() == R.id.relat_clear_cache) {
            //清除缓存
            mPresent.showClearCacheDialog();
        } else if (view.getId() == R.id.relat_user_cancellation) {
            //注销用户
            mPresent.cancellationDialog();
        } else if (view.getId() == R.id.relat_feedback) {
            //反馈中心
            ARouter.getInstance().build("/module_mine/activity/userFeekBack").navigation();
        } else if (view.getId() == R.id.relat_privacy_policy) {
            //打开协议隐私条款
            ARouter.getInstance().build("/module_mine/activity/baseWeb").withInt("mode", 101).navigation();
        } else if (view.getId() == R.id.relat_user_specification) {
            //用户规范协议(社区条约)
            ARouter.getInstance().build("/module_mine/activity/baseWeb").withInt("mode", 102).navigation();
        } else if (view.getId() == R.id.relat_alerts) {
            //消息通知
            ARouter.getInstance().build("/module_mine/activity/messageNotification").navigation();
        } else if (view.getId() == R.id.relat_user_agreement) {
            //系统支持与帮助
            ARouter.getInstance().build("/module_mine/activity/baseWeb").withInt("mode", 103).navigation();
        } else if (view.getId() == R.id.relat_teenagers) {
            //青少年模式
            ARouter.getInstance().build("/module_mine/activity/adolescentMode").navigation();
        }
    }

    @Override
    public void clearSuccess(boolean data) {
        // A false result from the presenter leaves the label as it was.
        if (data) {
            getCacheSize();
        }
    }

    @Override
    public CharSequence getBarTitle() {
        return "设置";
    }

}

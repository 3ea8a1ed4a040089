/*
 * Base activity that sets up each screen in onCreate: optional EventBus registration and ARouter
 * field injection come first. Then, only when layoutResID is non-zero, it sets the content view,
 * runs the ButterKnife binding, creates the presenter through getPresent and calls the subclass
 * init. onDestroy undoes these steps in turn and removes the activity from ActivityManagerUtil's
 * list. getResources resets the configuration on every call, so system settings such as font scale
 * do not change sizes.
 */
package com.renrotra.common.basemvp.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.utils.ActivityManagerUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<P extends BaseMvpPresent> extends RxAppCompatActivity {

    public Bundle savedInstanceState;
    /**
     * Presenter
     */
    protected P mPresent;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // 依赖注入
        ARouter.getInstance().inject(this);
        // With a zero layout no view, binding or presenter is created and init is never called;
        // the null checks in onDestroy cover that case.
        if (layoutResID() != 0) {
            setContentView(layoutResID());
            // Binding comes after setContentView so the views it looks up already exist.
            mUnbinder = ButterKnife.bind(this);
            mPresent = getPresent();
            init();
        }
        ActivityManagerUtil.getAppManager().addActivity(this);
    }

    /**
     * 是否使用 eventBus
     *
     * @return
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same useEventBus answer as onCreate, so an override must return a fixed value
        // for the activity's lifetime.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        ActivityManagerUtil.getAppManager().finishActivity(this);
        mPresent = null;
    }

    /**
     * 提供 Presenter
     *
     * @return
     */
    public abstract P ProvidePresent();

    /**
     * 提供布局文件
     *
     * @return
     */
    public abstract int layoutResID();

    /**
     * 逻辑实现入口
     */
    public abstract void init();

    protected P getPresent() {
        // Creates the presenter lazily, once; later calls return the stored instance until
        // onDestroy clears it.
        if (mPresent == null) {
            mPresent = ProvidePresent();
        }
        return mPresent;
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();//防止系统字体影响
        // setToDefaults resets every configuration field, not only the font scale, and this runs
        // on each getResources call.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
    }
}

/*
 * Main screen activity that hosts three tab pages in one container and switches among them from a
 * bottom tab bar. initView sizes a spacer to the status bar height, reads the init response from
 * the launching intent, wires the tab bar, starts the presenter and subscribes to unread-count
 * events. showFragment hides every page, then shows the chosen one or creates it lazily through
 * the injected module providers, so those provider fields must be set before a page is first
 * built. initData may open a follow-up screen depending on shared constants, and the back key
 * exits only after two presses within two seconds.
 */
package com.renrotra.module_login.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_login.R;
import com.example.module_login.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.renrotra.common.basemvp.activity.BaseUIActivity;
import com.renrotra.common.constants.AppConstant;
import com.renrotra.common.constants.HomeScreeningConstant;
import com.renrotra.common.constants.UserPrivilegeBean;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.common.livedatabus.LiveDataBus;
import com.renrotra.common.providers.IModuleCharProvider;
import com.renrotra.common.providers.IModuleMainProvider;
import com.renrotra.common.providers.IModuleMineProvider;
import com.renrotra.common.umUtils.UmAction;
import com.renrotra.common.umUtils.UmUtils;
import com.renrotra.common.utils.ActivityManagerUtil;
import com.renrotra.common.utils.ToastUtil;
import com.renrotra.module_login.contract.MainContract;
import com.renrotra.module_login.present.MainPresent;
import com.renrotra.module_login.widget.MainBottomTabBar;
import com.renrotra.net.http.response.login.InitResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description: 首页
 */
@Route(path = "/module_login/activity/main")
public class MainActivity extends BaseUIActivity<MainPresent> implements MainContract.mainView, MainBottomTabBar.OnSelectChangedListener {

    /**
     * Tags under which each tab's page is added to the fragment manager, one per tab.
     */
    private static final String TAG_FRAGMENT_MAIN = "MAINFragment";
    private static final String TAG_FRAGMENT_MINE = "mineFragment";
    private static final String TAG_FRAGMENT_CHAR = "charFragment";

    @BindView(R2.id.main_tab)
    MainBottomTabBar mainTab;

    private Fragment homeMainFragment;
    private Fragment homeCharFragment;
    private Fragment homeMineFragment;
    private FragmentManager mFragmentManager;
    /**
     * Index and page of the last tab shown, updated by showFragment; -1 means no tab has been
     * shown yet.
     */
    private int lastPosition = -1;
    private Fragment lastFragment;
    private InitResponse initResponse;
    /**
     * Static, so it is shared across instances; it is true during the two-second window after a
     * first back press and is reset to false by a timer thread.
     */
    private static Boolean isExit = false;

    /**
     * Set by ARouter injection from route paths; each provider supplies the page for one tab.
     */
    @Autowired
    IModuleMineProvider moduleMineProvider;
    @Autowired
    IModuleMainProvider moduleMainProvider;
    @Autowired
    IModuleCharProvider moduleCharProvider;

    @Override
    public MainPresent ProvidePresent() {
        return new MainPresent(this,this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_login_activity_main;
    }

    @Override
    public CharSequence getBarTitle() {
        return null;
    }

    /**
     * Spacer at the top whose height is set to the status bar height in initView; it is shown on
     * tabs 0 and 1 and hidden on tab 2.
     */
    @BindView(R2.id.bar_view)
    View view;


    @Override
    public void initView() {
        // The cast requires the spacer's parent to be a LinearLayout; width fills the parent and
        // height equals the status bar height, so page content starts below the bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());
        view.setLayoutParams(layoutParams);

        setTitleBarEnable(false);
        llTitleLayout.setVisibility(View.GONE);
        // Null if the launching intent has no such extra; the value is passed unchanged to the
        // home page provider.
        initResponse = (InitResponse) getIntent().getSerializableExtra("initResponse");
        mainTab = findViewById(R.id.main_tab);
        mFragmentManager = getSupportFragmentManager();
        mainTab.setSelectListener(this);
        // Requests tab 0. showFragment is reached only through onSelectChanged, the listener
        // registered just above, so the manager and the listener are set before this call.
        mainTab.setSelect(0, false);
        mPresent.connect();

        // Listens on the shared event bus channel, tied to this activity's lifecycle. Key 1
        // carries an int unread count, and any count above zero turns on the tab bar's unread
        // marker: 3 shows it and 0 clears it.
        LiveDataBus.get().with("RON_YUN", BaseEvent.class).observe(this, new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent event) {
                if (event.getKey() == 1) {
                    int unreadCount = (int) event.getData();
                    if (mainTab != null) {
                        mainTab.isHaveUnRead(unreadCount > 0 ? true : false);
                    }
                }
            }
        });

        mPresent.checkoutAdolescentMode();
    }

    @Override
    public void initData() {
        // Follow-up navigation runs only when the stored mode value equals "no". Mode 1 opens a
        // private conversation screen by intent action for the stored target id, mode 2 opens a
        // screen chosen by the extra value, and any other mode does nothing.
        if (UserPrivilegeBean.getAdolescentMode().equals("no")) {
            if (AppConstant.mode == 1) {
                Intent intent = new Intent("io.rong.intent.action.voip.MyConversationActivity");
                intent.putExtra("ConversationType", "private");
                intent.putExtra("targetId", AppConstant.TargetId);
                startActivity(intent);
            } else if (AppConstant.mode == 2) {
                // A null extra stops here; "1" opens the visitors list, "2" the fans list, and any
                // other value the system message screen.
                if (AppConstant.extra == null) {
                    return;
                }
                if (AppConstant.extra.equals("1")) {
                    ARouter.getInstance().build("/module_mine/activity/myVisitorsList").navigation();
                } else if (AppConstant.extra.equals("2")) {
                    ARouter.getInstance().build("/module_mine/activity/myFansList").navigation();
                } else {
                    ARouter.getInstance().build("/module_char/activity/systemMessage").navigation();
                }
            }
        }
    }

    /**
     * Hides all existing pages first, then for index 0 to 2 either shows the cached page or asks
     * its provider for a new one and adds it under its tag. An index outside 0 to 2 leaves every
     * page hidden but still updates lastPosition.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragment();
        switch (index) {
            case 0:
                view.setVisibility(View.VISIBLE);
                // The first visit creates the page; later visits reuse the same instance and only
                // show it, so a page keeps its state while the user switches tabs.
                if (homeMainFragment == null) {
                    homeMainFragment = moduleMainProvider.getHomeMainFragment(initResponse);
                    if (!homeMainFragment.isAdded()) {
                        ActivityManagerUtil.addFragmentToActivityWithTag(mFragmentManager, homeMainFragment, R.id.main_fragment, TAG_FRAGMENT_MAIN);
                    }
                } else {
                    transaction.show(homeMainFragment).commitAllowingStateLoss();
                }
                lastFragment = homeMainFragment;
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                if (homeCharFragment == null) {
                    homeCharFragment = moduleCharProvider.getHomeCharFragment();
                    if (!homeCharFragment.isAdded()) {
                        ActivityManagerUtil.addFragmentToActivityWithTag(mFragmentManager, homeCharFragment, R.id.main_fragment, TAG_FRAGMENT_CHAR);
                    }
                } else {
                    transaction.show(homeCharFragment).commitAllowingStateLoss();
                }
                // Logs an analytics event each time the second tab is shown.
                UmUtils.onEventObject(this, UmAction.ACTION_CHAR_START_CHAR, null);
                lastFragment = homeCharFragment;
                break;
            case 2:
                view.setVisibility(View.GONE);
                if (homeMineFragment == null) {
                    homeMineFragment = moduleMineProvider.getHomeMineFragment();
                    if (!homeMineFragment.isAdded()) {
                        ActivityManagerUtil.addFragmentToActivityWithTag(mFragmentManager, homeMineFragment, R.id.main_fragment, TAG_FRAGMENT_MINE);
                    }
                } else {
                    transaction.show(homeMineFragment).commitAllowingStateLoss();
                }
                lastFragment = homeMineFragment;
                break;
            default:
                break;
        }
        lastPosition = index;
    }

    /**
     * Each existing page is hidden in its own committed transaction; pages not yet created are
     * skipped.
     */
    private void hideFragment() {
        if (homeMainFragment != null) {
            mFragmentManager.beginTransaction().hide(homeMainFragment).commitAllowingStateLoss();
        }
        if (homeMineFragment != null) {
            mFragmentManager.beginTransaction().hide(homeMineFragment).commitAllowingStateLoss();
        }
        if (homeCharFragment != null) {
            mFragmentManager.beginTransaction().hide(homeCharFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onSelectChanged(int index, boolean isReselect) {
        showFragment(index);
        return true;
    }

    @Override
    public void showConnectMsg(boolean msg) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The first press arms the flag and shows a hint. A second press within 2000 ms finishes
        // the activity, clears the location flag and ends the process. For example, presses at 0
        // ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the hint twice.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtil.customToastAll(this, "再按一次退出程序", 200);
            // A new Timer is created for each arming press, and its task clears the flag after
            // 2000 ms.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            HomeScreeningConstant.haveLocation = false;
            System.exit(0);
        }
    }


}

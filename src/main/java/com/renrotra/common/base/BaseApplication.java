/*
 * Base Application that sets up shared libraries once per process. The static block registers
 * default pull-to-refresh header and footer creators before any layout exists. attachBaseContext
 * installs MultiDex, and onCreate stores the global context and initialises the utility library,
 * ARouter and AutoSize in that order. Subclasses supply the module hooks moduleAppOnCreate and
 * moduleAppTerminate.
 */
package com.renrotra.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.renrotra.common.R;
import com.renrotra.common.widget.BCRefreshFooter;
import com.renrotra.common.widget.BCRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

public abstract class BaseApplication extends Application {
    /**
     * Set in onCreate and null before it, so getContext must not be used before the Application is
     * created.
     */
    private static Context mContext;
    private static final String TAG = "BaseApplication";
    private static final String SA_SERVER_URL = "https://sdkdebugtest.datasink.sensorsdata.cn/sa?project=default&token=YOUR_SA_TOKEN";

    public static Context getContext() {
        return mContext;
    }

    static {
        /**
         * 兼容矢量图
         */

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        //静态代码块，全局配置下拉刷新和上拉加载比如 header/刷新/加载样式/颜色主题;
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Used for every SmartRefreshLayout without its own header; the transparent primary
            // color lets the layout background show behind BCRefreshHeader.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent);//全局设置主题颜色;
                return new BCRefreshHeader(context);
            }
        });
        //设置全新Footer样式；
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Same arrangement for the footer, producing BCRefreshFooter.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent);
                return new BCRefreshFooter(context);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super so the base context exists; it sits at the earliest application hook
        // so secondary dex classes are available before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so the initialisers that follow can already use getContext.
        mContext = this;

        // Must come before any blankj utility call, such as NetworkUtils in DefaultObserver or the
        // AppUtils listener below.
        Utils.init((Application) getApplicationContext());

        // ARouter初始化
        ARouter.init(BaseApplication.this);

        initAutoSize();

        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
            }

            @Override
            public void onBackground(Activity activity) {
            }
        });
    }

    /**
     * Abstract hooks each concrete application implements; this base class does not invoke them
     * itself.
     */
    public abstract void moduleAppOnCreate(Application application);

    public abstract void moduleAppTerminate();

    /**
     * 根据Pid获取当前进程名 Note: Android所有的进程都是有一个进程名的就是在AndroidManifest中定义的
     * @param context
     * @param pID 进程ID
     * @return 返回进程名
     */
    private String getAppName(Context context, int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = context.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                // getApplicationInfo throws for a process name that is not an installed package,
                // such as a secondary process name with a colon suffix. The catch skips it, so
                // such a pid yields null, as does a pid with no running entry.
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 以这种方式初始化，不需要在每个 Activity 中添加 Dp 或 pt (sp) 单位的适配配置
     */
    private void initAutoSize() {
        // Lets AutoSize adapt screens in processes other than the main one.
        AutoSize.initCompatMultiProcess(this);
        // Layouts are designed against a 375 by 667 dp screen, which AutoSize maps onto the real
        // screen. setCustomFragment(true) extends this adaptation to fragments.
        AutoSizeConfig.getInstance()
                .setDesignHeightInDp(667) //使用 dp 为适配单位
                .setDesignWidthInDp(375)
                .setCustomFragment(true)
                .setOnAdaptListener(new onAdaptListener() {
                    // Logging only; it runs before and after each target is adapted.
                    @Override
                    public void onAdaptBefore(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                    }

                    @Override
                    public void onAdaptAfter(Object target, Activity activity) {
                        AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                    }
                });

    }

}

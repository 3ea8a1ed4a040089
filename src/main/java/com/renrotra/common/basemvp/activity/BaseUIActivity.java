/*
 * Builds a shared screen shell around each subclass: a title area, a divider and a container into
 * which the subclass layout is inflated, with LoadSir status pages (loading, empty, network error,
 * error) laid over that container. BaseActivity.onCreate drives it: setContentView assembles the
 * shell, then init sets up the status bar, the title bar and the LoadService before calling the
 * subclass initView and initData hooks. Every show method goes through mBaseLoadService, so init
 * must have run first. Overridable hooks supply colours, icons and click reactions.
 */
package com.renrotra.common.basemvp.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.renrotra.common.R;
import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.common.basemvp.contract.IStatus;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.TitleBarLayout;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class BaseUIActivity<P extends BaseMvpPresent> extends BaseActivity<P> implements IActivityView, BaseMvpContract.IVIew, IStatus, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set to this activity in init.
     */
    protected RxAppCompatActivity mContext;
    private ClipboardManager mClipboardManager;
    private ImmersionBar mImmersionBar;
    protected TitleBarLayout titleBar;
    protected FrameLayout flContainer;
    //用于状态栏显示的父组件
    protected LinearLayout llTitleLayout;
    private View divideLine;
    /**
     * The Loading service.
     */
    protected LoadService mBaseLoadService;

    @Override
    public int layoutResID() {
        // Shell layout; setContentView below inflates it and places the subclass getContentViewId
        // layout inside its container.
        return R.layout.activity_common_base;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Called from BaseActivity.onCreate before ButterKnife.bind, so the subclass views inside
        // flContainer exist when binding runs.
        if (layoutResID != 0) {
            View view = getLayoutInflater().inflate(layoutResID, null);
            setContentView(view);
            titleBar = findViewById(R.id.titleBar);
            flContainer = findViewById(R.id.flContainer);
            llTitleLayout = findViewById(R.id.llTitle);
            divideLine = findViewById(R.id.divideLine);
            // Attaches the subclass layout to flContainer; the title area stays outside it, so
            // LoadSir status pages registered on the container leave the title visible.
            getLayoutInflater().inflate(getContentViewId(), flContainer, true);
        }
    }

    @Override
    public void init() {
        mContext = this;
        if (isStatusBarEnabled()) {
            statusBarConfig().init();
        }
        // Order matters: the title bar and LoadService must exist before initView and initData,
        // which may call the show methods.
        initTitleBar();
        initStatusViewLayout();
        initView();
        initData();
    }

    @Override
    public ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 1.0f)
                .statusBarColor(statusBarColor() == 0 ? R.color.transparent : statusBarColor())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //解决软键盘闪烁问题
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * 初始化 titleBar 数据
     */
    @Override
    public void initTitleBar() {
        titleBar.setImmersive(true);
        // A null or empty title is shown as an empty string.
        titleBar.setTitle(TextUtils.isEmpty(getBarTitle()) ? "" : getBarTitle());
        titleBar.setTitleSize(18);
        titleBar.setLeftImageResource(getBackImgRes());
        titleBar.setTitleColor(titleColor());
        // The background colour goes on the title's parent layout rather than on titleBar itself.
        llTitleLayout.setBackgroundColor(backGroundColor());
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackImageClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mClipboardManager != null) {
            mClipboardManager = null;
        }
    }

    @Override
    public void addTitleAction(TitleBarLayout.Action action) {
        titleBar.addAction(action);
    }


    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }

    @Override
    public int statusBarColor() {
        return 0;
    }

    @Override
    public int backGroundColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @Override
    public int titleColor() {
        return ContextCompat.getColor(this, R.color.color_text1);
    }

    @Override
    public void setDivideLine(boolean show) {
        divideLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingLayout() {

    }

    //显示内容
    @Override
    public void showContentLayout() {
        // Needs mBaseLoadService from initStatusViewLayout, so calling it before init throws
        // NullPointerException.
        mBaseLoadService.showSuccess();
    }

    //显示网络错误
    @Override
    public void showNetErrorLayout() {
        // LoadSir keys callbacks by class, so only the class of the returned status object matters
        // here. The Transport wires the page's retry button to onNetWorkErrorClick before the page
        // is shown.
        mBaseLoadService.setCallBack(getNetErrorStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                View btnNetErrRetry = view.findViewById(R.id.btnNoNetRetry);
                btnNetErrRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onNetWorkErrorClick();
                    }
                });
            }
        });
        mBaseLoadService.showCallback(getNetErrorStatus().getClass());
    }

    //数据为空,默认显示文案
    @Override
    public void showEmptyLayout() {
        // All-empty arguments and image id 0 leave the empty page's text, icon and button as its
        // layout defines them, and no click hook is attached.
        showEmptyLayout(0, "", "", "");
    }

    //数据为空,自定义文案
    @Override
    public void showEmptyLayout(String noDataTips) {
        // Image id 0 keeps the default icon, so only the tip text can change.
        showEmptyLayout(0,noDataTips);
    }

    @Override
    public void showEmptyLayout( int emptyImgID, String noDataTips) {
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvEmptyTip = view.findViewById(R.id.tvEmptyTip);
                // A missing tip view returns before the icon is looked up, so the icon is not set
                // either.
                if (tvEmptyTip == null) {
                    return;
                }
                if (!TextUtils.isEmpty(noDataTips)) {
                    tvEmptyTip.setText(noDataTips);
                }

                ImageView ivEmptyIcon = view.findViewById(R.id.ivEmpty);
                if (ivEmptyIcon == null) {
                    return;
                }
                // Only positive resource ids replace the icon.
                if (emptyImgID > 0) {
                    ivEmptyIcon.setImageResource(emptyImgID);
                }
            }
        });
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    @Override
    public void showEmptyLayout( int emptyImgID, String emptyTipContent, String emptyTipConfirm, String emptyTipCancer) {
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                // Each part changes only when its argument is non-empty or positive, and a missing
                // view returns early, skipping every later part. Example: with emptyTipContent set
                // but no tvEmptyTip in the page, the icon, second tip and button all stay
                // unchanged.
                if (!TextUtils.isEmpty(emptyTipContent)) {
                    TextView tvEmptyTip = view.findViewById(R.id.tvEmptyTip);
                    if (tvEmptyTip == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emptyTipContent)) {
                        tvEmptyTip.setText(emptyTipContent);
                    }
                }
                if (emptyImgID > 0) {
                    ImageView ivEmptyIcon = view.findViewById(R.id.ivEmpty);
                    if (ivEmptyIcon == null) {
                        return;
                    }
                    if (emptyImgID > 0) {
                        ivEmptyIcon.setImageResource(emptyImgID);
                    }
                }
                if (!TextUtils.isEmpty(emptyTipConfirm)) {
                    TextView tvEmptyTip = view.findViewById(R.id.tvEmptyTipOther);
                    if (tvEmptyTip == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emptyTipConfirm)) {
                        tvEmptyTip.setText(emptyTipConfirm);
                    }
                }
                if (!TextUtils.isEmpty(emptyTipCancer)) {
                    ShapeTextView tv_go = view.findViewById(R.id.tv_go);
                    if (tv_go == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emptyTipCancer)) {
                        tv_go.setText(emptyTipCancer);
                    }
                    // The onEmptyClick hook is wired only when emptyTipCancer is non-empty.
                    tv_go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onEmptyClick();
                        }
                    });
                }
            }
        });
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    @Override
    public void onEmptyClick() {

    }

    //显示错误
    @Override
    public void showErrorLayout() {
        mBaseLoadService.showCallback(getErrorStatus().getClass());
    }

    //显示成功
    @Override
    public void showSuccess() {
        mBaseLoadService.showSuccess();
    }


    //------------LoadSir------------------
    @Override
    public void initStatusViewLayout() {
        // The four status pages come from getLoadingStatus, getEmptyStatus, getNetErrorStatus and
        // getErrorStatus; showCallback only works for the classes registered here.
        mBaseLoadService = new LoadSir.Builder()
                .addCallback(getLoadingStatus())
                .addCallback(getEmptyStatus())
                .addCallback(getNetErrorStatus())
                .addCallback(getErrorStatus())
                .build()
                .register(flContainer,
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Shows a fixed toast, then calls the onReloadClick hook.
                        Toast.makeText(getActivity(), "reload", Toast.LENGTH_SHORT).show();
                        onReloadClick();
                    }
                });
        // Starts on the content, so the container stays visible until a status page is requested.
        mBaseLoadService.showSuccess();
    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onNetWorkErrorClick() {

    }

    //返回事件
    @Override
    public void onBackImageClick() {
        // Closes the screen by default; override to change what the back icon does.
        finish();
    }

    @Override
    public int getBackImgRes() {
        return R.drawable.icon_black_back;
    }

    /**
     * 显示 加载中 提示框
     */
    @Override
    public void showLoadingDialog() {
        // Shows the registered loading page inside the container rather than a separate window.
        mBaseLoadService.showCallback(getLoadingStatus().getClass());
    }

    @Override
    public void setTitleBarEnable(boolean visible) {
        // Hides llTitleLayout, so the title bar and everything else in that parent go with it.
        llTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void initData() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}

/*
 * Base fragment that wraps every screen in a shared layout: a title bar row above a container into
 * which the subclass layout is inflated. onCreateView builds that tree, creates the presenter and
 * binds views. onViewCreated then wraps the container in a LoadSir service and only after that
 * calls initView. The show*Layout methods switch that service between loading, empty,
 * network-error, error and content states, using the callbacks from the IStatus getters. onDestroy
 * tears down the presenter, the view bindings and the EventBus registration in that order.
 */
package com.renrotra.common.basemvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.renrotra.common.R;
import com.renrotra.common.basemvp.contract.BaseMvpContract;
import com.renrotra.common.basemvp.contract.IStatus;
import com.renrotra.common.basemvp.present.BaseMvpPresent;
import com.renrotra.common.event.BaseEvent;
import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.TitleBarLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：fragment基类
 */
public abstract class BaseFragment<P extends BaseMvpPresent> extends RxFragment implements IFragmentView, BaseMvpContract.IVIew, IStatus {

    /**
     * Holds the inflated base layout, which getView returns in place of the framework's own view.
     */
    private View mRootView;
    /**
     * Created in initStatusViewLayout, so calling any show method before onViewCreated hits a
     * null.
     */
    protected LoadService mBaseLoadService;
    protected P mPresent;
    private Unbinder mUnbinder;

    //主容器
    protected FrameLayout flContainer;

    //标题栏容器
    protected LinearLayout llTitle;

    //标题栏
    protected TitleBarLayout titleBar;

    //分割线
    protected View divideLine;

    /**
     * Returns the same root that onCreateView built and returned.
     */
    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus is read again in onDestroy, so it must return the same value both times or
        // register and unregister will not pair.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is inflated without attaching, since the framework adds the returned
        // root to container.
        mRootView = inflater.inflate(R.layout.fragment_commo_base, container, false);
        flContainer = mRootView.findViewById(R.id.flContainer);
        llTitle = mRootView.findViewById(R.id.llTitle);
        titleBar = mRootView.findViewById(R.id.titleBar);
        divideLine = mRootView.findViewById(R.id.divideLine);
        // A layout id of 0 or less leaves flContainer empty, for subclasses that build their
        // content in code.
        if (getContentLayoutID() > 0) {
            inflater.inflate(getContentLayoutID(), flContainer, true);
        }
        // getPresent creates the presenter on first use, so it already exists by the time initView
        // runs.
        mPresent = getPresent();
        initTitleBar();
        // Binding comes after the content is inflated into flContainer, so views in the subclass
        // layout can be found.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView so the load service exists when subclasses switch states in
        // initView.
        initStatusViewLayout();
        initView();
    }

    @Override
    public void initTitleBar() {
        // When enableTitle is false, the title row is GONE and takes no space.
        llTitle.setVisibility(enableTitle() ? View.VISIBLE : View.GONE);
        // A null or empty title becomes "", so setTitle never receives null.
        titleBar.setTitle(TextUtils.isEmpty(getBarTitle()) ? "" : getBarTitle());
        titleBar.setTitleSize(18.0f);
        // The back icon is set and shown only for a positive resource id; 0 hides it.
        if (getBackImgRes() > 0) {
            titleBar.setLeftImageResource(getBackImgRes());
        }
        titleBar.setLeftVisible(getBackImgRes() > 0);
        titleBar.setTitleColor(titleColor());
        llTitle.setBackgroundColor(backGroundColor());
        titleBar.setLeftClickListener((view) -> {
            onBackImageClick();
        });
    }

    /**
     * 添加titleaction
     */
    @Override
    public void addTitleAction(TitleBarLayout.Action action) {
        titleBar.addAction(action);
    }

    @Override
    public int titleColor() {
        return R.color.color_text1;
    }

    @Override
    public int backGroundColor() {
        // Resolves the white resource to a color int against the activity, so it needs the
        // fragment to be attached.
        return ContextCompat.getColor(getActivity(), R.color.white);
    }

    @Override
    public void onBackImageClick() {
        Toast.makeText(getActivity(), "返回点击", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initStatusViewLayout() {
        // Registering on flContainer puts the state pages over the content area only, so the title
        // bar stays visible in every state.
        mBaseLoadService = new LoadSir.Builder()
                .addCallback(getLoadingStatus())
                .addCallback(getEmptyStatus())
                .addCallback(getNetErrorStatus())
                .addCallback(getErrorStatus())
                .build().register(flContainer, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        Toast.makeText(getActivity(), "reload", Toast.LENGTH_SHORT).show();
                    }
                });
        // Starts in the content state, so a fragment that never calls a show method just displays
        // its layout.
        mBaseLoadService.showSuccess();
    }

    @Override
    public void showLoadingLayout() {
        // Callbacks are picked by class, so each status getter must return an instance of the
        // class that was registered above.
        mBaseLoadService.showCallback(getLoadingStatus().getClass());
    }

    @Override
    public void showContentLayout() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void showNetErrorLayout() {
        // The retry button is rewired on each call, so clicks always reach onNetWorkErrorClick.
        mBaseLoadService.setCallBack(getNetErrorStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                view.findViewById(R.id.btnNoNetRetry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNetWorkErrorClick();
                    }
                });
            }
        });
        mBaseLoadService.showCallback(getNetErrorStatus().getClass());
    }

    @Override
    public void showEmptyLayout() {
        // Passes 0 and empty strings, which the four-argument overload treats as leaving the
        // image, tip, extra text and button untouched.
        showEmptyLayout(0, "", "", "");
    }

    @Override
    public void showEmptyLayout(String emptyTip) {
        // Uses the two-argument overload with image id 0, so only the tip text changes.
        showEmptyLayout(0, emptyTip);
    }

    @Override
    public void showEmptyLayout(int emptyImgID, String emptyTip) {
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvtip = (TextView) view.findViewById(R.id.tvEmptyTip);
                if (tvtip == null) {
                    // A layout without tvEmptyTip returns here, so the image is not set either.
                    return;
                }
                // An empty tip keeps the text already in the layout.
                if (!TextUtils.isEmpty(emptyTip)) {
                    tvtip.setText(emptyTip);
                }

                ImageView iv = view.findViewById(R.id.ivEmpty);
                if (iv == null) {
                    return;
                }
                if (emptyImgID > 0) {
                    iv.setImageResource(emptyImgID);
                }
            }
        });
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    @Override
    public void showEmptyLayout(int emptyImgID, String emptyTip, String emptyOther, String btn) {
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                // Each part is filled and made visible only when its argument is non-empty or
                // positive. A missing view returns early and skips the later parts; for example,
                // with no tvEmptyTipOther present, the button is never set up.
                if (!TextUtils.isEmpty(emptyTip)) {
                    TextView tvtip = (TextView) view.findViewById(R.id.tvEmptyTip);
                    if (tvtip == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emptyTip)) {
                        tvtip.setText(emptyTip);
                    }
                    tvtip.setVisibility(View.VISIBLE);
                }

                if (emptyImgID > 0) {
                    ImageView iv = view.findViewById(R.id.ivEmpty);
                    if (iv == null) {
                        return;
                    }
                    if (emptyImgID > 0) {
                        iv.setImageResource(emptyImgID);
                    }
                }

                if (!TextUtils.isEmpty(emptyOther)) {
                    TextView tvEmptyOther = (TextView) view.findViewById(R.id.tvEmptyTipOther);
                    if (tvEmptyOther == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(emptyOther)) {
                        tvEmptyOther.setText(emptyOther);
                    }
                    tvEmptyOther.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(btn)) {
                    ShapeTextView btnGo = (ShapeTextView) view.findViewById(R.id.tv_go);
                    if (btnGo == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(btn)) {
                        btnGo.setText(btn);
                    }
                    // Clicks on the button go to onEmptyClick, which is empty here until a
                    // subclass overrides it.
                    btnGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onEmptyClick();
                        }
                    });
                    btnGo.setVisibility(View.VISIBLE);
                }


            }
        });
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    @Override
    public void showSuccess() {
        mBaseLoadService.showSuccess();
    }

    @Override
    public void showErrorLayout() {
        mBaseLoadService.showCallback(getErrorStatus().getClass());
    }

    @Override
    public void onNetWorkErrorClick() {
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onReloadClick() {
    }

    /**
     * Called only through getPresent, on first access.
     */
    protected abstract P createPresenter();

    /**
     * 返回获取layoutID的抽象方法
     */
    protected abstract int getContentLayoutID();


    protected abstract void initView();

    protected boolean useEventBus() {
        return false;
    }


    /**
     * get Present 方法
     */
    public P getPresent() {
        // Lazy creation makes repeated calls return one shared instance.
        if (mPresent == null) {
            mPresent = createPresenter();
        }
        return mPresent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a fragment destroyed before onCreateView ran, when no presenter or
        // binder exists yet.
        if (mPresent != null) {
            mPresent.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 事件统一处理入口
     *
     * @param <T>   具体事件类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {

    }

    /**
     * 显示弹窗加载框
     */
    @Override
    public void showLoadingDialog() {
        // Shows the same in-page loading state as showLoadingLayout, not a separate dialog.
        mBaseLoadService.showCallback(getLoadingStatus().getClass());
    }

    @Override
    public LinearLayout getTitleRootLayout() {
        return llTitle;
    }
}

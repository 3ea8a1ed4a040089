// Stand-in for SmartRefreshLayout 1.x (not served here): holds one content view; a pull down at its top refreshes, a pull up or a scroll to its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mFooterHeight = DensityUtil.dp2px(60);
    private int mHeaderHeight = DensityUtil.dp2px(60);
    private boolean mSetUp, mEnableRefresh = true, mEnableLoadMore, mManualLoadMore;
    // 1 while pulling down, -1 while pulling up
    private int mDrag;
    private float mDownY;
    private int[] mPrimaryColorsId;
    private RefreshState mState = RefreshState.None;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent, mTarget;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    private void setUp() {
        if (mSetUp) {
            return;
        }
        mSetUp = true;
        // Only the first child becomes the content here, and any other children stay plain
        // FrameLayout children; SmartRefreshLayout also accepts a header and footer declared in
        // the layout.
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        // With no creator set there is no header or footer here; SmartRefreshLayout falls back to
        // built-in ones.
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addEdge(mHeader, 0, mHeaderHeight);
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addEdge(mFooter, -1, mFooterHeight);
        }
        RecyclerView list = findList(mContent);
        mTarget = list != null ? list : mContent;
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mState == RefreshState.None && canLoadMore()
                            && recyclerView.canScrollVertically(-1) && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private void addEdge(RefreshInternal edge, int index, int height) {
        View view = edge.getView();
        if (mPrimaryColorsId != null && mPrimaryColorsId.length > 0) {
            view.setBackgroundResource(mPrimaryColorsId[0]);
        }
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the content and the footer just below it; moving all three shows them.
        if (mHeader != null) {
            mHeader.getView().layout(0, -mHeaderHeight, right - left, 0);
        }
        if (mFooter != null) {
            mFooter.getView().layout(0, bottom - top, right - left, bottom - top + mFooterHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDrag = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mDrag == 0) {
            checkDrag(event.getY() - mDownY);
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mDrag = 0;
            return true;
        }
        float dy = event.getY() - mDownY;
        if (mDrag == 0 && action == MotionEvent.ACTION_MOVE) {
            checkDrag(dy);
        }
        if (mDrag == 0) {
            return true;
        }
        // The content follows the finger one to one, with no cap. SmartRefreshLayout damps the
        // pull (by half by default) and limits it.
        moveSpinner(mDrag > 0 ? Math.max(0, dy) : Math.min(0, dy));
        setState(mDrag > 0 ? (dy >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                : (-dy >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDrag = 0;
            if (action == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                startRefresh();
            } else if (action == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToLoad) {
                startLoadMore();
            } else {
                moveSpinner(0);
                setState(RefreshState.None);
            }
        }
        return true;
    }

    private void checkDrag(float dy) {
        if (mState != RefreshState.None || mTarget == null) {
            return;
        }
        if (dy > mTouchSlop && mEnableRefresh && !mTarget.canScrollVertically(-1)) {
            mDrag = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !mTarget.canScrollVertically(1)) {
            mDrag = -1;
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    /**
     * Sets the offset in one step. SmartRefreshLayout animates moves to and from the refreshing
     * and loading positions.
     */
    private void moveSpinner(float spinner) {
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(spinner);
        }
        if (mFooter != null) {
            mFooter.getView().setTranslationY(spinner);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(mHeaderHeight);
        mHandler.post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-mFooterHeight);
        mHandler.post(() -> mLoadMoreListener.onLoadMore(this));
    }

    private void finish(RefreshState state) {
        if (mState == state) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    public RefreshLayout finishRefresh() {
        finish(RefreshState.Refreshing);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed > 0) {
            mHandler.postDelayed(() -> finish(RefreshState.Loading), delayed);
        } else {
            finish(RefreshState.Loading);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = DensityUtil.dp2px(heightDp);
        if (mHeader != null) {
            mHeader.getView().getLayoutParams().height = mHeaderHeight;
            requestLayout();
        }
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Turns load-more on unless setEnableLoadMore has already decided it.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Applies only to edges added after this call, and only the first color is used, as a
        // background. SmartRefreshLayout passes the colors to an existing header and footer at
        // once.
        mPrimaryColorsId = primaryColorId;
        return this;
    }
}

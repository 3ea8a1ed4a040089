/*
 * A FrameLayout that inflates one layout holding loading, error and empty panels and switches
 * among them by visibility. Each show method makes at most one panel visible and hides the other
 * two, while showContentLayout hides all three. A tap on the error panel calls the reload listener
 * if one is set. replaceEmptyDataLayout swaps whatever the empty panel's inner parent holds for a
 * caller's view.
 */
package com.renrotra.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.SpinView;
import com.renrotra.common.R;

public class LoadingOrEmptyLayout extends FrameLayout {
    protected FrameLayout mContainerLayout;
    protected ViewGroup mLoadingLayout;
    protected ViewGroup mErrorLayout;
    protected ViewGroup mEmptyLayout;
    protected LinearLayout mEmptyParent;
    protected SpinView mLoadingSv;
    protected TextView mEmptyMessgaeTv;
    private OnReloadClickListener mOnRelaodClickListener;

    /**
     * Used when inflated from XML; passes defStyleAttr 0, and every constructor ends in init.
     */
    public LoadingOrEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingOrEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LoadingOrEmptyLayout(Context context) {
        this(context,null);
    }

    private void init(Context context) {
        // With attachToRoot true the inflated views become children of this layout, so the
        // following findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_or_empty_content, this, true);
        mContainerLayout = findViewById(R.id.layout_container);
        mLoadingLayout = findViewById(R.id.layout_loading);
        mErrorLayout = findViewById(R.id.layout_error);
        mErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after init; with
                // none set, taps do nothing.
                if (mOnRelaodClickListener != null) {
                    mOnRelaodClickListener.onReload();
                }
            }
        });
        mEmptyLayout = findViewById(R.id.layout_empty);
        mEmptyParent = findViewById(R.id.parent_empty);
        // Looked up inside the empty panel only, so this is the text the message overload of
        // showEmptyDataLayout writes to.
        mEmptyMessgaeTv = mEmptyLayout.findViewById(R.id.tv_null);
        mLoadingSv = findViewById(R.id.sv_loading);
        mLoadingSv.setImageResource(R.drawable.kprogresshud_load);
    }

    public void setEmptyBackgroundColor(int color) {
        mEmptyLayout.setBackgroundColor(color);
    }

    public void showLoadingLayout() {
        mLoadingLayout.setVisibility(VISIBLE);
        mErrorLayout.setVisibility(GONE);
        mEmptyLayout.setVisibility(GONE);
    }

    public void showNetErrorLayout() {
        mErrorLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        mEmptyLayout.setVisibility(GONE);
    }

    /**
     * Leaves the empty text as whatever was last set, either by the layout or by the message
     * overload.
     */
    public void showEmptyDataLayout() {
        mEmptyLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
    }

    public void showEmptyDataLayout(String message) {
        // The text is set before the panel is shown, so it never appears with the previous
        // message.
        mEmptyMessgaeTv.setText(message);
        mEmptyLayout.setVisibility(VISIBLE);
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
    }

    public void showContentLayout() {
        mLoadingLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        mEmptyLayout.setVisibility(GONE);
    }

    public void replaceEmptyDataLayout(View view, int gravity) {
        // Clears every current child first, so calling twice leaves only the second view, laid out
        // by the given gravity.
        mEmptyParent.removeAllViews();
        mEmptyParent.setGravity(gravity);
        mEmptyParent.addView(view);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        this.mOnRelaodClickListener = listener;
    }

    public interface OnReloadClickListener {
        void onReload();
    }
}

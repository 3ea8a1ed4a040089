/*
 * Wraps an Activity's content so it can be dragged sideways from an enabled screen edge, and
 * finishes the Activity on release. attachToActivity moves the decor view's first child into this
 * layout. Touch events go to a ViewDragHelper, whose callback captures that content only when an
 * edge drag starts. On release the content settles either back or off screen. computeScroll, run
 * by the settling animation, finishes the Activity once the content lands off screen.
 */
package com.renrotra.custom.widget.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 侧滑返回：包住 Activity 的内容，从启用的边缘拖动内容，越过一半宽度时关闭 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private View contentView;
    private Activity activity;
    private int edgeFlags;
    /**
     * Set on release when the content is settling off screen; computeScroll finishes the Activity
     * only while this is true.
     */
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * ViewDragHelper.EDGE_LEFT / EDGE_RIGHT 的组合
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        // Also stored here because getViewHorizontalDragRange checks it before allowing any
        // horizontal drag.
        this.edgeFlags = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * Expects the decor view to already hold its content as child 0, and must be called only once,
     * because a second call would find this layout as child 0.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always consumes the event so the drag helper keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation is still moving, so another
        // frame is requested. Once it stops, a pending finish runs, and the isFinishing check
        // keeps it from running twice.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (finishing && activity != null && !activity.isFinishing()) {
            activity.finish();
            // No window animation is played on top of the slide that just ended.
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private int trackingEdge;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No direct capture: the content is captured only through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edge, int pointerId) {
            // The edge is remembered so that clamping and release know which direction counts.
            trackingEdge = edge;
            dragHelper.captureChildView(contentView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range of 0 makes ViewDragHelper refuse horizontal drags, so nothing moves until a
            // left or right edge is enabled.
            return (edgeFlags & (ViewDragHelper.EDGE_LEFT | ViewDragHelper.EDGE_RIGHT)) != 0 ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (trackingEdge == ViewDragHelper.EDGE_LEFT) {
                // From the left edge the content moves between 0 and its width; from the right
                // edge, between minus its width and 0. Any other edge keeps it at 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            if (trackingEdge == ViewDragHelper.EDGE_RIGHT) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            // Past half the width it settles off screen, otherwise back to 0; velocity is not
            // used. Example: with width 1080, a left of 600 exceeds 540, so the content settles to
            // 1080 and the Activity finishes; a left of 500 snaps back.
            if (trackingEdge == ViewDragHelper.EDGE_LEFT && releasedChild.getLeft() > width / 2) {
                left = width;
            } else if (trackingEdge == ViewDragHelper.EDGE_RIGHT && -releasedChild.getLeft() > width / 2) {
                left = -width;
            }
            finishing = left != 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}

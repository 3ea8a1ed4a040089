/*
 * Connects a FilterDialog to its layout. The constructor looks up eight views into the dialog's
 * fields and attaches click listeners to six more, all of which forward to onViewClicked; unbind
 * undoes both. The one-argument constructor searches the dialog window's decor view, so it only
 * finds views once setContentView has run. The six clicked views are kept in fields so that unbind
 * can detach their listeners.
 */
package com.renrotra.module_char.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_char.R;

public class FilterDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a second call to unbind is detected.
     */
    private FilterDialog target;

    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @UiThread
    public FilterDialog_ViewBinding(FilterDialog target) {
        // The whole window's decor view is the search root, so ids anywhere in the content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterDialog_ViewBinding(final FilterDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.shapeRelativeLayoutRomantic = Utils.findRequiredViewAsType(source, R.id.relat_romantic, "field 'shapeRelativeLayoutRomantic'", ShapeRelativeLayout.class);
        target.shapeRelativeLayoutBeautiful = Utils.findRequiredViewAsType(source, R.id.relat_beautiful, "field 'shapeRelativeLayoutBeautiful'", ShapeRelativeLayout.class);
        target.shapeRelativeLayoutFreshness = Utils.findRequiredViewAsType(source, R.id.relat_freshness, "field 'shapeRelativeLayoutFreshness'", ShapeRelativeLayout.class);
        target.shapeRelativeLayoutOrdinary = Utils.findRequiredViewAsType(source, R.id.relat_ordinary, "field 'shapeRelativeLayoutOrdinary'", ShapeRelativeLayout.class);
        target.tv_romantic = Utils.findRequiredViewAsType(source, R.id.tv_romantic, "field 'tv_romantic'", TextView.class);
        target.tv_beautiful = Utils.findRequiredViewAsType(source, R.id.tv_beautiful, "field 'tv_beautiful'", TextView.class);
        target.tv_freshness = Utils.findRequiredViewAsType(source, R.id.freshness, "field 'tv_freshness'", TextView.class);
        target.tv_ordinary = Utils.findRequiredViewAsType(source, R.id.tv_ordinary, "field 'tv_ordinary'", TextView.class);

        // The description names the target method in the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // moves on, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.img_reSet, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.linear_romantic, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view4 = Utils.findRequiredView(source, R.id.linear_beautiful, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.linear_freshness, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view6 = Utils.findRequiredView(source, R.id.linear_ordinary, "method 'onViewClicked'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterDialog target = this.target;
        // A second call fails here instead of calling setOnClickListener on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The dialog reference is dropped first, so the binding keeps nothing of the dialog once
        // unbind completes.
        this.target = null;

        // The dialog's bound fields are nulled, so any use of them after unbind fails fast instead
        // of reaching detached views.
        target.shapeRelativeLayoutRomantic = null;
        target.shapeRelativeLayoutBeautiful = null;
        target.shapeRelativeLayoutFreshness = null;
        target.shapeRelativeLayoutOrdinary = null;
        target.tv_romantic = null;
        target.tv_beautiful = null;
        target.tv_freshness = null;
        target.tv_ordinary = null;

        // Removing each listener drops the anonymous listener and its captured target from the
        // view before the field itself is cleared.
        view.setOnClickListener(null);
        view = null;

        view2.setOnClickListener(null);
        view2 = null;

        view3.setOnClickListener(null);
        view3 = null;

        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}

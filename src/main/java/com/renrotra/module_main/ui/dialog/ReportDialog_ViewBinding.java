/*
 * Connects ReportDialog's four view fields and four click targets to views found under a given
 * root, and detaches them again in unbind. The one-argument constructor uses the dialog window's
 * decor view as that root, so the dialog's content view must already be set. Every click target
 * goes through a debouncing listener to target.onViewClicked, which tells them apart by view id.
 * unbind nulls the fields and listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.renrotra.module_main.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.module_main.R;

public class ReportDialog_ViewBinding implements Unbinder {
    private ReportDialog target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View imgDismissView;
    private View imgAddPhotoView;
    private View tvResetView;
    private View tvOmmitView;

    public ReportDialog_ViewBinding(ReportDialog reportDialog) {
        // Used when binding the dialog itself; getWindow is expected to be non-null here.
        this(reportDialog, reportDialog.getWindow().getDecorView());
    }

    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or wrong view type fails the binding instead of
        // leaving a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_report_list, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo_list, "field 'recyclerViewPhoto'", RecyclerView.class);
        target.edReportInfo = Utils.findRequiredViewAsType(source, R.id.ed_report_info, "field 'edReportInfo'", EditText.class);
        target.mTvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.photo_number, "field 'mTvPhotoNumber'", TextView.class);

        View viewSource = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onViewClicked'");
        imgDismissView = viewSource;
        // Debouncing suppresses rapid repeat clicks, such as a double tap on submit calling the
        // callback twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.img_add_photo, "method 'onViewClicked'");
        imgAddPhotoView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        tvResetView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewSource = Utils.findRequiredView(source, R.id.tv_ommit, "method 'onViewClicked'");
        tvOmmitView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ReportDialog target = this.target;
        // The cleared target marks the binding as spent, which is why a repeat call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.recyclerViewPhoto = null;
        target.edReportInfo = null;
        target.mTvPhotoNumber = null;

        // Listeners are removed so the views no longer hold a reference to the dialog.
        imgDismissView.setOnClickListener(null);
        imgDismissView = null;
        imgAddPhotoView.setOnClickListener(null);
        imgAddPhotoView = null;
        tvResetView.setOnClickListener(null);
        tvResetView = null;
        tvOmmitView.setOnClickListener(null);
        tvOmmitView = null;
    }

}

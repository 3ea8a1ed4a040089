/*
 * Connects SkinCareDialog to its layout. The constructor looks up each annotated view by id and
 * assigns it into the dialog's package-visible fields. It also attaches a click listener to six
 * views, and each listener forwards to onViewClicked. unbind reverses this by clearing the
 * dialog's view fields and detaching those listeners, and it may be called only once. The six view
 * fields are kept only so that unbind can remove their listeners.
 */
package com.renrotra.module_char.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.module_char.R;

public class SkinCareDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses the null value to detect a second call.
     */
    private SkinCareDialog target;

    /**
     * Each of these holds one clickable view found in the constructor, kept so unbind can detach
     * its listener.
     */
    private View view7f0b0105;
    private View view7f0b010b;
    private View view7f0b016c;
    private View view7f0b0161;
    private View view7f0b015e;
    private View view7f0b0167;

    public SkinCareDialog_ViewBinding(SkinCareDialog target) {
        // Uses the dialog window's decor view as the root. The dialog's content view must already
        // be set, which onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SkinCareDialog_ViewBinding(final SkinCareDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the source view or if the view has a
        // different type. The string names the field in that error.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'seekBar'", SeekBar.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        target.tv_whitening = Utils.findRequiredViewAsType(source, R.id.tv_whitening, "field 'tv_whitening'", TextView.class);
        target.tv_exfoliating = Utils.findRequiredViewAsType(source, R.id.tv_exfoliating, "field 'tv_exfoliating'", TextView.class);
        target.tv_brightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
        target.tv_ruddy = Utils.findRequiredViewAsType(source, R.id.tv_ruddy, "field 'tv_ruddy'", TextView.class);
        target.img_whitening = Utils.findRequiredViewAsType(source, R.id.img_whitening, "field 'img_whitening'", ImageView.class);
        target.img_exfoliating = Utils.findRequiredViewAsType(source, R.id.img_exfoliating, "field 'img_exfoliating'", ImageView.class);
        target.img_brightness = Utils.findRequiredViewAsType(source, R.id.img_brightness, "field 'img_brightness'", ImageView.class);
        target.img_ruddy = Utils.findRequiredViewAsType(source, R.id.img_ruddy, "field 'img_ruddy'", ImageView.class);
        // Each click handler is a debouncing listener that drops a repeated click arriving before
        // the previous one has been processed. All six forward the clicked view, so onViewClicked
        // can switch on its id.
        view7f0b0105 = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onViewClicked'");
        view7f0b0105.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0b010b = Utils.findRequiredView(source, R.id.img_reSet, "method 'onViewClicked'");
        view7f0b010b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0b016c = Utils.findRequiredView(source, R.id.linear_whitening, "method 'onViewClicked'");
        view7f0b016c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0b0161 = Utils.findRequiredView(source, R.id.linear_exfoliating, "method 'onViewClicked'");
        view7f0b0161.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0b015e = Utils.findRequiredView(source, R.id.linear_brightness, "method 'onViewClicked'");
        view7f0b015e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0b0167 = Utils.findRequiredView(source, R.id.linear_ruddy, "method 'onViewClicked'");
        view7f0b0167.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkinCareDialog target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above fails on every later call.
        this.target = null;

        target.seekBar = null;
        target.tv_mode = null;
        target.tv_whitening = null;
        target.tv_exfoliating = null;
        target.tv_brightness = null;
        target.tv_ruddy = null;
        target.img_whitening = null;
        target.img_exfoliating = null;
        target.img_brightness = null;
        target.img_ruddy = null;

        // Removing the listeners drops their references to the dialog held through target.
        view7f0b0105.setOnClickListener(null);
        view7f0b0105 = null;
        view7f0b010b.setOnClickListener(null);
        view7f0b010b = null;
        view7f0b016c.setOnClickListener(null);
        view7f0b016c = null;
        view7f0b0161.setOnClickListener(null);
        view7f0b0161 = null;
        view7f0b015e.setOnClickListener(null);
        view7f0b015e = null;
        view7f0b0167.setOnClickListener(null);
        view7f0b0167 = null;
    }
}

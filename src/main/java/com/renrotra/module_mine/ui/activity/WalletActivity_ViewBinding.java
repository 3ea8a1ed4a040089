/*
 * Butter Knife binding for WalletActivity: it looks up mTvMoney and the benefits layout, sends
 * debounced clicks on three views to onViewClicked, and detaches them in unbind.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_mine.R;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;
    /**
     * view686 holds ralat_look_interests, view75e holds tv_charge and view7b0 holds
     * tv_look_charge_history, kept so unbind can remove their listeners.
     */
    private View view686;
    private View view7b0;
    private View view75e;

    public WalletActivity_ViewBinding(WalletActivity walletActivity) {
        this(walletActivity, walletActivity.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity walletActivity, View view) {
        this.target = walletActivity;
        walletActivity.mTvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // This view is both a bound field and a click target, so it is found once and cast for the
        // field.
        View findRequiredView = Utils.findRequiredView(view, R.id.ralat_look_interests, "field 'shapeRelativeLayout' and method 'onViewClicked'");
        walletActivity.shapeRelativeLayout = (ShapeRelativeLayout) Utils.castView(findRequiredView, R.id.ralat_look_interests, "field 'shapeRelativeLayout'", ShapeRelativeLayout.class);
        this.view686 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                walletActivity.onViewClicked(view2);
            }
        });
        // A method-only binding: the view is looked up just to attach the listener, and no
        // activity field is set.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_charge, "method 'onViewClicked'");
        this.view75e = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                walletActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_look_charge_history, "method 'onViewClicked'");
        this.view7b0 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                walletActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, because the listeners were already removed.
        WalletActivity walletActivity = this.target;
        if (walletActivity != null) {
            this.target = null;
            walletActivity.mTvMoney = null;
            walletActivity.shapeRelativeLayout = null;
            this.view686.setOnClickListener(null);
            this.view686 = null;
            this.view75e.setOnClickListener(null);
            this.view75e = null;
            this.view7b0.setOnClickListener(null);
            this.view7b0 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

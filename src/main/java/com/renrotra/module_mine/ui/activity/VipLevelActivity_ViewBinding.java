/*
 * Butter Knife binding for VipLevelActivity. It fills each @BindView field from the given root
 * view and forwards debounced clicks on tv_pay, img_left and img_right to onViewClicked; unbind
 * undoes all of this.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipLevelActivity_ViewBinding implements Unbinder {
    private VipLevelActivity target;
    /**
     * The three clickable views are kept only so that unbind can detach their listeners.
     */
    private View view7c9;
    private View viewfa6;
    private View viewfa7;

    /**
     * Uses the window's decor view as the root, so the content view must already be inflated when
     * this runs.
     */
    public VipLevelActivity_ViewBinding(VipLevelActivity vipLevelActivity) {
        this(vipLevelActivity, vipLevelActivity.getWindow().getDecorView());
    }

    public VipLevelActivity_ViewBinding(final VipLevelActivity vipLevelActivity, View view) {
        this.target = vipLevelActivity;
        // A required lookup fails with an error that names the quoted field if the id is absent or
        // has another type.
        vipLevelActivity.mImgHeard = Utils.findRequiredViewAsType(view, R.id.img_heard, "field 'mImgHeard'", CircleImageView.class);
        vipLevelActivity.mTvUserName = Utils.findRequiredViewAsType(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        vipLevelActivity.mTvVipInfo = Utils.findRequiredViewAsType(view, R.id.tv_vip_info, "field 'mTvVipInfo'", TextView.class);
        vipLevelActivity.mImgVipState = Utils.findRequiredViewAsType(view, R.id.img_vip_state, "field 'mImgVipState'", ImageView.class);
        // Found once, then cast into the field and reused for the click listener, so both refer to
        // the same view.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        vipLevelActivity.mTvPay = (ShapeTextView) Utils.castView(findRequiredView, R.id.tv_pay, "field 'mTvPay'", ShapeTextView.class);
        this.view7c9 = findRequiredView;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap starts at most one
        // payment request.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                vipLevelActivity.onViewClicked(view2);
            }
        });
        vipLevelActivity.mRecyclerVipList = Utils.findRequiredViewAsType(view, R.id.recycler_vip_list, "field 'mRecyclerVipList'", RecyclerView.class);
        vipLevelActivity.mRecyclerLeveList = Utils.findRequiredViewAsType(view, R.id.member_level_list, "field 'mRecyclerLeveList'", RecyclerView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
        vipLevelActivity.mImgLeft = (ImageView) Utils.castView(findRequiredView2, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        // The left arrow is stored in viewfa7 and the right arrow in viewfa6; unbind clears both
        // by these names.
        this.viewfa7 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                vipLevelActivity.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
        vipLevelActivity.mImgRight = (ImageView) Utils.castView(findRequiredView3, R.id.img_right, "field 'mImgRight'", ImageView.class);
        this.viewfa6 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                vipLevelActivity.onViewClicked(view2);
            }
        });
        vipLevelActivity.mTvLevelName = Utils.findRequiredViewAsType(view, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears target first, so a second unbind finds it null and throws instead of detaching
        // listeners again.
        VipLevelActivity vipLevelActivity = this.target;
        if (vipLevelActivity != null) {
            this.target = null;
            vipLevelActivity.mImgHeard = null;
            vipLevelActivity.mTvUserName = null;
            vipLevelActivity.mTvVipInfo = null;
            vipLevelActivity.mImgVipState = null;
            vipLevelActivity.mTvPay = null;
            vipLevelActivity.mRecyclerVipList = null;
            vipLevelActivity.mRecyclerLeveList = null;
            vipLevelActivity.mImgLeft = null;
            vipLevelActivity.mImgRight = null;
            vipLevelActivity.mTvLevelName = null;
            this.view7c9.setOnClickListener(null);
            this.view7c9 = null;
            this.viewfa7.setOnClickListener(null);
            this.viewfa7 = null;
            this.viewfa6.setOnClickListener(null);
            this.viewfa6 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Connects a MineFragment to the views in its inflated layout and sends clicks from fifteen of
 * those views to the fragment's single onViewClicked method. The constructor looks up each id
 * under the given root view and stores the result in the fragment's fields. Every view that
 * receives a click listener is also kept in a private field here, so that unbind can later detach
 * it. The object is used once: build it when the layout exists, then call unbind a single time
 * when the fragment's view goes away, because a second unbind throws.
 */
package com.renrotra.module_mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.custom.widget.shape.ShapeLinearLayout;
import com.renrotra.module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and that null is the only
   * marker that the bindings have already been cleared.
   */
  private MineFragment target;

  /**
   * This and the following fourteen fields hold only the views that received click listeners, so
   * unbind can remove them. Three of these views are also fragment fields, and the other twelve
   * are referenced only here.
   */
  private View imgHeardView;

  private View tvMoreView;

  private View tvVipStateView;

  private View imgAddPhotoView;

  private View relatPhotoView;

  private View linearFocusView;

  private View linearFansView;

  private View tvChargeView;

  private View linearPhotoListView;

  private View imgSettingsView;

  private View relatImgInformationView;

  private View relatCallPhoneView;

  private View realstUserAgreementView;

  private View relatCheckoutUpdateView;

  private View relatImgIdentityView;

  /**
   * The source argument is the root of the inflated layout. Each lookup fails with an exception
   * that includes the quoted description if the id is missing under source or the view has the
   * wrong type, so the layout must contain every id used below.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A temporary variable reused for each view that receives a click, so the untyped view can be
    // both cast into a field and stored for unbind.
    View view;
    // The lookup and the cast are separate steps here because this view is both a fragment field
    // and a click target, unlike the display-only fields below, which use a single typed lookup.
    view = Utils.findRequiredView(source, R.id.img_mine_fragment_heard, "field 'mImgHeard' and method 'onViewClicked'");
    target.mImgHeard = Utils.castView(view, R.id.img_mine_fragment_heard, "field 'mImgHeard'", CircleImageView.class);
    imgHeardView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // pending, so a rapid double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards the clicked view to the same fragment method, which must use the
        // view's id to decide what to do.
        target.onViewClicked(clicked);
      }
    });
    // These fields are display-only and get no listener, so unbind only clears them.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_photo_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    target.shapeTextView = Utils.findRequiredViewAsType(source, R.id.head_state, "field 'shapeTextView'", ShapeTextView.class);
    target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'textViewVersion'", TextView.class);
    target.shapeTextViewIocn = Utils.findRequiredViewAsType(source, R.id.is_up, "field 'shapeTextViewIocn'", ShapeTextView.class);
    target.mRelatBoy = Utils.findRequiredViewAsType(source, R.id.ralative_boy, "field 'mRelatBoy'", RelativeLayout.class);
    target.mImgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'mImgGender'", ImageView.class);
    target.mTvbalance = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvbalance'", TextView.class);
    target.mLinearVip = Utils.findRequiredViewAsType(source, R.id.linear_vip, "field 'mLinearVip'", ShapeLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_state, "field 'mTvVipState' and method 'onViewClicked'");
    target.mTvVipState = Utils.castView(view, R.id.tv_vip_state, "field 'mTvVipState'", TextView.class);
    tvVipStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mImgCheckout = Utils.findRequiredViewAsType(source, R.id.img_mine_checkout, "field 'mImgCheckout'", ImageView.class);
    target.mImgCheckoutRight = Utils.findRequiredViewAsType(source, R.id.img_checkcout_right, "field 'mImgCheckoutRight'", ImageView.class);
    // From here on, the views receive clicks only; the fragment has no field for them, and this
    // class holds the sole reference.
    view = Utils.findRequiredView(source, R.id.img_add_photo, "method 'onViewClicked'");
    imgAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_photo, "method 'onViewClicked'");
    relatPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_focus, "method 'onViewClicked'");
    linearFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fans, "method 'onViewClicked'");
    linearFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClicked'");
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_photo_list, "method 'onViewClicked'");
    linearPhotoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_settings, "method 'onViewClicked'");
    imgSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_img_information, "method 'onViewClicked'");
    relatImgInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_call_phone, "method 'onViewClicked'");
    relatCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.realst_user_agreement, "method 'onViewClicked'");
    realstUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_checkout_update, "method 'onViewClicked'");
    relatCheckoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_img_identity, "method 'onViewClicked'");
    relatImgIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The check on the saved target makes a repeated unbind fail immediately rather than calling
    // setOnClickListener on views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields on the fragment are set to null, so the old layout can be collected
    // even though the fragment object lives on.
    target.mImgHeard = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvMsg = null;
    target.recyclerView = null;
    target.mTvMore = null;
    target.mTvFocus = null;
    target.mTvFans = null;
    target.mTvPhoto = null;
    target.shapeTextView = null;
    target.textViewVersion = null;
    target.shapeTextViewIocn = null;
    target.mRelatBoy = null;
    target.mImgGender = null;
    target.mTvbalance = null;
    target.mLinearVip = null;
    target.mTvVipState = null;
    target.mTvIdentity = null;
    target.mImgCheckout = null;
    target.mImgCheckoutRight = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // a reference to target.
    imgHeardView.setOnClickListener(null);
    imgHeardView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvVipStateView.setOnClickListener(null);
    tvVipStateView = null;
    imgAddPhotoView.setOnClickListener(null);
    imgAddPhotoView = null;
    relatPhotoView.setOnClickListener(null);
    relatPhotoView = null;
    linearFocusView.setOnClickListener(null);
    linearFocusView = null;
    linearFansView.setOnClickListener(null);
    linearFansView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    linearPhotoListView.setOnClickListener(null);
    linearPhotoListView = null;
    imgSettingsView.setOnClickListener(null);
    imgSettingsView = null;
    relatImgInformationView.setOnClickListener(null);
    relatImgInformationView = null;
    relatCallPhoneView.setOnClickListener(null);
    relatCallPhoneView = null;
    realstUserAgreementView.setOnClickListener(null);
    realstUserAgreementView = null;
    relatCheckoutUpdateView.setOnClickListener(null);
    relatCheckoutUpdateView = null;
    relatImgIdentityView.setOnClickListener(null);
    relatImgIdentityView = null;
  }
}

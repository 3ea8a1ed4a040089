/*
 * Fills an IdentityValidationActivity's view fields from a root view and sends clicks on three
 * views to its onViewClicked method, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by resource id in the given root, casts it to the field's type, and fails at
 * once if any view is absent. It keeps the three clickable views here so unbind can detach their
 * listeners later. unbind is meant to run once: it nulls every bound field on the activity and
 * clears the listeners, and a second call throws.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;
import com.netease.nis.alivedetected.NISCameraPreview;

public class IdentityValidationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks this binding as
   * cleared.
   */
  private IdentityValidationActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; views that are bound only
   * to fields are not stored here.
   */
  private View tvNextView;

  private View relatUpPhotoView;

  private View tvText2View;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public IdentityValidationActivity_ViewBinding(IdentityValidationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityValidationActivity_ViewBinding(final IdentityValidationActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, naming the quoted field, when
    // the id is not under source or the view is not of the requested class, so a layout that drops
    // an id fails here rather than later.
    target.view_stub_1 = Utils.findRequiredViewAsType(source, R.id.view_stub_1, "field 'view_stub_1'", FrameLayout.class);
    target.view_stub_2 = Utils.findRequiredViewAsType(source, R.id.view_stub_2, "field 'view_stub_2'", FrameLayout.class);
    target.view_stub_3 = Utils.findRequiredViewAsType(source, R.id.view_stub_3, "field 'view_stub_3'", FrameLayout.class);
    // view is reused for the three click targets: it is looked up untyped so the same instance can
    // be cast for a field and also stored for listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", ShapeTextView.class);
    tvNextView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'mImg2'", ImageView.class);
    // Bound as a plain View with no cast, so any view class at view_1 is accepted.
    target.view = Utils.findRequiredView(source, R.id.view_1, "field 'view'");
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mLinearCheckout = Utils.findRequiredViewAsType(source, R.id.linear_checkout, "field 'mLinearCheckout'", ConstraintLayout.class);
    target.nISCameraPreview = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'nISCameraPreview'", NISCameraPreview.class);
    target.mTvCheckoutMsg = Utils.findRequiredViewAsType(source, R.id.tv_checkout_msg, "field 'mTvCheckoutMsg'", TextView.class);
    target.mImgAnim = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'mImgAnim'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_step_1_name, "field 'mEdName'", EditText.class);
    target.mImgNameSuccess = Utils.findRequiredViewAsType(source, R.id.img_name_success, "field 'mImgNameSuccess'", ImageView.class);
    target.mEdId = Utils.findRequiredViewAsType(source, R.id.ed_step_1_id, "field 'mEdId'", EditText.class);
    target.mImgIdSuccess = Utils.findRequiredViewAsType(source, R.id.img_id_success, "field 'mImgIdSuccess'", ImageView.class);
    target.mRelatPhoto = Utils.findRequiredViewAsType(source, R.id.relat_photo, "field 'mRelatPhoto'", RelativeLayout.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", ImageView.class);
    target.mImgSuccess = Utils.findRequiredViewAsType(source, R.id.img_photo_success, "field 'mImgSuccess'", ImageView.class);
    target.mTvUpState = Utils.findRequiredViewAsType(source, R.id.tv_up_state, "field 'mTvUpState'", TextView.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mCheckout = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckout'", CheckBox.class);
    // relat_up_photo and tv_text2 are bound for clicks only; no activity field refers to them, so
    // this binding holds the only reference used to unhook them.
    view = Utils.findRequiredView(source, R.id.relat_up_photo, "method 'onViewClicked'");
    relatUpPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
    tvText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityValidationActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_stub_1 = null;
    target.view_stub_2 = null;
    target.view_stub_3 = null;
    target.mTvNext = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.view = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mLinearCheckout = null;
    target.nISCameraPreview = null;
    target.mTvCheckoutMsg = null;
    target.mImgAnim = null;
    target.img = null;
    target.mEdName = null;
    target.mImgNameSuccess = null;
    target.mEdId = null;
    target.mImgIdSuccess = null;
    target.mRelatPhoto = null;
    target.mImgPhoto = null;
    target.mImgSuccess = null;
    target.mTvUpState = null;
    target.mLinear = null;
    target.mCheckout = null;

    // Removing the anonymous listeners drops their captured reference to target from the views.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    relatUpPhotoView.setOnClickListener(null);
    relatUpPhotoView = null;
    tvText2View.setOnClickListener(null);
    tvText2View = null;
  }
}

/*
 * Binds the views of EditorUserInfoActivity's layout to the activity's fields and sends clicks on
 * nine of them to its single onViewClicked method, then undoes both in unbind. The constructor
 * looks up each id under a root view, casts it to the field's type, and keeps each clickable view
 * in a field of this class so that unbind can later detach its listener. unbind clears the
 * activity's fields and these views, and it can run only once per instance.
 */
package com.renrotra.module_mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.ShapeTextView.ShapeTextView;
import com.renrotra.module_mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditorUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private EditorUserInfoActivity target;

  /**
   * These nine views are kept only so unbind can remove their listeners; the seven relat rows are
   * never stored on the activity itself.
   */
  private View imgHeardView;
  private View imgEditorView;
  private View relatCityView;
  private View relatBirthdayView;
  private View relatHeightView;
  private View relatWeightView;
  private View relatJobView;
  private View relatFeelingsView;
  private View relatObjectView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public EditorUserInfoActivity_ViewBinding(EditorUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditorUserInfoActivity_ViewBinding(final EditorUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_heard, "field 'mImgHeard' and method 'onViewClicked'");
    target.mImgHeard = Utils.castView(view, R.id.img_heard, "field 'mImgHeard'", CircleImageView.class);
    imgHeardView = view;
    // The debouncing listener ignores a click that arrives before the reset from an earlier click
    // has been posted, so a fast double tap reaches onViewClicked once; p0 is the tapped view,
    // which lets one handler serve all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_editor, "field 'mImgEditor' and method 'onViewClicked'");
    target.mImgEditor = Utils.castView(view, R.id.img_editor, "field 'mImgEditor'", ImageView.class);
    imgEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind only has to
    // null them.
    target.mTvCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city_1, "field 'mTvCity1'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCityName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvCity3 = Utils.findRequiredViewAsType(source, R.id.tv_city_3, "field 'mTvCity3'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvJob2 = Utils.findRequiredViewAsType(source, R.id.tv_job_2, "field 'mTvJob2'", TextView.class);
    target.mTvJobName = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJobName'", TextView.class);
    target.mTvFeelings = Utils.findRequiredViewAsType(source, R.id.tv_feelings, "field 'mTvFeelings'", TextView.class);
    target.mTvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'mTvObject'", TextView.class);
    target.mEdIntroduction = Utils.findRequiredViewAsType(source, R.id.ed_introduction, "field 'mEdIntroduction'", EditText.class);
    target.shapeTextView = Utils.findRequiredViewAsType(source, R.id.head_state, "field 'shapeTextView'", ShapeTextView.class);
    // Row containers are bound for clicks only, with no activity field; onViewClicked tells them
    // apart by the passed view's id.
    view = Utils.findRequiredView(source, R.id.relat_city, "method 'onViewClicked'");
    relatCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_birthday, "method 'onViewClicked'");
    relatBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_height, "method 'onViewClicked'");
    relatHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_weight, "method 'onViewClicked'");
    relatWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_job, "method 'onViewClicked'");
    relatJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_feelings, "method 'onViewClicked'");
    relatFeelingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_object, "method 'onViewClicked'");
    relatObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so it can be nulled at once; a second call then throws
    // instead of working on released views.
    EditorUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from reaching views of a layout that has been
    // unbound.
    target.mImgHeard = null;
    target.mEdName = null;
    target.mImgEditor = null;
    target.mTvCity1 = null;
    target.mTvCityName = null;
    target.mTvBirthday = null;
    target.mTvCity3 = null;
    target.mTvHeight = null;
    target.mTvWeight = null;
    target.mTvJob2 = null;
    target.mTvJobName = null;
    target.mTvFeelings = null;
    target.mTvObject = null;
    target.mEdIntroduction = null;
    target.shapeTextView = null;

    // Each anonymous listener keeps a reference to the target, so detaching it before dropping the
    // view breaks that link.
    imgHeardView.setOnClickListener(null);
    imgHeardView = null;
    imgEditorView.setOnClickListener(null);
    imgEditorView = null;
    relatCityView.setOnClickListener(null);
    relatCityView = null;
    relatBirthdayView.setOnClickListener(null);
    relatBirthdayView = null;
    relatHeightView.setOnClickListener(null);
    relatHeightView = null;
    relatWeightView.setOnClickListener(null);
    relatWeightView = null;
    relatJobView.setOnClickListener(null);
    relatJobView = null;
    relatFeelingsView.setOnClickListener(null);
    relatFeelingsView = null;
    relatObjectView.setOnClickListener(null);
    relatObjectView = null;
  }
}

/*
 * Connects UserInfoActivity's fields and click handler to the views of its layout. The constructor
 * looks up each id under the source view, casts it to the field's type and assigns it to the
 * target. For the 13 clickable ids it also keeps the view and attaches a debounced listener that
 * forwards to onViewClicked. unbind undoes both steps: it nulls the 22 view fields and removes
 * every listener. A second unbind throws IllegalStateException.
 */
package com.renrotra.module_main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.custom.widget.flowlayout.TagFlowLayout;
import com.renrotra.custom.widget.shape.ShapeRelativeLayout;
import com.renrotra.module_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. This includes message,
   * back and video, which have no field on the activity.
   */
  private View userHeadClick;
  private View photoClick;
  private View headClick;
  private View img1Click;
  private View img2Click;
  private View img3Click;
  private View img4Click;
  private View img5Click;
  private View focusClick;
  private View reportClick;
  private View messageClick;
  private View backClick;
  private View videoClick;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // or the view has another type, so layout and field types must agree.
    target.mRelatTitle = Utils.findRequiredViewAsType(source, R.id.relat_title, "field 'mRelatTitle'", RelativeLayout.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TagFlowLayout.class);
    // Lookup and cast are separate here, because the same view is both stored in a field and given
    // a click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_mine_user_heard, "field 'mImgUserHead' and method 'onViewClicked'");
    target.mImgUserHead = Utils.castView(view, R.id.img_mine_user_heard, "field 'mImgUserHead'", CircleImageView.class);
    userHeadClick = view;
    // Rapid repeat taps are dropped before reaching onViewClicked, so a double tap doesn't start
    // two presenter calls or two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mLinearNoPhoto = Utils.findRequiredViewAsType(source, R.id.linear_no_photo, "field 'mLinearNoPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_photo, "field 'mLinearPhoto' and method 'onViewClicked'");
    target.mLinearPhoto = Utils.castView(view, R.id.linear_photo, "field 'mLinearPhoto'", LinearLayout.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onViewClicked'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    headClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img01, "field 'mImg1' and method 'onViewClicked'");
    target.mImg1 = Utils.castView(view, R.id.img01, "field 'mImg1'", ImageView.class);
    img1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img02, "field 'mImg2' and method 'onViewClicked'");
    target.mImg2 = Utils.castView(view, R.id.img02, "field 'mImg2'", ImageView.class);
    img2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img03, "field 'mImg3' and method 'onViewClicked'");
    target.mImg3 = Utils.castView(view, R.id.img03, "field 'mImg3'", ImageView.class);
    img3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img04, "field 'mImg4' and method 'onViewClicked'");
    target.mImg4 = Utils.castView(view, R.id.img04, "field 'mImg4'", ImageView.class);
    img4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img05, "field 'mImg5' and method 'onViewClicked'");
    target.mImg5 = Utils.castView(view, R.id.img05, "field 'mImg5'", ImageView.class);
    img5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relat05 and tv_05 are bound as fields only; taps on them have no listener here.
    target.mRelat05 = Utils.findRequiredViewAsType(source, R.id.relat05, "field 'mRelat05'", RelativeLayout.class);
    target.mTv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'mTv05'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relat_focus, "field 'mRelatFocus' and method 'onViewClicked'");
    target.mRelatFocus = Utils.castView(view, R.id.relat_focus, "field 'mRelatFocus'", ShapeRelativeLayout.class);
    focusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgFocus = Utils.findRequiredViewAsType(source, R.id.img_focus, "field 'mImgFocus'", ImageView.class);
    target.mLinearNoUserInfo = Utils.findRequiredViewAsType(source, R.id.linear_no_user_info, "field 'mLinearNoUserInfo'", LinearLayout.class);
    target.mLinearHaveInfo = Utils.findRequiredViewAsType(source, R.id.linear_have_info, "field 'mLinearHaveInfo'", LinearLayout.class);
    target.mLinearClick = Utils.findRequiredViewAsType(source, R.id.linear_click, "field 'mLinearClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_report, "field 'mImgReport' and method 'onViewClicked'");
    target.mImgReport = Utils.castView(view, R.id.img_report, "field 'mImgReport'", ImageView.class);
    reportClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'mImgVip'", ImageView.class);
    // Message, back and video are looked up only to attach listeners; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.relat_message, "method 'onViewClicked'");
    messageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_video, "method 'onViewClicked'");
    videoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree; code that runs
    // after this must not use them.
    target.mRelatTitle = null;
    target.mTvInfo = null;
    target.mImgUserHead = null;
    target.mTvUserName = null;
    target.mTvIntroduction = null;
    target.mLinearNoPhoto = null;
    target.mLinearPhoto = null;
    target.mImgHead = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg4 = null;
    target.mImg5 = null;
    target.mRelat05 = null;
    target.mTv05 = null;
    target.mRelatFocus = null;
    target.mImgFocus = null;
    target.mLinearNoUserInfo = null;
    target.mLinearHaveInfo = null;
    target.mLinearClick = null;
    target.mImgReport = null;
    target.mImgVip = null;

    // Each listener holds the target, so removing it breaks the path from the views back to the
    // activity; each view reference is then dropped.
    userHeadClick.setOnClickListener(null);
    userHeadClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    headClick.setOnClickListener(null);
    headClick = null;
    img1Click.setOnClickListener(null);
    img1Click = null;
    img2Click.setOnClickListener(null);
    img2Click = null;
    img3Click.setOnClickListener(null);
    img3Click = null;
    img4Click.setOnClickListener(null);
    img4Click = null;
    img5Click.setOnClickListener(null);
    img5Click = null;
    focusClick.setOnClickListener(null);
    focusClick = null;
    reportClick.setOnClickListener(null);
    reportClick = null;
    messageClick.setOnClickListener(null);
    messageClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    videoClick.setOnClickListener(null);
    videoClick = null;
  }
}

/*
 * Fills MembersEquityActivity's eight view fields from a root view and sends clicks on tv_go,
 * img_left and img_right to its onViewClicked. The constructor looks up each id, casts the view to
 * the field's type, fails if a view is absent, and keeps the three clickable views. unbind, which
 * may run once, nulls the activity's fields and detaches those listeners.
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

public class MembersEquityActivity_ViewBinding implements Unbinder {
  private MembersEquityActivity target;

  private View tvGoView;

  private View imgLeftView;

  private View imgRightView;

  /**
   * The decor view is the lookup root, so the activity's content view must be set before this
   * runs.
   */
  public MembersEquityActivity_ViewBinding(MembersEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MembersEquityActivity_ViewBinding(final MembersEquityActivity target, View source) {
    this.target = target;

    target.mImgMember = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'mImgMember'", ImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_info, "field 'mTvMemberInfo'", TextView.class);
    target.mTvNoMember = Utils.findRequiredViewAsType(source, R.id.tv_no_member, "field 'mTvNoMember'", TextView.class);
    View view;
    // This view is looked up once, cast for the mTvGo field, and stored so unbind can clear its
    // listener; the same pattern repeats for both arrows.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", ShapeTextView.class);
    tvGoView = view;
    // Debounced, so a quick double tap on an arrow moves mIndex only once per handled click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerLeveList = Utils.findRequiredViewAsType(source, R.id.member_level_list, "field 'mRecyclerLeveList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersEquityActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMember = null;
    target.mTvMemberName = null;
    target.mTvMemberInfo = null;
    target.mTvNoMember = null;
    target.mTvGo = null;
    target.mRecyclerLeveList = null;
    target.mImgLeft = null;
    target.mImgRight = null;

    // Detaches the listeners, which capture target, from the three clickable views.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

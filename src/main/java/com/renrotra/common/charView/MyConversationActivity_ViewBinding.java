/*
 * Connects MyConversationActivity's title, follow layout, icon and label fields to views found
 * under a root view, and sends clicks on the follow layout and the back image to onViewClicked
 * through debounced listeners. unbind reverses all of it and may run only once.
 */
package com.renrotra.common.charView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrotra.common.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
  private MyConversationActivity target;

  private View linearStateView;

  private View imgFinishView;

  /**
   * Searches the window's decor view, so the content view must already be set when this runs.
   */
  public MyConversationActivity_ViewBinding(MyConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConversationActivity_ViewBinding(final MyConversationActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or of the wrong type, naming the field in the
    // message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_state, "field 'shapeLinearLayout' and method 'onViewClicked'");
    target.shapeLinearLayout = Utils.castView(view, R.id.linear_state, "field 'shapeLinearLayout'", LinearLayout.class);
    linearStateView = view;
    // The debounced listener drops a click that follows another too closely, so a double tap fires
    // one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyConversationActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.shapeLinearLayout = null;
    target.imageView = null;
    target.textView = null;

    // Removing the listeners drops the views' references to the activity.
    linearStateView.setOnClickListener(null);
    linearStateView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}

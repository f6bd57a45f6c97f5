/*
 * Binds SmokeSensorActivity's imgRight field to its view within a root and routes its clicks to
 * the activity's onClick through a debouncing listener. unbind clears the field and the click
 * listener, and throws if called twice.
 */
package com.melteren.watermeter.family.device.activity.product.smoke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmokeSensorActivity_ViewBinding implements Unbinder {
  private SmokeSensorActivity target;

  private View imgRightView;

  @UiThread
  public SmokeSensorActivity_ViewBinding(SmokeSensorActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmokeSensorActivity_ViewBinding(final SmokeSensorActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks imgRight.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmokeSensorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;

    // Removing the listener releases the view's reference to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

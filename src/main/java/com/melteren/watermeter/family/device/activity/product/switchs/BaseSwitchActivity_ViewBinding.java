/*
 * Binds imgRight of a BaseSwitchActivity and forwards its clicks to onClick; unbind reverses both.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BaseSwitchActivity_ViewBinding implements Unbinder {
  private BaseSwitchActivity target;

  private View viewImgRight;

  @UiThread
  public BaseSwitchActivity_ViewBinding(BaseSwitchActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSwitchActivity_ViewBinding(final BaseSwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSwitchActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}

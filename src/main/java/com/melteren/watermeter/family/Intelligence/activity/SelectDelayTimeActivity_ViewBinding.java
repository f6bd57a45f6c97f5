/*
 * ButterKnife binding for SelectDelayTimeActivity: it finds the tvRight title button, stores it on
 * the activity and routes its clicks to the activity's onClick, keeping its own reference to the
 * view so unbind can detach the listener.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SelectDelayTimeActivity_ViewBinding implements Unbinder {
  private SelectDelayTimeActivity target;

  private View viewTvRight;

  @UiThread
  public SelectDelayTimeActivity_ViewBinding(SelectDelayTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDelayTimeActivity_ViewBinding(final SelectDelayTimeActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // fast double tap on confirm is handled once.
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
    SelectDelayTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;

    // Removing the listener drops its captured reference to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

/*
 * Wires the start-time, end-time and operator views of LogActivity's layout to its onClick through
 * debouncing listeners, and removes those listeners on unbind. No fields are assigned, because the
 * activity binds views only for clicks.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  private View viewStartTime;

  private View viewEndTime;

  private View viewOperator;

  @UiThread
  public LogActivity_ViewBinding(final LogActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivity_ViewBinding(final LogActivity target, View source) {
    this.target = target;

    View viewRequired;

    // findRequiredView throws if the id is missing from the layout. Each view is kept in a field
    // so that unbind can detach its listener.
    viewRequired = Utils.findRequiredView(source, R.id.tvStartTime, "method 'onClick'");
    viewStartTime = viewRequired;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // dispatched.
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRequired = Utils.findRequiredView(source, R.id.tvEndTime, "method 'onClick'");
    viewEndTime = viewRequired;
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRequired = Utils.findRequiredView(source, R.id.tvOperator, "method 'onClick'");
    viewOperator = viewRequired;
    viewRequired.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unlike the other bindings, this one clears only target, because it never wrote any view
    // fields into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Detaching the listeners stops the views from keeping the activity reachable.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewOperator.setOnClickListener(null);
    viewOperator = null;
  }
}

/*
 * Connects ExecuteSelectionActivity's diver and mTitleIf fields to their views and clears them
 * again on unbind. ButterKnife.bind in the activity's initView creates this binding against the
 * window's decor view.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ExecuteSelectionActivity_ViewBinding implements Unbinder {
  private ExecuteSelectionActivity target;

  @UiThread
  public ExecuteSelectionActivity_ViewBinding(ExecuteSelectionActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExecuteSelectionActivity_ViewBinding(ExecuteSelectionActivity target, View source) {
    this.target = target;

    // findRequiredView throws, quoting the field name, if the id is absent from source.
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.mTitleIf = Utils.findRequiredViewAsType(source, R.id.tv_title_if, "field 'mTitleIf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecuteSelectionActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.diver = null;
    target.mTitleIf = null;
  }
}

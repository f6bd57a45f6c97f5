/*
 * Binds the pay fragment's RecyclerView and refresh layout by id, and nulls them again on unbind.
 */
package com.melteren.watermeter.family.device.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * The caller supplies the inflated root view. Each lookup throws if its id is missing or has the
   * wrong type.
   */
  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPay = null;
    target.swipeRefresh = null;
  }
}

/*
 * Connects MyWalletActivity to its layout. The balance and unit texts are only looked up and
 * stored. The three link texts are also stored, and each gets a click listener that forwards to
 * the activity's onClick. unbind clears every stored view and listener, and it throws if called a
 * second time.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewRechargeRecord;

  private View viewConsume;

  private View viewRecharge;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no explicit root, the decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or its view is not a TextView. The quoted
    // text names the field in the error.
    target.tvMonkey = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMonkey'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rechargeRecord, "field 'tvRechargeRecord' and method 'onClick'");
    target.tvRechargeRecord = Utils.castView(view, R.id.tv_rechargeRecord, "field 'tvRechargeRecord'", TextView.class);
    viewRechargeRecord = view;
    // The debouncing listener ignores a click arriving before the main thread re-enables it, so a
    // quick double tap starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onClick'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    viewConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // target is nulled on the first call, so calling unbind again fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonkey = null;
    target.tvUnit = null;
    target.tvRechargeRecord = null;
    target.tvConsume = null;
    target.tvRecharge = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity.
    viewRechargeRecord.setOnClickListener(null);
    viewRechargeRecord = null;
    viewConsume.setOnClickListener(null);
    viewConsume = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}

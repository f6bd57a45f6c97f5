/*
 * Connects ExchangeMeterActivity to its layout: it looks up the two input fields and the exchange
 * and connect buttons and stores them in the activity's fields. Clicks on the scan, connect and
 * exchange buttons all go to the activity's onClick through debouncing listeners, and unbind
 * clears the fields and listeners.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.DecimalEditText;

public class ExchangeMeterActivity_ViewBinding implements Unbinder {
  private ExchangeMeterActivity target;

  private View viewExchange;

  private View viewConnect;

  private View viewScan;

  @UiThread
  public ExchangeMeterActivity_ViewBinding(ExchangeMeterActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeMeterActivity_ViewBinding(final ExchangeMeterActivity target, View source) {
    this.target = target;

    View view;
    target.etMeterNo = Utils.findRequiredViewAsType(source, R.id.etMeterNo, "field 'etMeterNo'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", DecimalEditText.class);
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'onClick'");
    target.btnExchange = Utils.castView(view, R.id.btnExchange, "field 'btnExchange'", Button.class);
    viewExchange = view;
    // The debouncing listener ignores a second click that arrives before the first has gone
    // through the main loop, so a double tap does not start two connects or two exchange requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'onClick'");
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
    viewConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Scan gets only a click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnScan, "method 'onClick'");
    viewScan = view;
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
    ExchangeMeterActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMeterNo = null;
    target.etMoney = null;
    target.btnExchange = null;
    target.btnConnect = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewConnect.setOnClickListener(null);
    viewConnect = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}

/*
 * Connects an open-door history screen to its layout by storing two time text views into the
 * activity and attaching click handlers to a query button and two time rows, all forwarding to the
 * activity's single onClick. The three clickable views are kept so unbind can detach their
 * listeners and release both the views and the activity. Binding must follow setContentView, and
 * unbind may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockOpenDoorHistoryActivity_ViewBinding implements Unbinder {
  private BluetoothLockOpenDoorHistoryActivity target;

  private View viewBtnQuery;

  private View viewStartTime;

  private View viewEndTime;

  @UiThread
  public BluetoothLockOpenDoorHistoryActivity_ViewBinding(
      BluetoothLockOpenDoorHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothLockOpenDoorHistoryActivity_ViewBinding(
      final BluetoothLockOpenDoorHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // A missing view makes this lookup throw, and the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    viewBtnQuery = view;
    // The debouncing listener drops rapid repeat clicks, and it passes on the clicked view so one
    // onClick can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClick'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClick'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothLockOpenDoorHistoryActivity target = this.target;
    // A second unbind fails here instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;

    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}

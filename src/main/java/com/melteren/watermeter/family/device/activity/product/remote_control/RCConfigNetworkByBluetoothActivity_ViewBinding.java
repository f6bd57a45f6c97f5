/*
 * Butter Knife binding for the pairing screen: the constructor fills the three text view fields
 * from the layout and wires the start button to onStartConfig, and unbind clears both.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCConfigNetworkByBluetoothActivity_ViewBinding implements Unbinder {
  private RCConfigNetworkByBluetoothActivity target;

  private View startButtonView;

  @UiThread
  public RCConfigNetworkByBluetoothActivity_ViewBinding(RCConfigNetworkByBluetoothActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCConfigNetworkByBluetoothActivity_ViewBinding(final RCConfigNetworkByBluetoothActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type.
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mRollcodeView = Utils.findRequiredViewAsType(source, R.id.tv_rollcode, "field 'mRollcodeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_test, "field 'mTipsViewTest'");
    target.mTipsViewTest = Utils.castView(view, R.id.tv_tips_test, "field 'mTipsViewTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onStartConfig'");
    startButtonView = view;
    // The debouncing listener drops clicks that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartConfig(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCConfigNetworkByBluetoothActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;
    target.mRollcodeView = null;
    target.mTipsViewTest = null;

    // Removes the click listener so the button no longer calls into the released screen.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}

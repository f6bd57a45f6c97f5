/*
 * Binds this activity's title-bar views by id and routes taps on the right image to the activity's
 * onClick. unbind nulls every bound field, detaches the click listener, and throws if it is called
 * a second time.
 */
package com.melteren.watermeter.family.device.activity.product.waterSensor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WaterSensorActivity_ViewBinding implements Unbinder {
  private WaterSensorActivity target;

  private View imgRightView;

  @UiThread
  public WaterSensorActivity_ViewBinding(WaterSensorActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the content view
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterSensorActivity_ViewBinding(final WaterSensorActivity target, View source) {
    this.target = target;

    View view;
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    // The description names both the field and the method, so a missing view reports both in its
    // exception message.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    imgRightView = view;
    // The debouncing wrapper drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterSensorActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvLeft = null;
    target.baseTitle = null;
    target.imgRight = null;
    target.tvRight = null;

    // Detaching the listener releases the inner class's reference to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

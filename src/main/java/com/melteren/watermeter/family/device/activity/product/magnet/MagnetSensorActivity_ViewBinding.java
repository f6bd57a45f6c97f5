/*
 * Connects MagnetSensorActivity to its layout by looking up the imgRight view, storing it in the
 * activity's field and routing its clicks to the activity's onClick. The view reference is kept so
 * that unbind can detach the listener and clear both the field and the target.
 */
package com.melteren.watermeter.family.device.activity.product.magnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagnetSensorActivity_ViewBinding implements Unbinder {
  private MagnetSensorActivity target;

  private View imgRightView;

  @UiThread
  public MagnetSensorActivity_ViewBinding(MagnetSensorActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagnetSensorActivity_ViewBinding(final MagnetSensorActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks imgRight, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one
    // to the activity.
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
    MagnetSensorActivity target = this.target;
    // Because the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

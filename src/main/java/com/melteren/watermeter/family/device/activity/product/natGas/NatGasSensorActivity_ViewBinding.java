package com.melteren.watermeter.family.device.activity.product.natGas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * Connects NatGasSensorActivity to its views: it looks up the right-hand image, stores it in the
 * activity's imgRight field, and sends its clicks to the activity's onClick through a debouncing
 * listener. unbind reverses this once, clearing the field and the listener.
 */
public class NatGasSensorActivity_ViewBinding implements Unbinder {
  private NatGasSensorActivity target;

  private View viewImgRight;

  @UiThread
  public NatGasSensorActivity_ViewBinding(NatGasSensorActivity target) {
    // The window's decor view is used as the root that the view is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NatGasSensorActivity_ViewBinding(final NatGasSensorActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the message names both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    // The view is kept so unbind can detach the listener after the activity field has been
    // cleared.
    viewImgRight = view;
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
    NatGasSensorActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRight = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}

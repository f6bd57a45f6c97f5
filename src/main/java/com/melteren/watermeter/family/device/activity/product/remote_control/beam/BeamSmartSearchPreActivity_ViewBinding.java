/*
 * Binds one image field and one click handler. The large image view is looked up and cast in a
 * single call. The next button is found only so it can receive a debouncing listener that calls
 * the target's onClick. unbind clears the target, the image field and the button's listener, and
 * throws if called twice.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSmartSearchPreActivity_ViewBinding implements Unbinder {
  private BeamSmartSearchPreActivity target;

  private View nextButtonView;

  @UiThread
  public BeamSmartSearchPreActivity_ViewBinding(BeamSmartSearchPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSmartSearchPreActivity_ViewBinding(final BeamSmartSearchPreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the required lookup and the checked cast into one step.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mImageView'", ImageView.class);
    // The button has no field on the activity, so the error text names only the method it is bound
    // to.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextButtonView = view;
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
    BeamSmartSearchPreActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}

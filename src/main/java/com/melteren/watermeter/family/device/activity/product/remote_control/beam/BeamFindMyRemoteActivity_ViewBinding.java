/*
 * ButterKnife binding for BeamFindMyRemoteActivity. It sets imgScan and sends cancel-button clicks
 * to onCancel through a debouncing listener; unbind clears both and throws if it is called again.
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

public class BeamFindMyRemoteActivity_ViewBinding implements Unbinder {
  private BeamFindMyRemoteActivity target;

  private View cancelView;

  @UiThread
  public BeamFindMyRemoteActivity_ViewBinding(BeamFindMyRemoteActivity target) {
    // Searches the activity's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamFindMyRemoteActivity_ViewBinding(final BeamFindMyRemoteActivity target, View source) {
    this.target = target;

    View view;
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'imgScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamFindMyRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScan = null;

    // Detaching the listener stops late clicks from reaching onCancel once the bindings are
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

/*
 * ButterKnife binding for BeamFindCodeActivity. It sets mLogoView and routes clicks on the next
 * button to onViewClicked through a debouncing listener, and unbind undoes both.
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

public class BeamFindCodeActivity_ViewBinding implements Unbinder {
  private BeamFindCodeActivity target;

  private View nextView;

  @UiThread
  public BeamFindCodeActivity_ViewBinding(BeamFindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamFindCodeActivity_ViewBinding(final BeamFindCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamFindCodeActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}

/*
 * Connects an RCManualMappingTwoActivity to its layout by finding the tips text view and the
 * finish button under a root view. The text view is stored on the activity, and taps on the button
 * go through a debouncing listener to the activity's onClicked. unbind undoes both: it clears the
 * activity field and the button listener, and it may run only once.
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

public class RCManualMappingTwoActivity_ViewBinding implements Unbinder {
  private RCManualMappingTwoActivity target;

  private View viewBtnFinished;

  @UiThread
  public RCManualMappingTwoActivity_ViewBinding(RCManualMappingTwoActivity target) {
    // The window's decor view is used as the root, so the search covers the activity's whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCManualMappingTwoActivity_ViewBinding(final RCManualMappingTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finished, "method 'onClicked'");
    viewBtnFinished = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCManualMappingTwoActivity target = this.target;
    // target is nulled on the first call, so a second unbind ends here with an exception instead
    // of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;

    // The anonymous listener holds the activity, so it is removed here to drop that reference.
    viewBtnFinished.setOnClickListener(null);
    viewBtnFinished = null;
  }
}

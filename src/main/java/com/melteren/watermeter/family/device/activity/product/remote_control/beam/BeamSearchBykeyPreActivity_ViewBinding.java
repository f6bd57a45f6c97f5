/*
 * Binds the activity's tips text view and next button by id inside the given root view, which
 * defaults to the activity window's decor view. Taps on the next button pass through Butter
 * Knife's debouncing listener and then go to the activity's onClick. unbind works only once: it
 * clears the activity field and the button listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamSearchBykeyPreActivity_ViewBinding implements Unbinder {
  private BeamSearchBykeyPreActivity target;

  /**
   * Kept so that unbind can detach the click listener it set on this button.
   */
  private View btnNextView;

  @UiThread
  public BeamSearchBykeyPreActivity_ViewBinding(BeamSearchBykeyPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchBykeyPreActivity_ViewBinding(final BeamSearchBykeyPreActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    BeamSearchBykeyPreActivity target = this.target;
    // The target doubles as the "still bound" flag, so it is checked and cleared before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

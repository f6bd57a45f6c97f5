/*
 * Wires MSelectWeekActivity to its layout: it fills the repeatPlanLv field and puts a click
 * listener on the tvRight view that calls onClickBack. The listener is ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until the current one has been
 * dispatched, so a quick double tap on confirm runs onClickBack once. unbind reverses both steps.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSelectWeekActivity_ViewBinding implements Unbinder {
  private MSelectWeekActivity target;

  private View confirmView;

  @UiThread
  public MSelectWeekActivity_ViewBinding(MSelectWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSelectWeekActivity_ViewBinding(final MSelectWeekActivity target, View source) {
    this.target = target;

    View view;
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickBack'");
    // Kept so that unbind can detach the listener. Otherwise the view would keep holding the
    // activity through the anonymous listener.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSelectWeekActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

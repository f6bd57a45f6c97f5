/*
 * Connects WirelessSwitchActivity's annotated fields to views found under a source view, which is
 * the window's decor view by default. Clicks on the top-right image go through a debounced
 * listener to the activity's onClick. unbind clears the fields and that listener, and it can run
 * only once.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WirelessSwitchActivity_ViewBinding implements Unbinder {
  private WirelessSwitchActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view.
   */
  private View imgRightView;

  @UiThread
  public WirelessSwitchActivity_ViewBinding(WirelessSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessSwitchActivity_ViewBinding(final WirelessSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above instead of nulling again.
    this.target = null;

    target.imgRight = null;
    target.tabLayout = null;
    target.viewPager = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

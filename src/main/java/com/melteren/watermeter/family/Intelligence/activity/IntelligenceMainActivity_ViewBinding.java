/*
 * Wires IntelligenceMainActivity's tabLayout, viewPager and imgRight fields to views in the given
 * root. Taps on imgRight reach the activity's onClick through a DebouncingOnClickListener, which
 * ignores rapid repeat taps. The imgRight view is kept separately so unbind can remove its
 * listener. Unbind then nulls every field, and it may be called only once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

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

public class IntelligenceMainActivity_ViewBinding implements Unbinder {
  private IntelligenceMainActivity target;

  /**
   * Held apart from target.imgRight so the listener can still be removed after that field is
   * nulled.
   */
  private View imgRightView;

  @UiThread
  public IntelligenceMainActivity_ViewBinding(IntelligenceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligenceMainActivity_ViewBinding(final IntelligenceMainActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    // castView throws, naming the field, if the found view is not an ImageView.
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this anonymous listener can call back into the activity.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imgRight = null;

    // Clearing the listener drops its reference back to the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

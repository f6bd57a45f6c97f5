/*
 * Connects ManagerLevelTwoAreaActivity to its layout. The constructor looks up the tab layout, the
 * custom view pager and the right-hand image by id inside the given root view and stores them in
 * the activity's fields. Clicks on the image go to the activity's onClick through a debouncing
 * listener. unbind reverses all of this and may run only once per binding.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CustomViewPager;

public class ManagerLevelTwoAreaActivity_ViewBinding implements Unbinder {
  private ManagerLevelTwoAreaActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's imgRight field has
   * been nulled.
   */
  private View viewImgRight;

  @UiThread
  public ManagerLevelTwoAreaActivity_ViewBinding(ManagerLevelTwoAreaActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerLevelTwoAreaActivity_ViewBinding(final ManagerLevelTwoAreaActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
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
    ManagerLevelTwoAreaActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.imgRight = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}

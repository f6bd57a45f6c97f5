/*
 * Connects MSdManageActivity's fields to the views in its layout, and routes taps on the tvRight
 * view to onClickAdd; unbind reverses both. The one-argument constructor searches the window's
 * decor view, so the content view must be set before binding. Each lookup throws if its id is
 * absent from the layout.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSdManageActivity_ViewBinding implements Unbinder {
  private MSdManageActivity target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View viewTvRight;

  @UiThread
  public MSdManageActivity_ViewBinding(MSdManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSdManageActivity_ViewBinding(final MSdManageActivity target, View source) {
    this.target = target;

    View view;
    target.sdPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'sdPlanLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.sd_manage_empty_layout, "field 'emptyView'");
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    target.channelRl=Utils.findRequiredViewAsType(source,R.id.velravik_setting_sdmanage_channel_rl,"field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv=Utils.findRequiredViewAsType(source,R.id.sdmanage_channel_selected_channel_no_tv,"field 'mChannnelSelectedTv'",TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClickAdd'");
    viewTvRight = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens the plan
    // editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSdManageActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdPlanLv = null;
    target.emptyView = null;
    target.refreshSwl = null;
    target.channelRl=null;
    target.mChannnelSelectedTv=null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

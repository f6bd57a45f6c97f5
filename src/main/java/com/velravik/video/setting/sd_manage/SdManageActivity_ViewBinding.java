/*
 * Connects SdManageActivity's annotated fields to views in its layout and routes clicks on the add
 * and back views to onClickAdd and onClickBack through debouncing listeners. The constructor that
 * takes only the activity searches the window's decor view. unbind clears every field and both
 * listeners; a second call throws.
 */
package com.velravik.video.setting.sd_manage;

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

import com.example.administrator.danaleplusdemo.R;

public class SdManageActivity_ViewBinding implements Unbinder {
  private SdManageActivity target;

  /**
   * Kept so unbind can detach the add view's listener.
   */
  private View view2131624220;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view2131624116;

  @UiThread
  public SdManageActivity_ViewBinding(SdManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdManageActivity_ViewBinding(final SdManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or has the wrong type; the quoted text
    // names the field or method in that error.
    target.sdPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'sdPlanLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.sd_manage_empty_layout, "field 'emptyView'");
    // The add view is stored in a field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_add_iv, "field 'addView' and method 'onClickAdd'");
    target.addView = view;
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    target.tvSDmanageTitle = Utils.findRequiredViewAsType(source, R.id.velravik_sd_manage_title_text, "field 'tvSDmanageTitle'", TextView.class);
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sdmanage_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.sdmanage_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SdManageActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdPlanLv = null;
    target.emptyView = null;
    target.addView = null;
    target.refreshSwl = null;
    target.tvSDmanageTitle = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;

    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}

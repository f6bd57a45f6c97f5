/*
 * Connects SettingRenameActivity to its views. It finds the alias EditText and three clickable
 * views in the given root and attaches click listeners that forward to the activity's clear, save
 * and back handlers. It keeps the views so unbind can detach them later. The one-argument
 * constructor uses the window's decor view as root, so the activity's content view must already be
 * set.
 */
package com.velravik.video.setting.rename;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingRenameActivity_ViewBinding implements Unbinder {
  private SettingRenameActivity target;

  /**
   * Clear icon view, kept only so unbind can remove its listener.
   */
  private View view2131624261;

  private View view2131624262;

  private View view2131624116;

  @UiThread
  public SettingRenameActivity_ViewBinding(SettingRenameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRenameActivity_ViewBinding(final SettingRenameActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the id is missing from the layout, and the quoted text names
    // the field or method that needed it.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_rename_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_clear_iv, "method 'onClickClear'");
    view2131624261 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on Save does
    // not send two rename requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_save_btn, "method 'onClickSave'");
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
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
    SettingRenameActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, before it touches fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
  }
}

/*
 * Connects SettingActivity's annotated fields and click handlers to views found under a root view.
 * The constructor looks up each required view and stores it in the activity's field. For each
 * clickable view it attaches a debouncing listener that calls the matching handler, and keeps the
 * view so the listener can be removed later. unbind reverses all of this once: it clears the
 * target, nulls every bound field and detaches every listener. Binding must happen after the
 * layout is set, because lookups fail on a missing view.
 */
package com.velravik.video.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener; there is one
   * field per click handler, six in all.
   */
  private View view2131624116;

  private View view2131624258;

  private View view2131624259;

  private View view2131624255;

  private View view2131624257;

  private View view2131624251;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the view is missing or has another type, and the quoted text names the
    // field in that error.
    target.ownerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'", TextView.class);
    target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'", TextView.class);
    target.producerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_producer, "field 'producerTv'", TextView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_product_type, "field 'productTypeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    // The security row is both a field and a click target, so it is found once as a plain View,
    // cast to Button for the field, and the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl' and method 'onClickSecurity'");
    target.ipchubSecurityRl = Utils.castView(view, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl'", Button.class);
    view2131624258 = view;
    // The debouncing listener drops taps that arrive while a previous click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_device_name, "field 'nameTv'", TextView.class);
    target.firmwaveVersionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_firmwave_tv, "field 'firmwaveVersionTv'", TextView.class);
    // needUpdateView is only shown or hidden by the activity, so it stays a plain View with no
    // cast.
    target.needUpdateView = Utils.findRequiredView(source, R.id.velravik_setting_iot_need_update_tv, "field 'needUpdateView'");
    // The back button has a handler but no field, so only the listener and its holder field are
    // set.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_delete_btn, "method 'onClickDelete'");
    view2131624259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_name_rl, "method 'onClickName'");
    view2131624255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_configure_rl, "method 'onClickConfigure'");
    view2131624257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfigure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_firmwave_rl, "method 'onClickUpdate'");
    view2131624251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a repeated call hits the exception instead of
    // nulling fields twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ownerTv = null;
    target.deviceIdTv = null;
    target.producerTv = null;
    target.productTypeTv = null;
    target.titleTv = null;
    target.ipchubSecurityRl = null;
    target.nameTv = null;
    target.firmwaveVersionTv = null;
    target.needUpdateView = null;

    // Each anonymous listener captures the target activity, so removing it drops the view's path
    // back to the activity.
    view2131624258.setOnClickListener(null);
    view2131624258 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624259.setOnClickListener(null);
    view2131624259 = null;
    view2131624255.setOnClickListener(null);
    view2131624255 = null;
    view2131624257.setOnClickListener(null);
    view2131624257 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
  }
}

/*
 * Connects MSettingSecurityActivity's annotated views and click handlers to the inflated layout,
 * then undoes that on unbind. The constructor looks up each required view by id, stores it in the
 * activity's fields and attaches debouncing click listeners for the motion and sound rows. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MSettingSecurityActivity_ViewBinding implements Unbinder {
  private MSettingSecurityActivity target;

  /**
   * Kept so unbind can remove the click listener from the motion row.
   */
  private View motionLayoutView;

  private View soundLayoutView;

  @UiThread
  public MSettingSecurityActivity_ViewBinding(MSettingSecurityActivity target) {
    // With no view given, the binding searches the window's decor view, so setContentView must run
    // before it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MSettingSecurityActivity_ViewBinding(final MSettingSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    // The motion row is both stored as motionLayout and wired to onClickMotion, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "field 'motionLayout' and method 'onClickMotion'");
    target.motionLayout = Utils.castView(view, R.id.velravik_setting_security_motion_rl, "field 'motionLayout'", RelativeLayout.class);
    motionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMotion();
      }
    });
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    // The sound row has no field in the activity; it is looked up only to attach the onClickSound
    // listener.
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    soundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSettingSecurityActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.motionTv = null;
    target.motionLayout = null;
    target.mChannnelSelectedTv = null;
    target.soundTv = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    motionLayoutView.setOnClickListener(null);
    motionLayoutView = null;
    soundLayoutView.setOnClickListener(null);
    soundLayoutView = null;
  }
}

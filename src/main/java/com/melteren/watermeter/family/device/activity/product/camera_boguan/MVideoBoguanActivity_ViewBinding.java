/*
 * Binds the activity's nine view fields to views found by id and widget type, and clears those
 * fields again on unbind. Each lookup requires the id to exist under the search root as the named
 * type, so a mismatched layout fails at bind time.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MVideoBoguanActivity_ViewBinding implements Unbinder {
  private MVideoBoguanActivity target;

  @UiThread
  public MVideoBoguanActivity_ViewBinding(MVideoBoguanActivity target) {
    // Uses the window's decor view as the search root, which covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVideoBoguanActivity_ViewBinding(MVideoBoguanActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.mSpeakView = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'mSpeakView'", CheckBox.class);
    target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
    target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    target.mScreenView = Utils.findRequiredViewAsType(source, R.id.fl_video_view, "field 'mScreenView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVideoBoguanActivity target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so the bindings are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that touches these fields sees null instead of the old views.
    target.mSpeakView = null;
    target.mVideoRecordView = null;
    target.mMuteView = null;
    target.mMultiView = null;
    target.mPlayListView = null;
    target.mTimeView = null;
    target.mWeekView = null;
    target.mFullScreenView = null;
    target.mScreenView = null;
  }
}

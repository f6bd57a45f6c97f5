/*
 * Connects MRecordActivity's view fields to views in its layout by id, and releases them again.
 * The one-argument constructor uses the window's decor view as the search root, and the
 * two-argument one takes any root. Each lookup fails with an exception naming the field when the
 * id is missing or the view has another type, so a layout change surfaces at bind time. unbind
 * clears every field, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

public class MRecordActivity_ViewBinding implements Unbinder {
  private MRecordActivity target;

  @UiThread
  public MRecordActivity_ViewBinding(MRecordActivity target) {
    // setContentView must have run first, or the decor view does not yet hold these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MRecordActivity_ViewBinding(MRecordActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'talk'", CheckBox.class);
    target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
    target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
    target.mLiveView = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mLiveView'", ImageView.class);
    target.mSpeakLayout = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'mSpeakLayout'", LinearLayout.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
    target.mActionsLayout = Utils.findRequiredViewAsType(source, R.id.ll_actions, "field 'mActionsLayout'", LinearLayout.class);
    target.mPlayControlLayout = Utils.findRequiredViewAsType(source, R.id.ll_play_control, "field 'mPlayControlLayout'", LinearLayout.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeView'", TextView.class);
    target.mEndTimeView = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mPlayImageView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MRecordActivity target = this.target;
    // The stored target is cleared before the fields, so any repeat call lands on this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, which is why the activity's callbacks check views for
    // null.
    target.splayer = null;
    target.talk = null;
    target.mVideoRecordView = null;
    target.mMuteView = null;
    target.mMultiView = null;
    target.mPlayListView = null;
    target.mLiveView = null;
    target.mSpeakLayout = null;
    target.mTimeView = null;
    target.mWeekView = null;
    target.mFullScreenView = null;
    target.mActionsLayout = null;
    target.mPlayControlLayout = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.mSeekBar = null;
    target.mPlayImageView = null;
  }
}

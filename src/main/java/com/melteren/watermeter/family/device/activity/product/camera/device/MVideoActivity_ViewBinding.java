/*
 * Does the same field binding for MVideoActivity, whose layout holds the player, four check boxes,
 * two image views and two text views. Construction fills the fields from the decor view, and
 * unbind nulls them once, after which the binding cannot be reused.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

public class MVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a repeated
   * call.
   */
  private MVideoActivity target;

  @UiThread
  public MVideoActivity_ViewBinding(MVideoActivity target) {
    // Passes the decor view as root, so the activity's content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVideoActivity_ViewBinding(MVideoActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or any view with a different type, makes this lookup throw
    // during binding, before the activity can use a partly filled set of fields.
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.mSpeakView = Utils.findRequiredViewAsType(source, R.id.checkbox_speak, "field 'mSpeakView'", CheckBox.class);
    target.mVideoRecordView = Utils.findRequiredViewAsType(source, R.id.checkbox_video_record, "field 'mVideoRecordView'", CheckBox.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.checkbox_mute, "field 'mMuteView'", CheckBox.class);
    target.mMultiView = Utils.findRequiredViewAsType(source, R.id.checkbox_multi, "field 'mMultiView'", CheckBox.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.iv_play_list, "field 'mPlayListView'", ImageView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
    target.mFullScreenView = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mFullScreenView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVideoActivity target = this.target;
    // A second unbind throws; it does not clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splayer = null;
    target.mSpeakView = null;
    target.mVideoRecordView = null;
    target.mMuteView = null;
    target.mMultiView = null;
    target.mPlayListView = null;
    target.mTimeView = null;
    target.mWeekView = null;
    target.mFullScreenView = null;
  }
}

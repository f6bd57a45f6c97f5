/*
 * Binds VideoActivity's fields to views found by id, wires five click listeners to its methods,
 * and undoes both in unbind. The constructor looks up each view in the source, and a required view
 * that is missing or of the wrong type makes Utils throw. Each clicked view is stored in its own
 * field so unbind can detach the listener later. Clicks go through DebouncingOnClickListener,
 * which drops a click arriving before the previous one has been reset. unbind may run once per
 * binding.
 */
package com.velravik.video.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used as the guard against a second call.
   */
  private VideoActivity target;

  /**
   * view2131624287 to view2131624290 hold the zoomin, zoomout, focuson and focusout buttons, and
   * view2131624283 holds the file view. Each is kept only so unbind can remove its listener.
   */
  private View view2131624287;

  private View view2131624288;

  private View view2131624289;

  private View view2131624290;

  private View view2131624283;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    // VideoActivity calls bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
    // The flipGroup field is bound to the quality_group id, and the error text names the field.
    target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
    target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
    target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
    target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
    target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleRl'", RelativeLayout.class);
    target.playerOperate = Utils.findRequiredViewAsType(source, R.id.player_operate, "field 'playerOperate'", LinearLayout.class);
    target.playerHistory = Utils.findRequiredViewAsType(source, R.id.player_history, "field 'playerHistory'", LinearLayout.class);
    // divider1 and divider2 are plain Views, so no cast is needed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.flipText = Utils.findRequiredViewAsType(source, R.id.flip, "field 'flipText'", TextView.class);
    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
    // A single lookup serves both the field and the click listener. The description names both, so
    // a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.zoomin, "field 'btnZommin' and method 'onClickZoomin'");
    target.btnZommin = Utils.castView(view, R.id.zoomin, "field 'btnZommin'", Button.class);
    view2131624287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomin();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomout, "field 'btnZoomout' and method 'onClickZoomout'");
    target.btnZoomout = Utils.castView(view, R.id.zoomout, "field 'btnZoomout'", Button.class);
    view2131624288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomout();
      }
    });
    view = Utils.findRequiredView(source, R.id.focuson, "field 'btnFocuson' and method 'onClickFocuson'");
    target.btnFocuson = Utils.castView(view, R.id.focuson, "field 'btnFocuson'", Button.class);
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocuson();
      }
    });
    view = Utils.findRequiredView(source, R.id.focusout, "field 'btnFocusout' and method 'onClickFocusout'");
    target.btnFocusout = Utils.castView(view, R.id.focusout, "field 'btnFocusout'", Button.class);
    view2131624290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFocusout();
      }
    });
    target.powerRl = Utils.findRequiredViewAsType(source, R.id.dev_power_rl, "field 'powerRl'", RelativeLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_device_power_value, "field 'tvPower'", TextView.class);
    // The file view gets a click handler but no field, so only its listener is set and stored.
    view = Utils.findRequiredView(source, R.id.file, "method 'onClickFile'");
    view2131624283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard still holds if a later line throws.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer refers to these
    // views.
    target.title = null;
    target.splayer = null;
    target.capture = null;
    target.record = null;
    target.audio = null;
    target.talk = null;
    target.cloud = null;
    target.disk = null;
    target.flipGroup = null;
    target.flip1 = null;
    target.flip2 = null;
    target.flip3 = null;
    target.flip4 = null;
    target.numberPicker = null;
    target.titleRl = null;
    target.playerOperate = null;
    target.playerHistory = null;
    target.divider1 = null;
    target.divider2 = null;
    target.flipText = null;
    target.quality = null;
    target.btnZommin = null;
    target.btnZoomout = null;
    target.btnFocuson = null;
    target.btnFocusout = null;
    target.powerRl = null;
    target.tvPower = null;

    // The stored views are still reachable here because they are kept apart from the target's
    // fields, so their listeners can be removed.
    view2131624287.setOnClickListener(null);
    view2131624287 = null;
    view2131624288.setOnClickListener(null);
    view2131624288 = null;
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
    view2131624290.setOnClickListener(null);
    view2131624290 = null;
    view2131624283.setOnClickListener(null);
    view2131624283 = null;
  }
}

/*
 * Binds the views of MVideoActivityTwo's layout to its fields and clears them again;
 * ButterKnife.bind in onCreate finds and builds a binding class of this shape for the activity.
 * The constructor fills each field from the view tree, and unbind nulls every field so the
 * activity no longer holds the views.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.melteren.watermeter.R;

public class MVideoActivityTwo_ViewBinding implements Unbinder {
  /**
   * Holds the activity from bind until unbind; null means the bindings are already cleared.
   */
  private MVideoActivityTwo target;

  @UiThread
  public MVideoActivityTwo_ViewBinding(MVideoActivityTwo target) {
    // Uses the window's decor view as root, so the lookups search the whole content;
    // setContentView must therefore run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MVideoActivityTwo_ViewBinding(MVideoActivityTwo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has a different type, and
    // the message names the field. The fields are assigned directly, so they cannot be private.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
    // flipGroup is bound to the view with id quality_group.
    target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
    target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
    target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
    target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
    target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MVideoActivityTwo target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}

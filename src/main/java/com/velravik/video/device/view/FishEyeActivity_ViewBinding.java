/*
 * Connects FishEyeActivity's view fields to views in its window and later clears them. The
 * one-argument constructor searches from the window's decor view; the two-argument one looks up
 * each id, casts it to the field's type, and passes the field name as the text used if a required
 * view is missing. unbind sets every bound field to null and may run only once.
 */
package com.velravik.video.device.view;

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
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class FishEyeActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private FishEyeActivity target;

    @UiThread
    public FishEyeActivity_ViewBinding(FishEyeActivity target) {
        // The decor view holds the layout only after setContentView, so binding must follow it, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FishEyeActivity_ViewBinding(FishEyeActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
        target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
        target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
        target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
        target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
        target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
        target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
        // The flipGroup field is filled from the view with id quality_group.
        target.flipGroup = Utils.findRequiredViewAsType(source, R.id.quality_group, "field 'flipGroup'", RadioGroup.class);
        target.flip1 = Utils.findRequiredViewAsType(source, R.id.flip1, "field 'flip1'", RadioButton.class);
        target.flip2 = Utils.findRequiredViewAsType(source, R.id.flip2, "field 'flip2'", RadioButton.class);
        target.flip3 = Utils.findRequiredViewAsType(source, R.id.flip3, "field 'flip3'", RadioButton.class);
        target.flip4 = Utils.findRequiredViewAsType(source, R.id.flip4, "field 'flip4'", RadioButton.class);
        target.orientationGroup = Utils.findRequiredViewAsType(source, R.id.orientation_group, "field 'orientationGroup'", RadioGroup.class);
        target.horizon = Utils.findRequiredViewAsType(source, R.id.horizon, "field 'horizon'", RadioButton.class);
        target.vertical = Utils.findRequiredViewAsType(source, R.id.vertical, "field 'vertical'", RadioButton.class);
        target.numberPicker = Utils.findRequiredViewAsType(source, R.id.num_picker, "field 'numberPicker'", NumberPicker.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleRl'", RelativeLayout.class);
        target.playerOperate = Utils.findRequiredViewAsType(source, R.id.player_operate, "field 'playerOperate'", LinearLayout.class);
        target.playerHistory = Utils.findRequiredViewAsType(source, R.id.player_history, "field 'playerHistory'", LinearLayout.class);
        // The dividers are bound as plain Views, so no type cast is needed.
        target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
        target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
        target.flipText = Utils.findRequiredViewAsType(source, R.id.flip, "field 'flipText'", TextView.class);
        target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FishEyeActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer refers to the activity.
        this.target = null;

        // From here every bound field reads as null, so activity code that touches views after
        // unbind sees null.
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
        target.orientationGroup = null;
        target.horizon = null;
        target.vertical = null;
        target.numberPicker = null;
        target.titleRl = null;
        target.playerOperate = null;
        target.playerHistory = null;
        target.divider1 = null;
        target.divider2 = null;
        target.flipText = null;
        target.quality = null;
    }
}

/*
 * Fills RecordActivity's nine annotated view fields from the layout by id, and clears them on
 * unbind. When no source view is given, it searches the window's decor view.
 * findRequiredViewAsType is called per field with a description naming that field, which is
 * reported if the view is missing or of the wrong type.
 */
package com.velravik.video.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class RecordActivity_ViewBinding implements Unbinder {

  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The player bound here is the one RecordActivity hands to its VideoPresenter in initData,
    // which runs after ButterKnife.bind in onCreate.
    target.splayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'splayer'", SPlayer.class);
    target.capture = Utils.findRequiredViewAsType(source, R.id.capture, "field 'capture'", Button.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", Button.class);
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", Button.class);
    target.talk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'talk'", Button.class);
    target.cloud = Utils.findRequiredViewAsType(source, R.id.cloud, "field 'cloud'", Button.class);
    target.disk = Utils.findRequiredViewAsType(source, R.id.disk, "field 'disk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Clearing target on the first call makes a repeated unbind fail with IllegalStateException
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.splayer = null;
    target.capture = null;
    target.record = null;
    target.audio = null;
    target.talk = null;
    target.cloud = null;
    target.disk = null;
  }
}

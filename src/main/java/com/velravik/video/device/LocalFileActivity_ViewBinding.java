/*
 * Connects LocalFileActivity's player field to the view with id splayer and clears it again on
 * unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.velravik.video.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.example.administrator.danaleplusdemo.R;

public class LocalFileActivity_ViewBinding implements Unbinder {

  private LocalFileActivity target;

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalFileActivity_ViewBinding(LocalFileActivity target, View source) {
    this.target = target;

    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.splayer, "field 'sPlayer'", SPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFileActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sPlayer = null;
  }
}

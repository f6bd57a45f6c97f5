/*
 * Binds the four views of BeamSearchActivity by looking each up by id under a root view, checking
 * its type, and assigning it to the matching field; unbind clears those fields again.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WaveView;

public class BeamSearchActivity_ViewBinding implements Unbinder {
  private BeamSearchActivity target;

  @UiThread
  public BeamSearchActivity_ViewBinding(BeamSearchActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeamSearchActivity_ViewBinding(BeamSearchActivity target, View source) {
    this.target = target;

    // The description strings name each field in the error raised when its view cannot be found.
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveView'", WaveView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mSearchTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips_search, "field 'mSearchTipsView'", TextView.class);
    target.mPullTipsView = Utils.findRequiredViewAsType(source, R.id.tv_pull_tips, "field 'mPullTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeamSearchActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaveView = null;
    target.mSwipeRefresh = null;
    target.mSearchTipsView = null;
    target.mPullTipsView = null;
  }
}

/*
 * Looks up the weather screen's four option rows and its recycler view by id and stores them in
 * the activity's fields. unbind nulls those fields again. No click listeners are attached here.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WeatherChangeActivity_ViewBinding implements Unbinder {
  private WeatherChangeActivity target;

  @UiThread
  public WeatherChangeActivity_ViewBinding(WeatherChangeActivity target) {
    // Searches the whole window's decor view, so each id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherChangeActivity_ViewBinding(WeatherChangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view found is not of the requested class.
    target.rlSunrise = Utils.findRequiredViewAsType(source, R.id.rlSunrise, "field 'rlSunrise'", RelativeLayout.class);
    target.rlOutTemp = Utils.findRequiredViewAsType(source, R.id.rlOutTemp, "field 'rlOutTemp'", RelativeLayout.class);
    target.rlOutHumidity = Utils.findRequiredViewAsType(source, R.id.rlOutHumidity, "field 'rlOutHumidity'", RelativeLayout.class);
    target.rlPM = Utils.findRequiredViewAsType(source, R.id.rlPM, "field 'rlPM'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherChangeActivity target = this.target;
    // Only the first unbind succeeds; any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSunrise = null;
    target.rlOutTemp = null;
    target.rlOutHumidity = null;
    target.rlPM = null;
    target.recyclerView = null;
  }
}

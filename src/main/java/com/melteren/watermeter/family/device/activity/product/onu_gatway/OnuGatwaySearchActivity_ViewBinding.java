/*
 * Binds the search screen's list, count text and countdown text from the view tree to the
 * activity's fields, and nulls them on unbind. The required lookups throw if the layout lacks any
 * of these ids.
 */
package com.melteren.watermeter.family.device.activity.product.onu_gatway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OnuGatwaySearchActivity_ViewBinding implements Unbinder {
  private OnuGatwaySearchActivity target;

  @UiThread
  public OnuGatwaySearchActivity_ViewBinding(OnuGatwaySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnuGatwaySearchActivity_ViewBinding(OnuGatwaySearchActivity target, View source) {
    this.target = target;

    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnuGatwaySearchActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycView = null;
    target.mSearchCountView = null;
    // After this runs, mTimeView is null; the countdown handler checks for that before writing the
    // remaining seconds.
    target.mTimeView = null;
  }
}

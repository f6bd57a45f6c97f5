/*
 * Looks up the list, the count label and the timer label of QualerixSearchActivity under the given
 * root and assigns them to its fields. unbind clears those fields and the stored target.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class QualerixSearchActivity_ViewBinding implements Unbinder {
  private QualerixSearchActivity target;

  @UiThread
  public QualerixSearchActivity_ViewBinding(QualerixSearchActivity target) {
    // The one-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualerixSearchActivity_ViewBinding(QualerixSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the error.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualerixSearchActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycView = null;
    target.mSearchCountView = null;
    target.mTimeView = null;
  }
}

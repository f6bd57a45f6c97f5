/*
 * Binds the search activity to its layout. It looks up the recycler view, the countdown text and
 * the result count text by id, with no click handlers. unbind sets the three fields back to null
 * and throws if it is called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MultifuncationGatwaySearchActivity_ViewBinding implements Unbinder {
  private MultifuncationGatwaySearchActivity target;

  @UiThread
  public MultifuncationGatwaySearchActivity_ViewBinding(MultifuncationGatwaySearchActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultifuncationGatwaySearchActivity_ViewBinding(MultifuncationGatwaySearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mSearchCountView = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mSearchCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultifuncationGatwaySearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mRecycView = null;
    target.mTimeView = null;
    target.mSearchCountView = null;
  }
}

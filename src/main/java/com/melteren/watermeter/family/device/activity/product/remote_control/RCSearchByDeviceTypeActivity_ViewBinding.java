/*
 * Connects RCSearchByDeviceTypeActivity to its layout. It sets the search field, search button,
 * result list and tips text, and sends debounced button taps to onSearchClicked. unbind sets all
 * four fields to null, removes the click listener, and throws if it is called twice.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSearchByDeviceTypeActivity_ViewBinding implements Unbinder {
  private RCSearchByDeviceTypeActivity target;

  private View viewBtnSearch;

  @UiThread
  public RCSearchByDeviceTypeActivity_ViewBinding(RCSearchByDeviceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCSearchByDeviceTypeActivity_ViewBinding(final RCSearchByDeviceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchView'", EditText.class);
    // A single lookup serves both the field and the click target; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mSearchButton' and method 'onSearchClicked'");
    target.mSearchButton = Utils.castView(view, R.id.btn_search, "field 'mSearchButton'", Button.class);
    viewBtnSearch = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_not_found_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RCSearchByDeviceTypeActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mSearchButton = null;
    target.mRecyclerView = null;
    target.mTipsView = null;

    // The listener captures the activity, so it is removed to drop the button's reference to the
    // activity once the activity is unbound.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}

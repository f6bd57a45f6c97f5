/*
 * Connects the area user list's search field and routes clicks on the search icon to the
 * fragment's onClick. The icon has no field in the fragment, so the binding keeps the view itself
 * to remove its listener in unbind. Unbind nulls the stored target first, so calling it twice
 * throws.
 */
package com.melteren.watermeter.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AreaUserListFragment_ViewBinding implements Unbinder {
  private AreaUserListFragment target;

  private View imgSearchView;

  @UiThread
  public AreaUserListFragment_ViewBinding(final AreaUserListFragment target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // A required lookup; the description names the bound method if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaUserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}

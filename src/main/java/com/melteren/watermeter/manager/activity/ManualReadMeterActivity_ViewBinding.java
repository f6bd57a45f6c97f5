/*
 * Binds five views of ManualReadMeterActivity into its fields and sends clicks on four of them to
 * its one onClick method. unbind undoes both. The constructor keeps each clickable view in a field
 * of this class, so unbind can detach its listener after clearing the activity's fields.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ManualReadMeterActivity_ViewBinding implements Unbinder {
  private ManualReadMeterActivity target;

  private View imgLeftView;

  private View etSearchView;

  private View tvNameView;

  private View imgSearchView;

  @UiThread
  public ManualReadMeterActivity_ViewBinding(ManualReadMeterActivity target) {
    // With no source view given, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualReadMeterActivity_ViewBinding(final ManualReadMeterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // an ImageView; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // All four listeners call the same target.onClick, which must tell the views apart by the View
    // it receives; the debouncing base drops taps that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rvRead has no click handler, so no View field is kept for it.
    target.rvRead = Utils.findRequiredViewAsType(source, R.id.rvRead, "field 'rvRead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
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
    ManualReadMeterActivity target = this.target;
    // Only the first unbind succeeds; it nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.etSearch = null;
    target.tvName = null;
    target.rvRead = null;
    target.imgSearch = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}

/*
 * Binds ChargingPileMainActivity's map field and routes clicks from six views to its single
 * onClick method. The constructor finds each required view by id, keeps it in a field, and
 * attaches a debouncing listener that passes the clicked view on. unbind drops the map reference,
 * detaches each listener and clears the stored views. The stored fields are what let unbind reach
 * the same views after binding.
 */
package com.melteren.watermeter.family.device.activity.product.chargingPile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.melteren.watermeter.R;

public class ChargingPileMainActivity_ViewBinding implements Unbinder {
  private ChargingPileMainActivity target;

  private View imgLocationView;

  private View imgEnlargeView;

  private View imgNarrowView;

  private View imgHelpView;

  private View llScanView;

  private View imgListView;

  @UiThread
  public ChargingPileMainActivity_ViewBinding(ChargingPileMainActivity target) {
    // With no explicit root, the lookup covers the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingPileMainActivity_ViewBinding(final ChargingPileMainActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each view is saved into its field before the next
    // lookup replaces it.
    View view;
    // Throws if the layout has no mMapView or if that view is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.imgLocation, "method 'onClick'");
    imgLocationView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onClick branch on its id, which is how one method serves
        // all six views.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEnlarge, "method 'onClick'");
    imgEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgNarrow, "method 'onClick'");
    imgNarrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgHelp, "method 'onClick'");
    imgHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llScan, "method 'onClick'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgList, "method 'onClick'");
    imgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingPileMainActivity target = this.target;
    // A second call throws, so each binding can be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    // Clearing the listeners removes the path from each view back to the activity through the
    // anonymous listener, which holds target.
    imgLocationView.setOnClickListener(null);
    imgLocationView = null;
    imgEnlargeView.setOnClickListener(null);
    imgEnlargeView = null;
    imgNarrowView.setOnClickListener(null);
    imgNarrowView = null;
    imgHelpView.setOnClickListener(null);
    imgHelpView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    imgListView.setOnClickListener(null);
    imgListView = null;
  }
}

/*
 * Connects the five option rows of RCFeatureSelectActivity to its onViewClicked method and
 * releases them again. The constructor looks up each row id in the source view, keeps the view in
 * a field and installs a debouncing listener that forwards the clicked view, so onViewClicked can
 * switch on its id. unbind may run only once: it clears target, then removes every listener and
 * field it set.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCFeatureSelectActivity_ViewBinding implements Unbinder {
  private RCFeatureSelectActivity target;

  private View searchByKeyView;

  private View searchByDeviceTypeView;

  private View autoMappingView;

  private View manualLearnView;

  private View gatherToolView;

  @UiThread
  public RCFeatureSelectActivity_ViewBinding(RCFeatureSelectActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCFeatureSelectActivity_ViewBinding(RCFeatureSelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing and names onViewClicked in the error; the same
    // pattern repeats for all five rows.
    view = Utils.findRequiredView(source, R.id.ll_search_by_key, "method 'onViewClicked'");
    searchByKeyView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one's reset
    // is processed, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_by_device_type, "method 'onViewClicked'");
    searchByDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_mapping, "method 'onViewClicked'");
    autoMappingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual_learn, "method 'onViewClicked'");
    manualLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gather_tool, "method 'onViewClicked'");
    gatherToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the constructor's target parameter rather than the field, so removing
    // them is what stops clicks from reaching the activity after unbind.
    searchByKeyView.setOnClickListener(null);
    searchByKeyView = null;
    searchByDeviceTypeView.setOnClickListener(null);
    searchByDeviceTypeView = null;
    autoMappingView.setOnClickListener(null);
    autoMappingView = null;
    manualLearnView.setOnClickListener(null);
    manualLearnView = null;
    gatherToolView.setOnClickListener(null);
    gatherToolView = null;
  }
}

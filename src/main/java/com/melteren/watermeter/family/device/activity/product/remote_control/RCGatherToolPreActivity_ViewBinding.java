/*
 * Wires the views of RCGatherToolPreActivity. For nine ids it looks the view up under a root view,
 * stores it in the matching field of the activity, and routes its clicks to the activity's single
 * onClicked(View) handler. A tenth id, the next button, gets only the click route. Each clicked
 * view is also kept in a private field so unbind can detach its listener later. The activity's
 * layout must be set before construction, and unbind may run once: a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCGatherToolPreActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RCGatherToolPreActivity target;

  /**
   * Each of these keeps the view whose listener was set, so unbind can remove the listener without
   * a new lookup. btn_next has only this reference, because the activity has no field for it.
   */
  private View deviceClickView;
  private View brandClickView;
  private View typeClickView;
  private View typeByDeviceClickView;
  private View markClickView;
  private View otherClickView;
  private View frontClickView;
  private View backClickView;
  private View deviceTypeClickView;
  private View nextClickView;

  /**
   * Binds against the window's decor view, so the content view must already be set or every
   * required lookup fails.
   */
  @UiThread
  public RCGatherToolPreActivity_ViewBinding(RCGatherToolPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCGatherToolPreActivity_ViewBinding(final RCGatherToolPreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, if the id
    // is not under source, so binding stops at the first missing id.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'mDeviceView' and method 'onClicked'");
    // castView throws if the found view has the wrong type; the first six ids are cast to TextView
    // and the next three to ImageView.
    target.mDeviceView = Utils.castView(view, R.id.tv_device, "field 'mDeviceView'", TextView.class);
    deviceClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, then calls doClick. Every view here forwards to the same onClicked, passing the
    // clicked view so the handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mBrandView' and method 'onClicked'");
    target.mBrandView = Utils.castView(view, R.id.tv_brand, "field 'mBrandView'", TextView.class);
    brandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTypeView' and method 'onClicked'");
    target.mTypeView = Utils.castView(view, R.id.tv_type, "field 'mTypeView'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_by_device, "field 'mTypeByDeviceView' and method 'onClicked'");
    target.mTypeByDeviceView = Utils.castView(view, R.id.tv_type_by_device, "field 'mTypeByDeviceView'", TextView.class);
    typeByDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'mMarkView' and method 'onClicked'");
    target.mMarkView = Utils.castView(view, R.id.tv_mark, "field 'mMarkView'", TextView.class);
    markClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mOtherView' and method 'onClicked'");
    target.mOtherView = Utils.castView(view, R.id.tv_other, "field 'mOtherView'", TextView.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'mFrontView' and method 'onClicked'");
    target.mFrontView = Utils.castView(view, R.id.iv_front, "field 'mFrontView'", ImageView.class);
    frontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onClicked'");
    target.mBackView = Utils.castView(view, R.id.iv_back, "field 'mBackView'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device_type, "field 'mDeviceTypeImageView' and method 'onClicked'");
    target.mDeviceTypeImageView = Utils.castView(view, R.id.iv_device_type, "field 'mDeviceTypeImageView'", ImageView.class);
    deviceTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Only a click route is bound here; the description names no field, so nothing is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClicked'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every listener, so none of these views still
   * calls into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RCGatherToolPreActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // instead of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceView = null;
    target.mBrandView = null;
    target.mTypeView = null;
    target.mTypeByDeviceView = null;
    target.mMarkView = null;
    target.mOtherView = null;
    target.mFrontView = null;
    target.mBackView = null;
    target.mDeviceTypeImageView = null;

    // Setting the listener to null removes the anonymous listener that holds the activity; the
    // view reference is then dropped.
    deviceClickView.setOnClickListener(null);
    deviceClickView = null;
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    typeByDeviceClickView.setOnClickListener(null);
    typeByDeviceClickView = null;
    markClickView.setOnClickListener(null);
    markClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    frontClickView.setOnClickListener(null);
    frontClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    deviceTypeClickView.setOnClickListener(null);
    deviceTypeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}

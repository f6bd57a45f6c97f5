/*
 * Connects TYAirConditionerControlActivity to its layout: it fills the activity's four view
 * fields, points eleven clickable views at the activity's single onClick, and undoes all of this
 * in unbind. The constructor must run after the content view has been set, since every lookup
 * searches the view tree under source. unbind can run only once.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TYAirConditionerControlActivity_ViewBinding implements Unbinder {
  private TYAirConditionerControlActivity target;

  private View viewHot;

  private View viewPower;

  private View viewMinus;

  private View viewAdd;

  private View viewCold;

  private View viewRightLeft;

  private View viewTopBottom;

  private View viewAirVolume;

  private View viewModel;

  private View viewTiming;

  private View viewSleep;

  @UiThread
  public TYAirConditionerControlActivity_ViewBinding(TYAirConditionerControlActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYAirConditionerControlActivity_ViewBinding(final TYAirConditionerControlActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of the wrong type; the
    // quoted field name is used in that error message.
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.iv_top_model, "field 'mModeView'", ImageView.class);
    target.mTempratureView = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'mTempratureView'", TextView.class);
    target.mSlidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingLayout'", SlidingUpPanelLayout.class);
    target.mBottomArrow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_arrow, "field 'mBottomArrow'", ImageView.class);
    // Each listener is kept in a field so that unbind can detach it. DebouncingOnClickListener
    // drops rapid repeat clicks before passing the view on to target.onClick, which picks the
    // action by the view's id.
    view = Utils.findRequiredView(source, R.id.iv_hot, "method 'onClick'");
    viewHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
    viewPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cold, "method 'onClick'");
    viewCold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_left, "method 'onClick'");
    viewRightLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_bottom, "method 'onClick'");
    viewTopBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_air_volume, "method 'onClick'");
    viewAirVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_model, "method 'onClick'");
    viewModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timing, "method 'onClick'");
    viewTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sleep, "method 'onClick'");
    viewSleep = view;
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
    TYAirConditionerControlActivity target = this.target;
    // The target is null after a first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the binding no longer points to the activity.
    this.target = null;

    target.mModeView = null;
    target.mTempratureView = null;
    target.mSlidingLayout = null;
    target.mBottomArrow = null;

    // Removing each listener drops the anonymous class's reference to the activity, and then the
    // view reference is nulled.
    viewHot.setOnClickListener(null);
    viewHot = null;
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewCold.setOnClickListener(null);
    viewCold = null;
    viewRightLeft.setOnClickListener(null);
    viewRightLeft = null;
    viewTopBottom.setOnClickListener(null);
    viewTopBottom = null;
    viewAirVolume.setOnClickListener(null);
    viewAirVolume = null;
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewTiming.setOnClickListener(null);
    viewTiming = null;
    viewSleep.setOnClickListener(null);
    viewSleep = null;
  }
}

/*
 * Wires the timing-task screen's views to the activity through ButterKnife. The constructor looks
 * up each required view by id inside a root view and stores it in the activity's fields. Clicks on
 * tvLeft, tvRight, llRepeat and llStart all go to the activity's single onClick. unbind reverses
 * this by clearing the activity's fields and detaching the four click listeners, and only the
 * first call per binding succeeds.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TimingTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private TimingTaskActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on; the three
   * view fields below serve the same purpose.
   */
  private View viewTvLeft;

  private View viewTvRight;

  private View viewLlRepeat;

  private View viewLlStart;

  @UiThread
  public TimingTaskActivity_ViewBinding(TimingTaskActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingTaskActivity_ViewBinding(final TimingTaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tvLeft is absent; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener drops rapid repeated clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    // llRepeat and llStart are bound only for their clicks; the activity gets no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.llRepeat, "method 'onClick'");
    viewLlRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStart, "method 'onClick'");
    viewLlStart = view;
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
    TimingTaskActivity target = this.target;
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvBaseTitle = null;
    target.tvRight = null;
    target.diver = null;
    target.tvRepeat = null;
    target.tvStartTime = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlRepeat.setOnClickListener(null);
    viewLlRepeat = null;
    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
  }
}

/*
 * Connects TempHumidityMoreActivity's annotated fields to views found under a root view, and
 * attaches a debouncing click listener to six of them that forwards to target.onClick. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails otherwise. It keeps its own references to the clickable views so that unbind can
 * detach their listeners after it has nulled the activity's fields. unbind can succeed only once
 * per instance.
 */
package com.melteren.watermeter.family.device.activity.product.tempHumidity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class TempHumidityMoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its nullness to detect a second call.
   */
  private TempHumidityMoreActivity target;

  /**
   * These six references exist only so unbind can remove listeners; they mirror the target fields
   * that unbind clears first.
   */
  private View viewTvSmart;

  private View viewTvHistory;

  private View viewTvCommon;

  private View viewRlNotify;

  private View viewTvShow;

  private View viewTvSetting;

  @UiThread
  public TempHumidityMoreActivity_ViewBinding(TempHumidityMoreActivity target) {
    // Searching from the window's decor view covers the whole window, including the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHumidityMoreActivity_ViewBinding(final TempHumidityMoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted string
    // names the field in that error.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // Found untyped first because the same view both fills the field, via castView, and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tvSmart, "field 'tvSmart' and method 'onClick'");
    target.tvSmart = Utils.castView(view, R.id.tvSmart, "field 'tvSmart'", TextView.class);
    viewTvSmart = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, then forwards the view to onClick, which chooses the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommon, "field 'tvCommon' and method 'onClick'");
    target.tvCommon = Utils.castView(view, R.id.tvCommon, "field 'tvCommon'", TextView.class);
    viewTvCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvNotify and swBtn are bound as fields only, so neither gets a listener and toggling the
    // switch never reaches onClick.
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
    target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rlNotify, "field 'rlNotify' and method 'onClick'");
    target.rlNotify = Utils.castView(view, R.id.rlNotify, "field 'rlNotify'", RelativeLayout.class);
    viewRlNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onClick'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", TextView.class);
    viewTvShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = Utils.castView(view, R.id.tvSetting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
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
    TempHumidityMoreActivity target = this.target;
    // A second unbind, or an unbind after a failed one, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a partly finished unbind leaves the instance marked
    // as released.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.imgLeft = null;
    target.tvLeft = null;
    target.baseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.tvSmart = null;
    target.tvHistory = null;
    target.tvCommon = null;
    target.tvNotify = null;
    target.swBtn = null;
    target.rlNotify = null;
    target.tvShow = null;
    target.tvSetting = null;

    // Each anonymous listener captures the final target, so removing them stops the views from
    // keeping the activity reachable.
    viewTvSmart.setOnClickListener(null);
    viewTvSmart = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
    viewTvCommon.setOnClickListener(null);
    viewTvCommon = null;
    viewRlNotify.setOnClickListener(null);
    viewRlNotify = null;
    viewTvShow.setOnClickListener(null);
    viewTvShow = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
  }
}

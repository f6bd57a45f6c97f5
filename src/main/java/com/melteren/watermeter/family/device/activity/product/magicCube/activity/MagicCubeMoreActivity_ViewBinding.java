/*
 * Binds MagicCubeMoreActivity's three TextView fields, sends clicks on all three to its onClick,
 * and releases them in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. The three private view fields mirror the target's fields,
 * so unbind can still detach the listeners after the target's references are cleared.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagicCubeMoreActivity_ViewBinding implements Unbinder {
  private MagicCubeMoreActivity target;

  private View viewTvSmart;

  private View viewTvAction;

  private View viewTvCommonSetting;

  @UiThread
  public MagicCubeMoreActivity_ViewBinding(MagicCubeMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicCubeMoreActivity_ViewBinding(final MagicCubeMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field and method in the message. castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvSmart, "field 'tvSmart' and method 'onClick'");
    target.tvSmart = Utils.castView(view, R.id.tvSmart, "field 'tvSmart'", TextView.class);
    viewTvSmart = view;
    // All three listeners pass the clicked view, so onClick tells them apart by view id. The
    // debouncing base drops a click that arrives before its own posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    viewTvAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommonSetting, "field 'tvCommonSetting' and method 'onClick'");
    target.tvCommonSetting = Utils.castView(view, R.id.tvCommonSetting, "field 'tvCommonSetting'", TextView.class);
    viewTvCommonSetting = view;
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
    MagicCubeMoreActivity target = this.target;
    // Calling unbind twice throws here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmart = null;
    target.tvAction = null;
    target.tvCommonSetting = null;

    // Clearing the listeners drops the references that the views' anonymous listeners hold to the
    // activity.
    viewTvSmart.setOnClickListener(null);
    viewTvSmart = null;
    viewTvAction.setOnClickListener(null);
    viewTvAction = null;
    viewTvCommonSetting.setOnClickListener(null);
    viewTvCommonSetting = null;
  }
}

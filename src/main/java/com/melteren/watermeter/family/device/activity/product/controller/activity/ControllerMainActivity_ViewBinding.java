/*
 * Binds ControllerMainActivity's fields to views found under the decor view or a given root
 * through ButterKnife. It gives seven of those views a debounced click listener that forwards to
 * the activity's onClick. The clickable views are kept in their own fields because four of them
 * are not stored on the activity, and unbind needs all seven to detach the listeners.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ControllerMainActivity_ViewBinding implements Unbinder {
  private ControllerMainActivity target;

  private View imgOpenView;
  private View imgCloseView;
  private View leftLayoutView;
  private View addDeviceView;
  private View rightView;
  private View refreshView;
  private View locationView;

  @UiThread
  public ControllerMainActivity_ViewBinding(ControllerMainActivity target) {
    // Uses the activity's decor view as the search root, so every bound id must be in the window's
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControllerMainActivity_ViewBinding(final ControllerMainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDisplayContent = Utils.findRequiredViewAsType(source, R.id.tv_displayContent, "field 'tvDisplayContent'", TextView.class);
    // Each required lookup throws when the id is missing or the view has the wrong type, naming
    // the field or method from its description text. Views that are both a field and a click
    // target are found once, cast into the field, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onClick'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    // DebouncingOnClickListener ignores a further click that arrives before its re-enable runs on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = Utils.castView(view, R.id.ll_home, "field 'leftLayout'", LinearLayout.class);
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four ids only receive clicks; their views are stored here solely so unbind can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.imgAddDevice, "method 'onClick'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControllerMainActivity target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.baseTitle = null;
    target.tvId = null;
    target.tvState = null;
    target.tvDisplayContent = null;
    target.imgOpen = null;
    target.imgClose = null;
    target.rv = null;
    target.leftLayout = null;

    // Listeners are removed because each one holds the activity; clearing the fields alone would
    // leave the views referencing it.
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}

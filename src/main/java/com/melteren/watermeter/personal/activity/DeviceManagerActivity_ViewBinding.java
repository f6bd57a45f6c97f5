/*
 * Wires DeviceManagerActivity's views, click handlers and two pixel dimensions from its layout,
 * and detaches them in unbind. The back image is both a field and a click source, while imgRight
 * only receives a listener and has no field. unbind clears the view fields and both listeners but
 * leaves the dimension ints, and it throws if called twice.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View imgLeftView;

  private View imgRightView;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llRoot'", LinearLayout.class);
    // Bound only for its click. The activity has no imgRight field.
    view = Utils.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Dimensions are read through the source view's context. getDimensionPixelSize rounds to whole
    // pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.popWidth = res.getDimensionPixelSize(R.dimen.popWidth);
    target.popHeight = res.getDimensionPixelSize(R.dimen.popHeight);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.baseTitle = null;
    target.myRecyclerView = null;
    target.tvRight = null;
    target.llRoot = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}

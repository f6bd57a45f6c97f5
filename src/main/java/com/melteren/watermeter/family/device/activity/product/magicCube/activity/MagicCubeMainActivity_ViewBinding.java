/*
 * Connects MagicCubeMainActivity's @BindView fields and its @OnClick method to views in a layout,
 * and undoes that in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. Each required lookup throws if its id is missing or
 * the view has the wrong type, and the quoted text names the field in the message.
 */
package com.melteren.watermeter.family.device.activity.product.magicCube.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MagicCubeMainActivity_ViewBinding implements Unbinder {
  private MagicCubeMainActivity target;

  private View viewImgRight;

  @UiThread
  public MagicCubeMainActivity_ViewBinding(MagicCubeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagicCubeMainActivity_ViewBinding(final MagicCubeMainActivity target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rbSmart = Utils.findRequiredViewAsType(source, R.id.rbSmart, "field 'rbSmart'", RadioButton.class);
    target.rbLog = Utils.findRequiredViewAsType(source, R.id.rbLog, "field 'rbLog'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    // Kept separately because unbind nulls target.imgRight but still needs this view to remove its
    // click listener.
    viewImgRight = view;
    // The debouncing listener drops any click that arrives before a runnable it posts to the view
    // has run.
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
    MagicCubeMainActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.rbSmart = null;
    target.rbLog = null;
    target.viewPager = null;
    target.imgRight = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}

/*
 * Butter Knife binding for the download confirmation screen: it fills three text views and the OK
 * button from the layout, routes OK clicks to onViewClicked, and unbind undoes both.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCDownloadDeviceDatasActivity_ViewBinding implements Unbinder {
  private RCDownloadDeviceDatasActivity target;

  private View okButtonView;

  @UiThread
  public RCDownloadDeviceDatasActivity_ViewBinding(RCDownloadDeviceDatasActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RCDownloadDeviceDatasActivity_ViewBinding(final RCDownloadDeviceDatasActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'mTvBrandTitle'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // The OK view serves both the field and the click method, so it is looked up once and kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onViewClicked'");
    target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RCDownloadDeviceDatasActivity target = this.target;
    // Throws on a second unbind rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBrandTitle = null;
    target.mTvBrand = null;
    target.mTvType = null;
    target.mOkButton = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}

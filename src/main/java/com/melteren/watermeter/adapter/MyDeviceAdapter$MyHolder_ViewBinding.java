/*
 * Fills and later clears the four view fields of a MyDeviceAdapter.MyHolder, which the holder
 * reaches through its ButterKnife.bind call. Each id is looked up under the row's root view and
 * cast to the field's type, and unbind releases the fields once.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MyDeviceAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyDeviceAdapter.MyHolder target;

  @UiThread
  public MyDeviceAdapter$MyHolder_ViewBinding(MyDeviceAdapter.MyHolder target, View source) {
    this.target = target;

    // pop_item must be a LinearLayout and img_user an ImageView in the inflated row, or this
    // lookup throws with the quoted field name.
    target.pop_item = Utils.findRequiredViewAsType(source, R.id.pop_item, "field 'pop_item'", LinearLayout.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceAdapter.MyHolder target = this.target;
    // A repeated unbind throws here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pop_item = null;
    target.imgUser = null;
    target.tvMeterName = null;
    target.tvItemDelete = null;
  }
}

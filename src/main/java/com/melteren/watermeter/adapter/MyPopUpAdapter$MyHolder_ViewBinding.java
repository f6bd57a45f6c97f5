/*
 * Fills and later clears the four view fields of a MyPopUpAdapter.MyHolder, which the holder
 * reaches through its ButterKnife.bind call. Each id is looked up under the row's root view and
 * cast, and unbind releases the fields once.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class MyPopUpAdapter$MyHolder_ViewBinding implements Unbinder {
  private MyPopUpAdapter.MyHolder target;

  @UiThread
  public MyPopUpAdapter$MyHolder_ViewBinding(MyPopUpAdapter.MyHolder target, View source) {
    this.target = target;

    // img_user must be a CircleImageView and pop_item a RelativeLayout in the row layout; a
    // missing id or a view of another type throws with the quoted field name.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvMeterName = Utils.findRequiredViewAsType(source, R.id.tv_meterName, "field 'tvMeterName'", TextView.class);
    target.popItem = Utils.findRequiredViewAsType(source, R.id.pop_item, "field 'popItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPopUpAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw here.
    this.target = null;

    target.imgUser = null;
    target.imgSelect = null;
    target.tvMeterName = null;
    target.popItem = null;
  }
}

/*
 * Looks up and assigns the five view fields of a SocketTimingAdapter.MyHolder from its item view,
 * using Butterknife's required lookups. These fail when an id is missing or, for the typed
 * lookups, when the view has another type. unbind releases the references by nulling the fields
 * and the stored target.
 */
package com.melteren.watermeter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class SocketTimingAdapter$MyHolder_ViewBinding implements Unbinder {
  private SocketTimingAdapter.MyHolder target;

  @UiThread
  public SocketTimingAdapter$MyHolder_ViewBinding(SocketTimingAdapter.MyHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tv_itemDelete, "field 'tvItemDelete'", TextView.class);
    target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketTimingAdapter.MyHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.tvTime = null;
    target.tvWord = null;
    target.tvItemDelete = null;
    target.swBtn = null;
  }
}

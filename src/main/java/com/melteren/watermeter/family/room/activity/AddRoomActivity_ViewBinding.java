/*
 * Binds AddRoomActivity's views by id and sends clicks on four of them to its onClick. The
 * constructor sets the activity's fields and listeners; unbind clears them all and can run only
 * once.
 */
package com.melteren.watermeter.family.room.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddRoomActivity_ViewBinding implements Unbinder {
  private AddRoomActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View tvLeftView;

  private View tvRightView;

  private View tvRoomNameView;

  private View imgRoomPicView;

  @UiThread
  public AddRoomActivity_ViewBinding(AddRoomActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRoomActivity_ViewBinding(final AddRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks until a reset posted after the
    // first click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are only looked up and cast.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRoomName, "field 'tvRoomName' and method 'onClick'");
    target.tvRoomName = Utils.castView(view, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    tvRoomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRoomPic, "field 'imgRoomPic' and method 'onClick'");
    target.imgRoomPic = Utils.castView(view, R.id.imgRoomPic, "field 'imgRoomPic'", ImageView.class);
    imgRoomPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRoomActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.baseTitle = null;
    target.tvRight = null;
    target.tvRoomName = null;
    target.imgRoomPic = null;
    target.tvSelectNum = null;
    target.tvFamilyName = null;
    target.rvDeviceList = null;

    // Removing the listeners drops their references to the activity, so it is no longer held
    // through these views.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvRoomNameView.setOnClickListener(null);
    tvRoomNameView = null;
    imgRoomPicView.setOnClickListener(null);
    imgRoomPicView = null;
  }
}

/*
 * Binds the add-device screen's views to AddSmartDeviceActivity fields and routes clicks on four
 * of them to the activity's onClick. The constructor finds each view under the given root, casts
 * it to the field's type and stores it in the activity. For the four clickable views (left and
 * right title text, device name, device picture) it also keeps the view in a field of its own and
 * attaches a debouncing listener. unbind must follow construction and may run only once: it clears
 * the activity's fields, detaches the four listeners and drops the kept views.
 */
package com.melteren.watermeter.family.device.activity;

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

public class AddSmartDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind call is detected and rejected.
   */
  private AddSmartDeviceActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own tvLeft field is
   * cleared separately.
   */
  private View tvLeftView;

  private View tvRightView;

  private View tvDeviceNameView;

  private View imgDevicePicView;

  @UiThread
  public AddSmartDeviceActivity_ViewBinding(AddSmartDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSmartDeviceActivity_ViewBinding(final AddSmartDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The description string is the text ButterKnife puts in its exception when the id is missing
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debouncing drops a repeat click that arrives before the previous one has finished
    // dispatching. Every listener here forwards to the same onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeviceName, "field 'tvDeviceName' and method 'onClick'");
    target.tvDeviceName = Utils.castView(view, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    tvDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDevicePic, "field 'imgDevicePic' and method 'onClick'");
    target.imgDevicePic = Utils.castView(view, R.id.imgDevicePic, "field 'imgDevicePic'", ImageView.class);
    imgDevicePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSmartDeviceActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.baseTitle = null;
    target.imgRight = null;
    target.tvRight = null;
    target.tvDeviceName = null;
    target.tv = null;
    target.imgDevicePic = null;
    target.tvSelectNum = null;
    target.tvFamilyName = null;
    target.rvRoomList = null;

    // Each listener captures the activity, so it is removed to stop the views from holding the
    // activity after unbind.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDeviceNameView.setOnClickListener(null);
    tvDeviceNameView = null;
    imgDevicePicView.setOnClickListener(null);
    imgDevicePicView = null;
  }
}

/*
 * Connects the fragment's layout views to its fields and routes taps on seven of them to one
 * onClick method on the fragment. Each required view is found by id under the source view, and a
 * missing or wrongly typed view fails with the quoted description. Every clickable view is
 * remembered privately so that unbind can later null the fragment's fields and remove each
 * listener. unbind works once only; a repeated call throws IllegalStateException.
 */
package com.melteren.watermeter.intelligence;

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
import com.melteren.watermeter.customView.ImageViewPlus;

public class IntelligenceFragment_ViewBinding implements Unbinder {
  private IntelligenceFragment target;

  /**
   * One field per view that receives a listener; unbind uses them to detach the listeners, because
   * two of these views have no fragment field.
   */
  private View addDeviceView;

  private View msgView;

  private View wholeView;

  private View addRoomView;

  private View modeView;

  private View homeNameView;

  private View scanView;

  @UiThread
  public IntelligenceFragment_ViewBinding(final IntelligenceFragment target, View source) {
    this.target = target;

    View view;
    // imgAddDevice is both a fragment field and a click target, so its description names both and
    // the view is cast before being stored.
    view = Utils.findRequiredView(source, R.id.imgAddDevice, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = Utils.castView(view, R.id.imgAddDevice, "field 'imgAdd'", ImageView.class);
    addDeviceView = view;
    // All seven listeners forward to the same target.onClick, which must branch on the id of the
    // tapped view; debouncing suppresses quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here to llRoot are display-only; only imgAdvert is cast to the custom
    // ImageViewPlus type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCommonDevice = Utils.findRequiredViewAsType(source, R.id.rvCommonDevice, "field 'rvCommonDevice'", RecyclerView.class);
    target.rvRoomDevice = Utils.findRequiredViewAsType(source, R.id.rvRoomDevice, "field 'rvRoomDevice'", RecyclerView.class);
    target.rvRoomList = Utils.findRequiredViewAsType(source, R.id.rvRoomList, "field 'rvRoomList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgWhole, "field 'imgWhole' and method 'onClick'");
    target.imgWhole = Utils.castView(view, R.id.imgWhole, "field 'imgWhole'", ImageView.class);
    wholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAddRoom, "field 'imgAddRoom' and method 'onClick'");
    target.imgAddRoom = Utils.castView(view, R.id.imgAddRoom, "field 'imgAddRoom'", ImageView.class);
    addRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgAdvert = Utils.findRequiredViewAsType(source, R.id.imgAdvert, "field 'imgAdvert'", ImageViewPlus.class);
    view = Utils.findRequiredView(source, R.id.imgMode, "field 'imgMode' and method 'onClick'");
    target.imgMode = Utils.castView(view, R.id.imgMode, "field 'imgMode'", ImageView.class);
    modeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    // The home name text is itself tappable, so it goes through the same find, cast, remember and
    // listen sequence as the image buttons.
    view = Utils.findRequiredView(source, R.id.tvHomeName, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tvHomeName, "field 'tvHomeName'", TextView.class);
    homeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llRoomDevice = Utils.findRequiredViewAsType(source, R.id.llRoomDevice, "field 'llRoomDevice'", LinearLayout.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvRoomDeviceNum = Utils.findRequiredViewAsType(source, R.id.tvRoomDeviceNum, "field 'tvRoomDeviceNum'", TextView.class);
    target.llDeviceNotFound = Utils.findRequiredViewAsType(source, R.id.llDeviceNotFound, "field 'llDeviceNotFound'", LinearLayout.class);
    // imgScan gets only a listener and no fragment field, so the private scanView field is the
    // only reference that lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.imgScan, "method 'onClick'");
    scanView = view;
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
    IntelligenceFragment target = this.target;
    // this.target doubles as the already-unbound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The sixteen fields assigned in the constructor are cleared so the fragment no longer
    // references destroyed views.
    target.imgAdd = null;
    target.imgMsg = null;
    target.toolbar = null;
    target.rvCommonDevice = null;
    target.rvRoomDevice = null;
    target.rvRoomList = null;
    target.imgWhole = null;
    target.imgAddRoom = null;
    target.imgAdvert = null;
    target.imgMode = null;
    target.llRoot = null;
    target.tvHomeName = null;
    target.llRoomDevice = null;
    target.tvRoomName = null;
    target.tvRoomDeviceNum = null;
    target.llDeviceNotFound = null;

    // Listeners hold the fragment through target, so each is set to null before its view reference
    // is dropped.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    wholeView.setOnClickListener(null);
    wholeView = null;
    addRoomView.setOnClickListener(null);
    addRoomView = null;
    modeView.setOnClickListener(null);
    modeView = null;
    homeNameView.setOnClickListener(null);
    homeNameView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}

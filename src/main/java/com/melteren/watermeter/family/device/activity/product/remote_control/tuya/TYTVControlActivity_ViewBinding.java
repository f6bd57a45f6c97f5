/*
 * Connects the round menu control and mute checkbox of TYTVControlActivity to the layout. Taps on
 * seven views (the power, xinhao, menu, back, home, add and minus ids) all go to the activity's
 * single onClick, which receives the clicked view. Each listener is debounced, so rapid repeat
 * taps are dropped. Each clickable view is kept in its own field so that unbind can detach its
 * listener.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.RoundMenuView;

public class TYTVControlActivity_ViewBinding implements Unbinder {
  private TYTVControlActivity target;

  private View viewPower;

  private View viewXinhao;

  private View viewMenu;

  private View viewBack;

  private View viewHome;

  private View viewAdd;

  private View viewMinus;

  @UiThread
  public TYTVControlActivity_ViewBinding(TYTVControlActivity target) {
    // Without a root, lookups run under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TYTVControlActivity_ViewBinding(final TYTVControlActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has another type; the description
    // string names the field or method in that error.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.menu_round, "field 'roundMenuView'", RoundMenuView.class);
    target.mMuteView = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mMuteView'", CheckBox.class);
    // The same local is reused for every clickable view, and each listener passes the tapped view
    // to onClick so the activity can tell the views apart.
    view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
    viewPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xinhao, "method 'onClick'");
    viewXinhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
    viewMinus = view;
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
    TYTVControlActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundMenuView = null;
    target.mMuteView = null;

    // Listeners are detached before their fields are dropped, so the views no longer call into the
    // activity after unbind.
    viewPower.setOnClickListener(null);
    viewPower = null;
    viewXinhao.setOnClickListener(null);
    viewXinhao = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
  }
}

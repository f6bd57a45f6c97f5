/*
 * Connects PersonalFragment to its inflated layout in the ButterKnife style. The constructor looks
 * up every annotated view, casts it, stores it in the fragment's field and attaches click
 * listeners that forward to onClick. Each clickable view is also kept in a field here, so unbind
 * can detach its listener later. unbind may run once only, and afterwards the fragment's view
 * fields are null.
 */
package com.melteren.watermeter.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PersonalFragment target;

  /**
   * These references are held only so unbind can remove the listeners.
   */
  private View civView;
  private View tvWalletView;
  private View tvDeviceManagerView;
  private View tvFeedbackView;
  private View tvAboutUsView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the given description when the id is missing, so a layout
    // lacking any of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no local reference.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserSignal = Utils.findRequiredViewAsType(source, R.id.tv_userSignal, "field 'tvUserSignal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deviceManager, "field 'tvDeviceManager' and method 'onClick'");
    target.tvDeviceManager = Utils.castView(view, R.id.tv_deviceManager, "field 'tvDeviceManager'", TextView.class);
    tvDeviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutUs, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_aboutUs, "field 'tvAboutUs'", TextView.class);
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Clearing the target first makes a repeated unbind fail fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so any fragment code that runs after unbind finds
    // them empty.
    target.civ = null;
    target.tvUserName = null;
    target.tvUserSignal = null;
    target.tvWallet = null;
    target.tvDeviceManager = null;
    target.tvFeedback = null;
    target.tvAboutUs = null;
    target.baseTitle = null;
    target.toolbar = null;

    // Removing each listener drops the view's reference back to the fragment through the
    // forwarding click handler.
    civView.setOnClickListener(null);
    civView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvDeviceManagerView.setOnClickListener(null);
    tvDeviceManagerView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
  }
}

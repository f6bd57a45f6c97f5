/*
 * Connects the views of a ManagerFragment's layout to the fragment's fields and routes taps on six
 * text views to the fragment's single onClick method, then undoes all of it in unbind. The
 * constructor looks up each required view in the given source view by id and casts it into the
 * fragment field. For the clickable views it also keeps a private reference, so their listeners
 * can be removed later. unbind is meant to follow the constructor exactly once, because a second
 * call throws.
 */
package com.melteren.watermeter.manager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ManagerFragment_ViewBinding implements Unbinder {
  private ManagerFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the click listener after the
   * fragment's fields are nulled.
   */
  private View tvOperatorView;

  private View tvReadMeterAutoView;

  private View tvReadMeterManualView;

  private View tvUserView;

  private View tvFeedbackView;

  private View tvAddUserView;

  @UiThread
  public ManagerFragment_ViewBinding(final ManagerFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source, so the layout must contain
    // every id bound here; the description string only feeds that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvOperator, "field 'tvOperator' and method 'onClick'");
    target.tvOperator = Utils.castView(view, R.id.tvOperator, "field 'tvOperator'", TextView.class);
    tvOperatorView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick once. All six views forward to the same onClick,
    // which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReadMeterAuto, "field 'tvReadMeterAuto' and method 'onClick'");
    target.tvReadMeterAuto = Utils.castView(view, R.id.tvReadMeterAuto, "field 'tvReadMeterAuto'", TextView.class);
    tvReadMeterAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReadMeterManual, "field 'tvReadMeterManual' and method 'onClick'");
    target.tvReadMeterManual = Utils.castView(view, R.id.tvReadMeterManual, "field 'tvReadMeterManual'", TextView.class);
    tvReadMeterManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUser, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tvUser, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddUser, "field 'tvAddUser' and method 'onClick'");
    target.tvAddUser = Utils.castView(view, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    tvAddUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvUser and swipeRefresh are bound as fields only; no click handling is attached to them
    // here.
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOperator = null;
    target.tvReadMeterAuto = null;
    target.tvReadMeterManual = null;
    target.tvUser = null;
    target.tvFeedback = null;
    target.tvAddUser = null;
    target.rvUser = null;
    target.swipeRefresh = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so these
    // views no longer call into it after unbind.
    tvOperatorView.setOnClickListener(null);
    tvOperatorView = null;
    tvReadMeterAutoView.setOnClickListener(null);
    tvReadMeterAutoView = null;
    tvReadMeterManualView.setOnClickListener(null);
    tvReadMeterManualView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvAddUserView.setOnClickListener(null);
    tvAddUserView = null;
  }
}

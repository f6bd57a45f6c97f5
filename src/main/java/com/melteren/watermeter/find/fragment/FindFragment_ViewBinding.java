/*
 * Binds FindFragment's toolbar and three text views to views under the supplied root and routes
 * clicks on the three text views to its onClick. Each lookup throws if the view is missing or of
 * the wrong type, so the layout must contain all four ids. The three clickable views are also kept
 * in private fields so that unbind can remove their listeners. unbind clears the fragment's fields
 * first and the listeners after, and a second call throws.
 */
package com.melteren.watermeter.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * These references outlive the fragment fields cleared in unbind, which is why unbind reads the
   * listeners from here.
   */
  private View viewTvCommunity;

  private View viewTvScan;

  private View viewTvSharePile;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar is only looked up and cast, with no listener attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvCommunity, "field 'tvCommunity' and method 'onClick'");
    target.tvCommunity = Utils.castView(view, R.id.tvCommunity, "field 'tvCommunity'", TextView.class);
    viewTvCommunity = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next frame, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tvScan, "field 'tvScan'", TextView.class);
    viewTvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSharePile, "field 'tvSharePile' and method 'onClick'");
    target.tvSharePile = Utils.castView(view, R.id.tvSharePile, "field 'tvSharePile'", TextView.class);
    viewTvSharePile = view;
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
    FindFragment target = this.target;
    // Guards against a second call, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCommunity = null;
    target.tvScan = null;
    target.tvSharePile = null;

    // Removing each listener drops the binding's hold on the fragment through the anonymous
    // listeners.
    viewTvCommunity.setOnClickListener(null);
    viewTvCommunity = null;
    viewTvScan.setOnClickListener(null);
    viewTvScan = null;
    viewTvSharePile.setOnClickListener(null);
    viewTvSharePile = null;
  }
}

/*
 * Attaches WebActivity's title text, WebView and back icon from a view tree and routes icon clicks
 * to its onClick; unbind undoes this once.
 */
package com.melteren.watermeter.life.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewImgLeft;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view, so the lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three ids.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgLeft, "method 'onClick'");
    viewImgLeft = view;
    // The debouncing listener drops clicks that arrive right after a previous one, so rapid taps
    // call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.mWebView = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}

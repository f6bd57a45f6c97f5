/*
 * Wires AddOperatorActivity's views to their layout ids and routes clicks from ten of them to the
 * activity's onClick. Construction finds each view under a source root and stores it in the
 * matching activity field. For each clickable view, it also keeps the view in a field of its own
 * and attaches a debouncing listener. unbind may run only once: it nulls the activity's fields and
 * uses the kept views to remove every listener it set.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class AddOperatorActivity_ViewBinding implements Unbinder {
  private AddOperatorActivity target;

  /**
   * The clickable views are kept here as well, because unbind clears the activity's fields first
   * and still needs these views to remove the listeners.
   */
  private View tvCancelView;
  private View tvCompleteView;
  private View civView;
  private View tvOperatorNameView;
  private View tvOperatorPwdView;
  private View tvOperatorVerifyView;
  private View tvOperatorPhoneView;
  private View tvOperatorAuthView;
  private View tvOperatorRegionAuthView;
  private View tvOperatorFunctionAuthView;

  @UiThread
  public AddOperatorActivity_ViewBinding(AddOperatorActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOperatorActivity_ViewBinding(final AddOperatorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView yields both the plain View for the listener and the
    // typed TextView for the field. The quoted text names the field and method in any error raised
    // when the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. doClick hands the clicked view to the activity, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, toolbar, image and scroll view have no click method, so they are only looked up and
    // assigned.
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.myToolbar, "field 'myToolbar'", Toolbar.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img, "field 'imgAdd'", ImageView.class);
    // The avatar is cast to CircleImageView, so the layout must use that class for this id.
    view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
    target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
    civView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorName, "field 'tvOperatorName' and method 'onClick'");
    target.tvOperatorName = Utils.castView(view, R.id.tvOperatorName, "field 'tvOperatorName'", TextView.class);
    tvOperatorNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorPwd, "field 'tvOperatorPwd' and method 'onClick'");
    target.tvOperatorPwd = Utils.castView(view, R.id.tvOperatorPwd, "field 'tvOperatorPwd'", TextView.class);
    tvOperatorPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorVerify, "field 'tvOperatorVerify' and method 'onClick'");
    target.tvOperatorVerify = Utils.castView(view, R.id.tvOperatorVerify, "field 'tvOperatorVerify'", TextView.class);
    tvOperatorVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorPhone, "field 'tvOperatorPhone' and method 'onClick'");
    target.tvOperatorPhone = Utils.castView(view, R.id.tvOperatorPhone, "field 'tvOperatorPhone'", TextView.class);
    tvOperatorPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorAuth, "field 'tvOperatorAuth' and method 'onClick'");
    target.tvOperatorAuth = Utils.castView(view, R.id.tvOperatorAuth, "field 'tvOperatorAuth'", TextView.class);
    tvOperatorAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth' and method 'onClick'");
    target.tvOperatorRegionAuth = Utils.castView(view, R.id.tvOperatorRegionAuth, "field 'tvOperatorRegionAuth'", TextView.class);
    tvOperatorRegionAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth' and method 'onClick'");
    target.tvOperatorFunctionAuth = Utils.castView(view, R.id.tvOperatorFunctionAuth, "field 'tvOperatorFunctionAuth'", TextView.class);
    tvOperatorFunctionAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Calling unbind twice throws, because target is nulled before anything else. All fourteen
   * activity view fields are then set back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.baseTitle = null;
    target.tvComplete = null;
    target.myToolbar = null;
    target.imgAdd = null;
    target.civ = null;
    target.tvOperatorName = null;
    target.tvOperatorPwd = null;
    target.tvOperatorVerify = null;
    target.tvOperatorPhone = null;
    target.tvOperatorAuth = null;
    target.tvOperatorRegionAuth = null;
    target.tvOperatorFunctionAuth = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the released activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    civView.setOnClickListener(null);
    civView = null;
    tvOperatorNameView.setOnClickListener(null);
    tvOperatorNameView = null;
    tvOperatorPwdView.setOnClickListener(null);
    tvOperatorPwdView = null;
    tvOperatorVerifyView.setOnClickListener(null);
    tvOperatorVerifyView = null;
    tvOperatorPhoneView.setOnClickListener(null);
    tvOperatorPhoneView = null;
    tvOperatorAuthView.setOnClickListener(null);
    tvOperatorAuthView = null;
    tvOperatorRegionAuthView.setOnClickListener(null);
    tvOperatorRegionAuthView = null;
    tvOperatorFunctionAuthView.setOnClickListener(null);
    tvOperatorFunctionAuthView = null;
  }
}

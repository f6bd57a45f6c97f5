/*
 * Connects MainActivity's annotated fields to views found in its window and wires the add-device,
 * more and back views to the matching activity methods. unbind clears those fields and listeners,
 * and may be called only once.
 */
package com.velravik.video.mainpage.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewAddDev;
  private View viewMore;
  private View viewBack;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.devList = Utils.findRequiredViewAsType(source, R.id.main_dev_list, "field 'devList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvAddDev' and method 'onClickAddDev'");
    target.tvAddDev = Utils.castView(view, R.id.title_right_tv, "field 'tvAddDev'", TextView.class);
    viewAddDev = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDev();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_right, "field 'tvMore' and method 'onClickMore'");
    target.tvMore = Utils.castView(view, R.id.img_titlebar_right, "field 'tvMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The back view has no field; only its listener is set and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devList = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.tvAddDev = null;
    target.tvMore = null;

    // Removing the listeners drops the views' references back to the activity.
    viewAddDev.setOnClickListener(null);
    viewAddDev = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

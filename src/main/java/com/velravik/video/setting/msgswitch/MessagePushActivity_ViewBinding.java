/*
 * Connects MessagePushActivity's view fields and click methods to views found by id, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view.
 * Each required lookup throws when its id is missing, and the description string names the field
 * or method involved. Clicks go through DebouncingOnClickListener, and unbind clears fields and
 * listeners and may run only once.
 */
package com.velravik.video.setting.msgswitch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class MessagePushActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private MessagePushActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;
  private View openLayoutView;
  private View offLayoutView;

  @UiThread
  public MessagePushActivity_ViewBinding(MessagePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePushActivity_ViewBinding(final MessagePushActivity target, View source) {
    this.target = target;

    View view;
    // img_titlebar_left is both the imgTitleBack field and the back-click target, so it is found
    // once, then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleBack' and method 'onClickTitleBack'");
    target.imgTitleBack = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    // These views carry no click handler, so lookup and cast happen in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_openselect, "field 'imgOpen'", ImageView.class);
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_offselect, "field 'imgOff'", ImageView.class);
    // openLayout and offLayout are looked up only for their clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.openLayout, "method 'onClickOpen'");
    openLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.offLayout, "method 'onClickOff'");
    offLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePushActivity target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgOpen = null;
    target.imgOff = null;

    // Removing the listeners stops the views from calling the activity after unbind.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    openLayoutView.setOnClickListener(null);
    openLayoutView = null;
    offLayoutView.setOnClickListener(null);
    offLayoutView = null;
  }
}

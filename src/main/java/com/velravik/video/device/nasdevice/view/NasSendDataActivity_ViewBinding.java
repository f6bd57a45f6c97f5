/*
 * Wires the views and click handlers of NasSendDataActivity and tears them down again. The
 * constructor finds each view by id under the given root, stores the button and title into the
 * activity's fields, and attaches debouncing click listeners that call the activity's handlers.
 * unbind clears those fields and listeners and may run only once.
 */
package com.velravik.video.device.nasdevice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class NasSendDataActivity_ViewBinding implements Unbinder {
  private NasSendDataActivity target;

  private View btnSendDataView;
  private View leftTitleView;

  @UiThread
  public NasSendDataActivity_ViewBinding(NasSendDataActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NasSendDataActivity_ViewBinding(final NasSendDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_senddata, "field 'btnSendData' and method 'OnclickSendData'");
    target.btnSendData = Utils.castView(view, R.id.btn_senddata, "field 'btnSendData'", Button.class);
    btnSendDataView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not send
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickSendData();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickFinish'");
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NasSendDataActivity target = this.target;
    // target is set to null just below, so a second unbind fails here instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendData = null;
    target.tvTitle = null;

    btnSendDataView.setOnClickListener(null);
    btnSendDataView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
  }
}

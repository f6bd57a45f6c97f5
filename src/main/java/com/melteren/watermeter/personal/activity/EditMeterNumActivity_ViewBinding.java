/*
 * Connects EditMeterNumActivity to its layout. It finds the text field and both buttons by id,
 * stores them in the activity's fields, and sends clicks on either button to the activity's
 * onClick. unbind reverses this and may run only once.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class EditMeterNumActivity_ViewBinding implements Unbinder {
  private EditMeterNumActivity target;

  private View viewBtnComplete;

  private View viewBtnScan;

  @UiThread
  public EditMeterNumActivity_ViewBinding(EditMeterNumActivity target) {
    // With no explicit root, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMeterNumActivity_ViewBinding(final EditMeterNumActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an EditText. The quoted description names the field in
    // the error message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables it, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btnScan, "field 'btnScan'", Button.class);
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMeterNumActivity target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnComplete = null;
    target.btnScan = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}

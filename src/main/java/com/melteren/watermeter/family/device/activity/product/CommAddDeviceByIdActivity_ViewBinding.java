/*
 * Connects CommAddDeviceByIdActivity to its layout. The constructor finds the text field and Next
 * button in the given view tree, stores them in the activity's fields and routes button clicks to
 * its onClick, and unbind undoes all of it.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class CommAddDeviceByIdActivity_ViewBinding implements Unbinder {
  private CommAddDeviceByIdActivity target;

  private View btnNextView;

  @UiThread
  public CommAddDeviceByIdActivity_ViewBinding(CommAddDeviceByIdActivity target) {
    // Searches the window's decor view, so binding must follow setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommAddDeviceByIdActivity_ViewBinding(final CommAddDeviceByIdActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the next
    // screen twice.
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
    CommAddDeviceByIdActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

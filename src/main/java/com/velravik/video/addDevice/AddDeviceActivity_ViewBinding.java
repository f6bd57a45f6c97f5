/*
 * Binds the annotated fields and click methods of AddDeviceActivity to views in its layout, and
 * undoes this in unbind. The constructor looks up each view by id, requires it to exist with the
 * expected type, and installs debounced click listeners that call onClickAddDev and onClickBack.
 * The two clicked views are kept in fields so that unbind can remove their listeners. unbind also
 * nulls the view fields of the activity and may run only once.
 */
package com.velravik.video.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.danaleplusdemo.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View view2131624106;

  private View view2131624464;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the decor view of the window as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.edtDevAlias = Utils.findRequiredViewAsType(source, R.id.edt_dev_alias, "field 'edtDevAlias'", EditText.class);
    target.edtDevId = Utils.findRequiredViewAsType(source, R.id.edt_dev_id, "field 'edtDevId'", EditText.class);
    // The add button is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_check_add_device, "field 'btnAdd' and method 'onClickAddDev'");
    target.btnAdd = Utils.castView(view, R.id.btn_check_add_device, "field 'btnAdd'", Button.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDev();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131624464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtDevAlias = null;
    target.edtDevId = null;
    target.btnAdd = null;

    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624464.setOnClickListener(null);
    view2131624464 = null;
  }
}

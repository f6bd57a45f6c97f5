/*
 * Wires AddControllerActivity's bound fields and its click handler to views in a layout. The
 * constructor finds each required view under the source root, casts it to the field's type and
 * assigns it to the activity. The scan icon and the save button each get a debounced listener that
 * forwards to the activity's onClick. unbind clears all of this and may run only once.
 */
package com.melteren.watermeter.family.device.activity.product.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class AddControllerActivity_ViewBinding implements Unbinder {
    private AddControllerActivity target;

    private View scanClickView;
    private View saveClickView;

    @UiThread
    public AddControllerActivity_ViewBinding(AddControllerActivity target) {
        // Uses the window's decor view as the root, so every ID is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddControllerActivity_ViewBinding(final AddControllerActivity target, View source) {
        this.target = target;

        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtID = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edtID'", EditText.class);
        target.edtPass = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPass'", EditText.class);
        // The scan icon is found once and serves both as the scanView field and as the click
        // source kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_scan, "field 'scanView' and method 'onClick'");
        target.scanView = Utils.castView(view, R.id.iv_scan, "field 'scanView'", ImageView.class);
        scanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The save button is not stored on the activity; it is kept here only so unbind can remove
        // its listener.
        saveClickView = Utils.findRequiredView(source, R.id.btnsave, "method 'onClick'");
        saveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddControllerActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
        target.edtID = null;
        target.edtPass = null;
        target.scanView = null;

        // Removing the listeners drops the references from the views back to the activity.
        scanClickView.setOnClickListener(null);
        scanClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;
    }
}

/*
 * Wires TYNetworkSettingActivity's two text fields and its next button to views in the activity's
 * window, and undoes that wiring in unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class TYNetworkSettingActivity_ViewBinding implements Unbinder {
    private TYNetworkSettingActivity target;

    private View nextButtonView;

    @UiThread
    public TYNetworkSettingActivity_ViewBinding(TYNetworkSettingActivity target) {
        // Uses the window's decor view as the root for every ID lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYNetworkSettingActivity_ViewBinding(final TYNetworkSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mSSIDView = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'mSSIDView'", EditText.class);
        target.mPASSView = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'mPASSView'", EditText.class);
        // The debounced listener forwards the click to startsmartAdd; the button view is kept so
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'startsmartAdd'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startsmartAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TYNetworkSettingActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSSIDView = null;
        target.mPASSView = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}

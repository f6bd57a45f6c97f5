/*
 * Binds SetupQualerixNetworkActivity's views for ButterKnife. The constructor looks up each
 * annotated view under a root view, assigns it to the activity's field, and routes both buttons'
 * clicks to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SetupQualerixNetworkActivity_ViewBinding implements Unbinder {
    private SetupQualerixNetworkActivity target;

    /**
     * Kept so unbind can detach the click listeners after the target's fields have been cleared.
     */
    private View scanButtonView;
    private View startButtonView;

    @UiThread
    public SetupQualerixNetworkActivity_ViewBinding(SetupQualerixNetworkActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetupQualerixNetworkActivity_ViewBinding(final SetupQualerixNetworkActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws, and the quoted string names the field in
        // that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.edtPre = Utils.findRequiredViewAsType(source, R.id.edt_pre, "field 'edtPre'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
        scanButtonView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtSSID = Utils.findRequiredViewAsType(source, R.id.edt_ssid, "field 'edtSSID'", EditText.class);
        target.edtPASS = Utils.findRequiredViewAsType(source, R.id.edt_pass, "field 'edtPASS'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetupQualerixNetworkActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.edtPre = null;
        target.btnScan = null;
        target.edtSSID = null;
        target.edtPASS = null;
        target.btnStart = null;

        scanButtonView.setOnClickListener(null);
        scanButtonView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}

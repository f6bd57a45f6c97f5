/*
 * Connects RCSelectDeviceTypeActivity's rvDeviceList field to the view with id rvDeviceList,
 * looked up from the activity's decor view or a given root, and clears it again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCSelectDeviceTypeActivity_ViewBinding implements Unbinder {
    private RCSelectDeviceTypeActivity target;

    @UiThread
    public RCSelectDeviceTypeActivity_ViewBinding(RCSelectDeviceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCSelectDeviceTypeActivity_ViewBinding(RCSelectDeviceTypeActivity target, View source) {
        this.target = target;

        // The lookup throws if the view is missing or is not a RecyclerView, so the layout must
        // contain it.
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RCSelectDeviceTypeActivity target = this.target;
        // A second unbind call fails here, since target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceList = null;
    }
}

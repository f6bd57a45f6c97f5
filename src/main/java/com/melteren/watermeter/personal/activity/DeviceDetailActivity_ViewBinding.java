/*
 * Binds the device-detail views into fields of DeviceDetailActivity and routes clicks on four of
 * them to its single onClick method, which switches on the view id. Lookups are required, so a
 * missing id or wrong view type fails at bind time. The clickable views are also kept here so that
 * unbind can detach their listeners after it clears the activity's fields.
 */
package com.melteren.watermeter.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
    private DeviceDetailActivity target;

    /**
     * References to the four views that get listeners; unbind uses them to remove the listeners.
     */
    private View civView;
    private View deviceNameView;
    private View addressView;
    private View priceDetailsView;

    @UiThread
    public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        this.target = target;

        View view;
        // The view is found first and cast second, because the same view serves both as a field
        // and as a click source.
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        civView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, and each accepted
        // click is forwarded to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterName, "field 'tvWaterMeterName' and method 'onClick'");
        target.tvWaterMeterName = Utils.castView(view, R.id.tvMeterName, "field 'tvWaterMeterName'", TextView.class);
        deviceNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvWaterMeterAddress' and method 'onClick'");
        target.tvWaterMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvWaterMeterAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvWaterMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvWaterMeterUse'", TextView.class);
        target.tvWaterMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvWaterMeterValveState'", TextView.class);
        target.tvWaterMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvWaterMeterBatteryStatus'", TextView.class);
        target.tvWaterMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvWaterMeterMagneticState'", TextView.class);
        target.tvWaterMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvWaterMeterNum'", TextView.class);
        // The price-details view only gets a click listener and is not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.tvPriceDetails, "method 'onClick'");
        priceDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDetailActivity target = this.target;
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civ = null;
        target.tvWaterMeterName = null;
        target.tvWaterMeterAddress = null;
        target.tvWaterMeterUse = null;
        target.tvWaterMeterValveState = null;
        target.tvWaterMeterBatteryStatus = null;
        target.tvWaterMeterMagneticState = null;
        target.tvWaterMeterNum = null;

        // Removing the listeners drops the anonymous classes' references to the activity held
        // through the final target parameter.
        civView.setOnClickListener(null);
        civView = null;
        deviceNameView.setOnClickListener(null);
        deviceNameView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        priceDetailsView.setOnClickListener(null);
        priceDetailsView = null;
    }
}

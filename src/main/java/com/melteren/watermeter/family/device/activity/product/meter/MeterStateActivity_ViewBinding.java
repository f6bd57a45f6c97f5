/*
 * Binds the three state text views of MeterStateActivity by resource id when constructed and
 * clears them in unbind, keeping the target only so unbind can reach it; a second unbind throws.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MeterStateActivity_ViewBinding implements Unbinder {
    private MeterStateActivity target;


    @UiThread
    public MeterStateActivity_ViewBinding(MeterStateActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeterStateActivity_ViewBinding(MeterStateActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view is not a TextView.
        target.tvMeterValveState = Utils.findRequiredViewAsType(source, R.id.tvMeterValveState, "field 'tvMeterValveState'", TextView.class);
        target.tvMeterBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvMeterBatteryStatus, "field 'tvMeterBatteryStatus'", TextView.class);
        target.tvMeterMagneticState = Utils.findRequiredViewAsType(source, R.id.tvMeterMagneticState, "field 'tvMeterMagneticState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeterStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvMeterValveState = null;
        target.tvMeterBatteryStatus = null;
        target.tvMeterMagneticState = null;
    }
}

/*
 * Connects BeamMyDeviceActivity's layout to its fields for ButterKnife. The constructor finds the
 * device list and the add layout in the given root, assigns both to the activity, and sends
 * debounced clicks on the add layout to onViewClick. unbind reverses this once: it nulls both
 * fields and removes the listener, and a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamMyDeviceActivity_ViewBinding implements Unbinder {
    private BeamMyDeviceActivity target;

    /**
     * Kept only so unbind can remove the click listener that was installed on it.
     */
    private View addLayoutView;

    @UiThread
    public BeamMyDeviceActivity_ViewBinding(BeamMyDeviceActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamMyDeviceActivity_ViewBinding(final BeamMyDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'mAddLayout' and method 'onViewClick'");
        target.mAddLayout = Utils.castView(view, R.id.ll_add, "field 'mAddLayout'", LinearLayout.class);
        addLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BeamMyDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeviceList = null;
        target.mAddLayout = null;

        addLayoutView.setOnClickListener(null);
        addLayoutView = null;
    }
}

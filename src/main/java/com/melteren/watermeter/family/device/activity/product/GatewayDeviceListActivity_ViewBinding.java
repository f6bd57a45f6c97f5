/*
 * Binds the views of a GatewayDeviceListActivity's layout. The constructor finds the sub-device
 * RecyclerView and two clickable views in the given view tree, and sends clicks on both views to
 * the activity's onClick. unbind undoes each of these steps. Construction must come before unbind,
 * and unbind may run only once: a second call finds the target already cleared and throws.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class GatewayDeviceListActivity_ViewBinding implements Unbinder {

    private GatewayDeviceListActivity target;

    private View subDeviceView, rightImageView;

    @UiThread
    public GatewayDeviceListActivity_ViewBinding(GatewayDeviceListActivity target) {
        // The window's decor view is used as the root, so every lookup searches the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayDeviceListActivity_ViewBinding(final GatewayDeviceListActivity target,
                                                 View source) {
        this.target = target;

        target.rvGatewaySub = Utils.findRequiredViewAsType(source, R.id.rvGatewaySub, "field " +
                "'rvGatewaySub'", RecyclerView.class);

        subDeviceView = Utils.findRequiredView(source, R.id.llSubDevice, "method 'onClick'");
        // The listener passes the clicked view to the activity's single onClick handler, so the
        // handler receives whichever of the two views fired.
        subDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });

        rightImageView = Utils.findRequiredView
                (source, R.id.imgRight, "method 'onClick'");
        rightImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_Source) {
                target.onClick(p_Source);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GatewayDeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a repeated unbind fails at the
        // check above.
        this.target = null;

        target.rvGatewaySub = null;

        // Removing the listeners drops the anonymous classes' references to the activity once it
        // is unbound.
        subDeviceView.setOnClickListener(null);
        subDeviceView = null;

        rightImageView.setOnClickListener(null);
        rightImageView = null;
    }

}

/*
 * Puts the layout's iv_big image view into the mImageView field of BeamCustomButtonsTwoActivity,
 * and clears that field again on unbind.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamCustomButtonsTwoActivity_ViewBinding implements Unbinder {
    private BeamCustomButtonsTwoActivity target;

    @UiThread
    public BeamCustomButtonsTwoActivity_ViewBinding(BeamCustomButtonsTwoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamCustomButtonsTwoActivity_ViewBinding(BeamCustomButtonsTwoActivity target, View source) {
        this.target = target;

        // The lookup fails if iv_big is missing or is not an ImageView, and the text names the
        // field being filled.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared first while the activity can still be reached
        // to null its view.
        BeamCustomButtonsTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}

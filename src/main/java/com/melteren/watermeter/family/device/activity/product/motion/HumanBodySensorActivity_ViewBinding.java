/*
 * Binds the activity's top-right image view by id and routes its clicks through a debouncing
 * listener to the activity's onClick; unbind clears the field and removes the listener, and throws
 * if called a second time.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class HumanBodySensorActivity_ViewBinding implements Unbinder {
    private HumanBodySensorActivity target;

    private View viewImgRight;

    @UiThread
    public HumanBodySensorActivity_ViewBinding(HumanBodySensorActivity target) {
        // Lookups start from the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HumanBodySensorActivity_ViewBinding(final HumanBodySensorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        // The raw view is kept in its own field so unbind can still detach the listener after the
        // activity's field has been nulled.
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HumanBodySensorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.imgRight = null;

        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
    }
}

/*
 * Connects the btn_next view of RCAutoMappingVolumeKeyActivity to its onStartConfig handler and
 * removes that link on unbind; no view is stored on the activity itself, only in this binder.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCAutoMappingVolumeKeyActivity_ViewBinding implements Unbinder {
    private RCAutoMappingVolumeKeyActivity target;

    private View btnNextView;

    @UiThread
    public RCAutoMappingVolumeKeyActivity_ViewBinding(RCAutoMappingVolumeKeyActivity target) {
        // Looks up btn_next under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCAutoMappingVolumeKeyActivity_ViewBinding(final RCAutoMappingVolumeKeyActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btn_next; the reference is kept so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onStartConfig'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartConfig(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCAutoMappingVolumeKeyActivity target = this.target;
        // A second call fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener drops the activity reference that the button's listener captured.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}

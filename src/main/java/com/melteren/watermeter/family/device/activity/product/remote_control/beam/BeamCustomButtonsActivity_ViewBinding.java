/*
 * Connects BeamCustomButtonsActivity to its copy and delete controls. The constructor looks up
 * both views and routes their clicks, through debouncing listeners, to the activity's onViewClick;
 * unbind removes the listeners and drops every reference.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BeamCustomButtonsActivity_ViewBinding implements Unbinder {
    private BeamCustomButtonsActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View copyView;
    private View deleteView;

    @UiThread
    public BeamCustomButtonsActivity_ViewBinding(BeamCustomButtonsActivity target) {
        // With no source view given, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeamCustomButtonsActivity_ViewBinding(final BeamCustomButtonsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout lacks this id, and the text names the method that
        // needed it.
        view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClick'");
        copyView = view;
        // Both buttons send the clicked view to one handler, which tells them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: a second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        copyView.setOnClickListener(null);
        copyView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

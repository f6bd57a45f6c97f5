/*
 * Connects OperatorActivity's rvOperator field to the RecyclerView in its layout and clears it
 * again on unbind.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class OperatorActivity_ViewBinding implements Unbinder {
    private OperatorActivity target;

    @UiThread
    public OperatorActivity_ViewBinding(OperatorActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatorActivity_ViewBinding(OperatorActivity target, View source) {
        this.target = target;

        // Throws if the layout has no rvOperator view or that view is not a RecyclerView.
        target.rvOperator = Utils.findRequiredViewAsType(source, R.id.rvOperator, "field 'rvOperator'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatorActivity target = this.target;
        // target is nulled first, so a second unbind call throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOperator = null;
    }
}

/*
 * Binds the single diver field of ConditionSelectionActivity to its view under the given root, by
 * default the window's decor view, and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ConditionSelectionActivity_ViewBinding implements Unbinder {
    private ConditionSelectionActivity target;

    @UiThread
    public ConditionSelectionActivity_ViewBinding(ConditionSelectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConditionSelectionActivity_ViewBinding(ConditionSelectionActivity target, View source) {
        this.target = target;

        // findRequiredView fails when the layout has no view with this id, instead of leaving
        // diver null.
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionSelectionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.diver = null;
    }
}

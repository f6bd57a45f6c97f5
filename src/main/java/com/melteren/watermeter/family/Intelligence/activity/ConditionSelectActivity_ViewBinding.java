/*
 * Connects ConditionSelectActivity's annotated fields to views under a given root and routes
 * clicks on tvRight and llSelect to its onClick. The constructor fills each field with a required
 * view of the stated type. unbind clears those fields and click listeners and may run only once.
 */
package com.melteren.watermeter.family.Intelligence.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class ConditionSelectActivity_ViewBinding implements Unbinder {
    private ConditionSelectActivity target;

    /**
     * Kept only so unbind can remove the click listeners that the constructor set on these two
     * views.
     */
    private View tvRightView;
    private View llSelectView;

    @UiThread
    public ConditionSelectActivity_ViewBinding(ConditionSelectActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConditionSelectActivity_ViewBinding(final ConditionSelectActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // Debounced listener forwarding to target.onClick, the same method llSelect uses; onClick
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onClick'");
        target.llSelect = Utils.castView(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        llSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionSelectActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvRight = null;
        target.diver = null;
        target.tvCity = null;
        target.tvCondition = null;
        target.llSelect = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llSelectView.setOnClickListener(null);
        llSelectView = null;
    }
}

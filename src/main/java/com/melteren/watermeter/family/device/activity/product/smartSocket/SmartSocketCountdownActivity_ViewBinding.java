/*
 * Binds the countdown activity's three preset views, custom view, start button and CountdownView
 * to their fields, and routes their clicks to the activity's onClick. unbind clears the fields and
 * listeners that the constructor set.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CountdownView;

/**
 * Holds each clickable view in its own field so unbind can detach exactly the listeners that were
 * attached.
 */
public class SmartSocketCountdownActivity_ViewBinding implements Unbinder {
    private SmartSocketCountdownActivity target;

    private View viewTvOneMin;
    private View viewTvThreeMin;
    private View viewTvFiveMin;
    private View viewTvCustom;
    private View viewBtnStart;

    /**
     * Looks up views from the window's decor view, so ids anywhere in the activity's window can be
     * found.
     */
    @UiThread
    public SmartSocketCountdownActivity_ViewBinding(SmartSocketCountdownActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartSocketCountdownActivity_ViewBinding(final SmartSocketCountdownActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not the
        // declared type, so a layout that doesn't match fails at bind time.
        view = Utils.findRequiredView(source, R.id.tvOneMin, "field 'tvOneMin' and method 'onClick'");
        target.tvOneMin = Utils.castView(view, R.id.tvOneMin, "field 'tvOneMin'", TextView.class);
        viewTvOneMin = view;
        // Every clickable view shares one debouncing pattern: a click that lands together with
        // another is dropped, and the rest go to target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvThreeMin, "field 'tvThreeMin' and method 'onClick'");
        target.tvThreeMin = Utils.castView(view, R.id.tvThreeMin, "field 'tvThreeMin'", TextView.class);
        viewTvThreeMin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFiveMin, "field 'tvFiveMin' and method 'onClick'");
        target.tvFiveMin = Utils.castView(view, R.id.tvFiveMin, "field 'tvFiveMin'", TextView.class);
        viewTvFiveMin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCustom, "field 'tvCustom' and method 'onClick'");
        target.tvCustom = Utils.castView(view, R.id.tvCustom, "field 'tvCustom'", TextView.class);
        viewTvCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The countdown view is only bound as a field; it gets no click listener and is driven
        // from the activity's code.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartSocketCountdownActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from using views after unbind; CountdownView is
        // nulled here too, and onDestroy's null check relies on that.
        target.tvOneMin = null;
        target.tvThreeMin = null;
        target.tvFiveMin = null;
        target.tvCustom = null;
        target.btnStart = null;
        target.countdownView = null;

        // Each listener is removed before its field is cleared, which drops the listener's hold on
        // the activity.
        viewTvOneMin.setOnClickListener(null);
        viewTvOneMin = null;
        viewTvThreeMin.setOnClickListener(null);
        viewTvThreeMin = null;
        viewTvFiveMin.setOnClickListener(null);
        viewTvFiveMin = null;
        viewTvCustom.setOnClickListener(null);
        viewTvCustom = null;
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}

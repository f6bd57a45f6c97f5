/*
 * Connects MeterMoreActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id inside a root view and stores it in the activity's field. For each of
 * the ten clickable views it also installs a debouncing listener that forwards to target.onClick.
 * References to those clickable views are kept here so unbind can detach their listeners and clear
 * every field, after which the binding cannot be reused.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CircleImageView;

public class MeterMoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private MeterMoreActivity target;
    /**
     * Views that got click listeners, kept only so unbind can remove them. The three display-only
     * text views need no entry.
     */
    private View viewCiv;
    private View viewMeterAddress;
    private View viewAnalysis;
    private View viewPayRecord;
    private View viewState;
    private View viewProblem;
    private View viewRename;
    private View viewLocation;
    private View viewShortcut;
    private View viewFeedback;

    @UiThread
    public MeterMoreActivity_ViewBinding(MeterMoreActivity target) {
        // Searches the activity's whole window through its decor view, so setContentView must have
        // run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeterMoreActivity_ViewBinding(final MeterMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the layout has no
        // view with that id, so every id here must exist in the activity's layout. castView then
        // checks the view's type.
        view = Utils.findRequiredView(source, R.id.civ, "field 'civ' and method 'onClick'");
        target.civ = Utils.castView(view, R.id.civ, "field 'civ'", CircleImageView.class);
        this.viewCiv = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are looked up and type-checked in one call and get no
        // listener.
        target.tvMeterType = Utils.findRequiredViewAsType(source, R.id.tvMeterType, "field 'tvMeterType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMeterAddress, "field 'tvMeterAddress' and method 'onClick'");
        target.tvMeterAddress = Utils.castView(view, R.id.tvMeterAddress, "field 'tvMeterAddress'", TextView.class);
        this.viewMeterAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMeterUse = Utils.findRequiredViewAsType(source, R.id.tvMeterUse, "field 'tvMeterUse'", TextView.class);
        target.tvMeterNum = Utils.findRequiredViewAsType(source, R.id.tvMeterNum, "field 'tvMeterNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAnalysis, "field 'tvAnalysis' and method 'onClick'");
        target.tvAnalysis = Utils.castView(view, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
        this.viewAnalysis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPayRecord, "field 'tvPayRecord' and method 'onClick'");
        target.tvPayRecord = Utils.castView(view, R.id.tvPayRecord, "field 'tvPayRecord'", TextView.class);
        this.viewPayRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'onClick'");
        target.tvState = Utils.castView(view, R.id.tvState, "field 'tvState'", TextView.class);
        this.viewState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvProblem, "field 'tvProblem' and method 'onClick'");
        target.tvProblem = Utils.castView(view, R.id.tvProblem, "field 'tvProblem'", TextView.class);
        this.viewProblem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRename, "field 'tvRename' and method 'onClick'");
        target.tvRename = Utils.castView(view, R.id.tvRename, "field 'tvRename'", TextView.class);
        this.viewRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        this.viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShortcut, "field 'tvShortcut' and method 'onClick'");
        target.tvShortcut = Utils.castView(view, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
        this.viewShortcut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        this.viewFeedback = view;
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
        // Copies the target to a local, then nulls the field before clearing, so a repeated call
        // hits the null check and throws IllegalStateException.
        MeterMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Clearing the activity's view fields drops its references to the layout; any later use of
        // them sees null.
        target.civ = null;
        target.tvMeterType = null;
        target.tvMeterAddress = null;
        target.tvMeterUse = null;
        target.tvMeterNum = null;
        target.tvAnalysis = null;
        target.tvPayRecord = null;
        target.tvState = null;
        target.tvProblem = null;
        target.tvRename = null;
        target.tvLocation = null;
        target.tvShortcut = null;
        target.tvFeedback = null;

        // Each listener is removed before its view reference is dropped. Every listener captures
        // the activity, so a view left with one would keep calling target.onClick.
        this.viewCiv.setOnClickListener(null);
        this.viewCiv = null;
        this.viewMeterAddress.setOnClickListener(null);
        this.viewMeterAddress = null;
        this.viewAnalysis.setOnClickListener(null);
        this.viewAnalysis = null;
        this.viewPayRecord.setOnClickListener(null);
        this.viewPayRecord = null;
        this.viewState.setOnClickListener(null);
        this.viewState = null;
        this.viewProblem.setOnClickListener(null);
        this.viewProblem = null;
        this.viewRename.setOnClickListener(null);
        this.viewRename = null;
        this.viewLocation.setOnClickListener(null);
        this.viewLocation = null;
        this.viewShortcut.setOnClickListener(null);
        this.viewShortcut = null;
        this.viewFeedback.setOnClickListener(null);
        this.viewFeedback = null;
    }
}

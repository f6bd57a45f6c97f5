/*
 * Binds the add-timing activity's views to its fields and sends taps on the repeat, start, end and
 * confirm views to the activity's single onClick. The constructor looks up each view under the
 * given root and assigns it, and unbind later clears the same fields and listeners.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketAddTimingActivity_ViewBinding implements Unbinder {
    private SmartSocketAddTimingActivity target;

    private View viewTvRight;
    private View viewLlRepeat;
    private View viewLlStart;
    private View viewLlEnd;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout, including the title bar.
     */
    @UiThread
    public SmartSocketAddTimingActivity_ViewBinding(SmartSocketAddTimingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartSocketAddTimingActivity_ViewBinding(final SmartSocketAddTimingActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws when the id is missing from the layout or the view
        // has a different type, so layout changes surface at bind time rather than as a later
        // null.
        target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tvRepeat, "field 'tvRepeat'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRepeat, "field 'llRepeat' and method 'onClick'");
        target.llRepeat = Utils.castView(view, R.id.llRepeat, "field 'llRepeat'", LinearLayout.class);
        viewLlRepeat = view;
        // DebouncingOnClickListener passes on only the first of clicks that land together, so a
        // fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStart, "field 'llStart' and method 'onClick'");
        target.llStart = Utils.castView(view, R.id.llStart, "field 'llStart'", LinearLayout.class);
        viewLlStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llEnd, "field 'llEnd' and method 'onClick'");
        target.llEnd = Utils.castView(view, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
        viewLlEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvRight gets a listener but no field, because the activity declares no @BindView for it;
        // its id still reaches onClick, which treats it as the confirm action.
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
        viewTvRight = view;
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
        SmartSocketAddTimingActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRepeat = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.llRepeat = null;
        target.llStart = null;
        target.llEnd = null;

        // Removing the listeners drops their references to the activity, whose views may still be
        // alive after it is gone.
        viewLlRepeat.setOnClickListener(null);
        viewLlRepeat = null;
        viewLlStart.setOnClickListener(null);
        viewLlStart = null;
        viewLlEnd.setOnClickListener(null);
        viewLlEnd = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}

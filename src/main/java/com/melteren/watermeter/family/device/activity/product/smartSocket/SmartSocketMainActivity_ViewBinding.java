/*
 * Connects SmartSocketMainActivity's annotated fields and its onClick handler to the views in its
 * layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each view by id, failing when a required view is
 * missing or has the wrong type. It also keeps the seven clickable views so unbind can clear their
 * listeners. Each click reaches target.onClick through a debouncing listener, and target.onClick
 * then switches on the view id.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class SmartSocketMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind finds null and throws.
     */
    private SmartSocketMainActivity target;

    private View imgRightView;
    private View imgSocketView;
    private View tvDayUseView;
    private View tvMonthUseView;
    private View imgSwitchView;
    private View imgTimingView;
    private View imgCountdownView;

    @UiThread
    public SmartSocketMainActivity_ViewBinding(SmartSocketMainActivity target) {
        // Uses the whole window as the search root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartSocketMainActivity_ViewBinding(final SmartSocketMainActivity target, View source) {
        this.target = target;

        // The description string appears in the error raised when the id is missing or the view is
        // not a TextView.
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
        View view;
        // This view is both assigned to a field and wired to a click handler, so it is found first
        // and cast separately.
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        // Kept so unbind can detach the listener; the field on target is nulled separately.
        imgRightView = view;
        // The debouncing listener suppresses a repeat click that arrives before the first one is
        // handled, so a quick double tap on the switch does not send two power commands.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvRight, tvSocketState and tvPower are only assigned to fields; no click listener is
        // attached to them.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSocket, "field 'imgSocket' and method 'onClick'");
        target.imgSocket = Utils.castView(view, R.id.imgSocket, "field 'imgSocket'", ImageView.class);
        imgSocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSocketState = Utils.findRequiredViewAsType(source, R.id.tvSocketState, "field 'tvSocketState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDayUse, "field 'tvDayUse' and method 'onClick'");
        target.tvDayUse = Utils.castView(view, R.id.tvDayUse, "field 'tvDayUse'", TextView.class);
        tvDayUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMonthUse, "field 'tvMonthUse' and method 'onClick'");
        target.tvMonthUse = Utils.castView(view, R.id.tvMonthUse, "field 'tvMonthUse'", TextView.class);
        tvMonthUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgSwitch, "field 'imgSwitch' and method 'onClick'");
        target.imgSwitch = Utils.castView(view, R.id.imgSwitch, "field 'imgSwitch'", ImageView.class);
        imgSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgTiming, "field 'imgTiming' and method 'onClick'");
        target.imgTiming = Utils.castView(view, R.id.imgTiming, "field 'imgTiming'", ImageView.class);
        imgTimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCountdown, "field 'imgCountdown' and method 'onClick'");
        target.imgCountdown = Utils.castView(view, R.id.imgCountdown, "field 'imgCountdown'", ImageView.class);
        imgCountdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled first, so any later unbind fails
        // fast instead of clearing the views again.
        SmartSocketMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases the views; code using them after unbind
        // would hit null.
        target.tvBaseTitle = null;
        target.imgRight = null;
        target.tvRight = null;
        target.imgSocket = null;
        target.tvSocketState = null;
        target.tvDayUse = null;
        target.tvMonthUse = null;
        target.tvPower = null;
        target.imgSwitch = null;
        target.imgTiming = null;
        target.imgCountdown = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        imgSocketView.setOnClickListener(null);
        imgSocketView = null;
        tvDayUseView.setOnClickListener(null);
        tvDayUseView = null;
        tvMonthUseView.setOnClickListener(null);
        tvMonthUseView = null;
        imgSwitchView.setOnClickListener(null);
        imgSwitchView = null;
        imgTimingView.setOnClickListener(null);
        imgTimingView = null;
        imgCountdownView.setOnClickListener(null);
        imgCountdownView = null;
    }
}

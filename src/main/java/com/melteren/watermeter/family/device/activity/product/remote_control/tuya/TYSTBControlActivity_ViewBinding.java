/*
 * Binds TYSTBControlActivity's round menu and mute check box to views in its window and routes
 * clicks on eight buttons to the activity's onClick. The constructor looks each view up by ID,
 * assigns the two fields and attaches a debounced listener to each button, keeping the button
 * views in fields. unbind clears the activity's fields and detaches those listeners and can run
 * only once; the round menu and mute listeners that the activity sets itself are left in place.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.RoundMenuView;

public class TYSTBControlActivity_ViewBinding implements Unbinder {
    private TYSTBControlActivity target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View powerView;
    private View menuView;
    private View backWatchView;
    private View backView;
    private View addView;
    private View minusView;
    private View addChannelView;
    private View minusChannelView;

    @UiThread
    public TYSTBControlActivity_ViewBinding(TYSTBControlActivity target) {
        // Uses the decor view as root, so every bound ID must exist somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TYSTBControlActivity_ViewBinding(final TYSTBControlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the ID is missing or the view has
        // another type, so a layout mismatch surfaces at bind time.
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.menu_round, "field 'roundMenuView'", RoundMenuView.class);
        target.mMuteView = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'mMuteView'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_power, "method 'onClick'");
        powerView = view;
        // The debounced listener ignores further clicks until the main thread has handled the
        // first, so a rapid double tap reaches onClick once and sends one key.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view itself, which onClick uses to pick the key by its ID.
                target.onClick(clickedView);
            }
        });
        // The remaining buttons repeat the same pattern; a new button needs its ID here, in the
        // activity's @OnClick list and switch, and a field plus a line in unbind.
        view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back_watch, "method 'onClick'");
        backWatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus, "method 'onClick'");
        minusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_channel, "method 'onClick'");
        addChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_minus_channel, "method 'onClick'");
        minusChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TYSTBControlActivity target = this.target;
        // A second call fails here rather than dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundMenuView = null;
        target.mMuteView = null;

        // Each button that got a listener in the constructor is detached here; a button added
        // above without a matching line here would leave its listener holding the activity.
        powerView.setOnClickListener(null);
        powerView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        backView.setOnClickListener(null);
        backView = null;
        backWatchView.setOnClickListener(null);
        backWatchView = null;
        addView.setOnClickListener(null);
        addView = null;
        minusView.setOnClickListener(null);
        minusView = null;
        addChannelView.setOnClickListener(null);
        addChannelView = null;
        minusChannelView.setOnClickListener(null);
        minusChannelView = null;
    }
}

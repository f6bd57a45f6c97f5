/*
 * Connects SmartSocketMoreActivity's three switch fields and its onClick handler to views in its
 * layout, and clears them on unbind. The switches are only looked up by id. The four tappable
 * views get debouncing listeners that forward to target.onClick. They are kept in fields so unbind
 * can remove those listeners.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class SmartSocketMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a second unbind throws.
     */
    private SmartSocketMoreActivity target;

    private View rlMemoryView;
    private View rlProtectView;
    private View rlCloseView;
    private View tvChangeIconView;

    @UiThread
    public SmartSocketMoreActivity_ViewBinding(SmartSocketMoreActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartSocketMoreActivity_ViewBinding(final SmartSocketMoreActivity target, View source) {
        this.target = target;

        // Each lookup fails with the field description when the id is absent or the view is not a
        // SwitchButton.
        target.swBtnMemory = Utils.findRequiredViewAsType(source, R.id.swBtnMemory, "field 'swBtnMemory'", SwitchButton.class);
        target.swBtnProtect = Utils.findRequiredViewAsType(source, R.id.swBtnProtect, "field 'swBtnProtect'", SwitchButton.class);
        target.swBtnClose = Utils.findRequiredViewAsType(source, R.id.swBtnClose, "field 'swBtnClose'", SwitchButton.class);
        View view;
        // These views have no field on the activity; they exist here only to carry a click
        // listener.
        view = Utils.findRequiredView(source, R.id.rlMemory, "method 'onClick'");
        rlMemoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlProtect, "method 'onClick'");
        rlProtectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClose, "method 'onClick'");
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeIcon, "method 'onClick'");
        tvChangeIconView = view;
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
        SmartSocketMoreActivity target = this.target;
        // Binding can be cleared once; the target is nulled before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swBtnMemory = null;
        target.swBtnProtect = null;
        target.swBtnClose = null;

        // Detaching each listener before dropping the reference stops the views from calling
        // onClick on an unbound activity.
        rlMemoryView.setOnClickListener(null);
        rlMemoryView = null;
        rlProtectView.setOnClickListener(null);
        rlProtectView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        tvChangeIconView.setOnClickListener(null);
        tvChangeIconView = null;
    }
}

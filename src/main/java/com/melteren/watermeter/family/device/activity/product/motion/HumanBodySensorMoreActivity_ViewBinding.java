/*
 * Looks up the settings screen's seven text rows, its alarm switch and the common-settings row by
 * id. It assigns the text rows and the switch to the activity's fields, and sends clicks on the
 * seven rows and the common-settings row to the activity's single onClick, which branches by view
 * id. Each clickable view is also kept in a private field so unbind can remove its listener.
 * unbind nulls the activity fields and listeners once; calling it again throws.
 */
package com.melteren.watermeter.family.device.activity.product.motion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;

public class HumanBodySensorMoreActivity_ViewBinding implements Unbinder {
    private HumanBodySensorMoreActivity target;

    /**
     * One field per clickable view; unbind detaches listeners through these, not through the
     * activity fields it has already nulled.
     */
    private View viewChangeIcon;
    private View viewHistory;
    private View viewCommon;
    private View viewReName;
    private View viewLocation;
    private View viewShortcut;
    private View viewFeedback;
    private View viewCommonSetting;

    @UiThread
    public HumanBodySensorMoreActivity_ViewBinding(HumanBodySensorMoreActivity target) {
        // Without an explicit root, lookups start from the activity window's decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HumanBodySensorMoreActivity_ViewBinding(final HumanBodySensorMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and castView then checks the view is a
        // TextView; the description string names the field in either error.
        view = Utils.findRequiredView(source, R.id.tvChangeIcon, "field 'tvChangeIcon' and method 'onClick'");
        target.tvChangeIcon = Utils.castView(view, R.id.tvChangeIcon, "field 'tvChangeIcon'", TextView.class);
        viewChangeIcon = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeat clicks in quick succession, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvHistory, "field 'tvHistory' and method 'onClick'");
        target.tvHistory = Utils.castView(view, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCommon, "field 'tvCommon' and method 'onClick'");
        target.tvCommon = Utils.castView(view, R.id.tvCommon, "field 'tvCommon'", TextView.class);
        viewCommon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReName, "field 'tvReName' and method 'onClick'");
        target.tvReName = Utils.castView(view, R.id.tvReName, "field 'tvReName'", TextView.class);
        viewReName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLocation, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = Utils.castView(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShortcut, "field 'tvShortcut' and method 'onClick'");
        target.tvShortcut = Utils.castView(view, R.id.tvShortcut, "field 'tvShortcut'", TextView.class);
        viewShortcut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The switch is bound as a field only; its click handling is set in the activity's
        // initView.
        target.swBtn = Utils.findRequiredViewAsType(source, R.id.swBtn, "field 'swBtn'", SwitchButton.class);
        // tv_common_setting has no field in the activity, so the view is bound for the click
        // method alone and kept only in viewCommonSetting.
        view = Utils.findRequiredView(source, R.id.tv_common_setting, "method 'onClick'");
        viewCommonSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HumanBodySensorMoreActivity target = this.target;
        // target is nulled first, so a second unbind throws IllegalStateException rather than
        // calling setOnClickListener on the already-null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvChangeIcon = null;
        target.tvHistory = null;
        target.tvCommon = null;
        target.tvReName = null;
        target.tvLocation = null;
        target.tvShortcut = null;
        target.tvFeedback = null;
        target.swBtn = null;

        // Each anonymous listener holds the activity as its final target, so removing them drops
        // that reference from the views.
        viewChangeIcon.setOnClickListener(null);
        viewChangeIcon = null;
        viewHistory.setOnClickListener(null);
        viewHistory = null;
        viewCommon.setOnClickListener(null);
        viewCommon = null;
        viewReName.setOnClickListener(null);
        viewReName = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
        viewShortcut.setOnClickListener(null);
        viewShortcut = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewCommonSetting.setOnClickListener(null);
        viewCommonSetting = null;
    }
}

/*
 * Looks up the fragment's views inside the given root view, stores each in the matching field of
 * the fragment, and routes clicks on four of them to the fragment's single onClick method. The
 * constructor must run on the UI thread after the layout is inflated, because every lookup is
 * required and fails when an id is absent. The four clickable views are also kept here so that
 * unbind can detach their listeners. unbind nulls every field it set, and it may run only once per
 * instance.
 */
package com.melteren.watermeter.readMeter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.WaterMeterView;

public class ReadMeterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private ReadMeterFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the fragment's own
     * fields have been cleared.
     */
    private View imgLeftView;
    private View imgRightView;
    private View imgRefreshView;
    private View llRechargeView;

    @UiThread
    public ReadMeterFragment_ViewBinding(final ReadMeterFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message when imgLeft is missing from the
        // layout, naming both the field and the click method tied to it.
        view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'");
        // castView checks the found view against ImageView, so a layout that reuses the id for
        // another widget type fails here instead of at first use.
        target.imgLeft = Utils.castView(view, R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        imgLeftView = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap reaches onClick once; all four clickable views share
        // target.onClick, so the passed view is the only sign of which one was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onClick'");
        target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
        imgRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call, with the same
        // failure when the id is missing.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_readTime, "field 'tvReadTime'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        // ll_recharge is the one layout container that also takes clicks, and it is bound the same
        // way as the three images.
        view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'");
        target.llRecharge = Utils.castView(view, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
        llRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.tvMonthUse = Utils.findRequiredViewAsType(source, R.id.tv_monthUse, "field 'tvMonthUse'", TextView.class);
        target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
        target.tvValve = Utils.findRequiredViewAsType(source, R.id.tv_valve, "field 'tvValve'", TextView.class);
        target.tvTypeWord = Utils.findRequiredViewAsType(source, R.id.tvTypeWord, "field 'tvTypeWord'", TextView.class);
        target.tvMagnetic = Utils.findRequiredViewAsType(source, R.id.tv_magnetic, "field 'tvMagnetic'", TextView.class);
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
        target.deviceWater = Utils.findRequiredViewAsType(source, R.id.deviceWater, "field 'deviceWater'", WaterMeterView.class);
        target.tvEleEndCode = Utils.findRequiredViewAsType(source, R.id.tvEleEndCode, "field 'tvEleEndCode'", TextView.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
        target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", TextView.class);
        target.tvEleRemainCode = Utils.findRequiredViewAsType(source, R.id.tvEleRemainCode, "field 'tvEleRemainCode'", TextView.class);
        target.deviceGas = Utils.findRequiredViewAsType(source, R.id.deviceGas, "field 'deviceGas'", LinearLayout.class);
        target.deviceElectricity = Utils.findRequiredViewAsType(source, R.id.deviceElectricity, "field 'deviceElectricity'", RelativeLayout.class);
        // The eight text views are gathered into one list in tv1 to tv8 order, so index 0 is tv1
        // and index 7 is tv8; all of them share the textViews description in error messages.
        target.textViews = Utils.listOf(
          Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv6, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv7, "field 'textViews'", TextView.class),
          Utils.findRequiredViewAsType(source, R.id.tv8, "field 'textViews'", TextView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadMeterFragment target = this.target;
        // Clearing target before anything else makes a second unbind throw here instead of working
        // on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields means the fragment no longer holds the view tree after
        // unbind.
        target.imgLeft = null;
        target.imgRight = null;
        target.imgRefresh = null;
        target.baseTitle = null;
        target.toolbar = null;
        target.tvTime = null;
        target.tvReadTime = null;
        target.tvRecharge = null;
        target.llRecharge = null;
        target.tvUse = null;
        target.tvMonthUse = null;
        target.tvEnergy = null;
        target.tvValve = null;
        target.tvTypeWord = null;
        target.tvMagnetic = null;
        target.llState = null;
        target.tvRemain = null;
        target.deviceWater = null;
        target.tvEleEndCode = null;
        target.tvSwitch = null;
        target.tvPulse = null;
        target.tvEleRemainCode = null;
        target.deviceGas = null;
        target.deviceElectricity = null;
        target.textViews = null;

        // Removing each listener drops the listener's reference to the fragment, which the
        // anonymous class captured through target.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
        imgRefreshView.setOnClickListener(null);
        imgRefreshView = null;
        llRechargeView.setOnClickListener(null);
        llRechargeView = null;
    }
}

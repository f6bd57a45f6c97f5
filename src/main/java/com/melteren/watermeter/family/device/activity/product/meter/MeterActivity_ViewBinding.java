/*
 * Wires MeterActivity's views into its fields after its layout is inflated, and routes clicks on
 * seven of them to the activity's single onClick method. The constructor looks up every view by
 * id, keeps the seven clickable ones in this object's own fields, and attaches a debouncing click
 * listener to each. unbind reverses this by nulling the activity's fields and detaching those
 * listeners. The binding holds the activity in target between the two calls, and unbind works only
 * once, since a second call finds target null and throws.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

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

public class MeterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and cleared by unbind, so a null value
     * marks bindings already released.
     */
    private MeterActivity target;

    @UiThread
    public MeterActivity_ViewBinding(MeterActivity target) {
        // Searches from the window's decor view, so any id in the activity's view hierarchy,
        // including the toolbar, can be found; this must run after setContentView or the required
        // lookups below throw.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MeterActivity_ViewBinding(final MeterActivity target, View source) {
        this.target = target;
        // Holder reused for each clickable lookup, so the same instance can be cast into the
        // activity field and also kept here for unbind.
        View view;
        //基带导航栏
        target.imgLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.imgLeft, "field 'imgLeft' and method 'onClick'"), R.id.imgLeft, "field 'imgLeft'", ImageView.class);
        this.imgLeftView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a quick double tap calls onClick once; all seven clickable
        // views share target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imgRight = Utils.castView(view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'"), R.id.imgRight, "field 'imgRight'", ImageView.class);
        this.imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.imgRefresh = Utils.castView(view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'onClick'"), R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
        this.imgRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and type
        // check in one call; they are not stored here because unbind has no listener to detach
        // from them.
        target.baseTitle = Utils.findRequiredViewAsType(source, R.id.tvBaseTitle, "field 'baseTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tv_readTime, "field 'tvReadTime'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);

        target.llRecharge = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onClick'"), R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
        this.llRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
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
        // deviceWater is cast to the custom WaterMeterView type, so the layout element with this
        // id must be that class or a subclass.
        target.deviceWater = Utils.castView(view = Utils.findRequiredView(source, R.id.deviceWater, "field 'deviceWater' and method 'onClick'"), R.id.deviceWater, "field 'deviceWater'", WaterMeterView.class);
        this.deviceWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvEleEndCode = Utils.findRequiredViewAsType(source, R.id.tvEleEndCode, "field 'tvEleEndCode'", TextView.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tvSwitch, "field 'tvSwitch'", TextView.class);
        target.tvPulse = Utils.findRequiredViewAsType(source, R.id.tvPulse, "field 'tvPulse'", TextView.class);
        target.tvEleRemainCode = Utils.findRequiredViewAsType(source, R.id.tvEleRemainCode, "field 'tvEleRemainCode'", TextView.class);

        // deviceGas and deviceElectricity are cast to different container types, LinearLayout and
        // RelativeLayout, so changing either element's type in the layout requires changing its
        // cast here.
        target.deviceGas = Utils.castView(view = Utils.findRequiredView(source, R.id.deviceGas, "field 'deviceGas' and method 'onClick'"), R.id.deviceGas, "field 'deviceGas'", LinearLayout.class);
        this.deviceGasView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.deviceElectricity = Utils.castView(view = Utils.findRequiredView(source, R.id.deviceElectricity, "field 'deviceElectricity' and method 'onClick'"), R.id.deviceElectricity, "field 'deviceElectricity'", RelativeLayout.class);
        this.deviceElectricityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The eight TextViews go into one list in id order, so index 0 is tv1 and index 7 is tv8;
        // each is required, so one missing id fails the whole bind.
        target.textViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.tv1, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv2, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv3, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv4, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv5, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv6, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv7, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv8, "field 'textViews'", TextView.class)
        );
    }

    @CallSuper
    @Override
    public void unbind() {
        MeterActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the guard above trips on a later call even if a
        // step below throws.
        this.target = null;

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

        // Listeners are detached because each anonymous listener captures target; left on the
        // views, they would keep the activity reachable through the view tree. Nulling the stored
        // views then drops this binding's own references.
        this.imgLeftView.setOnClickListener(null);
        this.imgLeftView = null;
        this.imgRightView.setOnClickListener(null);
        this.imgRightView = null;
        this.imgRefreshView.setOnClickListener(null);
        this.imgRefreshView = null;

        this.llRechargeView.setOnClickListener(null);
        this.llRechargeView = null;

        this.deviceWaterView.setOnClickListener(null);
        this.deviceWaterView = null;

        this.deviceGasView.setOnClickListener(null);
        this.deviceGasView = null;
        this.deviceElectricityView.setOnClickListener(null);
        this.deviceElectricityView = null;
    }
    /**
     * Only the seven click-bound views are kept, solely so unbind can remove their listeners.
     */
    private View    imgLeftView;
    private View    imgRightView;
    private View    imgRefreshView;
    private View    llRechargeView;
    private View    deviceWaterView;
    private View    deviceGasView;
    private View    deviceElectricityView;
}

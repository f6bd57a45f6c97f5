/*
 * Binds UserDetailsActivity's TextView fields to the layout and routes their clicks to the
 * activity's onClick. The constructor finds each id under the source view and casts it, with Utils
 * failing if a view is absent or is not a TextView. For every clickable view it keeps a reference
 * and attaches a DebouncingOnClickListener. unbind reverses this: it nulls the activity's view
 * fields, detaches each listener and drops the held views, and it refuses a second call.
 * tvUserNumber is the one bound field that gets no listener.
 */
package com.melteren.watermeter.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class UserDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private UserDetailsActivity target;

    /**
     * These views are held only so that unbind can remove the click listeners set on them.
     */
    private View viewTvArea;
    private View viewTvUserName;
    private View viewTvMeterNumber;
    private View viewTvUserAddress;
    private View viewTvUserPhone;
    private View viewTvRight;
    private View viewTvCardId;
    private View viewTvPrice;
    private View viewTvChangeRecord;
    private View viewTvRechargeRecord;
    private View viewTvManagerRecharge;

    @UiThread
    public UserDetailsActivity_ViewBinding(UserDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailsActivity_ViewBinding(final UserDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: the view is found once, cast into the target field,
        // remembered for unbind and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself on the main thread, so a fast double tap, for example on tvRight, calls onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        viewTvUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only field: it is found and cast in one step and gets no listener, so unbind has
        // nothing to detach for it.
        target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvMeterNumber, "field 'tvMeterNumber' and method 'onClick'");
        target.tvMeterNumber = Utils.castView(view, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
        viewTvMeterNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress' and method 'onClick'");
        target.tvUserAddress = Utils.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
        viewTvUserAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onClick'");
        target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
        viewTvUserPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardId, "field 'tvCardId' and method 'onClick'");
        target.tvCardId = Utils.castView(view, R.id.tvCardId, "field 'tvCardId'", TextView.class);
        viewTvCardId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        viewTvPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvChangeRecord, "field 'tvChangeRecord' and method 'onClick'");
        target.tvChangeRecord = Utils.castView(view, R.id.tvChangeRecord, "field 'tvChangeRecord'", TextView.class);
        viewTvChangeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRechargeRecord, "field 'tvRechargeRecord' and method 'onClick'");
        target.tvRechargeRecord = Utils.castView(view, R.id.tvRechargeRecord, "field 'tvRechargeRecord'", TextView.class);
        viewTvRechargeRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvManagerRecharge, "field 'tvManagerRecharge' and method 'onClick'");
        target.tvManagerRecharge = Utils.castView(view, R.id.tvManagerRecharge, "field 'tvManagerRecharge'", TextView.class);
        viewTvManagerRecharge = view;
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
        // The target is read into a local and the field nulled first, so a second unbind throws
        // IllegalStateException instead of touching the views again.
        UserDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any view access from the activity sees null.
        target.tvRight = null;
        target.tvArea = null;
        target.tvUserName = null;
        target.tvUserNumber = null;
        target.tvMeterNumber = null;
        target.tvUserAddress = null;
        target.tvUserPhone = null;
        target.tvCardId = null;
        target.tvPrice = null;
        target.tvChangeRecord = null;
        target.tvRechargeRecord = null;
        target.tvManagerRecharge = null;

        // The listeners hold the target, so removing them cuts the link from the views back to the
        // activity.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewTvUserName.setOnClickListener(null);
        viewTvUserName = null;
        viewTvMeterNumber.setOnClickListener(null);
        viewTvMeterNumber = null;
        viewTvUserAddress.setOnClickListener(null);
        viewTvUserAddress = null;
        viewTvUserPhone.setOnClickListener(null);
        viewTvUserPhone = null;
        viewTvCardId.setOnClickListener(null);
        viewTvCardId = null;
        viewTvPrice.setOnClickListener(null);
        viewTvPrice = null;
        viewTvChangeRecord.setOnClickListener(null);
        viewTvChangeRecord = null;
        viewTvRechargeRecord.setOnClickListener(null);
        viewTvRechargeRecord = null;
        viewTvManagerRecharge.setOnClickListener(null);
        viewTvManagerRecharge = null;
    }
}

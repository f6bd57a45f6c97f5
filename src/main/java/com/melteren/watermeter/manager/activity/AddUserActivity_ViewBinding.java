/*
 * Binds nine TextViews of the add-user screen to fields of an AddUserActivity and sends clicks on
 * all of them to its single onClick method, following the ButterKnife Unbinder contract. The
 * constructor looks up each view by id in a source view, casts it, stores it on the activity,
 * keeps its own reference to it and attaches a debouncing click listener. unbind reverses each of
 * these steps. The constructor has to run on the UI thread after the layout is set, and unbind may
 * be called only once.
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

public class AddUserActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private AddUserActivity target;
    /**
     * Each of these keeps its bound view so that unbind can still remove the click listener after
     * the activity's own fields are cleared.
     */
    private View tvAreaView;
    private View tvUserNameView;
    private View tvUserNumberView;
    private View tvUserAddressView;
    private View tvUserPhoneView;
    private View tvCardIdView;
    private View tvPriceView;
    private View tvRecordView;
    private View tvRechargeView;

    @UiThread
    public AddUserActivity_ViewBinding(AddUserActivity target) {
        // Uses the window's decor view as the search root, so each id has to exist somewhere in
        // the activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException that names this field and method when
        // the id is missing, instead of returning null.
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        // castView checks that the found view is a TextView and fails with a descriptive error if
        // it is not.
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        // Each listener passes the clicked view to the same target.onClick, so that method has to
        // tell the nine views apart by id. The debouncing base class suppresses a second click
        // that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        tvUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserNumber, "field 'tvUserNumber' and method 'onClick'");
        target.tvUserNumber = Utils.castView(view, R.id.tvUserNumber, "field 'tvUserNumber'", TextView.class);
        tvUserNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserAddress, "field 'tvUserAddress' and method 'onClick'");
        target.tvUserAddress = Utils.castView(view, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
        tvUserAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone' and method 'onClick'");
        target.tvUserPhone = Utils.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
        tvUserPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCardId, "field 'tvCardId' and method 'onClick'");
        target.tvCardId = Utils.castView(view, R.id.tvCardId, "field 'tvCardId'", TextView.class);
        tvCardIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onClick'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        tvPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'onClick'");
        target.tvRecord = Utils.castView(view, R.id.tvRecord, "field 'tvRecord'", TextView.class);
        tvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = Utils.castView(view, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
        tvRechargeView = view;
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
        AddUserActivity target = this.target;
        // A second call throws here instead of failing later on a null view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the views of a layout that is
        // being torn down.
        target.tvArea = null;
        target.tvUserName = null;
        target.tvUserNumber = null;
        target.tvUserAddress = null;
        target.tvUserPhone = null;
        target.tvCardId = null;
        target.tvPrice = null;
        target.tvRecord = null;
        target.tvRecharge = null;

        // Removing each listener cuts the link from the view back to the activity through the
        // anonymous listener. The private reference is dropped after that.
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvUserNumberView.setOnClickListener(null);
        tvUserNumberView = null;
        tvUserAddressView.setOnClickListener(null);
        tvUserAddressView = null;
        tvUserPhoneView.setOnClickListener(null);
        tvUserPhoneView = null;
        tvCardIdView.setOnClickListener(null);
        tvCardIdView = null;
        tvPriceView.setOnClickListener(null);
        tvPriceView = null;
        tvRecordView.setOnClickListener(null);
        tvRecordView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
    }
}

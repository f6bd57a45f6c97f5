/*
 * Wires RCUserFeedbackActivity's views to its fields and click handler. The constructor looks up
 * each required view from the activity's decor view or a given root and casts the text and image
 * views into the activity's fields. It also attaches a debouncing listener that forwards every
 * click to onClicked, which switches on the view id. Each clicked view is kept in its own field,
 * so unbind can detach the listeners after the activity's fields are cleared.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class RCUserFeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on unbind; a null value marks the bindings as already
     * cleared.
     */
    private RCUserFeedbackActivity target;

    /**
     * Held separately from the activity's fields so unbind can still remove listeners after those
     * fields are nulled.
     */
    private View brandClickView;
    private View rcTypeClickView;
    private View deviceTypeClickView;
    private View emailClickView;
    private View phoneClickView;
    private View wechatClickView;
    private View frontPicClickView;
    private View backPicClickView;
    private View feedbackClickView;

    @UiThread
    public RCUserFeedbackActivity_ViewBinding(RCUserFeedbackActivity target) {
        // Uses the whole window's decor view as the search root, so each id must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RCUserFeedbackActivity_ViewBinding(final RCUserFeedbackActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing and castView throws if the view is not a
        // TextView; the description string names the field and method in that error.
        View brandView = Utils.findRequiredView(source, R.id.tv_brand, "field 'mBrandView' and method 'onClicked'");
        target.mBrandView = Utils.castView(brandView, R.id.tv_brand, "field 'mBrandView'", TextView.class);
        brandClickView = brandView;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which hands
        // the view to onClicked.
        brandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View rcTypeView = Utils.findRequiredView(source, R.id.tv_rc_type, "field 'mRCTypeView' and method 'onClicked'");
        target.mRCTypeView = Utils.castView(rcTypeView, R.id.tv_rc_type, "field 'mRCTypeView'", TextView.class);
        rcTypeClickView = rcTypeView;
        rcTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View deviceTypeView = Utils.findRequiredView(source, R.id.tv_device_type, "field 'mDeviceTypeView' and method 'onClicked'");
        target.mDeviceTypeView = Utils.castView(deviceTypeView, R.id.tv_device_type, "field 'mDeviceTypeView'", TextView.class);
        deviceTypeClickView = deviceTypeView;
        deviceTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View emailView = Utils.findRequiredView(source, R.id.tv_email, "field 'mEmailView' and method 'onClicked'");
        target.mEmailView = Utils.castView(emailView, R.id.tv_email, "field 'mEmailView'", TextView.class);
        emailClickView = emailView;
        emailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View phoneView = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneView' and method 'onClicked'");
        target.mPhoneView = Utils.castView(phoneView, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
        phoneClickView = phoneView;
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View wechatView = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mWechatView' and method 'onClicked'");
        target.mWechatView = Utils.castView(wechatView, R.id.tv_wechat, "field 'mWechatView'", TextView.class);
        wechatClickView = wechatView;
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        // The front and back photo views are cast to ImageView and use the same forwarding;
        // onClicked sets picSide from their ids.
        View subscribeRcv = Utils.findRequiredView(source, R.id.iv_front, "field 'mFrontView' and method 'onClicked'");
        target.mFrontView = Utils.castView(subscribeRcv, R.id.iv_front, "field 'mFrontView'",
                ImageView.class);
        frontPicClickView = subscribeRcv;
        subscribeRcv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });


        View subscribeRcvBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackView' and method 'onClicked'");
        target.mBackView = Utils.castView(subscribeRcvBack, R.id.iv_back, "field 'mBackView'",
                ImageView.class);
        backPicClickView = subscribeRcvBack;
        subscribeRcvBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClicked(view);
            }
        });

        // The submit button is bound only for clicks; the activity keeps no field for it.
        View feedbackView = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClicked'");
        feedbackClickView = feedbackView;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RCUserFeedbackActivity target = this.target;
        // A second unbind throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields drops its references to the layout.
        target.mBrandView = null;
        target.mRCTypeView = null;
        target.mDeviceTypeView = null;
        target.mEmailView = null;
        target.mPhoneView = null;
        target.mWechatView = null;
        target.mFrontView = null;
        target.mBackView = null;

        // Each listener is removed before its reference is dropped, so later clicks no longer
        // reach the activity.
        brandClickView.setOnClickListener(null);
        brandClickView = null;
        rcTypeClickView.setOnClickListener(null);
        rcTypeClickView = null;
        deviceTypeClickView.setOnClickListener(null);
        deviceTypeClickView = null;
        emailClickView.setOnClickListener(null);
        emailClickView = null;
        phoneClickView.setOnClickListener(null);
        phoneClickView = null;
        wechatClickView.setOnClickListener(null);
        wechatClickView = null;
        frontPicClickView.setOnClickListener(null);
        frontPicClickView = null;
        backPicClickView.setOnClickListener(null);
        backPicClickView = null;
        feedbackClickView.setOnClickListener(null);
        feedbackClickView = null;
    }
}

/*
 * Connects the camera "more" screen to its layout through ButterKnife. It finds six required views
 * by id, assigns the common-setting TextView to the activity's field, and gives each view a
 * debouncing click listener that calls the matching activity method. unbind clears the field and
 * the listeners, and may only be called once.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class MCameraDeviceMoreActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses null as its "already cleared" marker.
     */
    private MCameraDeviceMoreActivity target;

    /**
     * Kept only so that unbind can detach each view's click listener.
     */
    private View viewCommonSetting;
    private View viewCloud;
    private View viewSdcard;
    private View viewSecurity;
    private View viewMessage;
    private View viewUpgrade;

    @UiThread
    public MCameraDeviceMoreActivity_ViewBinding(MCameraDeviceMoreActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MCameraDeviceMoreActivity_ViewBinding(final MCameraDeviceMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing. The description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_common_setting, "field 'mCommonSettingView' and method 'commonSetting'");
        target.mCommonSettingView = Utils.castView(view, R.id.tv_common_setting, "field 'mCommonSettingView'", TextView.class);
        viewCommonSetting = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame,
        // across all debounced views, so rapid taps don't open screens twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commonSetting(p0);
            }
        });
        // The other five views only need a click listener, so no activity field is assigned for
        // them.
        view = Utils.findRequiredView(source, R.id.tvCloud, "method 'cloud'");
        viewCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cloud(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSdcard, "method 'sdcard'");
        viewSdcard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sdcard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSecurity, "method 'security'");
        viewSecurity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.security(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMessage, "method 'message'");
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvUpgrade, "method 'upgrade'");
        viewUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upgrade(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MCameraDeviceMoreActivity target = this.target;
        // A second unbind throws here, because the first one has cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonSettingView = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // handlers.
        viewCommonSetting.setOnClickListener(null);
        viewCommonSetting = null;
        viewCloud.setOnClickListener(null);
        viewCloud = null;
        viewSdcard.setOnClickListener(null);
        viewSdcard = null;
        viewSecurity.setOnClickListener(null);
        viewSecurity = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewUpgrade.setOnClickListener(null);
        viewUpgrade = null;
    }
}

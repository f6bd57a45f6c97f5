/*
 * Connects the views of BluetoothLockMainActivity to its fields and click handler. The constructor
 * looks up each required view by id under a root view and casts it to the widget type the field
 * expects. For every clickable view it keeps a private reference and installs a listener that
 * forwards the click to target.onClick. unbind reverses this once by clearing the activity's
 * fields, detaching every listener and dropping the references; a second call throws.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteren.watermeter.R;

public class BluetoothLockMainActivity_ViewBinding implements Unbinder {
    private BluetoothLockMainActivity target;
    /**
     * These View references exist only so unbind can remove the listeners; five of them (sendPass
     * through unlockCenter) have no matching field on the activity.
     */
    private View imgRightView;
    private View authorisationLayoutView;
    private View cardLayoutView;
    private View fingerprintLayoutView;
    private View keyLayoutView;
    private View sendPassView;
    private View shortTimeView;
    private View openDoorView;
    private View alarmView;
    private View lockCenterView;
    private View unlockCenterView;

    @UiThread
    public BluetoothLockMainActivity_ViewBinding(BluetoothLockMainActivity activity) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // layout can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public BluetoothLockMainActivity_ViewBinding(final BluetoothLockMainActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent; the description string only appears in that
        // error message and names the field and method that need the view.
        View view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
        // castView checks that the found view really is an ImageView and fails with the same kind
        // of message if it is not.
        target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
        this.imgRightView = view;
        // Butterknife's DebouncingOnClickListener uses one enabled flag shared by all its
        // instances and re-enables it on the next main-thread post. A double tap therefore reaches
        // target.onClick only once, even across different bound views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views that only need a field and no click handler are found and cast in a single call,
        // and no reference is kept for unbind.
        target.mLockLayout = Utils.findRequiredViewAsType(source, R.id.fl_lock, "field 'mLockLayout'", FrameLayout.class);
        target.mUnLockLayout = Utils.findRequiredViewAsType(source, R.id.fl_unlock, "field 'mUnLockLayout'", FrameLayout.class);
        target.mUnLocking = Utils.findRequiredViewAsType(source, R.id.iv_unlocking, "field 'mUnLocking'", ImageView.class);
        target.mLockImageview = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'mLockImageview'", ImageView.class);
        target.mLockPower = Utils.findRequiredViewAsType(source, R.id.iv_lock_power, "field 'mLockPower'", ImageView.class);
        target.mUserManageAndShortTime = Utils.findRequiredViewAsType(source, R.id.tv_user_shorttime, "field 'mUserManageAndShortTime'", TextView.class);
        target.mUserShortTimeImageView = Utils.findRequiredViewAsType(source, R.id.iv_user_shorttime, "field 'mUserShortTimeImageView'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_authorisation, "field 'mAuthorisationLayout' and method 'onClick'");
        target.mAuthorisationLayout = Utils.castView(view2, R.id.ll_authorisation, "field 'mAuthorisationLayout'", LinearLayout.class);
        this.authorisationLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_card, "field 'mCardLayout' and method 'onClick'");
        target.mCardLayout = Utils.castView(view3, R.id.ll_card, "field 'mCardLayout'", LinearLayout.class);
        this.cardLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_fingerprint, "field 'mFingerprintLayout' and method 'onClick'");
        target.mFingerprintLayout = Utils.castView(view4, R.id.ll_fingerprint, "field 'mFingerprintLayout'", LinearLayout.class);
        this.fingerprintLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ll_key, "field 'mKeyLayout' and method 'onClick'");
        target.mKeyLayout = Utils.castView(view5, R.id.ll_key, "field 'mKeyLayout'", LinearLayout.class);
        this.keyLayoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mLockTipsView = Utils.findRequiredViewAsType(source, R.id.tv_lock_tips, "field 'mLockTipsView'", TextView.class);
        // From here on the views only receive clicks; the activity tells them apart by the view id
        // passed to onClick.
        View view6 = Utils.findRequiredView(source, R.id.ll_sendpass, "method 'onClick'");
        this.sendPassView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_shorttime, "method 'onClick'");
        this.shortTimeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_opendoor, "method 'onClick'");
        this.openDoorView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.ll_alarm, "method 'onClick'");
        this.alarmView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.iv_lock_center, "method 'onClick'");
        this.lockCenterView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.iv_unlock_center, "method 'onClick'");
        this.unlockCenterView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable and the field is cleared first. This null check
        // is what makes a second unbind fail instead of running again.
        BluetoothLockMainActivity bluetoothLockMainActivity = this.target;
        if (bluetoothLockMainActivity != null) {
            this.target = null;
            // Clearing the activity's view fields stops them from holding the view tree after
            // unbinding.
            bluetoothLockMainActivity.imgRight = null;
            bluetoothLockMainActivity.mLockLayout = null;
            bluetoothLockMainActivity.mUnLockLayout = null;
            bluetoothLockMainActivity.mUnLocking = null;
            bluetoothLockMainActivity.mLockImageview = null;
            bluetoothLockMainActivity.mLockPower = null;
            bluetoothLockMainActivity.mUserManageAndShortTime = null;
            bluetoothLockMainActivity.mUserShortTimeImageView = null;
            bluetoothLockMainActivity.mAuthorisationLayout = null;
            bluetoothLockMainActivity.mCardLayout = null;
            bluetoothLockMainActivity.mFingerprintLayout = null;
            bluetoothLockMainActivity.mKeyLayout = null;
            bluetoothLockMainActivity.mLockTipsView = null;
            // The anonymous listeners capture target, so removing them stops the views from
            // keeping the activity reachable.
            this.imgRightView.setOnClickListener(null);
            this.imgRightView = null;
            this.authorisationLayoutView.setOnClickListener(null);
            this.authorisationLayoutView = null;
            this.cardLayoutView.setOnClickListener(null);
            this.cardLayoutView = null;
            this.fingerprintLayoutView.setOnClickListener(null);
            this.fingerprintLayoutView = null;
            this.keyLayoutView.setOnClickListener(null);
            this.keyLayoutView = null;
            this.sendPassView.setOnClickListener(null);
            this.sendPassView = null;
            this.shortTimeView.setOnClickListener(null);
            this.shortTimeView = null;
            this.openDoorView.setOnClickListener(null);
            this.openDoorView = null;
            this.alarmView.setOnClickListener(null);
            this.alarmView = null;
            this.lockCenterView.setOnClickListener(null);
            this.lockCenterView = null;
            this.unlockCenterView.setOnClickListener(null);
            this.unlockCenterView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

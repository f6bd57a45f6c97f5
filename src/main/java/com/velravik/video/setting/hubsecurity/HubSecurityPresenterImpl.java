/*
 * Exposes a hub device's guard-mode read and write to a settings screen. The constructor builds
 * one HubFunc, installs it on the given hub device, and both request methods then go through that
 * shared instance with channel 1. Each request moves its result onto the Android main thread
 * before touching the view. Errors are shown as short toasts through the application context and
 * are not passed to the view, so the view hears only about successes.
 */
package com.velravik.video.setting.hubsecurity;

import android.widget.Toast;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HubSecurityPresenterImpl implements HubSecurityPresenter {

    private HubSecurityView hubSecurityView;
    private Device mHubDevice;

    /**
     * Bound to mHubDevice in the constructor and shared by obtainGuardModel and controlGuardMode.
     */
    private HubFunc mFunc;

    public HubSecurityPresenterImpl(HubSecurityView view, Device device) {
        this.hubSecurityView = view;
        this.mHubDevice = device;

        mFunc = new HubFunc();
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void obtainGuardModel() {
        // Channel 1 is passed as a fixed argument. Failures go to the second Action1, which shows
        // a short toast with the throwable's message.
        mFunc.obtainGuardModel(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainGuardModelResult>() {
                    @Override
                    public void call(ObtainGuardModelResult result) {
                        // The result reaches the view only when one is present, and the view
                        // receives just the GuardModel taken from the result.
                        if (hubSecurityView != null) {
                            hubSecurityView.onObtainGuardModel(result.getGuardModel());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(VelravikApplication.context, "失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void controlGuardMode(GuardModel guardModel) {
        // Sends the chosen GuardModel for channel 1; the success result carries nothing to the
        // view beyond the onControlGuardMode() signal.
        mFunc.controlGuardMode(1, guardModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlGuardModelResult>() {
                    @Override
                    public void call(ControlGuardModelResult result) {
                        if (hubSecurityView != null) {
                            hubSecurityView.onControlGuardMode();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure toast uses the same prefix and message format as
                        // obtainGuardModel.
                        Toast.makeText(VelravikApplication.context, "失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

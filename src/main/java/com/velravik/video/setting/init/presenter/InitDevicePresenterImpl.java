/*
 * Sends reboot, SD-format and reset commands for a cached device and reports each outcome to an
 * InitDeviceView. Every public operation looks the device up in DeviceCache by id and does nothing
 * when it is absent. Otherwise it shows loading and issues the command through the device SDK with
 * results observed on the Android main thread. The result callback hides loading and then reports
 * success or the error message. Right after subscribing, without waiting for the reply, each
 * operation calls startTime with the same id to start that device's SuspendManager timer.
 */
package com.velravik.video.setting.init.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.init.InitDeviceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InitDevicePresenterImpl implements SuspendManager.TimeCount, InitDevicePresenter {

    /**
     * Receives the loading, success and error calls; the asynchronous callbacks test it for null
     * before using it, but the synchronous showLoading calls do not.
     */
    InitDeviceView view;


    public InitDevicePresenterImpl(InitDeviceView view) {
        this.view = view;
    }

    @Override
    public void restartDevice(final String deviceId, int channel) {
        // When the id has no cache entry the method returns at once, without showing loading,
        // calling the view or starting the timer.
        Device device = getDevice(deviceId);
        if (device != null) {
            DeviceRebootRequest request = new DeviceRebootRequest();
            // The channel number is copied into the request unchanged.
            request.setCh_no(channel);
            view.showLoading();
            // observeOn only moves the result and error callbacks to the main thread so they may
            // touch the view; where the command itself runs depends on the SDK observable.
            Velravik.get().getDeviceSdk().command().deviceReboot(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
                @Override
                public void call(BaseCmdResponse baseCmdResponse) {
                    if (view != null) {
                        view.hideLoading();
                        view.onRestartSucc();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(throwable.getMessage());
                    }
                }
            });
            // The timer starts as soon as the command is subscribed, so it starts even if the
            // command later fails.
            startTime(deviceId);
        }
    }

    /**
     * Returns null when the cache has no entry for the id, and all three command methods use that
     * null to skip the command.
     */
    private Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public void formatSd(String deviceId, int channel) {
        Device device = getDevice(deviceId);
        if (device != null) {
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(channel);
            view.showLoading();
            Velravik.get().getDeviceSdk().command().sdFormat(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseCmdResponse response) {
                    if (view != null) {
                        view.hideLoading();
                        view.onFormatSDSucc();
                    }
                }
            });
            startTime(deviceId);
        }
    }

    @Override
    public void reset(String deviceId, int channel) {
        Device device = getDevice(deviceId);
        if (device != null) {
            DeviceResetRequest request = new DeviceResetRequest();
            request.setCh_no(channel);
            view.showLoading();
            // Follows the same steps as formatSd but reports onResetSucc on success.
            Velravik.get().getDeviceSdk().command().deviceReset(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseCmdResponse response) {
                    if (view != null) {
                        view.hideLoading();
                        view.onResetSucc();
                    }
                }
            });
            startTime(deviceId);
        }
    }

    /**
     * 计时器方法
     */
    @Override
    public void startTime(String uuid) {
        // Fetches the SuspendManager instance for this id and starts its timer; the command
        // methods pass the device id as uuid.
        SuspendManager.getInstance(uuid).startTime();
    }
}

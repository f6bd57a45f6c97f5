/*
 * Connects the power frequency screen to the device. loadData reads the current frequency through
 * the model, while setPowerFreq builds a set request itself and sends it through the SDK. Both
 * subscribe with results delivered on the Android main thread. Each call to showLoading is matched
 * by hideLoading in both onNext and onError. Each request then restarts the device's
 * SuspendManager timer through startTime. The view receives the frequency, an error message, or a
 * success signal.
 */
package com.velravik.video.setting.powerfreq.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.powerfreq.PowerFreqView;
import com.velravik.video.setting.powerfreq.model.PowerFreqModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class PowerFreqPresenterImpl implements SuspendManager.TimeCount, PowerFreqPresenter {
    PowerFreqModel model;
    /**
     * Callbacks check this for null before they use it, although nothing in this class clears it.
     */
    PowerFreqView view;


    public PowerFreqPresenterImpl(PowerFreqModel model, PowerFreqView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String mDeivceId) {
        view.showLoading();
        // A device that is not in the cache reaches onError here through the model's error
        // Observable, so the message shown is the device-not-exist text.
        model.getPowerFreq(mDeivceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPowerFreqResponse>() {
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
                    public void onNext(GetPowerFreqResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.onGetPowerFreq(response.getFreq());
                        }
                    }
                });
        // This runs right after subscribing, without waiting for the response.
        startTime(mDeivceId);
    }

    @Override
    public void setPowerFreq(String deviceId, PowerFrequency frequency) {
        Device device = model.getDevice(deviceId);
        // When the device is not cached nothing happens: no loading indicator is shown, no error
        // is reported and the timer is not restarted.
        if (device != null) {
            SetPowerFreqRequest request = new SetPowerFreqRequest();
            // Uses the same ch_no 1 as the read request in the model.
            request.setCh_no(1);
            request.setFreq(frequency);
            view.showLoading();
            Velravik.get().getDeviceSdk()
                    .command()
                    .setPowerFreq(device.getCmdDeviceInfo(),request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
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
                                // In PowerFrequencyActivity this shows a success toast and closes
                                // the screen.
                                view.onSetPowerfreqSucc();
                            }
                        }
                    });
            startTime(deviceId);
        }
    }

    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }
}

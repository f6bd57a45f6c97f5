/*
 * Fetches the list of time zone names for the settings screen and restarts the device's suspend
 * timer. loadData subscribes to the model's stream on an IO thread and hands each emitted list to
 * the view on the main thread. It then calls startTime, which goes to the SuspendManager looked up
 * by that device id.
 */
package com.velravik.video.setting.time.devicezone.presenter;

import app.VelravikApplication;

import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneView;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class DeviceTimeZonePresenterImpl implements SuspendManager.TimeCount, DeviceTimeZonePresenter{

    DeviceTimeZoneModel model;
    DeviceTimeZoneView view;

    public DeviceTimeZonePresenterImpl(DeviceTimeZoneModel model, DeviceTimeZoneView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String devId) {
        // The model call runs on the IO scheduler, and only onNext touches the view, so on error
        // or completion the view receives nothing.
        model.getTimeZones(VelravikApplication.getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(List<String> timeZones) {
                        if (view != null) {
                            view.onGetTimeZones(timeZones);
                        }
                    }
                });
        // Runs right after subscribing, without waiting for the list to arrive.
        startTime(devId);
    }
    /**
     * 启动计时
     */
    @Override
    public void startTime(String devId) {
        SuspendManager.getInstance(devId).startTime();
    }

}

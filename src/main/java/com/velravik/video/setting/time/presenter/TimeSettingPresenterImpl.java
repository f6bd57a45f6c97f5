/*
 * Reads and writes a device's clock and time zone for the time settings screen. Both loadData and
 * setTime first look up the cached device, and do nothing at all when it is missing, not even show
 * a loading indicator. Otherwise they show loading, send a command, deliver the outcome to the
 * view on the main thread, and restart the device's suspend timer through SuspendManager. Reading
 * goes through the model, while writing calls the SDK command directly.
 */
package com.velravik.video.setting.time.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.time.TimeSettingView;
import com.velravik.video.setting.time.model.TimeSettingModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class TimeSettingPresenterImpl implements SuspendManager.TimeCount, TimeSettingPresenter {
    TimeSettingModel model;
    TimeSettingView view;


    public TimeSettingPresenterImpl(TimeSettingModel model, TimeSettingView view) {
        this.model = model;
        this.view = view;

    }

    @Override
    public void loadData(String devUuid) {
        Device device = model.getCachedDevice(devUuid);
        if (device != null) {
            view.showLoading();
            // No subscribeOn is applied here, so the command runs on whatever thread the model's
            // stream uses, and only the callbacks are moved to the main thread.
            model.getTime(devUuid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetTimeResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                                // On failure the view still gets values, a time of 0 and a fixed
                                // default zone label, so its fields are filled after the error
                                // message.
                                view.onGetTime(0L);
                                view.onGetTimeZone("GMT+08:00　China, Beijing, Shanghai, Hong Kong, Macau");
                            }
                        }

                        @Override
                        public void onNext(GetTimeResponse timeResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onGetTime(timeResponse.getNow_time());
                                view.onGetTimeZone(timeResponse.getTime_zone());
                            }
                        }
                    });
            // The timer restarts as soon as the request is issued, not when it answers.
            startTime(devUuid);
        }
    }

    @Override
    public void setTime(String devUuid, long nowTime, String timeZoneId) {
        final Device device = model.getCachedDevice(devUuid);
        if (device != null) {


            view.showLoading();
            // Channel 1 is targeted, and both NTP servers are marked absent with empty addresses,
            // so only the given time and zone id carry data.
            SetTimeRequest setTimeRequest = new SetTimeRequest();
            setTimeRequest.setCh_no(1);
            setTimeRequest.setHas_ntp_server1(false);
            setTimeRequest.setHas_ntp_server2(false);
            setTimeRequest.setNow_time(nowTime);
            setTimeRequest.setTime_zone(timeZoneId);
            setTimeRequest.setNtp_server1("");
            setTimeRequest.setNtp_server2("");
            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), setTimeRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                                // A failed write hides loading and shows the message but, unlike
                                // loadData, leaves the shown values as they were.
                                view.showError(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onSetTimeSucc();
                            }
                        }
                    });
            startTime(devUuid);
        }
    }

    /**
     * 启动计时
     */
    @Override
    public void startTime(String devId) {
        // The timer is fetched from SuspendManager by device id and restarted on every load and
        // write in this class.
        SuspendManager.getInstance(devId).startTime();
    }


}

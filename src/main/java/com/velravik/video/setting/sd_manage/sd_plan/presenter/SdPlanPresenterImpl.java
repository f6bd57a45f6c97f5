/*
 * Sends a recording-plan change for one channel of a cached device and reports the outcome to the
 * view. setRecPlan looks up the device by id, shows loading, builds a SetRecordPlanRequest and
 * subscribes to the SDK's setRecordPlan observable on the Android main thread. An emitted response
 * hides loading and signals success, while an error hides loading and shows the throwable's
 * message.
 */
package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanView;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class SdPlanPresenterImpl implements SdPlanPresenter {

    /**
     * Receives the loading, error and success callbacks; the subscriber checks it for null before
     * each use.
     */
    SdPlanView view;

    public SdPlanPresenterImpl(SdPlanView view) {
        this.view = view;
    }

    @Override
    public void setRecPlan(String deviceId, int channelNo, RecordPlan recordPlan) {
        // When the id is not in the cache, the method returns without showing loading or calling
        // the view, so the caller gets no feedback.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            view.showLoading();
            SetRecordPlanRequest request = new SetRecordPlanRequest();
            request.setRecordPlan(recordPlan);
            request.setCh_no(channelNo);
            // Results are moved to the main thread because every callback below touches view
            // methods.
            Velravik.get().getDeviceSdk().command()
                    .setRecordPlan(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        // Nothing to do on completion, since loading is already hidden in onNext
                        // or onError.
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
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onSetRecPlanSucc();
                            }
                        }
                    });
        }
    }
}

/*
 * Loads and saves one channel's record plans for a device and reports progress and results to the
 * SD management view. Both operations show loading, subscribe to an SDK observable delivered on
 * the main thread, and hide loading before calling a view callback. Each operation then calls
 * startTime for the device.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.sd_manage.SdManageView;
import com.velravik.video.setting.sd_manage.model.SdManageModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class SdManagePresenterImpl implements SuspendManager.TimeCount, SdManagePresenter {
    /**
     * Both fields are set once in the constructor; the callbacks still check view for null before
     * using it.
     */
    SdManageModel model;
    SdManageView view;

    public SdManagePresenterImpl(SdManageModel sdManageMode, SdManageView sdManageView) {
        model = sdManageMode;
        view = sdManageView;
    }

    @Override
    public void loadPlans(String deviceId, int channelNo) {
        view.showLoading();
        // The result is delivered on the scheduler from AndroidSchedulers.mainThread(), so the view callbacks below run
        // there.
        model.getRecordPlan(deviceId, channelNo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetRecordPlanResponse>() {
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
                    public void onNext(GetRecordPlanResponse getRecordPlanResponse) {
                        if (view != null) {
                            view.hideLoading();
                            // A null response only hides loading; a plan count above zero shows
                            // the list, and zero shows the empty state.
                            if (getRecordPlanResponse != null)
                                if (getRecordPlanResponse.getRec_plans_count() > 0) {
                                    view.onGetRecordPlans(getRecordPlanResponse.getRec_plans());
                                } else {
                                    view.onGetEmpty();
                                }
                        }
                    }
                });
        // This runs as soon as the request is subscribed, not after the reply arrives.
        startTime(deviceId);
    }

    @Override
    public void modifyPlan(String deviceId, RecordPlan recordPlan,int channelNo) {

        // If the device is not cached, nothing happens: no loading, no request, no error shown and
        // no timer restart.
        Device device = model.getDevice(deviceId);
        if (device != null) {
            view.showLoading();
            SetRecordPlanRequest request = new SetRecordPlanRequest();
            request.setCh_no(channelNo);
            // The plan is sent as given, together with the channel number; the device is
            // identified by its command info.
            request.setRecordPlan(recordPlan);
            Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request)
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
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onModifyPlanSucc();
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

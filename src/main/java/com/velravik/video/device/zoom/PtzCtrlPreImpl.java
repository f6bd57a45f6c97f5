/*
 * Sends one pan-tilt-zoom command to a device through the SDK command service and reports the
 * outcome to the PtzCtrlView given at construction. The result is observed on the Android main
 * thread so the view callbacks can touch the UI. Only success or failure is passed on, not the
 * response contents.
 */
package com.velravik.video.device.zoom;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PtzCtrlPreImpl implements PtzCtrlPresenter{

    private PtzCtrlView ptzCtrlView;


    public PtzCtrlPreImpl(PtzCtrlView view) {
        this.ptzCtrlView = view;
    }
    
    @Override
    public void ptzControl(Device device, PTZ ptz) {

        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        // The channel is fixed to 1 for every device.
        ptzCtrlRequest.setCh_no(1);
        ptzCtrlRequest.setCode(ptz);
        // Subscribing starts the request. Each call issues a new one, and the subscription is not
        // stored, so it cannot be cancelled from here.
        Velravik.get().getDeviceSdk().command()
                .ptzCtrl(device.getCmdDeviceInfo(), ptzCtrlRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        ptzCtrlView.ptzCtrlSucess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ptzCtrlView.ptzCtrlFail();
                    }
                });
    }
}

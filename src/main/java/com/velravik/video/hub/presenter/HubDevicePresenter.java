/*
 * Binds an IHubDeviceView to one hub Device. The sub-device list comes from HubDeviceModelImpl,
 * and pairing goes through a HubFunc installed on the hub in the constructor. Every result is
 * moved to the Android main thread before the view sees it. A successful stop also reloads the
 * list, so the view first gets onStopAddSubDevice and then onLoadSubDeviceList.
 */
package com.velravik.video.hub.presenter;

import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.hub.Result;
import com.velravik.video.hub.model.HubDeviceModelImpl;
import com.velravik.video.hub.model.IHubDeviceModel;
import com.velravik.video.hub.view.IHubDeviceView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lists a hub's sub-devices and starts or stops the pairing of new ones (channel 1). Each outcome
 * reaches the view as a Result.
 */
public class HubDevicePresenter implements IHubDevicePresenter {
    private IHubDeviceView view;
    private Device hubDevice;
    private IHubDeviceModel model;
    /**
     * Installed once on hubDevice and used for every pairing call.
     */
    private HubFunc func;

    public HubDevicePresenter(IHubDeviceView view, Device hubDevice) {
        this.view = view;
        this.hubDevice = hubDevice;
        this.model = new HubDeviceModelImpl();
        func = new HubFunc();
        // If install throws NotSupportFuncException, the trace is printed and construction goes on
        // with func as it is.
        try {
            func.install(hubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSubDeviceList() {
        // Without a hub no request is made and the view hears nothing.
        if (hubDevice == null) {
            return;
        }
        // Uses obtainSubDeviceList, not the server variant.
        model.obtainSubDeviceList(hubDevice.getDeviceId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> devices) {
                        if (view != null) {
                            view.onLoadSubDeviceList(devices);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Load errors are dropped and the view is not told.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void startAddSubDev() {
        // Channel 1 is fixed; success carries a null message.
        func.startAddSubDevice(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        if (view != null) {
                            view.onStartAddSubDevice(new Result(true, null));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // The failure text is the throwable's getMessage, which can be null.
                            view.onStartAddSubDevice(new Result(false, throwable.getMessage()));
                        }
                    }
                });
    }

    @Override
    public void stopAddSubDev() {
        func.stopAddSubDevice(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        if (view != null) {
                            view.onStopAddSubDevice(new Result(true, null));
                        }
                        // Reload only after a successful stop, so the view's list reflects the
                        // finished pairing; a failed stop does not reload.
                        loadSubDeviceList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.onStopAddSubDevice(new Result(false, throwable.getMessage()));
                        }
                    }
                });
    }
}

/*
 * Keeps at most one platform request open: each fetch cancels the previous one, maps the answer to
 * BatteryStatus objects on the main thread and hands them to the view. onResume repeats the last
 * fetch, onPause cancels it, and release also detaches the view.
 */
package com.velravik.video.device.lowpower.presenter.impl;

import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.IBatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Battery levels of low-power devices from the platform. The last asked devices are asked again
 * when the screen comes back; a pending answer is dropped when it leaves.
 */
public class BatteryPresenter implements IBatteryPresenter {
    private IBatteryView view;
    private List<String> deviceIds;
    private Subscription subscription;

    public BatteryPresenter(IBatteryView view) {
        this.view = view;
    }

    @Override
    public void getBatteryStatusFromPlatform(List<String> deviceIds) {
        // Copied so later changes by the caller don't alter the repeat in onResume; a null list
        // throws here.
        this.deviceIds = new ArrayList<>(deviceIds);
        // An empty list is remembered but sends nothing and leaves any earlier request running.
        if (this.deviceIds.isEmpty()) {
            return;
        }
        // Cancelling first stops an older, slower answer from overwriting this one.
        cancel();
        subscription = DeviceInfoService.getDeviceInfoService().getDeviceBatteryStatus(1, this.deviceIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceBatteryStatusResult>() {
                    @Override
                    public void call(GetDeviceBatteryStatusResult result) {
                        List<BatteryStatus> statuses = new ArrayList<>();
                        // A missing battery list is shown as an empty list, so the view is still
                        // told.
                        if (result.getBatteryList() != null) {
                            for (GetDeviceBatteryStatusResult.Battery battery : result.getBatteryList()) {
                                statuses.add(new BatteryStatus(battery.getDeviceId(), battery.getBattery(), battery.isCharging()));
                            }
                        }
                        // The view is null after release.
                        if (view != null) {
                            view.showBatteryStatus(statuses);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so the view keeps whatever it showed last.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onResume() {
        // Repeats the fetch only when a non-empty list was asked for before.
        if (deviceIds != null && !deviceIds.isEmpty()) {
            getBatteryStatusFromPlatform(deviceIds);
        }
    }

    @Override
    public void onPause() {
        cancel();
    }

    @Override
    public void release() {
        cancel();
        view = null;
    }

    private void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Reset even when already unsubscribed, so the field never holds a finished subscription.
        subscription = null;
    }
}

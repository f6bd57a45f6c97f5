/*
 * Mediates between the rename screen and its data. loadData pulls the device from the model and
 * pushes its alias to the view. reName sends the new alias to the platform device service and
 * reports success or failure back. The view reference is null-checked before every callback.
 */
package com.velravik.video.setting.rename.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RenamePresenterImpl implements RenamePresenter {

    RenameModel model;

    RenameView view;

    public RenamePresenterImpl(RenameModel model, RenameView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        // No scheduler is applied here, so with the cache-backed model the alias is delivered
        // synchronously on the caller's thread, which is the main thread when onResume calls this.
        model.getDevice(deviceId)
                .subscribe(new Subscriber<Device>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Device device) {
                        if (view != null) {
                            view.onGetAlias(device.getAlias());
                        }
                    }
                });
    }

    @Override
    public void reName(String deviceID, String name) {
        // Results are observed on the Android main thread so the view callbacks may update the UI
        // directly.
        Velravik.get().getPlatformDeviceService()
                .setDeviceAlias(8912, deviceID, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SetDeviceAliasResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A thrown error and a result whose success() is false both end in
                    // onRenameFail.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onRenameFail();
                        }
                    }

                    @Override
                    public void onNext(SetDeviceAliasResult setDeviceAliasResult) {
                        if (view != null) {
                            if (setDeviceAliasResult.success()) {
                                view.onRenameSucc();
                            } else {
                                view.onRenameFail();
                            }
                        }
                    }
                });
    }
}

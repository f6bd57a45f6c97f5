/*
 * Drives the device settings screen. It loads the device's alias, owner, type and producer, and it
 * deletes the device by the path that matches its ownership. It also reads firmware versions and
 * polls for firmware updates on a timer. Every request observes on the Android main thread and
 * reports back through SettingView. Each request method ends by restarting the device's
 * SuspendManager timer. The polling subscription is the only state that changes after
 * construction, and it is kept so that cancelUpdateCheck can stop it.
 */
package com.velravik.video.setting.presenter;

import android.util.Log;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.model.SettingModel;
import com.velravik.video.setting.view.SettingView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

public class SettingPresenterImpl implements SuspendManager.TimeCount,SettingPresenter {
    SettingModel model;
    SettingView view;
    /**
     * Holds the polling subscription created by startUpdateCheck, so that cancelUpdateCheck can
     * stop it.
     */
    Subscription checkObservable;

    public SettingPresenterImpl(SettingModel model, SettingView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadInfos(final String deviceId) {
        // The device and its base info are fetched as two independent requests. Either one may
        // arrive first, and an error in one is dropped without touching the view or the other
        // request.
        model.getDevice(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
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
                            view.onGetDeviceId(deviceId, device.getAlias());// 获取设备别名
                            view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));// 获取设备所有者
                            // Only the first product type is shown.
                            view.onGetProductType(device.getProductTypes().get(0).toString());// 获取设备类型
                        }
                    }
                });

        model.getDeviceBaseInfo(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        if (view != null) {
                            view.onGetProducer(deviceBaseInfo.getFactoryName());// 获取生产商
                        }
                    }
                });

        startTime(deviceId);
    }

    @Override
    public void deleteDevice(final String devId, final String wifiMac) {
        // Loading starts before the branching, and each request's success and failure callbacks
        // call onLoadFinish to end it.
        view.onLoading();
        // Three ownership cases choose the request. A device the user owns that is not a sub
        // device is removed through DeviceInfoService.delDevice. A sub device the user owns is
        // removed through its hub's HubFunc. Any device the user does not own goes through
        // delSharedDevice. For example, an owned sub device fails this test, passes the next one
        // and goes to the hub. Each test reads the device from the cache again.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(devId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(devId))) {
            Log.e("DELETEDEVICE", "delete my device");
            DeviceInfoService infoService = DeviceInfoService.getDeviceInfoService();
            infoService.delDevice(1, devId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserDeviceDelResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    view.onLoadFinish();
                    view.onDeviceDeletedFail();
                }

                @Override
                public void onNext(UserDeviceDelResult userDeviceDelResult) {
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            });
        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(devId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(devId))) {
            Log.e("DELETEDEVICE", "delete my sub device");
            HubFunc hubFunc = new HubFunc();
            // If installing throws NotSupportFuncException, the stack trace is printed and the
            // delete request is still sent.
            try {
                // the hub function is installed on the sub device's hub
                hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(devId).getHubDeviceId()));

            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
           // Success and failure both end loading; failure also logs the throwable and reports
           // onDeviceDeletedFail.
           hubFunc.deleteSubDevice(1, devId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                @Override
                public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                    Log.e("DELETEDEVICE", "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString());
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e("DELETEDEVICE", "delete sub device throwable" + throwable.toString());
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeletedFail();
                    }
                }
            });
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(devId))) {
            Log.e("DELETEDEVICE", "delete share device");
            DeviceInfoService infoService = DeviceInfoService.getDeviceInfoService();
            // This uses the shared-device delete call, but the view sees the same onDeviceDeleted
            // and onDeviceDeletedFail outcomes as in the other branches.
            infoService.delSharedDevice(1, devId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareDelResult>() {
                @Override
                public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onLoadFinish();
                    view.onDeviceDeletedFail();
                }
            });
        }
        // This is reached after any branch, right after the request is sent rather than when it
        // finishes.
        startTime(devId);
    }

    @Override
    public void loadFirmwaveVersion(final String deviceId) {
        model.getDeviceFirmwaveVersion(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        Log.e("firmwave", "devFirmwaveInfos");
                        // A null or empty list leaves the view unchanged, and only the first entry
                        // is reported even if several come back.
                        if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                            DevFirmwaveInfo firmwaveInfo = devFirmwaveInfos.get(0);
                            firmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                            firmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                            // The view gets the entry's own device id, its current ROM version and
                            // whether an upgrade is needed.
                            view.onGetDeviceFirmwaveVersion(firmwaveInfo.getDeviceId(), firmwaveInfo.getCurrentFirmwaveInfo().getRomVersion(), firmwaveInfo.isNeedUpgrade());
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are only logged, and the view is never told.
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("firmwave", "devFirmwaveInfos error = " + throwable.getMessage());
                    }
                });
        startTime(deviceId);
    }

    @Override
    public void startUpdateCheck(final String devieId) {
        final List<String> ids = new ArrayList<>();
        ids.add(devieId);
        // interval emits its first tick after 6000 ms and then one every 6000 ms until it is
        // unsubscribed, so the first check runs six seconds after this call. Each tick starts a
        // check for this one device id.
        checkObservable = Observable.interval(6000L, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<DevFirmwaveInfo>>>() {
                    @Override
                    public Observable<List<DevFirmwaveInfo>> call(Long aLong) {
                        // Replacing a failed check with an empty Observable drops that tick's
                        // result without ending the interval, so polling goes on after errors.
                        // Because flatMap merges results, a check that takes longer than 6 s can
                        // overlap the next one.
                        return FirmwaveChecker.checkFirmwave(VelravikApplication.getContext(), UserCache.getCache().getUser().getAccountName(), ids, UpgradeTypeUtil.getUpgradeType(devieId))
                                .onErrorResumeNext(Observable.<List<DevFirmwaveInfo>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        // The emitted list is not used. Instead, the view gets the stored info for
                        // this device, read back by FirmwaveHelper with type 1 and then type 0.
                        view.onFirmwaveInfo(FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.getContext(), UserCache.getCache().getUser().getAccountName(), devieId, 1),
                                FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.getContext(), UserCache.getCache().getUser().getAccountName(), devieId, 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        startTime(devieId);
    }

    @Override
    public void cancelUpdateCheck() {
        // Does nothing if polling was never started or has already stopped. The field keeps the
        // stopped subscription afterwards.
        if (checkObservable != null && !checkObservable.isUnsubscribed()) {
            checkObservable.unsubscribe();
        }
    }

    @Override
    public void startTime(String deviceId) {
        // Shared by every request method here and called once per request.
        SuspendManager.getInstance(deviceId).startTime();
    }
}

/*
 * Builds a device's share-permission lists as RxJava streams from the device cache, the product
 * permission list and the device info service. For permissions shared out to another user, product
 * permissions are first cut down to the device's features and copied. They are then zipped with
 * the per-share list, taken from the cache or, when that is absent, after a service request.
 * Permissions shared to the current user follow the same cache-then-request pattern, and share
 * support depends on whether product permissions load.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;
import rx.Subscriber;

/**
 * 设备权限管理
 */
public class DevicePermissionManager {

    private static volatile DevicePermissionManager instance;
    private List<DevSharePermission> devPermissionsList;

    public synchronized static DevicePermissionManager getInstance() {
        if (instance == null) {
            synchronized (DevicePermissionManager.class) {
                if (instance == null) {
                    instance = new DevicePermissionManager();
                }
            }
        }
        return instance;
    }

    private DevicePermissionManager() {

    }

    /**
     * 获取对其它分享权限
     * 在产品权限基础上叠加对其它分享的权限
     */
    public Observable<List<DevSharePermission>> getSharedToOtherPermission(final String shareId, final String devId) {

        final Device device = DeviceCache.getInstance().getDevice(devId);
        // Only the first product type's permissions are used, so the device must list at least one
        // product type here; get(0) throws on an empty list.
        if (device != null) {

        /** 产品权限列表 */
            Observable<List<DevSharePermission>> productPermissionList = ProductPermissionManager
                    .getInstance().getProductPermissions(device.getProductTypes().get(0))
                    .flatMap(new Func1<List<DevSharePermission>, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(List<DevSharePermission> list) {
                            // Filtering hands back copies, so the status changes made in the zip
                            // below reach only this result, not the objects
                            // ProductPermissionManager emitted.
                            return filterProductPermission(devId, list);
                        }
                    });

        /** 是否支持设置的权限列表，没有加载则重新获取 */
            Observable<List<DevSharePermission>> cacheSharePermissionList = Observable.concat(Observable.just(device.getShareToOtherPermission(shareId)),
                    Velravik.get().getDeviceInfoService().getSharedToOthersDevPermission(1, new ArrayList<String>() {{
                        // Double-brace initialisation builds a one-element list holding just this
                        // device id.
                        add(devId);
                    }}).flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
                            // The service result is not used; the device's list is read again once
                            // the request emits, and that second read is what flows on.
                            return Observable.just(device.getShareToOtherPermission(shareId));
                        }
                    }))
                    .firstOrDefault(new ArrayList<DevSharePermission>(), new Func1<List<DevSharePermission>, Boolean>() {
                        @Override
                        public Boolean call(List<DevSharePermission> list) {
                            return list != null;
                        }
                    });

            // zip pairs the first item from each side; the cached side emits at most one list, so
            // at most one merged list comes out.
            return Observable.zip(cacheSharePermissionList, productPermissionList, new Func2<List<DevSharePermission>, List<DevSharePermission>, List<DevSharePermission>>() {
                @Override
                public List<DevSharePermission> call(List<DevSharePermission> cacheList, List<DevSharePermission> productList) {

                    List<DevSharePermission> showPermissionList = new ArrayList<DevSharePermission>();

                    showPermissionList.addAll(productList);
                    // With no per-share entries, product statuses pass through unchanged. Example:
                    // product values 1 (type 1, status 1), 2 (type 2, status 1) and 3 (type 1,
                    // status 1), with a cache holding only value 1 at status 0 and time 500. The
                    // result is value 1 at status 0 and time 500, value 2 still 1 because type 2
                    // is exempt, and value 3 set to 0.
                    if (cacheList != null && cacheList.size() > 0) {
                        for (DevSharePermission productPermission : showPermissionList) {
                            boolean has = false;
                            for (DevSharePermission cachedPermission : cacheList) {
                                // Entries match on permission value alone; the first cached match
                                // supplies both status and update time.
                                if (productPermission.getPermissionValue() == cachedPermission.getPermissionValue()) {
                                    productPermission.setStatus(cachedPermission.getStatus());
                                    productPermission.setUpdateTime(cachedPermission.getUpdateTime());
                                    has = true;
                                    break;
                                }
                            }

                            //缓存中不存在的，除类型2外，打开的都改为关闭
                            if (!has) {
                                if (productPermission.getType() != 2 && productPermission.getStatus() == 1) {
                                    productPermission.setStatus(0);
                                }
                            }
                        }
                    }

                    return showPermissionList;
                }
            });
        } else {
            // A device missing from the cache yields one null emission, not an error or an empty
            // list.
            return Observable.just((List<DevSharePermission>) null);
        }
    }

    /**
     * Deferred through Observable.create, so the device is read from the cache again at
     * subscription time, not when this method is called.
     */
    private Observable<List<DevSharePermission>> filterProductPermission(final String devId, final List<DevSharePermission> productPermissionList) {
        return Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
            @Override
            public void call(Subscriber<? super List<DevSharePermission>> subscriber) {

                Device device = DeviceCache.getInstance().getDevice(devId);

                List<DevSharePermission> filteredPermissions = new ArrayList<DevSharePermission>();
                // A null input list, or a device no longer in the cache, yields an empty list
                // rather than null.
                if (productPermissionList != null && device != null) {

                    boolean isSupportSpeaker = DeviceFeatureHelper.isSupportSpeaker(device);
                    boolean isSupportCloudStroge = DeviceFeatureHelper.isSupportCloud(device);
                    boolean isSupportSdStroge = DeviceFeatureHelper.isSupportSD(device);

                    // iterator.remove deletes unsupported entries from the list passed in, so the
                    // caller's list shrinks as well.
                    for (Iterator<DevSharePermission> iterator = productPermissionList.iterator(); iterator.hasNext(); ) {
                        DevSharePermission permission = iterator.next();

                        if (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()
                                && !isSupportSpeaker) {
                            iterator.remove();
                            continue;
                        }

                        if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()
                                && !isSupportSdStroge) {
                            iterator.remove();
                            continue;
                        }

                        if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()
                                && !isSupportCloudStroge) {
                            iterator.remove();
                            continue;
                        }

                        // Only kept entries are copied, and the list is emitted once before
                        // completing.
                        filteredPermissions.add(permission.getNewObj());
                    }
                }

                subscriber.onNext(filteredPermissions);
                subscriber.onCompleted();

            }
        });
    }

    /**
     * 获取别人分享给我的权限
     */
    public Observable<List<DevSharePermission>> getSharedToMeDevPermission(final String devId) {

        final Device dev = DeviceCache.getInstance().getDevice(devId);
        if (dev != null) {
            // Same cache-then-request pattern as for shared-out permissions, reading the device's
            // given permissions before and after the service call.
            return Observable.concat(Observable.just(dev.getGivenPermissions()),
                    Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1, new ArrayList<String>() {{
                        add(devId);
                    }}).flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
                        @Override
                        public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
                            return Observable.just(dev.getGivenPermissions());
                        }
                    }))
                    .takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
                        @Override
                        public Boolean call(List<DevSharePermission> list) {
                            return list != null;
                        }
                    });
        } else {
            return Observable.just((List<DevSharePermission>) null);
        }
    }

    /**
     * 是否支持分享
     */
    public Observable<Boolean> isSupportSharePermission(String deviceId) {

        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            return Observable.just(false);
        }

        List<ProductType> productTypeList = device.getProductTypes();
        // No cached device or no product types means sharing is unsupported, reported as false
        // rather than an error.
        if (productTypeList == null || productTypeList.size() <= 0) {
            return Observable.just(false);
        }

        return ProductPermissionManager.getInstance().getProductPermissions(productTypeList.get(0))
                .flatMap(new Func1<List<DevSharePermission>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<DevSharePermission> permissions) {

                        // Any non-null list counts as support, even an empty one; only a null list
                        // gives false here.
                        if (permissions != null) {
                            return Observable.just(true);
                        }

                        return Observable.just(false);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        return Observable.just(false);
                    }
                });

    }

}

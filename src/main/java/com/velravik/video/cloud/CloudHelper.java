/*
 * Builds RxJava streams of cloud-service status for devices, combining a local cache with two
 * server queries per request: user cloud info and cloud state. For one device, the AchieveType
 * decides the order of cache and server, and a server result is written back to the cache. For a
 * device list, devices are grouped by service type, one server query pair is zipped per group, and
 * the per-group lists are merged. getCloudDetailState turns the raw state plus expiry time into
 * the detail state shown to users.
 */
package com.velravik.video.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.cache.DeviceCloudCache;
import com.velravik.video.device.constant.AchieveType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;
import rx.Observable;

public class CloudHelper {
    private static final String TAG = CloudHelper.class.getSimpleName();

    /**
     * 获取设备云服务信息
     *
     * @param type {@link AchieveType}
     *             {@link AchieveType#CACHE_FIRST}  优先从缓存获取 若缓存中有则不从服务器获取或者结束
     *             {@link AchieveType#SERVER_FIRST}  优先从服务器获取 若服务器无数据则从缓存中获取
     *             {@link AchieveType#CACHE_ONLY}  仅从缓存中获取
     *             {@link AchieveType#SERVER_ONLY}  仅从服务器获取
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(Device device, AchieveType type) {
        // CACHE_ONLY and SERVER_ONLY return a single source directly; the other modes chain both
        // sources.
        if (type == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (type == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (type == AchieveType.CACHE_FIRST) {
            // concat subscribes to the server stream only after the cache stream completes, and
            // takeFirst stops at the first non-null value. A cache miss, which arrives as a null
            // item, therefore falls through to the server. If neither source yields a non-null
            // value, the stream completes without emitting anything.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                    return deviceCloudInfo != null;
                }
            });
        } else if (type == AchieveType.SERVER_FIRST) {
            // Server errors are turned into an empty stream so that the cache is still consulted;
            // errors from the cache side are not caught.
            return Observable.concat(getCloudInfoFromServer(device).onErrorResumeNext(Observable.<DeviceCloudInfo>empty()), getCloudInfoFromCache(device)).takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                @Override
                public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                    return deviceCloudInfo != null;
                }
            });
        } else if (type == AchieveType.DEFAULT) {
            //先发出缓存数据，再发出服务器数据
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        }
        // Reached for any AchieveType not handled above, and for a null type.
        return Observable.error(new Exception("Not support achievetype"));
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(Device device) {
        // The cache is read when this method is called, not when the stream is subscribed; a
        // missing entry is emitted as a null item.
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> devices) {
        // Turns the device list into device ids, treating a null list as empty, and then asks the
        // cache for the matching entries.
        return Observable.just(devices).map(new Func1<List<Device>, List<String>>() {
            @Override
            public List<String> call(List<Device> devices) {
                List<String> ids = new ArrayList<>();
                if (devices != null) {
                    for (Device d : devices) {
                        ids.add(d.getDeviceId());
                    }
                }
                return ids;
            }
        }).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(List<String> strings) {
                return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(strings);
            }
        });
    }


    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(List<Device> devices) {
        // Always goes to the server; the cache is neither read nor updated on this path.
        return getCloudInfosFromServer(devices);
    }


    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> devices) {
        // Groups devices by their service type. For example, two IPC cameras and one NVR give two
        // groups and so two server streams.
        Map<ServiceType, List<Device>> deviceClassfiedByServiceType = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> observables = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                List<Device> templist = deviceClassfiedByServiceType.get(getServiceType(device));
                if (templist == null) {
                    templist = new ArrayList<>();
                    deviceClassfiedByServiceType.put(getServiceType(device), templist);
                }
                templist.add(device);
            }
        }
        // The order of the groups, and so of the merged results, follows HashMap iteration rather
        // than the order of the input list.
        for (ServiceType type : deviceClassfiedByServiceType.keySet()) {
            observables.add(getCloudInfosFromServerByServiceType(deviceClassfiedByServiceType.get(type), type));
        }
        return observables;
    }


    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(Device device) {
        // zip waits for one item from each of the three sources; an error in either server call
        // ends the stream with that error.
        return Observable.zip(
                Observable.just(device),
                Velravik.get().getCloudService().getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device))),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
                        // Only the first entry of each result list is read, since the request
                        // carries a single device channel.
                        UserCloudInfo cloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        deviceCloudInfo.setDevice(device);
                        deviceCloudInfo.setUsed(cloudInfo.getUseType() == UseType.USED);

                        // The detail state combines the server cloud state with the same first
                        // cloud-info entry used above.
                        deviceCloudInfo.setCloudState(getCloudDetailState(
                                getCloudStateResult.getCloudStates().get(0).getCloudState(),
                                getUserCloudInfoResult.getUserCloudInfoList().get(0))
                        );
                        deviceCloudInfo.setCloudInfo(cloudInfo);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return deviceCloudInfo;
                    }
                }
        ).doOnNext(new rx.functions.Action1<DeviceCloudInfo>() {
            @Override
            public void call(final DeviceCloudInfo deviceCloudInfo) {
                LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                DeviceCloudCache.getInstance().updateCache(deviceCloudInfo);
            }
        });
    }


    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(List<Device> devices) {
        // Each element of the varargs is one group's list, in the order the groups were added;
        // they are concatenated into one flat list.
        return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... objects) {
                List<DeviceCloudInfo> ret = new ArrayList<>();
                for (Object o : objects) {
                    ret.addAll((List<DeviceCloudInfo>) o);
                }
                return ret;
            }

        }).defaultIfEmpty(new ArrayList<DeviceCloudInfo>());
    }

    //针对单个领域的查询
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(
            List<Device> devices,
            ServiceType serviceType) {
        return Observable.zip(Observable.just(devices),
                Velravik.get().getCloudService().getUserCloudInfo(1, serviceType, createDevChannels(devices)),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult,
                                                      GetCloudStateResult getCloudStateResult) {
                        // Keyed by device id, so devices with a duplicate id collapse into one
                        // entry that keeps the first Device object.
                        Map<String, DeviceCloudInfo> deviceClouds = new HashMap<>();
                        if (devices != null) {
                            for (Device device : devices) {
                                DeviceCloudInfo temp = deviceClouds.get(device.getDeviceId());
                                if (temp == null) {
                                    temp = new DeviceCloudInfo();
                                    temp.setDevice(device);
                                    temp.setDeviceId(device.getDeviceId());
                                }
                                deviceClouds.put(device.getDeviceId(), temp);
                            }
                        }
                        // Server entries whose device id is not in the request are ignored, and a
                        // null list is skipped.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo cloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo temp = deviceClouds.get(cloudInfo.getDeviceId());
                                if (temp != null) {
                                    temp.setCloudInfo(cloudInfo);
                                }
                            }
                        }
                        // This loop must run after the cloud-info loop, because the detail state
                        // reads temp.getCloudInfo(). A device with no state entry keeps a null
                        // state.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo cloudStateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo temp = deviceClouds.get(cloudStateInfo.getDeviceId());
                                if (temp != null) {
                                    temp.setCloudState(
                                            getCloudDetailState(
                                                    cloudStateInfo.getCloudState(),
                                                    temp.getCloudInfo()
                                            ));
                                }
                            }
                        }
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // The values come out in HashMap order, not the order of the devices.
                        return new ArrayList<>(deviceClouds.values());
                    }
                }
        ).doOnNext(new rx.functions.Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> deviceCloudInfo) {
            }
        });
    }


    private static ServiceType getServiceType(Device device) {
        // The checks run in order, so the first match wins. A device listing both IPC and NVR gets
        // IPCAM. Null types, or types with no match, fall back to ALL.
        if (device.getProductTypes() != null) {
            if (device.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            } else {
                return ServiceType.ALL;
            }
        } else {
            return ServiceType.ALL;
        }
    }

    private static List<DeviceChannel> createDevChannels(List<Device> devices) {
        List<DeviceChannel> result = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                // Every device is queried on channel 1.
                result.add(new DeviceChannel(device.getDeviceId(), 1));
            }
        }
        return result;
    }

    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo info) {
        // A NOT_OPEN service that has been used before is reported as expired, not as never
        // opened.
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            return (info != null && info.getUseType() == UseType.USED) ? CloudDetailState.HAS_EXPIRED : CloudDetailState.NOT_OPEN;
        } else {
            // Any other server state counts as opened. With no cloud info to read an expiry from,
            // it is treated as normal.
            if (info == null) {
                return CloudDetailState.OPENED_NORMAL;
            } else {
                if (info.getExpireTime() < System.currentTimeMillis()) {
                    return CloudDetailState.HAS_EXPIRED;
                } else if (info.getExpireTime() < System.currentTimeMillis() + 7 * 24 * 3600 * 1000) {
                    return CloudDetailState.NEAR_EXPIRE;
                } else {
                    return CloudDetailState.OPENED_NORMAL;
                }
            }
        }
    }
}

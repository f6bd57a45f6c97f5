/*
 * Manages the user's devices on the v5 platform and keeps the device cache in DeviceCache in step
 * with the answers. Every call builds a request and returns the Observable of
 * PlatformObservableWrapper; the permission, delete and share-return calls add a doOnNext step
 * that changes cached devices only when a result is emitted. Both permission queries go through
 * one private method that differs only by the share type constant. Devices missing from the cache
 * are skipped, never added.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.video.cache.DeviceCache;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * The user's devices on the v5 platform: delete, share and share permissions, battery.
 */
public class DeviceInfoService extends ModuleService {

    /** Share types of the permission query: what I gave to others, what others gave me. */
    public static final int SHARE_TO_OTHERS = 1;
    public static final int SHARED_TO_ME = 2;

    /**
     * Volatile for the double-checked locking in getDeviceInfoService.
     */
    private static volatile DeviceInfoService sService;

    /**
     * Creates the single instance under the class lock on first use; later calls return it without
     * locking.
     */
    public static DeviceInfoService getDeviceInfoService() {
        if (sService == null) {
            synchronized (DeviceInfoService.class) {
                if (sService == null) {
                    sService = new DeviceInfoService();
                }
            }
        }
        return sService;
    }

    /**
     * Builds a new Retrofit proxy on every request.
     */
    private DeviceInfoInterface api() {
        return new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
    }

    private Observable<GetSharedPermissionResult> getSharedPermission(int msgId, int shareType, List<String> deviceIds) {
        // shareType picks the direction, SHARE_TO_OTHERS or SHARED_TO_ME, for all the listed
        // devices at once.
        GetSharedPermissionRequest request = new GetSharedPermissionRequest(msgId, shareType, deviceIds);
        return new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(api().getSharedPermission(request), request, true) {
        }.get();
    }

    /**
     * Loads the permissions the user gave with each share of these devices into the cached devices.
     */
    public Observable<GetSharedPermissionResult> getSharedToOthersDevPermission(int msgId, final List<String> deviceIds) {
        // One request covers the whole list; the side step then walks the same list the caller
        // passed in.
        return getSharedPermission(msgId, SHARE_TO_OTHERS, deviceIds).doOnNext(new Action1<GetSharedPermissionResult>() {
            @Override
            public void call(GetSharedPermissionResult result) {
                for (String deviceId : deviceIds) {
                    // Devices not in the cache are skipped; their permissions stay only in the
                    // result.
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    if (device != null) {
                        // The per-device map is handed to the device as it is, even when empty.
                        device.setShareToOtherPermission(result.getPermissions(deviceId));
                    }
                }
            }
        });
    }

    /**
     * Loads the permissions others gave the user with these devices into the cached devices.
     */
    public Observable<GetSharedPermissionResult> getOtherSharedToMeDevPermission(int msgId, final List<String> deviceIds) {
        return getSharedPermission(msgId, SHARED_TO_ME, deviceIds).doOnNext(new Action1<GetSharedPermissionResult>() {
            @Override
            public void call(GetSharedPermissionResult result) {
                for (String deviceId : deviceIds) {
                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                    // The map is fetched, and checked for emptiness, even for a device that is not
                    // cached.
                    Map<String, List<DevSharePermission>> permissions = result.getPermissions(deviceId);
                    // An empty map leaves the device's given permissions as they were.
                    if (device != null && !permissions.isEmpty()) {
                        // Only the first list of the map is kept and its key is dropped. Example:
                        // a map with one entry 'x' to [A, B] gives [A, B]; with several entries
                        // the one taken depends on the map's iteration order.
                        device.setGivenPermissions(permissions.values().iterator().next());
                    }
                }
            }
        });
    }

    /**
     * Removes one of the user's own devices; it leaves the device cache.
     */
    public Observable<UserDeviceDelResult> delDevice(int msgId, final String deviceId) {
        UserDeviceDelRequest request = new UserDeviceDelRequest(msgId, deviceId);
        return new PlatformObservableWrapper<UserDeviceDelResponse, UserDeviceDelResult>(api().delDevice(request), request, true) {
        }.get().doOnNext(new Action1<UserDeviceDelResult>() {
            @Override
            public void call(UserDeviceDelResult result) {
                // Removed from the cache only after the platform confirmed the delete; on error
                // the cached device stays.
                DeviceCache.getInstance().removeDevice(deviceId);
            }
        });
    }

    /**
     * Gives back a device others shared with the user; it leaves the device cache.
     */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int msgId, final String deviceId) {
        UserDeviceShareDelRequest request = new UserDeviceShareDelRequest(msgId, deviceId);
        return new PlatformObservableWrapper<UserDeviceShareDelResponse, UserDeviceShareDelResult>(api().delSharedDevice(request), request, true) {
        }.get().doOnNext(new Action1<UserDeviceShareDelResult>() {
            @Override
            public void call(UserDeviceShareDelResult result) {
                // Same cache step as delDevice: the shared device is dropped only on success.
                DeviceCache.getInstance().removeDevice(deviceId);
            }
        });
    }

    public Observable<UserDeviceShareResult> shareDevice(int msgId, String deviceId, String account, int shareType) {
        // Shares with the given account; the cached devices are not updated here.
        UserDeviceShareRequest request = new UserDeviceShareRequest(msgId, deviceId, account, shareType);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(api().shareDevice2User(request), request, true) {
        }.get();
    }

    public Observable<GetDeviceBatteryStatusResult> getDeviceBatteryStatus(int msgId, List<String> deviceIds) {
        // One request for all listed devices; the battery states are only returned, not cached.
        GetDeviceBatteryStatusRequest request = new GetDeviceBatteryStatusRequest(msgId, deviceIds);
        return new PlatformObservableWrapper<GetDeviceBatteryStatusResponse, GetDeviceBatteryStatusResult>(
                api().getDeviceBatteryStatus(request), request, true) {
        }.get();
    }
}

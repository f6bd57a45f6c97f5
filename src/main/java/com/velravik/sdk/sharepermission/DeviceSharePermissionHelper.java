/*
 * Answers whether the current user holds a given shared permission on a device, and since when, by
 * scanning the device's given-permission list for one permission value. Each check first asks
 * DeviceHelper.isMyDevice: an owned device is granted, and its times are 0. For other devices, a
 * boolean check takes the first entry with the wanted value and is true when its status is 1. A
 * time getter takes the first entry that has both the value and status 1, returning its update
 * time, or -1 if there is none. The defaults when nothing matches differ from check to check.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

public class DeviceSharePermissionHelper {

    /**
     * 是否有直播对讲权限
     */
    public static boolean isGivenTalkPermission(Device device) {

        // Starts true, so a shared device with no given-permission list or an empty one may talk;
        // once the list is non-empty, talk needs a live-talk entry at status 1.
        boolean isGiven = true;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                isGiven = false;
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }

    /**
     * 是否有云存储查看权限
     */
    public static boolean isGivenCloudWatchPermission(Device device) {

        // Unlike the talk check, a shared device with no list, an empty list or no cloud-record
        // entry is denied.
        boolean isGiven = false;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }

    /**
     * 获取云存储查看权限时间
     */
    public static long getCloudWatchPermissionTime(Device device) {

        // -1 means no enabled cloud-record entry was found; an owned device reports 0 instead.
        long permissionTime = -1L;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    // Status is part of the match, so a disabled entry is passed over and a later
                    // enabled one with the same value is used, while the boolean check stops at
                    // the first entry with the value. Example: (cloud record, status 0) followed
                    // by (cloud record, status 1, time 900) gives false from
                    // isGivenCloudWatchPermission but 900 here.
                    if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue() &&
                            permission.getStatus() == 1) {
                        permissionTime = permission.getUpdateTime();
                        break;
                    }
                }
            }
        } else {
            // 0 rather than -1 marks the owner case, so callers can tell an owned device from a
            // shared one that lacks the permission.
            permissionTime = 0;
        }

        return permissionTime;
    }

    /**
     * 是否有SD卡查看权限
     */
    public static boolean isGivenSDCloudWatchPermission(Device device) {

        // Denied by default for shared devices, like the cloud check; only an SD-record entry at
        // status 1 grants it.
        boolean isGiven = false;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }

    /**
     * 获取SD卡查看权限时间
     */
    public static long getSDCloudWatchPermissionTime(Device device) {

        long permissionTime = -1L;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    // Matches value and status together, in the same way as the cloud time getter.
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue() &&
                            permission.getStatus() == 1) {
                        permissionTime = permission.getUpdateTime();
                        break;
                    }
                }
            }
        } else {
            permissionTime = 0;
        }

        return permissionTime;
    }

    /**
     * 是否有云台控制权限
     */
    public static boolean isGivenLiveControlPermission(Device device) {

        // Same defaults as the talk check: granted when a shared device has no list or an empty
        // one, and denied when a non-empty list lacks an enabled live-control entry.
        boolean isGiven = true;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                isGiven = false;
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }

    /**
     * 是否有推送权限
     */
    public static boolean isGivenAlarmPushPermission(Device device) {

        // Denied unless a shared device's first alarm-push entry has status 1.
        boolean isGiven = false;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }

    /**
     * 获取推送权限时间
     */
    public static long getAlarmPushPermissionTime(Device device) {

        // -1 when no enabled alarm-push entry exists, 0 for an owned device, otherwise that
        // entry's update time.
        long permissionTime = -1L;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue() &&
                            permission.getStatus() == 1) {
                        permissionTime = permission.getUpdateTime();
                        break;
                    }
                }
            }
        } else {
            permissionTime = 0;
        }

        return permissionTime;
    }

    /**
     * 是否有设置权限
     */
    public static boolean isGivenSettingsPermission(Device device) {

        // Settings are denied by default: a shared device needs a device-settings entry at status
        // 1.
        boolean isGiven = false;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }


    /**
     * 是否有车库门操作权限
     */
    public static boolean isGivenGarageControlPermission(Device device) {

        // Garage control is denied by default in the same way; an owned device is always allowed.
        boolean isGiven = false;

        if (DeviceHelper.isMyDevice(device) == false) {
            List<DevSharePermission> permissionList = device.getGivenPermissions();
            if (permissionList != null && permissionList.size() > 0) {
                for (DevSharePermission permission : permissionList) {
                    if (permission.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()) {
                        isGiven = (permission.getStatus() == 1);
                        break;
                    }
                }
            }
        } else {
            isGiven = true;
        }

        return isGiven;
    }


}

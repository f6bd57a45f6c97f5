/*
 * Answers fisheye questions about a device: whether its feature set marks it as built-in or
 * external fisheye, which stored install orientation applies, and which lens projection type to
 * use. getFishDisplayScene combines the external-fisheye check with a preference read keyed by the
 * current account name plus device id, so each account keeps its own orientation per device.
 */
package com.velravik.video.util;

import app.VelravikApplication;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.preference.GlobalPrefs;
import com.galvotra.fisheye.g.LensType;

public class FishUtil {

    public static int getFishDisplayScene(String deviceId) {
        int installScene;
        // When no orientation is stored under this key, an external-fisheye device defaults to 1
        // and any other device defaults to 0.
        if (FishUtil.isCIRCUMCircle(DeviceCache.getInstance().getDevice(deviceId))) {
            installScene = GlobalPrefs.getPreferences(VelravikApplication.getContext())
                    .getInt(UserCache.getCache().getUser().getAccountName() + deviceId + "InstallOrientation",
                            1).intValue();
        } else {
            installScene = GlobalPrefs.getPreferences(VelravikApplication.getContext())
                    .getInt(UserCache.getCache().getUser().getAccountName() + deviceId + "InstallOrientation",
                            0).intValue();
        }
        return installScene;
    }


    /**
     * 判断设备是否为魚眼特征
     *
     * @return 如果设备能力集中含有Feature.FISH_EYE 返回true，否则返回false
     */
    public static boolean isInSCRIBCircle(Device dev) {
        // A null device returns false without reading its features.
        return dev != null && dev.getFeatures().contains(Feature.FISH_EYE);
    }

    /**
     * 判断设备是否为外置魚眼特征
     *
     * @return 如果设备能力集中含有Feature.FISH_EYE_EXTERNAL 返回true，否则返回false
     */
    public static boolean isCIRCUMCircle(Device dev) {
        return dev != null && dev.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    /**
     * 根据设备是否为外置鱼眼返回摄像机类型。
     * @param device
     * @return  外置鱼眼返回 LensType.ProjectionType.TYPE_100W，否则返回 LensType.ProjectionType.TYPE_130W
     */
    public static LensType.ProjectionType getCameraType(Device device) {
        LensType.ProjectionType type ;
        // The choice comes from DeviceHelper.isFishExternal, not from isCIRCUMCircle in this
        // class.
        boolean isFishExternal = DeviceHelper.isFishExternal(device);
        if (isFishExternal) {
            type = LensType.ProjectionType.TYPE_100W;
        } else {
            type = LensType.ProjectionType.TYPE_130W;
        }
        return type;
    }
}

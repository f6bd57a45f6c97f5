package com.velravik.video.util;

import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.Comparator;

/**
 * Orders devices by their cloud state (CloudDetailState order); a device without a state comes
 * last.
 */
public class CloudComparator implements Comparator<DeviceCloudInfo> {

    @Override
    public int compare(DeviceCloudInfo o1, DeviceCloudInfo o2) {
        return rank(o1) - rank(o2);
    }

    private static int rank(DeviceCloudInfo info) {
        if (info == null || info.getCloudState() == null) {
            return CloudDetailState.values().length;
        }
        return info.getCloudState().ordinal();
    }
}

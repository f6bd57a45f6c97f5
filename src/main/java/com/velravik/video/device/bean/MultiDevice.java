/*
 * A multi-channel device built through Builder, which sets the id, kinds, online state and channel
 * count, and starts the selected channel at 1.
 */
package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A DVR/NVR with several channels: chanNum is how many it has; chan_num, the one selected, starts
 * at 1.
 */
public class MultiDevice extends VideoDevice {
    /**
     * Only Builder sets it and there is no setter, so the count is fixed after build.
     */
    private int chanNum;

    public int getChanNum() {
        return chanNum;
    }

    public static class Builder {
        private final MultiDevice device = new MultiDevice();

        public Builder() {
            // The default selection is the first channel, since channels count from 1; setChan_num
            // can change it later.
            device.chan_num = 1;
        }

        public Builder setDevice_id(String deviceId) {
            device.device_id = deviceId;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            device.deviceType = deviceType;
            return this;
        }

        public Builder setChanNum(int chanNum) {
            device.chanNum = chanNum;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            device.onlineType = onlineType;
            return this;
        }

        public MultiDevice build() {
            // Returns the same object each time, so two build calls give one shared device.
            return device;
        }
    }
}

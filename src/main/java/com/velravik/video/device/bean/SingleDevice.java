/*
 * A one-picture device built field by field through Builder; build returns the object the setters
 * filled.
 */
package com.velravik.video.device.bean;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * A device with one picture: chan_num is the channel it plays.
 */
public class SingleDevice extends VideoDevice {

    public static class Builder {
        private final SingleDevice device = new SingleDevice();

        public Builder setDevice_id(String deviceId) {
            device.device_id = deviceId;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            device.deviceType = deviceType;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            device.onlineType = onlineType;
            return this;
        }

        /**
         * Unlike MultiDevice.Builder, no default is set, so chan_num stays 0 unless this is
         * called.
         */
        public Builder setCur_chan(int channel) {
            device.chan_num = channel;
            return this;
        }

        /**
         * Each call returns the same instance, so later setter calls still change a device already
         * built.
         */
        public SingleDevice build() {
            return device;
        }
    }
}

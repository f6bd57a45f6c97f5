/*
 * Turns the battery status response into a fresh list of Battery values, one per entry of the
 * response's battery list and in the same order, with the numeric charging flag turned into a
 * boolean. A missing body or list gives an empty list.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceBatteryStatusResult extends PlatformApiResult<GetDeviceBatteryStatusResponse> {

    public GetDeviceBatteryStatusResult(GetDeviceBatteryStatusResponse response) {
        super(response);
    }

    public List<Battery> getBatteryList() {
        List<Battery> list = new ArrayList<>();
        if (response.getBody() != null && response.getBody().battery_list != null) {
            for (GetDeviceBatteryStatusResponse.Battery item : response.getBody().battery_list) {
                // Only a charging value of exactly 1 counts as charging; 0, 2 or any other number
                // reads as not charging.
                list.add(new Battery(item.device_id, item.battery, item.charging == 1));
            }
        }
        return list;
    }

    /**
     * Immutable snapshot of one device's battery level and charging state.
     */
    public static class Battery {
        private final String deviceId;
        private final int battery;
        private final boolean charging;

        public Battery(String deviceId, int battery, boolean charging) {
            this.deviceId = deviceId;
            this.battery = battery;
            this.charging = charging;
        }

        public String getDeviceId() { return deviceId; }
        public int getBattery() { return battery; }
        public boolean isCharging() { return charging; }
    }
}

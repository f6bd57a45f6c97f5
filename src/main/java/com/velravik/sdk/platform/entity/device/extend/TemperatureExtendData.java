package com.velravik.sdk.platform.entity.device.extend;

import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;

import java.util.List;

/**
 * The timers a temperature controller holds, as last read or sent.
 */
public class TemperatureExtendData extends DeviceExtendData {

    private List<TemperatureTimeTask> timeTasks;

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }
}

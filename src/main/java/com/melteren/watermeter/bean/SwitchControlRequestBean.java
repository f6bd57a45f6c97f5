/*
 * Request carrying a device id plus two channel values. The channels are boxed Integer and start
 * as null, so an unset channel stays distinguishable from 0, unlike deviceId, which defaults to 0.
 */
package com.melteren.watermeter.bean;

public class SwitchControlRequestBean extends BaseRequestBean{
    private Integer channel0;
    private Integer channel1;
    private long deviceId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getChannel0() {
        return channel0;
    }

    public void setChannel0(Integer channel0) {
        this.channel0 = channel0;
    }

    public Integer getChannel1() {
        return channel1;
    }

    public void setChannel1(Integer channel1) {
        this.channel1 = channel1;
    }
}

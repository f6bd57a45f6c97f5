/*
 * Pairs a platform device with the channel numbers to show from it; both are stored and returned
 * as given.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * Some channels of one device, shown together.
 */
public class ChannelDevice {

    private final Device device;
    private final int[] channels;

    public ChannelDevice(Device device, int[] channels) {
        this.device = device;
        this.channels = channels;
    }

    public Device getDevice() { return device; }
    public int[] getChannels() { return channels; }
}

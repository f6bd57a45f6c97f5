package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

/**
 * A multi-channel device (NVR/DVR) with its channels laid out as a matrix.
 */
public class MultiChannelDevice {

    private final Device device;
    private final int[][] matrix;

    public MultiChannelDevice(Device device, int[][] matrix) {
        this.device = device;
        this.matrix = matrix;
    }

    public Device getDevice() { return device; }
    public int[][] getMatrix() { return matrix; }
}

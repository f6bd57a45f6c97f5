package com.velravik.video.device.listener;

/**
 * Device events of a player controller (none are sent by the controllers of this module).
 */
public interface OnDeviceCallback {
}

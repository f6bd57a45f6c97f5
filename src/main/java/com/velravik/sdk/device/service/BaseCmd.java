package com.velravik.sdk.device.service;

/**
 * One device command. Subclasses declare
 * {@code public int call(CmdDeviceInfo info, XxxRequest request, XxxResponse response)}, which fills
 * the response and returns the device's code (0 = success, 2 = session no longer valid).
 */
public abstract class BaseCmd {
}

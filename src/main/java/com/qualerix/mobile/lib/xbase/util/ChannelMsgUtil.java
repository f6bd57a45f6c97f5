package com.qualerix.mobile.lib.xbase.util;

import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

/**
 * Checks on channel messages.
 */
public final class ChannelMsgUtil {

    private ChannelMsgUtil() {
    }

    /**
     * True when the message comes from the current speaker.
     */
    public static boolean isCurrentDeviceMsg(String from) {
        String deviceId = DeviceManager2.getInstance().getCurrentDevice().getDeviceId();
        return deviceId != null && deviceId.equals(from);
    }
}

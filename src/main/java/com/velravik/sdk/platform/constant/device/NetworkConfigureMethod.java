/*
 * Network setup methods of a device, each with the platform's number. handleDeviceNetworkConfigure
 * splits the platform's comma separated string, parses each item and maps it to a method. The
 * resulting list keeps first-seen order and holds no duplicates.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways a device can be put on the network; the platform sends their numbers comma separated.
 */
public enum NetworkConfigureMethod {
    SMART_LINK(1),
    SOUND_WAVE(2),
    AP(3),
    WIRED(4),
    QR_CODE(5);

    private final int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Unknown or malformed items are skipped.
     */
    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String supNetset) {
        List<NetworkConfigureMethod> methods = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (!TextUtils.isEmpty(supNetset)) {
            for (String item : supNetset.split(",")) {
                try {
                    // Example: "1, 3,x,3" gives SMART_LINK then AP, because spaces are trimmed, x
                    // fails to parse and is skipped, and the second 3 is dropped as a duplicate.
                    int num = Integer.parseInt(item.trim());
                    for (NetworkConfigureMethod method : values()) {
                        if (method.num == num && !methods.contains(method)) {
                            methods.add(method);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return methods;
    }
}

/*
 * Static helper; checkNull returns true only for a null reference.
 */
package com.velravik.sdk.device.util;

public class CheckUtil {

    public static boolean checkNull(Object object) {
        return object == null;
    }
}

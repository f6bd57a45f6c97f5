/*
 * Builds, but does not throw, a NullPointerException whose message names the class's simple name,
 * or "null", and the given place.
 */
package com.velravik.sdk.device.util;

public class ExceptionUtil {

    public static NullPointerException getNullException(Class<?> cls, String where) {
        return new NullPointerException((cls == null ? "null" : cls.getSimpleName()) + " is null at " + where);
    }
}

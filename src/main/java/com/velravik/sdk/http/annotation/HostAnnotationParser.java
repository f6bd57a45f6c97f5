/*
 * Reads a retrofit interface's @Host at runtime; getHostString returns null when the annotation is
 * absent.
 */
package com.velravik.sdk.http.annotation;

public class HostAnnotationParser {

    public static boolean isAnnotationPresent(Class<?> cls) {
        return cls.isAnnotationPresent(Host.class);
    }

    public static String getHostString(Class<?> cls) {
        Host host = cls.getAnnotation(Host.class);
        return host == null ? null : host.value();
    }
}

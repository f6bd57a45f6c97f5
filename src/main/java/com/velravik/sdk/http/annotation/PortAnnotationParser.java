/*
 * Reads @Port at runtime; getPort returns -1 when absent, which isAnnotationPresent tells apart
 * from an annotated -1.
 */
package com.velravik.sdk.http.annotation;

public class PortAnnotationParser {

    public static boolean isAnnotationPresent(Class<?> cls) {
        return cls.isAnnotationPresent(Port.class);
    }

    public static int getPort(Class<?> cls) {
        Port port = cls.getAnnotation(Port.class);
        return port == null ? -1 : port.value();
    }
}

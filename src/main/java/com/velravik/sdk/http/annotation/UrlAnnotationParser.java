/*
 * Reads a retrofit interface's @Url at runtime; getUrlString returns null when the annotation is
 * absent.
 */
package com.velravik.sdk.http.annotation;

public class UrlAnnotationParser {

    public static boolean isAnnotationPresent(Class<?> cls) {
        return cls.isAnnotationPresent(Url.class);
    }

    public static String getUrlString(Class<?> cls) {
        Url url = cls.getAnnotation(Url.class);
        return url == null ? null : url.value();
    }
}

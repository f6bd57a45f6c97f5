package com.velravik.sdk.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Platform api version of a retrofit interface; it picks the HTTP client and its interceptor.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {

    Version value() default Version.DEFAULT;

    enum Version {
        DEFAULT, CMS_V2, CMS_V3, CMS_V4, CMS_V5
    }
}

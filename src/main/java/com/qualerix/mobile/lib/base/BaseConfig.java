/*
 * Process-wide debug switch held in one static flag; it stays off until setDebug(true) is called.
 */
package com.qualerix.mobile.lib.base;

/**
 * Build flags of the Qualerix library.
 */
public final class BaseConfig {

    /**
     * Volatile, so a value set on one thread is what isDebug returns on any other.
     */
    private static volatile boolean debug = false;

    private BaseConfig() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}

/*
 * Singleton that stores one Context for other library code to read later. getContext returns null
 * until init has run, so NetworkUtils reports no connection before then.
 */
package com.qualerix.mobile.lib.base;

import android.content.Context;

/**
 * Holds the application context for the library classes.
 */
public final class BaseLibrary {

    private static final BaseLibrary INSTANCE = new BaseLibrary();

    private volatile Context context;

    private BaseLibrary() {
    }

    public static BaseLibrary getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Prefers the application-wide context over the one passed in, such as an Activity, and
        // falls back to the passed one when that is null. A null argument throws
        // NullPointerException here.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}

package com.qualerix.mobile.lib.xbase.ut_umen;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Error reports of the account calls; the analytics SDK is not part of this app, so they are
 * logged.
 */
public final class UtUmenHelper {

    private UtUmenHelper() {
    }

    public static void report(String message) {
        Logger.w("UT report: ", message);
    }
}

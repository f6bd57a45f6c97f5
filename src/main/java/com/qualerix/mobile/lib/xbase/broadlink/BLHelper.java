package com.qualerix.mobile.lib.xbase.broadlink;

import com.qualerix.mobile.lib.xbase.thirdauth.callback.IBLCallback;

/**
 * Stand-in for the BroadLink SDK's static helper: destroy always succeeds.
 */
public final class BLHelper {

    private BLHelper() {
    }

    public static void sdkDestroy(IBLCallback callback) {
        callback.onResult("{\"status\":0}");
    }
}

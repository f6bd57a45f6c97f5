package com.qualerix.mobile.lib.xbase.thirdauth.callback;

/**
 * Result of a BroadLink SDK call, as the SDK's JSON text.
 */
public interface IBLCallback {
    void onResult(String result);
}

/*
 * Callback for an asynchronous platform call: onSuccess gets the result, onFailure gets the error.
 */
package com.velravik.sdk.platform.call;

public interface PlatformApiCallback<K> {
    void onSuccess(K result);

    void onFailure(Throwable throwable);
}

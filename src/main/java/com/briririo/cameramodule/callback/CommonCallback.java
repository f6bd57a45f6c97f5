/*
 * Shared result callback: a status code on failure, a request code on success.
 */
package com.briririo.cameramodule.callback;

public interface CommonCallback {
    void onFailed(int status);

    void onSuccess(int requestCode);
}

/*
 * Carries a download failure to the background executor, where run calls the callback's onFailed
 * with the stored code and message.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadFailedRunnable implements Runnable {

    final DownloadCallback callback;
    /**
     * Values such as "-1", "response_str_empty" or an HTTP status as text, as chosen by
     * DownloadHelper and DownloadResponseCallback.
     */
    final String errorCode;
    final String errorMessage;

    DownloadFailedRunnable(DownloadCallback callback, String errorCode, String errorMessage) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        callback.onFailed(errorCode, errorMessage);
    }
}

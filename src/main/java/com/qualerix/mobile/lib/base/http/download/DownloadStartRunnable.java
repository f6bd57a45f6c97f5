/*
 * Queues the start notice of a download so the callback's onStart runs on the background executor.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadStartRunnable implements Runnable {

    final DownloadCallback callback;

    DownloadStartRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStart();
    }
}

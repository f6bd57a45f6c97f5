/*
 * Queues a download's completion notice, passing the saved file to the callback's onComplete when
 * the runnable runs.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

import java.io.File;

final class DownloadCompleteRunnable implements Runnable {

    final DownloadCallback callback;
    final File file;

    DownloadCompleteRunnable(DownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run() {
        callback.onComplete(file);
    }
}

/*
 * Queues one progress report for a download, holding the bytes written so far and the expected
 * total.
 */
package com.qualerix.mobile.lib.base.http.download;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;

final class DownloadProgressRunnable implements Runnable {

    final DownloadCallback callback;
    final long bytesDone;
    final long totalBytes;

    DownloadProgressRunnable(DownloadCallback callback, long bytesDone, long totalBytes) {
        this.callback = callback;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void run() {
        // Computed in float, so a total of 0 gives Infinity instead of throwing; for example, 1024
        // of 4096 gives 0.25.
        callback.onProgress(1.0f * bytesDone / totalBytes, bytesDone, totalBytes);
    }
}

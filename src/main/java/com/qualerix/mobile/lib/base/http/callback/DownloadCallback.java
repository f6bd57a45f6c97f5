package com.qualerix.mobile.lib.base.http.callback;

import java.io.File;

/**
 * Progress and outcome of one file download.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(float progress, long current, long total);

    void onComplete(File file);

    void onFailed(String errorCode, String errorMsg);
}

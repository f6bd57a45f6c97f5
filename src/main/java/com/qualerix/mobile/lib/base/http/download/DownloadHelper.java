/*
 * Downloads a response body to a file and reports start, progress, completion or failure to a
 * DownloadCallback. download signals start and enqueues the OkHttp call with a
 * DownloadResponseCallback. That callback routes a successful response to saveResponseData, which
 * streams the body to disk in 2048-byte chunks. Each notice runs either inline or as a runnable on
 * BackgroundExecutor, as chosen by the call's isAsync flag. Because the call is enqueued, the
 * inline notices after start run on OkHttp's callback thread, not on the caller's.
 */
package com.qualerix.mobile.lib.base.http.download;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.request.DownloadCall;
import com.qualerix.mobile.lib.base.util.Logger;

import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述: 下载辅助类
 */
public final class DownloadHelper {

    static void saveResponseData(DownloadCall call, Response response, DownloadCallback callback) {
        String path = call.getFilePath();
        String fileName = call.getFileName();
        // Checked before any stream is opened, so only the body needs closing; the failure code is
        // "-1".
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
            response.body().close();
            notifyFailed(call.isAsync(), "-1", "The save path or fileName is empty.", callback);
            return;
        }

        try {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                byte[] dataCache = new byte[2048];
                inputStream = response.body().byteStream();
                long current = 0L;
                // OkHttp reports -1 when the length is unknown, which makes every progress
                // fraction negative.
                long total = response.body().contentLength();
                File fileDir = new File(path);
                // mkdirs' result is ignored; if the directory still cannot be made, the
                // FileOutputStream below throws and the outer catch reports it.
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(fileDir, fileName);
                // FileOutputStream truncates an existing file of the same name, so a repeated
                // download overwrites it.
                outputStream = new FileOutputStream(file);
                int length;
                while ((length = inputStream.read(dataCache)) != -1) {
                    outputStream.write(dataCache, 0, length);
                    current += length;
                    Logger.d("RequestTag[current: " + current + " total:" + total);
                    if (call.isAsync()) {
                        // A new runnable is queued per chunk: a 10240-byte body read in full
                        // 2048-byte chunks posts five progress notices.
                        BackgroundExecutor.getInstance().execute(new DownloadProgressRunnable(callback, current, total));
                    } else {
                        // Same fraction as DownloadProgressRunnable: 4096 of 8192 bytes gives 0.5.
                        callback.onProgress(current * 1.0f / total, current, total);
                    }
                }
                outputStream.flush();
                if (call.isAsync()) {
                    BackgroundExecutor.getInstance().execute(new DownloadCompleteRunnable(callback, file));
                } else {
                    callback.onComplete(file);
                }
            } finally {
                // Each close is in its own try, so a failure closing the input side still lets the
                // output stream close.
                try {
                    response.body().close();
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (outputStream != null)
                        outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.e("RequestTag[" + call.getTag() + "] - http code = " + response.code() + ", response msg : " + response.message());
            notifyFailed(call.isAsync(), String.valueOf(response.code()), response.message(), callback);
        }
    }

    /**
     * 文件下载
     */
    public static void download(@NonNull DownloadCall call, @NonNull DownloadCallback callback) {
        if (call.isAsync()) {
            // Start is signalled before the call is enqueued, so onStart precedes every other
            // notice in inline mode.
            BackgroundExecutor.getInstance().execute(new DownloadStartRunnable(callback));
        } else {
            callback.onStart();
        }
        call.getCall().enqueue(new DownloadResponseCallback(call, callback));
    }

    /**
     * Single dispatch point for failures, so async and inline failures carry the same code and
     * message.
     */
    static void notifyFailed(boolean async, String errorCode, String errorMessage, @NonNull DownloadCallback callback) {
        if (async) {
            BackgroundExecutor.getInstance().execute(new DownloadFailedRunnable(callback, errorCode, errorMessage));
        } else {
            callback.onFailed(errorCode, errorMessage);
        }
    }
}

/*
 * saveLog is synchronized on the class, so entries written from different threads never interleave
 * in the file. Each call opens the file in append mode, writes one entry plus a newline, and
 * closes it; nothing here trims the file.
 */
package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.VelravikSDKConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends HTTP logs to a file in the app's files folder, in debug state only.
 */
public class LogFileUtil {

    private static final String LOG_FILE = "velravik_http.log";

    public static synchronized void saveLog(Context context, String log) {
        // A null context, a null log, or any state other than DEBUG returns at once without
        // touching the file.
        if (context == null || log == null || VelravikSDKConfig.SDK_STATE != VelravikSDKConfig.SdkState.DEBUG) {
            return;
        }
        File file = new File(context.getFilesDir(), LOG_FILE);
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            writer.write(log);
            writer.write("\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

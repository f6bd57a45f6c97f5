/*
 * Handles each Intent on IntentService's worker thread: it reads the URL extra, makes sure the
 * parent folder of the path from FileUtil2.getDownloadPath exists, streams the HTTP body into that
 * file, and then posts the event on the default EventBus. Any exception is logged and no event is
 * posted, so listeners only hear about downloads that completed.
 */
package com.melteren.watermeter.boot.service;

import android.app.IntentService;
import android.content.Intent;

import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.log.FileUtil2;
import com.melteren.watermeter.util.MeterLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包 (extra "downloadUrl"), 完成后发送 UpdateEvent(213, 安装包路径)
 */
public class DownLoadService extends IntentService {

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or a missing extra makes the method return without doing anything.
        String downloadUrl = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (downloadUrl == null) {
            return;
        }
        String apkPath = FileUtil2.getDownloadPath(this);
        HttpURLConnection connection = null;
        try {
            File apkFile = new File(apkPath);
            File dir = apkFile.getParentFile();
            if (dir != null && !dir.exists()) {
                // The mkdirs result is not checked; if it fails, opening the FileOutputStream
                // throws and the catch logs the error.
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            // Allows 60000 ms to connect and 60000 ms for each read wait; a timeout throws and
            // ends in the catch.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // try-with-resources closes both streams before the event is posted, so the file is
            // complete by the time listeners get its path; any file already at that path is
            // overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            EventBus.getDefault().post(new UpdateEvent(213, apkPath));
        } catch (Exception e) {
            MeterLog.logError("下载新版本失败: " + e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on both success and failure; connection stays null when the failure comes
                // before openConnection returns.
                connection.disconnect();
            }
        }
    }
}

package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.util.MeterLog;

import android.a.h;

/**
 * 打印小票: prints the receipt text that the purchase screens pass under "SPRT" on the terminal's
 * receipt printer, then stops itself.
 */
public class PrintBillService extends Service {

    public static final String EXTRA_PRINT_TEXT = "SPRT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String text = intent == null ? null : intent.getStringExtra(EXTRA_PRINT_TEXT);
        if (TextUtils.isEmpty(text)) {
            MeterLog.logInfo("打印内容为空");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    h printer = new h();
                    // The same settings as the callers use before they start this service.
                    printer.a(2);
                    printer.h(9);
                    printer.a(text);
                    MeterLog.logInfo("打印小票完成");
                } catch (Exception e) {
                    MeterLog.logError("打印小票失败：" + e.getMessage());
                } finally {
                    stopSelf(startId);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }
}

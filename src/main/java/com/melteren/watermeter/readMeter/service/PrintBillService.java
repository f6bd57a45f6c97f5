/*
 * Prints the text from the start intent on a paired Bluetooth printer. onStartCommand rejects
 * empty text and hands the rest to a new thread, because finding the device and connecting the
 * socket both block. print looks for a bonded device whose name begins with "SPRT", writes the
 * text and closes the socket. Each start stops the service through its own startId once printing
 * ends or fails, and START_NOT_STICKY keeps the system from restarting it.
 */
package com.melteren.watermeter.readMeter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.util.MeterLog;

import java.io.OutputStream;
import java.util.UUID;

/**
 * 打印小票: sends the receipt text that the purchase screens pass under "SPRT" to the paired SPRT
 * receipt printer (Bluetooth serial port profile), then stops itself. The callers set the
 * printer's options through the printer SDK before they start this service.
 */
public class PrintBillService extends Service {

    /**
     * The same string is both the intent extra key and the device-name prefix that print looks
     * for.
     */
    public static final String EXTRA_PRINT_TEXT = "SPRT";
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra counts as empty text.
        final String text = intent == null ? null : intent.getStringExtra(EXTRA_PRINT_TEXT);
        if (TextUtils.isEmpty(text)) {
            MeterLog.logInfo("打印内容为空");
            // stopSelf(startId) stops the service only if no later start has arrived, so a pending
            // print is not cut off.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    print(text);
                } finally {
                    // Runs in finally, so the service stops even when print throws.
                    stopSelf(startId);
                }
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void print(String text) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = null;
        // If Bluetooth is off or absent, printer stays null and the code treats it as "no printer
        // found".
        if (adapter != null && adapter.isEnabled()) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                String name = device.getName();
                // Names are compared upper-cased, so "sprt-80" matches too; the first match wins.
                if (name != null && name.toUpperCase().startsWith(EXTRA_PRINT_TEXT)) {
                    printer = device;
                    break;
                }
            }
        }
        if (printer == null) {
            MeterLog.logError("未找到打印机");
            return;
        }
        BluetoothSocket socket = null;
        try {
            socket = printer.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            OutputStream out = socket.getOutputStream();
            // Encoded as GBK, so each Chinese character becomes two bytes.
            out.write(text.getBytes("GBK"));
            // Adds three line feeds after the text.
            out.write(new byte[]{0x0A, 0x0A, 0x0A});
            out.flush();
            MeterLog.logInfo("打印小票完成");
        } catch (Exception e) {
            MeterLog.logError("打印小票失败：" + e.getMessage());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

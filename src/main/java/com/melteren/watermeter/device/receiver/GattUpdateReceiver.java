/*
 * Receives broadcasts carrying raw bytes under one fixed action and hands each byte array to the
 * listener given at construction. register adds the receiver with a filter for only that action.
 * On Android 13 and later it registers as not exported, so broadcasts from other apps are not
 * delivered.
 */
package com.melteren.watermeter.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class GattUpdateReceiver extends BroadcastReceiver {

    private FrameListener listener;


    /**
     * 通过接口的传递解析该对象的方法
     * 实现该接口的监听分为2步
     * 1、创建接口对象
     * 2、通过该类的构造方法传递
     */
    public interface FrameListener {
        void onFrame(byte[] data);
    }

    public GattUpdateReceiver(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取广播的action
        final String action = intent.getAction();
        // Other actions are ignored. getByteArrayExtra returns null when the extra is absent, and
        // that null is passed on unchecked; a null listener simply skips delivery.
        if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(action)) {
            byte[] data = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
            if (listener!=null){
                listener.onFrame(data);

            }
        }
    }
    /*
    注册广播接收器
     */
    public void register(Context context) {
        // The flag argument exists from API 33; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, buildFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, buildFilter());
        }
    }

    private IntentFilter buildFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }
}

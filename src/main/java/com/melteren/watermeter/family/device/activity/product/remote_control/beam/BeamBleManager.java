/*
 * Relays Bluetooth events between BluetoothUtil callbacks and screen listeners: scan results and
 * scan errors go to a DataCallback, and connection changes go to a ConnectCallback. connect passes
 * the MAC to RemoteControlManager with this object as the callback. Once a connection is reported,
 * a Handler loop asks MyApp.bleService to read the battery level from the services cached in
 * MyApp, first after 3 seconds and then every 60 seconds, until a disconnect stops it. setActivity
 * has to run before setDataCallback or connect, because both skip the RemoteControlManager call
 * while the static activity is null.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlManager;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.PreferenceUtils;

import java.util.List;

public class BeamBleManager implements BluetoothUtil.ScanCallback, BluetoothUtil.ConnectCallback {

    public static interface ConnectCallback {
        void onConnected();

        void onDisconnected();
    }

    /**
     * 接收扫描结果的回调接口
     */
    public static interface DataCallback {

        /**
         * 接收到信息的时候回调
         *
         * @param device     蓝牙设备
         * @param rssi       信号强度
         * @param scanRecord 广播数据
         */
        void onDataReceived(BluetoothDevice device, int rssi, byte[] scanRecord);

        void onMessageReceived(String msg);
    }


    /**
     * Battery Service and Battery Level characteristic UUIDs, written in lowercase because
     * readBatteryLevel compares them with a case-sensitive equals against UUID.toString(), which
     * yields lowercase hex.
     */
    private static final String batteryLevelCharacteristicUuid = "00002a19-0000-1000-8000-00805f9b34fb";
    private static final String batteryServiceUuid = "0000180f-0000-1000-8000-00805f9b34fb";
    /**
     * Immediate Alert service and Alert Level characteristic UUIDs are public so other classes can
     * match them; this class itself only looks up the battery pair.
     */
    public static final String immediateAlertServiceUuid = "00001802-0000-1000-8000-00805f9b34fb";
    public static final String alertLevelCharacteristicUuid = "00002a06-0000-1000-8000-00805f9b34fb";

    private static BeamBleManager instance;
    /**
     * Static, so one activity is held for the whole process and each setActivity call replaces it;
     * it is only used to get the RemoteControlManager instance.
     */
    private static BaseActivity activity;
    private DataCallback dataCallback;
    private ConnectCallback connectCallback;
    /**
     * Each message reads the battery level and then reposts message 1 with a 60000 ms delay, so
     * one startHeartbeat keeps the loop going until stopHeartbeat removes the pending message; the
     * no-argument Handler uses the looper of the thread that first calls getInstance.
     */
    private Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // readBatteryLevel swallows its own exceptions, which keeps the repost that follows
            // from being skipped.
            BeamBleManager.this.readBatteryLevel();

            //心跳包:60s
            BeamBleManager.this.heartbeatHandler.sendEmptyMessageDelayed(1, 60000);
        }
    };

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static BeamBleManager getInstance() {
        if (instance == null) {
            synchronized (BeamBleManager.class) {
                if (instance == null) {
                    instance = new BeamBleManager();
                }
            }
        }
        return instance;
    }

    private BeamBleManager() {
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Besides storing the listener, passes this object to RemoteControlManager.setConnectCallback
     * when an activity is set; without an activity, only the listener is stored.
     */
    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
        if (this.activity != null) {
            RemoteControlManager.getInstance(activity).setConnectCallback(this, true);
        }
    }

    /**
     * The listener is stored first so that onConnected and onDisconnected calls on this object
     * reach it; without an activity the listener is still replaced, but no command goes out.
     */
    public void connect(String mac, ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        if (activity != null) {
            RemoteControlManager.getInstance(activity).sendCommand(mac, this);
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Scan results are dropped, not queued, while no DataCallback is set.
        if (dataCallback != null)
            dataCallback.onDataReceived(device, rssi, scanRecord);
    }

    @Override
    public void onScanError(String error) {
        if (dataCallback != null)
            dataCallback.onMessageReceived(error);
    }

    @Override
    public void onConnected() {
        // Polling starts only when a listener exists; with connectCallback null, a connection
        // neither notifies anyone nor starts the battery heartbeat.
        if (connectCallback != null) {
            connectCallback.onConnected();
            this.startHeartbeat();
        }
    }

    @Override
    public void onDisconnected() {
        // Stopped before the listener is told, and even when there is no listener, so no further
        // battery reads are queued for a dropped link.
        this.stopHeartbeat();
        if (connectCallback != null)
            connectCallback.onDisconnected();
    }

    /**
     * 开启心跳包
     */
    public void startHeartbeat() {
        // The first read comes 3000 ms after this call and later ones every 60000 ms; calling it
        // again while running adds a second self-reposting message, so reads then happen twice per
        // cycle until stopHeartbeat clears both.
        if (heartbeatHandler != null)
            heartbeatHandler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * 停止心跳包
     */
    public void stopHeartbeat() {
        // removeMessages(1) clears every pending message with what 1, which ends the loop however
        // many were queued.
        if (heartbeatHandler != null)
            heartbeatHandler.removeMessages(1);
    }

    /**
     * Searches MyApp.gattServices for the Battery Service, then searches its characteristics for
     * Battery Level, and hands the first match to MyApp.bleService.readCharacteristic; the value
     * read is not returned here. With services null or no match, nothing is requested.
     */
    private void readBatteryLevel() {
        try {
            if (null != MyApp.gattServices) {
                List<BluetoothGattCharacteristic> gattCharacteristics = null;
                for (BluetoothGattService gattService : MyApp.gattServices) {
                    //从当前循环所指向的服务中读取特征值列表

                    if (batteryServiceUuid.equals(gattService.getUuid().toString())) {
                        gattCharacteristics = gattService.getCharacteristics();

                        //检查每个特征值是不是所需要的
                        for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                            if (batteryLevelCharacteristicUuid.equals(gattCharacteristic.getUuid().toString())) {

                                MyApp.bleService.readCharacteristic(gattCharacteristic);
                                // Only the first matching characteristic is read.
                                break;
                            }
                        }
                        // The outer loop also stops at the first Battery Service, even if that
                        // service held no Battery Level characteristic.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed so it cannot escape handleMessage and stop
            // the heartbeat repost.
            e.printStackTrace();
        }
    }

    /**
     * Preference key for the last MAC; getLastMac returns whatever PreferenceUtils.getString gives
     * for this key, including when nothing was saved.
     */
    private static final String lastMacKey = "beam_last_mac";

    public void saveLastMac(Context context, String mac) {
        PreferenceUtils.saveString(context, lastMacKey, mac);
    }

    public String getLastMac(Context context) {
        return PreferenceUtils.getString(context, lastMacKey);
    }

}

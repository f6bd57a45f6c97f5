/*
 * Wraps a single GATT client connection in a bound service. Clients bind, call initialize, then
 * connect with a device address. The GATT callback turns connection changes, service discovery and
 * characteristic reads or notifications into broadcasts, and it also publishes the connected GATT
 * in MyApp.bluetoothGatt. Reads, writes and notification setup all go through the one held
 * BluetoothGatt, and unbinding closes it.
 */
package com.melteren.watermeter.device.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.event.BeamReadBatteryEvent;
import com.melteren.watermeter.util.MeterLog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙 BLE 连接服务: 连接设备 GATT, 把连接状态、发现服务和收到的数据以广播发出
 * (NAME_WATER_METER.ACTION_GATT_CONNECTED / _DISCONNECTED / _SERVICES_DISCOVERED / ACTION_DATA_AVAILABLE,
 * 数据在 NAME_WATER_METER.EXTRA_DATA; 读到的电量 0x2A19 另以 BeamReadBatteryEvent 发出), 由 BluetoothUtil 绑定使用。
 */
public class BluetoothLeService extends Service {

    public static final String ACTION_GATT_CONNECTED = "NAME_WATER_METER.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "NAME_WATER_METER.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "NAME_WATER_METER.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "NAME_WATER_METER.EXTRA_DATA";

    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor, written to switch
     * notifications on or off at the device.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Address used by the last connectGatt call; together with a non-null bluetoothGatt it lets
     * connect reuse the existing client.
     */
    private String bluetoothDeviceAddress;
    /**
     * Null before the first connect and after close; every GATT operation below returns early
     * while it is null.
     */
    private BluetoothGatt bluetoothGatt;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the connected and disconnected states send a broadcast; status is not checked
            // here, and other states are ignored. Service discovery starts after the connected
            // broadcast, and its outcome arrives later in onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                MyApp.bluetoothGatt = gatt;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                MeterLog.logInfo("Connected to GATT server, discoverServices: " + gatt.discoverServices());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery sends nothing, so listeners waiting for
            // ACTION_GATT_SERVICES_DISCOVERED never hear of it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every successful read is broadcast. A battery-level read is also posted, so it
            // reaches both broadcast receivers and EventBus subscribers.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
                if (BATTERY_LEVEL.equals(characteristic.getUuid())) {
                    EventBus.getDefault().post(new BeamReadBatteryEvent(characteristic.getValue()));
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
        }
    };

    private void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    private void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, characteristic.getValue());
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releasing the GATT when clients unbind means a later connect opens a fresh connection.
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        // The manager is fetched once and cached, but the adapter is read again on each call; a
        // false result leaves connect refusing every address.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                MeterLog.logError("Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            MeterLog.logError("Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            MeterLog.logError("BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // 同一设备重连
        if (address.equals(bluetoothDeviceAddress) && bluetoothGatt != null) {
            // Reuses the held client rather than creating another; after close the client is null,
            // so this path is skipped.
            return bluetoothGatt.connect();
        }
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }
        // Closing first keeps at most one BluetoothGatt open when switching devices.
        close();
        // autoConnect false asks for a direct connection; returning true only means the attempt
        // started, and the outcome is delivered through the callback broadcasts.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        bluetoothDeviceAddress = address;
        return true;
    }

    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        // Disconnect keeps the client object, so connect with the same address can resume it;
        // close releases it for good.
        bluetoothGatt.disconnect();
    }

    public void close() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        // The callback does not override onCharacteristicWrite, so a completed write produces no
        // broadcast.
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    public void enableNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            return;
        }
        // Enabling locally only routes incoming changes to onCharacteristicChanged; writing the
        // descriptor is what makes the device send them. If the characteristic has no such
        // descriptor, only the local flag changes.
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedServices() {
        if (bluetoothGatt == null) {
            return null;
        }
        // Meaningful once ACTION_GATT_SERVICES_DISCOVERED has been sent; returns null while no
        // client is held.
        return bluetoothGatt.getServices();
    }
}

/*
 * Starts the SDK and provides the Bluetooth part of speaker set-up. init checks the application
 * and keys and hands them to AppContextHolder. The first time only, it also sets up the HTTP
 * client with its tracing interceptor and the push channels; it then refreshes the account and
 * reports success. Binder keeps one scan and one GATT connection at a time. startBTScan fills a
 * map of found devices, connectBT looks the target up there and opens GATT, and sendBTBinderData
 * writes JSON to the config characteristic after service discovery, with outcomes posted to
 * BackgroundExecutor.
 */
package com.qualerix.mobile.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.AppContextHolder;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.lib.xbase.device.RKDeviceManager;
import com.qualerix.mobile.lib.xbase.push.PushManager;
import com.qualerix.mobile.lib.xbase.tracing.TracingInterceptor;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry of the Qualerix mobile SDK: init sets up the library (context, credentials, HTTP client),
 * then account, binder (speaker set-up over Bluetooth) and device serve the app.
 */
public final class QualerixMobileSDK {

    /**
     * These references are taken once, when the class loads.
     */
    public static final RKAccountManager account = RKAccountManager.getInstance();
    public static final Binder binder = new Binder();
    public static final RKDeviceManager device = RKDeviceManager.getInstance();

    /**
     * Volatile so that isInitialized sees the flag from any thread; it guards the one-time set-up
     * in init.
     */
    private static volatile boolean initialized;

    private QualerixMobileSDK() {
    }

    public static void init(Application application, String appKey, String appSecret, String accessKey,
                            SDKInitCompletedCallback callback) {
        // accessKey is not checked and may be empty; on failure nothing is set up and only
        // onInitFailed is called.
        if (application == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onInitFailed("INIT_FAILED", "The application or the app key is empty.");
            return;
        }
        // Runs on every call, so a later init can change the context and keys, while the HTTP and
        // push set-up stays from the first call.
        AppContextHolder.init(application, appKey, appSecret, accessKey);
        if (!initialized) {
            HttpClient.init();
            HttpClient.addInterceptor(new TracingInterceptor());
            PushManager.initPushChannels(application);
            initialized = true;
        }
        // A user of an earlier session is logged in again from the store.
        RKAccountManager.getInstance().updateAccountInfo();
        Logger.i("The Qualerix SDK is initialized.");
        callback.onInitSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Bluetooth set-up of a speaker: scan for its name prefix, connect its GATT service and write
     * the Wi-Fi settings (JSON) to its config characteristic.
     */
    @SuppressLint("MissingPermission")
    public static final class Binder {

        /**
         * sendBTBinderData looks CONFIG_UUID up inside the SERVICE_UUID service of the connected
         * GATT.
         */
        static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        static final UUID CONFIG_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

        /**
         * Holds each device under both its address and its name, so connectBT accepts either; for
         * example, one speaker named Q1 at address A adds the keys A and Q1.
         */
        private final Map<String, BluetoothDevice> found = new HashMap<>();
        /**
         * Set only while a scan runs; stopBTScan uses it to stop that scan.
         */
        private ScanCallback scanCallback;
        private BluetoothGatt gatt;
        /**
         * Non-null only after services were discovered; it tells a disconnect after a working link
         * apart from a failed connect.
         */
        private BTDeviceBean connected;
        /**
         * The callback of the one pending write, taken and cleared by onCharacteristicWrite.
         */
        private IBinderCallBack binderCallBack;

        private Binder() {
        }

        public boolean getBTStatus() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled();
        }

        public void startBTScan(final String namePrefix, final IBTScanCallBack callBack) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Without an adapter or an LE scanner the call only logs, and callBack is never told.
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                Logger.w("Bluetooth LE scan is not available.");
                return;
            }
            // A running scan is stopped first so that only one ScanCallback is active.
            stopBTScan();
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    BluetoothDevice device = result.getDevice();
                    // The advertised name wins over the cached device name. Unnamed devices are
                    // skipped, and a null prefix accepts every named one.
                    String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                            ? result.getScanRecord().getDeviceName() : device.getName();
                    if (name == null || (namePrefix != null && !name.startsWith(namePrefix))) {
                        return;
                    }
                    synchronized (found) {
                        // The address check reports each device once. found is not cleared between
                        // scans, only in releaseBT, so a device seen before is not reported again.
                        if (found.containsKey(device.getAddress())) {
                            return;
                        }
                        found.put(device.getAddress(), device);
                        // Two devices with the same name share this key, and the later one wins.
                        found.put(name, device);
                    }
                    callBack.onNewDevicesFound(new BTDeviceBean(name, device.getAddress(), result.getRssi()));
                }
            };
            scanner.startScan(scanCallback);
        }

        public void stopBTScan() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (scanCallback != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
            scanCallback = null;
        }

        /**
         * Connects a scanned speaker, found by its name or its address.
         */
        public void connectBT(final String nameOrAddress, final IBTConnectCallBack callBack) {
            final BluetoothDevice device;
            synchronized (found) {
                device = found.get(nameOrAddress);
            }
            // Only devices from a scan can be connected. The failure bean uses nameOrAddress as
            // both name and address, with rssi 0.
            if (device == null) {
                callBack.onConnectFailed(new BTDeviceBean(nameOrAddress, nameOrAddress, 0),
                        new BleException(-1, "The device is not found."));
                return;
            }
            final BTDeviceBean bean = new BTDeviceBean(device.getName() != null ? device.getName() : nameOrAddress,
                    device.getAddress(), 0);
            // Any earlier connection is closed first, so the binder holds one GATT at a time.
            releaseGatt();
            gatt = device.connectGatt(AppContextHolder.getInstance().getContext(), false, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        // Success is reported only after service discovery, since sendBTBinderData
                        // needs the service.
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // A disconnect before discovery finished counts as a failed connect; a
                        // disconnect after it only clears connected and reports nothing.
                        final boolean wasConnected = connected != null;
                        connected = null;
                        if (!wasConnected) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onConnectFailed(bean, new BleException(status, "Connect failed."));
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        // Disconnecting here leads to onConnectionStateChange with connected still
                        // null, so the caller gets onConnectFailed.
                        g.disconnect();
                        return;
                    }
                    connected = bean;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onConnectSucceed(bean);
                        }
                    });
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
                    // Taking and clearing the field first gives each send one outcome, and a write
                    // with no pending callback is ignored.
                    final IBinderCallBack target = binderCallBack;
                    binderCallBack = null;
                    if (target == null) {
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                target.onSendSucceed(bean);
                            } else {
                                target.onSendFailed(bean, new BleException(status, "Write failed."));
                            }
                        }
                    });
                }
            });
        }

        /**
         * Writes the Wi-Fi settings and the account to the connected speaker.
         */
        public void sendBTBinderData(DeviceBinderData data, IBinderCallBack callBack) {
            BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(CONFIG_UUID);
            // Needs a finished connectBT. On failure, onSendFailed gets the current bean, which is
            // null when nothing is connected.
            if (connected == null || characteristic == null) {
                callBack.onSendFailed(connected, new BleException(-1, "The device is not connected."));
                return;
            }
            Map<String, String> payload = new HashMap<>();
            payload.put("ssid", data.getWifiSsid());
            payload.put("password", data.getWifiPwd());
            payload.put("bssid", data.getWifiBssid());
            // The payload is a flat JSON object with the keys ssid, password, bssid and userId,
            // sent as UTF-8 bytes in one write.
            payload.put("userId", RKAccountManager.getInstance().getUid());
            // Set before the write so the write callback can find it; a second send before the
            // first answer replaces it.
            binderCallBack = callBack;
            characteristic.setValue(JsonUtils.toJson(payload).getBytes(Charset.forName("UTF-8")));
            // A false return means the write was not started, so the pending callback is cleared
            // and the failure is reported at once.
            if (!gatt.writeCharacteristic(characteristic)) {
                binderCallBack = null;
                callBack.onSendFailed(connected, new BleException(-1, "Write failed."));
            }
        }

        /**
         * After this, connectBT finds nothing until a new scan has run.
         */
        public void releaseBT() {
            stopBTScan();
            releaseGatt();
            synchronized (found) {
                found.clear();
            }
        }

        private void releaseGatt() {
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            connected = null;
        }

        /**
         * Outcomes of GATT events are handed to BackgroundExecutor rather than run on the thread
         * that delivered the event.
         */
        private static void post(Runnable runnable) {
            BackgroundExecutor.getInstance().post(runnable);
        }
    }
}

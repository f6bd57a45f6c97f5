// Stand-in for a DH Bluetooth lock, played on Robolectric's Bluetooth shadows (advertising, GATT).
package com.melteren.watermeter.stubserver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;

import com.dh.bluelock.command.LeServiceProvider;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * A lock with an id (its advertised name), an address and an admin password. It opens only for a
 * command with its id and password, keeps the unlock records, takes password and card keys and a
 * reset to the factory password "12345678". Call {@link #advertise(int)} before the app scans (the scanner shadow hands its results to each scan that starts) and
 * {@link #serve()} after the app's main looper has run: it accepts the app's GATT connections
 * and answers each command written to it (code, result, fields) as a notification.
 */
public class BleLockDevice {

    public final String address;
    public final String id;
    public String password;
    public boolean open;
    /** Records as the lock keeps them: method, user, state, time. */
    public final List<String[]> records = new ArrayList<>();
    public final List<String[]> keys = new ArrayList<>();
    private final Map<BluetoothGatt, byte[]> answered = new IdentityHashMap<>();
    private final Map<BluetoothGatt, BluetoothGattService> services = new IdentityHashMap<>();

    public BleLockDevice(String address, String id, String password) {
        this.address = address;
        this.id = id;
        this.password = password;
    }

    private BluetoothDevice device() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** The lock advertises: each scan started from now on sees it. */
    public void advertise(int rssi) {
        BluetoothDevice device = device();
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(id);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, rssi, System.nanoTime()));
    }

    /** Accepts new connections and answers what was written since the last call. */
    public void serve() {
        for (BluetoothGatt gatt : shadowOf(device()).getBluetoothGatts()) {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            if (shadow.isClosed()) {
                continue;
            }
            if (!services.containsKey(gatt)) {
                BluetoothGattService service = new BluetoothGattService(LeServiceProvider.SERVICE_UUID,
                        BluetoothGattService.SERVICE_TYPE_PRIMARY);
                service.addCharacteristic(new BluetoothGattCharacteristic(LeServiceProvider.COMMAND_UUID,
                        BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
                service.addCharacteristic(new BluetoothGattCharacteristic(LeServiceProvider.NOTIFY_UUID,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
                shadow.addDiscoverableService(service);
                services.put(gatt, service);
                shadow.notifyConnection(address);
                continue;
            }
            byte[] written = shadow.getLatestWrittenBytes();
            if (written == null || written == answered.get(gatt) || written.length == 0) {
                continue;
            }
            answered.put(gatt, written);
            byte[] answer = answer(written);
            BluetoothGattCharacteristic notify = services.get(gatt).getCharacteristic(LeServiceProvider.NOTIFY_UUID);
            notify.setValue(answer);
            shadow.getGattCallback().onCharacteristicChanged(gatt, notify, answer);
        }
    }

    byte[] answer(byte[] command) {
        byte code = command[0];
        String[] f = new String(command, 1, command.length - 1, StandardCharsets.UTF_8).split(",", -1);
        String body = "";
        int result;
        if (f.length < 2 || !id.equals(f[0]) || !password.equals(f[1])) {
            result = 11; // not registered: wrong id or password
        } else {
            result = 0;
            switch (code) {
                case LeServiceProvider.CMD_OPEN:
                    open = true;
                    records.add(new String[]{"1", "app", "0", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date())});
                    break;
                case LeServiceProvider.CMD_ADD_KEY:
                    keys.add(Arrays.copyOfRange(f, 2, f.length));
                    break;
                case LeServiceProvider.CMD_RESTORE_DEFAULT:
                    password = "12345678";
                    keys.clear();
                    break;
                case LeServiceProvider.CMD_READ_RECORD:
                    int index = Integer.parseInt(f[2]);
                    if (index >= records.size()) {
                        result = 1;
                        body = index + ";" + records.size();
                    } else {
                        body = index + ";" + records.size() + ";" + String.join(",", records.get(index));
                    }
                    break;
                default:
                    result = 2;
            }
        }
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[text.length + 2];
        out[0] = code;
        out[1] = (byte) result;
        System.arraycopy(text, 0, out, 2, text.length);
        return out;
    }
}

// Stands in for a Bluetooth (BLE) prepaid meter named "JX" + meter number, on Robolectric's Bluetooth shadows: advertises, accepts a GATT connection (reported as connected by BluetoothManager while it lasts) and answers the app's frames (meter number, data, recharge, meter-number change, valve) with 16- and 59-byte frames and ends the connection after a recharge.
package com.melteren.watermeter.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class BleMeter {

    /** The app writes to the second characteristic of the third service when no UUID is set. */
    public static final UUID DATA_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA_CHARACTERISTIC = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /** Its number; the app can change it (then the meter advertises under the new one). */
    public String meterNo;
    public final BluetoothDevice device;
    /** Readings in hundredths: cumulative volume, remaining credit, purchased in total. */
    public long totalFlow;
    public long remain;
    public long purchased;
    public boolean valveOpen = true;
    /** Frames received from the app, in order. */
    public final java.util.List<byte[]> received = new java.util.ArrayList<>();

    /** Bytes the app wrote to each connection, chunk by chunk, not yet answered. */
    private final Map<BluetoothGatt, ByteArrayOutputStream> written = new HashMap<>();

    public BleMeter(String meterNo, String mac) {
        this.meterNo = meterNo;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("JX" + meterNo);
    }

    /** Answers every running LE scan with this meter's advertisement (a copy of the list: a scan may stop on it). */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback cb : new java.util.ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            cb.onLeScan(device, -50, new byte[0]);
        }
    }

    /**
     * Serves the app's GATT clients: offers the services, reports the connection, and answers each
     * new frame the app wrote. Call it while the app waits (e.g. from Screen.waitFor).
     */
    public void pump() {
        for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
            if (!written.containsKey(gatt)) {
                for (int i = 0; i < 3; i++) {
                    BluetoothGattService s = new BluetoothGattService(i == 2 ? DATA_SERVICE
                            : UUID.fromString("0000180" + i + "-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                    // Every service has the same two characteristics (notify, write), so the
                    // app's "third service" finds them whatever order discovery lists them in.
                    s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
                    s.addCharacteristic(new BluetoothGattCharacteristic(DATA_CHARACTERISTIC,
                            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                            BluetoothGattCharacteristic.PERMISSION_WRITE));
                    shadowOf(gatt).addDiscoverableService(s);
                }
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                written.put(gatt, buffer);
                final BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
                // Sees every chunk the app writes, then passes each callback on to the app.
                shadowOf(gatt).setGattCallback(tapWrites(app, v -> buffer.write(v, 0, v.length)));
                // Reports the connection to the app and keeps the link up (see Link).
                gatt.connect();
            }
            ByteArrayOutputStream buffer = written.get(gatt);
            byte[] frame;
            while ((frame = takeFrame(buffer)) != null) {
                byte[] answer = answer(frame);
                if (answer != null) {
                    notify(gatt, answer);
                    if ((answer[9] & 0xFF) == 0x84) {
                        // Once it has taken a recharge (a purchase or a meter exchange) the meter
                        // ends the connection, as the app's Bluetooth state expects.
                        gatt.disconnect();
                    }
                }
            }
        }
    }

    /**
     * Robolectric's BluetoothManager (set in robolectric.properties), whose GATT connection state of
     * a device says connected while an app GATT to it is connected, as the stand-in meter keeps it,
     * or while the device is in Robolectric's list of connected devices (as BleIrRemote puts it).
     */
    @Implements(BluetoothManager.class)
    public static class Link extends ShadowBluetoothManager {
        @Implementation
        protected int getConnectionState(BluetoothDevice device, int profile) {
            for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
                if (shadowOf(gatt).isConnected()) {
                    return BluetoothProfile.STATE_CONNECTED;
                }
            }
            return getDevicesMatchingConnectionStates(profile, new int[]{BluetoothProfile.STATE_CONNECTED}).contains(device)
                    ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    /**
     * Takes one complete frame off the front of the buffer: wake-up bytes 0xFE, then 0x68 and a
     * header whose length byte says how long the rest is. Null while it is incomplete.
     */
    private static byte[] takeFrame(ByteArrayOutputStream buffer) {
        byte[] b = buffer.toByteArray();
        int start = 0;
        while (start < b.length && b[start] != 0x68) {
            start++;
        }
        if (b.length - start < 11) {
            return null;
        }
        int end = start + 13 + (b[start + 10] & 0xFF);
        if (b.length < end) {
            return null;
        }
        buffer.reset();
        buffer.write(b, end, b.length - end);
        return Arrays.copyOfRange(b, 0, end);
    }

    /** Sends the answer as notifications of 20 bytes, after the meter's wake-up bytes 0xFE. */
    private void notify(BluetoothGatt gatt, byte[] frame) {
        byte[] answer = new byte[frame.length + 3];
        answer[0] = answer[1] = answer[2] = (byte) 0xFE;
        System.arraycopy(frame, 0, answer, 3, frame.length);
        BluetoothGattCharacteristic ch = gatt.getService(DATA_SERVICE).getCharacteristic(DATA_CHARACTERISTIC);
        for (int i = 0; i < answer.length; i += 20) {
            ch.setValue(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20)));
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        }
    }

    /** The meter's answer to one frame of the app (leading 0xFE wake-up bytes allowed), or null. */
    public byte[] answer(byte[] frame) {
        int start = 0;
        while (start < frame.length && frame[start] == (byte) 0xFE) {
            start++;
        }
        if (frame.length - start < 13 || frame[start] != 0x68) {
            return null;
        }
        received.add(frame);
        int control = frame[start + 9] & 0xFF;
        switch (control) {
            case 0x03: { // read meter number
                byte[] a = new byte[16];
                head(a, 0x83, 0x03);
                a[11] = (byte) 0x81;
                a[12] = 0x0A;
                return seal(a);
            }
            case 0x01: { // read data
                byte[] a = new byte[59];
                head(a, 0x81, 0x2E);
                a[11] = (byte) 0x90;
                a[12] = 0x2F;
                put4(a, 14, totalFlow);
                put4(a, 22, remain);
                // BluetoothUtil.getStatusBit(b, shift) reads charAt(shift) of the most-significant-first
                // bits: shift 5 (0x04) set is a closed valve.
                a[55] = (byte) (valveOpen ? 0 : 0x04);
                return seal(a);
            }
            case 0x04: { // recharge: the amount in 分 as BCD at bytes 21..26 of the command
                byte[] payload = Arrays.copyOfRange(frame, start + 18, start + 24);
                long amount = MeterFrames.fromBcd(payload, 0, 6);
                remain += amount;
                purchased += amount;
                return rechargeAnswer();
            }
            case 0x15: { // option command (WriteFrame): DI A0 18 new meter number, A0 1A valve
                if ((frame[start + 12] & 0xFF) == 0x18) {
                    // The new number, lowest pair first, in the parameter bytes; the 16-byte
                    // answer carries it as the meter's address.
                    StringBuilder number = new StringBuilder();
                    for (int i = 6; i >= 0; i--) {
                        number.append(String.format("%02x", frame[start + 14 + i]));
                    }
                    meterNo = number.toString();
                    shadowOf(device).setName("JX" + meterNo);
                    byte[] a = new byte[16];
                    head(a, 0x95, 0x03);
                    a[11] = (byte) 0xA0;
                    a[12] = 0x18;
                    return seal(a);
                }
                byte[] a = new byte[59];
                head(a, 0x95, 0x2E);
                a[11] = frame[start + 11];
                a[12] = frame[start + 12];
                if ((frame[start + 12] & 0xFF) == 0x1A) {
                    valveOpen = !valveOpen;
                }
                return seal(a);
            }
            default:
                return null;
        }
    }

    private byte[] rechargeAnswer() {
        byte[] a = new byte[59];
        head(a, 0x84, 0x2E);
        put4(a, 42, purchased);
        put4(a, 46, remain);
        // PurchaseActivity reads shift 6 (0x02): set is an open valve.
        a[51] = (byte) (valveOpen ? 0x02 : 0);
        return seal(a);
    }

    private void head(byte[] a, int control, int length) {
        a[0] = 0x68;
        a[1] = 0x10;
        System.arraycopy(MeterFrames.address(meterNo), 0, a, 2, 7);
        a[9] = (byte) control;
        a[10] = (byte) length;
    }

    /** A value in hundredths as 4 BCD bytes, lowest pair first. */
    private static void put4(byte[] a, int offset, long value) {
        String s = String.format("%08d", value);
        for (int i = 0; i < 4; i++) {
            a[offset + 3 - i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
    }

    /** Checksum over every byte but the last two, then the end byte 0x16. */
    private static byte[] seal(byte[] a) {
        int sum = 0;
        for (int i = 0; i < a.length - 2; i++) {
            sum += a[i] & 0xFF;
        }
        a[a.length - 2] = (byte) sum;
        a[a.length - 1] = 0x16;
        return a;
    }

    /**
     * The app's GATT callback, with each value the app writes handed to onWrite first (a stand-in
     * device hears what it is sent).
     */
    static BluetoothGattCallback tapWrites(final BluetoothGattCallback app, final Consumer<byte[]> onWrite) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                onWrite.accept(c.getValue());
                app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }
        };
    }
}

// Stands in for the BLE IR remotes on Robolectric's Bluetooth shadows: the IR hub "ADBLE0101" (roll code, match) and the beam remote "beam" (settings sync, pairing, learning), answering the app's AA-framed commands.
package com.melteren.watermeter.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BleIrRemote {

    public static final String HUB_NAME = "ADBLE0101";
    public static final String BEAM_NAME = "beam";

    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final String[] SERVICES = {
            "00001802-0000-1000-8000-00805f9b34fb", // immediate alert (find the remote)
            "0000180f-0000-1000-8000-00805f9b34fb", // battery
            "0000fff0-0000-1000-8000-00805f9b34fb"}; // data: the app's "third service"
    private static final UUID ALERT_LEVEL = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    /** The 18 bytes of the module's roll code. */
    public final byte[] rollCode = new byte[18];
    /** Beam: the option of each activity (TV, movie, stream, music), one digit each, the six device codes (2 bytes each), the bits of codes set. */
    public byte[] activities = {0x11, 0x11};
    public int[] codes = new int[6];
    public int codesSet;
    /** Beam: the battery level its battery service reads (0x05: low). */
    public byte battery = 100;
    /** The 93-byte IR code the remote "sees" while learning (sent after its ack of "learn"), or null. */
    public byte[] learnt;
    /** The codes downloaded into the remote (beam) or the hub, by key position (hex); the beam's library id. */
    public final java.util.Map<String, String> downloaded = new java.util.LinkedHashMap<>();
    public String downloadedLibrary;
    /** The codes the remote sent out while the app tried libraries (test all codes, search by key), in order. */
    public final List<String> tried = new ArrayList<>();
    /** Frames (one write each) received from the app, in order. */
    public final List<byte[]> received = new ArrayList<>();

    private final Set<BluetoothGatt> served = new HashSet<>();
    private final List<byte[]> writes = new ArrayList<>();
    /** Notifications the remote sends at the next pump (e.g. a learnt code, after its ack). */
    private final java.util.Map<BluetoothGatt, List<byte[]>> later = new java.util.HashMap<>();
    /** The connection whose frame is being answered. */
    private BluetoothGatt answering;
    private final StringBuilder keyFrames = new StringBuilder();

    public BleIrRemote(String name, String mac, String rollCodeHex) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        for (int i = 0; i < 18; i++) {
            rollCode[i] = (byte) Integer.parseInt(rollCodeHex.substring(i * 2, i * 2 + 2), 16);
        }
    }

    /** Answers every running LE scan with this remote's advertisement. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            cb.onLeScan(device, -50, new byte[0]);
        }
    }

    /** Serves the app's GATT clients: offers the services, reports the connection, answers each new write. */
    public void pump() {
        for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
            if (served.add(gatt)) {
                for (String uuid : SERVICES) {
                    BluetoothGattService s = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                    // notify first, write second in every service, as the app takes them from its third
                    s.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY,
                            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
                    s.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
                    BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(uuid.startsWith("0000180f") ? BATTERY_LEVEL : ALERT_LEVEL,
                            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
                    if (uuid.startsWith("0000180f")) level.setValue(new byte[]{battery});
                    s.addCharacteristic(level);
                    shadowOf(gatt).addDiscoverableService(s);
                }
                final BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
                shadowOf(gatt).setGattCallback(BleMeter.tapWrites(app, v -> {
                    synchronized (writes) {
                        writes.add(v.clone());
                    }
                }));
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class))
                        .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
                app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
            List<byte[]> due = later.remove(gatt);
            if (due != null) {
                for (byte[] answer : due) notify(gatt, answer);
            }
            List<byte[]> pending;
            synchronized (writes) {
                pending = new ArrayList<>(writes);
                writes.clear();
            }
            for (byte[] frame : pending) {
                received.add(frame);
                answering = gatt;
                byte[] answer = answer(frame);
                if (answer != null) {
                    notify(gatt, answer);
                }
            }
        }
    }

    /** The frames received that start with the given hex, e.g. "aa550480". */
    public List<byte[]> receivedStartingWith(String hex) {
        List<byte[]> found = new ArrayList<>();
        for (byte[] f : received) {
            if (hex(f).startsWith(hex.toLowerCase())) found.add(f);
        }
        return found;
    }

    /** The remote's answer to one frame of the app, or null. */
    private byte[] answer(byte[] f) {
        String h = hex(f);
        if (h.startsWith("aa836c8b")) { // hub: read roll code -> 38 bytes
            byte[] a = new byte[38];
            a[0] = (byte) 0xAA;
            a[1] = (byte) 0x83;
            a[2] = 38;
            System.arraycopy(rollCode, 0, a, 3, 16);
            System.arraycopy(rollCode, 16, a, 22, 2);
            byte[] crc = crc16(rollCode);
            a[24] = crc[0];
            a[25] = crc[1];
            return a;
        }
        if (h.startsWith("aa8843b2") || h.startsWith("aa8243b2")) { // hub: match / disconnect
            return hubAck(f[1] & 0xFF, 1);
        }
        if (HUB_NAME.equals(device.getName()) && (h.startsWith("aa1") || h.startsWith("aa0")) && f.length == 19) { // hub: one of six frames of a key to try (AA 1i) or to keep (AA 0i), position, 16 bytes
            keyFrames.append(h.substring(6));
            if ((f[1] & 0x0F) != 5) return null;
            String key = keyFrames.toString(); // code, category, check bytes
            keyFrames.setLength(0);
            boolean ok = key.length() == 192 && hex(crc16(bytes(key.substring(0, 188)))).equals(key.substring(188));
            if (ok && f[1] == 0x15) tried.add(key.substring(0, 186)); // sent out as IR at once
            if (ok && f[1] == 0x05) downloaded.put(h.substring(4, 6), key.substring(0, 186));
            return hubAck(f[1] & 0xFF, ok ? 1 : 0);
        }
        if (h.startsWith("aa81598b")) { // hub: leave learning (select a key)
            return hubAck(0x81, 1);
        }
        if (h.startsWith("aa870000") || h.startsWith("aa800f")) { // hub: learn a key (gather tool / mapping) -> ack, then the code
            if (learnt != null) later.computeIfAbsent(answering, g -> new ArrayList<>()).add(hubLearntFrame(learnt));
            return hubAck(f[1] & 0xFF, 1);
        }
        if (HUB_NAME.equals(device.getName()) && (f[0] & 0xFF) != 0xAA) { // hub: a key of a code library (category, position, code, XOR)
            if (f.length <= 2) return hubAck(f[0] & 0xFF, 1); // the end of the library
            byte x = 0;
            for (int i = 0; i < f.length - 1; i++) x ^= f[i];
            boolean ok = x == f[f.length - 1];
            if (ok) downloaded.put(String.format("%02x", f[1]), hex(Arrays.copyOfRange(f, 2, f.length - 1)));
            return hubAck(f[0] & 0xFF, ok ? 1 : 0);
        }
        if (h.startsWith("aa5504836c8b")) { // beam: read settings -> 57 bytes
            byte[] a = new byte[57];
            a[0] = (byte) 0xAA;
            a[1] = 0x55;
            a[2] = 57;
            a[3] = (byte) 0x83;
            System.arraycopy(rollCode, 0, a, 4, 15);
            System.arraycopy(rollCode, 15, a, 23, 3);
            a[26] = activities[0];
            a[27] = activities[1];
            byte[] c = new byte[12];
            for (int i = 0; i < 6; i++) {
                c[i * 2] = (byte) (codes[i] >> 8);
                c[i * 2 + 1] = (byte) codes[i];
            }
            System.arraycopy(c, 0, a, 28, 10);
            System.arraycopy(c, 10, a, 42, 2);
            a[44] = (byte) codesSet;
            byte[] checked = new byte[33];
            System.arraycopy(rollCode, 0, checked, 0, 18);
            System.arraycopy(activities, 0, checked, 18, 2);
            System.arraycopy(c, 0, checked, 20, 12);
            checked[32] = (byte) codesSet;
            byte[] crc = crc16(checked);
            a[45] = crc[0];
            a[46] = crc[1];
            return a;
        }
        if (h.startsWith("aa550480")) { // beam: start learning -> ack, then the code it learns
            if (learnt != null) later.computeIfAbsent(answering, g -> new ArrayList<>()).add(learntFrame(learnt));
            return ack(f[3], 1);
        }
        if (h.startsWith("aa5506a0")) { // beam: download handshake (library id, category) -> ready for frames
            downloadedLibrary = h.substring(8, 12);
            keyFrames.setLength(0);
            return ack(f[3], 2);
        }
        if (h.startsWith("aa5506a1")) { // beam: test a key (library, category, position) -> send me its frames
            keyFrames.setLength(0);
            return ack(f[3], 2);
        }
        if (h.startsWith("aa5510b") || h.startsWith("aa5510c")) { // beam: one of the six full frames of a key
            keyFrames.append(h.substring(8));
            return null;
        }
        if (h.startsWith("aa550ab") || h.startsWith("aa550ac")) { // beam: last frame: library, category, position, code, check bytes
            String key = keyFrames.append(h.substring(8)).toString();
            keyFrames.setLength(0);
            if (key.length() != 198) return ack(f[3], 0);
            String code = key.substring(8, 194);
            boolean ok = hex(crc16(bytes(code))).equals(key.substring(194));
            if (ok && h.charAt(6) == 'b') downloaded.put(key.substring(6, 8), code);
            if (ok && h.charAt(6) == 'c') tried.add(code); // sent out as IR at once
            return ack(f[3], ok ? 1 : 0);
        }
        if (h.startsWith("aa550489")) { // beam: the activities' options
            activities = new byte[]{f[4], f[5]};
            return ack(f[3], 1);
        }
        if (h.startsWith("aa5504")) { // beam: other commands are acknowledged
            return ack(f[3], 1);
        }
        return null;
    }

    /** The remote's 7-byte answer: AA 55 04, the command, 00, the status, XOR of the six. */
    private static byte[] ack(byte command, int status) {
        byte[] a = {(byte) 0xAA, 0x55, 0x04, command, 0x00, (byte) status, 0};
        for (int i = 0; i < 6; i++) a[6] ^= a[i];
        return a;
    }

    /** The hub's 5-byte answer: AA 40, the command, the status, XOR of the four. */
    private static byte[] hubAck(int command, int status) {
        byte[] a = {(byte) 0xAA, 0x40, (byte) command, (byte) status, 0};
        for (int i = 0; i < 4; i++) a[4] ^= a[i];
        return a;
    }

    /** A code the hub learnt: 114 bytes in blocks of 19, three framing bytes ahead of each and three at the end. */
    private static byte[] hubLearntFrame(byte[] code) {
        byte[] frame = new byte[114];
        int n = 0;
        for (int i = 0; i < 114; i++) {
            if (i % 19 <= 2 || i >= 111) {
                frame[i] = (byte) (i % 19 == 0 ? 0xAA : 0x20 + i / 19);
            } else if (n < code.length) {
                frame[i] = code[n++];
            }
        }
        return frame;
    }

    /** A learnt code as the remote reports it: 127 bytes, framing bytes around the 93 of the code. */
    private static byte[] learntFrame(byte[] code) {
        byte[] frame = new byte[127];
        int n = 0;
        for (int i = 0; i < 127; i++) {
            boolean framing = i % 19 <= 3 || (i >= 4 && i <= 7) || i == 126;
            if (framing) {
                frame[i] = (byte) (i % 19 == 0 ? 0xAA : i % 19 == 1 ? 0x55 : 0x10);
            } else if (n < code.length) {
                frame[i] = code[n++];
            }
        }
        return frame;
    }

    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    /** Sends the answer as notifications of at most 20 bytes. */
    private void notify(BluetoothGatt gatt, byte[] answer) {
        BluetoothGattCharacteristic ch = gatt.getService(UUID.fromString(SERVICES[2])).getCharacteristic(NOTIFY);
        for (int i = 0; i < answer.length; i += 20) {
            ch.setValue(Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20)));
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ch);
        }
    }

    /** The module's check bytes: CRC-16 (0xA001 reflected, start 0xFFFF), low byte first. */
    public static byte[] crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}

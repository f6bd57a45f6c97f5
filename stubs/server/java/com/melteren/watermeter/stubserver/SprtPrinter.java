// Stands in for a paired SPRT receipt printer (Bluetooth serial port profile) on Robolectric's Bluetooth shadows: a bonded device named "SPRT..." that keeps what the app writes to its serial socket (use with @Config(shadows = SprtPrinter.class)).
package com.melteren.watermeter.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(BluetoothDevice.class)
public class SprtPrinter extends ShadowBluetoothDevice {

    /** The serial sockets the app opened to any device, in order. */
    private static final List<BluetoothSocket> SOCKETS = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        SOCKETS.add(socket);
        return socket;
    }

    /** Pairs a printer of that name with the (enabled) adapter. */
    public static BluetoothDevice pair(String name, String mac) {
        SOCKETS.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(mac);
        shadowOf(printer).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer;
    }

    /** The sockets opened so far. */
    public static List<BluetoothSocket> sockets() {
        return SOCKETS;
    }

    /**
     * The bytes the app wrote to its first serial socket, read until the paper feed (three line
     * feeds) arrives or timeoutMs passes.
     */
    public static byte[] printed(long timeoutMs) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (SOCKETS.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (SOCKETS.isEmpty()) return out.toByteArray();
        InputStream sink = shadowOf(SOCKETS.get(0)).getOutputStreamSink();
        while (System.currentTimeMillis() < end && !fed(out.toByteArray())) {
            int n = sink.available();
            if (n > 0) {
                byte[] chunk = new byte[n];
                out.write(chunk, 0, sink.read(chunk));
            } else {
                Thread.sleep(20);
            }
        }
        return out.toByteArray();
    }

    private static boolean fed(byte[] b) {
        int n = b.length;
        return n >= 3 && b[n - 1] == 0x0A && b[n - 2] == 0x0A && b[n - 3] == 0x0A;
    }
}

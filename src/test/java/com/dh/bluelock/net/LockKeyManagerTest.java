/*
 * Drives LockKeyManager against a simulated Bluetooth LE lock under Robolectric. The tests cover a
 * scan limited by reported keys, opening with a pushed key, a second push while an open is
 * pending, and a key built from JSON without an active date. The callback records found devices,
 * and scan and open events as strings. run() alternates main-looper idling with the lock serving
 * requests.
 */
package com.dh.bluelock.net;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.stubserver.BleLockDevice;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unlocking through LockKeyManager (the app's lock keys) against a stand-in lock on the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockKeyManagerTest {

    /**
     * Encrypts the lock passwords in key(); configure receives the same key, and the scan test
     * expects the plain password back.
     */
    static final String APP_KEY = "00112233445566778899AABBCCDDEEFF";

    /**
     * Scan-end and open results as text, for example open 0 DH0001; the tests read the last entry.
     */
    final List<String> events = new ArrayList<>();
    final List<LEDevice> found = new ArrayList<>();
    BleLockDevice lock;
    LeServiceProvider provider;

    final BoardController callback = new BoardController() {
        @Override
        public void onDeviceFound(LEDevice device, int rssi, int connectionStatus) {
            found.add(device);
        }

        @Override
        public void onScanEnd(int reason) {
            events.add("scanEnd " + reason);
        }

        @Override
        public void onOpenCloseDevice(int result, int type, String... extraInfo) {
            // Records the result and the first extra item; the tests expect 0 on success, 11 for a
            // wrong password, and the lock id as that item.
            events.add("open " + result + " " + extraInfo[0]);
        }

    };

    @Before
    public void setUp() throws Exception {
        // Both classes keep a static instance; clearing it by reflection gives each test a fresh
        // provider and manager, with no callback or state left from an earlier test.
        for (Class<?> c : new Class<?>[]{LeServiceProvider.class, LockKeyManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE is declared present and the adapter enabled before init, which must then
        // return 0.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Address, id and password of the lock that every test opens.
        lock = new BleLockDevice("11:22:33:44:55:66", "DH0001", "87654321");
        assertEquals(0, LeServiceProvider.init(app));
        provider = LeServiceProvider.getInstance(app);
        provider.registerCallback(callback);
    }

    private void run() {
        // Six rounds of idling and serving let requests and replies pass back and forth; the final
        // idle delivers the last callback.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            lock.serve();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LockKey key(String password) {
        LockKey key = new LockKey();
        key.setLockId(lock.id);
        key.setLockMac(lock.address);
        // Stored encrypted with APP_KEY, the same key given to configure.
        key.setLockPassword(CryptoUtils.encryptWith(password, APP_KEY));
        key.setSelected(true);
        return key;
    }

    @Test
    public void reportedKeysLimitTheScanToTheirLocksWithTheirPasswords() {
        BleLockDevice other = new BleLockDevice("66:55:44:33:22:11", "DH0002", "11112222");
        // The other lock has the stronger signal but no key, so it must not be reported.
        lock.advertise(-60);
        other.advertise(-50);
        LockKeyManager manager = LockKeyManager.getInstance(RuntimeEnvironment.getApplication());
        manager.configure(RuntimeEnvironment.getApplication(), "", "", APP_KEY, "", "");
        List<LockKey> keys = new ArrayList<>();
        keys.add(key("87654321"));
        // Reporting this single key should limit the scan to its lock.
        manager.reportDeviceList(keys);
        provider.startScan(10000);
        // Idles past the 10-second scan so that it ends on its own with reason 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(1, found.size());
        assertEquals("DH0001", found.get(0).getDeviceId());
        // The found device carries the plain password from the key.
        assertEquals("87654321", found.get(0).getPassword());
        assertTrue(events.contains("scanEnd 0"));
    }

    @Test
    public void pushDeviceOpensTheLockOnlyWithItsPassword() {
        LockKeyManager manager = LockKeyManager.getInstance(RuntimeEnvironment.getApplication());
        manager.configure(RuntimeEnvironment.getApplication(), "", "", APP_KEY, "", "");

        // Wrong password: the lock stays shut and result 11 is reported.
        manager.pushDevice(key("12345678"));
        run();
        assertFalse(lock.open);
        assertEquals("open 11 DH0001", events.get(events.size() - 1));

        // The same lock opens with the right password.
        manager.pushDevice(key("87654321"));
        run();
        assertTrue(lock.open);
        assertEquals("open 0 DH0001", events.get(events.size() - 1));
    }

    @Test
    public void aSecondOpenWhileTheFirstIsPendingKeepsItsOwnTime() {
        LockKeyManager manager = LockKeyManager.getInstance(RuntimeEnvironment.getApplication());
        manager.configure(RuntimeEnvironment.getApplication(), "", "", APP_KEY, "", "");

        manager.pushDevice(key("87654321"));
        // The second push comes 7 seconds after the first, and 2 more seconds pass before the lock
        // is served, 9 in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        manager.pushDevice(key("87654321"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        run();
        // The open still succeeds, so the second push is timed from its own start and not from the
        // first.
        assertTrue(lock.open);
        assertEquals("open 0 DH0001", events.get(events.size() - 1));
    }

    @Test
    public void aKeyWithoutAnActiveDateStillOpensItsLock() throws Exception {
        LockKeyManager manager = LockKeyManager.getInstance(RuntimeEnvironment.getApplication());
        manager.configure(RuntimeEnvironment.getApplication(), "", "", APP_KEY, "", "");
        // The JSON holds the lock id, address and encrypted password, but no active date field.
        JSONObject json = new JSONObject().put("KEYLOCKID", lock.id).put("KEYLOCKMAC", lock.address)
                .put("KEYLOCKPASSWORD", CryptoUtils.encryptWith("87654321", APP_KEY));
        // All other fields the key is given are set to 1.
        for (String name : new String[]{"KEYUSERID", "KEYCANUSETIMES", "KEYLOCKNAME", "KEYUSERNAME", "KEYSTATUS",
                "KEY_ID", "ADMINUSERID", "KEYLOCKTYPE"}) {
            json.put(name, "1");
        }
        LockKey key = new LockKey(json);
        key.setSelected(true);

        manager.pushDevice(key);
        run();
        // The lock opens even though no active date was given.
        assertTrue(lock.open);
    }
}

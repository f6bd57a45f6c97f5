/*
 * Drives the read and top-up flows for Bluetooth meters through the real screens, with a BleMeter
 * that the app scans, connects to and talks to. The read() and buy() helpers each build
 * DeviceConnectActivity and loop on Screen.waitFor. Each round makes the meter advertise, lets it
 * answer what the app wrote, and advances the main looper. Results are checked on the meter's
 * fields and on the session server's store and meter record. The last test redirects ApiUrls
 * mid-purchase to make the payment report fail, then runs PaymentService by hand to show the
 * report is sent again.
 */
package com.melteren.watermeter.readMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.readMeter.service.PaymentService;
import com.melteren.watermeter.stubserver.BleMeter;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meters: a Bluetooth meter is found, connected and read, and the reading goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class BleReadTest {

    /**
     * Started before each test with a fixed phone number and stopped after it.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000019");
        AppSession.readyBluetooth();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void bluetoothMeterIsReadAndUploaded() {
        AppServer.Meter meter = session.meter("00000000004321", 6, "Hall");
        BleMeter ble = new BleMeter("00000000004321", "11:22:33:44:55:66");
        ble.totalFlow = 12345;
        ble.remain = 5000;
        ble.valveOpen = false;
        read(ble);
        // totalFlow 12345 reaches the server as eCode "123.45" and remain 5000 as "50.00", so both
        // are sent in hundredths; the closed valve is stored as valveStatus 1.
        assertEquals("123.45", meter.eCode);
        assertEquals("50.00", meter.remainAmount);
        assertEquals(1, meter.valveStatus);
    }

    @Test
    public void meterStillConnectedIsReadAgain() {
        AppServer.Meter meter = session.meter("00000000004324", 6, "Cellar");
        BleMeter ble = new BleMeter("00000000004324", "11:22:33:44:55:69");
        ble.totalFlow = 1000;
        read(ble);
        ble.totalFlow = 2000;
        read(ble);
        // The second read must overwrite the first: 2000 ends up as "20.00", not the earlier
        // "10.00".
        assertEquals("20.00", meter.eCode);
    }

    @Test
    public void leftWhileAFailedMacConnectionWaitsToScan() {
        session.meter("00000000004325", 6, "Loft");
        // Unlike read(), this intent carries meterMac, the known address that the broadcast below
        // reports as failed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)
                .putExtra("operateType", 207).putExtra("meterNo", "JX00000000004325").putExtra("meterMac", "11:22:33:44:55:70");
        org.robolectric.android.controller.ActivityController<DeviceConnectActivity> screen =
                Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the Bluetooth service reports that the meter at the known address did not connect
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("NAME_WATER_METER.ACTION_GATT_DISCONNECTED"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // left before the scan that follows (half a second later) starts
        screen.pause().stop().destroy();
        // The test passes when tearing the screen down during that wait leaves it destroyed
        // without an exception from pending work.
        assertTrue(screen.get().isDestroyed());
    }

    /** Reads the meter as the meter screen does; returns when the read screen closes. */
    private static void read(BleMeter ble) {
        // The "JX" prefix is added to the meter's number here; 207 is the operateType this helper
        // uses for a read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)
                .putExtra("operateType", 207).putExtra("meterNo", "JX" + ble.meterNo);
        DeviceConnectActivity activity = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        // Finishing of the connect screen marks the end of the read; waitFor stops trying after
        // 12000 ms and the assertion fails.
        assertTrue(Screen.waitFor(() -> {
            ble.advertise();
            ble.pump();
            // The app waits on delayed messages (read start, timeouts): let the clock run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return activity.isFinishing();
        }, 12000));
    }

    /** Connects to the meter as the meter screen does, opens the purchase and buys; returns when it closes. */
    private PurchaseActivity buy(BleMeter ble, String yuan, Runnable beforeEachPump) {
        // Same start as read(), but with operateType 208, so the connect screen goes on to open
        // the purchase screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceConnectActivity.class)
                .putExtra("operateType", 208).putExtra("meterNo", "JX" + ble.meterNo);
        DeviceConnectActivity connect = Robolectric.buildActivity(DeviceConnectActivity.class, intent).setup().get();
        // A one-element array lets the lambda hand out the intent it caught.
        Intent[] purchase = new Intent[1];
        assertTrue(Screen.waitFor(() -> {
            ble.advertise();
            ble.pump();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // getNextStartedActivity takes the intent off the queue, so it is checked once in each
            // round until one appears.
            purchase[0] = shadowOf(connect).getNextStartedActivity();
            return purchase[0] != null;
        }, 20000));
        // The purchase screen is built from the caught intent so it keeps whatever extras the
        // connect screen set.
        PurchaseActivity buy = Robolectric.buildActivity(PurchaseActivity.class, purchase[0]).setup().get();
        ((android.widget.EditText) buy.findViewById(com.melteren.watermeter.R.id.et_money)).setText(yuan);
        buy.findViewById(com.melteren.watermeter.R.id.btn_buy).performClick();
        assertTrue(Screen.waitFor(() -> {
            // The hook runs before each pump so a test can change the environment partway through
            // the purchase.
            beforeEachPump.run();
            ble.pump();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return buy.isFinishing();
        }, 20000));
        // Returned so the caller can inspect the services the purchase screen started.
        return buy;
    }

    @Test
    public void bluetoothMeterIsToppedUpWithServerCommand() {
        AppServer.Meter meter = session.meter("00000000004322", 6, "Porch");
        meter.valveStatus = 1;
        session.server.store.wallets.put(session.user.userId, 5000);
        BleMeter ble = new BleMeter("00000000004322", "11:22:33:44:55:67");
        ble.remain = 1000;
        ble.totalFlow = 27400;
        buy(ble, "20", () -> { });
        // The meter took the command the server built (2000 分) and reported its new credit and
        // its open valve; its reading stays what it was.
        assertEquals(3000, ble.remain);
        // The wallet's 5000 less the 2000 charged leaves 3000, and the server shows the meter's
        // 1000 + 2000 as "30.00".
        assertEquals(3000, session.server.store.balance(session.user.userId));
        assertEquals("30.00", meter.remainAmount);
        assertEquals(0, meter.valveStatus);
        assertEquals("274.00", meter.eCode);
    }

    @Test
    public void failedPayReportIsRepeatedByPaymentService() throws Exception {
        AppServer.Meter meter = session.meter("00000000004323", 6, "Shed");
        session.server.store.wallets.put(session.user.userId, 5000);
        BleMeter ble = new BleMeter("00000000004323", "11:22:33:44:55:68");
        // The server is out of reach once it has given the charge command.
        AppServer gone = AppServer.start();
        gone.stop();
        PurchaseActivity buy = buy(ble, "20", () -> {
            // Once the app has sent the pay-info request, every later request goes to the dead
            // address, so the meter still gets its command but the report that follows fails.
            if (session.server.lastBody("/uis/smartWaterMeter/queryWaterPayInfo") != null) {
                ApiUrls.replaceBaseUrl(gone.baseUrl());
            }
        });
        // The meter took 2000 while the wallet is still at 5000, because the report never arrived.
        assertEquals(2000, ble.remain);
        assertEquals(5000, session.server.store.balance(session.user.userId));

        Intent report = shadowOf(buy).getNextStartedService();
        // Skips other started services until the PaymentService intent turns up; a null ends the
        // loop, and assertNotNull then fails.
        while (report != null && !PaymentService.class.getName().equals(report.getComponent().getClassName())) {
            report = shadowOf(buy).getNextStartedService();
        }
        assertNotNull(report);
        // The live URL is restored before the service runs so its repeated report can reach the
        // server.
        ApiUrls.replaceBaseUrl(session.server.baseUrl());
        Robolectric.buildService(PaymentService.class, report).create().startCommand(0, 1);
        assertTrue(Screen.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // The report's success shows as the server's meter credit reaching "20.00", and the
            // wallet is then charged: 5000 - 2000 = 3000.
            return "20.00".equals(meter.remainAmount);
        }, 10000));
        assertEquals(3000, session.server.store.balance(session.user.userId));
    }
}

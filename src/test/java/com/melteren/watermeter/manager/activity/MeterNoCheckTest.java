/*
 * Covers the Bluetooth meter number check. Scanned BleMeter advertisements are sent to
 * checkMeterNoList, and only numbers the server store knows are listed. A listed meter can be
 * connected, read and given a new number through an InputDialog. setUp resets the app's static
 * connection state and gives the package manager, permissions and location service what a
 * Bluetooth LE scan needs. The wait loops advertise or pump the meter and advance the main looper,
 * because scanning and the command exchange only progress while these run; pumpUntil bundles that
 * loop. The last test renumbers from ScanBluetoothActivity and expects the meter listed again
 * under its new number.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Manager role: meter number check lists only the scanned Bluetooth meters the server knows, and changes a meter's number. */
@RunWith(RobolectricTestRunner.class)
public class MeterNoCheckTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000022");
        // The app keeps the connection state in a static; each test starts disconnected.
        com.melteren.watermeter.util.BluetoothUtil.connectState = com.melteren.watermeter.util.BluetoothUtil.STATE_DISCONNECTED;
        Application app = RuntimeEnvironment.getApplication();
        // BLE support, the location and Bluetooth scan and connect permissions, and an enabled
        // location service are all set, so the scan screen finds each precondition for scanning in
        // place.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void onlyRegisteredMetersAreListed() {
        // Only this number is added to the store; the second meter advertises but the server does
        // not know it.
        session.server.store.addMeter(0, 0, "00000000005555", 6, "Registered");
        BleMeter known = new BleMeter("00000000005555", "11:22:33:44:55:01");
        BleMeter unknown = new BleMeter("00000000006666", "11:22:33:44:55:02");
        MeterNoCheckActivity activity = Robolectric.buildActivity(MeterNoCheckActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvScan);
        assertTrue(Screen.waitFor(() -> {
            known.advertise();
            unknown.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 20000));
        // Both numbers were sent for checking, yet only one row is listed: the one the store
        // knows.
        assertEquals(1, list.getAdapter().getItemCount());
        String sent = session.server.lastBody("/uis/smartWaterManage/checkMeterNoList");
        assertTrue(sent.contains("00000000005555") && sent.contains("00000000006666"));
    }

    @Test
    public void meterNumberIsChanged() {
        session.server.store.addMeter(0, 0, "00000000005557", 6, "Registered");
        BleMeter meter = new BleMeter("00000000005557", "11:22:33:44:55:03");
        // readyBluetooth is called only in the tests that connect to a meter; the listing test
        // needs scanning alone.
        AppSession.readyBluetooth();
        MeterNoCheckActivity activity = Robolectric.buildActivity(MeterNoCheckActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvScan);
        assertTrue(Screen.waitFor(() -> {
            meter.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 20000));
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReadMeter);
        // The first tap connects, the second reads the number and asks for the new one.
        button.performClick();
        // The button text changing to replaceMeterNumber marks the connection as done.
        assertTrue(pumpUntil(meter, () -> activity.getString(R.string.replaceMeterNumber).equals(button.getText().toString())));
        button.performClick();
        // The second tap reads the number from the meter; a showing InputDialog means the meter
        // answered the read.
        assertTrue(pumpUntil(meter, () -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing()));
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.inputEdit.setText("00000000005558");
        dialog.findViewById(R.id.btn_sure).performClick();
        // The screen finishes once the meter has taken the new number, which the BleMeter then
        // reports as its meterNo.
        assertTrue(pumpUntil(meter, () -> activity.isFinishing()));
        assertEquals("00000000005558", meter.meterNo);
        assertEquals(activity.getString(R.string.replaceMeterNumSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void operatorRenumbersAConnectedMeterAndFindsItUnderItsNewNumber() {
        session.server.store.addMeter(0, 0, "00000000005561", 6, "Registered");
        BleMeter meter = new BleMeter("00000000005561", "11:22:33:44:55:04");
        AppSession.readyBluetooth();
        ScanBluetoothActivity activity = Robolectric.buildActivity(ScanBluetoothActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanBluetoothActivity.class).putExtra("operateType", 1001)).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvScan);
        assertTrue(Screen.waitFor(() -> {
            meter.advertise();
            meter.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 20000));
        TextView button = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReadMeter);
        // Connected, the meter's number is read and a new one asked for; the operator closes the
        // dialog and asks again on the meter that is still connected.
        button.performClick();
        // Here one tap both connects and reads, so the new button text and a showing InputDialog
        // are awaited together.
        assertTrue(pumpUntil(meter, () -> activity.getString(R.string.replaceMeterNumber).equals(button.getText().toString())
                    && ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing()));
        // Cancelling the dialog leaves the meter connected, so the next tap reopens the dialog at
        // once, with no pumping in between.
        ShadowDialog.getLatestDialog().cancel();
        button.performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.inputEdit.setText("00000000005562");
        dialog.findViewById(R.id.btn_sure).performClick();
        // The meter takes the number and is listed again under it.
        assertTrue(Screen.waitFor(() -> {
            meter.advertise();
            meter.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The listed name must be the new number with the JX prefix, so the one row is the
            // renumbered meter and not an entry for its old number.
            return list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                    && "JX00000000005562".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUserName)).getText().toString());
        }, 20000));
        assertEquals(activity.getString(R.string.replaceMeterNumSuccess), ShadowToast.getTextOfLatestToast());
    }

    /** Runs the meter stand-in and the main looper until the screen shows what is waited for. */
    private static boolean pumpUntil(BleMeter meter, java.util.function.BooleanSupplier done) {
        // Each round pumps the meter, idles the looper for 200 ms and then checks, giving up after
        // 20000 ms of waiting.
        return Screen.waitFor(() -> {
            meter.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        }, 20000);
    }
}

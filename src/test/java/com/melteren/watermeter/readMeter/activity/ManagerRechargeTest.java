/*
 * Follows a counter top-up from the user details screen through the Bluetooth connect and purchase
 * screens to the printed receipt. The meter and the wallet are set up in the session server's
 * store, and a SPRT printer is paired through the SprtPrinter shadow. The test captures each
 * started activity and builds the next screen from it. It pumps the BleMeter and the main looper
 * until each step is done, then runs PrintBillService by hand and checks the bytes the printer
 * received.
 */
package com.melteren.watermeter.readMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.manager.activity.UserDetailsActivity;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.BleMeter;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.stubserver.SprtPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** readMeter: a manager tops up a user's Bluetooth meter at the counter and prints the receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SprtPrinter.class)
public class ManagerRechargeTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000037");
        AppSession.readyBluetooth();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void counterTopUpIsWrittenAndPrinted() throws Exception {
        // The meter goes straight into the store, not through session.meter, and its userName is
        // what the details screen must show.
        AppServer.Meter meter = session.server.store.addMeter(0, 0, "00000000009001", 6, "Shop 9");
        meter.userName = "Sun Qi";
        // The wallet under the session user's id is the one charged, as the asserts at the end
        // check.
        session.server.store.wallets.put(session.user.userId, 10000);
        BleMeter ble = new BleMeter("00000000009001", "11:22:33:44:55:90");
        // Pairs a device whose name starts with "SPRT" at the given address, so the print service
        // has a printer to send to.
        SprtPrinter.pair("SPRT-T9", "22:33:44:55:66:77");

        // meterId goes in as an int, cast from the store's deviceId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("meterId", (int) meter.deviceId);
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        TextView name = user.findViewById(R.id.tvUserName);
        // Waiting for the name means the details have loaded before the recharge button is
        // pressed.
        assertTrue(Screen.waitFor(() -> "Sun Qi".equals(name.getText().toString()), 10000));
        user.findViewById(R.id.tvManagerRecharge).performClick();
        Intent connectIntent = shadowOf(user).getNextStartedActivity();
        // The recharge button must start the connect screen; its intent is reused below so its
        // extras carry through.
        assertEquals(DeviceConnectActivity.class.getName(), connectIntent.getComponent().getClassName());

        DeviceConnectActivity connect = Robolectric.buildActivity(DeviceConnectActivity.class, connectIntent).setup().get();
        Intent[] purchase = new Intent[1];
        // Each round makes the meter advertise, lets it answer and advances the looper 200 ms,
        // until the connect screen starts the purchase screen or 20000 ms pass.
        assertTrue(Screen.waitFor(() -> {
            ble.advertise();
            ble.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            purchase[0] = shadowOf(connect).getNextStartedActivity();
            return purchase[0] != null;
        }, 20000));
        PurchaseActivity buy = Robolectric.buildActivity(PurchaseActivity.class, purchase[0]).setup().get();
        ((EditText) buy.findViewById(R.id.et_money)).setText("30");
        buy.findViewById(R.id.btn_buy).performClick();
        assertTrue(Screen.waitFor(() -> {
            ble.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return buy.isFinishing();
        }, 20000));
        // The manager's wallet paid for the user's meter, which took the server's command.
        assertEquals(3000, ble.remain);
        // 30 yuan is 3000 分: the meter's credit goes from 0 to 3000 and the wallet from 10000 to
        // 7000.
        assertEquals(7000, session.server.store.balance(session.user.userId));

        Intent print = shadowOf(buy).getNextStartedService();
        // Skips other started services until the PrintBillService intent; a null ends the loop and
        // fails assertNotNull.
        while (print != null && !PrintBillService.class.getName().equals(print.getComponent().getClassName())) {
            print = shadowOf(buy).getNextStartedService();
        }
        assertNotNull(print);
        // Robolectric does not run started services on its own, so the print job is created and
        // started here.
        Robolectric.buildService(PrintBillService.class, print).create().startCommand(0, 1);
        // The printer's bytes are decoded as GBK so the Chinese amount text can be matched.
        String receipt = new String(SprtPrinter.printed(10000), "GBK");
        // The receipt itself is the failure message, so a mismatch shows what was printed.
        assertTrue(receipt, receipt.contains("Sun Qi") && receipt.contains(meter.meterNo) && receipt.contains("30元"));
    }
}

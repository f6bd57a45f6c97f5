/*
 * Bills a manual reading of a mechanical meter as a manager. ManualPurchaseActivity takes the
 * meter number and a new end code and shows what is due against the meter's last code. A buy tap
 * then pays from the wallet, finishes the screen and starts PrintBillService with a bill naming
 * the meter. The manager flag is set on the app's user info in setUp and cleared in tearDown, so
 * it does not carry into other tests.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.readMeter.service.PrintBillService;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Manager role: a manual reading of a mechanical meter is billed, paid from the wallet and printed. */
@RunWith(RobolectricTestRunner.class)
public class ManualPurchaseTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000018");
        MyApp.getInstance().getUserInfo().setManager(true);
    }

    @After
    public void tearDown() {
        MyApp.getInstance().getUserInfo().setManager(false);
        session.stop();
    }

    @Test
    public void readingIsBilledPaidAndPrinted() {
        AppServer.Meter meter = session.server.store.addMeter(0, 0, "00000000000999", 15, "Yard");
        meter.thisMonthCode = "100";
        // The wallet holds 10000 before the purchase and 3000 after paying 70, a drop of 7000, so
        // the store keeps amounts in hundredths.
        session.server.store.wallets.put(session.user.userId, 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualPurchaseActivity.class)
                .putExtra("meterNo", meter.meterNo).putExtra("endCode", "120").putExtra("isReadMeter", 0);
        ManualPurchaseActivity activity = Robolectric.buildActivity(ManualPurchaseActivity.class, intent).setup().get();
        TextView due = activity.findViewById(R.id.tvMonkey);
        // (120 - 100) at 3.5 a unit: 70 is due.
        assertTrue(Screen.waitFor(() -> "70".equals(due.getText().toString()), 10000));
        // Loading the bill already moves the meter's thisMonthCode to the new reading, before
        // anything is paid.
        assertEquals("120", meter.thisMonthCode);

        activity.findViewById(R.id.btn_buy).performClick();
        assertTrue(Screen.waitFor(activity::isFinishing, 10000));
        assertEquals(3000, session.server.store.balance(session.user.userId));
        assertEquals("0", meter.chargeMoney);
        Intent print = shadowOf(activity).getNextStartedService();
        assertEquals(PrintBillService.class.getName(), print.getComponent().getClassName());
        // The print text must contain the printMeterNo label followed directly by the meter
        // number.
        assertTrue(print.getStringExtra(PrintBillService.EXTRA_PRINT_TEXT).contains(activity.getString(R.string.printMeterNo) + meter.meterNo));
    }
}

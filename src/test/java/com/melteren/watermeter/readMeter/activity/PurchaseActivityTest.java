/*
 * Tests PurchaseActivity on its own for one meter whose server credit starts at "12.50". The buy()
 * helper opens the screen with the meter number, types an amount and presses buy. Each test then
 * reads the session server's store and the request bodies it recorded. These show whether the
 * amount limit and the wallet check stop the purchase before a charge, and what a charge that goes
 * through does.
 */
package com.melteren.watermeter.readMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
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

/** Prepaid purchase for a LoRa meter: wallet checked first, amount limits, command from the server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Path of the charge request; when it has no recorded body, no charge was asked for.
     */
    private static final String PAY_INFO = "/uis/smartWaterMeter/queryWaterPayInfo";
    private AppSession session;
    private AppServer.Meter meter;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000012");
        meter = session.meter("00000000005678", 11, "Garden");
        // Starting credit; the top-up test expects 12.50 + 20 = 32.50.
        meter.remainAmount = "12.50";
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private PurchaseActivity buy(String yuan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("meterNo", meter.meterNo);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // the form lies under the title bar, on screen
        assertTrue(activity.findViewById(R.id.et_money).getGlobalVisibleRect(new Rect()));
        ((EditText) activity.findViewById(R.id.et_money)).setText(yuan);
        activity.findViewById(R.id.btn_buy).performClick();
        return activity;
    }

    @Test
    public void amountOutsideLimitsIsNotSent() {
        session.server.store.wallets.put(session.user.userId, 100000);
        PurchaseActivity activity = buy("5");
        // The condition never holds, so this only lets 300 ms pass for any request to go out.
        Screen.waitFor(() -> false, 300);
        assertEquals(activity.getString(R.string.min_price_10), ShadowToast.getTextOfLatestToast());
        // Neither the charge nor the wallet lookup was requested, because the amount limit is
        // checked first.
        assertNull(session.server.lastBody(PAY_INFO));
        assertNull(session.server.lastBody("/uis/money/getUserMoneyInfo"));
    }

    @Test
    public void walletShortOfAmountStopsBeforeCharge() {
        // 1999 分 is one short of the 2000 that a 20-yuan purchase needs.
        session.server.store.wallets.put(session.user.userId, 1999);
        buy("20");
        assertTrue(Screen.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must come after the wallet lookup, so both are awaited together.
            return d != null && d.isShowing() && session.server.lastBody("/uis/money/getUserMoneyInfo") != null;
        }, 10000));
        assertNull(session.server.lastBody(PAY_INFO));
        assertEquals(1999, session.server.store.balance(session.user.userId));
        assertEquals("12.50", meter.remainAmount);
    }

    @Test
    public void serverTopsUpLoraMeterFromWallet() {
        session.server.store.wallets.put(session.user.userId, 5000);
        PurchaseActivity activity = buy("20");
        assertTrue(Screen.waitFor(activity::isFinishing, 10000));
        assertEquals(3000, session.server.store.balance(session.user.userId));
        assertEquals("32.50", meter.remainAmount);
        // The charge body carries the amount in 分: 20 yuan becomes 2000, and the wallet goes from
        // 5000 to 3000.
        assertTrue(session.server.lastBody(PAY_INFO).contains("\"payAmount\":2000"));
    }
}

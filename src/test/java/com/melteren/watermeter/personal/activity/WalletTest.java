/*
 * Checks the wallet against the stub server. setUp seeds the user's balance as 12345, which the
 * screen shows as 123.45. The recharge helper types an amount, taps recharge and waits for the
 * screen to finish. The two top-up tests then read its result text and the store's balance, with
 * paymentPaid deciding whether the payment counts as paid.
 */
package com.melteren.watermeter.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Wallet: balance shown from the server; a top-up is credited only when the payment is paid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000013");
        // Balances are kept in hundredths: 12345 is 123.45.
        session.server.store.wallets.put(session.user.userId, 12345);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void walletShowsServerBalance() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tv_money);
        assertTrue(Screen.waitFor(() -> "123.45".equals(money.getText().toString()), 10000));
    }

    /**
     * Shared by both top-up tests; it returns the finished screen so its result intent can be
     * read.
     */
    private RechargeActivity recharge(String yuan) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etRechargeAmount)).setText(yuan);
        activity.findViewById(R.id.btnRecharge).performClick();
        assertTrue(Screen.waitFor(activity::isFinishing, 10000));
        return activity;
    }

    @Test
    public void unpaidChargeIsNotCredited() {
        // Without paymentPaid set, the balance must stay at 12345.
        RechargeActivity activity = recharge("30");
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("失败", result.getStringExtra("content"));
        assertEquals(12345, session.server.store.balance(session.user.userId));
    }

    @Test
    public void paidChargeIsCredited() {
        session.server.store.paymentPaid = true;
        RechargeActivity activity = recharge("30");
        assertEquals("成功", shadowOf(activity).getResultIntent().getStringExtra("content"));
        // The 30 entered is 3000 hundredths, so the balance becomes 12345 + 3000 = 15345.
        assertEquals(15345, session.server.store.balance(session.user.userId));
    }
}

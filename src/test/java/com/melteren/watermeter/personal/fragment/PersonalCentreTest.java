/*
 * Walks the personal centre from a PersonalFragment hosted in a bare FragmentActivity, built on a
 * new session before each test. Screens are reached with AppSession.open, which is given the
 * screen to click on, a view id and the class expected to start. It returns the built screen,
 * which the next step uses. Data is seeded in the stub server's store, and the tests check
 * rendered texts, list counts and what the store holds after a change. Money in the store is in
 * hundredths, so 2000 is shown as 20.00.
 */
package com.melteren.watermeter.personal.fragment;

import static com.melteren.watermeter.AppSession.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.personal.activity.AboutUSActivity;
import com.melteren.watermeter.personal.activity.ConsumeRecordActivity;
import com.melteren.watermeter.personal.activity.DeviceDetailActivity;
import com.melteren.watermeter.personal.activity.DeviceManagerActivity;
import com.melteren.watermeter.personal.activity.MyWalletActivity;
import com.melteren.watermeter.personal.activity.PriceDetailsActivity;
import com.melteren.watermeter.personal.activity.RechargeRecordActivity;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.user.activity.InfoModifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Personal centre: my devices and a device's details (renamed) and prices, wallet records, about. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    private AppSession session;
    private FragmentActivity tab;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000031");
        tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        PersonalFragment fragment = new PersonalFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The host is not a pager, so the visibility hint is set by hand.
        fragment.setUserVisibleHint(true);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void myDeviceShowsDetailsAndPrices() {
        AppServer.Meter meter = session.meter("00000000003579", 11, "Cellar");
        // The detail screen must show this eCode in tvMeterUse.
        meter.eCode = "42.5";
        DeviceManagerActivity devices = open(tab, R.id.tv_deviceManager, DeviceManagerActivity.class);
        RecyclerView list = devices.findViewById(R.id.myRecyclerView);
        assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null, 10000));
        // The seeded meter is the only device listed.
        assertEquals(1, list.getAdapter().getItemCount());

        // Clicking pop_item in the device list opens the detail screen for that meter.
        DeviceDetailActivity detail = open(devices, R.id.pop_item, DeviceDetailActivity.class);
        TextView number = detail.findViewById(R.id.tvMeterNum);
        assertTrue(Screen.waitFor(() -> meter.meterNo.equals(number.getText().toString()), 10000));
        assertEquals("42.5", ((TextView) detail.findViewById(R.id.tvMeterUse)).getText().toString());

        // Renamed through the text screen, at once on the server.
        detail.findViewById(R.id.tvMeterName).performClick();
        // The rename screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult and its answer goes back with receiveResult.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        InfoModifyActivity rename = Robolectric.buildActivity(InfoModifyActivity.class, edit).setup().get();
        ((EditText) rename.findViewById(R.id.et_content)).setText("Wine cellar");
        rename.findViewById(R.id.btn_complete).performClick();
        shadowOf(detail).receiveResult(edit, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // The new name must reach the store with no further save.
        assertTrue(Screen.waitFor(() -> "Wine cellar".equals(meter.deviceName), 10000));
        // Idling runs the work queued by the rename before the next screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        // The price details show the meter's tariff in two groups.
        PriceDetailsActivity prices = open(detail, R.id.tvPriceDetails, PriceDetailsActivity.class);
        // The price screen must not close itself on opening.
        assertFalse(prices.isFinishing());
        RecyclerView groups = prices.findViewById(R.id.recyclerView);
        assertEquals(2, groups.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void walletListsConsumeAndRechargeRecords() throws Exception {
        JsonObject consume = new JsonObject();
        consume.addProperty("object", "Cellar");
        // A "money" of 2000 must show as -20.00, and a balance of 3000 as 30.00.
        consume.addProperty("money", "2000");
        consume.addProperty("consumeTime", AppServer.Store.now());
        consume.addProperty("balance", 3000);
        session.server.store.records(session.server.store.consumes, session.user.userId).add(consume);
        // Two recharge records of 5000 each are seeded, each shown as +50.00.
        for (int i = 0; i < 2; i++) {
            JsonObject charge = new JsonObject();
            charge.addProperty("amount", 5000);
            charge.addProperty("charge_time", AppServer.Store.now());
            charge.addProperty("channel", "alipay");
            session.server.store.records(session.server.store.charges, session.user.userId).add(charge);
        }
        MyWalletActivity wallet = open(tab, R.id.tv_wallet, MyWalletActivity.class);

        ConsumeRecordActivity consumes = open(wallet, R.id.tv_consume, ConsumeRecordActivity.class);
        RecyclerView consumeList = consumes.findViewById(R.id.rv_consumeRecord);
        assertTrue(Screen.waitFor(() -> consumeList.getAdapter() != null && consumeList.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, consumeList.getAdapter().getItemCount());
        assertTrue(Screen.waitFor(() -> consumeList.findViewHolderForAdapterPosition(0) != null, 10000));
        View consumeRow = consumeList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-20.00", ((TextView) consumeRow.findViewById(R.id.tv_consumeMoney)).getText().toString());
        assertEquals("30.00", ((TextView) consumeRow.findViewById(R.id.tv_balance)).getText().toString());

        // a full page more: a pull-to-refresh shows the first page with load-more under it
        for (int i = 0; i < 24; i++) {
            session.server.store.records(session.server.store.consumes, session.user.userId).add(consume);
        }
        SwipeRefreshLayout swipe = consumes.findViewById(R.id.swipeRefresh);
        swipe.setRefreshing(true);
        // onRefresh is called directly after setRefreshing(true), as a swipe would do; the spinner
        // stopping marks the end of the load.
        consumes.onRefresh();
        assertTrue(Screen.waitFor(() -> !swipe.isRefreshing(), 10000));
        BaseQuickAdapter<?, ?> consumeRows = (BaseQuickAdapter<?, ?>) consumeList.getAdapter();
        // The row count after this refresh is the baseline for the failed refresh that follows.
        int shown = consumeRows.getData().size();
        assertEquals(1, consumeRows.getLoadMoreViewCount());
        // the same pull with the server out of reach ends and keeps those rows and their load-more
        AppServer gone = AppServer.start();
        gone.stop();
        ApiUrls.replaceBaseUrl(gone.baseUrl());
        swipe.setRefreshing(true);
        consumes.onRefresh();
        boolean ended = Screen.waitFor(() -> !swipe.isRefreshing(), 10000);
        // The URL is put back before the asserts, so the app points at the live stub again whether
        // or not the wait succeeded.
        ApiUrls.replaceBaseUrl(session.server.baseUrl());
        assertTrue(ended);
        // The failed load must leave both the rows and the load-more view as they were.
        assertEquals(shown, consumeRows.getData().size());
        assertEquals(1, consumeRows.getLoadMoreViewCount());

        RechargeRecordActivity charges = open(wallet, R.id.tv_rechargeRecord, RechargeRecordActivity.class);
        RecyclerView chargeList = charges.findViewById(R.id.rv_rechargeRecord);
        assertTrue(Screen.waitFor(() -> chargeList.getAdapter() != null && chargeList.getAdapter().getItemCount() > 0, 10000));
        // Both recharge records are listed.
        assertEquals(2, chargeList.getAdapter().getItemCount());
        assertTrue(Screen.waitFor(() -> chargeList.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals("+50.00", ((TextView) chargeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rechargeMoney)).getText().toString());
        // the second record is whole on the screen too
        assertTrue(Screen.waitFor(() -> chargeList.findViewHolderForAdapterPosition(1) != null, 10000));
        // With the 360 by 640 dp screen set by @Config, the second row must end inside the list's
        // height.
        assertTrue(chargeList.findViewHolderForAdapterPosition(1).itemView.getBottom() <= chargeList.getHeight());
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        // About is opened from the personal tab like the other screens.
        AboutUSActivity about = open(tab, R.id.tv_aboutUs, AboutUSActivity.class);
        // the manifest's versionName
        assertEquals(about.getString(R.string.copyright) + "1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
    }
}

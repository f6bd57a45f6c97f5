/*
 * Checks that the app's messages reach the session server and come back. One test sends a notice
 * from SendNotifyActivity to the first area and waits for it in the store's pushes. It then checks
 * that MessageActivity lists it. The other seeds a message into the store and clears it, then
 * shows that a refresh with nothing left empties the inbox list.
 */
package com.melteren.watermeter.readMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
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

/** readMeter: a notice sent to an area reaches its users' messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000021");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void noticeToAreaReachesMessages() {
        // Adds a meter for the session before the send screen loads its list of areas.
        session.meter("00000000001357", 11, "Shop");
        // visible() attaches the window so the RecyclerView lays out rows and
        // findViewHolderForAdapterPosition can return one.
        SendNotifyActivity send = Robolectric.buildActivity(SendNotifyActivity.class).setup().visible().get();
        RecyclerView areas = send.findViewById(R.id.rvSend);
        assertTrue(Screen.waitFor(() -> areas.getAdapter() != null && areas.findViewHolderForAdapterPosition(0) != null, 10000));
        // Selects the first area before the content is typed and tvRight is pressed to send.
        areas.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) send.findViewById(R.id.etContent)).setText("Water off on Monday");
        send.findViewById(R.id.tvRight).performClick();
        // A record in the store's pushes shows the send reached the server.
        assertTrue(Screen.waitFor(() -> !session.server.store.pushes.isEmpty(), 10000));

        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().visible().get();
        RecyclerView list = inbox.findViewById(R.id.rv_msg);
        assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));
        // The inbox shows exactly one row, and the stored message for the user carries the typed
        // content.
        assertEquals("Water off on Monday", session.server.store.records(session.server.store.messages, session.user.userId).get(0).get("content").getAsString());
    }

    @Test
    public void refreshWithNoMessagesLeftEmptiesTheList() {
        JsonObject message = new JsonObject();
        message.addProperty("type", "通知");
        message.addProperty("time", AppServer.Store.now());
        message.addProperty("content", "Meter check on Friday");
        // Seeds one message directly in the store so the inbox has a row to lose.
        session.server.store.records(session.server.store.messages, session.user.userId).add(message);
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().visible().get();
        RecyclerView list = inbox.findViewById(R.id.rv_msg);
        assertTrue(Screen.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10000));

        // Clearing the whole messages table makes the next fetch come back empty.
        session.server.store.messages.clear();
        SwipeRefreshLayout refresh = inbox.findViewById(R.id.swipeRefresh);
        // onRefresh is called directly, so the spinner is turned on by hand as a swipe would;
        // waiting for it to go off marks the response as handled.
        refresh.setRefreshing(true);
        inbox.onRefresh();
        assertTrue(Screen.waitFor(() -> !refresh.isRefreshing(), 10000));
        // The empty response must replace the old row, not leave it in place.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

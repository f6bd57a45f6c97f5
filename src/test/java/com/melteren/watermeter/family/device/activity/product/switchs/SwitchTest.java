/*
 * Drives the single-key switch screen under Robolectric against the session's in-process server.
 * Each test registers a device with SmartDeviceStart, turns it into an intent and builds the
 * activity from that intent by hand. Assertions go through waitFor, because screen state only
 * changes after server round trips complete. One test follows a key press through to the server's
 * stored channel state. The other opens the overflow menu and checks which screen its second row
 * starts.
 */
package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-key wall switch: opened from the home tab, its key switched on through the server. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped after it, so each test runs on a session of its
        // own.
        session = HomeSession.start("13800000042");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void keySwitchedOn() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 32, "Hall light");
        Intent intent = SmartDeviceStart.open(session, device);
        // The router must choose the single-key screen for this device. Building from the same
        // intent gives the activity the extras the app itself would pass.
        assertEquals(SwitchSingleKeyActivity.class.getName(), intent.getComponent().getClassName());
        final SwitchSingleKeyActivity screen = Robolectric.buildActivity(SwitchSingleKeyActivity.class, intent).setup().get();
        final TextView status = screen.findViewById(R.id.tv_left_status);
        // Before any click, the status reads closed and the mask is shown. Both are polled because
        // the state only arrives once the server answers.
        waitFor(() -> screen.getString(R.string.already_closed).contentEquals(status.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.maskview).getVisibility());

        screen.findViewById(R.id.iv_left).performClick();
        waitFor(() -> screen.getString(R.string.already_opened).contentEquals(status.getText()));
        assertEquals(View.GONE, screen.findViewById(R.id.maskview).getVisibility());
        // Read from the server's smart.states table under the device's id rather than from the
        // screen, so this proves the key command reached the server.
        assertEquals(1, session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString()).get("channel0Status").getAsInt());
    }

    @Test
    public void moreMenuOpensTheLogs() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 32, "Hall light");
        final SwitchSingleKeyActivity screen = Robolectric.buildActivity(SwitchSingleKeyActivity.class, SmartDeviceStart.open(session, device)).setup().get();
        // Lets the screen's startup work settle before the right-hand button is clicked.
        HomeSession.idle();
        screen.findViewById(R.id.imgRight).performClick();
        waitFor(() -> Screen.texts(screen).contains(screen.getString(R.string.logs)));
        // The menu's ListView is found by walking the whole window, since no id is used for it.
        // Row 1 is expected to start the alarm info screen.
        ListView menu = find(screen.getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals(SwitchAlarmInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search in child order that returns the first view of the given type, which may
     * be the root itself. It returns null when nothing matches, so a missing menu would fail later
     * with a NullPointerException.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Opens curtain devices from a HomeSession whose server keeps each device's state in the
 * smart.states table, then drives CurtainActivity and the CurtainSettingActivity steps and checks
 * what the server stores. state finds a device's entry by its deviceId and level reads
 * curtainLevel from that entry. Each test starts its own session under its own phone number and
 * stops it in tearDown.
 */
package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Curtain: opened from the home tab at the position the server holds, then opened and closed. */
@RunWith(RobolectricTestRunner.class)
public class CurtainTest {

    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000043");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns null until the server holds an entry for the device, which is why the install-guide
     * test checks for null before calling has.
     */
    private JsonObject state(JsonObject device) {
        return session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString());
    }

    private int level(JsonObject device) {
        // Throws when the entry or its curtainLevel is absent, so it is only called once the
        // screen has written a level.
        return state(device).get("curtainLevel").getAsInt();
    }

    @Test
    public void curtainOpensAndCloses() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 26, "Bedroom curtain");
        // Seeding level 40 before opening lets the test tell a position loaded from the server
        // from the seek bar's starting value.
        JsonObject state = new JsonObject();
        state.addProperty("curtainLevel", 40);
        session.server.store.<JsonObject>table("smart.states").put(device.get("deviceId").getAsString(), state);
        // SmartDeviceStart.open picks the screen for device type 26; the assertion pins it to
        // CurtainActivity.
        Intent intent = SmartDeviceStart.open(session, device);
        assertEquals(CurtainActivity.class.getName(), intent.getComponent().getClassName());
        final CurtainActivity screen = Robolectric.buildActivity(CurtainActivity.class, intent).setup().get();
        final SeekBar seekBar = screen.findViewById(R.id.seekbar);
        waitFor(() -> seekBar.getProgress() == 40);

        screen.findViewById(R.id.iv_open).performClick();
        // Open must drive the level to 100 and close to 0, both on the seek bar and in the
        // server's state.
        waitFor(() -> seekBar.getProgress() == 100);
        assertEquals(100, level(device));

        screen.findViewById(R.id.iv_close).performClick();
        waitFor(() -> seekBar.getProgress() == 0);
        assertEquals(0, level(device));
    }

    @Test
    public void theInstallGuideSetsTheDirectionAndClearsTheRoute() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 26, "Hall curtain");
        CurtainActivity screen = Robolectric.buildActivity(CurtainActivity.class, SmartDeviceStart.open(session, device)).setup().get();
        screen.findViewById(R.id.imgRight).performClick();
        ListView menu = screen.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // Item 3 of the title bar's DialogPlus menu opens the install guide; the click passes that
        // item's view with position and id 3.
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        CurtainSettingActivity step = Robolectric.buildActivity(CurtainSettingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        step.findViewById(R.id.btn_next).performClick();
        step = Robolectric.buildActivity(CurtainSettingActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        step.findViewById(R.id.btn_set_orientation).performClick();
        // The backward choice in the orientation popup must store setPolarity 1 on the server.
        shadowOf(step.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_backward).performClick();
        waitFor(() -> state(device) != null && state(device).has("setPolarity"));
        assertEquals(1, state(device).get("setPolarity").getAsInt());
        HomeSession.idle();
        step.findViewById(R.id.btn_next).performClick();
        step = Robolectric.buildActivity(CurtainSettingActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        step.findViewById(R.id.btn_clear).performClick();
        // The clear button only has to add clearPos to the state; its value is not checked.
        waitFor(() -> state(device).has("clearPos"));
    }
}

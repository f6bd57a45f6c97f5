package com.melteren.watermeter.family.device.activity.product.curtain;

import android.content.Intent;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.P3Session;
import com.melteren.watermeter.family.device.activity.product.P4Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melteren.watermeter.family.P3Session.waitFor;
import static org.junit.Assert.assertEquals;

/** Curtain: opened from the home tab at the position the server holds, then opened and closed. */
@RunWith(RobolectricTestRunner.class)
public class CurtainTest {

    private P3Session session;

    @Before
    public void setUp() throws Exception {
        session = P3Session.start("13800000043");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private int level(JsonObject device) {
        return session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString()).get("curtainLevel").getAsInt();
    }

    @Test
    public void curtainOpensAndCloses() throws Exception {
        JsonObject device = P4Home.device(session, 26, "Bedroom curtain");
        JsonObject state = new JsonObject();
        state.addProperty("curtainLevel", 40);
        session.server.store.<JsonObject>table("smart.states").put(device.get("deviceId").getAsString(), state);
        Intent intent = P4Home.open(session, device);
        assertEquals(CurtainActivity.class.getName(), intent.getComponent().getClassName());
        final CurtainActivity screen = Robolectric.buildActivity(CurtainActivity.class, intent).setup().get();
        final SeekBar seekBar = screen.findViewById(R.id.seekbar);
        waitFor(() -> seekBar.getProgress() == 40);

        screen.findViewById(R.id.iv_open).performClick();
        waitFor(() -> seekBar.getProgress() == 100);
        assertEquals(100, level(device));

        screen.findViewById(R.id.iv_close).performClick();
        waitFor(() -> seekBar.getProgress() == 0);
        assertEquals(0, level(device));
    }
}

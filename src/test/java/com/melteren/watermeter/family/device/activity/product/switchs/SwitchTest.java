package com.melteren.watermeter.family.device.activity.product.switchs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** One-key wall switch: opened from the home tab, its key switched on through the server. */
@RunWith(RobolectricTestRunner.class)
public class SwitchTest {

    private P3Session session;

    @Before
    public void setUp() throws Exception {
        session = P3Session.start("13800000042");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void keySwitchedOn() throws Exception {
        JsonObject device = P4Home.device(session, 32, "Hall light");
        Intent intent = P4Home.open(session, device);
        assertEquals(SwitchSingleKeyActivity.class.getName(), intent.getComponent().getClassName());
        final SwitchSingleKeyActivity screen = Robolectric.buildActivity(SwitchSingleKeyActivity.class, intent).setup().get();
        final TextView status = screen.findViewById(R.id.tv_left_status);
        waitFor(() -> screen.getString(R.string.already_closed).contentEquals(status.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.maskview).getVisibility());

        screen.findViewById(R.id.iv_left).performClick();
        waitFor(() -> screen.getString(R.string.already_opened).contentEquals(status.getText()));
        assertEquals(View.GONE, screen.findViewById(R.id.maskview).getVisibility());
        assertEquals(1, session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString()).get("channel0Status").getAsInt());
    }
}

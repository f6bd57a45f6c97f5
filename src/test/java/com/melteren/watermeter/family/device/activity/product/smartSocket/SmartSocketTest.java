package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.content.Intent;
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

/** Smart socket: opened from the home tab, switched on and off through the server. */
@RunWith(RobolectricTestRunner.class)
public class SmartSocketTest {

    private P3Session session;

    @Before
    public void setUp() throws Exception {
        session = P3Session.start("13800000041");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void socketSwitchedOnThenOff() throws Exception {
        JsonObject device = P4Home.device(session, 30, "Desk plug");
        Intent intent = P4Home.open(session, device);
        assertEquals(SmartSocketMainActivity.class.getName(), intent.getComponent().getClassName());
        final SmartSocketMainActivity socket = Robolectric.buildActivity(SmartSocketMainActivity.class, intent).setup().get();
        final TextView state = socket.findViewById(R.id.tvSocketState);
        waitFor(() -> socket.getString(R.string.socket_power_closed).contentEquals(state.getText()));

        socket.findViewById(R.id.imgSwitch).performClick();
        waitFor(() -> socket.getString(R.string.socket_power_opend).contentEquals(state.getText()));
        assertEquals(1, session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString()).get("status").getAsInt());

        P3Session.idle();
        socket.findViewById(R.id.imgSocket).performClick();
        waitFor(() -> socket.getString(R.string.socket_power_closed).contentEquals(state.getText()));
        assertEquals(0, session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString()).get("status").getAsInt());
    }
}

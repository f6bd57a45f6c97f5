package com.melteren.watermeter.network;

import android.app.Application;

import com.melteren.watermeter.stubserver.GatewayDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gateway Wi-Fi setting: the app's UDP client hands the network to a gateway stand-in on loopback port 48899. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UdpClientTest {

    GatewayDevice gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayDevice("GW-0001").start();
    }

    @After
    public void tearDown() {
        UdpClient.getInstance().close();
        gateway.stop();
    }

    @Test
    public void gatewayTakesTheWifiSettingsAndAnswersItsId() throws Exception {
        // The latch and the atomic reference pass the reply from the callback, which may run on
        // another thread, to the test.
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<String> answer = new AtomicReference<>();
        UdpClient.getInstance().startListening(new UdpClient.ReceiveCallback() {
            @Override
            public void onDataReceived(String response) {
                answer.set(response);
                answered.countDown();
            }
        });
        // The pause gives the listener time to open before the send, so the reply is not missed.
        Thread.sleep(300);
        UdpClient.getInstance().sendDataToGateway("{\"ssid\":\"home\",\"password\":\"secret\",\"uid\":\"7\"}", null, "_miap");

        // Fails after 5 s if no reply arrives.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals("{\"retCode\":\"200\",\"sid\":\"GW-0001\"}", answer.get());
        // The gateway must have parsed the same ssid and password that were sent.
        assertEquals("home", gateway.joined().get("ssid").getAsString());
        assertEquals("secret", gateway.joined().get("password").getAsString());
    }
}

package com.tuya.smart.a;

import static org.junit.Assert.assertEquals;

import com.melteren.watermeter.stubserver.TuyaHubDevice;

import org.junit.Test;

/** The Tuya hub's network setting (EZ mode), as TYNetworkSettingActivity starts it, against the hub stand-in on loopback. */
public class EZConfigSenderTest {

    @Test
    public void hubLearnsWifiAndTokenFromPacketLengths() throws Exception {
        TuyaHubDevice hub = new TuyaHubDevice("hub1", "3.3");
        EZConfigSender.broadcastHost = "127.0.0.1";
        EZConfigSender.port = hub.listenEz();
        try {
            EZConfigSender.getInstance().start("HomeWiFi", "secret12", "AYtoken1");
            long end = System.currentTimeMillis() + 10000;
            while (hub.ssid == null && System.currentTimeMillis() < end) Thread.sleep(20);
            // a second round makes sure the whole frame arrived, not a prefix
            Thread.sleep(600);
            assertEquals("HomeWiFi", hub.ssid);
            assertEquals("secret12", hub.password);
            assertEquals("AYtoken1", hub.token);
        } finally {
            EZConfigSender.getInstance().stop();
            hub.stop();
        }
    }
}

/*
 * Tests HardwareServiceImpl against a TuyaHubDevice listening on loopback. Before each service is
 * created, the static TcpConnectionManager.tcpPort is pointed at the hub's TCP listener. The first
 * test also gives UdpDiscoveryManager.udpPort a free port, finds the hub by its broadcast, and
 * sends a control frame plus one to an unknown id. The second test registers the hub directly with
 * addDevice and sends two frames at once to check that neither is lost while the connection is
 * still being made. Each test releases the service and stops the hub in finally.
 */
package com.tuya.smart.android.hardware.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melteren.watermeter.stubserver.TuyaHubDevice;
import com.tuya.smart.android.hardware.api.ConnectionListener;
import com.tuya.smart.android.hardware.api.SendCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.protocol.CommandType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The Tuya hub on the local network: discovered by its broadcast, then controlled over TCP (hub stand-in on loopback). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HardwareServiceImplTest {

    @Test
    public void discoversHubAndSendsControlFrame() throws Exception {
        TuyaHubDevice hub = new TuyaHubDevice("hub42", "3.3");
        // A static field, so it is set before the service exists and its later connections go to
        // this hub.
        TcpConnectionManager.tcpPort = hub.listenTcp();
        // Binding port 0 obtains a free port number. The socket is closed right away so the
        // service can bind that port for discovery.
        try (DatagramSocket free = new DatagramSocket(0)) {
            UdpDiscoveryManager.udpPort = free.getLocalPort();
        }
        HardwareServiceImpl service = new HardwareServiceImpl();
        final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        // init comes first; the listener is added afterwards and only has to be in place before
        // the first frame is sent.
        service.init(RuntimeEnvironment.getApplication());
        try {
            service.addConnectionListener(new ConnectionListener() {
                public void onConnected(String deviceId) {
                }

                public void onDisconnected(String deviceId) {
                }

                public void onReceive(String deviceId, HgwMessage message) {
                    // Each reply is recorded as deviceId:command:payload text, the form the
                    // assertion at 257 compares against.
                    replies.add(deviceId + ":" + message.getCommand() + ":" + new String(message.getPayload(), StandardCharsets.UTF_8));
                }
            });
            long end = System.currentTimeMillis() + 5000;
            // The broadcast is repeated every 50 ms because the service may not be listening yet
            // when the first one goes out. It gives up after 5 s, which the assertNotNull below
            // then reports.
            while (service.getDevice("hub42") == null && System.currentTimeMillis() < end) {
                hub.broadcast(UdpDiscoveryManager.udpPort);
                Thread.sleep(50);
            }
            HgwBean device = service.getDevice("hub42");
            assertNotNull("hub not discovered", device);
            // The hub is recorded at loopback, where the broadcast came from.
            assertEquals("127.0.0.1", device.getIp());
            assertTrue(device.getTimestamp() > 0);

            int control = CommandType.CONTROL.getValue();
            service.sendData("hub42", control, "{\"dps\":{\"1\":true}}".getBytes(StandardCharsets.UTF_8), new SendCallback() {
                public void onSuccess() {
                    sent.add("ok");
                }

                public void onError(int code, String message) {
                    sent.add("error " + code + " " + message);
                }
            });
            assertEquals("ok", sent.poll(5, TimeUnit.SECONDS));
            // The hub answers with the same command and payload. For example, with the control
            // value c the expected text is hub42:c:{"dps":{"1":true}}.
            assertEquals("hub42:" + control + ":{\"dps\":{\"1\":true}}", replies.poll(5, TimeUnit.SECONDS));
            // Confirms the hub itself recorded the control command, not only that the service
            // reported success.
            assertTrue(hub.commands.contains(control));

            // an unknown device is refused without a connection
            service.sendData("nohub", control, new byte[0], new SendCallback() {
                public void onSuccess() {
                    sent.add("ok");
                }

                public void onError(int code, String message) {
                    sent.add("error " + code);
                }
            });
            // Only the code is recorded here. A device id the service never learned is refused
            // with -3.
            assertEquals("error -3", sent.poll(5, TimeUnit.SECONDS));
        } finally {
            // Cleanup runs in finally so a failed assertion does not leave the service or hub
            // bound for the next test.
            service.release(RuntimeEnvironment.getApplication());
            hub.stop();
        }
    }

    @Test
    public void twoControlsSentBeforeTheConnectionIsUpBothReachTheHub() throws Exception {
        TuyaHubDevice hub = new TuyaHubDevice("hub43", "3.3");
        TcpConnectionManager.tcpPort = hub.listenTcp();
        HardwareServiceImpl service = new HardwareServiceImpl();
        final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        SendCallback callback = new SendCallback() {
            public void onSuccess() {
                sent.add("ok");
            }

            public void onError(int code, String message) {
                sent.add("error " + code + " " + message);
            }
        };
        // Registered directly with addDevice, so this test does not depend on discovery.
        HgwBean device = new HgwBean();
        device.setGwId("hub43");
        device.setIp("127.0.0.1");
        device.setVersion("3.3");
        service.addDevice(device);
        try {
            int control = CommandType.CONTROL.getValue();
            // a second tap while the first one's connection is still being made
            service.sendData("hub43", control, "{\"dps\":{\"1\":true}}".getBytes(StandardCharsets.UTF_8), callback);
            service.sendData("hub43", control, "{\"dps\":{\"1\":false}}".getBytes(StandardCharsets.UTF_8), callback);
            // Both sends must report success; their order is not checked.
            assertEquals("ok", sent.poll(5, TimeUnit.SECONDS));
            assertEquals("ok", sent.poll(5, TimeUnit.SECONDS));
            // Success may be reported before the hub has recorded the second payload, so this
            // waits up to 5 s for it before checking that both payloads arrived.
            long end = System.currentTimeMillis() + 5000;
            while (!hub.payloads.contains("{\"dps\":{\"1\":false}}") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertTrue(hub.payloads.contains("{\"dps\":{\"1\":true}}"));
            assertTrue(hub.payloads.contains("{\"dps\":{\"1\":false}}"));
        } finally {
            service.release(RuntimeEnvironment.getApplication());
            hub.stop();
        }
    }
}

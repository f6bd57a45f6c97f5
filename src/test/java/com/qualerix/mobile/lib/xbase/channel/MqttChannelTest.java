/*
 * Runs the account's MQTT channel end to end under Robolectric, using a local MQTT broker and a
 * local cloud server that is given the broker's URL. Class setup starts the broker and then the
 * cloud. The single test initialises the SDK, logs in by token, catches the recorded
 * ChannelService start intent, creates that service by hand and waits for the channel status
 * "complete". A separate Paho client acting as the speaker checks both directions: a command
 * published through MqttChannel arrives on the speaker's rc topic, and a message the speaker
 * publishes on the account's msg topic is posted to EventBus as a ChannelMessageBean. Class
 * teardown destroys the service, logs out and stops both servers.
 */
package com.qualerix.mobile.lib.xbase.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;
import com.qualerix.stubserver.MosquittoBroker;
import com.qualerix.stubserver.QualerixCloudServer;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account's MQTT channel through a real broker: after login the channel service registers
 * with the cloud, connects and subscribes; a command published by the app reaches the speaker's
 * topic and a message of the speaker reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttChannelTest {

    private static QualerixCloudServer cloud;
    private static MosquittoBroker broker;
    /**
     * Held statically so that stopCloud can destroy the service the test created; it stays null if
     * the test fails before creating it.
     */
    private static ServiceController<ChannelService> channelService;

    @BeforeClass
    public static void startCloud() throws Exception {
        // The broker starts first because the cloud is given the broker's URL before it starts.
        broker = new MosquittoBroker();
        broker.start();
        cloud = new QualerixCloudServer();
        cloud.setMqttUrl(broker.getUrl());
        cloud.start();
    }

    @AfterClass
    public static void stopCloud() throws Exception {
        if (channelService != null) {
            channelService.destroy();
            // Waits until destroying the service has dropped the channel's client, before logging
            // out and stopping the servers.
            await(() -> MqttChannel.getInstance().getMqttClient() == null);
        }
        final AtomicReference<String> logout = new AtomicReference<>();
        // The outcome is stored whether logout succeeds or fails; the wait below only needs some
        // reply.
        QualerixMobileSDK.account.logout(new ILogoutResultCallback() {
            @Override
            public void onLogoutSucceed() {
                logout.set("ok");
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMsg) {
                logout.set(errorCode);
            }
        });
        await(() -> logout.get() != null);
        cloud.stop();
        broker.stop();
    }

    public static class Inbox {
        /**
         * Set from whichever thread EventBus delivers on, and read by the test thread inside
         * await.
         */
        final AtomicReference<ChannelMessageBean> message = new AtomicReference<>();

        @Subscribe
        public void onMessage(ChannelMessageBean bean) {
            message.set(bean);
        }
    }

    @Test
    public void channelPublishesAndReceivesThroughTheBroker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Points the SDK's HTTP calls at the local cloud server, which must happen before init.
        ServerConfig.setHost(cloud.getUrl());
        // Robolectric does not bind real services, so the Paho MqttService is created here and its
        // binder is registered as the result of binding to it.
        MqttService mqttService = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqttService.onBind(new Intent()));
        QualerixMobileSDK.init(app, "app-key", "app-secret", "access-key", new SDKInitCompletedCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(String errorCode, String errorMsg) {
                // An init failure raises an AssertionError from the callback.
                throw new AssertionError(errorMsg);
            }
        });
        final AtomicReference<String> login = new AtomicReference<>();
        // Logs in by token "7"; the topics below expect the resulting account id "qx-7".
        QualerixMobileSDK.account.tokenLogin("7", null, new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                login.set("ok");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                login.set(errorCode);
            }
        });
        await(() -> login.get() != null);
        assertEquals("ok", login.get());

        // the login started the channel service; Android would now create it
        final AtomicReference<Intent> started = new AtomicReference<>();
        // Polls Robolectric's record of started services until one targets ChannelService; any
        // other started service is taken off the record and skipped.
        await(() -> {
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null && ChannelService.class.getName().equals(intent.getComponent().getClassName())) {
                started.set(intent);
            }
            return started.get() != null;
        });
        // Creates ChannelService and starts it with the caught intent (flags 0, start id 1); this
        // is the step that registers, connects and subscribes the channel.
        channelService = Robolectric.buildService(ChannelService.class, started.get()).create().startCommand(0, 1);
        // The status "complete" marks the channel as ready, so publishing starts only after it.
        await(() -> "complete".equals(MqttChannel.getInstance().getStatus()));

        // An independent client, with id speaker-1 and in-memory persistence, plays the device.
        MqttClient speaker = new MqttClient(broker.getUrl(), "speaker-1", new MemoryPersistence());
        speaker.connect();
        final AtomicReference<String> command = new AtomicReference<>();
        // The + wildcard accepts any device type, so the assertion below can check which type the
        // app put into the topic.
        speaker.subscribe("u/qx-7/deviceType/+/deviceId/speaker-1/rc", (topic, message) ->
                command.set(topic + " " + new String(message.getPayload(), "UTF-8")));

        // The device list gives MqttChannel the type "type-1" for speaker-1, which must appear in
        // the published topic.
        DeviceManager2.getInstance().setDevices(Collections.singletonList(new RKDevice("speaker-1", "type-1", "Speaker")));
        final AtomicReference<String> published = new AtomicReference<>();
        MqttChannel.getInstance().publish("speaker-1", "set_volume", Collections.singletonMap("volume", 30),
                new IChannelPublishCallback() {
                    @Override
                    public void onSucceed() {
                        published.set("ok");
                    }

                    @Override
                    public void onFailed() {
                        published.set("failed");
                    }
                });
        // Waits for both the publish callback and the speaker's delivery, since either may arrive
        // first.
        await(() -> published.get() != null && command.get() != null);
        assertEquals("ok", published.get());
        // The captured string is the topic, then one space, then the payload, as joined in the
        // subscriber above.
        assertTrue(command.get(), command.get().startsWith("u/qx-7/deviceType/type-1/deviceId/speaker-1/rc "));
        assertTrue(command.get(), command.get().contains("set_volume"));

        Inbox inbox = new Inbox();
        EventBus.getDefault().register(inbox);
        try {
            // Publishes a message whose topic field is get_volume and whose text is itself escaped
            // JSON, on the account's msg topic.
            speaker.publish("u/qx-7/msg", new MqttMessage(
                    "{\"messageId\":\"m-1\",\"topic\":\"get_volume\",\"text\":\"{\\\"volume\\\":30}\"}".getBytes("UTF-8")));
            await(() -> inbox.message.get() != null);
        } finally {
            // Unregistered in finally so the subscriber does not outlive the test, even when the
            // wait times out.
            EventBus.getDefault().unregister(inbox);
            speaker.disconnect();
        }
        assertNotNull(inbox.message.get());
        assertEquals("get_volume", inbox.message.get().getTopic());
    }

    /**
     * Polls the condition for up to 15 s and throws AssertionError on timeout; between checks it
     * idles the main looper so posted callbacks run, and sleeps 10 ms so network threads can
     * progress.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

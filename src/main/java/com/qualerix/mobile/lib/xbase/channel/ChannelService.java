/*
 * Runs as a sticky Android service whose start hands ServiceInitTask to a background executor.
 * connect registers the phone over HTTP, and the registration answer goes to MqttRegisterCallback.
 * onRegisterSucceed builds topic names from the account id, swaps in a new MqttAndroidClient and
 * connects with ConnectListener. The connection state is MqttChannel's status string: "complete"
 * makes connect a no-op, while reconnect and onDestroy set it back to "idle". Reconnects go
 * through ReconnectScheduler with a ChannelResetTask, not through the MQTT library.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.http.HttpClient;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the account's MQTT channel: registers the phone with the cloud, connects to the broker it
 * names and subscribes the account's topics (ChannelMqttCallback, SubscribeListener); any
 * failure schedules a reconnect.
 */
public class ChannelService extends Service {

    /**
     * Appended to ServerConfig's base URL to form the registration endpoint.
     */
    private static final String REGISTER_PATH = "/mqtt/register.do";

    List<String> messageIdList;
    /**
     * Set in onRegisterSucceed; null until the first registration answer is handled.
     */
    String messageTopic;
    /**
     * Built like the message topic, e.g. u/42/account for account id 42.
     */
    String accountTopic;
    /**
     * One listener per service instance, holding a reference back to this service.
     */
    final SubscribeListener subscribeListener = new SubscribeListener(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("The channel service is started.");
        BackgroundExecutor.getInstance().execute(new ServiceInitTask(this));
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs the init task again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        Logger.d("The channel service is destroyed.");
        // Cancelling first means no scheduled ChannelResetTask or heartbeat runs after the service
        // is gone.
        ReconnectScheduler.getInstance().cancelReconnect();
        ReconnectScheduler.getInstance().cancelHeartbeat();
        setStatus("idle");
        MqttChannel.getInstance().clearClient();
        super.onDestroy();
    }

    /**
     * 🍢 Step 1/3: registers this phone for the channel with the account token.
     */
    final void connect() {
        // The constant is compared first, so a null status falls through to registration.
        if ("complete".equals(MqttChannel.getInstance().getStatus())) {
            Logger.d("The channel is connected, so do nothing.");
            return;
        }
        String token = RKAccountManager.getInstance().getToken();
        // Without a login there is no token to register with, so nothing is sent and no reconnect
        // is scheduled.
        if (!RKAccountManager.getInstance().isLogin()) {
            Logger.w("Currently not logged in, so the channel is not connected.");
            return;
        }
        Logger.d("🍢 Step 1/3 --- Start to register the MQTT channel.");
        // The answer is parsed into ChannelRegisterResult and handed to MqttRegisterCallback,
        // which gets this service as its target.
        HttpClient.newGenericRequestBuilder()
                .url(ServerConfig.getBaseUrl() + REGISTER_PATH)
                .putBody("token", token)
                .putBody("account_id", RKAccountManager.getInstance().getAccountId())
                .build()
                .enqueue(ChannelRegisterResult.class, new MqttRegisterCallback(this));
    }

    /**
     * 🍢 Step 2/3: connects to the broker with the registered credentials.
     */
    final void onRegisterSucceed(ChannelRegisterResult result) {
        Logger.d("🍢 Step 2/3 --- Start to connect the MQTT broker.");
        String accountId = RKAccountManager.getInstance().getAccountId();
        // Topics come from the account id at this moment, e.g. account 42 gives u/42/msg; a null
        // id gives u/null/msg.
        messageTopic = "u/" + accountId + "/msg";
        accountTopic = "u/" + accountId + "/account";
        // Only a null broker URI falls back to the configured MQTT URL; an empty one is used as it
        // is.
        String serverUri = result.getServerUri() != null ? result.getServerUri() : ServerConfig.getMqttUrl();
        // MqttChannel holds a single client, so an existing one is disconnected before it is
        // replaced.
        if (MqttChannel.getInstance().getMqttClient() != null) {
            // The old client is released here, before the new one is set.
            new DisconnectTask(MqttChannel.getInstance()).run();
        }
        MqttAndroidClient client = new MqttAndroidClient(getApplicationContext(), serverUri, result.getClientId());
        client.setCallback(new ChannelMqttCallback(this));
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(result.getUsername());
        // Precondition: the password is non-null, since toCharArray on null would throw outside
        // the try.
        options.setPassword(result.getPassword().toCharArray());
        // With a clean session the broker keeps no subscriptions between connections, and with
        // automatic reconnect off each new connection comes from reconnect, so topics must be
        // subscribed again after every connect.
        options.setCleanSession(true);
        options.setAutomaticReconnect(false);
        // With no traffic, the client pings the broker about once a minute.
        options.setKeepAliveInterval(60);
        // The client is stored before connect, so it is already in MqttChannel when any connect
        // callback runs.
        MqttChannel.getInstance().setMqttClient(client);
        try {
            client.connect(options, null, new ConnectListener(this));
        } catch (MqttException e) {
            e.printStackTrace();
            // A connect that throws at once takes the same delayed reconnect path as a later
            // failure.
            reconnect();
        }
    }

    /**
     * Resets the channel and connects again after the scheduler's delay.
     */
    final void reconnect() {
        Logger.d("Schedule the MQTT reconnect.");
        // Setting idle first means the next connect does not stop at the complete check.
        setStatus("idle");
        // Only the unit, seconds, is given here; the delay amount is left to ReconnectScheduler.
        ReconnectScheduler.getInstance().scheduleReconnect(new ChannelResetTask(this), TimeUnit.SECONDS);
    }

    final void setStatus(String status) {
        // The status is kept in the MqttChannel singleton, so other code reads the same value this
        // service sets.
        MqttChannel.getInstance().setStatus(status);
    }
}

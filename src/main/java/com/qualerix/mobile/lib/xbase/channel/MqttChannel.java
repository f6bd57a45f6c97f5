/*
 * Process-wide singleton that holds the MQTT client, a connection status string and a queue of
 * messages waiting for a connection. The public publish calls check the network and input, then
 * hand a PublishTask to the background executor. That task either sends the message through the
 * client or queues it and starts ChannelService. ChannelService and the helper tasks read and
 * write the client, status and queue directly as package members. stopService and DisconnectTask
 * share one static lock, so stopping the service and releasing the client never run at the same
 * time.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.xbase.AppContextHolder;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import org.eclipse.paho.android.service.MqttAndroidClient;

public class MqttChannel {

    private Intent serviceIntent;

    /**
     * Double-checked locking on this volatile field makes getInstance create exactly one channel,
     * even when several threads call it first at once.
     */
    private static volatile MqttChannel instance;

    /**
     * Static lock shared by stopService and DisconnectTask, so stopping the service and releasing
     * the client never interleave.
     */
    static final ReentrantLock serviceLock = new ReentrantLock();

    /**
     * The status strings used are "idle" and "complete". PublishTask sends directly only while the
     * status equals "complete" and the client reports connected; any other state queues the
     * message.
     */
    private AtomicReference<String> status = new AtomicReference<>("idle");

    /**
     * Package-visible so DisconnectTask and PublishTask can use it directly; DisconnectTask sets
     * it back to null.
     */
    MqttAndroidClient mqttClient;

    /**
     * Copy-on-write, so PublishTask can add entries from background threads while
     * sendPendingMessages iterates over a stable snapshot.
     */
    CopyOnWriteArrayList<ChannelPublishCacheBean> pendingMessages = new CopyOnWriteArrayList<>();

    private static final String TOPIC_FORMAT = "u/%1$s/deviceType/%2$s/deviceId/%3$s/rc";

    private MqttChannel() {
    }

    public static MqttChannel getInstance() {
        if (instance == null) {
            synchronized (MqttChannel.class) {
                if (instance == null) {
                    instance = new MqttChannel();
                }
            }
        }
        return instance;
    }

    /**
     * 开启Mqtt服务
     */
    public final void startService() {
        Logger.d("Start to the MQTT Service.");
        Context ctx = AppContextHolder.getInstance().getContext();
        // Kept so stopService can stop the same service. A stop before any start logs and
        // returns.
        serviceIntent = new Intent(ctx, ChannelService.class);
        // Android starts a service only once, so repeated calls deliver another start command to
        // the running ChannelService rather than creating a second instance.
        ctx.startService(serviceIntent);
    }

    /**
     * 停止Mqtt服务
     */
    public final void stopService() {

        // Taken before reading serviceIntent, so a DisconnectTask releasing the client cannot run
        // in the middle of the stop.
        serviceLock.lock();
        try {
            if (serviceIntent == null) {
                Logger.w("Release the MQTT but intent is null");
                return;
            }
            Logger.d("Release the MQTT");
            AppContextHolder.getInstance().getContext().stopService(serviceIntent);
        } finally {
            serviceLock.unlock();
        }
    }

    /**
     * 通过推送通道，向指定设备推送信息
     *
     * @param deviceId 需要发送信息的设备ID
     * @param msgTopic 信息的主题名称
     * @param msgBody  信息的主体
     * @param callback 回调类
     */
    public final void publish(@NonNull String deviceId, @NonNull String msgTopic,
                              @NonNull Object msgBody, IChannelPublishCallback callback) {

        // Checked before any other work, so with no network the callback fails at once and nothing
        // is queued.
        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (callback != null)
                callback.onFailed();
            return;
        }

        if (TextUtils.isEmpty(deviceId)) {
            Logger.e("The deviceId is invalid.");
            if (callback != null)
                callback.onFailed();
            return;
        }

        // The body is serialized to JSON here, so msgText is always a string by the time
        // PublishTask builds the message envelope.
        ChannelPublishBean bean = ChannelPublishBean.builder()
                .deviceId(deviceId)
                .msgText(JsonUtils.toJson(msgBody))
                .msgTopic(msgTopic)
                .build();
        publishBean(bean, callback);
    }

    /**
     * 通过推送通道，向指定设备推送信息
     *
     * @param publishBean 数据Bean类
     * @param callback    回调类
     */
    public final void publishBean(ChannelPublishBean publishBean,
                                  IChannelPublishCallback callback) {

        if (!NetworkUtils.isConnect()) {
            Logger.w("The net work is not connect.");
            if (callback != null)
                callback.onFailed();

            return;
        }

        // publishBean checks the network again because callers may reach it directly, bypassing
        // publish. The actual send or queueing happens on the background executor.
        BackgroundExecutor.getInstance().execute(new PublishTask(this, publishBean, callback));
    }

    /**
     * 获取状态
     *
     * @return 当前状态
     * Idle = "idle"
     * Complete = "complete"
     */
    @Nullable
    final String getStatus() {
        // Defensive re-creation: a null reference is replaced with a fresh one holding "idle", so
        // this method never throws for that reason.
        if (status == null) {
            Logger.d("The mqtt status is null, so create it.");
            status = new AtomicReference<>("idle");
        }
        String current = status.get();
        Logger.d("Get the MQTT status: " + current);
        return current;
    }

    /**
     * 设置状态
     *
     * @param status 当前的状态
     */
    final void setStatus(@Nullable String status) {
        if (this.status == null) {
            Logger.d("The mqtt status is null, so create it.");
            this.status = new AtomicReference<>("idle");
        }
        // getAndSet swaps the value atomically and returns the old one, so the log line shows the
        // real transition, e.g. "idle to complete".
        Logger.d("Update the MQTT status: " + this.status.getAndSet(status) + " to " + status);
    }

    /**
     * 获取Mqtt客户端
     *
     * @return mqtt客户端
     */
    final MqttAndroidClient getMqttClient() {
        return mqttClient;
    }

    /**
     * 设置Mqtt客户端
     *
     * @param mqttClient mqtt客户端
     */
    final void setMqttClient(MqttAndroidClient mqttClient) {
        this.mqttClient = mqttClient;
    }

    /**
     * 清理Mqtt客户端实例
     */
    final void clearClient() {
        Logger.d("Start to clear the MQTT Client.");
        // Release is asynchronous: this returns before the client is disconnected, and mqttClient
        // becomes null only when DisconnectTask runs.
        BackgroundExecutor.getInstance().execute(new DisconnectTask(this));
    }

    /**
     * 发送处于pending中的消息
     */
    final void sendPendingMessages() {

        // Each entry is removed before it is republished. If the channel is still not connected,
        // publishBean's task queues the message again. The loop walks a snapshot, so those
        // re-added entries are not revisited in this pass.
        if (pendingMessages != null && pendingMessages.size() > 0) {

            for (ChannelPublishCacheBean bean : pendingMessages) {
                pendingMessages.remove(bean);
                if (bean != null && bean.getPublishBean() != null)
                    publishBean(bean.getPublishBean(), bean.getCallback());
            }
        }
    }
}

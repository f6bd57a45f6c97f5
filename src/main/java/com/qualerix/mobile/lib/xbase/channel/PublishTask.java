/*
 * Background task that sends one ChannelPublishBean over MQTT, or queues it when the channel is
 * not ready. It checks the bean and the logged-in account id. It then publishes with QoS 1 if the
 * channel status is "complete" and the client is connected. Otherwise it appends the bean and
 * callback to the channel's pending queue and starts the MQTT service when the user is logged in
 * and online. The outcome of a real publish reaches the caller through PublishCallback.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.NetworkUtils;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.base.util.UUIDUtils;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelDeviceBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息推送的异步任务类
 *
 */

final class PublishTask implements Runnable {
    final ChannelPublishBean publishBean;
    final IChannelPublishCallback callback;

    final MqttChannel channel;

    PublishTask(MqttChannel channel, ChannelPublishBean publishBean, IChannelPublishCallback callback) {
        this.channel = channel;
        this.publishBean = publishBean;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A null or invalid bean fails the callback immediately and is never queued.
        if (publishBean == null || publishBean.isInvalid()) {
            Logger.e("The MQTT publish data is invalid.");
            if (callback != null)
                callback.onFailed();
            return;
        }

        String accountId = RKAccountManager.getInstance().getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            Logger.w("The accountId is invalid.");
            if (callback != null)
                callback.onFailed();
            return;
        }

        // 如果状态是Complete，即MQTT连接好，则直接发布，否则缓存待发送
        if ("complete".equals(channel.getStatus())
                && channel.mqttClient != null && channel.mqttClient.isConnected()) {
            Logger.d("Start to publish MQTT message.");

            String deviceId = publishBean.getDeviceId();
            String deviceTypeId = publishBean.getDeviceTypeId();

            // When the bean has no device type, it is looked up from the device list by deviceId.
            // If the device is unknown, deviceTypeId keeps its empty or null value.
            if (TextUtils.isEmpty(deviceTypeId)) {
                RKDevice device = DeviceManager2.getInstance()
                        .getDevice(deviceId);
                if (device != null) {
                    deviceTypeId = device.getTypeId();
                }
            }

            // Example: account "a1", type "t2" and device "d3" give
            // "u/a1/deviceType/t2/deviceId/d3/rc". A null type is formatted as the text null.
            String topic = String.format(TOPIC_FORMAT, accountId, deviceTypeId, deviceId);
            Logger.d("The publish topic: " + topic);

            // Each message gets fresh random msgId and traceId values. The sender side carries
            // only the account, while the receiver side also carries the device id and its type.
            ChannelMessageBean messageBean = ChannelMessageBean.builder()
                    .msgId(UUIDUtils.generateUUID())
                    .traceId(UUIDUtils.generateUUID())
                    .msgType("300")
                    .msgText(publishBean.getMsgText())
                    .msgTopic(publishBean.getMsgTopic())
                    .from(ChannelDeviceBean
                            .builder()
                            .accountId(accountId)
                            .build())
                    .to(ChannelDeviceBean.builder()
                            .accountId(accountId)
                            .deviceId(publishBean.getDeviceId())
                            .deviceTypeId(deviceTypeId)
                            .build())
                    .build();
            String mqttStr = JsonUtils.toJson(messageBean);
            Logger.d("The data is ready to publish. mqttStr: " + mqttStr);

            org.eclipse.paho.client.mqttv3.MqttMessage message = new org.eclipse.paho.client.mqttv3.MqttMessage();
            message.setId(SystemUtils.randomInt());
            // QoS 1 is MQTT at-least-once delivery, so the broker must acknowledge before
            // PublishCallback.onSuccess fires.
            message.setQos(1);
            // getBytes uses the platform default charset to encode the JSON.
            message.setPayload(mqttStr.getBytes());

            try {
                // publish is asynchronous. Only failures thrown while starting it are reported
                // here; delivery success or failure arrives later in PublishCallback.
                channel.mqttClient.publish(topic, message, null, new PublishCallback(this));
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onFailed();
            }
        } else {
            Logger.w("The MQTT is not connected. so add message to the message queue.");
            // Re-creates the queue if it was set to null, so queueing never fails on a missing
            // list.
            if (channel.pendingMessages == null) {
                channel.pendingMessages = new CopyOnWriteArrayList<>();
            }
            channel.pendingMessages.add(ChannelPublishCacheBean.builder()
                    .publishBean(publishBean)
                    .callback(callback).build());

            // 如果已登录且网络可用，则启动MQTT服务
            if (RKAccountManager.getInstance().isLogin() && NetworkUtils.isConnect()) {
                channel.startService();
            }
        }
    }

    private static final String TOPIC_FORMAT = "u/%1$s/deviceType/%2$s/deviceId/%3$s/rc";
}

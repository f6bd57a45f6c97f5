/*
 * Runnable that releases the MqttChannel's client while holding the channel's static service lock.
 * It detaches the client's callback, disconnects the client if it is connected, and clears the
 * reference even when disconnecting throws.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * MQTT客户端释放的异步执行任务类
 *
 */

final class DisconnectTask implements Runnable {
    final MqttChannel channel;

    DisconnectTask(MqttChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void run() {
        // Same lock as stopService, so releasing the client and stopping the service never
        // overlap.
        MqttChannel.serviceLock.lock();
        try {
            Logger.d("Start to release the MQTT.");
            if (channel.mqttClient == null) {
                Logger.w("The mqtt client is empty.");
                return;
            }

            try {
                // Detaching the callback first means a client that is still shutting down delivers
                // no more events into the channel.
                channel.mqttClient.setCallback((org.eclipse.paho.client.mqttv3.MqttCallback) null);
                if (channel.mqttClient.isConnected()) {
                    Logger.d("The MQTT is connected. so to disconnect.");
                    channel.mqttClient.disconnect();
                }
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                e.printStackTrace();
            } finally {
                // Runs even if disconnect throws, so the channel is not left holding a
                // half-released client; later callers see null and can create a new one.
                channel.mqttClient = null;
            }
        } finally {
            MqttChannel.serviceLock.unlock();
        }
    }
}

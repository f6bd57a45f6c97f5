/*
 * Paho action listener for one publish started by PublishTask. It reports the outcome to that
 * task's caller callback, if one was given. Success is posted through BackgroundExecutor as a
 * PublishSuccessTask; failure calls onFailed directly on the thread Paho uses for the listener.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * MQTT数据发布的回调类
 *
 */

final class PublishCallback implements org.eclipse.paho.client.mqttv3.IMqttActionListener {

    final PublishTask publishTask;

    PublishCallback(PublishTask publishTask) {
        this.publishTask = publishTask;
    }

    @Override
    public final void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken asyncActionToken) {
        Logger.d("The MQTT publish is success.");
        if (publishTask.callback != null) {
            // Success goes through BackgroundExecutor.post rather than a direct call, so onSucceed
            // runs wherever that executor's post delivers work.
            BackgroundExecutor.getInstance().post(new PublishSuccessTask(this));
        }
    }

    @Override
    public final void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken asyncActionToken, Throwable exception) {

        Logger.d("The MQTT publish is failure.");
        if (publishTask.callback != null) {
            publishTask.callback.onFailed();
        }
    }

}

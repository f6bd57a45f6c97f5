/*
 * Action listener for the topic subscription, the last setup step. A failure asks the service to
 * reconnect. A success marks the channel complete, stops any scheduled reconnect, sends queued
 * messages and announces the connection.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelConnect;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.EventBus;

final class SubscribeListener
  implements IMqttActionListener
{
  final ChannelService service;

  SubscribeListener(ChannelService channelService)
  {
    this.service = channelService;
  }

  @Override
  public final void onFailure(IMqttToken token, Throwable throwable)
  {
    Logger.e("The MQTT subscribe is failure. exception: " + (throwable != null ? throwable.toString() : ""));
    this.service.reconnect();
  }

  @Override
  public final void onSuccess(IMqttToken token)
  {
    Logger.d("🎉 Step Completed! --- The MQTT connection step is completed.");
    // "complete" is the same literal that ChannelMqttCallback.messageArrived compares with
    // MqttChannel.getStatus() before it decides not to reconnect.
    this.service.setStatus("complete");
    ReconnectScheduler.getInstance().cancelReconnect();
    MqttChannel.getInstance().sendPendingMessages();
    EventBus.getDefault().post(new EventChannelConnect());
  }
}

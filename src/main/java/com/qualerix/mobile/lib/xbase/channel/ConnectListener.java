/*
 * Action listener for a connect attempt: a failure hands control to the service's reconnect, while
 * a success only logs and leaves the rest of setup to other code.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

final class ConnectListener
  implements IMqttActionListener
{
  final ChannelService service;

  ConnectListener(ChannelService channelService)
  {
    this.service = channelService;
  }

  @Override
  public final void onFailure(IMqttToken token, Throwable throwable)
  {
    Logger.e("The MQTT connection is failure. exception: " + (throwable != null ? throwable.toString() : ""));
    // Any failure, including one with a null throwable, leads to a reconnect request.
    this.service.reconnect();
  }

  @Override
  public final void onSuccess(IMqttToken token)
  {
    Logger.d("The MQTT connection is success");
  }
}

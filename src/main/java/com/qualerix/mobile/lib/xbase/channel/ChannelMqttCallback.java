/*
 * Paho client callback for the channel connection. After each connect it subscribes to the
 * service's message and account topics, and on connection loss or subscribe errors it asks the
 * service to reconnect. Account-topic messages are checked inline for a replaced-account code that
 * logs the user out. All other messages are parsed on a background executor, deduplicated by
 * message id against the service's list, and dispatched to ChannelMessageStore. The service owns
 * the topics, the id list and the reconnect logic, and this callback reads and writes them
 * directly.
 */
package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.executor.BackgroundExecutor;
import com.qualerix.mobile.lib.base.json.JsonUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.event.EventUserLoginInvalid;
import com.qualerix.mobile.lib.entity.event.channel.EventChannelDisconnect;
import com.qualerix.mobile.lib.xbase.AppContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

final class ChannelMqttCallback
  implements MqttCallbackExtended
{
  /**
   * Service whose topics, message id list, subscribe listener and reconnect() the callbacks below
   * read or call.
   */
  final ChannelService service;

  ChannelMqttCallback(ChannelService channelService)
  {
    this.service = channelService;
  }

  // Returns true when the id was already seen; the id list is trimmed once it grows past 400 entries.
  final synchronized boolean checkRepeatMessage(String messageId)
  {
    // Synchronized on this callback, so callers from executor tasks cannot interleave the
    // contains, trim and add steps; the list is created lazily on first use.
    if (this.service.messageIdList == null)
    {
      Logger.d("The message id list is null, so create it.");
      this.service.messageIdList = new ArrayList();
    }
    if (TextUtils.isEmpty(messageId))
    {
      Logger.d("The message is empty.");
      // An empty id is neither recorded nor treated as a repeat, so such messages are always
      // dispatched.
      return false;
    }
    if (this.service.messageIdList.contains(messageId))
    {
      Logger.d("The message is repeat!");
      return true;
    }
    // Trimming runs only when a new id arrives and the list already holds more than 400. The loop
    // removes from the head while j runs from 0 to 200, which is 201 ids, so 401 entries drop to
    // 200 before this id is added, giving 201.
    if (this.service.messageIdList.size() > 400)
    {
      Iterator iterator = this.service.messageIdList.iterator();
      int i = 0;
      int j;
      for (j = 0; (iterator.hasNext()) && (j <= 200); j = i)
      {
        iterator.next();
        iterator.remove();
        i = j + 1;
      }
    }
    this.service.messageIdList.add(messageId);
    return false;
  }

  @Override
  public final void connectComplete(boolean reconnect, String serverUri)
  {
    Logger.d("The MQTT connection completed.");
    // If the client reports that it is not connected despite this callback, the service restarts
    // the connection instead of subscribing.
    if (!MqttChannel.getInstance().getMqttClient().isConnected())
    {
      this.service.reconnect();
      return;
    }
    Logger.d("🍢 Step 3/3 --- Start to subscribe the MQTT channel.");
    try
    {
      String[] topics = new String[2];
      topics[0] = this.service.messageTopic;
      topics[1] = this.service.accountTopic;
      Logger.d("Start to subscribe the mqtt channel, topics: " + Arrays.toString(topics));
      if ((MqttChannel.getInstance().getMqttClient() == null) || (!MqttChannel.getInstance().getMqttClient().isConnected()))
      {
        Logger.e("The mqttClient is null or mqtt is not connected.");
        this.service.reconnect();
        return;
      }
      // Both topics are subscribed at QoS 1, and the service's subscribe listener receives the
      // success or failure asynchronously.
      MqttChannel.getInstance().getMqttClient().subscribe(topics, new int[] { 1, 1 }, null, this.service.subscribeListener);
    }
    catch (MqttException exception)
    {
      exception.printStackTrace();
      this.service.reconnect();
    }
  }

  @Override
  public final void connectionLost(Throwable throwable)
  {
    Logger.e("The MQTT connection is lost, cause: " + (throwable != null ? throwable.toString() : ""));
    // Reconnect is requested before subscribers hear of the disconnect.
    this.service.reconnect();
    EventBus.getDefault().post(new EventChannelDisconnect());
  }

  @Override
  public final void deliveryComplete(IMqttDeliveryToken token)
  {
    Logger.d("The MQTT is delivery completed");
  }

  @Override
  public final void messageArrived(String topic, MqttMessage mqttMessage)
    throws Exception
  {
    Logger.d("The MQTT message topic: " + topic);
    if ((mqttMessage == null) || (TextUtils.isEmpty(mqttMessage.toString())))
    {
      Logger.w("The MQTT message is empty.");
      return;
    }
    final String message = mqttMessage.toString();
    Logger.d("Message: " + message);
    // Account-topic messages are handled on the callback thread and never reach the dedup list or
    // the message store.
    if (topic.equals(this.service.accountTopic))
    {
      ChannelAccountError accountError = JsonUtils.fromJson(message, ChannelAccountError.class);
      // Only code 10002 triggers the invalid-login event and then logout; other codes and
      // unparsable JSON are ignored.
      if ((accountError != null) && (accountError.getCode() == 10002))
      {
        Logger.d("The account is replace");
        EventBus.getDefault().post(new EventUserLoginInvalid());
        AppContextHolder.logout();
      }
      return;
    }
    BackgroundExecutor.getInstance().execute(new Runnable()
    {
      @Override
      public final void run()
      {
        ChannelMessageBean messageBean = JsonUtils.fromJson(message, ChannelMessageBean.class);
        if (messageBean == null)
        {
          Logger.w("The MQTT message is empty.");
          return;
        }
        // Duplicates are not dispatched, but the status check below still runs for every parsed
        // message.
        if (!ChannelMqttCallback.this.checkRepeatMessage(messageBean.getMessageId()))
          ChannelMessageStore.dispatch(messageBean);
        // A message that arrives while the status is not "complete", or while the client is
        // missing or disconnected, triggers a reconnect.
        if (("complete".equals(MqttChannel.getInstance().getStatus())) && (MqttChannel.getInstance().getMqttClient() != null) && (MqttChannel.getInstance().getMqttClient().isConnected()))
        {
          Logger.d("The mqttStatus is correct, so do nothing.");
          return;
        }
        ChannelMqttCallback.this.service.reconnect();
      }
    });
  }
}

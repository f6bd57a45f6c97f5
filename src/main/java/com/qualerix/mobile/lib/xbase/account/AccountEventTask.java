package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.channel.MqttChannel;
import com.qualerix.mobile.lib.xbase.push.PushManager;

/**
 * Runs after a login: the new account opens its message channel and registers the phone for
 * push.
 */
final class AccountEventTask implements Runnable {

    @Override
    public void run() {
        Logger.d("The account changed, start the channel and the push registration.");
        MqttChannel.getInstance().startService();
        PushManager.getInstance().registerChannel();
    }
}

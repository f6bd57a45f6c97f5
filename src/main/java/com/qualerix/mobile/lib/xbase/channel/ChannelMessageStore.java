package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands the messages that arrive on the channel to the app: each one is posted on the EventBus.
 */
final class ChannelMessageStore {

    private ChannelMessageStore() {
    }

    static void dispatch(ChannelMessageBean messageBean) {
        Logger.d("Dispatch the channel message, topic: ", messageBean.getTopic());
        EventBus.getDefault().post(messageBean);
    }
}

/*
 * Pairs a message to publish with the callback of its sender, so both can be held until the
 * channel can send. Instances come from the nested Builder, whose setters write straight into the
 * one bean that build returns.
 */
package com.qualerix.mobile.lib.xbase.channel;

import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;

/**
 * A message waiting for the channel, with the callback of its sender.
 */
final class ChannelPublishCacheBean {

    private ChannelPublishBean publishBean;
    private IChannelPublishCallback callback;

    static Builder builder() {
        return new Builder();
    }

    ChannelPublishBean getPublishBean() {
        return publishBean;
    }

    IChannelPublishCallback getCallback() {
        return callback;
    }

    static final class Builder {
        /**
         * The bean is created with the Builder, so repeated build calls return the same object,
         * and setter calls after build change a bean already handed out.
         */
        private final ChannelPublishCacheBean bean = new ChannelPublishCacheBean();

        Builder publishBean(ChannelPublishBean publishBean) {
            bean.publishBean = publishBean;
            return this;
        }

        Builder callback(IChannelPublishCallback callback) {
            bean.callback = callback;
            return this;
        }

        ChannelPublishCacheBean build() {
            return bean;
        }
    }
}

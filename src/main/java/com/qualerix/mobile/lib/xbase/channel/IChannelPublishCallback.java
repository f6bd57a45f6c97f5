package com.qualerix.mobile.lib.xbase.channel;

/**
 * Outcome of publishing a message on the channel.
 */
public interface IChannelPublishCallback {

    void onSucceed();

    void onFailed();
}

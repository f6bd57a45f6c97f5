package com.qualerix.mobile.lib.entity.event.channel;

/**
 * Posted when the message channel is connected and subscribed.
 */
public class EventChannelConnect {
}

package com.qualerix.mobile.lib.entity.event.channel;

/**
 * Posted when the message channel lost its connection.
 */
public class EventChannelDisconnect {
}

package com.qualerix.mobile.lib.entity.event.device;

/**
 * Posted when the user switches to another speaker.
 */
public class EventCurrentDeviceChange {
}

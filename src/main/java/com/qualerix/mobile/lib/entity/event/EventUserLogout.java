package com.qualerix.mobile.lib.entity.event;

/**
 * Posted when the user logged out.
 */
public class EventUserLogout {
}

package com.qualerix.mobile.lib.entity.event;

/**
 * Posted when the account was taken over on another phone.
 */
public class EventUserLoginInvalid {
}

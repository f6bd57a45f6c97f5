package com.velravik.video.cloud.model;

/**
 * Cloud plan state of a device as the module shows it. The order is the display order of
 * CloudComparator: the states that need the user first.
 */
public enum CloudDetailState {
    NEAR_EXPIRE,
    HAS_EXPIRED,
    NOT_OPEN,
    OPENED_NORMAL,
    NOT_SUPPORT
}

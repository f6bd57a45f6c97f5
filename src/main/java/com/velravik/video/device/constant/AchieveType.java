package com.velravik.video.device.constant;

/**
 * Where cloud information is taken from: the cache, the server, or both in a given order.
 */
public enum AchieveType {
    DEFAULT,
    CACHE_ONLY,
    SERVER_ONLY,
    CACHE_FIRST,
    SERVER_FIRST
}

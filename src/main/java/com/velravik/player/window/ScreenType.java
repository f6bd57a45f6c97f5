package com.velravik.player.window;

/**
 * How the player splits its view: one window, four windows, the channels of one device, or a
 * local record.
 */
public enum ScreenType {
    One, Four, Channel, LocalRecord
}

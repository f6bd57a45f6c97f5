package com.velravik.player.listener;

/**
 * A window's connection timed out, or its retry button was pressed.
 */
public interface OnConnectListener {
    void onTimeout(int index);

    void onRetry(int index);
}

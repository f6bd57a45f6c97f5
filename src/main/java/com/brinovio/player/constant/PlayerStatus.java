/*
 * The playing states a player's config moves through, starting at IDLE.
 */
package com.brinovio.player.constant;

public enum PlayerStatus {
    IDLE, PREPARED, PLAYING, PAUSED, STOPPED
}

package com.brinovio.player.constant;

/**
 * Screen modes (one or two screens) and interaction modes (touch or motion sensor).
 */
public enum PlayerMode {
    SINGLE_SCREEN, DUAL_SCREEN, TOUCH, MOTION
}

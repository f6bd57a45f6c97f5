/*
 * Holds the context, a screen mode that starts as SINGLE_SCREEN, an interaction mode that starts
 * as TOUCH, and a status that starts as IDLE. Only the status is volatile, since the video source
 * writes it from player callbacks while other threads read it.
 */
package com.brinovio.player.config;

import android.content.Context;

import com.brinovio.player.constant.PlayerMode;
import com.brinovio.player.constant.PlayerStatus;

/**
 * The player's modes and its playing status.
 */
public class PlayerConfig {
    private final Context context;
    private PlayerMode screenMode = PlayerMode.SINGLE_SCREEN;
    private PlayerMode interactiveMode = PlayerMode.TOUCH;
    private volatile PlayerStatus status = PlayerStatus.IDLE;

    public PlayerConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PlayerMode getScreenMode() {
        return screenMode;
    }

    /**
     * Both modes share the PlayerMode type and nothing checks them, so each setter accepts any of
     * the four values.
     */
    public void setScreenMode(PlayerMode screenMode) {
        this.screenMode = screenMode;
    }

    public PlayerMode getInteractiveMode() {
        return interactiveMode;
    }

    public void setInteractiveMode(PlayerMode interactiveMode) {
        this.interactiveMode = interactiveMode;
    }

    public PlayerStatus getStatus() {
        return status;
    }

    public void setStatus(PlayerStatus status) {
        this.status = status;
    }
}

package com.velravik.player.listener;

public enum MediaState {
    IDLE, STARTING, STARTED, RUNNING, STOPPING, STOPPED, START_FAIL, TIME_OUT
}

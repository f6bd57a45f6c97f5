/*
 * States a media operation passes through, plus its failure outcomes.
 */
package com.velravik.player.listener;

public enum MediaState {
    IDLE, STARTING, STARTED, RUNNING, PAUSE, STOPPING, STOPPED, START_FAIL, TIME_OUT, OTHER_ERROR
}

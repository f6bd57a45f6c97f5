package com.velravik.video.device.listener;

import com.velravik.player.listener.MediaState;

/**
 * State changes of the player's video, audio, talk, capture and recording.
 */
public interface OnMediaStateListener {

    void onVideoStateChange(String id, MediaState mediaState);

    void onAudioStateChange(MediaState mediaState);

    void onTalkStateChange(MediaState mediaState);

    void onCaptureStateChange(MediaState mediaState, String capturePath);

    void onRecordStateChange(MediaState mediaState, int recordTime, String recordFilePath);
}

package com.velravik.player.content;

/**
 * Receives the audio the player plays while a video is recorded.
 */
public interface RecordCallback {
    void onAudioData(UniqueId uniqueId, byte[] data);
}

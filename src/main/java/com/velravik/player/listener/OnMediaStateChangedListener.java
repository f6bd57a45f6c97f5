/*
 * Reports, per displayed source, a new MediaState for each of five activities: video, audio,
 * capture, talk and video recording, one method per activity.
 */
package com.velravik.player.listener;

import com.velravik.player.content.UniqueId;

public interface OnMediaStateChangedListener {
    void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState);

    void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState);
}

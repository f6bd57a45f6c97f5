package com.velravik.video.device.view;

import com.velravik.player.listener.MediaState;
import com.velravik.video.base.mvp.IBaseView;

/**
 * A screen that plays video: it shows the state of the video, audio, talk, recording and snapshot.
 */
public interface ILivePlayView extends IBaseView {

    void showVideoState(String did, MediaState mediaState);

    void showAudioState(MediaState mediaState);

    void showTalkState(MediaState mediaState);

    void showRecordState(MediaState mediaState, String did, String path);

    void showCaptureState(MediaState mediaState, String did);
}

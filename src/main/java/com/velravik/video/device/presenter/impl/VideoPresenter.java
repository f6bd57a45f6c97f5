/*
 * Holds a single manager, built in the constructor, and does no work of its own except track
 * deviceId. Some names differ from the manager's: multiply calls switchScreenState, replaceWith
 * calls selectSubScreen, and setCloudPlayData calls setCloudRecordData. deviceId is set by
 * setData, updateData and replaceWith, and it replaces the ids the manager passes in capture and
 * record states, while video states keep the manager's id.
 */
package com.velravik.video.device.presenter.impl;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.VideoControlManager;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.galvotra.fisheye.g.LensType;

/**
 * Drives a player screen: every call goes to a VideoControlManager over the screen's SPlayer, and
 * the player's media states come back to the view when it is an ILivePlayView.
 */
public class VideoPresenter implements IVideoPresenter, OnMediaStateListener {
    /**
     * Null when the view is not an ILivePlayView; each state callback checks it before use.
     */
    private ILivePlayView livePlayView;
    /**
     * Created once per presenter and never replaced; every control call goes through it.
     */
    private final ControlManager controlManager;
    /**
     * Last id given through setData, updateData or replaceWith; it is reported with capture and
     * record states.
     */
    private String deviceId;

    public VideoPresenter(IBaseView view, VideoDataType videoDataType, SPlayer sPlayer) {
        // Not a card player by default.
        this(view, videoDataType, sPlayer, false);
    }

    public VideoPresenter(IBaseView view, VideoDataType videoDataType, SPlayer sPlayer, boolean isCardPlayer) {
        if (view instanceof ILivePlayView) {
            livePlayView = (ILivePlayView) view;
        }
        controlManager = new VideoControlManager(videoDataType, sPlayer, isCardPlayer);
        // Registering this presenter is what brings player states back; without it no show*State
        // call would happen.
        controlManager.setOnMediaStateListener(this);
    }

    @Override
    public void setData(String deviceId) {
        this.deviceId = deviceId;
        // The manager gets the same id, so the kept deviceId matches what it plays.
        controlManager.setId(deviceId);
    }

    @Override
    public void setMultiChanData(MultiChannelDevice devices) {
        controlManager.setMultiChanDevice(devices);
    }

    @Override
    public void setLocalRecordData(String filePath) {
        controlManager.setLocalRecordData(filePath);
    }

    @Override
    public void setSDRecordData(SdRecordDevice devices) {
        controlManager.setSDRecordData(devices);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice devices) {
        controlManager.setCloudRecordData(devices);
    }

    @Override
    public void changeChannels(int[] chans) {
        controlManager.changeChannel(chans);
    }

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        controlManager.setRecordCallback(callback);
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    @Override
    public void initPlay(int position, float screenSize, ScreenType screenType) {
        controlManager.initPlay(position, screenSize, screenType);
    }

    @Override
    public void resize(int position, float screenSize) {
        controlManager.resize(position, screenSize);
    }

    @Override
    public void setInstallOrientation(LensType.InstallOrientation orientation) {
        controlManager.setInstallOrientation(orientation);
    }

    @Override
    public void setCameraType(LensType.ProjectionType type) {
        controlManager.setCameraType(type);
    }

    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void startVideo(boolean changeScrren) {
        controlManager.startVideo(changeScrren);
    }

    @Override
    public void stopVideo(boolean isGesture) {
        controlManager.stopVideo(isGesture);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void multiply() {
        // Toggles the manager's screen state.
        controlManager.switchScreenState();
    }

    @Override
    public void startTalk() {
        controlManager.startTalk();
    }

    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void seekTo(int pro) {
        controlManager.seekTo(pro);
    }

    @Override
    public int getDuration() {
        // Returns whatever the manager reports, with no conversion.
        return controlManager.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public void capture() {
        controlManager.capture();
    }

    @Override
    public void updateData(String comeDID) {
        // Keeps deviceId in step with the manager, so later capture and record states name the new
        // device.
        this.deviceId = comeDID;
        controlManager.updateData(comeDID);
    }

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void replaceWith(String deviceId) {
        this.deviceId = deviceId;
        // Switches the manager to the sub-screen of deviceId and makes that id the one reported
        // with later states.
        controlManager.selectSubScreen(deviceId);
    }

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    @Override
    public void clickAudio() {
        controlManager.clickAudio();
    }

    @Override
    public void onVideoStateChange(String id, MediaState mediaState) {
        if (livePlayView != null) {
            // id comes from the manager, so video states may name a device other than deviceId.
            livePlayView.showVideoState(id, mediaState);
        }
    }

    @Override
    public void onAudioStateChange(MediaState mediaState) {
        if (livePlayView != null) {
            livePlayView.showAudioState(mediaState);
        }
    }

    @Override
    public void onTalkStateChange(MediaState mediaState) {
        if (livePlayView != null) {
            livePlayView.showTalkState(mediaState);
        }
    }

    @Override
    public void onCaptureStateChange(MediaState mediaState, String capturePath) {
        if (livePlayView != null) {
            // capturePath is not passed on; the view gets deviceId instead.
            livePlayView.showCaptureState(mediaState, deviceId);
        }
    }

    @Override
    public void onRecordStateChange(MediaState mediaState, int recordTime, String recordFilePath) {
        if (livePlayView != null) {
            // recordTime is not passed on; the view gets deviceId and the file path.
            livePlayView.showRecordState(mediaState, deviceId, recordFilePath);
        }
    }
}

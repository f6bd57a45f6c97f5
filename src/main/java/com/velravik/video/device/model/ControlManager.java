/*
 * Base class for video player controllers. It holds the device, record, listener and player state
 * that subclasses fill in. Its playback, talk, audio, recording, SD-card, cloud-record and lens
 * operations are empty defaults, or return zero, so a subclass overrides only what it supports.
 * The one concrete behavior is a per-second recording counter: startTimer builds a task and a
 * Timer that report an increasing count to onMediaStateListener, and stopTimer cancels both and
 * resets the count. The media state listener must be set before startTimer, because each tick
 * calls it directly.
 */
package com.velravik.video.device.model;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.listener.OnDeviceCallback;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.listener.OnPlayerClickListener;
import com.galvotra.fisheye.g.LensType;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ControlManager {

    protected ChannelDevice channelDevice;
    protected MultiChannelDevice multiChannelDevice;
    protected SdRecordDevice sdRecordDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected LocalRecord localRecord;
    protected UniqueId uniqueId;
    protected VideoDevice currentVideoDevice;
    protected OnDeviceCallback onDeviceCallback;
    protected OnCallbackListener onCallbackListener;
    protected OnPlayerClickListener onPlayerClickListener;
    protected OnMediaStateListener onMediaStateListener;
    protected boolean isCardPlayer; //是否为专为卡片视频播放器
    protected SPlayer sPlayer;
    protected IVideoPlayModel videoPlayModel;
    protected VideoDataType videoDataType;
    protected Device device;
    protected String id;
    protected int[] channels;
    protected String local_id, sd_id, cloud_id;

    public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
        this.onDeviceCallback = onDeviceCallback;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
        this.onMediaStateListener = onMediaStateListener;
    }

    public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
        this.currentVideoDevice = currentVideoDevice;
    }

    /**
     * Empty default; a subclass that needs setup from a channel, an aspect ratio and a screen type
     * overrides it.
     */
    public void initPlay(int channel, float ratio, ScreenType landscape) {
    }

    /**
     * 一键录像时长计时器
     */
    Timer recordTimer;
    TimerTask recordTimerTask;
    /**
     * Seconds counted in the current recording. The first tick runs with no delay, so the listener
     * receives 1 right after startTimer, then 2 one second later, and so on.
     */
    int recordCount;

    protected void startTimer() {
        // An existing task is reused, so a repeated call while timing does not create a second
        // task. The Timer check below also keeps that task from being scheduled twice, which Timer
        // would reject.
        if (recordTimerTask == null) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (ControlManager.this) {
                        // A tick from a task that stopTimer has cancelled and cleared, or that a
                        // newer task has replaced, no longer matches the field and returns. This
                        // keeps a late tick from raising the count after it was reset.
                        if (recordTimerTask != this) {
                            return;
                        }
                        recordCount++;
                        // Called while the instance lock is held, so the listener runs on the
                        // Timer thread inside the lock.
                        onMediaStateListener.onRecordStateChange(MediaState.RUNNING, recordCount, "");
                    }
                }
            };
        }
        // Scheduling happens only when no Timer exists. Delay 0 and period 1000 ms give the
        // immediate first tick and then one tick per second.
        if (recordTimer == null) {
            recordTimer = new Timer();
            recordTimer.schedule(recordTimerTask, 0, 1000);
        }
    }

    /**
     * Locks the same monitor as the tick, so a running tick either finishes before the reset or
     * sees the cleared task and does nothing.
     */
    protected synchronized void stopTimer() {
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        // After this reset, the next startTimer counts from 1 again.
        recordCount = 0;
    }

    public void resize(int width, float ratio) {
    }


    public void setId(String id) {
        this.id = id;
    }

    public void updateData(String id) {

    }

    public void prepare() {

    }

    public void release() {

    }

    public void stopRecord() {

    }

    public void startVideo() {

    }

    public void startVideo(boolean isSilence) {

    }

    public void clickAudio() {

    }

    public void clickTalk() {

    }

    public void clickRecord() {

    }

    public void startTalk() {

    }

    public void stopTalk() {

    }

    public void startAudio() {

    }

    public void stopAudio() {

    }

    public void setIsSilence(boolean isSilence) {

    }

    public void stopVideo() {

    }

    public void stopVideo(boolean stopAtOnce) {

    }

    public void stopVideoData() {

    }

    public void capture() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void selectSubScreen(String id) {

    }

    public void switchScreenState() {

    }

    /**
     * Zero is the default for players without a seekable timeline. A subclass that supports seekTo
     * overrides this and getCurrentPosition.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int position) {

    }

    //RecordPlayer-------------------------------------------------------------------------

    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {

    }

    /**
     * The default ignores its argument, so the protected record fields stay unset unless a
     * subclass assigns them.
     */
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {

    }

    public void setLocalRecordData(String localId) {

    }

    //MultiChannelPlayer-------------------------------------------------------------------------------

    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {

    }

    public void getSdState() {

    }

    public void getSDRecordList(long timestamp, int offset) {

    }

    public void getSDRecordList(long timestamp) {

    }

    public void getSDRecordPlayInfo(long startTime, int minutes) {

    }

    public void getSDRecordPlayInfo(long startTime) {

    }

    public void getCloudState() {

    }

    public void getCloudStateByList(List<Device> deviceList) {

    }

    public void getCloudRecordList(long timestamp, int offset) {

    }

    public void getCloudRecordList(long timestamp) {

    }

    public void getCloudRecordPlayInfo(long startTime, int minutes) {

    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {

    }

    public void getCloudRecordPlayInfo(long startTime) {

    }

    public void getLayout() {

    }

    public void setChannel(int channel) {

    }

    /**
     * Empty default; the protected channels array is not written here.
     */
    public void changeChannel(int[] channels) {

    }

    public void controlGarageDoor(int gpioLevel) {

    }

    public void setRecordCallback(RecordCallback recordCallback) {

    }

    public void setCameraType(LensType.ProjectionType type) {

    }

    public void setInstallOrientation(LensType.InstallOrientation orientation) {

    }

}

/*
 * Contract for a presenter that drives one video player. It selects a source: a device id, a
 * multichannel device, a local file, an SD-card recording or a cloud recording. It then sizes and
 * starts the play window and controls video, sound, talk, recording, seeking, snapshots and
 * release.
 */
package com.velravik.video.device.presenter;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.window.ScreenType;
import com.velravik.video.base.mvp.IBasePresenter;
import com.galvotra.fisheye.g.LensType;

public interface IVideoPresenter extends IBasePresenter {
    //切换数据
    void setData(String deviceId);

    /**
     * Each of these setters selects a different kind of source, taking the player library's entity
     * or a file path instead of a device id.
     */
    void setMultiChanData(MultiChannelDevice devices);

    void setLocalRecordData(String filePath);

    void setSDRecordData(SdRecordDevice devices);

    void setCloudPlayData(CloudRecordDevice devices);

    void changeChannels(int[] chans);

    void setChannel(int channel);//视频切换视频源的时候调用更新

    //监听录像播放进度，主要用于回看
    void setRecordCallback(RecordCallback callback);

    void prepare();

    void initPlay(int position, float screenSize, ScreenType screenType);//初始化播放画面

    void resize(int position, float screenSize);//根据显示方式改变窗口大小


    void setInstallOrientation(LensType.InstallOrientation orientation);

    void setCameraType(LensType.ProjectionType type);

    void startVideo();//打开关闭视频

    void pause();

    void resume();

    void stopVideo();

    void startVideo(boolean changeScrren);//初始化播放画面

    void stopVideo(boolean isGesture);

    void stopVideoData();

    //设置静音
    void setIsSilence(boolean isSilence);

    void multiply();

    void startTalk();

    void stopTalk();

    void startAudio();

    void stopAudio();


    //录制
    void clickRecord();

    void stopRecord();

    /**
     * seekTo, getDuration and getCurrentPosition all use plain ints, so an implementation must use
     * one time unit for all three.
     */
    void seekTo(int pro);

    int getDuration();

    int getCurrentPosition();


    void capture();

    void updateData(String comeDID);//某种模式下刷新


    //释放播放器
    void release();

    //交换对象
    void replaceWith(String deviceId);

    void clickTalk();

    void clickAudio();
}

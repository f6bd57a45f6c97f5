/*
 * Drives one SPlayer view for live cameras, NVR channels, cloud files, SD-card records or local
 * files. The constructor and the data setters load devices into a VideoPlayerModel and hand
 * sources to the player. prepareData() then resolves the current device before most actions, and
 * prepare(), setChannel(), changeChannel(), updateData(), selectSubScreen() and onDoubleClick()
 * rebuild the uniqueId that nearly every player call targets. Player callbacks come back through
 * the four listener interfaces. There, media states are stored on currentVideoDevice's current
 * channel and passed on to onMediaStateListener. The shared fields inherited from ControlManager
 * (device, id, uniqueId, channels, record holders) carry state between these calls.
 */
package com.velravik.video.device.model.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.VelravikApplication;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.util.FileUtils;
import com.galvotra.fisheye.g.LensType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class VideoControlManager extends ControlManager implements OnConnectListener, OnDoubleClickListener, OnMediaStateChangedListener, OnSingleClickListener {
    /**
     * Path of the running recording. startRecord() sets it, the thumbnail path is derived from it,
     * and OnVideoRecordStateChanged reports it when recording stops or fails.
     */
    private String recordFilePath;
    /**
     * Target of the latest capture request, kept so OnCaptureStateChanged can hand it to the
     * listener together with the result state.
     */
    private String capturePath;

    /**
     * GARAGE, DOORBELL and IPC_HUB are stored as ONLINE_IPC so later switches treat them as the
     * online-camera list. VideoPlayerModel is built with the original argument, though. Example:
     * GARAGE gives the field ONLINE_IPC but a VideoPlayerModel(GARAGE).
     */
    public VideoControlManager(VideoDataType videoDataType, SPlayer sPlayer, boolean isCardPlayer) {
        this.sPlayer = sPlayer;
        this.isCardPlayer = isCardPlayer;
        List<Device> devices;
        switch (videoDataType) {
            case ONLINE_IPC:
                //设备列表只显示在线的摄像头和门铃
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                // DV devices are appended after the IPC ones; the sort below reorders the combined
                // list.
                devices.addAll(filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DV, false)));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case GARAGE:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case DOORBELL:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.DOORBELL, false));
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            case IPC_HUB:
                // Hub devices come straight from the cache, without passing through filterDevice's
                // online and type check.
                devices = DeviceCache.getInstance().getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
                this.videoDataType = VideoDataType.ONLINE_IPC;
                break;
            // Other types (NVR, cloud, SD, local record) keep their own type but still start from
            // the online IPC list; their setters later replace the model's devices.
            default:
                devices = filterDevice(DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false));
                this.videoDataType = videoDataType;
                break;
        }
        videoPlayModel = new VideoPlayerModel(videoDataType);
        // With a null or empty list the player gets no source and no screen is selected here.
        // prepareData() then returns false until a setter fills the model.
        if (devices != null && devices.size() > 0) {
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            videoPlayModel.setDevices(devices);
            // An NVR view shows one device's channels, so screen 0 is chosen; every other type
            // gives the player the whole list and mirrors the player's selection.
            if (this.videoDataType == VideoDataType.ONLINE_NVR) {
                videoPlayModel.setCurSelectScreen(0);
            } else {
                sPlayer.setSource(devices);
                videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());
            }
        }
        setListener();
    }

    /**
     * Without these registrations no media state reaches currentVideoDevice or
     * onMediaStateListener.
     */
    public void setListener() {
        sPlayer.setOnMediaStateChangedListener(this);
        sPlayer.setOnSingleClickListener(this);
        sPlayer.setOnDoubleClickListener(this);
        sPlayer.setOnConnectListener(this);
    }

    @Override
    public void release() {
        // Does nothing until a stream has been identified. Suspended devices use the
        // isCallback=true variants. Others use stopVideo(false), stopAudio(false) and the flagless
        // stopTalk. Recording is stopped in both branches.
        if (uniqueId != null) {
            if (DeviceFeatureHelper.isSuspend(device)) {
                stopVideo(true);
                stopAudio(true);
                stopTalk(true);
            } else {
                stopVideo();
                stopAudio();
                stopTalk();
            }
            stopRecord();
        }
    }

    /**
     * Runs at the start of most actions and re-resolves device and currentVideoDevice. For
     * ONLINE_IPC it reads the player's selected index, casts that item to Device and looks its
     * VideoDevice up by id. Example: three devices with index 1 gives the second player item. An
     * index at or beyond the list size keeps the previous device. Other types always use the
     * model's first device, creating a blank Device when none is set. The result is true only when
     * both end up non-null.
     */
    private boolean prepareData() {
        LinkedList<VideoDevice> devices = videoPlayModel.getDevices();
        if (devices != null && devices.size() > 0) {
            switch (videoDataType) {
                case ONLINE_IPC:
                    if (sPlayer.getCurrentSelectedIndex() < devices.size()) {
                        int indexSelect = sPlayer.getCurrentSelectedIndex();
                        device = (Device) sPlayer.get(indexSelect);
                        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(device.getDeviceId()));
                    }
                    break;
                default:
                    if (device == null) {
                        device = new Device();
                    }
                    setCurrentVideoDevice(devices.get(0));
                    break;
            }
        }
        return currentVideoDevice != null && device != null;
    }

    @Override
    public void prepare() {
        LogUtil.d("大拿sdk======prepare");
        if (prepareData()) {
            // Card play is enabled for every type except local RECORD playback.
            if (videoDataType != VideoDataType.RECORD) {
                sPlayer.setCardPlay(true);
            }
            LogUtil.d("大拿sdk======videoDataType==" + videoDataType);
            switch (videoDataType) {
                case ONLINE_IPC:
                case GARAGE:
                case DOORBELL:
                    sPlayer.setCardPlay(true);
                    // The target is built from the id field, not from the device prepareData
                    // picked. For an offline device the method returns only after uniqueId is set,
                    // so later stop calls still have a target.
                    uniqueId = new UniqueId.DeviceId(id);
                    LogUtil.d("大拿sdk==1111====id==" + id);
                    if (currentVideoDevice.getOnlineType() != OnlineType.ONLINE) {
                        //TODO 显示设备不在线的界面
                        return;
                    }
                    break;
                case ONLINE_NVR:
                    // Split NVR/DVR devices need the matrix from setMultiChanDevice(). Others need
                    // channels and channelDevice from setId(), which fills channels 1 to 4.
                    DeviceType deviceType = device.getDeviceType();
                    switch (deviceType) {
                        case NVR_SPLIT:
                        case DVR_SPLIT:
                            uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                            LogUtil.d("大拿sdk==222=2===id==" + multiChannelDevice.getMatrix());
                            sPlayer.setSource(multiChannelDevice);
                            break;
                        default:
                            uniqueId = new UniqueId.ChannelNumber(channels);
                            LogUtil.d("大拿sdk==3333===id==" + channels);
                            sPlayer.setSource(channelDevice);
                            break;
                    }
                    break;
                case CLOUD:
                case CLOUD_SINGLE:
                    // cloud_id and cloudRecordDevice come from setCloudRecordData(), which keeps
                    // the first play info's id.
                    uniqueId = new UniqueId.CloudId(cloud_id);
                    LogUtil.d("大拿sdk==4444===id==" + cloud_id);
                    sPlayer.setSource(cloudRecordDevice);
                    sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
                    break;
                case DISK:
                    // sd_id is the first SD record's id set by setSDRecordData().
                    uniqueId = new UniqueId.SdId(sd_id);
                    LogUtil.d("大拿sdk==5555===id==" + sd_id);
                    sPlayer.setSource(sdRecordDevice);
                    break;
                case RECORD:
                    // local_id and localRecord are built in setLocalRecordData().
                    uniqueId = new UniqueId.LocalRecordId(local_id);
                    LogUtil.d("大拿sdk==666666===id==" + local_id);
                    sPlayer.setSource(localRecord);
                    break;
            }
        }
    }

    @Override
    public void startVideo() {
        // The no-argument form asks for callbacks, whereas stopVideo() and stopAudio() pass false.
        startVideo(true);
    }

    @Override
    public void startVideo(boolean isCallback) {
        super.startVideo(isCallback);
        LogUtil.d("大拿sdk======startVideo");
        if (prepareData()) {
            switch (videoDataType) {
                // NVR playback starts only for an online device. A second UniqueId with the same
                // matrix or channels is then rebuilt and given to cacheIfChannels. The local
                // variable id hides the id field inside this case.
                case ONLINE_NVR:
                    if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                        sPlayer.startVideo(uniqueId, isCallback);
                        LogUtil.d("大拿sdk======startVideo uniqueId====" + uniqueId.toString());
                        DeviceType deviceType = device.getDeviceType();
                        UniqueId id;
                        switch (deviceType) {
                            case NVR_SPLIT:
                            case DVR_SPLIT:
                                id = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                                LogUtil.d("大拿sdk======startVideo uniqueId==44444==" + id.toString());
                                break;
                            default:
                                id = new UniqueId.ChannelNumber(channels);
                                LogUtil.d("大拿sdk======startVideo uniqueId==555555==" + id.toString());

                                break;
                        }
                        sPlayer.cacheIfChannels(id);
                    }
                    break;
                case RECORD:
                    // Local files start with no state check.
                    sPlayer.startVideo(uniqueId, isCallback);
                    LogUtil.d("大拿sdk======startVideo uniqueId=33333===" + uniqueId.toString());
                    break;
                default:
                    // For device-based playback, a start is skipped when the requested device is
                    // already current and its state is anything other than STOPPING, STOPPED,
                    // IDLE, TIME_OUT or START_FAIL. Example: device "A" in STARTING stays
                    // untouched; once it reports TIME_OUT, the player is asked again.
                    MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                    if (id.equals(currentVideoDevice.getDevice_id()) && (videoState != MediaState.STOPPING && videoState != MediaState.STOPPED && videoState != MediaState.IDLE && videoState != MediaState.TIME_OUT && videoState != MediaState.START_FAIL)) {
                        //start the same video when it is playing, do nothing when it is starting. (double click the first screen)
                    } else {
                        sPlayer.startVideo(uniqueId, isCallback);
                        LogUtil.d("大拿sdk======startVideo uniqueId=2222===" + uniqueId.toString());
                    }
                    break;
            }
            // Runs after any successful prepareData, even when the NVR branch skipped the start
            // because the device was offline.
            sPlayer.initSelectIndex(uniqueId);
        }
    }

    @Override
    public void clickAudio() {
        // Reads currentVideoDevice without calling prepareData, so a current device must already
        // exist. Transitional states such as STARTING or STOPPING fall to default, so a tap during
        // them does nothing.
        switch (currentVideoDevice.getAudioState(currentVideoDevice.getChan_num())) {
            case STARTED:
            case RUNNING:
                stopAudio();
                break;
            case OTHER_ERROR:
            case START_FAIL:
            case STOPPED:
            case IDLE:
                startAudio();
                break;
            default:
                break;
        }
    }

    /**
     * 播放状态则上麦
     */
    @Override
    public void clickTalk() {
        if (prepareData()) {
            //TODO 需要state改为stopped 如果是starting也需要停止
            switch (currentVideoDevice.getTalkState(currentVideoDevice.getChan_num())) {
                case STARTED:
                case RUNNING:
                    stopTalk();
                    break;
                case STOPPED:
                case IDLE:
                    startTalk();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 播放状态则上麦
     */
    @Override
    public void startTalk() {
        if (prepareData()) {
            sPlayer.talk(uniqueId);
        }
    }

    @Override
    public void stopTalk() {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId);
        }
    }

    /**
     * The flag variant is the one release() uses for suspended devices.
     */
    public void stopTalk(boolean isCallback) {
        if (prepareData()) {
            sPlayer.stopTalk(uniqueId, isCallback);
        }
    }

    @Override
    public void clickRecord() {
        if (prepareData()) {
            // The timer starts before the record request; stopRecord() or a terminal state in
            // OnVideoRecordStateChanged stops it.
            switch (currentVideoDevice.getRecordState(currentVideoDevice.getChan_num())) {
                case STARTED:
                case RUNNING:
                    stopRecord();
                    break;
                case STOPPED:
                case IDLE:
                    startTimer();
                    startRecord();
                    break;
                default:
                    break;
            }
        }
    }

    private void startRecord() {
        // File names follow the device kind. RING uses the alias. Fish-eye cameras use the device
        // id plus the player's current config text for this stream. Others use the alias. All add
        // the channel number and ".mp4".
        String accountName = UserCache.getCache().getUser().getAccountName();
        if (device.getDeviceType() == DeviceType.RING) {
            recordFilePath = FileUtils.getRecordFilePathPortraitBell(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
        } else {
            if (DeviceHelper.isFishDevice(device)) {
                recordFilePath = FileUtils.getRecordFilePathPortraitFisher(accountName, device.getDeviceId(), device.getChannelNum(), sPlayer.getCurrConfigText(uniqueId), ".mp4");
            } else {
                recordFilePath = FileUtils.getRecordFilePath(accountName, device.getAlias(), device.getChannelNum(), ".mp4");
            }
        }
        // The path is kept in recordFilePath before the request so the thumbnail path and the stop
        // report refer to the same file.
        sPlayer.videoRecord(uniqueId, recordFilePath);
        //截图，设为视频缩略图
        capture(getRecordThumbPath(), false, false);
    }

    private String getRecordThumbPath() {
        // Derived from recordFilePath, so this is only meaningful after startRecord() has set it.
        return FileUtils.getRecordFileThumbPath(UserCache.getCache().getUser().getAccountName(), recordFilePath, ".mp4");
    }

    @Override
    public void stopVideo() {
        stopVideo(false);
    }

    @Override
    public void stopVideo(boolean isCallback) {
        super.stopVideo(isCallback);
        // Nothing happens without a current device. The log line dereferences uniqueId, so
        // uniqueId must be non-null once a device is set.
        if (currentVideoDevice != null) {
            LogUtil.d("VideoPlayer", "stop  id :" + uniqueId.getUniqueId());
            // NVR streams are stopped only while the device is online.
            if (videoDataType == VideoDataType.ONLINE_NVR) {
                if (currentVideoDevice.getOnlineType() == OnlineType.ONLINE) {
                    sPlayer.stopVideo(uniqueId, isCallback);
                }
            } else {
                // The local state becomes STOPPED before the player confirms, so startVideo's
                // same-device check lets a new start through immediately.
                currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), MediaState.STOPPED);
                MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
                if (id.equals(currentVideoDevice.getDevice_id()) && videoState != MediaState.RUNNING && videoState != MediaState.STARTED && videoState == MediaState.STARTING) {
                }
                // In the four-screen layout the whole visible group is stopped instead of the
                // single stream.
                if (sPlayer.getScreenType() == ScreenType.Four) {
                    sPlayer.stopGroup(isCallback);
                } else {
                    sPlayer.stopVideo(uniqueId, isCallback);
                }
            }
        }
    }

    @Override
    public void stopVideoData() {
        super.stopVideoData();
        sPlayer.stopVideoPlaying(uniqueId);
    }


    @Override
    public void startAudio() {
        if (prepareData()) {
            sPlayer.startAudio(uniqueId);
        }
    }

    @Override
    public void stopAudio() {
        stopAudio(false);
    }

    public void stopAudio(boolean isCallback) {
        if (prepareData()) {
            sPlayer.stopAudio(uniqueId, isCallback);
        }
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        // Silence applies to the player as a whole, not to one uniqueId.
        sPlayer.setSilence(isSilence);
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        super.setRecordCallback(callback);
        // The same callback object also receives the player's audio data.
        sPlayer.setAudioDataCallback(callback);
    }

    @Override
    public void stopRecord() {
        // No prepareData here; the timer stops and the current uniqueId is used as it stands.
        stopTimer();
        sPlayer.stopVideoRecord(uniqueId);
    }

    @Override
    public void changeChannel(int[] c) {
        super.changeChannel(c);
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] newC = new int[1][1];
                newC[0][0] = c[0];
                uniqueId = new UniqueId.MultiChannelNumber(newC);
                break;
            default:
                uniqueId = new UniqueId.ChannelNumber(c);
                break;
        }
        sPlayer.changeChannel(uniqueId);
    }

    @Override
    public void setChannel(int channel) {
        DeviceType deviceType = device.getDeviceType();
        switch (deviceType) {
            case NVR_SPLIT:
            case DVR_SPLIT:
                int[][] newC = new int[1][1];
                newC[0][0] = channel;
                uniqueId = new UniqueId.MultiChannelNumber(newC);
                break;
            default:
                int[] newChanNem = new int[1];
                newChanNem[0] = channel;
                uniqueId = new UniqueId.ChannelNumber(newChanNem);
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        // pause and resume act on whatever stream uniqueId currently names.
        sPlayer.pause(uniqueId);
    }

    @Override
    public void resume() {
        super.resume();
        sPlayer.resume(uniqueId);
    }

    /**
     * 截图
     */
    @Override
    public void capture() {
        // The snapshot goes to the account's snapshot folder under a name derived from the device,
        // with isNetWork true.
        String sd_path = FileUtils.getSnapshotDir(UserCache.getCache().getUser().getAccountName());
        String filePath = FileUtils.getSavedScreenShotPath(sd_path, device);
        capture(filePath, false, true);
    }

    /**
     * 记录截图路径供回调使用，并截图
     */
    void capture(String filePath, boolean isShowToast, boolean isNetWork) {
        // The path is stored even when the capture is skipped, so a capture callback always
        // reports the latest requested path.
        capturePath = filePath;
        if (prepareData() && !TextUtils.isEmpty(filePath)) {
            sPlayer.capture(uniqueId, filePath, isShowToast, isNetWork);
        }
    }

    @Override
    public int getCurrentPosition() {
        return sPlayer.getCurrentPosition(uniqueId);
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration(uniqueId);
    }

    /**
     * 移动到相应位置
     */
    @Override
    public void seekTo(int progress) {
        super.seekTo(progress);
        sPlayer.seekTo(uniqueId, progress);
    }

    /**
     * @param id 该窗口选择的设备id
     */
    @Override
    public void selectSubScreen(String id) {
        //上一次at上的设备
        Device lastDevice = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
        String lastId;
        if (lastDevice != null) {
            lastId = lastDevice.getDeviceId();
        } else {
            //上一次的窗口没有设备
            lastId = null;
        }
        UniqueId lastUniqueId = lastId == null ? null : new UniqueId.DeviceId(lastId);
        // id, device and uniqueId switch to the chosen device before the player calls, so later
        // actions target it.
        this.id = id;
        this.device = DeviceCache.getInstance().getDevice(id);
        uniqueId = new UniqueId.DeviceId(this.id);
        // A device already on another screen is released there first, without callback. Example: B
        // shown on screen 2 and chosen for screen 0 holding A is released from screen 2, then
        // exchange(A, B).
        if (sPlayer.isInScreen(uniqueId, true)) {
            sPlayer.release(uniqueId, false);
        }
        sPlayer.exchange(lastUniqueId, uniqueId);
    }

    @Override
    public void switchScreenState() {
        // Toggles between one window and split windows. The double-click handler then runs with a
        // null view so the same stream and group updates follow; that handler does not use the
        // view.
        if (sPlayer.isIntegrate()) {
            sPlayer.split();
        } else {
            sPlayer.integrate();
        }
        //手动执行回调
        onDoubleClick(null);
    }

    /**
     * 根据宽度和比例设置播放窗口大小，并绑定屏幕类型
     */
    @Override
    public void initPlay(int width, float displayRate, ScreenType playState) {
        super.initPlay(width, displayRate, playState);
        // The window is sized before the screen type is bound.
        setSize(width, displayRate);
        sPlayer.bindScreen(playState);
    }

    @Override
    public void resize(int width, float displayRate) {
        super.resize(width, displayRate);
        setSize(width, displayRate);
        // updateWindow applies the new size to the existing screens.
        sPlayer.updateWindow();
    }

    private void setSize(int width, float displayRate) {
        // The proportions are width over screen width and derived height over screen height.
        // Example: width 540, rate 1.778 on a 1080×1920 screen gives 0.5 and 303.7/1920 ≈ 0.158.
        // The layout height truncates to 303.
        sPlayer.setProportion((float) width / Utils.screenWidth(VelravikApplication.getContext()),
                (width / displayRate) / Utils.screenHeight(VelravikApplication.getContext()));
        sPlayer.setAspectRatio(displayRate);
        ViewGroup.LayoutParams layoutParams = sPlayer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = (int) (width / displayRate);
        sPlayer.setLayoutParams(layoutParams);
    }

    /**
     * @param id 设备id
     */
    @Override
    public void setId(String id) {
        // For NVR the model is rebuilt around this one device and channels is set to {1,2,3,4}.
        // channelDevice wraps both for prepare()'s non-split branch.
        super.setId(id);
        this.device = DeviceCache.getInstance().getDevice(id);
        if (videoDataType == VideoDataType.ONLINE_NVR) {
            List<Device> devices = new ArrayList<>();
            devices.add(this.device);
            videoPlayModel = new VideoPlayerModel(videoDataType);
            videoPlayModel.setDevices(devices);
            channels = new int[4];
            for (int i = 0; i < channels.length && i < 4; i++) {
                channels[i] = i + 1;
            }
            channelDevice = new ChannelDevice(device, channels);
        }
    }

    @Override
    public void updateData(String id) {
        // device, uniqueId and the current video device all switch to id. The model map lookup
        // gives null when id is not in the loaded list.
        super.updateData(id);
        this.device = DeviceCache.getInstance().getDevice(id);
        uniqueId = new UniqueId.DeviceId(id);
        setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(id));
    }

    @Override
    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
        this.cloudRecordDevice = cloudRecordDevice;
        // Requires at least one play info; only the first one's id is played.
        cloud_id = cloudRecordDevice.getCloudRecordPlayInfos().get(0).getId();
        Device device = cloudRecordDevice.getDevice();
        List<Device> devices = new ArrayList<>();
        devices.add(device);
        // The model is replaced by this record's single device, and currentVideoDevice is set
        // directly instead of through setCurrentVideoDevice.
        videoPlayModel.setDevices(devices);
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
        super.setSDRecordData(sdRecordDevice);
        this.sdRecordDevice = sdRecordDevice;
        Device device = sdRecordDevice.getDevice();
        List<Device> devices = new ArrayList<>();
        devices.add(device);
        videoPlayModel.setDevices(devices);
        // Requires at least one SD record; only the first one's id is played.
        sd_id = sdRecordDevice.getSdRecords().get(0).getId();
        currentVideoDevice = videoPlayModel.getDevices().get(0);
    }

    @Override
    public void setLocalRecordData(String filePath) {
        super.setLocalRecordData(filePath);
        // The first cached IPC device becomes device. With none, a blank Device typed as IPC is
        // created so prepareData() still finds a device.
        List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
        if (devices == null || devices.size() == 0) {
            device = new Device();
            List<ProductType> productType = new ArrayList<>();
            productType.add(ProductType.IPC);
            device.setProductTypes(productType);
            devices = new ArrayList<>();
            devices.add(device);
        } else {
            device = devices.get(0);
        }
        videoPlayModel.setDevices(devices);
        // Appending the current milliseconds gives each load a new id. Example: "/a.mp4" with
        // millis 12345 gives "/a.mp412345".
        local_id = filePath + System.currentTimeMillis();
        id = local_id;
        localRecord = new LocalRecord();
        localRecord.setContext(VelravikApplication.getContext());
        localRecord.setFilePath(filePath);
        localRecord.setId(local_id);
    }

    @Override
    public void setMultiChanDevice(MultiChannelDevice multiChanDevice) {
        super.setMultiChanDevice(multiChanDevice);
        // The stored matrix is read by prepare(), startVideo() and onDoubleClick() for split
        // NVR/DVR devices.
        this.multiChannelDevice = multiChanDevice;
    }

    /**
     * State is stored on the current device's current channel, unless the callback carries
     * another device's id.
     */
    @Override
    public void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (currentVideoDevice != null && (!(uniqueId instanceof UniqueId.DeviceId)
                || String.valueOf(uniqueId.getUniqueId()).equals(currentVideoDevice.getDevice_id()))) {
            currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), mediaState);
        }
        // Only RUNNING on a full player (not a card) leads to the thumbnail step.
        if (mediaState == MediaState.RUNNING) {
            //卡片预览不需要下载和存储图片
            if (!isCardPlayer) {
                saveDevThumbnail(uniqueId);
            }
        }
        // Every video callback is forwarded, including ones for other devices, keyed by the id's
        // string form.
        if (onMediaStateListener != null) {
            onMediaStateListener.onVideoStateChange(String.valueOf(uniqueId.getUniqueId()), mediaState);
        }
    }

    private void saveDevThumbnail(UniqueId id) {
    }

    @Override
    public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
        // Unlike video, there is no id check: every audio callback updates the current device's
        // current channel.
        if (currentVideoDevice != null) {
            currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onAudioStateChange(mediaState);
        }
    }

    @Override
    public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (onMediaStateListener != null) {
            // capturePath is the last path passed to capture(), whichever request produced this
            // callback.
            onMediaStateListener.onCaptureStateChange(mediaState, capturePath);
        }
    }

    @Override
    public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
        // As with audio, talk states are stored without an id check.
        if (currentVideoDevice != null) {
            currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), mediaState);
        }
        if (onMediaStateListener != null) {
            onMediaStateListener.onTalkStateChange(mediaState);
        }
    }

    @Override
    public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (currentVideoDevice != null) {
            currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), mediaState);
        }
        // Only terminal states are reported: START_FAIL, STOPPED and IDLE send duration 0 and the
        // file path, then stop the timer. Running states are just stored.
        switch (mediaState) {
            case START_FAIL:
            case STOPPED:
            case IDLE:
                if (onMediaStateListener != null) {
                    onMediaStateListener.onRecordStateChange(mediaState, 0, recordFilePath);
                }
                stopTimer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void startTimer() {
        super.startTimer();
    }

    @Override
    public void onDoubleClick(View view) {
        // Runs for real double clicks and, with a null view, from switchScreenState() after the
        // layout has already toggled. The branch depends on the new layout, and device must be
        // non-null.
        if (onPlayerClickListener != null) {
            onPlayerClickListener.onDoubleClick();
        }
        DeviceType deviceType = device.getDeviceType();
        if (!sPlayer.isIntegrate()) {
            // In split view, split devices take the whole matrix. Camera-like types stop record,
            // talk and audio, then start the group that contains the current stream. Other types
            // take the full channel list.
            switch (deviceType) {
                case DVR_SPLIT:
                case NVR_SPLIT:
                    uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
                    break;
                case IPC:
                case IPC_HUB:
                case NVR:
                case FISH_EYE_IPC:
                case RING:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    stopRecord();
                    stopTalk();
                    stopAudio();
                    int group = sPlayer.calculateGroupIndex(uniqueId);
                    sPlayer.startGroup(group);
                    break;
                default:
                    uniqueId = new UniqueId.ChannelNumber(channels);
                    break;
            }
        } else {
            switch (deviceType) {
                //分割, 需要根据当前窗口获取channel
                case DVR_SPLIT:
                case NVR_SPLIT:
                    int newChan[][] = new int[1][1];
                    // In single view, split devices play the selected screen's channel, which also
                    // becomes the current channel.
                    newChan[0][0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.MultiChannelNumber(newChan);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
                case IPC:
                case IPC_HUB:
                case NVR:
                case FISH_EYE_IPC:
                case RING:
                case GARAGE_DOOR_OPENER_WITH_CAMERA:
                    // The selected screen's device becomes current through updateData(). Then
                    // every other device in its group is stopped with callbacks, leaving one
                    // stream playing.
                    device = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    updateData(device.getDeviceId());
                    int oldGroup = sPlayer.calculateGroupIndex(sPlayer.getCurrentSelectedIndex());
                    List<Object> devices = sPlayer.getGroup(oldGroup);
                    Device curDevice = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
                    //停止同组中其他设备的视频
                    for (Device dev : (List<Device>) (List) devices) {
                        if (!dev.getDeviceId().equals(curDevice.getDeviceId())) {
                            sPlayer.stopVideo(new UniqueId.DeviceId(dev.getDeviceId()), true);
                        }
                    }
                    break;
                default:
                    int newChanNem[] = new int[1];
                    // Other multi-channel devices likewise switch to the selected screen's single
                    // channel.
                    newChanNem[0] = sPlayer.getSelectedScreenChannel();
                    uniqueId = new UniqueId.ChannelNumber(newChanNem);
                    currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
                    break;
            }
        }
    }

    @Override
    public void onSingleClick(View view) {
        if (onPlayerClickListener != null) {
            // Reports the id field, which selectSubScreen(), setId() and setLocalRecordData()
            // update.
            onPlayerClickListener.onSingleClick(id);
        }
    }

    /**
     * 只保留在线的摄像头类设备，IPC_HUB只在卡片播放时保留
     */
    List<Device> filterDevice(List<Device> producedDevices) {
        // Devices are collected into results as a side effect while the subscription runs; the
        // returned Observables carry no data.
        List<Device> results = new ArrayList<>();
        Observable.from(producedDevices).flatMap(new Func1<Device, Observable<?>>() {
            @Override
            public Observable<?> call(Device device) {
                DeviceType deviceType = device.getDeviceType();
                // Any online type other than OFFLINE passes. IPC, DV, RING, fish-eye and camera
                // garage openers are kept, while hubs are kept only for card players.
                if (device.getOnlineType() != OnlineType.OFFLINE) {
                    switch (deviceType) {
                        case IPC:
                        case DV:
                        case RING:
                        case FISH_EYE_IPC:
                        case GARAGE_DOOR_OPENER_WITH_CAMERA:
                            results.add(device);
                            break;
                        case IPC_HUB:
                            if (isCardPlayer) {
                                results.add(device);
                            }
                            return null;
                        default:
                            return null;
                    }
                }
                return null;
            }
        }).subscribe();
        return results;
    }

    @Override
    public void onTimeout(int index) {

    }

    @Override
    public void onRetry(int index) {
        // Online cameras retry the device at the given screen index directly. Other types rerun
        // startVideo(), which re-resolves the device and applies its state checks.
        switch (videoDataType) {
            case ONLINE_IPC:
                Device device = (Device) sPlayer.get(index);
                sPlayer.startVideo(new UniqueId.DeviceId(device.getDeviceId()));
                break;
            default:
                startVideo();
                break;
        }
    }

    @Override
    public void setCameraType(LensType.ProjectionType projectionType) {
        super.setCameraType(projectionType);
        // The fish-eye projection is applied to the stream that uniqueId currently names.
        sPlayer.setFishCameraType(uniqueId, projectionType);
    }

    @Override
    public void setInstallOrientation(LensType.InstallOrientation orientation) {
        super.setInstallOrientation(orientation);
        // The install orientation also goes to the current uniqueId's stream.
        sPlayer.setFishEyeOrientation(uniqueId, orientation);
    }
}

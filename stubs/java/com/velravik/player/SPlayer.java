// Stands in for the video player engine (SPlayer view): keeps sources and media states, opens live streams through the device commands, decodes nothing.
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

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
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordInfoBean;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The video player view (a player engine stand-in): it keeps its sources, windows and media
 * states, opens and closes a device's live stream through the device commands and reports each
 * state change. It decodes and draws nothing: an opened stream runs at once, a snapshot of a
 * running stream is a plain grey picture, a recording a text file that names its source.
 */
public class SPlayer extends FrameLayout {

    private static final int WINDOWS_PER_GROUP = 4;
    /** A record holding the start time is looked for among those that began this long before it. */
    private static final long LOOKBACK_MS = 60L * 60 * 1000;

    private final List<Object> mSource = new ArrayList<>();
    private final Map<UniqueId, MediaState> mVideoStates = new HashMap<>();
    private ScreenType mScreenType = ScreenType.One;
    private int mSelectedIndex;
    private boolean mSilence;
    private boolean mCardPlay;
    private float mAspectRatio;
    private CloudRecordStorageType mStorageType = CloudRecordStorageType.FILE_STORAGE;
    private RecordCallback mAudioDataCallback;
    private OnMediaStateChangedListener mMediaStateListener;
    private OnConnectListener mConnectListener;
    /** recordings in progress: source -> file path */
    private final Map<UniqueId, String> mRecordings = new HashMap<>();
    /** action and extra of the broadcast that tells a snapshot was saved */
    public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
    public static final String EXTRA_FILE_PATH = "Extra_File_Path";

    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- sources and windows ----

    public void setSource(List<?> devices) {
        mSource.clear();
        if (devices != null) {
            mSource.addAll(devices);
        }
    }

    private void setSingleSource(Object source) {
        mSource.clear();
        mSource.add(source);
        mSelectedIndex = 0;
    }

    public void setSource(ChannelDevice channelDevice) {
        setSingleSource(channelDevice);
    }

    public void setSource(MultiChannelDevice multiChannelDevice) {
        setSingleSource(multiChannelDevice);
    }

    public void setSource(CloudRecordDevice cloudRecordDevice) {
        setSingleSource(cloudRecordDevice);
    }

    public void setSource(SdRecordDevice sdRecordDevice) {
        setSingleSource(sdRecordDevice);
    }

    public void setSource(LocalRecord localRecord) {
        setSingleSource(localRecord);
    }

    public List<Object> getSource() {
        return mSource;
    }

    public Object get(int index) {
        return index >= 0 && index < mSource.size() ? mSource.get(index) : null;
    }

    public void bindScreen(ScreenType screenType) {
        mScreenType = screenType;
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }

    /** Four windows. */
    public void split() {
        mScreenType = ScreenType.Four;
    }

    /** One window, on the selected source. */
    public void integrate() {
        mScreenType = ScreenType.One;
    }

    /** One window, on the given source. */
    public void integrate(UniqueId uniqueId) {
        initSelectIndex(uniqueId);
        mScreenType = ScreenType.One;
    }

    public boolean isIntegrate() {
        return mScreenType != ScreenType.Four;
    }

    public void updateWindow() {
        requestLayout();
    }

    public int getCurrentSelectedIndex() {
        return mSelectedIndex;
    }

    public void initSelectIndex(UniqueId uniqueId) {
        int index = indexOf(uniqueId);
        if (index >= 0) {
            mSelectedIndex = index;
        }
    }

    /** The channel shown in the selected window. */
    public int getSelectedScreenChannel() {
        Object source = get(mSelectedIndex);
        if (source instanceof ChannelDevice && ((ChannelDevice) source).getChannels() != null
                && ((ChannelDevice) source).getChannels().length > 0) {
            return ((ChannelDevice) source).getChannels()[0];
        }
        return 1;
    }

    /**
     * Keeps the channels a device window was opened with, so it reopens on them.
     */
    public void cacheIfChannels(UniqueId uniqueId) {
        Object source = get(mSelectedIndex);
        if (uniqueId instanceof UniqueId.ChannelNumber && source instanceof ChannelDevice) {
            mSource.set(mSelectedIndex, new ChannelDevice(((ChannelDevice) source).getDevice(),
                    ((UniqueId.ChannelNumber) uniqueId).getId()));
        }
    }

    public void changeChannel(UniqueId uniqueId) {
        mVideoStates.remove(uniqueId);
    }

    /** Swaps the windows of two sources. */
    public void exchange(UniqueId first, UniqueId second) {
        int a = indexOf(first);
        int b = indexOf(second);
        if (a >= 0 && b >= 0) {
            Collections.swap(mSource, a, b);
        }
    }

    public int calculateGroupIndex(int index) {
        return index / WINDOWS_PER_GROUP;
    }

    public int calculateGroupIndex(UniqueId uniqueId) {
        return calculateGroupIndex(Math.max(0, indexOf(uniqueId)));
    }

    public List<Object> getGroup(int group) {
        int from = Math.min(group * WINDOWS_PER_GROUP, mSource.size());
        int to = Math.min(from + WINDOWS_PER_GROUP, mSource.size());
        return new ArrayList<>(mSource.subList(from, to));
    }

    public boolean isInScreen(UniqueId uniqueId) {
        return isInScreen(uniqueId, false);
    }

    /**
     * Whether the source is shown: in the selected window, or (when not only the selected one
     * counts) in the group of four on screen.
     */
    public boolean isInScreen(UniqueId uniqueId, boolean selectedOnly) {
        int index = indexOf(uniqueId);
        if (index < 0) {
            return false;
        }
        if (isIntegrate() || selectedOnly) {
            return index == mSelectedIndex;
        }
        return calculateGroupIndex(index) == calculateGroupIndex(mSelectedIndex);
    }

    private int indexOf(UniqueId uniqueId) {
        for (int i = 0; i < mSource.size(); i++) {
            Object source = mSource.get(i);
            String id = source instanceof Device ? ((Device) source).getDeviceId()
                    : source instanceof ChannelDevice && ((ChannelDevice) source).getDevice() != null
                    ? ((ChannelDevice) source).getDevice().getDeviceId() : null;
            if (uniqueId instanceof UniqueId.DeviceId && id != null && id.equals(uniqueId.getId())) {
                return i;
            }
        }
        return mSource.isEmpty() || uniqueId instanceof UniqueId.DeviceId ? -1 : 0;
    }

    private Device deviceOf(UniqueId uniqueId) {
        int index = indexOf(uniqueId);
        Object source = index >= 0 ? mSource.get(index) : null;
        if (source instanceof Device) return (Device) source;
        if (source instanceof ChannelDevice) return ((ChannelDevice) source).getDevice();
        if (source instanceof MultiChannelDevice) return ((MultiChannelDevice) source).getDevice();
        return null;
    }

    // ---- media ----

    private void videoState(UniqueId uniqueId, MediaState state, boolean callback) {
        mVideoStates.put(uniqueId, state);
        if (callback && mMediaStateListener != null) {
            mMediaStateListener.OnVideoStateChanged(uniqueId, state);
        }
    }

    public void startVideo(UniqueId uniqueId) {
        startVideo(uniqueId, true);
    }

    /**
     * Opens the live stream of the source's device (records have no device to open; a cloud
     * record the platform does not list fails to start).
     */
    public void startVideo(final UniqueId uniqueId, final boolean isCallback) {
        videoState(uniqueId, MediaState.STARTING, isCallback);
        Device device = deviceOf(uniqueId);
        Object source = get(indexOf(uniqueId));
        if (device == null && source instanceof CloudRecordDevice) {
            // a cloud record plays only if the platform lists it
            isListed((CloudRecordDevice) source)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean listed) {
                            if (listed) {
                                videoState(uniqueId, MediaState.STARTED, isCallback);
                                videoState(uniqueId, MediaState.RUNNING, isCallback);
                            } else {
                                videoState(uniqueId, MediaState.START_FAIL, isCallback);
                            }
                        }
                    });
            return;
        }
        if (device == null) {
            // a local or card record plays from the stand-in's frames at once
            videoState(uniqueId, MediaState.STARTED, isCallback);
            videoState(uniqueId, MediaState.RUNNING, isCallback);
            return;
        }
        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(getSelectedScreenChannel());
        request.setClient_type(ClientType.PHONE);
        request.setVideo_quality(60);
        request.setVstrm(0);
        // states are told on the main thread, as the engine tells them
        Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StartVideoResponse>() {
                    @Override
                    public void call(StartVideoResponse response) {
                        videoState(uniqueId, MediaState.STARTED, isCallback);
                        // the stand-in stream's first frame
                        videoState(uniqueId, MediaState.RUNNING, isCallback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        videoState(uniqueId, MediaState.START_FAIL, isCallback);
                    }
                });
    }

    /**
     * Whether the platform lists a record of the source's channel that holds its start time; a
     * refused or failed call counts as none.
     */
    private static Observable<Boolean> isListed(final CloudRecordDevice record) {
        return Velravik.get().getCloudService().getCloudRecordList(1, record.getDeviceId(), record.getChannel(),
                        record.getStartTime() - LOOKBACK_MS, record.getStartTime() + 1, 100)
                .map(new Func1<GetCloudRecordListResult, Boolean>() {
                    @Override
                    public Boolean call(GetCloudRecordListResult result) {
                        long startTime = record.getStartTime();
                        for (CloudRecordInfoBean info : result.getCloudRecordInfoList()) {
                            if (info.getStartTime() <= startTime && startTime < info.getStartTime() + info.getTimeLen()) {
                                return true;
                            }
                        }
                        return false;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                });
    }

    public void stopVideo(final UniqueId uniqueId, final boolean isCallback) {
        videoState(uniqueId, MediaState.STOPPING, isCallback);
        Device device = deviceOf(uniqueId);
        if (device == null) {
            videoState(uniqueId, MediaState.STOPPED, isCallback);
            return;
        }
        StopVideoRequest request = new StopVideoRequest();
        request.setCh_no(getSelectedScreenChannel());
        request.setClient_type(ClientType.PHONE);
        Velravik.get().getDeviceSdk().command().stopVideo(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse response) {
                        videoState(uniqueId, MediaState.STOPPED, isCallback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        videoState(uniqueId, MediaState.STOPPED, isCallback);
                    }
                });
    }

    /** Stops drawing without closing the stream. */
    public void stopVideoPlaying(UniqueId uniqueId) {
        videoState(uniqueId, MediaState.STOPPED, false);
    }

    public void startGroup(int group) {
        for (Object source : getGroup(group)) {
            if (source instanceof Device) {
                startVideo(new UniqueId.DeviceId(((Device) source).getDeviceId()), true);
            }
        }
    }

    public void stopGroup(boolean isCallback) {
        for (Object source : getGroup(calculateGroupIndex(mSelectedIndex))) {
            if (source instanceof Device) {
                stopVideo(new UniqueId.DeviceId(((Device) source).getDeviceId()), isCallback);
            }
        }
    }

    public void release(UniqueId uniqueId, boolean isCallback) {
        mVideoStates.remove(uniqueId);
    }

    public void pause(UniqueId uniqueId) {
        if (isRunning(uniqueId)) videoState(uniqueId, MediaState.PAUSE, true);
    }

    public void resume(UniqueId uniqueId) {
        if (mVideoStates.get(uniqueId) == MediaState.PAUSE) videoState(uniqueId, MediaState.RUNNING, true);
    }

    public void seekTo(UniqueId uniqueId, int progress) {
    }

    /** Playback position of a record (ms); live streams have none. */
    public int getCurrentPosition(UniqueId uniqueId) {
        return 0;
    }

    public int getDuration(UniqueId uniqueId) {
        return 0;
    }

    private boolean isRunning(UniqueId uniqueId) {
        return mVideoStates.get(uniqueId) == MediaState.RUNNING;
    }

    /** Sound of a running stream; a stopped one goes back to IDLE. */
    public void startAudio(UniqueId uniqueId) {
        if (mMediaStateListener != null) {
            mMediaStateListener.OnAudioStateChanged(uniqueId, isRunning(uniqueId) ? MediaState.STARTED : MediaState.START_FAIL);
            if (isRunning(uniqueId)) mMediaStateListener.OnAudioStateChanged(uniqueId, MediaState.RUNNING);
        }
    }

    public void stopAudio(UniqueId uniqueId, boolean isCallback) {
        if (isCallback && mMediaStateListener != null) mMediaStateListener.OnAudioStateChanged(uniqueId, MediaState.IDLE);
    }

    public void setSilence(boolean silence) {
        mSilence = silence;
    }

    /** Talking to the device of a running stream. */
    public void talk(UniqueId uniqueId) {
        if (mMediaStateListener != null) {
            mMediaStateListener.OnTalkStateChanged(uniqueId, isRunning(uniqueId) ? MediaState.STARTED : MediaState.START_FAIL);
            if (isRunning(uniqueId)) mMediaStateListener.OnTalkStateChanged(uniqueId, MediaState.RUNNING);
        }
    }

    public void stopTalk(UniqueId uniqueId) {
        stopTalk(uniqueId, true);
    }

    public void stopTalk(UniqueId uniqueId, boolean isCallback) {
        if (isCallback && mMediaStateListener != null) mMediaStateListener.OnTalkStateChanged(uniqueId, MediaState.IDLE);
    }

    /**
     * A picture of a running stream (the stand-in's frames are plain grey) saved as PNG, told by a
     * local broadcast; without a running stream the capture fails.
     */
    public void capture(UniqueId uniqueId, String filePath, boolean isShowToast, boolean isNetWork) {
        boolean saved = false;
        if (isRunning(uniqueId) && filePath != null) {
            Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                saved = frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (mMediaStateListener != null) {
            mMediaStateListener.OnCaptureStateChanged(uniqueId, saved ? MediaState.RUNNING : MediaState.START_FAIL);
        }
        if (saved) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                    new Intent(ACTION_SCREEN_SHOT).putExtra(EXTRA_FILE_PATH, filePath));
        }
    }

    /** Records a running stream into the file until stopVideoRecord. */
    public void videoRecord(UniqueId uniqueId, String filePath) {
        if (!isRunning(uniqueId) || filePath == null) {
            if (mMediaStateListener != null) mMediaStateListener.OnVideoRecordStateChanged(uniqueId, MediaState.START_FAIL);
            return;
        }
        mRecordings.put(uniqueId, filePath);
        if (mMediaStateListener != null) {
            mMediaStateListener.OnVideoRecordStateChanged(uniqueId, MediaState.STARTED);
            mMediaStateListener.OnVideoRecordStateChanged(uniqueId, MediaState.RUNNING);
        }
    }

    public void stopVideoRecord(UniqueId uniqueId) {
        String filePath = mRecordings.remove(uniqueId);
        if (filePath != null) {
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                out.write(("stand-in recording of " + uniqueId.getId() + "\n").getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mMediaStateListener != null) mMediaStateListener.OnVideoRecordStateChanged(uniqueId, MediaState.IDLE);
    }

    /** A name for a recorded file of this source. */
    public String getCurrConfigText(UniqueId uniqueId) {
        return String.valueOf(uniqueId.getId() instanceof String ? uniqueId.getId() : System.currentTimeMillis());
    }

    // ---- settings ----

    public void setCardPlay(boolean cardPlay) {
        mCardPlay = cardPlay;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType storageType) {
        mStorageType = storageType;
    }

    public void setAudioDataCallback(RecordCallback callback) {
        mAudioDataCallback = callback;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    /** Size of the player relative to the screen. */
    public void setProportion(float widthProportion, float heightProportion) {
        requestLayout();
    }

    public void setFishView(View view) {
    }

    public void setFishEyeRender(Object renderer) {
    }

    public void setFishCameraType(UniqueId uniqueId, Object projectionType) {
    }

    public void setFishEyeOrientation(UniqueId uniqueId, Object orientation) {
    }

    // ---- listeners ----

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener listener) {
        mMediaStateListener = listener;
    }

    public void setOnConnectListener(OnConnectListener listener) {
        mConnectListener = listener;
    }

    public void setOnSingleClickListener(final OnSingleClickListener listener) {
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSingleClick(view);
            }
        });
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
    }
}

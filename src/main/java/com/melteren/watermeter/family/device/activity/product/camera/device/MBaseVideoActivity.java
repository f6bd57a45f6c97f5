/*
 * Base screen for camera live view. Subclasses supply the presenter, and the click handlers pass
 * record, snapshot, talk and audio actions to it. The presenter reports back through the
 * ILivePlayView callbacks, which log each state, give subclasses a hook for video states and toast
 * the path of a finished recording. A local broadcast receiver for snapshots is registered in
 * onResume and removed in onPause, where the presenter is also released, so both are bound to the
 * time the screen is in the foreground.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.velravik.player.listener.MediaState;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.ToastUtil2;

/**
 * 继承此类可以播放和处理录制、快照等录音相关功能
 */
public class MBaseVideoActivity extends BaseActivity implements ILivePlayView {
    /**
     * Subclasses must assign this before any button can be clicked, since every onClick handler
     * calls it directly.
     */
    protected IVideoPresenter presenter;

    @Override
    protected void onResume() {
        super.onResume();

        // This is paired with unregisterScreenshotReceiver in onPause, so snapshot toasts only
        // appear while this screen is in the foreground.
        registerScreenshotReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Released on every pause, not only on destroy, so media stops whenever the screen leaves
        // the foreground.
        if (presenter != null) {
            presenter.release();
        }

        unregisterScreenshotReceiver();
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickRecord(View view) {
        presenter.clickRecord();
    }

    public void onClickSnapshot(View view) {
        // A snapshot only reaches the user through ScreenshotReceiver, because showCaptureState
        // below is empty.
        presenter.capture();
    }

    public void onClickTalk(View view) {
        presenter.clickTalk();
    }

    public void onClickAudio(View view) {
        presenter.clickAudio();
    }

    /**
     * Null means not registered; the register and unregister helpers use this as their flag, so
     * repeated resumes never register twice.
     */
    ScreenshotReceiver screenshotReceiver;

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // The hook runs first for every video state, including states that the switch below does
        // not log.
        onMediaStateChanged(state);
        switch (state) {
            case STARTED:
                Log.d("info", "video loading start");
                break;
            case START_FAIL:
                Log.d("info", "video loading failed");
                break;
            case RUNNING:
                Log.d("info", "video loading successfully");
                break;
            case STOPPED:
                Log.d("info", "Video stop");
                break;
            case TIME_OUT:
                Log.d("info", "Video load timeout");
                break;
        }
    }

    @Override
    public void showAudioState(MediaState state) {
        // Audio and talk report stopping as IDLE, while video uses STOPPED.
        switch (state) {
            case STARTED:
                Log.d("info", "Audio is loading");
                break;
            case START_FAIL:
                Log.d("info", "Audio loading failed");
                break;
            case RUNNING:
                Log.d("info", "Audio loading successfully");
                break;
            case IDLE:
                Log.d("info", "Audio stop");
                break;
        }
    }

    @Override
    public void showTalkState(MediaState state) {
        switch (state) {
            case STARTED:
                Log.d("info", "Talk is loading");
                break;
            case START_FAIL:
                Log.d("info", "Talk loading failed");
                break;
            case RUNNING:
                Log.d("info", "Talk loading successfully");
                break;
            case IDLE:
                Log.d("info", "Talk stop");
                break;
        }
    }

    @Override
    public void showRecordState(MediaState state, String deviceId, String filePath) {
        // Only RUNNING and IDLE are handled. IDLE with a non-empty path is treated as a finished
        // recording, and the path is appended to the success toast.
        switch (state) {
            case RUNNING:
                Log.d("info", "Record is on,filepath:" + filePath);
                break;
            case IDLE:
                Log.d("info", "Record is off,filepath" + filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    ToastUtil2.postLong(getString(R.string.video_successfully) + filePath);
                }
                break;
        }
    }

    @Override
    @Deprecated
    public void showCaptureState(MediaState state, String deviceId) {
    }

    /**
     * Empty by default; it is called with every video state before logging, so subclasses can
     * update their UI.
     */
    protected void onMediaStateChanged(MediaState state) {
    }

    /**
     * 接收拍照广播
     */
    class ScreenshotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is absent this is null, and string concatenation then shows the text
            // "null" in the toast.
            String filePath = intent.getStringExtra("Extra_File_Path");
            Log.d("info", "快照成功,地址：" + filePath);
            ToastUtil2.postLong(getString(R.string.take_photo_successfully) + filePath);
        }
    }

    private void registerScreenshotReceiver() {
        if (screenshotReceiver == null) {
            screenshotReceiver = new ScreenshotReceiver();
            // Registered with LocalBroadcastManager, so only in-process broadcasts with this exact
            // action string reach the receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(screenshotReceiver, new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unregisterScreenshotReceiver() {
        if (screenshotReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(screenshotReceiver);
            // Clearing the field lets the next onResume register a new receiver.
            screenshotReceiver = null;
        }
    }
}

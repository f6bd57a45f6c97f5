/*
 * Base screen for live playback of one device: click handlers pass actions to an IVideoPresenter,
 * and the ILivePlayView callbacks show toasts for the video, audio, talk and record states. A
 * local broadcast receiver for snapshot results is registered on resume and removed on pause;
 * pause also releases the presenter and, when the cached device is flagged for suspend, suspends
 * the device. On rotation it toggles full screen and view visibility and resizes the player to the
 * screen width with an orientation-dependent aspect ratio. device, device_id and both presenters
 * are read here but never assigned in this class.
 */
package com.velravik.video.device;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.velravik.player.listener.MediaState;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.lowpower.presenter.IBatteryPresenter;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.util.ToastUtil;

public class BaseVideoActivity extends BaseActivity implements ILivePlayView {

    /**
     * Non-null only between onResume and onPause.
     */
    CaptureBroadcastReceiver captureBroadcastReceiver;
    protected Device device;

    protected IVideoPresenter videoPresenter;
    protected IBatteryPresenter batteryPresenter;

    protected String device_id;

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The suspend check looks the device up in the cache by device_id, but the device field is
        // what gets suspended.
        videoPresenter.release();
        if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(device_id))) {
            SuspendManager.suspend(device, SuspendLevel.SUSPEND);
        }
        unRegisterReceiver();
    }


    public void onClickBack(View view) {
        onBackPressed();
    }


    public void onClickRecord(View view) {
        videoPresenter.clickRecord();
    }

    public void onClickSnapshot(View view) {
        videoPresenter.capture();
    }

    public void onClickTalk(View view) {
        videoPresenter.clickTalk();
    }

    public void onClickAudio(View view) {
        videoPresenter.clickAudio();
    }

    public void onClickResize(View view) {
        // Resizes to a width of 200 with a 16:9 ratio.
        videoPresenter.resize(200, 16f / 9);
    }


    @Override
    public void showVideoState(String did, MediaState mediaState) {

        switch (mediaState) {
            case START_FAIL:
                ToastUtil.showToast(this, "Video loading failed");
                break;
            case STARTED:
                // For a suspend-capable device, a started stream stops that device's
                // SuspendManager timer.
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(did))) {
                    SuspendManager.getInstance(did).stopTime();
                }
                ToastUtil.showToast(this, "Video is loading");
                break;
            case RUNNING:
                ToastUtil.showToast(this, "Video loading successfully");

                break;
            case STOPPED:
                ToastUtil.showToast(this, "Video stop");

                break;
            case TIME_OUT:
                ToastUtil.showToast(this, "Video load timeout");
                break;
            // Other states show no toast.
            default:
                break;
        }
    }

    @Override
    public void showAudioState(MediaState mediaState) {
        switch (mediaState) {
            case START_FAIL:
                ToastUtil.showToast(this, "Audio loading failed");
                break;
            case STARTED:
                ToastUtil.showToast(this, "Audio is loading");
                break;
            case RUNNING:
                ToastUtil.showToast(this, "Audio loading successfully");
                break;
            case IDLE:
                ToastUtil.showToast(this, "Audio stop");
                break;
        }
    }

    @Override
    public void showTalkState(MediaState mediaState) {
        switch (mediaState) {
            case START_FAIL:
                ToastUtil.showToast(this, "Talk loading failed");
                break;
            case STARTED:
                ToastUtil.showToast(this, "Talk is loading");
                break;
            case RUNNING:
                ToastUtil.showToast(this, "Talk loading successfully");
                break;
            case IDLE:
                ToastUtil.showToast(this, "Talk stop");
                break;
        }
    }

    @Override
    public void showRecordState(final MediaState mediaState, String did, String path) {
        // the record timer tells RUNNING from its own thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (mediaState) {
                    case RUNNING:
                        ToastUtil.showToast(BaseVideoActivity.this, "Record is on");
                        break;
                    case IDLE:
                        ToastUtil.showToast(BaseVideoActivity.this, "Record is off");
                        break;
                }
            }
        });
    }


    /**
     * Left empty; snapshot results arrive through CaptureBroadcastReceiver.
     */
    @Deprecated
    @Override
    public void showCaptureState(MediaState mediaState, String did) {

    }

    private void registerReceiver() {
        // The null check keeps repeated resumes from registering a second receiver.
        if (captureBroadcastReceiver == null) {
            captureBroadcastReceiver = new CaptureBroadcastReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(captureBroadcastReceiver, new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unRegisterReceiver() {
        if (captureBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }

    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        float rate;
        // Landscape uses the screen's own ratio, e.g. 1920x1080 gives about 1.78; portrait uses 1
        // for fisheye devices and 16:9 otherwise, and the width is always the current pixel width.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setViewVisibility(View.GONE);
            rate = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
            setFullScreen(this);
        } else {
            setViewVisibility(View.VISIBLE);
            if (DeviceHelper.isFishDevice(device)) {
                rate = 1f;
            } else {
                rate = 16f / 9;
            }
            cancelFullScreen(this);
        }
        videoPresenter.resize(width, rate);
        // One second later, any orientation locked by onBackPressed is returned to sensor-driven
        // rotation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }


    /**
     * Hook for subclasses; does nothing here.
     */
    protected void setViewVisibility(int visibility) {
    }


    protected void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onBackPressed() {
        // Back in landscape turns the screen to portrait; only a back press in portrait leaves the
        // activity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    class CaptureBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra leaves path null, which the toast shows as "null".
            String path = intent.getStringExtra("Extra_File_Path");
            ToastUtil.showToast(BaseVideoActivity.this, "snapshot success : " + path);
        }
    }


}

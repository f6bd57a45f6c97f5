/*
 * Drives one camera device through SDK initialization, connection and live-stream playback, and
 * reports progress through CameraViewCallback. initCamera starts the chain: when initialization
 * succeeds, it attaches the video layout, marks the presenter ready and connects. The
 * connection-status callback then starts the live stream once per connection, and each received
 * frame reports the view as connected along with any resolution change. The ready, connected and
 * paused flags are shared across these callbacks and decide what connectDevice,
 * onConnectionStatusChanged, onResume and setOrientation actually do. Every view update is posted
 * to the activity's UI thread.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.briririo.util.log.ViseLog;
import com.melteren.watermeter.R;

/**
 * 摄像头初始化、连接与实时视频播放
 */
public class CameraPresenter implements IPCameraCallback, TimeLineCallBack {
    private Activity activity;
    private Context appContext;
    private String deviceId;
    /**
     * True once the stream has been requested for the current connection, so a repeated connected
     * status does not start it again. It is cleared by initCamera, by failure statuses 2 to 4 and
     * by onDestroy.
     */
    private boolean connected;
    /**
     * Set only by the SDK initialization callback. connectDevice and setOrientation do nothing
     * while it is false, and the host calls initCamera again on each resume while it stays false.
     */
    private boolean ready = false;
    private CameraViewCallback view;
    private boolean paused;
    /**
     * Filled from the real display size in startVideoPlay and handed to initVideoPlay, together
     * with screenHeight.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Last resolution byte reported to the view. -1 means none yet, so the first frame carrying
     * any other value triggers onResolutionChanged.
     */
    private int resolution = -1;
    /**
     * Kept so onResume can reattach the same layout. It stays null until initialization succeeds
     * with a non-null layout, and until then the reattach does nothing.
     */
    private FrameLayout videoView;
    
    public CameraPresenter(Activity activity, String deviceId, CameraViewCallback view) {
        this.activity = activity;
        // The application context is used for strings, toasts and SDK calls. The activity is kept
        // for window metrics and for posting to the UI thread.
        this.appContext = activity.getApplicationContext();
        this.deviceId = deviceId;
        this.view = view;
    }
    
    public boolean isReady() {
        return ready;
    }
    
    public boolean isPaused() {
        return paused;
    }
    
    /** 初始化Camera
     * @param videoLayout 显示视频的布局
     */
    public void initCamera(final FrameLayout videoLayout) {
        ViseLog.i("initCamera() Call");
        // Resets the flag so the first connected status of this attempt starts the stream.
        connected = false;
        showStatus(appContext.getString(R.string.liveViewVideoInitTips));
        GDCameraManager.getInstance().initialize(appContext, deviceId, new CommonCallback() {
            @Override
            public void onSuccess(int result) {
                startVideoPlay(videoLayout);
                ready = true;
                Toast.makeText(appContext, R.string.init_successfully, Toast.LENGTH_LONG).show();
                connectDevice(deviceId);
            }
            
            @Override
            public void onFailed(int errcode) {
                // Leaving ready false lets the host retry initCamera on its next resume. The SDK
                // error code is appended to the shown message.
                ready = false;
                Toast.makeText(appContext, R.string.init_failed, Toast.LENGTH_LONG).show();
                showError(appContext.getString(R.string.liveViewVideoInitFailedTips) + errcode);
            }
        });
        
    }
    
    
    /**
     * A null layout attaches nothing. getRealSize gives the full display size including system
     * bars, so a 1080×2340 panel yields width 1080 and height 2340.
     */
    private void startVideoPlay(FrameLayout videoLayout) {
        if (videoLayout != null) {
            videoView = videoLayout;
            Point screenPoint = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(screenPoint);
            screenWidth = screenPoint.x;
            screenHeight = screenPoint.y;
            GDCameraManager.getInstance().initVideoPlay(appContext, deviceId, videoLayout, this, screenWidth, screenHeight);
        }
    }
    
    /**
     * On resume.
     */
    public void onResume() {
        ViseLog.i("onResume() Call");
        // Only acts after onPause. On the first resume after creation, the connection callback
        // starts the stream instead.
        if (paused) {
            paused = false;
            // Resumes SDK video, reattaches the stored layout, then requests the stream again. The
            // stream response is only logged.
            GDCameraManager.getInstance().onVideoResumse(deviceId);
            startVideoPlay(videoView);
            GDCameraManager.getInstance().startLiveViewShow(deviceId, new IPlayStatusCallBack() {
                @Override
                public void playResponse(boolean result) {
                    ViseLog.i("视频流获取");
                }
            });
        }
    }
    
    /**
     * On pause.
     */
    public void onPause() {
        ViseLog.i("onPause() Call");
        // Set first so that the next onResume restarts playback.
        paused = true;
        GDCameraManager.getInstance().onVideoPause(deviceId);
        GDCameraManager.getInstance().stopLiveViewShow(deviceId, new IPlayStatusCallBack() {
            @Override
            public void playResponse(boolean result) {
                ViseLog.i("视频流停止");
            }
        });
    }
    
    /**
     * Tears down in the reverse of setup: disconnect, then release playback, then deinitialize.
     * Clearing paused means a later onResume on this instance does nothing until onPause runs
     * again.
     */
    public void onDestroy() {
        connected = false;
        ViseLog.i("onDestroy() Call");
        GDCameraManager.getInstance().disconnect(deviceId);
        GDCameraManager.getInstance().deInitVideoPlay(deviceId);
        GDCameraManager.getInstance().deInitalize(deviceId);
        paused = false;
    }
    
    /**
     * connect device.
     *
     * @param uid unique identification of a device
     */
    private void connectDevice(final String uid) {
        // Returns with only a log while initialization has not succeeded, so no connecting status
        // is shown.
        if (!ready) {
            ViseLog.i("Device not initialize");
            return;
        }
        showStatus(appContext.getString(R.string.liveViewVideoConnectingTips));
        GDCameraManager.getInstance().connect(uid, this);
    }
    
    /**
     * connection status chanaged
     *
     * @param ipcam  ipcamera instance object
     * @param status connection status
     */
    @Override
    public void onConnectionStatusChanged(IPCamera ipcam, int status) {
        // Status codes as handled here, named by their log messages: 1 connected, 2 wrong
        // password, 3 unknown device, 4 connect failed, 5 connecting. Any other value is ignored.
        switch (status) {
            case 1: {
                // Only the first connected status after a reset starts the stream. The flag is set
                // right after posting, so a repeated status 1 is just logged.
                if (!connected) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startLiveView(deviceId);
                        }
                    });
                    connected = true;
                }
                ViseLog.e("Device Connected");
            }
            break;
            // 密码失败
            case 2: {
                // Clearing the flag lets a later status 1 start the stream again.
                connected = false;
                ViseLog.e("Device  Wrong Password");
                showError(appContext.getString(R.string.liveViewPwdFailedshTips));
            }
            break;
            //uid 不存在
            case 3: {
                connected = false;
                ViseLog.e("Device  Unknown Device");
                showError(appContext.getString(R.string.liveViewOfflineRefreshTips));
            }
            break;
            //连接失败
            case 4: {
                connected = false;
                ViseLog.e("Device Connect Failed");
                showError(appContext.getString(R.string.liveViewOfflineRefreshTips));
            }
            break;
            case 5:
                ViseLog.i("Device  Connecting");
                showStatus(appContext.getString(R.string.liveViewVideoConnectingTips));
                break;
        }
    }
    
    /**
     * Start live view.
     */
    private void startLiveView(String uid) {
        // The stream response is only logged. The view learns that video is flowing from the first
        // frame callback instead.
        showStatus(appContext.getString(R.string.liveViewVideoStreamLoadingTips));
        //初始化后，调用此函数，获取视频流。
        GDCameraManager.getInstance().startLiveViewShow(uid, new IPlayStatusCallBack() {
            @Override
            public void playResponse(boolean result) {
                ViseLog.e("获取视频流成功");
            }
        });
    }
    
    //视频流回调函数
    @Override
    public void getFrameTimeInmillis(int timeInMillis, float timeStamp, byte frameType, byte resolution, int statusCode) {
        // Runs for every frame, and each call posts onConnected to the UI thread, so the view
        // hears it once per frame, not just once.
        notifyFrameReceived();
        if (this.resolution != resolution) {
            updateResolution(resolution);
        }
    }
    
    
    //手机横竖屏切换时调用
    public void setOrientation(int screenRotation) {
        // Rotation changes before initialization succeeds are dropped.
        if (ready) {
            GDCameraManager.getInstance().onConfigurationChanged(deviceId, screenRotation);
        }
    }
    
    
    /**
     * The null check on view runs on the UI thread when the posted runnable executes, not at call
     * time.
     */
    private void showStatus(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.onConnecting(title);
            }
        });
    }
    
    private void notifyFrameReceived() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.onConnected();
            }
        });
    }
    
    /**
     * Posts a failure message to the view's onDisconnect on the UI thread.
     */
    public void showError(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.onDisconnect(title);
            }
        });
    }
    
    
    /**
     * Rechecks the stored value, so passing the current resolution does nothing. For example,
     * frames reporting 2, 2, 3 after start produce two callbacks, one for 2 and one for 3.
     */
    public void updateResolution(final byte resolution) {
        if (this.resolution != resolution) {
            this.resolution = resolution;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null)
                        view.onResolutionChanged(resolution);
                }
            });
        }
    }
    
    /**
     * Implemented by the host screen. The presenter invokes every method on the activity's UI
     * thread.
     */
    public interface CameraViewCallback {
        void onConnecting(String title);
        
        void onConnected();
        
        void onDisconnect(String title);
        
        void onResolutionChanged(byte resolution);
    }
}

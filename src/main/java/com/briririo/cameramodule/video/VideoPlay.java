/*
 * Plays a camera's live or playback video stream into a zoomable TextureView. init builds the
 * decoder and view, and it must run before any start method, because the success handlers use the
 * decoder. Start and stop requests go through the camera's command queue as chained callbacks, and
 * each start first leaves the other stream type. On a successful start, VideoReceiver runs on a
 * single-thread executor and pulls frames from AVAPIs until the volatile receiving flag turns
 * false or the session ends. Frames reach the decoder and the TimeLineCallBack only while their
 * stream-type header byte equals videoType, so the stop methods clear videoType along with
 * receiving.
 */
package com.briririo.cameramodule.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.SurfaceStatusCallBack;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.ByteArrayConverter;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.camera.IOTControlAPI;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.manager.CameraSessionManager;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.RandomString;
import com.briririo.encodec.BaseDecode;
import com.briririo.encodec.HardWareDecode;
import com.briririo.encodec.SoftWaredecode;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class VideoPlay implements SurfaceStatusCallBack{

    /**
     * These are the values of videoType and of the stream-type header byte (index 14) that the
     * receiver compares with it: 0 for live view, 1 for playback.
     */
    public static final int TYPE_STREAM_REAL = 0;
    public static final int TYPE_STREAM_PLAY_BACK = 1;

    /**
     * The key is static, so sendLiveStartRequest generates it once per process and sends the same
     * 16 characters for every camera and instance.
     */
    private static String randomKey;

    /**
     * Volatile because the receiver thread polls it while start, stop and destroy calls on other
     * threads write it. False ends the receive loop at its next check and blocks dispatch of a
     * frame just read.
     */
    private volatile boolean receiving = true;

    /**TextureView与SurfaceView是互斥的*/
    private SurfaceView surfaceView;
    private ZoomTextureView videoView;

    private BaseDecode decoder;
    private FrameLayout container;
    private Context context;

    private ExecutorService receiveExecutor;

    /**
     * These mode bytes go into playback-control requests. playbackCommand (1) is sent with the
     * current time when playback is stopped or left. iFrameType (2) is sent with the start time
     * when playback starts.
     */
    private byte playbackCommand;
    private byte iFrameType;
    private byte reserveMode;
    /**
     * Marks videoType as having no stream, and is passed as the event value when a playback start
     * fails.
     */
    private final int unsetValue = -1;

    private int connectStatus;
    /**
     * Holds TYPE_STREAM_REAL, TYPE_STREAM_PLAY_BACK or -1. The start methods set it before the
     * camera answers, and it decides which frames the receiver forwards.
     */
    private int videoType = -1;
    /**
     * Resolution byte of the last frame the receiver accepted. When it is -1, the receiver skips
     * frames until the next type-1 frame sets it again.
     */
    private int resolution = -1;
    /**
     * Screen size passed to init. View heights are screenHeight * 14 / 48, and landscape swaps the
     * two sizes.
     */
    private int screenHeight;
    private int screenWidth;
    private long playbackTime;
    /**
     * Channel used by destroy's live stop and by sendPlaybackStart. The start and stop methods
     * refresh it from the camera, and setmChannel sets it directly.
     */
    private int channelId;

    private boolean hardwareDecode;
    private String installFolder;
    private TimeLineCallBack timeLineCallBack;
    /**
     * setupDecoder sets this to the decoder, so every frame the receiver dispatches goes into the
     * decoder.
     */
    private AudioEncoderCallBack.FrameInfoCallBack frameInfoCallBack;

    /**
     * installFolder is used to build the captrue.jpg snapshot path for the software decoder and
     * for screenShot.
     */
    public VideoPlay(String installFolder) {
        this.playbackCommand = 1;
        this.iFrameType = 2;
        this.reserveMode = 3;
        this.installFolder = installFolder;
    }
    /**
     * 视频帧接收线程
     */
    class VideoReceiver implements Runnable {

        /**
         * Each receiver sizes these buffers once and reuses them for every frame: frame data up to
         * 356000 bytes, a 16-byte header read at fixed offsets, and one-element arrays that the
         * AVAPIs call fills as output parameters.
         */
        private int frameBufferSize = 356000;
        private int headerSize = 16;
        private int frameTypeFlag = 1;

        private int[] frameNumber = new int[1];
        private byte[] frameHeader = new byte[headerSize];
        private byte[] frameBuffer = new byte[frameBufferSize];
        private int[] frameLength = new int[1];
        private int[] frameInfo = new int[1];
        private int[] outBufferSize = new int[1];

        /**
         * Scratch space for the 4-byte timestamp and frame-time fields copied out of the header.
         */
        private byte[] timestampBytes = new byte[4];

        private int channelIndex;

        public VideoReceiver(int channel){
            this.channelIndex = channel;
        }
        /**
         * Loops while receiving is true and reads one frame per call. Session-ending results, and
         * an interrupt during the retry sleep, leave the loop for good. Lost or incomplete frames
         * reset resolution, and any other result is handled as a frame.
         */
        @Override
        public void run() {
            ViseLog.e("\u5f00\u542f\u89c6\u9891\u63a5\u6536VideoReceiveRunnable");
            int lastFrameId = 0;
            while (receiving){
                // Gives a negative error code or a value that is kept as the frame id for the
                // repeat check. frameBuffer and frameHeader are overwritten on every call.
                int result = AVAPIs.avRecvFrameData2(channelIndex, frameBuffer, frameBufferSize, frameLength, frameInfo, frameHeader, headerSize, outBufferSize, frameNumber);
                // Read before the result is checked, so the loss branches can log whether a type-1
                // frame was lost.
                byte frameType = frameHeader[2];
                // For -20012 the thread waits 10 ms and polls again. destroy's shutdownNow
                // interrupts this sleep, which ends the loop.
                if(result == -20012){
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        ViseLog.e(e.getMessage());
                        break;
                    }
                }else if(result == AVAPIs.AV_ER_LOSED_THIS_FRAME){
                    if(frameType == frameTypeFlag){
                        ViseLog.e(("Lost video is I Frame"));
                    }
                    // Resetting resolution makes the code below drop frames of other types until a
                    // type-1 frame arrives.
                    resolution = -1;
                    ViseLog.e(("Lost video frame number :" + frameNumber[0]));
                }else if(result == -20013){
                    ViseLog.e(("Incomplete video frame number :" + frameNumber[0]));
                    if(frameType == frameTypeFlag){
                        ViseLog.i(("Lost video is I Frame"));
                    }
                    resolution = -1;
                }else if(result == AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE){
                    // Remote close, remote timeout and an invalid session each end the loop, and
                    // only a new start call launches another receiver.
                    ViseLog.e(("AV_ER_SESSION_CLOSE_BY_REMOTE"));
                    break;
                }else if(result == AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT){
                    ViseLog.e(("AV_ER_REMOTE_TIMEOUT_DISCONNECT"));
                    break;
                }else if (result == AVAPIs.AV_ER_INVALID_SID){
                    ViseLog.e("Session cant be used anymore");
                    break;
                }else {
                    // A result equal to the previous non-negative result is skipped as a repeat.
                    // Because lastFrameId starts at 0, a first result of 0 is skipped too.
                    if(lastFrameId == result){
                        continue;
                    }
                    if(result >= 0){
                        lastFrameId = result;
                    }

                    /** 当前视频帧分辨率*/
                    byte resolutionValue = frameHeader[13];
                    // A frame whose resolution byte differs from the stored one is dropped unless
                    // it is type 1, in which case it adopts the new value. Trace: after a loss the
                    // stored value is -1. A type-0 frame with byte 3 is dropped. A type-1 frame
                    // with byte 3 sets resolution to 3 and goes on. Later type-0 frames with byte
                    // 3 then pass.
                    if(resolution != resolutionValue){
                        if (frameType != frameTypeFlag){
                            continue;
                        }
                        resolution = resolutionValue;
                        ViseLog.e(("\u5f53\u524d\u89c6\u9891\u5206\u8fa8\u7387:" + resolution));

                    }

                    /**视频帧时间*/
                    System.arraycopy(frameHeader, 4, timestampBytes, 0, 4);
                    // Header bytes 4 to 7 hold an int timestamp and bytes 8 to 11 a float frame
                    // time. Both are decoded by ByteArrayConverter through the shared four-byte
                    // scratch array.
                    int timestamp = ByteArrayConverter.bytesToInt(timestampBytes);
                    System.arraycopy(frameHeader, 8, timestampBytes, 0, 4);
                    float frameTime = ByteArrayConverter.bytesToFloat(timestampBytes, 0);;

                    /**视频流类型*/
                    byte streamType = frameHeader[14];

                    // Dispatch needs a positive result and receiving still true. Both callbacks
                    // also need the header's stream type to equal videoType, so frames of the
                    // other stream type are ignored.
                    if(result > 0 && receiving){

                        if(frameInfoCallBack != null && streamType == videoType){
                            // Only the first frameLength[0] bytes of frameBuffer belong to this
                            // frame, and the next read refills the array.
                            frameInfoCallBack.onVideoFrameCallBack(frameBuffer, frameLength[0], streamType, timestamp, resolutionValue);
                        }
                        if(timeLineCallBack != null  && streamType == videoType){
                            // Passes the timeline the header timestamp, frame time, stream type
                            // and resolution byte, plus the frame number from the read.
                            timeLineCallBack.getFrameTimeInmillis(timestamp, frameTime, streamType, resolutionValue, frameNumber[0]);
                        }
                    }
                }
            }
            ViseLog.e("\u9000\u51fa\u89c6\u9891\u63a5\u6536VideoReceiveRunnable");
        }

    }

    /**
     * receiving is set before submitting, so the new loop does not exit at once. A new executor is
     * made only when none exists or destroy has shut it down. The executor has one thread, so a
     * new receiver starts only after any earlier receiver on it has returned.
     */
    private void startReceiveThread(final int channel){
        receiving = true;
        if(receiveExecutor == null || receiveExecutor.isShutdown()){
            receiveExecutor = Executors.newSingleThreadExecutor();
            ViseLog.e("====Start new Thread to Receive Data=====");
        }
        receiveExecutor.execute(new VideoReceiver(channel));
    }



    /**
     * Both branches build a ZoomTextureView that is screenWidth wide and screenHeight * 14 / 48
     * tall. Each configures its decoder with the same codec settings and this object as surface
     * callback, then adds the view to the container. Only the software decoder gets the snapshot
     * path.
     */
    private void setupDecoder(Context context){
        if(!hardwareDecode){

            videoView = new ZoomTextureView(context);
            // Multiplying first keeps integer division from giving 0. A 1920 px screen gives 26880
            // / 48 = 560 px, where 14 / 48 alone would be 0.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,screenHeight * 14/48));
            decoder = new SoftWaredecode(context);
            // The bit-rate argument works out to 1024 * 12 * 1024 = 12582912.
            decoder.setAvCodecId(0).setBitRate(1024*12*1024).setFrameRate(15).setIFrameInterVal(3).setYUVFmt(2).setSurfaceStatusCallBack(this);
            String snapShotPath = FileUtil.getInstallFolder(context,installFolder,"captrue.jpg");
            ((SoftWaredecode)decoder).setSnapShotPath(snapShotPath);
            ((SoftWaredecode)decoder).setTextureView(videoView);
            container.addView(videoView);
        }else {

            videoView = new ZoomTextureView(context);
            videoView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth,screenHeight * 14/48));
            decoder = new HardWareDecode();
            decoder.setAvCodecId(0).setBitRate(1024*12*1024).setFrameRate(15).setIFrameInterVal(3).setYUVFmt(2).setSurfaceStatusCallBack(this);
            ((HardWareDecode)decoder).setTextureView(videoView);
            container.addView(videoView);
        }
        frameInfoCallBack = decoder;
    }

    /**
     * In software mode, clears the stored resolution so the receiver drops frames until the next
     * type-1 frame. In hardware mode it does nothing.
     */
    public void clearSoftwareVideoEnque(){
        if(!hardwareDecode){
            resolution = -1;
        }
    }

    /**
     * Stops receiving at once and asks a connected camera to stop whichever stream videoType
     * names. It then ends the receive executor and cleans the channel buffer on the shared session
     * executor. The stop callbacks run later, so videoType is still set when this method returns.
     */
    public void destroy(IPCamera camera){
        receiving = false;
        // A camera that is not connected gets no stop request, but the executor is still shut down
        // and the buffer still cleaned.
        if(camera.connectStatus() == IPCamera.DEF_CONNECTION_CONNECTED){
            if(videoType == TYPE_STREAM_REAL){
                byte[] request = new byte[12];

                // The live stop sends 12 zero bytes on channelId, while the playback stop below
                // uses camera.channel().
                camera.getCommands().sendCommand(channelId, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, request, new IOTControlCallback() {
                    @Override
                    public void iotError(String s) {
                        clearSoftwareVideoEnque();
                        ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u5931\u8d25");
                    }

                    @Override
                    public int iotResponse(int channel, String s, int type, byte[] data) {
                        ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u6210\u529f");
                        videoType = unsetValue;
                        clearSoftwareVideoEnque();
                        return -1;
                    }
                });
            }else if(videoType == TYPE_STREAM_PLAY_BACK){
                // The playback stop sends the current time in seconds together with
                // playbackCommand.
                byte[] request = IOContolRef.APP_PLAYBACK_CONTROL.parseConent(Calendar.getInstance().getTimeInMillis() / 1000,playbackCommand);
                camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, request, new IOTControlCallback() {
                    @Override
                    public void iotError(String s) {
                        clearSoftwareVideoEnque();
                        ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u5931\u8d25");
                    }

                    @Override
                    public int iotResponse(int channel, String s, int type, byte[] data) {
                        ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u6210\u529f");
                        videoType = unsetValue;
                        clearSoftwareVideoEnque();
                        return -1;
                    }
                });
            }
        }
        try {
            // shutdownNow interrupts the receiver, which breaks out if it is in its 10 ms sleep.
            // If the executor has not terminated after 500 ms, shutdownNow is called once more. An
            // exception, such as this thread being interrupted while waiting, also leads to
            // another shutdownNow.
            if(receiveExecutor != null && receiveExecutor.isShutdown() != true){
                receiveExecutor.shutdownNow();
                if(!receiveExecutor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    receiveExecutor.shutdownNow();
                }
            }
        } catch (Exception e) {
            receiveExecutor.shutdownNow();
            ViseLog.e(e.toString());
        }

        // The buffer clean runs on CameraSessionManager.executor, off the calling thread, so it
        // may finish after destroy returns.
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanBuf(camera.channel());
                ViseLog.i("Stop video Stream clean buffer");
            }
        });
    }

    public int getCurrentVideoType() {
        return this.videoType;
    }

    /**
     * Null before init and after surfaceDestroy.
     */
    public TextureView getTextureView(){return videoView;}

    /**用于创建解码器*/
    public void init(Context context, boolean hardwareDecode, FrameLayout container, TimeLineCallBack mTimeLineCallBack, int screenWidth,int screenHeight){
        // Must run before any start method. It records the sizes and callbacks and leaves the
        // player with no stream and receiving off. On a repeat call it removes the old view from
        // its old container and stops the old decoder before building new ones in the new
        // container.
        this.context = context;
        this.hardwareDecode = hardwareDecode;
        this.timeLineCallBack = mTimeLineCallBack;
        this.videoType = unsetValue;
        this.receiving = false;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // A non-null videoView means setupDecoder ran before, so the decoder it created exists
        // here.
        if(videoView != null){
            if(this.container != null){
                this.container.removeView(videoView);
            }
            decoder.stopEncodec();
        }
        this.container = container;
        setupDecoder(context);
    }

    /**视频方向调整*/
    public void onConfigurationChanged(int orientation){
        // Landscape swaps the saved sizes, so the view is screenHeight wide and screenWidth tall.
        // Portrait fills the parent's width with the 14/48 height used at setup. surfaceView takes
        // precedence when set, and other orientation values change nothing.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(surfaceView != null){
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(screenHeight,screenWidth));
            }else if(videoView != null){
                videoView.setLayoutParams(new FrameLayout.LayoutParams(screenHeight,screenWidth));
            }
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            if(surfaceView != null){
                surfaceView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,screenHeight * 14/48));
            }else if(videoView != null){
                videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,screenHeight * 14/48));
            }
        }
    }

    /**
     * Saves the current frame to captrue.jpg in the install folder only if the frame has at least
     * one non-black pixel, so an all-black frame is never written. It needs init first, because
     * setActivityStatus uses the decoder.
     */
    public void screenShot(Context context){
        if(videoView != null){
            setActivityStatus();
            String snapShotPath = FileUtil.getInstallFolder(context,installFolder,"captrue.jpg");
            Bitmap snapShot = videoView.getBitmap();
            if(snapShot == null){
                return;
            }
            int width = snapShot.getWidth();
            int height = snapShot.getHeight();
            boolean defaultColor = true;
            int[] pixels = new int[width * height];
            snapShot.getPixels(pixels, 0, width, 0, 0, width, height);
            // The scan stops at the first non-black pixel. A bitmap with no pixels skips the loop
            // and leaves defaultColor true, so nothing is saved.
            for(int i = 0;i < width* height;i++){
                int color = pixels[i];
                if(color != Color.BLACK){
                    defaultColor = false;
                    break;
                }else {
                    defaultColor = true;
                }
            }
            if(!defaultColor){
                FileUtil.saveBitMap(snapShotPath, snapShot);
            }
        }
    }

    /**
     * Passes true to the decoder's activity status. The decoder is null until init runs.
     */
    public void setActivityStatus(){
        decoder.setActivityStatus(true);
    }

    /**
     * Setting -1 has the same effect on the receiver as clearSoftwareVideoEnque, in both decoder
     * modes.
     */
    public void setCurrentResolution(int resolution) {
        this.resolution = resolution;
    }

    public void setmChannel(int channel){
        this.channelId = channel;
    }

    public void setmConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    /**
     * Returns the view's current frame without screenShot's black check or saving. Returns null
     * when there is no view.
     */
    public Bitmap snapShotBitmap(){
        return videoView == null ? null : videoView.getBitmap();
    }

    /**开启实时视频流*/
    public void startLiveViewShow(final IPCamera camera, final IPlayStatusCallBack callBack){
        // Turns receiving off before the buffer clean. A new receiver starts only when the camera
        // accepts the live start.
        receiving = false;
        channelId = camera.channel();

        // avClientCleanVideoBuf runs on the shared session executor, so it is not guaranteed to
        // finish before the commands below are sent.
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
            }
        });

        // Leaving playback needs a playback stop first, with the current time in seconds and
        // playbackCommand. Only a successful stop leads to the live start, and a failed one
        // reports false. Pending playback-control commands are cleared, and videoType is switched
        // to live before the camera answers.
        if(videoType == TYPE_STREAM_PLAY_BACK){
            videoType = TYPE_STREAM_REAL;
            camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);
            byte[] request = IOContolRef.APP_PLAYBACK_CONTROL.parseConent(Calendar.getInstance().getTimeInMillis() / 1000,playbackCommand);
            camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, request, new IOTControlCallback() {
                @Override
                public void iotError(String s) {
                    ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u5931\u8d25");
                    if(callBack != null){
                        callBack.playResponse(false);
                    }
                }

                @Override
                public int iotResponse(int channel, String s, int type, byte[] data) {
                    ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u6210\u529f");
                    sendLiveStartRequest(camera,callBack);
                    return -1;
                }
            });
        }else {
            sendLiveStartRequest(camera,callBack);
        }
    }

    /**
     * Both outcomes of the key command build the same 12 zero-byte start request, so a failed key
     * send still leads to a live start. videoType is set to live before the start is answered.
     */
    private void sendLiveStartRequest(final IPCamera camera,final IPlayStatusCallBack callBack){
        // 先发送随机串，无论结果如何再发送开启实时预览命令
        if (TextUtils.isEmpty(randomKey)){
            // A null or empty key is generated here. Otherwise the stored key is reused.
            randomKey = RandomString.generateString(16);
        }
        byte[] request = randomKey.getBytes();
        camera.getCommands().sendCommand(camera.channel(), 45115, 45115, request, new IOTControlCallback() {
            @Override
            public void iotError(String s) {
                byte[] startRequest = new byte[12];
                videoType = TYPE_STREAM_REAL;
                sendRealStreamStart(camera,callBack,startRequest);
            }

            @Override
            public int iotResponse(int channel, String s, int type, byte[] data) {
                byte[] startRequest = new byte[12];
                videoType = TYPE_STREAM_REAL;
                sendRealStreamStart(camera,callBack,startRequest);
                return -1;
            }
        });
    }

    /**
     * On success it sets live mode, clears the software resolution, pauses the decoder, starts the
     * receiver on the channel from the response and reports true. A failure only reports false, so
     * no receiver runs.
     */
    private void sendRealStreamStart(final IPCamera camera, final IPlayStatusCallBack callBack, byte[] request){
        ViseLog.i("\u53d1\u9001\u5f00\u542f\u5b9e\u65f6\u89c6\u9891\u6d41\u547d\u4ee4");
        camera.getCommands().sendCommand(camera.channel(),IOTControlAPI.IOTYPE_USER_IPCAM_START, IOTControlAPI.IOTYPE_USER_IPCAM_START,request, new IOTControlCallback() {
            @Override
            public void iotError(String s) {
                ViseLog.i("\u5f00\u542f\u5b9e\u65f6\u89c6\u9891\u6d41\u5931\u8d25");
                if(callBack != null){
                    callBack.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String s, int type, byte[] data) {
                ViseLog.i("\u5f00\u542f\u5b9e\u65f6\u89c6\u9891\u6d41\u6210\u529f");
                videoType = TYPE_STREAM_REAL;
                clearSoftwareVideoEnque();
                decoder.pauseEncodec();
                startReceiveThread(channel);
                if(callBack != null){
                    callBack.playResponse(true);
                }
                return -1;
            }
        });
    }

    /**开启回放视频流*/
    public void startPlayBackShow(final IPCamera camera, final long startTime, final IValueCallback callback){
        // Follows the same steps as startLiveViewShow: receiving off and the buffer cleaned
        // off-thread. When live view is active, it is stopped first with 12 zero bytes, and the
        // playback start is sent only after that stop succeeds. A failed live stop reports false
        // with -1 and sends no playback start.
        this.receiving = false;
        channelId = camera.channel();

        ViseLog.i("StartPlayBackShow Clear Commands");

        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
                ViseLog.i("StartPlayBackShow Clean VideoBuffer");
            }
        });

        if(videoType == TYPE_STREAM_REAL){
            this.videoType = TYPE_STREAM_PLAY_BACK;
            byte[] request = new byte[12];
            /**先停实时画面在开回放画面*/
            camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, request, new IOTControlCallback() {
                @Override
                public void iotError(String s) {
                    ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u5931\u8d25");
                    if(callback != null){
                        callback.response(false,unsetValue);
                    }
                }

                @Override
                public int iotResponse(int channel, String s, int type, byte[] data) {
                    ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u6210\u529f");
                    sendPlaybackStart(camera,startTime,callback);
                    return -1;
                }
            });
        }else {
            sendPlaybackStart(camera,startTime,callback);
        }
    }

    /**
     * Clears any queued playback-control commands, stores startTime in playbackTime, and sends
     * startTime with iFrameType as the request.
     */
    private void sendPlaybackStart(final IPCamera camera, final long startTime,final IValueCallback callback){
        this.videoType = TYPE_STREAM_PLAY_BACK;
        camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);

        this.playbackTime = startTime;

        byte[] request = IOContolRef.APP_PLAYBACK_CONTROL.parseConent(startTime, iFrameType);
        // Uses channelId, which startPlayBackShow set from the camera just before.
        camera.getCommands().sendCommand(channelId, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, request, new IOTControlCallback() {
            @Override
            public void iotError(String s) {
                ViseLog.i("\u5f00\u542f\u56de\u653e\u89c6\u9891\u6d41\u5931\u8d25");
                if(callback != null){
                    callback.response(false,unsetValue);
                }
            }

            /** data[5] 为回放状态码，0 表示成功；data[4] 随回调一并返回 */
            @Override
            public int iotResponse(int channel, String s, int type, byte[] data) {
                ViseLog.i("\u5f00\u542f\u56de\u653e\u89c6\u9891\u6d41\u6210\u529f");
                videoType = TYPE_STREAM_PLAY_BACK;
                clearSoftwareVideoEnque();
                // The receiver starts on any answer, before the status byte is read, so it runs
                // even when the callback is given false.
                startReceiveThread(channel);
                if(callback != null){
                    // data must hold at least 6 bytes, and it is read only when a callback is
                    // given.
                    byte stauts = data[5];
                    byte event = data[4];
                    ViseLog.i("\u89c6\u9891\u6d41\u56de\u653e\u72b6\u6001\u7801 \uff1a " + stauts);
                    callback.response(stauts == 0,event);
                }
                return -1;
            }
        });
    }

    //停止回放视频流
    public void stopPlayBackShow(final IPCamera camera,final IPlayStatusCallBack back){
        // Stops receiving, clears every queued command and cleans the video buffer off-thread.
        // videoType is set to -1 before the playback stop is sent, so any frames still arriving
        // are filtered out. The callback gets the stop result.
        this.receiving = false;
        camera.getCommands().clear();
        channelId = camera.channel();

        ViseLog.i("StartPlayBackShow Clear Commands");
        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
                ViseLog.i("StartPlayBackShow Clean VideoBuffer");
            }
        });
        videoType = unsetValue;
        camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL);
        byte[] request = IOContolRef.APP_PLAYBACK_CONTROL.parseConent(Calendar.getInstance().getTimeInMillis() / 1000,playbackCommand);
        camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL, request, new IOTControlCallback() {
            @Override
            public void iotError(String s) {
                ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u5931\u8d25");
                if(back != null){
                    back.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String s, int type, byte[] data) {
                ViseLog.i("\u505c\u6b62\u56de\u653e\u89c6\u9891\u6d41\u6210\u529f");
                if(back != null){
                    back.playResponse(true);
                }
                return -1;
            }
        });

    }

    /**
     * Mirrors stopPlayBackShow for live view: receiving stops, the buffer is cleaned off-thread,
     * and videoType is cleared before the live view stop request is sent.
     */
    public void stoptLiveViewShow(final IPCamera camera,final IPlayStatusCallBack back){
        // Unlike stopPlayBackShow, this does not clear pending commands.
        this.receiving = false;
        channelId = camera.channel();

        CameraSessionManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                AVAPIs.avClientCleanVideoBuf(camera.channel());
            }
        });
        videoType = unsetValue;

        // The stop request is 12 zero bytes, the same one destroy and startPlayBackShow send.
        byte[] request = new byte[12];
        camera.getCommands().sendCommand(camera.channel(), IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, IOTControlAPI.BRIRIRIO_APP_LIVWVIEW_STOP, request, new IOTControlCallback() {
            @Override
            public void iotError(String s) {
                ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u5931\u8d25");
                if(back != null){
                    back.playResponse(false);
                }
            }

            @Override
            public int iotResponse(int channel, String s, int type, byte[] data) {
                ViseLog.i("\u505c\u6b62\u5b9e\u65f6\u89c6\u9891\u6d41\u6210\u529f");
                if(back != null){
                    back.playResponse(true);
                }
                return -1;
            }
        });
    }


    /**
     * Of the surface events, only destroy changes any state here.
     */
    @Override
    public void surfaceAvailable() {
    }

    @Override
    public void surfaceChange() { }

    @Override
    public void surfaceDestroy() {
        // Losing the surface stops the receive loop and drops the view. Until init runs again,
        // screenShot does nothing and snapShotBitmap and getTextureView return null. The decoder
        // and videoType are left as they are.
        receiving = false;
        if(videoView != null){
            videoView = null;
        }
        ViseLog.i("Surface destroy Clean Video Buffer");
    }

    @Override
    public void surfaceUpdate() {
    }
}

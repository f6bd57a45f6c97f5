/*
 * Fetches live video from a camera or recorder, decodes it into bitmaps and saves one frame as the
 * device's local thumbnail, then broadcasts the device id so the UI can refresh. run() skips the
 * work when a recent thumbnail file exists, starts the stream by one of three device-type paths,
 * and then blocks on a one-count latch. Packets arrive through onRecieve and handlerData, and
 * decordBitmap fills mCacheBitmap keyed by channel. saveDeviceThumb writes either the single frame
 * or a 2x2 mosaic of channels 1 to 4. The latch is counted down on success, a failed start, too
 * many packets without a frame, or a timeout on the handler thread, each after release() has
 * stopped the stream and destroyed the decoders.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.NVRExtendData;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 对于需要缓存该设备缩略图的情况，本地没有缩略图或者缩略图已经过期 从设备获取视频帧，然后保存到本地.
 */
public class PreObtainDeviceThumbTask extends AbstractObtainFrameTask<PreObtainDeviceThumbTask> implements OnVideoDataCallback {


    public static final String TAG = PreObtainDeviceThumbTask.class.getSimpleName();
    /**
     * 更新设备缩略图UI的Action的字段值
     */
    public static final String ACTION_UPDATE_DEVICE_THUMB = "com.velravik.video.ACTION_UPDATE_DEVICE_THUMB";

    /**
     * 携带需要更新的设备Id的键值
     */
    public static final String EXTRA_DEVICE_ID = "device_id";

    /**
     * 开始视频后等待保存缩略图的超时时间(毫秒)
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIME = 6000;

    /**
     * 最大容忍收到无效视频帧的次数
     */
    private static final int MAX_TOLERATE_TRASH_DATA_NUM = 200;
    /**
     * 如果不需要强制设置设备缩略图则需要先判断在阈值时间内
     * 是否已经保存过单个设备的缩略图了
     */
    private static final long NEED_REPLACE_THUMB_THRESHOLD_TIME = 10 * 60 * 1000;

    /**
     * Message code handled on the timeout thread; it is posted with a delay of
     * MAX_TOLERATE_TRASH_DATA_TIME once a start-video response reports code 0.
     */
    private static final int MSG_TOLERATE_TRASH_DATA_TIME = 0X01;

    /**
     * Account and device id form the thumbnail file path and are both required before
     * saveDeviceThumb writes anything.
     */
    private String mAccount, mDeviceId;

    private Device mDevice;

    /**
     * Channel used only for the thumbnail file path, in the age check and in saveDeviceThumb; the
     * stream itself is started on channel 1 or with a channel layout, depending on the device
     * type.
     */
    private int channel;

    private int[] mChannels;

    private boolean mNeedForceToSaveThumb = false;

    private boolean mIsPreparing = true;

    /**
     * Counts packets handled since the last decoded frame; decordBitmap and release reset it to 0,
     * and going past MAX_TOLERATE_TRASH_DATA_NUM ends the task.
     */
    private int mTrashDataTimes = 0;

    /**
     * mDecoder serves single-stream types and the four mDN decoders serve channels 1 to 4 of the
     * multi-channel types; all are created lazily on the first packet and nulled again in release.
     */
    private Decoder mDNDecoder1, mDNDecoder2, mDNDecoder3, mDNDecoder4, mDecoder;

    /**
     * Holds the latest decoded bitmap per channel; single-stream types always store theirs under
     * key 1, which is the key saveDeviceThumb reads for them.
     */
    private Map<Integer, Bitmap> mCacheBitmap = new HashMap<>();

    private boolean mIsRunning = false;

    /**
     * Keeps the thread in run() blocked until one of the ending paths counts it down; a new latch
     * is made on each run.
     */
    private CountDownLatch mLatch;

    /**
     * The thread is started only after a stream path has been chosen, and the Handler is built
     * afterwards because it needs the thread's looper.
     */
    private HandlerThread mTimeOutHandlerThread = new HandlerThread("timeOut");
    private Handler mTimeOutHandler = null;

    /**
     * Set after the first initDecodeIfNotExist call, even when no decoder matched the type, so
     * decoder creation is tried only once per task.
     */
    private boolean mIsInitDecode = false;

    /**
     * _channel is kept for the thumbnail path, and the device id becomes the task tag;
     * needForceToSaveThumb bypasses the ten-minute age check.
     */
    public PreObtainDeviceThumbTask(String account, String deviceId, int _channel, boolean needForceToSaveThumb) {
        mAccount = account;
        mDeviceId = deviceId;
        channel = _channel;
        setTag(deviceId);
        mNeedForceToSaveThumb = needForceToSaveThumb;
        mTrashDataTimes = 0;
    }

    @Override
    public void run() {
        // Runs the whole fetch at background priority so it doesn't compete with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mIsRunning = true;
        // Each early exit below reports the task as finished to the task manager before returning,
        // so it doesn't stay in the manager.
        if (VelravikApplication.getContext() == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }

        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        if (mDevice == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }

        // For example, a thumbnail written four minutes ago gives 240000 ms, below the 600000 ms
        // threshold, so the task ends here without starting video.
        if (!checkWhetherSaveDeviceThumb(mAccount, mDeviceId, mNeedForceToSaveThumb)) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        boolean isLiving = false;
        DeviceType deviceType = mDevice.getDeviceType();
        // Created before any start call, because the asynchronous start callbacks and handlerData
        // count it down.
        mLatch = new CountDownLatch(1);
        if (DeviceType.IPC.equals(deviceType)
                || DeviceType.RING == deviceType
                || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                || DeviceType.FISH_EYE_IPC == deviceType
                || DeviceType.IPC_HUB == deviceType) {//IPC 直连,IPC扩展 视频
            // These five types stream directly on channel 1, which is also the channel release
            // stops for them.
            isLiving = startIpcLiveVideo(1);
        } else if (DeviceType.DVR_SPLIT.equals(deviceType) || DeviceType.NVR_SPLIT.equals(deviceType)) {//DVR,NVR,新流程
            // Split recorders first need a channel layout to be pushed to the device before the
            // stream is started.
            isLiving = startDvrNvrSplitVideo();
        } else if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {//启动老流程
            // The older multi-channel flow selects channels 1 to 4 and decodes each one into a
            // quadrant of a mosaic.
            isLiving = startDvrNvrVideo();
        }

        // Only a device missing from the cache or a type matching no branch reaches here. The
        // task is released and run returns without starting the timeout thread.
        if (!isLiving) {
            mLatch.countDown();
            release();
            getTaskManager().taskExecuteOver(this);
            return;
        }
        mTimeOutHandlerThread.start();
        mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TOLERATE_TRASH_DATA_TIME:
                        synchronized (PreObtainDeviceThumbTask.this) {
                            // At timeout, the multi-channel types save whatever channels have
                            // decoded so far, leaving the missing quadrants blank; other types end
                            // without a thumbnail.
                            if (mDevice.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                                    || mDevice.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                                saveDeviceThumb();
                            }

                            release();
                            // Both the timeout and handlerData can end the task; sharing the
                            // monitor on this keeps the two from running at the same time.
                            if (mLatch != null) {
                                mLatch.countDown();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        try {
            // The worker thread stays here until a countDown; an interrupt is only logged and run
            // returns.
            mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from handlerData with the packet's data code, not its channel, and that value is
     * passed to each Decoder constructor; types in neither list get no decoder.
     */
    private void initDecodeIfNotExist(int _channel) {
        if (!mIsInitDecode) {
            DeviceType deviceType = mDevice.getDeviceType();
            if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
                mDNDecoder1 = new Decoder(VelravikApplication.getContext(), _channel);
                mDNDecoder1.setFormat(2);
                mDNDecoder2 = new Decoder(VelravikApplication.getContext(), _channel);
                mDNDecoder2.setFormat(2);
                mDNDecoder3 = new Decoder(VelravikApplication.getContext(), _channel);
                mDNDecoder3.setFormat(2);
                mDNDecoder4 = new Decoder(VelravikApplication.getContext(), _channel);
                mDNDecoder4.setFormat(2);
            } else if (DeviceType.IPC.equals(deviceType) || DeviceType.DVR.equals(deviceType) || DeviceType.NVR.equals(deviceType)
                    || DeviceType.FISH_EYE_IPC == deviceType
                    || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.IPC_HUB == deviceType//IPC 直连,IPC扩展 视频
                    || DeviceType.DVR_SPLIT.equals(deviceType) //DVR,NVR,新流程
                    || DeviceType.NVR_SPLIT.equals(deviceType)//DVR,NVR,新流程
                    || DeviceType.RING == deviceType
                    || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                    ) {
                mDecoder = new Decoder(VelravikApplication.getContext(), _channel);
                mDecoder.setFormat(2);
            }
            mIsInitDecode = true;
        }
    }

    /**
     * The callback is registered before startVideo so packets can be delivered as soon as the
     * stream runs; the method returns true at once and the outcome arrives in the subscriber.
     */
    private boolean startIpcLiveVideo(int _channel) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(mDeviceId);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setDevice_type(mDevice.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(_channel);
        request.setClient_type(ClientType.PHONE);
        request.setVideo_quality(60);
        request.setVstrm(0);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);

        Velravik.get().getDeviceSdk().command().startVideo(cmdDeviceInfo, request)
                .subscribe(new Action1<StartVideoResponse>() {
                    @Override
                    public void call(StartVideoResponse _aCommonResp) {
                        // A code of 0 arms the timeout; any other code or an error stops the
                        // stream and releases run().
                        if (_aCommonResp.getCode() == 0) {
                            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                        } else {
                            release();
                            mLatch.countDown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        release();
                        mLatch.countDown();
                    }
                });
        return true;
    }

    /**
     * Resolves a channel matrix, pushes it with setChanAdv, then starts video, all in one Rx
     * chain. The method returns true once the chain is subscribed, or false when the device is no
     * longer cached.
     */
    private boolean startDvrNvrSplitVideo() {
        boolean start = false;
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);
        if (device != null) {
            // 通道列表
            GetLayoutRequest getLayoutRequest = new GetLayoutRequest();
            getLayoutRequest.setCh_no(0);
            // concat emits the cached matrix first, and takeFirst keeps only the first non-null
            // value, so the layout observable is subscribed only when the device has no cached
            // NVRExtendData matrix.
            Observable.concat(
                    Observable.just(device)
                            .map(new Func1<Device, int[][]>() {
                                @Override
                                public int[][] call(Device device) {
                                    int[][] matrix = null;
                                    DeviceExtendData extendData = device.getExtendData();
                                    if (extendData != null && extendData instanceof NVRExtendData) {
                                        matrix = ((NVRExtendData) extendData).getMatrix();
                                    }
                                    return matrix;
                                }
                            }),
                    Velravik.get().getDeviceSdk().command().getLayout(device.getCmdDeviceInfo(), getLayoutRequest)
                            .map(new Func1<GetLayoutResponse, int[][]>() {
                                @Override
                                public int[][] call(GetLayoutResponse getLayoutResponse) {
                                    int[][] matrix;
                                    if (getLayoutResponse.getCode() == 0) {
                                        int[] chans = getLayoutResponse.getChans();
                                        int chans_x = getLayoutResponse.getMatrix_x();
                                        int chans_y = getLayoutResponse.getMatrix_y();
                                        // The flat chans array is read row by row: with 2x2 and
                                        // chans {5,6,7,8}, matrix[0] is {5,6} and matrix[1] is
                                        // {7,8}; the result is stored on the device for later
                                        // runs.
                                        matrix = new int[chans_x][chans_y];
                                        for (int i = 0; i < chans_x; i++) {
                                            for (int j = 0; j < chans_y; j++) {
                                                matrix[i][j] = chans[i * chans_y + j];
                                            }
                                        }
                                        NVRExtendData nvrExtendData = new NVRExtendData();
                                        nvrExtendData.setMatrix(matrix);
                                        device.setExtendData(nvrExtendData);
                                    } else {
                                        Observable.error(new Throwable());
                                        // The empty array is non-null, so takeFirst passes it on;
                                        // reading matrix[0] in the next step then throws, and
                                        // RxJava routes that to the error action, which releases
                                        // the task.
                                        matrix = new int[0][];
                                    }
                                    return matrix;
                                }
                            })
            ).takeFirst(new Func1<int[][], Boolean>() {
                @Override
                public Boolean call(int[][] matrix) {
                    return matrix != null;
                }
            }).flatMap(new Func1<int[][], Observable<BaseCmdResponse>>() {
                @Override
                public Observable<BaseCmdResponse> call(int[][] matrix) {
                    int matrix_x;
                    int matrix_y;
                    int[] matrixes;
                    int x;
                    int y;
                    // Flattens the matrix row by row again: with matrix_y 2, index 3 gives x = 3 /
                    // 2 = 1 and y = 3 % 2 = 1.
                    matrix_x = matrix.length;
                    matrix_y = matrix[0].length;
                    matrixes = new int[matrix_x * matrix_y];
                    for (int i = 0; i < (matrix_x * matrix_y); i++) {
                        x = i / matrix_y;
                        y = i % matrix_y;
                        matrixes[i] = matrix[x][y];
                    }
                    SetChanADVRequest setChanADVRequest = new SetChanADVRequest();
                    setChanADVRequest.setCh_no(0);
                    setChanADVRequest.setChans_count(matrix_x * matrix_y);
                    setChanADVRequest.setMatrix_x(matrix_x);
                    setChanADVRequest.setMatrix_y(matrix_y);
                    setChanADVRequest.setChans(matrixes);
                    return Velravik.get().getDeviceSdk().command().setChanAdv(device.getCmdDeviceInfo(), setChanADVRequest);
                }
            }).flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                @Override
                public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                    Observable<StartVideoResponse> start;
                    // Video starts only after the device accepted the layout; a non-zero code
                    // becomes an error, which the error action handles by releasing the task.
                    if (baseCmdResponse.getCode() == 0) {
                        StartVideoRequest startVideoRequest = new StartVideoRequest();
                        startVideoRequest.setClient_type(ClientType.PHONE);
                        startVideoRequest.setVideo_quality(30);
                        startVideoRequest.setVstrm(0);
                        start = Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), startVideoRequest);
                    } else {
                        start = Observable.error(new Throwable());
                    }
                    return start;
                }
            }).subscribe(new Action1<StartVideoResponse>() {
                @Override
                public void call(StartVideoResponse _aCommonResp) {
                    if (_aCommonResp.getCode() == 0) {
                        mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                    } else {
                        release();
                        mLatch.countDown();
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    release();
                    mLatch.countDown();
                }
            });
            start = true;
        }
        return start;
    }

    /**
     * Selects channels 1 to 4 on the device and then starts video, so packets arrive tagged with
     * those channel numbers for the four decoders in handlerData; returns true once the chain is
     * subscribed.
     */
    private boolean startDvrNvrVideo() {
        boolean start = false;
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);
        if (device != null) {
            SetChanRequest setChanRequest = new SetChanRequest();
            setChanRequest.setCh_no(0);
            setChanRequest.setChans_count(4);
            setChanRequest.setChans(new int[]{1, 2, 3, 4});

            Velravik.get().getDeviceSdk().command().setChan(device.getCmdDeviceInfo(), setChanRequest).flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                @Override
                public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                    Observable<StartVideoResponse> start;
                    if (baseCmdResponse.getCode() == 0) {
                        StartVideoRequest startVideoRequest = new StartVideoRequest();
                        startVideoRequest.setClient_type(ClientType.PHONE);
                        startVideoRequest.setVideo_quality(30);
                        startVideoRequest.setVstrm(0);
                        start = Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), startVideoRequest);
                    } else {
                        start = Observable.error(new Throwable());
                    }
                    return start;
                }
            }).subscribe(new Action1<StartVideoResponse>() {
                @Override
                public void call(StartVideoResponse _aCommonResp) {
                    if (_aCommonResp.getCode() == 0) {
                        mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                    } else {
                        release();
                        mLatch.countDown();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    release();
                    mLatch.countDown();
                }
            });
            start = true;
        }
        return start;
    }

    /**
     * When other callbacks are still registered for this device, only this task is unregistered so
     * the stream keeps running for them; otherwise a stop request is sent as well, and its result
     * is ignored. Always returns true.
     */
    private boolean stopLiveVideo(int channel_no) {
        if (Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().getCallbacksCount(mDeviceId) > 1) {
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(mDeviceId, this);
        } else {
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(mDeviceId, this);

            CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
            cmdDeviceInfo.setDevice_id(mDeviceId);
            cmdDeviceInfo.setDevice_name("admin");
            cmdDeviceInfo.setDevice_pass("admin");
            cmdDeviceInfo.setDevice_type(mDevice.getDeviceType());
            cmdDeviceInfo.setLive_type(LiveType.NORMAL);
            StopVideoRequest request = new StopVideoRequest();
            request.setCh_no(channel_no);

            Velravik.get().getDeviceSdk().command().stopVideo(cmdDeviceInfo, request)
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse aCommonResp) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
        return true;
    }

    /**
     * 判断设备的缩略图是否应该保存到本地
     * @param account 账号
     * @param needForce 是否需要强制替换原来设备缩略图,如果不需要则需要判断在阈值时间内是否已经保存过单个设备的缩略图了
     */
    private boolean checkWhetherSaveDeviceThumb(String account, String deviceId, boolean needForce) {
        // Defaults to saving: a forced run, a null path or a missing file all return true; only an
        // existing file younger than NEED_REPLACE_THUMB_THRESHOLD_TIME returns false.
        boolean needReplace = true;
        if (!needForce) {
            //如果不强制保存则先判断此前是否已经保存过缩略图,如果有则判断缩略图是否已经过期,如果没有过期则不保存,如果过期，或则不存在则进行保存
            String filepath = FileUtil.getDeviceThumbAbsolutePath(account, deviceId, channel);
            if (filepath != null) {
                File file = new File(filepath);
                if (file.exists() && file.isFile()) {
                    long modify = file.lastModified();
                    long currentTmp = System.currentTimeMillis();
                    if (currentTmp - modify < NEED_REPLACE_THUMB_THRESHOLD_TIME) {
                        needReplace = false;
                    }
                }
            }
        }
        return needReplace;
    }

    /**
     * Synchronized on this, the same monitor used by the timeout handler and saveDeviceThumb, so a
     * timeout can't release decoders in the middle of a packet. Returns false only when the
     * single-stream decoder is missing.
     */
    @Override
    public synchronized boolean handlerData(int _channel, int fream_code, long time_stamp, boolean key_frame, byte[] data) {
        initDecodeIfNotExist(fream_code);
        DeviceType deviceType = mDevice.getDeviceType();
        if (DeviceType.IPC.equals(deviceType)
                || DeviceType.RING == deviceType
                || DeviceType.FISH_EYE_IPC == deviceType
                || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                || DeviceType.IPC_HUB == deviceType
                || DeviceType.DVR.equals(deviceType)
                || DeviceType.NVR.equals(deviceType)
                || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.DVR_SPLIT.equals(deviceType) //新流程使用
                || DeviceType.NVR_SPLIT.equals(deviceType)) {

            // That early return also skips the trash counter, so for these types only the timeout
            // can end the task.
            if (mDecoder == null) {
                return false;
            }
            // Stored under key 1 whatever channel the packet carried, since saveDeviceThumb reads
            // key 1 for these types.
            decordBitmap(mDecoder, 1, data, time_stamp, key_frame);
            //已经截图成功，则保存
            if (saveDeviceThumb()) {
                release();
                mLatch.countDown();
                return true;
            }

        } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
            // A channel that already has a bitmap is skipped before decoding, and the packet isn't
            // counted as trash.
            Bitmap bitmap = mCacheBitmap.get(_channel);
            if (bitmap != null) {
                return true;
            }
            Decoder decoder = null;
            // Any channel other than 1, 2 or 3 goes to the fourth decoder.
            if (_channel == 1) {
                decoder = mDNDecoder1;
            } else if (_channel == 2) {
                decoder = mDNDecoder2;
            } else if (_channel == 3) {
                decoder = mDNDecoder3;
            } else {
                decoder = mDNDecoder4;
            }
            decordBitmap(decoder, _channel, data, time_stamp, key_frame);

            // The mosaic is saved here only once all four channels have a frame; partial mosaics
            // are saved only by the trash limit or the timeout.
            if (mCacheBitmap.get(1) != null &&
                    mCacheBitmap.get(2) != null &&
                    mCacheBitmap.get(3) != null &&
                    mCacheBitmap.get(4) != null) {
                //已经截图成功，则保存
                if (saveDeviceThumb()) {
                    release();
                    mLatch.countDown();
                    return true;
                }
            }
        }
        // Every packet that didn't finish the task counts. Since a decoded frame resets the count
        // to 0, the limit trips after 201 packets in a row with no new frame.
        mTrashDataTimes++;
        if(mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_NUM) {
            if (mDevice.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL
                    || mDevice.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                saveDeviceThumb();
            }

            release();
            mLatch.countDown();
        }
        return true;
    }

    /**
     * Copies the packet into a new direct buffer for the decoder and, when a frame is ready,
     * converts it into a bitmap cached under the given channel. Returns null when no frame is
     * ready, any size query returns -1, or decoding the frame fails.
     */
    private Bitmap decordBitmap(Decoder decoder, int channel, byte[] data, long timeStamp, boolean key_frame) {
        Bitmap bitmap = null;
        ByteBuffer tmpBuffer = ByteBuffer.allocateDirect(data.length);
        tmpBuffer.put(data);
        if (decoder != null) {
            decoder.consumeNalUnitsFromDirectBuffer(tmpBuffer, data.length, timeStamp, key_frame);

            // A ready frame counts as valid data, so the trash counter restarts from 0 even if the
            // conversion below fails.
            if (decoder.isFrameReady()) {
                //解码出视频帧，重置无效帧计数
                mTrashDataTimes = 0;
                int size = decoder.getOutputByteSize();
                int widthTmp = decoder.getWidth();
                int heightTmp = decoder.getHeight();
                if (size == -1 || heightTmp == -1 || widthTmp == -1) {

                } else {
                    ByteBuffer outBuffer = ByteBuffer.allocateDirect(size);
                    long result = decoder.decodeFrameToDirectBuffer(outBuffer);
                    if (result != -1) {
                        outBuffer.position(0);
                        // ARGB_8888 takes 4 bytes per pixel, and copyPixelsFromBuffer reads width
                        // × height × 4 bytes from position 0, so a 640×360 frame needs 921600
                        // bytes in outBuffer.
                        bitmap = android.graphics.Bitmap.createBitmap(widthTmp, heightTmp, android.graphics.Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(outBuffer);
                        tmpBuffer.clear();
                        outBuffer.clear();
                        mCacheBitmap.put(channel, bitmap);
                        return bitmap;
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Set by notifyToUpdate after a write; once it is true saveDeviceThumb returns true at once,
     * so the data thread and the timeout don't both write a thumbnail.
     */
    boolean isSuccess = false;

    /**
     * Writes the thumbnail and broadcasts the update. Returns true when a bitmap was written, or
     * had been written already, and false when nothing has decoded yet, so callers keep waiting.
     */
    private boolean saveDeviceThumb() {

        synchronized(this) {
            if (isSuccess) {
                return true;
            }
            DeviceType deviceType = mDevice.getDeviceType();
            if (DeviceType.IPC.equals(deviceType)
                    || DeviceType.DVR.equals(deviceType)
                    || DeviceType.NVR.equals(deviceType)
                    || DeviceType.RING == deviceType
                    || DeviceType.FISH_EYE_IPC == deviceType
                    || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                    || DeviceType.IPC_HUB == deviceType
                    || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.DVR_SPLIT.equals(deviceType) //新流程使用
                    || DeviceType.NVR_SPLIT.equals(deviceType)) {

                // Without a frame under key 1 this falls through to false; when the account or
                // device id is null it returns true without writing anything.
                Bitmap bitmap = mCacheBitmap.get(1);
                if (bitmap != null) {
                    if (mAccount != null && mDeviceId != null) {
                        FileUtil.saveDeviceThumb(mAccount, mDeviceId, channel, bitmap);
                        notifyToUpdate(mDeviceId);
                        mIsRunning = false;
                    }
                    return true;
                }

            } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {

                Bitmap bitmap1 = mCacheBitmap.get(1);
                Bitmap bitmap2 = mCacheBitmap.get(2);
                Bitmap bitmap3 = mCacheBitmap.get(3);
                Bitmap bitmap4 = mCacheBitmap.get(4);
                // The canvas is twice the size of the first decoded channel in order 1 to 4: a
                // 640×360 frame gives 1280×720, and each other channel is scaled into its own
                // 640×360 quadrant.
                int width = 0, height = 0;
                if (bitmap1 != null) {
                    width = Math.max(bitmap1.getWidth() * 2, width);
                    height = Math.max(bitmap1.getHeight() * 2, height);
                } else if (bitmap2 != null) {
                    width = Math.max(width, bitmap2.getWidth() * 2);
                    height = Math.max(height, bitmap2.getHeight() * 2);
                } else if (bitmap3 != null) {
                    width = Math.max(width, bitmap3.getWidth() * 2);
                    height = Math.max(height, bitmap3.getHeight() * 2);
                } else if (bitmap4 != null) {
                    width = Math.max(width, bitmap4.getWidth() * 2);
                    height = Math.max(height, bitmap4.getHeight() * 2);
                }
                // No channel has decoded, so there is nothing to draw.
                if (width == 0 || height == 0) {
                    return false;
                }
                // RGB_565 drops alpha and halves memory compared with ARGB_8888; an undrawn
                // quadrant stays at the zeroed initial pixels.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas c = new Canvas(bitmap);

                if (bitmap1 != null) {
                    Rect src = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                    Rect dst = new Rect(0, 0, width / 2, height / 2);//通道1的目标矩形实际上也就是画布的左上角矩形
                    c.drawBitmap(bitmap1, src, dst, null);
                }
                if (bitmap2 != null) {
                    Rect src = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                    Rect dst = new Rect(width / 2, 0, width, height / 2);//通道2的目标矩形实际上也就是画布的右上角矩形
                    c.drawBitmap(bitmap2, src, dst, null);
                }
                if (bitmap3 != null) {
                    Rect src = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                    Rect dst = new Rect(0, height / 2, width / 2, height);//通道3的目标矩形实际上也就是画布的左下角矩形
                    c.drawBitmap(bitmap3, src, dst, null);
                }
                if (bitmap4 != null) {
                    Rect src = new Rect(0, 0, bitmap4.getWidth(), bitmap4.getHeight());
                    Rect dst = new Rect(width / 2, height / 2, width, height);//通道4的目标矩形实际上也就是画布的右下角矩形
                    c.drawBitmap(bitmap4, src, dst, null);
                }
                if (bitmap != null) {
                    if (mAccount != null && mDeviceId != null) {
                        FileUtil.saveDeviceThumb(mAccount, mDeviceId, channel, bitmap);
                        notifyToUpdate(mDeviceId);
                        mIsRunning = false;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Ends the task: clears the cached frames, stops the stream, cancels the timeout, quits the
     * timer thread, destroys the decoders and reports to the task manager. Each decoder is nulled
     * after destroy, so a repeated call skips it.
     */
    @Override
    public void release() {
        // Clearing the cache means any later saveDeviceThumb finds no frames, unless isSuccess
        // already short-circuits it.
        mCacheBitmap.clear();
        mTrashDataTimes = 0;
        if (mDevice != null) {
            DeviceType deviceType = mDevice.getDeviceType();
            // IPC, ring, garage door, fish-eye and hub video is started on channel 1, so it is
            // stopped on channel 1; other types stop channel 0.
            if (DeviceType.IPC.equals(deviceType)
                    || DeviceType.RING == deviceType
                    || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType
                    || DeviceType.FISH_EYE_IPC == deviceType
                    || DeviceType.IPC_HUB == deviceType) {
                stopLiveVideo(1);
            } else {
                stopLiveVideo(0);
            }
        }
        // Removes a pending timeout so it can't release the task a second time after data has
        // already finished it.
        if (mTimeOutHandler != null) {
            mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);
        }
        if (mTimeOutHandlerThread != null) {
            mTimeOutHandlerThread.quit();
        }
        if (mDecoder != null) {
            mDecoder.destroy();
            mDecoder = null;
        }
        if (mDNDecoder1 != null) {
            mDNDecoder1.destroy();
            mDNDecoder1 = null;
        }
        if (mDNDecoder2 != null) {
            mDNDecoder2.destroy();
            mDNDecoder2 = null;
        }
        if (mDNDecoder3 != null) {
            mDNDecoder3.destroy();
            mDNDecoder3 = null;
        }
        if (mDNDecoder4 != null) {
            mDNDecoder4.destroy();
            mDNDecoder4 = null;
        }
        getTaskManager().taskExecuteOver(this);
        mIsRunning = false;
    }

    @Override
    public void setTag(String tag) {
        super.setTag(tag);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * Marks success before broadcasting, so later saves short-circuit even when there is no
     * application context to send the intent.
     */
    @Override
    public void notifyToUpdate(String tag) {
        isSuccess = true;
        Context app = VelravikApplication.getContext();
        if (app != null) {
            Intent intent = new Intent(ACTION_UPDATE_DEVICE_THUMB);
            intent.putExtra(EXTRA_DEVICE_ID, tag);
            app.sendBroadcast(intent);
        }
    }

    @Override
    public String getTag() {
        // Returns the device id directly; the constructor passes the same value to setTag.
        return mDeviceId;
    }

    @Override
    public boolean isRunning() {
        return mIsPreparing;
    }

    @Override
    public void onRecieve(String did, MsgType msgType, AvData avData) {
        // Unpacks the packet for handlerData: the data code goes in as the decoder argument, and
        // the packet is treated as a key frame only when its flag equals 1.
        handlerData(avData.getCh_no(), avData.getData_code().intVal(), avData.getTime_stamp(), avData.getKey_frame() == 1, avData.getData());
    }
}

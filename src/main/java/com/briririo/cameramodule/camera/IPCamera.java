/*
 * Manages one camera's connection: connect runs on a single-thread executor, gets an IOTC session,
 * connects it by UID, then opens an AV client channel with the fixed "admin" user and the device
 * password. On success the channel id is stored in channelMap and connectStatusMap and handed to
 * the Commands and VideoPlay helpers, after which Commands is started and reports IO control
 * packets back through onIOCtrlRecvCB. That callback turns a set of read errors into reconnect
 * (disconnect, one-second pause, connect) and heartbeat packets into a CONNECTED callback.
 * disconnect stops video and commands first, then interrupts the executor, and release finally
 * closes channels and the session.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.VALIAPIsCommandCallback;
import com.briririo.cameramodule.manager.CameraSessionManager;
import com.briririo.cameramodule.model.DeviceModel;
import com.briririo.cameramodule.video.VideoPlay;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class IPCamera implements VALIAPIsCommandCallback {
    public static final long serialVersionUID = 1L;

    private ExecutorService executor;

    /**
     * Keys for channelMap; only TYPE_CHANNEL_CONNECT is written by this class.
     */
    public static final int TYPE_CHANNEL_CONNECT = 1;
    public static final int TYPE_CHANNEL_COMMAND = 2;
    public static final int TYPE_CHANNEL_HEART = 3;
    public static final int TYPE_CHANNEL_AUDIO = 4;
    public static final int DEFAULT_AV_CHANNEL = 0;

    /**
     * Passed to IPCameraCallback and stored per channel in connectStatusMap; connectStatus() falls
     * back to DEF_CONNECTION_FAILED when nothing is recorded.
     */
    public static final int DEF_CONNECTION_CONNECTED = 1;
    public static final int DEF_CONNECTION_WRONG_PWD = 2;
    public static final int DEF_CONNECTION_UNKNOWN_DEV = 3;
    public static final int DEF_CONNECTION_FAILED = 4;
    public static final int DEF_CONNECTION_CONNECTING = 5;
    public static final int DEVICE_STATUS_USED = 0;
    public static final int DEVICE_STATUS_OK = 1;

    private final String username = "admin";


    /**
     * channelMap maps a TYPE_CHANNEL_* key to an AV channel id, while connectStatusMap maps an AV
     * channel id to a DEF_CONNECTION_* value; both are written by the executor thread and read by
     * callers.
     */
    protected Map<Integer, Integer> channelMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    protected Map<Integer, Integer> connectStatusMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    private Commands commands;
    private VideoPlay videoPlay;
    private AudioPlay audioPlay;
    private IPCameraCallback callback = null;
    /**
     * -1 means no open session; release and connect check for a non-negative value before stopping
     * and closing one.
     */
    private int sessionId = -1;

    private DeviceModel deviceModel;


    public IPCamera(DeviceModel device) {
        this(null, device);
    }

    public IPCamera(IPCameraCallback callback, DeviceModel device) {
        deviceModel = device;
        this.callback = callback;

        // The helpers are built from the device id once; setmDeviceModel later updates only the
        // Commands uid, so VideoPlay and AudioPlay keep this id.
        commands = new Commands(deviceModel.getDeviceId(), deviceModel.getDeviceName());
        videoPlay = new VideoPlay(deviceModel.getDeviceId());
        audioPlay = new AudioPlay(deviceModel.getDeviceId());
    }


    private void release() {

        // Each stopped channel keeps an entry marked FAILED in connectStatusMap, so
        // connectStatus(int) later returns FAILED for it rather than UNKNOWN_DEV.
        for (Map.Entry<Integer, Integer> entry : channelMap.entrySet()) {
            int avAnChannelId = entry.getValue();
            AVAPIs.avClientStop(avAnChannelId);
            connectStatusMap.put(avAnChannelId, DEF_CONNECTION_FAILED);
            setConnectStatus(DEF_CONNECTION_FAILED);
            ViseLog.e("Device " + deviceModel.getDeviceName() + "[" + devUid() + "]Stop Channel[" + avAnChannelId + "]");
        }

        channelMap.clear();
        if (sessionId >= 0) {
            IOTCAPIs.IOTC_Connect_Stop_BySID(getmSessionId());
            IOTCAPIs.IOTC_Session_Close(getmSessionId());
            ViseLog.e("Device " + deviceModel.getDeviceName() + "[" + devUid() + "] Close Session [" + getmSessionId() + "]");
            sessionId = -1;
        }

        commands.unregisteVALIAPIsListener();
        commands.cancel();
    }

    private void setChannel(int channel) {
        commands.setmChannel(channel);
        videoPlay.setmChannel(channel);
    }

    private void setConnectStatus(int status) {
        commands.setmConnectStatus(status);
        videoPlay.setmConnectStatus(status);
    }

    /**
     * Same result as channel(TYPE_CHANNEL_CONNECT): the connect channel id, or -1 when none is
     * recorded.
     */
    public int channel() {
        if (!channelMap.isEmpty() && channelMap.get(TYPE_CHANNEL_CONNECT) != null) {
            return this.channelMap.get(TYPE_CHANNEL_CONNECT);
        }

        return -1;
    }

    public int channel(int type) {
        if (!channelMap.isEmpty() && channelMap.get(type) != null) {
            return this.channelMap.get(type);
        }

        return -1;
    }

    /**
     * 连接摄像头
     */
    public synchronized void connect() {
        if (callback != null) {
            connect(callback);
        }
    }

    /**
     * 连接摄像头
     */
    public synchronized void connect(final IPCameraCallback cb) {
        // Returns early so a second connect task is not queued; the reply goes to the passed
        // callback without replacing the stored one.
        if (connectStatus() == DEF_CONNECTION_CONNECTED) {
            ViseLog.w("Device is already connected.");
            cb.onConnectionStatusChanged(this, DEF_CONNECTION_CONNECTED);
            return;
        } else if (connectStatus() == DEF_CONNECTION_CONNECTING) {
            ViseLog.w("Device is connecting.");
            cb.onConnectionStatusChanged(this, DEF_CONNECTION_CONNECTING);
            return;
        }

        this.callback = cb;

        // disconnect shuts the executor down, so a fresh one is created here to let a later
        // connect run.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Checks for null before unboxing; a missing connect channel yields -1.
                int channelId = channelMap.get(TYPE_CHANNEL_CONNECT) == null ? -1 : channelMap.get(TYPE_CHANNEL_CONNECT);

                ViseLog.e("=========Get ChannelId=======" + channelId);
                if (channelId != -1 && connectStatusMap.get(channelId) == DEF_CONNECTION_CONNECTED) {
                    ViseLog.w("Device is already connected.");
                    return;
                }
                // A negative result from the session manager aborts with FAILED before any session
                // is requested.
                int ret = CameraSessionManager.getInstance().initialize();

                if (ret < 0) {
                    cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                    return;
                }

                // 连接中
                cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_CONNECTING);
                int sid = IOTCAPIs.IOTC_Get_SessionID();

                if (sid < 0) {
                    cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                    ViseLog.e("Device " + getmDeviceModel().getDeviceName() + "(" + devUid() + ") "
                            + "IOTC_Get_SessionID error code: " + sid);
                    return;
                }

                ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + ") Start connect passwd [******]");
                int ret1 = IOTCAPIs.IOTC_Connect_ByUID_Parallel(devUid(), sid);
                // Any earlier session is stopped and closed before sid replaces it; sessionId
                // takes sid even if the connect failed, so a later release still closes it.
                if (sessionId >= 0 && sessionId != sid) {
                    IOTCAPIs.IOTC_Connect_Stop_BySID(sessionId);
                    IOTCAPIs.IOTC_Session_Close(sessionId);
                }
                sessionId = sid;

                if (ret1 < 0) {
                    cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                    ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + ") " + "IOTC_Connect_ByUID_Parallel error code: " + ret1);
                    return;
                }

                // Single-element arrays act as out parameters filled by avClientStart2; their
                // values are not read here.
                int[] resend = new int[1];
                int[] serviceType = new int[1];

                ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + ") Start connect passwd [******]");
                int avChannelId = AVAPIs.avClientStart2(getmSessionId(), username,
                        devPasssword(), 30, resend, DEFAULT_AV_CHANNEL, serviceType);

                // disconnect's shutdownNow interrupts this task, and since disconnect holds the
                // same lock this check runs only once it is done; a cancelled attempt then closes
                // its own channel and, only if sessionId is still sid, its session, so nothing is
                // recorded.
                synchronized (IPCamera.this) {
                    if (Thread.currentThread().isInterrupted()) {
                        if (avChannelId >= 0) {
                            AVAPIs.avClientStop(avChannelId);
                        }
                        if (sessionId == sid) {
                            IOTCAPIs.IOTC_Connect_Stop_BySID(sid);
                            IOTCAPIs.IOTC_Session_Close(sid);
                            sessionId = -1;
                        }
                        return;
                    }
                }

                // 链接失败
                if (avChannelId < 0) {
                    cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_FAILED);
                    ViseLog.e("Device " + getmDeviceModel().getDeviceName() + " (" + devUid() + ") "
                            + "avClientStart error code: " + avChannelId + " [connect fail]");
                } else {
                    AVAPIs.avClientSetMaxBufSize(2048);

                    //连接成功
                    connectStatusMap.put(avChannelId, DEF_CONNECTION_CONNECTED);
                    setConnectStatus(DEF_CONNECTION_CONNECTED);
                    ViseLog.i("Device " + deviceModel.getDeviceName() + "[" + deviceModel.getDeviceId() + "] AV Channel ID : " + avChannelId + " [connect success]");
                    channelMap.put(TYPE_CHANNEL_CONNECT, avChannelId);
                    setChannel(avChannelId);
                    commands.registerVALIAPIsListener(IPCamera.this);
                    //开启命令监听任务
                    commands.startCommandTask();
                    cb.onConnectionStatusChanged(IPCamera.this, DEF_CONNECTION_CONNECTED);
                }
            }
        });
    }


    /**
     * Example: channelMap {1→7} and connectStatusMap {7→1} give 1 (CONNECTED); an empty map or a
     * channel without an entry gives FAILED.
     */
    public int connectStatus() {
        int status = DEF_CONNECTION_FAILED;
        if (!connectStatusMap.isEmpty() && !channelMap.isEmpty()) {
            int channelId = channel();
            if (connectStatusMap.get(channelId) != null) {
                status = connectStatusMap.get(channelId);
            }
        }

        return status;
    }


    public int connectStatus(int channel) {
        boolean isContain = false;
        // Iterating a synchronized map's key set requires holding the map's lock by hand; the
        // Integer key is unboxed for the comparison.
        synchronized (connectStatusMap) {
            Iterator<Integer> iterators = connectStatusMap.keySet().iterator();
            while (iterators.hasNext()) {
                if (channel == iterators.next()) {
                    isContain = true;
                    break;
                }
            }
        }

        if (isContain) {
            return connectStatusMap.get(channel);
        } else {
            return DEF_CONNECTION_UNKNOWN_DEV;
        }
    }


    /**
     * Returns an empty string when there is no model; connect passes this value to avClientStart2.
     */
    public String devPasssword() {
        if (deviceModel != null) {
            return deviceModel.getDevicePassword();
        }
        return "";
    }

    public String devUid() {
        if (deviceModel != null) {
            return deviceModel.getDeviceId();
        }
        return "";
    }

    /**
     * Order matters: video and the command task stop first, then shutdownNow interrupts a running
     * connect task, which is waited on for up to 500 ms, and only then does release close channels
     * and the session.
     */
    public synchronized void disconnect() {

        if (videoPlay != null) {
            videoPlay.destroy(this);
        }
        // 停止命令
        if (commands != null) {
            commands.stopCommandTask();
        }

        try {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdownNow();
                if (!executor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                }
            }
        } catch (Exception e) {
            executor.shutdownNow();
            ViseLog.e(e.toString());
        }

        release();
    }


    public AudioPlay getAudioPlay() {
        return audioPlay;
    }


    public Commands getCommands() {
        return commands;
    }


    public VideoPlay getVideoPlay() {
        return videoPlay;
    }

    public DeviceModel getmDeviceModel() {
        return deviceModel;
    }

    public int getmSessionId() {
        return sessionId;
    }

    @Override
    public void onIOCtrlRecvCB(int errorCode, String uid, int channel, int ioType, byte[] data, boolean isCancel) {
        // 读包出错处理
        if (errorCode < 0) {
            switch (errorCode) {
                // error codes after which the connection is re-established
                case AVAPIs.AV_ER_REMOTE_TIMEOUT_DISCONNECT:
                case -20019:
                case AVAPIs.AV_ER_INVALID_SID:
                case -20025:
                case AVAPIs.AV_ER_SESSION_CLOSE_BY_REMOTE:
                    // reconnect runs on the thread that delivered this callback and blocks it for
                    // at least the one-second pause.
                    reconnect();
                    ViseLog.e("Device " +uid+" Get Error Code [" +errorCode+"]");
                    break;
            }
        } else {
            switch (ioType) {
                case IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS:
                    if (callback != null ) {
                        callback.onConnectionStatusChanged(this, IPCamera.DEF_CONNECTION_CONNECTED);
                    }
                    break;
            }
        }
    }


    /**
     * connect() with no arguments does nothing when no callback is stored; if the sleep is
     * interrupted the trace is printed and connect still runs.
     */
    public synchronized void reconnect() {
        try {
            disconnect();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        connect();
    }


    /**
     * Only the Commands uid follows the new model; VideoPlay and AudioPlay were built with the old
     * id.
     */
    public void setmDeviceModel(DeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        commands.setmUid(deviceModel.getDeviceId());
    }

}

/*
 * Keeps one process-wide registry of remote IP cameras and routes every app request to the right
 * one. Each initialize overload turns a caller-facing ID into a device UID and password, either
 * from a signed POST whose payload is decrypted locally or from a bearer-token GET. It stores the
 * ID-to-UID pair in mUidMaps and adds one IPCamera per UID to mCameraList. Every later call
 * resolves the camera through getCamera and passes the work to that camera's video player, audio
 * player or command channel, so calls made before initialization only log or report failure. Push
 * registrations parse incoming binary frames into models and send them as broadcasts to the last
 * registered Context.
 */
package com.briririo.cameramodule.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IEventListCallBack;
import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.IPCameraCallback;
import com.briririo.cameramodule.callback.IPlayStatusCallBack;
import com.briririo.cameramodule.callback.IValueCallback;
import com.briririo.cameramodule.callback.TalkWayStausCallBack;
import com.briririo.cameramodule.callback.TimeLineCallBack;
import com.briririo.cameramodule.camera.IOContolRef;
import com.briririo.cameramodule.camera.IOTControlAPI;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.camera.AudioTalkManager;
import com.briririo.cameramodule.camera.EventReceiveTask;
import com.briririo.cameramodule.crypto.AesCipher;
import com.briririo.cameramodule.crypto.SignUtil;
import com.briririo.cameramodule.model.DeviceModel;
import com.briririo.cameramodule.model.HumitureModel;
import com.briririo.cameramodule.model.TempModel;
import com.briririo.cameramodule.util.FileUtil;
import com.briririo.cameramodule.util.HandlerUtil;
import com.briririo.cameramodule.util.HttpConnectionUtil;
import com.briririo.util.log.ViseLog;
import com.briririo.util.log.inner.LogcatTree;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton facade. It holds the device registry plus one shared talk controller, event-list
 * task and broadcast context for all cameras.
 */
@SuppressWarnings("ALL")
public class GDCameraManager {

    /**
     * Maps the ID the app uses (a third-party device ID or a pid) to the device UID stored in the
     * camera's DeviceModel. getCamera always goes through this map, so a camera in the list with
     * no map entry pointing at it cannot be reached.
     */
    private Map<String, String> mUidMaps = new HashMap<>();
    /**
     * Holds at most one IPCamera per UID, because both registration paths skip the add when the
     * UID is already present. Several app IDs may still map to the same camera. The synchronized
     * wrapper covers single add, remove and clear calls.
     */
    private List<IPCamera> mCameraList = Collections.synchronizedList(new ArrayList<IPCamera>());
    /**
     * One controller is shared by all devices. openAudio replaces it on every call, and closeAudio
     * stops whichever one was opened last.
     */
    private AudioTalkManager mAvioControl;
    /**
     * Created lazily on the first event query and reused after that, so only one event-list query
     * can run at a time across all cameras.
     */
    private EventReceiveTask mEventReceiveTask;
    /**
     * Set by each register*Message call and read by all three push handlers, so broadcasts go
     * through the most recently registered Context. The weak reference keeps the singleton from
     * holding that Context alive.
     */
    private WeakReference<Context> mWrContext;

    /**
     * Can come from setAppIdSecret or from manifest metadata. In the Context overload of
     * initialize, non-empty metadata overrides the values set here.
     */
    private String mAppId;
    /**
     * Used both as the signing secret and, with hyphens removed, as the source of the 16-character
     * IV in parseDeviceInfo.
     */
    private String mAppScrect;

    /**
     * The holder class is initialized only on the first getInstance call, and JVM
     * class-initialization rules make that creation thread safe without locking.
     */
    private static class SingletonHolder {
        private static final GDCameraManager instance = new GDCameraManager();
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private GDCameraManager() {
    }

    public static GDCameraManager getInstance() {
        // Returns the same instance on every call.
        return GDCameraManager.SingletonHolder.instance;
    }

    /*********************************************************
     * 初始化
     *******************************************************/

    /**
     * set App ID and App Screct
     *
     * @param appId
     * @param appScrect
     */
    public void setAppIdSecret(String appId, String appScrect) {
        // No validation is done here. The Context overload of initialize is the only place that
        // rejects empty values, and it does so after merging them with manifest metadata.
        mAppId = appId;
        mAppScrect = appScrect;
    }

    /**
     * set Debug test environment
     *
     * @param isTestMode
     */
    public void setDebug(boolean isTestMode) {
        // Affects which base URL ServerUrlConfig returns for all requests built after this call.
        ServerUrlConfig.setTestMode(isTestMode);
    }

    /**
     * 设置状态日志调试
     *
     * @param isEnable
     */
    public void setLogEnable(boolean isEnable) {
        // Applies a global log configuration: it allows or suppresses all output and turns off
        // borders.
        ViseLog.getLogConfig().configAllowLog(isEnable)
                .configShowBorders(false);
        // A LogcatTree is planted on every call, whatever the enable flag is.
        ViseLog.plant(new LogcatTree());
    }

    /**
     * 自定义设置服务器的URL 如果需要自定义URL
     *
     * @param apiBaseUrl
     */
    public void setBaseUrl(String apiBaseUrl) {
        // Takes effect for URLs built after this call. The initialize overloads read the base URL
        // each time they run.
        ServerUrlConfig.setCustomBaseUrl(apiBaseUrl);
    }


    /**
     * 通过deviceId 初始化CamMgrSession
     *
     * @param context
     * @param deviceId
     */
    public void initialize(Context context, String deviceId, CommonCallback callback) {

        // Checks run in this order: empty ID first, then duplicate registration, then credentials.
        // Each rejection returns its own negative code.
        if (TextUtils.isEmpty(deviceId)) {
            ViseLog.i("Device ID cannot be empty.");
            callback.onFailed(-80004);
            return;
        }

        // A second initialize for an ID that is already mapped to a live camera fails with -80001
        // instead of replacing the session.
        if (getCamera(deviceId) != null) {
            ViseLog.i("do not reinitialize the device : " + deviceId);
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }

        ApplicationInfo appInfo = null;
        // This value is only logged. The appPackage request parameter is read again further down.
        String packageName = FileUtil.getPackageName(context);
        try {
            ViseLog.i("app packageid : " + packageName);
            // Manifest meta-data is read so that an app can supply credentials without calling
            // setAppIdSecret.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appid = appInfo.metaData != null ? appInfo.metaData.getString("com.briririo.appid") : null;
            String appScrect = appInfo.metaData != null ? appInfo.metaData.getString("com.briririo.appsecret") : null;

            if (!TextUtils.isEmpty(appid)) {
                mAppId = appid;
            }
            if (!TextUtils.isEmpty(appScrect)) {
                mAppScrect = appScrect;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, the method returns without invoking the
            // callback.
            ViseLog.i(e.toString());
            return;
        }

        // The check runs after the metadata merge, so credentials from either source satisfy it.
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppScrect)) {
            ViseLog.e("mAppId or mAppScrect is empty.");
            callback.onFailed(-80007);
            return;
        }

        String url;
        // "".startsWith(x) is true only when x is empty. Both branches here build the same
        // partner-info path.
        if ("".startsWith(mAppScrect)) {
            url = ServerUrlConfig.getApiBaseUrl() + "/api/partnerApp/info";
        } else {
            url = ServerUrlConfig.getApiBaseUrl() + "/api/partnerApp/info";
        }

        Map<String, String> map = new HashMap();
        // Seconds since the epoch, truncated to int. The same value is sent to the server and
        // later appended to the decryption key, so the two must stay identical.
        int timestamp = (int) (System.currentTimeMillis() / 1000);

        map.put("thirdDeviceId", deviceId);
        map.put("timestamp", timestamp + "");
        map.put("appPackage", FileUtil.getPackageName(context));
        map.put("appId", mAppId);

        // The signature is computed before "sign" is put into the map, so the sign parameter is
        // never part of its own input.
        String sign = SignUtil.signParams(map, "utf-8", mAppScrect);
        map.put("sign", sign);
        ViseLog.i("Sign:" + sign);
        // The response body comes back as the return value, so this call waits for the network
        // round trip. A null or empty body is treated as a network failure.
        String response = HttpConnectionUtil.getHttp().postRequset(url, null, map);
        if (TextUtils.isEmpty(response)) {
            ViseLog.i("Network Api error, can not get device info");
            if (callback != null) {
                callback.onFailed(-80002);
            }
            return;
        }

        //解析设备信息
        if (parseDeviceInfo(deviceId, response, timestamp, callback)) {
            if (callback != null) {
                callback.onSuccess(0);
            }
        }
    }

    /**
     * 自定义服务器添加设备-通过deviceId 初始化CamMgrSession
     *
     * @param deviceId
     */
    public void initialize(String deviceId, CommonCallback callback) {

        // This overload takes no Context. It sends neither appId nor appPackage and relies on
        // mAppScrect being set earlier by setAppIdSecret or by a previous Context initialize.
        if (TextUtils.isEmpty(deviceId)) {
            ViseLog.i("Device ID cannot be empty.");
            callback.onFailed(-80004);
            return;
        }

        if (getCamera(deviceId) != null) {
            ViseLog.i("do not reinitialize the device : " + deviceId);
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }


        String url;
        // An empty secret selects the frontend base URL with false and a non-empty one selects it
        // with true, because "".startsWith(x) holds only for an empty x.
        if ("".startsWith(mAppScrect)) {
            url = ServerUrlConfig.getFrontendBaseUrl(false) + "/api/partnerApp/info";
        } else {
            url = ServerUrlConfig.getFrontendBaseUrl(true) + "/api/partnerApp/info";
        }


        Map<String, String> map = new HashMap();
        // The same timestamp value is later used by parseDeviceInfo as part of the decryption key.
        int timestamp = (int) (System.currentTimeMillis() / 1000);

        map.put("thirdDeviceId", deviceId);
        map.put("timestamp", timestamp + "");

        // Only thirdDeviceId and timestamp are signed here, unlike the Context overload, which
        // also signs appPackage and appId.
        String sign = SignUtil.signParams(map, "utf-8", mAppScrect);
        map.put("sign", sign);
        ViseLog.i("Sign:" + sign);
        String response = HttpConnectionUtil.getHttp().postRequset(url, null, map);
        if (TextUtils.isEmpty(response)) {
            ViseLog.i("Network Api error, can not get device info");
            if (callback != null) {
                callback.onFailed(-80002);
            }
            return;
        }

        //解析设备信息
        if (parseDeviceInfo(deviceId, response, timestamp, callback)) {
            if (callback != null) {
                callback.onSuccess(0);
            }
        }
    }

    /**
     * 初始化CamMgrSession
     *
     * @param token
     * @param pid
     */
    public void initialize(String token, String pid, CommonCallback callback) {
        // The token path reports -8008 for a missing token and -8009 for a missing pid.
        if (TextUtils.isEmpty(token)) {
            ViseLog.i("access_token cannot be empty.");
            callback.onFailed(-8008);
            return;
        }

        if (TextUtils.isEmpty(pid)) {
            ViseLog.i("pid cannot be empty.");
            callback.onFailed(-8009);
            return;
        }

        // The pid is looked up as an app-side ID. It finds a camera only if an earlier
        // checkDeviceAuthorInfo mapped this pid.
        if (getCamera(pid) != null) {
            ViseLog.i("do not reinitialize the device : " + mUidMaps.get(pid));
            if (callback != null) {
                callback.onFailed(-80001);
            }
            return;
        }
        // The authorization request reports both success and failure to the callback itself.
        checkDeviceAuthorInfo(token, pid, callback);
    }


    /**
     * True only while the ID has a map entry whose UID matches a camera still in the list.
     */
    public boolean isInitialize(String dId) {
        return getCamera(dId) != null;
    }


    /**
     * Order matters: the camera is disconnected and released before it leaves the list, and only
     * then is the ID unmapped. Other IDs mapped to the same UID keep their entries, but getCamera
     * returns null for them once the camera is gone.
     */
    public void deInitalize(String deviceId) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.disconnect();
            CameraSessionManager.getInstance().releaseCamera(camera);
            mCameraList.remove(camera);
            mUidMaps.remove(deviceId);
        }
    }

    /**
     * Fetches the device UID and encrypted password with a GET, sending the token as a Bearer
     * Authorization header. The debugEnabled flag set by setUSA chooses the frontend base URL.
     */
    private boolean checkDeviceAuthorInfo(String token, String pid, CommonCallback callback) {
        //鉴权
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + token);
        String url = ServerUrlConfig.getFrontendBaseUrl(ServerUrlConfig.debugEnabled) + "/api/authUser/deviceInfo/" + pid;

        String response = HttpConnectionUtil.getHttp().getRequset(url, map);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Expects a JSON body with an integer code and, on success, a data object that
                // contains deviceId and devicePassword strings.
                int code = (int) jsonObject.get("code");
                if (code == 0 && jsonObject.has("data")) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    String deviceId = (String) data.get("deviceId");
                    String devicePassword = (String) data.get("devicePassword");
                    // The password arrives encrypted and is decrypted here before it is stored in
                    // the DeviceModel that IPCamera is built from.
                    devicePassword = AesCipher.decryptHexIv(devicePassword, "", "", true);   //解密
                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setDeviceId(deviceId);
                    deviceModel.setDevicePassword(devicePassword);
                    // Scans for an existing camera with the same UID, so two pids for one device
                    // share a single IPCamera.
                    boolean b = false;
                    for (IPCamera camera : mCameraList) {
                        if (camera.getmDeviceModel().getDeviceId().equals(deviceModel.getDeviceId())) {
                            b = true;
                            break;
                        }
                    }
                    // The pid is mapped whether or not a camera was just created. This is what
                    // makes getCamera(pid) resolve from now on.
                    mUidMaps.put(pid, deviceId);
                    if (!b) {
                        mCameraList.add(new IPCamera(deviceModel));
                    }
                    if (callback != null) {
                        callback.onSuccess(0);
                    }
                    return true;
                }
            } catch (JSONException e) {
                ViseLog.e(e.getMessage());
            }
        }
        // Reached on an empty response, a non-zero code, a missing data field or a JSON error. All
        // of these report -80005.
        callback.onFailed(-80005);
        ViseLog.e("device author fail");
        return true;
    }

    /**
     * Expects a body of the form {code, msg, data}, where data is ciphertext. On success it
     * registers the camera, returns true and leaves the success callback to the caller. Every
     * failure is reported to the callback and returns false.
     */
    private boolean parseDeviceInfo(String deviceId, String response, int timestamp, CommonCallback callback) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("data")) {

                String data = jsonObject.getString("data");
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                // A non-zero server code is logged with its msg text and mapped to -80005.
                if (code != 0) {
                    ViseLog.e(msg);
                    if (callback != null) {
                        callback.onFailed(-80005);
                    }
                } else {

                    // The key is the last six characters of the app-side ID followed by the
                    // decimal timestamp. For example, ID "ab12" pads to "ab1200" and, with a
                    // ten-digit timestamp, gives a 16-character key.
                    String key = getHalfKey(deviceId);
                    String aesAdress = mAppScrect.replace("-", "");
                    // The secret must have at least 16 characters after hyphens are removed.
                    // Otherwise substring throws, and that exception is not a JSONException, so it
                    // is not caught below.
                    aesAdress = aesAdress.substring(0, 16);
                    String decrypt = AesCipher.decrypt(data, key + timestamp, aesAdress, true); //解密
                    if (TextUtils.isEmpty(decrypt)) {
                        ViseLog.e("Decryption failure");
                        if (callback != null) {
                            callback.onFailed(-80005);
                        }
                    } else {
                        // The plaintext is expected to be "uid|password". The pipe is escaped
                        // because split takes a regex, and any fields after the second are
                        // ignored.
                        String[] split = decrypt.split("\\|");
                        if (split.length >= 2) {
                            DeviceModel deviceModel = new DeviceModel();
                            deviceModel.setDeviceId(split[0]);
                            deviceModel.setDevicePassword(split[1]);
                            boolean b = false;
                            for (IPCamera camera : mCameraList) {
                                if (camera.getmDeviceModel().getDeviceId().equals(deviceModel.getDeviceId())) {
                                    b = true;
                                    break;
                                }
                            }
                            // The app-side ID is mapped to the decrypted UID even when a camera
                            // for that UID already exists, so several IDs can reach one camera.
                            mUidMaps.put(deviceId, split[0]);
                            if (!b) {
                                mCameraList.add(new IPCamera(deviceModel));
                            }
                            return true;
                        } else {
                            ViseLog.e("Decryption failure");
                            if (callback != null) {
                                callback.onFailed(-80005);
                            }
                        }
                    }
                }
            } else {
                // A body without a data field is reported as -80006, the same code used for
                // malformed JSON.
                if (callback != null) {
                    callback.onFailed(-80006);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(-80006);
            }
        }
        // Reached on every failure branch. Each of them has already reported to the callback.
        return false;
    }

    /*********************************************************
     * 链接控制
     *******************************************************/

    /**
     * connect device
     *
     * @param deviceId
     */
    public void connect(String deviceId, IPCameraCallback callback) {
        // If the device is unknown, only a log line is written and the connection callback is
        // never invoked.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.connect(callback);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * diconnect device
     *
     * @param deviceId
     */
    public void disconnect(String deviceId) {

        // Only the connection is closed. The camera stays registered, so connect can be called
        // again without re-initializing.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.disconnect();
            ViseLog.i("Device [" + deviceId + "] has been disconnect");
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /*********************************************************
     * 获取命令实例
     *******************************************************/

    public CmdManager getCmdManager(String deviceId) {

        // Each call builds a new CmdManager around the camera's current channel and command
        // sender. It returns null when the ID is not registered.
        CmdManager manager = null;
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            manager = new CmdManager(camera.channel(), camera.getCommands());
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
        return manager;
    }


    /*********************************************************
     * 直播画面
     *******************************************************/

    /**
     * init TextureView
     *
     * @param mContext
     * @param deviceId
     * @param mFrameLayout
     * @param queue
     * @param preBuffering
     */
    public void initVideoPlay2(Context mContext, String deviceId, FrameLayout mFrameLayout, int queue, int preBuffering) {
        // Same as initVideoPlay but without a timeline callback.
        initVideoPlay(mContext, deviceId, mFrameLayout, null, queue, preBuffering);
    }

    public void initVideoPlay(Context mContext, String deviceId, FrameLayout mFrameLayout, TimeLineCallBack callback, int queue, int prebuffer) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // Must run before the live-view, playback or snapshot calls: snapshot and
            // onVideoResumse check the texture view that this initialization provides.
            camera.getVideoPlay().init(mContext, false, mFrameLayout, callback, queue, prebuffer);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * deInit TextureView
     *
     * @param deviceId
     */
    public void deInitVideoPlay(String deviceId) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // setActivityStatus is called on the player before destroy.
            camera.getVideoPlay().setActivityStatus();
            camera.getVideoPlay().destroy(camera);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * start Live show video paly back
     *
     * @param deviceId
     */
    public void startLiveViewShow(String deviceId, IPlayStatusCallBack callBack) {

        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // An unknown ID is answered with playResponse(false) at once. Otherwise the player
            // reports the result.
            camera.getVideoPlay().startLiveViewShow(camera, callBack);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
            if (callBack != null) {
                callBack.playResponse(false);
            }
        }
    }

    /**
     * stop Live show video paly back
     *
     * @param deviceId
     */
    public void stopLiveViewShow(String deviceId, IPlayStatusCallBack callBack) {

        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // An unknown device gets an immediate false, the same as in startLiveViewShow.
            camera.getVideoPlay().stoptLiveViewShow(camera, callBack);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
            if (callBack != null) {
                callBack.playResponse(false);
            }
        }
    }


    /**
     * start Live view viedo sanpshot
     *
     * @param deviceId
     */
    public boolean snapshot(String deviceId, String savePath) {

        // Returns false when the device is unknown or when no texture view exists yet. Otherwise
        // it returns whatever FileUtil reports for writing the captured bitmap to savePath.
        boolean result = false;
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {

            if (camera.getVideoPlay().getTextureView() != null) {
                Bitmap bitmap = camera.getVideoPlay().snapShotBitmap();
                result = FileUtil.saveBitMap(savePath, bitmap);
            }
        } else {
            ViseLog.i("Device not found : " + deviceId);
        }
        return result;
    }

    /**
     * call when surfaceview is onconfigurationchanged
     *
     * @param deviceId
     * @param orientation
     */
    public void onConfigurationChanged(String deviceId, int orientation) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // Passes the orientation on to the video player of the matching camera.
            camera.getVideoPlay().onConfigurationChanged(orientation);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * call when activity is onPause
     *
     * @param deviceId
     */
    public void onVideoPause(String deviceId) {
        // Only looks the camera up and logs when it is missing. No call reaches the video player.
        IPCamera camera = getCamera(deviceId);
        if (camera == null) {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }


    /**
     * call when activity is onResumes
     *
     * @param deviceId
     */
    public void onVideoResumse(String deviceId) {
        // Logs whether the device or its texture view is missing. Beyond the lookup, nothing is
        // called on the player.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            if (camera.getVideoPlay().getTextureView() == null) {
                ViseLog.i("Video not initialize.");
            }
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /*********************************************************
     * 音频控制
     *******************************************************/
    public void startPlayBackShow(Context context, String deviceId, long time, IValueCallback callback) {

        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // Audio is started only after video playback reports success. A failed start leaves
            // audio untouched and only forwards the failure.
            camera.getVideoPlay().startPlayBackShow(camera, time, new IValueCallback() {
                @Override
                public void response(boolean success, Object result) {
                    if (success) {
                        // The audio player is initialized with the caller's Context each time
                        // playback succeeds, then started on the same channel as the video.
                        camera.getAudioPlay().init(context);
                        camera.getAudioPlay().startPlayBackAudio(camera.channel());
                        if (callback != null) {
                            callback.response(success, result);
                        }
                    } else if (callback != null) {
                        callback.response(success, result);
                    }
                }
            });
        } else {
            ViseLog.i("Device not found ：" + deviceId);
            if (callback != null) {
                callback.response(false, null);
            }
        }
    }

    /**
     * The result of the video stop is only logged. The audio stop is issued right away without
     * waiting for it.
     */
    public void stopPlayBackShow(String deviceId) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.getVideoPlay().stopPlayBackShow(camera, new IPlayStatusCallBack() {
                @Override
                public void playResponse(boolean success) {
                    ViseLog.i("Play back show stopped ：" + success);
                }
            });
            camera.getAudioPlay().stopPlaybackAudio(camera.channel());

        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }


    /**
     * The video pause step only looks the camera up. The audio pause below is what actually takes
     * effect.
     */
    public void playBackPause(String deviceId) {
        onVideoPause(deviceId);
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.getAudioPlay().pauseAudio();
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /**
     * As with pause, only the audio resume call changes playback state.
     */
    public void playBackResume(String deviceId) {
        onVideoResumse(deviceId);
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.getAudioPlay().resumseAudio();
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /*********************************************************
     * 控制指令
     *******************************************************/

    /**
     * start loudspeaker
     *
     * @param deviceId
     */
    public void sirene(String deviceId, IPlayStatusCallBack callback) {

        // Sends a fixed 12-byte payload with the first two bytes set and the rest zero. Any reply
        // counts as success, whatever bytes it contains.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            byte[] buffer = new byte[12];
            buffer[0] = 7;
            buffer[1] = 1;
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.BRIRIRIO_APP_PLAY_VOICE_OPERATION,
                    IOTControlAPI.BRIRIRIO_APP_PLAY_VOICE_OPERATION, buffer,
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg,
                                               int avIOCtrlMsgType, byte[] data) {
                            if (callback != null) {
                                callback.playResponse(true);
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                            if (callback != null) {
                                callback.playResponse(false);
                            }
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + deviceId);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * 云台转动(左)
     *
     * @param deviceId
     * @param language
     * @param callback
     */
    public void turnLeft(String deviceId, byte language, IPlayStatusCallBack callback) {
        // The language argument is passed to turn as its speed byte, with mode 1.
        turn(deviceId, (byte) 1, language, callback);
    }

    /**
     * 云台转动(右)
     *
     * @param deviceId
     * @param language
     * @param callback
     */
    public void turnRight(String deviceId, byte language, IPlayStatusCallBack callback) {
        // Same as turnLeft but with mode 2.
        turn(deviceId, (byte) 2, language, callback);
    }

    /**
     * 切换分辨率
     *
     * @param deviceId
     * @param mode
     * @param callback
     */
    public void switchResolution(String deviceId, byte mode, IPlayStatusCallBack callback) {

        // The request body is built from the camera's channel and the requested mode byte. Any
        // reply is reported as success without looking at its data.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.BRIRIRIO_APP_SET_STREAMQUALITY,
                    IOTControlAPI.BRIRIRIO_APP_SET_STREAMQUALITY, IOContolRef.SMsgAVIoctrlSetStreamCtrlReq.parseContent(camera.channel(), mode),
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {
                            callback.playResponse(true);
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                            callback.playResponse(false);
                        }
                    });
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
    }

    /*********************************************************
     * 持续转动
     *******************************************************/

    public void startRotating(String deviceId, IPlayStatusCallBack callback) {
        // Continuous rotation uses mode 3 with speed 0, and stopping uses mode 4.
        turn(deviceId, (byte) 3, (byte) 0, callback);
    }

    public void stopRotating(String deviceId, IPlayStatusCallBack callback) {
        turn(deviceId, (byte) 4, (byte) 0, callback);
    }

    /*********************************************************
     * 对讲
     *******************************************************/

    /**
     * start single way talk
     */
    public void openSingleWayAudio(Context context, String deviceId, IPlayStatusCallBack callBack) {
        // Mode 2 without local audio playback. Both this and the two-way variant are stopped by
        // stopTwoWayAudio.
        openAudio(context, deviceId, (byte) 2, false, callBack);
    }

    /**
     * stop talk
     */
    public void stopTwoWayAudio(String deviceId, IPlayStatusCallBack callBack) {
        // Stops the shared talk controller with the local-playback flag false, matching the two
        // talk modes.
        closeAudio(deviceId, false, callBack);
    }

    /**
     * start two way talk
     */
    public void openTwoWayAudio(Context context, String deviceId, IPlayStatusCallBack callBack) {

        // Mode 1 is the two-way variant. It replaces any controller opened before, for any device.
        openAudio(context, deviceId, (byte) 1, false, callBack);
    }

    /**
     * stop audio play
     */
    public void stopAudioPlay(String deviceId, IPlayStatusCallBack callBack) {

        // Uses the local-playback flag true, matching startAudioPlay.
        closeAudio(deviceId, true, callBack);
    }

    /**
     * 播放录音
     */
    public void startAudioPlay(Context context, String deviceId, IPlayStatusCallBack callBack) {

        // Mode 3 with local audio playback enabled.
        openAudio(context, deviceId, (byte) 3, true, callBack);
    }


    /*********************************************************
     * 云录
     *******************************************************/

    /**
     * 查询事件列表
     *
     * @param deviceId
     * @param startTime
     * @param endTime
     * @param timeZone
     * @param callback
     */
    public void queryEventList(String deviceId, long startTime, long endTime, TimeZone timeZone, IEventListCallBack callback) {

        // The task is shared and runs one query at a time. A request made while one is running
        // returns without ever invoking its callback.
        if (mEventReceiveTask == null) {
            mEventReceiveTask = new EventReceiveTask();
        }

        if (mEventReceiveTask.isRunning()) {
            ViseLog.i("Event list is requesting.");
            return;
        }

        // The task is started with times converted from milliseconds to seconds, for example
        // 1,500,000 ms becomes 1500 s, while the request body below is built from the original
        // millisecond values.
        mEventReceiveTask.start(startTime / 1000, endTime / 1000, timeZone, callback);
        IPCamera camera = getCamera(deviceId);

        if (camera != null) {
            byte[] content = IOContolRef.SMsgAVIoctrlListEventReq.parseConent(startTime, endTime, timeZone);
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ
                    , IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ, content,
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {

                            if (callback != null) {
                                // Replies shorter than the 8-byte header, or with byte 3 equal to
                                // zero, end the query with an empty result and stop the task.
                                if (data == null || data.length < 8 || data[3] == 0) {
                                    callback.eventListResp(null, false, false);
                                    mEventReceiveTask.stop();
                                } else {
                                    // 8-byte header followed by 12 bytes per event
                                    int eventCount = data[2];
                                    int packetLength = 8 + eventCount * 12;
                                    if (eventCount < 0 || packetLength > data.length) {
                                        ViseLog.e("Invalid event list packet");
                                        callback.eventListResp(null, false, false);
                                        mEventReceiveTask.stop();
                                    } else {
                                        // Bytes past the declared packet length are dropped before
                                        // the packet goes to the task.
                                        byte[] finalData = new byte[packetLength];
                                        System.arraycopy(data, 0, finalData, 0, finalData.length);
                                        mEventReceiveTask.receivePacket(finalData);
                                    }
                                }
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                            ViseLog.i("Command senc failed");
                            // A send failure ends the query with an empty result, like an empty
                            // reply does.
                            callback.eventListResp(null, false, false);
                            mEventReceiveTask.stop();
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + deviceId);
            // The task was already started above, so it is stopped here to let the next query run.
            callback.eventListResp(null, false, false);
            mEventReceiveTask.stop();
        }
    }

    /*********************************************************
     * 接收消息
     *******************************************************/

    /**
     * 注册门铃消息接收
     *
     * @param context
     * @param deviceId
     */
    public boolean registerDoorBellMessage(Context context, String deviceId) {

        // Returns true once the request is sent. Matching pushes are turned into a broadcast with
        // the doorbell action and no extras.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            // Replaces the Context used by all three push handlers, not only the doorbell one.
            mWrContext = new WeakReference<>(context);
            // The command type is cleared before the registration is sent again.
            camera.getCommands().clear(45133);
            byte[] buff = new byte[12];
            camera.getCommands().sendCommand(camera.channel()
                    , 45133,
                    45133, buff,
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {


                            // If the Context has been collected or was never set, the push is only
                            // logged.
                            if (mWrContext != null && mWrContext.get() != null) {

                                Context context = mWrContext.get();
                                Intent intent = new Intent();
                                intent.setAction(ACTION_FILTER_DOORBELL_MESSAGE);
                                context.sendBroadcast(intent);
                            } else {
                                ViseLog.e("Context is null to send doorbell message");
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                        }
                    });
            return true;
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
        return false;
    }


    /**
     * 接收温度消息
     *
     * @param context
     * @param deviceId
     */
    public boolean registerTempMessage(Context context, String deviceId) {

        // Returns true once registered. Each temperature push is parsed into a TempModel and
        // broadcast under the temperature action.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            mWrContext = new WeakReference<>(context);
            camera.getCommands().clear(IOTControlAPI.APP_TEMPERATURE_PUSH);
            byte[] buff = new byte[12];
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.APP_TEMPERATURE_PUSH,
                    IOTControlAPI.APP_TEMPERATURE_PUSH, buff,
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {


                            if (mWrContext != null && mWrContext.get() != null) {

                                // Frame layout: bytes 0-15 hold the device id string, 16-21 the
                                // device type, and 22-23 a big-endian unsigned temperature in
                                // hundredths. Frames shorter than 24 bytes make arraycopy throw.
                                byte[] buff = new byte[16];
                                System.arraycopy(data, 0, buff, 0, buff.length);

                                String deviceid = "";
                                try {
                                    // If decoding fails, the id stays an empty string and the
                                    // broadcast still goes out.
                                    deviceid = IOContolRef.getStringValue(buff);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                //设备类型
                                byte[] deviceTypebyte = new byte[6];
                                System.arraycopy(data, 16, deviceTypebyte, 0, deviceTypebyte.length);
                                String deviceType = "";
                                try {
                                    deviceType = IOContolRef.getStringValue(deviceTypebyte);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                //温度
                                byte[] temperaturebyte = new byte[2];
                                System.arraycopy(data, 22, temperaturebyte, 0, temperaturebyte.length);
                                // For example, bytes 0x0A 0x07 give 2567, which divided by 100 and
                                // formatted with "##.##" becomes 25.67.
                                int temperature = unsignBufferToInt(temperaturebyte);
                                float Temperature = getFloatValues((float) temperature / 100, "##.##");
                                TempModel tempModel = new TempModel();
                                tempModel.setDeviceid(deviceid);
                                tempModel.setDeviceType(deviceType);
                                tempModel.setTemperature(Temperature);

                                Context context = mWrContext.get();
                                Intent intent = new Intent();
                                // TempModel is put in as an extra under VALUE_TEMP_MASSAGE.
                                intent.putExtra(VALUE_TEMP_MASSAGE, tempModel);
                                intent.setAction(ACTION_FILTER_TEMP_MESSAGE);
                                context.sendBroadcast(intent);

                            } else {
                                ViseLog.e("Context is null to send temp message");
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                        }
                    });
            return true;
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
        return false;
    }


    /**
     * 接收温湿度消息
     *
     * @param context
     * @param deviceId
     */
    public boolean registerHumitureMessage(Context context, String deviceId) {

        // Returns true once registered. Each humiture push becomes a HumitureModel broadcast under
        // the humiture action.
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            mWrContext = new WeakReference<>(context);
            camera.getCommands().clear(IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH);
            byte[] buff = new byte[12];
            camera.getCommands().sendCommand(camera.channel()
                    , IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH,
                    IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH, buff,
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {

                            if (mWrContext != null && mWrContext.get() != null) {
                                // Frame layout: id at 0-15, type at 16-21, temperature at 22-23
                                // and humidity at 24-25, both big-endian tenths, then one voc byte
                                // at 26. Frames shorter than 27 bytes make the copies or the index
                                // throw.
                                byte[] buff = new byte[16];
                                System.arraycopy(data, 0, buff, 0, buff.length);

                                //设备ID
                                String deviceid = "";
                                try {
                                    deviceid = IOContolRef.getStringValue(buff);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                //设备类型
                                byte[] deviceTypebyte = new byte[6];
                                System.arraycopy(data, 16, deviceTypebyte, 0, deviceTypebyte.length);
                                String deviceType = "";
                                try {
                                    deviceType = IOContolRef.getStringValue(deviceTypebyte);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                //温度
                                byte[] temperaturebyte = new byte[2];
                                System.arraycopy(data, 22, temperaturebyte, 0, temperaturebyte.length);
                                int temperature = unsignBufferToInt(temperaturebyte);
                                // Scaled by 10, not 100 as in temperature pushes. For example,
                                // 0x00 0xFB gives 251, which becomes 25.1.
                                float Temperature = getFloatValues((float) temperature / 10, "###.#");

                                //湿度
                                byte[] humiditybyte = new byte[2];
                                System.arraycopy(data, 24, humiditybyte, 0, humiditybyte.length);
                                int humidity = unsignBufferToInt(humiditybyte);
                                // For example, 0x02 0x3A gives 570, which becomes 57.0.
                                float Humidity = getFloatValues((float) humidity / 10, "###.#");

                                //voc
                                byte voc = data[26];


                                HumitureModel humitureModel = new HumitureModel();
                                humitureModel.setDeviceid(deviceid);
                                humitureModel.setDeviceType(deviceType);
                                humitureModel.setTemperature(Temperature);
                                humitureModel.setHumidity(Humidity);
                                humitureModel.setVoc(voc);

                                Context context = mWrContext.get();
                                Intent intent = new Intent();
                                // HumitureModel is put in as an extra under
                                // VALUE_HUMITURE_MASSAGE.
                                intent.putExtra(VALUE_HUMITURE_MASSAGE, humitureModel);
                                intent.setAction(ACTION_FILTER_HUMITURE_MESSAGE);
                                context.sendBroadcast(intent);
                            } else {
                                ViseLog.e("Context is null to send temp message");
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                        }
                    });
            return true;
        } else {
            ViseLog.i("Device not found ：" + deviceId);
        }
        return false;
    }

    /*********************************************************
     * 释放资源
     *******************************************************/

    /**
     * clear device instance
     */
    public void clearCache() {
        // Only empties the camera list. ID mappings stay, and the cameras are neither disconnected
        // nor released, yet getCamera and isInitialize treat every ID as unknown from now on.
        mCameraList.clear();
    }

    /**
     * Each camera is disconnected and released before both collections are emptied, leaving the
     * manager as it was before any initialize.
     */
    public void destroy() {
        for (IPCamera camera : mCameraList) {
            camera.disconnect();
            CameraSessionManager.getInstance().releaseCamera(camera);
        }
        mUidMaps.clear();
        mCameraList.clear();
    }

    /*********************************************************
     * 工具方法
     *******************************************************/

    private IPCamera getCamera(String deviceId) {
        // An empty ID gives null. An unmapped ID gives a null UID, which equals never matches, so
        // the scan also returns null.
        if (!TextUtils.isEmpty(deviceId)) {
            String uid = mUidMaps.get(deviceId);
            for (IPCamera camera : mCameraList) {
                if (camera.getmDeviceModel().getDeviceId().equals(uid)) {
                    return camera;
                }
            }
        }
        return null;
    }

    /**
     * Sends a PTZ request built from the mode and speed bytes. Any reply counts as success. An
     * unknown ID or a send error reports false.
     */
    private void turn(String deviceId, byte mode, byte speed, final IPlayStatusCallBack callback) {
        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            camera.getCommands().sendCommand(camera.channel(),
                    IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL,
                    IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL,
                    IOContolRef.APP_PTZ_REQ.parseConent(mode, speed),
                    new IOTControlCallback() {
                        @Override
                        public int iotResponse(int videoChannel, String rcvAVIOCtrlMsg, int avIOCtrlMsgType, byte[] data) {
                            if (callback != null) {
                                callback.playResponse(true);
                            }
                            return -1;
                        }

                        @Override
                        public void iotError(String msg) {
                            if (callback != null) {
                                callback.playResponse(false);
                            }
                        }
                    });
        } else {
            ViseLog.i("Device not found : " + deviceId);
            if (callback != null) {
                callback.playResponse(false);
            }
        }
    }

    /**
     * Each call builds a new controller for this camera and stores it in the shared field. The
     * open result is posted to the UI thread, and the stop notification is ignored here.
     */
    private void openAudio(Context context, String deviceId, byte mode, boolean isPlayLocalAudio, IPlayStatusCallBack callBack) {

        IPCamera camera = getCamera(deviceId);
        if (camera != null) {
            mAvioControl = new AudioTalkManager(context, camera);
            mAvioControl.startTalk(new TalkWayStausCallBack() {
                @Override
                public void onOpenStatus(boolean status) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.playResponse(status);
                            }
                        }
                    });
                }

                @Override
                public void onStopStatus(boolean status) {

                }
            }, mode, isPlayLocalAudio);
        } else {
            ViseLog.i("Device not found ：" + deviceId);
            if (callBack != null) {
                callBack.playResponse(false);
            }
        }
    }

    /**
     * The device lookup only confirms the ID is registered. The stop goes to whichever controller
     * was opened last, and false is reported when no controller has been opened yet.
     */
    private void closeAudio(String uuid, boolean isPlayLocalAudio, IPlayStatusCallBack callBack) {

        IPCamera camera = getCamera(uuid);
        if (camera != null) {
            if (mAvioControl != null) {
                mAvioControl.stopTalk(new TalkWayStausCallBack() {
                    @Override
                    public void onOpenStatus(boolean status) {
                    }

                    @Override
                    public void onStopStatus(final boolean status) {
                        // The stop result is delivered on the UI thread, like the open result.
                        HandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.playResponse(status);
                                }
                            }
                        });

                    }
                }, isPlayLocalAudio);
            } else {
                ViseLog.i("Audio not initialize.");
                if (callBack != null) {
                    callBack.playResponse(false);
                }
            }
        } else {
            ViseLog.i("Device not found ：" + uuid);
            if (callBack != null) {
                callBack.playResponse(false);
            }
        }
    }


    /**
     * 对byte数据进行取无符号操作
     *
     * @param buf
     * @return
     */
    private int unsignBufferToInt(byte[] buf) {
        // Reads two bytes as a big-endian unsigned 16-bit value, giving 0 to 65535. For example,
        // 0x01 0x2C becomes 256 + 44 = 300.
        return ((0xff & (int) buf[0]) << 8) + (0xff & (int) buf[1]);
    }

    /**
     * @param decimal    值
     * @param expression ###.#
     * @return
     */
    private float getFloatValues(float decimal, String expression) {
        // Rounds by formatting with the pattern and parsing the text back. Locale.US symbols keep
        // the decimal separator a period so that Float.parseFloat accepts it. Any failure yields
        // 0.
        float floatValue = 0;
        try {
            DecimalFormat decimalFormat = new DecimalFormat(expression, DecimalFormatSymbols.getInstance(Locale.US));
            floatValue = Float.parseFloat(decimalFormat.format(decimal));
        } catch (Exception e) {

        }
        return floatValue;
    }


    /**
     * Returns the ID after any manifest override done by initialize.
     */
    public String getmAppId() {
        return mAppId;
    }

    /**
     * Returns the secret after any manifest override done by initialize.
     */
    public String getmAppScrect() {
        return mAppScrect;
    }

    /**
     * 获取后6位，不足6位时末尾补0
     * */
    private String getHalfKey(String key) {

        // Keeps the last six characters, or pads shorter input with trailing zeros. For example,
        // "CAM1234567" gives "234567", "ab12" gives "ab1200" and "" gives "000000".
        String result = key;

        if(key.length() > 6){
            result = key.substring(key.length() - 6, key.length());
        }
        else if(key.length() != 6){
            StringBuffer sb = new StringBuffer();
            sb.append(key);
            for(int i = 0; i < 6 - key.length(); i++){
                sb.append("0");
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * 设置国家 美国 ：true
     * @param isUsa
     */
    public void setUSA(boolean isUsa){
        // Sets the flag that checkDeviceAuthorInfo passes to getFrontendBaseUrl, so it affects
        // only token-based initialization.
        ServerUrlConfig.debugEnabled = isUsa;
    }

    /********************************************广播过滤消息*********************************************************************/
    /**
     * 温湿度数据
     *
     */
    public static final String ACTION_FILTER_HUMITURE_MESSAGE = "com.briririo.action.message.humiture";

    /**
     * Extra key under which humiture broadcasts carry their HumitureModel.
     */
    public static final String VALUE_HUMITURE_MASSAGE = "com.briririo.action.message.humiture.value";

    /**
     * 温度数据
     *
     */
    public static final String ACTION_FILTER_TEMP_MESSAGE = "com.briririo.action.message.temp";

    /**
     * Extra key under which temperature broadcasts carry their TempModel. Doorbell broadcasts have
     * no matching extra key.
     */
    public static final String VALUE_TEMP_MASSAGE = "com.briririo.action.message.temp.value";

    /**
     * 门铃消息
     */
    public static final String ACTION_FILTER_DOORBELL_MESSAGE = "com.briririo.action.message.doorbell";

}

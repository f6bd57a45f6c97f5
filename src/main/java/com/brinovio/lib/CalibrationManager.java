/*
 * Runs one auto-calibration session at a time: a permission check over HTTP, then frames fed into
 * the render SDK, then the outcome reported back to the server and to the caller. startCalibration
 * reads a stored cookie and queries permission. A response code of 0 posts startRender to the work
 * thread, which starts the SDK; sendFrame then forwards frames until native code reports through
 * HandlerRegistry to the internal listener. setCallback must run first, because it is what
 * registers that listener. The requested and calibrating flags keep a second session from being
 * queued or run. User callbacks are all posted to the main thread, while SDK calls and action
 * reports run on one background HandlerThread.
 */
package com.brinovio.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CalibrationManager {
    private static CalibrationManager sInstance = null;//单例
    /**
     * Being the class object, LOCK is the same monitor a static synchronized method of this class
     * would use.
     */
    private static final Object LOCK = CalibrationManager.class;//互斥锁对象

    /**
     * Read from the caller, work and main threads. It is set only in startRender's work-thread
     * task and cleared by stopCalibration or by a native success or failure result.
     */
    private volatile boolean calibrating = false;//校准引擎运行状态
    /**
     * True from startCalibration until the permission answer is handled or the session is stopped.
     * While it is set, another start is refused.
     */
    private volatile boolean requested = false;//权限查询进行中
    /**
     * Reports from the listener are skipped once this context has been collected.
     */
    private WeakReference<Context> contextRef = null;//调用者的上下文（弱引用）
    /**
     * Written and read only inside tasks on the work thread, so durations are computed on the same
     * thread that set it.
     */
    private long startTime;//开始校准的时间
    private CalibrationCallback callback;//回调接口实例
    private CalibrationListener uploadListener;//回调接口实现类
    private Handler mainHandler;//主线程中的handler
    private Handler workHandler;//工作线程中的handler
    private HandlerThread workThread;
    /**
     * Sent as "eid" in cancel and result reports. reportSave uses its own argument instead.
     */
    private String eventId;//调用接口时传入的eid参数

    /**
     * The worker thread is started once for the singleton's lifetime and nothing here quits it, so
     * workHandler stays usable.
     */
    private CalibrationManager(){
        workThread = new HandlerThread(CalibrationManager.class.getName());
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates the single instance under LOCK, so concurrent first calls share one worker
     * thread.
     */
    public static CalibrationManager getInstance(){
        synchronized (LOCK){
            if (sInstance == null){
                sInstance = new CalibrationManager();
            }
        }
        return sInstance;
    }

    public void setCallback(CalibrationCallback cb){
        synchronized (LOCK){
            // The listener is created and registered only once. Later calls just replace the user
            // callback.
            if (uploadListener == null){
                uploadListener = new CalibrationListener();
                HandlerRegistry.getInstance().setListener(uploadListener);
            }
        }
        // A null callback is accepted, since every use checks for null.
        callback = cb;
    }

    public void startCalibration(String eid, Context context){
        synchronized (LOCK){
            // A start while a query is pending or a session is running is dropped silently, with
            // no callback.
            if (calibrating || requested)
                return;
            requested = true;
        }
        // A null context ends the attempt at once: requested is cleared and onUnauthorized is
        // posted.
        if (context == null){
            notifyUnauthorized();
        }else {
            contextRef = new WeakReference<>(context);
            this.eventId = eid;
            SharedPreferences pref = context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE);
            // A missing cookie comes back as "", which queryPermission treats as unauthorized
            // without any network call.
            String cookie = pref.getString("BrinovioCookie","");
            queryPermission(context, cookie);
        }
    }

    public void uploadCalibrationFile(final Context context, final String voduserver, final String eid, final String saveFilePath){
        // Any missing path, context or server yields onComplete(false) on the main thread, and
        // nothing is uploaded or reported.
        if (saveFilePath == null || saveFilePath.isEmpty() || context == null || voduserver == null || voduserver.isEmpty()){
            if (mainHandler != null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null){
                            callback.onComplete(false);
                        }
                    }
                });
            }
            return;
        }
        // The upload runs on its own thread and reports via UploadResultDispatcher. The save
        // report is queued on the worker independently, so it is sent whether or not the upload
        // succeeds.
        MultipartUploader.uploadAsync(context,voduserver,saveFilePath,new UploadResultDispatcher());
        reportSave(context,eid,saveFilePath);
    }

    private void startRender(){
        if (workHandler != null){
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // stopCalibration may clear requested after permission was granted but before
                    // this task runs. In that case the SDK is not started.
                    synchronized (LOCK){
                        if (!requested)
                            return;
                        requested = false;
                        calibrating = true;
                    }
                    // The start time is recorded just before the SDK starts, so reported durations
                    // count from here.
                    markStartTime();
                    BrinovioRenderSDK.getInstance().startAutoCalibrate();
                }
            });
        }
    }

    public void stopCalibration(Context context){
        if (context == null){
            // Throws for a null context before any state changes.
            throw new NullPointerException();
        }
        // Clearing requested cancels a permission-granted start that is still queued.
        requested = false;
        if (calibrating){
            // The cancel report is posted before the stop task, and the worker runs tasks in
            // order, so the report reads startTime before the session ends.
            reportCancel(context);
        }
        if (workHandler != null){
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // This is checked again on the worker because a native result may already have
                    // cleared calibrating on the main thread.
                    if (calibrating){
                        BrinovioRenderSDK.getInstance().stopAutoCalibrate();
                        calibrating = false;
                    }
                }
            });
        }
    }

    public void sendFrame(final byte[] data, final int width, final int height){
        // Only the array reference is queued, so its contents are read when the task runs. Frames
        // arriving when no session is running are dropped.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null && calibrating){
                    BrinovioRenderSDK.getInstance().putAutoCalibrateFrame(data,width,height);
                }
            }
        });
    }

    private void queryPermission(Context context, String cookie){
        // Without a cookie, no request is made and the caller is told it is unauthorized.
        if (cookie == null || cookie.isEmpty()){
            notifyUnauthorized();
        }else {
            String url = "https://license.vendor.example:7080/AccessCenter/sdk/queryPermission";
            // The "AuthAutoCalibrate" tag is what routes the reply to the permission branch of
            // ResponseHandler.
            HttpRequest request = HttpRequest.create(url,null,new ResponseHandler(),"AuthAutoCalibrate", context);
            request.addHeader("Cookie", cookie);
            request.get();
        }
    }

    private void uploadAction(Context context, String postValue){
        String waApiUrl = "https://license.vendor.example:7080/AccessCenter/sdk/action";
        // ResponseHandler has no case for the "AutoCalibrateUploadType" tag, so replies to action
        // reports are ignored.
        HttpRequest x1 = HttpRequest.create(waApiUrl,postValue,new ResponseHandler(),"AutoCalibrateUploadType", context);
        SharedPreferences pref = context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE);
        String cookie = pref.getString("BrinovioCookie","");
        x1.addHeader("Cookie",cookie);
        x1.post();
    }

    private void notifyUnauthorized(){
        // Clearing requested lets a later startCalibration proceed.
        requested = false;
        if (mainHandler != null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null){
                        callback.onUnauthorized();
                    }
                }
            });
        }
    }

    private class UploadResultDispatcher implements MultipartUploader.UploadCallback {
        @Override
        public void onResult(final boolean result) {
            if (mainHandler != null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null){
                            callback.onComplete(result);
                        }
                    }
                });
            }
        }
    }

    private class ResponseHandler implements ResponseListener {
        @Override
        public void onResponse(String method, String response, Context context) {
            // Only the permission-query reply is acted on. Other tags fall through with no effect.
            switch (method) {
                case "AuthAutoCalibrate":
                    if (response != null && !response.isEmpty()) {
                        AuthResult auth = (AuthResult) JsonUtils.fromJson(response, AuthResult.class);
                        if (auth == null) {
                            notifyUnauthorized();
                        } else {
                            // A code of 0 grants the session. Any other code, an unparsable body
                            // or an empty response all lead to onUnauthorized.
                            if (auth.getCode() == 0) {
                                startRender();
                            } else {
                                notifyUnauthorized();
                            }
                        }
                    } else {
                        notifyUnauthorized();
                    }
                    break;

            }
        }
    }

    /**
     * Registered with HandlerRegistry as the receiver of native results. Only onSuccess and
     * onFailure do anything here.
     */
    private class CalibrationListener implements CalibrationCallback{
        @Override
        public void onComplete(boolean saveSuccess) {

        }

        @Override
        public void onSuccess(final String filePath) {
            if (mainHandler != null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag on the main thread makes frames still queued on the
                        // worker get dropped.
                        calibrating = false;
                        // The result is reported only while the caller's context is still
                        // reachable.
                        if (contextRef != null && contextRef.get() != null){
                            reportResult(contextRef.get(),true);
                        }
                        if (callback != null){
                            callback.onSuccess(filePath);
                        }
                    }
                });
            }
        }

        @Override
        public void onUnauthorized() {

        }

        @Override
        public void onFailure() {
            if (mainHandler != null){
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        calibrating = false;
                        if (contextRef != null && contextRef.get() != null){
                            reportResult(contextRef.get(),false);
                        }
                        if (callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        }
    }

    private void markStartTime(){
        startTime = System.currentTimeMillis();
    }

    private void reportCancel(final Context context){
        if (workHandler != null){
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        long endTime = System.currentTimeMillis();
                        // Whole seconds, truncated: a start at 1000 ms and an end at 5500 ms gives
                        // 4500 / 1000 = 4.
                        int calibrateTime = (int)((endTime - startTime)/1000);
                        JSONArray actionList = new JSONArray();
                        JSONObject action = new JSONObject();
                        action.put("action", "calibrate");
                        action.put("eid", eventId);
                        action.put("startTime", String.valueOf(startTime));
                        action.put("endTime", String.valueOf(System.currentTimeMillis()));
                        // Produces, for example, "calibrateResult=cancel;time=4". The result
                        // report separates the fields with a comma instead.
                        String content = "calibrateResult=cancel;time=" + calibrateTime;
                        action.put("content", content);
                        actionList.put(action);
                        String postValue = actionList.toString();
                        uploadAction(context,postValue);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void reportResult(final Context context, final boolean success){
        if (workHandler != null){
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    String result;
                    if (success){
                        result = "success";
                    }else {
                        result = "failed";
                    }
                    long endTime = System.currentTimeMillis();
                    int calibrateTime = (int)((endTime - startTime)/1000);
                    try {
                        JSONArray actionList = new JSONArray();
                        JSONObject action = new JSONObject();
                        action.put("action", "calibrate");
                        action.put("eid", eventId);
                        action.put("startTime", String.valueOf(startTime));
                        action.put("endTime", String.valueOf(System.currentTimeMillis()));
                        // Produces, for example, "calibrateResult=success,time=4" or
                        // "calibrateResult=failed,time=4".
                        String content = "calibrateResult=" + result + ",time=" + calibrateTime;
                        action.put("content", content);
                        actionList.put(action);
                        String postValue = actionList.toString();
                        uploadAction(context, postValue);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void reportSave(final Context context, final String eid, final String filePath){
        if (workHandler != null){
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray actionList = new JSONArray();
                        JSONObject action = new JSONObject();
                        action.put("action", "calibrate");
                        action.put("eid", eid);
                        // A save has no duration, so both timestamps are taken at the time of
                        // reporting.
                        action.put("startTime", String.valueOf(System.currentTimeMillis()));
                        action.put("endTime", String.valueOf(System.currentTimeMillis()));
                        String content = "saveCalibrateResult=" + filePath;
                        action.put("content", content);
                        actionList.put(action);
                        String postValue = actionList.toString();
                        uploadAction(context, postValue);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

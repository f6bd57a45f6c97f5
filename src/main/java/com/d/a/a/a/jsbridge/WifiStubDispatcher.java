/*
 * Exposes Wi-Fi provisioning and simple key-value storage to a script bridge. dispatch reads the
 * handler name from the "__method__" key, uses reflection to find a public static void method of
 * this class with the (CallContext, JSONObject, JsonCallback) signature, and calls it with the
 * remaining params. Each handler answers through sendResult, which wraps a code, a message and
 * optional data into a JSON response for the callback. Two static provisioners, one built on
 * EsptouchTask and one on AirKissBuilder, hold the long-lived state and allow one run each at a
 * time. init passes the Context to SdkContext, from which getWifiSsid and sendResult later read
 * their Context and Handler.
 */
package com.d.a.a.a.jsbridge;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.device.network.config.stub.util.EsptouchRunner;
import com.device.network.config.stub.util.KeyValueStorage;
import com.device.network.config.stub.util.SdkContext;
import com.device.network.config.stub.airkiss.AirKissBuilder;
import com.device.network.config.stub.airkiss.AirKissConfig;
import com.device.network.config.stub.esptouch.EsptouchResult;
import com.device.network.config.stub.esptouch.EsptouchTask;
import com.device.network.config.stub.esptouch.WifiSsidReader;

public class WifiStubDispatcher implements Serializable {

    /**
     * These result codes are sent in the response's code field; CODE_OK is 0 and each failure code
     * is negative.
     */
    public static final int CODE_OK = 0;

    public static final int CODE_FAILED = -1;

    public static final int CODE_INVALID_PARAM = -2;

    public static final int CODE_BUSY = -3;

    public static final int CODE_NOT_FOUND = -4;

    public static final int CODE_METHOD_NOT_FOUND = -5;

    public static final String TAG = "LSNStub";

    /**
     * Volatile so that a setDebug call on one thread is seen by the provisioners and handlers;
     * when true, they log to TAG.
     */
    public static volatile boolean debug = false;

    /**
     * There is one shared provisioner per protocol; its running flag is what makes the start
     * handlers answer CODE_BUSY.
     */
    private static EsptouchProvisioner esptouchProvisioner = new EsptouchProvisioner();

    private static AirKissProvisioner airKissProvisioner = new AirKissProvisioner();

    public static void init(Context context) {
        SdkContext.init(context);
    }

    public static void setDebug(boolean debug) {
        WifiStubDispatcher.debug = debug;
    }

    /**
     * A missing or unknown method name is reported to the callback as CODE_METHOD_NOT_FOUND, not
     * thrown. A null params ends up there too, because getString catches the failure and returns
     * null. Method.invoke wraps anything the handler throws in an InvocationTargetException, which
     * is printed and rethrown.
     */
    public static void dispatch(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        String method = getString(params, "__method__");
        Method handler = findStaticHandler(method);
        if (handler != null) {
            // params is changed in place, so the routing key is gone once the handler runs.
            params.remove("__method__");
            try {
                handler.invoke(null, context, params, callback);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        } else {
            sendResult(callback, CODE_METHOD_NOT_FOUND, "Method (" + (method == null ? "NULL" : method) + ") in this class (" + WifiStubDispatcher.class + ") not found!", null);
        }
    }

    /**
     * Copies every top-level param whose key does not start with "__" into KeyValueStorage under a
     * fixed namespace, in one putAll. For example, {"token":"x","__id":1} stores only token.
     * Values are stored as the raw JSON types returned by params.get. A null params stores nothing
     * but still answers CODE_OK.
     */
    public static void reportData(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        if (params != null) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!key.startsWith("__")) {
                    map.put(key, params.get(key));
                }
            }
            KeyValueStorage.getInstance().putAll("LifeSmart", map);
        }
        sendResult(callback, CODE_OK, null, null);
    }

    /**
     * Each non-reserved key's value names the type to read back, for example
     * {"token":"string","count":"int"}, and the answer holds only the keys that were read. A null
     * string is left out, and so is a value of -1 for long, int or float, so a stored -1 is never
     * returned. Unknown type names are skipped.
     */
    public static void readData(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        if (params == null) {
            sendResult(callback, CODE_INVALID_PARAM, null, null);
            return;
        }

        JSONObject object = new JSONObject();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.startsWith("__")) {
                continue;
            }
            String type = getString(params, key);
            if ("string".equals(type)) {
                String value = KeyValueStorage.getInstance().getString("LifeSmart", key);
                if (value != null) {
                    object.put(key, value);
                }
            } else if ("long".equals(type)) {
                long value = KeyValueStorage.getInstance().getLong("LifeSmart", key);
                if (value != -1L) {
                    object.put(key, value);
                }
            } else if ("int".equals(type)) {
                int value = KeyValueStorage.getInstance().getInt("LifeSmart", key);
                if (value != -1) {
                    object.put(key, value);
                }
            } else if ("float".equals(type)) {
                float value = KeyValueStorage.getInstance().getFloat("LifeSmart", key);
                // The int -1 is widened to float for this comparison, so only exactly -1.0f is
                // skipped.
                if (value != -1) {
                    object.put(key, value);
                }
            }
        }
        sendResult(callback, CODE_OK, null, object);
    }

    public static void getWifiSsid(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        // A null SSID from WifiSsidReader is the only failure here, and it answers CODE_FAILED.
        String ssid = new WifiSsidReader(SdkContext.getContext()).getSsid();
        if (ssid == null) {
            sendResult(callback, CODE_FAILED, "获取Wi-Fi设备的SSID失败！", null);
            return;
        }

        JSONObject data = new JSONObject();
        data.put("ssid", ssid);
        sendResult(callback, CODE_OK, null, data);
    }

    /**
     * params: {
     * wifiSsid: String,
     * wifiPassword: String,
     * forceStart: int? (1 restarts a running task)
     * }
     * result: data {}
     */
    public static void startEsptouch(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        String wifiSsid = getString(params, "wifiSsid");
        String wifiPassword = getString(params, "wifiPassword");
        // getInt gives -1 when forceStart is absent or not a number, and -1 counts as not forcing.
        int forceStart = getInt(params, "forceStart");

        // A missing password becomes an empty string, so only the SSID is required.
        if (wifiPassword == null) {
            wifiPassword = "";
        }
        if (wifiSsid == null) {
            sendResult(callback, CODE_INVALID_PARAM, "开启Wi-Fi配网失败，参数错误！", null);
            return;
        }

        // forceStart 1 stops the running task first, so the check below sees it idle and a new run
        // begins.
        if (esptouchProvisioner.isRunning() && forceStart == 1) {
            esptouchProvisioner.stop();
        }
        // 已经有某个 task 在运行
        if (esptouchProvisioner.isRunning()) {
            sendResult(callback, CODE_BUSY, "当前已经处于配网模式！", null);
            return;
        }

        // start can still return CODE_BUSY if another thread took the running flag between the
        // check above and this call; that code is passed on to the caller.
        int result = esptouchProvisioner.start(wifiSsid, wifiPassword);
        if (result != CODE_OK) {
            sendResult(callback, result, "开启Wi-Fi配网失败，请重新尝试！", null);
        } else {
            sendResult(callback, CODE_OK, null, null);
        }
    }


    /**
     * result: data {}
     */
    public static void stopEsptouch(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        // Answers CODE_OK whether or not a task was running.
        esptouchProvisioner.stop();
        sendResult(callback, CODE_OK, null, null);
    }

    /**
     * result: data {
     * wifiBssid: String
     * }
     */
    public static void getEsptouchBssid(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        // The result is read under the provisioner's lock; start sets it to null, so the result of
        // a previous run is cleared once a new run begins.
        EsptouchResult result = esptouchProvisioner.getResult();
        if (debug) {
            Log.d(TAG, "LSNStub-Wifi-retrieveEsptouchConfig: " + (result == null ? null : result.getBssid()));
        }

        if (result == null) {
            sendResult(callback, CODE_NOT_FOUND, "NotExistResult", null);
            return;
        }

        // The two different messages let the caller tell "no result yet" apart from "a result
        // without a BSSID".
        String bssid = result.getBssid();
        if (bssid == null) {
            sendResult(callback, CODE_NOT_FOUND, "NotExistBssid", null);
            return;
        }

        JSONObject data = new JSONObject();
        data.put("wifiBssid", bssid);
        sendResult(callback, CODE_OK, null, data);
    }

    /**
     * params: {
     * wifiSsid: String,
     * wifiPassword: String,
     * forceStart: int? (1 restarts a running task)
     * }
     */
    public static void startAirKiss(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        String wifiSsid = getString(params, "wifiSsid");
        String wifiPassword = getString(params, "wifiPassword");
        int forceStart = getInt(params, "forceStart");

        if (wifiPassword == null) {
            wifiPassword = "";
        }
        if (wifiSsid == null) {
            sendResult(callback, CODE_INVALID_PARAM, "开启Wi-Fi配网失败，参数错误！", null);
            return;
        }

        // The same force-restart rule as startEsptouch, applied to the AirKiss provisioner.
        if (airKissProvisioner.isRunning() && forceStart == 1) {
            airKissProvisioner.stop();
        }
        // 已经有某个 task 在运行
        if (airKissProvisioner.isRunning()) {
            sendResult(callback, CODE_BUSY, "当前已经处于配网模式！", null);
            return;
        }

        int result = airKissProvisioner.start(wifiSsid, wifiPassword);
        if (result != CODE_OK) {
            sendResult(callback, result, "开启Wi-Fi配网失败，请重新尝试！", null);
        } else {
            sendResult(callback, CODE_OK, null, null);
        }
    }

    /**
     * result: data {
     * uuid: String
     * }
     */
    public static void getAirKissUuid(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        // start clears uuid to null, so this answers CODE_NOT_FOUND until a value is set after the
        // latest start.
        String uuid = airKissProvisioner.getUuid();
        if (debug) {
            Log.d(TAG, "LSNStub-Wifi-retrieveAirKissConfig: " + uuid);
        }

        if (uuid == null) {
            sendResult(callback, CODE_NOT_FOUND, "NotExistResult", null);
            return;
        }

        JSONObject data = new JSONObject();
        data.put("uuid", uuid);
        sendResult(callback, CODE_OK, null, data);
    }

    /**
     * result: data {}
     */
    public static void stopAirKiss(CallContext context, JSONObject params, JsonCallback callback) throws Exception {
        // stop catches its own exceptions and returns CODE_OK, so this handler always answers
        // CODE_OK.
        airKissProvisioner.stop();
        sendResult(callback, CODE_OK, null, null);
    }

    /**
     * A null callback means the result is dropped. When SdkContext.isImmediateCallback is true,
     * the callback is also called directly on the current thread, and any exception is dropped.
     * Delivery through the posted CallbackRunnable happens in every case, and it builds the JSON
     * when it runs.
     */
    private static void sendResult(JsonCallback callback, int code, String message, JSONObject data) {
        if (callback == null) {
            return;
        }
        if (SdkContext.isImmediateCallback()) {
            try {
                callback.onFinish(buildResponse(code, message, data));
            } catch (Exception e) {
            }
        }
        SdkContext.getHandler().post(new CallbackRunnable(callback, code, message, data));
    }

    /**
     * Matches by name, then checks the modifiers, the void return type and the exact parameter
     * types, so helpers like getString and methods with other signatures cannot be reached by
     * name. getDeclaredMethods lists only this class's own methods, and the first match in its
     * order wins.
     */
    private static Method findStaticHandler(String method) {
        if (method == null) {
            return null;
        }
        try {
            Method[] methods = WifiStubDispatcher.class.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method tempMethod = methods[i];
                if (method.equals(tempMethod.getName())) {
                    int modifiers = tempMethod.getModifiers();
                    // For example, "__method__":"getString" finds the private helper by name but
                    // fails the PUBLIC check here, so null is returned.
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & Modifier.STATIC) != 0
                            && tempMethod.getReturnType() == Void.TYPE) {
                        Class<?>[] parameterTypes = tempMethod.getParameterTypes();
                        if (parameterTypes != null && parameterTypes.length == 3 && CallContext.class == parameterTypes[0]
                                && JSONObject.class == parameterTypes[1] && JsonCallback.class == parameterTypes[2]) {
                            return tempMethod;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Context getContext() {
        return SdkContext.getContext();
    }

    /**
     * Returns null when the key is absent, when params is null, or when the read throws. Android's
     * JSONObject.getString also turns non-string values into text, so 5 becomes "5".
     */
    private static String getString(JSONObject params, String key) {
        try {
            if (params.has(key)) {
                return params.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * -1 is the fallback for absent or unconvertible values, so callers cannot tell a real -1 from
     * a missing key.
     */
    private static int getInt(JSONObject params, String key) {
        try {
            if (params.has(key)) {
                return params.getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static long getLong(JSONObject params, String key) {
        try {
            if (params.has(key)) {
                return params.getLong(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Always writes code and message, with a null or empty message written as "", and adds data
     * only when it is non-null. For example, (0, null, null) gives {"code":0,"message":""}.
     */
    static JSONObject buildResponse(int code, String message, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            if (message != null && message.length() > 0) {
                result.put("message", message);
            } else {
                result.put("message", "");
            }
            if (data != null) {
                result.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Holds two separate guards. The AtomicBoolean running flag allows one run at a time without
     * locking. The state counter, guarded by the object lock, numbers the runs, and runIfState
     * executes work only while the counter still equals a captured value, so work tied to an older
     * run is skipped.
     */
    private static class ProvisionerBase {

        /**
         * Starts at 1; each successful start advances it, so the first run is numbered 2.
         */
        private int state = 1;

        private AtomicBoolean running = new AtomicBoolean(false);

        private ProvisionerBase() {
        }

        protected final int getState() {
            synchronized (this) {
                return state;
            }
        }

        protected final void advance() {
            synchronized (this) {
                this.state++;
            }
        }

        /**
         * The runnable runs while this lock is held, so it cannot interleave with advance,
         * getResult, setResult, getUuid or setUuid, which all lock the same object.
         */
        protected final boolean runIfState(int state, Runnable runnable) {
            synchronized (this) {
                if (this.state == state) {
                    runnable.run();
                    return true;
                }
            }
            return false;
        }

        public final boolean isRunning() {
            return running.get();
        }

        /**
         * compareAndSet lets only one of several concurrent starts win; the others get false and
         * report CODE_BUSY.
         */
        protected final boolean tryBegin() {
            return running.compareAndSet(false, true);
        }

        /**
         * Clears only the running flag. stop does not change the state counter, so runIfState
         * calls for the stopped run's number still pass until the next start.
         */
        protected final void end() {
            running.set(false);
        }
    }

    static final class EsptouchProvisioner extends ProvisionerBase {

        /**
         * Not set in this class; stop cancels whatever task is stored here at that moment.
         */
        volatile EsptouchTask task;

        private volatile EsptouchResult result;

        private EsptouchProvisioner() {
            super();
        }

        public final int start(String wifiSsid, String wifiPassword) {
            int result = CODE_BUSY;
            // The run is claimed, the counter advanced and the old result cleared before the job
            // is queued on EsptouchRunner, so no stale result remains when this run starts.
            if (tryBegin()) {
                advance();
                setResult(null);
                if (debug) {
                    Log.d(TAG, "LSNStub-Wifi-startEsptouch: ssid=" + wifiSsid + ", password=***");
                }
                // start returns CODE_OK as soon as the job is queued, not when provisioning
                // finishes.
                EsptouchRunner.execute(new EsptouchStarter(this, wifiSsid, wifiPassword));
                result = CODE_OK;
            }
            return result;
        }

        public final int stop() {
            if (debug) {
                Log.d(TAG, "LSNStub-Wifi-stopEsptouch");
            }
            try {
                if (task != null) {
                    task.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The running flag is cleared in finally, so the provisioner can be started again
                // even if cancel fails.
                end();
            }
            return CODE_OK;
        }

        public final EsptouchResult getResult() {
            synchronized (this) {
                return result;
            }
        }

        final void setResult(EsptouchResult result) {
            synchronized (this) {
                this.result = result;
            }
        }
    }

    static final class AirKissProvisioner extends ProvisionerBase {

        private volatile AirKissBuilder builder;

        private volatile String uuid;

        private AirKissProvisioner() {
            super();
        }

        public final int start(String wifiSsid, String wifiPassword) {
            int result = CODE_BUSY;
            if (tryBegin()) {
                advance();
                setUuid(null);
                // Math.random() times 127 truncates to a value from 0 to 126, which is passed to
                // AirKissConfig as a char.
                char random = (char) ((int) (Math.random() * 127.0f));
                // The counter is captured after advance, so AirKissCallback is tied to this run's
                // number.
                final int currentState = getState();
                if (debug) {
                    Log.d(TAG, "LSNStub-Wifi-startAirKiss: ssid=" + wifiSsid + ", password=***");
                }
                // Each run creates a new builder that replaces the field; stop acts on whichever
                // builder was stored last.
                builder = new AirKissBuilder();
                builder.setDebug(debug)
                        .setConfig(new AirKissConfig(wifiSsid, wifiPassword, random))
                        .setCallback(new AirKissCallback(this, currentState))
                        .start();
                result = CODE_OK;
            }
            return result;
        }

        public final int stop() {
            if (debug) {
                Log.d(TAG, "LSNStub-Wifi-stopAirKiss");
            }
            try {
                // Any exception here is printed, including the one thrown when no builder has been
                // made yet, and the running flag is still cleared in finally.
                builder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                end();
            }
            return CODE_OK;
        }

        public final String getUuid() {
            synchronized (this) {
                return uuid;
            }
        }

        final void setUuid(String uuid) {
            synchronized (this) {
                this.uuid = uuid;
            }
        }
    }
}

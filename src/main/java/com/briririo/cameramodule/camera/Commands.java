/*
 * Queues control commands for a device and runs two worker threads over one AV channel. A sender
 * thread takes commands from a blocking queue and writes them with avSendIOCtrl. A receiver thread
 * reads answers with avRecvIOCtrl and routes each one to the callback registered for its response
 * code. sendCommand is the producer: it records the callback in a concurrent map keyed by the
 * pending command, and a callback is later found by matching the command's status to the incoming
 * IO type. Both threads run between startCommandTask and stopCommandTask, and they work only while
 * the connection status set from outside is connected.
 */
package com.briririo.cameramodule.camera;

import com.briririo.cameramodule.callback.IOTControlCallback;
import com.briririo.cameramodule.callback.VALIAPIsCommandCallback;
import com.briririo.cameramodule.util.HandlerUtil;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class Commands {
    private String mUid;
    private int mChannel;
    private String deviceName;
    /**
     * Set by the owner through setmConnectStatus. Both worker loops only wait unless it equals
     * IPCamera.DEF_CONNECTION_CONNECTED.
     */
    private volatile int mConnectStatus;
    /**
     * Milliseconds that each avRecvIOCtrl call may block waiting for an answer.
     */
    private int timeout = 60000;
    /**
     * Loop condition for both worker threads; startCommandTask sets it and stopCommandTask clears
     * it.
     */
    private volatile boolean mRunning = false;
    private ExecutorService iotResposeExecutor;
    private ExecutorService commandSendExecutor;

    private VALIAPIsCommandCallback mClientIOTCListeners;

    private BlockingQueue<PendingCommand> commandQueueExecutor = new LinkedBlockingQueue<PendingCommand>();
    /**
     * Holds only commands that carry a callback, each mapped to that callback. Entries leave
     * through remove, removeAll, clear or cancel, never through obtain.
     */
    private ConcurrentHashMap<PendingCommand, IOTControlCallback> arrayMaps = new ConcurrentHashMap<>();
    /**
     * Counts receive errors with code -20019; any successful receive resets it to 0.
     */
    private int mFailedCount;
    /**
     * Next sequence number, given only to commands that have a callback; it changes only inside
     * synchronized sendCommand.
     */
    private int index;

    public Commands(String uid, String name) {
        this.mUid = uid;
        this.deviceName = name;
    }

    /**
     * Number of consecutive 100 ms idle polls of the queue; every send resets it.
     */
    private long mTimeTick = 0;

    private void addSingle(PendingCommand command) {
        commandQueueExecutor.add(command);
    }

    private void excuteCommandTask() {
        if (commandSendExecutor == null || commandSendExecutor.isShutdown()) {
            commandSendExecutor = Executors.newSingleThreadExecutor();
            ViseLog.e(deviceName + " 创建一个iotc命令发送线程");
        }
        // Consumer
        commandSendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PendingCommand command;
                ViseLog.e(deviceName + " 开启iotc命令发送Runnable");
                while (mRunning) {
                    // Queued commands wait here until the connection is up.
                    if (mConnectStatus != IPCamera.DEF_CONNECTION_CONNECTED)
                        continue;

                    // poll does not block, so an empty queue falls through to the 100 ms sleep
                    // below.
                    command = commandQueueExecutor.poll();

                    if (command == null) {
                        try {
                            Thread.sleep(100);
                            mTimeTick += 1;
                        } catch (InterruptedException e) {
                            ViseLog.e(e.toString());
                        }
                        // after 120 idle ticks, send a status query as heartbeat
                        if (mTimeTick > 120) {
                            // Each idle tick is one 100 ms sleep, so the heartbeat goes out after
                            // 121 empty polls, about 12.1 s with no command. It is sent directly,
                            // bypassing the queue, with no callback and 12 zero bytes.
                            mTimeTick = 0;
                            ViseLog.e("[" + mUid + "]" + "Start request heartbeat command to check online.");
                            PendingCommand requestHeartbeat = new PendingCommand();
                            requestHeartbeat.setType(mChannel);
                            requestHeartbeat.setCallback(null);
                            requestHeartbeat.setText(mUid);
                            requestHeartbeat.setData(new byte[12]);
                            requestHeartbeat.setResult(IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS);
                            requestHeartbeat.setStatus(IOTControlAPI.BRIRIRIO_APP_HEARTBEAT_PACKETS);
                            sendCommad(requestHeartbeat);
                        }
                        continue;
                    } else {
                        mTimeTick = 0;
                    }

                    PendingCommand pendingCommand = command;
                    sendCommad(pendingCommand);
                }
                ViseLog.e(deviceName + " 退出iotc命令发送Runnable");
            }
        });
    }

    /**
     * When getIOTCResponse breaks out after repeated failures or a failed connection, this loop
     * calls it again for as long as mRunning holds.
     */
    private void excuteGetIOTCResp() {
        if (iotResposeExecutor == null || iotResposeExecutor.isShutdown()) {
            iotResposeExecutor = Executors.newSingleThreadExecutor();
            ViseLog.e(deviceName + " 创建iotc命令接收线程");
        }

        // Consumer
        iotResposeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ViseLog.e(deviceName + " 开启iotc命令接收Runnable");
                while (mRunning) {
                    getIOTCResponse();
                }
                ViseLog.e(deviceName + " 关闭iotc命令接收Runnable");
            }
        });
    }

    private String getCodeStr(int code) {
        return Integer.toHexString(code).toUpperCase();
    }

    /**
     * Each iteration reads one answer into a fresh 1024-byte buffer, so an array already handed to
     * a callback is never overwritten by the next read.
     */
    private void getIOTCResponse() {
        int returnVal;
        byte[] buffer = null;
        int[] type = new int[1];

        while (mRunning) {

            if (mConnectStatus != IPCamera.DEF_CONNECTION_CONNECTED) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                }
                continue;
            }

            // isCancel true removes the matching callback after this response; false keeps it
            // for further responses. The event list and Wi-Fi answers decide by byte 1, the listed
            // types always keep it, and playback control removes it only when byte 4 is 1 or 4.
            boolean isCancel = true;
            buffer = new byte[1024];
            type[0] = 0;
            // A non-negative return is the answer's length, and type[0] then holds its IO type.
            returnVal = AVAPIs.avRecvIOCtrl(mChannel, type, buffer, buffer.length, timeout);
            if (returnVal >= 0) {
                mFailedCount = 0;
                if (type[0] == IOTControlAPI.IOTYPE_USER_IPCAM_LISTEVENT_REQ || type[0] == IOTControlAPI.BRIRIRIO_APP_GET_WIFI_INFORMATION) {
                    // For example, an event list answer whose byte 1 is 0x01 removes the callback,
                    // while any other value keeps it for the next answer of that type.
                    isCancel = buffer[1] == 0x01;
                } else if (type[0] == IOTControlAPI.BRIRIRIO_APP_IPC_DEVICE_STATUS
                        || type[0] == IOTControlAPI.BRIRIRIO_APP_GETACCESSORIESDEVICEINFO
                        || type[0] == IOTControlAPI.BRIRIRIO_APP_PTZ_CONTROL_STATUS
                        || type[0] == 45133
                        || type[0] == IOTControlAPI.APP_TEMPERATURE_PUSH
                        || type[0] == IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH) {
                    isCancel = false;
                } else if (type[0] == IOTControlAPI.BRIRIRIO_APP_PLAYBACK_CONTROL) {
                    if (buffer[4] == 0x4 || buffer[4] == 0x1) {
                        isCancel = true;
                    } else {
                        isCancel = false;
                    }
                }

                // The whole 1024-byte buffer is passed on, not only the first returnVal bytes.
                sendCallBack(returnVal, mChannel, type[0], mUid, buffer, isCancel);
                continue;
            } else if (returnVal == -20019) {
                mFailedCount++;
            }

            ViseLog.e("RecvIOCtrl " + deviceName + " [" + mUid
                    + " : " + mChannel + "] (" + getCodeStr(type[0]) + ") Error Code : " + returnVal);
            // type[0] was reset to 0 before the call, so unless the failed call set it, only
            // commands registered with response code 0 are matched and given iotError.
            sendCallBack(returnVal, mChannel, type[0], mUid, null, true);

            // Six -20019 errors in a row, or a failed connection status, leave this method. The
            // count stays above 5 until a successful read, so each later error also leaves at
            // once.
            if (mFailedCount > 5 || mConnectStatus == IPCamera.DEF_CONNECTION_FAILED) {
                ViseLog.e(deviceName + "设备已断开，停止接收命令线程运行");
                break;
            }
        }
    }

    private void sendCommad(PendingCommand command) {
        // start sending
        mTimeTick = 0;
        // The request's IO type comes from result and the response code used for callback matching
        // comes from status; type holds the channel and text holds the UID.
        int channel = command.getType();
        String uid = command.getText();
        int result = command.getResult();
        int requestCode = command.getStatus();
        byte[] buffer = command.getData();
        // Device status, type 45133, temperature and humidity push commands are only logged and
        // never written to the channel. Their callbacks stay registered, because answers of these
        // types are routed through obtain, which never removes an entry.
        if (command.getResult() == IOTControlAPI.BRIRIRIO_APP_IPC_DEVICE_STATUS
                || command.getResult() == 45133
                || command.getResult() == IOTControlAPI.APP_TEMPERATURE_PUSH
                || command.getResult() == IOTControlAPI.BRIRIRIO_APP_HUMITURE_PUSH) {
            ViseLog.w(deviceName + "checking device status...");
        } else {
            ViseLog.w(deviceName + " Now Command[" + getCodeStr(result) + "] is being to be send...");
            int ret = AVAPIs.avSendIOCtrl(channel, result, buffer, buffer.length);
            // A failed send is reported under the request's response code, so the first matching
            // callback is removed and receives iotError.
            if (ret < 0) {
                ViseLog.e("SendIOCtrl [" + uid + " : " + channel + "] ("
                        + getCodeStr(result) + ") Error Code : " + ret);
                // 发送失败便返回
                sendCallBack(ret, channel, requestCode, uid, null, true);
            } else {
                ViseLog.i("Now Command[" + getCodeStr(result) + "] Send Success.");
            }
        }
    }

    /**
     * Runs on the sender or receiver thread. The matched command callback runs on the UI thread,
     * while the listener is called synchronously on the current thread. With isCancel the entry
     * leaves the map; otherwise it stays for later answers of the same code.
     */
    private void sendCallBack(final int errorCode, final int channel, final int ioType,
                              final String uid, final byte[] data, boolean isCancel) {
        IOTControlCallback mClientIOTCListener;
        if (isCancel) {
            mClientIOTCListener = remove(ioType);
        } else {
            mClientIOTCListener = obtain(ioType);
        }
        if (mClientIOTCListener != null) {
            final IOTControlCallback callback = mClientIOTCListener;
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (errorCode < 0) {
                        callback.iotError(uid);
                    } else {
                        callback.iotResponse(channel, uid, ioType, data);
                    }
                }
            });
        } else {
            ViseLog.i("Call back is null");
        }

        // 所有命令走此处更新
        if (mClientIOTCListeners != null) {
            mClientIOTCListeners.onIOCtrlRecvCB(errorCode, uid, channel, ioType, data, isCancel);
        } else {
            ViseLog.i("No IOTCListeners");
        }
    }

    /**
     * Picks the first command registered for this code in PendingCommand's natural order and
     * leaves it in the map. It returns the callback stored on that command, which sendCommand also
     * stores as the map value.
     */
    private IOTControlCallback obtain(int requestCode) {
        Set<PendingCommand> keys = arrayMaps.keySet();
        List<PendingCommand> nCallbacks = new ArrayList<PendingCommand>();
        IOTControlCallback iotCallBack = null;
        PendingCommand command = null;
        for (PendingCommand key : keys) {
            if (key.getStatus() == requestCode)
                nCallbacks.add(key);
        }
        if (nCallbacks.size() > 0) {
            if (nCallbacks.size() > 1) {
                Collections.sort(nCallbacks);
            }
            ViseLog.i("Obtain RequestCommand CallBack from [ reponseCode = " + getCodeStr(requestCode) + "]");
            command = nCallbacks.get(0);
            iotCallBack = arrayMaps.get(command);
            iotCallBack = command.getCallback();
        }
        return iotCallBack;
    }

    /**
     * Uses the same selection as obtain but deletes the chosen entry, so two requests waiting on
     * one code are answered one per response.
     */
    private IOTControlCallback remove(int requestCode) {
        Set<PendingCommand> keys = arrayMaps.keySet();
        List<PendingCommand> nCallbacks = new ArrayList<PendingCommand>();
        IOTControlCallback iotCallBack = null;
        PendingCommand command = null;
        for (PendingCommand key : keys) {
            if (key.getStatus() == requestCode)
                nCallbacks.add(key);
        }
        if (nCallbacks.size() > 0) {
            if (nCallbacks.size() > 1) {
                Collections.sort(nCallbacks);
            }
            ViseLog.i("Remove RequestCommd CallBack from [ reponseCode = " + getCodeStr(requestCode) + "]");
            command = nCallbacks.get(0);
            iotCallBack = arrayMaps.remove(command);
            iotCallBack = command.getCallback();
        }

        return iotCallBack;
    }

    /**
     * Removing while iterating a ConcurrentHashMap key set is allowed, because its iterator is
     * weakly consistent and throws no ConcurrentModificationException.
     */
    private void removeAll() {
        Set<PendingCommand> keys = arrayMaps.keySet();
        for (PendingCommand key : keys) {
            arrayMaps.remove(key);
        }
    }

    private void removeAll(int requestCode) {
        Set<PendingCommand> keys = arrayMaps.keySet();
        ViseLog.i("Remove All RequestCommd CallBack from [ reponseCode = " + getCodeStr(requestCode) + "]");
        for (PendingCommand key : keys) {
            if (key.getStatus() == requestCode) {
                ViseLog.i("Remove RequestCommd CallBack from [ reponseCode = " + getCodeStr(requestCode) + "]");
                arrayMaps.remove(key);
            }
        }
    }

    /**
     * Commands already passed to avSendIOCtrl are not affected. Their later answers find no
     * callback and reach only the listener.
     */
    public void cancel() {
        try {
            ViseLog.e("Clear all request and callback.");
            commandQueueExecutor.clear();
        } catch (Exception e) {
            ViseLog.e(e.toString());
        }
        arrayMaps.clear();
    }

    public void clear() {
        ViseLog.i("Clear all request");
        commandQueueExecutor.clear();
        removeAll();
    }

    /**
     * Removes only the first queued command with this code and the first registered callback in
     * natural order. The queue's iterator is weakly consistent, so removing during iteration is
     * allowed.
     */
    public void clear(int reponseCode) {
        ViseLog.i("Clear the specified request [" + getCodeStr(reponseCode) + "]");
        for (PendingCommand item : commandQueueExecutor) {
            if (item.getStatus() == reponseCode) {
                boolean b = commandQueueExecutor.remove(item);
                ViseLog.i("Remove CommandQueue Request from [ reponseCode = " + getCodeStr(reponseCode) + "]");
                break;
            }
        }
        remove(reponseCode);
    }

    /**
     * Unlike clear(int), this drops every queued command and every callback registered with this
     * code.
     */
    public void clearAll(int reponseCode) {
        ViseLog.i("Clear All the specified request [" + getCodeStr(reponseCode) + "]");
        for (PendingCommand item : commandQueueExecutor) {
            if (item.getStatus() == reponseCode) {
                boolean b = commandQueueExecutor.remove(item);
            }
        }
        removeAll(reponseCode);
    }

    public void registerVALIAPIsListener(VALIAPIsCommandCallback clientIOTCListener) {
        mClientIOTCListeners = clientIOTCListener;
    }

    /**
     * Synchronized so that index and mChannel change together for each call; mChannel becomes the
     * channel the receiver reads and the heartbeat uses. A command without a callback is queued
     * but never registered, so its answers reach only the listener.
     */
    public synchronized void sendCommand(int channel, int ioType, int responseCode, byte[] bytes, IOTControlCallback callback) {
        mChannel = channel;
        PendingCommand command = new PendingCommand();
        command.setType(channel);
        command.setCallback(callback);
        command.setData(bytes);
        command.setResult(ioType);
        command.setStatus(responseCode);
        command.setText(mUid);

        // While command is still strongly held, get returns that same object, so pendingCommand is
        // command.
        WeakReference<PendingCommand> wkWakLruCache = new WeakReference<PendingCommand>(command);
        PendingCommand pendingCommand = wkWakLruCache.get();
        if (callback != null) {
            arrayMaps.put(pendingCommand, callback);
            command.setSeq(index++);
        }
        // 放入命令队列
        addSingle(pendingCommand);
        ViseLog.e("Command " + getCodeStr(ioType) + " add in Queue Success");
    }

    public void setmChannel(int mChannel) {
        this.mChannel = mChannel;
    }

    public void setmConnectStatus(int mConnectStatus) {
        this.mConnectStatus = mConnectStatus;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    /**
     * Clears commands queued during an earlier run before starting both threads, but keeps
     * registered callbacks. A call while already running changes nothing.
     */
    public void startCommandTask() {
        if (mRunning) {
            ViseLog.i("Device command task is running.");
        } else {
            commandQueueExecutor.clear();
            mRunning = true;
            excuteCommandTask();
            excuteGetIOTCResp();
        }
    }

    /**
     * Clearing mRunning ends both loops at their next check, and shutdownNow interrupts the
     * threads so a sleeping sender wakes. Each executor then gets up to 500 ms before shutdownNow
     * is issued again.
     */
    public void stopCommandTask() {
        mRunning = false;
        try {
            if (commandSendExecutor != null && !commandSendExecutor.isShutdown()) {
                commandSendExecutor.shutdownNow();
                if (!commandSendExecutor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    commandSendExecutor.shutdownNow();
                }
            }
        }catch (Exception e){
            commandSendExecutor.shutdownNow();
            ViseLog.e(e.toString());
        }
        try {
            if (iotResposeExecutor != null && !iotResposeExecutor.isShutdown()) {
                iotResposeExecutor.shutdownNow();
                if (!iotResposeExecutor.awaitTermination(500, TimeUnit.MILLISECONDS)) {
                    iotResposeExecutor.shutdownNow();
                }
            }
        }catch (Exception e){
            iotResposeExecutor.shutdownNow();
            ViseLog.e(e.toString());
        }
    }

    public void unregisteVALIAPIsListener() {
        mClientIOTCListeners = null;
    }
}

/*
 * Keeps one process-wide socket connection to a fixed server endpoint, built lazily on the first
 * connect call with no automatic reconnection and 1024-byte write packages. The registered
 * listener logs traffic and disconnects, shows toasts on success or failure, and sends a fixed
 * test message once connected. Calling connect while already connected resends that message.
 * disconnect closes the link, unregisters the listener and drops the manager, so the next connect
 * builds a new one.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.text.TextUtils;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.bean.GatwaySocketDataModel;
import com.xuhao.android.libsocket.sdk.ConnectionInfo;
import com.xuhao.android.libsocket.sdk.OkSocket;
import com.xuhao.android.libsocket.sdk.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.IPulseSendable;
import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;
import com.xuhao.android.libsocket.sdk.connection.IConnectionManager;
import com.xuhao.android.libsocket.sdk.connection.NoneReconnect;

import java.nio.charset.Charset;

public class SocketManager {
    private static Context appContext;
    private static SocketManager instance;

    private ConnectionInfo connectionInfo;
    private OkSocketOptions socketOptions;
    private IConnectionManager connectionManager;

    private SocketManager() {
    }

    public static SocketManager getInstance(Context context) {
        // Overwritten on every call, so it holds the context of the latest caller.
        appContext = context;
        // Double-checked creation: only the first caller that finds instance null inside the lock
        // creates it.
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }


    public void connect() {
        // The manager exists only between initSocket and disconnect; a null one is rebuilt from
        // scratch.
        if (connectionManager == null)
            initSocket();
        openConnection();
    }

    private void initSocket() {
        connectionInfo = new ConnectionInfo("203.0.113.10", 10001);
        socketOptions = new OkSocketOptions.Builder()
                .setReconnectionManager(new NoneReconnect())
                .setWritePackageBytes(1024)
                .build();
        connectionManager = OkSocket.open(connectionInfo)
                .option(socketOptions);
        // The listener is registered before any connect call, so the success and failure callbacks
        // for the first attempt are delivered.
        connectionManager.registerReceiver(socketActionAdapter);
    }

    private void openConnection() {
        if (connectionManager != null) {
            // A live connection is not reopened; the test message is sent again instead.
            if (!connectionManager.isConnect()) {
                connectionManager.connect();
            } else {
                sendTestData();
            }
        }
    }

    private void closeConnection() {
        if (connectionManager != null) {
            connectionManager.disconnect();
        }
    }


    /**
     * Created with the instance, so it exists before initSocket registers it; disconnect
     * unregisters this same object.
     */
    private SocketActionAdapter socketActionAdapter = new SocketActionAdapter() {
        @Override
        public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
            /**连接成功*/
            ToastUtil2.postLong(context.getString(R.string.socket_connect_successfully));
            // Sending from the success callback is what delivers the first test message;
            // openConnection only sends when already connected.
            sendTestData();
        }

        @Override
        public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
            if (e != null) {
                MeterLog.logDebug("socket异常断开:" + e.getMessage());
            } else {
                MeterLog.logDebug("socket正常断开");
            }
        }

        @Override
        public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
            /**连接失败,会回调这个函数*/
            MeterLog.logDebug("socket 连接失败======");
            // With the NoneReconnect manager set in initSocket, no retry follows, and connect must
            // be called again.
            ToastUtil2.postLong(context.getString(R.string.socket_connect_failed));
        }

        @Override
        public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
            super.onSocketReadResponse(context, info, action, data);
            // Body bytes are decoded as UTF-8 only for logging.
            MeterLog.logDebug("收到socket服务器数据:" + new String(data.getBodyBytes(), Charset.forName("utf-8")));
        }

        @Override
        public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(context, info, action, data);
            MeterLog.logDebug("发送给socket服务器的数据:" + new String(data.parse(), Charset.forName("utf-8")));
        }

        @Override
        public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable pulseSendable) {
            super.onPulseSend(context, info, pulseSendable);
            MeterLog.logDebug("onPulseSend=====:" + new String(pulseSendable.parse(), Charset.forName("utf-8")));
        }
    };


    private void sendTestData() {
        MeterLog.logDebug("send socket Datas=============");
        if (connectionManager != null) {
            // Sending while disconnected is skipped with a log line rather than queued.
            if (!connectionManager.isConnect()) {
                MeterLog.logDebug("socket未连接=====");
                return;
            }

            String strData = "{\"content\":\"10402\",\"msgid\":\"4ddb0bcd-2b4d-40e9-982c-619a66671839\",\"type\":\"7\"}";
            if (TextUtils.isEmpty(strData.trim())) {
                return;
            }
            GatwaySocketDataModel dataBean = new GatwaySocketDataModel(strData);
            connectionManager.send(dataBean); //发送消息

        }
    }


    public void disconnect() {
        if (connectionManager != null) {
            closeConnection();
            // Unregistering before nulling the field keeps the listener from being attached twice
            // when connect later builds a new manager.
            connectionManager.unRegisterReceiver(socketActionAdapter);
            connectionManager = null;
        }
    }
}

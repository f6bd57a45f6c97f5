/*
 * Puts a gateway device onto the user's home Wi-Fi in two steps, through one shared instance.
 * First, searchAndConnect stores the home SSID and password, finds a nearby network whose SSID
 * contains the gateway prefix and joins it as an open network. Then startConfig sends those
 * credentials to the gateway over UDP once a second, and listens for the reply. A reply with
 * retCode "200" is passed to the callback, and the phone rejoins the home network with WPA.
 * bindWifiNetwork can route the UDP traffic over the Wi-Fi network, and connectSocket sends the
 * same JSON payload over TCP instead.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MultifuncationGatwayResultBean;
import com.melteren.watermeter.family.device.activity.product.bean.GatwaySocketDataModel;
import com.melteren.watermeter.network.UdpClient;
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
import java.util.Iterator;
import java.util.List;

public class GatewayWifiConfigurator {

    public static final String BRAND_NAME = "newland";

    /**
     * Matched with String.contains, so any SSID holding this text anywhere qualifies, for example
     * "GW_miap01".
     */
    public static final String DEFAULT_SSID_PREFIX = "_miap";

    private static GatewayWifiConfigurator instance;
    /**
     * Overwritten on every getInstance call, and read by the constructor and by the lazy
     * WifiController creation, so the latest caller's context is the one used.
     */
    private static Context appContext;
    private WifiController wifiHelper = null;
    private String ssidPrefix = DEFAULT_SSID_PREFIX;

    private GatewayWifiConfigurator() {
        wifiHelper = new WifiController(appContext);
    }

    /**
     * Sets the context before the null check, because the private constructor builds its
     * WifiController from appContext; later calls return the same instance and only replace the
     * context.
     */
    public static GatewayWifiConfigurator getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (GatewayWifiConfigurator.class) {
                if (instance == null) {
                    instance = new GatewayWifiConfigurator();
                }
            }
        }
        return instance;
    }

    public void setSsidPrefix(String ssidPrefix) {
        this.ssidPrefix = ssidPrefix;
    }

    public String getSsidPrefix() {
        return ssidPrefix;
    }

    // Resends the configuration every second until the gateway answers.
    Handler timerHandler = new Handler() {

        // Each tick sends one config packet and queues the next message with what=1, so the loop
        // runs until something calls removeMessages(1), which the UDP listener and release do. A
        // no-argument Handler is bound to the Looper of the thread that creates the singleton.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            sendConfigMessage();
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        }

    };

    public enum ConfigResult {
        success,
        search_failed,
        connect_failed,
        open_failed;
    }

    /**
     * Home network credentials saved by searchAndConnect, embedded into every payload and used for
     * the final WPA connection after the gateway replies; they are null until searchAndConnect
     * runs.
     */
    private String ssid;
    private String password;
    private ConfigCallback callback;
    /**
     * Set asynchronously by bindWifiNetwork's callback and cleared by unbindWifiNetwork; passed
     * with every UDP send.
     */
    private Network boundNetwork;

    /**
     * Returns open_failed when Wi-Fi is off, search_failed when there are no scan results or none
     * matches the prefix, and otherwise the result of joining the first matching SSID in list
     * order.
     */
    public ConfigResult searchAndConnect(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        if (ensureWifiEnabled()) {
            wifiHelper.startScan();
            List<ScanResult> list = wifiHelper.getScanResults();
            if (list != null) {
                Iterator<ScanResult> it = list.iterator();
                while (it.hasNext()) {
                    ScanResult sr = it.next();
                    MeterLog.logDebug("wifi scan result item:" + sr.SSID + "，need wifi pre:" + getSsidPrefix());
                    if (sr != null && sr.SSID.contains(getSsidPrefix())) {
                        return connectToSsid(sr.SSID);
                    }
                }
                return ConfigResult.search_failed;
            } else {
                return ConfigResult.search_failed;
            }
        } else {
            return ConfigResult.open_failed;
        }
    }

    /**
     * The parameter shadows the ssid field, so the saved home SSID is left untouched while the
     * gateway's open network is joined with an empty password.
     */
    private ConfigResult connectToSsid(String ssid) {
        if (ensureWifiEnabled()) {
            boolean result = wifiHelper.connectToNetwork(ssid, "", WifiController.PasswordType.TYPE_PASSWORD_NONE);

            return result ? ConfigResult.success : ConfigResult.connect_failed;
        } else {
            return ConfigResult.open_failed;
        }
    }

    /**
     * Expects searchAndConnect to have stored the credentials first. The first packet goes out
     * after one second, and the listener is registered at once so an early reply is not missed.
     */
    public void startConfig(final ConfigCallback cb) {
        retryCount = 0;
        this.callback = cb;
        timerHandler.sendEmptyMessageDelayed(1, 1000);
        listenGatewayResult();
    }

    /**
     * Creates the WifiController on demand, and shows a toast and returns false when Wi-Fi is
     * switched off.
     */
    private boolean ensureWifiEnabled() {
        if (wifiHelper == null) {
            wifiHelper = new WifiController(appContext);

        }
        if (!wifiHelper.isWifiEnabled()) {

            ToastUtil2.postLong(appContext.getString(R.string.pls_open_wifi));

            return false;
        }

        return true;
    }

    /**
     * Only on API 21 and later: once WifiController reports the network, it is kept in
     * boundNetwork and handed to UdpClient, so later sends go over that network. On older versions
     * nothing is bound and boundNetwork stays null.
     */
    public void bindWifiNetwork() {
        MeterLog.logDebug("forceSendRequestByWifi======");
        if (wifiHelper == null) {
            wifiHelper = new WifiController(appContext);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiHelper.bindProcessNetwork(appContext, new WifiController.NetworkReadyListener() {
                @Override
                public void onNetwork(Network network) {
                    boundNetwork = network;
                    UdpClient.getInstance().bindNetwork(boundNetwork);
                }
            });
        }
    }

    public void unbindWifiNetwork() {
        MeterLog.logDebug("unForceSendRequestByWifi======");
        if (wifiHelper == null) {
            wifiHelper = new WifiController(appContext);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wifiHelper.unbindProcessNetwork(appContext);
        }
        boundNetwork = null;
    }

    /**
     * Returns the SSID reported by WifiController.getCurrentSsid, not an IP address.
     */
    public String getWifiGateway() {

        if (wifiHelper == null) {
            wifiHelper = new WifiController(appContext);
        }

        return wifiHelper.getCurrentSsid();
    }

    public interface ConfigCallback {
        void onResult(MultifuncationGatwayResultBean bean);
    }

    private void sendConfigMessage() {

        // uid stays "" when no user is logged in; otherwise the user id is converted to text by
        // string concatenation.
        String uid = "";
        if (MyApp.getInstance().getUserInfo() != null) {
            uid += MyApp.getInstance().getUserInfo().getUserId();
        }

        String data = buildConfigPayload(uid);

        UdpClient.getInstance().sendDataToGateway(data, boundNetwork, getSsidPrefix());
    }

    private String buildConfigPayload(String uid) {
        JsonObject json = new JsonObject();
        json.addProperty("ssid", String.valueOf(ssid));
        json.addProperty("password", String.valueOf(password));
        json.addProperty("uid", uid);
        return new GsonBuilder().disableHtmlEscaping().create().toJson(json);
    }

    private void listenGatewayResult() {
        UdpClient.getInstance().startListening(new UdpClient.ReceiveCallback() {

            @Override
            public void onDataReceived(String response) {

                if (!TextUtils.isEmpty(response)) {
                    try {
                        MultifuncationGatwayResultBean bean = new Gson().fromJson(response, MultifuncationGatwayResultBean.class);

                        // Only a "200" retCode triggers the callback and the reconnection to the
                        // home network with the stored WPA credentials.
                        if ("200".equals(bean.getRetCode())) {
                            if (callback != null) {
                                callback.onResult(bean);
                            }

                            boolean connected = wifiHelper.connectToNetwork(ssid, password, WifiController.PasswordType.TYPE_PASSWORD_WPA);

                            if (connected) {
                                ToastUtil2.postLong(appContext.getString(R.string.wifi_connect_successfully));
                            } else {
                                ToastUtil2.postLong(String.format(appContext.getString(R.string.wifi_connect_failed), ssid));
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure returns before the timer is stopped, so resending
                        // continues; any reply that parses, even one that is not "200", falls
                        // through and stops the resend loop.
                        return;
                    }
                    timerHandler.removeMessages(1);
                }
            }

        });
    }


    /**
     * TCP route: the socket is built on first use and reused after that; release sets it to null
     * so the next call rebuilds it.
     */
    public void connectSocket() {
        if (connectionManager == null) {
            initSocket();
        }
        connectOrSend();
    }

    private ConnectionInfo connectionInfo;
    private OkSocketOptions socketOptions;
    private IConnectionManager connectionManager;

    private void initSocket() {
        // Fixed gateway address and port. NoneReconnect means a dropped or failed connection is
        // not retried automatically, and writes are split into 1024-byte packages.
        connectionInfo = new ConnectionInfo("192.168.1.1", 48899);
        socketOptions = new OkSocketOptions.Builder()
                .setReconnectionManager(new NoneReconnect())
                .setWritePackageBytes(1024)
                .build();
        connectionManager = OkSocket.open(connectionInfo)
                .option(socketOptions);
        // The adapter must be registered before connect, because its success callback is what
        // sends the payload on a fresh connection.
        connectionManager.registerReceiver(mSocketActionAdapter);


    }

    /**
     * Either connects, with the send following in onSocketConnectionSuccess, or sends at once when
     * already connected.
     */
    private void connectOrSend() {
        if (connectionManager != null) {
            if (!connectionManager.isConnect()) {
                connectionManager.connect();
            } else {
                sendConfigData();
            }
        }
    }

    private void disconnectSocket() {
        if (connectionManager != null) {
            connectionManager.disconnect();
        }
    }

    private void sendConfigData() {
        if (connectionManager != null) {
            String uid = "";
            if (MyApp.getInstance().getUserInfo() != null) {
                uid += MyApp.getInstance().getUserInfo().getUserId();
            }

            String playload = buildConfigPayload(uid);

            // Checked after the payload is built: a disconnected socket only logs and drops the
            // send.
            if (!connectionManager.isConnect()) {
                MeterLog.logDebug("socket未连接=====");
                return;
            }

            if (!TextUtils.isEmpty(playload.trim())) {
                // The JSON text is wrapped in GatwaySocketDataModel, which is what
                // connectionManager.send accepts.
                GatwaySocketDataModel gatwaySocketDataModel = new GatwaySocketDataModel(playload);

                connectionManager.send(gatwaySocketDataModel);
            }
        }
    }

    private int retryCount = 0;
    /**
     * Only the connection-success callback acts, by sending the payload; a failure shows a toast,
     * and the other callbacks only log the bytes as UTF-8 text.
     */
    private SocketActionAdapter mSocketActionAdapter = new SocketActionAdapter() {

        @Override
        public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
            ToastUtil2.postLong(context.getString(R.string.socket_connect_successfully));
            sendConfigData();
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
            MeterLog.logDebug("socket 连接失败======");
            ToastUtil2.postLong(context.getString(R.string.socket_connect_failed));

        }

        @Override
        public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
            super.onSocketReadResponse(context, info, action, data);
            MeterLog.logDebug("收到socket服务器数据:" + new String(data.getBodyBytes(), Charset.forName("utf-8")));
        }

        @Override
        public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
            super.onSocketWriteResponse(context, info, action, data);
            MeterLog.logDebug("发送给socket服务器的数据:" + new String(data.parse(), Charset.forName("utf-8")));

        }

        @Override
        public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
            super.onPulseSend(context, info, data);
            MeterLog.logDebug("onPulseSend=====:" + new String(data.parse(), Charset.forName("utf-8")));

        }

    };


    /**
     * Disconnects and unregisters the TCP socket and nulls it so connectSocket starts fresh, then
     * stops the UDP resend loop even when no socket exists.
     */
    public void release() {
        if (connectionManager != null) {
            disconnectSocket();
            connectionManager.unRegisterReceiver(mSocketActionAdapter);
            connectionManager = null;
        }
        timerHandler.removeMessages(1);
    }
}

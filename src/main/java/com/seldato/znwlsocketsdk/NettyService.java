/*
 * Runs the push connection as an Android service. Each start command stores the user identifiers,
 * makes this service the NettyClient listener and connects on a background thread. A timer, and
 * each successful connect, send a heartbeat framed by the start and end marks. Inbound text is
 * split into such frames, and each frame's JSON becomes a broadcast to this app's package. Network
 * changes retry the connect, and destroy stops the timer and shuts the client down with no retries
 * left.
 */
package com.seldato.znwlsocketsdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NettyService extends Service implements NettyListener {

    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_JPUSH_ID = "jpush_id";

    /**
     * Seconds, used as both the first delay and the period, so the first timed heartbeat comes 180
     * s after onCreate.
     */
    private static final int HEARTBEAT_INTERVAL = 180;
    private static final String START_MARK = "#88#";
    private static final String END_MARK = "#99#";
    /**
     * These are static, so they outlive one service instance and are shared with the heartbeat
     * thread. pendingBuffer holds text received after the last complete frame until an end mark
     * arrives.
     */
    private static String userId = null;
    private static String jPushId = "";
    private static String pendingBuffer = "";
    private NetworkReceiver networkReceiver;
    private ScheduledExecutorService scheduler;

    @Override
    public void onCreate() {
        super.onCreate();
        // onDestroy of an earlier run in this process left the shared client with zero retries.
        NettyClient.getInstance().setMaxRetries(Integer.MAX_VALUE);
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);

        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendHeartbeat();
            }
        }, HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL, TimeUnit.SECONDS);
    }

    // 发送心跳包
    private void sendHeartbeat() {
        byte[] bytes;
        // Heartbeats are skipped until a start command supplies a non-empty userId.
        if(TextUtils.isEmpty(userId)) {       // 如果没有userId，不发送心跳消息
            return;
        }
        String registerMsg = null;
        // A null jPushId is reset to an empty string, so both branches send the same JSON shape
        // with quoted values between the frame marks.
        if (jPushId != null) {
            registerMsg = START_MARK + "{\"cmd\":\"heartbeat\",\"service\":\"push\",\"jPushId\":" + JSONObject.quote(jPushId) + ",\"userId\":" + JSONObject.quote(userId) + "}" + END_MARK;
        } else {
            jPushId = "";
            registerMsg = START_MARK + "{\"cmd\":\"heartbeat\",\"service\":\"push\",\"jPushId\":" + JSONObject.quote(jPushId) + ",\"userId\":" + JSONObject.quote(userId) + "}" + END_MARK;
        }
        try {
            bytes = registerMsg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = registerMsg.getBytes();
        }
        // send returns false without writing when there is no channel or it is not connected, so a
        // heartbeat due during an outage is dropped, not queued.
        NettyClient.getInstance().send(bytes, new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    LogUtil.info("发送心跳消息成功");
                } else {
                    LogUtil.error("发送心跳消息失败");
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userId = intent.getStringExtra(EXTRA_USER_ID);          // 获取userId
        jPushId= intent.getStringExtra(EXTRA_JPUSH_ID);         // 获取jPushId
        // The listener must be set before connect, since NettyClient reports failures to it and
        // passes it into every new pipeline.
        NettyClient.getInstance().setListener(this);
        connect();
        return START_NOT_STICKY;
    }

    @Override
    public void onStatusChanged(int status) {
        LogUtil.info("连接状态:%d", status);
        // Only success triggers an immediate heartbeat. The closed and error statuses share one
        // value and are just logged.
        if (status == STATUS_CONNECT_SUCCESS) {
            sendHeartbeat();
        } else {
            LogUtil.error("与服务器连接失败");
        }
    }

    @Override
    public void onMessage(ByteBuf msg) {
        byte[] bytes = new byte[msg.readableBytes()];
        msg.readBytes(bytes);

        try {
            String string = new String(bytes, "UTF-8");
            LogUtil.info("收到的数据=======" + string);
            // Null once no full frame remains; the partial data stays in pendingBuffer.
            String commandString = parseCommand(string);
            // One read may hold several frames, so the loop drains pendingBuffer with null input
            // until no complete frame is left. A frame whose JSON lacks data or msgContent is
            // logged and skipped without ending the loop.
            while (commandString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(commandString);
                    String data = jsonObject.getString("data");
                    String msgContent = jsonObject.getString("msgContent");
                    Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
                    intent.setPackage(getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString("cn.jpush.android.MESSAGE", msgContent);
                    bundle.putString("cn.jpush.android.EXTRA", data);
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                commandString = parseCommand(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns at once when connected. Otherwise NettyClient.connect runs on a new thread, because
     * it blocks on each attempt and sleeps between retries. connect is synchronized, so
     * overlapping calls wait, and a waiting call returns once the flag is set.
     */
    private void connect() {
        if (NettyClient.getInstance().isConnected()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NettyClient.getInstance().connect();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        stopHeartbeat();
        // Retries go to zero first. When the shut-down group closes the channel, the reconnect in
        // channelInactive then shuts down instead of dialing again. onCreate restores the limit.
        NettyClient.getInstance().setMaxRetries(0);
        NettyClient.getInstance().shutdown();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * 停止心跳
     */
    private void stopHeartbeat() {
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    /**
     * 解析从网络读取的数据
     * @param data：读取到的数据
     * @return JSON数据
     */
    public String parseCommand(String data) {
        // Joins pending text with the new data and returns the text between the first start mark
        // and the first end mark, keeping what follows the end mark for the next call. Without
        // both marks, all text is kept and null is returned; with both inputs empty, nothing
        // changes. Example: with pendingBuffer empty, data "#88#{a}#99##88#{b" returns "{a}" and
        // leaves "#88#{b" pending.
        String temp = null;
        if (!TextUtils.isEmpty(pendingBuffer)) {
            temp = temp + pendingBuffer;
        }
        if (!TextUtils.isEmpty(data)) {
            temp = temp + data;
        }
        String cmdString = null;        // 要解析的字符串

        if (!TextUtils.isEmpty(temp)) {
            Integer startIndex = temp.indexOf(START_MARK);
            Integer endIndex = temp.indexOf(END_MARK);
            if (startIndex.intValue() >= 0 && endIndex.intValue() > 0) {
                cmdString = temp.substring(startIndex.intValue() + START_MARK.length(), endIndex.intValue());
                LogUtil.info("cmdString=======" + cmdString);
                pendingBuffer = temp.substring(endIndex.intValue() + END_MARK.length(), temp.length());
            } else {
                pendingBuffer = temp;
            }
        }
        return cmdString;
    }

    /**
     * Calls connect when a connectivity broadcast reports an active Wi-Fi or mobile network. Other
     * types, or no active network, are ignored.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 网络变化后就重新连接
                    connect();
                }
            }
        }
    }
}

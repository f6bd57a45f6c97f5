package com.seldato.znwlsocketsdk;

import android.content.Context;
import android.content.Intent;

/**
 * 推送长连接入口: 设置服务器地址后启动 NettyService 保持连接
 */
public class PushSocketManager {

    private static final PushSocketManager instance = new PushSocketManager();

    private PushSocketManager() {
    }

    public static PushSocketManager getInstance() {
        return instance;
    }

    /**
     * @param host   服务器地址
     * @param port   服务器端口
     * @param userId 用户 id (心跳中上报)
     * @param jPushId 极光推送注册 id
     */
    public void connect(Context context, String host, int port, String userId, String jPushId) {
        ServerConfig.SERVER_HOST = host;
        ServerConfig.SERVER_PORT = port;
        Intent intent = new Intent(context, NettyService.class);
        intent.putExtra(NettyService.EXTRA_USER_ID, userId);
        intent.putExtra(NettyService.EXTRA_JPUSH_ID, jPushId);
        context.startService(intent);
    }
}

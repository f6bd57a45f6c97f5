package com.seldato.znwlsocketsdk;

import io.netty.b.au;
import io.netty.b.j;
import io.netty.channel.bg;
import io.netty.channel.h_2;
import io.netty.channel.n;
import io.netty.channel.o;
import io.netty.channel.y;

/**
 * 1、往服务器发送命令
 * 2、主动关闭连接
 * 3、连接状态变化时回调
 */

public class NettyClient {

    /**
     * Created eagerly and shared by the service and the handler.
     */
    private static NettyClient instance = new NettyClient();
    private boolean connected = false;// 客户端是否已连接
    private h_2 channel;   // 网络连接句柄
    private int maxRetry = Integer.MAX_VALUE;              // 最大连接次数
    private long retryInterval = 5000;     // 连接失败后间隔时长，毫秒
    private bg group;
    private NettyListener listener;

    public static NettyClient getInstance() {
        return instance;
    }

    /**
     * The listener must be set before this call; it is used on failure and passed into the
     * pipeline. Each attempt builds a new event loop group and waits for the result.
     */
    public synchronized NettyClient connect() {
        if (!connected) {
            // worker 链接和工作处理
            group = new io.netty.channel.d.e_2();
            // 创建引导类
            io.netty.a.c_2 bootstrap = (io.netty.a.c_2) ((io.netty.a.c_2) ((io.netty.a.c_2) ((io.netty.a.c_2) new io.netty.a.c_2()
                    .a(group))
                    .a(y.n, true))
                    .a(io.netty.channel.i.a.d_2.class))
                    .a(new PipelineInitializer(listener));         // 初始化handler

            try {
                bootstrap.d(ServerConfig.SERVER_HOST, ServerConfig.SERVER_PORT)
                        .a(new o() {
                            @Override
                            public void a(n future) throws Exception {
                                // The channel is kept only on success; send needs it.
                                if (future.o()) {//连接成功标志
                                    connected = true;
                                    channel = future.e();
                                } else {
                                    connected = false;
                                }
                            }
                        }).f();
            } catch (Exception e) {
                e.printStackTrace();
                //异常 socket连接失败
                listener.onStatusChanged(NettyListener.STATUS_CONNECT_ERROR);
                // Sleeps on the calling thread and may call connect again before returning.
                reconnect();
            }
        }
        return NettyClient.this;
    }

    //关闭连接
    public void shutdown() {
        // 关闭EventLoopGroup
        group.p();
    }

    /**
     * 重连服务器方法
     */
    public void reconnect() {
        // 超过连接次数就不再重连
        if (maxRetry > 0 && !connected) {
            // 重连
            maxRetry--;
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException e) {
            }
            LogUtil.error("重新连接");
            shutdown();
            connect();
        } else {
            // 关闭连接
            shutdown();
        }
    }

    public boolean send(byte[] data, o futureListener) {
        // False when there is no channel or the flag is down; the listener is not called then.
        boolean success = channel != null && connected;
        if (success) {
            j buffer = au.b(data);
            channel.b(buffer).a(futureListener);
        }
        return success;
    }



    public void setMaxRetries(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setListener(NettyListener listener) {
        this.listener = listener;
    }

}

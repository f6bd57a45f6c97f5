package com.seldato.znwlsocketsdk;

import io.netty.buffer.Unpooled;
import io.netty.buffer.ByteBuf;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;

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
    private Channel channel;   // 网络连接句柄
    private int maxRetry = Integer.MAX_VALUE;              // 最大连接次数
    private long retryInterval = 5000;     // 连接失败后间隔时长，毫秒
    private EventLoopGroup group;
    private NettyListener listener;

    public static NettyClient getInstance() {
        return instance;
    }

    /**
     * The listener must be set before this call; it is used on failure and passed into the
     * pipeline. Each attempt builds a new event loop group and waits for the result; a failed
     * attempt is retried in this loop, so retries do not nest on the stack.
     */
    public synchronized NettyClient connect() {
        while (!connected) {
            // worker 链接和工作处理
            group = new io.netty.channel.nio.NioEventLoopGroup();
            // 创建引导类
            io.netty.bootstrap.Bootstrap bootstrap = new io.netty.bootstrap.Bootstrap()
                    .group(group)
                    .option(ChannelOption.SO_KEEPALIVE, true)
                    .channel(io.netty.channel.socket.nio.NioSocketChannel.class)
                    .handler(new PipelineInitializer(listener));         // 初始化handler

            try {
                bootstrap.connect(ServerConfig.SERVER_HOST, ServerConfig.SERVER_PORT)
                        .addListener(new ChannelFutureListener() {
                            @Override
                            public void operationComplete(ChannelFuture future) throws Exception {
                                // The channel is kept only on success; send needs it.
                                if (future.isSuccess()) {//连接成功标志
                                    connected = true;
                                    channel = future.channel();
                                } else {
                                    connected = false;
                                }
                            }
                        }).sync();
                // sync returns only on success; the listener above may set the flag a moment later.
                break;
            } catch (Exception e) {
                e.printStackTrace();
                //异常 socket连接失败
                listener.onStatusChanged(NettyListener.STATUS_CONNECT_ERROR);
                // 超过连接次数就不再重连
                if (maxRetry <= 0) {
                    shutdown();
                    break;
                }
                // Sleeps on the calling thread, then the loop makes the next attempt.
                maxRetry--;
                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ie) {
                }
                LogUtil.error("重新连接");
                shutdown();
            }
        }
        return NettyClient.this;
    }

    //关闭连接
    public void shutdown() {
        // 关闭EventLoopGroup
        group.shutdownGracefully();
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

    public boolean send(byte[] data, ChannelFutureListener futureListener) {
        // False when there is no channel or the flag is down; the listener is not called then.
        boolean success = channel != null && connected;
        if (success) {
            ByteBuf buffer = Unpooled.wrappedBuffer(data);
            channel.writeAndFlush(buffer).addListener(futureListener);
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

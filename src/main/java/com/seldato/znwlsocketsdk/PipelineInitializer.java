/*
 * Builds each new client socket's pipeline. Inbound bytes pass first through a Netty logging
 * handler at INFO level, then reach a ClientHandler bound to the listener given at construction.
 * NettyClient creates one of these for every connection attempt.
 */
package com.seldato.znwlsocketsdk;

import io.netty.handler.ssl.SslContextBuilder;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;

/**
 * 初始化连接的pipeline
 */

public class PipelineInitializer extends ChannelInitializer<SocketChannel> {

    private int readIdleSeconds = 10;

    private int writeIdleSeconds = 13;

    private NettyListener listener;

    public PipelineInitializer(NettyListener listener) {
        this.listener = listener;
    }

    /**
     * 用于初始化channel的pipeline
     */
    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        SslContextBuilder.forClient().trustManager(io.netty.handler.ssl.util.InsecureTrustManagerFactory.INSTANCE).build();
        ChannelPipeline pipeline = ch.pipeline();
        pipeline.addLast(
                new ChannelHandler[]{new io.netty.handler.logging.LoggingHandler(io.netty.handler.logging.LogLevel.INFO)}
        );
        // Added after the logging handler, so messages are logged before the listener sees them. A
        // new ClientHandler is created for each channel.
        pipeline.addLast(new ChannelHandler[]{new ClientHandler(listener)});
    }
}

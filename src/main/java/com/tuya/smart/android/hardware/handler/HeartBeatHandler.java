/*
 * Keeps a channel alive by sending a heart-beat message on a fixed schedule while the channel is
 * active, and swallows inbound heart-beat replies so later handlers see only other messages. The
 * scheduled task starts in channelActive and is cancelled in channelInactive or exceptionCaught.
 * Each callback also forwards its event down the pipeline, except for heart-beat replies.
 */
package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.hardware.bean.HeartBeatMessage;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.protocol.CommandType;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HeartBeatHandler extends ChannelInboundHandlerAdapter {

    /**
     * Volatile so the task handle set when the channel becomes active is visible to the cancel
     * paths. It is nulled after cancelling, so a later inactive or exception event skips the
     * cancel.
     */
    private volatile ScheduledFuture<?> heartBeatFuture;

    // Schedules a heart beat every 10 seconds, then passes the event on
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // An initial delay of 0 sends the first heart beat at once, then one every 10000 ms.
        // Scheduling on ctx.executor() keeps each write on the channel's own event loop.
        heartBeatFuture = ctx.executor().scheduleAtFixedRate(new HeartBeatTask(ctx), 0L, 10000L, TimeUnit.MILLISECONDS);
        ctx.fireChannelActive();
    }

    class HeartBeatTask implements Runnable {
        private ChannelHandlerContext context;

        public HeartBeatTask(ChannelHandlerContext context) {
            this.context = context;
        }

        @Override
        public void run() {
            context.writeAndFlush(HeartBeatMessage.create());
        }
    }

    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Expects inbound data already decoded into HgwMessage; any other type fails the cast with
        // ClassCastException.
        HgwMessage hgwMessage = (HgwMessage) msg;
        if (CommandType.fromValue(hgwMessage.getCommand()) == CommandType.HEART_BEAT) {
            // heart beat replies are consumed here
        } else {
            ctx.fireChannelRead(hgwMessage);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
            heartBeatFuture = null;
        }
        ctx.fireChannelInactive();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
            heartBeatFuture = null;
        }
        ctx.fireExceptionCaught(cause);
    }

}

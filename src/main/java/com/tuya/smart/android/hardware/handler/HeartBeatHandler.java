package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.hardware.bean.HeartBeatMessage;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.protocol.CommandType;

import io.netty.channel.q;
import io.netty.channel.r;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Sends heart beats on a timer and drops heart beat replies, so later handlers only see other
 * commands.
 */
public class HeartBeatHandler extends q {

    private volatile ScheduledFuture<?> heartBeatFuture;

    // Schedules a heart beat every 10 seconds, then passes the event on
    public void a(r ctx) throws Exception {
        // The first beat is sent at once (delay 0). The future is kept so the exception path can
        // cancel it.
        heartBeatFuture = ctx.d().a(new HeartBeatTask(ctx), 0L, 10000L, TimeUnit.MILLISECONDS);
        ctx.h();
    }

    class HeartBeatTask implements Runnable {
        private r context;

        public HeartBeatTask(r context) {
            this.context = context;
        }

        @Override
        public void run() {
            context.b(HeartBeatMessage.create());
        }
    }

    /**
     * Any message that is not an HgwMessage throws ClassCastException here.
     */
    public void a(r ctx, Object msg) throws Exception {
        HgwMessage hgwMessage = (HgwMessage) msg;
        if (CommandType.fromValue(hgwMessage.getCommand()) == CommandType.HEART_BEAT) {
            // heart beat replies are consumed here
        } else {
            ctx.d(hgwMessage);
        }
    }

    @Override
    public void a(r ctx, Throwable cause) throws Exception {
        // The null check and reset make repeated failures cancel only once. cancel(true) may
        // interrupt a beat in progress.
        if (heartBeatFuture != null) {
            heartBeatFuture.cancel(true);
            heartBeatFuture = null;
        }
        ctx.b(cause);
    }

}

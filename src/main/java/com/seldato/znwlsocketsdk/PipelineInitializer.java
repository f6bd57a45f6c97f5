package com.seldato.znwlsocketsdk;

import io.netty.c.g.bb;
import io.netty.channel.ad;
import io.netty.channel.i.l;
import io.netty.channel.p;
import io.netty.channel.w;

/**
 * 初始化连接的pipeline
 */

public class PipelineInitializer extends w<l> {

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
    protected void a(l ch) throws Exception {
        bb.a().a(io.netty.c.g.a.c_2.a).b();
        ad pipeline = ch.h();
        // Handlers run in the order added; ClientHandler comes last, after the first handler.
        pipeline.b(
                new p[]{new io.netty.c.e.b_2(io.netty.c.e.a_2.INFO)}
        );
        pipeline.b(new p[]{new ClientHandler(listener)});
    }
}

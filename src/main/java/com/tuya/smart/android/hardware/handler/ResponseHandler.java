/*
 * Decodes each inbound ByteBuf into an HgwMessage, picking the extended or standard codec from the
 * gateway's version, and passes the result to the next inbound handler. Decoding errors are logged
 * and dropped, so one bad frame does not close the channel.
 */
package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.common.utils.LogUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.config.ConnectionMode;
import com.tuya.smart.android.hardware.codec.MessageCodec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.ReferenceCountUtil;

public class ResponseHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = "TuyaResponseHandler";
    private final HgwBean gateway;

    public ResponseHandler(HgwBean gwDevice) {
        gateway = gwDevice;
    }

    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        try {
            ByteBuf buf = (ByteBuf) msg;
            HgwMessage response;
            if (ConnectionMode.isExtended(gateway.getVersion())) {
                response = MessageCodec.decodeExtended(buf);
            } else {
                response = MessageCodec.decodeStandard(buf);
            }
            // A null result from the codec means this read produced no message, so nothing is
            // forwarded.
            if (response != null) {
                ctx.fireChannelRead(response);
            }
        } catch (Exception e) {
            LogUtil.debug(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            // The buffer is released on every path, including after a failed decode, because this
            // handler consumes it and never passes it on.
            ReferenceCountUtil.release(msg);
        }
    }
}

/*
 * Turns each outbound HgwMessage into bytes for the gateway, choosing the extended or standard
 * wire format from the gateway's version and copying the encoded bytes into the buffer Netty
 * sends.
 */
package com.tuya.smart.android.hardware.handler;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.HgwMessage;
import com.tuya.smart.android.hardware.config.ConnectionMode;
import com.tuya.smart.android.hardware.codec.MessageCodec;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.channel.ChannelHandlerContext;

public class MessageEncoder extends MessageToByteEncoder<HgwMessage> {

    private final HgwBean gateway;

    public MessageEncoder(HgwBean gwDevice) {
        gateway = gwDevice;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, HgwMessage msg, ByteBuf out) {
        try {
            // The version is read on every call, so the format follows the gateway bean's current
            // version rather than the one it had when the encoder was built.
            byte[] content = ConnectionMode.isExtended(gateway.getVersion()) ? MessageCodec.encodeExtended(msg) : MessageCodec.encodeStandard(msg);
            out.writeBytes(content);
        } catch (Exception e) {
            // On failure nothing is written to out, and the error is passed on so the write fails.
            e.printStackTrace();
            throw new EncoderException(e);
        }
    }
}

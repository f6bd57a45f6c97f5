/*
 * Turns a text message into bytes for the socket library's send path. parse() returns a 4-byte
 * big-endian length followed by the content bytes.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.xuhao.android.libsocket.sdk.bean.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 网关socket推送信息模型.
 *
 */
public class GatwaySocketDataModel implements ISendable {
    private String content = "";

    /**
     * content must not be null, because parse() calls getBytes on it.
     */
    public GatwaySocketDataModel(String content) {
        this.content = content;
    }

    @Override
    public byte[] parse() {
        // Uses the platform default charset. The prefix counts bytes, not characters; for example,
        // "ab" becomes 00 00 00 02 61 62.
        byte[] body = content.getBytes(Charset.defaultCharset());
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.order(ByteOrder.BIG_ENDIAN);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}

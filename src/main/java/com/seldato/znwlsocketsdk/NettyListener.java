package com.seldato.znwlsocketsdk;

import io.netty.buffer.ByteBuf;

/**
 * 回调网络连接状态
 */

public interface NettyListener {
    /**
     * The service checks only for this value; any other value counts as failure.
     */
    byte STATUS_CONNECT_SUCCESS = 1;            // 连接成功
    byte STATUS_CONNECT_CLOSED = 0;            // 关闭连接
    /**
     * Same value as STATUS_CONNECT_CLOSED.
     */
    byte STATUS_CONNECT_ERROR = 0;             // 连接出错

    /**
     * 回调消息
     * @param msg 消息
     */
    void onMessage(ByteBuf msg);

    /**
     * 回调连接状态
     * @param statusCode 状态码
     */
    void onStatusChanged(int statusCode);

}

/*
 * Builds the keep-alive HgwMessage with HEART_BEAT's command value, an empty payload and sequence
 * 0, which MessageCodec encodes as a 24-byte standard or 28-byte extended frame.
 */
package com.tuya.smart.android.hardware.bean;

import com.tuya.smart.android.hardware.protocol.CommandType;

/**
 * The heart beat frame: command HEART_BEAT, empty payload.
 */
public class HeartBeatMessage extends HgwMessage {

    public static HeartBeatMessage create() {
        HeartBeatMessage message = new HeartBeatMessage();
        message.setCommand(CommandType.HEART_BEAT.getValue());
        message.setPayload(new byte[0]);
        return message;
    }
}

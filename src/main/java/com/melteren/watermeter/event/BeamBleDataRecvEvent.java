/*
 * Carries received Bluetooth bytes to subscribers; getResult returns the same array it was given.
 */
package com.melteren.watermeter.event;

/**
 * 红外遥控蓝牙收到数据事件
 */
public class BeamBleDataRecvEvent {
    private byte[] result;

    public BeamBleDataRecvEvent(byte[] result) {
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }
}

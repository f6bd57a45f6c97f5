package com.melteren.watermeter.manager.activity;

/**
 * Receive buffer of the 16-byte meter-number answer, filled chunk by chunk with
 * BluetoothUtil.copyFrame while the meter number is read.
 */
public class ReceiveBuffer {
    public static byte[] data = new byte[16];
}

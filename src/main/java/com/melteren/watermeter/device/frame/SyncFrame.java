/*
 * Builds a fixed 19-byte sync frame whose address bytes are all 0xAA. Its only computed byte is
 * the checksum at 17, the modulo-256 sum of bytes 3 to 16, taken once in fillDefaults.
 */
package com.melteren.watermeter.device.frame;

public class SyncFrame extends FrameBase {
    public byte[] tail = new byte[16];

    public SyncFrame(){
        data=new byte[19];
        fillDefaults();
    }

    public void fillDefaults() {
        data[0] = (byte) 0xFE; // 唤醒码
        data[1] = (byte) 0xFE;
        data[2] = (byte) 0xFE;
        data[3] = 0x68; // 帧起始符
        data[4] = 0x10; // 控制字
        data[5] = (byte) 0xAA; // 表地址
        data[6] = (byte) 0xAA;
        data[7] = (byte) 0xAA;
        data[8] = (byte) 0xAA;
        data[9] = (byte) 0xAA;
        data[10] = (byte) 0xAA;
        data[11] = (byte) 0xAA;
        data[12] = 0x03; // 功能码
        data[13] = 0x03; // 数据长度
        data[14] = (byte) 0x81; // 数据域标识
        data[15] = 0x0A;
        data[16] = (byte) 0xCC;
        data[17] = checksum(); // 校验和
        data[18] = 0x16; // 停止符
    }
}

/*
 * Builds a 26-byte write frame, fills in a 7-byte meter address and a 7-byte system field at fixed
 * offsets, then reseals it. Resealing writes an MSB-first CRC at byte 16 and afterwards the
 * checksum at byte 24.
 */
package com.melteren.watermeter.device.frame;

public class WriteFrame extends FrameBase {
    public WriteFrame(){
        data=new byte[26];
        fillDefaults();
    }

    public void fillDefaults() {
        data[0] = (byte) 0xFE; // 唤醒码
        data[1] = (byte) 0xFE;
        data[2] = (byte) 0xFE;
        data[3] = 0x68; // 帧起始符
        data[4] = 0x10; //帧格式标识
        data[5] = 0x00; // 表地址
        data[6] = 0x00;
        data[7] = 0x00;
        data[8] = 0x00;
        data[9] = 0x00;
        data[10] = 0x00;
        data[11] = 0x00;
        data[12] = 0x15; // 功能码
        data[13] = 0x0A;// 数据长度
        data[14] = (byte) 0xA0; // 数据域标识
        data[15] = (byte) 0x18;
        data[16] = (byte) 0xAA; // CRC8
        data[17] = (byte) 0x00;// 系统号
        data[18] = (byte) 0x00;
        data[19] = (byte) 0x00;
        data[20] = (byte) 0x00;
        data[21] = (byte) 0x00;
        data[22] = (byte) 0x00;
        data[23] = (byte) 0x00;
        // Sums bytes 3 to 23; slots 24 and 25 fall outside the range.
        data[24] = checksum(); // 校验和
        data[25] = (byte) 0x16; //结束符
    }

    public void setAddressAndSystem(byte[] meterAddress, byte[] systemNumber) {
        // Both arrays need at least 7 elements or the indexing throws
        // ArrayIndexOutOfBoundsException; only indices 0 to 6 are read.
        data[5] = meterAddress[0];
        data[6] = meterAddress[1];
        data[7] = meterAddress[2];
        data[8] = meterAddress[3];
        data[9] = meterAddress[4];
        data[10] = meterAddress[5];
        data[11] = meterAddress[6];
        data[17] = systemNumber[0];
        data[18] = systemNumber[1];
        data[19] = systemNumber[2];
        data[20] = systemNumber[3];
        data[21] = systemNumber[4];
        data[22] = systemNumber[5];
        data[23] = systemNumber[6];
        // 更新CRC
        data[16] = (byte) crc8Msb(10, 21);
        // The CRC above used seed 10 over bytes 3 to 23, reading the previous byte 16. The
        // checksum must come after it because it includes byte 16.
        data[24] = checksum();
    }
}

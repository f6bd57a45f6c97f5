/*
 * Builds a 47-byte setup frame carrying a meter address, a system number and a mode byte, using
 * the frame base checks. configure writes the three fields and then reseals the frame. It puts the
 * LSB CRC into byte 40, the MSB CRC into byte 16 and the checksum into byte 45, in that order,
 * since each later step reads the earlier result.
 */
package com.melteren.watermeter.device.frame;

import com.melteren.watermeter.util.MeterLog;

/**
 * 设置帧：写入表号、系统号和模式
 */
public class SetupFrame extends FrameBase {
    public byte[] extra;

    public SetupFrame(){
        data = new byte[47];
        extra = new byte[59];
        fillDefaults();
    }

    public void fillDefaults() {
        data[0] = (byte) 0xFE; // 唤醒码
        data[1] = (byte) 0xFE;
        data[2] = (byte) 0xFE;
        data[3] = 0x68; // 帧起始符
        data[4] = 0x10; // 控制字
        data[5] = 0x00; // 表号 7字节
        data[6] = 0x00;
        data[7] = 0x00;
        data[8] = 0x00;
        data[9] = 0x00;
        data[10] = 0x00;
        data[11] = 0x00;
        data[12] = 0x04; // 功能码
        data[13] = 0x1F; // 数据长度
        data[14] = (byte) 0xA0; // 数据域标识
        data[15] = (byte) 0xBF;
        data[16] = (byte) 0xAA; // CRC8 MSB
        data[17] = (byte) 0x81; // 系统号 2字节
        data[18] = (byte) 0x77;
        data[19] = (byte) 0xA8; // 模式
        data[20] = (byte) 0x3A; // 子模式
        data[21] = 0x00; // 日期
        data[22] = 0x00;
        data[23] = 0x00;
        data[24] = 0x00;
        data[25] = 0x00; // 时间
        data[26] = 0x00;
        data[27] = 0x00;
        data[28] = 0x00;
        data[29] = 0x00; // 累计量第一字节
        data[30] = 0x00; // 累计
        data[31] = 0x00;
        data[32] = 0x00; // real
        data[33] = 0x00; // Fail
        data[34] = 0x00; // 状态
        data[35] = 0x00; // 执行
        data[36] = 0x00; // 信号
        data[37] = 0x00;
        data[38] = 0x00;
        data[39] = 0x00;
        data[40] = 0x4D; // LSB
        data[41] = 0x0D;
        data[42] = (byte) 0xB8;
        data[43] = (byte) 0xFB;
        data[44] = 0x2B;
        // Computed while bytes 45 and 46 are still zero, though the sum only spans bytes 3 to 44
        // anyway.
        data[45] = checksum(); // 校验和
        data[46] = 0x16;
    }

    public void configure(byte[] meterAddress, byte[] systemNumber, byte mode) {
        // Bad lengths are only logged and execution continues. A null or too-short array then
        // makes System.arraycopy throw, and from a longer one only the leading bytes are used.
        if (meterAddress==null || meterAddress.length != 7) {
            MeterLog.logError("表号错误");
        }
        if (systemNumber==null || systemNumber.length != 2) {
            MeterLog.logError("系统号错误");
        }
        // 模式
        data[20] = mode;
        // 复制表号
        System.arraycopy(meterAddress, 0, data, 5, 7);
        // 复制系统号
        System.arraycopy(systemNumber, 0, data, 17, 2);
        // 重新计算CRC
        data[40] = (byte) crc8Lsb(0x47, 17, 23);
        // Spans bytes 3 to 44, so it must follow the LSB CRC at byte 40; the checksum after it
        // sums both CRCs.
        data[16] = (byte) crc8Msb(0x1F, 42);
        data[45] = checksum();
    }
    public void setPayload(byte[] payload) {
        // Writes bytes 21 to 26, inside the LSB CRC range, without resealing; a later configure
        // call recomputes the checks.
        System.arraycopy(payload, 0, data, 21, 6); // 设置数据负载
    }

}

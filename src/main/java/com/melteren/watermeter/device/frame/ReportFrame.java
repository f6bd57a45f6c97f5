/*
 * Models a 47-byte report frame with setters at fixed offsets and a finalizeFrame step that seals
 * it. The setters only copy bytes, leaving both CRC bytes and the checksum stale, so every change
 * must be followed by finalizeFrame. That step computes the LSB-first CRC into byte 40, then the
 * MSB-first CRC into byte 16, then the sum into byte 45, each reading the one before. The class
 * carries its own helper copies and does not extend the frame base.
 */
package com.melteren.watermeter.device.frame;

public class ReportFrame{
    public byte[] data;
    public byte[] tail = new byte[62];

    public ReportFrame(){
        data = new byte[47];
        fillDefaults();
    }

    public void fillDefaults() {
        data[0] = (byte) 0xFE; // 唤醒码
        data[1] = (byte) 0xFE;
        data[2] = (byte) 0xFE;
        data[3] = 0x68; // 帧起始符
        data[4] = 0x10; // 控制字
        data[5] = 0x00; // 表地址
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
        data[17] = (byte) 0x81; // 系统号
        data[18] = (byte) 0x77;
        data[19] = (byte) 0xA8; // 模式
        data[20] = (byte) 0x8B; // 子模式
        data[21] = (byte) 0x9A; // 日期
        data[22] = (byte) 0xBD;
        data[23] = (byte) 0xAC;
        data[24] = (byte) 0xAD;
        data[25] = (byte) 0xA3; // 时间
        data[26] = (byte) 0xA3;
        data[27] = (byte) 0xA0;
        data[28] = (byte) 0xB1;
        data[29] = (byte) 0xA6; // 累计第一字节
        data[30] = (byte) 0xA7; // 累计第二字节
        data[31] = (byte) 0xA4; // 累计第三字节
        data[32] = (byte) 0xA4; // 当前流量
        data[33] = (byte) 0x9A; // Fail
        data[34] = (byte) 0xBB; // 状态
        data[35] = (byte) 0xB8; // 执行标志
        data[36] = 0x29; // 信号质量
        data[37] = 0x27;
        data[38] = 0x27;
        data[39] = 0x27;
        data[40] = 0x4D; // CRC8 LSB
        data[41] = 0x0D;
        data[42] = (byte) 0xB8;
        data[43] = (byte) 0xFB;
        data[44] = 0x2B;
        data[45] = 0x00; // 校验和
        data[46] = 0x16;
    }

    /**
     * Covers bytes 3 to 44 (length minus 2), so both CRC bytes are included and must already be
     * current.
     */
    public void updateChecksum() {
        int checksum = 0;
        for (int i = 3; i < data.length - 2; i++) {
            checksum += toUnsignedInt(data[i]);
        }
        data[45] = toByteArray(checksum % 256)[0];
    }

    /**
     * Each setter copies a fixed count of bytes from index 0 of its argument. A shorter array
     * makes System.arraycopy throw, and from a longer one only the leading bytes are used.
     */
    public void setSystemNumber(byte[] systemNumber) {
        System.arraycopy(systemNumber, 0, data, 17, 2);
    }

    public void setMeterAddress(byte[] address) {
        System.arraycopy(address, 0, data, 5, 7);
    }

    public void setMode(byte mode) {
        data[19] = mode;
    }

    public void setSubMode(byte subMode) {
        data[20] = subMode;
    }

    public void setDate(byte[] date) {
        System.arraycopy(date, 0, data, 21, 4);
    }

    public void setTime(byte[] time) {
        System.arraycopy(time, 0, data, 25, 4);
    }

    public void setVolumeBytes(byte[] volumeBytes) {
        System.arraycopy(volumeBytes, 0, data, 29, 3);
    }

    /**
     * Fills bytes 32 to 36, the slots the defaults label flow, fail, status, execution and signal.
     */
    public void setValue(byte[] value) {
        System.arraycopy(value, 0, data, 32, 5);
    }

    public void setFlags(byte flags) {
        data[37] = flags;
    }

    /**
     * Writes bytes 38 and 39 inside data, not the separate tail field.
     */
    public void setTail(byte[] tail) {
        System.arraycopy(tail, 0, data, 38, 2);
    }

    /**
     * Reflected CRC-8 with polynomial 0x8C, a caller-chosen start and length, and a final XOR of
     * 0xA5.
     */
    public int crc8Lsb(int initValue,int offset,int len){
        int polynomial=0x8C;//多项式
        int crc=initValue;
        for (int i=offset;i<offset+len;i++){
            crc^= data[i]&0xFF;
            for (int j=0;j<8;j++){
                if((crc&0x01)!=0){
                    crc>>>=1;
                    crc ^= polynomial;
                }else {
                    crc>>>=1;
                }
            }
        }
        return (crc^0xA5)&0xFF;
    }

    //MSB
    public int crc8Msb(int initValue,int len){
        int polynomial = 0x1D;
        int crc=initValue;
        for(int i=3;i<len+3;i++){
            crc^=data[i];
            for (int j=0;j<8;j++){
                if((crc&0x80)!=0){
                    crc<<=1;
                    crc^=polynomial;
                }else{
                    crc<<=1;
                }
            }
        }
        return crc&0xFF;
    }

    public int toUnsignedInt(byte b){
        int ret=0;
        String str=Integer.toHexString(b&0xFF);
        if(str.length()==1){
            str="0"+str;
        }
        ret=Integer.parseInt(str.toUpperCase(),16);
        return ret;
    }

    public byte[] toByteArray(int num){
        return new byte[] {(byte) (num&0xFF)};
    }

    public void finalizeFrame() {
        // Seed 0x47 over bytes 17 to 39. This goes first because the MSB CRC below covers byte 40.
        data[40] = (byte) crc8Lsb(0x47, 17, 23); // LSB
        // Len 42 from index 3 spans bytes 3 to 44, taking in the new byte 40 and the old byte 16
        // before it is replaced. The checksum then reads both new CRCs.
        data[16] = (byte) crc8Msb(0x1F, 42); // MSB
        updateChecksum(); // 更新校验和
    }
}

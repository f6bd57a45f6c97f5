/*
 * Builds a 19-byte query frame addressed by a 7-byte meter address. It keeps no CRC, only a
 * checksum at byte 17 that is refreshed whenever the address changes.
 */
package com.melteren.watermeter.device.frame;

public class QueryFrame extends FrameBase {
    public byte[] tail=new byte[59];

    public QueryFrame(){
        data=new byte[19];
        fillDefaults();
    }

    public void fillDefaults() {
        data[0]=(byte)0xFE;
        data[1]=(byte)0xFE;
        data[2]=(byte)0xFE;
        data[3]=(byte)0x68;
        data[4]=(byte)0x10;
        data[5]=(byte)0x00;
        data[6]=(byte)0x00;
        data[7]=(byte)0x00;
        data[8]=(byte)0x00;
        data[9]=(byte)0x00;
        data[10]=(byte)0x00;
        data[11]=(byte)0x00;
        data[12]=(byte)0x01;
        data[13]=(byte)0x03;
        data[14]=(byte)0x90;
        data[15]=(byte)0x2F;
        data[16]=(byte)0x00;
        // Taken once bytes 3 to 16 hold their defaults, so the slot gets their sum modulo 256.
        data[17]=checksum();
        data[18]=(byte)0x16;
    }

    /**
     * 复制表地址并更新校验和
     * @param bytes 7字节表地址
     */
    public void setMeterAddress(byte[] bytes) {
        System.arraycopy(bytes,0,data,5,7);
        data[17] = checksum();
    }
}

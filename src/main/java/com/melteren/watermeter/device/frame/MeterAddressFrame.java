/*
 * Builds a 24-byte meter address frame from fixed defaults and patches a 7-byte address into it.
 * It then recomputes the MSB-first CRC at byte 16 and the sum at byte 22. The class keeps its own
 * copies of the conversion, checksum and CRC helpers instead of extending the frame base. After
 * any byte change, the CRC and then the sum must be refreshed in that order.
 */
package com.melteren.watermeter.device.frame;

/**
 * 表地址帧
 */
public class MeterAddressFrame {
    public byte[] data = new byte[24];

    public MeterAddressFrame(){
        fillDefaults();
    }

    public void fillDefaults() {
       //前3个字节为唤醒码，后面为帧格式
        data[0]=(byte) 0xFE;
        data[1]=(byte) 0xFE;
        data[2]=(byte) 0xFE;
        data[3]=0x68;
        data[4]=0x10;
        data[5]=(byte) 0x95;//表地址
        data[6]=(byte) 0x02;
        data[7]=0x00;
        data[8]=0x00;
        data[9]=0x00;
        data[10]=0x00;
        data[11]=0x00;
        data[12]=0x34;
        data[13]=0x08;
        data[14]=(byte) 0xA0;
        data[15]=(byte) 0xA8;
        data[16]=(byte) 0xAA;
        data[17]=(byte) 0xA3;
        data[18]=0x00;
        data[19]=0x00;
        data[20]=0x00;
        data[21]=0x00;
        data[22]=0x5B;
        data[23]=0x16;
    }

    /**
     * Sums bytes 3 to 21 modulo 256 for slot 22; byte 22 itself and the terminator at 23 are
     * outside the range.
     */
    public byte checksum() {
        int ret=0;
        for (int i=3;i<22;i++){
            int num=toUnsignedInt(data[i]);
            ret+=num;
        }
        return toByteArray(ret%256)[0];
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

    public void setMeterAddress(byte[] bytes){
        // The address array needs at least 7 bytes, which overwrite indices 5 to 11. The CRC (seed
        // 8, len 19 from index 3) spans bytes 3 to 21 and reads byte 16 as it was before this
        // write. It must precede the checksum, because the checksum includes byte 16.
        System.arraycopy(bytes,0,data,5, 7); // 复制表地址
        data[16] = (byte) crc8Msb(8, 19); // 修改CRC
        data[22] = checksum(); // 修改校验和
    }

    /**
     * Same MSB-first CRC as the frame base: polynomial 0x1D, start fixed at index 3, only the low
     * 8 bits kept.
     */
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
}

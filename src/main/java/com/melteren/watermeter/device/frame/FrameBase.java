/*
 * Holds a frame as a public byte array that subclasses size and fill. It also supplies the checks
 * they reapply after edits: two CRC-8 variants over chosen byte ranges, and an additive checksum
 * over everything between the three wake bytes and the last two bytes.
 */
package com.melteren.watermeter.device.frame;

public class FrameBase {
    // 数据帧基类，含CRC校验与校验和
    public byte[] data;

    // CRC8，低位先行
    public int crc8Lsb(int initValue,int offset,int len){
        // Reflected CRC-8. Each byte is XORed into the low end and shifted right, XORing 0x8C
        // whenever a 1 bit drops out; the result is finally XORed with 0xA5 and masked to 8 bits.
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

    // CRC8，高位先行
    public int crc8Msb(int initValue,int len){
        // The range always starts at index 3, so len counts bytes from the frame start symbol.
        // Only bit 7 is tested and only the low 8 bits are returned, so sign-extended bytes and
        // bits shifted past bit 7 never change the result.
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

    /**
     * Gives the same 0 to 255 value as b & 0xFF; for example, byte -1 becomes "ff" and parses to
     * 255.
     */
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

    /**
     * Sums bytes 3 through length-3 as unsigned values, modulo 256, so the wake bytes and the
     * checksum and terminator slots at the end are left out.
     */
    public byte checksum(){
        int ret=0;
        for (int i=3;i<data.length-2;i++){
            int num=toUnsignedInt(data[i]);
            ret+=num;
        }
        return toByteArray(ret%256)[0];
    }
}

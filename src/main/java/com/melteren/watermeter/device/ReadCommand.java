/*
 * Builds a fixed 19-byte frame on construction: three leading 0xFE bytes, fixed content at indices
 * 3 to 16, a checksum at index 17 and 0x16 at index 18.
 */
package com.melteren.watermeter.device;

public class ReadCommand {
    public byte[] frame = new byte[19];
    /**
     * Sized 19 * 3 + 2 = 59 bytes.
     */
    public byte[] buffer = new byte[frame.length * 3 + 2];

    public ReadCommand() {
        fillFrame();
    }

    public void fillFrame() {
        int index = 0;
        frame[index++] = (byte) 0xFE;
        frame[index++] = (byte) 0xFE;
        frame[index++] = (byte) 0xFE;
        frame[index++] = 0x68;
        frame[index++] = 0X10;
        frame[index++] = 0X00;

        frame[index++] = 0X00;
        frame[index++] = 0X00;
        frame[index++] = 0X00;
        frame[index++] = 0X00;
        frame[index++] = 0X00;
        frame[index++] = 0X00;
        frame[index++] = 0X01;

        frame[index++] = 0X03;

        frame[index++] = (byte) 0x90;
        frame[index++] = (byte) 0x2F;

        frame[index++] = 0X00;

        // This must come after indices 3 to 16 are filled, because computeChecksum reads them from
        // frame. With these bytes the sum is 315, so the checksum is 315 % 256 = 59 (0x3B).
        frame[index++] = computeChecksum();//计算校验和

        frame[index++] = 0X16;
    }


    //    计算校验和: sum of bytes 3..16 modulo 256
    public byte computeChecksum() {
        //跳过前三个 0xFE
        int contentValue = 0;

        for (int i = 3; i < 17; i++) {
            contentValue += hexByteToInt(frame[i]);
        }

        byte checksum = intToByteArray(contentValue % 256)[0];  //累加求和
        return checksum;
    }

    /**
     * Returns the unsigned value 0 to 255, e.g. 0x90 gives 144 rather than the signed -112.
     */
    public int hexByteToInt(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        return Integer.parseInt(hex.toUpperCase(), 16);
    }

    public byte[] intToByteArray(int value) {
        byte[] b = new byte[1];
        b[0] = (byte) (value & 0xFF);
        return b;
    }

}

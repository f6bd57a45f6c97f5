/*
 * Converts between hex text, byte arrays and hex pieces used to build command frames. Hex strings
 * are read two characters per byte, and bytes are written back as two lowercase digits. An XOR
 * over the same two-character pairs gives a one-byte check value, which appendByte can attach to
 * the end of a frame.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.text.TextUtils;

import com.melteren.watermeter.util.MeterLog;

public class HexUtil {


    /**
     * Reads consecutive two-character pairs, so "0AFF" gives {10, -1}. With an odd length the last
     * lone character is not read, and a non-hex pair throws NumberFormatException. Null or
     * whitespace-only input gives an empty array.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.trim().equals("")) {
            return new byte[0];
        }

        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            String subStr = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }

    public static String byteToHex(byte b) {
        // Masking with 0xFF first maps a negative byte into 0 to 255, so -1 becomes "ff". A
        // one-digit result such as "a" for 10 is padded to "0a".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * 按字节异或求校验值
     */
    public static byte xorChecksum(String frameData) {
        if (frameData == null || frameData.trim().equals("")) {
            return 0;
        }

        // XORs the value of each hex pair, so "0102" gives 1 ^ 2 = 3. The result is cast to a
        // byte.
        int sum = 0;
        for (int i = 0; i < frameData.length() / 2; i++) {
            String subStr = frameData.substring(i * 2, i * 2 + 2);
            sum ^= Integer.parseInt(subStr, 16);
        }

        return (byte) sum;
    }

    /**
     * 给数据包末尾增加一个字节
     *
     * @param sourceBytes 原始字节
     * @param lastByte    附加字节
     * @return 原始为null时返回空数组
     */
    public static byte[] appendByte(byte[] sourceBytes, byte lastByte) {
        byte[] newFramesBytes;
        // A null source gives an empty array, not a one-byte array holding lastByte.
        if (sourceBytes == null) {
            newFramesBytes = new byte[0];
        } else {
            newFramesBytes = new byte[sourceBytes.length+1];
            System.arraycopy(sourceBytes, 0, newFramesBytes, 0, sourceBytes.length);// sourceBytes拷贝到新数组
            newFramesBytes[newFramesBytes.length-1] = lastByte;
        }

        return newFramesBytes;
    }

    /**
     * 字节转16进制字符串
     */
    public static String bytesToHex(byte[] data) {
        return ByteHexUtil.bytesToHexString(data);
    }

    /**
     * 每隔size个字符切割字符串
     */
    public static String[] splitEvery(String str, int size){
        String[] strArray;
        int length = str.length();
        // For "abcdefg" with size 3, count is 2 and mod is 1, so three slots hold "abc", "def" and
        // "g". A size of 0 throws ArithmeticException.
        int count = length/size;
        int mod = length%size;
        if(mod>0){
            strArray=new String[count+1];
        } else {
            strArray=new String[count];
        }

        int offset = 0;
        //每隔size个字符切割字符串
        for (int i = 0; i < strArray.length; i++) {
            if(i < strArray.length-1){
                strArray[i] = str.substring(offset, offset+size);
                offset += size;
            } else {
                strArray[i] = str.substring(offset, str.length());
            }
        }

        return strArray;
    }

    /**
     * Parses the id as decimal and splits its hex form into high and low byte strings. For
     * example, "300" is 0x12c, giving {"01", "2c"}.
     */
    public static String[] libraryIdToBytes(String libraryId) {
        MeterLog.logDebug("libraryId==="+libraryId);
        String resultLibraryId;
        // Stays {null, null} for an empty id or a hex form longer than four digits, as with a
        // negative id.
        String[] libraryIdArr = new String[2];
        if (!TextUtils.isEmpty(libraryId)) {
            resultLibraryId = Integer.toHexString(Integer.parseInt(libraryId));
            MeterLog.logDebug("resultLibraryId==="+resultLibraryId);
            if (resultLibraryId.length() == 1) {
                libraryIdArr[0] = "00";
                libraryIdArr[1] = "0" + resultLibraryId;
            }else if (resultLibraryId.length() == 2) {
                libraryIdArr[0] = "00";
                libraryIdArr[1] = resultLibraryId;
            }else if (resultLibraryId.length() == 3) {
                libraryIdArr[0] = "0"+String.valueOf(resultLibraryId.charAt(0));
                libraryIdArr[1] = String.valueOf(resultLibraryId.charAt(1))+String.valueOf(resultLibraryId.charAt(2));
            }else if (resultLibraryId.length() == 4) {
                libraryIdArr[0] = String.valueOf(resultLibraryId.charAt(0))+String.valueOf(resultLibraryId.charAt(1));
                libraryIdArr[1] = String.valueOf(resultLibraryId.charAt(2))+String.valueOf(resultLibraryId.charAt(3));
            }
        }

        return libraryIdArr;
    }

    /**
     * bytes转换成16进制字节数组，输入为空时返回null
     */
    public static String[] bytesToHexArray(byte[] byteArr) {
        String[] hexBytes = null;
        // Empty input returns null here, unlike the empty arrays returned by the methods above.
        if (byteArr == null || byteArr.length <= 0) {
            return null;
        }
        hexBytes = new String[byteArr.length];
        for (int n = 0; n < byteArr.length; n++) {
            //字节大于127时为负数，需要转成0~255
            String s = Integer.toHexString(byteArr[n] & 0xFF);
            hexBytes[n] = (s.length() < 2) ? "0" + s : s;
        }

        return hexBytes;
    }

}

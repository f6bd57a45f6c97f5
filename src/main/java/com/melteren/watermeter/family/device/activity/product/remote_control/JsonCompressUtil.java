/*
 * Turns a byte payload into text by compressing it with ZipUtil and then encoding it with
 * Base64Util. The input is recovered by running the inverse steps in the opposite order: decode
 * first, then decompress. printRoundTrip runs both directions on an empty array and prints the
 * encoded text.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import com.melteren.watermeter.util.MeterLog;

import java.io.IOException;

public class JsonCompressUtil {
    public static byte[] emptyBytes = {};

    /**
     * 压缩并转码 emptyBytes，打印结果后再解码解压
     */
    public static void printRoundTrip(String[] args) throws IOException {
        String json = compressToBase64(emptyBytes);
        System.out.println("二进制串压缩，然后通过base64转码成 字符串:"+json);
        decodeAndDecompress(json);
    }

    /**
     * 先通过base64解码成字节，然后再解压缩
     */
    public static byte[] decodeAndDecompress(String data) throws IOException {
        char[] charArray = data.toCharArray();
        byte[] temp = com.melteren.watermeter.family.device.activity.product.remote_control.Base64Util.decode(charArray);
        return com.melteren.watermeter.family.device.activity.product.remote_control.ZipUtil.decompress(temp);
    }

    /**
     * 先压缩，再通过base64转码成字符串
     */
    public static String compressToBase64(byte[] bss) {
        MeterLog.logDebug("byteToJson=======");
        byte[] jsonByte = com.melteren.watermeter.family.device.activity.product.remote_control.ZipUtil.compress(bss);
        byte[] bytes = com.melteren.watermeter.family.device.activity.product.remote_control.Base64Util.encode(jsonByte);
        // Builds the string from the encoded bytes with the platform default charset.
        return new String(bytes);
    }
}

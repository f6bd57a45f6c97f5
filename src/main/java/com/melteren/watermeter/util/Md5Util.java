/*
 * Produces the MD5 digest of a string as 32 uppercase hexadecimal characters, or an empty string
 * if hashing fails.
 */
package com.melteren.watermeter.util;

import java.security.MessageDigest;

public class Md5Util {

    public final static String md5Hex(String input) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        String s = "";
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            byte[] btInput = input.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char newstr[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte digestByte = md[i];
                // The shift is applied before the mask: (b >>> 4) & 0xf gives the high nibble even
                // for negative bytes. For example, the byte 0xA7 yields 'A' then '7'.
                newstr[k++] = hexDigits[digestByte >>> 4 & 0xf];
                newstr[k++] = hexDigits[digestByte & 0xf];
            }
            s = new String(newstr);
        } catch (Exception e) {
        }
        return s;
    }
}

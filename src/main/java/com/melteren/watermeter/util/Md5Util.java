package com.melteren.watermeter.util;

import java.security.MessageDigest;

public class Md5Util {

    public final static String md5Hex(String k_inStr) {
        char k_hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
                'F'};
        String s = "";
        try {
            byte[] btInput = k_inStr.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char newstr[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                newstr[k++] = k_hexDigits[byte0 >>> 4 & 0xf];
                newstr[k++] = k_hexDigits[byte0 & 0xf];
            }
            s = new String(newstr);
        } catch (Exception e) {
        }
        return s;
    }
}

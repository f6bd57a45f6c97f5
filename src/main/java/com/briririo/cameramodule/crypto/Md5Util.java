package com.briririo.cameramodule.crypto;

import java.security.MessageDigest;

/**
 * Computes the MD5 of a string's default-charset bytes and returns it as 32 lowercase hex
 * characters.
 */
public final class Md5Util {
  private static final char[] HEX_DIGITS =
      "0123456789ABCDEF".toCharArray();

  // 计算MD5并返回小写hex字串，失败时原样返回输入
  public static String md5Hex(String src) {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] bytes = md5.digest(src.getBytes());
      char[] chars = new char[2 * bytes.length];
      for (int i = 0; i < bytes.length; ++i) {
        // The unsigned shift and mask pick out the high nibble even for negative bytes. For
        // example, (byte)0xA5 gives 'A' and then '5', so "a5" after lowercasing.
        chars[2 * i] = HEX_DIGITS[(bytes[i] >>> 4) & 0xF];
        chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xF];
      }
      return new String(chars).toLowerCase();
    } catch (Exception e) {
      // On any failure, including a null src, the input is returned as it is.
      return src;
    }
  }
}

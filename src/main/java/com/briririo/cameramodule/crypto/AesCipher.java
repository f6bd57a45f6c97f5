/*
 * Decrypts AES/CBC/PKCS5 ciphertext into a String. decrypt and decryptHexIv first turn the input
 * into bytes: with TextDecoder when isEncoded is true, otherwise as a hex string. They then pass
 * the bytes through decryptToString to decryptBytes, which builds the key and IV and runs the
 * Cipher. The two public methods differ only in how they read the IV: decrypt takes the IV
 * string's raw bytes, while decryptHexIv parses it as hex. Every exception is caught and printed
 * at the public layer, so the caller gets null for any failure.
 */
package com.briririo.cameramodule.crypto;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    // 密文解密
    public static String decrypt(String data, String key, String iv, boolean isEncoded) {
        byte[] bytes = null;
        String value = null;

        // A null key or null data returns null at once, before any decoding happens.
        if (key == null || data == null) {
            return null;
        }

        if (isEncoded) {
            try {
                bytes = TextDecoder.decode(data);
                value = decryptToString(bytes, key, iv, false);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // hexToBytes returns null for odd-length input, so decryptToString returns null
                // and no exception is raised.
                bytes = hexToBytes(data);
                value = decryptToString(bytes, key, iv, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    // 密文解密
    private static String decryptToString(byte[] data, String key, String iv, boolean b_hex_iv) throws Exception {

        if (key == null || data == null) {
            return null;
        }

        // The text is built with the platform default charset. If decryptBytes returns null, for
        // example because the key is not 16 characters, this constructor throws and the public
        // method returns null.
        return new String(decryptBytes(data, key, iv, b_hex_iv));
    }

    //hex字串转换为2进制
    private static byte[] hexToBytes(String s)
    {
        byte[] bytes = null;
        if(s==null)
            return bytes;
        int len=s.length();
        if(len%2 == 1)
            return bytes;
        // 不是偶数长度就返回null

        bytes = new byte[len / 2];
        // Each pair of hex digits becomes one byte. For example, "0aff" gives {0x0a, (byte)0xff},
        // which is {10, -1}. Any non-hex character makes parseInt throw.
        for (int index = 0; index != len / 2; index++) {
            bytes[index] = (byte) Integer.parseInt(s.substring(index * 2, index * 2 + 2), 16);
        }
        return bytes;
    }

    public static String decryptHexIv(String data, String key, String iv, boolean isEncoded) {
        byte[] bytes = null;
        String value = null;

        if (key == null || data == null) {
            return null;
        }

        if (isEncoded) {
            try {
                bytes = TextDecoder.decode(data);
                value = decryptToString(bytes, key, iv,true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                bytes = hexToBytes(data);
                value = decryptToString(bytes, key, iv,true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }
    // 密文解密
    private static byte[] decryptBytes(byte[] data, String key, String iv,boolean b_hex_iv) throws Exception {

        byte[] bytes = null;
        try {
            if (key == null || data == null) {
                return bytes;
            }

            // Only a 16-character key is used, which gives AES-128 when it encodes to 16 bytes.
            // Any other length skips decryption and returns null.
            if(key.length() == 16) {

                byte[] raw = key.getBytes();

                SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");

                Cipher cipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
                if (iv != null) {
                    byte[] iv_byte = null;
                    // With b_hex_iv set, an IV string such as "00ff..." is parsed as hex.
                    // Otherwise its characters are taken as bytes. CBC needs the result to be 16
                    // bytes long.
                    if(b_hex_iv)
                        iv_byte =   hexToBytes(iv);
                    else
                        iv_byte = iv.getBytes();
                    IvParameterSpec ivSpec = new IvParameterSpec(iv_byte);
                    cipher1.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
                } else {
                    cipher1.init(Cipher.DECRYPT_MODE, keySpec);
                }

                bytes = cipher1.doFinal(data);
            }
        } catch (Exception e) {
            throw e;
        }
        return bytes;
    }

}

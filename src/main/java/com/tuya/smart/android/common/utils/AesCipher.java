/*
 * Wraps javax.crypto.Cipher for symmetric encryption, using a configurable transformation name and
 * raw key bytes. Every operation builds a new key through createKey and a new Cipher from the
 * current fields. Both setters must therefore be called before use, and later changes take effect
 * on the next call. Encryption results come back as raw bytes, as uppercase hex through
 * bytesToHex, or as Base64 through Base64Codec. Each decrypt method reverses one of these forms.
 */
package com.tuya.smart.android.common.utils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String transformation;
    /**
     * Raw key material; its length must suit the algorithm (for example 16 bytes for 128-bit AES),
     * or Cipher.init throws.
     */
    private byte[] keyBytes;
    public static final String UTF8_NAME = "UTF-8";

    /**
     * Converts the text to bytes with the platform default charset, then hex-encodes the
     * ciphertext; decryptHex is the inverse.
     */
    public String encrypt(String plainStr) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] cipherByte = ci.doFinal(plainStr.getBytes());
        return bytesToHex(cipherByte);
    }

    public byte[] encryptToBytes(String plainStr) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.ENCRYPT_MODE, secretKey);
        return ci.doFinal(plainStr.getBytes());
    }

    /**
     * hexToBytes parses two characters per byte, so both uppercase and lowercase hex are accepted.
     */
    public String decryptHex(String input) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] cipherByte = ci.doFinal(hexToBytes(input));
        return new String(cipherByte);
    }

    /**
     * Decodes the plaintext as UTF-8, whereas decryptHex and decryptBase64 use the platform
     * default charset.
     */
    public String decryptToString(byte[] decryptBytes) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] output = ci.doFinal(decryptBytes);
        return new String(output, UTF8_NAME);
    }

    public byte[] decryptToBytes(byte[] input) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.DECRYPT_MODE, secretKey);
        return ci.doFinal(input);
    }

    public String encryptBase64(String plainStr) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] cipherByte = ci.doFinal(plainStr.getBytes());
        byte[] base64Bytes = Base64Codec.encode(cipherByte);
        return new String(base64Bytes);
    }

    /**
     * decodeBase64 keeps only Base64 alphabet characters before decoding, so line breaks or spaces
     * in the input are ignored.
     */
    public String decryptBase64(String input) throws Exception {
        Key secretKey = createKey();
        Cipher ci = Cipher.getInstance(transformation);
        ci.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] cipherByte = ci.doFinal(Base64Codec.decodeBase64(input.getBytes()));
        return new String(cipherByte);
    }

    /**
     * Returns null for null or odd-length input. Otherwise each character pair becomes one byte:
     * "0A1F" gives {0x0A, 0x1F}, and "FF" parses to 255, which the cast makes -1. A non-hex pair
     * makes Integer.parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() % 2 == 1)
            return null;
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i != hexString.length() / 2; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * Java bytes are signed, so negatives get 256 added: -1 becomes 255, "ff". Values below 16 get
     * a leading 0 so each byte yields two digits. For example, {10, -1} builds "0aff", which is
     * returned as "0AFF"; an empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        String md5str = "";
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str += "0";
            }
            md5str += Integer.toHexString(digital);
        }
        return md5str.toUpperCase();
    }

    /**
     * Built fresh on each call from the current keyBytes, with the transformation string passed as
     * the key's algorithm name.
     */
    private Key createKey() throws Exception {
        return new SecretKeySpec(keyBytes, transformation);
    }

    public String getTransformation() {
        return transformation;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    /**
     * Round-trips a short JSON string through encrypt and decryptHex with an AES key and prints
     * the original, hex and decrypted values.
     */
    public static void main(String arg[]) throws Exception {
        AesCipher aesCipher = new AesCipher();
        aesCipher.setTransformation("AES");
        aesCipher.setKeyBytes("YOUR_16_BYTE_KEY".getBytes());
        String plainStr = "{}";
        String encryptStr = aesCipher.encrypt(plainStr);
        String decryptStr = aesCipher.decryptHex(encryptStr);
        System.out.println("原来的密码 : " + plainStr);
        System.out.println("加密后的密码 : " + encryptStr);
        System.out.println("解密后的原密码 : " + decryptStr);

    }
}

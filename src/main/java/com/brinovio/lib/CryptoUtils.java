/*
 * Provides AES/CBC encryption with Base64 wrapping, random hex tokens and hex conversion.
 * decryptBase64 uses the bytes of KEY and IV directly as key and IV. encryptToBase64 and
 * decryptFromBase64 instead derive the key from KEY through generateAesKey and use an IV of zero
 * bytes, so ciphertexts from the two paths do not interchange. The String-level methods print
 * failures and return null, while the byte-level methods throw.
 */
package com.brinovio.lib;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CryptoUtils {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String RANDOM_ALGORITHM = "SHA1PRNG";

    /**
     * KEY is used as raw key bytes in decryptBase64, so it must encode to a valid AES key length.
     * It also seeds the derived key.
     */
    private static final String KEY = "access_2017-7-17";
    /**
     * Used as raw IV bytes, so it must encode to exactly the 16-byte AES block size.
     */
    private static final String IV = "brinovio_initVec";

    static String decryptBase64(String value) {
        String decrypted = null;
        try {
            IvParameterSpec viSpec = new IvParameterSpec(IV.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, viSpec);
            // The input is Base64 decoded with DEFAULT flags, and the plaintext is decoded as
            // UTF-8. Any failure returns null.
            byte[] original = cipher.doFinal(Base64.decode(value,Base64.DEFAULT));
            decrypted =  new String(original,"utf-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return decrypted;
    }

    static String encryptToBase64(String value){
        // A null or empty value is returned unchanged. Any encryption failure returns null.
        String encrypted = value;
        if (!TextUtils.isEmpty(value)){
            try{
                // getBytes uses the platform charset, and decryptFromBase64 rebuilds the String
                // with the same default.
                byte[] bytes = encryptBytes(KEY,value.getBytes());
                encrypted = Base64.encodeToString(bytes,Base64.DEFAULT);
            }catch (Exception e){
                e.printStackTrace();
                encrypted = null;
            }
        }

        return encrypted;
    }

    static byte[] encryptBytes(String seed, byte[] cleartext) throws Exception{
        byte[] rawKey = generateAesKey(seed.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // new byte[getBlockSize()] is zero-filled, so every call uses the same 16-byte IV.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(cleartext);
    }

    static String decryptFromBase64(String encrypted){
        String data = null;
        if (!TextUtils.isEmpty(encrypted)){
            try{
                byte[] bytes = decryptBytes(KEY,Base64.decode(encrypted.getBytes(),Base64.DEFAULT));
                data = new String(bytes);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return data;
    }

    static byte[] decryptBytes(String seed, byte[] encrypted) throws Exception {
        byte[] rawKey = generateAesKey(seed.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec,new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(encrypted);
    }

    static String generateRandomToken(){
        String token = null;
        try {
            SecureRandom rnd = SecureRandom.getInstance(RANDOM_ALGORITHM);
            // 20 random bytes become a 40-character lowercase hex token. The result is null if
            // SHA1PRNG is unavailable.
            byte[] result = new byte[20];
            rnd.nextBytes(result);
            token = toHex(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return token;
    }

    // derives a 128-bit AES key from the seed through a seeded SHA1PRNG
    static byte[] generateAesKey(byte[] seed) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        SecureRandom secureRandom;
        // From API 17, the generator is requested from a CryptoProvider instance; earlier versions
        // use the default lookup.
        if(Build.VERSION.SDK_INT >= 17){
            secureRandom = SecureRandom.getInstance(RANDOM_ALGORITHM,new CryptoProvider());
        }else{
            secureRandom = SecureRandom.getInstance(RANDOM_ALGORITHM);
        }
        // The seed is applied before the key generator draws from this generator.
        secureRandom.setSeed(seed);
        keyGenerator.init(128, secureRandom);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }

    static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        // The capacity is exact: two hex digits per byte.
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }
    // each nibble is mapped to a hexadecimal digit
    private static void appendHexByte(StringBuffer sb, byte b) {
        // For byte 0xA3 (-93), (b>>4)&0x0f is 0x0a, giving 'a', and b&0x0f is 3, giving "a3".
        sb.append(Character.forDigit((b>>4)&0x0f, 16)).append(Character.forDigit(b&0x0f, 16));
    }

    static String bytesToHexUpper(byte[] bytes){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes positive: -1 becomes 255, giving "ff", then
            // "FF". 0x0F gives "f", which is padded to "0F".
            String hex = Integer.toHexString(bytes[i]&0xFF);
            if(hex.length() == 1) {
                hex='0'+hex;
            }
            stringBuilder.append(hex.toUpperCase());
        }
        return stringBuilder.toString();
    }

    static byte[] hexToBytes(String hexString) {
        byte[] bytes;
        int len;
        // An empty string yields null. A null argument throws.
        if (hexString.length() < 1)
            bytes =null;
        else {
            // With odd length, the last digit is ignored: "abc" yields a single byte 0xab.
            len = hexString.length()/2;
            bytes=new byte[len];
            for (int i = 0; i < hexString.length()/2; i++) {
                int high = Integer.parseInt(hexString.substring(i*2,i*2+1),16);
                int low = Integer.parseInt(hexString.substring(i*2+1,i*2+2),16);
                // "1f" gives high 1 and low 15, so 1*16+15 = 31. A non-hex digit throws
                // NumberFormatException.
                bytes[i] = (byte) (high*16+low);
            }
        }
        return bytes;
    }
}

/*
 * Static helpers for the lock server protocol: AES encryption and decryption handed to AesCipher,
 * MD5 signing of request parameters, lenient date parsing, hex encoding and starting a PostTask on
 * a new thread. Signing builds one canonical text from the non-empty parameters in key order,
 * hashes it through hashString and returns upper-case hex. LockKeyManager signs its login and
 * device-list parameters with signWithAppKey, adds the result as SIGN and then sends them with
 * requestAsync.
 */
package com.dh.bluelock.net;

import android.os.Handler;

import java.security.MessageDigest;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CryptoUtils {
	public static String getCipherMode() {
		return "ECB";
	}

	public static String getAlgorithm() {
		return "AES";
	}

	public static String getPadding() {
		return "NoPadding";
	}

	public static String encryptWith(String data, String keyStr) {
		return AesCipher.encrypt(data, keyStr);
	}

	public static String decryptWith(String data, String keyStr) {
		return AesCipher.decrypt(data, keyStr);
	}

	/**
	 * Keys are sorted so the signature does not depend on map order; null or empty values are left
	 * out, the rest are joined as key=value with & between them, and &APPKEY= plus the app key is
	 * appended before hashing. Example: {B=2, A=1, C=""} with key k hashes "A=1&B=2&APPKEY=k".
	 */
	public static String signWithAppKey(String appKey, Map<String, String> params) {
		String result = "";
		Set<String> paramsSet = params.keySet();
		List<String> listSort =new ArrayList<String>(paramsSet);
		Collections.sort(listSort);

		for (int i = 0;i<listSort.size();i++)
		{
		    if (params.get(listSort.get(i)) != null && !params.get(listSort.get(i)).isEmpty()) {
                if (!result.isEmpty()) {
                    result += "&" + listSort.get(i) + "=" + params.get(listSort.get(i));
                } else {
                    result += listSort.get(i) + "=" + params.get(listSort.get(i));
                }
            }
		}
		// The suffix is added even when no parameter survived, so an empty map hashes "&APPKEY=k"
		// with a leading ampersand.
		result += "&APPKEY=" + appKey;
		return hashString("MD5", result).toUpperCase();
	}

	/**
	 * Patterns are tried in order by DateUtils.parseDate, and the first one that fits the text is
	 * used.
	 */
	private static String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM",

            "yyyy/MM/dd",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM",

            "yyyy.MM.dd",
            "yyyy-MM-dd",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy.MM.dd HH:mm",
            "yyyy.MM",

            "HH:mm:ss",

            "yyyyMMddHHmmss",
            "yyyyMMdd"};

	/**
	 * Parses the toString of the object; null input, or text that fits none of the patterns, gives
	 * null because the ParseException is swallowed.
	 */
	public static Date parseDate(Object obj) {
		Date d = null;
		if(obj != null){
			try {
				d = org.apache.commons.lang3.time.DateUtils.parseDate(obj.toString(), DATE_FORMATS);
			} catch (ParseException e) {
			}
		}
		return d;
	}

	/**
	 * Each byte is masked with 0xFF to get 0..255 and written as two upper-case hex digits, with a
	 * zero added before a single digit; {0x0A, 0xFF} gives "0AFF".
	 */
	public static String toHex(byte[] bts) {
		String des = "";
		String tmp = null;
		for (int i = 0; i < bts.length; i++) {
			tmp = (Integer.toHexString(bts[i] & 0xFF));
			if (tmp.length() == 1) {
				des += "0" + tmp.toUpperCase();
			} else {
				des += tmp.toUpperCase();
			}
		}
		return des;
	}

	/**
	 * Digests the UTF-8 bytes with the named MessageDigest algorithm and returns upper-case hex;
	 * null input gives null, and an unknown algorithm or any other failure gives an empty string.
	 */
	public static String hashString(String algorithm, String chars) {
		if (chars == null) {
			return null;
		} else {
			String hashResult = "";
			try {
				MessageDigest messageDigest = MessageDigest
						.getInstance(algorithm);
				messageDigest.update(chars.getBytes("utf-8"));
				byte[] bs = messageDigest.digest();
				hashResult = toHex(bs);
			} catch (Exception e) {

			}
			return hashResult;
		}
	}

	/**
	 * Builds the same canonical key=value text as signWithAppKey but hashes it without an APPKEY
	 * suffix.
	 */
	public static String signParams(String appKey, Map<String, String> params) {
		String result = "";
		Set<String> paramsSet = params.keySet();
		List<String> listSort =new ArrayList<String>(paramsSet);
		Collections.sort(listSort);
		for (int i = 0;i<listSort.size();i++)
		{
		    if (params.get(listSort.get(i)) != null && !params.get(listSort.get(i)).isEmpty()) {
                if (!result.isEmpty()) {
                    result += "&" + listSort.get(i) + "=" + params.get(listSort.get(i));
                } else {
                    result += listSort.get(i) + "=" + params.get(listSort.get(i));
                }
            }
		}
		return hashString("MD5", result).toUpperCase();
	}

	/**
	 * Returns at once; each call starts its own thread, and the path, parameters, what code and
	 * handler all go to the PostTask.
	 */
	public static void requestAsync(final String path, final int what, final Map params, final Handler handler) {
		new Thread(new PostTask(path, params, what, handler)).start();
	}

	/**
	 * Decrypts a fixed sample with decryptWith and prints the result to standard output.
	 */
	public static void demo(String[] args) {
		String key = "623D61218119A8C8D1DE98BE47F3FFB2";
		String data = "3DDEB0516A63452790BFFF39F42BA7A7";
		String v = decryptWith(data, key);
		System.out.println(v);
	}
}

/*
 * Encrypts and decrypts hex strings with AES and returns hex, using one static Cipher built from
 * the CryptoUtils algorithm, mode and padding. Both directions decode the hex key, swap its bytes
 * in pairs and re-initialise the shared cipher on every call.
 */
package com.dh.bluelock.net;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	/**
	 * Stays null if the transformation is unavailable; init then throws, which encrypt wraps and
	 * decrypt swallows.
	 */
	private static Cipher cipher = null;
	private static byte[] keyBytes = null;

	static {
		try {
			cipher = Cipher.getInstance(CryptoUtils.getAlgorithm() + "/"
					+ CryptoUtils.getCipherMode() + "/" + CryptoUtils.getPadding());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	public static String encrypt(String str, String sKey) {

		byte[] bytesKey = hexToBytes(sKey);
		// 密钥字节两两交换
		byte[] newKey = new byte[bytesKey.length];
		// Key bytes 01 02 03 04 become 02 01 04 03; an odd key length makes the i + 1 index run
		// past the end.
		for (int i = 0; i < bytesKey.length; i += 2) {
			newKey[i] = bytesKey[i + 1];
			newKey[i + 1] = bytesKey[i];
		}

		// 16个字节补齐
		int length = (str.length() / 2) % 16;
		// Zero-pads to whole 16-byte blocks: 10 bytes (20 hex chars) gives length 10, so six "00"
		// pairs are appended.
		if (length != 0) {
			for (int i = 0; i < 16 - length; i++) {
				str += "00";
			}
		}

		byte[] temp = null;
		try {
			SecretKeySpec set = new SecretKeySpec(newKey, "AES");

			cipher.init(Cipher.ENCRYPT_MODE, set);
			temp = cipher.doFinal(hexToBytes(str));
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike decrypt, failures reach the caller as IllegalStateException.
			throw new IllegalStateException(e);
		}

		return toHex(temp); // 辅助函数，用来将 byte 型数据转换成 16 进制数的辅助函数

	}

	private static String toHex(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			// Masking keeps negative bytes positive, and a single digit gets a leading zero, so
			// 0x0A becomes "0A".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	private static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		byte[] hexBytes = hex.getBytes();
		for (int i = 0; i < hexBytes.length / 2; i++) {
			byte high = hexBytes[i * 2];
			byte low = hexBytes[i * 2 + 1];

			// Each character is parsed as one hex digit and combined as high << 4 ^ low, so "3F"
			// gives 0x3F; a non-hex character throws and an odd trailing character is ignored.
			bytes[i] = (byte) (Byte.decode("0x" + new String(new byte[] { high }))
					.byteValue() <<4 ^ Byte.decode(
					"0x" + new String(new byte[] { low })).byteValue());
		}
		return bytes;
	}

	public static String decrypt(String hex, String sKey) {
		byte[] bytesKey = hexToBytes(sKey);

		// 密钥字节两两交换
		byte[] newKey = new byte[bytesKey.length];
		for (int i = 0; i < bytesKey.length; i += 2) {
			newKey[i] = bytesKey[i + 1];
			newKey[i + 1] = bytesKey[i];
		}

		byte[] str = hexToBytes(hex);

		byte[] temp = null;
		String result = "";
		try {
			SecretKeySpec set = new SecretKeySpec(newKey, "AES");
			cipher.init(Cipher.DECRYPT_MODE, set);
			
			temp = cipher.doFinal(str);
			result = toHex(temp);
		} catch (Exception e) {
			// On any failure the result stays the empty string.
			e.printStackTrace();
		}

		return result;
	}
}

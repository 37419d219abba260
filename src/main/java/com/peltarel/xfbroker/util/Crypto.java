/*
 * Hashes strings or bytes with MD5 or SHA-1 through MessageDigest and renders the digest as
 * lowercase hex. Null or empty input, or a missing algorithm, yields null instead of a hash.
 */
package com.peltarel.xfbroker.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Crypto {

	public static String bytesToString(byte[] bytes) {
		if (bytes == null || bytes.length == 0)
			return null;
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		char[] resultChars = new char[bytes.length * 2];
		int k = 0;
		for (int i = 0; i < bytes.length; i++) {
			byte b = bytes[i];
			// The byte is sign-extended to int before >>>, and & 0xf keeps only the high nibble,
			// so byte -1 (0xff) still gives 'f' then 'f'.
			resultChars[k++] = hexDigits[b >>> 4 & 0xf];
			resultChars[k++] = hexDigits[b & 0xf];
		}
		return new String(resultChars);
	}

	public static String getMD5(String src) {
		if (src == null || src.length() == 0) {
			return null;
		}
		// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
		// that charset.
		return getMD5(src.getBytes());
	}

	public static String getMD5(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] result = md.digest();
			return bytesToString(result);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

	}

	public static String getSHA1(String src) {
		if (src == null || src.length() == 0) {
			return null;
		}
		return getSHA1(src.getBytes());
	}

	public static String getSHA1(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA1");
			md.update(bytes);
			byte[] result = md.digest();
			return bytesToString(result);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

	}
}

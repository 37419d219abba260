/*
 * Derives lowercase initials by encoding each non-ASCII char to GB2312 and finding which range of
 * LETTER_START holds its two-byte code. ASCII letters and digits pass through in lowercase, and
 * other ASCII is dropped.
 */
package com.peltarel.xfbroker.util;

import java.nio.charset.Charset;

/**
 * 汉字拼音首字母，按GB2312一级汉字（按拼音排序）的编码区间查找
 */
public class ChinesePinYin {
	/** 每个首字母的第一个一级汉字的GB2312编码，最后一项是一级汉字的结束 */
	private static final int[] LETTER_START = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
			0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
	/**
	 * The 23 letters pair with the first 23 range starts; i, u and v are absent, so no result is
	 * ever one of them.
	 */
	private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
	private static final Charset GB2312 = Charset.forName("GB2312");

	/**
	 * 每个字的拼音首字母（小写），如 "北京" 得 "bj"；字母和数字原样保留（字母转小写），
	 * 一级字库以外的汉字保留原字，其它字符忽略
	 */
	public static String getAllFirstLetter(String str) {
		if (str == null)
			return "";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < 0x80) {
				if (Character.isLetterOrDigit(c))
					sb.append(Character.toLowerCase(c));
				continue;
			}
			char letter = firstLetter(c);
			if (letter != 0) {
				sb.append(letter);
			} else if (Character.isLetter(c)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static char firstLetter(char c) {
		// A char GB2312 cannot encode becomes a single replacement byte, so the length check
		// returns 0.
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length != 2)
			return 0;
		// Combines the two bytes big-endian; masking with 0xff stops bytes above 0x7F from
		// sign-extending to negative ints.
		int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		if (code < LETTER_START[0] || code >= LETTER_START[LETTER_START.length - 1])
			return 0;
		// Searching down from the last range start finds the greatest start not above the code,
		// which is the range the char falls in.
		for (int i = LETTERS.length - 1; i >= 0; i--) {
			if (code >= LETTER_START[i])
				return LETTERS[i];
		}
		return 0;
	}
}

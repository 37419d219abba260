/*
 * Converts broker mentions between a stored bracket form and clickable spans. fromAtString scans
 * stored text with AT_PATTERN and replaces each match with a BrokerSpan over the name, preceded by
 * "@". toAtString walks the spans of edited text in order of position and writes each intact span
 * back in bracket form. A round trip therefore keeps both the id and the name.
 */
package com.peltarel.xfbroker.util;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @经纪人：文本中存为 "[at_经纪人Id:姓名]"，显示为可点击的 "@姓名"
 */
public class AtBrokerUtil {
	/**
	 * Group 1 is the id, which holds no ':' or ']', and group 2 is the name, which holds no ']';
	 * e.g. "[at_12:Li]" gives "12" and "Li".
	 */
	private static final Pattern AT_PATTERN = Pattern.compile("\\[at_([^:\\]]*):([^\\]]*)\\]");

	/**
	 * 经纪人名称的可点击文本，withAt为true时前面加 "@"
	 */
	public static Spannable getBrokerSpan(String id, String name, boolean withAt, BrokerSpan.OnBrokerClickListener listener) {
		String text = (withAt ? "@" : "") + (name == null ? "" : name);
		SpannableString span = new SpannableString(text);
		span.setSpan(new BrokerSpan(id, name, listener), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}

	/**
	 * 把存储的文本转为显示用的文本，其中的@经纪人变为可点击的 "@姓名"
	 */
	public static Spannable fromAtString(String str, BrokerSpan.OnBrokerClickListener listener) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if (str == null)
			return sb;
		Matcher m = AT_PATTERN.matcher(str);
		int last = 0;
		while (m.find()) {
			// Plain text between matches is copied unchanged, including bracket text that does not
			// fit the pattern.
			sb.append(str, last, m.start());
			sb.append(getBrokerSpan(m.group(1), m.group(2), true, listener));
			last = m.end();
		}
		sb.append(str, last, str.length());
		return sb;
	}

	/**
	 * 把编辑框中的文本转为存储用的文本，其中的经纪人名称写成 "[at_经纪人Id:姓名]"
	 */
	public static String toAtString(Editable edit) {
		if (edit == null)
			return "";
		final Editable text = edit;
		BrokerSpan[] spans = text.getSpans(0, text.length(), BrokerSpan.class);
		// Sorting by start lets the loop below copy the text between spans in one left-to-right
		// pass.
		Arrays.sort(spans, new Comparator<BrokerSpan>() {
			@Override
			public int compare(BrokerSpan a, BrokerSpan b) {
				return text.getSpanStart(a) - text.getSpanStart(b);
			}
		});
		StringBuilder sb = new StringBuilder();
		int last = 0;
		for (BrokerSpan span : spans) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			// A span partly deleted by editing no longer stands for the whole name: keep its text.
			if (start < last || !("@" + span.getName()).contentEquals(text.subSequence(start, end)))
				continue;
			sb.append(text, last, start);
			// E.g. a span with id 12 and name Li that still covers "@Li" becomes "[at_12:Li]".
			sb.append("[at_").append(span.getId_2()).append(':').append(span.getName()).append(']');
			last = end;
		}
		// Appends the tail after the last kept span, or the whole text when no span was kept.
		sb.append(text, last, text.length());
		return sb.toString();
	}
}

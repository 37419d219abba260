/*
 * Link span whose static addLinks lets Linkify find the links and then swaps every plain URLSpan
 * for one of these at the same range and flags. Drawing then uses the app's link colour without
 * underline, and a tap opens the URL through UiHelper.openBrowser.
 */
package com.peltarel.xfbroker.util;

import android.net.Uri;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;

/**
 * 文本中的链接：与经纪人名称同色、无下划线，点击用浏览器打开
 */
public class SyUrlSpan extends URLSpan {

	public SyUrlSpan(String url) {
		super(url);
	}

	/**
	 * 同Linkify.addLinks，但链接换成SyUrlSpan
	 */
	public static void addLinks(Spannable text, int mask) {
		Linkify.addLinks(text, mask);
		for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
			// Spans already of this class are kept, so running addLinks twice on the same text
			// does not replace them again.
			if (span instanceof SyUrlSpan)
				continue;
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			int flags = text.getSpanFlags(span);
			text.removeSpan(span);
			text.setSpan(new SyUrlSpan(span.getURL()), start, end, flags);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(BrokerApplication.gApplication.getResources().getColor(R.color.link_text_color_bl));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		UiHelper.openBrowser(widget.getContext(), Uri.parse(getURL()));
	}
}

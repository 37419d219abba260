/*
 * Draws text given through setAlingText line by line from the TextView's own layout, placing each
 * character of a full line on its own so that the width left over is shared between characters.
 * The layout's line breaks are kept and only the spacing within a line changes. Until setAlingText
 * is called, TextView draws as usual.
 */
package com.peltarel.xfbroker.sl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that justifies its text set through setAlingText: every line but the last and those
 * ending a paragraph is spread to the full width.
 */
public class AlignTextView extends TextView {

	/**
	 * Set only by setAlingText; while it is null, onDraw leaves all drawing to TextView.
	 */
	private String alignText;

	public AlignTextView(Context context) {
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlingText(String text) {
		alignText = text;
		setText(text);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (alignText == null || layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		// The paint is set up by hand because super.onDraw is skipped; it takes the text color of
		// the current state.
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = layout.getText();
		// The usable width is the area inside the left and right padding.
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			// A line that ends a paragraph includes its newline; the newline is noted and then
			// removed so that it is not drawn.
			String line = text.subSequence(start, end).toString();
			boolean paragraphEnd = line.endsWith("\n");
			line = line.replace("\n", "");
			float x = getPaddingLeft();
			float y = getPaddingTop() + layout.getLineBaseline(i);
			// The last line, a paragraph end or a line under 2 characters (no gap to share) is
			// drawn left-aligned as it is.
			if (i == layout.getLineCount() - 1 || paragraphEnd || line.length() < 2) {
				canvas.drawText(line, x, y, paint);
				continue;
			}
			// The spare width is split over the gaps between characters: width 300 and a line
			// measuring 280 with 11 characters give (300-280)/10 = 2 px after each character.
			float gap = (width - paint.measureText(line)) / (line.length() - 1);
			for (int c = 0; c < line.length(); c++) {
				String ch = String.valueOf(line.charAt(c));
				canvas.drawText(ch, x, y, paint);
				x += paint.measureText(ch) + gap;
			}
		}
	}
}

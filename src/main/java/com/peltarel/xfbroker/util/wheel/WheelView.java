/*
 * The position is currentItem plus a pixel scrollingOffset, from which onDraw lays out seven rows
 * around the centre band. Drags go straight to doScroll. A fling starts the Scroller, whose
 * progress computeScroll feeds to doScroll as deltas. A release that the gesture detector does not
 * handle, or a fling that ends between rows, calls justify to animate onto the nearest row.
 * doScroll turns whole rows of offset into a setCurrentItem call, which is where the change
 * listener fires.
 */
package com.peltarel.xfbroker.util.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Vertical wheel of strings: the centre row is the current item; drag or fling to turn it, it
 * settles on a whole row. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	private static final int VISIBLE_ITEMS = 5;

	private StrericWheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private OnWheelChangedListener listener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int centerColor = Color.parseColor("#333333");
	private Scroller scroller;
	private final GestureDetector gesture;
	/** Pixels the rows are dragged off the current item (positive: towards later items). */
	private int scrollingOffset;
	/**
	 * Scroller position already passed to doScroll; fling and justify reset it to 0 because both
	 * start their animation at y = 0.
	 */
	private int lastScrollY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(18 * d);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#dddddd"));
		linePaint.setStrokeWidth(d);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dy is positive when the finger moves up, which turns the wheel towards later
				// items.
				doScroll((int) dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				lastScrollY = 0;
				// vy is negated so that an upward flick, which has negative velocity, scrolls
				// towards later items as onScroll does. The huge bounds leave it to friction, and
				// to doScroll's clamping at the ends, to stop the fling.
				scroller.fling(0, 0, 0, (int) -vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
				return true;
			}
		});
	}

	public void setAdapter(StrericWheelAdapter adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		// Keeps currentItem inside the new data; for example, item 8 with 5 items becomes 4, and
		// an empty adapter gives 0. No change event is sent.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public void setTextColorCenter(int color) {
		centerColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		linePaint.setColor(color);
		invalidate();
	}

	/** Text size in sp. */
	public void setTextSize(int sp) {
		textPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// With 5 items, -1 wraps to 4 and 7 wraps to 2; a non-cyclic wheel ignores such an
			// index instead.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			if (listener != null) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public String getCurrentItemValue() {
		return adapter == null ? null : adapter.getItem(currentItem);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		return (int) (textPaint.getTextSize() * 2.2f);
	}

	private void doScroll(int delta) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		int h = itemHeight();
		scrollingOffset += delta;
		// Division truncates towards zero: with h = 40, an offset of 95 is 2 rows and -95 is -2
		// rows, leaving 15 or -15 as the offset.
		int rows = scrollingOffset / h;
		int pos = currentItem + rows;
		if (!cyclic) {
			if (pos < 0) {
				rows = -currentItem;
			} else if (pos >= count) {
				rows = count - 1 - currentItem;
			}
		}
		scrollingOffset -= rows * h;
		if (!cyclic) {
			// Past either end the rows stop half a row out.
			int next = currentItem + rows;
			// For example, with h = 40 on item 0, an offset dragged to -70 is held at -20.
			if (next == 0) {
				scrollingOffset = Math.max(scrollingOffset, -h / 2);
			}
			if (next == count - 1) {
				scrollingOffset = Math.min(scrollingOffset, h / 2);
			}
		}
		setCurrentItem(currentItem + rows);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return true;
		}
		if (!gesture.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/** Settles on the nearest whole row. */
	private void justify() {
		int h = itemHeight();
		int target = 0;
		// A remainder past half a row settles onto the next row when one exists. With h = 40 and
		// an offset of 25, the scroll covers 15 px, doScroll reaches 40, moves one row and leaves
		// 0. Otherwise the offset runs back to 0.
		if (scrollingOffset > h / 2 && (cyclic || currentItem < itemsCount() - 1)) {
			target = h;
		} else if (scrollingOffset < -h / 2 && (cyclic || currentItem > 0)) {
			target = -h;
		}
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, target - scrollingOffset, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// The Scroller reports an absolute position, so only the change since the last frame
			// goes to doScroll.
			int delta = y - lastScrollY;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			if (scroller.isFinished()) {
				if (scrollingOffset != 0) {
					justify();
				}
			} else {
				invalidate();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for four text sizes of width and five rows of height: 18 dp text at density 2 is 36
		// px, so rows are 79 px and the height asked for is 395 px.
		int w = resolveSize((int) (textPaint.getTextSize() * 4), widthMeasureSpec);
		int h = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = itemsCount();
		int h = itemHeight();
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, linePaint);
		canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, linePaint);
		if (count == 0) {
			return;
		}
		int half = VISIBLE_ITEMS / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Rows move against the offset, so dragging towards later items lifts every row.
			float y = cy + i * h - scrollingOffset;
			textPaint.setColor(i == 0 ? centerColor : Color.parseColor("#aaaaaa"));
			canvas.drawText(text, cx, y + baseline, textPaint);
		}
	}
}

/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager registers pageListener and
 * builds one tab per adapter title through notifyDataSetChanged, which must be called again when
 * the adapter's pages change. While the pager scrolls, pageListener stores the current page and
 * fraction, scrolls the strip to keep that tab centered and redraws. onDraw then blends the
 * indicator's edges between the current tab and the next one. onPageSelected recolors the titles,
 * and onMeasure switches the tabs from equal shares to their natural widths when the titles don't
 * fit.
 */
package com.peltarel.xfbroker.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip bound to a ViewPager: one tab per page title, an indicator under the current page; a
 * tap on a tab turns the pager to it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private static final int COLOR_SELECTED = Color.parseColor("#208dff");
	private static final int COLOR_NORMAL = Color.parseColor("#666666");

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint underlinePaint = new Paint();
	private ViewPager pager;
	/**
	 * Number of tabs from the last rebuild; 0 makes onDraw skip all drawing.
	 */
	private int tabCount;
	private int currentPosition;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition to the next page, as the pager reports
	 * it.
	 */
	private float currentPositionOffset;
	private final int indicatorHeight;
	private final int tabPadding;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// Shifts the centering by the same fraction of the current tab's width, so the strip
			// slides between tabs as the page moves.
			if (tabsContainer.getChildAt(position) != null) {
				scrollToChild(position, (int) (positionOffset
						* tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			updateTabStyles(position);
		}
	};

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets a short row of tabs stretch to the strip's full width.
		setFillViewport(true);
		// ViewGroups skip onDraw by default; clearing the flag lets the underline and indicator be
		// drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(2);
		tabPadding = dp(12);
		indicatorPaint.setColor(COLOR_SELECTED);
		underlinePaint.setColor(Color.parseColor("#eeeeee"));
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
				getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Removing the listener first keeps a repeated call from registering it twice.
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager adapter's current titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		// With no pager or no adapter, the strip has zero tabs.
		tabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title.toString());
		}
		currentPosition = pager == null ? 0 : pager.getCurrentItem();
		currentPositionOffset = 0;
		updateTabStyles(currentPosition);
		requestLayout();
		invalidate();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(15);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		// Few tabs share the width evenly; many tabs keep their own width and scroll.
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles(int selected) {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int natural = 0;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			// UNSPECIFIED passed as the whole spec means size 0 with no limit, which gives each
			// title its natural width.
			tab.measure(MeasureSpec.UNSPECIFIED, heightMeasureSpec);
			natural += tab.getMeasuredWidth();
		}
		// If the natural widths exceed the strip, the weights are dropped so each tab keeps its
		// own width and the row scrolls, then measurement runs again; the params stay changed for
		// later passes.
		if (natural > width) {
			for (int i = 0; i < tabsContainer.getChildCount(); i++) {
				View tab = tabsContainer.getChildAt(i);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
				lp.width = LayoutParams.WRAP_CONTENT;
				lp.weight = 0;
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		// Centers the tab: in a strip 1080 wide, a tab at 600 that is 200 wide with offset 0
		// scrolls to 600 - 440 = 160; negative results clamp to 0.
		int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
		scrollTo(Math.max(0, x), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		// One-pixel underline across the whole tab row at the bottom edge.
		canvas.drawRect(0, height - 1, tabsContainer.getWidth(), height, underlinePaint);
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (currentPositionOffset > 0f && next != null) {
			// Linear blend: halfway (0.5) between a tab at 0-200 and a next tab at 200-360 gives
			// an indicator from 100 to 280.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}
}

package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.ui.UiHelper;

import java.io.File;

/**
 * Album row of the photo picker: cover, name with photo count, and a mark on the checked album.
 */
public class AlbumItem extends LinearLayout {

	private ImageView ivAlbum;
	private TextView tvName;
	private TextView tvCount;
	private ImageView ivIndex;

	public AlbumItem(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = dp(10);
		setPadding(pad, pad, pad, pad);

		ivAlbum = new ImageView(context);
		ivAlbum.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(ivAlbum, new LayoutParams(dp(60), dp(60)));

		tvName = new TextView(context);
		tvName.setTextSize(16);
		tvName.setTextColor(Color.parseColor("#333333"));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.leftMargin = pad;
		addView(tvName, lp);

		tvCount = new TextView(context);
		tvCount.setTextSize(14);
		tvCount.setTextColor(Color.parseColor("#999999"));
		addView(tvCount, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		ivIndex = new ImageView(context);
		ivIndex.setImageDrawable(new ColorDrawable(Color.parseColor("#208dff")));
		addView(ivIndex, new LayoutParams(dp(12), dp(12)));
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
				getResources().getDisplayMetrics());
	}

	public void update(AlbumModel album) {
		if (album == null) {
			return;
		}
		tvName.setText(album.getName());
		tvCount.setText("(" + album.getCount() + ")");
		ivIndex.setVisibility(album.isCheck() ? VISIBLE : GONE);
		String recent = album.getRecent();
		if (recent != null && recent.length() > 0) {
			UiHelper.setImage(new File(recent), ivAlbum, dp(60), dp(60), null);
		}
	}
}

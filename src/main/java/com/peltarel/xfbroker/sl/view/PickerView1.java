/*
 * Builds a bottom popup in code: a grey bar holding the text chosen so far and a confirm button,
 * above a list of the current level's items. Item taps write into the shared PickerData and pass
 * it to the listener, which loads the next level through the public index, currData and adapter.
 * The confirm button passes the same PickerData to the listener and closes the popup.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

/**
 * Bottom popup that picks a region level by level. It lists currData; a tap stores the text as the
 * PickerData's text of level `index` (clearing the deeper levels) and calls OnPickerClick, where the
 * caller fills the next level (currData, adapter.setList) and moves `index` on. 确定 reports the
 * choice so far.
 */
public class PickerView1 {

	/** The level being chosen, 1 to 4. */
	public int index = 1;
	/** The items of the current level. */
	public String[] currData;
	/**
	 * Public so that the listener can replace the listed items with setList.
	 */
	public final ItemAdapter adapter;

	private final Activity mActivity;
	private final PickerData mData;
	private final PopupWindow mPopup;
	private final TextView mTvSelected;
	private final ListView mListView;
	private OnPickerClickListener mListener;

	public PickerView1(Activity activity, PickerData data) {
		mActivity = activity;
		mData = data;
		// Density turns dp sizes into pixels: 15 dp at density 2 is 30 px.
		float d = activity.getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(activity);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
		int pad = (int) (15 * d);
		mTvSelected = new TextView(activity);
		mTvSelected.setTextColor(Color.parseColor("#333333"));
		mTvSelected.setTextSize(15);
		mTvSelected.setSingleLine(true);
		mTvSelected.setHint("请选择");
		mTvSelected.setPadding(pad, 0, pad, 0);
		// Zero width with weight 1 lets the selected text take all of the bar left of the confirm
		// button.
		bar.addView(mTvSelected, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView btnOk = new TextView(activity);
		btnOk.setText("确定");
		btnOk.setTextSize(16);
		btnOk.setTextColor(Color.parseColor("#208dff"));
		btnOk.setPadding(pad, 0, pad, 0);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.OnPickerConfirmClick(mData);
				}
				// The popup closes even when no listener is set.
				dismiss();
			}
		});
		bar.addView(btnOk);
		// The bar is 44 dp high across the full width.
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));

		adapter = new ItemAdapter();
		mListView = new ListView(activity);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read from the adapter's current list, so a tap always reports the
				// level now shown.
				onItemPicked(adapter.getItem(position));
			}
		});
		// The list takes the height left below the bar.
		root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// A positive height from PickerData fixes the popup height; zero or less lets it wrap its
		// content.
		int height = data.getHeight() > 0 ? data.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
		// The last argument makes the popup focusable; with a background and outside touches
		// allowed, a tap outside can close it.
		mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopup.setOutsideTouchable(true);

		// The first level is listed as soon as the picker is built.
		currData = data.getDatas(1);
		adapter.setList(currData);
	}

	private void onItemPicked(String text) {
		// index is clamped to 1..4 before it is used, so index 0 writes level 1 and index 5 writes
		// level 4.
		mData.setText(Math.max(1, Math.min(4, index)), text);
		// The bar shows PickerData's combined selection after each tap.
		mTvSelected.setText(mData.getSelectText());
		if (mListener != null) {
			// The listener may swap the list here for the next level.
			mListener.OnPickerClick(mData);
		}
		// The list goes back to its top so the new level starts at its first item.
		mListView.setSelection(0);
	}

	public void setOnPickerClickListener(OnPickerClickListener listener) {
		mListener = listener;
	}

	/** Opens at the bottom of the anchor's window; at level 1 the first level is listed again. */
	public void show(TextView anchor) {
		// Only at level 1 is the list reloaded and moved to the initial selection; at deeper
		// levels whatever list is current is shown.
		if (index == 1) {
			currData = mData.getDatas(1);
			adapter.setList(currData);
			String init = mData.getInitSelectText();
			if (init != null && currData != null) {
				for (int i = 0; i < currData.length; i++) {
					// The first item equal to the initial text is scrolled to; with no match the
					// list position is left as it was.
					if (init.equals(currData[i])) {
						mListView.setSelection(i);
						break;
					}
				}
			}
		}
		mTvSelected.setText(mData.getSelectText());
		// Shown at the bottom of the anchor's root view, so only the anchor's window matters, not
		// its place on screen.
		mPopup.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
	}

	public void dismiss() {
		// Does nothing when the popup is not showing.
		if (mPopup.isShowing()) {
			mPopup.dismiss();
		}
	}

	public class ItemAdapter extends BaseAdapter {
		private String[] list = new String[0];

		public void setList(String[] list) {
			// null becomes an empty array, so getCount, getItem and getView never read a null
			// list.
			this.list = list == null ? new String[0] : list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.length;
		}

		@Override
		public String getItem(int position) {
			return list[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = (TextView) convertView;
			// Only new rows are styled; recycled rows keep their style and only get new text.
			if (tv == null) {
				float d = mActivity.getResources().getDisplayMetrics().density;
				tv = new TextView(mActivity);
				tv.setTextSize(15);
				tv.setTextColor(Color.parseColor("#333333"));
				tv.setPadding((int) (15 * d), (int) (12 * d), (int) (15 * d), (int) (12 * d));
			}
			tv.setText(list[position]);
			return tv;
		}
	}
}

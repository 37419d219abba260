/*
 * Builds one row of an add-item form and lets the user pick the row's type from a constant
 * dictionary list. Each bind method resets the row's title, fills `list`, and preselects the first
 * entry into `mLaiFangQuDao`. Tapping the type field opens a full-window popup that lists every
 * option and marks the current one with colour and a tick. Picking an option stores it in
 * `mLaiFangQuDao` and writes its value into the field. `bindCaiGou` also reveals the price, total,
 * time and note sections and wires a date picker on `tvTime`.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.SenLeiUtil;

import java.util.ArrayList;
import java.util.List;

public class XbSQAddListItemView {

	private PopupWindow mPopupWindow;
	protected Activity mActivity;
	private View mView;
	private TextView tvTitle;
	private TextView tvUse;
	private TextView tvUseTitle;
	private TextView tvTime;
	private ImageView imgDelete;
	private LinearLayout llPrice;
	private LinearLayout llTotalPrice;
	private LinearLayout llTime;
	private LinearLayout llNote;

	/**
	 * Options for the popup, refilled by each bind; the click listeners read this field when
	 * tapped, so the popup always lists the dictionary bound last.
	 */
	private List<SyDictVm> list = new ArrayList<>();
	/**
	 * Current selection, read directly by callers. It starts as the first dictionary entry and is
	 * replaced by whichever popup row is tapped.
	 */
	public SyDictVm mLaiFangQuDao;
	/**
	 * Last bound title, kept only for the early-return guard in the bind methods.
	 */
	private String title;


	public XbSQAddListItemView(Activity activity) {
		mActivity = activity;
		// Inflated without a parent, so the root's layout params apply only once the caller adds
		// the view to a container.
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_sq_addlistitem, null);
		tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		tvUse = (TextView) mView.findViewById(R.id.tvUse);
		imgDelete = (ImageView) mView.findViewById(R.id.imgDelete);
		tvUseTitle = (TextView) mView.findViewById(R.id.tvUseTitle);
		tvTime = (TextView) mView.findViewById(R.id.tvTime);
		llPrice = (LinearLayout) mView.findViewById(R.id.llPrice);
		llTotalPrice = (LinearLayout) mView.findViewById(R.id.llTotalPrice);
		llTime = (LinearLayout) mView.findViewById(R.id.llTime);
		llNote = (LinearLayout) mView.findViewById(R.id.llNote);
		
	}

	public View getView() {
		return mView;
	}

	public void bindDaiKanList(final String title) {
		// Compared by reference: passing the same String instance again returns early and keeps
		// the user's pick, while an equal but distinct string rebinds and resets the selection to
		// the first entry.
		if (this.title == title) {
			return;
		}
		this.title = title;
		tvTitle.setText(title);
		list.clear();
		list.addAll(SyConstDict.UseOfGoods);
		// The dictionary must be non-empty, since get(0) throws on an empty list.
		mLaiFangQuDao = list.get(0);
		tvUse.setText(mLaiFangQuDao.getValue());
		tvUse.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showDialog("物品用途", list, mLaiFangQuDao,tvUse);
			}
		});
	}
	public void bindCaiGou(String title) {
		if (this.title == title) {
			return;
		}
		this.title = title;
		tvTitle.setText(title);
		list.clear();
		list.addAll(SyConstDict.BuyType);
		mLaiFangQuDao = list.get(0);
		tvUse.setText(mLaiFangQuDao.getValue());
		// Visibility is only ever set to VISIBLE here; bindDaiKanList does not change it.
		tvUseTitle.setText("采购类型");
		llPrice.setVisibility(View.VISIBLE);
		llTime.setVisibility(View.VISIBLE);
		llNote.setVisibility(View.VISIBLE);
		llTotalPrice.setVisibility(View.VISIBLE);
		tvUse.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showDialog("采购类型", list, mLaiFangQuDao,tvUse);
			}
		});
		tvTime.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				SenLeiUtil.getNYRTime(mActivity, tvTime);
			}
		});
	}

	/**
	 * Shows the picker popup titled `s`. `s1` is the entry to highlight, matched with equals, and
	 * `textView` both receives the picked value and supplies the window token. A null or empty
	 * list shows nothing.
	 */
	private void showDialog(String s, List<SyDictVm> list,
			final SyDictVm s1, final TextView textView) {
		if (list != null && list.size() != 0) {
			OnClickListener onClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag is the SyDictVm attached to the row in the loop below.
					mLaiFangQuDao = (SyDictVm) v.getTag();
					if (mLaiFangQuDao != null)
						textView.setText(mLaiFangQuDao.getValue());
					dismissDialog();
				}
			};
			View mDialogView = LayoutInflater.from(mActivity).inflate(
					R.layout.base_dialog, null);
			TextView tv_dialog_title = (TextView) mDialogView
					.findViewById(R.id.tv_dialog_title);
			LinearLayout ll_dialog_body_holder = (LinearLayout) mDialogView
					.findViewById(R.id.ll_dialog_body_holder);

			// Tapping the blank area closes the popup without changing the selection.
			View v_blank = mDialogView.findViewById(R.id.v_blank);
			v_blank.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismissDialog();
				}
			});

			tv_dialog_title.setText(s);
			TextView itemView;
			SyDictVm object;
			// 12dp is converted to pixels once and used as padding on all four sides of every row.
			int j = LocalDisplay.dp2px(12);
			for (int i = 0; i < list.size(); i++) {
				object = list.get(i);
				itemView = new TextView(mActivity);
				itemView.setTag(object);
				itemView.setOnClickListener(onClickListener);
				itemView.setText(object.getValue());
				// Only the last row gets a different background; with 3 options, rows 0 and 1 use
				// bottom_border_bg_selector and row 2 uses clickable_row_bg_selector.
				if (i == list.size() - 1) {
					itemView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
				} else {
					itemView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
				}
				itemView.setPadding(j, j, j, j);
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				// 文本颜色
				if (object.equals(s1)) {
					itemView.setTextColor(mActivity.getResources().getColor(
							R.color.app_blue));
					Drawable left = mActivity.getResources().getDrawable(
							R.mipmap.tick);
					itemView.setCompoundDrawablesWithIntrinsicBounds(null, null,
							left, null);
				} else {
					itemView.setTextColor(mActivity.getResources().getColor(
							R.color.content_text_color));
				}
				ll_dialog_body_holder.addView(itemView, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			}
			// Hides the soft keyboard before the popup covers the window.
			hideSoftInputWindow();
			mPopupWindow = new PopupWindow(mDialogView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			mPopupWindow.setTouchable(true);
			mPopupWindow.setOutsideTouchable(true);
			// A background drawable, even one with no bitmap, is set so the popup reacts to
			// outside touches.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
					mActivity.getResources(), (Bitmap) null));
			// With NO_GRAVITY and offset 0,0 the popup fills the window; `textView` only supplies
			// the window token.
			mPopupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, 0, 0);
		}
	}

	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Cleared so a second call, from the blank area or an option, does nothing.
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		// With no focused view there is no keyboard window to hide.
		if (mActivity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Exposes the delete icon; this class attaches no listener to it.
	 */
	public ImageView getImgDelete() {
		return imgDelete;
	}
}

/*
 * Shows a search result list that mixes String section labels with SyUserInfo rows. setSyUserInfo
 * replaces the contents and stores the search key. Label rows are plain TextViews built in code.
 * User rows inflate item_xiaoqu and show the name and phone, with the first match of the key in
 * each made larger and coloured.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SaoMaKanFangSearchListAdapter extends BaseAdapter {

	/**
	 * Holds both String labels and SyUserInfo items, and getItemViewType tells them apart by
	 * class.
	 */
	private List<Object> List = new ArrayList<Object>();
	private Context context;
	private String key;

	public SaoMaKanFangSearchListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Clears the old rows before copying, so each call replaces the contents; a null or empty list
	 * leaves the adapter empty. The list view is not notified.
	 */
	public void setSyUserInfo(List<Object> List,String key) {
		this.key = key;
		clearList();
		if (List != null && List.size() > 0) {
			this.List.addAll(List);
		}
	}

	public void clearList() {
		this.List.clear();
	}

	@Override
	public int getCount() {
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry counts as type 1 and then fails when getView casts it to SyUserInfo.
		Object obj = getItem(position);
		if (obj != null && obj instanceof String) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == 0) {
			TextView tvLabel = null;
			// Any TextView is reused as a label, because a label row is the only type whose root
			// view is a bare TextView.
			if (convertView != null && (convertView instanceof TextView)) {
				tvLabel = (TextView) convertView;
			}
			if (tvLabel == null) {
				tvLabel = new TextView(parent.getContext());
				convertView = tvLabel;

				// Background and text size are set only when the TextView is created, and a reused
				// label keeps them.
				tvLabel.setBackgroundResource(R.color.list_group_bg);
				tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}
			tvLabel.setPadding(20, 10, 20, 10);
			tvLabel.setText((String) getItem(position));
		} else {
			ViewHolder viewHolder;
			// A non-null convertView is assumed to carry a ViewHolder; the ListView supplies it
			// from the type 1 recycle pool.
			if(convertView == null){
				convertView = View.inflate(context, R.layout.item_xiaoqu, null);
				viewHolder = new ViewHolder();
				viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				// tvPhone is bound to the tv_distance view of the shared item_xiaoqu layout.
				viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tv_distance);
				convertView.setTag(viewHolder);
			}else{
				viewHolder =(ViewHolder)convertView.getTag();
			}
			SyUserInfo sycustomer = (SyUserInfo) List.get(position);
			String Name = sycustomer.getName();
			String PhoneNumber = sycustomer.getPhone();
			
			// Plain text is set first so the spans below copy it; when no key matches, this plain
			// text remains.
			viewHolder.tvName.setText(Name);
			viewHolder.tvPhone.setText(PhoneNumber);

			// Only the first occurrence is marked. Example: Name "Zhang Wei" and key "Wei" give
			// start 6, so characters 6 to 8 are enlarged to 35 px and coloured.
			if(!StringUtils.isEmpty(key)){
				// 服务器名称带Null的不进行替换
				if(Name != null && Name.indexOf(key) != -1){
					int start = Name.indexOf(key);
					SpannableString spanText = new SpannableString(viewHolder.tvName.getText());
					// 设置字体大小
					spanText.setSpan(new AbsoluteSizeSpan(35),start,(start + key.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Both spans cover the same range, and the exclusive-exclusive flags stop them
					// from spreading to text inserted at either end.
					spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")),start,(start + key.length()),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.tvName.setText(spanText);
				}
				// Same highlighting for the phone number; a key can match both name and phone at
				// once.
				if(PhoneNumber != null && PhoneNumber.indexOf(key) != -1){
					int start = PhoneNumber.indexOf(key);
					SpannableString spanText = new SpannableString(viewHolder.tvPhone.getText());
					// 设置字体大小
					spanText.setSpan(new AbsoluteSizeSpan(35),start,(start + key.length()),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#208dff")),start,(start + key.length()),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.tvPhone.setText(spanText);
				}
			}
		}
		return convertView;
	}
	 class ViewHolder{
		TextView tvName;
		TextView tvPhone;
	}

}

/*
 * Shows customer rows in a plain list, each with an avatar letter, a name, a date text and up to
 * two extra content texts. addCustomerList appends and clearCustomerList empties the list; neither
 * one notifies the list, so callers must call notifyDataSetChanged afterwards. getView reuses row
 * views through a ViewHolder kept in the row's tag.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends BaseAdapter {
	private List<SyListContentVm> List;
	private Context context;

	public CustomerListAdapter(Context context) {
		this.List = new ArrayList<SyListContentVm>();
		this.context = context;
	}

	/**
	 * Null or empty input is ignored, so appending never removes rows.
	 */
	public void addCustomerList(List<SyListContentVm> list) {
		if (list != null && list.size() > 0) {
			List.addAll(list);
		}
	}

	public void clearCustomerList() {
		List.clear();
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps the views found at its first inflate in the holder, so every field
		// has to be set again on each bind.
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.item_customerlist,
					null);
			holder = new ViewHolder();

			holder.tvXing = (TextView) convertView
					.findViewById(R.id.iv_icon);
			holder.tvName=(TextView) convertView.findViewById(R.id.tv_content2);
			holder.tvPhone=(TextView) convertView.findViewById(R.id.tv_number1);
			holder.tvContent1 = (TextView) convertView
					.findViewById(R.id.tv_content_right);
			holder.tvContent2 = (TextView) convertView
					.findViewById(R.id.tv_number2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SyListContentVm slc = List.get(position);
		List<String> cn =slc.getCn();
		String lg=slc.getLg();
		String dt=slc.getDt();
		// Unboxed in the comparison below, so a null plog throws; any value other than 1 gets the
		// blue style.
		Double plog=slc.getPlog();

		if (!StringUtils.isEmpty(lg)) {
			// Shows the first character of lg as the avatar text. An empty lg clears the recycled
			// view's old text.
			holder.tvXing.setText(lg.substring(0, 1));
		} else {
			holder.tvXing.setText("");
		}
		holder.tvName.setText(lg);
		holder.tvPhone.setText(dt);
		if(plog==1){
			holder.tvXing.setBackgroundResource(R.drawable.design_red_point);
			holder.tvXing.setTextColor(Color.RED);
		}else{
			holder.tvXing.setBackgroundResource(R.drawable.design_blue_point);
			holder.tvXing.setTextColor(Color.BLUE);
		}
		// Only entries 2 and 3 of cn are shown. For other sizes the recycled row's content
		// views are cleared, and a null cn throws.
		if (cn.size() == 4) {
			String cnt1 = cn.get(2);
			String cnt2 = cn.get(3);
			
			holder.tvContent1.setText(cnt1);
			holder.tvContent2.setText(cnt2);
			holder.tvContent2.setVisibility(View.VISIBLE);
		} else if (cn.size() == 3) {
			String cnt1 = cn.get(2);
			holder.tvContent1.setText(cnt1);
			holder.tvContent2.setVisibility(View.GONE);
		} else {
			holder.tvContent1.setText("");
			holder.tvContent2.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
		TextView tvContent1;
		TextView tvContent2;
		TextView tvPhone;
		TextView tvXing;
	}

}

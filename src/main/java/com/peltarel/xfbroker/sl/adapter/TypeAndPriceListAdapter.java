/*
 * Fills item_typeandprice_list rows from HTPList entries: an image loaded from getPic through
 * UiHelper, and four text fields from getHX, getMS, getMJ and getJG. A field that
 * StringUtils.isEmpty reports as empty is shown as "-". Views are looked up once per inflated row
 * and kept in a ViewHolder tag for recycled rows. Data is appended with addXiKeList and emptied
 * with clearList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.HTPList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TypeAndPriceListAdapter extends BaseAdapter {

	private List<HTPList> list = new ArrayList<HTPList>();
	private Context context;
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	public TypeAndPriceListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends; null or empty input is ignored.
	 */
	public void addXiKeList(List<HTPList> mHouseList) {
		if (mHouseList != null && mHouseList.size() > 0) {
			list.addAll(mHouseList);
		}
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_typeandprice_list, null);
			holder = new ViewHolder();
			holder.item_tap_iv = (ImageView) convertView
					.findViewById(R.id.item_tap_iv);
			holder.item_etl_tv1 = (TextView) convertView
					.findViewById(R.id.xfd_tv_1);
			holder.item_etl_tv2 = (TextView) convertView
					.findViewById(R.id.xfd_tv_2);
			holder.item_etl_tv3 = (TextView) convertView
					.findViewById(R.id.xfd_tv_3);
			holder.item_etl_tv4 = (TextView) convertView
					.findViewById(R.id.xfd_tv_4);
			holder.content = (LinearLayout) convertView
					.findViewById(R.id.content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HTPList houseModel = list.get(position);
		String Pic = houseModel.getPic();
		String hx = houseModel.getHX();
		String ms = houseModel.getMS();
		String jg = houseModel.getJG();

		UiHelper.setImage(Pic, holder.item_tap_iv, null);

		// Example: if getHX returns "", the first field reads "-"; a non-empty value is shown
		// unchanged.
		holder.item_etl_tv1.setText(StringUtils.isEmpty(hx) ? "-" : hx);
		holder.item_etl_tv2.setText(StringUtils.isEmpty(ms) ? "-" : ms);
		// getMJ is called twice, once for the check and once for the text.
		holder.item_etl_tv3.setText(StringUtils.isEmpty(houseModel.getMJ()) ? "-" : houseModel.getMJ());
		holder.item_etl_tv4.setText(StringUtils.isEmpty(jg) ? "-" : jg);
		return convertView;
	}

	/**
	 * Views of one inflated row, stored as its tag.
	 */
	class ViewHolder {
		ImageView item_tap_iv;
		TextView item_etl_tv1;
		TextView item_etl_tv2;
		TextView item_etl_tv4;// 价格
		TextView item_etl_tv3;
		LinearLayout content;
	}
}

/*
 * Fills item_customerlist rows from QGListContentVm entries: the name, the getC value, the phone
 * and the getUt value, plus a broker row that is shown only for the "Sub" type. The type string is
 * fixed at construction and defaults to "Mine". Each row's views are looked up once and kept in a
 * ViewHolder tag, so recycled rows skip findViewById.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;
import java.util.List;

public class QiuGouListAdapter extends BaseAdapter {

	private List<QGListContentVm> List = new ArrayList<QGListContentVm>();
	private Context context;
	/**
	 * Compared with "Sub" in getView; any other value leaves the broker row untouched.
	 */
	private String Type = "Mine";
	
	public QiuGouListAdapter(Context context) {
		this.context = context;
	}
	
	public QiuGouListAdapter(Context context,String Type) {
		this.context = context;
		this.Type = Type;
	}
	
	/**
	 * Appends; a null or empty list is ignored.
	 */
	public void addCustomerList(List<QGListContentVm> mCustomerList) {
		if (mCustomerList != null && mCustomerList.size() > 0) {
			List.addAll(mCustomerList);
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
		// Uses the position itself as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflated without a parent; the holder keeps every view that the row binds.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_customerlist,
					null);
			holder = new ViewHolder();
			holder.tvXing = (TextView) convertView.findViewById(R.id.iv_icon);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_content2);
			holder.tvPhone = (TextView) convertView
					.findViewById(R.id.tv_number1);
			holder.tvContent1 = (TextView) convertView
					.findViewById(R.id.tv_content_right);
			holder.tvContent2 = (TextView) convertView
					.findViewById(R.id.tv_number2);
			holder.tvStat = (TextView) convertView.findViewById(R.id.tv_number3);
			holder.tvContent3 = (TextView) convertView
					.findViewById(R.id.tv_number4);
			holder.tvContent4 = (TextView) convertView.findViewById(R.id.tv_number5);
			holder.llBna= (LinearLayout) convertView.findViewById(R.id.llBna);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QGListContentVm customerList = List.get(position);
		String namestr = customerList.getNa();
		// getNa() may be empty or null, in which case the initial is left blank. The initial is
		// set, then hidden just below.
		holder.tvXing.setText(namestr != null && namestr.length() > 0 ? namestr.substring(0, 1) : "");
		holder.tvXing.setVisibility(View.GONE);
		// Concatenation turns a null name into the text "null" after the prefix.
		holder.tvName.setText("客户:"+namestr);
		holder.tvPhone.setText("求购项目:"+customerList.getC());
		holder.tvXing.setBackgroundResource(R.drawable.design_red_point);
		holder.tvContent1.setText(customerList.getTel());
		holder.tvContent2.setText(customerList.getUt());
		// tvContent4 is hidden on every bind.
		holder.tvContent4.setVisibility(View.GONE);
		// For "Sub" adapters the llBna row is made visible, labelled and filled from getBna; for
		// other types getView does not touch llBna.
		if (Type.equals("Sub")){//如果是子账户，那我们需要把它的经纪人显示出来哦
			holder.llBna.setVisibility(View.VISIBLE);
			holder.tvStat.setText("经纪人");
			holder.tvContent3.setText(customerList.getBna());
		}
		
		return convertView;
	}
	
	/**
	 * Holds one inflated row's views and is stored as that row's tag.
	 */
	class ViewHolder {
		TextView tvXing;
		TextView tvName;
		TextView tvPhone;
		TextView tvContent1;
		TextView tvContent2;
		TextView tvStat;
		TextView tvContent3;
		TextView tvContent4;
		LinearLayout llBna;
	}
	
	
}

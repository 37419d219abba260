/*
 * Fills rows of the item_gb_xike layout from SyCustomerWashVm records: a first line built from the
 * name and a count, then a second line of two labelled timestamps. addXiKeList appends records,
 * clearList empties them, and getView recycles rows through a ViewHolder kept in the view tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyCustomerWashVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_DianXianListAdapter extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<SyCustomerWashVm> list = new ArrayList<SyCustomerWashVm>();
	private Context context;

	public GB_DianXianListAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Null or empty input leaves the list unchanged; otherwise records are added after those
	 * already held.
	 */
	public void addXiKeList(List<SyCustomerWashVm> newList){
		if(newList!=null && newList.size()>0){
			list.addAll(newList);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gb_xike, null);
			holder = new ViewHolder();
			holder.tv_hang1 = (TextView)convertView.findViewById(R.id.tv_hang1);
			holder.tv_hang2_1 = (TextView)convertView.findViewById(R.id.tv_hang2_1);
			holder.tv_hang2_2 = (TextView)convertView.findViewById(R.id.tv_hang2_2);
			holder.tv_hang2_3 = (TextView)convertView.findViewById(R.id.tv_hang2_3);
			holder.tv_hang2_4 = (TextView)convertView.findViewById(R.id.tv_hang2_4);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		SyCustomerWashVm fmodle =list.get(position);
		
		
		// If either getter returns null, string concatenation prints "null" in its place rather
		// than failing.
		holder.tv_hang1.setText(fmodle.getCn()+"（洗客"+fmodle.getTm()+"次）");
		holder.tv_hang2_1.setText("上次跟进时间：");
		// With a null time the field is left empty.
		if(fmodle.getFt()!=null){
			holder.tv_hang2_2.setText(UtilChen.getDate(fmodle.getFt(), "yyyy-MM-dd HH:mm"));
		} else {
			// Setting "" explicitly matters, because a recycled row would otherwise still show the
			// previous record's time.
			holder.tv_hang2_2.setText("");
		}
		// The spaces and bar in this label set the second timestamp apart from the first.
		holder.tv_hang2_3.setText("   |   上次洗盘时间：");
		// Same rule as above: a null date leaves the field empty.
		if(fmodle.getSd()!=null){
			holder.tv_hang2_4.setText(UtilChen.getDate(fmodle.getSd(), "yyyy-MM-dd HH:mm"));
		} else {
			// The explicit "" clears a date left over from the record this recycled row showed
			// before.
			holder.tv_hang2_4.setText("");
		}
		
		
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_hang1,tv_hang2_1,tv_hang2_2,tv_hang2_3,tv_hang2_4;
	}
}

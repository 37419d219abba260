/*
 * Binds GB_XiKeVm records to rows of the item_gb_xike layout, writing three values: one into the
 * first line and one into each of the two value cells of the second. Records are appended with
 * addXiKeList and dropped with clearList, and getView reuses rows through a ViewHolder kept in the
 * view tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.GB_XiKeVm;
import com.peltarel.xfbroker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_XiKeListAdapter extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<GB_XiKeVm> list = new ArrayList<GB_XiKeVm>();
	private Context context;

	public GB_XiKeListAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Appends after the current records, and null or empty input leaves the list as it is.
	 */
	public void addXiKeList(List<GB_XiKeVm> newList){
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
			// GB_DianXianListAdapter uses the same layout, but here the label cells tv_hang2_1 and
			// tv_hang2_3 are never written, so they keep the text set in the layout.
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
		
		GB_XiKeVm fmodle =list.get(position);
		
		// Appending "" converts each value to its string form, so a null object shows as "null".
		holder.tv_hang1.setText(fmodle.getIde()+"");
		holder.tv_hang2_2.setText(fmodle.getTt()+"");
		holder.tv_hang2_4.setText(fmodle.getSd());
		
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_hang1,tv_hang2_1,tv_hang2_2,tv_hang2_3,tv_hang2_4;
	}
}

/*
 * Lists DuiHuaInfo entries, showing one of two containers in each row: type "5" shows the first
 * container and fills its text view, and every other type shows the second. addList and clearList
 * manage the backing list, and getView reuses rows through a ViewHolder kept in the view tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.xfbroker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DuiHuaListAdapter1 extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<DuiHuaInfo> list = new ArrayList<DuiHuaInfo>();
	private Context context;

	public DuiHuaListAdapter1(Context context) {
		this.context=context;
	}

	/**
	 * Adds new entries at the end, and null or empty input is ignored.
	 */
	public void addList(List<DuiHuaInfo> newList){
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
			convertView = View.inflate(context, R.layout.item_duihua_list1, null);
			holder = new ViewHolder();
			holder.item_etl_tv1 = (TextView)convertView.findViewById(R.id.tv_publisher_name1);
			holder.item_etl_tv2 = (TextView)convertView.findViewById(R.id.tv_publisher_name2);
			holder.dhxq_5=(LinearLayout) convertView.findViewById(R.id.dhxq_5);
			holder.dhxq_6=(LinearLayout) convertView.findViewById(R.id.dhxq_6);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		DuiHuaInfo fmodle =list.get(position);
		String type = fmodle.getT();
		String content=fmodle.getC();
		// Both containers get their visibility set on every call because a recycled row may have
		// shown the other one. Only the visible container's text is updated, so the hidden one can
		// keep an earlier row's content. A null type falls to the else branch.
		if("5".equals(type)){
			holder.dhxq_5.setVisibility(View.VISIBLE);
			holder.dhxq_6.setVisibility(View.GONE);
			holder.item_etl_tv1.setText(content);
		}else {
			holder.dhxq_6.setVisibility(View.VISIBLE);
			holder.dhxq_5.setVisibility(View.GONE);
			holder.item_etl_tv2.setText(content);
		}
		return convertView;
	}
	class ViewHolder {
		TextView item_etl_tv1;
		TextView item_etl_tv2;
		LinearLayout dhxq_5;
		LinearLayout dhxq_6;
	}
}

/*
 * Lists SyUserInfo entries as rows showing a name and a phone number, using the item_tel_list
 * layout with a ViewHolder kept in the view tag. Each bind hides the row's image and sets a click
 * handler on it. The handler builds a SyBrokerInfoVm from the entry's id and name and opens
 * ChatBrokerActivity with it.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_ZQiuGou_ListAdapter extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<SyUserInfo> list = new ArrayList<SyUserInfo>();
	private Context context;
	

	public GB_ZQiuGou_ListAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Appends, and null or empty input is ignored.
	 */
	public void addXiKeList(List<SyUserInfo> newList){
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
			convertView = View.inflate(context, R.layout.item_tel_list, null);
			holder = new ViewHolder();
			holder.item_etl_tv1 = (TextView)convertView.findViewById(R.id.hsyd_tv);
			// Cast to TextView, so the layout's view with this id must be a TextView or inflation
			// of the holder fails.
			holder.hsyd_v = (TextView)convertView.findViewById(R.id.hsyd_v);
			holder.hsyd_iv = (ImageView)convertView.findViewById(R.id.hsyd_iv);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SyUserInfo mod = list.get(position);
		holder.item_etl_tv1.setText(mod.getName());
		holder.hsyd_v.setText(mod.getPhone());
		holder.hsyd_iv.setVisibility(View.GONE);
		// A new listener is set on each bind, replacing the one left by the row's previous entry.
		// The final mod captures this position's entry, so a click sends that user's id and name.
		holder.hsyd_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SyBrokerInfoVm uinfo  = new SyBrokerInfoVm();
				uinfo.setId(mod.getId());
				uinfo.setNa(mod.getName());
				
				ChatBrokerActivity.show(context, uinfo);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView item_etl_tv1,hsyd_v;
		ImageView hsyd_iv;
	}
}

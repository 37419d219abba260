/*
 * Lists plain strings, each shown through an XbSQAddBiaoXiaoView bound with bindDaiKanList. On
 * every getView call, the row's delete image gets a fresh click listener. That listener broadcasts
 * the string at the row's position through BrokerBroadcast.broadcastDelete. This adapter does not
 * remove the entry from its own list.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.view.XbSQAddBiaoXiaoView;

import java.util.ArrayList;
import java.util.List;

public class XbSQAddBiaoXiaoAdapter extends BaseAdapter {
	private List<String> List = new ArrayList<String>();

	/**
	 * 清空数据
	 */
	public void clearDemandList(){
		List.clear();
	}

	/**
	 * 添加数据
	 * @param data
	 */
	public void addDemandList(List<String> data){
		if(data!=null && data.size()>0){
			this.List.addAll(data);
		}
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		XbSQAddBiaoXiaoView item;
		View view;
		if (convertView == null) {
			item = new XbSQAddBiaoXiaoView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbSQAddBiaoXiaoView) view.getTag();
		}
		if (item != null) {
			item.bindDaiKanList(List.get(position));
		}

		imgDelete = item.getImgDelete();

		// The listener is replaced on each bind so a recycled row sends the string now at its
		// position, not the one it showed before; the string is looked up at click time, so a list
		// change before the click changes which id is sent.
		imgDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id =List.get(position);
				BrokerBroadcast.broadcastDelete(id);
			}
		});

		return view;
	}

	/**
	 * Holds only the delete image of the row most recently built by getView; each call overwrites
	 * it.
	 */
	private ImageView imgDelete;
}

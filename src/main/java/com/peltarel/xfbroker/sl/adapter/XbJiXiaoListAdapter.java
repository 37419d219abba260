/*
 * Feeds a list from an internal list of SyPerformanceListVm rows, which callers fill through
 * addDemandList and empty through clearDemandList; neither method notifies the list, so a redraw
 * is left to the caller. The Type chosen at construction picks how getView builds each row. My
 * rows reuse or create an XbJiXiaoListItemView and bind the row to it. Sub rows reuse or create
 * the same view and return it without a bind call.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyPerformanceListVm;
import com.peltarel.xfbroker.sl.view.XbJiXiaoListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbJiXiaoListAdapter extends BaseAdapter{
	private List<SyPerformanceListVm> List = new ArrayList<SyPerformanceListVm>();
	/**
	 * Defaults to My, so the no-argument constructor gives the bound layout; any value other than
	 * My or Sub makes getView hand back convertView as is.
	 */
	private int Type = 1;
	private final int My = 1;
	private final int Sub = 2;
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
	public void addDemandList(List<SyPerformanceListVm> data){
		// Null or empty input leaves the list unchanged; otherwise rows are appended after the
		// existing ones, so a full reload needs clearDemandList first.
		if(data!=null && data.size()>0){
			this.List.addAll(data);
		}
	}

	public XbJiXiaoListAdapter(){

	}

	public XbJiXiaoListAdapter(int type){
		this.Type = type;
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if(Type==My){
			return getMyJiXiaoView(position,convertView,parent);
		}
		else if(Type==Sub){
			return getSubJiXiaoView(position,convertView,parent);
		}
		return convertView;
	}

	private View getMyJiXiaoView(final int position, View convertView, final ViewGroup parent) {
		XbJiXiaoListItemView item;
		View view;
		// A new item view is stored as its root view's tag so that, when the list later passes
		// this view back as convertView, the else branch gets the same item object back without
		// building it again.
		if (convertView == null) {
			item = new XbJiXiaoListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbJiXiaoListItemView) view.getTag();
		}
		if (item != null) {
			item.bindJiXiaoList(List.get(position));
		}
		return view;
	}

	private View getSubJiXiaoView( int position,View convertView, ViewGroup parent) {
		XbJiXiaoListItemView item;
		View view;
		if (convertView == null) {
			item = new XbJiXiaoListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbJiXiaoListItemView) view.getTag();
		}

		return view;
	}

}

/*
 * Shows SyLaiDianVm rows in one of four layouts picked by the Type given to the constructor: KeHu,
 * QiuGou, SubKeHu or SubQiuGou. Each of the four builder methods runs the same recycle-or-create
 * step on an XbLaiDianListItemView, then calls a different bind method of that view with the row
 * at the position. Rows are appended by addDemandList and removed by clearDemandList, and neither
 * tells the list to redraw.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyLaiDianVm;
import com.peltarel.xfbroker.sl.view.XbLaiDianListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbLaiDianListAdapter extends BaseAdapter {
	private List<SyLaiDianVm> List = new ArrayList<SyLaiDianVm>();
	/**
	 * Has no explicit default: the no-argument constructor leaves Type at 0, which matches none of
	 * the four codes, so getView then returns convertView without building or binding anything.
	 */
	private int Type;
	private final int KeHu =1;
	private final int QiuGou =2;
	private final int SubKeHu =3;
	private final int SubQiuGou =4;
	/**
	 * 清空数据
	 */
	public void clearDemandList() {
		List.clear();
	}

	/**
	 * 添加数据
	 *
	 * @param data
	 */
	public void addDemandList(List<SyLaiDianVm> data) {
		// Null or empty batches are ignored; other rows go after the existing ones.
		if (data != null && data.size() > 0) {
			this.List.addAll(data);
		}
	}

	public XbLaiDianListAdapter() {

	}

	public XbLaiDianListAdapter(int type) {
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type is only set in the constructor, so all rows of one adapter share one branch; every
		// branch creates the same item class, so a recycled view's tag always casts.
		if (Type == KeHu) {
			return getKeHuView(position, convertView, parent);
		} else if (Type == QiuGou) {
			return getQiuGouView(position, convertView, parent);
		} else if (Type == SubKeHu){
			return getSubKeHuView(position, convertView, parent);
		} else if (Type == SubQiuGou){
            return getSubQiuGouView(position, convertView, parent);
        }
		return convertView;
	}

	/**
	 * KeHu layout: reuses the tagged item of a recycled row, or makes and tags a new one, then
	 * binds with bindLDKeHuList.
	 */
	private View getKeHuView(int position, View convertView, ViewGroup parent) {
		XbLaiDianListItemView item;
		View view;
		if (convertView == null) {
			item = new XbLaiDianListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbLaiDianListItemView) view.getTag();
		}
		if (item != null) {
			item.bindLDKeHuList(List.get(position));
		}
		return view;
	}


	/**
	 * Same steps as getKeHuView; only the bind call differs, bindLDQiuGouList.
	 */
	private View getQiuGouView(int position, View convertView, ViewGroup parent) {
		XbLaiDianListItemView item;
		View view;
		if (convertView == null) {
			item = new XbLaiDianListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbLaiDianListItemView) view.getTag();
		}
		if (item != null) {
			item.bindLDQiuGouList(List.get(position));
		}
		return view;
	}

	/**
	 * Sub variant of getKeHuView, binding with bindSubLDKeHuList.
	 */
	private View getSubKeHuView(int position, View convertView, ViewGroup parent) {
		XbLaiDianListItemView item;
		View view;
		if (convertView == null) {
			item = new XbLaiDianListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbLaiDianListItemView) view.getTag();
		}
		if (item != null) {
			item.bindSubLDKeHuList(List.get(position));
		}
		return view;
	}

	/**
	 * Sub variant of getQiuGouView, binding with bindSubLDQiuGouList.
	 */
	private View getSubQiuGouView(int position, View convertView, ViewGroup parent) {
		XbLaiDianListItemView item;
		View view;
		if (convertView == null) {
			item = new XbLaiDianListItemView((Activity) parent.getContext());
			view = item.getView();
			view.setTag(item);
		} else {
			view = convertView;
			item = (XbLaiDianListItemView) view.getTag();
		}
		if (item != null) {
			item.bindSubLDQiuGouList(List.get(position));
		}
		return view;
	}

}

package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyDictVm;


/**
 * Work-bench (工作台) tiles: each SyDictVm gives the icon resource as its key and the label as its
 * value.
 */
public class GB_GZTBtn_ListAdapter extends SimpleListAdapter<SyDictVm> {

	public GB_GZTBtn_ListAdapter(Activity contex) {
		super(contex);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			float d = context.getResources().getDisplayMetrics().density;
			LinearLayout tile = new LinearLayout(context);
			tile.setOrientation(LinearLayout.VERTICAL);
			tile.setGravity(Gravity.CENTER);
			tile.setPadding(0, (int) (12 * d), 0, (int) (12 * d));
			viewHolder = new ViewHolder();
			viewHolder.iv_icon = new ImageView(context);
			tile.addView(viewHolder.iv_icon, new LinearLayout.LayoutParams((int) (36 * d), (int) (36 * d)));
			viewHolder.tv_name = new TextView(context);
			viewHolder.tv_name.setTextSize(13);
			viewHolder.tv_name.setTextColor(Color.parseColor("#333333"));
			viewHolder.tv_name.setGravity(Gravity.CENTER);
			viewHolder.tv_name.setPadding(0, (int) (6 * d), 0, 0);
			tile.addView(viewHolder.tv_name);
			convertView = tile;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SyDictVm vm = list.get(position);
		viewHolder.iv_icon.setImageResource(vm.getKey());
		viewHolder.tv_name.setText(vm.getValue());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
	}
}

package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.GetStatisticalStatement_RIsVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;


/**
 * Daily indicator (日指标) cells: the count over the indicator's name, looked up by status in
 * SyConstDict.BuMenTongJi_TypeList.
 */
public class GB_TongJiZB_ListAdapter extends SimpleListAdapter<GetStatisticalStatement_RIsVm> {

	public GB_TongJiZB_ListAdapter(Activity contex) {
		super(contex);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, pad, 0, pad);
			viewHolder = new ViewHolder();
			viewHolder.tv_count = new TextView(context);
			viewHolder.tv_count.setTextSize(16);
			viewHolder.tv_count.setTextColor(Color.parseColor("#208dff"));
			cell.addView(viewHolder.tv_count);
			viewHolder.tv_name = new TextView(context);
			viewHolder.tv_name.setTextSize(12);
			viewHolder.tv_name.setTextColor(Color.parseColor("#666666"));
			cell.addView(viewHolder.tv_name);
			convertView = cell;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetStatisticalStatement_RIsVm vm = list.get(position);
		SyDictVm dict = SyDictVm.findDict(SyConstDict.BuMenTongJi_TypeList, vm.getStatus());
		viewHolder.tv_count.setText(String.valueOf(vm.getC()));
		viewHolder.tv_name.setText(dict != null ? dict.getValue() : "");
		return convertView;
	}

	class ViewHolder {
		TextView tv_count;
		TextView tv_name;
	}
}

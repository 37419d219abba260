/*
 * Lists activity-log categories as labels with counts, headed by a synthetic "全部" entry. setTotal
 * must be called before addXiKeList, because the head entry copies Total at that moment. Nothing
 * here notifies the list after data changes.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.GB_DongTaiLog_Vm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_DongTaiLog_ListAdapter extends BaseAdapter {
	private List<GB_DongTaiLog_Vm> list;
	private Context context;
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private int Total;

	public int getTotal() {
		return Total;
	}

	public void setTotal(int total) {
		Total = total;
	}

	public GB_FY_DongTaiLog_ListAdapter(Context context) {
		this.list = new ArrayList<GB_DongTaiLog_Vm>();
		this.context = context;
	}

	/**
	 * Adds the head entry, then all entries when size is -1, or only the first size entries
	 * otherwise. Example: 5 entries with size 3 give 4 rows, the head plus entries 0 to 2. Null or
	 * empty input adds nothing, not even the head, and a second call without clearList adds a
	 * second head.
	 */
	public void addXiKeList(List<GB_DongTaiLog_Vm> list,int size) {
		if (list != null && list.size() > 0) {
			GB_DongTaiLog_Vm first=new GB_DongTaiLog_Vm();
			first.setType(-1);
			first.setLab("全部");
			first.setTotal(Total);
			this.list.add(first);
			if(size==-1){
				this.list.addAll(list);
			}else{
				for(int i=0;i<list.size();i++){
					if(i<size){
						this.list.add(list.get(i));
					}
				}
			}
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
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = View
					.inflate(context, R.layout.item_fy_dongtailog_list, null);
			holder = new ViewHolder();
			holder.tv_h1 = (TextView) convertView.findViewById(R.id.tv_h1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GB_DongTaiLog_Vm info = list.get(position);
		// Type -1 marks the head entry, drawn red; every other entry is drawn grey.
		if(info.getType()==-1)
			holder.tv_h1.setBackgroundResource(R.drawable.yuan_50dp_button_red_st);
		else
			holder.tv_h1.setBackgroundResource(R.drawable.yuan_50dp_button_hui_st);
		// An empty label shows only "-", without the count.
		holder.tv_h1.setText(StringUtils.isEmpty(info.getLab())?"-":info.getLab()+"("+info.getTotal()+")");
		return convertView;
	}

	class ViewHolder {
		TextView tv_h1;
	}
	
}

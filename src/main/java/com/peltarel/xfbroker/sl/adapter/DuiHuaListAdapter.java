/*
 * Renders DuiHuaInfo entries as text rows. Type "1" also shows a separate marker view and uses
 * larger text in a fixed colour, while every other type hides the marker and uses smaller text in
 * the layout's colour. Entries are appended with addList and removed with clearList, and getView
 * recycles rows through a ViewHolder kept in the view tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.xfbroker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DuiHuaListAdapter extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<DuiHuaInfo> list = new ArrayList<DuiHuaInfo>();
	private Context context;

	public DuiHuaListAdapter(Context context) {
		this.context=context;
	}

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
			convertView = View.inflate(context, R.layout.item_duihua_list, null);
			holder = new ViewHolder();
			holder.item_etl_tv1 = (TextView)convertView.findViewById(R.id.hsyd_tv);
			holder.hsyd_v = convertView.findViewById(R.id.hsyd_v);
			// Read right after inflation, so it holds the layout's colour, which the else branch
			// restores on a row recycled from a type "1" entry.
			holder.defaultTextColors = holder.item_etl_tv1.getTextColors();
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}

		DuiHuaInfo fmodle =list.get(position);
		String type = fmodle.getT();
		String content=fmodle.getC();
		ColorStateList csl = context.getResources().getColorStateList(R.color.gray333333);
		
		// Any type other than "1", including null, takes the else branch.
		if ("1".equals(type)) {
			holder.hsyd_v.setVisibility(View.VISIBLE);
			holder.item_etl_tv1.setText(content);
			holder.item_etl_tv1.setTextColor(csl);
			holder.item_etl_tv1.setTextSize(14);
		} else {
			holder.hsyd_v.setVisibility(View.GONE); 
			holder.item_etl_tv1.setText(content);
			holder.item_etl_tv1.setTextColor(holder.defaultTextColors);
			holder.item_etl_tv1.setTextSize(12);
		}
		// Decided after the type branch, so it applies to every type: type "1" with content ""
		// shows the marker view but hides the text. A null content counts as non-empty and stays
		// visible.
		if ("".equals(content)) {
			holder.item_etl_tv1.setVisibility(View.GONE);
		} else {
			holder.item_etl_tv1.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView item_etl_tv1;
		View hsyd_v;
		ColorStateList defaultTextColors;
	}
}

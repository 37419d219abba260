/*
 * Shows a list of DuiHuaInfo entries in which each row's type code picks how its content appears:
 * as size-14 text in a fixed colour, as an image loaded from the content, or as size-12 text in
 * the layout's own colour. Callers fill the backing list with addList and empty it with clearList,
 * and getView reuses rows through a ViewHolder kept in the view tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.DuiHuaInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DongTaiListAdapter extends BaseAdapter {
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private List<DuiHuaInfo> list = new ArrayList<DuiHuaInfo>();
	private Context context;

	public DongTaiListAdapter() {}
	
	/**
	 * getView inflates rows and reads colour resources through this context, so only instances
	 * built with this constructor can produce rows.
	 */
	public DongTaiListAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Appends after the existing entries, and null or empty input changes nothing; nothing here
	 * notifies the list, so the caller must call notifyDataSetChanged to see the change.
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
			convertView = View.inflate(context, R.layout.item_dongtai_list, null);
			holder = new ViewHolder();
			holder.item_etl_tv1 = (TextView)convertView.findViewById(R.id.hsyd_tv);
			holder.hsyd_v = convertView.findViewById(R.id.hsyd_v);
			holder.dt_iv=(ImageView) convertView.findViewById(R.id.dt_iv);
			// Captured once per inflated row, before any branch recolours it, so the last branch
			// can restore the layout's colour on a recycled row that last showed a type "1" entry.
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
		
		// Only the last branch keeps this choice, because type "1" always shows the text and type
		// "4" always hides it. So type "2" with content "" ends hidden, while type "1" with ""
		// shows an empty line, and a null content counts as non-empty.
		if ("".equals(content)) {
			holder.item_etl_tv1.setVisibility(View.GONE);
		} else {
			holder.item_etl_tv1.setVisibility(View.VISIBLE);
		}
		// Type "1" hides the divider and image and shows the text view with the text, colour
		// and size set here.
		if ("1".equals(type)) {
			holder.hsyd_v.setVisibility(View.GONE);
			holder.item_etl_tv1.setVisibility(View.VISIBLE);
			holder.dt_iv.setVisibility(View.GONE);
			holder.item_etl_tv1.setText(content);
			holder.item_etl_tv1.setTextColor(csl);
			holder.item_etl_tv1.setTextSize(14);
		} else if("4".equals(type)){
			holder.hsyd_v.setVisibility(View.GONE);
			holder.item_etl_tv1.setVisibility(View.GONE);
			holder.dt_iv.setVisibility(View.VISIBLE);
			UiHelper.setImage(content, holder.dt_iv, null);
		} else {
			holder.hsyd_v.setVisibility(View.GONE);
			holder.dt_iv.setVisibility(View.GONE);
			holder.item_etl_tv1.setText(content);
			holder.item_etl_tv1.setTextColor(holder.defaultTextColors);
			holder.item_etl_tv1.setTextSize(12);
		}
		return convertView;
	}

	class ViewHolder {
		TextView item_etl_tv1;
		ImageView dt_iv;
		View hsyd_v;
		ColorStateList defaultTextColors;
	}
}

/*
 * Shows a list of SyDemandLogVm log entries, each row filled from four text fields of one entry.
 * Callers fill the list through addXiKeList and empty it with clearList. The list view then reads
 * it through getCount, getItem and getView. Empty text values are shown as "-".
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyDemandLogVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公搬边房源动态列表
 */
public class GB_FY_DongTai_ListAdapter extends BaseAdapter  {
	
	
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	
	private Context context;
	
	
	private List<SyDemandLogVm> list = new ArrayList<SyDemandLogVm>();
	
	
	public GB_FY_DongTai_ListAdapter(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Appends to the current rows and does not replace them, so call clearList first to start a
	 * new list. A null or empty input is ignored. A maxItem of -1 adds every entry. Any other
	 * value adds only the first maxItem entries: with 5 entries and maxItem 3, indices 0, 1 and 2
	 * are added. A maxItem of 0 or below (other than -1) adds nothing.
	 */
	public void addXiKeList(List<SyDemandLogVm> list , int maxItem ){
		
		if(list != null && list.size() > 0 ){
			if(maxItem == -1 ){
				this.list.addAll(list);
			}else {
				for (int i = 0; i < list.size(); i++) {
					if(i<maxItem)
					this.list.add(list.get(i));
				}
			}
			
		}
	}
	
	public void clearList(){
		list.clear();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The row id is just its position, so ids change when rows are cleared or added.
		return position;
	}

	class ViewHolder{
		TextView tv_h1,tv_h1_2,tv_h2,tv_h3;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder ;
		// A new row is inflated only when there is no recycled view, and its TextViews are cached
		// in a ViewHolder tag. Recycled rows reuse the holder, so every field must be set again
		// below.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_fy_dongtai_list, null);
			holder = new ViewHolder();
			holder.tv_h1 = (TextView) convertView.findViewById(R.id.tv_h1);
			holder.tv_h1_2 = (TextView) convertView.findViewById(R.id.tv_h1_2);
			
			holder.tv_h2 = (TextView) convertView.findViewById(R.id.tv_h2);
			holder.tv_h3 = (TextView) convertView.findViewById(R.id.tv_h3);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		SyDemandLogVm mod =  list.get(position);
		
		holder.tv_h1.setText(StringUtils.isEmpty(mod.getDt())?"-":mod.getDt());
		holder.tv_h1_2.setText(StringUtils.isEmpty(mod.getLab())?"-":mod.getLab());
		
		// una and roles are joined by three spaces, and each missing part becomes "-". For
		// example, an empty una with roles "A" gives "-   A".
		String str = "";
		str += StringUtils.isEmpty(mod.getUna())?"-":mod.getUna();
		str += "   ";
		str += StringUtils.isEmpty(mod.getRoles())?"-":mod.getRoles();
		holder.tv_h2.setText(str);
		holder.tv_h3.setText(StringUtils.isEmpty(mod.getLab())?"-":mod.getLab());
		
		
		return convertView;
	}



	
}

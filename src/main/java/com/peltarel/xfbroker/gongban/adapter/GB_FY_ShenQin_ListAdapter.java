/*
 * Lists GB_ShenQin_Vm request entries, each row showing four text fields, with "-" for any empty
 * value. Callers fill the list with addXiKeList and empty it with clearList. The list view reads
 * it through getCount, getItem and getView.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.GB_ShenQin_Vm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公搬边 房源申请 列表
 */
public class GB_FY_ShenQin_ListAdapter extends BaseAdapter   {
	
	
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	
	private Context context;
	
	
	private List<GB_ShenQin_Vm> list = new ArrayList<GB_ShenQin_Vm>();
	
	
	public GB_FY_ShenQin_ListAdapter(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Appends without replacing, so call clearList first for a fresh list. Null or empty input is
	 * ignored. A maxItem of -1 adds all entries. Otherwise only the first maxItem are added: 4
	 * entries with maxItem 3 add indices 0 to 2.
	 */
	public void addXiKeList(List<GB_ShenQin_Vm> list , int maxItem ){
		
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
		// The id is the position, not a value taken from the entry.
		return position;
	}

	class ViewHolder{
		TextView tv_h1,tv_h2_1,tv_h2_2,tv_h2_3;
	}
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder ;
		// A row is inflated once and its views cached in the tag. Recycled rows reuse them, and
		// every field is set again below.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_fy_shenqin_list, null);
			holder = new ViewHolder();
			holder.tv_h1 = (TextView) convertView.findViewById(R.id.tv_h1);
			holder.tv_h2_1 = (TextView) convertView.findViewById(R.id.tv_h2_1);
			holder.tv_h2_2 = (TextView) convertView.findViewById(R.id.tv_h2_2);
			holder.tv_h2_3 = (TextView) convertView.findViewById(R.id.tv_h2_3);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GB_ShenQin_Vm mod =  list.get(position);
		
		// tv_h1 shows atp, and the second line shows una, dt and stan in three separate views.
		holder.tv_h1.setText(StringUtils.isEmpty(mod.getAtp())?"-":mod.getAtp());
		
		holder.tv_h2_1.setText(StringUtils.isEmpty(mod.getUna())?"-":mod.getUna());
		holder.tv_h2_2.setText(StringUtils.isEmpty(mod.getDt())?"-":mod.getDt());
		holder.tv_h2_3.setText(StringUtils.isEmpty(mod.getStan())?"-":mod.getStan());
		
		
		return convertView;
	}



	
}

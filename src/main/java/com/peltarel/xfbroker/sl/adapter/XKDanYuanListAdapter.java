/*
 * Shows each SyListContentVm as a single text line built from getNH, getUH, getPc and getPt;
 * addCustomerList replaces the contents rather than appending.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;
import java.util.List;

public class XKDanYuanListAdapter extends BaseAdapter {

	private List<SyListContentVm> List = new ArrayList<SyListContentVm>();
	private Context context;

	public XKDanYuanListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Clears first, so after the call the list holds exactly the given entries, or nothing for
	 * null or empty input.
	 */
	public void addCustomerList(List<SyListContentVm> mCustomerList) {
		if (List.size()>0)
			List.clear();
		if (mCustomerList != null && mCustomerList.size() > 0) {
			List.addAll(mCustomerList);
		}
	}

	public void clearCustomerList() {
		List.clear();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_xiaokonglist,
					null);
			holder = new ViewHolder();
			holder.tvContent2 = (TextView) convertView.findViewById(R.id.tvContent2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SyListContentVm customerList = List.get(position);
		// The number is always followed by "栋"; a null getNH becomes "null栋" through
		// concatenation.
		String NH = customerList.getNH()+"栋";
		String UH = customerList.getUH();
		// The unit part is added only when getUH is not empty.
		if (UH!=null && !UH.isEmpty())
			NH = NH+UH+"单元";

		// Only a non-empty getPt adds the bracket, and getPc is printed inside it as is. Example:
		// NH "3", UH "2", Pc "1" and Pt "18" give "3栋2单元(1-18)".
		if (customerList.getPt() != null && !customerList.getPt().isEmpty())
			NH = NH+"("+customerList.getPc()+"-" +customerList.getPt()+")";

		holder.tvContent2.setText(NH);
		return convertView;
	}

	class ViewHolder {

		TextView tvContent2;

	}

}

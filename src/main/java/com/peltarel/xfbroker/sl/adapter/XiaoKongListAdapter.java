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

/**
 * Projects of the sales control (销控) list: one row per project, showing its name (Lg). Pages are
 * appended; callers clear for a new first page.
 */
public class XiaoKongListAdapter extends BaseAdapter {

	private List<SyListContentVm> List = new ArrayList<SyListContentVm>();
	private Context context;

	public XiaoKongListAdapter(Context context) {
		this.context = context;
	}

	public void addCustomerList(List<SyListContentVm> mCustomerList) {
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
			convertView = View.inflate(context, R.layout.item_xiaokonglist, null);
			holder = new ViewHolder();
			holder.tvContent2 = (TextView) convertView.findViewById(R.id.tvContent2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvContent2.setText(List.get(position).getLg());
		return convertView;
	}

	class ViewHolder {
		TextView tvContent2;
	}
}

/*
 * Shows SyWorkShiftVm rows with one of two item views chosen by Type: 1, the default, uses
 * XbLunGangListItemView, and any other value uses XbLGDetailsItemView. Both branches recycle the
 * item kept in the row view's tag, or create and tag a new one, then pass the row and its position
 * to that view's bindLunGangList. addDemandList appends non-empty batches and clearDemandList
 * empties the list.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.sl.view.XbLGDetailsItemView;
import com.peltarel.xfbroker.sl.view.XbLunGangListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbLunGangListAdapter extends BaseAdapter {
    private List<SyWorkShiftVm> List = new ArrayList<SyWorkShiftVm>();
	private int Type = 1;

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
    public void addDemandList(List<SyWorkShiftVm> data) {
        // Null or empty input is ignored; otherwise rows are added after the current ones.
        if (data != null && data.size() > 0) {
            this.List.addAll(data);
        }
    }

	public XbLunGangListAdapter(){

	}

	public XbLunGangListAdapter(int type){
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
        // Ids are 0 for all rows.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
		// Type is fixed per adapter, so a recycled convertView carries a tag of the class this
		// branch expects; two branches feeding one list would fail the cast.
		if(Type==1){
			XbLunGangListItemView item;
			if (convertView == null) {
				item = new XbLunGangListItemView((Activity) parent.getContext());
				view = item.getView();
				view.setTag(item);
			} else {
				view = convertView;
				item = (XbLunGangListItemView) view.getTag();
			}
			// 给控件设置数据
			if (item != null) {
				// The index goes along with the row, so the third row is bound with position 2.
				item.bindLunGangList(List.get(position),position);
			}
		}else{
			XbLGDetailsItemView item;
			if (convertView == null) {
				item = new XbLGDetailsItemView((Activity) parent.getContext());
				view = item.getView();
				view.setTag(item);
			} else {
				view = convertView;
				item = (XbLGDetailsItemView) view.getTag();
			}
			// 给控件设置数据
			if (item != null) {
				item.bindLunGangList(List.get(position),position);
			}
		}

        return view;
    }
}

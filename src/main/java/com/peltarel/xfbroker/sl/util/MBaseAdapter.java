package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of models; subclasses only build the row in getView.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> models;

	public MBaseAdapter(Context context, ArrayList<T> models) {
		this.context = context;
		this.models = models == null ? new ArrayList<T>() : models;
	}

	public void update(List<T> models) {
		if (models == null) {
			return;
		}
		List<T> copy = new ArrayList<T>(models);
		this.models.clear();
		this.models.addAll(copy);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

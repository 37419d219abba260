/*
 * Shows daily plan entries one per row, filling four text fields from SyPlanDailyEdit getters
 * through a cached view holder. The caller appends entries with addXiKeList and empties the list
 * with clearList. Adding never replaces, so a refresh needs a clear first.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyPlanDailyEdit;
import com.peltarel.xfbroker.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class News_RiCheng_ListAdapter extends BaseAdapter {

    private List<SyPlanDailyEdit> list = new ArrayList<>();
    private Context context;

    public News_RiCheng_ListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Appends; null or empty lists are ignored.
     */
    public void addXiKeList(List<SyPlanDailyEdit> demandVms) {
        if (demandVms != null && demandVms.size() > 0) {
            this.list.addAll(demandVms);
        }
    }

    public void clearList() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null instead of throwing for an out-of-range position. A position past the end fails
     * the size check. A negative position passes the check, and the resulting exception is caught
     * and printed.
     */
    @Override
    public Object getItem(int position) {
        try {
            if (list.size() > position) {
                return list.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new layout is inflated only when there is no recycled row; otherwise the cached holder
        // from its tag is reused.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gb_news_richeng, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_Stime = (TextView) convertView.findViewById(R.id.tv_Stime);
            viewHolder.tv_Etime = (TextView) convertView.findViewById(R.id.tv_Etime);
            viewHolder.tv_jihua1 = (TextView) convertView.findViewById(R.id.tv_jihua1);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SyPlanDailyEdit demandVm = list.get(position);

        // Joins the values from getMd and getWk with one space; string concatenation prints a null
        // value as "null".
        viewHolder.tv_Stime.setText(demandVm.getMd() + " " + demandVm.getWk());

        // Concatenating with "" converts the value to text, so setText receives a String whatever
        // type the getter returns.
        viewHolder.tv_Etime.setText(demandVm.getHm() + "");

        viewHolder.tv_jihua1.setText(demandVm.getPty() + "");
        // Content is set only when present; otherwise the row's content text is cleared.
        if (demandVm.getConts() != null && demandVm.getConts().size() > 0)
            viewHolder.tv_content.setText(demandVm.getConts().get(0) + "");
        else
            viewHolder.tv_content.setText("");


        return convertView;
    }

    /**
     * Caches the four text views of one inflated row, stored as that row's tag.
     */
    class ViewHolder {

        TextView tv_Stime;
        TextView tv_Etime;
        TextView tv_jihua1;
        TextView tv_content;
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

}

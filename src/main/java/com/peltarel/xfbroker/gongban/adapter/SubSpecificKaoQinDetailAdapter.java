package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SySpecificSubAttendanceStatVm;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance rows of one type (late, absent, field work…): the date, the times count with the 次
 * suffix and the abnormal minutes.
 */
public class SubSpecificKaoQinDetailAdapter extends BaseAdapter {
    private List<SySpecificSubAttendanceStatVm> datas = new ArrayList<>();

    public void clearList() {
        if (datas != null) {
            datas.clear();
        }
    }

    public void addDataList(List<SySpecificSubAttendanceStatVm> list) {
        if (list != null && list.size() > 0) {
            datas.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            Context context = parent.getContext();
            int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            viewHolder = new ViewHolder();
            viewHolder.tvTime = newText(context, "#333333");
            viewHolder.tvCount = newText(context, "#666666");
            viewHolder.tvAbnormal = newText(context, "#ff9800");
            viewHolder.tvAbnormal.setPadding(pad, 0, 0, 0);
            row.addView(viewHolder.tvTime, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(viewHolder.tvCount);
            row.addView(viewHolder.tvAbnormal);
            convertView = row;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SySpecificSubAttendanceStatVm vm = datas.get(position);
        if (vm != null) {
            viewHolder.tvTime.setText(vm.getTime());
            viewHolder.tvCount.setText(vm.getCount() > 0 ? vm.getCount() + "次" : "");
            int ti = Math.abs(vm.getAbnormalTime());
            viewHolder.tvAbnormal.setText(ti == 0 ? "" : ti + "分钟");
        }
        return convertView;
    }

    private static TextView newText(Context context, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    class ViewHolder {
        private TextView tvTime;
        private TextView tvCount;
        private TextView tvAbnormal;
    }
}

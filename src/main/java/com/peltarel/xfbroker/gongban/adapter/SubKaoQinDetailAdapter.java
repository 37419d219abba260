/*
 * Shows SySubAttendanceStatVm entries as rows with an icon, a name, a count, a department line and
 * a time. Rows are inflated from item_subkaoqin_detail, and their child views are cached in a
 * ViewHolder stored in the row's tag. Callers reset the data with clearList and append with
 * addDataList. Neither method notifies observers, so the caller must refresh the list view
 * afterwards.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SySubAttendanceStatVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class SubKaoQinDetailAdapter extends BaseAdapter {
    private List<SySubAttendanceStatVm> datas = new ArrayList<>();

    public void clearList() {
        if (datas != null) {
            datas.clear();
        }
    }
    /**
     * Null or empty input is ignored. Entries are appended in the given order, and duplicates are
     * kept.
     */
    public void addDataList(List<SySubAttendanceStatVm> list) {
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
            // With a null root, the inflater builds no layout params from the list for this row,
            // so the layout root's own layout_ attributes are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subkaoqin_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_namne);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.tvBuMen = (TextView) convertView.findViewById(R.id.tv_bumen);
            viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            // The holder is kept in the tag so that recycled rows skip findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SySubAttendanceStatVm syTelInfo = datas.get(position);
        // A null entry skips all binding, so the row keeps whatever its views last showed.
        if (syTelInfo != null) {
            UiHelper.setIconOnline(syTelInfo.getIcon(), viewHolder.ivIcon, true);
            viewHolder.tvName.setText(syTelInfo.getNa());
            // The value of getCo is turned into text with a unit suffix appended; for example, 3
            // becomes "3次".
            viewHolder.tvCount.setText(String.valueOf(syTelInfo.getCo()) + "次");

            List<String> deps = syTelInfo.getDep();
            // Joins the entries with "、" and adds no trailing separator, so ["A","B","C"] gives
            // "A、B、C". A null or empty list clears the field, so a recycled row does not keep
            // another entry's text.
            if (deps != null && deps.size() > 0) {
                String bumens = "";
                for(int i = 0; i < deps.size(); i++){
                    if(i == deps.size() - 1){
                        bumens = bumens + deps.get(i);
                    }else{
                        bumens = bumens + deps.get(i) + "、";
                    }
                }
                viewHolder.tvBuMen.setText(bumens);
            } else {
                viewHolder.tvBuMen.setText("");
            }
            // The sign is dropped before display, so -15 and 15 both show "15分钟". A value of 0
            // leaves the field empty.
            int ti = Math.abs(syTelInfo.getTi());
            if(ti == 0){
                viewHolder.tvTime.setText("");
            }else{
                viewHolder.tvTime.setText(String.valueOf(ti) + "分钟");
            }

        }

        return convertView;
    }

    /**
     * Cached child views of one row, filled once when the row is inflated.
     */
    class ViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvCount;
        private TextView tvBuMen;
        private TextView tvTime;
    }
}

/*
 * Lists SyTelInfo entries as rows showing a name and a phone number. Each row has an image that
 * opens ChatBrokerActivity for that entry. Rows are inflated from item_tel_list once and then
 * reused through a ViewHolder in the tag. The constructor's context is used both to inflate rows
 * and to start the chat screen. Callers append with addXiKeList, reset with clearList, and must
 * refresh the list view themselves.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyTelInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class XFTelListAdapter extends BaseAdapter {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private List<SyTelInfo> list = new ArrayList<>();
    private Context context;

    public XFTelListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored. Otherwise entries are appended after the current ones.
     */
    public void addXiKeList(List<SyTelInfo> newHouses) {
        if (newHouses != null && newHouses.size() > 0) {
            list.addAll(newHouses);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tel_list, null);
            viewHolder = new ViewHolder();
            viewHolder.item_etl_tv1 = (TextView) convertView.findViewById(R.id.hsyd_tv);
            viewHolder.hsyd_v = (TextView) convertView.findViewById(R.id.hsyd_v);
            viewHolder.hsyd_iv = (ImageView) convertView.findViewById(R.id.hsyd_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so that the click listener below can capture the entry bound to this row.
        final SyTelInfo tel = list.get(position);
        viewHolder.item_etl_tv1.setText(tel.getName());
        viewHolder.hsyd_v.setText(tel.getPhone());
        // A new listener replaces the old one on every bind. A recycled row therefore opens the
        // chat for its current entry, not the one it showed before.
        viewHolder.hsyd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the id and the name are copied into the object passed to
                // ChatBrokerActivity.show.
                SyBrokerInfoVm o = new SyBrokerInfoVm();
                o.setId(tel.getId());
                o.setNa(tel.getName());
                ChatBrokerActivity.show(context,o);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView item_etl_tv1,hsyd_v;
        ImageView hsyd_iv;
    }
}

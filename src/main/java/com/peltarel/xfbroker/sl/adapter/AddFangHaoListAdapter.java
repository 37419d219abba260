/*
 * Shows a growing list of XiaoKongVm rows, each drawn from activity_yxfh_detail with a view holder
 * so that recycled rows skip the view lookups. Callers append with addXiKeList and empty the list
 * with clearList. Neither method calls notifyDataSetChanged, so the list view must be told of
 * changes separately. Each row shows a 1-based "意向" title, a location built from building, unit
 * and room, both areas and the room layout, and its delete icon broadcasts that row's item through
 * BrokerBroadcast.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddFangHaoListAdapter extends BaseAdapter {

    private Context context;

    private List<XiaoKongVm> list = new ArrayList<XiaoKongVm>();

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Static, so each constructor and the two-argument addXiKeList overwrite the one value seen by
     * every instance of this adapter.
     */
    private static int Num = 100;

    public AddFangHaoListAdapter(Context context) {
        super();
        Num = 1;
        this.context = context;

    }

    /**
     * Whatever num is passed, Num becomes 3.
     */
    public AddFangHaoListAdapter(Context context, int num) {
        super();
        this.context = context;
        Num = 3;
    }

    /**
     * Null or empty input leaves the list as it was; other items are appended after the existing
     * ones, duplicates included.
     */
    public void addXiKeList(List<XiaoKongVm> newslist) {
        if (newslist != null && newslist.size() > 0) {
            list.addAll(newslist);

        }
    }

    /**
     * Num is reset to 1 before the check, so it changes even when newslist is null or empty.
     */
    public void addXiKeList(List<XiaoKongVm> newslist, int num) {
        Num = 1;
        if (newslist != null && newslist.size() > 0) {
            list.addAll(newslist);

        }
    }

    public void clearList() {
        list.clear();
    }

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
        ViewHolder holder;
        // A new row looks up its views once and caches them in the tag; a recycled row reads the
        // holder back, so later binds skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_yxfh_detail, null);
            holder = new ViewHolder();
            holder.yxfh_tv1 = (TextView) convertView.findViewById(R.id.yxfh_tv1);
            holder.yxfh_tv2 = (TextView) convertView.findViewById(R.id.yxfh_tv2);
            holder.yxfh_tv3 = (TextView) convertView.findViewById(R.id.yxfh_tv3);
            holder.yxfh_tv4 = (TextView) convertView.findViewById(R.id.yxfh_tv4);
            holder.yxfh_tv5 = (TextView) convertView.findViewById(R.id.yxfh_tv5);
            holder.tv_biaoti = (TextView) convertView.findViewById(R.id.tv_biaoti);
            holder.img_del = (ImageView) convertView.findViewById(R.id.img_del);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final XiaoKongVm vm = list.get(position);

        // Position 0 shows "意向1".
        holder.tv_biaoti.setText("意向" + (position + 1));

        holder.yxfh_tv1.setText(vm.getIId());

        // Building and unit are each added only when non-empty; with Nh "3" and Uh "2" this
        // becomes "3栋2单元".
        String str2 = "";
        //栋号
        if (!StringUtils.isEmpty(vm.getNh())) {
            str2 += vm.getNh() + "栋";
        }
        //单元
        if (!StringUtils.isEmpty(vm.getUh())) {
            str2 += vm.getUh() + "单元";
        }

        //建筑面积

        holder.yxfh_tv3.setText(vm.getFa() + "m²");

        //套内面积

        holder.yxfh_tv4.setText(vm.getEa() + "m²");
        //几室几厅

        holder.yxfh_tv5.setText(vm.getNor() + "房" + vm.getNoh() + "厅" + vm.getNot()+ "卫");
        // The listener is set again on every bind, so a recycled row acts on the position it
        // currently shows; the item is fetched from the list when clicked, not when bound.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BrokerBroadcast.broadcastCommitFangHaoDel(list.get(position));
            }
        });
        //具体情况
        String str = str2+(StringUtils.isEmpty(vm.getRN())?vm.getRn():vm.getRN());
        holder.yxfh_tv2.setText(str);
        return convertView;
    }

    class ViewHolder {
        TextView yxfh_tv1, yxfh_tv2, yxfh_tv3, yxfh_tv4, yxfh_tv5,tv_biaoti;
        LinearLayout content;
        ImageView img_del;


    }
}

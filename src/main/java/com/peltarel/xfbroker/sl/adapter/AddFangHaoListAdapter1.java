/*
 * Lists XiaoKongVm items appended by callers, drawing each row from the activity_yxfh_detail1
 * layout and caching its views in a ViewHolder kept as the row's tag. addXiKeList only appends and
 * clearList empties the list; neither notifies the list view, so the caller has to do it. A row's
 * title counts from 1, its second line joins building, unit and room name, and tapping its delete
 * icon sends that row's item through BrokerBroadcast.broadcastCommitFangHaoDel.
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

public class AddFangHaoListAdapter1 extends BaseAdapter {

    private Context context;

    private List<XiaoKongVm> list = new ArrayList<XiaoKongVm>();

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One static value for all instances, starting at 100; every constructor and the two-argument
     * addXiKeList overwrite it.
     */
    private static int Num = 100;

    public AddFangHaoListAdapter1(Context context) {
        super();
        Num = 1;
        this.context = context;

    }

    /**
     * Num is set to 3 no matter what num holds.
     */
    public AddFangHaoListAdapter1(Context context, int num) {
        super();
        this.context = context;
        Num = 3;
    }

    /**
     * Ignores null and empty lists; other items go after those already held, with no duplicate
     * check.
     */
    public void addXiKeList(List<XiaoKongVm> newslist) {
        if (newslist != null && newslist.size() > 0) {
            list.addAll(newslist);

        }
    }

    /**
     * Sets the shared Num to 1 first, so the change happens even when nothing is appended.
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
        // Only a fresh row runs the findViewById calls; a recycled convertView carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_yxfh_detail1, null);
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

        // The title is 1-based: the third row, at position 2, reads "意向3".
        holder.tv_biaoti.setText("意向" + (position + 1));

        holder.yxfh_tv1.setText(vm.getIId());

        // Collects the optional building and unit parts; for Nh "5" alone it is "5栋" and for
        // neither it stays empty.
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
        // Rebound with the current position on every getView, so a reused row deletes what it now
        // shows; list.get runs at click time.
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BrokerBroadcast.broadcastCommitFangHaoDel(list.get(position));
            }
        });
        //具体情况
        String str = str2+(StringUtils.isEmpty(vm.getRN())?vm.getRn():vm.getRN());
        // Shows str2 followed by getRN, or by getRn when getRN is empty; with no building or unit,
        // only the room part appears.
        holder.yxfh_tv2.setText(str);
        return convertView;
    }

    class ViewHolder {

        TextView yxfh_tv1, yxfh_tv2, yxfh_tv3, yxfh_tv4, yxfh_tv5,tv_biaoti;
        LinearLayout content;
        ImageView img_del;


    }
}

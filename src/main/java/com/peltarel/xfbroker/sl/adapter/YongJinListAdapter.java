/*
 * Lists YongJinListVm entries with the ViewHolder pattern. For each new row, the layout
 * xb_yongjin_item is inflated, its five widgets are looked up and kept in a ViewHolder stored as
 * the row's tag, and later binds read the holder back from that tag. Each bind fills the name and
 * amount, then sets tv_content, tv_type and the ll_keren container from whether getKh and getJst
 * are empty. Rows are appended by addCustomerList and removed by clearCustomerList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.YongJinListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人佣金列表
 */
public class YongJinListAdapter extends BaseAdapter {
    private List<YongJinListVm> List = new ArrayList<>();
    /**
     * Used only to inflate row layouts in getView.
     */
    private Context context;


    public YongJinListAdapter(Context context){
        this.context = context;
    }

    /**
     * 添加数据
     * @param CustomerList
     */
    public void addCustomerList(List<YongJinListVm> CustomerList) {
        // A null or empty list is skipped; other entries go after the current ones, so a refresh
        // calls clearCustomerList first.
        if (CustomerList != null && CustomerList.size() > 0) {
            this.List.addAll(CustomerList);

        }
    }

    /**
     * 清空数据
     */
    public void clearCustomerList() {
        this.List.clear();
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
        // Unlike most adapters in this package, the id is the row's position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.xb_yongjin_item,null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_jine = (TextView) convertView.findViewById(R.id.tv_jine);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.ll_keren = (LinearLayout) convertView.findViewById(R.id.ll_keren);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Every widget below gets its text or visibility on each bind, in both branches of each
        // check, so a recycled row shows nothing left over from the entry it showed before.
        final YongJinListVm item =List.get(position);
        holder.tv_name.setText(item.getProj());
        holder.tv_jine.setText(item.getYj());
        if(!StringUtils.isEmpty(item.getKh())){
            // Example: a getKh of "A" gives 推荐   A  成交一套, with three spaces before the name and
            // two after it.
            holder.tv_content.setText("推荐"+ "   "+item.getKh()+"  成交一套");
        }else{
            holder.tv_content.setText("");
        }
        // tv_type is shown with the getJst value appended after its label, and it is gone when
        // StringUtils.isEmpty reports getJst as empty.
        if(!StringUtils.isEmpty(item.getJst())){
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText("结算时间："+item.getJst());
        }else{
            holder.tv_type.setVisibility(View.GONE);
        }
        // ll_keren is hidden only when both getKh and getJst are empty; with getKh empty and
        // getJst set, tv_content is blank but tv_type keeps the container visible.
        if(StringUtils.isEmpty(item.getJst()) && StringUtils.isEmpty(item.getKh())){
            holder.ll_keren.setVisibility(View.GONE);
        }else{
            holder.ll_keren.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_jine;
        TextView tv_content;//内容
        TextView tv_type;
        LinearLayout ll_keren;
    }
}

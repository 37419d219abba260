/*
 * Lists SyZhuChangBrokerVm entries, keeping a ViewHolder in each row's tag and inflating
 * item_zhuchang only for new rows. Each bind hides the icon and fills three text views: the name,
 * the phone, and the departments joined by getRoleName. clearData empties the list. setData
 * appends a non-empty batch after the existing rows rather than replacing them, so a full reload
 * calls clearData first.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyZhuChangBrokerVm;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;
import java.util.List;

public class ZhuChangSearchAdapter extends BaseAdapter {
    private List<SyZhuChangBrokerVm> list = new ArrayList<>();
    private Context mContext;

    public ZhuChangSearchAdapter(Context context) {
        mContext = context;
    }

    public void clearData() {
        list.clear();
    }

    public void setData(List<SyZhuChangBrokerVm> data) {
        if (data != null && data.size() > 0)
            list.addAll(data);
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
        // Id is the row's position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
         if (convertView == null) {
             convertView = View.inflate(mContext, R.layout.item_zhuchang, null);
             holder = new ViewHolder();
             holder.mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
         holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
         // The phone number goes into the view with id tv_role, and the departments text goes into
         // tv_online.
         holder.mTvPhone = (TextView) convertView.findViewById(R.id.tv_role);
         holder.mTvDepartment = (TextView) convertView.findViewById(R.id.tv_online);
         convertView.setTag(holder);
         } else {
             holder = (ViewHolder) convertView.getTag();
         }
        SyZhuChangBrokerVm item = list.get(position);
        String name = item.getName();
        String phone = item.getPhone();
        item.getDepartments();

        // The icon is hidden on every bind, so no row shows it, new or recycled.
        holder.mIvIcon.setVisibility(View.GONE);

        // A null name or phone is shown as an empty string.
        holder.mTvName.setText(name==null?"":name);
        holder.mTvPhone.setText(phone==null?"":phone);
        holder.mTvDepartment.setText(getRoleName(item));

        return convertView;
    }

    /**
     * Joins the departments with single spaces, the first one with no leading space: ["A", "B",
     * "C"] becomes "A B C", a one-entry list gives just that entry, and a null or empty list gives
     * an empty string.
     */
    private String getRoleName(SyZhuChangBrokerVm item) {
        String roleName = "";
        if (item.getDepartments() != null&&item.getDepartments() .size() > 0) {
            roleName =
                    item.getDepartments() .get(0);
            for (int i = 1; i < item.getDepartments() .size(); i++) {
                roleName +=
                        " " + item.getDepartments() .get(i);
            }
        }
        return roleName;
    }

    class ViewHolder {
        private ImageView mIvIcon;
        private TextView mTvName;
        private TextView mTvPhone;
        private TextView mTvDepartment;
    }
}

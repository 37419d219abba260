/*
 * Adapter for a product's list of specs, where each row shows the spec text, a stock note and a
 * check icon. The row whose spec text matches the name given to setName is drawn as selected.
 * Callers add items through addXiKeList, set the selected name, and clear the list through
 * clearList. Rows are recycled through a ViewHolder kept in each view's tag.
 */
package com.peltarel.xfbroker.xbui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.Wap_Shop_ProductSpecsVm;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;
import java.util.List;

public class Wap_Shop_SpecListAdapter extends BaseAdapter {
    private List<Wap_Shop_ProductSpecsVm> list;
    private String HName;
    private Context context;
    public Wap_Shop_SpecListAdapter(Context context) {
        list = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends to the current items; a null or empty list changes nothing.
     */
    public void addXiKeList(List<Wap_Shop_ProductSpecsVm> collectCustomerModel) {
        if (collectCustomerModel != null && collectCustomerModel.size() > 0) {
            list.addAll(collectCustomerModel);
        }
    }

    /**
     * Must be called before rows are drawn, because getView calls equals on this name and a null
     * value would throw.
     */
    public void setName(String name) {
        HName = name;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_spec, null);
            vh = new ViewHolder();
            vh.hsyd_tv = (TextView) convertView.findViewById(R.id.hsyd_tv);
            vh.iv_set = (ImageView) convertView.findViewById(R.id.iv_set);
            vh.hsyd_v = (TextView) convertView.findViewById(R.id.hsyd_v);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Wap_Shop_ProductSpecsVm customerModel = list.get(position);
        vh.hsyd_tv.setText(customerModel.getSpec());
        // Stock status 1 hides the stock note, 2 shows it in grey, and 3 shows it in red.
        if (customerModel.getStockStatus()==1){
            vh.hsyd_v.setVisibility(View.GONE);
        }
        if (customerModel.getStockStatus()==2){
            vh.hsyd_v.setVisibility(View.VISIBLE);
            vh.hsyd_v.setTextColor( ContextCompat.getColor(context,R.color.gray999999));
        }
        if (customerModel.getStockStatus()==3){
            vh.hsyd_v.setVisibility(View.VISIBLE);
            vh.hsyd_v.setTextColor( ContextCompat.getColor(context,R.color.rede34444));
        }
        vh.hsyd_v.setText(customerModel.getStockDisplay());
        // A selected row gets the checked icon and blue text; any other row gets the unchecked
        // icon with black text, or red text when its stock status is 3, so out-of-stock styling
        // only applies to unselected rows.
        if (HName.equals(vh.hsyd_tv.getText())){
            vh.iv_set.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.haiwai_yhk_xuanzhong));
            vh.hsyd_tv.setTextColor( ContextCompat.getColor(context,R.color.blue41a8f7));
        }else {
            vh.iv_set.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_yhk_select));
            vh.hsyd_tv.setTextColor( ContextCompat.getColor(context,R.color.black));
            if (customerModel.getStockStatus()==3){
                vh.hsyd_tv.setTextColor( ContextCompat.getColor(context,R.color.rede34444));
            }
        }
        return convertView;
    }

    /**
     * Keeps the row's views found once at inflate time, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView hsyd_tv,hsyd_v;
        ImageView iv_set;
    }
}

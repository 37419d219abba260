/*
 * Shows a flat, ungrouped list of contacts as AddressBookItemView rows, with an online flag for
 * each contact and an optional checkable mode. Callers clear or append contacts and replace the
 * online map, and getView reads both fields each time it binds a row.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.xfbroker.gongban.view.AddressBookItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressBookListAdapter2 extends BaseAdapter {
    /*
     * 地址簿项目是否可选
     */
    private boolean mCheckable;
    /**
     * Rows appear in the order they were added, with no sorting or grouping.
     */
    private List<SyAddressBook> mAddressList = new ArrayList<SyAddressBook>();

    private HashMap<String, Integer> mOnlineMap = new HashMap<String, Integer>();

    /*
     * 地址簿项目是否可选
     */
    public boolean isCheckable() {
        return mCheckable;
    }

    public void setCheckable(boolean isCheckable) {
        // Takes effect for each row at its next getView call.
        this.mCheckable = isCheckable;
    }

    public List<SyAddressBook> getAddressBookList() {
        return mAddressList;
    }

    public void clearAddressBookList() {
        mAddressList.clear();
    }

    public void addAddressBookList(final List<SyAddressBook> addressList) {
        if (addressList != null && addressList.size() > 0) {
            // Null or empty input is ignored.
            mAddressList.addAll(addressList);
        }
    }

    /*
     * 更新所有联系人的在线状态
     */
    public void updateOnlineStatus(List<SyBrokerOnlineVm> list) {
        // Replaces the whole map; the list is not refreshed from here.
        mOnlineMap.clear();
        if (list != null && list.size() > 0) {
            for (SyBrokerOnlineVm vm : list) {
                mOnlineMap.put(vm.getId(), vm.getOl());
            }
        }
    }

    @Override
    public int getCount() {
        return mAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // No stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressBookItemView view = null;

        // Reuses the tagged AddressBookItemView of a recycled row. No check listener is registered
        // here, so this adapter does not collect ticks.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag() instanceof AddressBookItemView) {
            view = (AddressBookItemView) convertView.getTag();
        }

        if (view == null) {
            view = new AddressBookItemView((Activity)
                    parent.getContext());
        }

        convertView = view.getView();
        convertView.setTag(view);

        SyAddressBook sb = mAddressList.get(position);
        boolean isOnline = !mOnlineMap.containsKey(sb.getId()) || mOnlineMap.get(sb.getId()) == 1;
        view.bindAddressBook(sb, isOnline, mCheckable);

        return convertView;
    }
}

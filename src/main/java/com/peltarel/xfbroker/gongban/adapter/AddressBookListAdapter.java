/*
 * Builds the contact list for several address-book screens as one flat sequence of group-title
 * strings, each followed by its contacts. It also tracks online state and multi-selection. Each
 * addAddressBookList call rebuilds mDataList and the letter index through generateIndex, which
 * picks a grouping by action type and by whether the held list matches the local database count.
 * getView draws strings as title rows and contacts as AddressBookItemView rows. Ticks from those
 * rows come back through onChecked, and every change to the checked list is pushed to the
 * OnCheckedListChangedListener.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.db.AddressBookDao;
import com.peltarel.xfbroker.gongban.view.AddressBookItemView;
import com.peltarel.xfbroker.util.ChinesePinYin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddressBookListAdapter extends BaseAdapter implements
        AddressBookItemView.OnCheckedListener {
    /**
     * Receives the adapter's live checked list after each addition or removal.
     */
    public interface OnCheckedListChangedListener {
        void onCheckedListChanged(List<SyAddressBook> list);
    }

    /*
     * 通讯录列表的动作类型
     */
    public static final int ACTION_CONTACTS = 0;
    /**
     * ACTION_SELECT_CONTACTS adds a recent-contacts section at the top. ACTION_QUN_MEMBERS moves
     * members whose WgRo is 1 or 2 into the admin group.
     */
    public static final int ACTION_SELECT_CONTACTS = 1;
    public static final int ACTION_QUN_MEMBERS = 2;
    public static final int ACTION_APPLY_JOIN_QUN = 3;
    /**
     * Read only inside generateIndex, so a change takes effect at the next addAddressBookList
     * call.
     */
    private int mActionType = ACTION_CONTACTS;

    private static String NoGroup = "未分组";
    private static String QunAdminGroup = "群主、管理员";

    /**
     * Mixed rows: String entries are group titles (view type 0) and SyAddressBook entries are
     * contacts (view type 1). Indexes in this list are adapter positions.
     */
    private List<Object> mDataList = new ArrayList<Object>();

    /**
     * Every contact added so far, kept so that generateIndex can regroup all of them on each add.
     */
    private List<SyAddressBook> mAddressList = new ArrayList<SyAddressBook>();

    /**
     * Maps the first character of a group key to the mDataList position of that group's title.
     * LinkedHashMap keeps the entries in sorted group order.
     */
    private LinkedHashMap<String, Integer> mLetterIndexMap = new LinkedHashMap<String, Integer>();

    /**
     * Maps a contact id to its online flag; a contact counts as online only when its value is 1.
     */
    private HashMap<String, Integer> mOnlineMap = new HashMap<String, Integer>();


    /*
     * 是否多项选择
     */
    private boolean mMultiSelect;

    /*
     * 当前已经选中的项目列表，当且仅当多项选择时该值才有效
     */
    private List<SyAddressBook> mCheckedList = new ArrayList<SyAddressBook>();

    private OnCheckedListChangedListener mListener;

    /*
     * 返回地址簿数据列表
     */
    public List<SyAddressBook> getAddressBookList() {
        // Returns the live list, not a copy.
        return mAddressList;
    }

    public int getActionType() {
        return mActionType;
    }

    public void setActionType(int actionType) {
        this.mActionType = actionType;
    }

    /*
     * 返回是否多项选择
     */
    public boolean isMultiSelect() {
        return mMultiSelect;
    }

    /*
     * 设置是否多项选择
     */
    public void setMultiSelect(boolean isMultiSelect) {
        this.mMultiSelect = isMultiSelect;
    }

    public void setOnCheckedListChangedListener(
            OnCheckedListChangedListener listener) {
        this.mListener = listener;
    }

    /*
     * 清空地址簿数据列表
     */
    public void clearAddressBookList() {
        // Checked items are dropped too, but the listener is told only when something was actually
        // checked.
        mAddressList.clear();
        mDataList.clear();
        mLetterIndexMap.clear();
        if (mCheckedList.size() > 0) {
            mCheckedList.clear();
            notifyCheckedListChanged();
        }
    }

    /*
     * 添加地址簿数据列表
     */
    public void addAddressBookList(final List<SyAddressBook> list) {
        // Null or empty input leaves everything unchanged, including the grouping.
        if (list != null && list.size() > 0) {
            mAddressList.addAll(list);
            generateIndex();
        }
    }

    /*
     * 返回已经选中的项目列表
     */
    public List<SyAddressBook> getCheckedList() {
        return mCheckedList;
    }

    /*
     * 选中或反选指定的项目
     */
    public void setChecked(String id, boolean isChecked) {
        //先从已选中列表中找到指定项目
        for (int i = 0; i < mCheckedList.size(); i++) {
            if (mCheckedList.get(i).getId().equals(id)) {
                //已选中列表中找到该项目，当设置为取消选中时，要从已选中列表中删除
                if (!isChecked) {
                    mCheckedList.remove(i);
                    notifyCheckedListChanged();
                }
                // Returning here also stops the same id from entering the checked list twice.
                return;
            }
        }

        //在已选中列表中没有找到指定项目，当要设置选中时，在地址簿中查找到该项目并加入已选中列表
        if (isChecked) {
            // An id that is not in mAddressList leaves the checked list unchanged.
            for (SyAddressBook sb : mAddressList) {
                if (sb.getId().equals(id)) {
                    mCheckedList.add(sb);
                    notifyCheckedListChanged();
                    break;
                }
            }
        }
    }

    public int getRowIndex(String id) {
        // Returns the first matching position, so a contact that also appears in the recent
        // section is found there before its group row. Returns -1 when the id is in no row.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i) instanceof SyAddressBook) {
                SyAddressBook sb = (SyAddressBook) mDataList.get(i);
                if (sb.getId().equals(id)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /*
     * 生成分组列表，并同时生成首字母与位置的索引
     */
    private void generateIndex() {
        mDataList.clear();
        mLetterIndexMap.clear();

        // The recent section is added before the letter index is built and gets no letter entry.
        // With 3 recent contacts it takes positions 0 to 3, so the first sorted group title lands
        // at position 4.
        if (mActionType == ACTION_SELECT_CONTACTS) {
            List<SyAddressBook> recentContact = RecentData.getInstance().getRecentContacts();
            if (recentContact != null && recentContact.size() > 0) {
                String group = String.format("最近联系人 (%d人)", recentContact.size());
                mDataList.add(group);
                mDataList.addAll(recentContact);
            }
        }

        HashMap<String, List<SyAddressBook>> mapList = new HashMap<String, List<SyAddressBook>>();

        //地址簿数量与数据库记录数不一致时不按部门名称分组
        AddressBookDao addressDao = new AddressBookDao();
        int dbContacts = addressDao.getCount();
        if (mAddressList.size() != dbContacts) {
            for (int i = 0; i < mAddressList.size(); i++) {
                addAddressBook2(mapList, mAddressList.get(i));
            }
        } else {
            for (int i = 0; i < mAddressList.size(); i++) {
                addAddressBook(mapList, mAddressList.get(i));
            }
        }
        List<Map.Entry<String, List<SyAddressBook>>> mapsList = new ArrayList<Map.Entry<String, List<SyAddressBook>>>(
                mapList.entrySet());

        // Apart from the admin group, keys are compared ignoring case. Chinese characters have
        // higher char values than ASCII letters, so NoGroup sorts after letter-prefixed department
        // keys, and the single-space key from addAddressBook2 sorts before NoGroup.
        Collections.sort(mapsList,
                new Comparator<Map.Entry<String, List<SyAddressBook>>>() {
                    public int compare(
                            Map.Entry<String, List<SyAddressBook>> obj1,
                            Map.Entry<String, List<SyAddressBook>> obj2) {
                        //群主、管理员统一排到最前面
                        if (obj1.getKey().startsWith(QunAdminGroup)) {
                            return -1;
                        }
                        if (obj2.getKey().startsWith(QunAdminGroup)) {
                            return 1;
                        }
                        return obj1.getKey()
                                .compareToIgnoreCase(obj2.getKey());
                    }
                });

        mapList.clear();
        for (Map.Entry<String, List<SyAddressBook>> entry : mapsList) {
            //索引
            String firstLetter = entry.getKey().substring(0, 1);
            if (!mLetterIndexMap.containsKey(firstLetter)) {
                mLetterIndexMap.put(firstLetter, mDataList.size());
            }
            //组
            String group = String.format(new Locale("UTF-8"), "%s (%d人)", entry.getKey(),
                    entry.getValue().size());
            // The title text is the key followed by the member count, so a group of 5 shows as
            // "<key> (5人)".
            mDataList.add(group);
            //组内容
            for (SyAddressBook sb : entry.getValue()) {
                mDataList.add(sb);
            }
        }
    }

    /*
     * 不按部门名称分组，有部门的联系人统一归入同一组
     */
    private void addAddressBook2(
            Map<String, List<SyAddressBook>> mapList, SyAddressBook sb) {
        // Used when the held list and the database differ in size. Every contact with a department
        // goes into one group keyed by a single space, the rest go into NoGroup, and group-chat
        // admins go into QunAdminGroup.
        String group = NoGroup;

        if (mActionType == ACTION_QUN_MEMBERS
                && (sb.getWgRo() == 1 || sb.getWgRo() == 2)) {
            group = QunAdminGroup;
        } else if (sb.getDep() != null && sb.getDep().size() > 0) {
            group = " ";
        }
        List<SyAddressBook> sbList = mapList.get(group);
        if (sbList == null) {
            sbList = new ArrayList<SyAddressBook>();
            mapList.put(group, sbList);
        }
        sbList.add(sb);
    }

    private void addAddressBook(
            Map<String, List<SyAddressBook>> mapList, SyAddressBook sb) {
        String group = NoGroup;

        //群成员列表中WgRo为1或2的归入群主、管理员组
        if (mActionType == ACTION_QUN_MEMBERS
                && (sb.getWgRo() == 1 || sb.getWgRo() == 2)) {
            group = QunAdminGroup;
        } else if (sb.getDep() != null && sb.getDep().size() > 0) {
            // The key is the upper-cased first letter that ChinesePinYin returns for the first
            // department name, then a space, then that name, so contacts are grouped by their
            // first department only. If that call returned "xsb" for a department D, the key would
            // be "X D".
            group = ChinesePinYin.getAllFirstLetter(sb.getDep().get(0))
                    .toUpperCase().substring(0, 1)
                    + " "
                    + sb.getDep().get(0);
        }
        List<SyAddressBook> sbList = mapList.get(group);
        if (sbList == null) {
            sbList = new ArrayList<SyAddressBook>();
            mapList.put(group, sbList);
        }
        sbList.add(sb);
    }

    /*
     * 更新所有联系人的在线状态
     */
    public void updateOnlineStatus(List<SyBrokerOnlineVm> list) {
        // Replaces every previous status rather than merging. The adapter is not refreshed here,
        // so rows show the new state only when the list is next redrawn.
        mOnlineMap.clear();
        if (list != null && list.size() > 0) {
            for (SyBrokerOnlineVm vm : list) {
                mOnlineMap.put(vm.getId(), vm.getOl());
            }
        }
    }

    /*
     * 获取首字母与位置的索引
     */
    public LinkedHashMap<String, Integer> getLetterIndexMap() {
        return mLetterIndexMap;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match the String and SyAddressBook rows, so recycled views are offered
        // only to rows of the same kind.
        return 2;// 设置绘制ViewItem的种数
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataList.get(position) instanceof String) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        if (type == 0) {
            //分组标题行
            TextView intialLetter = null;
            // A recycled title row is reused. Background and text size are set only when the view
            // is created, while padding and text are set on every call.
            if (convertView != null && convertView instanceof TextView) {
                intialLetter = (TextView) convertView;
            }
            if (intialLetter == null) {
                intialLetter = new TextView(parent.getContext());
                convertView = intialLetter;
                intialLetter.setBackgroundResource(R.color.list_group_bg);
                intialLetter.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, (float) 12);
            }
            intialLetter.setPadding(20, 10, 20, 10);
            //显示分组标题
            intialLetter.setText((String) mDataList.get(position));
            Log.e("getView", (String) mDataList.get(position));
        } else {
            AddressBookItemView view = null;

            // Recycled contact rows are recognised by their AddressBookItemView tag. Only newly
            // built rows register this adapter as their check listener.
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof AddressBookItemView) {
                view = (AddressBookItemView) convertView.getTag();
            }

            if (view == null) {
                view = new AddressBookItemView((Activity)
                        parent.getContext());
                view.setOnCheckedListener(this);
            }

            convertView = view.getView();

            convertView.setTag(view);
            //列表item
            SyAddressBook sb = (SyAddressBook) mDataList.get(position);
            // A contact is online only if it has an entry equal to 1; ids missing from mOnlineMap
            // show as offline.
            boolean isOnline = mOnlineMap.containsKey(sb
                    .getId()) && mOnlineMap.get(sb.getId()) == 1;

            view.bindAddressBook(sb,
                    isOnline,
                    mMultiSelect);
            // Check state is applied only in multi-select mode, based on whether mCheckedList
            // contains the contact.
            if (mMultiSelect) {
                //显示已选中
                view.setChecked(mCheckedList.contains(sb));
            }
        }
        return convertView;
    }

    @Override
    public void onChecked(final AddressBookItemView view,
                          SyAddressBook sb, boolean isChecked) {
        // The guards keep the list free of duplicates and notify only on a real change. Matching
        // goes through contains and remove, so it follows SyAddressBook equality.
        if (isChecked && !mCheckedList.contains(sb)) {
            mCheckedList.add(sb);
            notifyCheckedListChanged();
        } else if (!isChecked && mCheckedList.contains(sb)) {
            mCheckedList.remove(sb);
            notifyCheckedListChanged();
        }
    }

    private void notifyCheckedListChanged() {
        if (mListener != null) {
            // The listener gets the live list itself, so any change it makes alters the adapter's
            // selection.
            mListener.onCheckedListChanged(mCheckedList);
        }
    }
}

/*
 * Feeds an expandable list with up to two groups, departments and contacts, or with a single
 * recent-contacts group in select mode. addDepartmentList rebuilds a flat list of letter headers
 * and departments, plus a letter-to-position index. addContactsList and addSelecteList store their
 * data and call setData, which rebuilds the group and child lists from everything stored. Children
 * are String headers, SyDepartmentVm rows or SyAddressBook rows, each drawn with its own child
 * view type. Contact rows show an online mark taken from the map that updateOnlineStatus fills.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.view.AddressBookItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactsBookAdapter extends BaseExpandableListAdapter {
	
    //操作类型：联系人列表
    public static final int ACTION_CONTACTS = 0;
    //操作类型：选择联系人
    public static final int ACTION_SELECT_CONTACTS = 1;
    //操作类型：申请加入群
    public final static int ACTION_APPLY_JOIN_QUN = 3;
    
    //默认分组名
    private static String NoGroup = "未分组";
    //操作类型
    private int mActionType = ACTION_CONTACTS;
    
    /**
     * Raw departments in arrival order; setData checks this list, not mDataList, to decide whether
     * a department group exists.
     */
    private List<SyDepartmentVm> deList = new ArrayList<SyDepartmentVm>();
    /**
     * Flattened department rows built by generateIndex: a "key (count)" String header followed by
     * that key's departments.
     */
    private List<Object> mDataList = new ArrayList<Object>();
    /**
     * Contacts appended by addContactsList and shown as the contact group in the same order.
     */
    private List<Object> cDataList = new ArrayList<Object>();
    /**
     * Maps each bucket's first character to the position of its header in mDataList, which is also
     * its child position in the department group; entries follow the sorted bucket order.
     */
    private LinkedHashMap<String, Integer> mLetterIndexMap = new LinkedHashMap<String, Integer>();
    
    /**
     * Contact id to online flag; a contact counts as online only when its value is 1.
     */
    private HashMap<String, Integer> mOnlineMap = new HashMap<String, Integer>();
    /**
     * Replaced, not appended, by each addSelecteList call, and used only in ACTION_SELECT_CONTACTS
     * mode.
     */
    private List<Object> SelList = new ArrayList<Object>();
    
    private Context context;
	public ContactsBookAdapter(Context context) {
		this.context = context;
	}
	
	public int getActionType() {
		return mActionType;
	}
	
	public void setActionType(int actionType) {
		mActionType = actionType;
	}
	
	/**
	 * Returns the live group list, so callers see later rebuilds, and any change they make affects
	 * the adapter.
	 */
	public List<String> getGroupList() {
		return groupArray;
	}
	
	public List<List<Object>> getChildList() {
		return childArray;
	}
	
    /**
     * Clears the stored data and online flags but not the built groups, SelList or the letter
     * index, so the list keeps its old groups until the next setData call.
     */
    public void clearCountList() {
    	deList.clear();
    	mDataList.clear();
    	cDataList.clear();
    	mOnlineMap.clear();
    }
    
    /**
     * A later status for the same id overwrites the earlier one; null or empty input changes
     * nothing.
     */
    public void updateOnlineStatus(List<SyBrokerOnlineVm> statusList) {
    	if (statusList != null && statusList.size() > 0) {
    		for(SyBrokerOnlineVm item : statusList) {
    			mOnlineMap.put(item.getId(), item.getOl());
    		}
    	}
    }
    
    /**
     * Rebuilds mDataList and the letter index from all departments added so far, but not the
     * groups; the department group appears only after a following addContactsList or
     * addSelecteList call.
     */
    public void addDepartmentList(List<SyDepartmentVm> dataList) {
        if (dataList != null && dataList.size() > 0) {
            deList.addAll(dataList);
        }
        generateIndex();
    }
    
    public void addContactsList(List<SyAddressBook> dataList) {
        if (dataList != null && dataList.size() > 0) {
        	cDataList.addAll(dataList);
        }
        setData();
    }
    
    public void addSelecteList(List<SyAddressBook> dataList) {
    	SelList.clear();
        if (dataList != null && dataList.size() > 0) {
        	SelList.addAll(dataList);
        }
        setData();
    }
    
	/**
	 * Rebuilds every group from scratch. In select mode only the recent-contacts group is built,
	 * and only when SelList has entries. Otherwise departments and contacts each give a group when
	 * non-empty, with departments first; when both are empty no group is built.
	 */
	private void setData() {
		groupArray.clear();
		childArray.clear();
		if(mActionType == ACTION_SELECT_CONTACTS){
			if(SelList!=null && SelList.size()>0){
				addInfo("最近联系人", SelList);
			}
		}else{
			if(deList!=null && deList.size()>0 && cDataList!=null && cDataList.size()>0){
				addInfo("部门", mDataList);
				addInfo("联系人", cDataList);
			}else if((deList==null || deList.size()==0) && cDataList!=null && cDataList.size()>0){
				addInfo("联系人", cDataList);
			}else if((cDataList==null || cDataList.size()==0) && deList!=null && deList.size()>0){
				addInfo("部门", mDataList);
			}
		}
		
	}
	/**
	 * Copies the children into a new list, so a group keeps its rows until the next rebuild even
	 * if the source list is cleared.
	 */
	private void addInfo(String gitem,List<Object> childs){
		groupArray.add(gitem);
		List<Object> CList = new ArrayList<Object>();
		for(int i=0; i<childs.size(); i++){
			CList.add(childs.get(i));
		}
		childArray.add(CList);
	}
	
	/**
	 * Example: fsp values "Bx", "Ay", "Bz" give buckets A and B, so mDataList becomes ["A (1)",
	 * Ay, "B (2)", Bx, Bz] and the index maps A to 0 and B to 2.
	 */
	private void generateIndex() {
        // 清列表与建立关键字索引
		mDataList.clear();
        mLetterIndexMap.clear();
        // 把部门通过第一个字母进行条目分组
        Map<String, List<SyDepartmentVm>> addressMap = new HashMap<String, List<SyDepartmentVm>>();
        for (int i = 0; i < deList.size(); i++) {
        	addAddressDepartment(addressMap, deList.get(i));
        }
        // 建立字母关键字索引和显示的条目
        List<Map.Entry<String, List<SyDepartmentVm>>> addressEntryList = new ArrayList<Map.Entry<String, List<SyDepartmentVm>>>(addressMap.entrySet());
        // The sort ignores case, so buckets such as "a" and "A" compare equal and keep their
        // HashMap iteration order, which is not fixed.
        Collections.sort(addressEntryList, new Comparator<Map.Entry<String, List<SyDepartmentVm>>>() {
            @Override
            public int compare(Map.Entry<String, List<SyDepartmentVm>> obj1, Map.Entry<String, List<SyDepartmentVm>>obj2) {
                return obj1.getKey().compareToIgnoreCase(obj2.getKey());
            }
        });
        // 添加部门的条目数据
        addressMap.clear();
        String pickey;
        for (Map.Entry<String, List<SyDepartmentVm>> addressEntry : addressEntryList) {
        	// Keys are single characters except NoGroup, which is cut to its first character here;
        	// containsKey keeps the first position seen for each character.
        	pickey = addressEntry.getKey().substring(0, 1);
            if (!mLetterIndexMap.containsKey(pickey)) {
            	mLetterIndexMap.put(pickey, mDataList.size());
            }
            
            mDataList.add(String.format(new Locale("UTF-8"), "%s (%d)", addressEntry.getKey(), addressEntry.getValue().size()));
            for(SyDepartmentVm addressItem : addressEntry.getValue()) {
                // 添加部门
            	mDataList.add(addressItem);
            }
        }
    }

    private void addAddressDepartment(Map<String, List<SyDepartmentVm>> addressMap, SyDepartmentVm item) {
        // 获取这个条目在关键字列表里对应的关键字
        String pickey = NoGroup;
        if (item.getFsp() != null) {
        	// An empty fsp makes substring throw.
        	pickey = item.getFsp().substring(0, 1);
        }
        
        // 获取到这个关键字对应的位置的条目列表
        List<SyDepartmentVm> departmentList = addressMap.get(pickey);
        if (departmentList == null) {
            departmentList = new ArrayList<SyDepartmentVm>();
            addressMap.put(pickey, departmentList);
        }
        
        // 把这个条目插到条目列表的最后一个位置
        departmentList.add(item);
    }
    
    public LinkedHashMap<String, Integer> getLetterIndexMap() {
        return mLetterIndexMap;
    }
    
	/**
	 * Declared here but filled by the instance initializer below, which runs before the
	 * constructor body, so both lists exist before any setData call.
	 */
	private List<String> groupArray; // 组列表
    private List<List<Object>> childArray; // 子列表
    {
    	groupArray = new ArrayList<String>();
    	childArray = new ArrayList<List<Object>>();
    }
    
	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArray.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }
	
	@Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    
	@Override
	public boolean hasStableIds() {
        return false; // id按位置生成，数据刷新后不稳定
	}
    
	class GroupViewHolder {
		ImageView ivGroup;
    	TextView tvGroup;
    }
	
	/**
	 * The arrow icon is set on every bind because a recycled group view keeps the previous
	 * expanded state.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		GroupViewHolder holder = null;
		if (null == convertView) {
			convertView = View.inflate(context, R.layout.contactbook_group_item, null);
			holder = new GroupViewHolder();
			holder.ivGroup = (ImageView) convertView.findViewById(R.id.im_group);
			holder.tvGroup = (TextView) convertView.findViewById(R.id.tv_group);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		String group = groupArray.get(groupPosition);
		holder.tvGroup.setText(group);
		if(isExpanded){//展开  
			holder.ivGroup.setImageDrawable(context.getResources().getDrawable(R.mipmap.ex_down));
        }else{//不展开  
        	holder.ivGroup.setImageDrawable(context.getResources().getDrawable(R.mipmap.ex_right));
        }  
		
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Must match the three values getChildType returns: 0 for String headers, 1 for departments, 2
	 * for everything else.
	 */
	@Override
	public int getChildTypeCount() {
		return 3;
	}
	
	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Any child that is neither a String nor a SyDepartmentVm falls into type 2 and is later
		// cast to SyAddressBook.
		Object childObj = childArray.get(groupPosition).get(childPosition);
		if(childObj instanceof String){
			return 0;
		} else if (childObj instanceof SyDepartmentVm) {
			return 1;
		} else {
			return 2;
		}
	}
	
	class DepartmentViewHolder {
        TextView tvName;
    }
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		int childType = getChildType(groupPosition, childPosition);
		if(childType == 0){
			TextView tvTitle = null;
			// A header row reuses the recycled view only when it is a TextView; its style is
			// applied again on every bind.
			if (convertView != null && convertView instanceof TextView) {
				tvTitle = (TextView) convertView;
			}
			if (tvTitle == null) {
				convertView = tvTitle = new TextView(parent.getContext());
			}
			String title = (String)childArray.get(groupPosition).get(childPosition);
			tvTitle.setBackgroundResource(R.color.list_group_bg);
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tvTitle.setPadding(20, 5, 5, 5);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setText(title);
			convertView.setVisibility(View.VISIBLE);
			return convertView;
		} else if (childType == 1) {
			DepartmentViewHolder holder = null;
			// The list recycles child views by type, so a non-null convertView here came from this
			// branch and carries a DepartmentViewHolder.
			if (null == convertView) {
				convertView = View.inflate(context, R.layout.adress_department_list_item, null);
				holder = new DepartmentViewHolder();
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_tel1);
				convertView.setTag(holder);
			} else {
				holder = (DepartmentViewHolder) convertView.getTag();
			}

			SyDepartmentVm departmentVm = (SyDepartmentVm) childArray.get(groupPosition).get(childPosition);
			holder.tvName.setText(departmentVm.getName());

			convertView.setVisibility(View.VISIBLE);
			return convertView;
		}
		AddressBookItemView lv = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof AddressBookItemView) {
                lv = (AddressBookItemView) convertView.getTag();
            }
        }

        // The item view is found through the tag; when none is there a new one is built, which
        // needs the parent's context to be an Activity.
        if (lv == null) {
            lv = new AddressBookItemView((Activity) parent.getContext());
        }

        View view = lv.getView();
        // The tag is set on every bind so that a recycled view can be matched back to its item
        // view.
        view.setTag(lv);
        SyAddressBook addressBook = (SyAddressBook) childArray.get(groupPosition).get(childPosition);
        
        boolean isOnline = false;
        if (mOnlineMap.containsKey(addressBook.getId())) {
        	// Unboxes the stored Integer; any value other than 1 leaves the row offline.
        	if (mOnlineMap.get(addressBook.getId()) == 1) {
        		isOnline = true;
        	}
        }
        // Contact rows are bound with the checkbox disabled here, even in select mode.
        boolean isEnableCheckBox = false;
        lv.bindAddressBook(addressBook, isOnline, isEnableCheckBox);

        view.setVisibility(View.VISIBLE);
        return view;
	}


}

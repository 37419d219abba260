/*
 * Lists GB_FY_BlsVm entries with an icon, name, phone and bts text, and hides the edit and delete
 * containers on every row. Tapping a row's tv_edit opens FangYuanType_ShenQingActivity with a
 * request built by setShenQingDate from that row. The request also carries the adapter-wide
 * mDemand, when set. Rows are added with addXiKeList and removed with clearList.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.FYType_ShenQingVm;
import com.peltarel.api.bean.GB_FY_BlsVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.FangYuanType_ShenQingActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 公搬边 房源 归属
 */
public class GB_FY_GuiShu_ListAdapter extends BaseAdapter   {
	
	
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	
	private Activity context;
	
	
	private List<GB_FY_BlsVm> list = new ArrayList<GB_FY_BlsVm>();
	
	
	public GB_FY_GuiShu_ListAdapter(Activity context) {
		super();
		this.context = context;
	}
	
	
	/**
	 * Read only when a row's edit text is tapped, not when rows are bound. Set it before the user
	 * taps, or the request carries no demand id.
	 */
	private SyDemandDetail mDemand;
	

	/**
	 * @return the mDemand
	 */
	public SyDemandDetail getmDemand() {
		return mDemand;
	}

	/**
	 * @param mDemand the mDemand to set
	 */
	public void setmDemand(SyDemandDetail mDemand) {
		this.mDemand = mDemand;
	}

	/**
	 * Appends without replacing, and ignores null or empty input. A maxItem of -1 adds all
	 * entries. Otherwise only the first maxItem are added: 5 entries with maxItem 2 add indices 0
	 * and 1.
	 */
	public void addXiKeList(List<GB_FY_BlsVm> list , int maxItem ){
		
		if(list != null && list.size() > 0 ){
			if(maxItem == -1 ){
				this.list.addAll(list);
			}else {
				for (int i = 0; i < list.size(); i++) {
					if(i<maxItem)
					this.list.add(list.get(i));
				}
			}
			
		}
	}
	
	public void clearList(){
		list.clear();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		TextView tv_name,tv_phone,tv_Bts;
		ImageView iv_icon ;
		LinearLayout ll_edit,ll_del;
		TextView tv_edit;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder ;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_fy_guishu_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_Bts = (TextView) convertView.findViewById(R.id.tv_Bts);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
			holder.ll_del = (LinearLayout) convertView.findViewById(R.id.ll_del);
			holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// final so the click listener below can capture the row's own entry.
		final GB_FY_BlsVm mod =  list.get(position);
		// With no icon the view is cleared, so a recycled row does not show the previous
		// item's image.
		if(!StringUtils.isEmpty(mod.getIcon())){
			UiHelper.setImage(mod.getIcon(), holder.iv_icon, null);
		}else {
			holder.iv_icon.setImageDrawable(null);
		}
		
		holder.tv_name.setText(StringUtils.isEmpty(mod.getUna())?"-":mod.getUna());
		holder.tv_phone.setText(StringUtils.isEmpty(mod.getTel())?"-":mod.getTel());
		holder.tv_Bts.setText(StringUtils.isEmpty(mod.getBts())?"-":mod.getBts());
		
		
		// Both containers are hidden on every bind, including recycled rows.
		holder.ll_edit.setVisibility(View.GONE);
		holder.ll_del.setVisibility(View.GONE);
		
		// A new listener is set on each bind and replaces the old one. This way a recycled row
		// opens a request for the entry it shows now.
		holder.tv_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				//申请
				
				FangYuanType_ShenQingActivity.show(context, "房源归属申请", setShenQingDate(mod));
				
				
			}
		});
		
		holder.ll_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		return convertView;
	}


	/**
	 * Builds the request from one row. The identity fields come from bts and btp, and the old
	 * value and id come from una and uid. The demand id is set only when mDemand is non-null.
	 * subCode is 59 when btp is 2 and 52 for any other btp. If anything throws, the trace is
	 * printed and null is returned, and that null is passed on to the activity.
	 */
	private FYType_ShenQingVm setShenQingDate(GB_FY_BlsVm mod) {
		try {
			FYType_ShenQingVm mFang = new FYType_ShenQingVm();
			
			if(mDemand!=null){
				
				mFang.setDemandId(mDemand.getId());
				
			}
			mFang.setIdentity(mod.getBts());
			mFang.setIdentType(mod.getBtp());
			mFang.setOldVal(mod.getUna());
			mFang.setOldId(mod.getUid());
			
			mFang.setSubCode(mod.getBtp() == 2 ? 59 : 52);
			
			return mFang;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	

	
}

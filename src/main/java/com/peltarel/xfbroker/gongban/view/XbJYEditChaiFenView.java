/*
 * Builds the performance-split section of a trading edit screen. bindSaleDemand clears the holder
 * and adds a numbered header row plus a block of label/value rows for each distribution entry,
 * then a 1dp grey divider, and an add-split row when the detail has an id and isAdd is true. A tap
 * on the toggle image flips the static isView flag, sets XbJYEditXinXiActivity.LiuChenCheck to 6
 * and broadcasts a refresh. While isView is false, bindSaleDemand returns right after clearing, so
 * the section renders empty. Tapping the edit text posts the detail's distribution list as JSON,
 * together with the static XbDingDanDetailsActivity.Id, through OpenApi.SyEditDistribution.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.util.List;

public class XbJYEditChaiFenView{
	/**
	 * Each instance holds its own activity and toggle image.
	 */
	protected Activity mActivity;
	private View mView;
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao,tvBiaoTi;
	private ImageView im_tuijian_show;
	private TextView tv_bianji;
	/**
	 * Static, so one expanded/collapsed state is shared by every instance and survives rebinds;
	 * true means the rows are drawn.
	 */
	public static boolean isView=true;
	private SyDemandDetail mDemand;
	/**
	 * Replaced by each call to SaveSyEditDistribution, so it only ever refers to the most recent
	 * request's callback.
	 */
	private ApiResponseBase mLastCb;

	public XbJYEditChaiFenView(Activity activity) {
		mActivity=activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_shenpi_details_item1, null);
		mContentHolder=(LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao=(TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi=(TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show=(ImageView) mView.findViewById(R.id.im_tuijian_show);
		tv_bianji=(TextView) mView.findViewById(R.id.tv_bianji);
	}
	public View getView() {
		return mView;
	}
	/**
	 * The header row for each entry is numbered from 1, so the entry at index 0 is labelled 业绩拆分1.
	 */
	public void bindSaleDemand(final SyEditTradingVm detail,boolean isAdd) {//业绩拆分
	    tvBiaoHao.setText("9");
	    tvBiaoTi.setText("业绩拆分");
	    final List<SyDistributionVm> dist = detail.getDist();
		// Clearing happens before the isView check, so a collapsed section shows no rows instead
		// of keeping rows from an earlier bind.
		mContentHolder.removeAllViews();
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The listener does not rebind this view itself; the flipped flag only takes
				// effect the next time bindSaleDemand runs.
				if(isView==true){
					isView=false;
				}else{
					isView=true;
				}
				XbJYEditXinXiActivity.LiuChenCheck=6;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		// Returning here also skips wiring the edit text and adding the add-split row, so a
		// collapsed section has neither.
		if(isView==false){
			return;
		}
		
		tv_bianji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SaveSyEditDistribution(detail);
			}
		});;
		if(dist!=null&&dist.size()>0){
			XbLineModelView1 view2=new XbLineModelView1(mActivity, 2);
			view2.setDistDate(dist);
			for(int i=0;i<dist.size();i++){
				// When the detail has a non-empty id and isAdd is true, each entry gets a type-4
				// header bound with bindBianJi; otherwise it gets a plain type-2 header.
				if(!StringUtils.isEmpty(detail.getId())&&isAdd){
					XbLineModelView1 view1=new XbLineModelView1(mActivity, 4);
					view1.bindBianJi("业绩拆分"+(i+1));
					mContentHolder.addView(view1.getView());
				}else{
					XbLineModelView1 view1=new XbLineModelView1(mActivity, 2);
					view1.bindContent("业绩拆分"+(i+1));
					mContentHolder.addView(view1.getView());
				}
				XbLineModelView1 view3=new XbLineModelView1(mActivity, 2);
				XbLineModelView1 view4 = new XbLineModelView1(mActivity, 1);
				String strPname=dist.get(i).getPna()==null?"":dist.get(i).getPna();
				view4.bindContent("分配对象", dist.get(i).getPna()==null?"":dist.get(i).getPna());
				mContentHolder.addView(view4.getView());
				XbLineModelView1 view5 = new XbLineModelView1(mActivity, 1);
				view5.bindContent("所属部门", dist.get(i).getDep()==null?"":dist.get(i).getDep());
				mContentHolder.addView(view5.getView());
				XbLineModelView1 view6 = new XbLineModelView1(mActivity, 1);
				view6.bindContent("角色", dist.get(i)
						.getRo() == null ? "" : dist.get(i).getRo());
				mContentHolder.addView(view6.getView());
				// A null Dtp yields an empty string without any lookup; otherwise the code is
				// resolved to a name against the KEY_KUANXIANGLEIXING common dictionary.
				String pName=dist.get(i).getDtp()==null?"":UtilChen.getDictListName(
						com.peltarel.xfbroker.config.CommonDict
						.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING
								),
								dist.get(i).getDtp());
				XbLineModelView1 view7 = new XbLineModelView1(mActivity, 1);
				// Shows the name from the dictionary lookup just above; a null Dtp shows empty.
				view7.bindContent("款项类型",pName);
				mContentHolder.addView(view7.getView());
				XbLineModelView1 view8 = new XbLineModelView1(mActivity, 1);
				// Each percentage is formatted through UtilChen.getDoube and then suffixed with %;
				// a null value shows an empty string rather than a dash.
				view8.bindContent("占类型百分比", dist.get(i).getTpt()==null?"":
					UtilChen.getDoube(dist.get(i).getTpt())+ "%");
				mContentHolder.addView(view8.getView());
				XbLineModelView1 view9 = new XbLineModelView1(mActivity, 1);
				view9.bindContent("占提成百分比", dist.get(i).getEpt()==null?"":
					UtilChen.getDoube(dist.get(i).getEpt()) + "%");
				mContentHolder.addView(view9.getView());
				XbLineModelView1 view10 = new XbLineModelView1(mActivity, 1);
				
				view10.bindContent("业绩", dist.get(i).getAmt()==null?"":
					UtilChen.getDoube(dist.get(i).getAmt()) + "元");
				mContentHolder.addView(view10.getView());
				XbLineModelView1 view11 = new XbLineModelView1(mActivity, 1);
				view11.bindContent("佣金点数", dist.get(i).getCpt()==null?"":
					UtilChen.getDoube(dist.get(i).getCpt()) + "%");
				mContentHolder.addView(view11.getView());
				XbLineModelView1 view12 = new XbLineModelView1(mActivity, 1);
				view12.bindContent("应发提成", dist.get(i).getPam()==null?"":
					UtilChen.getDoube(dist.get(i).getPam())+"元");
				mContentHolder.addView(view12.getView());
				XbLineModelView1 view13 = new XbLineModelView1(mActivity, 1);
				view13.bindContent("已发提成", dist.get(i).getApay() == null ? "" : UtilChen.getDoube(
						dist.get(i).getApay())+"元");
				mContentHolder.addView(view13.getView());
				XbLineModelView1 view14 = new XbLineModelView1(mActivity, 1);
				// Unlike the other amounts, Npay is concatenated directly with 元 and is not passed
				// through UtilChen.getDoube.
				view14.bindContent("未发提成", dist.get(i).getNpay() == null ? "" : dist.get(i).getNpay()
							 +"元");
				mContentHolder.addView(view14.getView());
				XbLineModelView1 view15 = new XbLineModelView1(mActivity, 1);
				// Starting from an empty string means a null remark shows blank instead of the
				// text null.
				String strRemarke = "";
				if (dist.get(i).getRe() != null) {
					strRemarke = strRemarke+ dist.get(i).getRe();
				}
				view15.bindContent("备注",strRemarke);
				mContentHolder.addView(view15.getView());
			}
			// The divider is added once after all entries, and only when the list is non-empty.
			View v = new View(mActivity);
			v.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
		 }
		// Without an id, or when isAdd is false, nothing is added here; otherwise the add row is
		// appended and the edit text is made visible.
		if (StringUtils.isEmpty(detail.getId())||!isAdd) {
			
		}else{
			XbLineModelView1 view1=new XbLineModelView1(mActivity, 5);
			view1.bindContent5("+新增业绩拆分");
			mContentHolder.addView(view1.getView());
			tv_bianji.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Returns silently when the detail or its distribution list is null. The record id sent is the
	 * static XbDingDanDetailsActivity.Id, not value.getId().
	 */
	private void SaveSyEditDistribution(SyEditTradingVm value) {
    	if(value==null||(value!=null&&value.getDist()==null)){
    		return;
		}
    	Gson gson = new Gson();
        ApiInputParams ip=new ApiInputParams();
        ip.put("Id", XbDingDanDetailsActivity.Id);
        ip.put("dist", gson.toJson(value.getDist()));
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean toApp, ApiBaseReturn abRet) {
            	// Both branches toast the returned title; only when toApp is true is a refresh
            	// broadcast with true sent.
            	if(toApp){
            		UiHelper.showToast(mActivity, abRet.getTitle());
            		BrokerBroadcast.broadcastJiaoYiShuaXin(true);
            	}else{
            		UiHelper.showToast(mActivity, abRet.getTitle());
            	}

            }
        };
        mLastCb.setToast(false);
        OpenApi.SyEditDistribution(ip,true,mLastCb);

	
	}
}

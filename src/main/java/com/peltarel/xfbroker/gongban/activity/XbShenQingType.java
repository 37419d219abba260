/*
 * Loads the list of request categories from the server and shows each one as a collapsible group
 * of subtypes; tapping a subtype opens a form screen chosen by its code, then closes this one.
 * getContentView builds the pull-to-refresh container and forwards its page requests to getData.
 * getData replaces any earlier request, stores the reply in syProcessAppVms, and has
 * setContentView rebuild the rows inside content. content is only set in initView, from the view
 * kept by getContentView, so the reply handler relies on both having run first.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyProcessAppVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.activity.XbAddSQBiaoXiaoActivity;
import com.peltarel.xfbroker.sl.activity.XbJiXiaoParentActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbShenQingType extends BaseBackActivity implements View.OnClickListener{
	/**
	 * Holds the request in flight so the next getData call can cancel it before starting a new
	 * one.
	 */
	private ApiResponseBase  mType;
	private PtrScrollContent mPtrScroll;
	private View mView;
	private LinearLayout llKaoQin;
	private TextView tvOut;
	private TextView tvOvertime;
	private TextView tvBuKa;
	private TextView tvLeave;
	private TextView tvKaoQinTitle;
	/**
	 * Categories from the latest reply; reset to null at the start of every reply and read by
	 * setContentView.
	 */
	private SyProcessAppVm[] syProcessAppVms;
	private LinearLayout content;
	
	public static void show(Context context){
		Intent intent=new Intent(context, XbShenQingType.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected View getContentView() {
		// Every page request from the container goes to getData with the same index and first-page
		// flag.
		mPtrScroll = new PtrScrollContent(this, R.layout.xb_linearlayout_moban) {
			@Override
			protected void getPage(int pageIndex, boolean firstPage) {
				getData(pageIndex, firstPage);
			}
		};
		mPtrScroll.loadInitialPage(true);
		// This hint appears both when the reply has no categories and when the request fails.
		mPtrScroll.setHint("抱歉，没有找到相关的申请类型");
		// Kept so initView can look up ll_moban inside the same view that is returned here.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}
	
	
	@Override
	protected void initView() {
		content = (LinearLayout) mView.findViewById(R.id.ll_moban);
	}
	
	
	private void getData(int pageIndex, boolean firstPage) {
		// The page index travels to the server under the "Cp" key.
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		if(mType !=null){
			mType.cancel();
		}
		mType = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// Cleared first so a failed reply leaves no categories from an earlier load
				// behind.
				syProcessAppVms= null;
				if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					syProcessAppVms = abr.fromExtend(SyProcessAppVm[].class);
					// Runs before the check below; it fills rows only for a non-empty array, so
					// the empty branch must clear content itself.
					setContentView();
					if(syProcessAppVms != null && syProcessAppVms.length > 0){
						mPtrScroll.showContent();
					}else{
						content.removeAllViews();
						mPtrScroll.showHint();
					}
				}else{
					// A null or failed reply shows the hint but leaves any rows already in content
					// in place.
					mPtrScroll.showHint();
				}
			}
		};
		mType.setToast(false);
		OpenApi.AddNewProcess(params, true, mType);
	}
	
	/**
	 * Rebuilds the list as one vertical wrapper holding one inflated group per category. Each
	 * group's llItme container gets one row per subtype, and each row is tagged with its
	 * SySubProcessAppVm for onClick.
	 */
	private void setContentView(){
		// A null or empty result adds nothing; the caller then clears the old rows and shows the hint.
		if(syProcessAppVms != null && syProcessAppVms.length > 0){
			content.removeAllViews();
			LinearLayout llViewAddRoot = new LinearLayout(this);
			llViewAddRoot.setOrientation(LinearLayout.VERTICAL);
			for (final SyProcessAppVm vm : syProcessAppVms) {
				View view = LayoutInflater.from(this).inflate(R.layout.xb_shenqing_type1, null);
				final TextView title =(TextView) view.findViewById(R.id.tvTitle);
				final LinearLayout llContent =(LinearLayout)view.findViewById(R.id.llItme);
				title.setText(vm.getPcn());
				// Toggles the subtype list between GONE and VISIBLE, swapping the right-hand arrow
				// and the title colour. Any other visibility, such as INVISIBLE, is left
				// unchanged, and the starting state comes from the layout.
				title.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(llContent.getVisibility() == View.GONE){
							Drawable upDow = getResources().getDrawable(R.mipmap.next_dow);
							// setCompoundDrawables draws with the drawable's own bounds, so
							// without setBounds the arrow would have zero size.
							upDow.setBounds(0, 0, upDow.getMinimumWidth(), upDow.getMinimumHeight());  //设置边界  
							title.setCompoundDrawables(null, null, upDow, null);//显示在右边
							title.setTextColor(getResources().getColor(R.color.app_zhuticolor));
							llContent.setVisibility(View.VISIBLE);
						}else if(llContent.getVisibility() == View.VISIBLE){
							Drawable drawableRight = getResources().getDrawable(R.drawable.next_sm);
							drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());  //设置边界  
							title.setCompoundDrawables(null, null, drawableRight, null);//显示在右边
							title.setTextColor(getResources().getColor(R.color.title_text_color));
							llContent.setVisibility(View.GONE);
						}
						
					}
				});
				for (SySubProcessAppVm subVm : vm.getPcList()) {
					View view1 = LayoutInflater.from(this).inflate(R.layout.panel_sort_item1, null);
					TextView texttv = (TextView) view1.findViewById(R.id.text_title);
					texttv.setText(subVm.getPsn());
					// The whole subtype travels on the tag; onClick casts it back, so only rows
					// registered here may use that listener.
					texttv.setTag(subVm);
					
					texttv.setOnClickListener(this);
					llContent.addView(view1);
				}
				llViewAddRoot.addView(view);
			}
			content.addView(llViewAddRoot,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		};
	}

	/**
	 * Routes by subCode through fixed groups checked in order, and the first match opens its
	 * screen. For example, 7 opens the renting form and 130 the expense form, while a code in no
	 * list reaches the last branch, which passes 0 instead of the 1 used by the first branch.
	 */
	@Override
	public void onClick(View v) {
		String s = ((SySubProcessAppVm)v.getTag()).getPsn();
		int subCode = ((SySubProcessAppVm)v.getTag()).getSubCode();
		if(subCode == 1||subCode == 2||subCode == 3||subCode == 4||subCode == 8
				||subCode == 19 ||subCode == 134){
			XbAddShenQingActivity.show(this, (SySubProcessAppVm)v.getTag(), 1);
		}else if(subCode == 15||subCode == 12||subCode == 13||subCode == 16||subCode == 17||subCode == 18){
			XbAddShenQing1Activity.show(this, (SySubProcessAppVm)v.getTag());
		}else if(subCode == 14||subCode == 11){
			XbAddShenQingSectionActivity.show(this, (SySubProcessAppVm)v.getTag());
		}else if(subCode == 5||subCode == 6){
			XbAddShenQingNumberActivity.show(this, (SySubProcessAppVm)v.getTag());
		}else if(subCode == 7){
			XbAddShenQingRentingActivity.show(this, (SySubProcessAppVm)v.getTag());
		}else if(subCode == 130){
			XbAddSQBiaoXiaoActivity.show(this, (SySubProcessAppVm)v.getTag());
		}else if(subCode == 68||subCode == 85||subCode == 69||subCode == 70
				||subCode == 71||subCode == 72||subCode == 73||subCode == 74
				||subCode == 75||subCode == 76||subCode == 77||subCode == 78
				||subCode == 79||subCode == 80||subCode == 94||subCode == 93
				||subCode == 90||subCode == 86||subCode == 87||subCode == 88
				||subCode == 84||subCode == 83||subCode == 89||subCode == 91
				||subCode == 92||subCode == 104 ||subCode == 87){
			XbJiXiaoParentActivity.show(this, XbJiXiaoParentActivity.class, (SySubProcessAppVm)v.getTag());
		}else{
			XbAddShenQingActivity.show(this,  (SySubProcessAppVm)v.getTag(), 0);
		}
		// Finishing after the launch means pressing back on the form skips this chooser.
		this.finish();
	}
	
	
	
	@Override
	protected int getTitleResId() {
		return R.string.shenqing_type;
	}
}

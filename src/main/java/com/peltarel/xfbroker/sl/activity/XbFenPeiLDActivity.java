/*
 * Assigns an incoming sales call to a staff member. onCreate loads the call's details using the
 * intent's "Id" and shows its project, caller name and current assignee; the name field is locked.
 * Tapping the project opens AddSLListActivty with request 8, and tapping the assignee opens a
 * staff search with request 2. Their results come back through onActivityResult, which sets cyrId.
 * Confirm sends the call id and cyrId to AllotNHSalesCallJson and closes the screen when the
 * response is flagged isCache.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

public class XbFenPeiLDActivity extends BaseBackActivity implements View.OnClickListener {

	
	private Integer XinZeng = 1;
	private Integer BianJi = 2;
	//接口对象
	private ApiResponseBase mApiResponseBase;
	private TextView ld_xml;
	private CleanableEditText ld_name;
	private TextView ld_zd;
	//确定
	private Button btn_search;
	
	private String cyrId;
	private SyLaiDianDetailVm mNewHouseDemand;
	private String NewHouseId = "";
	private ApiResponseBase mLastCb;
	/**
	 * caozuo is stored under the "type" extra; this class itself reads only "Id".
	 */
	public static void show(Activity activity,Integer caozuo,String id) {
		Intent intent = new Intent(activity,XbFenPeiLDActivity.class);
		intent.putExtra("type", caozuo);
		intent.putExtra("Id", id);
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String LId = getIntent().getStringExtra("Id");
		getData(LId);
	}
	@Override
	protected int getContentResId() {
		return R.layout.xb_fp_laidian;
	}
	@Override
	protected void initView() {
		setTitle("来电分配");
		// The right title button is hidden on this screen.
		mBtnRight.setVisibility(View.GONE);
		ld_xml = (TextView) findViewById(R.id.ld_xm);
		ld_xml.setOnClickListener(this);
		ld_name = (CleanableEditText) findViewById(R.id.ld_name);
		
		ld_zd = (TextView) findViewById(R.id.ld_zd);
		ld_zd.setOnClickListener(this);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v == ld_xml){
			AddSLListActivty.select(this, 8, "");
		}else if(v == ld_zd){
			// Request code 2 here matches the staff-result branch of onActivityResult.
			SaoMaKanFangSearchActivity.search1(this, 2,4,getIntent().getStringExtra("Id"));
		}else if(v == btn_search){
			SaveDate();
		}
	}
	
	/**
	 * 获取来电详情
	 * @param id
	 */
	private void getData(String id) {
		ApiInputParams params = new ApiInputParams();
		
		params.put("Id", id);
		// Cancels any earlier detail request so that its late response cannot overwrite the
		// screen.
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
			mApiResponseBase = null;
		}
		mApiResponseBase = new ApiResponseBase() {


			@Override
			public void onResponse(boolean isCache, ApiBaseReturn apiReturn) {
				// Only responses flagged isCache are handled; all others are ignored.
				if(!isCache){
					return;
				}
				// Status code 1 is treated as success, and the call detail is parsed from the
				// response's extended data.
				if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mNewHouseDemand = apiReturn.fromExtend(SyLaiDianDetailVm.class);
					if(mNewHouseDemand != null){
						updateBasis();
					}
				}
			}

			
		};
		OpenApi.GetNHSalesCallDetail(params, true, mApiResponseBase);
	}
	
	private void SaveDate() {
		// cyrId is set only by the staff picker result, so saving is refused with a toast until a
		// person has been chosen.
		if(StringUtils.isEmpty(cyrId)){
			UiHelper.showToast(this, "请选择分配人员");
			return;
		}
		ApiInputParams requestParams = new  ApiInputParams();
		requestParams.put("id", getIntent().getStringExtra("Id"));
		requestParams.put("userId", cyrId);
		mLastCb = new ApiResponseBase() {
			
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn apiReturn) {
				// Both branches show the response title themselves, since setToast(false) is
				// applied before the request. Only the isCache branch closes the screen.
				if(isCache){
					UiHelper.showToast(XbFenPeiLDActivity.this, apiReturn.getTitle());
					XbFenPeiLDActivity.this.finish();
				}else{
					UiHelper.showToast(XbFenPeiLDActivity.this, apiReturn != null ? apiReturn.getTitle() : "分配失败");
					return;
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.AllotNHSalesCallJson(requestParams, true, mLastCb);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 8 is the project picker. It fills the project text and NewHouseId from the
		// returned "name" and "id".
		if(requestCode == 8 && resultCode == RESULT_OK ){
			String etName = data.getStringExtra("name");
			NewHouseId = data.getStringExtra("id");
			ld_xml.setText(etName);
		}else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// The extra is type-checked before the cast, so a missing or different object leaves
			// the assignee unchanged.
			Object obj = data.getExtras().get("SyUserInfo");
			if(null != obj && obj instanceof SyUserInfo ){
				SyUserInfo operationUser = (SyUserInfo) obj;
				ld_zd.setText(operationUser.getName());
				cyrId = operationUser.getId();
			}
		}
	}
	
	private void updateBasis(){
		// Runs only after getData has checked that mNewHouseDemand is non-null.
		ld_xml.setText(mNewHouseDemand.getC());
		ld_name.setText(mNewHouseDemand != null && mNewHouseDemand.getNa() != null?mNewHouseDemand.getNa():"");
		// The caller name is shown for reference only and cannot be edited.
		ld_name.setEnabled(false);
		// This shows the current assignee's name, but cyrId is not set from it, so the user still
		// has to pick someone before saving.
		ld_zd.setText(mNewHouseDemand != null && mNewHouseDemand.getSn() != null?mNewHouseDemand.getSn():"");
		
	}
	
}

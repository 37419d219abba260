/*
 * Shows the details of one record, looked up by the "Id" extra that search puts on the launch
 * intent. initView hides the right button and one layout section, then calls getData, which sends
 * the Id through OpenApi.ManageDelegate with an anonymous ApiResponseBase callback. On a
 * successful status, the callback parses the response extension into SyXianSuoVm and keeps it in
 * mNewHouseDemand. updateBasis then turns the record into label/value rows once. If the record is
 * not isD, the right button becomes a visible action that opens XianSuo_ChuLiActivity with the
 * record's project id and id.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyXianSuoVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.view.LineModelView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

public class XianSuo_DetailActivity extends BaseBackActivity {
    private ApiResponseBase mApiResponseBase;
    private LinearLayout ll_tuijian_biaoti;
    private RelativeLayout rl_tuijian;
    /**
     * Stays true until the first render, because updateBasis clears it. Later successful responses
     * still replace mNewHouseDemand but leave the displayed rows as they are.
     */
    private boolean isY = true;
    /**
     * Holds the most recently parsed record. Every successful response overwrites it, and
     * onRightButtonClick reads it.
     */
    private SyXianSuoVm mNewHouseDemand;

    /**
     * The "Id" extra is the key that getData later reads back, and request code 1 is the value
     * onActivityResult checks for.
     */
    public static void search(Activity activity,String Id) {
        Intent intent = new Intent(activity,
                XianSuo_DetailActivity.class);
        intent.putExtra("Id", Id);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("线索详情");
        // The button stays hidden unless updateBasis later finds a record whose isD is false.
        mBtnRight.setVisibility(View.GONE);
        ll_tuijian_biaoti  = (LinearLayout) findViewById(R.id.ll_tuijian_biaoti);
        rl_tuijian  = (RelativeLayout) findViewById(R.id.rl_tuijian);
        rl_tuijian.setVisibility(View.GONE);
        // getData never reads the page index; passing true asks for a progress indicator during
        // the request.
        getData(1, true);
    }
    protected void getData(int pageIndex, boolean isProgress) {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", getIntent().getStringExtra("Id"));
        // Any earlier request is cancelled before the field is replaced, so only the newest
        // callback object is held here.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn apiReturn) {
                // Nothing changes on screen unless the call succeeds and the status equals
                // SC_SUCCESS; no error is shown in either failure case.
                if (success) {
                    if (apiReturn != null
                            && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    	// The parsed value may be null; updateBasis then leaves the row container
                    	// empty.
                    	mNewHouseDemand =  apiReturn.fromExtend(SyXianSuoVm.class);
                        if(isY){
                        	updateBasis(mNewHouseDemand);
                        } 
                    }
                }
            }
        };
        OpenApi.ManageDelegate(params, isProgress, mApiResponseBase);
    }
    private void updateBasis(SyXianSuoVm basicInfo){
        // The flag is cleared even when basicInfo is null, so a null first result also blocks any
        // later render.
        isY = false;
    	// Clearing first means the rows always reflect just this one record. The if-blocks below
    	// run in a fixed order, and that order is the on-screen order.
    	ll_tuijian_biaoti.removeAllViews();
    	if (basicInfo != null) {
    		// Each text field adds a row only when StringUtils.isEmpty reports it non-empty, so
    		// blank fields take no space.
    		if(!StringUtils.isEmpty(basicInfo.getIId())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("编号", basicInfo.getIId());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getPJNa())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("项目", basicInfo.getPJNa());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getANa())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("驻场人员", basicInfo.getANa());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getCNa())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("客户名称", basicInfo.getCNa());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getCGd())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("性别", basicInfo.getCGd());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getCTel())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("客户电话", basicInfo.getCTel());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getIdC())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("身份证", basicInfo.getIdC());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		// The four rows in this block appear together only when isIPC is true. The counts are
    		// converted with +"", so a zero count still shows as "0".
    		if(basicInfo.isIPC()){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("是否派车", basicInfo.isIPC()?"是":"否");
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		
    			 LineModelView mLineNo1 = new LineModelView(this);
		         mLineNo1.bindContent("客人数", basicInfo.getKRS()+"");
		         ll_tuijian_biaoti.addView(mLineNo1.getView());
		         
		         LineModelView mLineNo2 = new LineModelView(this);
		         mLineNo2.bindContent("业务员数", basicInfo.getYWYS()+"");
		         ll_tuijian_biaoti.addView(mLineNo2.getView());
		         
		         LineModelView mLineNo3 = new LineModelView(this);
		         mLineNo3.bindContent("总人数", basicInfo.getZRS()+"");
		         ll_tuijian_biaoti.addView(mLineNo3.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getNa())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("推荐人名", basicInfo.getNa());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getTel())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("推荐人电话", basicInfo.getTel());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		if(!StringUtils.isEmpty(basicInfo.getVT())){
    			 LineModelView mLineNo = new LineModelView(this);
		         mLineNo.bindContent("到访时间", basicInfo.getVT());
		         ll_tuijian_biaoti.addView(mLineNo.getView());
    		}
    		// Only here does the right button become visible, as a text button with a size of 16.
    		// No code in this class hides it again.
    		if(!basicInfo.isD()){
    			((TextView) mBtnRight).setText("处理");
    			((TextView) mBtnRight).setTextSize(16);
    			((TextView) mBtnRight).setVisibility(View.VISIBLE);
    		}
    	}
    }

    @Override
    protected int getContentResId() {
        // This layout must define ll_tuijian_biaoti and rl_tuijian, because initView looks both up
        // by id.
        return R.layout.xb_tuijian_details_item;
    }
    @Override
    protected void onRightButtonClick() {
    	// Passes the record's project id, the flag true, and the record id to the handling screen.
    	XianSuo_ChuLiActivity.show(this, mNewHouseDemand.getPJId(), true, mNewHouseDemand.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1 and RESULT_OK are examined.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            data.getStringExtra("HunYin");
        }
    }

}

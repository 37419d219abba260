package com.peltarel.xfbroker.gongban.activity;

import android.widget.Button;
import android.widget.EditText;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements
		HousePhotoOperationView.HousePhotoOperationListener {
	private SaleRentCommitTask commitTask;
	private SyDictVm mWuYeType = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
	private Button btn_next;
	private List<CustomerInfoView> customerViewList = new ArrayList<>();
	private SlidButton mBtnNotRegistCustomer;
	
	private List<HousePhotoOperationView> photoViewList = new ArrayList<>();
	
	private EditText edtLou,edtDanYuan,spDong,edtHao;
	private String mXiaoQuId;
	
	private int LiuChen = 1;//用于记录当前的流程,用于业务逻辑判断
	
	private boolean isGongXiang = false;//用于共享还是注册的判断
	
	private int CHECK = 0;//最近一次查重返回的结果
	
	/*
	 * util功能函数
	 */
	private Date dateOfYear(String year) {
		if (StringUtils.isEmpty(year)) {
			return null;
		} 
		// A bare year becomes January 1 of that year, e.g. "2005" parses as 2005-01-01; an empty
		// year gives null.
		return StringUtils.strToDate(year + "-01-01", "yyyy-MM-dd");
	}
	
	private List<PhotoOperation> getPhotoOperationList() {
		List<PhotoOperation> photoList = new ArrayList<>();
		for (HousePhotoOperationView view : photoViewList) {
			List<PhotoOperation> list = view.getPhotoOperationList();
			// Views that return null or an empty list add nothing; the result is never null, only
			// possibly empty.
			if (list != null && list.size() > 0) {
				photoList.addAll(list);
			}
		}
		return photoList;
	}
     
	private boolean testFangHao(String str) {
		// A room number is one letter with an optional digit 1-9 ("A", "B3"), or exactly two
		// digits from "01" to "99".
		if(str.matches("(^[a-zA-Z][1-9]?$)|(^0[1-9]$)|(^[1-9][0-9]$)")){ 
			return true;
			}  
		return false;
	}
	private boolean testDanYuan(String str) {
		// A unit is one letter, a digit 1-9 with an optional leading zero ("3", "03"), or two
		// digits from "10" to "99".
		if(str.matches("(^[a-zA-Z]$)|(^0{0,1}[1-9]$)|(^[1-9][0-9]$)")){ 
			return true;
			}  
		return false;
	}
	private boolean testDongZuo(String str) {
		// Any text without whitespace matches, including the empty string.
		if(str.matches("(^([.\\S]*)$)")){ 
			return true;
			}  
		return false;
	}
	
	/*
	 * 房源相关函数
	 */
	private boolean checkDemandInfo() {
		// Customer views are validated only when the flow uses them: in register mode with the
		// skip-customer switch off, or in share mode when no customer is empty.
		if((commitTask.isRegist() && !mBtnNotRegistCustomer.isChecked())//注册时登记了客户
				|| (!commitTask.isRegist() && !hasNullCustomer()))//共享时有客户信息
		{
			if(customerViewList != null && customerViewList.size() > 0) {
				for (CustomerInfoView view : customerViewList ) {
					if(!view.checkContent()) {
						return false;
					}
				}
			}
		}
		BaseConfig config = BaseConfig.getInstance();
		if (config != null) {
			// These getters are called but their results are discarded; the method returns true
			// whenever the customer checks pass.
			config.getIsManualInput();
			config.getIsShopInput();
		}
		return true;
	}
	
    private String getChuZuFangShiStr(boolean isHeZu)
    {
    	if (isHeZu) {
			return "合租";
		}
    	else 
    	{
			return "整租";
		}
    }
    
	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_fangyuan_regist;
	}
	
	@Override
	protected int getContentResId() {
		return R.layout.xb_fangyuan_regist;
	}
	
    
    private void checkRepeat() {
    	if (!BrokerApplication.checkLoginAndNetwork(true)) {
    		return;
    	}
    	int newContractTag = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
    	int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
    	ApiInputParams params = new ApiInputParams("Pc", pc);
    	if (commitTask.isRegist()) {
    		if(mBtnNotRegistCustomer.isChecked()) {
    			//不登记客户时使用固定的Cid
    			params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
    		} else {
    			for( CustomerInfoView view : customerViewList) {
    				SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    				// Phone falls back from Tel1 to Tel2 to Tel3, taking the first non-empty one.
    				// With several customers, each put overwrites "Tel", so only the last
    				// customer's number is sent.
    				String phone = customerInfo.getTel1().getV();
    				
    				if(StringUtils.isEmpty(phone))
    				{
    					phone = customerInfo.getTel2().getV();
    				}
    				if(StringUtils.isEmpty(phone))
    				{
    					phone = customerInfo.getTel3().getV();
    				}
    				params.put("Tel", phone);
    			}
    		}
    	} 
    	else {
    		// In share mode every customer's Id goes under the same "Cid" key, so only the last
    		// customer's Id is sent.
    		for( CustomerInfoView view : customerViewList) {
    			SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    			String cidString = new String("Cid");
    			params.put(cidString,customerInfo.getId());
    		}
    	}
		// The xiaoqu id and the building number are checked only after the customer params are
		// filled, so a failed check discards those params without calling the server.
		if (StringUtils.isEmpty(mXiaoQuId) ) {
			showAlertDlg("请输入物业地址-小区");
			return;
		}
    	
    	String StrDong = spDong.getText().toString();
    	String StrDanYuan = edtDanYuan.getText().toString();
    	String StrLou = edtLou.getText().toString();
    	String StrHao = edtHao.getText().toString();
			if (StringUtils.isEmpty(StrDong)) {
					showAlertDlg("请输入物业地址-栋");
		    		return;
		    	}
			
    	// The loading dialog opens only after every input check passes, so an early return never
    	// leaves it showing.
    	final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在检查,请稍候...");
    	params.put("Hid", mXiaoQuId);
    	// Sale is true when the deal tag from the demand category is 0.
    	params.put("Sale", newContractTag == 0);
    	
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nh", StrDong);
    	}
    	if (!StringUtils.isEmpty(StrDanYuan)) {
    		params.put("Uh", StrDanYuan);
    	 }
    	if (!StringUtils.isEmpty(StrLou)) {
    		params.put("Fc", StrLou);
    	}
    	// The room number goes in as "Nr" when the building field is filled, even if the room
    	// field itself is empty.
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nr", StrHao);
    	}
    	OpenApi.checkHouseRepeat(params, new ApiResponseBase(){

			@Override 
			public void onResponse(boolean success,
					ApiBaseReturn abr) {
				dlg.dismiss();
				String message = "查重失败";
				if (abr == null) {
				} else if (abr.getStatusCode() == 1) {
					SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
					if (result != null) 
					{
						// CHECK keeps the last K from the server even when no dialog follows, so
						// later steps can branch on it.
						CHECK = result.getK();
						if (result.getK() == 0) {
							SyDialogHelper.showSuccessDlg(GB_FangYuanRegistActivity.this, "该房源还没有人登记!", null,
									"确定");
						} else if (result.getK() == 1) {
							showAlertDlg(result.getCt(), result.getC());
						} else if (result.getK() == 100) {//房源可以共享
							if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory())==4)
							{
								return ;
							}
							else
							{
								showShareHouseDlg(result.getCt(), result.getC());
							}
						}
						// Any non-null result returns here, so an unrecognised K shows nothing;
						// the error dialog is only for a null abr, a non-1 status or a missing
						// result.
						return;
					} else {
						message = "查重失败";
					}
				} else {
					if (!StringUtils.isEmpty(abr.getTitle())) {
						// Only a non-empty title replaces the default failure text; a null abr or
						// an empty title keeps the generic message.
						message = abr.getTitle();
					}
				} 
				SyDialogHelper.showErrorDlg(GB_FangYuanRegistActivity.this, message, null, "确定");
			}
    	});
    }
    
    private void shareHouse() {
    	int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
    	ApiInputParams params = new ApiInputParams("Pc", pc);
		// Pt takes the key of the first property-type entry from the common dictionary, set when
		// the field is initialised.
		params.put("Pt", mWuYeType.getKey());
    	if (commitTask.isRegist()) {
    		if(mBtnNotRegistCustomer.isChecked()) {
    			//不登记客户时使用固定的Cid
    			params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
    		} else {
    			// Every customer writes to the same keys, so with several customers only the last
    			// one's details are sent.
    			for( CustomerInfoView view : customerViewList) {
    				SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    				params.put("Name", customerInfo.getName().getV());
    				params.put("Tel1", customerInfo.getTel1().getV());
    				params.put("Tel2", customerInfo.getTel2().getV());
    				params.put("Tel3", customerInfo.getTel3().getV());
    				params.put("Gender", customerInfo.getGender().getV());
    				params.put("Address", customerInfo.getAddress().getV());
    			}
    		}
    	} else {
    		for( CustomerInfoView view : customerViewList) {
    			SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    			String cidString = new String("Cid");
    			params.put(cidString,customerInfo.getId());
    		}
    	}
		params.put("Hid", mXiaoQuId);
    	String StrDong = spDong.getText().toString();
    	String StrDanYuan = edtDanYuan.getText().toString();
    	String StrLou = edtLou.getText().toString();
    	String StrHao = edtHao.getText().toString();
    	
    	final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在共享房源...");
    	params.put("Hid", mXiaoQuId);
    	
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nh", StrDong);
    	}
    	if (!StringUtils.isEmpty(StrDanYuan)) {
    		params.put("Uh", StrDanYuan);
    	 }
    	if (!StringUtils.isEmpty(StrLou)) {
    		params.put("Fc", StrLou);
    	}
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nr", StrHao);
    	}
    	OpenApi.setShareHouse(params, new ApiResponseBase(){
			@Override 
			public void onResponse(boolean success,
					ApiBaseReturn abr) {
				dlg.dismiss();
				String message = "共享房源失败";
				if (abr == null) {
				} else if (abr.getStatusCode() == 1) {
					SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
					if (result != null) {
						if (result.getK() == 0) {
							if (GB_FangYuanRegistActivity.this != null) 
							{
								SyDialogHelper.showSuccessDlg(GB_FangYuanRegistActivity.this, "共享房源成功!", null,
										"确定");
								 // The activity closes right after the success dialog is shown,
								 // but only when the result K is 0.
								 finish();
							}
						} else if (result.getK() == 1) {
							showAlertDlg(result.getCt(), result.getC());
						}
						return;
					} else {
						message = "共享房源失败";
					}
				} else {
					if (!StringUtils.isEmpty(abr.getTitle())) {
						message = abr.getTitle();
					}
				} 
				if (GB_FangYuanRegistActivity.this != null) {
					SyDialogHelper.showErrorDlg(GB_FangYuanRegistActivity.this, message, null, "确定");
				}
			}
    	});
    }
	
    /**
	 * 警告
	 * @param message
	 */
	private void showAlertDlg(String message) {
		showAlertDlg(message, null);
	}
	
	/**
	 * 设置警告
	 * @param title
	 * @param message
	 */
	private void showAlertDlg(String title, String message) {
		SyDialogHelper.showWarningDlg(this, title, message, "知道了");
	}
	
	/**
	 * 询问是否共享 显示用于共享的弹窗
	 * @param title
	 * @param detail
	 */
	private void showShareHouseDlg(String title, String detail) {
		// On API 17 and above the platform's isDestroyed is used; below that the activity's own
		// isDestroy flag is checked, so no dialog is shown on a dead activity.
		if(SystemUtils.getAndroidSDKVersion() >= 17) {//如果当前的系统版本不低于17
		     if(this.isDestroyed()) {
		    	 return;
		     }
		} else {
			if(this.isDestroy()) {
				return;
			}
		}
		new SyMessageDialog(this, 2).setTitleText(title)
				.setMessageText(detail).setPositiveButton("去共享", new SyMessageDialog.OnClickListener() {
					
					@Override
					public void onClick(SyMessageDialog dialog) {
						// Accepting the prompt switches to share mode and step 2, and relabels the
						// next button so the flow ends in a share.
						isGongXiang = true;//用来保存是否是共享的一个标识
						LiuChen = 2;
						setLiuChen2();
						btn_next.setText("共享");		
					}
				}).setNegativeButton("取消", null).show();
	}
}

package com.peltarel.xfbroker.gongban.activity;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPermissionDemandBool;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import java.util.ArrayList;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {
	
	private CustomerInfoView civ;
	
//	按钮	
	private LinearLayout ll_kh;
	private Button btn_next;
	private ImageView iv_1;
	private ImageView iv_2;
	private ImageView iv_3;
	private View view_1;
	private View view_2;
	private View view_3;
	
	private TextView tv_name2;
	private TextView tv_name3;
	private TextView tv_name4;
	
	// 默认选中各字典的第一项
	private SyDictVm mChanQuanXingZhi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI).get(0);
	private SyDictVm mGouFangYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE).get(0);
	private SyDictVm mWeiTuoFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY).get(0);
	private SyDictVm mLaiYuanfangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY).get(0);
	private SyDictVm mGenJinFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
	private SyDictVm mShaiXuanZhuangTai = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS).get(0);
	private SyDictVm mXianZhuang= CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO).get(0);
	/**
	 * Holds the chosen facility keys; it is passed by reference into the multi-select dialog,
	 * which fills the shared list.
	 */
	private List<Integer> mPeiTaoSheShi = new ArrayList<Integer>();
	private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
	
    // 联系人
    private LinearLayout mLlCustomerHolder;
    private TextView mTvCustomerTitle;
	private SlidButton mBtnNotRegistCustomer;
	private LinearLayout mLlNotRegistCustomerHolder;
	private TextView mTvNoCustomerHint;
	
    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();
	
	private SaleRentCommitTask commitTask;

	private int CHECK=0;//状态标志
	
	private LinearLayout mLiFangYuanXinXi;
	private LinearLayout mLlContent; // 大布局
	private TextView tvPeiTaoSheShi;
	private TextView tvChanQuanXingZhi;
	private TextView tvGouFangYongTu;
	private TextView tvWeiTuoFangShi;
	private TextView tvLaiYuanFangShi;
	private TextView tvGenJinFahngShi;
	private TextView tvShaiXuanZhuangTai;
	private TextView tvXianZhuang;


	/**
	 * 2
	 * 乙方
	 */
    private void setLiuChen2(){
    	// Step 2 shows only the customer section and hides both the listing-info and photo
    	// sections.
    	view_1.setBackgroundResource(R.color.white);
    	iv_1.setBackgroundResource(R.color.white);
   	 	tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
   	 	mLiFangYuanXinXi.setVisibility(View.GONE);
   	 	ll_kh.setVisibility(View.VISIBLE);
   	 	mLlContent.setVisibility(View.GONE);
    }
    
    /**
     * 3
     * 图文
     */
    private void setLiuChen3(){
    	// Step 3 shows only the photo section and relabels the next button as save, since the
    	// following step publishes.
    	view_2.setBackgroundResource(R.color.white);
    	iv_2.setBackgroundResource(R.color.white);
   	 	tv_name3.setTextColor(tv_name3.getResources().getColor(R.color.white));
   	 	mLiFangYuanXinXi.setVisibility(View.GONE);
   	 	ll_kh.setVisibility(View.GONE);
   	 	mLlContent.setVisibility(View.VISIBLE);
   	 	btn_next.setText(getString(R.string.save));
    }
    
    /**
     * 4
     * 确认发布
     */
	private void setLiuChen4(){
		// Marks step 4 in the progress header before the login and network checks, so the header
		// is updated even when the form ends up saved as a draft.
		view_3.setBackgroundResource(R.color.white);
		iv_3.setBackgroundResource(R.color.white);
		tv_name4.setTextColor(tv_name4.getResources().getColor(R.color.white));
		//1.检测登录
		if (!BrokerApplication.isLogined()) {
			SyMessageDialog d = new SyMessageDialog(GB_FangYuanRegistActivity.this, 1);
			d.setTitleText("\u60a8\u5f53\u524d\u6ca1\u6709\u767b\u5f55\uff0c\u5c06\u6682\u5b58\u5230\u8349\u7a3f\u7bb1\uff01").setPositiveButton("\u786e\u5b9a", null);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			d.show();
			return;
		}
		//2.检测网络
		if(!BrokerApplication.isNetworkConnected()){
			SyMessageDialog d = new SyMessageDialog(GB_FangYuanRegistActivity.this, 1);
			d.setTitleText("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u5c06\u6682\u5b58\u5230\u8349\u7a3f\u7bb1\uff01").setPositiveButton("\u786e\u5b9a", null);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			d.show();
			return;
		}
		
		// Publishing runs only while CHECK is 0; any other value makes this step return silently.
		if (CHECK!=0) {
			return;
		}
		publish();
		
    }
    
    /**
     * 显示联系人信息
     */
    private void showCustomerInfo() {
    	mTvCustomerTitle.setVisibility(View.VISIBLE);
        mLlCustomerHolder.setVisibility(View.VISIBLE);
    }
    
    private void hideCustomerInfo() {
    	mTvCustomerTitle.setVisibility(View.GONE);
        mLlCustomerHolder.setVisibility(View.GONE);
    }
    
    /**
     * 提示相关信息
     */
    private void showNotice() {
    	SyDialogHelper.showInfoDlg(this, null, getString(R.string.notregist_customerinfo_notice), "\u77e5\u9053\u4e86");
    }
    
    
    /**
     * 判断是否包含默认的客户
     */
    private boolean hasNullCustomer() {
    	// The customer id compared against here is a fixed placeholder id; a match on the task's
    	// own customer id alone counts, before the list is looked at.
    	if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(commitTask.getCustomerId())) {
			return true;
		}
    	List<SyServiceCustomerVm> list = commitTask.getCustomerList();
    	// The size check is always true once the list is non-null, so an empty list simply falls
    	// through the loop and yields false.
    	if (list != null && list.size() >= 0) {
        	for (SyServiceCustomerVm vm : list) {
    			if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(vm.getId())) {
    				return true;
    			}
    		}
		}
    	return false;
    }
    
    /**
     * 添加联系人信息视图
     */
    private void addCustomerView() {
    	// For a registered task the "not registering a customer" switch area is hidden whether or
    	// not the placeholder customer is present.
    	if (commitTask.isRegist()) {
    		mLlNotRegistCustomerHolder.setVisibility(View.GONE);
		}
    	// When the placeholder customer is present, the contact block is hidden; a registered task
    	// also has its switch set to checked so the state matches the hidden block.
    	if (hasNullCustomer()) {
        	if (commitTask.isRegist()) {
        		mLlNotRegistCustomerHolder.setVisibility(View.GONE);
	        	mBtnNotRegistCustomer.setChecked(true);
			} else {
				mTvNoCustomerHint.setVisibility(View.GONE);
			}
        	hideCustomerInfo();
		}
        // Both the view list and the holder are cleared first, so calling this again rebuilds the
        // contact views instead of appending duplicates.
        customerViewList.clear();
        mLlCustomerHolder.removeAllViews();
        int dp15 = LocalDisplay.dp2px(16);
        List<SyServiceCustomerVm> list = commitTask.getCustomerList();
        
        // An empty or null customer list is replaced by one blank customer whose fields are all
        // non-null, and the new list is written back to the task so the form edits the same object
        // that is committed. Tel2, Tel3 and Address get R set to 0, unlike Name, Gender and Tel1.
        if (list == null || list.size() == 0) {
        	SyServiceCustomerVm vm = new SyServiceCustomerVm();
        	vm.setName(new SyPermissionDemandString());
        	vm.setGender(new SyPermissionDemandBool());
        	vm.setTel1(new SyPermissionDemandString());
        	vm.setTel2(new SyPermissionDemandString());
        	vm.getTel2().setR(0);
        	vm.setTel3(new SyPermissionDemandString());
        	vm.getTel3().setR(0);
        	vm.setAddress(new SyPermissionDemandString());
        	vm.getAddress().setR(0);
        	list = new ArrayList<SyServiceCustomerVm>();
        	list.add(vm);
        	commitTask.setCustomerList(list);
		}
        for (int i = 0; i < list.size(); i++) {
			// The field is overwritten on every pass, so after the loop it refers to the last
			// contact view; all views are kept in customerViewList.
			civ = new CustomerInfoView(this);
			// Only the first contact view is added without a top margin; each later one gets a 16
			// dp top gap.
			if (i == 0) {
				mLlCustomerHolder.addView(civ.getView());
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	                    LinearLayout.LayoutParams.MATCH_PARENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, dp15, 0, 0);
				mLlCustomerHolder.addView(civ.getView(), lp);
			}
			customerViewList.add(civ);
			civ.bindCustomer(list.get(i));
		}
    }
    
    /**
     * 添加图片选择控件
     */
    private void addPicSelector() {
    	int dp10 = LocalDisplay.dp2px(10);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    	// One caption and one photo view are added per entry of HousePhotoType_Add, in that order,
    	// and every photo view is also kept in photoViewList with this activity as its listener.
    	for (SyDictVm vm : SyConstDict.HousePhotoType_Add) {
    		TextView tv = new TextView(this, null,R.style.FangYuanFieldStyle);
        	tv.setText(vm.getValue());
        	tv.setPadding(dp10, dp10, dp10, dp10);
        	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        	tv.setTextColor(getResources().getColor(R.color.comment_text_color));
        	mLlContent.addView(tv);
        	
			HousePhotoOperationView view = new HousePhotoOperationView(this, vm.getKey(), true);
			view.setListener(this);
			photoViewList.add(view);
			mLlContent.addView(view.getView(), lp);
		}
    }
    
    /**
     * 显示现状对话框
     */
    protected void showXianZhuangDlg() {
    	List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO);
    	// The current selection is passed in as the preselected option; the tag of the clicked
    	// view is the chosen SyDictVm, which replaces the field and its label before the dialog
    	// closes. The same pattern applies to every single-choice dialog below.
    	showDialog(getString(R.string.xianzhuang), options, mXianZhuang, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mXianZhuang = (SyDictVm)v.getTag();
				tvXianZhuang.setText(mXianZhuang.getValue());
				dismissDialog();
			}
		});
	}
    
    /**
     * 显示筛选状态对话框
     */
	protected void showShaiXuanZhuangTaiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS);
		showDialog(getString(R.string.shaixuanzhuangtai), options, mShaiXuanZhuangTai, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mShaiXuanZhuangTai = (SyDictVm)v.getTag();
				tvShaiXuanZhuangTai.setText(mShaiXuanZhuangTai.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示跟进方式对话框
	 */
	protected void showGenJinFahngShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY);
		showDialog(getString(R.string.genjinfangshi), options, mGenJinFangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mGenJinFangShi = (SyDictVm)v.getTag();
				tvGenJinFahngShi.setText(mGenJinFangShi.getValue());
				dismissDialog();
			}
		});
	}
	
	/**
	 * 显示来源方式对话框
	 */
	protected void showLaiYuanFangShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY);
		showDialog(getString(R.string.laiyuanfangshi), options, mLaiYuanfangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mLaiYuanfangShi = (SyDictVm)v.getTag();
				tvLaiYuanFangShi.setText(mLaiYuanfangShi.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示委托方式对话框
	 */
	protected void showWeiTuoFangShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY);
		showDialog(getString(R.string.weituofangshi), options, mWeiTuoFangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mWeiTuoFangShi = (SyDictVm)v.getTag();
				tvWeiTuoFangShi.setText(mWeiTuoFangShi.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示购房用途对话框
	 */
	protected void showGouFangYongTuDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE);
		showDialog(getString(R.string.goufangyongtu), options, mGouFangYongTu , new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mGouFangYongTu  = (SyDictVm)v.getTag();
				tvGouFangYongTu.setText(mGouFangYongTu.getValue());
				dismissDialog();
			}
		});
	}
	
	/**
	 * 显示配套设施对话框
	 */
	protected void showPeiTaoSheShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PEITAOSHESHI);
		showDialog(getString(R.string.peitaosheshi), tvPeiTaoSheShi, mPeiTaoSheShi, options);
	}
	
	/**
	 * 显示产权性质对话框
	 */
	protected void showChanQuanXingZhiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI);
		showDialog(getString(R.string.chanquanxingzhi), options, mChanQuanXingZhi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mChanQuanXingZhi  = (SyDictVm)v.getTag();
				tvChanQuanXingZhi.setText(mChanQuanXingZhi.getValue());
				dismissDialog();
			}
		});
	}
}

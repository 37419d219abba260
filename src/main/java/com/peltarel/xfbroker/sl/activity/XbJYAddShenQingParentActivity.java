/*
 * Runs an application form: a confirmation dialog starts the chosen activity class with "Id",
 * "Code" and "Ttp" extras. On load, AddTradingApply returns a header whose applicant and
 * department fill the fixed fields; the date field shows the device's current date. Other code can
 * add input views through setViewList and list the views to check in viewTemplate. The submit
 * button checks each template view for required input, builds paramsSetData from the header and
 * the uploaded-file string, and sends SubmitApplyForm. A successful submission shows a toast and
 * closes the screen. The result of the upload screen reaches onActivityResult and is stored in
 * strFile and intFile.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddTradingApplyVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XbUploadingImagesActivity;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**  
 * 类描述： 经济中心申请添加父Activity
 */
public class XbJYAddShenQingParentActivity extends  BaseBackActivity implements View.OnClickListener{
	/***父View**/
	public   View mView;
	/**
	 * Looked up only in setViewList, so it is null until that method receives a non-empty list.
	 */
	public LinearLayout llContent;
	private List<SyDictVm> list=new ArrayList<SyDictVm>();
	public SyDictVm mLaiFangQuDao;
	private SySubProcessAppVm typeId;
	
	private Button btn_search;
	private TextView tvName,tvBuMen,tvTime,tvBianTi;
	private PtrScrollContent mPtrScroll;
	private ApiResponseBase mApiResponseBase;
	
	public String mTitle="";
	/**
	 * Both default to -1 when the extra is missing and are sent as "SubCode" and "ttp".
	 */
	public int Code,ttp;
	/**
	 * Holds the prompt of the first empty required view that isKong found; it is shown as the
	 * toast text.
	 */
	private String Prompt="";
	public String Id="";
	private String strFile="";
	public int intFile=0;
  /**
   * Dialog mode 2; the title fills both the dialog title and the message, so title "X" asks
   * "您确定要发起X申请吗？". The cancel button passes no listener, so cancelling starts nothing.
   */
  public static void show(final Activity activity,
                          final Class c, final String id,final int code,final int ttp, final String title) {
    new SyMessageDialog(activity, 2)
        .setTitleText(title)
        .setMessageText("您确定要发起"+title+"申请吗？")
        .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
          @Override
          public void onClick(SyMessageDialog dialog) {
            Intent intent = new Intent(activity, c);
            intent.putExtra("Id", id);    
            intent.putExtra("Code", code);
            intent.putExtra("Ttp", ttp);
            activity.startActivity(intent);
          }
        }).setNegativeButton("取消", null)
        .show();
  }
	public  BroadcastReceiver mReceiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    Id = getIntent().getStringExtra("Id");
    Code = getIntent().getIntExtra("Code", -1);
    ttp = getIntent().getIntExtra("Ttp", -1);
		super.onCreate(savedInstanceState);
		mPtrScroll.loadInitialPage(true);
		registBroadcast();
	}


	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// mView keeps the inflated layout so initView and setViewList can look up views inside it.
		mPtrScroll=new PtrScrollContent(this,R.layout.xb_jy_addsq_parent) {
			
			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				getData(pageIndex,isRefresh);
			}
			

		};
		mPtrScroll.setHint("数据加载失败，请重新尝试");
		
		mView=mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	protected void getData(int pageIndex,boolean isRefresh)
	{    
    paramsGetData = new ApiInputParams();
    paramsGetData.put("Id", Id);    
    paramsGetData.put("SubCode", Code);    
    paramsGetData.put("ttp", ttp);     
    // The previous callback is cancelled before a new request is made, so an older reply cannot
    // overwrite syAddNewApply.
    if(mApiResponseBase !=null){
      mApiResponseBase.cancel();
    }
    mApiResponseBase = new ApiResponseBase() {
      @Override
      public void onResponse(boolean ok, ApiBaseReturn ret) {
        // A cached reply that a network reply follows is skipped. A failed request or a non-1
        // status ends the load and shows the hint.
        if(!ok) return;
        if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
          // The header is stored before setData reads it; setAddView then empties llContent if it
          // exists.
          syAddNewApply=ret.fromExtend(SyAddTradingApplyVm.class);
          mPtrScroll.loadComplete();
          mPtrScroll.showContent();	
          setData();	

          setAddView();
        }else{
          mPtrScroll.loadComplete();
          mPtrScroll.showHint();
        }
      }
    };
    OpenApi.AddTradingApply(paramsGetData,isRefresh, mApiResponseBase);  
	}
	private void setData()
	{
		// The date field shows the device clock, not a value from the reply.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date curDate = new Date(System.currentTimeMillis());
		tvName.setText(syAddNewApply.getSqn());
		tvBuMen.setText(syAddNewApply.getDpt());
		tvTime.setText(sdf.format(curDate));
		
	}
	public void setAddView( )
	{
		if(llContent!=null){
			llContent.removeAllViews();
		}
		
	}


	
	@Override
	protected void initView() {
	  setTitle(mTitle);
	  mBtnRight.setVisibility(View.GONE);
		// These lookups depend on mView, which getContentView has set.
		btn_search=(Button)mView.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		tvName=(TextView)mView.findViewById(R.id.tvName);
		tvBuMen=(TextView)mView.findViewById(R.id.tv_bumen);
		tvTime=(TextView)mView.findViewById(R.id.tvTime);		
	}
	public   List<View> viewList;
	public   List<View> viewTemplate;
	public   SyAddTradingApplyVm syAddNewApply;
	public   ApiInputParams paramsGetData,paramsSetData;
	public   ApiBaseReturn strRet;
	public void setViewList(List<View> viewlist )
	{ 
		// A null or empty list changes nothing; otherwise the views are appended in list order
		// after the container is found.
		if(null!=viewlist&&viewlist.size()>0){
		  llContent=(LinearLayout)mView.findViewById(R.id.llContent); 
			this.viewList=viewlist;
			for (View view : viewlist) {
				llContent.addView(view);
			}
			
		}
	}
	
	/**
	 * Formats year and month only, as in "yyyy-MM".
	 */
	public static String ConverToString(Date date) {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM"); //设置日期格式  
    return df.format(date);
  }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 with RESULT_OK is read; the file string and count replace any
		// earlier values.
		if (requestCode == 3) {
      if (resultCode == RESULT_OK) {
        strFile=data.getStringExtra("File");
        intFile=data.getIntExtra("Num", 0);
      }
		}
	}


	@Override
	public void onClick(View v) {
		// A missing header or a null viewTemplate stops submission without a message; the first
		// empty required view stops it with its prompt.
		if(v==btn_search){
			if(syAddNewApply==null){
				return ;
			}
			if(viewTemplate==null){
				return ;
			}
			for (View view : viewTemplate) {
				if(isKong(view)){
				  UiHelper.showToast(this, Prompt);
					return ;
				};
			}
			setParamsSetData();
			SaveDate();
		}
	}
	public View.OnClickListener clickUploading;
  /**
   * Builds a listener that opens the upload screen, keeps it in clickUploading and returns it.
   */
  public View.OnClickListener setUploading() {
    clickUploading = new View.OnClickListener() {
      public void onClick(View view) {
      
        XbUploadingImagesActivity.show(XbJYAddShenQingParentActivity.this);
      }
    };
    return clickUploading;
  }
	
	/**
	 * Returns true only for one of the three template view types that is marked for checking and
	 * reports itself empty; any other view never blocks submission.
	 */
	private  boolean isKong(View obj){
		if(obj instanceof XbEditTemplateView){
			XbEditTemplateView temObj=(XbEditTemplateView)obj;
			if(temObj.isJudge())
			if(temObj.isNull()){
				Prompt=temObj.getPrompt();
				return true;
			}
		}
		else
		if(obj instanceof XbEditUnitTemplateView){
			XbEditUnitTemplateView temObj=(XbEditUnitTemplateView)obj;
			if(temObj.isJudge()){
				if(temObj.isNull()){
					Prompt=temObj.getPrompt();
					return true;
				}	
			}
		}
		else
		if(obj instanceof XbChooseTemplateView){
			XbChooseTemplateView temObj=(XbChooseTemplateView)obj;
			if(temObj.isJudge()){
				if(temObj.isNull()){
					Prompt=temObj.getPrompt();
					return true;
				}	
			}
		}
		return false;
	}

	public void setParamsSetData( ){
	  // A fresh parameter set is built on each submit; RelateId is read from the header's content
	  // object.
	  paramsSetData= new ApiInputParams();
	  paramsSetData.put("ProcessType", syAddNewApply.getTid());  
	  paramsSetData.put("Applicant", syAddNewApply.getSqn());  
	  paramsSetData.put("SubCode", syAddNewApply.getSc());  
	  paramsSetData.put("Department", syAddNewApply.getDpt());    
	  paramsSetData.put("RelateId", syAddNewApply.getContent().getRelateId());  
	  // Stays "" unless an upload result has arrived.
	  paramsSetData.put("UpFiles", strFile);
	}
private  ApiResponseBase mLastCb;
 
	


	private void SaveDate() {
    if(paramsSetData==null){
      return;
    }
	  mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean ok, ApiBaseReturn ret) {
				// A success toast is followed by finish; any other non-null reply shows its title,
				// and a null reply shows nothing.
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					UiHelper.showToast(XbJYAddShenQingParentActivity.this, "申请成功");
					finish();
				}else if (ret != null){
					UiHelper.showToast(XbJYAddShenQingParentActivity.this, ret.getTitle());	
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.SubmitApplyForm(paramsSetData,false, mLastCb);
	}
  private PopupWindow mPopupWindow;
	private void dismissDialog() {
		// The reference is cleared after dismissing, so the next call skips until a new popup is
		// assigned.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		// The window token comes from the focused view, so nothing is hidden when no view has
		// focus.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void registBroadcast() {
		
		}
	/* 为null时返回空字符串 */
	public String stringDefault(String source) {
		if (source == null) {
			source = "";
		}
		return source;
	}
	public  String setDouble(double value){
		// new BigDecimal(double) keeps the exact binary value before HALF_UP rounds to two places:
		// 2.5 gives "2.50", but 1.005 gives "1.00".
		BigDecimal bd = new BigDecimal(value);
		bd= bd.setScale(2, RoundingMode.HALF_UP);
		return bd.toString();
	}
	private void unregistBroadcast(){
		// mReceiver is public, so whatever instance is assigned there is released on destroy.
		if(mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}	
}

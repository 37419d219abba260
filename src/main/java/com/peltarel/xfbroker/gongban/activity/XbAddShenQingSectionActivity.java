/*
 * Shows a request form whose layout and fields depend on the sub code of the SySubProcessAppVm
 * passed in the launching intent. A load request fills in the applicant name and department, and
 * the date shown is the device's current day. Picks come back in two ways: the department arrives
 * through a local broadcast, and the job and uploaded files arrive through onActivityResult. All
 * of them are held in fields that SaveDate reads once the submit button's checks pass. Only the
 * cycle list is chosen in place, through a full-screen popup whose selection is written straight
 * to mLaiFangQuDao.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyComKeyValue;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDepartmentJsonVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddShenQingSectionActivity extends BaseBackActivity implements View.OnClickListener
{
	/**
	 * Current cycle entry. It starts as the first dictionary entry, is replaced when a popup row
	 * is tapped, and is sent as SelType for sub code 14.
	 */
	public SyDictVm mLaiFangQuDao;
	private PopupWindow mPopupWindow;
	private View mView;
	private PtrScrollContent mPtrScroll;
	private ApiResponseBase mApiResponseBase;
	private ApiResponseBase mLastCb;
    private TextView tvUploading,tvName,tvBuMen,tvTime,tvBianTi,tvSection,tvJob,tvCycle,tvProjectTitle,tvReasonTitle,tvUseTitle,tvCycleTitle;
    private EditText edProject,edtReason,edUse,edIf;
    private LinearLayout llAccessory,llSection,llIf;
    private Button btn_search;
    private SySubProcessAppVm typeId;
    private BroadcastReceiver mReceiver;
    private SyDepartmentJsonVm syDepartmentJsonVm;
    private SyComKeyValue syComKeyValue;
    private SyAddNewApply syAddNewApply;
    /**
     * File string returned by the upload screen and sent as UpFiles; it stays empty until a
     * request code 3 result arrives.
     */
    private String strFile="";
	/**
	 * Rows for the cycle popup, copied from SyConstDict.RecruitmentCycle in initView.
	 */
	private List<SyDictVm> list = new ArrayList<>();
	private int selectedIndex = -1;

	/**
	 * Passes the sub-process under the key Id; onCreate casts that extra back to
	 * SySubProcessAppVm, so any other type there fails the cast.
	 */
	public static void show(Activity activity,SySubProcessAppVm mid)
	{
		Intent intent = new Intent(activity, XbAddShenQingSectionActivity.class);
		intent.putExtra("Id", mid);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Read before super.onCreate, while mPtrScroll is used only after it, so the code relies
		// on super.onCreate running getContentView and initView, which both need typeId.
		typeId = (SySubProcessAppVm)getIntent().getSerializableExtra("Id");
		super.onCreate(savedInstanceState);
		// Starts the first load, which reaches getData through the getPage override below.
		mPtrScroll.loadInitialPage(true);
		// Registered after the views exist because the receiver writes into tvSection or tvCycle;
		// onDestroy unregisters it.
		registBroadcast();
	}
	

	@Override
	protected void onDestroy() 
	{
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected int getTitlebarResId() 
	{
		return R.layout.titlebar_updata_customer;
	}

	@Override
	protected View getContentView()
	{
		// Every page request from the scroll container is routed to getData, which ignores the
		// page number and always asks for the same record.
		mPtrScroll = new PtrScrollContent(this, R.layout.xb_add_shenqing_section)
		{
			@Override
			protected void getPage(int page, boolean isCache)
			{
				getData(page, isCache);
			}
		};
		// Kept so initView can look up the form's child views.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	protected void getData(int page, boolean isCache)
	{
		ApiInputParams params = new ApiInputParams();

		// Any request still running is cancelled, so mApiResponseBase always refers to the latest
		// callback.
		if(mApiResponseBase != null)
		{
			mApiResponseBase.cancel();
		}

		mApiResponseBase = new ApiResponseBase()
		{

			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr)
			{
			    // isCache holds the completed flag, false only for a cached reply that a network
			    // reply follows, so the final reply with status 1 fills the form. loadComplete is
			    // called on every reply.
			    mPtrScroll.loadComplete();
			    if(abr!=null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
			        if(isCache){
	                    syAddNewApply=abr.fromExtend(SyAddNewApply.class);

	                    setData();
			        }
			    }
			}
		};

		// The request key is the sub-process sid, and isCache is passed through unchanged to
		// OpenApi.
		params.put("Id", typeId.getSid());
		OpenApi.getAddNewApply(params, isCache, mApiResponseBase);
	}
	
    /**
     * Runs only after a success reply has set syAddNewApply. Name and department come from the
     * server, while the date is taken from the device clock.
     */
    private void setData(){
        // Four-digit year, two-digit month and two-digit day joined by hyphens.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        Date date=new Date(System.currentTimeMillis());
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        tvTime.setText(simpleDateFormat.format(date));
    }

	@Override
	protected void initView()
	{
		setTitle(typeId.getPsn());
		mBtnRight.setVisibility(View.GONE);
	
		// list.get(0) below needs RecruitmentCycle to hold at least one entry, or initView throws.
		list.addAll(SyConstDict.RecruitmentCycle);
		mLaiFangQuDao = list.get(0);
		tvUploading=(TextView)mView.findViewById(R.id.tvUploading);
		tvUploading.setOnClickListener(this);
		llAccessory=(LinearLayout)mView.findViewById(R.id.llAccessory);
		
		btn_search=(Button)mView.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		tvName=(TextView)mView.findViewById(R.id.tvName);
		tvBuMen=(TextView)mView.findViewById(R.id.tv_bumen);
		tvTime=(TextView)mView.findViewById(R.id.tvTime);
		
		tvBianTi=(TextView)mView.findViewById(R.id.tv_tuijian_biaoti);
		tvBianTi.setText(typeId.getPsn());
		
		tvSection=(TextView)mView.findViewById(R.id.tvSection);
	    tvJob=(TextView)mView.findViewById(R.id.tvJob);
	    tvCycle=(TextView)mView.findViewById(R.id.tvCycle);
	    	    
	    edProject=(EditText)mView.findViewById(R.id.edProject);
	    edtReason=(EditText)mView.findViewById(R.id.edtReason);
	    edUse=(EditText)mView.findViewById(R.id.edUse);
	    edIf=(EditText)mView.findViewById(R.id.edIf);
	    
	    tvSection.setOnClickListener(this);
	    tvJob.setOnClickListener(this);
	    tvCycle.setOnClickListener(this);	    	    
	    
	    llSection=(LinearLayout)mView.findViewById(R.id.llSection);
	    llIf=(LinearLayout)mView.findViewById(R.id.llIf);
	    
	    tvProjectTitle=(TextView)mView.findViewById(R.id.tvProjectTitle);
	    tvReasonTitle=(TextView)mView.findViewById(R.id.tvReasonTitle);
	    tvUseTitle=(TextView)mView.findViewById(R.id.tvUseTitle);
	    tvCycleTitle=(TextView)mView.findViewById(R.id.tvCycleTitle);
	    
        // Sub code 14 is a recruitment request, 11 a training request
        if(typeId.getSubCode()==14){
            // For code 14 the cycle field starts with the default entry, so its text is not empty
            // at submit even if the popup is never opened.
            tvCycle.setText(mLaiFangQuDao.getValue());
	    }
	    
	    // For code 11 the section and condition rows are hidden and the labels are renamed.
	    // tvCycle then shows a department chosen through XbSectionChooseActivity instead of a
	    // cycle.
	    if(typeId.getSubCode()==11){
	        llSection.setVisibility(View.GONE);
	        llIf.setVisibility(View.GONE);
	        tvProjectTitle.setText("项目");
	        tvReasonTitle.setText("培训需求描述");
	        tvUseTitle.setText("培训对象");
	        tvCycleTitle.setText("配合部门");
	    }

	}
	
    /**
     * Formats only year and month, so two dates in the same month give the same string.
     */
    public static String ConverToString(Date date) 
    {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
            return df.format(date);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 carries the chosen job under Jobs; its key is later sent as RoleType.
        if(requestCode==1&&resultCode==RESULT_OK){
            syComKeyValue=(SyComKeyValue)data.getSerializableExtra("Jobs");
            tvJob.setText(syComKeyValue.getComValue());
        }

        // Request code 3 carries the uploaded file string and a count, and the count is shown on
        // tvUploading; a missing Num shows 0.
        if (requestCode == 3 && resultCode == RESULT_OK)
        {
            strFile=data.getStringExtra("File");
            tvUploading.setText(""+data.getIntExtra("Num", 0));
        }
    }
    
	@Override
	public void onClick(View v)
	{
	    // Dispatch is by view identity against the fields bound in initView.
	    if(v==tvUploading){
            XbUploadingImagesActivity.show(this);
        }else if(v==tvSection){
            XbSectionChooseActivity.show(this);
        }else if(v==tvJob){
            XbJobsChooseActivity.show(this,syAddNewApply);
        }else if(v==tvCycle){
            // The same field opens the local cycle popup for code 14, but the department picker
            // for code 11, whose answer comes back through the broadcast receiver.
            if(typeId.getSubCode()==14){
                showDialog("招聘周期", list, mLaiFangQuDao, tvCycle);
            }else if(typeId.getSubCode()==11){
                XbSectionChooseActivity.show(this);
            }
        }else if(v==btn_search){
            // The checks read the visible text rather than the stored objects and stop at the
            // first empty field with a toast, so only one message shows per tap.
            if(typeId.getSubCode()==14){
                if(StringUtils.isEmpty(tvSection.getText().toString()))
                {
                    UiHelper.showToast(this, "请选择部门");
                    return;
                }
                if(StringUtils.isEmpty(tvJob.getText().toString()))
                {
                    UiHelper.showToast(this, "请选择岗位");
                    return;
                }
                if(StringUtils.isEmpty(edProject.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入需求人数");
                    return;
                }
                if(StringUtils.isEmpty(edtReason.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入申请理由");
                    return;
                }
                if(StringUtils.isEmpty(edUse.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入岗位要求");
                    return;
                }
                if(StringUtils.isEmpty(edIf.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入任职条件");
                    return;
                }
            }else if(typeId.getSubCode()==11){
                if(StringUtils.isEmpty(tvJob.getText().toString()))
                {
                    UiHelper.showToast(this, "请选择岗位");
                    return;
                }
                if(StringUtils.isEmpty(edProject.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入项目");
                    return;
                }
                if(StringUtils.isEmpty(edtReason.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入培训需求描述");
                    return;
                }
                if(StringUtils.isEmpty(edUse.getText().toString()))
                {
                    UiHelper.showToast(this, "请输入培训对象");
                    return;
                }
                if(StringUtils.isEmpty(tvCycle.getText().toString()))
                {
                    UiHelper.showToast(this, "请选择配合部门");
                    return;
                }
            }
           // Reached after the checks pass, or directly for sub codes other than 14 and 11, which
           // have no checks here.
           SaveDate(); 
        }
	}

    private void SaveDate(){
        // Until the load reply arrives, syAddNewApply is null, and submitting only shows a retry
        // toast.
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "数据加载中，请稍后再试");
            return;
        }
        ApiInputParams params = new ApiInputParams();
        params.put("ProcessType", syAddNewApply.getTid());
        params.put("Applicant", syAddNewApply.getSqn());
        params.put("SubCode",syAddNewApply.getSc());
        params.put("Department",syAddNewApply.getDpt());
        // Department and job values come from the objects stored by the broadcast receiver and
        // onActivityResult, not from the text fields.
        params.put("DepartmentId",syDepartmentJsonVm.getId());
        params.put("DepartmentName",syDepartmentJsonVm.getName());
        params.put("RoleType",syComKeyValue.getComKey());
        if(typeId.getSubCode()==14){
            // The same edit fields map to different keys per sub code: for example, edUse is sent
            // as PostRequire for 14 but as Remark for 11.
            params.put("Number",edProject.getText().toString());
            params.put("Remark",edtReason.getText().toString());
            params.put("PostRequire",edUse.getText().toString());
            params.put("ConditionService",edIf.getText().toString());
            params.put("SelType",mLaiFangQuDao.getKey());
        }else if(typeId.getSubCode()==11){
            params.put("Project",edProject.getText().toString());
            params.put("Training",edtReason.getText().toString());
            params.put("Remark",edUse.getText().toString());
        }
        params.put("UpFiles",strFile);

         mLastCb = new ApiResponseBase()
         {
     
             @Override
             public void onResponse(boolean isCache, ApiBaseReturn abr)
             {
                 if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                 {
                     UiHelper.showToast(XbAddShenQingSectionActivity.this, "申请成功");
                     finish();
                 }
                 else if(abr != null)
                 {
                     UiHelper.showToast(XbAddShenQingSectionActivity.this, abr.getTitle());
                 }
     
             }
     
         };
         // With the base toast turned off, this callback shows its own messages. On success it
         // shows a toast and closes the screen, on any other reply it shows the reply title, and a
         // null reply shows nothing.
         mLastCb.setToast(false);
         OpenApi.SubmitApplyForm(params,false,mLastCb);
	}
	/**
	 * Builds a full-screen popup with one row per entry and marks the row equal to currentValue
	 * with blue text and a tick. A null or empty list returns without showing anything.
	 */
	private void showDialog(String strTitle, List<SyDictVm> list, SyDictVm currentValue,final TextView textView)
	{
		if(list == null || list.size() == 0)
		{
			return;
		}
		
		View.OnClickListener listener = new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Each row's tag holds its entry, so a tap overwrites mLaiFangQuDao no matter
				// which list was passed in.
				mLaiFangQuDao = (SyDictVm) v.getTag();
				if (mLaiFangQuDao != null) {
                    textView.setText(mLaiFangQuDao.getValue());
                }
				dismissDialog();
			}
		};
		View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

		TextView tv_dialog_title = (TextView)contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout)contentView.findViewById(R.id.ll_dialog_body_holder);
		// Tapping the blank area closes the popup without changing the selection.
		View v_btn_blank = contentView.findViewById(R.id.v_blank);
		v_btn_blank.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{				
				dismissDialog();
			}
		});
		tv_dialog_title.setText(strTitle);
		
		int padding = LocalDisplay.dp2px(12);
		for(int i =0; i < list.size(); i++)
		{
			SyDictVm district = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(district);
			tv.setOnClickListener(listener);
			tv.setText(district.getValue());
			// The last row uses a different background from the rows above it.
			if(i==list.size() - 1)
			{
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}
			else
			{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			// Matching relies on SyDictVm.equals; if no entry equals currentValue, no row is
			// highlighted.
			if(district.equals(currentValue))
			{
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				Drawable right = getResources().getDrawable(R.mipmap.tick);
				tv.setCompoundDrawablesWithIntrinsicBounds(null,null,right,null);
			}
			else
			{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_dialog_body_holder.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// The keyboard is hidden first so the full-screen popup is shown without it.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable is set, which older PopupWindow versions need before outside
		// touches dismiss the popup.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
		mPopupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	private void dismissDialog()
	{
		// Safe to call when nothing is showing; the field is cleared so the next showDialog builds
		// a fresh popup.
		if(mPopupWindow != null && mPopupWindow.isShowing())
		{
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	private void hideSoftInputWindow()
	{
		// With no focused view there is no window token to pass, so nothing is hidden.
		if(getCurrentFocus() != null)
			((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void registBroadcast()
    {
        mReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                // Only the section data action is handled. The department is stored for SaveDate
                // and shown in tvSection for code 14 or in tvCycle for code 11.
                if(BrokerBroadcast.ACTION_SQ_SECTION_DATA.equals(action))
                {
                    syDepartmentJsonVm = (SyDepartmentJsonVm) intent.getSerializableExtra(BrokerBroadcast.ACTION_SQ_SECTION);
                    if(typeId.getSubCode()==14){
                        tvSection.setText(syDepartmentJsonVm.getName());
                    }else if(typeId.getSubCode()==11){
                        tvCycle.setText(syDepartmentJsonVm.getName());
                    }
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SQ_SECTION_DATA}, mReceiver);
    }
    
    private void unregistBroadcast()
    {
        // The null check covers an activity destroyed before registBroadcast ran.
        if(mReceiver != null)
        {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}

package com.peltarel.xfbroker.gongban.activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyDemandPhotoRelatedList;
import com.peltarel.api.bean.SyDemandPhotoRelatedVm;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.api.bean.SyServiceCustomerList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;
import java.util.ArrayList;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener
{
	private SaleRentCommitTask commitTask;
	private static int ACTION_NEW = 0;
	private static int ACTION_MODIFY = 1;
	private static int ACTION_DRAFT = 2;
	private int mAction;
	private String mDemandId;
	private boolean mUpdatePic;
	private String Customer_flag;
	private String Customer_id;

	private LinearLayout ll_content_show;
	private LinearLayout ll_daohang;
	private LinearLayout ll_gb_content;
	private LinearLayout ll_kh;
	private Button mBtnCheck;
	private LinearLayout mLlContent;
	private LinearLayout mLlNotRegistCustomerHolder;

	private List<String> defDongList;
	private ArrayAdapter<String> dongAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The adapter and the intent fields are set before super.onCreate so that anything it runs
		// already finds them filled in.
		initDongList();
		dongAdapter = new ArrayAdapter<>(this, R.layout.sinnper_list_item, defDongList);
		
		Intent intent = getIntent();
		mAction = intent.getIntExtra("Action", ACTION_NEW);
		Customer_flag = intent.getStringExtra("Customer_flag");
		Customer_id = intent.getStringExtra("Customer_id");
		super.onCreate(savedInstanceState);
		if(mAction == ACTION_NEW){
			setGBAddView();
			mTvTitle.setText(R.string.regist_fangyuan);
			
			commitTask = new SaleRentCommitTask();
			commitTask.setRegist(true);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
			commitTask.setDemandData(SyForSaleRentDemandData.getDefault());
			
			updateContent();
		}else if(mAction == ACTION_MODIFY){
			setGBEditView();
			mTvTitle.setText(R.string.modify_fangyuan);
			
			mDemandId = intent.getStringExtra("DemandId");
			mUpdatePic = intent.getBooleanExtra("UpdatePic", false);
			
			commitTask = new SaleRentCommitTask();
			commitTask.setRegist(false);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
			
			// Edits load in a chain: demand info, then the customer list, then photos, and only
			// then updateContent. A failure at any step shows the error dialog, which closes the
			// screen.
			getRemoteDemandInfo();
		}else if(mAction == ACTION_DRAFT){
			// Drafts need a serialized SaleRentCommitTask under "Task". Whether it was a new entry
			// or an edit comes from the task's isRegist flag, not from the intent.
			commitTask = (SaleRentCommitTask) intent.getSerializableExtra("Task");
			
			mTvTitle.setText(commitTask.isRegist() ? R.string.regist_fangyuan : R.string.modify_fangyuan);
			if(commitTask.isRegist()){
				setGBAddView();
			}else{
				setGBEditView();
			}
			
			updateContent();
		}
	}
	
	private void setGBEditView() {
		ll_daohang.setVisibility(View.GONE);//首部
		mLlNotRegistCustomerHolder.setVisibility(View.GONE);//成交记录跟进、审核记录、跟进记录
		mBtnCheck.setVisibility(View.GONE);//检查框
		ll_gb_content.setVisibility(View.VISIBLE);//公辩房源
		ll_kh.setVisibility(View.GONE);//客户信息
		mLlContent.setVisibility(View.GONE);//房源信息
	}
	
	private void setGBAddView() {
		mBtnCheck.setVisibility(View.VISIBLE);
		ll_gb_content.setVisibility(View.GONE);
		ll_content_show.setVisibility(View.GONE);
		ll_kh.setVisibility(View.GONE);
		mLlContent.setVisibility(View.GONE);
		
	}

	// Default building numbers: 001-300, A-Z, A01-Z99, A001-Z200
	private void initDongList(){
		defDongList = new ArrayList<>();
		
		for(int i = 1;i <= 300;i ++){
			defDongList.add(String.format("%03d", i));
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			defDongList.add(String.valueOf(c));
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			for(int i = 1;i < 100;i ++){
				defDongList.add(String.valueOf(c) + String.format("%02d", i));
			}
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			for(int i = 1;i <= 200;i ++){
				defDongList.add(String.valueOf(c) + String.format("%03d", i));
			}
		}
	}
	
	/**
	 * Builds the building list: "/" first, then the given entries in their order, then every
	 * default not already listed. contains is a linear scan, so each call walks the list for each
	 * of the roughly 8100 defaults.
	 */
	private void setDongList(List<String> cmList) {
		List<String> dongList = new ArrayList<String>();
		
		if(cmList != null && cmList.size() > 0){
			dongList.addAll(cmList);
		}
		
		// Added only if the given list lacks it, so "/" never appears twice. If the given list has
		// it, it keeps its place there.
		if(!dongList.contains("/")){
			dongList.add(0, "/");
		}
		
		for(String dong : defDongList)
		{
			if(!dongList.contains(dong)){
				dongList.add(dong);
			}
		}
		
		dongAdapter.clear();
		dongAdapter.addAll(dongList);
	}
	
	private void getRemoteDemandInfo(){
		ApiInputParams params = new ApiInputParams();
		
		if(!StringUtils.isEmpty(mDemandId)){
			params.put("Id", mDemandId);
		}
		
		ApiResponseBase callback = new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				// The success flag is ignored. Only a non-null model with usable extended data
				// counts as success.
				if(model != null)
				{
					SyForSaleRentDemandData demandData = model.fromExtend(SyForSaleRentDemandData.class);
					if(demandData != null){
						commitTask.setDemandData(demandData);						
						// In the shown code this request is only made for edits, so the customer
						// list is fetched next.
						if(mAction == ACTION_NEW){
							updateContent();	
						}else{
							getRemoteCustomerList();
						}
						return;
					}
				}
				getRemoteDemandFail();
			}
			
		};
		
		// Categories other than 0 (sale) and 1 (rent) send no request, and the screen stays
		// without data.
		int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		if(category == 0)
		{
			OpenApi.getSaleDemandInfo(params, callback);
		}else if(category == 1)
		{
			OpenApi.getRentDemandInfo(params, callback);
		}
	}
	
	private void getRemoteCustomerList(){
		ApiInputParams params = new ApiInputParams();
		
		params.put("Did", mDemandId);
		
		OpenApi.getCustomerInfo(params, new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				// Here, unlike the demand request, status code 1 is also required.
				if(model != null && model.getStatusCode() == 1){
					SyServiceCustomerList dataList = model.fromExtend(SyServiceCustomerList.class);
					// The customer list is stored as parsed, even if the extended data came back
					// empty.
					commitTask.setCustomerList(dataList);
					
					getRemoteDemandPhotoList();
				}else{
					getRemoteDemandFail();
				}
			}
			
		});
	}
	
	private void getRemoteDemandFail(){
		// Activity.isDestroyed exists only from API 17. Older versions use the base class's own
		// isDestroy check.
		if(SystemUtils.getAndroidSDKVersion() >= 17)
		{
			// Showing a dialog on a destroyed activity would fail, so late responses are dropped.
			if(isDestroyed()){
				return;
			}
		}else{
			if(isDestroy()){
				return;
			}
		}
		
		new SyMessageDialog(this, 4)
		.setTitleText("从服务获取最新需求信息失败，请稍后重试!")
		.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				finish();
			}
		}).show();
	}
	
	private void getRemoteDemandPhotoList(){
		ApiInputParams params = new ApiInputParams();
		
		params.put("Id", mDemandId);
		
		OpenApi.getDemandImages(params, new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				if(model != null && model.getStatusCode() == 1){
					
					SyDemandPhotoRelatedList photos = model.fromExtend(SyDemandPhotoRelatedList.class);
					// An empty list is still stored when there are no photos, so the task never
					// keeps a stale photo list.
					List<PhotoOperation> poList = new ArrayList<PhotoOperation>();
					
					if(photos != null && photos.size() > 0)
					{
						for(SyDemandPhotoRelatedVm photo : photos)
						{
							PhotoOperation operation = new PhotoOperation();
							operation.setId(photo.getId());
							operation.setPhoto(photo.getPic());
							operation.setType(photo.getTy());
							
							poList.add(operation);
						}
					}
					commitTask.setPhotoOperationList(poList);
					
					updateContent();
				}else{
					getRemoteDemandFail();
				}
			}
			
		});
	}

}

/*
 * Displays one approval form as a scrollable column of rows plus a photo strip, fetched using the
 * Id held in XbShenPiDetailsActivity.Id. getContentView puts a padded LinearLayout inside a
 * PtrScrollContent, and each page request from it goes to getData. onStart and the broadcast
 * receiver both start a first-page load. getData cancels the pending handler, asks
 * OpenApi.getSyViewApplyInfo for the form, and on a success status stores the parsed
 * SyViewApplyInfo and calls updateBasis, which rebuilds every row. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyFormView;
import com.peltarel.api.bean.SyViewApplyInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbShenPiDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.PhotoSelectorView1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbShenPiBiaoDanFragment extends BaseTitlebarFragment implements
		PhotoSelectorView1.OnSelectedPhotoChangeListener, UiHelper.TakePhotoListener {
	/**
	 * Rebuilt on every updateBasis call; this fragment listens to its photo changes and photo
	 * captures.
	 */
	public PhotoSelectorView1 RcPsView;
	private LinearLayout content;
	private SyViewApplyInfo mNewHouseDemand;
	private View view;
	private String Type="";
	private BroadcastReceiver mReceiver;
	private ApiResponseBase mApiResponseBase;
	private PtrScrollContent mPtrScroll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// mPtrScroll is created in getContentView, so the content view must exist before onStart
		// runs. The first argument comes from the login and network check.
		mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	protected void initView() {

	}
	@Override
	protected boolean isTitlebarShow() {
		return false;
	}

	/**
	 * Recorded by onBeforeTakePhoto just before a capture starts.
	 */
	private boolean isThumb;
	private File hdFile;
	

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@Override
	public void onSelectedPhotoChange() {

	}

	@Override
	protected View getContentView() {
		content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.xb_linearlayout_moban, null);
		content.setPadding(LocalDisplay.dp2px(23), LocalDisplay.dp2px(12), LocalDisplay.dp2px(22), LocalDisplay.dp2px(14));
		// getPage is the hook PtrScrollContent calls to load data; it forwards the page number and
		// network flag to getData.
		mPtrScroll=new PtrScrollContent(getActivity(), content) {

			@Override
			protected void getPage(int page, boolean checkNetWork) {
				getData(page, checkNetWork);
			}
		};
		mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
		mPtrScroll.setHint("抱歉，没有找到相关的表单信息！");
		view =mPtrScroll.getView();
		return view;
	}
	protected void getData(int page, boolean checkNetWork) {
		  ApiInputParams inputParams = new ApiInputParams();
		  inputParams.put("Id", XbShenPiDetailsActivity.Id);
		// Any earlier handler is cancelled before a new one replaces it, so only the latest
		// handler is held.
		if (mApiResponseBase != null)
			mApiResponseBase.cancel();

		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean ok, ApiBaseReturn error) {
				// A failed call returns without loadComplete. A reply whose status is not
				// SC_SUCCESS still reaches the else branch, because ok is true there, and ends the
				// loading state while leaving mNewHouseDemand and the rows unchanged.
				if (!ok)
					return;
				if (error != null && error.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {// 正确返回
					mNewHouseDemand = error.fromExtend(SyViewApplyInfo. class);
					mPtrScroll.loadComplete();
					updateBasis();
				}else if (ok) {
					mPtrScroll.loadComplete();
				}
			}
		};
		OpenApi.getSyViewApplyInfo(inputParams, checkNetWork, mApiResponseBase);

	}

	private void updateBasis() {
		// Needs both parsed data and an attached activity; otherwise the hint set in
		// getContentView is shown.
		if(mNewHouseDemand!=null&&getActivity()!=null){
			// Clearing first makes each reload replace the old rows rather than add to them.
			content.removeAllViews();
			RcPsView = new PhotoSelectorView1(getActivity(), 9);
			LinearLayout.LayoutParams camera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			RcPsView.setOnSelectedPhotoChangeListener(this);
			RcPsView.setTakePhotoListener(this);
			for (final SyFormView syFormView : mNewHouseDemand.getList()) {
				// An entry keyed "FILES_KEY" becomes the photo view; every other entry becomes a
				// text row.
				if(syFormView.getKey().equals("FILES_KEY")){
					// The posted runnable runs later on the UI thread, after this loop has added
					// RcPsView to content. It then fills the view with one File per URL in the
					// entry's files. An empty files array leaves the view unchanged.
					content.post(new Runnable() {
					@Override
					public void run() {
								if(syFormView.getFiles().length>0){
									List<File> pathlist=new ArrayList<File>();
									if(pathlist.size()>0){
										pathlist.clear();
									}
									for(int i=0;syFormView.getFiles().length>i;i++){//放图片UI里
										pathlist.add(new File(syFormView.getFiles()[i].getUrl()));
									}
									RcPsView.setSelectedPhotoList(pathlist,1,false);
								}
								
							}
						});
					
					content.addView(RcPsView.getView(),camera);
				}else{
					// Title entries use XbLineModelView1 mode 2 with the key alone; other entries
					// use mode 1 with key and value.
					if (syFormView.isTit()) {
						XbLineModelView1 mXbLineModelView = new XbLineModelView1(
								getActivity(), 2);
						mXbLineModelView.bindContent(syFormView.getKey());
						content.addView(mXbLineModelView.getView());
					} else {
						XbLineModelView1 mXbLineModelView = new XbLineModelView1(
								getActivity(), 1);
						mXbLineModelView.bindContent(syFormView.getKey(),syFormView.getVal());
						content.addView(mXbLineModelView.getView());
					}
				}
				
			}
			// A 1dp grey line ends the form after its last row.
			View vv=new View(getActivity());
			vv.setBackgroundColor(Color.parseColor("#999999"));
			content.addView(vv,LinearLayout.LayoutParams.MATCH_PARENT,LocalDisplay.dp2px(1));
			
		}else{
			mPtrScroll.showHint();
		}
		
	}

	private void registBroadcast() {
		// Both actions reload the first page, which fetches the form again and rebuilds the rows.
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action))
				{
					mPtrScroll.loadInitialPage(true);
				}else if(BrokerBroadcast.ACTION_LOGIN.equals(action)){
					mPtrScroll.loadInitialPage(true);
				}

			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_RELATEDME_REMIND,BrokerBroadcast.ACTION_LOGIN}, mReceiver);
	}

	private void unregistBroadcast() {
		// 广播
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	

}

/*
 * Shows a department statistics screen that hosts GB_TongjiFragment and resolves one department
 * entry into the static Vm. In onCreate, if BrokerConfig holds no cached department list, the list
 * is requested from the server. The callback wraps the returned array, keeps the previously cached
 * ZbList, saves the result and then calls GetPDepartmentList. With a cached list,
 * GetPDepartmentList runs at once from the cache. setView is called after the request is issued,
 * and onDestroy clears the statics Vm and ProjectId.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.GetPermissionDepartmentList;
import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.fragment.GB_TongjiFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GB_TongJiActivity extends FragmentActivity implements View.OnClickListener {
	private BroadcastReceiver mReceiver;// 广播接收者
 
	private PtrlListContent mPtrlContent;
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private ApiResponseBase mLastCb = null;
	private TextView btnRight;
	public static  TextView tvTilt;
	public static int Uid=1;
	public static int XiaShu;
	public static String ProjectId;//项目id
	
	
	/**
	 * Holds the first cached department entry whose P is non-empty. It is filled by
	 * GetPDepartmentList and cleared in onDestroy.
	 */
	public static GetPermissionDepartmentListVm Vm;
	public static void show(Context context) {
		context.startActivity(new Intent(context, GB_TongJiActivity.class));
	}

	/**
	 * Uid gets the type, but XiaShu is set to 1 whatever the type is.
	 */
	public static void show(Context context,int type) {
		Uid=type;
		XiaShu=1;
		Intent intent=new Intent(context, GB_TongJiActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_dingdan_titlebar);
		// A cached list skips the network call, so the department list is only fetched when
		// BrokerConfig has none.
		if(BrokerConfig.getInstance().getBmTjList()==null){
			GetPermissionDepartmentList();
		}else{
			GetPDepartmentList();
		}
		setView();
	}

	
	private void setView() {
		tvTilt = (TextView) findViewById(R.id.tvTitle);
		tvTilt.setText("部门统计");
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
		btnRight.setVisibility(View.GONE);
		btnRight.setText("筛选");
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
			
		Fragment firstFragment=new GB_TongjiFragment();
		FragmentManager fragmentmanager = getSupportFragmentManager();
		FragmentTransaction fragmenttransaction = fragmentmanager
				.beginTransaction();
		if (fragmentmanager.findFragmentById(R.id.fragment_container) == null)
			fragmenttransaction.add(R.id.fragment_container, firstFragment);
		fragmenttransaction.commit();

	}
	
	@Override
	protected void onDestroy() {
		ProjectId=null;
		Vm=null;
		super.onDestroy();
	}

	

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight) {
			XbJiaoYiSearchActivity.show(this);
		}
	}
	
	/**
	 * 获取部门统计按钮列表
	 */
	private void GetPermissionDepartmentList() {
		ApiInputParams params = new ApiInputParams();
		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null) {// 服务器响应成功
					if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						// The extend payload is parsed as an array of department entries.
						GetPermissionDepartmentListVm[] vms = abr
								.fromExtend(GetPermissionDepartmentListVm[].class);
						// An empty or missing array skips the cache update and GetPDepartmentList.
						if (vms != null && vms.length > 0) {
							List<GetPermissionDepartmentListVm> list = new ArrayList<GetPermissionDepartmentListVm>();
							for (int i = 0; i < vms.length; i++) {
								list.add(vms[i]);
							}
							GetPermissionDepartmentList vm=new GetPermissionDepartmentList();
							vm.setBmTjList(list);
							// The old ZbList is carried over only when a cached object exists and
							// its ZbList is non-empty. Otherwise the new object keeps whatever
							// ZbList it starts with.
							if(BrokerConfig.getInstance().getBmTjList()!=null){
								if(BrokerConfig.getInstance().getBmTjList().getZbList()!=null){
									if(BrokerConfig.getInstance().getBmTjList().getZbList().size()>0){
										vm.setZbList(BrokerConfig.getInstance().getBmTjList().getZbList());
									}
								}
							}
							// The cache is replaced and persisted before GetPDepartmentList runs,
							// so the scan reads the freshly fetched list.
							BrokerConfig.getInstance().setBmTjList(vm);
							BrokerConfig.getInstance().BmTjsave();
							GetPDepartmentList();
						}
					}
				}
			}
		}).setToast(false);
		// The callback is kept in mLastCb, and toasts are turned off on it before the request is
		// sent.
		OpenApi.GetPermissionDepartmentList(params, true, mLastCb);
	}
	
	private void GetPDepartmentList(){
		// Both callers reach this only when BrokerConfig holds a list. The scan stops at the first
		// entry with a non-empty P: for P values "", null and "a", Vm becomes the third entry. If
		// none qualifies, Vm keeps its previous value.
		for(int i=0;i<BrokerConfig.getInstance().getBmTjList().getBmTjList().size();i++){
			if(!StringUtils.isEmpty(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getP())){
				Vm=BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i);
				break;
			}
		};
	}
	private void setTJZB(){
		// Fills the shared indicator list with the defaults only when it is null or empty. The
		// third constructor argument is true for keys 0, 1, 2 and 22. The same defaults are
		// rebuilt by the reset button of GB_TongJi_TypeListActivity.
		if(SyConstDict.BuMenTongJi_TypeList!=null&&SyConstDict.BuMenTongJi_TypeList.size()>0){
			
		}else{
			SyConstDict.BuMenTongJi_TypeList=new ArrayList<SyDictVm>();
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(0,"界定中",true));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(1,"有效推荐",true));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(2,"无效推荐",true));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(8,"申请带看",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(9,"带看",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(10,"申请认筹",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(11,"认筹",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(12,"申请认购",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(13,"认购",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(14,"申请成交",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(15,"成交",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(16,"申请结佣",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(17,"结佣",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(19,"无效带看",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(20,"无效认筹",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(21,"无效认购",false));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(22,"无效成交",true));
			SyConstDict.BuMenTongJi_TypeList.add(new SyDictVm(23,"无效结佣",false));
		}
		
	}
	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		// The receiver is created only once. Its onReceive reads the action and does nothing with
		// it.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
				}
			};
		}
	}

	/**
	 * 取消广播注册
	 */
	private void unregistBroadcast() {
		// Unregistering happens only for an existing receiver. Nulling it afterwards lets
		// registBroadcast create a new one.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	

	@Override
	public void onBackPressed() {
			finish();
	}
	
	
}

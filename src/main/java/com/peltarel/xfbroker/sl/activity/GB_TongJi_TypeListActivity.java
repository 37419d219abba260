/*
 * Lets the user choose which statistics indicators to show, from a grid of toggles. The launching
 * code passes a ConstDictListVm as the serializable extra "Vm". initView copies its list into
 * YWList and feeds it to the adapter. A tap flips the selection of the entry with the same key.
 * Confirming needs at least one selected entry, replaces the shared
 * SyConstDict.BuMenTongJi_TypeList, broadcasts the first entry, saves the list to
 * SharedPreferences and closes. Reset restores the default indicators and saves them without
 * closing.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.ConstDictListVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.GB_TongJiBtn_ListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class GB_TongJi_TypeListActivity extends BaseBackActivity implements View.OnClickListener {

	private TextView tv_chongzhi,tv_ok;
	private GridView YWGridView;
	private GB_TongJiBtn_ListAdapter YWAdapter;
	/**
	 * This is the working list. The adapter is cleared and refilled from it after every change.
	 */
	private List<SyDictVm> YWList = new ArrayList<SyDictVm>();
	private long exitTime = 0;
	private ListView typeLV;
	private ConstDictListVm TJVm;

	public static void show(Context ctx,ConstDictListVm Vm) {
		Intent intent = new Intent(ctx, GB_TongJi_TypeListActivity.class);
		intent.putExtra("Vm", Vm);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitlebarResId() {
		return super.getTitlebarResId();
	}

	@Override
	protected int getContentResId() {
		return R.layout.gb_tongji_moban;
	}

	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
	}

	@Override
	protected void initView() {
		setTitle("统计指标");
		// getYWData needs this extra to be present, since it reads its list without a check.
		TJVm = (ConstDictListVm) getIntent().getSerializableExtra("Vm");
		tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
		tv_chongzhi.setOnClickListener(this);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);
		YWAdapter = new GB_TongJiBtn_ListAdapter(this);
		YWGridView = (GridView) findViewById(R.id.gv_btn);
		YWGridView.setAdapter(YWAdapter);
		YWGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = YWGridView.getItemAtPosition(position);
				if (obj != null && obj instanceof SyDictVm) {
					SyDictVm Mvm = (SyDictVm) obj;
					for (int i = 0; i < YWList.size(); i++) {
						// Every entry with the tapped key is flipped, so entries that share a key
						// change together.
						if (Mvm.getKey() == YWList.get(i).getKey()) {
								YWList.get(i).setXuanZhong(!YWList.get(i).isXuanZhong());
						}
					}
					// The adapter is rebuilt from YWList rather than only notified, because its
					// own list is separate from YWList.
					YWAdapter.clearList();
					YWAdapter.addXiKeList(YWList);
					YWAdapter.notifyDataSetChanged();
				}
			}
		});
		getYWData();
	}

	private void getYWData() {
		YWList.clear();
		// addAll copies references, so toggling also changes the SyDictVm objects in TJVm's list.
		YWList.addAll(TJVm.getList());
		YWAdapter.clearList();
		YWAdapter.addXiKeList(YWList);
		YWAdapter.notifyDataSetChanged();
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == tv_ok) {
			int i = 0;
			// Counts the selected entries. For example, with only key 22 selected the count is 1
			// and confirmation goes ahead.
			for (int j = 0; j < YWList.size(); j++) {
				if (YWList.get(j).isXuanZhong()) {
					i++;
				}
			}
			if (i == 0) {
				UiHelper.showToast(GB_TongJi_TypeListActivity.this, "至少选中一个统计指标");
			}else{
				// The shared static list is cleared and refilled in place, so any holder of that
				// list object sees the new contents, including unselected entries with their
				// flags.
				SyConstDict.BuMenTongJi_TypeList.clear();
				SyConstDict.BuMenTongJi_TypeList.addAll(YWList);
				// The broadcast always carries the first entry of YWList, whether it is selected
				// or not.
				BrokerBroadcast.broadcastModSelectVm(2, YWList.get(0));
				setTJDate();
				finish();
			}
		}else if(v==tv_chongzhi){
			// Reset builds new objects with the same defaults as GB_TongJiActivity.setTJZB. It
			// saves them to preferences but leaves the shared SyConstDict list unchanged until OK
			// is pressed.
			YWList.clear();
			YWList.add(new SyDictVm(0,"界定中",true));
			YWList.add(new SyDictVm(1,"有效推荐",true));
			YWList.add(new SyDictVm(2,"无效推荐",true));
			YWList.add(new SyDictVm(8,"申请带看",false));
			YWList.add(new SyDictVm(9,"带看",false));
			YWList.add(new SyDictVm(10,"申请认筹",false));
			YWList.add(new SyDictVm(11,"认筹",false));
			YWList.add(new SyDictVm(12,"申请认购",false));
			YWList.add(new SyDictVm(13,"认购",false));
			YWList.add(new SyDictVm(14,"申请成交",false));
			YWList.add(new SyDictVm(15,"成交",false));
			YWList.add(new SyDictVm(16,"申请结佣",false));
			YWList.add(new SyDictVm(17,"结佣",false));
			YWList.add(new SyDictVm(19,"无效带看",false));
			YWList.add(new SyDictVm(20,"无效认筹",false));
			YWList.add(new SyDictVm(21,"无效认购",false));
			YWList.add(new SyDictVm(22,"无效成交",true));
			YWList.add(new SyDictVm(23,"无效结佣",false));
			YWAdapter.clearList();
			YWAdapter.addXiKeList(YWList);
			YWAdapter.notifyDataSetChanged();
			setTJDate();
		}
	}
	private void setTJDate(){
		// Wraps YWList and writes it as pretty-printed Gson JSON under "TJZhiBiaoVm" in the
		// private "TongJiZhiBiao" preferences. commit writes synchronously, and its result is not
		// checked.
		ConstDictListVm vm=new ConstDictListVm();
		vm.setList(YWList);
		SharedPreferences mSp = getSharedPreferences("TongJiZhiBiao",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor etor = mSp.edit();
		etor.putString("TJZhiBiaoVm", new GsonBuilder()
		.setDateFormat("yyyy-MM-dd HH:mm:ss")
		.setPrettyPrinting().create().toJson(vm));
		etor.commit();
	}

	private void getCId() {
		ApiInputParams params = new ApiInputParams();

		// On success with an app-info body, this stores the id and name in "FLBId" preferences,
		// updates ApiUrl, saves the company in BrokerConfig and sets the server URLs. It then
		// opens SplashActivity and finishes. Any other result shows the response content as a
		// toast.
		OpenApi.getAppInfo(params, true, new ApiResponseBase(false) {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					AppInfoVm Vm = abr.fromExtend(AppInfoVm.class);
					if (Vm != null) {
						SharedPreferences mSp = getSharedPreferences(
								"FLBId", Context.MODE_PRIVATE);
						SharedPreferences.Editor etor = mSp.edit();
						etor.putString("id", Vm.getId());
						etor.putString("name", Vm.getName());
						etor.commit();
						ApiUrl.setFLBName(Vm.getName());
						ApiUrl.setCId(Vm.getId());
						BrokerConfig.getInstance().setLastCompany(Vm);
						BrokerConfig.getInstance().save();
						OpenApi.setServerUrl(Vm.getAppCommonUrl(),
								Vm.getAppUrl(),
								Vm.getDownloadUrl(),
								Vm.getUploadUrl());
						SplashActivity.show(GB_TongJi_TypeListActivity.this);
						finish();

					} else {
						UiHelper.showToast(GB_TongJi_TypeListActivity.this,
								abr.getContent());
					}
				} else {
					UiHelper.showToast(GB_TongJi_TypeListActivity.this,
							abr.getContent());
				}

			}
		});
	}
}

/*
 * Shows the details of one recommendation as label and value rows inside a pull-to-refresh scroll
 * container, and lets a permitted broker hand it to a salesman. Each load runs onStart or a
 * broadcast, then loadInitialPage, then getPage and getData, and the detail response is drawn by
 * updateBasis. That method also starts loadUserDetail, which ends the refresh and fills SlList
 * with the project's salesmen. The button opens a dialog listing SlList, and a tap on a row sends
 * the transfer request. The isY flag, mNewHouseDemand and SlList are shared by these callbacks.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.GB_ZQiuGou_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.sl.view.LineModelView;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.List;

public class TuiJianXinXiDetailsFragment extends BaseTitlebarFragment {
	private LinearLayout content;
	private View basis, more;
	private PtrScrollContent mPtrScroll;
	private View view;
	private LinearLayout llMore;
	private TextView tvMore, tvMore1;
	private BroadcastReceiver mReceiver;
	/**
	 * Holds the handler of the latest detail request, so the next getData can cancel it before it
	 * is replaced.
	 */
	private ApiResponseBase mApiResponseBase;
	/**
	 * The latest parsed detail. updateBasis and the button read it, loadUserDetail takes its Hid
	 * from it, and the transfer takes its Id from it.
	 */
	private SyViewNewHouseDemandInfo mNewHouseDemand;
	/**
	 * Set to true on every request and cleared after the render, so the rows are built once per
	 * request even if more responses arrive.
	 */
	private boolean isY = true;
	private SyMessageDialog dlg;
	private GB_ZQiuGou_ListAdapter adapter;
	private ListView listView;
	/**
	 * The salesmen of the project, replaced by each loadUserDetail response. A row tapped in the
	 * dialog is looked up here by its position.
	 */
	private List<SyUserInfo> SlList = new ArrayList<SyUserInfo>();
	SyServiceCustomerVm syServiceCustomerVm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so the receiver stays live for the
		// whole life of the fragment object.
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
		// Resets isY so the coming response is drawn, then asks the container for its first page,
		// passing the result of BrokerApplication.checkLoginAndNetwork(false).
		isY = true;
		mPtrScroll.loadInitialPage(
				BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	protected View getContentView() {
		content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.xb_linearlayout_moban, null);
		basis = LayoutInflater.from(getActivity()).inflate(
				R.layout.xb_tuijian_details_item, null);
		// Every page load of the container goes to getData; the request carries only the Id, so
		// the page number does not change what is fetched.
		mPtrScroll = new PtrScrollContent(getActivity(), content) {
			
			@Override
			protected void getPage(int page, boolean showProgressDialog) {
				getData(page, showProgressDialog);
			}
		};
		view = mPtrScroll.getView();

		return view;
	}

	protected void getData(int page, boolean showProgressDialog) {

		ApiInputParams input = new ApiInputParams();
		// The Id comes from a static field of XbTuiJianDetailsActivity, so it must be set before
		// this fragment loads.
		input.put("Id", XbTuiJianDetailsActivity.Id);
		isY = true;
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}

		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {

				if (!success) {
					return;
				}

				// A cached first delivery returns above; the network result that follows, a failed
				// one too, ends the refresh here or in loadUserDetail.
				if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					if (success) {
						mPtrScroll.loadComplete();
					}
					return;
				}

				mNewHouseDemand = abr
						.fromExtend(SyViewNewHouseDemandInfo.class);
				if (isY) {
					updateBasis(mNewHouseDemand);
				}

			}
		};

		OpenApi.getNewHouseDemandInfo(input, showProgressDialog,
				mApiResponseBase);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected boolean isTitlebarShow() {
		return false;
	}

	/** 基本信息 */
	private void updateBasis(SyViewNewHouseDemandInfo mNewHouseDemand) {
		// Old rows are removed first, so a refresh does not add a second copy of them; a null
		// detail leaves the content empty.
		content.removeAllViews();
		if (mNewHouseDemand != null) {
			LineModelView view;
			// The salesman lookup starts before the rows are built, and it is its callback that
			// calls loadComplete when the detail request succeeds.
			loadUserDetail(true);
			if (mNewHouseDemand.getIId() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("编号", mNewHouseDemand.getIId());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getDt() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("推荐日期", mNewHouseDemand.getDt());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getUT() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("更新日期", mNewHouseDemand.getUT());
				content.addView(view.getView());
			}
			// This row appears only when getDd is non-null, but its text is getNRS mapped through
			// getStatusText.
			if (mNewHouseDemand.getDd() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("当前状态",
						getStatusText(mNewHouseDemand.getNRS()));
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getPn() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("所属楼盘", mNewHouseDemand.getPn());
				content.addView(view.getView());
			}

			if (mNewHouseDemand.getName() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("客户姓名", mNewHouseDemand.getName());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getTel() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("客户电话", mNewHouseDemand.getTel());
				content.addView(view.getView());
			}

			// For example, Pc 1 gives the first label plus the three rows below; any other value,
			// 0 included, gives the second label and no extra rows.
			int num = mNewHouseDemand.getPc();
			view = new LineModelView(getActivity());
			view.bindContent("到访方式", num == 1 ? "派车" : "不派车");
			content.addView(view.getView());

			// These three rows are shown only when a car is dispatched.
			if (num == 1) {
				view = new LineModelView(getActivity());
				view.bindContent("客人数", mNewHouseDemand.getCc() + "");
				content.addView(view.getView());
				view = new LineModelView(getActivity());
				view.bindContent("业务员人数", mNewHouseDemand.getSc() + "");
				content.addView(view.getView());
				view = new LineModelView(getActivity());
				view.bindContent("接客时间", mNewHouseDemand.getSt());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getZb() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("驻场经纪人", mNewHouseDemand.getZb());
				content.addView(view.getView());
			}
			// This row and the two referrer rows are checked with StringUtils.isEmpty, where the
			// other optional rows use only a null check.
			if (!StringUtils.isEmpty(mNewHouseDemand.getZp())) {
				view = new LineModelView(getActivity());
				view.bindContent("驻场电话", mNewHouseDemand.getZp());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getSb() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("售楼员", mNewHouseDemand.getSb());
				content.addView(view.getView());
			}
			if (mNewHouseDemand.getSp() != null) {
				view = new LineModelView(getActivity());
				view.bindContent("售楼员电话", mNewHouseDemand.getSp());
				content.addView(view.getView());
			}
			if (!StringUtils.isEmpty(mNewHouseDemand.getDb())) {
				view = new LineModelView(getActivity());
				view.bindContent("推荐人", mNewHouseDemand.getDb());
				content.addView(view.getView());
			}
			if (!StringUtils.isEmpty(mNewHouseDemand.getDp())) {
				view = new LineModelView(getActivity());
				view.bindContent("推荐人电话", mNewHouseDemand.getDp());
				content.addView(view.getView());
			}

			// Cleared after the rows are built, so later responses to the same request do not
			// rebuild them.
			isY = false;
			
			View view5 = LayoutInflater.from(getActivity()).inflate(
					R.layout.gb_tuijian_zhuanqiugou, null);
			final Button btn_Ok = (Button) view5.findViewById(R.id.btn_Ok);
			// 判断是否能使用 转求购功能
			SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
			// 如果当前登录经纪人不是录入人 否者 维护人
			if ((mNewHouseDemand == null || !lastBroker.getBrokerId().equals(
					mNewHouseDemand.getCuId()))
					&& (mNewHouseDemand == null || !lastBroker.getBrokerId()
							.equals(mNewHouseDemand.getZcId()))) {
				// 按钮设置成灰色
				btn_Ok.setBackgroundColor(btn_Ok.getResources().getColor(
						R.color.gray999999));
			}
			// The click reads the field and the current broker again, so a refresh after rendering
			// is taken into account. A match on CuId or ZcId opens the salesman dialog, no broker
			// does nothing, and anyone else gets a toast.
			btn_Ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SyViewNewHouseDemandInfo demand = TuiJianXinXiDetailsFragment.this.mNewHouseDemand;
					SyBroker lastBroker = BrokerConfig.getInstance()
							.getLastBroker();
					if (lastBroker == null) {
						return;
					} else if (demand != null
							&& lastBroker.getBrokerId().equals(
									demand.getCuId())) {
						showChangePasswordDlg();
					} else if (demand != null
							&& lastBroker.getBrokerId().equals(
									demand.getZcId())) {
						showChangePasswordDlg();
					} else {
						UiHelper.showToast(getActivity(), "你没有权限进行此操作，请联系相关管理人员！");
						return;
					}
				}
			});
			// 判断显示
			if (XbTuiJianDetailsActivity.TypeNum == 3) {
				content.addView(view5);
			}

		}
	}

	/** 选择人员对话框 */
	private void showChangePasswordDlg() {
		View view3 = getLayoutInflater().inflate(R.layout.panel_xfd_tel, null);
		final float margin = 10.0f;
		// A padding of 10 dp is turned into pixels and applied to all four sides of the dialog
		// panel.
		int padding = LocalDisplay.dp2px(margin);
		view3.setPadding(padding, padding, padding, padding);
		listView = (ListView) view3.findViewById(R.id.item_tap_lv);
		adapter = new GB_ZQiuGou_ListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.getHeight();
		// Fills the list from SlList as it is at this moment; if no salesmen have arrived yet, the
		// adapter is left as it is.
		setDateView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position is used as an index into SlList, the list that setDateView handed
				// to the adapter.
				RecommendTurnSalesDemandJson(SlList.get(position).getId());
			}
		});
		// Kept in a field so that the transfer callback can dismiss it.
		dlg = new SyMessageDialog(getActivity(), 0);

		dlg.setWidthRatio(0.85f);
		dlg.setTitleText("选择人员")
				.setCustomView(view3)
				.setNegativeButton("取消", null);
		dlg.show();
	}

	/** 通过楼盘ID查询售楼员信息 */
	private void loadUserDetail(boolean showProgressDialog) {

		// Reads mNewHouseDemand without a check; its only caller is inside the non-null branch of
		// updateBasis.
		ApiInputParams input = new ApiInputParams("projectId",
				mNewHouseDemand.getHid());
		ApiResponseBase apiResponse = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {

				// Ends the refresh started by getData whenever the delivery succeeds, before the
				// status is checked.
				if (success) {
					mPtrScroll.loadComplete();
				}

				if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS)
					return;

				SyUserInfo[] _ret = abr.fromExtend(SyUserInfo[].class);
				if (_ret == null) {
					return;
				}
				// The list is replaced as a whole; an error status or a null array keeps the
				// previous salesmen.
				SlList.clear();
				for (int i = 0; i < _ret.length; i++) {
					SlList.add(_ret[i]);
				}
			}
		};
		apiResponse.setToast(false);
		OpenApi.GetProjectSalesman(input, showProgressDialog, apiResponse);
	}

	/** 转求购操作 */
	private void RecommendTurnSalesDemandJson(String usersId) {

		// Sends the detail's Id, not the IId that is shown as the number row.
		ApiInputParams input = new ApiInputParams("id", mNewHouseDemand.getId());
		input.put("userId", usersId);
		ApiResponseBase apiResponse = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {

				if (success) {
					mPtrScroll.loadComplete();
				}

				// A result with a status shows its title with an ok or error icon, and a null
				// result shows nothing.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					UiHelper.showToast(BrokerApplication.gApplication,
							abr.getTitle(), R.drawable.ok);
					
				} else if (abr != null) {
					UiHelper.showToast(BrokerApplication.gApplication,
							abr.getTitle(), R.drawable.error);
				}
				// The dialog is dismissed on every callback, whatever the outcome.
				dlg.dismiss();
			}
		};
		apiResponse.setToast(false);
		OpenApi.RecommendTurnSalesDemandJson(input, apiResponse);

	}

	private void setDateView() {
		if (SlList != null && SlList.size() > 0) {
			adapter.clearList();
			adapter.addXiKeList(SlList);
			adapter.notifyDataSetChanged();
			UtilChen.setListViewHeight(listView);
		}
	}

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();
				// A reminder broadcast or a login broadcast reloads the first page.
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
					mPtrScroll.loadInitialPage(true);
				} else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
					mPtrScroll.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_RELATEDME_REMIND,
				BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * Maps status codes 0 to 23 to labels, for example 7 to "到访"; any other code gives an empty
	 * string, so the status row shows a blank value.
	 */
	private String getStatusText(int status) {
		switch (status) {
		case 0:
			return "界定中";
		case 1:
			return "有效推荐";
		case 2:
			return "无效推荐";
		case 3:
			return "即将失效";
		case 4:
			return "推荐失效";
		case 5:
			return "流失";
		case 6:
			return "申请到访";
		case 7:
			return "到访";
		case 8:
			return "申请带看";
		case 9:
			return "带看";
		case 10:
			return "申请认筹";
		case 11:
			return "认筹";
		case 12:
			return "申请认购";
		case 13:
			return "认购";
		case 14:
			return "申请成交";
		case 15:
			return "成交";
		case 16:
			return "申请结佣";
		case 17:
			return "结佣";
		case 18:
			return "无效到访";
		case 19:
			return "无效带看";
		case 20:
			return "无效认筹";
		case 21:
			return "无效认购";
		case 22:
			return "无效成交";
		case 23:
			return "无效结佣";
		default:
			break;
		}
		return "";
	}
}

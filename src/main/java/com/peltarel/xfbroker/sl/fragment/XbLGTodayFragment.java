/*
 * Shows a paged list of shift-rotation entries filtered by project, role and day, with a header of
 * three checkboxes that act as filter buttons. The pull-to-refresh list calls getPageData for each
 * page, and the first call also fetches the managed projects once. That fetch picks the first
 * project and broadcasts the selection; if there are no projects, it shows a dialog that closes
 * the host activity. The filters live in projectId, mJue/jueseId and the date checkbox text. The
 * date picker, the role popup and the project broadcast each update them, rebroadcast the
 * selection and reload page one.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLaiDianVm;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyWorkShiftListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.sl.activity.ProjectSearchActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.XbLunGangListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbLGTodayFragment extends BaseTitlebarFragment implements OnClickListener {
	private CheckBox cheLeiXing, cheName,cheDate;
	protected SyDictVm mStatus = ConstDefine.BuXian;



	private View headerFilter;

	private PopupWindow mPopupWindow;


	private View header;
	public PtrlListContent mPtrlContent;
	private XbLunGangListAdapter mAdapter;
	private ListView mListView;

	/**
	 * Callback of the page request in flight; it is cancelled before a new request starts and set
	 * to null once a request completes.
	 */
	private ApiResponseBase mLastCb;
	private SyUserInfo Vm;

	private	SyPorcessTypeVm mSort;
	private  int jueseId;

	private BroadcastReceiver mReceiver;
	/**
	 * Selected role entry; jueseId mirrors its key and is sent as "Role".
	 */
	private 	SyDictVm mJue;
	/**
	 * Stays null until a project is known; while it is null, no "Pid" parameter is sent.
	 */
	private String projectId=null;
	private List<SyDictVm> list=new ArrayList<SyDictVm>();
	/**
	 * Makes getData run only on the first page request of this fragment instance.
	 */
	private boolean firstLoad=true; // 第一次打开页面
	/**
	 * Today's date as yyyy-MM-dd, used only as the initial date label; requests read the checkbox
	 * text instead.
	 */
	private String  mTime;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout mainView=new LinearLayout(getActivity());

		mainView.setOrientation(LinearLayout.VERTICAL);
		header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
		mainView.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Anonymous subclass that routes every page request from the list into getPageData.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean forceRefresh) {
				getPageData(pageIndex, forceRefresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关轮岗信息!");
		mPtrlContent.setHintdrawtop( R.drawable.empty_order);
		mainView.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// initView must run after mPtrlContent exists, because it takes the list view from it.
		initView();
		registBroadcast();
		return mainView;
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so page one is requested again each time the fragment returns to
		// the foreground.
		mPtrlContent.loadInitialPage(true);

	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		// 设置ListView中的数据
		mAdapter = new XbLunGangListAdapter();
		// Copies the role dictionary and selects its first entry, so MemberRoleDict must not be
		// empty or list.get(0) throws.
		list.clear();
		list.addAll(SyConstDict.MemberRoleDict);
		mJue=list.get(0);
		jueseId=mJue.getKey();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		mTime=formatter.format(curDate);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(0));
		// Acts only when the host is XbLaiDianActivity and the row is a SyLaiDianVm. canEdit needs
		// getISm() true and an empty SdId, and bbl is true exactly when SdId is non-empty; for
		// example, ISm true with SdId "7" gives canEdit false and bbl true.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if( getActivity()instanceof XbLaiDianActivity){
					Object itemAtPosition = mListView.getItemAtPosition(position);
					if(itemAtPosition!=null && itemAtPosition instanceof SyLaiDianVm){
						SyLaiDianVm Vm=   (SyLaiDianVm) itemAtPosition;

						String state = Vm.getNa();
						String  id1=Vm.getId();
						boolean canEdit =Vm.getISm()&& StringUtils.isEmpty(Vm.getSdId());
						boolean bbl = StringUtils.isEmpty(Vm.getSdId()) ? false : true;
						XbLaiDianDetailsActivity.show(getActivity(), state, id1, canEdit, bbl);
					}
				}

			}
		});
		// 头部filter
		headerFilter = header.findViewById(R.id.header_filter_keren);

		// Mapping: btn_status picks the project, btn_sort picks the role and btn_day picks the
		// date, whatever the field names suggest.
		cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
		cheName = (CheckBox) header.findViewById(R.id.btn_sort);
		cheDate =(CheckBox) header.findViewById(R.id.btn_day);
		cheLeiXing.setText("项目名称");
		cheName.setText(mJue.getValue());
		cheDate.setText(mTime);
		cheLeiXing.setOnClickListener(this);
		cheName.setOnClickListener(this);
		cheDate.setOnClickListener(this);
	}



	/**
	 * Sends the page index as "Cp" together with the current filters. On success it parses a
	 * SyWorkShiftListVm, and for page one it clears the adapter first. When complete is true it
	 * reports the server's Cp and Pc to loadComplete; after a failure it calls loadComplete() with
	 * no counts.
	 */
	protected void getPageData(final int pageIndex, boolean forceRefresh) {
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		if(firstLoad) {
			getData();
			firstLoad=false;
		}


		// Only the newest callback may touch the adapter, so any older request is cancelled here.
		if (mLastCb != null)
			mLastCb.cancel();
		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean complete, ApiBaseReturn abr) {
				syMyExamList = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// syMyExamList is cleared first, so a failed or non-1 response leaves it
					// null and no earlier result is reused.
					syMyExamList = abr.fromExtend(SyWorkShiftListVm.class);
					// The list is cleared only for page one, so later pages append to it.
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (syMyExamList != null) {
					// For later pages, rows are added only from a response with complete true; a
					// response with complete false adds nothing.
					if (pageIndex == 1 || complete) {
						if (syMyExamList != null && syMyExamList.getList() != null && syMyExamList.getList().size() > 0) {
							mAdapter.addDemandList(syMyExamList.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}

					if (complete) {
						mPtrlContent.loadComplete(syMyExamList.getCp(), syMyExamList.getPc());
						mLastCb = null;
					}
				} else {
					if (complete) {
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		}).setToast(false);
		if(projectId!=null)
		params.put("Pid", projectId);
		params.put("Role", jueseId);
		// The date comes from the checkbox label, which initView and the date picker both set in
		// yyyy-MM-dd form.
		params.put("Ntime", cheDate.getText().toString());
		OpenApi.GetWorkShiftJobShare(params, forceRefresh, mLastCb);
	}
	private SyWorkShiftListVm    syMyExamList=null;
	private ApiResponseBase mProject;
	/**
	 * Fetches the managed projects with forceRefresh true. With one or more projects, the first
	 * becomes the current project and label. With none, a dialog closes the host activity. A
	 * failed call leaves the UI unchanged.
	 */
	private void getData() {
		ApiInputParams params = new ApiInputParams();

		if (mProject != null)
			mProject.cancel();
		(mProject = new ApiResponseBase() {

			@Override
			public void onResponse(boolean cache, ApiBaseReturn abr) {
				// Reset first so a failed call leaves the field null instead of keeping an older
				// array.
				syGetProcessType=null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					 syGetProcessType=  abr.fromExtend(SyPorcessTypeVm[].class);

					if( syGetProcessType!=null&&syGetProcessType.length>0 ){
						cheLeiXing.setText(syGetProcessType[0].getPna());
						projectId=syGetProcessType[0].getPid();
						// 轮岗广播;
						BrokerBroadcast.broaLunGang(projectId, cheLeiXing.getText().toString(), cheDate.getText().toString(), mJue);
					}else{

                        final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(getActivity());
                        dialogBuilder.withTitle("温馨提示").withMessage("暂无项目，请新增项目或加入项目组，否则轮岗管理功能无法使用\n").withMessageColor("#208dff").withDialogColor("#ffffff").
                                withDuration(700).withButton2Text("确定").withButton2TextColor("#ffffff").
                                withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false).setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();

                                // Closing the host activity ends the rotation screen when the user
                                // has no project.
                                getActivity().finish();
                            }
                        }).show();

					}
				}
			}
		}).setToast(false);

		OpenApi.GetManageProjectInfo(params, true, mProject );
	}
	private SyPorcessTypeVm[]  syGetProcessType;

	@Override
	public void onClick(View v) {
		// The project button opens ProjectSearchActivity; the receiver in registBroadcast applies
		// a project that arrives with ACTION_LUNGANG_REFRESH.
		if (v == cheLeiXing) {
			ProjectSearchActivity.search1(getActivity(),3,5);

		}   else if (v == cheName) {
			// 显示排序
			showSortSelector();
		}else if (v == cheDate) {
			//时间选择器
			TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {//选中事件回调
					// Uses the same yyyy-MM-dd form as the initial label, so "Ntime" has the same
					// shape before and after a pick.
					cheDate.setText(UtilChen.getDate(date,"yyyy-MM-dd"));
					mPtrlContent.loadInitialPage(true);
					BrokerBroadcast.broaLunGang(projectId, cheLeiXing.getText().toString(), cheDate.getText().toString(), mJue);
				}
			}).setType(new boolean[]{true, true, true, false, false, false})//"年月日时分秒"的显示二字设置
					.setCancelText("取消")//取消按钮文字
					.setSubmitText("确定")//确认按钮文字
					.setContentTextSize(18)//滚轮文字大小
					.setTitleText("选择时间")//标题文字
					.build();
			pvTime.show();//弹出时间选择器
		}
	}






	/**
	 * Rebuilds a full-screen popup on each call and replaces mPopupWindow. Tapping outside an item
	 * dismisses it. Tapping a role updates mJue, jueseId and the label, then rebroadcasts and
	 * reloads page one.
	 */
	private void showSortSelector() {
		View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
		sortView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout filterHolder = (LinearLayout) sortView.findViewById(R.id.ll_filter_item_holder);
		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();

				if (tag != null&& tag instanceof SyDictVm) {
					mJue = (SyDictVm) tag;
					jueseId=mJue.getKey();

					cheName.setText(mJue.getValue());
					mPopupWindow.dismiss();
					BrokerBroadcast.broaLunGang(projectId, cheLeiXing.getText().toString(), cheDate.getText().toString(), mJue);
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm sortObj = list.get(i);
			View item = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
			LinearLayout ll_title = (LinearLayout) item.findViewById(R.id.ll_title);
			TextView text_title = (TextView) item.findViewById(R.id.text_title);
			ImageView im_title = (ImageView) item.findViewById(R.id.im_title);
			// The role object is stored as the tag, and itemClick reads it back to know which role
			// was chosen.
			text_title.setTag(sortObj);
			text_title.setOnClickListener(itemClick);
			text_title.setText(sortObj.getValue());
			text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// Compares against mJue, so the currently selected role is highlighted.
			if (sortObj.equals(mJue)) {
				text_title.setTextColor(getResources().getColor(R.color.app_zhuticolor));
				im_title.setVisibility(View.VISIBLE);
			} else {
				text_title.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			filterHolder.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Before API 24 the popup is dropped below the header. From API 24 on it is placed at the
		// header's screen y plus its height; for example, a header at y 300 that is 120 px tall
		// puts the popup top at 420.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		else {
			int[] locationss = new int[2];
			headerFilter.getLocationOnScreen(locationss);
			mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, locationss[1] + headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Unregisters any earlier receiver first so two receivers never run. On ACTION_LUNGANG_REFRESH
	 * it takes the SyUserInfo extra "LunGangVm" and uses its id as projectId and its name as the
	 * label. On ACTION_SP_REFRESH it only reloads.
	 */
	private void registBroadcast() {
		unregistBroadcast();
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.equals(action)) {
					Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
					projectId=Vm.getId();
					cheLeiXing.setText(Vm.getName());
					BrokerBroadcast.broaLunGang(projectId, cheLeiXing.getText().toString(), cheDate.getText().toString(), mJue);
					mPtrlContent.loadInitialPage(true);
				} else if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LUNGANG_REFRESH, BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
	}

	/**
	 * mReceiver is not cleared here; registBroadcast replaces it with a new receiver anyway.
	 */
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
}

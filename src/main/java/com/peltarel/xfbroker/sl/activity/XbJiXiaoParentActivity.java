/*
 * Loads an application form for the Vm passed to show, draws each field of its jxlist as a title
 * row, a read-only row, a text input, a year or month picker or a project chooser, and submits
 * what the user fills in. getContentView starts the first load through the pull-to-refresh
 * wrapper, whose getPage calls getData. A successful response is stored in syAddNewApply, and
 * updateBasis then rebuilds content along with the listData and listQuanZhong lists. Pressing
 * btn_search reads those lists back in order, checks each self score against the weight at the
 * same position, and sends the form through SaveDate. A broadcast receiver, registered in onCreate
 * and removed in onDestroy, fills in the chosen project.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddTradingApplyVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyFormView;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.view.XbBigEditsTemplateView;
import com.peltarel.xfbroker.sl.view.XbChooseTemplate1View;
import com.peltarel.xfbroker.sl.view.XbEditsTemplateView;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请
 */
public class XbJiXiaoParentActivity extends BaseBackActivity implements View.OnClickListener
{

	/**
	 * mApiResponseBase is the load callback and is cancelled before each new load; mLastCb is the
	 * submit callback.
	 */
	private ApiResponseBase mApiResponseBase, mLastCb;
	private Button btn_search;
	private LinearLayout content;
	public LinearLayout llContent;
	public View view1, mView;
	private PtrScrollContent mPtrScroll;
	/**
	 * paramsGetData carries the load request; paramsSetData is rebuilt on every submit press and
	 * filled by onClick.
	 */
	public ApiInputParams paramsGetData, paramsSetData;
	private PopupWindow mPopupWindow;

	public SyDictVm mLaiFangQuDao;
	private SySubProcessAppVm Vm;// 申请开启Vm

	public SyAddTradingApplyVm syAddNewApply;
	public int intFile = 0;
	public BroadcastReceiver mReceiver;
	private SyUserInfo info;

	/**
	 * Stays empty until the project broadcast arrives; while it is empty, NewHouseId is left out
	 * of the submit.
	 */
	private String projectId = "";
	/**
	 * These fields hold the chooser views last created for categories 10, 11 and 12, so the picker
	 * callbacks and the broadcast receiver can write into them.
	 */
	private XbChooseTemplate1View year = null, month = null, project = null;

    /**
     * Input views in form order, rebuilt by updateBasis and walked by onClick to collect values.
     */
    private List<Object> listData = new ArrayList<Object>();
    /**
     * Self scores from category-1 inputs, collected on each submit.
     */
    private List<Double> listZi = new ArrayList<Double>();
    /**
     * Values of read-only rows keyed "权重", in form order, so the n-th weight pairs with the n-th
     * self score.
     */
    private List<Double> listQuanZhong = new ArrayList<Double>();
	private List<String> listShuoMing = new ArrayList<String>();
	private List<String> listWC = new ArrayList<String>();

	/**
	 * Starts the class c chosen by the caller and passes Vm as the serializable extra "AppVm",
	 * which onCreate reads back.
	 */
	public static void show(Activity activity, Class c, SySubProcessAppVm Vm) {
		Intent intent = new Intent(activity, c);
		intent.putExtra("AppVm", Vm);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Vm is read before super.onCreate, so it is already set if the base class runs
		// getContentView or initView there; both of those use it.
		Vm = (SySubProcessAppVm) getIntent().getSerializableExtra("AppVm");
		super.onCreate(savedInstanceState);
		// Paired with unregistBroadcast in onDestroy.
		registBroadcast();
	}

	@Override
	protected void onDestroy()
	{
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView()
	{
		view1 = LayoutInflater.from(this).inflate(R.layout.xb_linearlayout_moban1, null);
		// Every page request from the wrapper, including the initial loadInitialPage(true), is
		// routed to getData.
		mPtrScroll = new PtrScrollContent(this, view1)
		{
			@Override
			protected void getPage(int pageId, boolean fromTop)
			{
				getData(pageId, fromTop);
			}
		};
		mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
		mPtrScroll.setHint("数据加载失败，请重新尝试");
		mPtrScroll.loadInitialPage(true);
		mView = mPtrScroll.getView();
		return mView;
	}

	protected void getData(int pageId, final boolean fromTop)
	{
		paramsGetData = new ApiInputParams();
		paramsGetData.put("Id", Vm.getSid());
		// Cancels any load still in flight, so a stale response cannot overwrite syAddNewApply.
		if (mApiResponseBase != null)
		{
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr)
			{
				if (!isCache)
				{
					return;
				}
				// On a null or failed response the failure hint is shown and the form is not
				// rebuilt.
				if ((abr == null) || (abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS))
				{
					mPtrScroll.showHint();
					return;
				}
				syAddNewApply = abr.fromExtend(SyAddTradingApplyVm.class);
				updateBasis();
				mPtrScroll.loadComplete();
				mPtrScroll.showContent();
			}
		};
		OpenApi.getAddNewApply(paramsGetData, fromTop, mApiResponseBase);
	}

	private void updateBasis()
	{
		// A missing or empty jxlist shows the failure hint instead of an empty form.
		if (syAddNewApply == null || syAddNewApply.getJxlist() == null || syAddNewApply.getJxlist().size() <= 0)
		{
			mPtrScroll.showHint();
			return;
		}
		String str = null;
		// Clearing first makes a reload rebuild the form rather than append to it; the other value
		// lists are cleared in onClick.
		content.removeAllViews();
		listData.clear();
		listQuanZhong.clear();
		// Checks run in this order: FILES_KEY entries are skipped, then title rows, then the
		// category branches; only items that match none of these reach the read-only row at the
		// bottom.
		for (SyFormView info : syAddNewApply.getJxlist())
		{
			str = info.getKey();
			if (str.equals("FILES_KEY"))
			{
				continue;
			}
			if (info.isTit())
			{
				XbLineModelView1 ll = new XbLineModelView1(this, 2);
				ll.bindContent(info.getKey());
				content.addView(ll.getView());
				continue;
			}

			if (info.getExamCategory() == 1)
			{
				// Each input keeps its category as its exam value, so onClick can route its
				// content to the right list or parameter.
				XbEditsTemplateView view = new XbEditsTemplateView(this, info.getKey(), 1, true);
				listData.add(view);
				content.addView(view.getView());
				continue;
			}
			else if (info.getExamCategory() == 13)
			{
				XbEditsTemplateView view = new XbEditsTemplateView(this, info.getKey(), 13, false);
				listData.add(view);
				content.addView(view.getView());
				continue;
			}
			else if (info.getExamCategory() == 18)
			{
				XbEditsTemplateView view = new XbEditsTemplateView(this, info.getKey(), 18, false);
				listData.add(view);
				content.addView(view.getView());
				continue;
			}
			else if (info.getExamCategory() == 10)
			{
				// The year picker shows only the year wheel and writes the date as "yyyy"; onClick
				// later turns it into an int for AppraisalYear.
				year = new XbChooseTemplate1View(this, info.getKey(), new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						new TimePickerBuilder(XbJiXiaoParentActivity.this, new OnTimeSelectListener()
						{

							@Override
							public void onTimeSelect(Date date, View v)
							{
								year.setContent(UtilChen.getDate(date, "yyyy"));
							}
						}).setType(new boolean[] { true, false, false, false, false, false })// 只显示年
								.setCancelText("取消")// 取消按钮文字
								.setSubmitText("确定")// 确认按钮文字
								.setContentTextSize(18)// 滚轮文字大小
								.setLabel("年", "月", "日", "时", "分", "秒")// 设置为年月日时分秒
								.setTitleText("选择时间").build().show();
					}
				}, 10);
				listData.add(year);
				content.addView(year.getView());
				continue;
			}
			else if (info.getExamCategory() == 11)
			{
				// The month picker shows only the month wheel and writes "MM", a zero-padded
				// two-digit month such as "03", which becomes AppraisalMonth.
				month = new XbChooseTemplate1View(this, info.getKey(), new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						new TimePickerBuilder(XbJiXiaoParentActivity.this, new OnTimeSelectListener()
						{

							@Override
							public void onTimeSelect(Date date, View v)
							{
								month.setContent(UtilChen.getDate(date, "MM"));
							}
						}).setType(new boolean[] { false, true, false, false, false, false })// 只显示月
								.setCancelText("取消")// 取消按钮文字
								.setSubmitText("确定")// 确认按钮文字
								.setContentTextSize(18)// 滚轮文字大小
								.setLabel("年", "月", "日", "时", "分", "秒")// 设置为年月日时分秒
								.setTitleText("选择时间").build().show();
					}
				}, 11);
				listData.add(month);
				content.addView(month.getView());
				continue;
			}
			else if (info.getExamCategory() == 12)
			{

				project = new XbChooseTemplate1View(this, info.getKey(), new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The choice does not come back through onActivityResult; it arrives as
						// the ACTION_LUNGANG_REFRESH broadcast handled in registBroadcast.
						ProjectSearchActivity.search1(XbJiXiaoParentActivity.this, 3, 8);
					}
				}, 12);
				listData.add(project);
				content.addView(project.getView());
				continue;
			}
			else if (info.getExamCategory() == 15)
			{
				XbBigEditsTemplateView view = new XbBigEditsTemplateView(this, info.getKey(), 15);
				listData.add(view);
				content.addView(view.getView());
				continue;
			}
			else if (info.getExamCategory() == 16)
			{
				XbBigEditsTemplateView view = new XbBigEditsTemplateView(this, info.getKey(), 16);
				listData.add(view);
				content.addView(view.getView());
				continue;
			}

			// Weight rows are still shown as read-only rows; only their values are collected here.
			if (str.equals("权重"))
			{
				listQuanZhong.add(UtilChen.stringZdouble(info.getVal()));
			}

			XbLineModelView1 ll = new XbLineModelView1(this, 1);
			ll.bindContent(info.getKey(), info.getVal());
			content.addView(ll.getView());
		}

		// Adds a 1dp grey divider after the last row.
		View line = new View(this);
		line.setBackgroundColor(Color.parseColor("#999999"));
		content.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
	}

	@Override
	protected void initView()
	{
		setTitle(Vm.getPsn());
		mBtnRight.setVisibility(View.GONE);// 获取标题头右边按钮,并隐藏
		// btn_search is looked up in the wrapper view and content in the inflated layout, so both
		// need getContentView to have run first.
		btn_search = (Button) mView.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		content = (LinearLayout) view1.findViewById(R.id.ll_Content);
		content.setPadding(LocalDisplay.dp2px(23), LocalDisplay.dp2px(12), LocalDisplay.dp2px(22), 0);
	}

	@Override
	public void onClick(View v)
	{
		if (v == btn_search)
		{
			// Nothing can be submitted until a load has succeeded.
			if (syAddNewApply == null)
			{
				return;
			}
			// The base parameters are rebuilt before the loop, because the loop writes into
			// paramsSetData.
			setParamsSetData();
            listZi.clear();
			listShuoMing.clear();
			listWC.clear();
			// Walks the inputs in form order; the first empty one shows its own prompt and stops
			// the submit. A category-12 chooser is only checked for emptiness, and its value goes
			// out through projectId.
			for(Object action : listData){
				if (action instanceof XbEditsTemplateView){
					XbEditsTemplateView m = (XbEditsTemplateView) action;
					if(m.isNull()){
						UiHelper.showToast(XbJiXiaoParentActivity.this, m.getPrompt());
						return;
					}
					switch (m.getExam()){
						case 1:
							listZi.add(UtilChen.stringZdouble(m.getContent()));
							break;
						case 13:
							listShuoMing.add(m.getContent());
							break;
						case 18:
							listWC.add(m.getContent());
							break;
					}
				}else if (action instanceof XbBigEditsTemplateView){
					XbBigEditsTemplateView m = (XbBigEditsTemplateView) action;
					if(m.isNull()){
						UiHelper.showToast(XbJiXiaoParentActivity.this, m.getPrompt());
						return;
					}
					switch (m.getExam()){
						case 15:
							paramsSetData.put("SRemark", m.getContent());
							break;
						case 16:
							paramsSetData.put("SRemark1", m.getContent());
							break;
					}
				}else if (action instanceof XbChooseTemplate1View){
					XbChooseTemplate1View m = (XbChooseTemplate1View) action;
					if(m.isNull()){
						UiHelper.showToast(XbJiXiaoParentActivity.this, m.getPrompt());
						return;
					}
					switch (m.getExam()){
						case 10:
							paramsSetData.put("AppraisalYear", UtilChen.stringZint(m.getContent()));
							break;
						case 11:
							paramsSetData.put("AppraisalMonth",UtilChen.stringZint( m.getContent()));
							break;
					}
				}
			}
			// Returns without any message when there are no self scores or no weights, or when
			// their counts differ.
			if(listZi == null || listQuanZhong == null || listZi.size() <= 0 || listQuanZhong.size() <= 0 || listZi.size() != listQuanZhong.size()){
				return;
			}
            // Example: with weights 30 and 20 and scores 25 and 22, the second pair fails with the
            // toast; with scores 25 and 18, SelfGrade becomes 43.
            double grad = 0;
            for (int i = 0; i < listZi.size(); i++){
                if(listZi.get(i) > listQuanZhong.get(i)){
                    UiHelper.showToast(XbJiXiaoParentActivity.this, "自评不能大于权重");
                    return;
                }
                grad += listZi.get(i);
                // Each score is put under the same key SelfGrades, in form order.
                paramsSetData.put("SelfGrades", listZi.get(i));
            }
			if(listShuoMing != null && listShuoMing.size() > 0){
				for (int i = 0; i < listShuoMing.size(); i++){
					paramsSetData.put("SelfRemark", listShuoMing.get(i));
				}
			}
			if(listWC != null && listWC.size() > 0){
				for (int i = 0; i < listWC.size(); i++){
					paramsSetData.put("SelfCondition", listWC.get(i));
				}
			}
			paramsSetData.put("SelfGrade", grad);
			if(!projectId.equals("")){
				paramsSetData.put("NewHouseId", projectId);
			}
			SaveDate();
		}
	}

	public void setParamsSetData()
	{
		paramsSetData = new ApiInputParams();
		paramsSetData.put("ProcessType", syAddNewApply.getTid());
		paramsSetData.put("Applicant", syAddNewApply.getSqn());
		paramsSetData.put("SubCode", syAddNewApply.getSc());
		paramsSetData.put("Department", syAddNewApply.getDpt());
		paramsSetData.put("RelateId", syAddNewApply.getXqid());
	}

	private void SaveDate()
	{
		// Guards against a submit before setParamsSetData has run.
		if (paramsSetData == null)
		{
			return;
		}
		mLastCb = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr)
			{
				// The callback's own toast is turned off below, so this branch shows the failure
				// text from abr.getTitle(). On success it shows a toast and finishes the activity.
				if ((abr == null) || (abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS))
				{
					if (abr != null)
					{
						UiHelper.showToast(XbJiXiaoParentActivity.this, abr.getTitle());
					}
					return;
				}
				UiHelper.showToast(XbJiXiaoParentActivity.this, "申请成功");
				finish();
			}
		};
		mLastCb.setToast(false);
		OpenApi.SubmitApplyForm(paramsSetData, false, mLastCb);
	}

	public String setDouble(double e)
	{
		// new BigDecimal(double) keeps the exact binary value before rounding, so 2.675 becomes
		// "2.67" while 1.5 becomes "1.50".
		return new BigDecimal(e).setScale(2, RoundingMode.HALF_UP).toString();
	}

	public void registBroadcast()
	{
		mReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.equals(action))
				{
					// The user from extra "LunGangVm" supplies the id sent as NewHouseId and the
					// name shown in the project chooser.
					info = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
					projectId = info.getId();
					project.setContent(info.getName());
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				// 这里列出关注的广播
					BrokerBroadcast.ACTION_LUNGANG_REFRESH }, mReceiver);
	} // registBroadcast

	private void unregistBroadcast()
	{
		// 取消注册广播
		if (mReceiver != null)
		{
			// Unregisters only a receiver that was actually created.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	} // unregistBroadcast

	@Override
	protected int getTitlebarResId()
	{
		return R.layout.titlebar_updata_customer;
	}

	/**
	 * 如果字符串为null,变为""字符串
	 */
	@SuppressWarnings("unused")
	public String stringDefault(String s)
	{
		if (s == null)
			return "";
		return s;
	}

}

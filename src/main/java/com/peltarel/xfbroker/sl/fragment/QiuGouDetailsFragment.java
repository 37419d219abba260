/*
 * Shows a read-only detail view of one new-house purchase demand and its recommended listings
 * inside a pull-to-refresh scroll container. getContentView stacks three inflated panels into one
 * LinearLayout and wraps it in a PtrScrollContent, whose getPage callback calls getData. initView
 * looks up fields in those panels, so it relies on getContentView having set basis and more first.
 * getData reads the record id from the "ViewCustomerInfo" preferences and requests the detail; on
 * success setView fills every field, turning coded integers into labels through dictionary lookups
 * in getV. A broadcast receiver registered in onCreate and removed in onDestroy reloads the page
 * on remind or login actions, and onStart reloads it as well.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.sl.adapter.AddFangHaoListAdapter1;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

/**
 * Fragment whose fields are all filled from one QGListContentVm; none of its inputs can be edited,
 * and the only action it offers is calling the customer's phone.
 */
public class QiuGouDetailsFragment extends BaseTitlebarFragment {

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }

	private EditText add_qg_edbz;// ——客户备注
	private TextView add_qg_edgzsx;// ——关注事项
	private EditText add_qg_edgxrq;// ——更新时间：
	private EditText add_qg_edcjsj;// ——创建时间：
	private TextView add_qg_edkhly;// ——客户来源：
	private TextView add_qg_edkhzy;// ——客户职业：
	private TextView add_qg_edgzqy;//——工作区域
	private TextView add_qg_edjtgj; // ——关于购房者的交通工具
	private TextView add_qg_edhztj; // ——获知途径
	private EditText add_qg_edyjfk;
	private TextView add_qg_edqwzx;// ——期望装修：
	private TextView add_qg_edxqzt;// ——需求状态：
	private TextView add_qg_edhy;// ——婚姻状态
	private TextView add_qg_edjt;// ——家庭状态
	private TextView add_qg_ednl;// ——年龄
	private TextView add_qg_edjycd;
	private TextView add_qg_edgmyt;// ——需求购买用途：
	private TextView add_qg_edjzqy; // ——居住区域
	private TextView add_qg_edyxhxjg;
	private TextView add_qg_edqwcx; // ——期望朝向：
	private TextView add_qg_edjhzt;
	private TextView add_qg_edfkfs;// ——付款方式：
	private TextView add_qg_edsshy;
	private TextView add_qg_jgyj; // ——价格意见
	private TextView add_qg_yxyt;

	private EditText add_qg_edsex;
	private EditText add_qg_edname;
	private EditText add_qg_edtel;
	private EditText add_qg_edWX;// 微信
	private EditText add_qg_edcx;//车辆：
	private EditText add_qg_edjzxm;//——居住小区
	private EditText add_qg_edqtzd;//——其它重点：
	private EditText add_qg_edqgbh;//——新房需求编号：
	private EditText add_qg_edqgxm;//—新房需求项目：
	private EditText add_qg_edyxmj;// ——期望面积：
	private EditText add_qg_edqwdj;//——期望单价：
	private EditText add_qg_edqwzj;//——期望总价：
	private EditText add_qg_edqwlc; //——期望楼层：

	/**
	 * Static, so the last loaded PId is shared by every instance of this fragment, not just the
	 * current one.
	 */
	private static String NewHouseId = "";
	SyServiceCustomerVm syServiceCustomerVm;
	private LinearLayout llBasis;
	private TextView tvMore;
	private TextView tvBasis;
	private View more;
	private View basis;
	private View row;
	private LinearLayout llMore;
	private TextView tvBasis1;
	private TextView tvMore1;
    private RelativeLayout rl_tuijian;
	private ListView listView;
	private PtrScrollContent mPtrScroll;
	private View view;
	private LinearLayout content;
	/**
	 * Holds the pending request callback so that getData can cancel it before starting a new
	 * request, which stops an older response from overwriting newer fields.
	 */
	private ApiResponseBase mApiResponseBase;
	/**
	 * Last successfully parsed record; setView reads it, and the phone click listener reads it
	 * again at click time.
	 */
	private QGListContentVm mNewHouseDemand;
	private BroadcastReceiver mReceiver;
	private AddFangHaoListAdapter1 adapter;
	private LinearLayout ll_tel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so the receiver stays active for the whole
		// fragment lifetime, including while its view is hidden.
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
		isS = true;
		// Reloads the record each time the fragment becomes visible; PtrScrollContent routes the
		// load to getPage, which calls getData.
		mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

	@Override
	protected View getContentView() {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		// Panels are inflated with no parent; each one gets LinearLayout params when addView adds
		// it to content.
		content = (LinearLayout) getLayoutInflater().inflate(R.layout.xb_linearlayout_moban,
				null);

		basis = LayoutInflater.from(getActivity()).inflate(R.layout.xb_qg_details,
				null);
		llBasis = (LinearLayout) basis.findViewById(R.id.ll_tuijian_biaoti);
		content.addView(basis);

		more= LayoutInflater.from(getActivity()).inflate(R.layout.xb_qg_details1,
				null);

		content.addView(more);


        row = layoutInflater.inflate(R.layout.panel_demand_qiugou, null);
		listView = (ListView) row.findViewById(R.id.item_tap_lv);
		TextView tvTitle = (TextView) row.findViewById(R.id.tv_title);
		Button btnaddfh = (Button) row.findViewById(R.id.add_qg_btnfh);
		ImageView imQiugouShow = (ImageView) row.findViewById(R.id.im_qiugou_show);
		LinearLayout twoLinearLayout = (LinearLayout) row
				.findViewById(R.id.add_qg_ll_addfh);
		// Hides the add-listing section and the save button so the recommendation panel is
		// display-only here.
		twoLinearLayout.setVisibility(View.GONE);
		Button btnsave = (Button) row.findViewById(R.id.add_qg_btnSave);
		btnsave.setVisibility(View.GONE);
		adapter = new AddFangHaoListAdapter1(getContext(), 3);
		listView.setAdapter(adapter);

		listView.getHeight();

		content.addView(row);
		// Must come after content.addView(row); only then does row carry
		// LinearLayout.LayoutParams, which setMargin casts to.
		setMargin(row);

		// getData never uses currentPage; every page request fetches the whole record again.
		PtrScrollContent psc = new PtrScrollContent(getActivity(), content) {

			@Override
			protected void getPage(int currentPage, boolean showLoading) {
				getData(currentPage, showLoading);
			}
		};
		mPtrScroll = psc;
		view = psc.getView();
		return view;

	}

	private boolean isS = true;
	private boolean addList = true;

	@Override
	protected void initView() {
		add_qg_edhy = (TextView) basis.findViewById(R.id.add_qg_edhy);
		add_qg_ednl = (TextView) basis.findViewById(R.id.add_qg_ednl);
		add_qg_edjt = (TextView) basis.findViewById(R.id.add_qg_edjt);
		add_qg_edjycd = (TextView) basis.findViewById(R.id.add_qg_edjycd);
		add_qg_edjzqy = (TextView) basis.findViewById(R.id.add_qg_edjzqy);

		add_qg_edgzqy = (TextView) basis.findViewById(R.id.add_qg_edgzqy);
		add_qg_edkhzy = (TextView) basis.findViewById(R.id.add_qg_edkhzy);
		add_qg_edsshy = (TextView) basis.findViewById(R.id.add_qg_edsshy);
		add_qg_edjtgj = (TextView) basis.findViewById(R.id.add_qg_edjtgj);

		// Text fields are made non-focusable so they show values without opening the keyboard or
		// accepting edits.
		add_qg_edsex = (EditText) basis.findViewById(R.id.add_qg_edsex);
		add_qg_edsex.setFocusable(false);
		add_qg_edname = (EditText) basis.findViewById(R.id.add_qg_edname);
		add_qg_edname.setFocusable(false);
		add_qg_edtel = (EditText) basis.findViewById(R.id.add_qg_edtel);
		add_qg_edtel.setFocusable(false);
		add_qg_edWX = (EditText) basis.findViewById(R.id.add_qg_edWX);
		add_qg_edWX .setFocusable(false);
		add_qg_edcx = (EditText) basis.findViewById(R.id.add_qg_edcx);
		add_qg_edcx.setFocusable(false);

		add_qg_edbz = (EditText) basis.findViewById(R.id.add_qg_edbz);
		add_qg_edbz.setFocusable(false);

		add_qg_edqgbh = (EditText) more.findViewById(R.id.add_qg_edqgbh);
		add_qg_edqgbh.setFocusable(false);
		add_qg_edqgxm = (EditText) more.findViewById(R.id.add_qg_edqgxm);
		add_qg_edqgxm.setFocusable(false);

		add_qg_edyxmj = (EditText) more.findViewById(R.id.add_qg_edyxmj);
		add_qg_edyxmj.setFocusable(false);
		add_qg_edqwdj = (EditText) more.findViewById(R.id.add_qg_edqwdj);
		add_qg_edqwdj.setFocusable(false);
		add_qg_edqwzj = (EditText) more.findViewById(R.id.add_qg_edqwzj);
		add_qg_edqwzj.setFocusable(false);
		add_qg_edqwlc = (EditText) more.findViewById(R.id.add_qg_edqwlc);
		add_qg_edqwlc.setFocusable(false);
		add_qg_edjzxm = (EditText) more.findViewById(R.id.add_qg_edjzxm);
		add_qg_edjzxm.setFocusable(false);
		add_qg_edqtzd = (EditText) more.findViewById(R.id.add_qg_edqtzd);
		add_qg_edqtzd.setFocusable(false);
		add_qg_edyjfk = (EditText) more.findViewById(R.id.add_qg_edyjfk);
		add_qg_edyjfk.setFocusable(false);
		add_qg_edgxrq = (EditText) more.findViewById(R.id.add_qg_edgxrq);
		add_qg_edgxrq.setFocusable(false);
		add_qg_edcjsj = (EditText) more.findViewById(R.id.add_qg_edcjsj);
		add_qg_edcjsj.setFocusable(false);

		add_qg_edxqzt = (TextView) more.findViewById(R.id.add_qg_edxqzt);
		add_qg_edgzsx = (TextView) more.findViewById(R.id.add_qg_edgzsx);
		add_qg_edkhly = (TextView) more.findViewById(R.id.add_qg_edkhly);
		add_qg_edhztj = (TextView) more.findViewById(R.id.add_qg_edhztj);

		add_qg_edgmyt = (TextView) more.findViewById(R.id.add_qg_edgmyt);
		add_qg_edfkfs = (TextView) more.findViewById(R.id.add_qg_edfkfs);
		add_qg_edqwzx = (TextView) more.findViewById(R.id.add_qg_edqwzx);
		add_qg_edyxhxjg = (TextView) more.findViewById(R.id.add_qg_edyxhxjg);
		add_qg_edqwcx = (TextView) more.findViewById(R.id.add_qg_edqwcx);
		add_qg_edjhzt = (TextView) more.findViewById(R.id.add_qg_edjhzt);
		add_qg_edxqzt = (TextView) more.findViewById(R.id.add_qg_edxqzt);
		add_qg_jgyj = (TextView) more.findViewById(R.id.add_qg_jgyj);
		add_qg_yxyt= (TextView) more.findViewById(R.id.add_qg_yxyt);
		// The phone row sits in the basis panel; its click listener is attached in setView, once
		// data has arrived.
		ll_tel = (LinearLayout) basis.findViewById(R.id.ll_tel);
	}

	protected void getData(int currentPage, boolean showLoading) {
		// The id comes from shared preferences; if no id is stored, an empty string is sent as
		// "Id".
		SharedPreferences setPreferences = getContext().getSharedPreferences(
				"ViewCustomerInfo", Activity.MODE_PRIVATE);
	    String id = setPreferences.getString("id", "");

		ApiInputParams params = new ApiInputParams();
		params.put("Id", id);
		if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn apiResult) {
				// A cached first delivery is skipped; the network result that follows (a failure too)
				// ends the loading state below.
				if (!isSuccess) {
					return;
				}
				// Both a success callback and a success status code are needed before the extend
				// payload is parsed into the record.
				if (apiResult != null && apiResult.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mNewHouseDemand = apiResult.fromExtend(
							QGListContentVm.class);
					// setView runs only while isS is true; the parsed record is still stored in
					// mNewHouseDemand otherwise.
					if (isS) {
						setView();
						mPtrScroll.loadComplete();
					}
				} else {
					if (isSuccess) {
						mPtrScroll.loadComplete();
					}
				}
            }
        };
        OpenApi.NewHouseSalesDemandDetail(params, showLoading, mApiResponseBase);
	}

	private void setView() {
		NewHouseId = mNewHouseDemand.getPId();
		add_qg_edname.setText(mNewHouseDemand.getNa());
		add_qg_edtel.setText(mNewHouseDemand.getTel());
		// Gender is stored as a boolean: true shows 女 and false shows 男.
		add_qg_edsex.setText( mNewHouseDemand.isGd() ? "女" : "男");
		add_qg_edhy.setText(mNewHouseDemand.getMs() == 0 ? "未婚" :
			(mNewHouseDemand.getMs() == 1 ? "已婚" : (mNewHouseDemand.getMs() == 2 ? "离异" : "丧偶"))); // 0:未婚，1:已婚，2:离异，其他:丧偶

		add_qg_edWX.setText(mNewHouseDemand.getWx());
		// Each coded field goes through getV with its own dictionary key; an unknown code shows an
		// empty string.
		add_qg_ednl.setText(getV(SyCommonDictVm.KEY_KHNLNSTATE,mNewHouseDemand.getAr()));
		add_qg_edjt.setText(getV(SyCommonDictVm.KEY_JTZZSTATE,mNewHouseDemand.getFs()));
		add_qg_edjycd.setText(getV(SyCommonDictVm.KEY_JYCDSTATE,mNewHouseDemand.getEd()));
		add_qg_edkhzy.setText(getV(SyCommonDictVm.KEY_KFZYSTATE,mNewHouseDemand.getPn()));
		add_qg_edsshy.setText(getV(SyCommonDictVm.KEY_SHHYSTATE,mNewHouseDemand.getIdst()));
		add_qg_edjtgj.setText(getV(SyCommonDictVm.KEY_JTGJSTATE,mNewHouseDemand.getVc()));

		add_qg_edcx.setText(mNewHouseDemand.getCarT());
		add_qg_edbz.setText(mNewHouseDemand.getNote());
		add_qg_edqgbh.setText(mNewHouseDemand.getIId());
		add_qg_edqgxm.setText(mNewHouseDemand.getC());
		add_qg_edgxrq.setText(mNewHouseDemand.getUt());
		add_qg_edcjsj.setText(mNewHouseDemand.getCt());

		// Scans the whole status list without stopping at a match; if no key matches, the label
		// keeps its earlier text.
		for (int i = 0; i < SyConstDict.ServiceStatusNewDemandInfo.size(); i++) {
			SyDictVm orgCodeName = SyConstDict.ServiceStatusNewDemandInfo.get(i);
			if (mNewHouseDemand.getSs() == orgCodeName.getKey()) {
				add_qg_edxqzt.setText(orgCodeName.getValue());
			}
		}

		add_qg_edgzsx.setText(getV(SyCommonDictVm.KEY_MAJORCONCERN,mNewHouseDemand.getMc()));
		add_qg_edkhly.setText(getV(SyCommonDictVm.KEY_VISITINDWAY,mNewHouseDemand.getCn()));
		add_qg_edhztj.setText(getV(SyCommonDictVm.KEY_WAYTOLEARN,mNewHouseDemand.getWtl()));
        add_qg_edgmyt.setText(getV(SyCommonDictVm.KEY_APPLICATION, mNewHouseDemand.getAp()));


		// Adding an empty string turns the numeric area, price, total and floor values into text.
		add_qg_edyxmj.setText(mNewHouseDemand.getIa() + "");
		add_qg_edqwdj.setText(mNewHouseDemand.getIp()+"");
		add_qg_edqwzj.setText(mNewHouseDemand.getItp() + "");
		add_qg_edqwlc.setText(mNewHouseDemand.getIf() + "");

		add_qg_edfkfs.setText(getV(SyCommonDictVm.KEY_PAYMENT_TERMS,mNewHouseDemand.getPt()));
		add_qg_jgyj.setText(getV(SyCommonDictVm.KEY_JiaGeYiJian,mNewHouseDemand.getPi()));
		add_qg_edqwzx.setText(getV(SyCommonDictVm.KEY_FITMENT,mNewHouseDemand.getIdct()));
		add_qg_yxyt.setText(mNewHouseDemand.getIfm());
		add_qg_edyxhxjg.setText(getV(SyCommonDictVm.KEY_YXHXJGSTATE,mNewHouseDemand.getIfs()));
		add_qg_edqwcx.setText(getV(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY,mNewHouseDemand.getIo()));
		add_qg_edjhzt.setText(getV(SyCommonDictVm.KEY_YXSTATE,mNewHouseDemand.getOs()));
		add_qg_edjzxm.setText(mNewHouseDemand.getCpt());
		add_qg_edqtzd.setText(mNewHouseDemand.getDsk());
		add_qg_edyjfk.setText(mNewHouseDemand.getFb());

        QGListContentVm HDemand = mNewHouseDemand;
        if (HDemand != null && HDemand.getIRs() != null) {
			// The list is cleared before adding, so repeated loads replace the recommendations
			// instead of appending to them; the height is then recomputed because the list sits
			// inside a scrolling container.
			adapter.clearList();
			adapter.addXiKeList(mNewHouseDemand.getIRs(), 3);
			setListViewHeight(listView);
        }

        // Parts are joined with dashes by getStr; for example, Lp "A", Lc "B", Lt "" and Lts null
        // give "A-B". If Lp is null the field is left untouched.
        if(mNewHouseDemand.getLp()!=null){
        	add_qg_edjzqy.setText(mNewHouseDemand.getLp()+getStr(mNewHouseDemand.getLc())+getStr(mNewHouseDemand.getLt())+getStr(mNewHouseDemand.getLts()));
        }
        if(mNewHouseDemand.getWp()!=null){
        	add_qg_edgzqy.setText(mNewHouseDemand.getWp()+getStr(mNewHouseDemand.getWc())+getStr(mNewHouseDemand.getWt())+getStr(mNewHouseDemand.getWts()));
        }
        
        // The listener is set again on every load and reads the phone number when tapped, so it
        // always uses the newest record; an empty number does nothing.
        ll_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    if (!StringUtils.isEmpty(mNewHouseDemand.getTel())) {
                    showTip(mNewHouseDemand.getTel());
                }
			}
		});
	}
	/**
	 * Returns the value with a leading dash so it can be appended as a separator; null and ""
	 * return "" so no dash dangles.
	 */
	private String getStr(String str){
		if(str == null || str.equals("")){
			return "";
		}else{
			return "-"+str;
		}
	}
	
	/**
	 * Linear scan of the dictionary for key sc; the last entry whose key equals i wins. For
	 * example, with entries (1,"A") and (2,"B"), i=2 gives "B" and i=5 gives "". i must be
	 * non-null, since intValue() on null throws.
	 */
	private String getV(String sc,Integer i){
		List<SyDictVm> l = CommonDict.getInstance().getCommonDict(sc);
		String s = "";
		for (int j = 0; j < l.size(); j++) {
			if(i.intValue() == l.get(j).getKey()){
				s = l.get(j).getValue();
			}
		}
		return s;
	}
	/**
	 * 显示提示框
	 * 
	 * @param number
	 */
	protected void showTip(final String number) {
		// Confirmation dialog that shows the number; touches outside do not close it, so only the
		// two buttons dismiss it.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(getActivity());
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage("确定拨打电话:" + number + "吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff")
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Places the call before closing the dialog; the number captured in
						// showTip is used, not a fresh read of the record.
						tackTel(number);
						dialogBuilder.dismiss();
					}
				}).show();
	}
	private void tackTel(String phoneNo) {
		try {
			// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
			// permission; any exception, such as a missing permission or no telephony handler, is
			// caught and shown as a toast.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNo));
			getActivity().startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(getActivity(), "该设备无法拨打电话");
		}

	}
    
	private void registBroadcast() {
		// Both actions lead to the same full reload, and the receiver uses mPtrScroll, which only
		// exists after getContentView has run.
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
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
		// Null check covers the case where registration in onCreate never created a receiver.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	private void setMargin(View v) {
		// Default margin: 12dp on top only, separating the recommendation panel from the detail
		// panels above it.
		setMargin(v, 0, LocalDisplay.dp2px(12), 0, 0);
	}

	private void setMargin(View v, int left, int top, int right, int bottom) {
		// The cast needs v to be a child of a LinearLayout. The params are changed in place with
		// no setLayoutParams call, so the change shows up at the next layout pass.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}

	/**
	 * 设置listview的高度 用于scrollview中包含listview
	 *
	 * @param listView
	 */
	public void setListViewHeight(ListView listView) {
		// With no adapter set, the list height is left unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Each row is built fresh and measured with unspecified width and height, so a row's
			// height is its natural content height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Height is the row sum plus one divider between each pair of rows plus 1dp. For example,
		// 3 rows of 100px with a 2px divider give 300 + 2×2 + dp2px(1). With 0 rows, the divider
		// term is −divider.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))
				+ LocalDisplay.dp2px(1);
		listView.setLayoutParams(params);
	}




}

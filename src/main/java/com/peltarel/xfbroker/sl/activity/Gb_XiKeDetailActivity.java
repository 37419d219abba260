/*
 * Shows one customer's detail screen and lets the broker act on that customer. onCreate reads the
 * mode flag My and the customer id from the launching Intent. The pull-to-refresh container then
 * calls getData, which fetches the customer model; its success callback rebuilds every section
 * through updateDemand and then loads the follow-up list with getFollowData. With My equal to 2
 * the screen handles a xike task: requests carry the taskid, only the follow button is shown, and
 * the choice made in its popup is posted by postXiKe once a follow-write broadcast reports
 * success. The fields mApiResponseBase, mPopupWindow and type are shared across these steps, so a
 * new request or popup stored there takes the place of the earlier one.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCallStatus;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.api.bean.SyQiuGouList;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.CustomerDetailBackActivity;
import com.peltarel.xfbroker.gongban.activity.CustomerGenJinActivity;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.DemandFollowRowView;
import com.peltarel.xfbroker.sl.adapter.QiuGouListAdapter;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

/**
 * Activity whose sections are rebuilt from scratch on each successful detail load; it also acts as
 * the click listener for most rows and title-bar buttons, and onClick tells them apart by
 * comparing view references.
 */
public class Gb_XiKeDetailActivity extends CustomerDetailBackActivity implements
		View.OnClickListener {
	/**
	 * Pull-to-refresh wrapper created in getContentView; its getPage hook is the only entry into
	 * getData.
	 */
	private PtrScrollContent mPtrScroll;
	/**
	 * Container for all dynamic sections; updateDemand clears it before adding them again, so
	 * refreshes never stack duplicates.
	 */
	private LinearLayout mRootHolder;

	TextView tv_name;
	TextView tv_phone;
	TextView tv_time;
	// 客户跟进条数
	private TextView tvGenJinCount;
	// 跟进布局 数据
	private LinearLayout linearGenJin;
	private DemandFollowRowView rowFollow;
	TextView iv_icon;
	ImageView img_call;
	// 基本信息
	private LinearLayout llName;
	private LinearLayout tel1;
	private LinearLayout tel2;
	private LinearLayout tel3;
	private LinearLayout ll_jingjiren;
	private LinearLayout ll_LaiFangQuDao;
	private TextView tvLaiFangQuDao;
	private TextView tvName;
	private TextView phone1;
	private TextView phone2;
	private TextView phone3;
	private TextView tv_jingjiren;
	// 需求
	private LinearLayout ChuShou;
	private LinearLayout ChuZu;
	private LinearLayout QiuGou;
	private LinearLayout QiuGou1;
	private LinearLayout QiuZu;
	private LinearLayout BaoBei; // 推荐
	private LinearLayout xLinearGenJin; // 跟进
	private LinearLayout lineartonghuajilu; // 通话记录

	private TextView tvQiuGou;
	// 其他需求
	private LinearLayout OtherChuShou;
	private LinearLayout OtherChuZu;
	private LinearLayout OtherQiuGou;
	private LinearLayout OtherQiuZu;

	/**
	 * Handle of the most recent request. getData and getPageData cancel whatever it holds before
	 * replacing it, while getFollowData and postXiKe only overwrite it.
	 */
	private ApiResponseBase mApiResponseBase;
	private BroadcastReceiver mReceiver;
	private Button btnTuiJian;
	private Button btnGenJin;
	private Button btnEdit;
	private QiuGouListAdapter adapter;
	/**
	 * Screen mode read from the Intent (default 1): 1 and 0 only pick the title, while 2 switches
	 * to the xike request, the xike buttons and the taskid parameter.
	 */
	private int My = 1;
	/**
	 * Customer id from the Intent; it is sent as "id", "Id", "Uid" or "CId" depending on which
	 * request is made.
	 */
	private String id = "";
	/**
	 * Stays null until the first successful detail response; handlers that run before that and do
	 * not check it will dereference null.
	 */
	private SyViewCustomerVm syViewCustomerVm = null;
	/**
	 * Shared by showXiKeChuLi and showSystemSelector; opening one popup replaces the field, so
	 * later dismiss calls reach only the newest popup.
	 */
	private PopupWindow mPopupWindow;
	private String Uid = "";
	private ListView listView;
	private LinearLayout layoutProgressbar;
	private ProgressBar progressBar;
	private TextView tvProgressBar;
	private LinearLayout TongHuaJiLu;

	private ListView mListView;
	private ReleaseListAdapter mAdapter;

	/**
	 * Passed unchanged to the edit screen when btnEdit is tapped.
	 */
	private String FLAG = "edit";
	/**
	 * Outcome chosen in the xike popup (1 to 4); postXiKe sends it later, after the follow-write
	 * broadcast arrives.
	 */
	private int type = 1;

	/**
	 * Starts the screen without a taskid; with My equal to 2 the taskid extra is then null when
	 * the requests are built.
	 */
	public static void show(Activity from, int My, String id) {
		Intent intent = new Intent(from, Gb_XiKeDetailActivity.class);
		intent.putExtra("My", My);
		intent.putExtra("Id", id);
		from.startActivity(intent);
	}

	/**
	 * Variant for xike tasks; the taskid extra is read back from getIntent() by getData, postXiKe
	 * and the popup's recommend and demand actions.
	 */
	public static void show(Activity from, int My, String id, String taskId) {
		Intent intent = new Intent(from, Gb_XiKeDetailActivity.class);
		intent.putExtra("My", My);
		intent.putExtra("Id", id);
		intent.putExtra("taskid", taskId);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// My and id are read before super.onCreate because initView uses My for the title.
		// mPtrScroll is only assigned in getContentView and is used on the next line, so the base
		// onCreate must already have built the content view.
		Intent intent = getIntent();
		My = intent.getIntExtra("My", 1);
		id = intent.getStringExtra("Id");
		super.onCreate(savedInstanceState);
		// The argument true is passed to getPage as isRefresh, so the first load goes through
		// getData with refresh set.
		mPtrScroll.loadInitialPage(true);
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no broadcast reaches the activity once it is torn
		// down.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		View view = getLayoutInflater().inflate(R.layout.panel_demand_detail,
				null);
		mRootHolder = (LinearLayout) view.findViewById(R.id.ll_demand_root);
		// Every page request, whatever its page number, reloads the whole detail; paging is not
		// used.
		mPtrScroll = new PtrScrollContent(this, view) {
			@Override
			protected void getPage(int page, boolean isRefresh) {
				getData(isRefresh);
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		// Any My value other than 0, 1 or 2 leaves the title as set by the base class;
		// addXiKeDetailBase later replaces it with the customer name anyway.
		if (My == 1) {
			setTitle(R.string.wodekeren);
		} else if (My == 0) {
			setTitle(R.string.xiashukehu);
		} else if (My == 2) {
			setTitle(R.string.xikekehu);
		}

	}

	/**
	 * Applies the loaded model: it sets the visibility of the title-bar buttons, then rebuilds the
	 * sections in a fixed order. Requires syViewCustomerVm to be non-null, so it is only called
	 * from the success branch of getData.
	 */
	private void updateDemand() {
		btnTuiJian = (Button) mTitlebarHolder
				.findViewById(R.id.btn_write_genjin);
		btnEdit = (Button) mTitlebarHolder
				.findViewById(R.id.btn_titlebar_right);
		btnGenJin = (Button) mTitlebarHolder
				.findViewById(R.id.btn_genjin);
		// IsEdit and AddD values other than 0 and 1 leave the button in its layout state.
		if (syViewCustomerVm.getIsEdit() == 1) {
			btnEdit.setVisibility(View.VISIBLE);
			btnEdit.setOnClickListener(this);
		} else if (syViewCustomerVm.getIsEdit() == 0) {
			btnEdit.setVisibility(View.GONE);
			btnEdit.setTextColor(Color.rgb(192, 192, 192));

		}
		if (syViewCustomerVm.getAddD() == 1) {
			btnTuiJian.setVisibility(View.VISIBLE);
			btnTuiJian.setOnClickListener(this);
		} else if (syViewCustomerVm.getAddD() == 0) {
			btnTuiJian.setVisibility(View.GONE);
			btnTuiJian.setTextColor(Color.rgb(192, 192, 192));
		}
		// Xike mode overrides the checks above: edit and recommend are always hidden and only the
		// follow button is active.
		if (My == 2) {
			btnEdit.setVisibility(View.GONE);
			btnTuiJian.setVisibility(View.GONE);
			btnGenJin.setVisibility(View.VISIBLE);
			btnGenJin.setOnClickListener(this);
		}
		// addGenJin must run here, not later, because getFollowData's callback writes into the
		// mAdapter, mListView and tvGenJinCount it creates.
		mRootHolder.removeAllViews();
		addXiKeDetailBase();
		addGenJin(null);
		// Only non-xike screens show the basic info and demand sections, and only they fetch the
		// demand count through getPageData.
		if (My != 2) { addCustomerDetailBase(); addCustomerXuQiu(); getPageData(); }
	}

	/**
	 * Builds the header card; the avatar text is the first character of the name, so "Li Ming"
	 * shows "L", and an empty name leaves the avatar text unset.
	 */
	private void addXiKeDetailBase() {
		setTitle(syViewCustomerVm.getNa());
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.xike_detail_item, null);
		iv_icon = (TextView) item.findViewById(R.id.iv_icon);
		tv_name = (TextView) item.findViewById(R.id.tv_name);
		tv_phone = (TextView) item.findViewById(R.id.tv_phone);
		tv_time = (TextView) item.findViewById(R.id.tv_time);
		img_call = (ImageView)item.findViewById(R.id.img_call);
		img_call.setOnClickListener(this);
		if(!StringUtils.isEmpty(syViewCustomerVm.getNa())){
			iv_icon.setText(syViewCustomerVm.getNa().substring(0, 1));
		}
		iv_icon.setBackgroundResource(R.drawable.design_red_point);
		tv_name.setText(syViewCustomerVm.getNa());
		// getPh() is used without a null check, so the model is expected to always carry a list,
		// possibly empty.
		List<String> ph = syViewCustomerVm.getPh();
		// The first number is shown only when the list has at least one entry.
		if (ph.size() > 0) {
			tv_phone.setText(ph.get(0));
		}
		// A null or empty creation time shows as a blank rather than the text "null".
		tv_time.setText(StringUtils.isEmpty(syViewCustomerVm.getCt()) ? ""
				: syViewCustomerVm.getCt());
		mRootHolder.addView(item);
	}

	/**
	 * Replaces the follow section with an empty list and a fresh ReleaseListAdapter. The old views
	 * are removed first, so calling it again does not add a second section.
	 */
	private void addGenJin(SyCustomerFollowList mDemandFollowList) {
		mRootHolder.removeView(layoutProgressbar);
		mRootHolder.removeView(linearGenJin);
		linearGenJin = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.gb_xike_genjin, null);
		tvGenJinCount = (TextView) linearGenJin.findViewById(R.id.tv_name);
		// Only the null case sets the label here; a non-null list keeps the layout's default text
		// until getFollowData sets the real count.
		if(mDemandFollowList == null){
			tvGenJinCount.setText("客户跟进(0)");
		}
		mListView = (ListView) linearGenJin.findViewById(R.id.list_news);
		mAdapter = new ReleaseListAdapter();
		mAdapter.setShowTypeTag(true);
		mListView.setAdapter(mAdapter);
		// The divider height set here is also the per-gap value that setListViewHeight adds when
		// it sizes the list.
		mListView.setDividerHeight(LocalDisplay.dp2px(16));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows that are not SyMyReleaseVm, or that have an Rt other than 1 or 3, are
				// ignored.
				Object obj = mListView.getItemAtPosition(position);
				if (obj == null) {
					return;
				}
				if (obj instanceof SyMyReleaseVm) {
					SyMyReleaseVm myRelease = (SyMyReleaseVm) obj;
					// Rt 1 carries the follow id directly in getFo. Rt 3 wraps it in getRe, whose
					// Fg decides between the follow detail (1) and the broadcast detail (2).
					if (myRelease.getRt() == 1) {
						if (myRelease.getFo() != null) {
							GenJinDetailActivity.showGenJin(
									Gb_XiKeDetailActivity.this,
									myRelease.getFo());
						}
					} else if (myRelease.getRt() == 3) {
						if (myRelease.getRe() != null) {
							if (myRelease.getRe().getFg() == 1) {
								GenJinDetailActivity.showGenJin(
										Gb_XiKeDetailActivity.this,
										myRelease.getRe().getFid());
							} else if (myRelease.getRe().getFg() == 2) {
								GuangBoDetailActivity.showGuangBo(
										Gb_XiKeDetailActivity.this,
										myRelease.getRe().getFid());
							}
						}
					}
				}
			}
		});

		mRootHolder.addView(linearGenJin);

	}

	private void addFollow(SyCustomerFollowList mDemandFollowList) {
		mRootHolder.removeView(layoutProgressbar);
		mRootHolder.removeView(linearGenJin);
		linearGenJin = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.customer_detail_genjin_item, null);
		tvGenJinCount = (TextView) linearGenJin.findViewById(R.id.tv_name);
		rowFollow = new DemandFollowRowView(this);
		linearGenJin.addView(rowFollow.getView());
		List<SyCustomerFollow> mList = mDemandFollowList.getList();
		tvGenJinCount.setText("客户跟进(" + mDemandFollowList.getIc() + ")");
		if (mList == null || mList.size() <= 0) {
			rowFollow.getView().setVisibility(View.GONE);
		} else {
			rowFollow.getView().setVisibility(View.VISIBLE);
			rowFollow.bindBaoBeiFollow1(
					mDemandFollowList.getIc(), mList);
		}
		if (mDemandFollowList.getIc() != 0) {
			tvGenJinCount.setOnClickListener(this);
		}
		mRootHolder.addView(linearGenJin);
	}

	/**
	 * Fills the basic info card. Up to three phone rows are shown, and rows beyond the list's size
	 * are hidden; for example, a list of two numbers hides only tel3.
	 */
	private void addCustomerDetailBase() {
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.customer_detail_basic_item, null);
		llName = (LinearLayout) item.findViewById(R.id.ll_name);
		tel1 = (LinearLayout) item.findViewById(R.id.ll_phone1);
		tel2 = (LinearLayout) item.findViewById(R.id.ll_phone2);
		tel3 = (LinearLayout) item.findViewById(R.id.ll_phone3);
		ll_jingjiren = (LinearLayout) item.findViewById(R.id.ll_phone4);
		ll_LaiFangQuDao = (LinearLayout) item.findViewById(R.id.ll_phone5);
		tvName = (TextView) item.findViewById(R.id.et_name);
		phone1 = (TextView) item.findViewById(R.id.et_phone1);
		phone2 = (TextView) item.findViewById(R.id.et_phone2);
		phone3 = (TextView) item.findViewById(R.id.et_phone3);
		tv_jingjiren = (TextView) item.findViewById(R.id.et_jingjiren);
		tvLaiFangQuDao = (TextView) item.findViewById(R.id.et_laifangqudao);
		tvLaiFangQuDao.setText(syViewCustomerVm.getChn());
		tvName.setText(syViewCustomerVm.getNa());
		List<String> Tel = syViewCustomerVm.getPh();
		if (Tel == null || Tel.size() == 0) {
			tel1.setVisibility(View.GONE);
			tel2.setVisibility(View.GONE);
			tel3.setVisibility(View.GONE);
		} else {
			if (Tel != null && Tel.size() == 1) {
				phone1.setText(Tel.get(0));
				tel2.setVisibility(View.GONE);
				tel3.setVisibility(View.GONE);
			} else if (Tel != null && Tel.size() == 2) {
				phone1.setText(Tel.get(0));
				phone2.setText(Tel.get(1));
				tel3.setVisibility(View.GONE);
			} else if (Tel != null && Tel.size() == 3) {
				phone1.setText(Tel.get(0));
				phone2.setText(Tel.get(1));
				phone3.setText(Tel.get(2));
			}
		}

		// getDbl() is iterated without a null check. The loop joins entries with "、", so
		// ["A","B","C"] becomes "A、B、C" and an empty list gives "".
		List<String> list = syViewCustomerVm.getDbl();
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {

			if (i == 0) {
				stringBuilder.append(list.get(i));
			} else {
				stringBuilder.append("、" + list.get(i));
			}
		}
		tv_jingjiren.setText(stringBuilder);

		// All three rows get the listener even when hidden. onClick also checks the list sizes, so
		// a tap can never index past the list.
		tel1.setOnClickListener(this);
		tel2.setOnClickListener(this);
		tel3.setOnClickListener(this);
		mRootHolder.addView(item);
	}

	/**
	 * Builds the demand card for non-xike mode. Of the four demand rows only QiuGou is visible,
	 * and its count label is filled in later by getPageData through tvQiuGou.
	 */
	private void addCustomerXuQiu() {
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.custom_detail_xuqiu_item, null);
		ChuShou = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row1);
		ChuZu = (LinearLayout) item.findViewById(R.id.ll_keyuan_row2);
		QiuGou = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row3);
		QiuZu = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row4);
		BaoBei = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row5);
		xLinearGenJin = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row6);
		lineartonghuajilu = (LinearLayout) item
				.findViewById(R.id.ll_fangyuan_row7);
		TextView tvChuShou = (TextView) item.findViewById(R.id.tv_chushou);
		TextView tvChuZu = (TextView) item.findViewById(R.id.tv_chuzu);
		tvQiuGou = (TextView) item.findViewById(R.id.tv_qiugou);
		TextView tvQiuZu = (TextView) item.findViewById(R.id.tv_qiuzu);
		TextView Baobei = (TextView) item.findViewById(R.id.tv_xinfangbaobei);
		TextView GenJin = (TextView) item.findViewById(R.id.tv_xinfanggenjin);
		// The recommend label uses getDc4. Its own listener opens XSTuiJianListActivity with the
		// model id, separate from the BaoBei row's handler in onClick.
		Baobei.setText("他的推荐" + "(" + syViewCustomerVm.getDc4() + ")");
		Baobei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				XSTuiJianListActivity.show(Gb_XiKeDetailActivity.this,
						syViewCustomerVm.getId());
			}
		});
		ChuShou.setOnClickListener(this);
		ChuShou.setVisibility(View.GONE);
		ChuZu.setOnClickListener(this);
		ChuZu.setVisibility(View.GONE);
		QiuGou.setOnClickListener(this);
		QiuGou.setVisibility(View.VISIBLE);
		QiuZu.setOnClickListener(this);
		QiuZu.setVisibility(View.GONE);

		BaoBei.setOnClickListener(this);
		lineartonghuajilu.setOnClickListener(this);
		xLinearGenJin.setOnClickListener(this);
		mRootHolder.addView(item);

	}

	private void addCustomerXuQiu(SyViewCustomerVm mViewCustomerVm) {
		if (mViewCustomerVm == null) {
			return;
		}
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.custom_detail_xuqiu_item1, null);
		ChuShou = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row1);
		ChuZu = (LinearLayout) item.findViewById(R.id.ll_keyuan_row2);
		QiuGou1 = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row3);
		QiuZu = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row4);
		BaoBei = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row5);
		BaoBei.setVisibility(View.GONE);
		TongHuaJiLu = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row0);
		TextView ChuShouTextView = (TextView) item
				.findViewById(R.id.tv_chushou);
		TextView ChuZuTextView = (TextView) item.findViewById(R.id.tv_chuzu);
		TextView QiuGouTextView1 = (TextView) item.findViewById(R.id.tv_qiugou);
		TextView QiuZuTextView = (TextView) item.findViewById(R.id.tv_qiuzu);
		TextView BaoBeiTextView = (TextView) item
				.findViewById(R.id.tv_xinfangbaobei);
		ChuShouTextView.setText("出售" + "(" + mViewCustomerVm.getDc0() + ")");
		ChuZuTextView.setText("出租" + "(" + mViewCustomerVm.getDc1() + ")");
		QiuGouTextView1.setText("求购" + "(" + mViewCustomerVm.getDc2() + ")");
		QiuZuTextView.setText("求租" + "(" + mViewCustomerVm.getDc3() + ")");
		BaoBeiTextView.setText("报备" + "(" + mViewCustomerVm.getDc4() + ")");
		TongHuaJiLu.setOnClickListener(this);
		ChuShou.setOnClickListener(this);
		ChuZu.setOnClickListener(this);
		QiuGou.setOnClickListener(this);
		QiuZu.setOnClickListener(this);
		BaoBei.setOnClickListener(this);

		LinearLayout OtherContent = (LinearLayout) item
				.findViewById(R.id.ll_content_other);// 其他所有
		OtherChuShou = (LinearLayout) item.findViewById(R.id.ll_other_chushou);
		OtherChuZu = (LinearLayout) item.findViewById(R.id.ll_other_chuzu);
		OtherQiuGou = (LinearLayout) item.findViewById(R.id.ll_other_qiugou);
		OtherQiuZu = (LinearLayout) item.findViewById(R.id.ll_other_qiuzu);
		TextView OtherChuShouTextView = (TextView) item
				.findViewById(R.id.tv_other_chushou);
		TextView OtherChuZuTextView = (TextView) item
				.findViewById(R.id.tv_other_chuzu);
		TextView OtherQiuGouTextView = (TextView) item
				.findViewById(R.id.tv_other_qiugou);
		TextView OtherQiuZuTextView = (TextView) item
				.findViewById(R.id.tv_other_qiuzu);
		if (mViewCustomerVm.isSc())
			OtherContent.setVisibility(View.VISIBLE);
		else
			OtherContent.setVisibility(View.GONE);
		OtherChuShouTextView.setText("出售" + "(" + mViewCustomerVm.getSDc0()
				+ ")");
		OtherChuZuTextView.setText("出租" + "(" + mViewCustomerVm.getSDc1() + ")");
		OtherQiuGouTextView.setText("求购" + "(" + mViewCustomerVm.getSDc2()
				+ ")");
		OtherQiuZuTextView.setText("求租" + "(" + mViewCustomerVm.getSDc3() + ")");
		OtherChuShou.setOnClickListener(this);
		OtherChuZu.setOnClickListener(this);
		OtherQiuGou.setOnClickListener(this);
		OtherQiuZu.setOnClickListener(this);
		mRootHolder.addView(item);
		setMargin(item);
	}

	/**
	 * Sets the ListView tall enough to show every row, so it does not scroll on its own inside the
	 * outer scroll view. It measures each adapter row with unspecified size, sums the heights,
	 * then adds the dividers and one dp.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: three rows of 120 px with a 48 px divider and 1 dp = 3 px gives 360 + 2 × 48 +
		// 3 = 459 px. getFollowData calls this only after adding at least one row.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))
				+ LocalDisplay.dp2px(1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	private void addCustomerProgress() {
		layoutProgressbar = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.progerssbar_view, null);
		LinearLayout item = (LinearLayout) layoutProgressbar
				.findViewById(R.id.customer_bar);
		progressBar = (ProgressBar) layoutProgressbar
				.findViewById(R.id.pb_loading);
		tvProgressBar = (TextView) layoutProgressbar
				.findViewById(R.id.tv_loading);
		mRootHolder.addView(layoutProgressbar);
		setMarginProgress(layoutProgressbar);
	}

	private void setMarginProgress(View view) {
		setMargin(view, 0, LocalDisplay.dp2px(80), 0, 0);
	}

	private void setMargin(View view) {
		setMargin(view, 0, LocalDisplay.dp2px(10), 0, 0);
	}

	/**
	 * Assumes the view is already inside a LinearLayout, so its layout params are
	 * LinearLayout.LayoutParams. The margins are changed in place without a later setLayoutParams
	 * call.
	 */
	private void setMargin(View view, int l, int t, int r, int b) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		params.setMargins(l, t, r, b);
	}

	/**
	 * Loads the customer model, cancelling any stored request first so that an older response
	 * cannot rebuild the screen after a newer refresh.
	 */
	protected void getData(boolean isRefresh) {
		ApiInputParams params = new ApiInputParams();
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCache, ApiBaseReturn abr) {
				// Only callbacks with isCache true are acted on, whether success or access-denied;
				// other callbacks leave the screen untouched.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && isCache) {
					syViewCustomerVm = abr.fromExtend(SyViewCustomerVm.class);
					mPtrScroll.loadComplete();
					// updateDemand must come before getFollowData, because the follow callback
					// fills the adapter that updateDemand creates.
					updateDemand();
					getFollowData();

				} else if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_ACCESS_DENIDE && isCache) {
					mPtrScroll.loadComplete();
					// Avoids showing a dialog on a destroyed activity; in that case finish is not
					// called.
					if (!isDestroy()) {
						SyMessageDialog mDialog = new SyMessageDialog(
								Gb_XiKeDetailActivity.this, 1)
								.setTitleText("没有访问权限").setPositiveButton(
										"知道了", null);
						// Dismissing the no-access dialog in any way closes this screen.
						mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								finish();
							}
						});
						mDialog.show();
					}

				}

			}
		};
		// The xike request uses lowercase "id" plus the taskid, while the normal customer request
		// uses "Id".
		if (My == 2) {
			params.put("id", id);
			params.put("taskid", getIntent().getStringExtra("taskid")); // 添加taskid
			OpenApi.getXiKeDetail(params, isRefresh, mApiResponseBase);// 需求查询
		} else {
			params.put("Id", id);
			OpenApi.getCustomerDetail(params, isRefresh, mApiResponseBase);// 需求查询
		}
	}

	/**
	 * Loads the follow records for the customer and binds them into the adapter created by
	 * addGenJin. It does not cancel the stored request first; it simply takes over
	 * mApiResponseBase, so a later cancel reaches only this request.
	 */
	protected void getFollowData() {
		ApiInputParams params = new ApiInputParams();
		params.put("Uid", id);
		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				SyCustomerFollowList mDemandFollowList = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mDemandFollowList = abr
							.fromExtend(SyCustomerFollowList.class);
				}
				// 绑定数据ReleaseListAdapter
				if (mDemandFollowList != null
						&& mDemandFollowList.getList() != null
						&& mDemandFollowList.getList().size() > 0) {
					mAdapter.clear();
					mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);
					mAdapter.addGenJinList(mDemandFollowList.getList());
					setListViewHeight(mListView);
					mAdapter.notifyDataSetChanged();
					// The label shows the number of records returned, while the tap target depends
					// on getIc being non-zero. For example, a response with 3 records shows 3 and
					// opens the full follow list.
					tvGenJinCount.setText("客户跟进(" + mDemandFollowList.getList().size() + ")");
					if(mDemandFollowList.getIc() != 0){
						tvGenJinCount.setOnClickListener(Gb_XiKeDetailActivity.this);
					}
				} else if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) {
					mAdapter.clear();
					mAdapter.notifyDataSetChanged();
				}
			}

		};
		// The argument true is passed as the refresh flag, unlike getPageData's false.
		OpenApi.getFollowList(params, true, mApiResponseBase);
	}

	/**
	 * Fetches the new-house purchase demands for this customer. Only the size of the list is used,
	 * as the count in tvQiuGou.
	 */
	protected void getPageData() {
		ApiInputParams params = new ApiInputParams();
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				SyQiuGouList listQiuGou = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					listQiuGou = abr.fromExtend(SyQiuGouList.class);
				}
				// A missing list leaves the label's earlier text in place.
				if (listQiuGou != null && listQiuGou.getList() != null) {
					tvQiuGou.setText("新房求购" + "（" + listQiuGou.getList().size()
							+ "）");
				}
				// The refresh indicator is closed whether or not the request succeeded.
				mPtrScroll.showContent();
				mPtrScroll.loadComplete();
			}
		};
		params.put("CId", id);
		OpenApi.GetNewHouseSalesDemandList(params, false, mApiResponseBase);

	}

	/**
	 * Sends the xike outcome held in type, with the taskid added in xike mode. It is reached from
	 * the follow-write broadcast once the follow note has been saved.
	 */
	protected void postXiKe() {
		ApiInputParams params = new ApiInputParams();
		params.put("id", id);
		params.put("type", type);
		if (My == 2) {
			params.put("taskid", getIntent().getStringExtra("taskid")); // 添加taskid
		}

		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// Makes the follow button clickable again on any response, success or not.
				btnGenJin.setClickable(true);
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					UiHelper.showToast(Gb_XiKeDetailActivity.this, "处理成功",
							R.drawable.ok);
					if(type == 1){
						
					} else if(type ==2){
						
					} else if(type ==3){
						
					} else if(type == 4){
						
					}
					// On success, other screens are told through BrokerBroadcast before this one
					// closes.
					BrokerBroadcast.broadcastXiKeSuccess();
					finish();


				} else {
					UiHelper.showToast(Gb_XiKeDetailActivity.this, "处理失败",
							R.drawable.error);
					// On failure the screen stays open and only the follow list is reloaded.
					getFollowData();
				}
			}
		};
		// Type 4 (write follow only) builds the handler but sends no request, so no toast,
		// broadcast or finish follows.
		if(type != 4){
			OpenApi.postXiKeDemand(params, mApiResponseBase);
		}
	}


	@Override
	protected void onRightButtonClick() {

	}

	/**
	 * Routes taps from all registered rows and buttons. Phone rows pick index 0, 1 or 2 of both
	 * getPh (the number shown) and getPph (the number dialed), and they require both lists to be
	 * long enough.
	 */
	@Override
	public void onClick(View view) {
		if (view == tel1) {
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null
					&& syViewCustomerVm.getPh().size() > 0
					&& syViewCustomerVm.getPph() != null
					&& syViewCustomerVm.getPph().size() > 0) {
				// For example, Ph ["138****0000"] and Pph ["13800000000"] open the selector that
				// dials the second string.
				showSystemSelector(syViewCustomerVm.getPh().get(0),
						syViewCustomerVm.getPph().get(0));
			}
		} else if (view == tel2) {
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null
					&& syViewCustomerVm.getPh().size() > 1
					&& syViewCustomerVm.getPph() != null
					&& syViewCustomerVm.getPph().size() > 1) {
				showSystemSelector(syViewCustomerVm.getPh().get(1), syViewCustomerVm.getPph().get(1));
			}
		} else if (view == tel3) {
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null
					&& syViewCustomerVm.getPh().size() > 2
					&& syViewCustomerVm.getPph() != null
					&& syViewCustomerVm.getPph().size() > 2) {
				showSystemSelector(syViewCustomerVm.getPh().get(2), syViewCustomerVm.getPph().get(2));
			}
		} else if (view == tvGenJinCount) {
			// The follow-count label and the follow row both open the same full follow list.
			CustomerGenJinActivity.show(this, syViewCustomerVm);
		} else if (view == BaoBei) {
			TuiJianFragmentActivity.show(this, syViewCustomerVm);
		} else if (view == ChuShou) {
			com.peltarel.xfbroker.gongban.activity.DemandOfBrokerActivity.showCustomerChuShou(this, syViewCustomerVm);
		} else if (view == ChuZu) {
			com.peltarel.xfbroker.gongban.activity.DemandOfBrokerActivity.showCustomerChuZu(this, syViewCustomerVm);
		} else if (view == QiuGou) {
			QiuGouActivity.show(this, id);
		} else if (view == QiuZu) {
			com.peltarel.xfbroker.gongban.activity.DemandOfBrokerActivity.showCustomerQiuZu(this, syViewCustomerVm);
		}
		else if (view == xLinearGenJin) {
			CustomerGenJinActivity.show(this, syViewCustomerVm);
		} else if (view == btnEdit) {
			UpdateCustomerDetailActivity.show(this, syViewCustomerVm, FLAG);
		} else if (view == btnTuiJian) {
			// This assumes the model is loaded; with no phone number an empty one is passed on.
			XinFangBaoBeiActivity.show(this, null, null, syViewCustomerVm.getNa(), syViewCustomerVm.getPh().isEmpty() ? "" : syViewCustomerVm.getPh().get(0),false);
		} else if (view == btnGenJin) {
			showXiKeChuLi();
		}else if(view == lineartonghuajilu){
			// Unlike the phone branches, this one dereferences syViewCustomerVm without a null
			// check; the row exists only after a successful load.
			CallRecordActivity.show(this, syViewCustomerVm.getId(),false);
		}else if(view == img_call){
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null
					&& syViewCustomerVm.getPh().size() > 0
					&& syViewCustomerVm.getPph() != null
					&& syViewCustomerVm.getPph().size() > 0) {
				showSystemSelector(syViewCustomerVm.getPh().get(0),
						syViewCustomerVm.getPph().get(0));
			}
		}
	}
	/**
	 * Opens the xike action menu from the title bar. Outcome rows record type and start the
	 * follow-writing screen, and the broadcast that screen sends later leads to postXiKe. The
	 * processing row only expands or collapses the sub-options.
	 */
	private void showXiKeChuLi(){
		View view = LayoutInflater.from(this).inflate(
				R.layout.filter_temp_xike_gb, null);
		final LinearLayout ll_chuli = (LinearLayout) view.findViewById(R.id.ll_chuli);
		final LinearLayout ll_chenggong = (LinearLayout) view.findViewById(R.id.ll_xikechenggong);
		final LinearLayout ll_shixiao = (LinearLayout) view.findViewById(R.id.ll_xikeshixiao);
		final LinearLayout ll_tiaoguo = (LinearLayout) view.findViewById(R.id.ll_tiaoguokehu);
		final LinearLayout ll_xiegenjin = (LinearLayout) view.findViewById(R.id.ll_xiegenjin);
		
		final LinearLayout ll_tuijian = (LinearLayout) view.findViewById(R.id.ll_tuijian);
		final LinearLayout ll_laidian = (LinearLayout) view.findViewById(R.id.ll_laidian);
		final LinearLayout ll_qiugou = (LinearLayout) view.findViewById(R.id.ll_qiugou);
		
		final LinearLayout ll_chuli_content = (LinearLayout) view.findViewById(R.id.ll_chuli_content);
		ll_chuli_content.setVisibility(View.GONE);
		View.OnClickListener click = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v == ll_chuli){
					if(ll_chuli_content.getVisibility() == View.VISIBLE){
						ll_chuli_content.setVisibility(View.GONE);
					}else{
						ll_chuli_content.setVisibility(View.VISIBLE);
					}
				}else if(v == ll_chenggong){
					// Each outcome row sets type before starting the follow screen, because
					// postXiKe reads the field only when the broadcast arrives later.
					type =1;
					FaGuangBoActivity.followXiKe(Gb_XiKeDetailActivity.this, type, syViewCustomerVm.getId());
					mPopupWindow.dismiss();
				}else if(v == ll_shixiao){
					type = 2;
					FaGuangBoActivity.followXiKe(Gb_XiKeDetailActivity.this, type, syViewCustomerVm.getId());
					mPopupWindow.dismiss();
				}else if(v == ll_tiaoguo){
					type = 3;
					FaGuangBoActivity.followXiKe(Gb_XiKeDetailActivity.this, type, syViewCustomerVm.getId());
					mPopupWindow.dismiss();
				}else if(v == ll_xiegenjin){
					type = 4;
					FaGuangBoActivity.followXiKe(Gb_XiKeDetailActivity.this, type, syViewCustomerVm.getId());
					mPopupWindow.dismiss();
				}else if(v == ll_tuijian){
					TJkehuActivity.XiKeshow(Gb_XiKeDetailActivity.this,null,null,syViewCustomerVm.getNa(),syViewCustomerVm.getPh().isEmpty() ? "" : syViewCustomerVm.getPh().get(0),true,getIntent().getStringExtra("taskid"));
				}else if(v == ll_laidian){
					XbAddLaiDianActivity.XiKeshow(Gb_XiKeDetailActivity.this, 3, "", syViewCustomerVm.getNa(), syViewCustomerVm.getPh().isEmpty() ? "" : syViewCustomerVm.getPh().get(0), syViewCustomerVm.isGd() ? "女" : "男");
				}else if(v == ll_qiugou){
					AddQiuGouDetailActivity.XiKeshow(Gb_XiKeDetailActivity.this, 3, getIntent().getStringExtra("taskid"), syViewCustomerVm.getNa(), syViewCustomerVm.getPh().isEmpty() ? "" : syViewCustomerVm.getPh().get(0), syViewCustomerVm.isGd() ? "女" : "男");
				}
			}
		};
		ll_chuli.setOnClickListener(click);
		ll_chenggong.setOnClickListener(click);
		ll_shixiao.setOnClickListener(click);
		ll_tiaoguo.setOnClickListener(click);
		ll_xiegenjin.setOnClickListener(click);
		ll_tuijian.setOnClickListener(click);
		ll_laidian.setOnClickListener(click);
		ll_qiugou.setOnClickListener(click);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();// 屏幕的宽度
		int screenHeight = windowManager.getDefaultDisplay().getHeight();// 屏幕高度
		// The popup is one third of the screen wide. Its x offset of two thirds minus 10 dp
		// right-aligns it with a small inset; for example, on a 1080 px screen at density 3 it
		// spans 690 to 1050 px.
		int popWidth = screenWidth / 3;
		int indent = LocalDisplay.dp2px(10);
		mPopupWindow = new PopupWindow(view, popWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background, even one with no bitmap, lets PopupWindow close on outside taps
		// and the back key on older platform versions.
		mPopupWindow.setBackgroundDrawable((new BitmapDrawable(getResources(),
				(Bitmap) null)));

		mPopupWindow.showAsDropDown(mTitlebarHolder, popWidth * 2 - indent, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
	}

	/**
	 * Dial and SMS both use tel, the real number; hiddenPhone is not used here. The whole popup is
	 * full screen, so a tap outside the three buttons closes it.
	 */
	private void showSystemSelector(final String hiddenPhone, final String tel) {
		// Builds a full-screen popup offering dial, SMS and cancel for one phone number.
		View view = LayoutInflater.from(this).inflate(
				R.layout.customer_system_service, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		final TextView tvPhone = (TextView) view.findViewById(R.id.dadianhua);
		final TextView tvMessage = (TextView) view.findViewById(R.id.faduanxin);
		final TextView tvCancle = (TextView) view.findViewById(R.id.quxiao);
		View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches of the BaseConfig check end up dialing tel with the system dialer;
				// the two status getters' results are not used.
				if (v == tvPhone) {
					BaseConfig baseConfig = BaseConfig.getInstance();
					if (baseConfig != null) {
						baseConfig.getYunTongXunStatus();
						baseConfig.getAliYunStatus();
						tackTel(tel);
					} else {
						tackTel(tel);

					}
					mPopupWindow.dismiss();
				} else if (v == tvMessage) {
					sendMessage(tel);
					mPopupWindow.dismiss();
				} else if (v == tvCancle) {
					mPopupWindow.dismiss();
				}

			}
		};
		tvPhone.setOnClickListener(click);
		tvMessage.setOnClickListener(click);
		tvCancle.setOnClickListener(click);
		// MATCH_PARENT in both directions makes the popup cover the screen below the title bar,
		// which is why the root view's click listener works as a tap-outside close.
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable((new BitmapDrawable(getResources(),
				(Bitmap) null)));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Requests a server callback to tel. It runs only when both numbers are non-empty, and every
	 * failure falls back to asking whether to dial hiddenPhone locally.
	 */
	protected void postCallBack(final String hiddenPhone, String tel) {
		if (!StringUtils.isEmpty(hiddenPhone) && !StringUtils.isEmpty(tel)) {

			ApiInputParams params = new ApiInputParams();
			params.put("Tel", tel);
			UiHelper.showToast(Gb_XiKeDetailActivity.this, "正在为你转接云通讯...");
			ApiResponseBase responseBace = new ApiResponseBase() {

				@Override
				public void onResponse(boolean success, ApiBaseReturn abr) {
					if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						SyCallStatus status = abr
								.fromExtend(SyCallStatus.class);

						if (status != null) {
							// A successful response whose isCallStatus is false is handled like a
							// failure and offers local dialing.
							if (status.isCallStatus()) {
								UiHelper.showToast(Gb_XiKeDetailActivity.this,
										"呼叫成功,请注意来电!", R.drawable.ok);
							} else {
								showCallCenterTip(abr.getTitle(), hiddenPhone);
							}
						} else {
							showCallCenterTip(abr.getTitle(), hiddenPhone);

						}
					} else {
						showCallCenterTip(abr != null ? abr.getTitle() : null, hiddenPhone);

					}
				}
			};
			// Turns off the handler's own toast so that the outcome is reported only by the
			// branches below.
			responseBace.setToast(false);
			OpenApi.getCallBack(params, responseBace);

		}
	}

	/**
	 * Replaces a null or empty title with a default message. The dialog is skipped when there is
	 * no number to dial or the activity is already destroyed.
	 */
	protected void showCallCenterTip(String title, final String hiddenPhone) {
		if (("").equals(title) || title == null) {
			title = "调用云通讯失败";
		}
		if (!StringUtils.isEmpty(hiddenPhone) && !isDestroy()) {
			new SyMessageDialog(Gb_XiKeDetailActivity.this, 2).setMessageText(
					title + "，是否使用本机拨打电话?")
					.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
						@Override
						public void onClick(SyMessageDialog dialog) {
							// Confirming dials hiddenPhone, not the tel that was sent to the
							// server.
							tackTel(hiddenPhone);
						}

					}).setNegativeButton("取消", null).show();
		}
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
	 * call, so no call permission is needed.
	 */
	private void tackTel(String tel) {
		// 调用系统拨号盘
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ tel));
			startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(Gb_XiKeDetailActivity.this, "该设备无法拨打电话");
		}

	}

	private void sendMessage(String hiddenPhone) {
		// 调用系统短信
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			// ACTION_SENDTO with an smsto: URI opens an SMS app addressed to this number, with the
			// message body left empty.
			intent.setData(Uri.parse("smsto:" + hiddenPhone));// 号码
			startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(Gb_XiKeDetailActivity.this, "该设备无法发送短信");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for request code 0 with result code 1; any other result is passed straight
		// to the base class.
		if (requestCode == 0 && resultCode == 1) {
			mPtrScroll.loadInitialPage(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Creates the receiver once and registers it for three actions. onDestroy unregisters it
	 * through the same field.
	 */
	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals((action))) {
						Bundle bundle = intent.getExtras();
						// getExtras() is dereferenced without a check, so a follow-write broadcast
						// is expected to carry a bundle.
						Object o = bundle.get(BrokerBroadcast.BUNDLE_TASK);
						if (o != null && o instanceof FollowTask) {
							// Status 1 means the follow note was saved, and only then is the
							// chosen xike outcome posted; any other status leaves type unsent.
							if (((FollowTask) o).getStatus() == 1) {
								// 写客户跟进成功,提交洗客处理结果
								postXiKe();
							} else {
								// 跟进失败,按钮可点击
								btnTuiJian.setClickable(true);
							}
						}
					} else if ((BrokerBroadcast.ACTION_TUIJIAN_SUCCESS)
							.equals(action)) {
						// A successful recommendation elsewhere reloads this whole screen through
						// the pull-to-refresh container.
						mPtrScroll.loadInitialPage(true);
					}  else if ((BrokerBroadcast.ACTION_GUANG_BO_PING_LUN)
							.equals(action)) {
						List<SyAddressBook> selected = (List<SyAddressBook>) intent
								.getSerializableExtra("Selected");
						if (selected != null && selected.size() > 0) {
							for (SyAddressBook person : selected) {
							}
						}

					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_WRITE_FOLLOW,
				BrokerBroadcast.ACTION_TUIJIAN_SUCCESS,
				BrokerBroadcast.ACTION_GUANG_BO_PING_LUN }, mReceiver);
	}

	/**
	 * Safe to call when registration never happened, since a null receiver is skipped.
	 */
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

}

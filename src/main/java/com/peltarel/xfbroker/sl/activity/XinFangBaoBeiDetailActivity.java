/*
 * Shows one new-house recommendation record, chosen by the DemandId extra, and in verify mode lets
 * the user edit its stage statuses, four dictionary fields, remark and photos, then save them
 * back. Loading runs through the pull-to-refresh wrapper: getPage calls loadDemandDetail, which
 * fetches the record and, when its follow count is positive, the first follow records, before
 * updateDemand rebuilds every section inside mRootHolder. All popups share the mPopupWindow field.
 * Saving uploads new photos first, then posts the collected keys. A receiver registered in
 * onCreate reloads or closes the screen on related app broadcasts.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCallStatus;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.api.bean.SyViewPhotoVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.FenPeiShouLouYuanDialog;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.CaptureActivity;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.gongban.view.DemandFollowRowView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.zxping.encoding.EncodingHandler;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the photo-operation listener so that HousePhotoOperationView reports camera requests
 * back here through onTakePhoto. onActivityResult then routes the camera, gallery, scan and
 * sales-assignment results to the matching section.
 */
public class XinFangBaoBeiDetailActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {

	/** 选中的审核状态 */
	private SyDictVm mVerifyStatus = SyConstDict.NewHouseVerifyResultDict.get(0);

	/**
	 * Shared by showDialog, showVerifyDialog, showRightTitleBar, showCode and showSystemSelector.
	 * Each of these assigns a new popup and replaces the reference to the previous one.
	 * dismissDialog dismisses it and sets the field to null; the other dismiss paths leave the
	 * reference in place.
	 */
	private PopupWindow mPopupWindow;

	/** 是否审核 */
	private boolean mVerify;
	/** 是否来自资源池 */
	@SuppressWarnings("unused")
	private boolean ResourcePool;
	/** 请求拍照的图片是否是缩略图 */
	private boolean isThumb;
	/** 高清图的文件 */
	private File hdFile;
	/**
	 * Assigned again in each addVerify rebuild. selectorClick compares the clicked view against
	 * these four fields by identity, so they must point at the views currently on screen.
	 */
	private TextView tvYongTu;
	private TextView tvLaiFangQuDao;
	private TextView tvDeZhiTuJing;
	private TextView tvGuanZhuShiXiang;

	/** 用途 */
	private SyDictVm mYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION).get(0);
	/** 客户来访渠道 */
	private SyDictVm mLaiFangQuDao = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY).get(0);
	/** 得知途径 */
	private SyDictVm mDeZhiTuJing = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN).get(0);
	/** 关注事项 */
	private SyDictVm mGuangZhuShiXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN).get(0);
	/**
	 * Status indexes taken from the record's getPl. addVerify uses them to filter which status
	 * options each stage may offer; when it is null or empty, every stage falls back to the
	 * no-permission dialog.
	 */
	private List<Integer> Pl;

	/**
	 * Maps a stage position (0 to 7, an index into addVerify's eight-entry text view list) to an
	 * index into the verify-result dictionary for that stage's current status. Keys outside 0..7
	 * would overrun that list.
	 */
	private Map<Integer, Integer> mapGroup;
	/**
	 * Maps a stage position to the list of status indexes the stage may switch to. addVerify
	 * filters these lists in place against Pl.
	 */
	private Map<Integer, List<Integer>> mapZhuangTai;

	/**
	 * addVerify appends the constant dictionaries here on every rebuild. Index lookups into
	 * listZhuangTai therefore still hit the leading copy, which lines up with
	 * NewHouseVerifyResultDict.
	 */
	private List<SyDictVm> listGroup = new ArrayList<SyDictVm>();
	private List<SyDictVm> listZhuangTai = new ArrayList<SyDictVm>();

	/**
	 * Built in getContentView. It must already be set when onCreate calls loadInitialPage right
	 * after super.onCreate.
	 */
	private PtrScrollContent mPtrScroll;

	/**
	 * updateDemand empties and refills this container on every load. The order of its add* calls
	 * fixes the order of the sections on screen.
	 */
	private LinearLayout mRootHolder;

	/**
	 * Created only in verify mode, by addPic. onActivityResult's photo branches and
	 * addTakePhotoToView dereference it. save checks it for null and treats a null view as having
	 * no photos.
	 */
	private HousePhotoOperationView hpoView;

	/**
	 * Re-inflated by each addNote and prefilled from the record's remark. A reload therefore
	 * replaces any unsaved text, and postDemand reads whatever is in the current field at save
	 * time.
	 */
	private EditText mEdtNote;

	private View mDivSave;

	/** 请求扫码 */
	private static final int SCANNIN_GREQUEST_CODE = 1;

	/**
	 * Taken from the DemandId extra. It is sent as Id in the detail and follow requests and the
	 * scan post, passed to follow writing, and compared with a FollowTask's demand id in the
	 * receiver.
	 */
	private String mDemandId;

	/** 推荐详情状态数据 */
	private SyViewNewHouseDemandInfo mNewHouseDemand;

	/** 状态选择 */
	private Map<Integer, Integer> statuSelect = new HashMap<Integer, Integer>();
	/**
	 * The re-recommend button is created lazily, at most once, by addBtnBaoBei. The other buttons
	 * come from the title bar layout in initView.
	 */
	private Button mBtnBaoBei;
	private Button mBtnGenJin;
	private Button mBtnMore;
	/**
	 * Holds the follow records from the last follow request, or null when that request failed or
	 * was skipped. addFollow reads it.
	 */
	private List<SyCustomerFollow> mFollowList;
	private RowItemSelect rowPic;
	/**
	 * Created once in registBroadcast and reused. unregistBroadcast releases it in onDestroy.
	 */
	private BroadcastReceiver mReceiver;

	private RowItemSelect rowVerify;
	/** 认证二维码  */
	private Bitmap qrCodeBitmap;

	/**
	 * Opens the screen read-only. With no Verify extra, mVerify stays false: the save button is
	 * hidden and photos appear as a count row that opens a browser.
	 */
	public static void showDemandDetail(Context context, String demandId) {
		Intent intent = new Intent(context, XinFangBaoBeiDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}

	/**
	 * Opens the screen in verify mode. The right title button becomes a save button and the photo
	 * section becomes editable.
	 */
	public static void verifyDemand(Context context, String demandId) {
		Intent intent = new Intent(context, XinFangBaoBeiDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Verify", true);
		context.startActivity(intent);
	}

	/**
	 * Same as the two-argument verifyDemand, plus the ResourcePool flag, which onCreate copies
	 * into its field.
	 */
	public static void verifyDemand(Context context, String demandId, boolean ResourcePool) {
		Intent intent = new Intent(context, XinFangBaoBeiDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Verify", true);
		intent.putExtra("ResourcePool", ResourcePool);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read ahead of super.onCreate, so mVerify and mDemandId are already set if
		// the base class builds the views during that call. initView branches on mVerify.
		final Intent intent = getIntent();
		mDemandId = intent.getStringExtra("DemandId");
		mVerify = intent.getBooleanExtra("Verify", false);
		ResourcePool = intent.getBooleanExtra("ResourcePool", false);
		super.onCreate(savedInstanceState);
		// Starts the first load. The anonymous PtrScrollContent sends every page request to
		// loadDemandDetail and ignores the page number.
		mPtrScroll.loadInitialPage(true);
		// The receiver is registered after the first load has been started and is released in
		// onDestroy before the base teardown.
		registBroadcast();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// The root is inflated without a parent. ll_demand_root becomes mRootHolder, the container
		// that every add* method fills, and the returned view is the refresh wrapper around the
		// inflated layout.
		View contentView = this.getLayoutInflater().inflate(R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout) contentView.findViewById(R.id.ll_demand_root);
		mPtrScroll = new PtrScrollContent(this, contentView) {

			@Override
			protected void getPage(int pager, boolean showProgress) {
				loadDemandDetail(showProgress);
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		// The follow button opens follow writing for this demand. updateDemand decides whether the
		// button is visible.
		mBtnGenJin = (Button) findViewById(R.id.btn_genjin);
		mBtnGenJin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(XinFangBaoBeiDetailActivity.this, mDemandId);
			}
		});
		mBtnMore = (Button) findViewById(R.id.btn_more);
		mBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The more menu reads fields of mNewHouseDemand, so clicks do nothing until a
				// detail has loaded.
				if (mNewHouseDemand != null) {
					showRightTitleBar();
				}

			}
		});
		mDivSave = findViewById(R.id.div_save);
		// Both branches set the same title. Only verify mode restyles the right button as a white
		// save button; otherwise it is hidden. updateDemand sets the button visibilities again
		// after each load.
		if (mVerify) {
			this.setTitle(R.string.tuijian_process);
			((Button) mBtnRight).setTextColor(this.getResources().getColor(R.color.white));
			((Button) mBtnRight).setText(R.string.save);
		} else {
			this.setTitle(R.string.tuijian_process);
			mBtnRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the re-recommend bar once per activity. The null check on mBtnBaoBei keeps repeated
	 * refreshes from stacking bars, and nothing is added before a record exists. The click reads
	 * mNewHouseDemand at click time, so it passes the latest loaded values.
	 */
	private void addBtnBaoBei() {
		if (mBtnBaoBei == null) {
			if (mNewHouseDemand != null) {
				View root = this.getLayoutInflater().inflate(R.layout.panel_new_baobei, null);
				this.addContentView(root);
				mBtnBaoBei = (Button) root.findViewById(R.id.btn_new_baobei);
				mBtnBaoBei.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						XinFangBaoBeiActivity.show(XinFangBaoBeiDetailActivity.this, mNewHouseDemand.getHid(), mNewHouseDemand.getCid(), mNewHouseDemand.getId(), mNewHouseDemand.getPn(),
								mNewHouseDemand.getName(), mNewHouseDemand.getTel(), true);

					}
				});
			}
		}

	}

	/**
	 * Fetches the record by Id. On success it stores the parsed record. A positive follow count
	 * hands completion to loadDemandFollow; any other count completes the refresh and rebuilds at
	 * once. A failed result completes the refresh but keeps the previous record and views.
	 */
	private void loadDemandDetail(final boolean showProgress) {
		OpenApi.getNewHouseDemandInfo(new ApiInputParams("Id", mDemandId), showProgress, new ApiResponseBase() {
			@Override
			public void onResponse(boolean processed, ApiBaseReturn result) {
				// An unprocessed response returns without calling loadComplete or changing
				// anything.
				if (!processed) {
					return;
				}
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mNewHouseDemand = result.fromExtend(SyViewNewHouseDemandInfo.class);
					// Example: Fc 3 first loads follow records and rebuilds afterwards. Fc 0, or a
					// null parse, rebuilds straight away; updateDemand returns early on null.
					if (mNewHouseDemand != null && mNewHouseDemand.getFc() > 0) {
						loadDemandFollow(showProgress);
					} else {
						mPtrScroll.loadComplete();
						updateDemand();
					}
				} else if (processed) {
					mPtrScroll.loadComplete();
				}
			}
		});
	}

	/** 加载客需的跟进记录
	 * @param showProgress 是否显示Loading框
	 * */
	private void loadDemandFollow(final boolean showProgress) {
		// Requests page 1 with page size 2 (Cp 1, Ps 2). At most two follow records come back,
		// while the full total still comes from the record's Fc.
		ApiInputParams params = new ApiInputParams("Id", mDemandId);
		params.put("Cp", 1);
		params.put("Ps", 2);
		OpenApi.getDemandFollowList(params, showProgress, new ApiResponseBase() {
			@Override
			public void onResponse(boolean processed, ApiBaseReturn result) {
				if (!processed) {
					return;
				}
				mPtrScroll.loadComplete();
				// Reset before parsing, so a failed request leaves null instead of the previous
				// records. updateDemand runs either way.
				mFollowList = null;
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCustomerFollowList syc = result.fromExtend(SyCustomerFollowList.class);
					mFollowList = syc.getList();
				}
				updateDemand();
			}
		});
	}

	/** 更新需求数据 */
	private void updateDemand() {
		// Does nothing until a record has loaded.
		if (mNewHouseDemand == null) {
			return;
		}
		// A record with As equal to -2 that is also flagged ice shows only the re-recommend bar
		// and the follow button. Any other record shows the more menu, plus the save button in
		// verify mode only.
		if (mNewHouseDemand != null && mNewHouseDemand.getAs() == -2 && mNewHouseDemand.isIce()) {
			addBtnBaoBei();
			mBtnMore.setVisibility(View.GONE);
			mBtnRight.setVisibility(View.GONE);
			mBtnGenJin.setVisibility(View.VISIBLE);
		} else {
			mBtnMore.setVisibility(View.VISIBLE);
			mBtnRight.setVisibility(mVerify ? View.VISIBLE : View.GONE);
			mBtnGenJin.setVisibility(View.GONE);
		}
		// Every section is re-inflated, so tvYongTu, mEdtNote, hpoView and rowPic end up pointing
		// at the new views. The calls run in a fixed order: basic info, stage status, remark, log,
		// follows, photos.
		mRootHolder.removeAllViews();
		addBasic();
		addVerify();
		addNote();
		addLog();

		addFollow();

		addPic();

	}

	/**
	 * Fills the contact and visit block from the record and wires the tappable phone fields to the
	 * call/SMS selector.
	 */
	private void addBasic() {
		LinearLayout view;
		view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tuijian_detail_customer_basic_item, null);
		TextView tvName = (TextView) view.findViewById(R.id.et_name);
		TextView tvPhone1 = (TextView) view.findViewById(R.id.et_phone1);
		TextView tvPhone2 = (TextView) view.findViewById(R.id.et_phone2);
		TextView tvPhone3 = (TextView) view.findViewById(R.id.et_phone3);
		TextView tvPhone4 = (TextView) view.findViewById(R.id.et_phone4);
		TextView tvPhone5 = (TextView) view.findViewById(R.id.et_phone5);
		TextView tvPhone6 = (TextView) view.findViewById(R.id.et_phone6);
		TextView tvPhone7 = (TextView) view.findViewById(R.id.et_phone7);
		TextView tvPhone8 = (TextView) view.findViewById(R.id.et_phone8);
		TextView tvPhone9 = (TextView) view.findViewById(R.id.et_phone9);
		TextView etTuijianrenBumen = (TextView) view.findViewById(R.id.et_tuijianren_bumen);
		TextView etShoulouyuanBumen = (TextView) view.findViewById(R.id.et_shoulouyuan_bumen);

		// 带看时间
		LinearLayout llDaikanShijian = (LinearLayout) view.findViewById(R.id.ll_daikan_shijian);
		TextView etDaikanShijian = (TextView) view.findViewById(R.id.et_daikan_shijian);
		TextView etDaoChangFangShi = (TextView) view.findViewById(R.id.et_daochang_fangshi);
		LinearLayout llDaoChangFangShi = (LinearLayout) view.findViewById(R.id.ll_detail_daofang_fangshi);

		// 客人数
		LinearLayout llKeRenShu = (LinearLayout) view.findViewById(R.id.ll_kerenshu);
		TextView etKeRenShu = (TextView) view.findViewById(R.id.et_kerenshu);
		LinearLayout llYeWuYuanRenshu = (LinearLayout) view.findViewById(R.id.ll_yewuyuanrenshu);
		TextView etYeWuYuanRenShu = (TextView) view.findViewById(R.id.et_yewuyuanrenshu);
		LinearLayout llZongRenShu = (LinearLayout) view.findViewById(R.id.ll_zongrenshu);
		TextView etZongRenShu = (TextView) view.findViewById(R.id.et_zongrenshu);

		// 接客时间 地点
		LinearLayout llJieKeShiJian = (LinearLayout) view.findViewById(R.id.ll_jieke_shijian);
		TextView etJieKeShiJian = (TextView) view.findViewById(R.id.et_jieke_shijian);
		LinearLayout llJieKeDidian = (LinearLayout) view.findViewById(R.id.ll_jieke_didian);
		TextView etJieKediDian = (TextView) view.findViewById(R.id.et_jieke_didian);
		TextView etJieKeQunyu = (TextView) view.findViewById(R.id.et_kerenquyu);
		// 手机数据
		final List<String> telList = mNewHouseDemand.getCon1();
		final String tuijianrenName = mNewHouseDemand.getName();
		final String Customer = mNewHouseDemand.getTel();
		// For the customer, PlainTel is the number used for the callback request and the displayed
		// Tel is used for dialing and SMS. The other contacts pass the same number for both.
		final String PlainTel = mNewHouseDemand.getPlainTel();
		String tuiJianBuMen = mNewHouseDemand.getDb();
		String zb = mNewHouseDemand.getZb();

		// 跟进经纪人电话
		final String tuijian_name_phone = mNewHouseDemand.getDp();
		final String zhuchang_name_phone = mNewHouseDemand.getZp();
		// 售楼员手机
		String SaleConsultant = mNewHouseDemand.getSb();
		final String ShouLou = mNewHouseDemand.getSp();
		// 售楼部门
		String ShouLouBuMeng = mNewHouseDemand.getDd();
		String sd = mNewHouseDemand.getSd();

		// 带看时间
		String daiKanShiJian = mNewHouseDemand.getBt();
		// 带看方式
		int daoFangFangShi = mNewHouseDemand.getPc();
		int kerenshu = mNewHouseDemand.getCc();
		int yewuyuanrenshu = mNewHouseDemand.getSc();
		int zongrenshu = mNewHouseDemand.getHc();

		String jiekeshijian = mNewHouseDemand.getSt();
		String jiekedidian = mNewHouseDemand.getSa();
		String jiekequyu = mNewHouseDemand.getCtn();

		tvName.setText(telList.get(1));
		tvPhone1.setText(telList.get(0));
		tvPhone2.setText(tuijianrenName);
		tvPhone3.setText(Customer);
		tvPhone4.setText(tuiJianBuMen);
		tvPhone5.setText(zb);
		tvPhone6.setText(tuijian_name_phone);
		tvPhone7.setText(zhuchang_name_phone);
		if (SaleConsultant == null) {
			SaleConsultant = "";
		}
		tvPhone8.setText(SaleConsultant);
		tvPhone9.setText(ShouLou == null ? "" : ShouLou);
		if (ShouLouBuMeng == null) {
			ShouLouBuMeng = "";
		}
		etTuijianrenBumen.setText(ShouLouBuMeng);
		if (sd == null) {
			sd = "";
		}
		etShoulouyuanBumen.setText(sd);
		// The visit-time row is hidden when the value is empty.
		if (StringUtils.isEmpty(daiKanShiJian)) {
			llDaikanShijian.setVisibility(View.GONE);
		} else {
			llDaikanShijian.setVisibility(View.VISIBLE);
		}
		etDaikanShijian.setText(daiKanShiJian);
		// Only Pc equal to 1 shows the pickup row. Any other value sets the alternative label but
		// hides the row.
		etDaoChangFangShi.setText(daoFangFangShi == 1 ? "派车" : "不派车");
		llDaoChangFangShi.setVisibility(daoFangFangShi == 1 ? View.VISIBLE : View.GONE);
		// Counts are shown with a suffix, for example 3 becomes "3人". These rows are never hidden
		// here.
		etKeRenShu.setText(String.valueOf(kerenshu) + "人");
		etYeWuYuanRenShu.setText(String.valueOf(yewuyuanrenshu) + "人");
		etZongRenShu.setText(String.valueOf(zongrenshu) + "人");
		if (StringUtils.isEmpty(jiekeshijian)) {
			jiekeshijian = "";
		}
		etJieKeShiJian.setText(jiekeshijian);
		if (StringUtils.isEmpty(jiekedidian)) {
			jiekedidian = "";
		}
		etJieKediDian.setText(jiekedidian);
		etJieKeQunyu.setText(StringUtils.isEmpty(jiekequyu) ? "" : jiekequyu);

		// Only the customer, two broker and sales-staff phone fields are tappable.
		// showSystemSelector opens nothing when either number is null or empty, so a blank field
		// ignores taps.
		tvPhone3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				showSystemSelector("Customer", PlainTel, Customer);

			}

		});

		tvPhone6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showSystemSelector("TuiJian", tuijian_name_phone, tuijian_name_phone);
			}

		});
		tvPhone7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showSystemSelector("JingJi", zhuchang_name_phone, zhuchang_name_phone);
			}

		});

		tvPhone9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showSystemSelector("ShouLou", ShouLou, ShouLou);
			}

		});

		mRootHolder.addView(view);
	}

	/**
	 * The remark is shown in an editable field when present; otherwise the field shows a hint.
	 * postDemand sends the edited text.
	 */
	private void addNote() {
		String re = mNewHouseDemand.getRe();

		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tuijian_note_item, null);
		mEdtNote = (EditText) view.findViewById(R.id.edt_customer_beizhu);
		if (!StringUtils.isEmpty(re)) {
			mEdtNote.setText(re);
		} else {
			mEdtNote.setHint("请输入备注内容...");
		}

		mRootHolder.addView(view);
	}

	/**
	 * Adds a timeline of log lines and skips the section entirely when the list is null or empty.
	 */
	private void addLog() {
		final List<String> logLis = mNewHouseDemand.getLog();
		if (logLis == null || logLis.size() == 0) {
			return;
		}

		final View logr = LayoutInflater.from(this).inflate(R.layout.filter_temp_tuijian_log, null);
		LinearLayout logLayout = (LinearLayout) logr.findViewById(R.id.tuijian_log);

		for (int i = 0; i < logLis.size(); i++) {
			View item = LayoutInflater.from(this).inflate(R.layout.panel_tuijian_log_item, null);
			ImageView imIcon = (ImageView) item.findViewById(R.id.im_icon);
			View shangline = item.findViewById(R.id.im_shang_line);
			View xialine = item.findViewById(R.id.im_xia_line);
			TextView tvContent = (TextView) item.findViewById(R.id.tv_content);
			TextView tvStatus = (TextView) item.findViewById(R.id.tv_status);
			// The first entry gets the filled icon and no upper connector. Every later entry gets
			// the other icon and both connectors, so the line runs down from the top item.
			if (i == 0) {
				imIcon.setImageDrawable(this.getResources().getDrawable(R.mipmap.log_true));
				shangline.setVisibility(View.GONE);
				xialine.setVisibility(View.VISIBLE);
			} else {
				imIcon.setImageDrawable(this.getResources().getDrawable(R.mipmap.log_false));
				shangline.setVisibility(View.VISIBLE);
				xialine.setVisibility(View.VISIBLE);
			}

			String logMeses = logLis.get(i);

			// Each entry is split at its first pipe, so "A|B|C" gives content "A" and status
			// "B|C". An entry without a pipe makes indexOf return -1 and substring throw, so every
			// entry must contain one.
			String contentText = logMeses.substring(0, logMeses.indexOf("|"));
			String statusText = logMeses.substring(logMeses.indexOf("|") + 1);
			tvContent.setText(contentText);
			tvStatus.setText(statusText);
			logLayout.addView(item);
		}
		mRootHolder.addView(logr);
		// The margin is applied after addView. A view inflated with a null parent gets its
		// LinearLayout.LayoutParams only when it is added, and setMargin casts and mutates those
		// params.
		setMargin(logr);
	}

	/**
	 * Builds the stage-status block (eight stage texts) and the four dictionary selectors, and
	 * decides for each stage whether a tap opens options or the no-permission dialog.
	 */
	private void addVerify() {
		listGroup.addAll(SyConstDict.NewHouseRecommendGroupDict);
		listZhuangTai.addAll(SyConstDict.NewHouseVerifyResultDict);

		Pl = mNewHouseDemand.getPl();
		mapGroup = mNewHouseDemand.getSta();
		mapZhuangTai = mNewHouseDemand.getRd();

		// These are dictionary keys. findDict returns the matching entry, or null when nothing
		// matches. On null the text view keeps its layout text and postDemand leaves that
		// parameter out.
		int pur = mNewHouseDemand.getPur();
		int chn = mNewHouseDemand.getChn();
		int wtl = mNewHouseDemand.getWtl();
		int mc = mNewHouseDemand.getMc();

		List<TextView> textViewList = new ArrayList<TextView>();
		LinearLayout zhuchangRoot = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.panel_tuijianzhuangtai_info,
				null);
		LinearLayout tuijianzhuangtai = (LinearLayout) zhuchangRoot.findViewById(R.id.tuijianzhuangtai);

		TextView buertuijian = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value1);

		TextView yijianzhuchang = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value2);
		TextView chuangefang = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value3);
		TextView daikan = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value4);
		TextView qianyue = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value5);
		TextView chengjiao = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value6);
		TextView youxiao = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value7);
		TextView zhongfei = (TextView) tuijianzhuangtai.findViewById(R.id.tv_value8);

		// 用途
		tvYongTu = (TextView) tuijianzhuangtai.findViewById(R.id.tv_yongtu);
		tvYongTu.setOnClickListener(selectorClick);
		mYongTu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION), pur);
		if (mYongTu != null) {
			tvYongTu.setText(mYongTu.getValue());
		}
		// 来访渠道
		tvLaiFangQuDao = (TextView) tuijianzhuangtai.findViewById(R.id.tv_laifangqudao);
		tvLaiFangQuDao.setOnClickListener(selectorClick);
		mLaiFangQuDao = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY), chn);
		if (mLaiFangQuDao != null) {
			tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
		}

		// 得知途径
		tvDeZhiTuJing = (TextView) tuijianzhuangtai.findViewById(R.id.tv_dezhitujing);
		tvDeZhiTuJing.setOnClickListener(selectorClick);
		mDeZhiTuJing = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN), wtl);
		if (mDeZhiTuJing != null) {
			tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
		}
		// 关注事项
		tvGuanZhuShiXiang = (TextView) tuijianzhuangtai.findViewById(R.id.tv_guanzhushixiang);
		tvGuanZhuShiXiang.setOnClickListener(selectorClick);
		mGuangZhuShiXiang = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN), mc);
		if (mGuangZhuShiXiang != null) {
			tvGuanZhuShiXiang.setText(mGuangZhuShiXiang.getValue());
		}

		// The order of these adds defines the stage positions 0 to 7. mapGroup, mapZhuangTai and
		// statuSelect all use those positions, and postDemand walks them in that order.
		textViewList.add(buertuijian);
		textViewList.add(yijianzhuchang);
		textViewList.add(chuangefang);
		textViewList.add(daikan);
		textViewList.add(qianyue);
		textViewList.add(chengjiao);
		textViewList.add(youxiao);
		textViewList.add(zhongfei);

		// For each stage with a current status, the value is a dictionary index. Example: mapGroup
		// {2→1} makes stage 2 show entry 1's value and stores entry 1's key in statuSelect[2].
		// statuSelect is never cleared, so stages missing from mapGroup keep any earlier value.
		Iterator<Integer> iter = mapGroup.keySet().iterator();
		while (iter.hasNext()) {
			int i = iter.next();
			TextView tv = textViewList.get(i);
			Integer keyInteger = mapGroup.get(i);

			SyDictVm SyDictVm = listZhuangTai.get(keyInteger);
			statuSelect.put(i, SyDictVm.getKey());
			tv.setText(SyDictVm.getValue());
		}

		// With Pl present, each stage's options are reduced to those also in Pl. For example,
		// options [0,1,3] with Pl [1,3] leave [1,3]. A stage with options left opens the picker; a
		// stage with none shows the no-permission dialog.
		if (Pl != null && Pl.size() > 0) {
			Iterator<Integer> ier = mapZhuangTai.keySet().iterator();
			while (ier.hasNext()) {
				final int key = ier.next();
				final TextView tv = textViewList.get(key);
				final List<Integer> listZhuangTai = mapZhuangTai.get(key);
				List<Integer> integerList = new ArrayList<Integer>();
				for (int i = 0; i < listZhuangTai.size(); i++) {
					Integer datas = listZhuangTai.get(i);
					if (Pl != null && !Pl.contains(datas)) {
						integerList.add(datas);
					}

				}
				// removeAll edits the list held inside the record's map in place. A second pass
				// over the same record finds it already filtered, and filtering again gives the
				// same result.
				listZhuangTai.removeAll(integerList);
				if (listZhuangTai != null && listZhuangTai.size() > 0) {
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The current text is passed so the picker can tick the option whose
							// value matches it.
							String valueString = (String) tv.getText();
							showVerifyDialog(listZhuangTai, tv, valueString, key);
							Log.i("", "");
						}
					});
				} else {
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							showFunction();
						}
					});
				}

			}

		} else {
			// Without Pl, every stage listed in mapZhuangTai shows the no-permission dialog.
			// Stages that are not listed get no listener at all.
			Iterator<Integer> ier = mapZhuangTai.keySet().iterator();
			while (ier.hasNext()) {
				int key = ier.next();
				TextView tv = textViewList.get(key);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showFunction();
					}
				});
			}
		}

		mRootHolder.addView(zhuchangRoot);
		setMargin(zhuchangRoot);
	}

	/**
	 * 用途、来访渠道的点击处理
	 */
	private View.OnClickListener selectorClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches by identity against the four fields set in the latest addVerify. Any
			// other view is ignored.
			if (v == tvYongTu) {
				showYongTuDlg();
			} else if (v == tvLaiFangQuDao) {
				showLaiFangQuDaoDlg();
			} else if (v == tvDeZhiTuJing) {
				showDeZhiTuJingDlg();
			} else if (v == tvGuanZhuShiXiang) {
				showGuanZhuShiXiangDlg();
			}
		}
	};

	/**
	 * The same pattern as the other three selectors: the list is that dictionary, and the current
	 * pick gets the tick. The clicked row's tag is the chosen entry; it replaces the field and the
	 * label, and dismissDialog closes the popup.
	 */
	protected void showGuanZhuShiXiangDlg() {
		List<SyDictVm> dicVms = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN);
		showDialog(getString(R.string.guanzhushixiang), dicVms, mGuangZhuShiXiang, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGuangZhuShiXiang = (SyDictVm) v.getTag();
				if (mGuangZhuShiXiang != null) {
					tvGuanZhuShiXiang.setText(mGuangZhuShiXiang.getValue());
				}
				dismissDialog();

			}
		});

	}

	/**
	 * Way-to-learn selector. It updates mDeZhiTuJing, which postDemand sends as WayToLearn.
	 */
	protected void showDeZhiTuJingDlg() {
		List<SyDictVm> dicVms = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN);
		showDialog(getString(R.string.dezhitujing), dicVms, mDeZhiTuJing, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDeZhiTuJing = (SyDictVm) v.getTag();
				if (mDeZhiTuJing != null) {
					tvDeZhiTuJing.setText(mDeZhiTuJing.getValue());
				}
				dismissDialog();

			}
		});
	}

	/**
	 * Visit-channel selector. It updates mLaiFangQuDao, which postDemand sends as Channel.
	 */
	protected void showLaiFangQuDaoDlg() {
		List<SyDictVm> dicVms = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY);
		showDialog(getString(R.string.laifangqudao), dicVms, mLaiFangQuDao, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mLaiFangQuDao = (SyDictVm) v.getTag();
				if (mLaiFangQuDao != null) {
					tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
				}
				dismissDialog();

			}
		});
	}

	/**
	 * Usage selector. It updates mYongTu, which postDemand sends as Pur.
	 */
	protected void showYongTuDlg() {
		List<SyDictVm> dicVms = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION);
		showDialog(getString(R.string.yongtu), dicVms, mYongTu, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mYongTu = (SyDictVm) v.getTag();
				if (mYongTu != null) {
					tvYongTu.setText(mYongTu.getValue());
				}
				dismissDialog();

			}
		});
	}

	/**
	 * The current level is matched against the dictionary by display value, not by key. The loop
	 * keeps the last match.
	 */
	protected void showPriorityDlg() {
		List<SyDictVm> dicVms = SyConstDict.Level;
		final String level = mNewHouseDemand.getLevel();

		SyDictVm selectedVm = null;
		for (SyDictVm vm : dicVms) {
			if (level != null && vm.getValue().equals(level)) {
				selectedVm = vm;
			}
		}
		showDialog(getString(R.string.priority), dicVms, selectedVm, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SyDictVm tagVm = (SyDictVm) v.getTag();
				// Choosing the level that is already shown only closes the popup. Any other
				// choice, or any choice when the level is null, sends id plus the new level key
				// and reloads the detail on success.
				if (!tagVm.getValue().equals(level)) {
					ApiInputParams params = new ApiInputParams();
					params.put("id", mNewHouseDemand.getId());
					params.put("level", tagVm.getKey());
					UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "正在设置...");
					OpenApi.getRecommendLevel(params, new ApiResponseBase() {
						@Override
						public void onResponse(boolean processed, ApiBaseReturn result) {
							if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "设置成功", R.drawable.ok);
								loadDemandDetail(true);
							}
						}
					});
				}
				dismissDialog();
			}
		});
	}

	/**
	 * Builds a full-screen list popup and returns without one when the data is null or empty. The
	 * caller's listener gets the clicked row, whose tag is its SyDictVm. Tapping the blank area
	 * closes the popup through dismissDialog.
	 */
	private void showDialog(String title, final List<SyDictVm> data, SyDictVm selectedVm, final View.OnClickListener listener) {
		if (data == null || data.size() == 0) {
			return;
		}
		View root = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) root.findViewById(R.id.tv_dialog_title);
		LinearLayout container = (LinearLayout) root.findViewById(R.id.ll_dialog_body_holder);

		View blank = root.findViewById(R.id.v_blank);
		blank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding12 = LocalDisplay.dp2px(12);
		for (int i = 0; i < data.size(); i++) {
			SyDictVm vm = data.get(i);
			TextView tv = new TextView(this);
			tv.setTag(vm);
			tv.setOnClickListener(listener);
			tv.setText(vm.getValue());
			// The last row gets the plain row background and the others a bottom border, so there
			// are dividers only between rows.
			if (i == data.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding12, padding12, padding12, padding12);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The entry equal to selectedVm is drawn in the accent color with a tick. A null
			// selectedVm marks no row.
			if (vm.equals(selectedVm)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			container.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// The keyboard is hidden first because the popup covers the whole window and is focusable.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background drawable lets a PopupWindow react to outside touches and the back
		// key on older Android versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * Null-safe. It clears the shared field only when a showing popup was dismissed.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * Uses the focused view's window token; when no view has focus, nothing is done.
	 */
	private void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * In verify mode, adds an editable photo strip (200 pixels tall, since addView's size
	 * arguments are pixels). Server photos are loaded as PhotoOperation with their id. Otherwise,
	 * when a list exists, a row shows the photo count and opens a browser over the URLs from the
	 * record, starting at index 0.
	 */
	private void addPic() {
		List<SyViewPhotoVm> picLis = mNewHouseDemand.getPic();
		if (this.mVerify) {
			final LinearLayout pic = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.panel_info, null);

			TextView title = (TextView) pic.findViewById(R.id.tv_info_title);
			title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			title.setText(R.string.fujian_pic);
			hpoView = new HousePhotoOperationView(this, 0, false);
			hpoView.getView().setBackgroundResource(R.color.transparent);
			hpoView.setListener(this);
			pic.addView(hpoView.getView(), LayoutParams.MATCH_PARENT, 200);
			// 图片显示
			ArrayList<PhotoOperation> pos = new ArrayList<PhotoOperation>();
			if (picLis != null && picLis.size() >= 0) {
				for (SyViewPhotoVm syViewPhotoVm : picLis) {
					// The server id is what save uses to tell a kept existing photo from a new
					// local file that must be uploaded.
					pos.add(new PhotoOperation(0, syViewPhotoVm.getPic(), syViewPhotoVm.getId()));
				}
			}
			hpoView.setPhotoOperationList(pos);
			mRootHolder.addView(pic);
		} else {
			if (picLis != null && picLis.size() >= 0) {
				rowPic = new RowItemSelect(this, this.getString(R.string.fujian_pic), String.format("%d张", picLis.size())) {
					@Override
					protected void showSelector() {
						ArrayList<String> imgUrls = new ArrayList<String>();
						for (SyViewPhotoVm syViewPhotoVm : mNewHouseDemand.getPic()) {
							imgUrls.add(syViewPhotoVm.getPic());
						}
						ImageBrowserActivity.browseImageUrlList(XinFangBaoBeiDetailActivity.this, imgUrls, 0, true);
					}
				};
				rowPic.setBackground(R.drawable.top_bottom_border_bg_selector);
				mRootHolder.addView(rowPic.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
		}
	}

	/**
	 * The follow row is always added and visible. It binds the loaded records together with the
	 * total Fc only when Fc is positive and records were loaded; otherwise it shows the label with
	 * a zero count.
	 */
	private void addFollow() {
		final DemandFollowRowView rowView = new DemandFollowRowView(this);
		mRootHolder.addView(rowView.getView());
		if (mNewHouseDemand.getFc() > 0) {
			if (mFollowList != null && mFollowList.size() > 0) {
				rowView.getView().setVisibility(View.VISIBLE);
				rowView.bindBaoBeiFollow(mNewHouseDemand.getId(), mNewHouseDemand.getFc(), mFollowList);
			} else {
				rowView.getView().setVisibility(View.VISIBLE);
				rowView.setText("推荐跟进(0)");
			}
		} else {
			rowView.getView().setVisibility(View.VISIBLE);
			rowView.setText("推荐跟进(0)");
		}
	}

	/**
	 * Adds a 12dp top margin between sections.
	 */
	private void setMargin(View view) {
		setMargin(view, 0, LocalDisplay.dp2px(12), 0, 0);
	}

	/**
	 * Mutates the view's existing params in place. The view must already sit in a LinearLayout,
	 * because the params are cast to LinearLayout.LayoutParams.
	 */
	private void setMargin(View view, int left, int top, int right, int bottom) {
		LayoutParams layoutParams = ((LinearLayout.LayoutParams) view.getLayoutParams());
		layoutParams.setMargins(left, top, right, bottom);
	}

	/**
	 * @param arrayList
	 *            展示列表
	 * @param v
	 *            当前索要更改的view
	 * @param title
	 *            索要更改的state
	 * @param pos
	 *            状态的位置
	 */
	private void showVerifyDialog(final List<Integer> arrayList, final TextView v, final String title, final int pos) {
		// Lists the stage's allowed status options as indexes into NewHouseVerifyResultDict. A
		// pick sets mVerifyStatus, the stage text and statuSelect[pos] to the entry's key. Unlike
		// showDialog, this does not hide the keyboard and anchors on mRootHolder.
		View view = this.getLayoutInflater().inflate(R.layout.base_dialog, null);
		// 初始化
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		// 设置灰色布局空白处，隐藏dialog
		View gray = view.findViewById(R.id.v_blank);
		gray.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The gray area dismisses the popup directly and leaves the shared field set.
				mPopupWindow.dismiss();
			}
		});

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View item) {
				mVerifyStatus = (SyDictVm) item.getTag();
				v.setText(mVerifyStatus.getValue());
				statuSelect.put(pos, mVerifyStatus.getKey());
				mPopupWindow.dismiss();

			}
		};
		tvTitle.setText(R.string.gengjin_type);
		int padding12 = LocalDisplay.dp2px(12);
		// 动态调添加布局
		for (int i = 0; i < arrayList.size(); i++) {
			Integer integer = arrayList.get(i);

			SyDictVm vm = SyConstDict.NewHouseVerifyResultDict.get(integer);
			TextView tv = new TextView(this);
			tv.setTag(vm);
			tv.setOnClickListener(listener);
			tv.setText(vm.getValue());

			if (i == arrayList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding12, padding12, padding12, padding12);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The current option is found by comparing display text with the stage's current text.
			if (vm.getValue().equals(title)) {
				tv.setTextColor(this.getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.xuanzhong), null);
			} else {
				tv.setTextColor(this.getResources().getColor(R.color.content_text_color));
			}

			contentLayout.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mRootHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Records whether the camera will return a thumbnail and which file a full-size shot is
	 * written to. The take-photo branch of onActivityResult reads both.
	 */
	@Override
	public void onTakePhoto(int maxCount, boolean isThumb, File outPutFile) {
		this.isThumb = isThumb;
		hdFile = outPutFile;
	}

	@Override
	public void onPhotoChangeType(PhotoOperation item) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The gallery result carries an ArrayList of File. If the cast fails, the exception is
		// swallowed and no photos are added.
		if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK) {
			Object objResult = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (objResult != null) {
				try {
					@SuppressWarnings("unchecked")
					ArrayList<File> files = (ArrayList<File>) objResult;
					hpoView.setAddPhotoList(files);
				} catch (Exception e) {
				}
			}
		} else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
			// Thumbnail mode first looks for a real file at the returned Uri path. Failing that,
			// it saves the "data" bitmap as a jpg named Sy plus the current milliseconds and adds
			// that file, or shows a failure toast.
			if (isThumb) {
				Uri uri = data.getData();
				if (uri != null) {
					File file = new File(uri.getPath());
					if (file.exists()) {
						addTakePhotoToView(file);
						return;
					}
				}
				Bitmap bitmap = null;
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					bitmap = (Bitmap) bundle.get("data");
				}
				if (bitmap != null) {
					try {
						hdFile = ImageUtils.saveImage(this, "Sy" + System.currentTimeMillis() + ".jpg", bitmap);
						addTakePhotoToView(hdFile);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败");
					}
				} else {
					UiHelper.showToast(this, "拍照失败");
				}
			} else if (hdFile != null && hdFile.exists()) {
				addTakePhotoToView(hdFile);
				ImageUtils.scanPhoto(this, hdFile.toString());
			} else {
				UiHelper.showToast(this, "拍照失败");
			}
		} else if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			String scanResult = bundle.getString("result");
			ApiInputParams params = new ApiInputParams();
			params.put("Id", mDemandId);
			params.put("Q", scanResult);
			ApiResponseBase response = new ApiResponseBase() {
				@Override
				public void onResponse(boolean processed, ApiBaseReturn result) {
					if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						SyDialogHelper.showSuccessDlg(XinFangBaoBeiDetailActivity.this, "推荐成功", null, "确定");
					} else {
						SyDialogHelper.showErrorDlg(XinFangBaoBeiDetailActivity.this, "推荐失败", null, "确定");
					}
				}
			};
			response.setToast(false);
			OpenApi.postTuiJianSao(params, response);
		} else if (requestCode == FenPeiShouLouYuanDialog.REQUEST_CODE_SHOULOUYUAN && resultCode == RESULT_OK) {
			Object obj = data.getExtras().get("SyUserInfo");
			if (obj != null && obj instanceof SyUserInfo) {
				SyUserInfo syUserInfo = (SyUserInfo) obj;
				FenPeiShouLouYuanDialog.updateUnreadChatNum(syUserInfo);
			}
		}
	}

	/**
	 * Wraps a local file as a new photo with type 0 and operation 1. It has no id, so save treats
	 * it as a file to upload.
	 */
	private void addTakePhotoToView(File file) {
		PhotoOperation operate = new PhotoOperation();
		operate.setType(0);
		operate.setOperation(1);
		operate.setPhoto(file.toString());
		hpoView.addPhotoOperation(operate);
	}

	@Override
	protected void onRightButtonClick() {
		// The right button only acts as a save button in verify mode; elsewhere updateDemand hides
		// it.
		save();
	}

	/**
	 * Builds the more menu. The assign row shows only when isSbtn is true, and its label changes
	 * when a sales name or phone exists. The priority row shows only when isLbtn is true, and its
	 * label includes the current level.
	 */
	private void showRightTitleBar() {
		View root = LayoutInflater.from(this).inflate(R.layout.filter_temp_tuijian_more, null);
		final LinearLayout llWriteGenJin = (LinearLayout) root.findViewById(R.id.ll_xiegenjin);
		final LinearLayout llSaoMa = (LinearLayout) root.findViewById(R.id.ll_saoma);
		final LinearLayout llErweiMa = (LinearLayout) root.findViewById(R.id.ll_erweima);

		final LinearLayout llFenPei = (LinearLayout) root.findViewById(R.id.ll_fenpei);
		TextView tvFenPei = (TextView) root.findViewById(R.id.tv_fenpei);
		final LinearLayout llPriority = (LinearLayout) root.findViewById(R.id.ll_priority);
		final TextView tvPriority = (TextView) root.findViewById(R.id.tv_priority);
		if (mNewHouseDemand != null) {
			boolean sbtn = mNewHouseDemand.isSbtn();
			String sb = mNewHouseDemand.getSb();
			String sp = mNewHouseDemand.getSp();
			if (sbtn) {
				llFenPei.setVisibility(View.VISIBLE);
			} else {
				llFenPei.setVisibility(View.GONE);
			}
			if (sb == null && sp == null) {
				tvFenPei.setText("分配售楼员");
			} else {
				tvFenPei.setText("重新分配售楼员");
			}
		} else {
			llFenPei.setVisibility(View.GONE);
		}

		if (mNewHouseDemand != null) {
			boolean lbtn = mNewHouseDemand.isLbtn();
			String level = mNewHouseDemand.getLevel();
			tvPriority.setText(level == null ? "优先级" : ("优先级  [  " + level + "  ]"));
			if (lbtn) {
				llPriority.setVisibility(View.VISIBLE);
			} else {
				llPriority.setVisibility(View.GONE);
			}
		} else {
			llPriority.setVisibility(View.GONE);
		}

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every option first closes the menu. A popup opened by the option then takes over
				// the shared field.
				mPopupWindow.dismiss();

				if (v == llWriteGenJin) { // 写跟进
					FaGuangBoActivity.followBaoBei(XinFangBaoBeiDetailActivity.this, mDemandId);
				} else if (v == llSaoMa) {
					Intent intent = new Intent();
					intent.setClass(XinFangBaoBeiDetailActivity.this, CaptureActivity.class);
					// The scanner returns its text through SCANNIN_GREQUEST_CODE into
					// onActivityResult.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

				} else if (v == llFenPei) {
					FenPeiShouLouYuanDialog.fenpei(XinFangBaoBeiDetailActivity.this, mNewHouseDemand.getHid(), mNewHouseDemand.getId());

				} else if (v == llPriority) {
					showPriorityDlg();
				} else if (v == llErweiMa) {
					showCode(mNewHouseDemand.getId());
				}
			}
		};

		llWriteGenJin.setOnClickListener(listener);
		llSaoMa.setOnClickListener(listener);
		llFenPei.setOnClickListener(listener);
		llPriority.setOnClickListener(listener);
		llErweiMa.setOnClickListener(listener);

		WindowManager m = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int width = m.getDefaultDisplay().getWidth();
		int height = m.getDefaultDisplay().getHeight();

		int length = LocalDisplay.dp2px(10);
		// The menu is two fifths of the screen wide and shifted right by three fifths minus 10dp.
		// With width 1080 and 10dp equal to 30px, it is 432 wide at x 618, so its right edge sits
		// at 1050.
		mPopupWindow = new PopupWindow(root, (width / 5) * 2, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, (width / 5) * 3 - length, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();

			}
		});
	}

	/** 显示产生二维码界面 */
	protected void showCode(String codeString) {
		// Shows a full-screen popup with a QR code of the given text, 360 in size, below the title
		// bar. Tapping the image or the background closes it. An empty text or an encoding failure
		// leaves the image blank.
		View root = LayoutInflater.from(this).inflate(R.layout.panel_er_wei_ma_info, null);

		ImageView imQR = (ImageView) root.findViewById(R.id.iv_qr_image);
		try {
			if (!StringUtils.isEmpty(codeString)) {
				qrCodeBitmap = EncodingHandler.createQRCode(codeString, 360);
				Log.i("TAG", ""+qrCodeBitmap);
				imQR.setImageBitmap(qrCodeBitmap);
			}
		} catch (WriterException e) {
		}
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				qrCodeBitmap.recycle();
			}
		};
		root.setOnClickListener(listener);
		imQR.setOnClickListener(listener);

		WindowManager m = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int width = m.getDefaultDisplay().getWidth();
		int height = m.getDefaultDisplay().getHeight();

		int length = LocalDisplay.dp2px(10);

		mPopupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
				qrCodeBitmap.recycle();

			}
		});

	}

	/**
	 * Stops when the login-and-network check fails. Otherwise it splits the photo list: entries
	 * without an id become files to upload, and entries with an id and operation 0 keep their id.
	 * All others are left out, so they are not sent.
	 */
	private void save() {
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}

		final ArrayList<String> pids = new ArrayList<String>();
		final List<File> tempFiles;
		final SyMessageDialog dlg;
		{
			final ArrayList<File> files = new ArrayList<File>();
			List<PhotoOperation> lis = new ArrayList<PhotoOperation>();
			if (this.hpoView != null) {
				lis = this.hpoView.getPhotoOperationList();
			}
			if (lis != null && lis.size() > 0) {
				for (PhotoOperation po : lis) {
					if (StringUtils.isEmpty(po.getId())) {
						files.add(new File(po.getPhoto()));
					} else if (po.getOperation() == 0) {
						pids.add(po.getId());
					}
				}
			}
			// The save button stays disabled until the upload callback or postDemand's callback
			// turns it back on.
			mBtnRight.setEnabled(false);

			// 上传图片
			if (files.size() > 0) {
				dlg = SyDialogHelper.showLoadingDlg(XinFangBaoBeiDetailActivity.this, "正在上传图片");
				ApiInputParams params = new ApiInputParams();
				params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
				params.put("Mark", 7);
				params.put("Dir", 0);
				File[] filesArray = new File[files.size()];
				tempFiles = new ArrayList<File>();
				for (int i = 0; i < files.size(); i++) {
					// Each file is compressed to fit 1024 by 1024. A result that is a different
					// File object from its source is a temporary copy, which is deleted once the
					// upload responds, whether it succeeded or failed.
					File cFile = ImageUtils.compressImage(BrokerApplication.gApplication, files.get(i).toString(), 1024, 1024);
					if (cFile != files.get(i)) {
						tempFiles.add(cFile);
					}
					filesArray[i] = cFile;
				}
				OpenApi.uploadRelatedPhoto(params, filesArray, new ApiResponseBase() {
					@Override
					public void onResponse(boolean processed, ApiBaseReturn result) {
						dlg.dismiss();
						mBtnRight.setEnabled(true);
						if (tempFiles.size() > 0) {
							for (File file : tempFiles) {
								file.delete();
							}
						}
						// The ids returned by the upload are appended after the kept ids before
						// posting. On failure an error dialog is shown and nothing is saved.
						if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							String[] statusPids = result.fromExtend(String[].class);
							pids.addAll(Arrays.asList(statusPids));
							postDemand(pids);
						} else {
							SyDialogHelper.showErrorDlg(XinFangBaoBeiDetailActivity.this, "图片上传失败", null, "确定");
						}
					}
				});
			} else {
				// With no new files, the post happens directly and postDemand disables the button
				// again.
				postDemand(pids);
			}
		}

	}

	/**
	 * Posts the edit. Each photo id is put under Pid, or the string "null" when there are none.
	 * The stage keys go under Sid in position order. Ver, the remark when non-empty and the four
	 * dictionary keys follow. On success it reloads, broadcasts the change and finishes.
	 */
	private void postDemand(ArrayList<String> pids) {
		UiHelper.showToast(this, "正在为您保存...");
		List<Integer> arrayList = new ArrayList<Integer>();
		ApiInputParams params = new ApiInputParams("Id", mNewHouseDemand.getId());

		if (pids != null && pids.size() > 0) {
			for (String pid : pids) {
				params.put("Pid", pid);
			}
		} else {
			params.put("Pid", "null");
		}
		// Walks positions 0 to 7. Example: statuSelect {0:5, 3:2} puts Sid 5 and then Sid 2.
		for (int i = 0; i < 8; i++) {
			Integer key = statuSelect.get(i);

			if (key != null) {
				arrayList.add(key);
			}

		}
		if (arrayList.size() > 0) {
			for (Integer integer : arrayList) {
				params.put("Sid", integer);
			}
		} else {
			// When no stage has a key, Sid is put with a null value.
			params.put("Sid", null);
		}
		// The record's Ver from the last load is sent back with the edit.
		params.put("Ver", mNewHouseDemand.getVer());

		if (mEdtNote != null) {
			String beizhu = mEdtNote.getText().toString();
			if (!StringUtils.isEmpty(beizhu)) {
				params.put("Re", beizhu);
			}
		}
		if (mYongTu != null) {
			params.put("Pur", mYongTu.getKey());
		}
		if (mLaiFangQuDao != null) {
			params.put("Channel", mLaiFangQuDao.getKey());
		}
		if (mDeZhiTuJing != null) {
			params.put("WayToLearn", mDeZhiTuJing.getKey());
		}
		if (mGuangZhuShiXiang != null) {
			params.put("MajorConcern", mGuangZhuShiXiang.getKey());
		}

		mBtnRight.setEnabled(false);
		OpenApi.editNewHouseDemand(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean processed, ApiBaseReturn result) {
				// On failure the button is re-enabled and the screen stays open with the user's
				// edits.
				mBtnRight.setEnabled(true);
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "保存成功", R.drawable.ok);
					loadDemandDetail(true);
					BrokerBroadcast.broadcastBaobeiChanged();
					finish();
				}
			}
		});
	}

	private void showFunction() {
		// The no-permission notice is skipped once the activity is destroyed.
		if (isDestroy()) {
			return;
		}
		SyMessageDialog dlg = new SyMessageDialog(this, 1).setTitleText("抱歉，您没有修改权限...").setPositiveButton("知道了", null);
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dlg.show();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_baobei_detial;
	}

	/**
	 * A written follow with status 1 for this demand reloads the detail. A re-recommend success
	 * closes the screen. A sales-assignment success reloads. All four actions are registered with
	 * the same receiver.
	 */
	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
						Object object = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (object != null && object instanceof FollowTask) {
							FollowTask task = (FollowTask) object;
							if (task.getStatus() == 1 && mDemandId.equals(task.getDemandId())) {
								loadDemandDetail(true);
							}
						}
					} else if (BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS.equals(action)) {
						XinFangBaoBeiDetailActivity.this.finish();
					} else if (BrokerBroadcast.ACTION_FENPEI_SHOULOUYUAN_SUCCESS.equals(action)) {
						loadDemandDetail(true);
					} else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action)) {
						@SuppressWarnings("unchecked")
						List<SyAddressBook> entries = (List<SyAddressBook>) intent.getSerializableExtra("Selected");
						if (entries != null && entries.size() > 0) {
							for (SyAddressBook entry : entries) {
							}
						}
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS, BrokerBroadcast.ACTION_FENPEI_SHOULOUYUAN_SUCCESS,
				BrokerBroadcast.ACTION_GUANG_BO_PING_LUN }, mReceiver);
	}

	/**
	 * Only releases a receiver that was created. mReceiver is not set back to null.
	 */
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * 显示整个客需的选择器，包括推荐人，客户，经纪人
	 * 
	 * @param flag
	 *            选择的标志
	 * @param phone1
	 *            云通讯回拨使用的号码
	 * @param phone2
	 *            本机拨打电话和发短信使用的号码
	 */
	private void showSystemSelector(final String flag, final String phone1, final String phone2) {
		// Needs both numbers non-empty. phone1 is used for the server callback and phone2 for
		// dialing and SMS. The popup offers call, SMS and cancel, and tapping the background
		// closes it.
		if (phone1 == null || "".equals(phone1) || phone2 == null || "".equals(phone2)) {
			return;
		}
		View root = LayoutInflater.from(this).inflate(R.layout.customer_system_service, null);
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		final TextView tvPhone = (TextView) root.findViewById(R.id.dadianhua);
		final TextView tvMessage = (TextView) root.findViewById(R.id.faduanxin);
		final TextView tvCancle = (TextView) root.findViewById(R.id.quxiao);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// For a call: when the YunTongXun status is on and the AliYun status is on, the
				// server callback is requested. When the first is on but the second is off, a
				// connection-failure toast is shown. When the first is off, or no config exists,
				// the dialer opens with phone2.
				if (view == tvPhone) {
					BaseConfig conf = BaseConfig.getInstance();
					if (conf != null) {
						boolean status = conf.getYunTongXunStatus();
						boolean aliyun = conf.getAliYunStatus();
						if (status) {//你钩上了支持来电
							if (aliyun) {//你系统是支持第三方
								postCallBack(flag, phone1, phone2);
							} else {
								UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "服务器连接失败");
							}
						} else {//你钩上了不支持来电
							tackTel(phone2);
						}
					} else {
						tackTel(phone2);
					}
					mPopupWindow.dismiss();
				} else if (view == tvMessage) {
					sendMessage(phone2);
					mPopupWindow.dismiss();
				} else if (view == tvCancle) {
					mPopupWindow.dismiss();
				}
			}
		};

		tvPhone.setOnClickListener(listener);
		tvMessage.setOnClickListener(listener);
		tvCancle.setOnClickListener(listener);

		mPopupWindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();

			}
		});

	}

	/**
	 * Asks the server to place a callback to phone1. A success whose status says the call was
	 * placed shows a toast. Every other outcome, including a null result, offers dialing phone2
	 * locally through showCallCenterTip.
	 */
	protected void postCallBack(final String flag, String phone1, final String phone2) {
		if (phone1 == null || "".equals(phone1) || phone2 == null || "".equals(phone2)) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		params.put("Tel", phone1);

		UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "正在为你转接云通讯...");
		ApiResponseBase response = new ApiResponseBase() {

			@Override
			public void onResponse(boolean processed, ApiBaseReturn result) {
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCallStatus callback = result.fromExtend(SyCallStatus.class);
					if (callback != null) {
						final boolean callStatus = callback.isCallStatus();
						if (callStatus) {
							UiHelper.showToast(XinFangBaoBeiDetailActivity.this, "呼叫成功,请注意来电!", R.drawable.ok);
						} else {
							showCallCenterTip(result.getTitle(), phone2);
						}

					} else {
						showCallCenterTip(result.getTitle(), phone2);
					}
				} else {
					showCallCenterTip(result != null ? result.getTitle() : null, phone2);
				}
			}
		};
		response.setToast(false);
		OpenApi.getCallBack(params, response);
	}

	/**
	 * 展示弹框
	 * 
	 * @param resultTitle
	 *            网络错误title
	 * @param phone2
	 *            电话号码
	 */
	protected void showCallCenterTip(String resultTitle, final String phone2) {

		// An empty or null server title is replaced by a default message. Nothing is shown when
		// phone2 is empty or the activity is destroyed.
		if ("".equals(resultTitle) || resultTitle == null) {
			resultTitle = "调用云通讯失败";
		}
		if (StringUtils.isEmpty(phone2)) {
			return;
		}

		if (isDestroy()) {
			return;
		}

		new SyMessageDialog(this, 2).setMessageText(resultTitle + ",是否使用本机拨打电话?").setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				tackTel(phone2);
			}
		}).setNegativeButton("取消", null).show();
		return;

	}

	private void tackTel(String phone2) {
		try {
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			// Any exception, such as a device with no dialer, shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone2));
			startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(this, "该设备无法拨打电话");
		}
	}

	/**
	 * 发短信
	 */
	private void sendMessage(String phone2) {
		// ACTION_SENDTO with an smsto: Uri opens a messaging app addressed to phone2. If starting
		// it throws, a toast is shown.
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("smsto:" + phone2));
			startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(this, "该设备无法发送短信");
		}

	}
}

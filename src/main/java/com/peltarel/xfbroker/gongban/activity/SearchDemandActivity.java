/*
 * Lets the user adjust the search filters for a list of demands and returns them to the caller as
 * an activity result. initCondition copies every filter from the launching Intent into fields.
 * initRowItems and initInputItems then build the rows that suit mDemandCategory: select rows that
 * open a pick-list popup or a city/area dialog, and free-text input rows. Picking an entry writes
 * the chosen object to its field, and closing the popup runs updateRowSelectorValue, which
 * relabels every select row from those fields. okClick writes the fields and the current input
 * texts back under the same extra keys and finishes with RESULT_OK.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictRegionVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.gongban.view.RowItemInput;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;

import java.util.ArrayList;
import java.util.List;

public class SearchDemandActivity extends BaseBackActivity {

	/**
	 * Clickable label that shows or hides the free-text rows through moreClick.
	 */
	private TextView mTvMoreOpt;

	// search rows
	private ScrollView mSvSearchCond;
	/**
	 * Holds the select rows. initRowItems empties and refills it, and every pick-list popup is
	 * anchored to it.
	 */
	private LinearLayout mSelectItemsHolder;
	/**
	 * Holds the free-text rows. It is made visible in initView, and moreClick switches it between
	 * VISIBLE and GONE.
	 */
	private LinearLayout mInputItemsHolder;

	/**
	 * Caption of the XiaoQu field. initCondition swaps its text, and the field's hint, for the two
	 * office categories.
	 */
	private TextView mTvXiaoQu;
	/**
	 * Read-only field whose text is returned under "XiaoQu". It changes only through the initial
	 * extra, a result from XiaoQuSearchActivity, or a region change that clears it.
	 */
	private EditText mEdtXiaoQu;

	/**
	 * Each free-text row exists only when initInputItems builds it for the current category. Any
	 * row it does not build stays null, and okClick then returns null under that row's key.
	 */
	private RowItemInput mDengZuoRow;
	private RowItemInput mDanYuanRow;
	private RowItemInput mLouCenRow;
	private RowItemInput mFangHaoRow;
	private RowItemInput mDiZhiRow;
	private RowItemInput mMenPaiHaoRow;

	// id
	private RowItemInput mDemandIdRow;
	/**
	 * initInputItems builds exactly one of mYeZhuRow and mKeHuRow, chosen by whether
	 * mDemandCategory is at most 9. mDemandIdRow and mBrokerRow are built for every category.
	 */
	private RowItemInput mYeZhuRow;
	private RowItemInput mKeHuRow;
	private RowItemInput mBrokerRow;

	private RowItemInput mXueQuRow;
	private RowItemInput mDiDuanRow;

	private Button mBtnOk;

	// dialog
	private static final int Dlg_Type = 0;
	/**
	 * Each Dlg_ constant is put on a select row twice, on the RowItemSelect and on its view. The
	 * view tag routes clicks to the matching dialog through showSelectorDialog, and the
	 * RowItemSelect tag routes label refreshes in updateRowSelectorValue. Both chains compare by
	 * equality, so the values must stay distinct and each row must get the same constant in both
	 * places.
	 */
	private static final int Dlg_ZongJia = 1;
	private static final int Dlg_DanJia = 2;
	private static final int Dlg_ZuJin = 3;
	private static final int Dlg_HuXing = 4;
	private static final int Dlg_MianJi = 5;
	private static final int Dlg_FangShi = 6;
	private static final int Dlg_JiaJu = 7;
	private static final int Dlg_JiaDian = 8;
	private static final int Dlg_WeiZhi = 9;
	private static final int Dlg_Status = 10;
	private static final int Dlg_ShenHe = 11;
	private static final int Dlg_ShuiFei = 12;
	private static final int Dlg_FangLin = 13;
	private static final int Dlg_LouCen = 14;
	private static final int Dlg_WoShi = 15;
	private static final int Dlg_ZhuanXiu = 16;
	private static final int Dlg_QuYu = 17;
	private static final int Dlg_FuKuanFangShi = 18;
	private static final int Dlg_LaiYuanFangShi = 19;

	// Params
	private int mDemandCategory = 0;
	/**
	 * Region choice. getQuYuName shows the narrowest non-null of these three. The city/area dialog
	 * replaces all three, and picking a XiaoQu sets the city and clears the other two.
	 */
	private SyCityVm mCity;
	private SySecondAreaVm mSecondArea;
	private SyAreaVm mArea;
	/**
	 * Each select filter holds the entry last picked from its list. The initializer is replaced in
	 * initCondition by the extra under the matching key. The add...Row methods and
	 * updateRowSelectorValue call getValue() on these fields.
	 */
	private SyDictVm mType = ConstDefine.BuXian;
	/**
	 * These strings only seed the initial text of the matching input rows. okClick reads the
	 * returned values from the rows, not from these fields.
	 */
	private String mDengZuo;
	private String mDanYuan;
	private String mLouCen;
	private String mFangHao;
	private String mDemandId;
	private String mYeZhu;
	private String mKeHu;
	private String mBroker;
	private SyDictRegionVm mZongJia = ConstDefine.BuXianRegion;
	private SyDictRegionVm mZuJin = ConstDefine.BuXianRegion;
	private SyDictRegionVm mDanJia = ConstDefine.BuXianRegion;
	private SyDictRegionVm mHuXing = ConstDefine.BuXianRegion;
	private SyDictRegionVm mMianJi = ConstDefine.BuXianRegion;
	private SyDictVm mFangShi = ConstDefine.BuXian;// 出租房
	private SyDictVm mJiaJu = ConstDefine.BuXian;
	private SyDictVm mJiaDian = ConstDefine.BuXian;
	private SyDictVm mWeiZhi = ConstDefine.BuXian;// 出售商铺出租商铺
	private SyDictVm mStatus = ConstDefine.BuXian;
	private SyDictVm mShenHe = ConstDefine.BuXian;
	private SyDictVm mShuiFei = ConstDefine.BuXian;// 出售房屋
	private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion;// 出售房屋
	/**
	 * Floor chosen from the pick-list row tagged Dlg_LouCen and returned under "LouCenBuy". It is
	 * separate from the free-text floor in mLouCenRow, which is returned under "LouCen".
	 */
	private SyDictVm mLouCenBuy = ConstDefine.BuXian;
	private String mXueQu;
	private String mDiDuan;
	private SyDictRegionVm mWoShi = ConstDefine.BuXianRegion;// 求购住宅
	private SyDictVm mZhuanXiu = ConstDefine.BuXian;
	private String mDiZhi;
	private String mMenPaiHao;
	private SyDictVm mFuKuanFangShi = ConstDefine.BuXian;
	private SyDictVm mLaiYuanFangShi = ConstDefine.BuXian;

	/**
	 * 行选择控件
	 */
	private List<RowItemSelect> mRowSelectorList = new ArrayList<RowItemSelect>();

	/**
	 * Shared by every select row. The clicked view's tag must be an Integer holding one of the
	 * Dlg_ constants, and that value picks which dialog opens.
	 */
	private View.OnClickListener rowClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Integer tag = (Integer) v.getTag();
			showSelectorDialog(tag);
		}
	};

	@Override
	protected void initView() {
		setTitle(R.string.more_filter);
		mBtnRight.setVisibility(View.GONE);

		mSvSearchCond = (ScrollView) findViewById(R.id.sv_search_cond);
		mSelectItemsHolder = (LinearLayout) findViewById(R.id.ll_row_items);

		mInputItemsHolder = (LinearLayout) findViewById(R.id.ll_more_opt);
		// The free-text rows start expanded, so the first tap on mTvMoreOpt collapses them.
		mInputItemsHolder.setVisibility(View.VISIBLE);
		mTvMoreOpt = (TextView) findViewById(R.id.tv_more_opt);
		mTvMoreOpt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moreClick();
			}
		});

		mTvXiaoQu = (TextView) findViewById(R.id.tv_xiaoqu);
		mEdtXiaoQu = (EditText) findViewById(R.id.edt_xiaoqu);
		// With no key listener the field takes no typed text but still receives clicks, so it
		// behaves like a button that opens the XiaoQu search.
		mEdtXiaoQu.setKeyListener(null);

		mBtnOk = (Button) findViewById(R.id.btn_search);
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okClick();
			}
		});

		// The order matters. initCondition fills the fields that initRowItems and initInputItems
		// read to label and pre-fill their rows, so it must run first.
		initCondition();
		initRowItems();
		initInputItems();

		mEdtXiaoQu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the search with request code 0 and the current city. onActivityResult
				// handles code 0 and writes the picked name back into this field.
				XiaoQuSearchActivity.searchXiaoQu(SearchDemandActivity.this, 0, mCity);
			}
		});
	}

	/**
	 * Hides the free-text rows if they are shown. Otherwise it shows them and scrolls down by half
	 * the ScrollView's height; for example, a 1200 px view scrolls by 600 px. The scroll is posted
	 * so that it runs after the layout pass in which the newly visible rows extend the scroll
	 * range.
	 */
	private void moreClick() {
		if (mInputItemsHolder.getVisibility() == View.VISIBLE) {
			mInputItemsHolder.setVisibility(View.GONE);
		} else {
			mInputItemsHolder.setVisibility(View.VISIBLE);
			mSvSearchCond.post(new Runnable() {
				@Override
				public void run() {
					mSvSearchCond.scrollBy(0, mSvSearchCond.getHeight() / 2);
				}
			});
		}
	}

	/**
	 * Builds the result with the same keys initCondition reads, so the caller can pass the
	 * returned extras straight back when it relaunches this screen. Select filters come from the
	 * fields. Free-text values come from each row's getValue(), or null for any row this category
	 * did not build.
	 */
	private void okClick() {
		Intent intent = new Intent();
		intent.putExtra("XiaoQu", mEdtXiaoQu.getText().toString());
		intent.putExtra("City", mCity);
		intent.putExtra("SecondArea", mSecondArea);
		intent.putExtra("Area", mArea);
		intent.putExtra("Type", mType);
		intent.putExtra("ZongJia", mZongJia);
		intent.putExtra("DanJia", mDanJia);
		intent.putExtra("ZuJin", mZuJin);
		intent.putExtra("HuXing", mHuXing);
		intent.putExtra("MianJi", mMianJi);
		intent.putExtra("FangShi", mFangShi);
		intent.putExtra("JiaJu", mJiaJu);
		intent.putExtra("JiaDian", mJiaDian);
		intent.putExtra("WeiZhi", mWeiZhi);
		intent.putExtra("Status", mStatus);
		intent.putExtra("ShenHe", mShenHe);
		intent.putExtra("ShuiFei", mShuiFei);
		intent.putExtra("FangLin", mFangLin);
		intent.putExtra("LouCenBuy", mLouCenBuy);
		intent.putExtra("WoShi", mWoShi);
		intent.putExtra("ZhuanXiu", mZhuanXiu);
		intent.putExtra("FuKuanFangShi", mFuKuanFangShi);
		intent.putExtra("LaiYuanFangShi", mLaiYuanFangShi);

		// The null checks are needed because which input rows exist depends on the category. For a
		// shop category, for example, only the DiZhi, MenPaiHao, DemandId, YeZhu or KeHu, and
		// Broker rows exist.
		intent.putExtra("DengZuo", mDengZuoRow == null ? null : mDengZuoRow.getValue());
		intent.putExtra("DanYuan", mDanYuanRow == null ? null : mDanYuanRow.getValue());
		intent.putExtra("LouCen", mLouCenRow == null ? null : mLouCenRow.getValue());
		intent.putExtra("FangHao", mFangHaoRow == null ? null : mFangHaoRow.getValue());
		intent.putExtra("DiZhi", mDiZhiRow == null ? null : mDiZhiRow.getValue());
		intent.putExtra("MenPaiHao", mMenPaiHaoRow == null ? null : mMenPaiHaoRow.getValue());

		intent.putExtra("DemandId", mDemandIdRow == null ? null : mDemandIdRow.getValue());
		intent.putExtra("YeZhu", mYeZhuRow == null ? null : mYeZhuRow.getValue());
		intent.putExtra("Broker", mBrokerRow == null ? null : mBrokerRow.getValue());
		intent.putExtra("XueQu", mXueQuRow == null ? null : mXueQuRow.getValue());
		intent.putExtra("DiDuan", mDiDuanRow == null ? null : mDiDuanRow.getValue());
		intent.putExtra("KeHu", mKeHuRow == null ? null : mKeHuRow.getValue());

		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Reads "DemandCategory", defaulting to 0, and then every filter extra. A missing key yields
	 * null, which replaces the field's initializer. Precondition: the caller supplies an extra for
	 * every select filter the category shows, because the row builders call getValue() on these
	 * fields.
	 */
	private void initCondition() {
		Intent intent = getIntent();
		mDemandCategory = intent.getIntExtra("DemandCategory", 0);

		// Only the office sale and office rent categories relabel the field; every other category
		// keeps the layout's text.
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE) {
			mTvXiaoQu.setText(R.string.search_loupan);
			mEdtXiaoQu.setHint(R.string.search_loupan_hint);
		}

		mEdtXiaoQu.setText(intent.getStringExtra("XiaoQu"));
		mType = (SyDictVm) intent.getSerializableExtra("Type");

		mCity = (SyCityVm) intent.getSerializableExtra("City");
		mSecondArea = (SySecondAreaVm) intent.getSerializableExtra("SecondArea");
		mArea = (SyAreaVm) intent.getSerializableExtra("Area");
		mZongJia = (SyDictRegionVm) intent.getSerializableExtra("ZongJia");
		mDanJia = (SyDictRegionVm) intent.getSerializableExtra("DanJia");
		mZuJin = (SyDictRegionVm) intent.getSerializableExtra("ZuJin");

		mHuXing = (SyDictRegionVm) intent.getSerializableExtra("HuXing");
		mMianJi = (SyDictRegionVm) intent.getSerializableExtra("MianJi");
		mFangShi = (SyDictVm) intent.getSerializableExtra("FangShi");
		mJiaJu = (SyDictVm) intent.getSerializableExtra("JiaJu");
		mJiaDian = (SyDictVm) intent.getSerializableExtra("JiaDian");
		mWeiZhi = (SyDictVm) intent.getSerializableExtra("WeiZhi");

		mStatus = (SyDictVm) intent.getSerializableExtra("Status");
		mShenHe = (SyDictVm) intent.getSerializableExtra("ShenHe");
		mShuiFei = (SyDictVm) intent.getSerializableExtra("ShuiFei");
		mFangLin = (SyDictRegionVm) intent.getSerializableExtra("FangLin");
		mLouCenBuy = (SyDictVm) intent.getSerializableExtra("LouCenBuy");

		mWoShi = (SyDictRegionVm) intent.getSerializableExtra("WoShi");
		mZhuanXiu = (SyDictVm) intent.getSerializableExtra("ZhuanXiu");
		mFuKuanFangShi = (SyDictVm) intent.getSerializableExtra("FuKuanFangShi");
		mLaiYuanFangShi = (SyDictVm) intent.getSerializableExtra("LaiYuanFangShi");

		mDengZuo = intent.getStringExtra("DengZuo");
		mDanYuan = intent.getStringExtra("DanYuan");
		mLouCen = intent.getStringExtra("LouCen");
		mFangHao = intent.getStringExtra("FangHao");

		mDiZhi = intent.getStringExtra("DiZhi");
		mMenPaiHao = intent.getStringExtra("MenPaiHao");

		mDemandId = intent.getStringExtra("DemandId");
		mYeZhu = intent.getStringExtra("YeZhu");
		mBroker = intent.getStringExtra("Broker");
		mXueQu = intent.getStringExtra("XueQu");
		mDiDuan = intent.getStringExtra("DiDuan");
		mKeHu = intent.getStringExtra("KeHu");
	}

	/**
	 * Clears both the holder and mRowSelectorList first. This keeps the shown rows and the refresh
	 * list in step and lets the method run again without duplicates. Rows are appended in call
	 * order, and that is their display order.
	 */
	private void initRowItems() {
		mSelectItemsHolder.removeAllViews();
		mRowSelectorList.clear();

		// The four warehouse categories get no type row. Every other value, including one that
		// matches no case below, starts with the type row.
		if (mDemandCategory != ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE && mDemandCategory != ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE && mDemandCategory != ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE && mDemandCategory != ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE) {
			addTypeRow();
		}

		// Example: SALE_HOUSE yields Type, ZongJia, DanJia, HuXing, MianJi, Status, ShenHe,
		// ShuiFei and FangLin, nine rows. SALE_SHOP drops HuXing, ShuiFei and FangLin and inserts
		// WeiZhi after MianJi. SALE_WAREHOUSE has no Type row.
		switch (mDemandCategory) {
		// 出售
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
			addZonJiaRow();
			addDanJiaRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE) {
				addHuXingRow();
			}
			addMianJiRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP) {
				addWeiZhiRow();
			}
			addStatusRow();

			addShenHeRow();

			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE) {
				addShuiFeiRow();
				addFangLinRow();
			}
			break;

		// 出租
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_RENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE:
			// Example: RENT_HOUSE yields Type, ZuJin, FangShi, HuXing, MianJi, JiaJu, JiaDian,
			// Status and ShenHe. RENT_SHOP yields Type, ZuJin, MianJi, WeiZhi, Status and ShenHe.
			addZuJinRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) {
				addFangShiRow();
				addHuXingRow();
			}
			addMianJiRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) {
				addJiaJuRow();
				addJiaDianRow();
			}
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP) {
				addWeiZhiRow();
			}

			addStatusRow();
			addShenHeRow();
			break;

		// 求购
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
			// Example: TOBUY_HOUSE yields Type, QuYu, Status, LouCen, WoShi, MianJi and ZhuanXiu.
			// TOBUY_WAREHOUSE yields QuYu, Status, ShenHe, DanJia, MianJi, FuKuanFangShi and
			// LaiYuanFangShi.
			addQuYuRow();
			addStatusRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE) {
				addShenHeRow();
				addDanJiaRow();
			}
			if (mDemandCategory != ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE) {
				addLouCenRow();
			}
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE) {
				addWoShiRow();
			}

			addMianJiRow();

			if (mDemandCategory != ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE) {
				addZhuanXiuRow();
			}
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE) {
				addFuKuanFangShiRow();
				addLaiYuanFangShi();
			}
			break;

		// 求租
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE:
			// Example: TORENT_WAREHOUSE yields QuYu, Status, ShenHe, ZuJin, MianJi and
			// LaiYuanFangShi. TORENT_HOUSE yields Type, QuYu, Status and HuXing. The shop and
			// office variants stop after Status.
			addQuYuRow();
			addStatusRow();
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE) {
				addShenHeRow();
				addZuJinRow();
				addMianJiRow();
				addLaiYuanFangShi();
			}
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE) {
				addHuXingRow();
			}
			break;

		// A category matching no case keeps only the type row added above.
		default:
			break;
		}
	}

	/**
	 * Empties the holder and then adds the category's location rows, each pre-filled from the
	 * string read in initCondition. After the switch it adds the rows every category shares.
	 */
	private void initInputItems() {
		mInputItemsHolder.removeAllViews();
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
			mDengZuoRow = new RowItemInput(this, getString(R.string.search_dengzuo), mDengZuo, getString(R.string.search_dengzuo_hint));
			mInputItemsHolder.addView(mDengZuoRow.getView());

			mDanYuanRow = new RowItemInput(this, getString(R.string.search_danyuan), mDanYuan, getString(R.string.search_danyuan_hint));
			mInputItemsHolder.addView(mDanYuanRow.getView());

			mLouCenRow = new RowItemInput(this, getString(R.string.search_loucen), mLouCen, getString(R.string.search_loucen_hint));
			mInputItemsHolder.addView(mLouCenRow.getView());

			mFangHaoRow = new RowItemInput(this, getString(R.string.search_fanghao), mFangHao, getString(R.string.search_fanghao_hint));
			mInputItemsHolder.addView(mFangHaoRow.getView());
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE:
			mDengZuoRow = new RowItemInput(this, getString(R.string.search_dengzuo), mDengZuo, getString(R.string.search_dengzuo_hint));
			mInputItemsHolder.addView(mDengZuoRow.getView());

			mLouCenRow = new RowItemInput(this, getString(R.string.search_loucen), mLouCen, getString(R.string.search_loucen_hint));
			mInputItemsHolder.addView(mLouCenRow.getView());

			mFangHaoRow = new RowItemInput(this, getString(R.string.search_fanghao), mFangHao, getString(R.string.search_fanghao_hint));
			mInputItemsHolder.addView(mFangHaoRow.getView());
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_RENT_OFFICE:
			mDengZuoRow = new RowItemInput(this, getString(R.string.search_dengzuo), mDengZuo, getString(R.string.search_dengzuo_hint));
			mInputItemsHolder.addView(mDengZuoRow.getView());

			mDanYuanRow = new RowItemInput(this, getString(R.string.search_danyuan), mDanYuan, getString(R.string.search_danyuan_hint));
			mInputItemsHolder.addView(mDanYuanRow.getView());

			mLouCenRow = new RowItemInput(this, getString(R.string.search_loucen), mLouCen, getString(R.string.search_loucen_hint));
			mInputItemsHolder.addView(mLouCenRow.getView());

			mFangHaoRow = new RowItemInput(this, getString(R.string.search_fanghao), mFangHao, getString(R.string.search_fanghao_hint));
			mInputItemsHolder.addView(mFangHaoRow.getView());
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_RENT_SHOP:
			mDiZhiRow = new RowItemInput(this, getString(R.string.jiequ), mDiZhi, getString(R.string.search_jiequ_hint));
			mInputItemsHolder.addView(mDiZhiRow.getView());

			mMenPaiHaoRow = new RowItemInput(this, getString(R.string.puhao), mMenPaiHao, getString(R.string.search_puhao_hint));
			mInputItemsHolder.addView(mMenPaiHaoRow.getView());
			break;

		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
			mXueQuRow = new RowItemInput(this, getString(R.string.search_xuequ), mXueQu, getString(R.string.search_xuequ_hint));
			mInputItemsHolder.addView(mXueQuRow.getView());
			break;
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE:
			mDiDuanRow = new RowItemInput(this, getString(R.string.search_diduan), mDiDuan, getString(R.string.search_diduan_hint));
			mInputItemsHolder.addView(mDiDuanRow.getView());
			break;
		default:
			break;
		}

		// Appended after the category rows for every category, so the ID, owner or customer, and
		// broker rows always come last.
		mDemandIdRow = new RowItemInput(this, getString(R.string.search_bianhao), mDemandId, getString(R.string.search_bianhao_hint));
		mInputItemsHolder.addView(mDemandIdRow.getView());

		// Example: category 9 gets the YeZhu row and okClick returns null for "KeHu"; category 10
		// gets the KeHu row and null goes under "YeZhu".
		if (mDemandCategory <= 9) {
			mYeZhuRow = new RowItemInput(this, getString(R.string.search_yezhu), mYeZhu, getString(R.string.search_yezhu_hint));
			mInputItemsHolder.addView(mYeZhuRow.getView());
		} else {
			mKeHuRow = new RowItemInput(this, getString(R.string.search_kehu), mKeHu, getString(R.string.search_kehu_hint));
			mInputItemsHolder.addView(mKeHuRow.getView());
		}

		mBrokerRow = new RowItemInput(this, getString(R.string.search_jingjiren), mBroker, getString(R.string.search_jingjiren_hint));
		mInputItemsHolder.addView(mBrokerRow.getView());
	}

	/**
	 * 获取区域信息
	 */
	private String getQuYuName() {
		// Returns the narrowest region chosen: area, then second area, then city, else an empty
		// string. Example: with a city and a second area set and the area null, the second area's
		// name is returned.
		if (mArea != null) {
			return mArea.getName();
		}

		if (mSecondArea != null) {
			return mSecondArea.getName();
		}

		if (mCity != null) {
			return mCity.getName();
		}

		return "";
	}

	/**
	 * 添加供求类型行
	 */
	private void addTypeRow() {
		// Every add...Row method follows this pattern. It labels a RowItemSelect with the field's
		// getValue(), tags both the row object and its view with the same Dlg_ constant, and
		// registers the row in mRowSelectorList for refreshes. It then routes view clicks through
		// rowClick and appends the view to the holder.
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_type), mType.getValue());
		rowSelector.setTag(Dlg_Type);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_Type);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加意向总价行
	 */
	private void addZonJiaRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_zongjia), mZongJia.getValue());
		rowSelector.setTag(Dlg_ZongJia);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_ZongJia);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加意向单价行
	 */
	private void addDanJiaRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_danjia), mDanJia.getValue());
		rowSelector.setTag(Dlg_DanJia);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_DanJia);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加期望租金行
	 */
	private void addZuJinRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_zujin), mZuJin.getValue());
		rowSelector.setTag(Dlg_ZuJin);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_ZuJin);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加有无合租行
	 */
	private void addFangShiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_rent_fangshi), mFangShi.getValue());
		rowSelector.setTag(Dlg_FangShi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_FangShi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加意向户型行
	 */
	private void addHuXingRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_huxing), mHuXing.getValue());
		rowSelector.setTag(Dlg_HuXing);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_HuXing);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加期望面积行
	 */
	private void addMianJiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_mianji), mMianJi.getValue());
		rowSelector.setTag(Dlg_MianJi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_MianJi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加家具行
	 */
	private void addJiaJuRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_jiaju), mJiaJu.getValue());
		rowSelector.setTag(Dlg_JiaJu);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_JiaJu);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加家电行
	 */
	private void addJiaDianRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_jiadian), mJiaDian.getValue());
		rowSelector.setTag(Dlg_JiaDian);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_JiaDian);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加商铺位置行
	 */
	private void addWeiZhiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_weizhi), mWeiZhi.getValue());
		rowSelector.setTag(Dlg_WeiZhi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_WeiZhi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加状态行
	 */
	private void addStatusRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_status), mStatus.getValue());
		rowSelector.setTag(Dlg_Status);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_Status);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加审核行
	 */
	private void addShenHeRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_shenhe), mShenHe.getValue());
		rowSelector.setTag(Dlg_ShenHe);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_ShenHe);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加税费行
	 */
	private void addShuiFeiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_shuifei), mShuiFei.getValue());
		rowSelector.setTag(Dlg_ShuiFei);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_ShuiFei);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加房龄行
	 */
	private void addFangLinRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_fanglin), mFangLin.getValue());
		rowSelector.setTag(Dlg_FangLin);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_FangLin);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加区域
	 */
	private RowItemSelect mQuYuRow;

	private void addQuYuRow() {
		// Unlike the other rows, this one is labelled from getQuYuName rather than a dictionary
		// entry. It is kept in mQuYuRow so onActivityResult can relabel it after a XiaoQu pick. It
		// stays null for categories that never add it.
		mQuYuRow = new RowItemSelect(this, getString(R.string.search_quyu), getQuYuName());
		mQuYuRow.setTag(Dlg_QuYu);

		mRowSelectorList.add(mQuYuRow);
		mQuYuRow.getView().setTag(Dlg_QuYu);
		mQuYuRow.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(mQuYuRow.getView());
	}

	/**
	 * 添加期望楼层行
	 */
	private void addLouCenRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_loucen), mLouCenBuy.getValue());
		rowSelector.setTag(Dlg_LouCen);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_LouCen);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加卧室行
	 */
	private void addWoShiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_woshi), mWoShi.getValue());
		rowSelector.setTag(Dlg_WoShi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_WoShi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加装修
	 */
	private void addZhuanXiuRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.search_zhuanxiu), mZhuanXiu.getValue());
		rowSelector.setTag(Dlg_ZhuanXiu);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_ZhuanXiu);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加付款方式
	 */
	private void addFuKuanFangShiRow() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.fukuanfangshi), mFuKuanFangShi.getValue());
		rowSelector.setTag(Dlg_FuKuanFangShi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_FuKuanFangShi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * 添加来源方式
	 */
	private void addLaiYuanFangShi() {
		RowItemSelect rowSelector = new RowItemSelect(this, getString(R.string.laiyuanfangshi), mLaiYuanFangShi.getValue());
		rowSelector.setTag(Dlg_LaiYuanFangShi);

		mRowSelectorList.add(rowSelector);
		rowSelector.getView().setTag(Dlg_LaiYuanFangShi);
		rowSelector.getView().setOnClickListener(rowClick);
		mSelectItemsHolder.addView(rowSelector.getView());
	}

	/**
	 * Maps a Dlg_ tag to its dialog. A tag that matches no constant does nothing.
	 */
	private void showSelectorDialog(int tag) {
		if (tag == Dlg_Type) {
			showTypeDialog();
		} else if (tag == Dlg_ZongJia) {
			showZongJiaDialog();
		} else if (tag == Dlg_DanJia) {
			showDanJiaDialog();
		} else if (tag == Dlg_ZuJin) {
			showZuJinDialog();
		} else if (tag == Dlg_HuXing) {
			showHuXingDialog();
		} else if (tag == Dlg_MianJi) {
			showMianJiDialog();
		} else if (tag == Dlg_FangShi) {
			showFangShiDialog();
		} else if (tag == Dlg_JiaJu) {
			showJiaJuDialog();
		} else if (tag == Dlg_JiaDian) {
			showJiaDianDialog();
		} else if (tag == Dlg_WeiZhi) {
			showWeiZhiDialog();
		} else if (tag == Dlg_Status) {
			showStatusDialog();
		} else if (tag == Dlg_ShenHe) {
			showShenHeDialog();
		} else if (tag == Dlg_ShuiFei) {
			showShuiFeiDialog();
		} else if (tag == Dlg_FangLin) {
			showFangLinDialog();
		} else if (tag == Dlg_LouCen) {
			showLouCenDialog();
		} else if (tag == Dlg_WoShi) {
			showWoShiDialog();
		} else if (tag == Dlg_ZhuanXiu) {
			showZhuanXiuDialog();
		} else if (tag == Dlg_QuYu) {
			showQuYuDialog();
		} else if (tag == Dlg_FuKuanFangShi) {
			showFuKuanFangShiDialog();
		} else if (tag == Dlg_LaiYuanFangShi) {
			showLaiYuanFangShi();
		}
	}

	private void showTypeDialog() {
		List<SyDictVm> listTypes = null;
		// The type list depends only on the property group: house, shop or office. Warehouse
		// categories fall through with a null list, so showDialog returns without a popup; those
		// categories add no type row anyway.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
			listTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_RENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
			listTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_RENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
			listTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_type), listTypes, mType, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every item view carries its entry as the tag. Storing that entry and then
				// dismissing fires the popup's dismiss listener, which relabels all rows from the
				// updated fields.
				mType = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showZongJiaDialog() {
		List<SyDictRegionVm> listZongJia = null;
		// Two price lists cover the sale and to-buy categories. Any other category leaves the list
		// null, and no popup appears.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
			listZongJia = SyConstDict.SaleHousePrice;
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
			listZongJia = SyConstDict.SaleShopPrice;
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_zongjia), listZongJia, mZongJia, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mZongJia = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showDanJiaDialog() {
		List<SyDictRegionVm> listDanJia = null;
		// Sale house and sale warehouse share one unit-price list, and sale shop and office share
		// another. TOBUY_WAREHOUSE, the only to-buy category with a DanJia row, gets BuyUnitPrice.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
			listDanJia = SyConstDict.SaleHouseUnitPrice;
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
			listDanJia = SyConstDict.SaleShopUnitPrice;
			break;

		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
			listDanJia = SyConstDict.BuyUnitPrice;
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_danjia), listDanJia, mDanJia, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDanJia = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showZuJinDialog() {
		List<SyDictRegionVm> listZuJin = null;
		// The groups come from ConstDefine.propertyCategoryOfDemand. Groups 1 and 4 share one rent
		// list, groups 2 and 3 share the other, and any other value leaves the list null so
		// nothing is shown.
		switch (ConstDefine.propertyCategoryOfDemand(mDemandCategory)) {
		case 1:
		case 4:
			listZuJin = SyConstDict.RentHousePrice;
			break;

		case 2:
		case 3:
			listZuJin = SyConstDict.RentShopPrice;
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_zujin), listZuJin, mZuJin, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mZuJin = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showFangShiDialog() {
		List<SyDictVm> listFangShi = null;
		// Only RENT_HOUSE has a list, which matches the only category that adds this row.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
			listFangShi = SyConstDict.Sharing;
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_rent_fangshi), listFangShi, mFangShi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFangShi = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showJiaJuDialog() {
		List<SyDictVm> listJiaJuJiaDian = null;
		// Furniture options come from the shared CommonDict and only for RENT_HOUSE, the only
		// category that adds this row. The JiaDian dialog below does the same with the appliance
		// key.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
			listJiaJuJiaDian = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE);
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_jiaju), listJiaJuJiaDian, mJiaJu, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mJiaJu = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showJiaDianDialog() {
		List<SyDictVm> listJiaJuJiaDian = null;
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
			listJiaJuJiaDian = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES);
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_jiadian), listJiaJuJiaDian, mJiaDian, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mJiaDian = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showHuXingDialog() {
		List<SyDictRegionVm> listHuXing = null;
		// The room list is given only to the categories that add a HuXing row: sale, rent and
		// to-rent house.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
			listHuXing = SyConstDict.Room;
			break;

		default:
			break;
		}

		showDialog(getString(R.string.search_huxing), listHuXing, mHuXing, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHuXing = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showLouCenDialog() {
		// The list does not depend on the category. Its entries come from the shared CommonDict
		// under the floor key.
		List<SyDictVm> listLouCen = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_NUMBER);

		showDialog(getString(R.string.search_loucen), listLouCen, mLouCenBuy, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLouCenBuy = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showWoShiDialog() {
		List<SyDictRegionVm> listWoShi = SyConstDict.Room;

		showDialog(getString(R.string.search_woshi), listWoShi, mWoShi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWoShi = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showZhuanXiuDialog() {
		List<SyDictVm> listZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT);

		showDialog(getString(R.string.search_zhuanxiu), listZhuanXiu, mZhuanXiu, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mZhuanXiu = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showFuKuanFangShiDialog() {
		// 付款方式
		List<SyDictVm> listZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS);

		showDialog(getString(R.string.fukuanfangshi), listZhuanXiu, mFuKuanFangShi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFuKuanFangShi = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showLaiYuanFangShi() {
		// 来源方式
		List<SyDictVm> listZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANNEL_TO_BUY_RENT);

		showDialog(getString(R.string.laiyuanfangshi), listZhuanXiu, mLaiYuanFangShi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLaiYuanFangShi = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showMianJiDialog() {
		List<SyDictRegionVm> listMianJi = null;
		// All sixteen named categories map to an area list. Sale and rent warehouse use house
		// areas, while to-buy and to-rent warehouse use office areas. With no default case, an
		// unknown category keeps a null list and no popup.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE:
			listMianJi = SyConstDict.HouseArea;
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_RENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
			listMianJi = SyConstDict.ShopArea;
			break;

		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_RENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE:
			listMianJi = SyConstDict.OfficeArea;
			break;
		}

		showDialog(getString(R.string.search_mianji), listMianJi, mMianJi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMianJi = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showWeiZhiDialog() {
		List<SyDictVm> listWeiZhi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE);

		showDialog(getString(R.string.search_weizhi), listWeiZhi, mWeiZhi, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWeiZhi = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showStatusDialog() {
		List<SyDictVm> listStatus = null;
		// The status list is picked by transaction kind: sale, rent, to-buy or to-rent. Each kind
		// covers its four property groups.
		switch (mDemandCategory) {
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
			listStatus = SyConstDict.DemandStatusForSale;
			break;
		case ConstDefine.DEMAND_CATEGORY_RENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_RENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_RENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE:
			listStatus = SyConstDict.DemandStatusForRent;
			break;
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
			listStatus = SyConstDict.DemandStatusToBuy;
			break;
		case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
		case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
		case ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE:
			listStatus = SyConstDict.DemandStatusToRent;
			break;

		}

		showDialog(getString(R.string.search_status), listStatus, mStatus, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mStatus = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showShenHeDialog() {
		// Approval status uses one fixed list for every category.
		showDialog(getString(R.string.search_shenhe), SyConstDict.ApproveStatus, mShenHe, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShenHe = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showShuiFeiDialog() {
		List<SyDictVm> listShuiFei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES);

		showDialog(getString(R.string.search_shuifei), listShuiFei, mShuiFei, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShuiFei = (SyDictVm) v.getTag();
				dismissDialog();
			}
		});
	}

	private void showFangLinDialog() {
		List<SyDictRegionVm> listFangLin = SyConstDict.HouseAge;

		showDialog(getString(R.string.search_fanglin), listFangLin, mFangLin, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFangLin = (SyDictRegionVm) v.getTag();
				dismissDialog();
			}
		});
	}

	/**
	 * Closes any open pick-list popup first, so it cannot stay behind the city/area dialog, and
	 * then opens the dialog preset to the current region.
	 */
	private void showQuYuDialog() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}

		CityAreaDialog dialog = new CityAreaDialog();
		dialog.setTitle(this.getString(R.string.search_quyu));
		dialog.setCancelSelected(true);
		dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
			@Override
			public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
				// Compared by reference: any replaced object, even one equal in content, clears
				// the XiaoQu text, since a XiaoQu picked for the old region may not lie in the new
				// one.
				if (city != mCity || secondArea != mSecondArea || area != mArea) {
					mEdtXiaoQu.setText(null);
				}

				mCity = city;
				mSecondArea = secondArea;
				mArea = area;

				// The popup dismiss listener is not involved here, so the labels, including
				// QuYu's, are refreshed directly.
				updateRowSelectorValue();
			}
		});

		dialog.selectCityArea(getFragmentManager(), mCity, mSecondArea, mArea, true, true, true);
	}

	/**
	 * The pick-list popup currently tracked, or null. dismissDialog and showQuYuDialog reset it.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Shows a full-screen pick list for SyDictVm entries. A null or empty list returns at once and
	 * leaves the field unchanged. Each row's tag is its entry and its click goes to clickListen.
	 * Tapping the v_blank area only dismisses, which keeps the current choice.
	 */
	private void showDialog(String title, List<SyDictVm> list, SyDictVm curValue, View.OnClickListener clickListen) {
		if (list == null || list.size() == 0) {
			return;
		}

		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);

		TextView tvDlgTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llDlgBodyHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvDlgTitle.setText(title);

		int padding = LocalDisplay.dp2px(12);

		List<SyDictVm> tmpList = new ArrayList<SyDictVm>();
		// The BuXian entry is always prepended so that the choice can be cleared. Example: a
		// three-entry list gives four rows, indexes 0 to 3, and only row 3 gets the
		// clickable_row_bg_selector background instead of the bottom border.
		tmpList.add(0, ConstDefine.BuXian);
		tmpList.addAll(list);

		for (int i = 0; i < tmpList.size(); i++) {
			SyDictVm item = tmpList.get(i);

			TextView tvRow = new TextView(this);
			tvRow.setTag(item);
			tvRow.setOnClickListener(clickListen);

			tvRow.setText(item.getValue());
			if (i == tmpList.size() - 1) {
				tvRow.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvRow.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvRow.setPadding(padding, padding, padding, padding);
			tvRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current value is matched by equals, so an equal entry taken from a different
			// list instance is still marked in red with a tick.
			if (item.equals(curValue)) {
				tvRow.setTextColor(getResources().getColor(R.color.app_redfa5e20));
				Drawable dw = getResources().getDrawable(R.mipmap.tick);
				tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, dw, null);
			} else {
				tvRow.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llDlgBodyHolder.addView(tvRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// The popup fills the window and is focusable, so it takes input until it is dismissed.
		mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		// A bitmap drawable with a null bitmap gives the popup a non-null background that draws
		// nothing.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mSelectItemsHolder, Gravity.NO_GRAVITY, 0, 0);
		// Runs on every dismissal, whether from an item click or the blank area, and relabels all
		// select rows from the fields.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateRowSelectorValue();
			}
		});
	}

	/**
	 * Same as the SyDictVm version, but for range entries with BuXianRegion prepended. It also
	 * hides the soft keyboard before showing the popup.
	 */
	private void showDialog(String title, List<SyDictRegionVm> list, SyDictRegionVm curValue, View.OnClickListener clickListen) {
		if (list == null || list.size() == 0) {
			return;
		}

		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);

		TextView tvDlgTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llDlgBodyHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);

		dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvDlgTitle.setText(title);

		int padding = LocalDisplay.dp2px(12);

		List<SyDictRegionVm> tmpList = new ArrayList<SyDictRegionVm>();
		tmpList.add(0, ConstDefine.BuXianRegion);
		tmpList.addAll(list);

		for (int i = 0; i < tmpList.size(); i++) {
			SyDictRegionVm item = tmpList.get(i);

			TextView tvRow = new TextView(this);
			tvRow.setTag(item);
			tvRow.setOnClickListener(clickListen);

			tvRow.setText(item.getValue());
			if (i == tmpList.size() - 1) {
				tvRow.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvRow.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvRow.setPadding(padding, padding, padding, padding);
			tvRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (item.equals(curValue)) {
				tvRow.setTextColor(getResources().getColor(R.color.app_redfa5e20));
				Drawable dw = getResources().getDrawable(R.mipmap.tick);
				tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, dw, null);
			} else {
				tvRow.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llDlgBodyHolder.addView(tvRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// getCurrentFocus() may return null when no view has focus. Then the keyboard is left as
		// it is and the popup is still built.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mSelectItemsHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateRowSelectorValue();
			}
		});
	}

	/**
	 * Dismisses only a popup that is showing, which fires its dismiss listener, and then drops the
	 * reference. If the popup is already closed, the reference is left as it is.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * 隐藏键盘
	 */
	private void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			// HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Relabels every registered select row from its field, choosing the field by the row object's
	 * Dlg_ tag. Rows without an Integer tag are skipped. The QuYu row takes getQuYuName; every
	 * other row takes the field's getValue().
	 */
	private void updateRowSelectorValue() {
		for (RowItemSelect rowSelector : mRowSelectorList) {
			Object obj = rowSelector.getTag();
			if (obj == null || !(obj instanceof Integer)) {
				continue;
			}

			int theTag = (Integer) obj;

			if (theTag == Dlg_Type) {
				rowSelector.setValue(mType.getValue());
			} else if (theTag == Dlg_ZongJia) {
				rowSelector.setValue(mZongJia.getValue());
			} else if (theTag == Dlg_DanJia) {
				rowSelector.setValue(mDanJia.getValue());
			} else if (theTag == Dlg_ZuJin) {
				rowSelector.setValue(mZuJin.getValue());
			} else if (theTag == Dlg_HuXing) {
				rowSelector.setValue(mHuXing.getValue());
			} else if (theTag == Dlg_MianJi) {
				rowSelector.setValue(mMianJi.getValue());
			} else if (theTag == Dlg_FangShi) {
				rowSelector.setValue(mFangShi.getValue());
			} else if (theTag == Dlg_JiaJu) {
				rowSelector.setValue(mJiaJu.getValue());
			} else if (theTag == Dlg_JiaDian) {
				rowSelector.setValue(mJiaDian.getValue());
			} else if (theTag == Dlg_WeiZhi) {
				rowSelector.setValue(mWeiZhi.getValue());
			} else if (theTag == Dlg_Status) {
				rowSelector.setValue(mStatus.getValue());
			} else if (theTag == Dlg_ShenHe) {
				rowSelector.setValue(mShenHe.getValue());
			} else if (theTag == Dlg_ShuiFei) {
				rowSelector.setValue(mShuiFei.getValue());
			} else if (theTag == Dlg_FangLin) {
				rowSelector.setValue(mFangLin.getValue());
			} else if (theTag == Dlg_LouCen) {
				rowSelector.setValue(mLouCenBuy.getValue());
			} else if (theTag == Dlg_WoShi) {
				rowSelector.setValue(mWoShi.getValue());
			} else if (theTag == Dlg_ZhuanXiu) {
				rowSelector.setValue(mZhuanXiu.getValue());
			} else if (theTag == Dlg_QuYu) {
				rowSelector.setValue(getQuYuName());
			} else if (theTag == Dlg_FuKuanFangShi) {
				rowSelector.setValue(mFuKuanFangShi.getValue());
			} else if (theTag == Dlg_LaiYuanFangShi) {
				rowSelector.setValue(mLaiYuanFangShi.getValue());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0, the XiaoQu search, is handled. A cancelled result, or an extra
		// other than a SyAutomaticHouseRepository under "Selected", changes nothing.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				Object obj = data.getExtras().get("Selected");

				if (obj != null && obj instanceof SyAutomaticHouseRepository) {
					SyAutomaticHouseRepository bean = (SyAutomaticHouseRepository) obj;
					// The field shows the result's getPn(). The city is taken from the "City"
					// extra, and the second area and area are cleared, so the region shown narrows
					// back to the city.
					mEdtXiaoQu.setText(bean.getPn());
					mCity = (SyCityVm) data.getExtras().get("City");
					mSecondArea = null;
					mArea = null;

					// Only the to-buy and to-rent categories have a QuYu row, so for the others
					// only the fields change.
					if (mQuYuRow != null) {
						mQuYuRow.setValue(getQuYuName());
					}
				}
			}
			break;
		}
	}

	@Override
	protected int getContentResId() {
		// The layout resource this activity returns to its base class.
		return R.layout.content_search_fang_yuan;
	}
}

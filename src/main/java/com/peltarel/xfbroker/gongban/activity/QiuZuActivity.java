/*
 * Shows a paged list of demands, each to buy or to rent, with a bar of filter buttons above it,
 * and reloads the list whenever the category, price band, sort order or search filters change. The
 * many filter fields are shared state: the popups and the search screen write them, getPageData
 * reads them into one request, and clearSearchCondition resets them to the defaults for the
 * current category and tab. The callback of each request is kept in mLastCb, and a new request
 * cancels the one held before it. mLoadedCategory records the category last requested, so closing
 * the type popup reloads only when the choice has changed. Between registBroadcast in onCreate and
 * unregistBroadcast in onDestroy, logout and committed-demand broadcasts reset or refresh the
 * list.
 */
package com.peltarel.xfbroker.gongban.activity;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.api.bean.SyDictRegionVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.gongban.adapter.DemandListAdapter;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one onClick handles the four filter-bar buttons and every row
 * of the category popup. The bar buttons are matched by reference and the popup rows by view id.
 */
public class QiuZuActivity extends BaseBackActivity implements OnClickListener
{
	// 当前客源类型，默认求租住宅
	private int mDemandCategory = 18;

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private DemandListAdapter mAdapter;

	private RadioButton btnAllKeYuan;
	private RadioButton btnMyKeYuan;

	private View headerFilter;
	private CheckBox btnKeYuanType;
	private CheckBox btnTotalPrice;
	private CheckBox btnSort;
	private CheckBox btnMore;

	private PopupWindow mPopupWindow;
	private TextView kytToRentHouse;
	private TextView kytToRentShop;
	private TextView kytToRentOffice;
	private TextView kytToRentwarehouse;
	private View tv_torent_house_line, tv_torent_shop_line, tv_torent_office_line, tv_torentwarehouse_line;
	private TextView tv_torent_biesu, tv_torent_chewei;
	private View tv_torent_biesu_line, tv_torentware_chewei_line;

	private int[] mKeYuanTypeStr = new int[] { R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office,
			R.string.tobuy_warehouse, R.string.tobuy_biesu, R.string.tobuy_chewei, R.string.torent_house,
			R.string.torent_shop, R.string.torent_office, R.string.torent_warehouse, R.string.torent_biesu,
			R.string.torent_chewei };

	/**
	 * Starts this screen from any Context. The Intent carries no extras, so the screen always
	 * opens with category 18 and default filters.
	 */
	public static void show(Context context)
	{
		context.startActivity(new Intent(context, QiuZuActivity.class));
	}

	@Override
	protected int getTitlebarResId()
	{
		return R.layout.titlebar_keyuan;
	}

	@Override
	public void onPause()
	{
		// The count popup is anchored in this window, so it is closed before the activity leaves
		// the foreground. showDemandCount also refuses to open a popup while the activity is
		// paused.
		dismissDemandCount();
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// mCity is set before super.onCreate, so the current city is in place before the base
		// class builds the views and before the first page request reads it.
		mCity = CityArea.getInstance().getCurrentCityArea();
		super.onCreate(savedInstanceState);

		// Registered here and released only in onDestroy, so broadcasts are still handled while
		// the screen is paused in the background.
		registBroadcast();

		// mPtrlContent is assigned only in getContentView, so this call relies on the base
		// onCreate having already built the content. The first load always passes true, whatever
		// the connectivity.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	public void onDestroy()
	{
		// Unregisters before super.onDestroy so that no broadcast reaches the receiver after the
		// activity is gone.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView()
	{
		btnAllKeYuan = (RadioButton) findViewById(R.id.btn_all_keyuan);
		btnMyKeYuan = (RadioButton) findViewById(R.id.btn_my_keyuan);

		btnAllKeYuan.setText("所有求租");
		btnMyKeYuan.setText("我的求租");

		// Both tabs share this listener. A RadioButton is checked before its listener runs, so
		// clearSearchCondition already sees the new tab when it picks the default sort. Then page
		// 1 is reloaded.
		OnClickListener listener = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				clearSearchCondition();
				// This passes the current network state, unlike onCreate, which always passes
				// true.
				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};
		btnAllKeYuan.setOnClickListener(listener);
		btnMyKeYuan.setOnClickListener(listener);

		headerFilter = findViewById(R.id.header_filter_keyuan);
		btnKeYuanType = (CheckBox) findViewById(R.id.btn_keyuan_type);
		// The initial label matches the default category 18. Later, updateKeYuanType replaces it
		// from mKeYuanTypeStr.
		btnKeYuanType.setText("求租住宅");
		btnKeYuanType.setOnClickListener(this);

		btnTotalPrice = (CheckBox) findViewById(R.id.btn_total_price);
		btnTotalPrice.setOnClickListener(this);
		btnMore = (CheckBox) findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);

		btnSort = (CheckBox) findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);

		// The adapter receives the category value only at creation. updateKeYuanType does not pass
		// later category changes to it.
		mAdapter = new DemandListAdapter(mDemandCategory);

		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		// dp2px of 0 gives 0 pixels, so the rows are drawn with no gap for a divider.
		mListView.setDividerHeight(LocalDisplay.dp2px(0.0f));
		mListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position is resolved through the ListView rather than mAdapter directly. Any
				// item that is not an SyDemandVm is ignored.
				Object item = mListView.getItemAtPosition(position);
				if (item != null && item instanceof SyDemandVm)
				{
					showKeYuanDetail((SyDemandVm) item);
				}
			}
		});
	}

	@Override
	protected View getContentView()
	{
		// Stacks the content vertically: the filter header at its natural height on top, then the
		// pull-to-refresh list filling the rest of the screen.
		LinearLayout llc = new LinearLayout(this);
		llc.setOrientation(LinearLayout.VERTICAL);

		LayoutInflater mInflater = this.getLayoutInflater();

		View filter = mInflater.inflate(R.layout.header_filter_keyuan, null);
		llc.addView(filter, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// PtrlListContent requests each page through getPage, which forwards the same page index
		// and refresh flag to getPageData.
		mPtrlContent = new PtrlListContent(this)
		{
			@Override
			protected void getPage(int pageIndex, boolean refresh)
			{
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关客源信息！");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		llc.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return llc;
	}

	@Override
	protected void onRightButtonClick()
	{
		FangYuan_Add_SelectTypeActivity.show(this, 3);
	}

	/**
	 * Created once, on the first registBroadcast, and reused afterwards. It handles the logout and
	 * committed-demand actions.
	 */
	private BroadcastReceiver mReceiver;

	private void registBroadcast()
	{
		// The null check keeps a single receiver instance, so a second registBroadcast registers
		// the same object again rather than a new one.
		if (mReceiver == null)
		{
			mReceiver = new BroadcastReceiver()
			{

				@Override
				public void onReceive(Context context, Intent intent)
				{
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action))
					{
						// On logout the category goes back to 12, the first entry of
						// mKeYuanTypeStr. The filters are reset for that category and the rows are
						// emptied without sending a new request.
						updateKeYuanType(12);
						clearSearchCondition();
						clearList();
					}
					else if (BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action))
					{
						// The committed task arrives as an extra under BUNDLE_TASK. Anything
						// stored under that key that is not a BuyRentCommitTask is ignored.
						Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (obj != null && obj instanceof BuyRentCommitTask)
						{
							BuyRentCommitTask task = (BuyRentCommitTask) obj;

							// Only a task with status 1 for the category now on screen triggers a
							// reload. For example, a commit for category 19 while 18 is shown
							// changes nothing.
							if (task.getStatus() == 1
									&& task.getDemandCategory() == mDemandCategory)
							{
								// Calls getPageData directly for page 1 with refresh, so the
								// adapter is cleared once a successful response arrives.
								getPageData(1, true);
							}
						}
					}
				}
			};
		}
		BrokerBroadcast
				.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT,
						BrokerBroadcast.ACTION_COMMIT_KEYUAN }, mReceiver);
	}

	private void unregistBroadcast()
	{
		// Handles the case where the receiver was never created. The field is not cleared, so a
		// later registBroadcast would reuse the same instance.
		if (mReceiver != null)
		{
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * mCity comes from the current city in onCreate. The two area fields stay null until the
	 * search screen returns them, and null means no area filter is sent.
	 */
	private SyCityVm mCity;
	private SySecondAreaVm mSecondArea;
	private SyAreaVm mArea;
	/**
	 * BuXian and BuXianRegion mean no filter. getPageData sends a field only when it differs from
	 * them, and updateAllFilterBtn checks a button when any of its fields differs.
	 */
	private SyDictVm mType = ConstDefine.BuXian;
	private SyDictRegionVm mZongJia = ConstDefine.BuXianRegion;
	private SyDictRegionVm mZuJin = ConstDefine.BuXianRegion;
	private SyDictRegionVm mDanJia = ConstDefine.BuXianRegion;
	private SyDictRegionVm mHuXing = ConstDefine.BuXianRegion;
	private SyDictRegionVm mMianJi = ConstDefine.BuXianRegion;
	private SyDictVm mWeiZhi = ConstDefine.BuXian;
	/**
	 * Status starts at the rent status entry at index 1, the same value clearSearchCondition picks
	 * for rent categories. So isValidStatus holds on the first load, and St is still sent because
	 * the value is not BuXian.
	 */
	private SyDictVm mStatus = SyConstDict.DemandStatusToRent.get(1);
	private SyDictVm mShenHe = ConstDefine.BuXian;
	private SyDictVm mShuiFei = ConstDefine.BuXian;
	private SyDictRegionVm mFangLin = ConstDefine.BuXianRegion;
	private SyDictVm mLouCenBuy = ConstDefine.BuXian;
	private SyDictRegionVm mWoShi = ConstDefine.BuXianRegion;
	private SyDictVm mZhuanXiu = ConstDefine.BuXian;
	private SyDictVm mFuKuanFangShi = ConstDefine.BuXian;
	private SyDictVm mLaiYuanFangShi = ConstDefine.BuXian;
	private SyDictVm mFangShi = ConstDefine.BuXian;
	private SyDictVm mJiaJu = ConstDefine.BuXian;
	private SyDictVm mJiaDian = ConstDefine.BuXian;

	/**
	 * Free-text search fields. A null or empty value leaves the field out of the request and does
	 * not count toward the More button.
	 */
	private String mXiaoQu;
	private String mDiDuan;
	private String mDengZuo;
	private String mDanYuan;
	private String mLouCen;
	private String mFangHao;
	private String mDiZhi;
	private String mMenPaiHao;
	private String mDemandId;
	private String mYeZhu;
	private String mKeHu;
	private String mBroker;
	private String mXueQu;

	/**
	 * The Sf key is always sent from this field. The sort button shows as checked only when the
	 * value is none of the four default sorts.
	 */
	private SyDictVm mSort = ConstDefine.DefaultAllDemandToRentSort;

	/**
	 * Builds the request for one page from the current filters. Page 1 clears the adapter when a
	 * successful result arrives; later pages append to it. Categories that none of the switches
	 * below handle send no request; the list is cleared and the loading ends.
	 */
	private void getPageData(final int pageIndex, final boolean refresh)
	{
		// Cp carries the page number. Every other key below is added only when its filter is set.
		final ApiInputParams in_paramets = new ApiInputParams("Cp", pageIndex);
		// Recorded when the request is built, so the type popup's dismiss handler can tell whether
		// the category on screen has already been fetched.
		mLoadedCategory = mDemandCategory;

		// The type filter goes under Pc for the buy-house and rent-house categories and under Xtp
		// for every other category.
		if (!ConstDefine.BuXian.equals(mType))
		{
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE)
			{
				// 求购住宅，求租住宅
				in_paramets.put("Pc", mType.getKey());
			}
			else
			{
				in_paramets.put("Xtp", mType.getKey());
			}
		}

		if (mCity != null)
		{
			in_paramets.put("Cs", mCity.getValue());
		}
		if (mSecondArea != null)
		{
			in_paramets.put("Sar", mSecondArea.getValue());
		}
		if (mArea != null)
		{
			in_paramets.put("Ar", mArea.getValue());
		}
		// The default status is a real dictionary entry, not BuXian, so St is normally sent. Only
		// a status equal to BuXian leaves it out.
		if (!ConstDefine.BuXian.equals(mStatus))
		{
			in_paramets.put("St", mStatus.getKey());
		}
		if (!ConstDefine.BuXian.equals(mShenHe))
		{
			in_paramets.put("Sa", mShenHe.getKey());
		}
		// mZongJia and mZuJin share the keys Ta and Tb. When both are set, mZuJin is put later, so
		// its bounds are the ones sent.
		if (!ConstDefine.BuXianRegion.equals(mZongJia))
		{
			in_paramets.put("Ta", mZongJia.getStart());
			in_paramets.put("Tb", mZongJia.getEnd());
		}

		if (!ConstDefine.BuXian.equals(mLouCenBuy))
		{
			in_paramets.put("Fd", mLouCenBuy.getKey());
		}
		if (!ConstDefine.BuXianRegion.equals(mZuJin))
		{
			in_paramets.put("Ta", mZuJin.getStart());
			in_paramets.put("Tb", mZuJin.getEnd());
		}

		// Each region filter sends its start and end as a pair. For example, an area band from 50
		// to 90 sends Da=50 and Db=90.
		if (!ConstDefine.BuXianRegion.equals(mDanJia))
		{
			in_paramets.put("Ua", mDanJia.getStart());
			in_paramets.put("Ub", mDanJia.getEnd());
		}
		if (!ConstDefine.BuXianRegion.equals(mFangLin))
		{
			in_paramets.put("Aa", mFangLin.getStart());
			in_paramets.put("Ab", mFangLin.getEnd());
		}
		if (!ConstDefine.BuXianRegion.equals(mMianJi))
		{
			in_paramets.put("Da", mMianJi.getStart());
			in_paramets.put("Db", mMianJi.getEnd());
		}

		if (!ConstDefine.BuXianRegion.equals(mWoShi))
		{
			in_paramets.put("Ra", mWoShi.getStart());
			in_paramets.put("Rb", mWoShi.getEnd());
		}

		if (!ConstDefine.BuXian.equals(mZhuanXiu))
		{
			in_paramets.put("Fit", mZhuanXiu.getKey());
		}
		if (!ConstDefine.BuXian.equals(mFuKuanFangShi))
		{
			in_paramets.put("Pa", mFuKuanFangShi.getKey());
		}
		if (!ConstDefine.BuXian.equals(mLaiYuanFangShi))
		{
			in_paramets.put("Ch", mLaiYuanFangShi.getKey());
		}
		// Ra and Rb may already hold mWoShi's bounds from above. A set mHuXing replaces them
		// because it is put later.
		if (!ConstDefine.BuXianRegion.equals(mHuXing))
		{
			in_paramets.put("Ra", mHuXing.getStart());
			in_paramets.put("Rb", mHuXing.getEnd());
		}

		if (!ConstDefine.BuXian.equals(mFangShi))
		{
			// 求租住宅
			in_paramets.put("Rt", mFangShi.getKey());
		}

		if (!ConstDefine.BuXian.equals(mJiaJu))
		{
			// 求租住宅
			in_paramets.put("Fu", mJiaJu.getKey());
		}

		if (!ConstDefine.BuXian.equals(mJiaDian))
		{
			// 求租住宅
			in_paramets.put("Ap", mJiaDian.getKey());
		}
		if (!ConstDefine.BuXian.equals(mShuiFei))
		{
			// 税费
			in_paramets.put("Tax", mShuiFei.getKey());
		}
		if (!ConstDefine.BuXian.equals(mWeiZhi))
		{
			// 位置
			in_paramets.put("Stp", mWeiZhi.getKey());
		}
		// Q first takes mXiaoQu. For the six shop, office and warehouse categories below, a
		// non-empty mDiDuan replaces it.
		if (!StringUtils.isEmpty(mXiaoQu))
		{
			in_paramets.put("Q", mXiaoQu);
		}
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE)
		{
			if (!StringUtils.isEmpty(mDiDuan))
			{
				in_paramets.put("Q", mDiDuan);
			}
		}
		// Nh and Nr are first filled from the building and room fields, then from mDiZhi and
		// mMenPaiHao. When both pairs are given, the address pair is the one sent.
		if (!StringUtils.isEmpty(mDengZuo))
		{
			in_paramets.put("Nh", mDengZuo);
		}
		if (!StringUtils.isEmpty(mDanYuan))
		{
			in_paramets.put("Uh", mDanYuan);
		}
		if (!StringUtils.isEmpty(mLouCen))
		{
			in_paramets.put("Fc", mLouCen);
		}
		if (!StringUtils.isEmpty(mFangHao))
		{
			in_paramets.put("Nr", mFangHao);
		}
		if (!StringUtils.isEmpty(mDiZhi))
		{
			in_paramets.put("Nh", mDiZhi);
		}
		if (!StringUtils.isEmpty(mMenPaiHao))
		{
			in_paramets.put("Nr", mMenPaiHao);
		}
		if (!StringUtils.isEmpty(mDemandId))
		{
			in_paramets.put("It", mDemandId);
		}
		// The name search goes under Na. It uses mYeZhu for categories up to 9 and mKeHu for all
		// others, so only one of the two fields takes effect.
		if (mDemandCategory <= 9)
		{
			if (!StringUtils.isEmpty(mYeZhu))
			{
				in_paramets.put("Na", mYeZhu);
			}
		}
		else
		{
			if (!StringUtils.isEmpty(mKeHu))
			{
				in_paramets.put("Na", mKeHu);
			}
		}
		// The broker name applies only while the all tab is checked. It is sent as Opb for
		// categories up to 9 and as Crb otherwise.
		if (btnAllKeYuan.isChecked())
		{
			if (!StringUtils.isEmpty(mBroker))
			{
				if (mDemandCategory <= 9)
				{
					in_paramets.put("Opb", mBroker);
				}
				else
				{
					in_paramets.put("Crb", mBroker);
				}
			}
		}
		if (!StringUtils.isEmpty(mXueQu))
		{
			in_paramets.put("So", mXueQu);
		}
		in_paramets.put("Sf", mSort.getKey());

		// The previous callback is cancelled before mLastCb is replaced, so mLastCb only ever
		// refers to the callback of the latest request.
		if (mLastCb != null)
		{
			mLastCb.cancel();
		}
		// The callback may report resultOk false while still carrying a list. Loading is finished,
		// and mLastCb released, only on a response with resultOk true.
		mLastCb = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean resultOk, ApiBaseReturn abr)
			{

				SyDemandList list = null;
				// Only a success status is decoded. For page 1, the adapter is emptied at this
				// point, before the new rows are checked.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
				{
					list = abr.fromExtend(SyDemandList.class);
					if (pageIndex == 1)
					{
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (list != null)
				{
					// Worked case: page 1 with refresh and resultOk, and a list with Cp=1, Pc=3,
					// Ic=57. The adapter is cleared, a popup reading 57 appears, the rows are
					// added, and loadComplete(1, 3) follows.
					if (list.getCp() == 1 && refresh && resultOk)
					{
						showDemandCount(list.getIc());
					}
					// Page 1 rows are added even when resultOk is false, but later pages need
					// resultOk. An empty or missing row list adds nothing and leaves the view as
					// it was.
					if ((pageIndex == 1 || resultOk) && list != null
							&& list.getList() != null && list.getList().size() > 0)
					{
						mAdapter.addDemandList(list.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}

					if (resultOk)
					{
						// Passes the server's current page and page count. For example, Cp=2 and
						// Pc=2 for the second of two pages.
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
						mLastCb = null;
					}
				}
				else if (resultOk)
				{
					mPtrlContent.loadComplete();
					mLastCb = null;
				}
			}
		};
		// The all and mine tabs map the same six categories to different OpenApi calls. Any other
		// category, such as buy warehouse or rent warehouse, falls to the default branch.
		if (btnAllKeYuan.isChecked())
		{
			switch (mDemandCategory)
			{
			case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
				OpenApi.getAllToBuyHouse(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
				OpenApi.getAllToBuyShop(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
				OpenApi.getAllToBuyOffice(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
				OpenApi.getAllToRentHouse(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
				OpenApi.getAllToRentShop(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
				OpenApi.getAllToRentOffice(in_paramets, refresh, mLastCb);
				break;
			default:
				// 没有对应接口的类型：清空列表并结束加载
				clearList();
				// Passes pageIndex as both the current page and the page count, for example (1, 1)
				// on a first load, after emptying the rows.
				mPtrlContent.loadComplete(pageIndex, pageIndex);
				break;
			}
		}
		else
		{
			switch (mDemandCategory)
			{
			case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
				OpenApi.getMyToBuyHouse(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
				OpenApi.getMyToBuyShop(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
				OpenApi.getMyToBuyOffice(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE:
				OpenApi.getMyToRentHouse(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_SHOP:
				OpenApi.getMyToRentShop(in_paramets, refresh, mLastCb);
				break;
			case ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE:
				OpenApi.getMyToRentOffice(in_paramets, refresh, mLastCb);
				break;
			default:
				// 没有对应接口的类型：清空列表并结束加载
				clearList();
				// Same fallback as on the all tab: the rows are emptied and loading ends without a
				// request.
				mPtrlContent.loadComplete(pageIndex, pageIndex);
				break;
			}
		}
	}

	/**
	 * Callback of the request now in flight. It stays set until a resultOk response arrives and is
	 * cancelled when a newer request starts.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * Category used by the latest getPageData call. The type popup's dismiss handler compares it
	 * with mDemandCategory.
	 */
	private int mLoadedCategory;
	/**
	 * The result-count popup. The field is null when no popup is shown and is kept so that onPause
	 * and the timer can close it.
	 */
	private PopupWindow mDemandCountWindow;

	private void showDemandCount(int count)
	{
		// Showing a popup while paused is skipped, which matches onPause closing any popup that is
		// already open.
		if (isPaused())
		{
			return;
		}
		View v = LayoutInflater.from(this).inflate(R.layout.toast_keyuan_count, null);
		TextView tv_count = (TextView) v.findViewById(R.id.tv_count);
		// The count is formatted with the default locale's grouping. For example, 12345 shows as
		// 12,345 in an English locale.
		tv_count.setText(DecimalFormat.getNumberInstance().format(count));

		// Only one count popup exists at a time, so one that is still showing is closed before the
		// new one replaces it.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing())
		{
			mDemandCountWindow.dismiss();
		}
		mDemandCountWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mDemandCountWindow.setTouchable(true);
		mDemandCountWindow.setOutsideTouchable(true);
		// A background drawable is set, even an empty one, because PopupWindow on older platforms
		// needs one for outside touches to close the popup.
		mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Dropped 1 pixel below the filter header, spanning the full width.
		mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
		mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Clearing the field on dismiss means that a popup closed early, by touch or
				// onPause, no longer matches in the timer check below.
				mDemandCountWindow = null;
			}
		});

		// The delayed dismiss closes only this count popup; a newer one is left to its own timer.
		final PopupWindow shownWindow = mDemandCountWindow;
		v.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Worked case: popup A is shown, then popup B two seconds later. A's timer fires
				// at 5 s, finds B in the field and does nothing, and B closes at 7 s.
				if (mDemandCountWindow == shownWindow)
				{
					dismissDemandCount();
				}
			}
		}, 5 * 1000);
	}

	private void dismissDemandCount()
	{
		// Does nothing when no popup is showing. Otherwise it dismisses the popup and clears the
		// field, which the dismiss listener also does.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing())
		{
			mDemandCountWindow.dismiss();
			mDemandCountWindow = null;
		}
	}

	private void clearList()
	{
		// Empties the rows locally without touching the loading state or the filters.
		mAdapter.clearDemandList();
		mAdapter.notifyDataSetChanged();
	}

	private boolean isValidStatus()
	{
		// Tells whether mStatus is still the default valid status for the category's group,
		// comparing by identity with the dictionary entry. A category outside both lists counts as
		// valid only when the status is BuXian.
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE)
		{
			// 求购有效
			return mStatus == SyConstDict.DemandStatusToBuy.get(1);
		}
		else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_BIESU
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_CHEWEI)
		{
			// 求租有效
			return mStatus == SyConstDict.DemandStatusToRent.get(1);
		}
		return mStatus == ConstDefine.BuXian;
	}

	private void updateAllFilterBtn()
	{
		// The type button is checked for any category other than rent house, marking a choice that
		// differs from the default.
		btnKeYuanType.setChecked(mDemandCategory != ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE);
		// The price button is checked when either price band is set. mZuJin also counts toward the
		// More button below.
		btnTotalPrice.setChecked(!ConstDefine.BuXianRegion.equals(mZongJia)
				|| !ConstDefine.BuXianRegion.equals(mZuJin));
		// The More button is checked for any chosen city or area, a non-default status, or any
		// other search-screen filter that is set. mDiDuan counts only for the six shop, office and
		// warehouse categories, and mBroker only on the all tab.
		btnMore.setChecked(mCity != null
				|| mSecondArea != null
				|| mArea != null
				|| !isValidStatus()
				|| !ConstDefine.BuXian.equals(mShenHe)
				|| !ConstDefine.BuXian.equals(mLouCenBuy) || !ConstDefine.BuXianRegion.equals(mZuJin)
				|| !ConstDefine.BuXianRegion.equals(mDanJia) || !ConstDefine.BuXianRegion.equals(mFangLin)
				|| !ConstDefine.BuXianRegion.equals(mMianJi) || !ConstDefine.BuXianRegion.equals(mWoShi)
				|| !ConstDefine.BuXian.equals(mZhuanXiu) || !ConstDefine.BuXian.equals(mFuKuanFangShi)
				|| !ConstDefine.BuXian.equals(mLaiYuanFangShi) || !ConstDefine.BuXianRegion.equals(mHuXing)
				|| !ConstDefine.BuXian.equals(mFangShi) || !ConstDefine.BuXian.equals(mJiaJu)
				|| !ConstDefine.BuXian.equals(mJiaDian) || !ConstDefine.BuXian.equals(mShuiFei)
				|| !ConstDefine.BuXian.equals(mWeiZhi)
				|| !StringUtils.isEmpty(mXiaoQu)
				|| ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
						|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
						|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE
						|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
						|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
						|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE) && !StringUtils
						.isEmpty(mDiDuan))
				|| !StringUtils.isEmpty(mDengZuo) || !StringUtils.isEmpty(mDanYuan) || !StringUtils.isEmpty(mLouCen)
				|| !StringUtils.isEmpty(mFangHao) || !StringUtils.isEmpty(mDiZhi)
				|| !StringUtils.isEmpty(mMenPaiHao) || !StringUtils.isEmpty(mDemandId)
				|| !StringUtils.isEmpty(mYeZhu) || !StringUtils.isEmpty(mKeHu)
				|| (btnAllKeYuan.isChecked() && !StringUtils.isEmpty(mBroker)) || !StringUtils.isEmpty(mXueQu));
		// The sort button stays unchecked for any of the four default sorts, even one that belongs
		// to the other tab or the other group.
		btnSort.setChecked(!(ConstDefine.DefaultAllDemandToBuySort.equals(mSort)
				|| ConstDefine.DefaultAllDemandToRentSort.equals(mSort)
				|| ConstDefine.DefaultMyDemandToBuySort.equals(mSort) || ConstDefine.DefaultMyDemandToRentSort
					.equals(mSort)));
	}

	private void updateKeYuanType(int demandCategory)
	{
		// Setting the current category again is a no-op, so the labels and the checked state are
		// left untouched.
		if (demandCategory == mDemandCategory)
		{
			return;
		}

		// Worked case: category 20 gives index 8, the rent-office label. The 12-entry array covers
		// categories 12 to 23.
		mDemandCategory = demandCategory;
		// 类型从 12 开始编号
		btnKeYuanType.setText(mKeYuanTypeStr[mDemandCategory - 12]);
		// The checked state is cleared here. updateAllFilterBtn sets it again from the new
		// category when a popup closes.
		btnKeYuanType.setChecked(false);

		// Rent house, office, shop and warehouse show the rent price label. Every other category,
		// including rent villa and parking, shows total price.
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE)
		{
			btnTotalPrice.setText(R.string.rent_price);
		}
		else
		{
			btnTotalPrice.setText(R.string.total_price);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Popup rows are matched by id because the popup is rebuilt on each open, while the bar
		// buttons are fixed fields matched by reference.
		int i = v.getId();
		if (v == btnKeYuanType)
		{
			showTypeSelector();
		}
		else if (v == btnTotalPrice)
		{
			showTotalPriceSelector();
		}
		else if (v == btnMore)
		{
			showSearchActivity();
		}
		else if (v == btnSort)
		{
			showSortSelector();
		}
		else if (i == R.id.tv_tobuy_house)
		{
			// A buy category takes effect at once: it sets the type, resets the filters for it,
			// reloads page 1 and closes the popup.
			updateKeYuanType(12);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);

			mPopupWindow.dismiss();
		}
		else if (i == R.id.tv_tobuy_shop)
		{
			updateKeYuanType(13);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if (i == R.id.tv_tobuy_office)
		{
			updateKeYuanType(14);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if (i == R.id.tv_tobuy_warehouse)
		{
			updateKeYuanType(15);
			clearSearchCondition();
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
		else if (i == R.id.tv_torent_house)
		{
			// A rent category only moves the tick. The reload waits for Confirm, or for onDismiss
			// to find that the category differs from mLoadedCategory.
			updateKeYuanType(18);
			clearSearchCondition();
			setQiuZuSelect(1);
		}
		else if (i == R.id.tv_torent_shop)
		{
			updateKeYuanType(19);
			clearSearchCondition();
			setQiuZuSelect(2);
		}
		else if (i == R.id.tv_torent_office)
		{
			updateKeYuanType(20);
			clearSearchCondition();
			setQiuZuSelect(3);
		}
		else if (i == R.id.tv_torent_warehouse)
		{
			updateKeYuanType(21);
			clearSearchCondition();
			setQiuZuSelect(4);
		}
		else if (i == R.id.tv_torent_biesu)
		{
			updateKeYuanType(22);
			clearSearchCondition();
			setQiuZuSelect(5);
		}
		else if (i == R.id.tv_torent_chewei)
		{
			updateKeYuanType(23);
			clearSearchCondition();
			setQiuZuSelect(6);
		}
		else if (i == R.id.tv_Reset)
		{
			// Reset returns to category 18 with default filters. The reload still waits for
			// Confirm or for the popup to close.
			updateKeYuanType(18);
			clearSearchCondition();
			setQiuZuSelect(1);
		}
		else if (i == R.id.tv_Confirm)
		{
			// Confirm reloads page 1 before closing, even when the category is unchanged.
			mPtrlContent.loadInitialPage(true);
			mPopupWindow.dismiss();
		}
	}

	/**
	 * 设置求租选择
	 */
	private void setQiuZuSelect(int i)
	{
		// Values 1 to 6 mark one rent row with the theme colour, a tick and its underline, and
		// reset the other five rows. Any other value clears all six. The row fields come from the
		// latest showTypeSelector, so that popup must have been built first.
		kytToRentHouse.setTextColor(1 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources().getColor(
				R.color.black131313));
		kytToRentHouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
				1 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentShop.setTextColor(2 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources().getColor(
				R.color.black131313));
		kytToRentShop.setCompoundDrawablesWithIntrinsicBounds(null, null,
				2 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentOffice.setTextColor(3 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources()
				.getColor(R.color.black131313));
		kytToRentOffice.setCompoundDrawablesWithIntrinsicBounds(null, null,
				3 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		kytToRentwarehouse.setTextColor(4 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources()
				.getColor(R.color.black131313));
		kytToRentwarehouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
				4 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		tv_torent_biesu.setTextColor(5 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources()
				.getColor(R.color.black131313));
		tv_torent_biesu.setCompoundDrawablesWithIntrinsicBounds(null, null,
				5 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		tv_torent_chewei.setTextColor(6 == i ? getResources().getColor(R.color.app_zhuticolor) : getResources()
				.getColor(R.color.black131313));
		tv_torent_chewei.setCompoundDrawablesWithIntrinsicBounds(null, null,
				6 == i ? getResources().getDrawable(R.mipmap.tick) : null, null);

		tv_torent_house_line.setVisibility(1 == i ? View.VISIBLE : View.INVISIBLE);
		tv_torent_shop_line.setVisibility(2 == i ? View.VISIBLE : View.INVISIBLE);
		tv_torent_office_line.setVisibility(3 == i ? View.VISIBLE : View.INVISIBLE);
		tv_torentwarehouse_line.setVisibility(4 == i ? View.VISIBLE : View.INVISIBLE);
		tv_torent_biesu_line.setVisibility(5 == i ? View.VISIBLE : View.INVISIBLE);
		tv_torentware_chewei_line.setVisibility(6 == i ? View.VISIBLE : View.INVISIBLE);

	}

	/**
	 * Builds a full-screen picker of four rent types for registering a new entry. Each row's tag
	 * holds its category, and a tap on a row with a tag from 12 to 21 opens KeYuanRegistActivity
	 * before the picker closes.
	 */
	private void showTypeSelectorOnRegist()
	{
		OnClickListener listener = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (v.getTag() != null)
				{
					int demandCategory = (Integer) v.getTag();
					// For example, the third row carries tag 20, which is inside 12 to 21, so
					// registration opens for category 20.
					if (demandCategory >= 12
							&& demandCategory <= 21)
					{
						KeYuanRegistActivity.newKeYuan(QiuZuActivity.this, demandCategory);
					}
				}
				mPopupWindow.dismiss();
			}
		};
		int[] txt = new int[] { R.string.torent_house, R.string.torent_shop, R.string.torent_office,
				R.string.torent_warehouse };
		View v = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) v.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout) v.findViewById(R.id.ll_dialog_body_holder);

		tv_dialog_title.setText(R.string.regist_keyuan);

		// Tapping the blank area closes the picker without choosing anything.
		v.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mPopupWindow.dismiss();
			}
		});

		int padding = LocalDisplay.dp2px(12.0f);
		for (int i = 0; i < txt.length; i++)
		{
			TextView tv = new TextView(this);
			// 求租类型从 18 开始编号
			tv.setTag(18 + i);
			tv.setOnClickListener(listener);
			tv.setText(txt[i]);
			// The last row gets the plain clickable background and the others get a bottom border,
			// so no line is drawn under the final row.
			if (i == txt.length - 1)
			{
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}
			else
			{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Shown at the origin of the window that holds headerFilter, covering the whole screen.
		mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
	}

	private void showTypeSelector()
	{
		// The popup is inflated fresh on each open, so the rent row fields used by setQiuZuSelect
		// and onClick are bound again below.
		View view = LayoutInflater.from(this).inflate(R.layout.filter_keyuan_qiuzu_type, null);

		TextView tv_Reset = (TextView) view.findViewById(R.id.tv_Reset);
		TextView tv_Confirm = (TextView) view.findViewById(R.id.tv_Confirm);

		tv_Reset.setOnClickListener(this);
		tv_Confirm.setOnClickListener(this);

		tv_torent_house_line = view.findViewById(R.id.tv_torent_house_line);
		tv_torent_shop_line = view.findViewById(R.id.tv_torent_shop_line);
		tv_torent_office_line = view.findViewById(R.id.tv_torent_office_line);
		tv_torentwarehouse_line = view.findViewById(R.id.tv_torentwarehouse_line);

		TextView tv_tobuy_house = (TextView) view.findViewById(R.id.tv_tobuy_house);
		tv_tobuy_house.setOnClickListener(this);
		// A tap on the popup's root outside any row closes it, and the dismiss listener then runs.
		view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mPopupWindow.dismiss();
			}
		});
		// Each buy row gets the tick only when it is the current category. The rent rows are
		// marked through setQiuZuSelect below.
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE)
		{
			tv_tobuy_house.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_house
					.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
							.getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_shop = (TextView) view.findViewById(R.id.tv_tobuy_shop);
		tv_tobuy_shop.setOnClickListener(this);
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)
		{
			tv_tobuy_shop.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_shop.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_office = (TextView) view.findViewById(R.id.tv_tobuy_office);
		tv_tobuy_office.setOnClickListener(this);
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE)
		{
			tv_tobuy_office.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_office.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
					.getDrawable(R.mipmap.tick), null);
		}

		TextView tv_tobuy_warehouse = (TextView) view.findViewById(R.id.tv_tobuy_warehouse);
		tv_tobuy_warehouse.setOnClickListener(this);
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE)
		{
			tv_tobuy_warehouse.setTextColor(getResources().getColor(R.color.app_zhuticolor));
			tv_tobuy_warehouse.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		}

		kytToRentHouse = (TextView) view.findViewById(R.id.tv_torent_house);
		kytToRentHouse.setOnClickListener(this);

		kytToRentShop = (TextView) view.findViewById(R.id.tv_torent_shop);
		kytToRentShop.setOnClickListener(this);

		kytToRentOffice = (TextView) view.findViewById(R.id.tv_torent_office);
		kytToRentOffice.setOnClickListener(this);

		kytToRentwarehouse = (TextView) view.findViewById(R.id.tv_torent_warehouse);
		kytToRentwarehouse.setOnClickListener(this);

		tv_torent_biesu = (TextView) view.findViewById(R.id.tv_torent_biesu);
		tv_torent_biesu.setOnClickListener(this);
		tv_torent_biesu_line = view.findViewById(R.id.tv_torent_biesu_line);

		tv_torent_chewei = (TextView) view.findViewById(R.id.tv_torent_chewei);
		tv_torent_chewei.setOnClickListener(this);

		tv_torentware_chewei_line = view.findViewById(R.id.tv_torentware_chewei_line);

		// Only rent house, shop, office and warehouse get a tick when the popup opens. Rent villa
		// and parking open with no row ticked.
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE)
		{
			setQiuZuSelect(1);
		}
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP)
		{
			setQiuZuSelect(2);
		}
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE)
		{
			setQiuZuSelect(3);
		}
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE)
		{
			setQiuZuSelect(4);
		}
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Below Android N the full-height popup drops under the header. From N on, its top is
		// computed from the header's position on screen.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
		{
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		}
		else
		{
			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);
			// For example, a header at screen y 200 that is 48 px tall places the popup's top at y
			// 248.
			mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Closing by any path refreshes the bar buttons. A rent choice that has not been
				// fetched yet is loaded at this point.
				updateAllFilterBtn();
				if (mDemandCategory != mLoadedCategory)
				{
					mPtrlContent.loadInitialPage(true);
				}
			}
		});
	}

	private void showTotalPriceSelector()
	{
		// Lists the price bands for the current category, led by the no-limit entry. A tap stores
		// the band in mZongJia, for rent categories too, then closes the popup and reloads.
		View view = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mPopupWindow.dismiss();
			}
		});
		LinearLayout ll_filter_item_holder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
		OnClickListener listener = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictRegionVm)
				{
					mZongJia = (SyDictRegionVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12.0f);
		// A category with no band list, such as rent villa or parking, gets only the no-limit row.
		List<SyDictRegionVm> zongjia = new ArrayList<SyDictRegionVm>();
		zongjia.add(ConstDefine.BuXianRegion);
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE)
		{
			zongjia.addAll(SyConstDict.SaleHousePrice);
		}
		else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)
				|| (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE)
				|| (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE))
		{
			zongjia.addAll(SyConstDict.SaleShopPrice);
		}
		else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE))
		{
			zongjia.addAll(SyConstDict.RentHousePrice);
		}
		else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP)
				|| (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE)
				|| (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE))
		{
			zongjia.addAll(SyConstDict.RentShopPrice);
		}
		for (int i = 0; i < zongjia.size(); i++)
		{
			SyDictRegionVm vm = zongjia.get(i);
			TextView tv = new TextView(this);
			tv.setTag(vm);
			tv.setOnClickListener(listener);
			tv.setText(vm.getValue());
			if (i == zongjia.size() - 1)
			{
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}
			else
			{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			// The tick marks the stored band by equals, so the no-limit row is ticked when no band
			// has been chosen.
			if (vm.equals(mZongJia))
			{
				tv.setTextColor(getResources().getColor(R.color.app_zhuticolor));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			}
			else
			{

				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_filter_item_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
		{
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		}
		else
		{
			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);
			mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				// Only the buttons update on close, because the row listener has already reloaded
				// when a band was picked.
				updateAllFilterBtn();
			}
		});
	}

	private void showSortSelector()
	{
		// Lists the sort options, which depend on the tab and on buy versus rent, each list led by
		// its default. A tap stores the choice in mSort and reloads.
		View view = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mPopupWindow.dismiss();
			}
		});
		LinearLayout ll_filter_item_holder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
		OnClickListener listener = new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictVm)
				{
					mSort = (SyDictVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12.0f);
		List<SyDictVm> sort = new ArrayList<SyDictVm>();
		// Only the four listed buy categories get buy sorts. Every other category gets rent sorts.
		if (btnAllKeYuan.isChecked())
		{
			// 所有客源
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE)
			{
				sort.add(0, ConstDefine.DefaultAllDemandToBuySort);
				sort.addAll(SyConstDict.AllDemandToBuySort);
			}
			else
			{
				sort.add(0, ConstDefine.DefaultAllDemandToRentSort);
				sort.addAll(SyConstDict.AllDemandToRentSort);
			}
		}
		else
		{
			// 我的客源
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE)
			{
				sort.add(0, ConstDefine.DefaultMyDemandToBuySort);
				sort.addAll(SyConstDict.MyDemandToBuySort);
			}
			else
			{
				sort.add(0, ConstDefine.DefaultMyDemandToRentSort);
				sort.addAll(SyConstDict.MyDemandToRentSort);
			}
		}
		for (int i = 0; i < sort.size(); i++)
		{
			SyDictVm vm = sort.get(i);
			TextView tv = new TextView(this);
			tv.setTag(vm);
			tv.setOnClickListener(listener);
			tv.setText(vm.getValue());
			if (i == sort.size() - 1)
			{
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}
			else
			{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
			// The current sort is ticked, compared by equals, so the default row is ticked after
			// clearSearchCondition.
			if (vm.equals(mSort))
			{
				tv.setTextColor(getResources().getColor(R.color.app_zhuticolor));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			}
			else
			{

				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_filter_item_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
		{
			mPopupWindow.showAsDropDown(headerFilter, 0, 0);
		}
		else
		{
			int[] location = new int[2];
			headerFilter.getLocationOnScreen(location);
			mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
		}
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				updateAllFilterBtn();
			}
		});

	}

	private void showSearchActivity()
	{
		// Passes every filter to the search screen under string keys and waits on request code 1.
		// mZongJia and mSort are not passed.
		Intent intent = new Intent(this, SearchDemandActivity.class);
		intent.putExtra("DemandCategory", mDemandCategory);
		intent.putExtra("City", mCity);
		intent.putExtra("SecondArea", mSecondArea);
		intent.putExtra("Area", mArea);
		intent.putExtra("Type", mType);
		intent.putExtra("DanJia", mDanJia);
		intent.putExtra("ZuJin", mZuJin);
		intent.putExtra("HuXing", mHuXing);
		intent.putExtra("MianJi", mMianJi);
		intent.putExtra("WeiZhi", mWeiZhi);

		intent.putExtra("FangShi", mFangShi);
		intent.putExtra("JiaJu", mJiaJu);
		intent.putExtra("JiaDian", mJiaDian);

		intent.putExtra("Status", mStatus);
		intent.putExtra("ShenHe", mShenHe);
		intent.putExtra("ShuiFei", mShuiFei);
		intent.putExtra("FangLin", mFangLin);
		intent.putExtra("LouCenBuy", mLouCenBuy);
		intent.putExtra("WoShi", mWoShi);
		intent.putExtra("ZhuanXiu", mZhuanXiu);
		intent.putExtra("FuKuanFangShi", mFuKuanFangShi);
		intent.putExtra("LaiYuanFangShi", mLaiYuanFangShi);

		intent.putExtra("XiaoQu", mXiaoQu);
		intent.putExtra("DengZuo", mDengZuo);
		intent.putExtra("DanYuan", mDanYuan);
		intent.putExtra("LouCen", mLouCen);
		intent.putExtra("FangHao", mFangHao);
		intent.putExtra("DiZhi", mDiZhi);
		intent.putExtra("MenPaiHao", mMenPaiHao);
		intent.putExtra("DemandId", mDemandId);
		intent.putExtra("YeZhu", mYeZhu);
		intent.putExtra("Broker", mBroker);
		intent.putExtra("XueQu", mXueQu);
		intent.putExtra("DiDuan", mDiDuan);
		intent.putExtra("KeHu", mKeHu);

		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK result for request 1 replaces the filters. Each key is read back, so any key
		// missing from the result leaves its field null.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			mType = (SyDictVm) data.getSerializableExtra("Type");

			mCity = (SyCityVm) data.getSerializableExtra("City");
			mSecondArea = (SySecondAreaVm) data.getSerializableExtra("SecondArea");
			mArea = (SyAreaVm) data.getSerializableExtra("Area");

			mZuJin = (SyDictRegionVm) data.getSerializableExtra("ZuJin");
			mDanJia = (SyDictRegionVm) data.getSerializableExtra("DanJia");
			mHuXing = (SyDictRegionVm) data.getSerializableExtra("HuXing");
			mMianJi = (SyDictRegionVm) data.getSerializableExtra("MianJi");
			mWeiZhi = (SyDictVm) data.getSerializableExtra("WeiZhi");

			mFangShi = (SyDictVm) data.getSerializableExtra("FangShi");

			mJiaJu = (SyDictVm) data.getSerializableExtra("JiaJu");
			mJiaDian = (SyDictVm) data.getSerializableExtra("JiaDian");

			mStatus = (SyDictVm) data.getSerializableExtra("Status");
			mShenHe = (SyDictVm) data.getSerializableExtra("ShenHe");
			mShuiFei = (SyDictVm) data.getSerializableExtra("ShuiFei");
			mFangLin = (SyDictRegionVm) data.getSerializableExtra("FangLin");
			mLouCenBuy = (SyDictVm) data.getSerializableExtra("LouCenBuy");
			mWoShi = (SyDictRegionVm) data.getSerializableExtra("WoShi");
			mZhuanXiu = (SyDictVm) data.getSerializableExtra("ZhuanXiu");
			mFuKuanFangShi = (SyDictVm) data.getSerializableExtra("FuKuanFangShi");
			mLaiYuanFangShi = (SyDictVm) data.getSerializableExtra("LaiYuanFangShi");

			mXiaoQu = data.getStringExtra("XiaoQu");
			mDengZuo = data.getStringExtra("DengZuo");
			mDanYuan = data.getStringExtra("DanYuan");
			mLouCen = data.getStringExtra("LouCen");
			mFangHao = data.getStringExtra("FangHao");
			mDiZhi = data.getStringExtra("DiZhi");
			mMenPaiHao = data.getStringExtra("MenPaiHao");
			mDemandId = data.getStringExtra("DemandId");
			mYeZhu = data.getStringExtra("YeZhu");
			mBroker = data.getStringExtra("Broker");
			mXueQu = data.getStringExtra("XueQu");

			mDiDuan = data.getStringExtra("DiDuan");
			mKeHu = data.getStringExtra("KeHu");

			// A single reload runs after every field is set, so the request sees the whole new
			// filter set.
			mPtrlContent.loadInitialPage(true);
		}
		// Runs for every result, cancelled ones included, so the bar buttons always match the
		// current fields.
		updateAllFilterBtn();
	}

	private void clearSearchCondition()
	{
		// Resets the search filters to no-limit, with the status and sort defaults chosen by the
		// current category and tab. Call it after updateKeYuanType, since those defaults depend on
		// mDemandCategory.
		mType = ConstDefine.BuXian;
		mZongJia = ConstDefine.BuXianRegion;
		mZuJin = ConstDefine.BuXianRegion;
		mDanJia = ConstDefine.BuXianRegion;
		mHuXing = ConstDefine.BuXianRegion;
		mMianJi = ConstDefine.BuXianRegion;
		mFangShi = ConstDefine.BuXian;
		mJiaJu = ConstDefine.BuXian;
		mJiaDian = ConstDefine.BuXian;
		mWeiZhi = ConstDefine.BuXian;

		// Buy categories get the buy valid status, rent categories the rent one, and anything else
		// gets BuXian. For example, a rent category ends with DemandStatusToRent.get(1).
		if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_CHEWEI)
		{
			// 求购有效
			mStatus = SyConstDict.DemandStatusToBuy.get(1);
		}
		else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_BIESU
				|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_CHEWEI)
		{
			// 求租有效
			mStatus = SyConstDict.DemandStatusToRent.get(1);
		}
		else
		{
			mStatus = ConstDefine.BuXian;
		}

		mShenHe = ConstDefine.BuXian;
		mShuiFei = ConstDefine.BuXian;
		mFangLin = ConstDefine.BuXianRegion;
		mLouCenBuy = ConstDefine.BuXian;
		mWoShi = ConstDefine.BuXianRegion;
		mZhuanXiu = ConstDefine.BuXian;
		mFuKuanFangShi = ConstDefine.BuXian;
		mLaiYuanFangShi = ConstDefine.BuXian;

		// The text fields go back to null, which getPageData and updateAllFilterBtn both treat as
		// unset. mCity and the two area fields are not touched here, so the location survives a
		// reset.
		mXiaoQu = null;
		mDengZuo = null;
		mDanYuan = null;
		mLouCen = null;
		mFangHao = null;
		mDiZhi = null;
		mMenPaiHao = null;
		mDemandId = null;
		mYeZhu = null;
		mBroker = null;
		mXueQu = null;
		mDiDuan = null;
		mKeHu = null;

		// The default sort depends on which tab is checked when this runs, so the tab listener
		// relies on the new tab already being checked.
		if (btnAllKeYuan.isChecked())
		{
			// 所有客源
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_CHEWEI)
			{
				mSort = ConstDefine.DefaultAllDemandToBuySort;
			}
			else
			{
				mSort = ConstDefine.DefaultAllDemandToRentSort;
			}
		}
		else
		{
			// 我的客源
			if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU
					|| mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_CHEWEI)
			{
				mSort = ConstDefine.DefaultMyDemandToBuySort;
			}
			else
			{
				mSort = ConstDefine.DefaultMyDemandToRentSort;
			}
		}
	}


	private void showKeYuanDetail(SyDemandVm vm)
	{
	}

}

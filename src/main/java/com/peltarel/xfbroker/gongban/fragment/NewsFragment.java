/*
 * Builds a dashboard page inside a pull-to-refresh scroll container: a two-row grid of shortcut
 * buttons, a rotating text banner, a short related-me list and a latest-broadcast list. onCreate
 * prepares the city, the broker id and the button models, and registers a broadcast receiver.
 * getContentView stacks the sections and wraps them in PtrScrollContent, whose page requests go to
 * getPageData; initView then wires the widgets and starts the bulletin request. onStart loads the
 * first page and onResume fetches today's happy-newspaper items. The bulletin and happy-newspaper
 * callbacks both write the banner list tvBanners, so whichever response lands last decides what
 * the banner shows.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.api.bean.SyBulletinList;
import com.peltarel.api.bean.SyBulletinVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyGuangBoList;
import com.peltarel.api.bean.SyHappyNewsPaperEditViewModel;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.api.bean.SyRelatedMe;
import com.peltarel.api.bean.SyRelatedMeList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.BrokerChatSummary;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.BulletinActivity;
import com.peltarel.xfbroker.gongban.activity.ContactsBookActivity;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.activity.KaoQinActivity1;
import com.peltarel.xfbroker.gongban.activity.RelatedMeActivity;
import com.peltarel.xfbroker.gongban.activity.TurnoverDetailActivity;
import com.peltarel.xfbroker.gongban.activity.XbSiXinActivity1;
import com.peltarel.xfbroker.gongban.activity.XbXiBaoListActivity;
import com.peltarel.xfbroker.gongban.adapter.ChatSummaryListAdapter;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.widget.SlideListView;
import com.peltarel.xfbroker.service.MessageRemindTask;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiJianActivity;
import com.peltarel.xfbroker.sl.activity.XinFangBaoBeiDetailActivity;
import com.peltarel.xfbroker.sl.adapter.RelatedMeListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.task.BrokerInfoTask;
import com.peltarel.xfbroker.ui.view.HorizontalListView;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最新
 */

public class NewsFragment extends BaseTitlebarFragment {
	/**
	 * Vertical container holding the header and both list sections; PtrScrollContent wraps it as
	 * its scrollable content.
	 */
	private LinearLayout content;
	/**
	 * Root view returned by PtrScrollContent; initView and relatedMe look up widgets through it,
	 * so getContentView must have run first.
	 */
	private View view;
	/**
	 * Broadcast section; it reuses the same widget ids as the related-me section, so its widgets
	 * are always looked up through view1 itself.
	 */
	private View view1;
	/**
	 * Private-message section; getContentView inflates it but does not add it to content, and only
	 * siXin wires its widgets.
	 */
	private View view2;
	private View view3;
	private View view4;
	private View view5;
	private GridView mGvButtons;
	private PtrScrollContent mPtrScroll;
	private TextView mTvCity;
	private RelatedMeListAdapter mAdapter;
	private ReleaseListAdapter mAdapter1;
	private ChatSummaryListAdapter mAdapter2;
	private TextBannerView textBannerView;
	/**
	 * Static so the static updateMineBoxBadge can refresh the grid; stays null until initView
	 * creates it.
	 */
	private static ButtonAdapter mButtonAdapter;
	/**
	 * Static button table, rebuilt on each onCreate; array order is the grid order, and the click
	 * handler and getButtonByName match entries by their name text.
	 */
	private static ButtonModel[] mButtons;
	private ListView mListView;
	private ListView mListView1;
	private SlideListView mListView2;
	private ListView mListView3;
	private ListView mListView4;
	private HorizontalListView mListView5;
	private SyCityVm mCity;
	/**
	 * Set in onCreate by a cast, which throws ClassCastException if the host activity is not an
	 * XbMainActivity.
	 */
	private static XbMainActivity mActivity;
	private BroadcastReceiver mReceiver;
	private UnReadRelatedMeDao dao1;
	private BrokerInfoDao brokerDao;
	/**
	 * Time of the latest related-me request; it is sent as the Lt parameter.
	 */
	private Date mLastTime;
	/**
	 * Callback of the most recent bulletin request, kept so the next request can cancel it first.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * Banner lines shared by the bulletin and happy-newspaper callbacks; indate replaces the list
	 * object, the others clear and refill it.
	 */
	private List<String> tvBanners = new ArrayList<String>();
	/**
	 * Current broker id captured in onCreate, or the empty string when no broker is configured;
	 * reset uses it.
	 */
	private String id = "";
	// 公告信息Model
	private SyBulletinList ggList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Looked up only when no city is set; initView shows an empty title if it is still null.
		if (mCity == null) {
			mCity = CityArea.getInstance().getCurrentCityArea();
		}
		super.onCreate(savedInstanceState);

		mActivity = (XbMainActivity) getActivity();

		dao1 = new UnReadRelatedMeDao();

		// Either the config or its last broker may be null, in which case id keeps its empty
		// default.
		if (BrokerConfig.getInstance() != null
				&& BrokerConfig.getInstance().getLastBroker() != null) {
			id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		}

		// Eight cells fill the two-row grid; the last three are blank placeholders whose empty
		// names match no click branch. The first resource becomes bgResId and is drawn as the
		// image background, the second is the foreground image.
		mButtons = new ButtonModel[] {
				new ButtonModel(R.mipmap.ic_xb_xb, R.drawable.kongbai, "喜报"), // 喜报
				new ButtonModel(R.mipmap.ic_xb_gg, R.drawable.kongbai, "公告"), // 公告
				new ButtonModel(R.mipmap.ic_xb_gb, R.drawable.kongbai, "广播"), // 广播
				new ButtonModel(R.mipmap.ic_xb_txl, R.drawable.kongbai, "通讯录"), // 通讯录
				new ButtonModel(R.mipmap.ic_xb_relateme, R.drawable.kongbai,
						"与我相关"), // 与我相关
				new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai,
						""),
				new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai,
						""),
				new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai, ""),
		};

		// 注册广播
		registBroadcast();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the banner's happy-newspaper lines are refetched whenever the
		// page returns to the foreground.
		xiBaoData(1, true);
	}

	// 注销广播
	@Override
	public void onDestroy() {
		// 注销广播
		unregistBroadcast();

		// The receiver is unregistered before the base class tears down, pairing with the
		// registration in onCreate.
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		content = (LinearLayout) inflater.inflate(
				R.layout.xb_linearlayout_moban, null);
		
		// Header holding the button grid gv_buttons and the banner tv_shuffling, later found
		// through view.
		content.addView(inflater.inflate(R.layout.xb_main_news_head, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Related-me section. It is added before view1, and view1 has the same ids; since
		// findViewById returns the first match in child order, relatedMe's lookups from the root
		// resolve to this section, which breaks if the two are reordered.
		content.addView(inflater.inflate(R.layout.xb_news_xiangguan_title, null));

		view1 = inflater.inflate(R.layout.gb_news_guangbo_title, null);
		
		content.addView(view1);

		view2 = inflater.inflate(R.layout.xb_main_news_sixin, null);

		// Every page request from the pull-to-refresh container is routed to getPageData with its
		// page index and direction.
		mPtrScroll = new PtrScrollContent(getActivity(), content) {
			@Override
			protected void getPage(int pageIndex, boolean isUp) {
				getPageData(pageIndex, isUp);
			}
		};
		view = mPtrScroll.getView();

		return view;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_news;
	}

	@Override
	protected void initView() {
		mTvCity = (TextView) titlebar.findViewById(R.id.tv_city);
		mTvCity.setText(mCity == null ? "" : mCity.getName());
		mTvCity.setGravity(Gravity.CENTER_VERTICAL);

		mGvButtons = (GridView) view.findViewById(R.id.gv_buttons);

		// Height is fixed to two rows of 90dp, matching the 90dp cell height set in
		// ButtonAdapter.getView; at a 2x density this is 180px per row, 360px in all.
		int numRows = 2; // 显示2排
		int height = LocalDisplay.dp2px(90) * numRows;
		android.view.ViewGroup.LayoutParams lp = mGvButtons.getLayoutParams();
		lp.height = height;
		mGvButtons.setLayoutParams(lp);

		mButtonAdapter = new ButtonAdapter();
		mGvButtons.setAdapter(mButtonAdapter);
		mGvButtons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 得到button是哪个
				if (position < mButtons.length) {
					ButtonModel model = mButtons[position];
					// 与我相关
					if ("与我相关".equals(model.name)) {
						RelatedMeActivity.showRelatedMe(getActivity());
					}
					// 公告
					if (model.name.equals("公告")) {// 公告
						JPushInterface.getRegistrationID(getActivity());
						BulletinActivity.show(getActivity());
					}
					// 广播
					else if (model.name.equals("广播")) {
						GuangBoActivity.show(getActivity());
					}
					// 通讯录
					else if (model.name.equals("通讯录")) {
						ContactsBookActivity.show(getActivity());
					}
					// 私信
					else if (model.name.equals("私信")) {
						XbSiXinActivity1.show(getActivity());
					}
					// 喜报
					else if (model.name.equals("喜报")) {
						XbXiBaoListActivity.show(getActivity());
					}
					// 考勤
					else if (model.name.equals("考勤")) {
						KaoQinActivity1.show(getActivity());
					}
					// 易传播
					else if (model.name.equals("易传播")) {
						
					}
					// 智能提醒
					else if (model.name.equals("智能提醒")) {
						
					}
					// 日程
					else if (model.name.equals("日程")) {
						
					}
					// 我要分销
					else if (model.name.equals("我要分销")) {
						XbTuiJianActivity.show(getActivity());
					}
					
				}
			}
		});

		// Banner view used by indate, init(models) and xiBaoData.
		textBannerView = (TextBannerView) view.findViewById(R.id.tv_shuffling);

		// The bulletin request is asynchronous; the next line shows whatever tvBanners holds now,
		// and the callback replaces it later.
		init();

		textBannerView.setDatas(tvBanners);

		relatedMe();
		guangBo();

	}

	/**
	 * Turns each bulletin's title (getTi) into one banner line, in list order. It needs ggList and
	 * its list to be non-null; the new list object is passed to the banner.
	 */
	private void indate() {
		tvBanners = new ArrayList<String>();
		for (int i = 0; i < ggList.getList().size(); i++) {
			tvBanners.add(ggList.getList().get(i).getTi());
		}
		textBannerView.setDatas(tvBanners);
	}

	/**
	 * 与我相关
	 */
	private void relatedMe() {
		// 标题设置与我相关
		((TextView) view.findViewById(R.id.tv_xiangguan_title1))
				.setText("  与我相关");
		// 获取listview对象
		mListView = (ListView) view.findViewById(R.id.list_news);
		((RelativeLayout) view.findViewById(R.id.rl_news_relateme))
				.setOnClickListener(new View.OnClickListener() {// 点击标题头
					@Override
					public void onClick(View v) {
						RelatedMeActivity.showRelatedMe(getActivity());
					}
				});

		// Rows come from xiangGuanPageData, which clears and refills this adapter on each
		// successful response.
		mAdapter = new RelatedMeListAdapter();
		mListView.setAdapter(mAdapter);

		mListView.getHeight();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				if (obj != null && obj instanceof SyRelatedMe) {
					SyRelatedMe model = (SyRelatedMe) obj;

					// Dispatch by mty: 1 and 3 open the follow-up detail by mid, 2 opens the
					// broadcast detail by mid, 8 opens the turnover detail by mid, and 9 and 0
					// open the demand detail by the item's own id. 7 and any other value do
					// nothing.
					if (model.getMty() == 1 || model.getMty() == 3) {
						GenJinDetailActivity.showGenJin(getActivity(),
								model.getMid());
					} else if (model.getMty() == 2) {
						GuangBoDetailActivity.showGuangBo(getActivity(),
								model.getMid());
					} else if (model.getMty() == 7) {

					} else if (model.getMty() == 8) {
						TurnoverDetailActivity.show(getActivity(), model.getMid());
					} else if (model.getMty() == 9) {
						XinFangBaoBeiDetailActivity.showDemandDetail(getActivity(),
								model.getId());
					}
					else if (model.getMty() == 0) {
						XinFangBaoBeiDetailActivity.showDemandDetail(getActivity(),
								model.getId());
					}

				}
			}
		});
	}

	/**
	 * 最新广播
	 */
	private void guangBo() {
		// 标题设置 最新广播
		((TextView) view1.findViewById(R.id.tv_xiangguan_title1))
				.setText("  最新广播");
		// 右侧点击事件
		((RelativeLayout) view1.findViewById(R.id.rl_news_relateme))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 广播列表
						GuangBoActivity.show(getActivity());
					}
				});
		
		// 初始化一个广播适配器
		mAdapter1 = new ReleaseListAdapter(true);
		// Asks the adapter to show a type tag on each row; the constructor flag is passed through
		// as is.
		mAdapter1.setShowTypeTag(true);
		// 获取listview 设置适配器
		mListView1 = (ListView) view1.findViewById(R.id.list_news);
		mListView1.setAdapter(mAdapter1);
		// item 点击事件
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 得到item上的对象
				Object obj = mListView1.getItemAtPosition(position);
				if (obj != null && obj instanceof SyMyReleaseVm) {
					SyMyReleaseVm vm = (SyMyReleaseVm) obj;
					// 有广播对象再进入广播详情
					if (vm.getRt() == 2 && vm.getGb() != null) {
						GuangBoDetailActivity.showGuangBo(getActivity(), vm.getGb());
					}
				}
			}
		});
	}

	/**
	 * 最近私信
	 */
	private void siXin() {
		// 标题设置为私信
		((TextView) view2.findViewById(R.id.tv_xiangguan_title1))
				.setText("  私信");
		// 设置标题点击事件
		((RelativeLayout) view2.findViewById(R.id.rl_news))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						XbSiXinActivity1.show(getActivity());
					}
				});
		
		// The slide list reports taps through its own slide-item callback rather than through
		// onItemClick.
		mListView2 = (SlideListView) view2.findViewById(R.id.slist_news);
		// 初始化私信适配器
		mAdapter2 = new ChatSummaryListAdapter();

		mListView2.setAdapter(mAdapter2);

		mListView2.setOnSlideItemClickListener(new SlideListView.OnSlideItemClickListener() {
			@Override
			public void onMyItemClick(View view, int position) {
				Object obj = mListView2.getItemAtPosition(position);
				if (obj != null && obj instanceof BrokerChatSummary) {
					BrokerChatSummary model = (BrokerChatSummary) obj;
					ChatBrokerActivity.show(getActivity(),
							model.getChatBroker());
				}
			}
		});
	}

	/**
	 * Makes a list inside the scroll container as tall as its rows, so it shows every row without
	 * scrolling itself. Each row is built fresh and measured unconstrained (measure(0,0)), then
	 * the divider gaps and 1dp are added. Example: two rows of 120px, a 2px divider and 2x density
	 * give 240 + 2 + 2 = 244px. With no rows the divider term is count - 1 = -1, so one divider
	 * height is subtracted.
	 */
	public void setListViewHeight(ListView listView) {

		// 获取listView对应的Adapter

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {

			return;
		}

		int totalHeight = 0;

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

			// Passing null as convertView makes the adapter build a new row, so the measurement
			// does not disturb rows on screen.
			View listItem = listAdapter.getView(i, null, listView);

			listItem.measure(0, 0); // 计算子项View 的宽高

			totalHeight +=
			listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		params.height = totalHeight

		+ (listView.getDividerHeight() * (listAdapter.getCount() -
		1))+LocalDisplay.dp2px(1);

		listView.setLayoutParams(params);

	}

	/**
	 * Height is fixed at 140dp whatever the items measure; the loop's measurements do not feed
	 * into it.
	 */
	public void setHListViewHeight(HorizontalListView listView) {

		// 获取listView对应的Adapter

		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {

			return;
		}

		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目

			View listItem = listAdapter.getView(i, null, listView);

			listItem.measure(0, 0); // 计算子项View 的宽高

			listItem.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// 固定高度
		params.height = LocalDisplay.dp2px(140);

		listView.setLayoutParams(params);

	}

	// 通过此方法获取轮播公告信息
	private void init() {
		// 获取数据,入参;页码,页码大小
		ApiInputParams param = new ApiInputParams("Cp", 1);
		// Requests page 1 (Cp) with 20 bulletins per page (Ps).
		param.put("Ps", 20);
		// Cancelling the previous callback stops an older response from overwriting a newer one.
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean load, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// On failure ggList keeps its previous value, so the check below re-applies
					// the last successful bulletins.
					ggList = abr.fromExtend(SyBulletinList.class);
				}
				if (ggList != null) {
					indate();
				}
			}

		};

		OpenApi.getBulletinList(param, true, mLastCb);
	}

	/**
	 * 轮播广告信息填充
	 * 
	 * @param models
	 */
	private void init(SyHappyNewsPaperEditViewModel[] models) {
		// 初始化广播轮数据
		tvBanners.clear();
		if (models != null || models.length > 0) {
			for (SyHappyNewsPaperEditViewModel model : models) {
				// Each line joins name, message and amount with single spaces, e.g. name X,
				// message Y and amount 5 give "X Y 5".
				tvBanners.add(model.getContentName() + " "
						+ model.getContentMsg() + " " + model.getContentMoney());
			}
			// 往轮播广播里面传递数据
			textBannerView.setDatas(tvBanners);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The first page loads with a flag from the login and network check.
		mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false),false);
	}

	/**
	 * One page request fans out to three loaders: related-me and broadcasts are asynchronous
	 * network calls, while private messages are read synchronously from the local database.
	 */
	private void getPageData(int pageIndex, boolean isUp) {

		xiangGuanPageData(pageIndex, isUp);
		guangBoPagetData(pageIndex, isUp);
		siXinPagetData();
	}

	// 与我相关
	private void xiangGuanPageData(int pageIndex, boolean isUp) {
		// The current time goes out as Lt, formatted "yyyy-MM-dd HH:mm:ss".
		mLastTime = new Date(System.currentTimeMillis());

		// Two items per page, so the section shows at most two rows.
		int pageSize = 2;

		String edt = StringUtils.dateToString(mLastTime, "yyyy-MM-dd HH:mm:ss");

		ApiInputParams param = new ApiInputParams("Cp", pageIndex);
		param.put("Ps", pageSize);
		param.put("Lt", edt);

		// A message-reminder check is triggered on every related-me load.
		MessageRemindTask.getMessageRemind();

		OpenApi.getRelatedMe(param, isUp, new ApiResponseBase() {
			@Override
			public void onResponse(boolean load, ApiBaseReturn abr) {
				SyRelatedMeList list = null;
				if (abr != null
						&& abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					list = abr.fromExtend(SyRelatedMeList.class);
					// On success the rows are cleared before the result is checked, so a success
					// that parses to nothing empties the section; on failure the old rows stay.
					mAdapter.clearRelatedMeList();

					// Height is recomputed straight after clearing; it reads the adapter directly,
					// so it reflects the cleared data even before notifyDataSetChanged.
					setListViewHeight(mListView);
					mAdapter.notifyDataSetChanged();

				}

				if (list != null) {

					// Rows are added, the content shown and the refresh indicator ended only when
					// load is true.
					if (load) {
						mAdapter.addRelatedMeList(list.getList());
						
						setListViewHeight(mListView);
						mAdapter.notifyDataSetChanged();

						mPtrScroll.showContent();
					}
					if (load) {
						mPtrScroll.loadComplete();
					}
				} else {

					if (load) {
						mPtrScroll.loadComplete();
					}
				}
			}
		});
	}

	// 最新广播
	private void guangBoPagetData(int pageIndex, boolean isUp) {
		ApiInputParams param = new ApiInputParams("Cp", pageIndex);
		// Three broadcasts per page.
		int pageSize = 3;
		param.put("Ps", pageSize);

		MessageRemindTask.getMessageRemind();

		OpenApi.getGuangBoList(param, isUp, new ApiResponseBase() {
			@Override
			public void onResponse(boolean load, ApiBaseReturn abr) {
				SyGuangBoList list = null;
				if (abr != null
						&& abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					list = abr.fromExtend(SyGuangBoList.class);
					// Same clear-first pattern as the related-me loader: a success that parses to
					// nothing empties the section.
					mAdapter1.clear();

					setListViewHeight(mListView1);
					mAdapter1.notifyDataSetChanged();

				}

				if (list != null) {

					// Any parsed response sets VIEW_ALL; the failure branch below clears only when
					// the view type is not VIEW_ALL, so once a list has been parsed a later
					// failure keeps the current rows.
					mAdapter1.setViewType(ReleaseListAdapter.VIEW_ALL);
					// An empty or missing inner list adds nothing, leaving the section cleared.
					if (load && list != null && list.getList() != null && list.getList().size() > 0) {
					mAdapter1.addGuangBoList(list.getList());

					setListViewHeight(mListView1);
					mAdapter1.notifyDataSetChanged();

					mPtrScroll.showContent();
					
					}
					if (load) {
						mPtrScroll.loadComplete();
					}
				} else {
					if(mAdapter1.getViewType() != ReleaseListAdapter.VIEW_ALL){
						mAdapter1.clear();

						setListViewHeight(mListView1);
						mAdapter1.notifyDataSetChanged();

					}
					
					if (load) {
						mPtrScroll.loadComplete();
					}
				}
			}
		});
	}

	// 私信
	private ChatMessageDao chatDao;

	/**
	 * Groups the latest chat messages by counterpart into summaries with an unread count and the
	 * newest message. It needs a logged-in broker, because getLastBroker() is dereferenced without
	 * a check. Messages whose counterpart has no cached broker info are skipped this round, and
	 * those ids are fetched in batches through BrokerInfoTask.
	 */
	private void siXinPagetData() {
		// 获取当前用户id
		String myBrokerId = BrokerConfig.getInstance().getLastBroker()
				.getBrokerId();
		// 获取聊天数据库对象
		if (chatDao == null) {
			chatDao = new ChatMessageDao();
		}
		// 获取broker获取信息数据库对象
		if (brokerDao == null) {
			brokerDao = new BrokerInfoDao();
		}
		// 聊天记录列表
		List<SyChatMessageVm> mList1 = chatDao
				.getLastChatMessage(myBrokerId);

		List<BrokerChatSummary> summaries = new ArrayList<BrokerChatSummary>();

		if (mList1 != null && mList1.size() > 0) {

			// 没有缓存到本地的brokerinfo
			List<String> noCacheBrokerIds = new ArrayList<String>();

			for (SyChatMessageVm vm : mList1) {
				String chatBrokerId = "";
				// If this broker sent the message the counterpart is the receiver (getRe),
				// otherwise the sender (getSe).
				if (myBrokerId.equals(vm.getSe())) {
					chatBrokerId = vm.getRe();
				} else {
					chatBrokerId = vm.getSe();
				}

				SyBrokerInfoVm brokerVm = brokerDao
						.getBrokerInfo(chatBrokerId);
				if (brokerVm == null) {
					noCacheBrokerIds.add(chatBrokerId);
					// Batches of ten: 23 uncached ids send two requests of ten inside the loop and
					// a last one of three after it.
					if (noCacheBrokerIds.size() == 10) {
						BrokerInfoTask.getBrokerInfo(noCacheBrokerIds);

						noCacheBrokerIds.clear();
					}
					continue;
				}

				BrokerChatSummary summary = findBrokerChatSummary(summaries,
						brokerVm);
				// A summary is created once per counterpart, and its unread count is read only
				// then.
				if (summary == null) {
					summary = new BrokerChatSummary();
					summary.setChatBroker(brokerVm);

					int count = chatDao.getUnreadedCount(brokerVm.getId(),
							myBrokerId);

					summary.setUnreadedCount(count);

					summaries.add(summary);
				}
				// A message replaces the stored one only if its st time is strictly later; with
				// equal times the first one seen is kept.
				if (summary.getLastChatMessage() != null
						&& !vm.getSt()
								.after(summary.getLastChatMessage().getSt())) {
					continue;
				}
				summary.setLastChatMessage(vm);
			}

			if (noCacheBrokerIds.size() > 0)
				BrokerInfoTask.getBrokerInfo(noCacheBrokerIds);
		}
	}

	/**
	 * Linear search by broker id; returns null when no summary for that broker exists yet.
	 */
	private BrokerChatSummary findBrokerChatSummary(
			List<BrokerChatSummary> summaries, SyBrokerInfoVm brokerVm) {
		for (BrokerChatSummary summary : summaries) {
			if (summary.getChatBroker().getId().equals(brokerVm.getId())) {
				return summary;
			}
		}
		return null;
	}

	// 发起联系人在线查询
	private void updateOnlineStatus(List<BrokerChatSummary> summaries) {
		// A null or empty list sends no request.
		if (summaries == null || summaries.size() == 0) {
			return;
		}

		ApiInputParams params = new ApiInputParams();
		for (BrokerChatSummary summary : summaries) {
			// Each summary adds its counterpart's id under the key Ids.
			params.put(new String("Ids"), summary.getChatBroker().getId());
		}

		OpenApi.getBrokerOnline(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean load, ApiBaseReturn abr) {
				if (abr != null
						&& abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyBrokerOnlineList list = abr
							.fromExtend(SyBrokerOnlineList.class);

					// Returned statuses are written to the local broker table before the adapter
					// is updated; the adapter update runs even when the list is null or empty.
					if (list != null && list.size() > 0) {
						BrokerInfoDao mBrokerInfoDao = new BrokerInfoDao();

						for (SyBrokerOnlineVm obVm : list) {
							mBrokerInfoDao.updateOnline(obVm);
						}
					}

					mAdapter2.updateOnlineStatus(list);
					mAdapter2.notifyDataSetChanged();
				}

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles request code 1 with an OK result: the first selected address-book entry is
		// resolved to local broker info and a chat with it is opened.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			List<SyAddressBook> sel = (List<SyAddressBook>) data
					.getSerializableExtra("Selected");

			if (sel != null && sel.size() > 0) {
				// 转为聊天用户model
				SyBrokerInfoVm chatVm = new BrokerInfoDao()
						.getBrokerInfo(sel.get(0).getId());

				// 跳转到私信
				ChatBrokerActivity.show(getActivity(), chatVm);
			}
		}
	}

	///////////////////// 应用按钮相关///////////////////////////////////////

	/**
	 * 应用按钮数据 类
	 * 
	 */
	public class ButtonModel {
		/**
		 * The constructors set the first three fields; badge starts at 0, which hides the badge.
		 */
		private int bgResId; // 背景图
		private int iconResId; // 前景图
		private String name; // 名称
		private int badge; // 右上角的操作数，为0表示不显示

		public ButtonModel(int bgResId, int iconResId, String name) {
			this.bgResId = bgResId;
			this.iconResId = iconResId;
			this.name = name;
		}

		/**
		 * Reads the label from string resources through getResources(), so the fragment must be
		 * attached when this runs.
		 */
		public ButtonModel(int bgResId, int iconResId, int nameResId) {
			Resources res = getResources();
			String name = res.getString(nameResId);
			this.bgResId = bgResId;
			this.iconResId = iconResId;
			this.name = name;
		}
	}

	/**
	 * Caches a grid cell's child views so a reused cell skips the lookups.
	 */
	public class ButtonHolder {
		private ImageView ivImage;
		private TextView tvName;
		private TextView tvBadge;
	}

	/**
	 * Serves the static mButtons table to the grid, one cell per entry.
	 */
	public class ButtonAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mButtons.length;
		}

		@Override
		public Object getItem(int position) {
			return mButtons[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ButtonHolder holder = null;
			// A recycled view is reused only when its tag is a ButtonHolder; otherwise a new cell
			// is inflated.
			if (convertView != null && convertView.getTag() != null
					&& convertView.getTag() instanceof ButtonHolder) {
				holder = (ButtonHolder) convertView.getTag();
			}
			if (holder == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_mine_button, null);

				// Each cell is 90dp high, which the grid height in initView assumes.
				android.widget.AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						LocalDisplay.dp2px(90));
				convertView.setLayoutParams(lp);

				holder = new ButtonHolder();
				holder.ivImage = (ImageView) convertView
						.findViewById(R.id.iv_icon);
				holder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.tvBadge = (TextView) convertView
						.findViewById(R.id.tv_badge);
				convertView.setTag(holder);
			}

			ButtonModel model = mButtons[position];
			// The background is applied only for a positive id, so a reused cell keeps its old
			// background when the id is 0.
			if (model.bgResId > 0) {
				holder.ivImage.setBackgroundResource(model.bgResId);
			}
			holder.ivImage.setImageResource(model.iconResId);
			holder.tvName.setText(model.name);
			// Badge text comes from StringUtils.badgeNumber; the badge is visible only for a count
			// above 0.
			holder.tvBadge.setText(StringUtils.badgeNumber(model.badge));
			holder.tvBadge
					.setVisibility(model.badge > 0 ? View.VISIBLE : View.GONE);

			return convertView;
		}
	}

	/**
	 * 根据名称从mButtons获取ButtonModel
	 * 
	 * @param name
	 * @return
	 */
	private static ButtonModel getButtonByName(String name) {
		// Returns the first button whose name matches exactly, or null when none does.
		for (int i = 0; i < mButtons.length; i++) {
			if (mButtons[i].name.equals(name)) {
				return mButtons[i];
			}
		}
		return null;
	}

	/**
	 * 更新我的按钮，外部调用
	 */
	public static void updateMineBoxBadge() {
		// 获取用户id
		String id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// 获取与我相关提醒
		new UnReadRelatedMeDao().getReview(id);
		// 提醒(与我相关)
		int relateme = XbMainActivity.intme;
		// 设置与我相关按钮的数字
		ButtonModel btnRelateMe = getButtonByName("与我相关");
		// The related-me button takes XbMainActivity.intme as its badge after getReview has run
		// for the current broker. This static entry point needs onCreate and initView to have run
		// first, because it uses mButtons, mButtonAdapter and a configured last broker.
		if (btnRelateMe != null) {
			btnRelateMe.badge = relateme;
			mButtonAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Listens for two broadcast actions; onDestroy removes the receiver again.
	 */
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
					// A related-me reminder sets this broker's stored unread count to 0 and asks
					// the scroll container to reload its first page; the login action does
					// nothing.
					reset();// 与我相关归零
					// 下拉刷新
					mPtrScroll.loadInitialPage(true);
				} else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {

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
	 * 与我相关 归零
	 */
	private void reset() {
		// 与我相关归零
		new UnReadRelatedMeDao().setReview(id, 0);
	}

	/**
	 * Set to true by each happy-newspaper request and cleared by the first successful response
	 * that updates the banner, so later responses are ignored until the next request; a failed
	 * response leaves it true.
	 */
	boolean awaitingXiBao = true;

	private void xiBaoData(int pageIndex, boolean isUp) {
		awaitingXiBao = true;
		ApiInputParams param = new ApiInputParams("Cp", pageIndex);
		// Asks for page Cp with the pf parameter set to 12.
		param.put("pf", 12);
		OpenApi.GetTodayHappyNewspaperListView(param, isUp,
				new ApiResponseBase() {
					@Override
					public void onResponse(boolean load, ApiBaseReturn abr) {
						if (abr != null
								&& abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							if (awaitingXiBao) {
								tvBanners.clear();
								// An extend that is empty, null or "[]" counts as no items and
								// shows a single placeholder line instead.
								if (!"".equals(abr.getExtend())
										&& null != abr.getExtend()
										&& !"[]".equals(abr.getExtend())) {
									SyHappyNewsPaperEditViewModel[] sp = abr
											.fromExtend(SyHappyNewsPaperEditViewModel[].class);

									// Content display and the end of the refresh indicator happen
									// only in the branch with items.
									mPtrScroll.showContent();
									mPtrScroll.loadComplete();

									if (sp != null) {
										// init(models) clears tvBanners again before filling it
										// with one line per item.
										init(sp);
									}

								} else {

									tvBanners.add("今天没有新增喜报");

									textBannerView.setDatas(tvBanners);

								}
								awaitingXiBao = false;
							}
						}
					}
				});
	}

	private void xuanShangPageData(int pageIndex, boolean isUp) {
	}

}

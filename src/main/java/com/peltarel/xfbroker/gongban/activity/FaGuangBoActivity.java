/*
 * Drives one compose screen that serves several post types: a plain or group broadcast, a demand
 * push, demand, protection, XiKe and DaiKan follow-ups, and a daily work report. The static
 * launchers put an ActionType code and any ids or saved draft task into the Intent. onCreate reads
 * them, and initView builds only the rows that action needs. Pickers and popup dialogs write the
 * user's choices into fields. publish() or saveToDraftBox() then turns those fields into a
 * GuangBoTask, FollowTask or RiBaoTask and closes the screen. A one-shot location request fills in
 * the nearest point of interest unless a draft already carried a location.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.api.bean.SyWorkGroupList;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.gongban.view.PhotoSelectorView;
import com.peltarel.xfbroker.gongban.view.PhotoSelectorView.OnSelectedPhotoChangeListener;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.gongban.view.RowItemSwitch;
import com.peltarel.xfbroker.sl.activity.KeJianActivity;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.task.RiBaoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.UiHelper.TakePhotoListener;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.AtBrokerUtil;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.wheel.StrericWheelAdapter;
import com.peltarel.xfbroker.util.wheel.WheelView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发表广播
 * 
 */
public class FaGuangBoActivity extends BaseBackActivity implements OnClickListener, OnSelectedPhotoChangeListener,
		TakePhotoListener {
	/**
	 * These codes travel as the "ActionType" Intent extra and are compared against
	 * FollowTask.getAction() when a draft is reopened, so their values must stay in step with
	 * saved drafts.
	 */
	private static int ACTION_FA_GUANGBO = 0;// 发广播
	private static int ACTION_PUSH_DEMAND = 1;// 推送需求
	private static int ACTION_FOLLOW_DEMAND = 2;// 需求跟进
	private static int ACTION_FOLLOW_BAOBEI = 3; // 报备保护
	private static int ACTION_FOLLOW_XiKe = 4; // 喜客跟进
	private static int ACTION_FA_GONGZUORIBAO = 5;// 发表工作日报
	private static int ACTION_FOLLOW_DAIKAN = 6; // 代看跟进

	private LinearLayout rootView;
	private LinearLayout llDemandHolder;

	private TextView btnPublish;
	private TextView btnSave;
	private RowItemSelect locRow;// 位置
	private RowItemSelect followTypeRow;// 跟进类型
	private RowItemSelect folwRow;// 跟进方式
	private RowItemSelect kaikanRow;// 代看时间
	private RowItemSelect fwRow;// 可见范围
	private RowItemSelect relatedDemandRow;// 关联需求
	private RowItemSwitch openRow;

	private AtEditText edtContent;
	private PhotoSelectorView psView;

	/**
	 * Set by onBeforeTakePhoto just before the camera opens, and read when the camera result
	 * arrives to decide whether to expect a thumbnail or a full-size file.
	 */
	private boolean isThumb;
	/**
	 * Target file for a full-size camera shot; the thumbnail path also reuses it to hold the saved
	 * bitmap file.
	 */
	private File hdFile;
	/**
	 * The location that goes into the task; it starts as the draft's location and is replaced by a
	 * location fix or by the location picker.
	 */
	private LocationInfo mSelectedLocation;
	/**
	 * Decides which rows are built, which title is shown, which validation runs and which task
	 * type is produced; it defaults to the plain broadcast code when the extra is absent.
	 */
	private int mActionType = ACTION_FA_GUANGBO;// 1:推送需求 2:需求跟进
	private String mDemandId;
	private String mCustomerId;
	/**
	 * Selected group ids for a broadcast; an empty list means site-wide visibility, and
	 * getGuangBoTask then stores null group ids.
	 */
	private List<String> mGroupIds = new ArrayList<String>();
	/**
	 * Set when the screen was opened for one group; the scope row is then disabled so that group
	 * cannot be deselected.
	 */
	private boolean mOnlyGroup;// 是否只能发布给某些群组
	private boolean mOpen;
	private SySingleDemand mDemand;
	private SySingleDemand mRelatedDemand;
	private GuangBoTask gbTask;
	private FollowTask gjTask;
	private RiBaoTask rbTask;
	/**
	 * Location stored in the draft being reopened, passed to the location picker alongside the
	 * current choice.
	 */
	private LocationInfo mTaskLocation;

	/**
	 * Defaults taken from fixed positions of the constant dictionaries; addFanWeiRow and
	 * getRiBaoTask overwrite them from a reopened draft.
	 */
	private SyDictVm mFollowType = SyConstDict.CustomerFollowStatus.get(0);
	private SyDictVm mFollowRegion = SyConstDict.FollowVisiableRegion.get(1);
	private SyDictVm mRiBaoRegion = SyConstDict.RiBaoVisiableRegion.get(0);// 可见范围
	/**
	 * Shared by every dialog on this screen; each show method replaces it, so the item and
	 * blank-area handlers always dismiss the popup opened most recently.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Groups the user belongs to, filled page by page by getMyQunZu and used to label the scope
	 * row and build the group dialog.
	 */
	private List<SyWorkGroupVm> mQunZuList = new ArrayList<SyWorkGroupVm>();

	/**
	 * Evaluated when the activity object is constructed, so the follow-way dictionary must already
	 * be loaded by then.
	 */
	private SyDictVm mGenJinFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);

	/**
	 * Set to true only in the failure branch of the location callback; updateLocation then shows
	 * the failure label instead of the default prompt.
	 */
	private boolean location_success = false;

	// 筛选跟进时间
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private WheelView secondWheel;
	/**
	 * Static wheel contents shared by all instances; initContent fills them, and
	 * showDateTimeSelector reads them without a null check.
	 */
	public static String[] yearContent;
	public static String[] monthContent;
	public static String[] dayContent;
	public static String[] hourContent;
	public static String[] minuteContent;
	public static String[] secondContent;
	private EditText edtDaiKanShiJian;
	private LinearLayout ll_daikan;
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Formatted visit time from the date picker; it is sent with the DaiKan task and checked
	 * before publishing for some companies.
	 */
	private String date = "";
	/**
	 * Last confirmed visit time, so that reopening the picker starts from it instead of the
	 * current time.
	 */
	private Calendar mDaiKanTime;
	

	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * One-shot listener: each callback stores a location or clears it, refreshes the row and then
	 * unregisters itself.
	 */
	private TencentLocationListener locListener = new TencentLocationListener() {
		@Override
		public void onLocationChanged(TencentLocation location, int error, String reason) {
			if (error == TencentLocation.ERROR_OK) {// 定位成功
				// Picks the point of interest with the smallest reported distance; for example,
				// distances 120, 45 and 300 select the 45 entry.
				double poiDistance = Double.MAX_VALUE;
				TencentPoi poi = null;
				List<TencentPoi> poiList = location.getPoiList();
				if (poiList != null && poiList.size() > 0) {
					for (TencentPoi p : poiList) {
						if (p.getDistance() < poiDistance) {
							poiDistance = p.getDistance();
							poi = p;
						}
					}
				}
				// An empty or missing POI list leaves poi null, so a successful fix with no nearby
				// POI still clears the location.
				if (poi != null) {
					mSelectedLocation = new LocationInfo();
					mSelectedLocation.setAddress(poi.getAddress());
					mSelectedLocation.setName(poi.getName());
					mSelectedLocation.setLatitude(poi.getLatitude());
					mSelectedLocation.setLongitude(poi.getLongitude());
					Log.i("位置", poi.getAddress());
					Log.i("Lat", poi.getLatitude() + "");
					Log.i("Lon", poi.getLongitude() + "");
				} else {
					mSelectedLocation = null;
				}
				updateLocation();
				// The raw fix, not the chosen POI, is saved as the city and last coordinates for
				// other screens to read.
				CityArea.getInstance().setLocationCity(location.getCity());
				CityArea.getInstance().setLastLongitude(location.getLongitude());
				CityArea.getInstance().setLastLatitude(location.getLatitude());
				CityArea.getInstance().save();
			} else {// 定位失败
				mSelectedLocation = null;
				// This flag is what makes updateLocation show the failure text on the location
				// row.
				location_success = true;
				UiHelper.showToast(FaGuangBoActivity.this, "定位失败!");
				updateLocation();

			}
			// Unregistering here limits the request to a single result, whichever branch ran.
			TencentLocationManager.getInstance(FaGuangBoActivity.this).removeUpdates(locListener);
		}

		@Override
		public void onStatusUpdate(String name, int status, String desc) {
		}
	};

	/**
	 * 发公盘广播
	 * 
	 * @param context
	 */
	public static void faGuangBo(Context context) {
		// Launches a site-wide broadcast with no group, demand or draft attached.
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		context.startActivity(intent);
	}

	/**
	 * 推送需求
	 * 
	 * @param context
	 * @param demandId
	 */
	public static void guangboDemand(Context context, String demandId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		// The demand id makes getDemand fetch the demand and show it as a card above the content.
		intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}

	/**
	 * 需求跟进
	 * 
	 * @param context
	 * @param demandId
	 */
	public static void followDemand(Context context, String demandId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		// Follow-up launchers also pass a fixed Customer extra, which getFollowTask copies into
		// the task.
		intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Customer", "00000000-0000-0000-0000-000000000000");
		context.startActivity(intent);
	}

	/**
	 * 报备保护
	 * 
	 * @param context
	 * @param demandId
	 */
	public static void followBaoBei(Context context, String demandId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Customer", "00000000-0000-0000-0000-000000000000");
		context.startActivity(intent);
	}
	
	/**
	 * 代看跟进报备
	 * 
	 * @param context
	 * @param demandId
	 */
	public static void followDaiKan(Context context, String demandId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_DAIKAN);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Customer", "00000000-0000-0000-0000-000000000000");
		context.startActivity(intent);
	}

	/**
	 * 喜客跟进
	 * 
	 * @param context
	 * @param customerId
	 */
	public static void followXiKe(Activity context, int flag, String customerId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		// The caller-supplied flag becomes the request code the calling activity receives in its
		// onActivityResult; this is the only launcher that waits for a result.
		intent.putExtra("ActionType", ACTION_FOLLOW_XiKe);
		intent.putExtra("Customer", customerId);
		context.startActivityForResult(intent, flag);
	}

	/**
	 * 发群组广播
	 * 
	 * @param context
	 * @param groupId
	 */
	public static void faQunGuangBo(Context context, String groupId) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		// A non-empty GroupId makes onCreate preselect that group and lock the scope row.
		intent.putExtra("GroupId", groupId);
		context.startActivity(intent);
	}

	/**
	 * 发表工作报
	 * 
	 * @param context
	 */
	public static void faGongZuoRiBao(Context context) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		context.startActivity(intent);
	}

	/**
	 * 打开草稿
	 * 
	 * @param context
	 * @param item
	 */
	public static void openDraft(Context context, DraftItem item) {
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		// Draft type picks the action: a broadcast draft with a demand id reopens as a demand
		// push, otherwise as a plain broadcast; the task itself rides along as a Serializable
		// extra.
		if (item.getType() == DraftItem.DRAFT_GUANGBO) {
			GuangBoTask task = (GuangBoTask) item.taskFromObj();
			if (task.getDemandId() == null) {
				intent.putExtra("ActionType", ACTION_FA_GUANGBO);
			} else {
				intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
				intent.putExtra("DemandId", task.getDemandId());
			}
			intent.putExtra("GuangBoTask", task);
		} else if (item.getType() == DraftItem.DRAFT_FOLLOW) {
			FollowTask task = (FollowTask) item.taskFromObj();
			// A follow action that matches none of these four codes leaves ActionType unset, so
			// onCreate falls back to the plain broadcast code.
			if (task.getAction() == ACTION_FOLLOW_DEMAND) {
				intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
			} else if(task.getAction() == ACTION_FOLLOW_BAOBEI) {
				intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
			} else if(task.getAction() == ACTION_FOLLOW_XiKe) {
				intent.putExtra("ActionType", ACTION_FOLLOW_XiKe);
			}
			else if (task.getAction() == ACTION_FOLLOW_DAIKAN){
				intent.putExtra("ActionType",ACTION_FOLLOW_DAIKAN);
			}
			// Demand and customer ids are restored from the task so that getDemand and
			// getFollowTask see the same values as before saving.
			intent.putExtra("DemandId", task.getDemandId());
			intent.putExtra("FollowTask", task);
			intent.putExtra("Customer", task.getCustomerId());
		} else if (item.getType() == DraftItem.DRAFT_RIBAO) {
			intent.putExtra("RiBaoTask", (RiBaoTask) item.taskFromObj());
			intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		}
		context.startActivity(intent);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_faguangbo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView reads mActionType, the draft tasks and mSelectedLocation, so every extra is
		// read here before super.onCreate runs.
		Intent intent = getIntent();
		mActionType = intent.getIntExtra("ActionType", ACTION_FA_GUANGBO);
		String groupId = intent.getStringExtra("GroupId");
		// A group id restricts posting to that single group from the start.
		if (!StringUtils.isEmpty(groupId)) {
			mOnlyGroup = true;
			mGroupIds.add(groupId);
		}
		mDemandId = intent.getStringExtra("DemandId");
		mCustomerId = intent.getStringExtra("Customer");
		gbTask = (GuangBoTask) intent.getSerializableExtra("GuangBoTask");
		gjTask = (FollowTask) intent.getSerializableExtra("FollowTask");
		rbTask = (RiBaoTask) intent.getSerializableExtra("RiBaoTask");
		// Only broadcast and follow drafts carry a location; a report draft leaves it null, and
		// the related demand is restored only from a follow draft.
		mTaskLocation = null;
		if (gbTask != null) {
			mTaskLocation = gbTask.getLocation();
		} else if (gjTask != null) {
			mTaskLocation = gjTask.getLocation();
			mRelatedDemand = gjTask.getRelatedRemand();
		}

		// A draft location counts as already chosen, which suppresses the automatic location
		// request in initView.
		mSelectedLocation = mTaskLocation;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_fa_guangbo;
	}

	@Override
	protected void initView() {
		edtDaiKanShiJian = (EditText)findViewById(R.id.edt_daikanshijian);
		// Not focusable, so a tap opens the time picker through onClick instead of bringing up the
		// keyboard.
		edtDaiKanShiJian.setFocusable(false);
		edtDaiKanShiJian.setOnClickListener(this);
		rootView = (LinearLayout) findViewById(R.id.ll_fa_guangbo);

		btnPublish = (TextView) mLlHolder.findViewById(R.id.tvPublish);
		btnPublish.setOnClickListener(this);
		// Starts disabled; the text watcher enables it once the content is non-empty.
		btnPublish.setEnabled(false);
		btnSave = (TextView) mLlHolder.findViewById(R.id.tvSave);
		btnSave.setOnClickListener(this);
		// XiKe follow-ups are opened for a result and offer no draft save.
		if (mActionType == ACTION_FOLLOW_XiKe) {
			btnSave.setVisibility(View.GONE);

		}

		llDemandHolder = (LinearLayout) findViewById(R.id.ll_demand_holder);
		llDemandHolder.setVisibility(View.GONE);
		ll_daikan = (LinearLayout) findViewById(R.id.ll_daikan);
		ll_daikan.setVisibility(View.GONE);
		edtContent = (AtEditText) findViewById(R.id.edt_guangbo_content);
		// Every text change recomputes whether Publish is allowed.
		edtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updatPublishBtn();
			}
		});

		// updateTitle runs after edtContent, ll_daikan and llDemandHolder are looked up because it
		// may change the hint and hide those holders.
		updateTitle();
		updateContent();
		// Rows are appended to rootView in this call order, which fixes their on-screen order:
		// photos, location, scope, open switch, follow type, follow way, related demand, visit
		// time.
		addPhotoSelector();
		addLocationRow();
		// Both requests are asynchronous; their callbacks refresh the scope row and demand card
		// once the data arrives.
		getMyQunZu();
		getDemand();
		// addFanWeiRow restores mFollowType from the draft, so it must run before addFollowTypeRow
		// and addRelatedDemandRow, which read it.
		addFanWeiRow();
		addOpenRow();
		addFollowTypeRow();
		addFollowModeRow();
		addRelatedDemandRow();
		addDate();
		// Fills the scope row from any group ids already known, such as a preset GroupId or a
		// draft's groups.
		updateGuangBoFanWeiRow();
		updateOpenRowVisibility();
		// Daily reports have no location row, and updateLocation dereferences locRow, so no
		// location request is made for them.
		if (mSelectedLocation == null && mActionType != ACTION_FA_GONGZUORIBAO) {
			location();
		}
	}

	private void updateTitle() {
		// Besides the title, this sets the hint for follow-ups and, for DaiKan, fills the wheel
		// arrays the time picker needs.
		if (mActionType == ACTION_FA_GUANGBO) {

			setTitle(R.string.action_faguangbo);
		} else if (mActionType == ACTION_PUSH_DEMAND) {
			setTitle(R.string.push_guangbo);
		} else if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_XiKe) {
			setTitle(R.string.action_xiegenjin);
			edtContent.setHint(R.string.hint_xiegengjin);
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			setTitle(R.string.action_fagongzuoribao);
		} else if (mActionType == ACTION_FOLLOW_DAIKAN){
			setTitle(R.string.daikan);
			// initContent must run before showDateTimeSelector; this is the only place it is
			// called.
			initContent();
			ll_daikan.setVisibility(View.GONE);
			llDemandHolder.setVisibility(View.GONE);
		} else if (mActionType == ACTION_FOLLOW_BAOBEI) {
			setTitle(R.string.action_xiegenjin);
			edtContent.setHint(R.string.hint_xiegengjin);
			llDemandHolder.setVisibility(View.GONE);
		}
	}

	private void updateContent() {
		// Only one draft type is present at a time; its text is converted back from the stored
		// at-mention form for display.
		if (gbTask != null) {
			edtContent.setText(AtBrokerUtil.fromAtString(gbTask.getContent(), null));
			if (gbTask.getGroupIds() != null && gbTask.getGroupIds().size() > 0) {
				// Draft groups are appended to any preset group id, so the draft's selection is
				// kept.
				mGroupIds.addAll(gbTask.getGroupIds());
			}
			mOpen = gbTask.isOpen();
		} else if (gjTask != null) {
			edtContent.setText(AtBrokerUtil.fromAtString(gjTask.getContent(), null));
		} else if (rbTask != null) {
			edtContent.setText(AtBrokerUtil.fromAtString(rbTask.getContent(), null));
		}
	}

	private void addPhotoSelector() {
		// The selector is created with 9 as its second argument, and this activity is registered
		// for both photo-change and camera callbacks.
		psView = new PhotoSelectorView(this, 9);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		psView.setOnSelectedPhotoChangeListener(this);
		psView.setTakePhotoListener(this);
		rootView.addView(psView.getView(), layoutParams);
		// The draft's photos are applied after the view is laid out, through post, rather than
		// during setup.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				if (gbTask != null && gbTask.getPhotoList() != null) {
					psView.setSelectedPhotoList(gbTask.getPhotoList());
				} else if (gjTask != null && gjTask.getPhotoList() != null) {
					psView.setSelectedPhotoList(gjTask.getPhotoList());
				} else if (rbTask != null && rbTask.getPhotoList() != null && rbTask.getPhotoList().size() > 0) {
					psView.setSelectedPhotoList(rbTask.getPhotoList());
				}
			}
		});
	}

	private void getMyQunZu() {
		// Groups are only needed for broadcast and demand push; the list is cleared so that paging
		// starts fresh from page 1.
		if (mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) {
			mQunZuList.clear();
			getMyQunZu(1);
		}
	}

	private void getMyQunZu(final int pageIndex) {
		// Requests the page given by Cp; the Ps and Im parameters are passed as fixed values.
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		params.put("Ps", 30);
		params.put("Im", 1);
		OpenApi.getWorkGroupList(params, false, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null) {
					SyWorkGroupList mGroupList = abr.fromExtend(SyWorkGroupList.class);
					if (mGroupList != null) {
						if (mGroupList.getList() != null && mGroupList.getList().size() > 0) {
							mQunZuList.addAll(mGroupList.getList());
						}
						// Keeps paging while Cp is below Pc; with Cp 1 and Pc 3, pages 2 and 3
						// follow one after another and then the chain stops.
						if (mGroupList.getCp() < mGroupList.getPc()) {
							getMyQunZu(mGroupList.getCp() + 1);
						}
					}
				}
				// Runs after every response, even an empty one, so group names appear in the scope
				// row as pages arrive.
				updateGuangBoFanWeiRow();
			}
		});
	}

	private void getDemand() {
		// No fetch for plain broadcasts, even when a demand id is present.
		if (!StringUtils.isEmpty(mDemandId) && mActionType != ACTION_FA_GUANGBO) {
			OpenApi.getSingleDemandDetail(new ApiInputParams("Id", mDemandId), false, new ApiResponseBase(false) {
				@Override
				public void onResponse(boolean success, ApiBaseReturn abr) {
					if (abr != null) {
						mDemand = abr.fromExtend(SySingleDemand.class);
					}
					// If the server returns nothing usable, the demand saved in the draft is used
					// instead.
					if (mDemand == null) {
						if (gbTask != null) {
							mDemand = gbTask.getDemand();
						} else if (gjTask != null) {
							mDemand = gjTask.getDemand();
						}
					}
					// Only demand push shows the demand card; for follow-ups mDemand is kept for
					// the task and for the related-demand search type.
					if (mActionType == ACTION_PUSH_DEMAND) {
						updateDemand();
					}
				}
			});
		}
	}

	private String getDemandTitle(SySingleDemand demand) {
		// Returns null when there is no tag list; otherwise the title is getTy followed by the
		// first getTi entry.
		if (demand == null || demand.getTi() == null || demand.getTi().size() <= 0) {
			return null;
		}
		String ti = demand.getTy() + demand.getTi().get(0);
		return ti;
	}

	private void updateDemand() {
		// A failed or empty fetch hides the card entirely.
		if (mDemand == null) {
			llDemandHolder.setVisibility(View.GONE);
			return;
		}
		llDemandHolder.setVisibility(View.VISIBLE);
		ImageView ivDemand = (ImageView) findViewById(R.id.iv_demand_pic);
		TextView tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
		LinearLayout llDemandTitleHolder = (LinearLayout) findViewById(R.id.ll_demand_title_holder);
		if (!StringUtils.isEmpty(mDemand.getPic())) {
			ivDemand.setVisibility(View.VISIBLE);
			UiHelper.setImage(mDemand.getPic(), ivDemand, null);
		} else {
			ivDemand.setVisibility(View.GONE);
		}
		// removeAllViews detaches the title TextView from the layout, so it is added back before
		// the extra tags.
		llDemandTitleHolder.removeAllViews();
		// With no tags the card keeps only the picture, since the title holder has just been
		// emptied.
		if (mDemand.getTi() == null || mDemand.getTi().size() <= 0) {
			return;
		}

		List<String> demandTags = mDemand.getTi();
		String title = mDemand.getTy() + demandTags.get(0);
		tvDemandTitle.setText(title);
		llDemandTitleHolder.addView(tvDemandTitle);
		// Tags after the first become one single-line, ellipsized row each under the title.
		for (int i = 1; i < demandTags.size(); i++) {
			TextView tag = new TextView(this);
			tag.setText(demandTags.get(i));
			tag.setTextColor(getResources().getColor(R.color.content_text_color));
			tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tag.setMaxLines(1);
			tag.setEllipsize(TextUtils.TruncateAt.END);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			tag.setLayoutParams(params);
			llDemandTitleHolder.addView(tag);
		}
	}

	private void addFollowModeRow() {
		folwRow = null;
		// The follow-way row exists for demand, protection and XiKe follow-ups only; DaiKan has
		// none.
		if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe) {
			if (gjTask != null)
				mGenJinFangShi = gjTask.getFollowWay();
			folwRow = new RowItemSelect(this, getString(R.string.geng_followway_mode), mGenJinFangShi != null ? mGenJinFangShi.getValue()
					: getString(R.string.default_geng_followway_mode));
			folwRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowWayDialog();
				}
			});
		}
		if (folwRow != null) {
			View v = folwRow.getView();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			rootView.addView(v, params);
		}
	}

	private void addFanWeiRow1() {
		View row_kjfw = LayoutInflater.from(this).inflate(R.layout.row_item_select, null);
		TextView tv_kjfw_name = (TextView) row_kjfw.findViewById(R.id.tv_name);
		tv_kjfw_name.setText("可见范围");
		TextView tv_kjfw = (TextView) row_kjfw.findViewById(R.id.tv_value);
		tv_kjfw.setText("全站可见");

		row_kjfw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				KeJianActivity.show(FaGuangBoActivity.this);
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootView.addView(row_kjfw, params);

		fwRow = null;
		if (mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) {
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), getString(R.string.allsite_kejian));
			if (mOnlyGroup) {
				fwRow.getView().setEnabled(false);
			} else {
				fwRow.getView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showGuangBoFanWeiDialog();
					}
				});
			}
		} else if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI ||
				mActionType == ACTION_FOLLOW_XiKe||mActionType == ACTION_FOLLOW_DAIKAN) {
			if (gjTask != null) {
				mFollowType = gjTask.getType();
				mFollowRegion = gjTask.getVisiableRegion();
			}
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mFollowRegion.getValue());
			fwRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowFanWeiDialog();
				}
			});
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			if (rbTask != null) {
				mRiBaoRegion = rbTask.getVisiableRegion();
			}
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mRiBaoRegion.getValue());
			fwRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showRiBaoFanWeiDialog();
				}
			});
		}
		if (fwRow != null) {
			View v = fwRow.getView();
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rootView.addView(v, params1);
		}
	}

	private void addFanWeiRow() {
		fwRow = null;
		// The scope row has three forms: group multi-select for broadcasts, a single-choice region
		// list for follow-ups, and a single-choice region list for reports.
		if (mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) {
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), getString(R.string.allsite_kejian));
			if (mOnlyGroup) {
				// A disabled row does not fire its click listener, so a group-only broadcast
				// cannot change scope.
				fwRow.getView().setEnabled(false);
			} else {
				fwRow.getView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showGuangBoFanWeiDialog();
					}
				});
			}
		} else if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI ||
				mActionType == ACTION_FOLLOW_XiKe||mActionType == ACTION_FOLLOW_DAIKAN) {
			// Both the follow type and the visibility region are restored from the draft here,
			// before the type row reads mFollowType.
			if (gjTask != null) {
				mFollowType = gjTask.getType();
				mFollowRegion = gjTask.getVisiableRegion();
			}
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mFollowRegion.getValue());
			fwRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowFanWeiDialog();
				}
			});
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			// A report draft's region replaces the default before the row is created.
			if (rbTask != null) {
				mRiBaoRegion = rbTask.getVisiableRegion();
			}
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mRiBaoRegion.getValue());
			fwRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showRiBaoFanWeiDialog();
				}
			});
		}
		if (fwRow != null) {
			View v = fwRow.getView();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			rootView.addView(v, params);
		}
	}
	//代看跟进
	private void addDate(){
		kaikanRow = null;
		// The visit-time row exists only for DaiKan follow-ups; it shows the stored date string
		// until a time is confirmed.
		if (mActionType == ACTION_FOLLOW_DAIKAN){
			kaikanRow = new RowItemSelect(this, getString(R.string.dk_shijian), date);
			if (mOnlyGroup){
				kaikanRow.getView().setEnabled(false);
			}else {
				kaikanRow.getView().setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passing the last confirmed time starts the wheels there; null starts
						// them at now.
						showDateTimeSelector(true,mDaiKanTime);
					}
				});
			}
		}

		if (mActionType== ACTION_FOLLOW_DAIKAN){
			if (kaikanRow != null){
				View v = kaikanRow.getView();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 0);
				rootView.addView(v, params);
			}
		}

	}

	private void updateGuangBoFanWeiRow() {
		// Only broadcast actions have a group scope; the method also returns when the row was not
		// built.
		if (mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) {
			if (fwRow == null) {
				return;
			}
			if (mGroupIds.size() == 0) {
				fwRow.setValue(getResources().getString(R.string.allsite_kejian));
			} else {
				// Joins the names of selected groups found in the loaded list, each followed by a
				// space; with ids {A, B} and only A loaded as "Sales", the row shows "Sales ".
				String value = "";
				for (SyWorkGroupVm vm : mQunZuList) {
					if (mGroupIds.contains(vm.getId())) {
						value += vm.getTt() + " ";
					}
				}
				fwRow.setValue(value);
			}
		}
	}

	private void addOpenRow() {
		openRow = null;
		if (mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) {
			// The switch starts from mOpen, which updateContent restored from a broadcast draft.
			openRow = new RowItemSwitch(this, getString(R.string.open_qunguangbo), mOpen);
			View v = openRow.getView();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rootView.addView(v, params);
		}
		// The switch is hidden until at least one group is selected.
		updateOpenRowVisibility();
	}

	private void updateOpenRowVisibility() {
		if (openRow == null) {
			return;
		}
		// The switch is shown only for broadcast actions with one or more groups selected.
		if ((mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) && mGroupIds.size() > 0) {
			openRow.getView().setVisibility(View.VISIBLE);
		} else {
			openRow.getView().setVisibility(View.GONE);
		}
	}

	private void addFollowTypeRow() {
		// Only demand follow-ups let the user choose a follow type; other actions keep the default
		// or the draft's type.
		if (mActionType != ACTION_FOLLOW_DEMAND) {
			return;
		}
		// The anonymous subclass routes the row's selector to this screen's type dialog.
		followTypeRow = new RowItemSelect(this, getString(R.string.gengjin_type), mFollowType.getValue()) {
			@Override
			protected void showSelector() {
				showFollowTypeDialog();
			}
		};
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootView.addView(followTypeRow.getView(), params);
	}

	private void addRelatedDemandRow() {
		if (mActionType != ACTION_FOLLOW_DEMAND) {
			return;
		}
		// The row shows the related demand's title, or the prompt text when none is chosen.
		relatedDemandRow = new RowItemSelect(this, getString(R.string.guanlian_demand), mRelatedDemand == null ? "请选择"
				: getDemandTitle(mRelatedDemand)) {
			@Override
			protected void showSelector() {
				// Maps the current demand's getTyi to the search type: null demand or 0 gives 2, 1
				// gives 3, 2 gives 0, 3 gives 1, and any other value gives 2.
				int type = 3;
				if (mDemand == null || mDemand.getTyi() == 0) {
					type = 2;
				} else if (mDemand.getTyi() == 1) {
					type = 3;
				} else if (mDemand.getTyi() == 2) {
					type = 0;
				} else if (mDemand.getTyi() == 3) {
					type = 1;
				} else {
					type = 2;
				}
				// Request code 1 routes the chosen demand to the matching branch of
				// onActivityResult.
				RelatedDemandSearchActivity.search(FaGuangBoActivity.this, 1, type);
			}
		};
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootView.addView(relatedDemandRow.getView(), params);
		// The row starts hidden unless the restored follow type already has key 2.
		updateRelatedDemandRowVisibility();
	}

	private void updateRelatedDemandRowVisibility() {
		if (relatedDemandRow == null) {
			return;
		}
		// A related demand is only relevant for follow type key 2, which publish also requires to
		// have one.
		if (mActionType == ACTION_FOLLOW_DEMAND && mFollowType.getKey() == 2) {
			relatedDemandRow.getView().setVisibility(View.VISIBLE);
		} else {
			relatedDemandRow.getView().setVisibility(View.GONE);
		}
	}

	private void showGuangBoFanWeiDialog() {
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(R.string.kejian_fanwei);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setVisibility(View.VISIBLE);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// Group rows are kept so the site-wide entry can clear all their ticks at once.
		final List<TextView> groutTvList = new ArrayList<TextView>();
		final TextView tvAllSite = new TextView(this);

		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag tells the rows apart: a group row carries its SyWorkGroupVm, and the
				// site-wide row carries null.
				TextView t = (TextView) v;
				SyWorkGroupVm vm = (SyWorkGroupVm) v.getTag();
				if (vm != null) {
					// Group rows toggle membership in mGroupIds directly, so changes take effect
					// at once and there is no cancel.
					if (mGroupIds.contains(vm.getId())) {
						mGroupIds.remove(vm.getId());
					} else {
						mGroupIds.add(vm.getId());
					}

					if (mGroupIds.contains(vm.getId())) {
						t.setTextColor(getResources().getColor(R.color.app_blue));
						t.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					} else {
						t.setTextColor(getResources().getColor(R.color.content_text_color));
						t.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					// The site-wide tick follows the list: it is shown exactly when no group
					// remains selected.
					if (mGroupIds.size() == 0) {
						tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					} else {
						tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				} else {
					// Choosing site-wide empties the selection and clears every group tick.
					mGroupIds.clear();
					t.setTextColor(getResources().getColor(R.color.app_blue));
					t.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);

					TextView tv;
					for (int i = 0; i < groutTvList.size(); i++) {
						tv = groutTvList.get(i);
						tv.setTextColor(getResources().getColor(R.color.content_text_color));
						tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				}
			}
		};

		int margin_item = LocalDisplay.dp2px(12);
		// 全盘可见
		tvAllSite.setTag(null);
		tvAllSite.setOnClickListener(itemClick);
		tvAllSite.setText(R.string.allsite_kejian);
		tvAllSite.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvAllSite.setPadding(margin_item, margin_item, margin_item, margin_item);
		tvAllSite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Initial ticks mirror mGroupIds as the dialog opens.
		if (mGroupIds.size() == 0) {
			tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
		} else {
			tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		ll_dialog_body_holder.addView(tvAllSite, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		SyWorkGroupVm data;
		for (int i = 0; i < mQunZuList.size(); i++) {
			data = mQunZuList.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemClick);
			tv.setText(data.getTt());
			// The last row uses a background without a bottom border.
			if (i == mQunZuList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(margin_item, margin_item, margin_item, margin_item);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (mGroupIds.contains(data.getId())) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			groutTvList.add(tv);
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// A focusable, full-screen popup with a non-null background, so that outside touches and
		// Back can dismiss it.
		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
		// Closing the dialog by any route refreshes the scope label and the open switch to match
		// the new selection.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateGuangBoFanWeiRow();
				updateOpenRowVisibility();
			}
		});

	}

	private void updateFollowFanWeiRow() {
		if (fwRow == null) {
			return;
		}
		// Only demand follow-ups tie the region to the type: type keys 1 and 2 force the first
		// region entry and lock the row, while other keys unlock it.
		if (mActionType == ACTION_FOLLOW_DEMAND) {
			if (mFollowType.getKey() == 1 || mFollowType.getKey() == 2) {
				mFollowRegion = SyConstDict.FollowVisiableRegion.get(0);
				fwRow.setValue(mFollowRegion.getValue());
				fwRow.getView().setEnabled(false);
			} else {
				fwRow.getView().setEnabled(true);
			}
		}
	}

	private void showRiBaoFanWeiDialog() {
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// Choosing a region stores it, updates the row and closes the dialog in one tap.
		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRiBaoRegion = (SyDictVm) v.getTag();
				fwRow.setValue(mRiBaoRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		tv_dialog_title.setText(R.string.kejian_fanwei);

		int margin_item = LocalDisplay.dp2px(12);

		SyDictVm data;
		for (int i = 0; i < SyConstDict.RiBaoVisiableRegion.size(); i++) {
			data = SyConstDict.RiBaoVisiableRegion.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemClick);
			tv.setText(data.getValue());
			if (i == SyConstDict.RiBaoVisiableRegion.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(margin_item, margin_item, margin_item, margin_item);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current region is highlighted by equals comparison against each dictionary
			// entry.
			if (data.equals(mRiBaoRegion)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 跟进方式选择对话框
	 */
	protected void showFollowWayDialog() {
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText(R.string.geng_followway_mode);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setVisibility(View.VISIBLE);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A single choice writes the follow way and closes the popup; the OK button only
				// dismisses.
				mGenJinFangShi = (SyDictVm) v.getTag();
				folwRow.setValue(mGenJinFangShi.getValue());
				mPopupWindow.dismiss();
			}
		};

		int margin_item = LocalDisplay.dp2px(12);

		SyDictVm data;
		List<SyDictVm> followwaylist = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY);
		// With no follow-way dictionary the method returns before creating the popup, so nothing
		// is shown.
		if (followwaylist == null) {
			return;
		}
		for (int i = 0; i < followwaylist.size(); i++) {
			data = followwaylist.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemClick);
			tv.setText(data.getValue());
			if (i == followwaylist.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(margin_item, margin_item, margin_item, margin_item);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (data.equals(mGenJinFangShi)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void showFollowFanWeiDialog() {
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the chosen region and updates the label; getFollowTask and getDaiKanTask
				// read mFollowRegion.
				mFollowRegion = (SyDictVm) v.getTag();
				fwRow.setValue(mFollowRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		tv_dialog_title.setText(R.string.kejian_fanwei);

		int margin_item = LocalDisplay.dp2px(12);

		SyDictVm data;
		for (int i = 0; i < SyConstDict.FollowVisiableRegion.size(); i++) {
			data = SyConstDict.FollowVisiableRegion.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemClick);
			tv.setText(data.getValue());
			if (i == SyConstDict.FollowVisiableRegion.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(margin_item, margin_item, margin_item, margin_item);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (data.equals(mFollowRegion)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void showFollowTypeDialog() {
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		OnClickListener itemClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The type is stored first because both updates below read mFollowType.
				mFollowType = (SyDictVm) v.getTag();
				followTypeRow.setValue(mFollowType.getValue());
				// Switching type can show or hide the related-demand row and lock or unlock the
				// scope row.
				updateRelatedDemandRowVisibility();
				updateFollowFanWeiRow();
				mPopupWindow.dismiss();
			}
		};
		tv_dialog_title.setText(R.string.gengjin_type);

		int margin_item = LocalDisplay.dp2px(12);

		SyDictVm data;
		for (int i = 0; i < SyConstDict.CustomerFollowStatus.size(); i++) {
			data = SyConstDict.CustomerFollowStatus.get(i);
			TextView tv = new TextView(this);
			tv.setTag(data);
			tv.setOnClickListener(itemClick);
			tv.setText(data.getValue());
			if (i == SyConstDict.CustomerFollowStatus.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(margin_item, margin_item, margin_item, margin_item);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (data.equals(mFollowType)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			ll_dialog_body_holder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void addLocationRow() {
		// Daily reports carry no location, so no row is built and locRow stays null.
		if (mActionType == ACTION_FA_GONGZUORIBAO) {
			return;
		}

		locRow = new RowItemSelect(this, getString(R.string.location_name1), "") {
			@Override
			protected void showSelector() {
				// Request code 0 brings the choice back to onActivityResult; the current and draft
				// locations are both handed to the picker.
				LocationActivity.select(FaGuangBoActivity.this, 0, mSelectedLocation, mTaskLocation);
			}
		};
		locRow.setBackground(R.drawable.top_bottom_border_bg_selector);
		locRow.setIcon(R.mipmap.location);
		View v = locRow.getView();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		rootView.addView(v, params);
		// Shows a draft location right away, or the prompt until a fix arrives.
		updateLocation();
	}

	private void location() {
		// 定位
		TencentLocationRequest request = TencentLocationRequest.create();
		// A fresh fix at POI level, so the callback receives a list of nearby points of interest
		// to choose from.
		request.setAllowCache(false);
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
		TencentLocationManager manager = TencentLocationManager.getInstance(this);
		// Removing first keeps the same listener from being registered twice.
		manager.removeUpdates(locListener);
		manager.requestLocationUpdates(request, locListener);

	}

	@Override
	protected void onDestroy() {
		// Stops the location callback, which updates views, from arriving after the screen is
		// gone.
		TencentLocationManager.getInstance(this).removeUpdates(locListener);
		super.onDestroy();
	}

	private void updateLocation() {
		// Three states: a chosen location with the success icon, the failure text after a failed
		// fix, or the initial prompt.
		if (mSelectedLocation != null) {

			locRow.setName(mSelectedLocation.toString());
			locRow.setIcon(R.mipmap.location_ok);

		} else {

			if (location_success) {
				locRow.setName(R.string.location_name_fail);
				locRow.setIcon(R.mipmap.location);
			} else {
				locRow.setName(R.string.location_name1);
				locRow.setIcon(R.mipmap.location);
			}
		}
	}

	private void updatPublishBtn() {
		// Only the text counts; photos alone never enable publishing, even though photo changes
		// also call this.
		btnPublish.setEnabled(!StringUtils.isEmpty(edtContent.getText().toString()));
	}

	@Override
	public void onSelectedPhotoChange() {
		updatPublishBtn();
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		// Stored here because the camera result does not say which mode was used.
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@Override
	public void onClick(View v) {
		if (v == btnPublish) {
			btnPublishClick();
		} else if (v == btnSave) {
			saveToDraftBox();
		} else if (v == edtDaiKanShiJian){
			showDateTimeSelector(true,mDaiKanTime);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result with no data clears the location; either way the pending fix is cancelled
		// so it cannot overwrite the user's choice.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			LocationInfo li = null;
			if (data != null) {
				Object obj = data.getExtras().get("Selected");
				if (obj != null && obj instanceof LocationInfo) {
					li = (LocationInfo) obj;
				}
			}
			TencentLocationManager.getInstance(this).removeUpdates(locListener);
			mSelectedLocation = li;
			updateLocation();
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			SySingleDemand ssd = null;
			if (data != null) {
				Object obj = data.getExtras().get("Selected");
				if (obj != null && obj instanceof SySingleDemand) {
					ssd = (SySingleDemand) obj;
				}
			}
			mRelatedDemand = ssd;
			relatedDemandRow.setValue(mRelatedDemand == null ? "请选择" : getDemandTitle(mRelatedDemand));
		} else if (requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == Activity.RESULT_OK) {
			// Browsing and adding images both return the full new selection, which replaces the
			// current one; a list of the wrong type is ignored.
			Object obj = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
			if (obj != null) {
				try {
					ArrayList<File> selecteds = (ArrayList<File>) obj;
					psView.setSelectedPhotoList(selecteds);
				} catch (Exception e) {
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == Activity.RESULT_OK) {
			Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (obj != null) {
				try {
					ArrayList<File> selecteds = (ArrayList<File>) obj;
					psView.setSelectedPhotoList(selecteds);
				} catch (Exception e) {
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
			// Thumbnail mode first tries a file behind the returned Uri, then the bitmap in the
			// "data" extra saved as Sy plus the current millisecond time with a .jpg extension.
			if (isThumb) {
				File file = null;
				Uri uri = data.getData();
				if (uri != null) {
					file = new File(uri.getPath());
					if (file.exists()) {
						psView.addSelectedPhoto(file);
						return;
					}
				}
				Bundle extras = data.getExtras();
				Bitmap thumb = null;
				if (extras != null) {
					thumb = (Bitmap) extras.get("data");
				}
				if (thumb != null) {
					try {
						file = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg",
								thumb);
						hdFile = file;
						psView.addSelectedPhoto(hdFile);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				// Full-size mode expects the camera to have written hdFile; the file is then added
				// and scanned so it becomes visible to other apps.
				if (hdFile != null && hdFile.exists()) {
					psView.addSelectedPhoto(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}else if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode== Activity.RESULT_OK){
			// Each selected contact becomes an at-mention with its id and display name, in the
			// returned order.
			@SuppressWarnings("unchecked")
			List<SyAddressBook> books = (List<SyAddressBook> )data.getSerializableExtra("Selected");
			if (books!=null&&books.size()>0){
				for (SyAddressBook book:books){
					edtContent.at(book.getId(), book.getNa());
				}
			}
		  }
	}

	private void btnPublishClick() {
		// Nothing happens unless the login and network check passes.
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}
		// Photos over a non-WiFi connection trigger a prompt to publish now or save as a draft
		// instead.
		if (psView.getSelectedPhotoList() != null && psView.getSelectedPhotoList().size() > 0
				&& !BrokerApplication.isWifiNetworkConnected()) {
			new SyMessageDialog(this, 2).setTitleText("提示")
					.setMessageText("正要发布的内容包含图片,而当前正处于非WiFi网络下,是否先暂存到草稿箱待以后再发布?")
					.setPositiveButton("立即发布", new SyMessageDialog.OnClickListener() {
						@Override
						public void onClick(SyMessageDialog dialog) {
							publish();
						}

					}).setNegativeButton("暂存草稿箱", new SyMessageDialog.OnClickListener() {
						@Override
						public void onClick(SyMessageDialog dialog) {
							saveToDraftBox();
						}
					}).show();
		} else {
			publish();
		}
	}

	private void saveToDraftBox() {
		// Follow-up drafts still require a location when the follow type key is non-zero, which
		// matches the first check in publish.
		if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe || mActionType == ACTION_FOLLOW_DAIKAN) {
			FollowTask task = mActionType == ACTION_FOLLOW_DAIKAN ? getDaiKanTask() : getFollowTask();
			if (task.getType().getKey() != 0 && task.getLocation() == null) {
				SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
				return;
			}
			DraftBox box = DraftBox.getInstance();
			// The draft box is saved right away, and a broadcast lets other screens refresh.
			box.addFollowToDraftBox(task);
			box.save();
			BrokerBroadcast.broadcastGenJinSccess();
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			RiBaoTask task = getRiBaoTask();
			DraftBox box = DraftBox.getInstance();
			box.addRiBaoToDraftBox(task);
			box.save();
			// A report draft is also broadcast, with the task attached.
			BrokerBroadcast.broadcastFaRiBao(task);
		} else {
			GuangBoTask task = getGuangBoTask();
			DraftBox box = DraftBox.getInstance();
			box.addGuangBoToDraftBox(task);
			box.save();
		}
		// Every branch that gets here closes the screen; only the failed location check above
		// keeps it open.
		finish();
	}

	private void publish() {
		// DaiKan is handled in its own branch below and skips these checks.
		if (mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe) {
			FollowTask task = getFollowTask();
			// Type key 0 needs none of these checks; any other key needs a location, then a
			// related demand for key 2, then at least one photo, checked in that order.
			if (task.getType().getKey() != 0) {
				if (task.getLocation() == null) {
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
					return;
				} else if (task.getType().getKey() == 2 && task.getRelatedRemand() == null) {
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须关联到另一个需求！", null, "知道了");
					return;
				}
				if (task.getPhotoList() == null || task.getPhotoList().size() == 0) {
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择照片！", null, "知道了");
					return;
				}
			}
			// Counts the characters of the displayed text, so "ab" is rejected and "abc" passes.
			if (edtContent.getText().toString().length() < 3) {
				SyDialogHelper.showWarningDlg(this, "内容至少输入3个字符！", null, "知道了");
				return;
			}
			// The task runs in the background, so the screen can close at once.
			FollowTask.doBackground(task);
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			RiBaoTask task = getRiBaoTask();
			RiBaoTask.doBackground(task);
			finish();
		} else if (mActionType == ACTION_FOLLOW_DAIKAN){
			// Only when the last company's id is one of these two values is a visit time required
			// before publishing.
			if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031") || BrokerConfig.getInstance().getLastCompany().getId().equals("1005")) {
				if (StringUtils.isEmpty(date)) {
					UiHelper.showToast(this, "请选择预约到访时间");
					return;
				}
			}
			FollowTask task = getDaiKanTask();
			FollowTask.doDaiKanBackground(task);
			finish();
		} else {
			GuangBoTask task = getGuangBoTask();
			GuangBoTask.doBackground(task);
		}
		finish();
	}

	private GuangBoTask getGuangBoTask() {
		// A reopened draft's task is reused and updated; otherwise a new one is built.
		GuangBoTask task = gbTask;
		if (task == null) {
			task = new GuangBoTask();
		}
		// The switch state is read only when the row exists.
		if (openRow != null) {
			mOpen = openRow.isChecked();
		}
		// The open flag is stored only together with groups; with none selected the group list is
		// set to null.
		if (mGroupIds.size() > 0) {
			task.setGroupIds(mGroupIds);
			task.setOpen(mOpen);
		} else {
			task.setGroupIds(null);
		}
		// getAtString gives the content in the at-mention form that updateContent converts back on
		// reopening.
		task.setContent(edtContent.getAtString());
		task.setDemandId(mDemandId);
		task.setDemand(mDemand);
		task.setPhotoList(psView.getSelectedPhotoList());
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setLocation(mSelectedLocation);
		return task;
	}

	private FollowTask getFollowTask() {
		// Shared by the demand, protection and XiKe follow-ups; the action code is stored so
		// openDraft can reopen the right mode.
		FollowTask task = gjTask;
		if (task == null) {
			task = new FollowTask();
		}

		task.setType(mFollowType);
		task.setAction(mActionType);
		// The protection flag is set for protection and XiKe follow-ups only.
		task.setBaobei(mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe);
		task.setContent(edtContent.getAtString());
		task.setDemandId(mDemandId);
		task.setCustomerId(mCustomerId);
		task.setDemand(mDemand);
		task.setPhotoList(psView.getSelectedPhotoList());
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setVisiableRegion(mFollowRegion);
		task.setLocation(mSelectedLocation);
		task.setRelatedRemand(mRelatedDemand);
		task.setFollowWay(mGenJinFangShi);
		return task;
	}
	private FollowTask getDaiKanTask(){
		// Like getFollowTask, but the protection flag is always set and the visit time string is
		// added.
		FollowTask task = gjTask;
		if (task == null) {
			task = new FollowTask();
		}

		task.setType(mFollowType);
		task.setAction(mActionType);
		task.setBaobei(mActionType == ACTION_FOLLOW_DAIKAN);
		task.setContent(edtContent.getAtString());
		task.setDemandId(mDemandId);
		task.setCustomerId(mCustomerId);
		task.setDemand(mDemand);
		task.setPhotoList(psView.getSelectedPhotoList());
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setVisiableRegion(mFollowRegion);
		task.setLocation(mSelectedLocation);
		task.setRelatedRemand(mRelatedDemand);
		task.setFollowWay(mGenJinFangShi);
		task.setDate(date);
		return task;

	}

	private RiBaoTask getRiBaoTask() {
		// Reports carry content, region, photos and token, with no location or demand.
		RiBaoTask riBaoTask = rbTask;
		if (riBaoTask == null) {
			riBaoTask = new RiBaoTask();
		}
		riBaoTask.setContent(edtContent.getAtString());
		riBaoTask.setVisiableRegion(mRiBaoRegion);
		riBaoTask.setPhotoList(psView.getSelectedPhotoList());
		riBaoTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		riBaoTask.setmActionType(mActionType);
		return riBaoTask;
	}

	// 代看跟进时间
	private void showDateTimeSelector(final boolean daikan, Calendar calendar) {
		View view = getLayoutInflater().inflate(R.layout.date_time_dialog, null);
		
		// The wheels start from the given time, or from now when none is given.
		Calendar c = (calendar == null) ? Calendar.getInstance() : calendar;
		
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);

		yearWheel = (WheelView) view.findViewById(R.id.yearwheel);
		monthWheel = (WheelView) view.findViewById(R.id.monthwheel);
		dayWheel = (WheelView) view.findViewById(R.id.daywheel);
		hourWheel = (WheelView) view.findViewById(R.id.hourwheel);
		minuteWheel = (WheelView) view.findViewById(R.id.minutewheel);
		secondWheel = (WheelView) view.findViewById(R.id.secondwheel);

		// 各数组由initContent()赋值
		yearWheel.setAdapter(new StrericWheelAdapter(yearContent));
		// yearContent starts at 2013, so index year − 2013 points at the current year; 2025 gives
		// index 12.
		int y = year - 2013;
		yearWheel.setCurrentItem(y);
		yearWheel.setCyclic(true);
		yearWheel.setInterpolator(new AnticipateOvershootInterpolator());

		monthWheel.setAdapter(new StrericWheelAdapter(monthContent));
		// Months and days are 1-based while the wheel index is 0-based, hence the minus one; hour,
		// minute and second start at 0 and map directly.
		monthWheel.setCurrentItem(month - 1);
		monthWheel.setCyclic(true);
		monthWheel.setInterpolator(new AnticipateOvershootInterpolator());

		dayWheel.setAdapter(new StrericWheelAdapter(dayContent));
		dayWheel.setCurrentItem(day - 1);
		dayWheel.setCyclic(true);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());

		hourWheel.setAdapter(new StrericWheelAdapter(hourContent));
		hourWheel.setCurrentItem(hour);
		hourWheel.setCyclic(true);
		hourWheel.setInterpolator(new AnticipateOvershootInterpolator());

		minuteWheel.setAdapter(new StrericWheelAdapter(minuteContent));
		minuteWheel.setCurrentItem(minute);
		minuteWheel.setCyclic(true);
		minuteWheel.setInterpolator(new AnticipateOvershootInterpolator());

		secondWheel.setAdapter(new StrericWheelAdapter(secondContent));
		secondWheel.setCurrentItem(second);
		secondWheel.setCyclic(true);
		secondWheel.setInterpolator(new AnticipateOvershootInterpolator());

		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer sb = new StringBuffer();
				sb.append(yearWheel.getCurrentItemValue()).append("-").append(monthWheel.getCurrentItemValue())
						.append("-").append(dayWheel.getCurrentItemValue()).append(" ")
						.append(hourWheel.getCurrentItemValue()).append(":").append(minuteWheel.getCurrentItemValue())
						.append(":").append(secondWheel.getCurrentItemValue());
				// daikan false just closes the popup without saving a time.
				if (daikan) {
					mDaiKanTime = Calendar.getInstance();
					// The day is first set to 1 so that setting the month cannot roll over into
					// the next month before its length is known.
					mDaiKanTime.set(Integer.parseInt(yearWheel.getCurrentItemValue()), Integer.parseInt(monthWheel.getCurrentItemValue()) -1, 1,
							Integer.parseInt(hourWheel.getCurrentItemValue()), Integer.parseInt(minuteWheel.getCurrentItemValue()),Integer.parseInt(secondWheel.getCurrentItemValue()));
					// The day wheel always lists 31 days, so the choice is capped at the month's
					// length; February 31 in 2023 becomes February 28.
					mDaiKanTime.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(dayWheel.getCurrentItemValue()), mDaiKanTime.getActualMaximum(Calendar.DAY_OF_MONTH)));
					// sdf1 gives the yyyy-MM-dd HH:mm:ss string that is shown on the row and
					// stored in the task.
					date = sdf1.format(mDaiKanTime.getTime());
					kaikanRow.setValue(date);
					
				}
				mPopupWindow.dismiss();
			}
			
		});

		View v_blank = view.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// This popup is anchored to the title bar holder, while the other dialogs are anchored to
		// rootView.
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}
	
	public void initContent() {
		// Years run from 2013 to the current year plus 9; in 2024 that is 21 entries, 2013 through
		// 2033.
		yearContent = new String[Calendar.getInstance().get(Calendar.YEAR) - 2013 + 10];
		for (int i = 0; i < yearContent.length; i++) {
			yearContent[i] = String.valueOf(2013 + i);
		}
		// Months, days, hours, minutes and seconds are padded to two digits, such as "01" to "12"
		// for months and "00" to "59" for minutes, so the parsed values and the formatted string
		// line up.
		monthContent = new String[12];
		for (int i = 0; i < 12; i++) {
			monthContent[i] = String.valueOf(i + 1);
			if (monthContent[i].length() < 2) {
				monthContent[i] = "0" + monthContent[i];
			}
		}
		dayContent = new String[31];
		for (int i = 0; i < 31; i++) {
			dayContent[i] = String.valueOf(i + 1);
			if (dayContent[i].length() < 2) {
				dayContent[i] = "0" + dayContent[i];
			}
		}
		hourContent = new String[24];
		for (int i = 0; i < 24; i++) {
			hourContent[i] = String.valueOf(i);
			if (hourContent[i].length() < 2) {
				hourContent[i] = "0" + hourContent[i];
			}
		}
		minuteContent = new String[60];
		for (int i = 0; i < 60; i++) {
			minuteContent[i] = String.valueOf(i);
			if (minuteContent[i].length() < 2) {
				minuteContent[i] = "0" + minuteContent[i];
			}
		}
		secondContent = new String[60];
		for(int i =0;i < 60;i++){
			secondContent[i] = String.valueOf(i);
			if (secondContent[i].length() < 2){
				secondContent[i] = "0" + secondContent[i];
			}
		}
	}

}

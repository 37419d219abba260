/*
 * Runs one compose screen that handles several kinds of post: a broadcast, a broadcast about a
 * demand, a follow-up on a demand or client, or a work daily report. The kind comes from the int
 * extra "ActionType", and the static launchers write that extra. onCreate reads the extras and any
 * reopened draft task into fields before handing over to the base class, and initView builds rows
 * on rootView from those fields. Demand details, the user's groups and a Tencent location fix
 * arrive through callbacks that refresh the rows. Full-screen PopupWindow lists write the user's
 * choices into shared fields. Publishing or saving gathers everything into a GuangBoTask,
 * FollowTask or RiBaoTask, which is either queued through doBackground or stored in DraftBox, and
 * then the activity finishes.
 */
package com.peltarel.xfbroker.sl.activity;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.peltarel.xfbroker.gongban.activity.LocationActivity;
import com.peltarel.xfbroker.gongban.activity.RelatedDemandSearchActivity;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.gongban.view.PhotoSelectorView;
import com.peltarel.xfbroker.gongban.view.RowItemSelect;
import com.peltarel.xfbroker.gongban.view.RowItemSwitch;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.task.RiBaoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.AtBrokerUtil;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布广播
 */
public class FaGuangBoActivity4 extends BaseBackActivity implements View.OnClickListener, PhotoSelectorView.OnSelectedPhotoChangeListener, UiHelper.TakePhotoListener{
	/**
	 * Action codes travel in the "ActionType" extra and are also stored in FollowTask and
	 * RiBaoTask, so openDraft can compare task.getAction() with them; changing a number changes
	 * how saved drafts reopen.
	 */
	private static int ACTION_FA_GUANGBO = 0;
	private static int ACTION_PUSH_DEMAND= 1;   //广播需求
	private static int ACTION_FOLLOW_DEMAND = 2;		//需求跟进
	private static int ACTION_FOLLOW_BAOBEI = 3;		//客户跟进
	private static int ACTION_FOLLOW_XiKe = 4;         //新增下客跟进
	private static int ACTION_FA_GONGZUORIBAO = 5;
	
	/**
	 * Holds the "DemandId" extra; in client follow-up mode followBaoBei puts the client id here
	 * instead.
	 */
	private String mDemandId;
	/**
	 * Holds the "Customer" extra; followXiKe passes the client id through it, and getFollowTask
	 * copies it into the task.
	 */
	private String mCustomerId;
	private int mActionType = ACTION_FA_GUANGBO;
	/**
	 * The draft tasks are non-null only when opened through openDraft, and the getXxxTask builders
	 * then update that same object instead of creating a new one.
	 */
	private GuangBoTask gbTask;
	private RiBaoTask rbTask;
	private FollowTask gjTask;
	/**
	 * Selected group ids; an empty list means whole-site visibility, which is shown as
	 * allsite_kejian and stored as null group ids in getGuangBoTask.
	 */
	private List<String> mGroupIds = new ArrayList<String>();
	/**
	 * Groups gathered page by page by getMyQunZu; used to turn mGroupIds into names and to build
	 * the group picker rows.
	 */
	private List<SyWorkGroupVm> mQunZuList = new ArrayList<SyWorkGroupVm>();
	/**
	 * Follow type, starting at the first CustomerFollowStatus entry; key 0 needs nothing extra,
	 * any other key requires a location and photos, key 2 also requires a related demand, and keys
	 * 1 and 2 lock the visible region.
	 */
	private SyDictVm mFollowType = SyConstDict.CustomerFollowStatus.get(0);	//跟进类型
	private SyDictVm mFollowRegion = SyConstDict.FollowVisiableRegion.get(1);
	private SyDictVm mRiBaoRegion = SyConstDict.RiBaoVisiableRegion.get(0);
	/**
	 * Default follow way is the first entry of the KEY_FOLLOWWAY dictionary; showFollowWayDialog
	 * or a reopened draft replaces it.
	 */
	private SyDictVm mGenJinFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
	/**
	 * State of the open-group-broadcast switch; seeded from a draft and read back from openRow
	 * when the task is built.
	 */
	private boolean mOpen;
	/**
	 * Set when the screen was started with a GroupId extra.
	 */
	private boolean mOnlyGroup;
	
	private AtEditText edtContent;
	private ImageView imDiBu1;
	private ImageView imDiBu2;
	private ImageView imDiBu3;
	private ImageView imDiBu4;
	private ImageView imDiBu5;
	/**
	 * Container the location, open, follow and photo rows are appended to, in the order initView
	 * calls the add methods.
	 */
	private LinearLayout rootView;
	private PhotoSelectorView psView;
	private RowItemSelect fwRow;
	private RowItemSelect folwRow;
	private RowItemSelect locRow;
	private RowItemSelect followTypeRow;
	private RowItemSelect relatedDemandRow;
	private TextView btnPublish;
	private TextView btnSave;
	private TextView tvKeJianFW;
	
	private LinearLayout llDemandHolder;
	/**
	 * Demand shown in the header; comes from the server, or from the draft copy when the request
	 * returns nothing.
	 */
	private SySingleDemand mDemand;
	/**
	 * Demand chosen through RelatedDemandSearchActivity (request code 0 is location, 1 is this);
	 * required when the follow type key is 2.
	 */
	private SySingleDemand mRelatedDemand;
	
	/**
	 * One popup reference shared by every selection dialog; each show replaces it, and the row
	 * listeners dismiss whichever popup was created last.
	 */
	private PopupWindow mPopupWindow;
	private RowItemSwitch openRow;
	
	/**
	 * The location stored in the reopened draft, kept apart so LocationActivity receives both it
	 * and the current choice.
	 */
	private LocationInfo mTaskLocation;//定位信息
	/**
	 * Location that will be attached to the task; starts as the draft location and is replaced by
	 * a location fix or by LocationActivity's result.
	 */
	private LocationInfo mSelectedLocation;
	
	/**
	 * Camera state written by onBeforeTakePhoto before the camera starts, and saved in
	 * onSaveInstanceState so onActivityResult still has it if the activity is recreated meanwhile.
	 */
	private File hdFile;
	private boolean isThumb;
	
	/**
	 * 启动发广播界面
	 * @param context
	 */
	public static void faGuangBo(Context context){
		// Plain broadcast: no demand id, so getDemand returns at once and no header is loaded.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		context.startActivity(intent);
	}
	
	/**
	 * 启动需求广播界面
	 * @param context
	 */
	public static void guangboDemand(Context context, String demandId){
		// Broadcast about a demand: the id lets getDemand load the header and is stored on the
		// GuangBoTask.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}
	
	/**
	 * 跟进需求
	 * @param context
	 * @param demandId
	 */
	public static void followDemand(Context context, String demandId){
		// Demand follow-up; the "Customer" extra carries a fixed value instead of a client id.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("Customer","00000000-0000-0000-0000-000000000000");
		context.startActivity(intent);
	}
	
	/**
	 * 跟进客户
	 * @param context
	 * @param clientId
	 */
	public static void followBaoBei(Context context,String clientId){
		// Client follow-up reuses the "DemandId" key for the client id, so getDemand and
		// getFollowTask treat it as mDemandId.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
		intent.putExtra("DemandId", clientId);
		intent.putExtra("Customer","00000000-0000-0000-0000-000000000000");
		context.startActivity(intent);
	}
	
	/**
	 * 跟进新客
	 * @param activity
	 * @param clientId
	 */
	public static void followXiKe(Activity activity,int requestCode,String clientId){
		// Started for a result with the caller's request code; only "Customer" is set, so
		// mDemandId stays null and getDemand skips its request.
		Intent intent = new Intent(activity, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_XiKe);
		intent.putExtra("Customer",clientId);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 发送群广播
	 * @param context
	 * @param groupId
	 */
	public static void faQunGuangBo(Context context,String groupId){
		// Broadcast preset to one group; onCreate sees GroupId, adds it to mGroupIds and sets
		// mOnlyGroup.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		intent.putExtra("GroupId", groupId);
		context.startActivity(intent);
	}
	
	/**
	 * Daily report mode: no location row, no location request, and a RiBaoTask on publish.
	 */
	public static void faGongZuoRiBao(Context context){
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		context.startActivity(intent);
	}
	
	/**
	 * 从草稿箱启动对应的操作界面
	 * @param context
	 * @param item
	 */
	public static void openDraft(Context context, DraftItem item){
		// Maps a draft back to the mode that created it and passes the task itself as a
		// Serializable extra; a draft of another type sets no ActionType, so onCreate falls back
		// to the plain broadcast mode.
		Intent intent = new Intent(context, FaGuangBoActivity4.class);
		if (item.getType() == DraftItem.DRAFT_GUANGBO) {
			GuangBoTask task = (GuangBoTask) item.taskFromObj();
			// A broadcast draft without a demand id reopens as a plain broadcast; with one, it
			// reopens as a demand broadcast and reloads that demand.
			if (task.getDemandId() == null){
				intent.putExtra("ActionType", ACTION_FA_GUANGBO);
			}else{
				intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
				intent.putExtra("DemandId", task.getDemandId());
			}
			intent.putExtra("GuangBoTask", task);
		}else if (item.getType() == DraftItem.DRAFT_FOLLOW) {
			FollowTask task = (FollowTask) item.taskFromObj();
			// The saved action picks the follow mode; if it matches none of the three follow
			// codes, no ActionType is written and the default applies.
			if(task.getAction() == ACTION_FOLLOW_DEMAND){
				intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
			}else if(task.getAction() == ACTION_FOLLOW_BAOBEI){
				intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
			}else if(task.getAction() == ACTION_FOLLOW_XiKe){
				intent.putExtra("ActionType", ACTION_FOLLOW_XiKe);
			}
			intent.putExtra("DemandId", task.getDemandId());
			intent.putExtra("FollowTask", task);
			intent.putExtra("Customer", task.getCustomerId());
		}else if(item.getType() == DraftItem.DRAFT_RIBAO){
			RiBaoTask task = (RiBaoTask) item.taskFromObj();
			intent.putExtra("RiBaoTask", task);
			intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		}
		context.startActivity(intent); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Fields are filled before super.onCreate so they already hold the launch state when the
		// base class sets up the screen.
		Intent intent = getIntent();
		mActionType = intent.getIntExtra("ActionType", ACTION_FA_GUANGBO);
		//支持从其它地方直接启动发群广播
		String groupId = intent.getStringExtra("GroupId");
		// An empty or missing GroupId leaves mOnlyGroup false and the group list empty.
		if (!StringUtils.isEmpty(groupId)){
			mOnlyGroup = true;
			mGroupIds.add(groupId);
		}
		mDemandId = intent.getStringExtra("DemandId");
		//新增下客
		mCustomerId = intent.getStringExtra("Customer");
		// Each draft extra is null when absent, and at most one is set by openDraft.
		gbTask = (GuangBoTask) intent.getSerializableExtra("GuangBoTask");
		gjTask = (FollowTask) intent.getSerializableExtra("FollowTask");
		rbTask = (RiBaoTask) intent.getSerializableExtra("RiBaoTask");
		
		//获取定位信息
		mTaskLocation = null;
		// Only broadcast and follow drafts carry a location, and only follow drafts carry a
		// related demand; a daily report draft leaves both null.
		if(gbTask != null){
			mTaskLocation = gbTask.getLocation();
		}else if(gjTask!= null){
			mTaskLocation = gjTask.getLocation();
			mRelatedDemand = gjTask.getRelatedRemand();
		}
		
		mSelectedLocation = mTaskLocation;
		
		// Restores the camera state saved by onSaveInstanceState so a photo result that comes
		// after recreation still finds hdFile and isThumb.
		if (savedInstanceState != null) {
			hdFile = (File) savedInstanceState.getSerializable("HdFile");
			isThumb = savedInstanceState.getBoolean("IsThumb");
		}
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		// Builds the screen in a fixed order: the title hint needs edtContent, updateContent fills
		// group ids before the group and open rows are refreshed, and the location row must exist
		// before location() can report into it.
		rootView = (LinearLayout)findViewById(R.id.ll_fa_guangbo);
		btnPublish = (TextView)mLlHolder.findViewById(R.id.tvPublish);
		btnPublish.setOnClickListener(this);
		// Publish starts disabled and becomes enabled through updatPublishBtn once the text is
		// non-empty.
		btnPublish.setEnabled(false);
		btnSave = (TextView)mLlHolder.findViewById(R.id.tvSave);
		btnSave.setOnClickListener(this);
		// 跟进不需要暂存草稿
		if (mActionType == ACTION_FOLLOW_XiKe) {
			btnSave.setVisibility(View.GONE);
		}
		llDemandHolder = (LinearLayout)findViewById(R.id.ll_demand_holder);
		llDemandHolder.setVisibility(View.GONE);
		edtContent = (AtEditText)findViewById(R.id.edt_guangbo_content);
		edtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
			@Override
			public void afterTextChanged(Editable arg0) {
				// Any edit to the text re-evaluates whether Publish is enabled.
				updatPublishBtn();
			}
		});
		
		imDiBu1 = (ImageView)findViewById(R.id.im_dibu1);
		imDiBu2 = (ImageView)findViewById(R.id.im_dibu2);
		imDiBu3 = (ImageView)findViewById(R.id.im_dibu3);
		imDiBu4 = (ImageView)findViewById(R.id.im_dibu4);
		imDiBu5 = (ImageView)findViewById(R.id.im_dibu5);
		tvKeJianFW = (TextView)findViewById(R.id.tvKeJianFW);
		
		updateTitle();

		updateContent();
		
		addLocationRow();
		
		getDemand();
		
		addFanWeiRow();
		
		addOpenRow();
		addRelatedDemandRow();
		
		addPhotoSelector();
		updateGuangBoFanWeiRow();
		updateOpenRowVisibility();
		// No location fix is requested when a draft already supplies one, or in daily report mode,
		// where locRow is never created and updateLocation could not draw the result.
		if(mSelectedLocation == null && mActionType != ACTION_FA_GONGZUORIBAO){
			this.location();
		}
	}
	
	private void updateTitle() {
		// Every follow mode shares one title and also swaps the text hint; the other modes keep
		// the layout's hint.
		if(mActionType == ACTION_FA_GUANGBO){
			setTitle(R.string.action_faguangbo);
		}else if(mActionType == ACTION_PUSH_DEMAND){
			setTitle(R.string.push_guangbo);
		}else if(mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe){
			setTitle(R.string.action_xiegenjin);
			edtContent.setHint(R.string.hint_xiegengjin);
		}else if(mActionType == ACTION_FA_GONGZUORIBAO){
			setTitle(R.string.action_fagongzuoribao);
		}
	}

	/**
	 * 更新内容
	 */
	private void updateContent() {
		// Refills the editor from the reopened draft, turning stored @ markup back into editable
		// text; only the broadcast draft also restores groups and the open flag.
		if(gbTask != null){
			edtContent.setText(AtBrokerUtil.fromAtString(gbTask.getContent(), null));
			// Draft group ids are appended, so they join any GroupId taken from the intent.
			if(gbTask.getGroupIds() != null && gbTask.getGroupIds().size() > 0){
				mGroupIds.addAll(gbTask.getGroupIds());
			}
			mOpen = gbTask.isOpen();
		}else if(gjTask != null){
			edtContent.setText(AtBrokerUtil.fromAtString(gjTask.getContent(), null));
		}else if(rbTask != null){
			edtContent.setText(AtBrokerUtil.fromAtString(rbTask.getContent(), null));
		}
	}
	
	/**
	 * 添加图片选择
	 */
	private void addPhotoSelector() {
		// The selector reports changes and camera launches back to this activity through the two
		// listeners set below.
		psView = new PhotoSelectorView(this, 9);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, LocalDisplay.dp2px(12), 0, 0);
		
		psView.setOnSelectedPhotoChangeListener(this);
		psView.setTakePhotoListener(this);
		rootView.addView(psView.getView(), lp);
		
		// The draft photos are set in a posted runnable, so they are applied after the current
		// setup pass; a daily report draft must have at least one photo, while the other drafts
		// accept an empty list.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				if(gbTask != null && gbTask.getPhotoList() != null){
					psView.setSelectedPhotoList(gbTask.getPhotoList());
				}else if(gjTask != null && gjTask.getPhotoList() != null){
					psView.setSelectedPhotoList(gjTask.getPhotoList());
				}else if(rbTask  != null && rbTask.getPhotoList() != null && rbTask.getPhotoList().size() > 0){
					psView.setSelectedPhotoList(rbTask.getPhotoList());
				}
			}
		});
		
		// The second bottom icon opens the same photo picker as the selector itself.
		imDiBu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				psView.onItem();
			}
		});
	}
	
	/**
	 * 获取我的群组
	 */
	private void getMyQunZu(){
		// Loads groups only in the broadcast modes, clearing earlier results so the pages are not
		// appended twice.
		if(mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND){
			mQunZuList.clear();
			getMyQunZu(1);
		}
	}
	
	/**
	 * 获取我的群组
	 * @param cp
	 */
	private void getMyQunZu(int cp) {
		// Requests page Cp with 30 items per page; each reply appends its items and asks for the
		// next page while Cp < Pc, so with Pc = 3 pages 1, 2 and 3 load one after another, and the
		// row is refreshed after each.
		ApiInputParams params = new ApiInputParams("Cp", cp);
		params.put("Ps", 30);
		params.put("Im", 1);
		OpenApi.getWorkGroupList(params, false, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// When the reply or its page is null, the chain stops at that page, but the
				// visibility row is still refreshed with what has been collected.
				if (abr != null) {
					SyWorkGroupList page = abr.fromExtend(SyWorkGroupList.class);
					if (page != null) {
						if (page.getList() != null && page.getList().size() > 0) {
							mQunZuList.addAll(page.getList());
						}
						if (page.getCp() < page.getPc()) {
							getMyQunZu(page.getCp() + 1);
						}
					}
				}
				updateGuangBoFanWeiRow();
			}
		});
	}
	
	/**
	 * 获取需求信息
	 */
	private void getDemand(){
		// A plain broadcast never shows a demand, even when a draft left an id.
		if (StringUtils.isEmpty(mDemandId) || mActionType == ACTION_FA_GUANGBO)
			return;
		ApiInputParams params = new ApiInputParams("Id",mDemandId);
		OpenApi.getSingleDemandDetail(params, false,new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null) {
					mDemand = abr.fromExtend(SySingleDemand.class);
				}
				// When the server gives no demand, the copy stored in the draft is used, so the
				// header can still show it.
				if (mDemand == null){
					if(gbTask != null){
						mDemand = gbTask.getDemand();
					}else if(gjTask != null){
						mDemand = gjTask.getDemand();
					}
				}
				
				updateDemand();
			}
		});
	}
	
	/**
	 * 获取需求标题
	 * @param demand
	 * @return
	 */
	private String getDemandTitle(SySingleDemand demand) {
		// Builds a one-line title from the type text plus the first title line; for Ty "A" and Ti
		// ["B","C"] it returns "AB", and it returns null when there are no titles.
		if(demand != null){
			List<String> titles = demand.getTi();
			if (titles != null && titles.size() > 0) {
				return demand.getTy() + titles.get(0);
			}
		}
		return null;
	}
	
	/**
	 * 更新需求信息
	 */
	private void updateDemand(){
		// The holder stays GONE in both branches; the picture and title views inside it are still
		// filled in.
		if(mDemand == null){
			llDemandHolder.setVisibility(View.GONE);
			return;
		}
		llDemandHolder.setVisibility(View.GONE);
		ImageView ivDemandPic = (ImageView)findViewById(R.id.iv_demand_pic);
		TextView tvDemandTitle = (TextView)findViewById(R.id.tv_demand_title);
		
		LinearLayout llDemandTitleHolder = (LinearLayout)findViewById(R.id.ll_demand_title_holder);
		
		if(!StringUtils.isEmpty(mDemand.getPic())){
			ivDemandPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(mDemand.getPic(), ivDemandPic, null);
		}else{
			ivDemandPic.setVisibility(View.GONE);
		}
		
		// Clearing the title holder first means repeated calls replace the rows instead of adding
		// more.
		llDemandTitleHolder.removeAllViews();
		List<String> titles = mDemand.getTi();
		if (titles != null && titles.size() > 0) {
			tvDemandTitle.setText(mDemand.getTy() + titles.get(0));
			llDemandTitleHolder.addView(tvDemandTitle);
			
			// The first title line is joined to the type in the main title view; each later line
			// gets its own 12sp single-line row, cut off with an ellipsis.
			for (int i = 1; i < titles.size(); i++) {
				TextView tv = new TextView(this);
				tv.setText(titles.get(i));
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv.setMaxLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				tv.setLayoutParams(lp);
				llDemandTitleHolder.addView(tv);
			}
		}
	}
	
	/**
	 * 添加跟进方式
	 */
	private void addFollowModeRow() {
		// Only the follow modes get this row; a draft's follow way replaces the default, and a
		// null way shows the default_geng_followway_mode text.
		folwRow = null;
		if(mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe){
			if(gjTask != null){
				mGenJinFangShi = gjTask.getFollowWay();
			}
			folwRow = new RowItemSelect(this, getString(R.string.geng_followway_mode), (mGenJinFangShi != null ? mGenJinFangShi.getValue() : getString(R.string.default_geng_followway_mode)));
			
			folwRow.getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowWayDialog();
				}
			});
		}
		
		if(folwRow != null){
			View v = folwRow.getView();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
			lp.setMargins(0, 0, 0, 0);
			rootView.addView(v, lp);
		}
	}
	

	/**
	 * 添加可见范围Row
	 */
	private void addFanWeiRow(){
		// Inflates a select row with fixed labels, and a tap opens KeJianActivity.
		View v = LayoutInflater.from(this).inflate(R.layout.row_item_select,null);
		TextView tvFanWeiTitle = (TextView) v.findViewById(R.id.tv_name);
		tvFanWeiTitle.setText("可见范围");
		TextView tvFanWeiName = (TextView) v.findViewById(R.id.tv_value);
		tvFanWeiName.setText("全站可见");
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KeJianActivity.show(FaGuangBoActivity4.this);
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 更新可见范围Row
	 */
	private void updateGuangBoFanWeiRow(){
		// Runs only in broadcast modes once fwRow exists; an empty selection shows the whole-site
		// text, otherwise the names of the selected groups.
		if((mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) && fwRow != null){
			if(mGroupIds.size() == 0){
				fwRow.setValue(getResources().getString(R.string.allsite_kejian));
			}else{
				// Names follow the order of mQunZuList, each followed by a space; ids not yet
				// loaded add nothing, so with ids {g2} and list [g1 "A", g2 "B"] the value is "B
				// ".
				String names = "";
				for(SyWorkGroupVm vm : mQunZuList){
					if(mGroupIds.contains(vm.getId())){
						names += vm.getTt() + " ";
					}
				}
				fwRow.setValue(names);
			}
		}
	}
	
	/**
	 * 添加是否展开群广播Row
	 */
	private void addOpenRow() {
		// The switch starts at mOpen, so a reopened broadcast draft keeps its setting; other modes
		// leave openRow null.
		openRow = null;
		if(mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND){
			openRow = new RowItemSwitch(FaGuangBoActivity4.this, getString(R.string.open_qunguangbo), mOpen);
			
			View v = openRow.getView();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
			rootView.addView(v, lp);
		}
		
		updateOpenRowVisibility();
	}
	
	/**
	 * 更新是否展开群广播Row显示状态
	 */
	private void updateOpenRowVisibility() {
		if(openRow == null){
			return;
		}
		
		// The switch only matters once groups are chosen, because getGuangBoTask writes the open
		// flag only in that case.
		if((mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND) && mGroupIds.size() > 0){
			openRow.getView().setVisibility(View.VISIBLE);
		}else{
			openRow.getView().setVisibility(View.GONE);
		}
	}
	
	/**
	 * 添加跟进类型Row
	 */
	private void addFollowTypeRow() {
		// The follow type picker exists only for demand follow-ups; the other modes keep the
		// default type.
		if(mActionType != ACTION_FOLLOW_DEMAND){
			return;
		}
		
		followTypeRow = new RowItemSelect(this, getString(R.string.gengjin_type), mFollowType.getValue()){
			@Override
			protected void showSelector() {
				showFollowTypeDialog();
			}
		};
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
		rootView.addView(followTypeRow.getView(), lp);
	}
	
	/**
	 * 添加关联需求Row
	 */
	private void addRelatedDemandRow() {
		if(mActionType != ACTION_FOLLOW_DEMAND){
			return;
		}
		
		// The row starts at "请选择" or at the title of the draft's related demand, and a tap opens
		// the search with request code 1.
		relatedDemandRow = new RowItemSelect(this, getString(R.string.guanlian_demand), mRelatedDemand == null ? "请选择" : getDemandTitle(mRelatedDemand)){
			@Override
			protected void showSelector() {
				// Maps the header demand's Tyi to the search type: null or 0 gives 2, 1 gives 3, 2
				// gives 0, 3 gives 1, and any other value gives 2; for example Tyi 2 searches type
				// 0.
				int demand = 3;
				if(mDemand == null || mDemand.getTyi() == 0){
					demand = 2;
				}else if(mDemand.getTyi() == 1){
					demand = 3;
				}else if(mDemand.getTyi() == 2){
					demand = 0;
				}else if(mDemand.getTyi() == 3){
					demand = 1;
				}else{
					demand = 2;
				}
				RelatedDemandSearchActivity.search(FaGuangBoActivity4.this,1, demand);
			}
		};
		// The third bottom icon runs the same mapping and search as the row.
		imDiBu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int demand = 3;
				if(mDemand == null || mDemand.getTyi() == 0){
					demand = 2;
				}else if(mDemand.getTyi() == 1){
					demand = 3;
				}else if(mDemand.getTyi() == 2){
					demand = 0;
				}else if(mDemand.getTyi() == 3){
					demand = 1;
				}else{
					demand = 2;
				}
				RelatedDemandSearchActivity.search(FaGuangBoActivity4.this,1, demand);
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Hides the row until the follow type requires a related demand.
		updateRelatedDemandRowVisibility();
	}
	
	/**
	 * 更新是否展开关联需求行显示状态
	 */
	private void updateRelatedDemandRowVisibility() {
		if(relatedDemandRow == null){
			return;
		}
		
		// Visible only for demand follow-ups with type key 2, the case where publish1 rejects a
		// task with no related demand.
		if(mActionType == ACTION_FOLLOW_DEMAND && mFollowType.getKey() == 2){
			relatedDemandRow.getView().setVisibility(View.VISIBLE);
		}else{
			relatedDemandRow.getView().setVisibility(View.GONE);
		}
	}

	/**
	 * 广播可见范围选择
	 */
	private void showGuangBoFanWeiDialog() {
		// Multi-select group picker; choices go straight into mGroupIds as they are tapped, so
		// there is no cancel, and closing the popup through OK or the blank area only refreshes
		// the rows.
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		tvDialogTitle.setText(R.string.kejian_fanwei);

		Button btnOK = (Button)view.findViewById(R.id.btn_ok);
		btnOK.setVisibility(View.VISIBLE);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llDialogBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		
		view.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		// Kept so that tapping the whole-site row can clear the tick on every group row.
		final List<TextView> groutTvList = new ArrayList<TextView>();
		final TextView tvAllSite = new TextView(this);
		
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tvQunZu = (TextView)v;
				// Group rows carry their SyWorkGroupVm as the tag and the whole-site row carries
				// null; that tag decides between toggling one group and clearing all.
				SyWorkGroupVm qunzu = (SyWorkGroupVm) v.getTag();
				if(qunzu != null){
					// Toggles membership and then repaints from the resulting state; the
					// whole-site row is ticked again only when the last group is removed.
					if(mGroupIds.contains(qunzu.getId())){
						mGroupIds.remove(qunzu.getId());
					}else{
						mGroupIds.add(qunzu.getId());
					}
					if(mGroupIds.contains(qunzu.getId())){
						tvQunZu.setTextColor(getResources().getColor(R.color.app_blue));
						tvQunZu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					}else{
						tvQunZu.setTextColor(getResources().getColor(R.color.content_text_color));
						tvQunZu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					if(mGroupIds.size() == 0){
						tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					}else{
						tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				}else{
					// Choosing whole site empties the selection and unticks every group row.
					mGroupIds.clear();
					tvQunZu.setTextColor(getResources().getColor(R.color.app_blue));
					tvQunZu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					for(TextView tv : groutTvList){
						tv.setTextColor(getResources().getColor(R.color.content_text_color));
						tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				}
			}
		};
		
		int padding = LocalDisplay.dp2px(12);
		
		tvAllSite.setTag(null);
		tvAllSite.setOnClickListener(l);
		tvAllSite.setText(R.string.allsite_kejian);
		tvAllSite.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvAllSite.setPadding(padding, padding, padding, padding);
		tvAllSite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// Initial ticks mirror mGroupIds, so reopening the picker shows earlier choices.
		if(mGroupIds.size() == 0){
			tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.tick,0);
		}else{
			tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		llDialogBodyHolder.addView(tvAllSite, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		for(int i = 0; i< mQunZuList.size(); i++){
			SyWorkGroupVm qunzu = mQunZuList.get(i);
			TextView tvQunZu = new TextView(this);
			tvQunZu.setTag(qunzu);
			tvQunZu.setOnClickListener(l);
			tvQunZu.setText(qunzu.getTt());
			// The last row gets the plain clickable background instead of the bottom-border one.
			if(i == mQunZuList.size() - 1){
				tvQunZu.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tvQunZu.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			tvQunZu.setPadding(padding, padding, padding, padding);
			tvQunZu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if(mGroupIds.contains(qunzu.getId())){
				tvQunZu.setTextColor(getResources().getColor(R.color.app_blue));
				tvQunZu.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			}else{
				tvQunZu.setTextColor(getResources().getColor(R.color.content_text_color));
				tvQunZu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			groutTvList.add(tvQunZu);
			llDialogBodyHolder.addView(tvQunZu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// A full-screen focusable popup covers the activity; the blank view and OK button inside
		// it call dismiss.
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true); 
		 // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
		// Closing by any route refreshes the group names and the open switch visibility from
		// mGroupIds.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateGuangBoFanWeiRow();
				updateOpenRowVisibility();
			}
		});
	}
	
	/**
	 * 更新需求跟进可见范围
	 */
	private void updateFollowFanWeiRow(){
		// Needs fwRow; for demand follow-ups with type key 1 or 2 the region is forced to the
		// first FollowVisiableRegion entry and the row is disabled, and other types re-enable the
		// row but keep the current region.
		if(fwRow == null){
			return;
		}
		
		if(mActionType == ACTION_FOLLOW_DEMAND){
			if(mFollowType.getKey() == 1 || mFollowType.getKey() == 2){
				mFollowRegion = SyConstDict.FollowVisiableRegion.get(0);
				fwRow.setValue(mFollowRegion.getValue());
				fwRow.getView().setEnabled(false);
			}else{
				fwRow.getView().setEnabled(true);
			}
		}
	}
	
	/**
	 * 日报可见范围选择
	 */
	private void showRiBaoFanWeiDialog() {
		// Single-select region picker for daily reports; a tap stores the region, updates fwRow
		// and closes at once, and the current region is marked by equals on the dictionary items.
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		
		view.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRiBaoRegion = (SyDictVm) v.getTag();
				fwRow.setValue(mRiBaoRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		tvDialogTitle.setText(R.string.kejian_fanwei);
		
		int padding = LocalDisplay.dp2px(12);
		for(int i = 0; i< SyConstDict.RiBaoVisiableRegion.size(); i++){
			SyDictVm vm = SyConstDict.RiBaoVisiableRegion.get(i);
			
			TextView tvFanWei = new TextView(this);
			tvFanWei.setTag(vm);
			tvFanWei.setOnClickListener(l);
			tvFanWei.setText(vm.getValue());
			if(i == SyConstDict.RiBaoVisiableRegion.size() - 1){
				tvFanWei.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tvFanWei.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			tvFanWei.setPadding(padding, padding, padding, padding);
			tvFanWei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if(vm.equals(mRiBaoRegion)){
				tvFanWei.setTextColor(getResources().getColor(R.color.app_blue));
				tvFanWei.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				tvFanWei.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llDialogBodyHolder.addView(tvFanWei, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true); 
		 // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * 跟进方式
	 */
	protected void showFollowWayDialog() {
		// Follow way picker over the KEY_FOLLOWWAY dictionary; if that dictionary is null, nothing
		// is shown.
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		tvDialogTitle.setText(R.string.geng_followway_mode);

		Button btnOK = (Button)view.findViewById(R.id.btn_ok);
		btnOK.setVisibility(View.VISIBLE);
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llDialogBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		
		view.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chosen way goes into mGenJinFangShi, which getFollowTask copies into the
				// task.
				mGenJinFangShi = (SyDictVm) v.getTag();
				folwRow.setValue(mGenJinFangShi.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		int padding = LocalDisplay.dp2px(12);
		List<SyDictVm> orderTypeList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY);
		if(orderTypeList == null){
			return;
		}
		for(int i = 0; i< orderTypeList.size(); i++){
			SyDictVm vm = orderTypeList.get(i);
			
			TextView tvFollowType = new TextView(this);
			tvFollowType.setTag(vm);
			tvFollowType.setOnClickListener(l);
			tvFollowType.setText(vm.getValue());
			if(i == orderTypeList.size() - 1){
				tvFollowType.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tvFollowType.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			tvFollowType.setPadding(padding, padding, padding, padding);
			tvFollowType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if(vm.equals(mGenJinFangShi)){
				tvFollowType.setTextColor(getResources().getColor(R.color.app_blue));
				tvFollowType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			}else{
				tvFollowType.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llDialogBodyHolder.addView(tvFollowType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true); 
		 // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * 需求跟进可见范围选择
	 */
	private void showFollowFanWeiDialog() {
		// Single-select region picker for follow-ups, using the same pattern as the daily report
		// version but over FollowVisiableRegion.
		View fanweiView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) fanweiView.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) fanweiView.findViewById(R.id.ll_dialog_body_holder);
		
		fanweiView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFollowRegion = (SyDictVm) v.getTag();
				fwRow.setValue(mFollowRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		tvDialogTitle.setText(R.string.kejian_fanwei);
		
		int padding = LocalDisplay.dp2px(12);
		for(int i = 0; i< SyConstDict.FollowVisiableRegion.size(); i++){
			SyDictVm vm = SyConstDict.FollowVisiableRegion.get(i);
			
			TextView tvFanWei = new TextView(this);
			tvFanWei.setTag(vm);
			tvFanWei.setOnClickListener(l);
			tvFanWei.setText(vm.getValue());
			if(i == SyConstDict.FollowVisiableRegion.size() - 1){
				tvFanWei.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tvFanWei.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			tvFanWei.setPadding(padding, padding, padding, padding);
			tvFanWei.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if(vm.equals(mFollowRegion)){
				tvFanWei.setTextColor(getResources().getColor(R.color.app_blue));
				tvFanWei.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			}else{
				tvFanWei.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llDialogBodyHolder.addView(tvFanWei, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(fanweiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true); 
		 // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * 跟进类型选择
	 */
	private void showFollowTypeDialog() {
		// Follow type picker; the current type is highlighted by text colour only, without a tick.
		View view = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
		
		view.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After a new type is stored, the related demand row visibility and the region
				// lock are recomputed, so both follow the chosen key before the popup closes.
				mFollowType = (SyDictVm) v.getTag();
				followTypeRow.setValue(mFollowType.getValue());
				updateRelatedDemandRowVisibility();
				updateFollowFanWeiRow();
				mPopupWindow.dismiss();
			}
		};
		
		tvDialogTitle.setText(R.string.gengjin_type);
		
		int padding = LocalDisplay.dp2px(12);
		for(int i = 0; i< SyConstDict.CustomerFollowStatus.size(); i++){
			SyDictVm vm = SyConstDict.CustomerFollowStatus.get(i);
			
			TextView tvFollowType = new TextView(this);
			tvFollowType.setTag(vm);
			tvFollowType.setOnClickListener(l);
			tvFollowType.setText(vm.getValue());
			if(i == SyConstDict.CustomerFollowStatus.size() - 1){
				tvFollowType.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tvFollowType.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			
			tvFollowType.setPadding(padding, padding, padding, padding);
			tvFollowType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if(vm.equals(mFollowType)){
				tvFollowType.setTextColor(getResources().getColor(R.color.app_blue));
			}else{
				tvFollowType.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llDialogBodyHolder.addView(tvFollowType, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true); 
		 // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * 地址
	 */
	private void addLocationRow(){
		// Daily report mode has no location row, so locRow stays null there.
		if(mActionType == ACTION_FA_GONGZUORIBAO){
			return;
		}
		// The row and the first bottom icon both open LocationActivity with request code 0,
		// passing the current choice and the draft location; onActivityResult stores the answer.
		locRow = new RowItemSelect(this, getString(R.string.location_name1), ""){
			@Override
			protected void showSelector() {
				LocationActivity.select(FaGuangBoActivity4.this,0, mSelectedLocation,mTaskLocation);
			}
		};
		imDiBu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LocationActivity.select(FaGuangBoActivity4.this,0, mSelectedLocation,mTaskLocation);
			}
		});
		
		locRow.setBackground(R.drawable.top_bottom_border_bg_selector);
		locRow.setIcon(R.mipmap.location);
		View v = locRow.getView();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, LocalDisplay.dp2px(12), 0, 0);
		// Shows the initial state, which is the draft location or the prompt text.
		updateLocation();
	}
	
	/**
	 * Becomes true only when a location attempt returns an error, after which updateLocation shows
	 * the failure text instead of the prompt.
	 */
	private boolean location_success = false;
	
	/**
	 * 定位
	 */
	private void location(){
		// Asks for a fresh POI-level fix, not a cached one; any earlier registration of
		// locListener is removed first so it is not registered twice.
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setAllowCache(false);
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
		TencentLocationManager locManager = TencentLocationManager.getInstance(this);
		locManager.removeUpdates(locListener);
		locManager.requestLocationUpdates(request, locListener);
	}
	
	/**
	 * Handles a single fix: the listener unregisters itself after the first callback, success or
	 * error.
	 */
	private TencentLocationListener locListener = new TencentLocationListener() {
		@Override
		public void onStatusUpdate(String arg0, int arg1, String arg2) {}
		
		@Override
		public void onLocationChanged(TencentLocation location, int error, String desc) {
			if (error == TencentLocation.ERROR_OK) {
				
				// Keeps the POI with the smallest distance; for distances 120, 35 and 80 the 35
				// entry wins, and an empty or null list clears the selection.
				double distance = Double.MAX_VALUE;
				List<TencentPoi> poiList = location.getPoiList();
				TencentPoi poi1 = null;
				if(poiList != null && poiList.size() > 0){
					for (int i = 0; i < poiList.size(); i++) {
						TencentPoi t = poiList.get(i);
						if(t.getDistance() < distance){
							distance = t.getDistance();
							poi1=t;
						}
					}
				}
				if(poi1 != null){
					mSelectedLocation = new LocationInfo();
					mSelectedLocation.setAddress(poi1.getAddress());
					mSelectedLocation.setName(poi1.getName());
					mSelectedLocation.setLatitude(poi1.getLatitude());
					mSelectedLocation.setLongitude(poi1.getLongitude());

					Log.i("位置", poi1.getAddress());
					Log.i("Lat", poi1.getLatitude() + "");
					Log.i("Lon", poi1.getLongitude() + "");
				}else{
					mSelectedLocation = null;
				}
				updateLocation();
				
				// Stores the raw fix city and coordinates in CityArea and saves them, whether or
				// not a POI was found.
				CityArea.getInstance().setLocationCity(location.getCity());
				CityArea.getInstance().setLastLongitude(location.getLongitude());
				CityArea.getInstance().setLastLatitude(location.getLatitude());
				CityArea.getInstance().save();
				
			} else {
				// On error the selection is cleared, the failure flag is set and a toast is shown
				// before the row is redrawn.
				mSelectedLocation = null;
				location_success = true;
				UiHelper.showToast(FaGuangBoActivity4.this, "定位失败!");
				updateLocation();
			}
			TencentLocationManager locManager = TencentLocationManager.getInstance(FaGuangBoActivity4.this);
			locManager.removeUpdates(locListener);
		}
	};
	
	/**
	 * 更新地址
	 */
	private void updateLocation(){
		// Three states: a chosen place shows its text with the location_ok icon, a failed attempt
		// shows the failure text, and otherwise the row shows the prompt; locRow must be non-null.
		if(mSelectedLocation != null){
			locRow.setName(mSelectedLocation.toString());
			locRow.setIcon(R.mipmap.location_ok);
		}else{
			if(location_success){
				locRow.setName(R.string.location_name_fail);
				locRow.setIcon(R.mipmap.location);
			}else{
				locRow.setName(R.string.location_name1);
				locRow.setIcon(R.mipmap.location);
			}
		}
	}

	/**
	 * 更新发布按钮
	 */
	private void updatPublishBtn(){
		// Only the text decides; photos alone do not enable Publish, although a photo change also
		// calls this.
		btnPublish.setEnabled(!StringUtils.isEmpty(edtContent.getText().toString()));
	}
	
	@Override
	public void onSelectedPhotoChange() {
		updatPublishBtn();
	}
	
	@Override
	public void onClick(View v) {
		// Both buttons share this activity as their listener, so it compares the view with each
		// one.
		if(v == btnPublish){
			btnPublishClick();
		}else if(v == btnSave){
			saveToDraftBox();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A location result with no data or no LocationInfo under "Selected" clears the selection
		// instead of keeping the old one.
		if(requestCode == 0 && resultCode == Activity.RESULT_OK){
			LocationInfo info = null;
			if(data!=null){
				Object obj = data.getExtras().get("Selected");
				if(obj != null && obj instanceof LocationInfo){
					info = (LocationInfo) obj;
				}
			}
			mSelectedLocation = info;
			updateLocation();
		}else if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			SySingleDemand demand = null;
			if(data!=null){
				Object obj = data.getExtras().get("Selected");
				if(obj != null && obj instanceof SySingleDemand){
					demand = (SySingleDemand) obj;
				}
			}
			mRelatedDemand = demand;
			relatedDemandRow.setValue(demand == null ? "请选择" : getDemandTitle(demand));
		}
		else if(requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == Activity.RESULT_OK){
			Object obj = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
			if(obj != null){
				try {
					ArrayList selectedPhotoList = (ArrayList)obj;
					psView.setSelectedPhotoList(selectedPhotoList);
				} catch (Exception e) {;}
			}
		}else if(requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == Activity.RESULT_OK){
			Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if(obj != null){
				try {
					ArrayList selectedPhotoList = (ArrayList)obj;
					psView.setSelectedPhotoList(selectedPhotoList);
				} catch (Exception e) {;}
			}
		}else if(requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK){
			// In thumbnail mode the file at the returned Uri path is preferred; otherwise the
			// "data" bitmap is saved as "Sy" plus the current millis plus ".jpg", that file is
			// remembered in hdFile, and a toast reports failure when there is no bitmap.
			if (isThumb) {
				Uri uri = data.getData();
				if (uri != null) {
					File f = new File(uri.getPath());
					if (f.exists()) {
						psView.addSelectedPhoto(f);
						return;
					}
				}
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = (Bitmap) extras.get("data");
				}
				if (bitmap != null) {
					try {
						File file = hdFile = ImageUtils.saveImage(this, "Sy" + System.currentTimeMillis() + ".jpg", bitmap);
						psView.addSelectedPhoto(file);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				// In full-size mode the camera wrote to the hdFile prepared in onBeforeTakePhoto;
				// if the file exists it is added and passed to ImageUtils.scanPhoto.
				if (hdFile.exists()) {
					psView.addSelectedPhoto(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}
		// 添加@功能
		else if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK) {

			// Each contact returned from the @ picker is inserted into the editor by id and name,
			// in the order returned.
			List<SyAddressBook> em = (List<SyAddressBook>) data.getSerializableExtra("Selected");
			if (em != null && em.size() > 0) {
				for (SyAddressBook emp : em) {
					edtContent.at(emp.getId(), emp.getNa());
				}
			}
		}
	}
	
	/**
	 * 发布
	 */
	private void btnPublishClick(){
		// Stops when the login and network check fails; on a network other than Wi-Fi with photos
		// attached, the user chooses between publishing now and saving a draft.
		if(!BrokerApplication.checkLoginAndNetwork(true)){
			return;
		}
		if(psView.getSelectedPhotoList() != null && psView.getSelectedPhotoList().size() > 0 && !BrokerApplication.isWifiNetworkConnected()){
			new SyMessageDialog(this, 2)
			.setTitleText("提示")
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
		}else{
			publish();
		}
	}
	
	/**
	 * 加入草稿箱
	 */
	private void saveToDraftBox() {
		// Drafts of follow types with a non-zero key still need a location; the follow and daily
		// report branches also send a broadcast after saving, and every successful path closes the
		// screen.
		if(mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe){
			FollowTask task = getFollowTask();
			if(task.getType().getKey() != 0){
				if(task.getLocation() == null){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
					return;
				}
			}
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addFollowToDraftBox(task);
			draftBox.save();
			BrokerBroadcast.broadcastGenJinSccess();
		}else if(mActionType == ACTION_FA_GONGZUORIBAO){
			RiBaoTask task = getRiBaoTask();
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addRiBaoToDraftBox(task);
			draftBox.save();
			BrokerBroadcast.broadcastFaRiBao(task);
		}else{
			GuangBoTask task = getGuangBoTask();
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addGuangBoToDraftBox(task);
			draftBox.save();
		}
		
		finish();
	}
	
	/**
	 * 发布
	 */
	private void publish() {
		// Publishing is dispatched by action type in publish1.
		publish1();
	}
	/**
	 * 发布
	 */
	private void publish1() {
		// Checks in order: any non-zero type needs a location; key 2 also needs a related demand;
		// every non-zero type needs at least one photo. For example, key 2 with a location and a
		// related demand but no photos stops at the photo warning.
		if(mActionType == ACTION_FOLLOW_DEMAND || mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe){
			FollowTask task = getFollowTask();
			if(task.getType().getKey() != 0){
				if(task.getLocation() == null){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
					return;
				}
				if(task.getType().getKey() == 2){
					if(task.getRelatedRemand() == null){
						SyDialogHelper.showWarningDlg(this, "当前跟进类型必须关联到另一个需求！", null, "知道了");
						return;
					}
				}
				if(task.getPhotoList() == null || task.getPhotoList().size() == 0){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择照片！", null, "知道了");
					return;
				}
			}
			// A task that passes the checks is queued with doBackground and the screen closes
			// without waiting for the upload.
			FollowTask.doBackground(task);
		}else if(mActionType == ACTION_FA_GONGZUORIBAO){
			RiBaoTask task = getRiBaoTask();
			RiBaoTask.doBackground(task);
			finish();
		}else{
			GuangBoTask.doBackground(getGuangBoTask());
		}
		
		finish();
	}

	private GuangBoTask getGuangBoTask() {
		// Reuses the draft object so a published or re-saved draft updates the same task.
		GuangBoTask task = gbTask != null ? gbTask : new GuangBoTask();
		if(openRow != null){
			// Reads the switch back into mOpen so the field matches the screen before it is
			// stored.
			mOpen = openRow.isChecked();
		}
		// The open flag is written only when groups are chosen; with no groups the task is marked
		// whole-site by null group ids.
		if(mGroupIds.size() > 0){
			task.setGroupIds(mGroupIds);
			task.setOpen(mOpen);
		}else{
			task.setGroupIds(null);
		}
		task.setContent(edtContent.getAtString());
		task.setDemandId(mDemandId);
		task.setDemand(mDemand);
		task.setPhotoList(psView.getSelectedPhotoList());
		// Every builder stamps the last broker's file token on the task for the later photo
		// upload.
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setLocation(mSelectedLocation);
		return task;
	}
	
	/**
	 * 创建跟进类型指标任务
	 * @return
	 */
	private FollowTask getFollowTask() {
		// Reuses the draft task and overwrites its fields from the current screen state, including
		// the follow type, region and related demand.
		FollowTask task = gjTask != null ? gjTask : new FollowTask();
		
		task.setType(mFollowType);
		task.setAction(mActionType);
		
		// The client flag is true for both client follow-up modes and false for demand follow-ups.
		task.setBaobei(mActionType == ACTION_FOLLOW_BAOBEI || mActionType == ACTION_FOLLOW_XiKe);
		task.setContent(edtContent.getAtString());
		task.setDemandId(mDemandId);
		//新增下客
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
	
	/**
	 * 创建日报任务
	 * @return
	 */
	private RiBaoTask getRiBaoTask(){
		// Daily report task with text, region, photos and token; the action type is stored as
		// well.
		RiBaoTask task = rbTask != null ? rbTask : new RiBaoTask();
		task.setContent(edtContent.getAtString());
		task.setVisiableRegion(mRiBaoRegion);
		task.setPhotoList(psView.getSelectedPhotoList());
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setmActionType(mActionType);
		return task;
	}

	@Override
	protected int getContentResId() {
		return R.layout.xb_content_tuijian_apply;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_daikan_apply;
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the camera state across recreation; onCreate reads these keys back.
		super.onSaveInstanceState(outState);
		outState.putSerializable("HdFile", hdFile);
		outState.putBoolean("IsThumb", isThumb);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the location listener so a late fix cannot reach a destroyed activity.
		TencentLocationManager.getInstance(this).removeUpdates(locListener);
		super.onDestroy();
	}
}

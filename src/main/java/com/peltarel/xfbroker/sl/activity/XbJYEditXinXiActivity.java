/*
 * Shows one trading order as a stack of section views inside a pull-to-refresh scroll area, with
 * tabs that jump to each section and a save button. getData loads the order into customerList, and
 * setView rebuilds every section from it. Edits arrive as BrokerBroadcast intents, which the
 * receiver applies to customerList before rebuilding. Before each broadcast or activity result is
 * handled, the static text fields of five section view classes are copied back into customerList.
 * Picked or taken photos are filtered against ImgList, uploaded, and attached to the stage chosen
 * by PhotoSelectorView1.liuChen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.api.bean.SyEditAfterSaleVm;
import com.peltarel.api.bean.SyEditDgVm;
import com.peltarel.api.bean.SyEditRcVm;
import com.peltarel.api.bean.SyEditTickFilingVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyPtolVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.XbJYEditCanYuView;
import com.peltarel.xfbroker.gongban.view.XbJYEditChaiFenView;
import com.peltarel.xfbroker.gongban.view.XbJYEditDaiShouView;
import com.peltarel.xfbroker.gongban.view.XbJYEditHeTongView;
import com.peltarel.xfbroker.gongban.view.XbJYEditYiXiangJinView;
import com.peltarel.xfbroker.sl.view.XbJYEditAnJieView;
import com.peltarel.xfbroker.sl.view.XbJYEditKaiPiaoView;
import com.peltarel.xfbroker.sl.view.XbJYEditXiTongView;
import com.peltarel.xfbroker.sl.view.XbJYShouRuView;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.UiHelper.TakePhotoListener;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.PhotoSelectorView1.OnSelectedPhotoChangeListener;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the three listener interfaces so it can be handed to photo selector views as both
 * change and take-photo listener. Most state is per instance, but content, the stage codes and the
 * flags LiuChenCheck, LiuChengType and XinZhengOrBianJi are static and so visible to other
 * classes.
 */
public class XbJYEditXinXiActivity extends BaseBackActivity implements OnClickListener,OnSelectedPhotoChangeListener,TakePhotoListener 
{
	
	/**
	 * Row that initLetterIndex fills with the nine jump tabs.
	 */
	private LinearLayout mLlIndexHolder;
	private LinearLayout dingdan;
	private LinearLayout llxinxi;
	
	/**
	 * The order being edited. It is replaced on every getData response and changed in place by the
	 * broadcast receiver, the flush methods and uploadPhoto. Most methods dereference it without a
	 * null check, so they expect a loaded order.
	 */
	private SyEditTradingVm customerList;
	
	private SyViewNewHouseDemandInfo mNewHouseDemand;
	private TextView jydd_save;
	/**
	 * Static container for all section views. Each getContentView call reassigns it, and setView
	 * clears and refills it.
	 */
	private static LinearLayout content;
	
	/**
	 * Pull-to-refresh wrapper around content; its getPage override is the page-load path into
	 * getData.
	 */
	private PtrScrollContent mPtrScroll;
	/**
	 * Callback of the latest request. Each getData or save call replaces it, and getData clears it
	 * when a successful response holds no order.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * Gate for page loads: getPage calls getData only while this is true, and setView sets it
	 * false after the first render. Later reloads come only from the ACTION_JIAOYI_SHUAXIN
	 * broadcast, which calls getData directly.
	 */
	private boolean isShuaXin = true;
	public static boolean RcImg = true;
	private boolean isFangWen = true;
	/**
	 * These three flags record that the distribution, order-level payment or participant list
	 * changed through a broadcast. The save button sends only the flagged lists, and each save
	 * method clears its own flag before sending.
	 */
	private boolean CaiFen = false;
	private boolean SRu = false;
	private boolean CanYuRen = false;
	/**
	 * A second parse of the loaded order, used only as the record of images already on the server
	 * for each stage. addImg seeds from it, setImg drops files that match it, and uploadPhoto
	 * clears a stage's images here after an upload.
	 */
	private SyEditTradingVm ImgList;
	
	/**
	 * Stage codes sent with the save broadcast. 1 to 5 equal the ctp values the save switch tests,
	 * and KAIPIAOANDANJIE is used for ctp 4 when the Ns payment method is unset.
	 */
	public static int RENCHOU = 1;
	public static int DINGGOU = 2;
	public static int QIANYUE = 3;
	public static int KAIPIAO = 4;
	public static int ANJIE = 5;
	public static int KAIPIAOANDANJIE = 100;
	/**
	 * Mirrors the num given to show; the one-argument form sets 1.
	 */
	public static int XinZhengOrBianJi = 1;
	
	/**
	 * Measured heights of the sections, filled by runnables posted in setView. They are summed in
	 * section order to get each section's scroll offset and are 0 until measured.
	 */
	private int AnJie;
	private int KaiPiao;
	private int HeTong;
	private int DingGou;
	private int RenChou;
	private int xiTong;
	private int ShouRu;
	private int canYu;
	
	/**
	 * Section to scroll to once after a render, set to the order's ctp in getData. LiuChengType
	 * holds the same ctp and is set at the start of setView.
	 */
	public static int LiuChenCheck = 1;
	public static int LiuChengType = 1;
	private BroadcastReceiver mReceiver;
	private ScrollView mScrollView;

	/**
	 * Files of the current upload. setImg fills it, and the upload callback reads it to pair
	 * server ids with local paths and to refresh the section's photo selector.
	 */
	private ArrayList<File> mfiles = new ArrayList<File>();
	/**
	 * 1 when the upload replaces a stage's image list (browsed or picked images), 2 when it
	 * appends (a taken photo). setImg sets it and the upload callback reads it.
	 */
	private int imgType = 1;
	private boolean isbianji = false;
	
	/**
	 * 其他页面跳转到本页面
	 * @param context
	 */
	public static void show(Context context){
		// No extras are added, so initView falls back to num 1 and getData falls back to num 2.
		// getData then reads whatever Id XbDingDanDetailsActivity.Id already holds.
		XbJYEditXinXiActivity.XinZhengOrBianJi = 1;
		Intent intent = new Intent(context, XbJYEditXinXiActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 列表界面跳转到本页面
	 * @param context
	 * @param Id
	 */
	public static void show(Context context,String Id,int num,int Type){
		// The order Id travels in a static field of XbDingDanDetailsActivity, not in the intent.
		// getData and the three save methods read it from there, so it must be set before the
		// activity loads.
		XbDingDanDetailsActivity.Id = Id;
		XinZhengOrBianJi = num;
		Intent intent = new Intent(context, XbJYEditXinXiActivity.class);
		// num 1 selects the view request in getData and the first title in initView. Any other
		// value selects the add request, which also sends TYPE.
		intent.putExtra("num", num);
		intent.putExtra("TYPE", Type);
		context.startActivity(intent);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's receiver is registered first. Each of the five section types then gets a
        // separate instance here only to call registBroadcast; the instances that are shown are
        // built in setView.
        registBroadcast();
        XbJYEditYiXiangJinView  mXbJYEditView  = new XbJYEditYiXiangJinView(this);
        mXbJYEditView.registBroadcast();
        
        XbJYEditHeTongView  HeTongView  = new XbJYEditHeTongView(this);
        HeTongView.registBroadcast();
        
        XbJYEditDaiShouView  DaiShouView = new XbJYEditDaiShouView(this);
        DaiShouView.registBroadcast();

        XbJYEditKaiPiaoView   KaiPiaoView  = new XbJYEditKaiPiaoView (this);
        KaiPiaoView.registBroadcast();

        XbJYEditAnJieView  AnJieView= new XbJYEditAnJieView(this);
        AnJieView.registBroadcast();
    }
	
	@Override
    public void onDestroy() {
        // Mirrors onCreate: the activity receiver is removed, then a new instance of each of the
        // five section types calls unregistBroadcast. The static isView flags of four view classes
        // are set back to true, all before super.onDestroy runs.
        unregistBroadcast();
        XbJYEditYiXiangJinView  mXbJYEditView  = new XbJYEditYiXiangJinView(this);
        isFangWen = true;
        mXbJYEditView.unregistBroadcast();
        
        XbJYEditHeTongView  HeTongView  = new XbJYEditHeTongView(this);
        HeTongView.unregistBroadcast();
        
        XbJYEditDaiShouView  DaiShouView = new XbJYEditDaiShouView(this);
        DaiShouView.unregistBroadcast();

        XbJYEditKaiPiaoView   KaiPiaoView  = new XbJYEditKaiPiaoView (this);
        KaiPiaoView.unregistBroadcast();

        XbJYEditAnJieView  AnJieView= new XbJYEditAnJieView(this);
        AnJieView.unregistBroadcast();
        XbJYEditXiTongView.isView = true;
        
        XbJYShouRuView.isView = true;
        XbJYEditCanYuView.isView = true;
        XbJYEditChaiFenView.isView = true;
        super.onDestroy();
    }
	
	@Override
    public void onStart() 
	{
        super.onStart();       
        // Each start asks the scroll content to load its first page, passing whether the login and
        // network check passes. mPtrScroll must already exist, so getContentView has to run before
        // onStart.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}
	
	@Override
	protected View getContentView() 
	{
		LayoutInflater inflater =LayoutInflater.from(this);
		// The outer layout supplies the tab row, the save button and the llxinxi slot. content is
		// inflated separately and handed to PtrScrollContent, whose view goes into that slot.
		dingdan=(LinearLayout) inflater.inflate(R.layout.xb_jyedit_dingdan_xinxi, null);
		llxinxi = (LinearLayout) dingdan.findViewById(R.id.ll_xinxi);
		mLlIndexHolder = (LinearLayout) dingdan.findViewById(R.id.ll_index_holder);
		
		content = (LinearLayout) inflater.inflate(R.layout.xb_linearlayout_moban, null);
		
		jydd_save= (TextView) dingdan.findViewById(R.id.jydd_save);
		jydd_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The three pending lists are sent first as their own requests. The save broadcast
				// then carries customerList with a stage code picked from ctp; on-screen fields
				// are not flushed here.
				if(CanYuRen)SaveDate(customerList);
				if(SRu)SaveSyEditPaymentDetail(customerList);
				if(CaiFen)SaveSyEditDistribution(customerList);
				switch (customerList.getCtp()) {
				case 1:
					BrokerBroadcast.broadcastDingGouSave(RENCHOU, customerList);
					break;
				case 2:
					BrokerBroadcast.broadcastDingGouSave(DINGGOU, customerList);
					break;
				case 3:
					BrokerBroadcast.broadcastDingGouSave(QIANYUE, customerList);
					break;
				case 4:
					// For ctp 4 the code depends on Ns. With Ns present and Pmed, say, 3, KAIPIAO
					// (4) is sent; with Ns null or Pmed 0, KAIPIAOANDANJIE (100) is sent. ctp
					// values outside 1 to 5 send nothing.
					if(customerList.getNs() != null && customerList.getNs().getPmed() != 0){
						BrokerBroadcast.broadcastDingGouSave(KAIPIAO, customerList);
					}else{
						BrokerBroadcast.broadcastDingGouSave(KAIPIAOANDANJIE, customerList);
					}
					break;
				case 5:
					BrokerBroadcast.broadcastDingGouSave(ANJIE, customerList);
					break;
				default:
					break;
				}
			}
			});
		
		mPtrScroll = new PtrScrollContent(this, content) 
		{
			
			@Override
			protected void getPage(int pageIndex, boolean isLatest) 
			{
				// pageIndex and isLatest pass straight to getData; once isShuaXin is false, a pull
				// does nothing here.
				if(isShuaXin)
				getData(pageIndex, isLatest);
			}
		};
		// The scroll view is kept for tab jumps and for the one-time scroll after a render.
		mScrollView = mPtrScroll.getmScrollView();
		mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
		llxinxi.addView(mPtrScroll.getView());
		return dingdan;
	}
	
	
	@Override
	protected void initView() 
	{
		// With no num extra this defaults to 1, so the one-argument show gets the first title.
		int num = getIntent().getIntExtra("num",1);
		if(num == 1){
			setTitle("编辑交易订单");
		}else{
			setTitle("新增交易订单");
		}

	}
	
	
	  /**
	   * Rebuilds the whole form from the given order. It clears content, adds the section views in
	   * a fixed order and records each one's height once laid out. It then rebuilds the tabs and
	   * registers a one-time layout listener for the initial scroll. The add order must match the
	   * height sums in initLetterIndex and mOnGlobalLayoutListener.
	   */
	  private void setView(final SyEditTradingVm customerList) {
		  
			content.removeAllViews();
		LiuChengType = customerList.getCtp();
	
		XbLineModelView1 mXbLineModelView1 = new XbLineModelView1(this, 2);
		mXbLineModelView1.setDate(customerList);
		
		XbJYEditXiTongView  mXbJYEditView  = new XbJYEditXiTongView(this);
		mXbJYEditView.bindSaleDemand(customerList.getSys());
		final View xitongview =mXbJYEditView.getView();
		content.addView(xitongview);
		// post defers the read until the view has been attached and laid out, so getHeight gives
		// the measured height. The later sections use the same pattern.
		xitongview.post(new Runnable() {
			@Override
			public void run() {
				xiTong = xitongview.getHeight();
			}
		});
		
		XbJYEditYiXiangJinView  mXbJYEditYiXiangJinView  = new XbJYEditYiXiangJinView(this);
		// YiXiangJin, HeTong and DaiShou are editable for a new order (empty Id), or when the
		// matching permission is set and the order has not ended. An empty Id gives true whatever
		// the permission.
		mXbJYEditYiXiangJinView.bindSaleDemand(customerList.getRc(),customerList.getCtp() ,
				customerList.getPid(),(StringUtils.isEmpty(customerList.getId()) ||(customerList.getFunc().isRC_E() &&  !customerList.getEnd())));
		final View yixiangjinview =mXbJYEditYiXiangJinView.getView();
		content.addView(yixiangjinview);
		yixiangjinview.post(new Runnable() {
			@Override
			public void run() {
				RenChou = yixiangjinview.getHeight();
			}
		});
		
		
		XbJYEditHeTongView  mXbJYEditHeTongView  = new XbJYEditHeTongView(this);
		mXbJYEditHeTongView.bindSaleDemand(customerList.getDg(),customerList.getCtp() ,
				customerList.getPid(),(StringUtils.isEmpty(customerList.getId()) || (customerList.getFunc().isDG_E() && !customerList.getEnd())));
		final View  hetongview=mXbJYEditHeTongView.getView();
		content.addView(hetongview);
		hetongview.post(new Runnable() {
			@Override
			public void run() {
				DingGou = hetongview.getHeight();
			}
		});
		
		XbJYEditDaiShouView  mXbJYEditDaiShouView  = new XbJYEditDaiShouView(this);
		// Null Boolean wrappers such as getContractCodeRequired are turned into false before being
		// passed.
		mXbJYEditDaiShouView.bindSaleDemand(customerList.getNs(),customerList.getCtp() ,
				customerList.getPid(),(StringUtils.isEmpty(customerList.getId()) || (customerList.getFunc().isHT_E() && !customerList.getEnd())),customerList.getContractCodeRequired() ==null ? false : customerList.getContractCodeRequired());
		final View daishouview =mXbJYEditDaiShouView.getView();
		content.addView(daishouview);
		daishouview.post(new Runnable() {
			@Override
			public void run() {
				HeTong = daishouview.getHeight();
			}
		});
		
		XbJYEditKaiPiaoView   mKaiPiaoView  = new XbJYEditKaiPiaoView (this);
		// From here on, a section is editable only for an existing order: Id non-empty, permission
		// set and not ended. A new order passes false to all of them.
		mKaiPiaoView.bindSaleDemand(customerList.getTicket(),customerList.getCtp() , 
				(!StringUtils.isEmpty(customerList.getId()) && customerList.getFunc().isKP_E() && !customerList.getEnd()),customerList.getHll() == null ? false : customerList.getHll());
		final View  kaipiaoview=mKaiPiaoView.getView();
		content.addView(kaipiaoview);
		
		kaipiaoview.post(new Runnable() {
			@Override
			public void run() {
				KaiPiao = kaipiaoview.getHeight();
			}
		});
		
		XbJYEditAnJieView mXbJYEditAnJieView  = new XbJYEditAnJieView(this);
		mXbJYEditAnJieView.bindSaleDemand(customerList,  customerList.getCtp() , 
				(!StringUtils.isEmpty(customerList.getId()) && customerList.getFunc().isAJ_E() && ! customerList.getEnd()));
		final View shouhouview =mXbJYEditAnJieView.getView();
		content.addView(shouhouview);
		shouhouview.post(new Runnable() {
			@Override
			public void run() {
				AnJie = shouhouview.getHeight();
			}
		});
		
		XbJYShouRuView  mXbJYShouRuView  = new XbJYShouRuView(this);
		mXbJYShouRuView.bindSaleDemand(customerList, 2,
				(!StringUtils.isEmpty(customerList.getId()) && customerList.getFunc().isSL_E() && !customerList.getEnd()));
		final View  yejiview=mXbJYShouRuView.getView();
		content.addView(yejiview);
		yejiview.post(new Runnable() {
			@Override
			public void run() {
				ShouRu = yejiview.getHeight();
			}
		});
		
		
		XbJYEditCanYuView  mXbJYEditCanYuView  = new XbJYEditCanYuView(this);
		mXbJYEditCanYuView.bindSaleDemand(customerList, 
				(!StringUtils.isEmpty(customerList.getId()) && customerList.getFunc().isCY_E() && !customerList.getEnd()));
		final View  caoyuview=mXbJYEditCanYuView.getView();
		content.addView(caoyuview);
		caoyuview.post(new Runnable() {
			
			@Override
			public void run() {
				canYu = caoyuview.getHeight();
				
			}
		});
		
		XbJYEditChaiFenView  mXbJYEditChaiFenView  = new XbJYEditChaiFenView(this);
		// The ternary applies the same rule as the sections above: false when Id is empty, CF_E is
		// off or the order has ended, otherwise true. Its height is not recorded, because tab 8
		// scrolls to its top and it is the last view added.
		mXbJYEditChaiFenView.bindSaleDemand(customerList, (StringUtils.isEmpty(customerList.getId()) || !customerList.getFunc().isCF_E()|| customerList.getEnd()) ? false : true  );
		final View chaifenview =mXbJYEditChaiFenView.getView();
		content.addView(chaifenview);
		// Tabs are rebuilt on every render. Clearing isShuaXin then closes the pull-to-refresh
		// path, and the listener added last scrolls to the current stage after the next layout.
		initLetterIndex();
		
		isShuaXin = false;
		mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	}
	  
		/**
		 * Builds nine text tabs tagged 0 to 8. A tap scrolls to the summed heights of all sections
		 * above the matching one. With xiTong 400, RenChou 300 and DingGou 500, tag 3 scrolls to y
		 * 1200, the top of the fourth section; tag 0 goes to the very top.
		 */
		private void initLetterIndex()
			{
				OnClickListener listener = new OnClickListener() 
				{
					public void onClick(View v) 
					{
						Object tag = v.getTag();
						// Taps are ignored unless the view is a TextView with an Integer tag,
						// which is how each tab below is built.
						if(tag == null || !(tag instanceof Integer))
							return;
						if(!(v instanceof TextView))
							return;
					
						switch ((Integer)tag) {
						case 0:
							mScrollView.fullScroll(ScrollView.FOCUS_UP);
							break;
						case 1:
							mScrollView.smoothScrollTo(0, xiTong);
							break;
						case 2:
							mScrollView.smoothScrollTo(0, xiTong+RenChou);
							break;
						case 3:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou);
							break;
						case 4:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong);
							break;
						case 5:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao);
							break;
						case 6:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie);
							break;
						case 7:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie+ShouRu);
							break;
						case 8:
							mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie+ShouRu+canYu);
							break;
						default:
							break;
						}
					}
			};
			int titleIds[] = { R.string.xb_jy_xinxi1, R.string.xb_jy_xinxi2,R.string.xb_jy_xinxi3,R.string.xb_jy_xinxi4,R.string.xb_jy_xinxi5,R.string.xb_jy_xinxi6,
					R.string.xb_jy_xinxi7, R.string.xb_jy_xinxi8,R.string.xb_jy_xinxi9};
			
			// Clearing first keeps repeated renders from stacking duplicate tabs.
			mLlIndexHolder.removeAllViews();
			
				// setTag(i) autoboxes to Integer, which the listener's instanceof check needs.
				for (int i = 0; i < titleIds.length; i++) {
					TextView view = new TextView(this);
					view.setText(titleIds[i]);
					view.setTextColor(getResources().getColorStateList(R.color.dialog_bg1));
					view.setGravity(Gravity.CENTER);
					view.setPadding(35, 5, 5, 5);
					view.setTag(i);
					view.setOnClickListener(listener);
					mLlIndexHolder.addView(view);
				}
			}
	
	    /**
	     * One-shot listener. On the first global layout after setView registers it, it posts a
	     * scroll to the section numbered by LiuChenCheck, using the same offsets as the tabs. It
	     * then removes itself so later layouts do not pull the view back.
	     */
	    OnGlobalLayoutListener mOnGlobalLayoutListener = new OnGlobalLayoutListener()
	    {
			@Override
			public void onGlobalLayout() 
			{
				// The scroll is posted rather than run inline, so LiuChenCheck is read only when
				// the runnable runs. By then getData has stored the ctp it sets right after
				// setView returns.
				mScrollView.post(new Runnable() {
				@Override
				public void run() {
				switch (LiuChenCheck) {
				case 0:
					mScrollView.fullScroll(ScrollView.FOCUS_UP);
					break;
				case 1:
					mScrollView.smoothScrollTo(0, xiTong);
					break;
				case 2:
					mScrollView.smoothScrollTo(0, xiTong+RenChou);
					break;
				case 3:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou);
					break;
				case 4:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong);
					break;
				case 5:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao);
					break;
				case 6:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie);
					break;
				case 7:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie+ShouRu);
					break;
				case 8:
					mScrollView.smoothScrollTo(0, xiTong+RenChou+DingGou+HeTong+KaiPiao+AnJie+ShouRu+canYu);
					break;
				default:
					break;
				}
				}
				});
				// Removal happens in onGlobalLayout itself, before the posted scroll runs.
				mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
		};

	/**
	 * Requests the order named by XbDingDanDetailsActivity.Id. It uses the view request when the
	 * intent's num is 1, otherwise the add request with TYPE, and hands the parsed result to
	 * setView.
	 */
	protected void getData(int pageIndex, final boolean isLatest) 
	{
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		mLastCb = new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) 
			{
				// customerList is reset first, so a failed or empty response leaves it null rather
				// than holding the previous order.
				customerList = null;
				if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					customerList = abr.fromExtend(SyEditTradingVm.class);
				}
				if(customerList != null){
					// ImgList is parsed from the same response through a second fromExtend call,
					// to serve as the record of images already on the server.
					ImgList = abr.fromExtend(SyEditTradingVm.class);
					setView(customerList);
					// Set after setView has registered the one-time layout listener, which reads
					// it later from a posted runnable.
					LiuChenCheck = customerList.getCtp();
				}else{
					// Only a successful response without an order ends the loading state here.
					if(success)
					{
						mPtrScroll.loadComplete();
						mLastCb = null;
					}
				}
			}

			};
			mLastCb.setToast(false);
			// The default is 2 here, unlike initView's default of 1, so an intent without num
			// takes the add branch.
			int num = getIntent().getIntExtra("num", 2);
			if(num == 1){
				OpenApi.SyViewTradingManage(params, isLatest, mLastCb);
			}else{
				int Type = getIntent().getIntExtra("TYPE", 1);
				params.put("TYPE", Type);
				OpenApi.SyAddTradingManage(params, isLatest, mLastCb);
			}
		}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// All five sections' on-screen values are copied into customerList before any result is
		// handled, so customerList holds what the user typed.
		setRenChouDate();
		SetDingGouDate();
		SetHeTOngDate();
		SetKaiPiaoDate();
		SetAnJieDate();
		// Request code 2 returns a SyUserInfo, which is rebroadcast together with the current ctp.
		if (requestCode == 2 && resultCode == RESULT_OK)
		{
			Object o = data.getExtras().get("SyUserInfo");
			if (o != null && o instanceof SyUserInfo)
			{
				SyUserInfo mBroker = (SyUserInfo) o;
				BrokerBroadcast.broadcastRenYuanSelect(customerList.getCtp() , mBroker);
			}
			
		}
		else if (requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == RESULT_OK) 
		{
			// Browsed images, like the picked images below, come back as a whole list and go to
			// setImg with type 1, which replaces the stage's images after upload. A failed cast
			// lands in the catch and shows the upload-failed toast.
			Object o = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
			if (o != null)
				try 
				{
					ArrayList<File> files = (ArrayList<File>) o;
					setImg(files,1);
				} catch (final Exception e) {
					UiHelper.showToast(this, "照片上传失败", R.drawable.error);
	
				}
		}
		
		else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK) 
		{
			Object o = null;
			o = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (o != null) {
				try {
					ArrayList<File> files = (ArrayList<File>) o;
					setImg(files,1);
				} catch (final Exception e) {
					UiHelper.showToast(this, "照片上传失败", R.drawable.error);
	
				}
			}
		}
		else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) 
		{
			// isThumb and hdFile come from onBeforeTakePhoto. A thumbnail result is taken from the
			// returned Uri when that names an existing file, otherwise from the data bitmap saved
			// as a timestamped jpg. A full-size result uses hdFile.
			if (isThumb) 
			{
				// 成功获得照片后回调
				File file = null;
				Uri uri = data.getData();
				if (uri != null) {
					file = new File(uri.getPath());
					if (file.exists()) {
						// Taken photos go through addImg with type 2, so they are appended to the
						// stage's images rather than replacing them.
						addImg(file,2);
						return;
					}
				}
	
				file = null;
				Bitmap bm = null;
				Bundle ex = data.getExtras();
				if (ex != null)
					bm = (Bitmap) ex.get("data");
				if (bm != null) {
					try {
						file = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bm);
						hdFile = file;
						addImg(hdFile,2);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				if (hdFile != null && hdFile.exists())
					addImg(hdFile,2);
				else
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
			}
		}
		else if (requestCode == 1024 && resultCode == RESULT_OK)
		{
			List<SyTradingBuyerVm> list = (List<SyTradingBuyerVm>) data.getSerializableExtra("Selected");
			int multiCount = 0;
			if (list != null)
				multiCount = list.size();
		}
	
	}
	
    /**
     * Set by onBeforeTakePhoto before the camera opens and read when the result arrives. hdFile
     * also receives the saved thumbnail so it can be passed on.
     */
    private File hdFile;
    private boolean isThumb;
	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}
	
	/**
	 * Builds the image list for the stage selected by PhotoSelectorView1.liuChen: each server
	 * image URL from ImgList wrapped as a File, then the new file last. For a liuChen outside 1 to
	 * 5 the list holds only the new file. setImg then removes the entries that match ImgList,
	 * leaving the files to upload.
	 */
	private void addImg(File f,int type){
		ArrayList<File> files = new ArrayList<File>();
		switch(PhotoSelectorView1.liuChen){
		case 1:
			if(ImgList != null & ImgList.getRc() != null && ImgList.getRc().getImg() != null && ImgList.getRc().getImg().size() >0){
				for(int i =0;i<ImgList.getRc().getImg().size();i++){
					files.add(new File(ImgList.getRc().getImg().get(i).getUrl()));
				}
			}
			break;
		case 2:
			if(ImgList != null & ImgList.getDg() != null && ImgList.getDg().getImg() != null && ImgList.getDg().getImg().size() >0){
				for(int i =0;i<ImgList.getDg().getImg().size();i++){
					files.add(new File(ImgList.getDg().getImg().get(i).getUrl()));
				}
			}
			break;
		case 3:
			if(ImgList != null & ImgList.getNs() != null && ImgList.getNs().getImg() != null && ImgList.getNs().getImg().size() >0){
				for(int i =0;i<ImgList.getNs().getImg().size();i++){
					files.add(new File(ImgList.getNs().getImg().get(i).getUrl()));
				}
			}
			break;
		case 4:
			if(ImgList != null & ImgList.getTicket() != null && ImgList.getTicket().getImg() != null && ImgList.getTicket().getImg().size() >0){
				for(int i =0;i<ImgList.getTicket().getImg().size();i++){
					files.add(new File(ImgList.getTicket().getImg().get(i).getUrl()));
				}
			}
			break;
		case 5:
			if(ImgList != null & ImgList.getMort() != null && ImgList.getMort().getImg() != null && ImgList.getMort().getImg().size() >0){
				for(int i =0;i<ImgList.getMort().getImg().size();i++){
					files.add(new File(ImgList.getMort().getImg().get(i).getUrl()));
				}
			}
			break;
		}
		files.add(f);
		ImageUtils.scanPhoto(this, f.toString());
		
		setImg(files,type);
	}
	
	/**
	 * 显示照片
	 * @param files
	 */
	private void setImg(ArrayList<File> files,int imgType){
		this.imgType = imgType;
		// Drops each file whose path string equals an image URL already in ImgList for the current
		// stage. With ImgList URLs p1 and p2 and files [p1, q], p1 goes at i 0, the next pass
		// looks at q, which matches nothing, and only q is left to upload.
		for(int i =0;i<files.size();i++){
			switch(PhotoSelectorView1.liuChen){
			case 1:
				if(ImgList != null & ImgList.getRc() != null && ImgList.getRc().getImg() != null && ImgList.getRc().getImg().size() >0){
					for(int j=0;j<ImgList.getRc().getImg().size();j++){
						if( ("" + String.valueOf(files.get(i))).equals(ImgList.getRc().getImg().get(j).getUrl())){
							// Removing at i ends the inner loop and steps i back, so the entry
							// that moves into i is checked by the next pass of the outer loop.
							files.remove(i);
							i--;
							break;
						}
					}
				}
				break;
			case 2:
				if(ImgList != null & ImgList.getDg() != null && ImgList.getDg().getImg() != null && ImgList.getDg().getImg().size() >0){
					for(int j=0;j<ImgList.getDg().getImg().size();j++){
						if( ("" + String.valueOf(files.get(i))).equals(ImgList.getDg().getImg().get(j).getUrl())){
							files.remove(i);
							i--;
							break;
						}
					}
				}
				break;
			case 3:
				if(ImgList != null & ImgList.getNs() != null && ImgList.getNs().getImg() != null && ImgList.getNs().getImg().size() >0){
					for(int j=0;j<ImgList.getNs().getImg().size();j++){
						if( ("" + String.valueOf(files.get(i))).equals(ImgList.getNs().getImg().get(j).getUrl())){
							files.remove(i);
							i--;
							break;
						}
					}
				}
				break;
			case 4:
				if(ImgList != null & ImgList.getTicket() != null && ImgList.getTicket().getImg() != null && ImgList.getTicket().getImg().size() >0){
					for(int j=0;j<ImgList.getTicket().getImg().size();j++){
						if( ("" + String.valueOf(files.get(i))).equals(ImgList.getTicket().getImg().get(j).getUrl())){
							files.remove(i);
							i--;
							break;
						}
					}
				}
				break;
			case 5:
				if(ImgList != null & ImgList.getMort() != null && ImgList.getMort().getImg() != null && ImgList.getMort().getImg().size() >0){
					for(int j=0;j<ImgList.getMort().getImg().size();j++){
						if( ("" + String.valueOf(files.get(i))).equals(ImgList.getMort().getImg().get(j).getUrl())){
							files.remove(i);
							i--;
							break;
						}
					}
				}
				break;
			}
		}
		//上传服务器
		mfiles = files;
		if(mfiles != null)
		uploadPhoto();
	}
	/**
	 * 上传照片到服务器
	 */
	private void uploadPhoto(){
		// Nothing is sent for an empty list, so a pick that contained only server images ends here
		// without a dialog.
		if(mfiles == null || mfiles.size() == 0){
			return;
		}
	
		ApiInputParams params = new ApiInputParams();
		// The file token comes from BrokerConfig's last broker; Mark and Dir are fixed values sent
		// with every upload from this screen.
		params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
		params.put("Mark", 7);
		params.put("Dir", 12);
		
		File[] files = new File[mfiles.size()];
		final List<File> tempFiles=new ArrayList<>();
		for (int i = 0; i < mfiles.size(); i++) {
			// Each file is compressed to bounds of 360 by 360. When compressImage returns a
			// different File object than the source, that copy goes into tempFiles to be deleted
			// after the response. files keeps the same order as mfiles.
			File file = ImageUtils.compressImage(BrokerApplication.gApplication, mfiles.get(i).toString(), 360,360);
			if (file != this.mfiles.get(i))
			tempFiles.add(file);
			files[i] = file; 
		}
				
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片，请您稍候!");
		OpenApi.uploadRelatedPhoto(params, files, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// The dialog and the temporary copies are cleaned up first, on success and failure
				// alike.
				dlg.dismiss();
				if (tempFiles.size()>0) {
					for (File file : tempFiles) {
						file.delete();
					}
				}
				
				if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					String[] urls = abr.fromExtend(String[].class);
					List<SyTradingImg> vo = new ArrayList<SyTradingImg>();
					
					// Server entries are paired with mfiles by index: urls[i] becomes the image id
					// and the local path of mfiles[i] its url. The server must therefore answer in
					// upload order, with no more entries than files sent.
					for (int i = 0; i < urls.length; i++) {
						SyTradingImg vm = new SyTradingImg();
						vm.setId(urls[i]);
						vm.setUrl("" + String.valueOf(mfiles.get(i)));
						vo.add(vm);
					}
					
					// For the current stage, the static photo selector of that section is given
					// mfiles. customerList's image list is then replaced when imgType is 1,
					// otherwise extended, or set when empty. ImgList's list is cleared, so later
					// picks for that stage are no longer filtered against the old server images.
					switch(PhotoSelectorView1.liuChen){
					case 1:
						XbJYEditYiXiangJinView.RcPsView.setSelectedPhotoList(mfiles, 2,true);
						if(imgType == 1){
							customerList.getRc().setImg(vo);
						}else{
							if(customerList.getRc() != null && customerList.getRc().getImg() != null && customerList.getRc().getImg().size() >0){
								for(int i =0;i<vo.size();i++){
									customerList.getRc().getImg().add(vo.get(i));
								}
							}else{
								customerList.getRc().setImg(vo);
							}
						}
						// As in cases 2 to 5, ImgList and its Rc are checked before clearing.
						if(ImgList !=null && ImgList.getRc() != null){
							ImgList.getRc().setImg(null);
						}
						break;
					case 2:
						XbJYEditHeTongView.DgPsView.setSelectedPhotoList(mfiles, 2,true);
						if(imgType == 1){
							customerList.getDg().setImg(vo);
						}else{
							if(customerList.getDg() != null && customerList.getDg().getImg() != null && customerList.getDg().getImg().size() >0){
								for(int i =0;i<vo.size();i++){
									customerList.getDg().getImg().add(vo.get(i));
								}
							}else{
								customerList.getDg().setImg(vo);
							}
						}
						if(ImgList !=null && ImgList.getDg() != null){
							ImgList.getDg().setImg(null);
						}
						break;
					case 3:
						XbJYEditDaiShouView.HtPsView.setSelectedPhotoList(mfiles, 2,true);
						if(imgType == 1){
							customerList.getNs().setImg(vo);
						}else{
							if(customerList.getNs() != null && customerList.getNs().getImg() != null && customerList.getNs().getImg().size() >0){
								for(int i =0;i<vo.size();i++){
									customerList.getNs().getImg().add(vo.get(i));
								}
							}else{
								customerList.getNs().setImg(vo);
							}
						}
						
						if(ImgList !=null && ImgList.getNs() != null){
							ImgList.getNs().setImg(null);
						}
						break;
					case 4:
						XbJYEditKaiPiaoView.KaiPiaoPsView.setSelectedPhotoList(mfiles, 2,true);
						
						if(imgType == 1){
							customerList.getTicket().setImg(vo);
						}else{
							if(customerList.getTicket() != null && customerList.getTicket().getImg() != null && customerList.getTicket().getImg().size() >0){
								for(int i =0;i<vo.size();i++){
									customerList.getTicket().getImg().add(vo.get(i));
								}
							}else{
								customerList.getTicket().setImg(vo);
							}
						}
						if(ImgList !=null && ImgList.getTicket() != null){
							ImgList.getTicket().setImg(null);
						}
						break;
					case 5:
						XbJYEditAnJieView.AnJiePsView.setSelectedPhotoList(mfiles, 2,true);
						
						if(imgType == 1){
							customerList.getMort().setImg(vo);
						}else{
							if(customerList.getMort() != null && customerList.getMort().getImg() != null && customerList.getMort().getImg().size() >0){
								for(int i =0;i<vo.size();i++){
									customerList.getMort().getImg().add(vo.get(i));
								}
							}else{
								customerList.getMort().setImg(vo);
							}
						}
						if(ImgList !=null && ImgList.getMort() != null){
							ImgList.getMort().setImg(null);
						}
						break;
					}
				}else{
					// On a failed upload abr may be null here, so it is checked before use.
					if(abr != null)
					UiHelper.showToast(XbJYEditXinXiActivity.this, abr.getContent()+abr.getTitle());
				}
			}});
	}
	/**
	 * 注册广播
	 */
	private void registBroadcast(){
		// One receiver serves six actions. Each delivery first copies the five sections' on-screen
		// fields into customerList, then applies the change carried in the extras and rebuilds the
		// form from the updated order.
		mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                setRenChouDate();
                SetDingGouDate();
                SetHeTOngDate();
                SetKaiPiaoDate();
                SetAnJieDate();
                if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT.equals(action)) 
                {
                	// extra 3 adds a buyer and extra 2 replaces the buyer at index num. The stage
                	// list is chosen by XbLineModelView1.MaiFangLiuCheng: 1 for Rc, 2 for Dg and 3
                	// for Ns.
                	int get =intent.getIntExtra("extra", 100);
    				if(get==3){//添加
    					SyTradingBuyerVm customerList = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
    					if(customerList != null){
    					
    						switch(XbLineModelView1.MaiFangLiuCheng){
    							case 1:
    								// A null buyer list is created with the new buyer as its only
    								// entry; otherwise the buyer is appended.
    								if(XbJYEditXinXiActivity.this.customerList.getRc().getBuyer() == null){
    									List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
        								list.add(customerList);
        								XbJYEditXinXiActivity.this.customerList.getRc().setBuyer(list);
    								}else{
    									XbJYEditXinXiActivity.this.customerList.getRc().getBuyer().add(customerList);
    								}
    								break;
    							case 2:
    								if(XbJYEditXinXiActivity.this.customerList.getDg().getBuyer() == null){
    									List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
        								list.add(customerList);
        								XbJYEditXinXiActivity.this.customerList.getDg().setBuyer(list);
    								}else{
    									XbJYEditXinXiActivity.this.customerList.getDg().getBuyer().add(customerList);
    								}
    								break;
    							case 3:
    								if(XbJYEditXinXiActivity.this.customerList.getNs().getBuyer() == null){
    									List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
        								list.add(customerList);
        								XbJYEditXinXiActivity.this.customerList.getNs().setBuyer(list);
    								}else{
    									XbJYEditXinXiActivity.this.customerList.getNs().getBuyer().add(customerList);
    								}
    								break;
    							}
    					}
    				}else if(get==2){//编辑
    					SyTradingBuyerVm customerList = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
    					int num=intent.getIntExtra("num", 1000);
    					// num defaults to 1000 when absent, which is treated as no index, so
    					// nothing is replaced.
    					if(customerList!=null&&num!=1000){
    						switch(XbLineModelView1.MaiFangLiuCheng){
    						case 1:
    							XbJYEditXinXiActivity.this.customerList.getRc().getBuyer().set(num, customerList);
    							break;
    						case 2:
    							XbJYEditXinXiActivity.this.customerList.getDg().getBuyer().set(num, customerList);
    							break;
    						case 3:
    							XbJYEditXinXiActivity.this.customerList.getNs().getBuyer().set(num, customerList);
    							break;
    						}
    					}
    				}
    				// content is cleared here and again inside setView. The rebuild runs for every
    				// extra value, even when nothing changed.
    				content.removeAllViews();
    				setView(XbJYEditXinXiActivity.this.customerList);
                }
                else if (BrokerBroadcast.ACTION_KUANXIANG_EDIT.equals(action)) 
                {
                	// Payments for the Rc, Dg or Ns stage. extra 1 adds a payment only when no num
                	// came with it; any other extra replaces the entry at num and recomputes the
                	// totals from the whole list.
                	int get =intent.getIntExtra("extra", 100);
    				if(get==1){//添加
    					SyPaymentDetailVm mMod = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
    					int num=intent.getIntExtra("num", 1000);
    					if(mMod!=null&&num==1000){
    						switch(XbLineModelView1.MaiFangLiuCheng){
    						case 1:
    							if(XbJYEditXinXiActivity.this.customerList.getRc().getPays() == null ){
    								List<SyPaymentDetailVm> list = new ArrayList<SyPaymentDetailVm>();
    								list.add(mMod);
    								SyPtolVm mPtolVm = new SyPtolVm();
    								// The first payment creates the totals. Szt 0 counts into Ssl,
    								// any other Szt into Szc, and Stol is Ssl minus Szc. For
    								// example, Szt 0 with Amt 500 gives Ssl 500, Szc 0 and Stol
    								// 500.
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mMod.getAmt());
    									mPtolVm.setStol(mMod.getAmt());
    									mPtolVm.setSzc(0.0);
    								}else{
    									mPtolVm.setSsl(0.0);
    									mPtolVm.setStol(0- mMod.getAmt());
    									mPtolVm.setSzc( mMod.getAmt());
    								}
    								XbJYEditXinXiActivity.this.customerList.getRc().setPtol(mPtolVm);
    								XbJYEditXinXiActivity.this.customerList.getRc().setPays(list);
    							}else{
    								// Later payments update the stored totals step by step: with
    								// Ssl 500 and Szc 0, a Szt 1 payment of 200 makes Szc 200 and
    								// Stol 300. This relies on Ptol being set whenever Pays is.
    								SyPtolVm mPtolVm = XbJYEditXinXiActivity.this.customerList.getRc().getPtol();
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mPtolVm.getSsl() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}else{
    									mPtolVm.setSzc(mPtolVm.getSzc() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}
    								XbJYEditXinXiActivity.this.customerList.getRc().setPtol(mPtolVm);
    								XbJYEditXinXiActivity.this.customerList.getRc().getPays().add(mMod);
    							}
    							break;
    						case 2:
    							if(XbJYEditXinXiActivity.this.customerList.getDg().getPays() == null ){
    								List<SyPaymentDetailVm> list = new ArrayList<SyPaymentDetailVm>();
    								list.add(mMod);
    								SyPtolVm mPtolVm = new SyPtolVm();
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mMod.getAmt());
    									mPtolVm.setStol(mMod.getAmt());
    									mPtolVm.setSzc(0.0);
    								}else{
    									mPtolVm.setSsl(0.0);
    									mPtolVm.setStol(0- mMod.getAmt());
    									mPtolVm.setSzc( mMod.getAmt());
    								}
    								XbJYEditXinXiActivity.this.customerList.getDg().setPtol(mPtolVm);
    								XbJYEditXinXiActivity.this.customerList.getDg().setPays(list);
    							}else{
    								SyPtolVm mPtolVm = XbJYEditXinXiActivity.this.customerList.getDg().getPtol();
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mPtolVm.getSsl() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}else{
    									mPtolVm.setSzc(mPtolVm.getSzc() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}
    								XbJYEditXinXiActivity.this.customerList.getDg().setPtol(mPtolVm);
    								XbJYEditXinXiActivity.this.customerList.getDg().getPays().add(mMod);
    							}
    							break;
    						case 3:
    							if(XbJYEditXinXiActivity.this.customerList.getNs().getPays() == null ){
    								List<SyPaymentDetailVm> list = new ArrayList<SyPaymentDetailVm>();
    								list.add(mMod);
    								SyPtolVm mPtolVm = new SyPtolVm();
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mMod.getAmt());
    									mPtolVm.setStol(mMod.getAmt());
    									mPtolVm.setSzc(0.0);
    								}else{
    									mPtolVm.setSsl(0.0);
    									mPtolVm.setStol(0- mMod.getAmt());
    									mPtolVm.setSzc( mMod.getAmt());
    								}
    								XbJYEditXinXiActivity.this.customerList.getNs().setPtol(mPtolVm);;
    								XbJYEditXinXiActivity.this.customerList.getNs().setPays(list);
    							}else{
    								SyPtolVm mPtolVm = XbJYEditXinXiActivity.this.customerList.getNs().getPtol();
    								if(mMod.getSzt() == 0){
    									mPtolVm.setSsl(mPtolVm.getSsl() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}else{
    									mPtolVm.setSzc(mPtolVm.getSzc() + mMod.getAmt());
    									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
    								}
    								XbJYEditXinXiActivity.this.customerList.getNs().setPtol(mPtolVm);;
    								XbJYEditXinXiActivity.this.customerList.getNs().getPays().add(mMod);
    							}
    							break;
    						}
    					}
    				}else{//编辑
    					SyPaymentDetailVm mMod = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
    					int num=intent.getIntExtra("num", 1000);
    					if(mMod!=null){
    						switch(XbLineModelView1.MaiFangLiuCheng){
    							case 1:
    									XbJYEditXinXiActivity.this.customerList.getRc().getPays().set(num, mMod);
    									// Edits recompute the totals over the whole list with
    									// getPtolVm rather than adjusting them.
    									XbJYEditXinXiActivity.this.customerList.getRc().setPtol(getPtolVm(XbJYEditXinXiActivity.this.customerList.getRc().getPays()));
    								break;
    							case 2:
    								XbJYEditXinXiActivity.this.customerList.getDg().getPays().set(num, mMod);
    								XbJYEditXinXiActivity.this.customerList.getDg().setPtol(getPtolVm(XbJYEditXinXiActivity.this.customerList.getDg().getPays()));
    								break;
    							case 3:
    								XbJYEditXinXiActivity.this.customerList.getNs().getPays().set(num, mMod);
    								XbJYEditXinXiActivity.this.customerList.getNs().setPtol(getPtolVm(XbJYEditXinXiActivity.this.customerList.getNs().getPays()));
    								break;
    						}
    					}
    				}
    				setView(XbJYEditXinXiActivity.this.customerList);
                }else if(BrokerBroadcast.ACTION_CANYUREN_MFEDIT.equals(action)){
        			// CanYuRen marks the participant list as changed so the next save sends it.
        			// extra 1 appends, creating the list when null; anything else replaces the
        			// entry at num.
        			CanYuRen = true;
        			int get =intent.getIntExtra("extra", 100);
        			SyJoinsVm mMod = (SyJoinsVm) intent.getSerializableExtra("mf");
					int num=intent.getIntExtra("num", 1000);
        			if(get==1){//添加
        				if(XbJYEditXinXiActivity.this.customerList.getJoins() == null){
        					List<SyJoinsVm> list = new ArrayList<SyJoinsVm>();
        					list.add(mMod);
        					XbJYEditXinXiActivity.this.customerList.setJoins(list);
        				}else{
        					XbJYEditXinXiActivity.this.customerList.getJoins().add(mMod);
        				}
        			}else{
        				XbJYEditXinXiActivity.this.customerList.getJoins().set(num, mMod);
        			}
        			setView(XbJYEditXinXiActivity.this.customerList);
                }else if(BrokerBroadcast.ACTION_YEJICHAIFEN_MFEDIT.equals(action)){
                	// The distribution list follows the same shape, flagged by CaiFen.
                	CaiFen = true;
        			int get =intent.getIntExtra("extra", 100);
        			SyDistributionVm mMod = (SyDistributionVm) intent.getSerializableExtra("mf");
					int num=intent.getIntExtra("num", 1000);
        			if(get==1){//添加
        				if(XbJYEditXinXiActivity.this.customerList.getDist() == null){
        					List<SyDistributionVm> list = new ArrayList<SyDistributionVm>();
        					list.add(mMod);
        					XbJYEditXinXiActivity.this.customerList.setDist(list);
        				}else{
        					XbJYEditXinXiActivity.this.customerList.getDist().add(mMod);
        				}
        			}else{
        				XbJYEditXinXiActivity.this.customerList.getDist().set(num, mMod);
        			}
        			setView(XbJYEditXinXiActivity.this.customerList);
                }else if(BrokerBroadcast.ACTION_YEJIKUANXIANG_EDIT.equals(action)){
	            	int get =intent.getIntExtra("extra", 100);
	            	// Order-level payments, flagged by SRu, follow the same add and total rules as
	            	// the stage payments above, but on customerList's own Pays and Ptol.
	            	SRu = true;
	            	if(get==1){//添加
	            		SyPaymentDetailVm mMod = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
    					int num=intent.getIntExtra("num", 1000);
    					if(mMod!=null&&num==1000){
							if(XbJYEditXinXiActivity.this.customerList.getPays() == null ){
								List<SyPaymentDetailVm> list = new ArrayList<SyPaymentDetailVm>();
								list.add(mMod);
								SyPtolVm mPtolVm = new SyPtolVm();
								if(mMod.getSzt() == 0){
									mPtolVm.setSsl(mMod.getAmt());
									mPtolVm.setStol(mMod.getAmt());
									mPtolVm.setSzc(0.0);
								}else{
									mPtolVm.setSsl(0.0);
									mPtolVm.setStol(0- mMod.getAmt());
									mPtolVm.setSzc( mMod.getAmt());
								}
								XbJYEditXinXiActivity.this.customerList.setPtol(mPtolVm);
								XbJYEditXinXiActivity.this.customerList.setPays(list);
							}else{
								SyPtolVm mPtolVm = XbJYEditXinXiActivity.this.customerList.getPtol();
								if(mMod.getSzt() == 0){
									mPtolVm.setSsl(mPtolVm.getSsl() + mMod.getAmt());
									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
								}else{
									mPtolVm.setSzc(mPtolVm.getSzc() + mMod.getAmt());
									mPtolVm.setStol(mPtolVm.getSsl() - mPtolVm.getSzc());
								}
								XbJYEditXinXiActivity.this.customerList.setPtol(mPtolVm);
								XbJYEditXinXiActivity.this.customerList.getPays().add(mMod);
							}
    					}
	    			}else{//编辑
	    				SyPaymentDetailVm mMod = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
    					int num=intent.getIntExtra("num", 1000);
    					if(mMod!=null){
    						XbJYEditXinXiActivity.this.customerList.getPays().set(num, mMod);
							XbJYEditXinXiActivity.this.customerList.setPtol(getPtolVm(XbJYEditXinXiActivity.this.customerList.getPays()));
    					}
	    			}
            		setView(XbJYEditXinXiActivity.this.customerList);
                }else if(BrokerBroadcast.ACTION_JIAOYI_SHUAXIN.equals(action)){
                	// shuaxin true, the default, refetches page 1 by calling getData directly,
                	// which bypasses the isShuaXin gate; false just redraws the current order.
                	if(intent.getBooleanExtra("shuaxin", true)){
                		isbianji = true;
                		getData(1, true);
                	}else{
                		setView(XbJYEditXinXiActivity.this.customerList);
                	}
                }
            }
        };
		// Registered once in onCreate and removed in onDestroy through unregistBroadcast.
		BrokerBroadcast.registBroadcastReceiver(new String[] { 
				BrokerBroadcast.ACTION_RENCHOU_MFEDIT, 
				BrokerBroadcast.ACTION_KUANXIANG_EDIT, 
				BrokerBroadcast.ACTION_CANYUREN_MFEDIT, 
				BrokerBroadcast.ACTION_YEJICHAIFEN_MFEDIT,
				BrokerBroadcast.ACTION_YEJIKUANXIANG_EDIT,
				BrokerBroadcast.ACTION_JIAOYI_SHUAXIN}, 
				mReceiver);
	}
	
	private void unregistBroadcast()
	{
		// mReceiver stays null only when registBroadcast never ran.
		if(mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}
	
	/**
	 * Recomputes the totals over the whole list: Szt 0 amounts add to Ssl, others add to Szc, and
	 * Stol is their difference. Amounts 300 (Szt 0), 100 (Szt 1) and 50 (Szt 0) give Ssl 350, Szc
	 * 100 and Stol 250; an empty list gives all zeros.
	 */
	private SyPtolVm getPtolVm(List<SyPaymentDetailVm> list) {
		SyPtolVm mPtolVm = new SyPtolVm();
	 	Double ssl = 0.0;
	 	Double szc = 0.0;
		for(int i = 0;i<list.size();i++){
			if(list.get(i).getSzt() == 0){
				ssl = ssl + list.get(i).getAmt();
			}else{
				szc = szc + list.get(i).getAmt();
			}
		}
		mPtolVm.setStol(ssl - szc);
		mPtolVm.setSzc(szc);
		mPtolVm.setSsl(ssl);
		return mPtolVm;
	}
	/**
	 * 共同经纪人保存
	 * @param customerList
	 */
	private void SaveDate(SyEditTradingVm  customerList ) 
	{
		// The flag is cleared before the request, so a failed send is not repeated on the next
		// save unless another broadcast sets it again. Participants go as JSON under join, and a
		// failure shows the response title.
		CanYuRen = false;
		Gson gson = new Gson();
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		params.put("join", gson.toJson(customerList.getJoins()));
		
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (!success && abr != null) 
				{
					UiHelper.showToast(XbJYEditXinXiActivity.this,abr.getTitle());
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.SyEditTradingPersons(params, true,mLastCb);
	}
	
	private void SaveSyEditPaymentDetail(SyEditTradingVm  customerList ) 
	{
		// Same pattern for order-level payments, sent under kx.
		SRu = false;
		Gson gson = new Gson();
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		params.put("kx", gson.toJson(customerList.getPays()));
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (!success && abr != null) 
				{
					UiHelper.showToast(XbJYEditXinXiActivity.this,abr.getTitle());
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.SyEditPaymentDetail(params, true,mLastCb);
	}
	
	private void SaveSyEditDistribution(SyEditTradingVm  customerList ) 
	{
		// Same pattern for distributions, sent under dist.
		CaiFen = false;
		Gson gson = new Gson();
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		params.put("dist", gson.toJson(customerList.getDist()));
		
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (!success && abr != null) 
				{
					UiHelper.showToast(XbJYEditXinXiActivity.this, abr.getTitle());
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.SyEditDistribution(params, true,mLastCb);
	}

	/**
	 * 认筹信息
	 */
	private void setRenChouDate(){
		// Copies the static text fields of XbJYEditYiXiangJinView into Rc, creating Rc when
		// missing. Everything runs in one try, so a number that fails to parse, or a null
		// customerList, stops the copy there and leaves later fields unchanged. Numeric fields are
		// parsed only from non-empty text, and Uid is overwritten only by a non-empty value.
		try {
			if(customerList.getRc() == null){
				SyEditRcVm vm = new SyEditRcVm();
				customerList.setRc(vm);
			}
			customerList.getRc().setRn(XbJYEditYiXiangJinView.rc_fanghao.getText().toString());
			customerList.getRc().setYyp(XbJYEditYiXiangJinView.rc_yyr.getText().toString());
			if(!StringUtils.isEmpty(XbJYEditYiXiangJinView.rc_FJPaiHao.getText().toString())){
				customerList.getRc().setRs(Integer.parseInt(XbJYEditYiXiangJinView.rc_FJPaiHao.getText().toString()));
			}
			if(!StringUtils.isEmpty(XbJYEditYiXiangJinView.rc_Ym.getText().toString())){
				customerList.getRc().setYm(Double.parseDouble(XbJYEditYiXiangJinView.rc_Ym.getText().toString()));
			}
			if(!StringUtils.isEmpty(XbJYEditYiXiangJinView.rc_Ys.getText().toString())){
				customerList.getRc().setYs(Integer.parseInt(XbJYEditYiXiangJinView.rc_Ys.getText().toString()));
			}
			customerList.getRc().setRtm(XbJYEditYiXiangJinView.rc_Rtm.getText().toString());
			customerList.getRc().setItm(XbJYEditYiXiangJinView.rc_Itm.getText().toString());
			if(!StringUtils.isEmpty(XbJYEditYiXiangJinView.Uid)){
				customerList.getRc().setUid(XbJYEditYiXiangJinView.Uid);
			}
			customerList.getRc().setRtm(XbJYEditYiXiangJinView.rc_Rtm.getText().toString());
			customerList.getRc().setItm(XbJYEditYiXiangJinView.rc_Itm.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 订购信息
	 */
	private void SetDingGouDate(){
		// Copies XbJYEditHeTongView's static fields into Dg. Unlike the Rc and Ns copies, each
		// number is parsed in its own try, so one bad amount keeps its old value without stopping
		// the rest. Text fields are written even when empty; San, Sa, Sdt, Re and Uid are written
		// only when non-empty.
		if(customerList.getDg() == null){
			SyEditDgVm vm = new SyEditDgVm();
			customerList.setDg(vm);
		}
		customerList.getDg().setRn(XbJYEditHeTongView.dinggou_Rn.getText().toString());
		customerList.getDg().setRtm(XbJYEditHeTongView.dinggou_Rtm.getText().toString());
		customerList.getDg().setStru(XbJYEditHeTongView.dinggou_Stru.getText().toString());
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Fa.getText().toString())){
			try {
				customerList.getDg().setFa(Double.parseDouble(XbJYEditHeTongView.dinggou_Fa.getText().toString().trim()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Ha.getText().toString())){
			try {
				customerList.getDg().setHa(Double.parseDouble(XbJYEditHeTongView.dinggou_Ha.getText().toString().trim()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Un.getText().toString())){
			try {
				customerList.getDg().setUn(Double.parseDouble(XbJYEditHeTongView.dinggou_Un.getText().toString().trim()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Tot.getText().toString())){
			try {
				customerList.getDg().setTot(Double.parseDouble(XbJYEditHeTongView.dinggou_Tot.getText().toString().trim()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		// Pmed and Med store the result of looking up the shown text in a SyConstDict list, not
		// the text itself.
		customerList.getDg().setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, XbJYEditHeTongView.dg_Pmed.getText().toString()));
		customerList.getDg().setDis(XbJYEditHeTongView.dinggou_Dis.getText().toString());
		customerList.getDg().setStm(XbJYEditHeTongView.dinggou_Stm.getText().toString());
		
		if(!StringUtils.isEmpty(XbJYEditHeTongView.San)){
		customerList.getDg().setSan(XbJYEditHeTongView.San);
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.Sa)){
		customerList.getDg().setSa(XbJYEditHeTongView.Sa);
		}

		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Pad.getText().toString())){
		try {
			customerList.getDg().setPad(Double.parseDouble(XbJYEditHeTongView.dinggou_Pad.getText().toString().trim()));
		} catch (NumberFormatException e) {
			// keep the previous amount
		}
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Pab.getText().toString())){
		try {
			customerList.getDg().setPab(Double.parseDouble(XbJYEditHeTongView.dinggou_Pab.getText().toString().trim()));
		} catch (NumberFormatException e) {
			// keep the previous amount
		}
		}
		
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dg_Ded.getText().toString())){
		// Ded is true when the lookup in WhetherChoose returns 0, and false for any other result.
		customerList.getDg().setDed(UtilChen.getDictListNum(SyConstDict.WhetherChoose, XbJYEditHeTongView.dg_Ded.getText().toString()) == 0 ? true : false);
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Fpad.getText().toString())){
		try {
			customerList.getDg().setFpad(Double.parseDouble(XbJYEditHeTongView.dinggou_Fpad.getText().toString().trim()));
		} catch (NumberFormatException e) {
			// keep the previous amount
		}
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.dinggou_Sdt.getText().toString())){
		customerList.getDg().setSdt(XbJYEditHeTongView.dinggou_Sdt.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditHeTongView.edt_customer.getText().toString())){
		customerList.getDg().setRe(XbJYEditHeTongView.edt_customer.getText().toString());
		}
		customerList.getDg().setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, XbJYEditHeTongView.dg_Med.getText().toString()));
		
		if(!StringUtils.isEmpty(XbJYEditHeTongView.Uid)){
		customerList.getDg().setUid(XbJYEditHeTongView.Uid);
		}
	}
	/**
	 * 合同信息
	 */
	private void SetHeTOngDate(){
		// Copies XbJYEditDaiShouView's static fields into Ns inside one try. A bad amount
		// therefore skips every step after it: Pmed, Dis, Sdt, Re, the values taken from mNs, and
		// Uid.
		try {
			if(customerList.getNs() == null){
				SyEditDgVm vm = new SyEditDgVm();
				customerList.setNs(vm);
			}
			
			customerList.getNs().setRn(XbJYEditDaiShouView.dg_Rn.getText().toString());
			customerList.getNs().setStm(XbJYEditDaiShouView.dg_Stm.getText().toString());
			customerList.getNs().setStru(XbJYEditDaiShouView.dg_Stru.getText().toString());
			customerList.getNs().setMed(UtilChen.getDictListNum(SyConstDict.DGJiJiaListHeads, XbJYEditDaiShouView.dg_Med.getText().toString()));
			if(!StringUtils.isEmpty(XbJYEditDaiShouView.dg_Fa.getText().toString())){
				customerList.getNs().setFa(Double.parseDouble(XbJYEditDaiShouView.dg_Fa.getText().toString().trim()));
			}
			if(!StringUtils.isEmpty(XbJYEditDaiShouView.dg_Ha.getText().toString())){
				customerList.getNs().setHa(Double.parseDouble(XbJYEditDaiShouView.dg_Ha.getText().toString().trim()));
			}
			if(!StringUtils.isEmpty(XbJYEditDaiShouView.dg_Un.getText().toString())){
				customerList.getNs().setUn(Double.parseDouble(XbJYEditDaiShouView.dg_Un.getText().toString().trim()));
			}
			if(!StringUtils.isEmpty(XbJYEditDaiShouView.dg_Tot.getText().toString())){
				customerList.getNs().setTot(Double.parseDouble(XbJYEditDaiShouView.dg_Tot.getText().toString().trim()));
			}
			customerList.getNs().setPmed(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, XbJYEditDaiShouView.dg_Pmed.getText().toString()));
			customerList.getNs().setDis(XbJYEditDaiShouView.dg_Dis.getText().toString());
			customerList.getNs().setSdt(XbJYEditDaiShouView.dg_Sdt.getText().toString());
			customerList.getNs().setRe(XbJYEditDaiShouView.edt_customer.getText().toString());
			// When the view holds an mNs, Shn, Sh, San and Sa come from it rather than from a text
			// field.
			if(XbJYEditDaiShouView.mNs != null){
				customerList.getNs().setShn(XbJYEditDaiShouView.mNs.getShn());
				customerList.getNs().setSh(XbJYEditDaiShouView.mNs.getSh());
				customerList.getNs().setSan(XbJYEditDaiShouView.mNs.getSan());
				customerList.getNs().setSa(XbJYEditDaiShouView.mNs.getSa());
			}
			if(!StringUtils.isEmpty(XbJYEditDaiShouView.Uid)){
				customerList.getNs().setUid(XbJYEditDaiShouView.Uid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * 开票信息
	 */
	private void SetKaiPiaoDate(){
		// Builds a new ticket object on every call and replaces the old one, so only the fields
		// set below survive a flush. An empty or non-numeric amount leaves Mon unset on the new
		// object.
		SyEditTickFilingVm vm =new SyEditTickFilingVm();
		String mon = XbJYEditKaiPiaoView.kp_Mon.getText().toString();
		if(!StringUtils.isEmpty(XbJYEditKaiPiaoView.kp_Mon.getText().toString())){
			try {
				vm.setMon(Double.parseDouble(mon));
			} catch (NumberFormatException e) {
				// an amount that is not a number is left out, like an empty one
			}
		}
		if(!StringUtils.isEmpty(XbJYEditKaiPiaoView.kp_Dt.getText().toString())){
			vm.setDt(XbJYEditKaiPiaoView.kp_Dt.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditKaiPiaoView.kp_No.getText().toString())){
			vm.setNo(XbJYEditKaiPiaoView.kp_No.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditKaiPiaoView.kp_Cno.getText().toString())){
			vm.setCno(XbJYEditKaiPiaoView.kp_Cno.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditKaiPiaoView.kp_Re.getText().toString())){
			vm.setRe(XbJYEditKaiPiaoView.kp_Re.getText().toString());
		}
		customerList.setTicket(vm);;
		
	}
	/**
	 * 抵押信息
	 */
	private void SetAnJieDate(){
		// As with the ticket, Mort is replaced whole on each flush. Ba and Dct are always set from
		// dictionary lookups, Dct being true when the lookup returns 0; the other fields are set
		// only when their text is non-empty.
		SyEditAfterSaleVm mSyEditAfterSaleVm = new SyEditAfterSaleVm();
		mSyEditAfterSaleVm.setBa(UtilChen.getDictListNum(SyConstDict.YinHangSearchListHeads, XbJYEditAnJieView.aj_Ba.getText().toString()));
		mSyEditAfterSaleVm.setDct(UtilChen.getDictListNum(SyConstDict.WhetherChoose, XbJYEditAnJieView.aj_Dct.getText().toString()) == 0 ? true : false);
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Lim.getText().toString())){
			mSyEditAfterSaleVm.setLim(Integer.parseInt(XbJYEditAnJieView.aj_Lim.getText().toString()));
		}
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Lamt.getText().toString())){
			try {
				mSyEditAfterSaleVm.setLamt(Double.parseDouble(XbJYEditAnJieView.aj_Lamt.getText().toString()));
			} catch (NumberFormatException e) {
				// an amount that is not a number is left out, like an empty one
			}
		}
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Famt.getText().toString())){
			try {
				mSyEditAfterSaleVm.setFamt(Double.parseDouble(XbJYEditAnJieView.aj_Famt.getText().toString()));
			} catch (NumberFormatException e) {
				// an amount that is not a number is left out, like an empty one
			}
		}
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Dkna.getText().toString())){
			mSyEditAfterSaleVm.setDkna(XbJYEditAnJieView.aj_Dkna.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Dkte.getText().toString())){
			mSyEditAfterSaleVm.setDkte(XbJYEditAnJieView.aj_Dkte.getText().toString());
		}
		if(!StringUtils.isEmpty(XbJYEditAnJieView.aj_Re.getText().toString())){
			mSyEditAfterSaleVm.setRe(XbJYEditAnJieView.aj_Re.getText().toString());
		}		
		customerList.setMort(mSyEditAfterSaleVm);
	}
	
	/**
	 * 照片上传
	 * @param RcMod
	 * @param type
	 * @param RC_E
	 */
	 private void addPhotoSelector(final SyEditRcVm RcMod,final int type,final boolean RC_E) {
		 // Adds a PhotoSelectorView1 built with 9 to content, with this activity as its change and
		 // take-photo listener, then posts a fill with the stage's existing images as Files. The
		 // third argument of that fill is true only when type is RENCHOU and RC_E is true.
		 PhotoSelectorView1 RcPsView;
		RcPsView = new PhotoSelectorView1(XbJYEditXinXiActivity.this, 9); 
		  LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);  
		  RcPsView.setOnSelectedPhotoChangeListener(XbJYEditXinXiActivity.this);  
	      RcPsView.setTakePhotoListener(XbJYEditXinXiActivity.this);  
	      content.addView(RcPsView.getView(), lp); 
	      final PhotoSelectorView1 mPsView  =  RcPsView;
		content.post(new Runnable() {
			@Override
			public void run() {
				// A missing stage or image list leaves the selector empty.
				if(RcMod == null || RcMod.getImg() == null){
					return;
				}
				List<File> files = new ArrayList<File>();
				if(files.size() >0){
					files.clear();
				}
				for(int i =0;i<RcMod.getImg().size();i++){
					files.add(new File(RcMod.getImg().get(i).getUrl()));
				}
				boolean isKaiPian = false;
				if(type == RENCHOU && RC_E){
					isKaiPian = true;
				}
				mPsView.setSelectedPhotoList(files,1,isKaiPian);
			}
		});
	}
	/**
	 * Required by OnClickListener; the save button and the tabs use their own listeners, so this
	 * does nothing.
	 */
	@Override
	public void onClick(View v) 
	{
		
	}
	/**
	 * Required by OnSelectedPhotoChangeListener; selection changes need no handling here.
	 */
	@Override
	public void onSelectedPhotoChange() {
		
	}
	
	private void updatPublishBtn()
	{
	}


}

/*
 * Shows one new-house recommendation, lets a verifying user change its per-slot statuses and four
 * dictionary fields, and saves the edit to the server. onCreate reads the intent extras and starts
 * the first page load. That load runs loadDemandDetail, then loadDemandFollow when needed, and
 * then updateDemand, which clears mRootHolder and rebuilds the basic-info and status panels from
 * mNewHouseDemand. Status picks are kept in statuSelect and dictionary picks in mYongTu,
 * mLaiFangQuDao, mDeZhiTuJing and mGuangZhuShiXiang; the right title button calls save, which
 * uploads any new photos first and then sends everything through postDemand. Every PopupWindow
 * this class opens is stored in the one mPopupWindow field, and a broadcast receiver registered in
 * onCreate and removed in onDestroy reloads or closes the screen when related actions happen
 * elsewhere.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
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
import java.util.List;
import java.util.Map;

public class TuiJianHandleActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {

    /**
     * Request code used when the more menu opens CaptureActivity; onActivityResult matches it to
     * read the scanned text and post it for this demand.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    /**
     * Container that updateDemand empties and refills on every successful load, so every panel
     * inside it is rebuilt from scratch each time.
     */
    private LinearLayout mRootHolder;
    private View mDivSave;
    private Button mBtnMore;
    private Button mBtnGenJin;
    
    /**
     * Id from the DemandId extra; it is sent as Id in the detail, follow and scan requests and
     * compared with the demand id carried by follow broadcasts.
     */
    private String mDemandId;
    /**
     * True only when the screen was opened through one of the verifyDemand methods; initView and
     * updateDemand use it to decide whether the right title button is shown as a save button.
     */
    private boolean mVerify;
    /**
     * Detail from the last successful load; it stays null until then, and the more menu, the
     * new-report button and the phone rows all read from it.
     */
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    
    private PtrScrollContent mPtrScroll;
    private BroadcastReceiver mReceiver;
    /**
     * Filled from the follow-list response in loadDemandFollow and reset to null before each
     * parse, so a reply with a bad status leaves it null.
     */
    private List<SyCustomerFollow> mFollowList;
    
    private Button mBtnBaoBei;
    private RowItemSelect rowVerify;
    private RowItemSelect rowPic;
    
    /**
     * 图片
     */
    private HousePhotoOperationView hpoView;
    /**
     * Set by onTakePhoto before the camera returns; isThumb picks whether onActivityResult reads a
     * returned thumbnail or the full-size file at hdFile.
     */
    private boolean isThumb;
    private File hdFile;

    /**
     * Shared by the four dictionary text views; it compares the clicked view by identity with the
     * fields addVerify assigns, so it can only match after addVerify has run.
     */
    private View.OnClickListener selectorClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == tv_yongtu) {
                showYongTuDlg();
            } else if (v == tv_laifangqudao) {
                showLaiFangQuDaoDlg();
            } else if (v == tv_dezhitujing) {
                showDeZhiTuJingDlg();
            } else if (v == tv_guanzhushixiang) {
                showGuanZhuShiXiangDlg();
            }
        }
    };
    
    /**
     * Opens the screen without the Verify extra, so mVerify is false and the right title button
     * stays hidden.
     */
    public static void showDemandDetail(Context context, String demandId) {
        Intent intent = new Intent(context, TuiJianHandleActivity.class);
        intent.putExtra("DemandId", demandId);
        context.startActivity(intent);
    }
    
    /**
     * 审核报备
     * @param context
     * @param demandId
     */
    public static void verifyDemand(Context context, String demandId) {
        // Opens the screen in verify mode; the Verify extra makes the right title button a save
        // button that ends in save.
        Intent intent = new Intent(context, TuiJianHandleActivity.class);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("Verify", true);
        context.startActivity(intent);
    }

    /**
     * 审核报备 
     * @param context
     * @param demandId
     * @param resourcePool
     */
	public static void verifyDemand(Context context, String demandId,
			boolean resourcePool) {
		// Same as the two-argument form plus the ResourcePool extra, which onCreate copies into
		// the ResourcePool field.
		Intent intent = new Intent(context, TuiJianHandleActivity.class);
	    intent.putExtra("DemandId", demandId);
	    intent.putExtra("Verify", true);
	    intent.putExtra("ResourcePool", resourcePool);
	    context.startActivity(intent);
	}
    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_baobei_detial;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate; mPtrScroll, used right after that call, is
        // created in getContentView, so the base class builds the content during it, and fields
        // such as mVerify are already set when the views are built.
        Intent intent = getIntent();
        mDemandId = intent.getStringExtra("DemandId");
        mVerify = intent.getBooleanExtra("Verify", false);
        ResourcePool = intent.getBooleanExtra("ResourcePool", false);
        super.onCreate(savedInstanceState);
        // Starts the first load; the PtrScrollContent subclass made in getContentView turns the
        // page request into loadDemandDetail with its clean flag.
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
    }
    
    @Override
    public void onDestroy() {
        // The receiver is removed before the base teardown so it stops reloading this screen while
        // it is being destroyed.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.panel_demand_detail, null);
        // mRootHolder is found inside the inflated panel before the panel is wrapped, so
        // updateDemand can later refill it without searching again.
        mRootHolder = (LinearLayout) contentView.findViewById(R.id.ll_demand_root);
        // The page number is ignored because the detail is a single record; each initial load or
        // pull just reloads it and passes the clean flag on to the API call.
        mPtrScroll = new PtrScrollContent(this, contentView) {
            @Override
            protected void getPage(int p, boolean c) {
                loadDemandDetail(c);
            }
        };
        // The pull-to-refresh wrapper's view, not the inflated panel itself, becomes the activity
        // content.
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        mBtnGenJin = (Button) findViewById(R.id.btn_genjin);
        mBtnGenJin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the follow editor for this demand; a finished follow comes back as
                // ACTION_WRITE_FOLLOW, which the receiver uses to reload the detail.
                FaGuangBoActivity.followBaoBei(TuiJianHandleActivity.this, mDemandId);
            }
        });
        mBtnMore = (Button) findViewById(R.id.btn_more);
        mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu reads its row visibility and labels from the loaded detail, so taps
                // before the first successful load do nothing.
                if(mNewHouseDemand != null){
                	showRightTitleBar();
                }
            }
        });

        mDivSave = findViewById(R.id.div_save);
        // Both branches set the same title; verify mode turns the right title button into a white
        // save button, which reaches save through onRightButtonClick, while view mode hides it.
        if(mVerify) {
            setTitle(R.string.tuijian_process);
            ((Button)mBtnRight).setTextColor(getResources().getColor(R.color.white));
            ((Button)mBtnRight).setText(R.string.save);
        }else {
        	 setTitle(R.string.tuijian_process);
            mBtnRight.setVisibility(View.GONE);
        }
    }
    
    private void addBtnBaoBei() {
        // updateDemand runs on every reload, so the null check on mBtnBaoBei keeps the new-report
        // panel from being added a second time.
        if(mBtnBaoBei == null && mNewHouseDemand != null) {
            View baoBeiView = getLayoutInflater().inflate(R.layout.panel_new_baobei, null);
            addContentView(baoBeiView);
            mBtnBaoBei = (Button) baoBeiView.findViewById(R.id.btn_new_baobei);
            mBtnBaoBei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a new report prefilled with the detail's Hid, Cid, Id, Pn, name and
                    // Tel values.
                    XinFangBaoBeiActivity.show(TuiJianHandleActivity.this, mNewHouseDemand.getHid(), mNewHouseDemand.getCid(), mNewHouseDemand.getId(), mNewHouseDemand.getPn(), mNewHouseDemand.getName(), mNewHouseDemand.getTel(), true);
                }
            });
        }
    }
    
    /**
     * Fetches the detail for mDemandId and drives the rest of the load. A success status stores
     * mNewHouseDemand, then either chains loadDemandFollow or ends loading and redraws at once.
     * Any other status ends loading without redrawing, so the panels from the previous load stay
     * on screen.
     */
    private void loadDemandDetail(final boolean clean) {
        ApiInputParams params = new ApiInputParams("Id", mDemandId);
        OpenApi.getNewHouseDemandInfo(params, clean, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {
                // When the request fails, loading is ended here and nothing else is done.
                if(!success) {
                    mPtrScroll.loadComplete();
                    return;
                }
                if(data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    mNewHouseDemand = data.fromExtend(SyViewNewHouseDemandInfo.class);
                    // With getFc() of 0 the follow request is skipped and the redraw happens here;
                    // with getFc() of 3, loadDemandFollow ends loading and calls updateDemand
                    // itself, so the redraw comes after both responses.
                    if(mNewHouseDemand != null && mNewHouseDemand.getFc() > 0) {
                        loadDemandFollow(clean);
                    } else {
                        mPtrScroll.loadComplete();
                        updateDemand();
                    }
                } else {
                    if(success) {
                        mPtrScroll.loadComplete();
                    }
                }
            }
        });
    }

    /**
     * Second step of a load: asks for the follow list of this demand with Cp 1 and Ps 2, then
     * redraws from the detail already stored; updateDemand runs even when this reply has a bad
     * status.
     */
    private void loadDemandFollow(final boolean clean) {
        ApiInputParams params = new ApiInputParams("Id", mDemandId);
        params.put("Cp", 1);
        params.put("Ps", 2);
        OpenApi.getDemandFollowList(params, clean, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {
                if(!success) {
                    return;
                }
                mPtrScroll.loadComplete();
                // Cleared before parsing so a bad status never leaves the previous load's list in
                // place.
                mFollowList = null;
                if(data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyCustomerFollowList returnData = data.fromExtend(SyCustomerFollowList.class);
                    mFollowList = returnData.getList();
                }
                updateDemand();
            }
        });
    }
    
    /**
     * Redraws from mNewHouseDemand; without a loaded detail it returns at once and the earlier
     * panels stay.
     */
    private void updateDemand() {
        if(mNewHouseDemand == null) {
            return;
        }    
       // When As is -2 and the demand is iced, only the follow button and the new-report button
       // are offered. In every other state the save button is shown again in verify mode.
       if((mNewHouseDemand!=null&&mNewHouseDemand.getAs()==-2)&&mNewHouseDemand.isIce()){
		        	addBtnBaoBei();
		        	mBtnMore.setVisibility(View.GONE);
		        	mBtnRight.setVisibility(View.GONE);
		        	mBtnGenJin.setVisibility(View.VISIBLE);
       }else{
    	 	// Outside the iced As -2 state the save button follows mVerify and the follow button
    	 	// is hidden; a new-report panel added earlier is not removed here.
    	 	mBtnRight.setVisibility(mVerify ? View.VISIBLE : View.GONE);
        	mBtnGenJin.setVisibility(View.GONE);
       }
        // All child panels are dropped first; without this each reload would stack another copy of
        // the basic and status panels under the old ones.
        mRootHolder.removeAllViews();
        // 添加基本信息
        addBasic();
        //审核
        addVerify();
    }
    
    /**
     * Inflates the read-only info panel and fills it by position from the detail, not by view
     * name: et_name gets the second Con1 entry, et_phone1 the first, et_phone2 the customer name,
     * et_phone3 Tel, and et_phone4 to et_phone9 get Db, Zb, Dp, Zp, Sb and Sp. Four of these rows
     * open the phone menu when tapped.
     */
    private void addBasic() {
        LinearLayout basicLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tuijian_handle, null);
        TextView et_bh = (TextView) basicLayout.findViewById(R.id.et_bh);
        TextView et_name = (TextView) basicLayout.findViewById(R.id.et_name);
        TextView et_phone1 = (TextView) basicLayout.findViewById(R.id.et_phone1);
        TextView et_phone2 = (TextView) basicLayout.findViewById(R.id.et_phone2);
        TextView et_phone3 = (TextView) basicLayout.findViewById(R.id.et_phone3);
        TextView et_phone4 = (TextView) basicLayout.findViewById(R.id.et_phone4);
        TextView et_phone5 = (TextView) basicLayout.findViewById(R.id.et_phone5);
        TextView et_phone6 = (TextView) basicLayout.findViewById(R.id.et_phone6);
        TextView et_phone7 = (TextView) basicLayout.findViewById(R.id.et_phone7);
        TextView et_phone8 = (TextView) basicLayout.findViewById(R.id.et_phone8);
        TextView et_phone9 = (TextView) basicLayout.findViewById(R.id.et_phone9);
        TextView et_tuijianren_bumen = (TextView) basicLayout.findViewById(R.id.et_tuijianren_bumen);
        TextView et_shoulouyuan_bumen = (TextView) basicLayout.findViewById(R.id.et_shoulouyuan_bumen);
        LinearLayout ll_daikan_shijian = (LinearLayout) basicLayout.findViewById(R.id.ll_daikan_shijian);
        TextView et_daikan_shijian = (TextView) basicLayout.findViewById(R.id.et_daikan_shijian);
        TextView et_daochang_fangshi = (TextView) basicLayout.findViewById(R.id.et_daochang_fangshi);
        LinearLayout ll_detail_daofang_fangshi = (LinearLayout) basicLayout.findViewById(R.id.ll_detail_daofang_fangshi);
        LinearLayout ll_kerenshu = (LinearLayout) basicLayout.findViewById(R.id.ll_kerenshu);
        TextView et_kerenshu = (TextView) basicLayout.findViewById(R.id.et_kerenshu);
        LinearLayout ll_yewuyuanrenshu = (LinearLayout) basicLayout.findViewById(R.id.ll_yewuyuanrenshu);
        TextView et_yewuyuanrenshu = (TextView) basicLayout.findViewById(R.id.et_yewuyuanrenshu);
        LinearLayout ll_zongrenshu = (LinearLayout) basicLayout.findViewById(R.id.ll_zongrenshu);
        TextView et_zongrenshu = (TextView) basicLayout.findViewById(R.id.et_zongrenshu);
        LinearLayout ll_jieke_shijian = (LinearLayout) basicLayout.findViewById(R.id.ll_jieke_shijian);
        TextView et_jieke_shijian = (TextView) basicLayout.findViewById(R.id.et_jieke_shijian);
        LinearLayout ll_jieke_didian = (LinearLayout) basicLayout.findViewById(R.id.ll_jieke_didian);
        TextView et_jieke_didian = (TextView) basicLayout.findViewById(R.id.et_jieke_didian);
        TextView et_kerenquyu = (TextView) basicLayout.findViewById(R.id.et_kerenquyu);

        // Con1 must hold at least two entries, since entries 0 and 1 are read below without a size
        // check.
        List<String> con1 = mNewHouseDemand.getCon1();
        String cus_name = mNewHouseDemand.getName();
        final String cus_phone1 = mNewHouseDemand.getTel();
        final String plainTel = mNewHouseDemand.getPlainTel();
        String cus_phone2 = mNewHouseDemand.getDb();
        String cus_phone3 = mNewHouseDemand.getZb();
        final String cus_phone4 = mNewHouseDemand.getDp();
        final String cus_phone5 = mNewHouseDemand.getZp();
        String cus_phone6 = mNewHouseDemand.getSb();
        final String cus_phone7 = mNewHouseDemand.getSp();
        String cus_tuijianren_bumen = mNewHouseDemand.getDd();
        String cus_shouloyuan_bumen = mNewHouseDemand.getSd();
        mNewHouseDemand.getBt();
        mNewHouseDemand.getPc();
        mNewHouseDemand.getCc();
        mNewHouseDemand.getSc();
        mNewHouseDemand.getHc();
        String cus_zongrenshu = mNewHouseDemand.getSt();
        mNewHouseDemand.getSa();
        String cus_jieke_didian = mNewHouseDemand.getCtn();
        String cus_kerenquyu = mNewHouseDemand.getIId();

        et_name.setText(con1.get(1));
        et_phone1.setText(con1.get(0));
        et_phone2.setText(cus_name);
        et_phone3.setText(cus_phone1);
        et_phone4.setText(cus_phone2);
        et_phone5.setText(cus_phone3);
        et_phone6.setText(cus_phone4);
        et_phone7.setText(cus_phone5);
        // Sb, Sp, Dd and Sd are turned from null into an empty string; the other values go to
        // setText as they are.
        et_phone8.setText(cus_phone6==null?"":cus_phone6);
        et_phone9.setText(cus_phone7==null?"":cus_phone7);
        et_tuijianren_bumen.setText(cus_tuijianren_bumen==null?"":cus_tuijianren_bumen);
        et_shoulouyuan_bumen.setText(cus_shouloyuan_bumen==null?"":cus_shouloyuan_bumen);
        // et_jieke_shijian shows St and et_kerenquyu shows Ctn, each as an empty string when
        // empty; et_bh shows IId.
        et_jieke_shijian.setText(StringUtils.isEmpty(cus_zongrenshu)?"":cus_zongrenshu);
        et_kerenquyu.setText(StringUtils.isEmpty(cus_jieke_didian)?"":cus_jieke_didian);
        et_bh.setText(cus_kerenquyu);
        
        final String cus_name_gn = "Customer";
        // The customer row passes PlainTel as the number for the server call-back and Tel for the
        // local dialer and SMS; the other three rows pass the same number in both places.
        et_phone3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSystemSelector(cus_name_gn,plainTel,cus_phone1);
			}
		});
        
      
        final String cus_name_ts = "TuiJian";
        et_phone6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSystemSelector(cus_name_ts,cus_phone4,cus_phone4);
			}
		});
        
        final String cus_name_jj = "JingJi";
        et_phone7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSystemSelector(cus_name_jj,cus_phone5,cus_phone5);
			}
		});
        
        final String cus_name_sl ="ShouLou";
        et_phone9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSystemSelector(cus_name_sl,cus_phone7,cus_phone7);
			}
		});
        
        mRootHolder.addView(basicLayout);
    }
    /**
     * Builds the status panel. The eight value views tv_value1 to tv_value8 stand for slot keys 0
     * to 7; Sta gives each slot's current status as an index into the verify-result list, Rd gives
     * each slot's candidate statuses, and Pl filters those candidates. It also shows the four
     * dictionary fields and records their current entries for postDemand.
     */
    private void addVerify() {
        listGroup.addAll(SyConstDict.NewHouseRecommendGroupDict);
        listZhuangTai.addAll(SyConstDict.NewHouseVerifyResultDict);
        allowedStatusIds = mNewHouseDemand.getPl();
        mapGroup = mNewHouseDemand.getSta();
        mapZhuangTai = mNewHouseDemand.getRd();
        final int yongTu = mNewHouseDemand.getPur();
        int laiFangQuDao = mNewHouseDemand.getChn();
        int deZhiTuJing = mNewHouseDemand.getWtl();
        int guanZhuShiXiang = mNewHouseDemand.getMc();
        final List<TextView> listValue = new ArrayList<TextView>();
        LinearLayout lay_status = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.panel_tuijianzhuangtai_info1, null);
        LinearLayout ll_tuijianzhuangtai = (LinearLayout) lay_status.findViewById(R.id.tuijianzhuangtai);
        final TextView tv_value1 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value1);
        final TextView tv_value2 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value2);
        final TextView tv_value3 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value3);
        final TextView tv_value4 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value4);
        final TextView tv_value5 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value5);
        final TextView tv_value6 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value6);
        final TextView tv_value7 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value7);
        final TextView tv_value8 = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_value8);
        tv_yongtu = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_yongtu);
        tv_yongtu.setOnClickListener(selectorClick);
        // findDict looks up the entry for the detail's Pur value; if it returns null the layout's
        // text stays and mYongTu becomes null, so postDemand then sends no Pur. Chn, Wtl and Mc
        // below follow the same pattern.
        SyDictVm valuesVm = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION), yongTu);
        mYongTu = valuesVm;
        if (mYongTu != null) {
            tv_yongtu.setText(mYongTu.getValue());
        }
        tv_laifangqudao = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_laifangqudao);
        tv_laifangqudao.setOnClickListener(selectorClick);
        SyDictVm lfqd = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY), laiFangQuDao);
        mLaiFangQuDao = lfqd;
        if (mLaiFangQuDao != null) {
            tv_laifangqudao.setText(mLaiFangQuDao.getValue());
        }
        tv_dezhitujing = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_dezhitujing);
        tv_dezhitujing.setOnClickListener(selectorClick);
        SyDictVm dztj = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN), deZhiTuJing);
        mDeZhiTuJing = dztj;
        if (mDeZhiTuJing != null) {
        	tv_dezhitujing.setText(mDeZhiTuJing.getValue());
        }
        tv_guanzhushixiang = (TextView) ll_tuijianzhuangtai.findViewById(R.id.tv_guanzhushixiang);
        tv_guanzhushixiang.setOnClickListener(selectorClick);
        SyDictVm gzsx = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN), guanZhuShiXiang);
        mGuangZhuShiXiang = gzsx;
        if (mGuangZhuShiXiang != null) {
            tv_guanzhushixiang.setText(mGuangZhuShiXiang.getValue());
        }
        // List positions are slot keys, so every key in Sta and Rd must be 0 to 7; listValue.get
        // throws for any other key.
        listValue.add(tv_value1);
        listValue.add(tv_value2);
        listValue.add(tv_value3);
        listValue.add(tv_value4);
        listValue.add(tv_value5);
        listValue.add(tv_value6);
        listValue.add(tv_value7);
        listValue.add(tv_value8);

        // For each slot in Sta, the status index picks an entry from listZhuangTai, whose text is
        // shown and whose key goes into statuSelect. Example: Sta {2: 1} shows entry 1's text in
        // tv_value3 and stores entry 1's key under 2, which postDemand later sends as a Sid.
        for (final int key : mapGroup.keySet()) {
            TextView tv = listValue.get(key);
            Integer value = mapGroup.get(key);
            SyDictVm vm = listZhuangTai.get(value);
            statuSelect.put(key, vm.getKey());
            tv.setText(vm.getValue());
        }
        // With a non-empty Pl, each Rd slot keeps only the candidates that appear in Pl. Example:
        // Rd slot 0 lists [1, 3, 4] and Pl is [3, 4]; 1 is removed, so tapping tv_value1 offers 3
        // and 4. A slot left with no candidates shows the no-permission dialog instead.
        if (allowedStatusIds != null && allowedStatusIds.size() > 0) {
            for (final int key : mapZhuangTai.keySet()) {
                final TextView tv = listValue.get(key);
                final List<Integer> statusList = mapZhuangTai.get(key);
                List<Integer> removeInteger = new ArrayList<Integer>();
                for (int i = 0; i < statusList.size(); i++) {
                    Integer integer = statusList.get(i);
                    if (allowedStatusIds != null && !allowedStatusIds.contains(integer)) {
                        removeInteger.add(integer);
                    }
                }
                // removeAll changes the list held inside the Rd map, and the click listener below
                // keeps using that same filtered list.
                statusList.removeAll(removeInteger);
                if (statusList != null && statusList.size() > 0) {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The slot's current text is passed so the dialog can mark the status
                            // whose text matches it.
                            String currValue = (String) tv.getText();
                            showVerifyDialog(statusList, tv, currValue,
                                    key);
                            Log.i("", "");
                        }
                    });
                }else{
                	 tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showFunction();
						}
					});
                }
            }
        }else{
        	// Without any Pl entries, every slot in Rd gets the no-permission dialog; slots found
        	// only in Sta get no listener at all.
        	for (final int key : mapZhuangTai.keySet()) {
                final TextView tv = listValue.get(key);
                tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showFunction();
					}
				});
            }
        }
        mRootHolder.addView(lay_status);
        // The margin is set after addView because the panel is inflated with no parent; its
        // LinearLayout.LayoutParams come from mRootHolder when it is added, and setMargin casts to
        // that type.
        setMargin(lay_status);
    }
  //关注事项
    protected void showGuanZhuShiXiangDlg() {
        List<SyDictVm> list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN);
        showDialog(getString(R.string.guanzhushixiang), list, mGuangZhuShiXiang, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mGuangZhuShiXiang = (SyDictVm) v.getTag();
                if (mGuangZhuShiXiang != null) {
                    tv_guanzhushixiang.setText(mGuangZhuShiXiang.getValue());
                }
                dismissDialog();
            }
        });
    }

    //得知途径
    protected void showDeZhiTuJingDlg() {
        List<SyDictVm> list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN);
        showDialog(getString(R.string.dezhitujing), list, mDeZhiTuJing, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeZhiTuJing = (SyDictVm) v.getTag();
                if (mDeZhiTuJing != null) {
                	tv_dezhitujing.setText(mDeZhiTuJing.getValue());
                }
                dismissDialog();
            }
        });
    }

    //来访渠道
    protected void showLaiFangQuDaoDlg() {
        List<SyDictVm> list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY);
        showDialog(getString(R.string.laifangqudao), list, mLaiFangQuDao, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLaiFangQuDao = (SyDictVm) v.getTag();
                if (mLaiFangQuDao != null) {
                    tv_laifangqudao.setText(mLaiFangQuDao.getValue());
                }
                dismissDialog();
            }
        });
    }

    //用途
    protected void showYongTuDlg() {
        List<SyDictVm> list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION);
        showDialog(getString(R.string.yongtu), list, mYongTu, new OnClickListener() {
            @Override
            public void onClick(View v) {
                mYongTu = (SyDictVm) v.getTag();
                if (mYongTu != null) {
                    tv_yongtu.setText(mYongTu.getValue());
                }
                dismissDialog();
            }
        });
    }
    
    /**
     * Offers the entries of SyConstDict.Level and ticks the one whose text equals the detail's
     * Level; if several match, the last one wins. Picking a different level sends id and the level
     * key at once, without waiting for save, and reloads on success.
     */
    protected void showPriorityDlg() {
        List<SyDictVm> list = SyConstDict.Level;
        final String currValue = mNewHouseDemand.getLevel();
        SyDictVm currVm = null;
        for (SyDictVm vm : list) {
            if (currValue != null && vm.getValue().equals(currValue)) {
                currVm = vm;
            }
        }
        showDialog(getString(R.string.priority), list, currVm, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SyDictVm level = (SyDictVm) v.getTag();
                // Levels are compared by text, so choosing the entry whose text equals the current
                // Level sends nothing and just closes the list.
                if (!level.getValue().equals(currValue)) {
                    ApiInputParams params = new ApiInputParams();
                    params.put("id", mNewHouseDemand.getId());
                    params.put("level", level.getKey());
                    UiHelper.showToast(TuiJianHandleActivity.this, "正在设置...");
                    OpenApi.getRecommendLevel(params, new ApiResponseBase() {
                        @Override
                        public void onResponse(boolean success, ApiBaseReturn data) {
                            // Only a success status reloads; on any other reply the screen keeps
                            // showing the old level.
                            if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                UiHelper.showToast(TuiJianHandleActivity.this, "设置成功", R.drawable.ok);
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
     * Builds a full-screen list popup with one row per entry, each row carrying its SyDictVm as
     * tag for the caller's listener. A null or empty list shows nothing, and a tap on the v_blank
     * area closes the popup.
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm currVm, OnClickListener l) {
        if (list == null || list.size() == 0) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tv_dialog_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        LinearLayout ll_dialog_body_holder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
        View v_blank = dialogView.findViewById(R.id.v_blank);

        v_blank.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
        
        tv_dialog_title.setText(title);

        int textPadding = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm vm = list.get(i);
            TextView textView = new TextView(this);
            textView.setTag(vm);
            textView.setOnClickListener(l);
            textView.setText(vm.getValue());
            if (i == list.size() - 1) {
                textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            textView.setPadding(textPadding, textPadding, textPadding, textPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The row equal to currVm is shown in blue with a tick; when currVm is null no row is
            // marked.
            if (vm.equals(currVm)) {
                textView.setTextColor(getResources().getColor(R.color.app_blue));
                 Drawable rightDrawable = getResources().getDrawable(R.mipmap.tick);
                 textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll_dialog_body_holder.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // The soft keyboard is hidden first so it does not stay on top of the full-screen popup.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(dialogView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable to close on outside touches and back presses on
        // older platform versions; an empty BitmapDrawable supplies one without drawing anything.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // showAtLocation uses the title bar only for its window; with NO_GRAVITY at offset 0, 0
        // the popup starts at the window's top-left corner.
        mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
    }
    
    /**
     * Clearing the field after dismissing makes a second call do nothing; the other popups in this
     * class dismiss without clearing it.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Nothing is hidden when no view has focus, since there is then no window token to pass.
     */
    private void hideSoftInputWindow() {
        InputMethodManager manage = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            manage.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    private void addPic() {
        List<SyViewPhotoVm> pics = mNewHouseDemand.getPic();
        if(mVerify) {
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout contentLayout = (LinearLayout)inflater.inflate(R.layout.panel_info, null);
            
            TextView tv_info_title = (TextView)contentLayout.findViewById(R.id.tv_info_title);
            tv_info_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_info_title.setText(R.string.fujian_pic);
            
            hpoView = new HousePhotoOperationView(this, 0, false);
            hpoView.getView().setBackgroundResource(R.color.transparent);
            hpoView.setListener(this);
            contentLayout.addView(hpoView.getView(), LayoutParams.MATCH_PARENT, 200);

            ArrayList<PhotoOperation> poList  = new ArrayList<PhotoOperation>();
            if(pics != null && pics.size() >= 0) {
                for(SyViewPhotoVm vpv : pics) {
                    PhotoOperation po = new PhotoOperation(0, vpv.getPic(), vpv.getId());
                    poList.add(po);
                }
            }
            hpoView.setPhotoOperationList(poList);
            mRootHolder.addView(contentLayout);
        } else {
            if(pics != null && pics.size() >= 0) {
                (rowPic = new RowItemSelect(this, getString(R.string.fujian_pic), String.format("%d张", pics.size())) {
                    @Override
                    protected void showSelector() {
                        ArrayList<String> pics = new ArrayList<String>();
                        List<SyViewPhotoVm> vms = mNewHouseDemand.getPic();
                        for(SyViewPhotoVm vm : vms) {
                            pics.add(vm.getPic());
                        }
                        ImageBrowserActivity.browseImageUrlList(TuiJianHandleActivity.this, pics, 0, true);
                    }
                }).setBackground(R.drawable.top_bottom_border_bg_selector);
                mRootHolder.addView(rowPic.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }
    
    /**
     * Default spacing: a 12dp top margin and nothing on the other sides.
     */
    private void setMargin(View v) {
        setMargin(v, 0, LocalDisplay.dp2px(12), 0, 0);
    }
    /**
     * Works only on a view already added to a LinearLayout, since it casts the view's layout
     * params to LinearLayout.LayoutParams and changes them in place.
     */
    private void setMargin(View v, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }
    
    /**
     * Slot key to status index, taken from Sta in addVerify.
     */
    private Map<Integer, Integer> mapGroup;
    /**
     * Slot key to candidate statuses, taken from Rd; addVerify filters its lists in place by Pl.
     */
    private Map<Integer, List<Integer>> mapZhuangTai;
    /**
     * Last status picked in showVerifyDialog; it starts as the first verify-result entry.
     */
    private SyDictVm mVerifyStatus = SyConstDict.NewHouseVerifyResultDict.get(0);
    /**
     * Single reference shared by every popup this class opens; each show method overwrites it, and
     * the dismiss handlers act on whatever it holds at that moment.
     */
    private PopupWindow mPopupWindow;
    private List<SyDictVm> listGroup = new ArrayList<SyDictVm>();
    private List<SyDictVm> listZhuangTai = new ArrayList<SyDictVm>();
    /**
     * Slot key to chosen status key; seeded from Sta in addVerify, updated by showVerifyDialog,
     * and read for keys 0 to 7 in postDemand.
     */
    private Map<Integer, Integer> statuSelect = new HashMap<Integer, Integer>();
    private boolean ResourcePool;
	private List<Integer> allowedStatusIds;
	private TextView tv_yongtu;
	private TextView tv_dezhitujing;
	private TextView tv_guanzhushixiang;
	private TextView tv_laifangqudao;
	/**
	 * Each default is the first entry of its dictionary at the moment the activity object is
	 * created, which needs every dictionary to be non-empty then; addVerify replaces these with
	 * the detail's values.
	 */
	private SyDictVm mYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION).get(0);
	private SyDictVm mLaiFangQuDao = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINDWAY).get(0);
    private SyDictVm mDeZhiTuJing = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_WAYTOLEARN).get(0);
    private SyDictVm mGuangZhuShiXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_MAJORCONCERN).get(0);
    /**
     * Its text is sent as Re in postDemand when the field is set and the text is non-empty.
     */
    private EditText mEdtNote;
    
    /**
     * Lists the candidate statuses for one slot, each looked up by index in
     * NewHouseVerifyResultDict, and marks the one whose text equals the slot's current text. A tap
     * shows the picked text in the slot, stores its key in statuSelect under the slot key and
     * closes the popup; nothing is sent until save.
     */
    private void showVerifyDialog(List<Integer> statusList, final TextView tv,final String currValue, final int key) {
        LayoutInflater inflate = getLayoutInflater();
        View view = inflate.inflate(R.layout.base_dialog, null);
        TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        LinearLayout ll_dialog_body_holder = (LinearLayout) view.findViewById(R.id.ll_dialog_body_holder);
        view.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });
        
        View.OnClickListener l =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVerifyStatus = (SyDictVm) v.getTag();
                tv.setText(mVerifyStatus.getValue());
                statuSelect.put(key, mVerifyStatus.getKey());
                mPopupWindow.dismiss();
            }
        };
        tv_dialog_title.setText(R.string.gengjin_type);
        int textPadding = LocalDisplay.dp2px(12);
        for (int i = 0; i < statusList.size(); i++) {
        	Integer integer = statusList.get(i);
        	SyDictVm vm = SyConstDict.NewHouseVerifyResultDict.get(integer);
            TextView textView = new TextView(this);
            textView.setTag(vm);
            textView.setOnClickListener(l);
            textView.setText(vm.getValue());
            if (i == SyConstDict.NewHouseVerifyResultDict.size() - 1) {
                textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            textView.setPadding(textPadding, textPadding, textPadding, textPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (vm.getValue().equals(currValue)) {
                textView.setTextColor(getResources().getColor(R.color.app_blue));
                Drawable rightDrawable = getResources().getDrawable(R.drawable.xuanzhong);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll_dialog_body_holder.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mRootHolder, Gravity.NO_GRAVITY, 0, 0);
    
    }
    
    /**
     * Called before the camera opens; the values are kept in fields because onActivityResult
     * receives no reference to them.
     */
    @Override
    public void onTakePhoto(int requestCode, boolean isThumb, File hdFile) {
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    @Override
    public void onPhotoChangeType(PhotoOperation po) {
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four request codes: picked gallery images, a taken photo, a scan result and a
        // salesperson pick; for each one a result other than RESULT_OK is ignored.
        if(requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK) {
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if(obj != null) {
                try {
                    ArrayList list = (ArrayList) obj;
                    hpoView.setAddPhotoList(list);
                } catch (Exception e) {

                }
            }
        } else if(requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // Thumbnail mode first tries a file at the returned URI's path; only if none exists
            // does it fall back to the Bitmap in the data extra, saved as Sy plus the current
            // milliseconds plus .jpg.
            if(isThumb) {
                Bitmap bitMap = null;
                Uri uri = data.getData();
                if(uri != null) {
                    File newFile = new File(uri.getPath());
                    if(newFile.exists()) {
                        addTakePhotoToView(newFile);
                        return;
                    }
                }
                
                Bundle bundle = data.getExtras();
                if(bundle != null) {
                    bitMap = (Bitmap) bundle.get("data");
                }

                if(bitMap != null) {
                    try {
                        hdFile = ImageUtils.saveImage(TuiJianHandleActivity.this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitMap);
                        addTakePhotoToView(hdFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败");
                    }
                } else {
                    UiHelper.showToast(this, "拍照失败");
                }
                
            } else {
                // Full-size mode expects the camera to have written hdFile; the file is added to
                // the photo view and then handed to the media scanner so it shows up in the
                // gallery.
                if(hdFile != null && hdFile.exists()) {
                    addTakePhotoToView(hdFile);
                    ImageUtils.scanPhoto(TuiJianHandleActivity.this, hdFile.toString());
                } else {
                    UiHelper.showToast(this, "拍照失败");
                }
            }
        } else if(requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK){
        	// The scanned text goes out as Q together with the demand Id; the default toast is
        	// turned off, so the success or error dialog is the only feedback.
        	Bundle bundle = data.getExtras();
        	String Q = bundle.getString("result");
        	ApiInputParams params = new ApiInputParams();
        	params.put("Id", mDemandId);
        	params.put("Q", Q);
        	ApiResponseBase responseBase =new ApiResponseBase() {
				@Override
				public void onResponse(boolean success, ApiBaseReturn data) {
					if(data != null && data.getStatusCode()== ApiBaseReturn.SC_SUCCESS){
						
						SyDialogHelper.showSuccessDlg(TuiJianHandleActivity.this, "推荐成功", null, "确定");
					}else{
						
						SyDialogHelper.showErrorDlg(TuiJianHandleActivity.this, "推荐失败", null, "确定");
					}
				}
			};
			responseBase.setToast(false);
        	OpenApi.postTuiJianSao(params, responseBase);
        }else if(requestCode == FenPeiShouLouYuanDialog.REQUEST_CODE_SHOULOUYUAN && resultCode == RESULT_OK) {
            // The chosen user comes back under the SyUserInfo extra; any other type is ignored.
            Object obj = data.getExtras().get("SyUserInfo");
            if(obj != null) {
                if(obj instanceof SyUserInfo) {
                    SyUserInfo selectSL = (SyUserInfo) obj; //选择的售楼员
                    // Only the unread chat count is updated here; the detail reloads separately
                    // when ACTION_FENPEI_SHOULOUYUAN_SUCCESS arrives.
                    FenPeiShouLouYuanDialog.updateUnreadChatNum(selectSL);
                }
            }
        }
    }
    
    /**
     * New photos get type 0, operation 1 and no id; save treats an empty id as a file that still
     * has to be uploaded.
     */
    private void addTakePhotoToView(File hdFile) {
        PhotoOperation po = new PhotoOperation();
        po.setType(0);
        po.setOperation(1);
        po.setPhoto(hdFile.toString());
        hpoView.addPhotoOperation(po);
    }
    
    @Override
    protected void onRightButtonClick() {
        save();
    }
    
    /**
     * Builds the more menu under the title bar. The assign row shows only when isSbtn is true and
     * switches its label depending on whether both Sb and Sp are null; the priority row shows only
     * when isLbtn is true and adds the current Level in brackets when there is one.
     */
    private void showRightTitleBar() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.filter_temp_tuijian_more, null);
        final LinearLayout ll_xiegenjin = (LinearLayout) view.findViewById(R.id.ll_xiegenjin);
        final LinearLayout ll_saoma = (LinearLayout) view.findViewById(R.id.ll_saoma);
        final LinearLayout ll_erweima = (LinearLayout) view.findViewById(R.id.ll_erweima);
        final LinearLayout ll_fenpei = (LinearLayout) view.findViewById(R.id.ll_fenpei);
        TextView tv_fenpei = (TextView) view.findViewById(R.id.tv_fenpei);
        final LinearLayout ll_priority = (LinearLayout) view.findViewById(R.id.ll_priority);
        TextView tv_priority = (TextView) view.findViewById(R.id.tv_priority);
        
        if(mNewHouseDemand != null) {
            boolean visibleSB = mNewHouseDemand.isSbtn();
            String shouLouYuan = mNewHouseDemand.getSb();
            String shouLouYuanTel = mNewHouseDemand.getSp();
            if(visibleSB) {
                ll_fenpei.setVisibility(View.VISIBLE);
            } else {
                ll_fenpei.setVisibility(View.GONE);
            }
            if(shouLouYuan == null && shouLouYuanTel == null) {
                tv_fenpei.setText("分配售楼员");
            } else {
                tv_fenpei.setText("重新分配售楼员");
            }
        } else {
            ll_fenpei.setVisibility(View.GONE);
        }

        if(mNewHouseDemand != null) {
            boolean visibleLevel = mNewHouseDemand.isLbtn();
            final String currValue = mNewHouseDemand.getLevel();
            if(currValue == null) {
            	tv_priority.setText("优先级");
            } else {
            	tv_priority.setText("优先级  [  "+ currValue + "  ]");
            }
            if(visibleLevel) {
                ll_priority.setVisibility(View.VISIBLE);
            } else {
                ll_priority.setVisibility(View.GONE);
            }
           
        } else {
            ll_priority.setVisibility(View.GONE);
        }
        OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the chosen action runs, so the action can open its own
                // popup in mPopupWindow.
                mPopupWindow.dismiss();
                if (v == ll_xiegenjin) {
                    FaGuangBoActivity.followBaoBei(TuiJianHandleActivity.this, mDemandId);
                } else if(v == ll_saoma){
                    // 打开扫描界面扫描条形码或二维码
                	Intent openCameraIntent = new Intent();
                	openCameraIntent.setClass(TuiJianHandleActivity.this, CaptureActivity.class);
                	// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing CaptureActivity
                	// in the task instead of stacking another one.
                	openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
                		
                }else if(v == ll_fenpei){
                    FenPeiShouLouYuanDialog.fenpei(TuiJianHandleActivity.this, mNewHouseDemand.getHid(), mNewHouseDemand.getId());   
                } else if (v == ll_priority){
                    showPriorityDlg();
                } else if(v == ll_erweima) {
                	showCode(mNewHouseDemand.getId());
                }
            }
        };

        ll_xiegenjin.setOnClickListener(onClickListener);
        ll_saoma.setOnClickListener(onClickListener);
        ll_fenpei.setOnClickListener(onClickListener);
        ll_priority.setOnClickListener(onClickListener);
        ll_erweima.setOnClickListener(onClickListener);
        
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();
        int padding = LocalDisplay.dp2px(10);
        // The menu is two fifths of the screen width and is shifted right by three fifths of it
        // minus 10dp. Example: on a 1080-pixel screen at density 3 the width is 432 and the offset
        // 648 - 30 = 618, so the menu spans 618 to 1050 from the title bar's left edge.
        mPopupWindow = new PopupWindow(view, (width / 5) * 2, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(mTitlebarHolder, (width / 5) * 3 - padding, -1);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                
            }
        });
    }
    private Bitmap bitmap;
	/**
	 * Shows the demand id as a 360-pixel QR code in a full-screen popup; a tap on the panel or the
	 * image closes it and recycles the bitmap. An empty id or a WriterException leaves the image
	 * empty.
	 */
	protected void showCode(String id) {
		LayoutInflater inflate = getLayoutInflater();
        View view = inflate.inflate(R.layout.panel_er_wei_ma_info, null);
        ImageView tv_erweima = (ImageView) view.findViewById(R.id.iv_qr_image);
        
        try {  
            if (!StringUtils.isEmpty(id)) {  
                bitmap = EncodingHandler.createQRCode(id, 360);  
                Log.i("TAG", bitmap+"");
                tv_erweima.setImageBitmap(bitmap);
            }  
        } catch (WriterException e) {  
        }
		OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 mPopupWindow.dismiss();
				 bitmap.recycle();  
			}
		};
		view.setOnClickListener(onClickListener);
		tv_erweima.setOnClickListener(onClickListener);
		
		 WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		 wm.getDefaultDisplay().getWidth();
         wm.getDefaultDisplay().getHeight();
         LocalDisplay.dp2px(10);
         mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
         mPopupWindow.setTouchable(true);
         mPopupWindow.setOutsideTouchable(true);
         mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
         mPopupWindow.showAsDropDown(mTitlebarHolder, 0, 0);
         mPopupWindow.setOnDismissListener(new OnDismissListener() {
             @Override
             public void onDismiss() {
                 mPopupWindow.dismiss();
                 bitmap.recycle();  
             }
         });
	}
    /**
     * Saves after a login and network check. Photos without an id are new files to upload; photos
     * with an id are kept as Pid values only when their operation is 0, so the others drop out of
     * the saved list.
     */
    private void save() {
        if(BrokerApplication.checkLoginAndNetwork(true) == false) {
            return;
        }

        final ArrayList<String> pids = new ArrayList<String>();
        final ArrayList<File> newFiles = new ArrayList<File>();
        List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();

        if(hpoView != null) {
            photoOperationList = hpoView.getPhotoOperationList();
        }
        
        if(photoOperationList != null && photoOperationList.size() > 0) {
            for(PhotoOperation po : photoOperationList) {
                // An id-less photo is always treated as a new upload, whatever its operation
                // value.
                if(StringUtils.isEmpty(po.getId()) ){
                    newFiles.add(new File(po.getPhoto()));
                } else {
                    if(po.getOperation() == 0) {
                    	pids.add(po.getId());
                    }     
                }
            }
        }
        
        // Disabled here before the upload branch; the upload callback re-enables it just before
        // postDemand disables it again for the edit request.
        mBtnRight.setEnabled(false);
        
        // Each new file is first compressed to fit 1024 by 1024; results that differ from the
        // source are temporary and are deleted once the upload answers, whatever the outcome.
        if(newFiles.size() > 0) {
            final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传图片");
            ApiInputParams params = new ApiInputParams();
            params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
            params.put("Mark", 7);
            params.put("Dir", 0);

            File[] files = new File[newFiles.size()];
            final List<File> tempFiles = new ArrayList<File>();
            for(int i = 0; i < newFiles.size(); i++) {
                File newFile = ImageUtils.compressImage(BrokerApplication.gApplication, newFiles.get(i).toString(), 1024, 1024);
                if(!newFiles.get(i).equals(newFile)) {
                    tempFiles.add(newFile);
                }
                files[i] = newFile;
            }
            
            OpenApi.uploadRelatedPhoto(params, files, new ApiResponseBase() {
                @Override
                public void onResponse(boolean success, ApiBaseReturn data) {
                    dlg.dismiss();
                    mBtnRight.setEnabled(true);
                    if(tempFiles.size() > 0) {
                        for(File f : tempFiles) {
                            f.delete();
                        }
                    }
                    // The server returns the new file ids as a string array; they are appended
                    // after the kept ids, so Pid lists existing photos first and new ones after.
                    if(data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        String[] fileIds = data.fromExtend(String[].class);
                        pids.addAll(Arrays.asList(fileIds));
                        postDemand(pids);
                    } else {
                        // A failed upload shows an error and stops here; postDemand is not called,
                        // so nothing is saved.
                        SyDialogHelper.showErrorDlg(TuiJianHandleActivity.this, "图片上传失败", null, "确定");
                    }
                }
            });
        
        } else {
            postDemand(pids);
        }
    }
    
    /**
     * Sends the edit: Id, the photo ids as Pid (the string null when there are none), the chosen
     * statuses as Sid, Ver copied from the loaded detail, and the keys of the dictionary picks
     * that are not null. On success it shows a toast, reloads, broadcasts the change and closes
     * the screen.
     */
    private void postDemand(final ArrayList<String> pids) {
        UiHelper.showToast(this, "正在为您保存...");
        List<Integer> list = new ArrayList<Integer>();
        ApiInputParams params = new ApiInputParams("Id", mNewHouseDemand.getId());
        if (pids != null && pids.size() > 0) {
            for (String id : pids) {
                params.put("Pid", id);
            }
        } else {
            params.put("Pid", "null");
        }
        // Statuses are collected in slot order 0 to 7, skipping slots without a pick. Example:
        // statuSelect {0: 5, 3: 2} gives [5, 2]; an empty map sends Sid as null.
        for (int i =0; i < 8; i++) {
        	Integer integer = statuSelect.get(i);
        	if (integer != null) {
        		list.add(integer);
			}
        }
        if (list.size() > 0) {
        	for (Integer type: list) {
        		params.put("Sid",type);
			}
        }else {
        	params.put("Sid",null);
        }
        params.put("Ver", mNewHouseDemand.getVer());
        if(mEdtNote != null){
			String re = mEdtNote.getText().toString();
			if(!StringUtils.isEmpty(re)){
				params.put("Re", re);
			}
		}
        // Each dictionary pick goes out by key and is left out when null, as happens when
        // addVerify found no matching entry for the detail's value.
        if (mYongTu != null) {
            params.put("Pur", mYongTu.getKey());
        }
 
        if (mLaiFangQuDao != null) {
            params.put("Channel", mLaiFangQuDao.getKey());
        }
        
        if(mDeZhiTuJing != null){
        		params.put("WayToLearn", mDeZhiTuJing.getKey());
        }
        
        
        if(mGuangZhuShiXiang != null){
        	params.put("MajorConcern", mGuangZhuShiXiang.getKey());
        }
        
        mBtnRight.setEnabled(false);
        OpenApi.editNewHouseDemand(params, new ApiResponseBase() {
        	@Override
        	public void onResponse(boolean success, ApiBaseReturn data) {
        		// The button is re-enabled on any reply; a non-success status leaves the screen
        		// open with the user's picks intact.
        		mBtnRight.setEnabled(true);
        		if(data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					UiHelper.showToast(TuiJianHandleActivity.this, "保存成功", R.drawable.ok);
					loadDemandDetail(true);
					BrokerBroadcast.broadcastBaobeiChanged();
					finish();
				}
        	}
        });
    }

    /**
     * Shows the no-permission message for a slot the user cannot change; a destroyed activity gets
     * no dialog.
     */
    private void showFunction() {
    	if(isDestroy()){
    		return;
    	}
    	SyMessageDialog newDlg = new SyMessageDialog(TuiJianHandleActivity.this, 1);
    	newDlg.setTitleText("抱歉，您没有修改权限...").setPositiveButton("知道了", null);
    	newDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
    		@Override
    		public void onDismiss(DialogInterface dialog) {
    			dialog.dismiss();
    		}
    	});
    	newDlg.show();
    	
    }
    
    /**
     * Creates the receiver once and registers it for four actions. A written follow with status 1
     * for this demand reloads the detail, a successful repeat recommendation closes the screen,
     * and a successful salesperson assignment reloads.
     */
    private void registBroadcast() {
        if(mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if(BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
                        Object task = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if(task != null && task instanceof FollowTask) {
                            FollowTask followTask = (FollowTask) task;
                            if(followTask.getStatus() == 1) {
                                String demandId = followTask.getDemandId();
                                if(mDemandId.equals(demandId)) {
                                    loadDemandDetail(true);
                                }
                            }
                        }
                    } else if(BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS.equals(action)) {
                        finish();
                    } else if(BrokerBroadcast.ACTION_FENPEI_SHOULOUYUAN_SUCCESS.equals(action)) {
                        loadDemandDetail(true);
                    }
                    else if(BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action)){
                    	 List<SyAddressBook> selectedInfo = (List<SyAddressBook>) intent.getSerializableExtra("Selected");
                    	 if(selectedInfo != null && selectedInfo.size() > 0) {
                    		 for(SyAddressBook vm : selectedInfo) {
                    		 }
                    	 }
                    }
                    
                    
                }
            };
        }

        if(mReceiver != null) {
            String[] actions = new String[] {
                    BrokerBroadcast.ACTION_WRITE_FOLLOW,
                    BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS,
                    BrokerBroadcast.ACTION_FENPEI_SHOULOUYUAN_SUCCESS,
                    BrokerBroadcast.ACTION_GUANG_BO_PING_LUN
            };
            BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
        }
    }

    /**
     * Unregisters only when a receiver was created; the field is not cleared afterwards.
     */
    private void unregistBroadcast() {
        if(mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
    // 一查电话
    private void showSystemSelector(final String cus_name,final String cus_phone1,final String cus_phone2) {
        if(cus_phone1 == null ||"".equals(cus_phone1) ||cus_phone2 == null ||"".equals(cus_phone2)){
        	return;
        }
        LayoutInflater inflate = LayoutInflater.from(this);
        View view = inflate.inflate(R.layout.customer_system_service, null);
        // A tap anywhere on the menu panel outside its three buttons closes it.
        view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
        final TextView dadianhua = (TextView) view.findViewById(R.id.dadianhua);
        final TextView faduanxin = (TextView) view.findViewById(R.id.faduanxin);
        final TextView quxiao = (TextView) view.findViewById(R.id.quxiao);
        
        
        OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                if (v == dadianhua) {
                	BaseConfig instance = BaseConfig.getInstance();
            		if(instance !=null){
                	boolean yunTongXunStatus = instance.getYunTongXunStatus();
                	boolean aliYunStatus = instance.getAliYunStatus();
                		if(yunTongXunStatus){
                			if(aliYunStatus){
                				postCallBack(cus_name,cus_phone1,cus_phone2);
                			}else{
                				UiHelper.showToast(TuiJianHandleActivity.this, "服务器连接失败");
                			}
                		}else{
                			tackTel(cus_phone2);
                		}
                	}else{
                		tackTel(cus_phone2);
                	}

                	mPopupWindow.dismiss();
                }else if(v==faduanxin){
                	sendMessage(cus_phone2);
                	mPopupWindow.dismiss();
                }else if(v==quxiao){
                	mPopupWindow.dismiss();
                }
            }
        };
        dadianhua.setOnClickListener(onClickListener);
        faduanxin.setOnClickListener(onClickListener);
        quxiao.setOnClickListener(onClickListener);
    
        mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(mTitlebarHolder,0,-1);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        
    }

    /**
     * Asks the server to call back the first number, sent as Tel. A reply whose SyCallStatus
     * reports success shows a toast; any other outcome, including a missing status or a failed
     * request, offers to dial the second number locally, using the reply's title as the message
     * when there is one.
     */
    protected void postCallBack(final String cus_name,final String cus_phone1,final String cus_phone2) {
    	if(cus_phone1 == null ||"".equals(cus_phone1) ||cus_phone2 == null ||"".equals(cus_phone2)){
    		return;
    	}
        ApiInputParams params = new ApiInputParams();
        params.put("Tel", cus_phone1);
        UiHelper.showToast(TuiJianHandleActivity.this, "正在为你转接云通讯...");
        ApiResponseBase responseBase = new ApiResponseBase() {
        	@Override
        	public void onResponse(boolean success, ApiBaseReturn data) {
        		if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
        			SyCallStatus callStatus = data.fromExtend(SyCallStatus.class);
        			if (callStatus != null) {
        				if (callStatus.isCallStatus()) {// 呼叫成功
        					UiHelper.showToast(TuiJianHandleActivity.this, "呼叫成功,请注意来电!", R.drawable.ok);
        				} else {
        					showCallCenterTip(data.getTitle(), cus_phone2);
        				}
        			} else {
        				showCallCenterTip(data.getTitle(), cus_phone2);
        			}
        		} else {
        			showCallCenterTip(data != null ? data.getTitle() : null, cus_phone2);
        		}
        	}
        };
        // The default toast is off so showCallCenterTip gives the only failure feedback.
        responseBase.setToast(false);
        OpenApi.getCallBack(params, responseBase);
    }
    /**
     * A null or empty tip falls back to a fixed message; with no number to dial or a destroyed
     * activity, no dialog appears.
     */
    protected void showCallCenterTip(String tip, final String referPhone) {
        if ("".equals(tip) || tip == null){
        	tip = "调用云通讯失败";
        }
        if(StringUtils.isEmpty(referPhone) || isDestroy()) {
            return;
        }
        SyMessageDialog dlg2 = new SyMessageDialog(this, 2);
        dlg2.setMessageText(tip + ",是否使用本机拨打电话?");
        dlg2.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog dialog) {
                   tackTel(referPhone);
            }
        }).setNegativeButton("取消", null).show();
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; if
     * starting it throws, the exception becomes a toast.
     */
    private void tackTel(String referPhone) {
         try {  
             Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + referPhone));  
             startActivity(intent);  
           } catch (Exception e) {  
        	   UiHelper.showToast(TuiJianHandleActivity.this, "该设备无法拨打电话");
           } 
    }
    /**
     * ACTION_SENDTO with an smsto URI opens a messaging app addressed to the number; if starting
     * it throws, the exception becomes a toast.
     */
    private void sendMessage(String cus_phone2) {
    	  try {
    		  Intent intent = new Intent();
      		  intent.setAction(Intent.ACTION_SENDTO);
      		  intent.setData(Uri.parse("smsto:" + cus_phone2));
      		  startActivity(intent);
      		} catch (Exception e) {
      			 UiHelper.showToast(TuiJianHandleActivity.this, "该设备无法发送短信");
      		}
    }
}

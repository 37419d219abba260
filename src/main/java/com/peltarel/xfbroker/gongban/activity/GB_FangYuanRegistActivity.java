package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandPhotoRelatedList;
import com.peltarel.api.bean.SyDemandPhotoRelatedVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.api.bean.SyHouseRepositorySubVm;
import com.peltarel.api.bean.SyPermissionDemand;
import com.peltarel.api.bean.SyPermissionDemandBool;
import com.peltarel.api.bean.SyPermissionDemandDate;
import com.peltarel.api.bean.SyPermissionDemandDouble;
import com.peltarel.api.bean.SyPermissionDemandInt;
import com.peltarel.api.bean.SyPermissionDemandListInt;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.api.bean.SyServiceCustomerList;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyUserAutocompleteVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.SyBrokerFunction;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView.HousePhotoOperationListener;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.CustomSinnper;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.DoubleUtil;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener
{
    /**
     * Action codes written into the launch Intent under "Action" by the static launchers and
     * compared in onCreate, updateContent, showWuYeTypeDlg, saveDraft and publish; an Intent
     * without the extra is treated as ACTION_NEW.
     */
    private static int ACTION_NEW = 0;
    private static int ACTION_MODIFY = 1;
    private static int ACTION_DRAFT = 2;

    private LinearLayout mLlContent;
    private LinearLayout mLlCustomerHolder;
    private LinearLayout mLlNotRegistCustomerHolder;
    private CustomerInfoView civ;
    private SlidButton mBtnNotRegistCustomer;
    private TextView mTvCustomerTitle;
    private TextView mTvNoCustomerHint;
    private TextView mTvSubTitle;
    private ScrollView mSvContent;

    private SyUserAutocompleteVm userAutocompleteVm;

    private LinearLayout mLiFangYuanXinXi;
    /**
     * Starts as the first entry of the dictionary read through CommonDict at construction time, so
     * that dictionary has to be available before the activity is created; updateContent and the
     * type dialog replace it, and getDemandInfo and shareHouse send its key.
     */
    private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);


    private LinearLayout ll_gb_content;
    private LinearLayout ll_daohang;
    private LinearLayout ll_content_show;

    private TextView tv_content_show_hint;
    private ImageView iv_content_show_hint;

    /**
     * Only the exact value "Customer" has an effect: updateContent then hides and checks the
     * customer switch, and publish sends Customer_id as the customer instead of reading the
     * customer views.
     */
    private String Customer_flag;
    private String Customer_id;
    /**
     * One of the ACTION_ codes, taken from the Intent in onCreate and consulted again when
     * binding, picking a type, saving a draft and publishing.
     */
    private int mAction;
    private LinearLayout ll_dijia, ll_kh;
    /**
     * Demand id from the Intent in modify mode; it is sent as the Id or Did parameter of the three
     * loading requests.
     */
    private String mDemandId;
    /**
     * The popup currently shown by one of the selector dialogs; each dialog method replaces the
     * reference, and dismissDialog closes it and clears the field.
     */
    private PopupWindow mPopupWindow;
    /**
     * Carries the demand category, regist flag, demand data, customer list and photo operations
     * from loading to submission; a new one is built for new and modify actions, and the
     * deserialized one from the Intent is reused for drafts.
     */
    private SaleRentCommitTask commitTask;

    /**
     * Set from the Intent only for modify launches; when true, updateContent scrolls down by the
     * height of the listing block one second after binding.
     */
    private boolean mUpdatePic;
    private boolean IsDanJia;
    private boolean IsZongJia;
    /**
     * Chosen by the photo view through onTakePhoto and kept across recreation in
     * onSaveInstanceState; onActivityResult uses it to choose between reading the returned
     * thumbnail and reading hdFile.
     */
    private boolean isThumb;

    private Button mBtnCheck;
    private Button btn_next;

    /**
     * Holds the last getK() value from a checkRepeat reply; setLiuChen4 publishes only while it is
     * 0, and it stays 0 until some check answers.
     */
    private int CHECK = 0;
    /**
     * Step counter for btn_next: 1 on start, 2 after the first press, 3 once the customer step
     * validates, and any value above 3 runs setLiuChen4. showShareHouseDlg resets it to 2.
     */
    private int LiuChen = 1;
    /**
     * Set to false the first time checkRepeat(true) gets a 0 result and publishes, so that path
     * publishes at most once per activity instance.
     */
    private boolean isFangwen = true;
    /**
     * Set by the share dialog; when true, the step-3 press of btn_next calls shareHouse instead of
     * showing the photo step.
     */
    private boolean isGongXiang = false;

    ///////////////////////////////////////////////////////////////////////////
    // 楼宇信息
    ///////////////////////////////////////////////////////////////////////////

    // 楼宇信息-LinearLayout
    private LinearLayout llHouse;
    private LinearLayout llHouseDiZhi;
    private LinearLayout llOfficeDiZhi;
    private LinearLayout llWareHouseDiZhi;
    private LinearLayout llShop;
    private LinearLayout llShopDiZhi;

    // 楼宇信息-TextView
    private TextView tvWuYeType;
    private TextView tvTiShi;

    // 楼宇信息-EditText
    private EditText edtLouLin;
    private EditText edtXiaoQu;


    private EditText edtDongWareHouse;
    private EditText edtHaoWareHouse;
    private EditText edtLouWareHouse;
    private EditText edtDongOffice;
    private EditText edtLouOffice;
    private EditText edtHaoOffice;

    /**
     * Address field of the house block; checkRepeat, shareHouse and getDemandInfo read it for
     * every property category, and onActivityResult writes each picked dong into it as well as
     * into the other blocks' fields.
     */
    private EditText spDong;
    private EditText edtLou;
    private EditText edtHao;
    private EditText edtJieQu;
    private EditText edtDanYuanOffice;

    private ImageView iv_1,iv_2,iv_3;
    private View view_1,view_2,view_3;
    private TextView tv_name2,tv_name3,tv_name4;
    private LinearLayout llDanJia;


    private EditText edtPuHao;

    private EditText edtMianJi;



    private EditText edtWidth;
    private EditText edtDepth;

    // 楼宇信息-String
    private String mHouseRepositorySubId;
    /**
     * Id of the chosen community, set from the loaded demand data or from the community search
     * result; the address searches and checkRepeat refuse to run while it is empty.
     */
    private String mXiaoQuId;
    /**
     * Id of the chosen key holder, loaded from the demand data or set by the key-holder search;
     * getDemandInfo stores it only when the key checkbox is checked.
     */
    private String yaoShiRenId;
    // 楼宇信息-String[]
    private String[] danYuanFangHao;
    // 楼宇信息-List
    private List<String> defDongList;
    // 楼宇信息-ArrayAdapter
    private ArrayAdapter<String> dongAdapter;


    ///////////////////////////////////////////////////////////////////////////
    // 户型
    ///////////////////////////////////////////////////////////////////////////

    // 户型-EditText
    private EditText edtFang;
    private EditText edtTing;
    private EditText edtWei;
    private EditText edtYangTai;



    ///////////////////////////////////////////////////////////////////////////
    // 层高
    ///////////////////////////////////////////////////////////////////////////

    // 层高-EditText
    private EditText edtHeight;



    ///////////////////////////////////////////////////////////////////////////

    // 楼层段
    private LinearLayout llLouLing;
    private LinearLayout llZongLouCengShu;


    // 楼层段-EditText
    private EditText edtLayers;
    private EditText edtZongLouCengShu;

    ///////////////////////////////////////////////////////////////////////////
    // 面积
    ///////////////////////////////////////////////////////////////////////////

    // 面积-EditText
    private EditText edtBanGongMianJi;
    private EditText edtSuSheMianJi;
    private EditText edtHeJiMianJi;


    // 面积-LinearLayout
    private LinearLayout llBanGongMianJi;
    private LinearLayout llSuSheMianJi;
    private LinearLayout llHeJiMianJi;
    ///////////////////////////////////////////////////////////////////////////
    // 房源性质
    ///////////////////////////////////////////////////////////////////////////

    // 房源性质-TextView
    private TextView tvKeTingChaoXiang;
    private TextView tvWoShiChaoXiang;
    private TextView tvDianTi;
    private TextView tvDanCenHuShu;
    private TextView tvYeZhuShuiFei;
    private TextView tvShuiFeiChengDan;
    private TextView tvFuKuanFangShi;
    private TextView tvZhuanXiu;
    private TextView tvKanFang;
    private TextView tvZhuangTai;
    private TextView tvPuWei;
    private TextView tvHangYe;
    private TextView tvJiaJu;
    private TextView tvJiaDian;
    private TextView tvChuZuFangShi;
    private TextView tvChanQuanXingZhi;
    private TextView tvWuYeDiZhiHint;
    private TextView tvPeiTaoSheShi;
    private TextView tvGouFangYongTu;
    private TextView tvWeiTuoFangShi;
    private TextView tvLaiYuanFangShi;
    private TextView tvGenJinFahngShi;
    private TextView tvShaiXuanZhuangTai;
    private TextView tvXianZhuang;


    // 房源性质-SyDictVm
    private SyDictVm mKeTingChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);
    private SyDictVm mWoShiChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);
    private SyDictVm mDianTi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);
    private SyDictVm mDanCenHuShu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY).get(1);
    private SyDictVm mYeZhuShuiFei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES).get(1);
    private SyDictVm mShuiFeiChengDan = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE).get(1);
    private SyDictVm mFuKuanFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);
    private SyDictVm mZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);
    private SyDictVm mKanFang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN).get(0);
    private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);
    private SyDictVm mPuWei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE).get(0);
    private SyDictVm mChanQuanXingZhi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI).get(0);

    private SyDictVm mGouFangYongTu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE).get(0);
    private SyDictVm mWeiTuoFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY).get(0);
    private SyDictVm mLaiYuanfangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY).get(0);
    private SyDictVm mGenJinFangShi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
    private SyDictVm mShaiXuanZhuangTai = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS).get(0);
    private SyDictVm mXianZhuang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO).get(0);

    // 房源性质-List<Integer>
    private List<Integer> mJiaJu = new ArrayList<Integer>();
    private List<Integer> mJiaDian = new ArrayList<Integer>();
    private List<Integer> mHangYe = new ArrayList<Integer>();
    private List<Integer> mPeiTaoSheShi = new ArrayList<Integer>();

    // 房源性质-boolean
    private boolean mChuZuFangShi = false;

    ///////////////////////////////////////////////////////////////////////////
    // 业主
    ///////////////////////////////////////////////////////////////////////////

    private EditText edtZuJin;
    private EditText edtDanJia;
    private EditText edtZongJia;
    private EditText edtYaoShiGuiShuRen;
    private EditText edtDanYuan;
    private EditText edtWuGuangFei;
    private EditText edtGuangGaoYu;
    private EditText edtFangYuanNote;
    private EditText edtXuQiuMiaoShu;

    private LinearLayout llZuJin;
    private LinearLayout llZongJia;
    private LinearLayout llYeZhuShuiFei;
    private LinearLayout llShuiFeiChengDan;
    private LinearLayout llFuKuanFangShi;
    private LinearLayout llYeZhuanXiu;
    private LinearLayout llKanFang;
    private LinearLayout llZhuangTai;
    private LinearLayout llJiaJu;
    private LinearLayout llJiaDian;
    private LinearLayout llChuZuFangShi;

    private LinearLayout llPeiTaoSheShi;
    private LinearLayout llChanQuanXingZhi;
    private LinearLayout llYaoShiFang;
    private LinearLayout llYaoShiGuiShuRen;

    private CheckBox chYaoShiYang;

    /**
     * Scroll position saved in onPause and restored in onResume; a value of 0 means nothing is
     * restored.
     */
    private int mScrollY = 0;


    /**
     * One CustomerInfoView per customer in the task, rebuilt by addCustomerView and read back in
     * order by getCustomerInfo, checkRepeat, shareHouse and checkDemandInfo.
     */
    private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
    /**
     * Filled once by addPicSelector, one view per photo type; loaded photos, picked images and
     * camera shots are routed to the view whose getPhotoType matches.
     */
    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();

    ///////////////////////////////////////////////////////////////////////////
    // 拍照业务
    ///////////////////////////////////////////////////////////////////////////

    private int takePhotoType;
    /**
     * Target file for a full-size camera shot, set by onTakePhoto or by saving a returned
     * thumbnail; its path survives recreation through the saved instance state.
     */
    private File hdFile;

    private LinearLayout llGenJinFahngShi;
    private LinearLayout llLaiYuanFangShi;
    private LinearLayout llXianZhuang;
    private LinearLayout llWeiTuoFangShi;
    private LinearLayout llGouFangYongTu;

    private LinearLayout llShaiXuanZhuangTai;


    /**
     * Starts a new registration for the given demand category, which onCreate reads back with 0 as
     * the default.
     */
    public static void newFangYuan(Context context,int demandCategory) {
        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);

        context.startActivity(intent);
    }


    /**
     * Same as the Context variant, but the Intent is built with the fragment's activity and
     * started from the fragment, so results would be delivered to the fragment.
     */
    public static void newFangYuan(Fragment context, int demandCategory) {
        Intent intent = new Intent(context.getActivity(), GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);

        context.startActivity(intent);
    }


    /**
     * 传入客源标记、客源ID和房源type
     */
    public static void newFangYuan(Context context,int demandCategory, String Customer_flag, String Customer_id) {
        // With Customer_flag equal to "Customer", publish sends Customer_id as the customer and
        // updateContent hides the customer section and switch.
        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);
        intent.putExtra("Customer_flag", Customer_flag);
        intent.putExtra("Customer_id", Customer_id);

        context.startActivity(intent);
    }

    /**
     * Editing needs the latest data from the server, so without a network connection only an error
     * dialog is shown and no screen is started.
     */
    public static void modifyFangYuan(Context context, String demandId, int demandCategory) {
        if (!BrokerApplication.isNetworkConnected()) {
            SyDialogHelper.showErrorDlg(context, "当前网络不可用，不能从服务器取得最新的房源信息，暂时不能编辑，请在网络连接后重试！", null, "确定");
            return;
        }

        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_MODIFY);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * Like modifyFangYuan, plus the UpdatePic flag that makes updateContent scroll past the
     * listing block once the data has been bound.
     */
    public static void updateFangYuan(Context context, String demandId, int demandCategory, boolean updatePic) {
        if (!BrokerApplication.isNetworkConnected()) {
            SyDialogHelper.showErrorDlg(context, "当前网络不可用，不能从服务器取得最新的房源信息，暂时不能编辑，请在网络连接后重试！", null, "确定");
            return;
        }

        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_MODIFY);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", demandCategory);
        intent.putExtra("UpdatePic", updatePic);
        context.startActivity(intent);
    }

    /**
     * Only drafts of type DRAFT_FANGYUAN whose stored object converts to a non-null
     * SaleRentCommitTask open this screen; other drafts are ignored without any message.
     */
    public static void openDraft(Context context, DraftItem draftItem) {
        if (draftItem.getType() == DraftItem.DRAFT_FANGYUAN) {
            SaleRentCommitTask task = (SaleRentCommitTask) draftItem.taskFromObj();
            if (task != null) {
                Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
                intent.putExtra("Action", ACTION_DRAFT);
                intent.putExtra("Task", task);
                context.startActivity(intent);
            }
        }
    }










    // Opens the option dialog that belongs to the tapped selector
    private View.OnClickListener selectorClick = new View.OnClickListener()
    {
        // Matches the tapped view by identity against each selector TextView registered in
        // initView and opens its dialog; a view that matches none of them is ignored.
        @Override
        public void onClick(View view)
        {

            if (view == tvWuYeType)
            {
                showWuYeTypeDlg();
            } else if (view == tvKeTingChaoXiang)
            {
                showKeTingChaoXiangDlg();
            } else if (view == tvWoShiChaoXiang)
            {
                showWoShiChaoXiangDlg();
            } else if (view == tvDianTi)
            {
                showDianTiDlg();
            } else if (view == tvDanCenHuShu)
            {
                showDanCenHuShuDlg();
            } else if (view == tvYeZhuShuiFei)
            {
                showYeZhuShuiFeiDlg();
            } else if (view == tvShuiFeiChengDan)
            {
                showShuiFeiChengDanDlg();
            } else if (view == tvFuKuanFangShi)
            {
                showFuKuanFangShiDlg();
            } else if (view == tvZhuanXiu)
            {
                showZhuanXiuDlg();
            } else if (view == tvKanFang)
            {
                showKanFangDlg();
            } else if (view == tvZhuangTai)
            {
                showZhuangTaiDlg();
            } else if (view == tvPuWei)
            {
                showPuWeiDlg();
            } else if (view == tvHangYe)
            {
                showHangYeDlg();
            } else if (view == tvJiaJu)
            {
                showJiaJuDlg();
            } else if (view == tvJiaDian)
            {
                showJiaDianDlg();
            } else if (view == tvChuZuFangShi)
            {
                showChuZuFangShiDlg();
            } else if (view == tvChanQuanXingZhi)
            {
                showChanQuanXingZhiDlg();
            } else if (view == tvPeiTaoSheShi)
            {
                showPeiTaoSheShiDlg();
            } else if (view == tvGouFangYongTu)
            {
                showGouFangYongTuDlg();
            } else if (view == tvWeiTuoFangShi)
            {
                showWeiTuoFangShiDlg();
            } else if (view == tvLaiYuanFangShi)
            {
                showLaiYuanFangShiDlg();
            } else if (view == tvGenJinFahngShi)
            {
                showGenJinFahngShiDlg();
            } else if (view == tvShaiXuanZhuangTai)
            {
                showShaiXuanZhuangTaiDlg();
            } else if (view == tvXianZhuang)
            {
                showXianZhuangDlg();
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The default building-number list is built first because the adapter created next wraps
		// it.
		initDongList();
		dongAdapter = new ArrayAdapter<>(this, R.layout.sinnper_list_item, defDongList);
		
		// The action and customer extras are read before super.onCreate; the view fields used
		// further down are expected to be bound by initView by the time super.onCreate returns.
		Intent intent = getIntent();
		mAction = intent.getIntExtra("Action", ACTION_NEW);
		Customer_flag = intent.getStringExtra("Customer_flag");
		Customer_id = intent.getStringExtra("Customer_id");
		super.onCreate(savedInstanceState);
		// Restores the camera state saved in onSaveInstanceState, so a photo taken while the
		// activity was recreated can still be placed in onActivityResult.
		if (savedInstanceState != null) {
			String hdPath = savedInstanceState.getString("HdFile");
			if (hdPath != null) {
				hdFile = new File(hdPath);
			}
			takePhotoType = savedInstanceState.getInt("TakePhotoType", takePhotoType);
			isThumb = savedInstanceState.getBoolean("IsThumb", isThumb);
		}
		// New registration: a fresh task in regist mode with the Intent's category and default
		// demand data, bound right away.
		if(mAction == ACTION_NEW){
			setGBAddView();
			mTvTitle.setText(R.string.regist_fangyuan);
			
			commitTask = new SaleRentCommitTask();
			commitTask.setRegist(true);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
			commitTask.setDemandData(SyForSaleRentDemandData.getDefault());
			
			updateContent();
		}else if(mAction == ACTION_MODIFY){
			setGBEditView();
			mTvTitle.setText(R.string.modify_fangyuan);
			
			mDemandId = intent.getStringExtra("DemandId");
			mUpdatePic = intent.getBooleanExtra("UpdatePic", false);
			
			commitTask = new SaleRentCommitTask();
			commitTask.setRegist(false);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
			
			getRemoteDemandInfo();
		}else if(mAction == ACTION_DRAFT){
			commitTask = (SaleRentCommitTask) intent.getSerializableExtra("Task");
			
			mTvTitle.setText(commitTask.isRegist() ? R.string.regist_fangyuan : R.string.modify_fangyuan);
			if(commitTask.isRegist()){
				setGBAddView();
			}else{
				setGBEditView();
			}
			
			updateContent();
		}
	}

	
	/**
	 * Edit layout: the step header, the not-registered-customer holder, the duplicate-check
	 * button, the customer step and the photo step are hidden, and ll_gb_content is shown.
	 */
	private void setGBEditView() {
		ll_daohang.setVisibility(View.GONE);//首部
		mLlNotRegistCustomerHolder.setVisibility(View.GONE);//成交记录跟进、审核记录、跟进记录
		mBtnCheck.setVisibility(View.GONE);//检查框
		ll_gb_content.setVisibility(View.VISIBLE);//公辩房源
		ll_kh.setVisibility(View.GONE);//客户信息
		mLlContent.setVisibility(View.GONE);//房源信息
	}

	
	/**
	 * Add layout: the duplicate-check button is shown while ll_gb_content, its collapse toggle,
	 * the customer step and the photo step start hidden.
	 */
	private void setGBAddView() {
		mBtnCheck.setVisibility(View.VISIBLE);
		ll_gb_content.setVisibility(View.GONE);
		ll_content_show.setVisibility(View.GONE);
		ll_kh.setVisibility(View.GONE);
		mLlContent.setVisibility(View.GONE);
		
	}

	// Default building numbers: 001-300, A-Z, A01-Z99, A001-Z200
	private void initDongList(){
		// Builds 8100 default entries in order: 300 three-digit numbers, 26 letters, 26 × 99
		// letter-plus-two-digit codes and 26 × 200 letter-plus-three-digit codes; for example i =
		// 7 gives "007", ('B', 5) gives "B05" and ('C', 12) gives "C012".
		defDongList = new ArrayList<>();
		
		for(int i = 1;i <= 300;i ++){
			defDongList.add(String.format("%03d", i));
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			defDongList.add(String.valueOf(c));
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			for(int i = 1;i < 100;i ++){
				defDongList.add(String.valueOf(c) + String.format("%02d", i));
			}
		}
		
		for(char c = 'A';c <= 'Z';c ++){
			for(int i = 1;i <= 200;i ++){
				defDongList.add(String.valueOf(c) + String.format("%03d", i));
			}
		}
	}

	
	private void setDongList(List<String> cmList) {
		List<String> dongList = new ArrayList<String>();
		
		if(cmList != null && cmList.size() > 0){
			dongList.addAll(cmList);
		}
		
		if(!dongList.contains("/")){
			dongList.add(0, "/");
		}
		
		for(String dong : defDongList)
		{
			if(!dongList.contains(dong)){
				dongList.add(dong);
			}
		}
		
		dongAdapter.clear();
		dongAdapter.addAll(dongList);
	}

	
	/**
	 * First step of the modify chain; the callback ignores the success flag and accepts any reply
	 * whose extend data parses as SyForSaleRentDemandData.
	 */
	private void getRemoteDemandInfo(){
		ApiInputParams params = new ApiInputParams();
		
		// An empty demand id sends the request without an Id parameter.
		if(!StringUtils.isEmpty(mDemandId)){
			params.put("Id", mDemandId);
		}
		
		ApiResponseBase callback = new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				if(model != null)
				{
					SyForSaleRentDemandData demandData = model.fromExtend(SyForSaleRentDemandData.class);
					if(demandData != null){
						commitTask.setDemandData(demandData);						
						// For modify the chain continues to customers and photos before binding,
						// so updateContent runs only at the end of the chain.
						if(mAction == ACTION_NEW){
							updateContent();	
						}else{
							getRemoteCustomerList();
						}
						return;
					}
				}
				// Reached when the reply or its parsed data is null, which ends the screen through
				// the failure dialog.
				getRemoteDemandFail();
			}
			
		};
		
		// Only sale and rent deal categories have a request here; any other deal category sends
		// nothing, and the form stays unbound.
		int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		if(category == ConstDefine.DEAL_CATEGORY_SALE)
		{
			OpenApi.getSaleDemandInfo(params, callback);
		}else if(category == ConstDefine.DEAL_CATEGORY_RENT)
		{
			OpenApi.getRentDemandInfo(params, callback);
		}
	}

	
	/**
	 * Second step of the modify chain: it requires SC_SUCCESS, stores the parsed customer list
	 * even if it is null, and then requests the photos.
	 */
	private void getRemoteCustomerList(){
		ApiInputParams params = new ApiInputParams();
		
		params.put("Did", mDemandId);
		
		OpenApi.getCustomerInfo(params, new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				if(model != null && model.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					SyServiceCustomerList dataList = model.fromExtend(SyServiceCustomerList.class);
					commitTask.setCustomerList(dataList);
					
					getRemoteDemandPhotoList();
				}else{
					getRemoteDemandFail();
				}
			}
			
		});
	}

	
	/**
	 * Shared failure path of all three loading steps; it returns without a dialog when the
	 * activity is already destroyed, so no dialog is attached to a finished window.
	 */
	private void getRemoteDemandFail(){
		// isDestroyed exists only from API 17, so older versions fall back to the base class's
		// isDestroy.
		if(SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			if(isDestroyed()){
				return;
			}
		}else{
			if(isDestroy()){
				return;
			}
		}
		
		// The only button finishes the screen, because the form cannot be edited without the
		// server data.
		new SyMessageDialog(this, 4)
		.setTitleText("从服务获取最新需求信息失败，请稍后重试!")
		.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				finish();
			}
		}).show();
	}

	
	/**
	 * Last step of the modify chain: each returned photo becomes a PhotoOperation carrying its id,
	 * picture and type, and updateContent then binds everything.
	 */
	private void getRemoteDemandPhotoList(){
		ApiInputParams params = new ApiInputParams();
		
		params.put("Id", mDemandId);
		
		OpenApi.getDemandImages(params, new ApiResponseBase(){

			@Override
			public void onResponse(boolean success, ApiBaseReturn model) {
				if(model != null && model.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					
					SyDemandPhotoRelatedList photos = model.fromExtend(SyDemandPhotoRelatedList.class);
					List<PhotoOperation> poList = new ArrayList<PhotoOperation>();
					
					if(photos != null && photos.size() > 0)
					{
						for(SyDemandPhotoRelatedVm photo : photos)
						{
							PhotoOperation operation = new PhotoOperation();
							operation.setId(photo.getId());
							operation.setPhoto(photo.getPic());
							operation.setType(photo.getTy());
							
							poList.add(operation);
						}
					}
					// An empty or missing photo list still sets an empty list, so updateContent
					// adds no photos.
					commitTask.setPhotoOperationList(poList);
					
					updateContent();
				}else{
					getRemoteDemandFail();
				}
			}
			
		});
	}

	private void updateContent()
	{
		// Customer views are built first from the task's customer list, with one blank customer
		// added when the list is empty.
		addCustomerView();

		/** 添加提交的标题 */
		int titles[] = new int[]
				{
				R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.sale_warehouse,R.string.sale_biesu, R.string.sale_chewei, R.string.rent_house,
				R.string.rent_shop, R.string.rent_office, R.string.rent_warehouse,R.string.rent_biesu, R.string.rent_chewei
			};
		// The array holds six sale titles followed by six rent titles, so the demand category must
		// be 0 to 11; for example category 7 shows rent_shop, and any other value throws
		// ArrayIndexOutOfBoundsException.
		mTvSubTitle.setText(titles[commitTask.getDemandCategory() - 0]);

		// Rows are first set by deal category; the property-category block that follows can
		// override some of them, for example warehouse hides llYeZhuShuiFei even for a sale.
		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		if (dealCategory == ConstDefine.DEAL_CATEGORY_SALE)
		{
			llDanJia.setVisibility(View.VISIBLE);//单价
			llZongJia.setVisibility(View.VISIBLE);//总价
			ll_dijia.setVisibility(View.VISIBLE);//底价
			llFuKuanFangShi.setVisibility(View.VISIBLE);//付款方式
			llShuiFeiChengDan.setVisibility(View.VISIBLE);//税费承担

			llZuJin.setVisibility(View.GONE);//租金
			llYeZhuShuiFei.setVisibility(View.VISIBLE);//业主水费
			llJiaJu.setVisibility(View.GONE);//家具
			llJiaDian.setVisibility(View.GONE);//家电
			llChuZuFangShi.setVisibility(View.GONE);//出租方式

		}
		else if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT)
		{
			llDanJia.setVisibility(View.GONE);//单价
			llZongJia.setVisibility(View.GONE);//总价
			ll_dijia.setVisibility(View.GONE);//底价
			llFuKuanFangShi.setVisibility(View.GONE);//付款方式
			llShuiFeiChengDan.setVisibility(View.GONE);//税费承担

			llZuJin.setVisibility(View.VISIBLE);//租金
			llYeZhuShuiFei.setVisibility(View.GONE);//业主水费
			llJiaJu.setVisibility(View.GONE);//家具
			llJiaDian.setVisibility(View.GONE);//家电
			llChuZuFangShi.setVisibility(View.VISIBLE);//出租方式
		}
		// Despite its name this holds the property category, and it drives the rest of the
		// binding.
		int demandCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
		// 房源
		if (demandCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE)
		{
			llHouseDiZhi.setVisibility(View.VISIBLE);
			llShopDiZhi.setVisibility(View.GONE);
			llOfficeDiZhi.setVisibility(View.GONE);
			llWareHouseDiZhi.setVisibility(View.GONE);
			llSuSheMianJi.setVisibility(View.GONE);
			llBanGongMianJi.setVisibility(View.GONE);
			llHeJiMianJi.setVisibility(View.GONE);
			llZongLouCengShu.setVisibility(View.VISIBLE);
			llChanQuanXingZhi.setVisibility(View.VISIBLE);
			llPeiTaoSheShi.setVisibility(View.VISIBLE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.VISIBLE);
			llLaiYuanFangShi.setVisibility(View.VISIBLE);
			llGenJinFahngShi.setVisibility(View.VISIBLE);
			llHouse.setVisibility(View.VISIBLE);
			llShop.setVisibility(View.GONE);
		}
		else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_SHOP)
		{
			llHouseDiZhi.setVisibility(View.GONE);
			llShopDiZhi.setVisibility(View.VISIBLE);
			llOfficeDiZhi.setVisibility(View.GONE);
			llWareHouseDiZhi.setVisibility(View.GONE);
			llSuSheMianJi.setVisibility(View.GONE);
			llBanGongMianJi.setVisibility(View.GONE);
			llHeJiMianJi.setVisibility(View.GONE);
			llChanQuanXingZhi.setVisibility(View.GONE);
			llPeiTaoSheShi.setVisibility(View.GONE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.GONE);
			llLaiYuanFangShi.setVisibility(View.GONE);
			llGenJinFahngShi.setVisibility(View.GONE);
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.VISIBLE);
		}
		else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_OFFICE)
		{
			// Office changes neither llZongLouCengShu nor llYeZhuShuiFei, so both keep the
			// visibility they had before.
			llHouseDiZhi.setVisibility(View.GONE);
			llShopDiZhi.setVisibility(View.GONE);
			llOfficeDiZhi.setVisibility(View.VISIBLE);
			llWareHouseDiZhi.setVisibility(View.GONE);
			llSuSheMianJi.setVisibility(View.GONE);
			llBanGongMianJi.setVisibility(View.GONE);
			llHeJiMianJi.setVisibility(View.GONE);
			llChanQuanXingZhi.setVisibility(View.GONE);
			llPeiTaoSheShi.setVisibility(View.GONE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.GONE);
			llLaiYuanFangShi.setVisibility(View.GONE);
			llGenJinFahngShi.setVisibility(View.GONE);
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}
		//地址 合计
		else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
		{
			// The warehouse, villa and parking branches set exactly the same rows: the warehouse
			// address block and the three area rows are shown and both detail blocks are hidden.
			llHouseDiZhi.setVisibility(View.GONE);
			llShopDiZhi.setVisibility(View.GONE);
			llOfficeDiZhi.setVisibility(View.GONE);
			llWareHouseDiZhi.setVisibility(View.VISIBLE);
			llSuSheMianJi.setVisibility(View.VISIBLE);
			llBanGongMianJi.setVisibility(View.VISIBLE);
			llHeJiMianJi.setVisibility(View.VISIBLE);
			llZongLouCengShu.setVisibility(View.VISIBLE);
			llYeZhuShuiFei.setVisibility(View.GONE);
			llChanQuanXingZhi.setVisibility(View.GONE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.GONE);
			llLaiYuanFangShi.setVisibility(View.GONE);
			llGenJinFahngShi.setVisibility(View.GONE);
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}
		//别墅
		else if(demandCategory == ConstDefine.PROPERTY_CATEGORY_BIESU ){
			llHouseDiZhi.setVisibility(View.GONE);
			llShopDiZhi.setVisibility(View.GONE);
			llOfficeDiZhi.setVisibility(View.GONE);
			llWareHouseDiZhi.setVisibility(View.VISIBLE);
			llSuSheMianJi.setVisibility(View.VISIBLE);
			llBanGongMianJi.setVisibility(View.VISIBLE);
			llHeJiMianJi.setVisibility(View.VISIBLE);
			llZongLouCengShu.setVisibility(View.VISIBLE);
			llYeZhuShuiFei.setVisibility(View.GONE);
			llChanQuanXingZhi.setVisibility(View.GONE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.GONE);
			llLaiYuanFangShi.setVisibility(View.GONE);
			llGenJinFahngShi.setVisibility(View.GONE);
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}
		//车位
		else if(demandCategory == ConstDefine.PROPERTY_CATEGORY_CHEWEI){
			llHouseDiZhi.setVisibility(View.GONE);
			llShopDiZhi.setVisibility(View.GONE);
			llOfficeDiZhi.setVisibility(View.GONE);
			llWareHouseDiZhi.setVisibility(View.VISIBLE);
			llSuSheMianJi.setVisibility(View.VISIBLE);
			llBanGongMianJi.setVisibility(View.VISIBLE);
			llHeJiMianJi.setVisibility(View.VISIBLE);
			llZongLouCengShu.setVisibility(View.VISIBLE);
			llYeZhuShuiFei.setVisibility(View.GONE);
			llChanQuanXingZhi.setVisibility(View.GONE);
			llGouFangYongTu.setVisibility(View.GONE);
			llWeiTuoFangShi.setVisibility(View.GONE);
			llLaiYuanFangShi.setVisibility(View.GONE);
			llGenJinFahngShi.setVisibility(View.GONE);
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}

		// Widget binding runs only when the task has demand data; for a new task this is the
		// default data set in onCreate.
		SyForSaleRentDemandData data = commitTask.getDemandData();
		if (data != null)
		{
			List<SyDictVm> list = null;

			// Warehouse gets a fixed type label, and the type selector becomes unclickable and
			// loses its icon; mWuYeType keeps its earlier value.
			if (demandCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
			{
				//仓库
				tvWuYeType.setText(R.string.warehouse);
				tvWuYeType.setClickable(false);
				tvWuYeType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

			}
			else
			{
				if (demandCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE)
				{
					// 住宅
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
				}
				else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_SHOP)
				{
					// 商铺
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
				}
				else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_OFFICE)
				{
					// 写字楼
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
				}else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_BIESU)
				{
					// 别墅
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
				}
				// For every category but parking, a null value in the data.getPt() wrapper selects
				// the first entry of the category's list, which the branches above set for house,
				// shop, office and villa; parking always gets a fixed entry with key 110.
				if(demandCategory!=ConstDefine.PROPERTY_CATEGORY_CHEWEI){

					if (data.getPt().getV() != null)
					{
						mWuYeType = SyDictVm.findDict(list, data.getPt().getV());
					}
					else
					{
						mWuYeType = list.get(0);
					}
				}else{
					// 车位的物业类型为固定值
					mWuYeType = new SyDictVm(110,"车位");
				}
				assignedPermission(tvWuYeType, mWuYeType, data.getPt());


				// Key 110 hides eleven rows, llHouse among them; llZhuangTai is set again further
				// down from the regist flag, so an edit shows it anyway.
				if (mWuYeType!=null && mWuYeType.getKey()== 110){
					llFuKuanFangShi.setVisibility(View.GONE);
					llShuiFeiChengDan.setVisibility(View.GONE);
					llChanQuanXingZhi.setVisibility(View.GONE);
					llLouLing.setVisibility(View.GONE);
					llKanFang.setVisibility(View.GONE);
					llZhuangTai.setVisibility(View.GONE);
					llGouFangYongTu.setVisibility(View.GONE);
					llWeiTuoFangShi.setVisibility(View.GONE);
					llLaiYuanFangShi.setVisibility(View.GONE);
					llGenJinFahngShi.setVisibility(View.GONE);
					llHouse.setVisibility(View.GONE);
				}
			}

			// mXiaoQuId must be set before any address search, because the search listeners reject
			// an empty id.
			mXiaoQuId = data.getHid();
			// getSa() values 1 and 3 choose the first hint text and make the hint visible for
			// every category; otherwise it shows only for houses. For example an office with
			// getSa() = 2 hides the hint.
			tvWuYeDiZhiHint.setText(data.getSa() == 1
					|| data.getSa() == 3 ? R.string.wuye_dizhi_hint : R.string.dongzuo_hint);
			tvWuYeDiZhiHint.setVisibility(demandCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE
					|| (data.getSa() == 1 || data.getSa() == 3) ? View.VISIBLE
					: View.GONE);
			assignedPermission(edtXiaoQu, data.getPn());

			// With no BaseConfig both flags stay false, which selects the picker mode below.
			BaseConfig sConfig = BaseConfig.getInstance();
			boolean isManulInput = false;
			boolean isShopInput = false;
			if(sConfig!=null){
				isManulInput =sConfig.getIsManualInput();
				isShopInput = sConfig.getIsShopInput();
			}
			// Kept so later floor and number searches can pass it; a new community or dong pick
			// clears it again.
			mHouseRepositorySubId = data.getmHouseRepositorySubId();

			if(demandCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE){
				// 不允许手动输入时采用下拉选择
				if(!isManulInput){
					edtDanYuan.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					edtHao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					assignedPermission(spDong, data.getNh());
					assignedPermission(edtDanYuan, data.getUh());
					assignedPermission(edtLou, data.getFc());
					assignedPermission(edtHao, data.getNr());
					spDong.setFocusable(false);
					edtLou.setFocusable(false);
					edtHao.setFocusable(false);
					setSearchAdConfig(spDong,demandCategory);
					setSearchAdConfig(edtDanYuan,demandCategory);
					setSearchAdConfig(edtLou,demandCategory);
					setSearchAdConfig(edtHao,demandCategory);
				}else{
					edtDanYuan.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
					edtHao.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });

					assignedPermission(spDong, data.getNh());
					assignedPermission(edtDanYuan, data.getUh());
					assignedPermission(edtLou, data.getFc());
					assignedPermission(edtHao, data.getNr());
				}

			}else if(demandCategory == ConstDefine.PROPERTY_CATEGORY_SHOP){
				// Shop fields follow the same pattern under the separate isShopInput flag, and
				// neither mode sets a length limit.
				if(!isShopInput) {
					assignedPermission(edtJieQu, data.getNh());
					assignedPermission(edtPuHao, data.getNr());
					edtJieQu.setFocusable(false);
					edtPuHao.setFocusable(false);
					setSearchAdConfig(edtJieQu, demandCategory);
					setSearchAdConfig(edtPuHao, demandCategory);
				}else{
					assignedPermission(edtJieQu, data.getNh());
					assignedPermission(edtPuHao, data.getNr());
				}
			}else if(demandCategory == ConstDefine.PROPERTY_CATEGORY_OFFICE){
				//写字楼
				if(!isManulInput){
					edtDanYuanOffice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					edtHaoOffice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
				 	assignedPermission(edtDongOffice, data.getNh());
					assignedPermission(edtDanYuanOffice, data.getUh());
					assignedPermission(edtLouOffice, data.getFc());
					assignedPermission(edtHaoOffice, data.getNr());
					edtDongOffice.setFocusable(false);	//不可获得焦点
					edtDanYuanOffice.setFocusable(false);
					edtLouOffice.setFocusable(false);
					edtHaoOffice.setFocusable(false);

					setSearchAdConfig(edtDongOffice,demandCategory);
					setSearchAdConfig(edtDanYuanOffice,demandCategory);
					setSearchAdConfig(edtLouOffice,demandCategory);
					setSearchAdConfig(edtHaoOffice,demandCategory);
				}else{
					edtDanYuanOffice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
					edtHaoOffice.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
					assignedPermission(edtDongOffice, data.getNh());
					assignedPermission(edtDanYuanOffice, data.getUh());
					assignedPermission(edtLouOffice, data.getFc());
					assignedPermission(edtHaoOffice, data.getNr());
				}

			}else if(demandCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE){
				// Warehouse has no unit field, so only the number gets the 10- or 2-character
				// limit.
				if(!isManulInput){
					edtHaoWareHouse.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					edtDongWareHouse.setFocusable(false);
					edtLouWareHouse.setFocusable(false);
					edtHaoWareHouse.setFocusable(false);
					assignedPermission(edtDongWareHouse, data.getNh());
					assignedPermission(edtLouWareHouse, data.getFc());
					assignedPermission(edtHaoWareHouse, data.getNr());
					setSearchAdConfig(edtDongWareHouse,demandCategory);
					setSearchAdConfig(edtLouWareHouse,demandCategory);
					setSearchAdConfig(edtHaoWareHouse,demandCategory);
				}else{
					edtHaoWareHouse.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
					assignedPermission(edtDongWareHouse, data.getNh());
					assignedPermission(edtLouWareHouse, data.getFc());
					assignedPermission(edtHaoWareHouse, data.getNr());
				}
			}

			// Areas, floor count and prices come straight from their wrappers; a null wrapper
			// leaves its field untouched.
			assignedPermission(edtMianJi, data.getAr());
			assignedPermission(edtSuSheMianJi, data.getDr());
			assignedPermission(edtBanGongMianJi, data.getEr());
			assignedPermission(edtHeJiMianJi, data.getTr());
			assignedPermission(edtZongLouCengShu, data.getNof());
			assignedPermission(edtDanJia, data.getPr());
			assignedPermission(edtZongJia, data.getTp());
			// Rent also shows the data.getPr() wrapper in edtZuJin; getDemandInfo writes that
			// wrapper back from edtDanJia for sales and from edtZuJin for rents.
			if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT)
			{
				assignedPermission(edtZuJin, data.getPr());
			}

			// Each single-choice selection below keeps its constructor default unless the wrapper
			// holds a value; the found entry then becomes the selection, and if the lookup yields
			// null the TextView keeps its earlier text.
			if (data.getPa() != null && data.getPa().getV() != null)
			{
				Log.e("付款方式", "付款方式"+data.getPa().getV());
				mFuKuanFangShi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_PAYMENT_TERMS), data.getPa().getV());
			}
			assignedPermission(tvFuKuanFangShi, mFuKuanFangShi, data.getPa());

			if (data.getTa() != null && data.getTa().getV() != null)
			{
				mShuiFeiChengDan = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_TAX_PAY_MODE), data.getTa().getV());
			}
			assignedPermission(tvShuiFeiChengDan, mShuiFeiChengDan, data.getTa());

			if (data.getHpr() != null && data.getHpr().getV() != null)
			{
				mChanQuanXingZhi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI),
						data.getHpr().getV());
			}
			// Skipping the bind on null leaves the TextView's text and enabled state as they were.
			if (mChanQuanXingZhi != null)
			{
				assignedPermission(tvChanQuanXingZhi, mChanQuanXingZhi, data.getHpr());
			}

			assignedPermission(edtWuGuangFei, data.getBm());
			assignedPermission(edtLouLin, data.getBt());
			if (data.getKf() != null && data.getKf().getV() != null)
			{
				mKanFang = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN), data.getKf().getV());
			}
			assignedPermission(tvKanFang, mKanFang, data.getKf());

			// The status list depends on the deal: sale keys are looked up in DemandStatusForSale
			// and rent keys in DemandStatusForRent.
			if (dealCategory == ConstDefine.DEAL_CATEGORY_SALE)
			{
				if (data.getSt() != null && data.getSt().getV() != null)
				{
					mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusForSale, data.getSt().getV());
				}
			}
			else if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT)
			{
				if (data.getSt() != null && data.getSt().getV() != null)
				{
					mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusForRent, data.getSt().getV());
				}
			}
			assignedPermission(tvZhuangTai, mZhuangTai, data.getSt());
			// New registrations never show the status row; getDemandInfo sends status 1 for them
			// whatever mZhuangTai holds.
			llZhuangTai.setVisibility(commitTask.isRegist() ? View.GONE : View.VISIBLE);

			if (data.getHu() != null && data.getHu().getV() != null)
			{
				mGouFangYongTu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE),
						data.getHu().getV());
			}
			assignedPermission(tvGouFangYongTu, mGouFangYongTu, data.getHu());

			if (data.getEw() != null && data.getEw().getV() != null)
			{
				mWeiTuoFangShi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY),
						data.getEw().getV());
			}
			assignedPermission(tvWeiTuoFangShi, mWeiTuoFangShi, data.getEw());

			if (data.getSw() != null && data.getSw().getV() != null)
			{
				mLaiYuanfangShi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY),
						data.getSw().getV());
			}
			assignedPermission(tvLaiYuanFangShi, mLaiYuanfangShi, data.getSw());

			if (data.getFw() != null && data.getFw().getV() != null)
			{
				mGenJinFangShi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY),
						data.getFw().getV());
			}
			assignedPermission(tvGenJinFahngShi, mGenJinFangShi, data.getFw());

			// A getKr() of 0 unchecks the key box and hides the holder row; any other value checks
			// it and shows the row.
			if (data.getKr() == 0)
			{
				chYaoShiYang.setChecked(false);
				llYaoShiGuiShuRen.setVisibility(View.GONE);

			}
			else
			{
				chYaoShiYang.setChecked(true);
				llYaoShiGuiShuRen.setVisibility(View.VISIBLE);

			}
			// The holder name is never typed: the field cannot take focus and changes only through
			// the key-holder search.
			yaoShiRenId = data.getKid();
			edtYaoShiGuiShuRen.setText(data.getKn());
			edtYaoShiGuiShuRen.setFocusable(false);

			SyBrokerFunction functionYaoshiren = SyBrokerFunction.getInstance();
			// Only with key-manager permission does a tap open KeyManSearchActivity; its result
			// sets yaoShiRenId and the shown name in onActivityResult.
			if(functionYaoshiren!=null && functionYaoshiren.isKeyManagerPermissions()){
				edtYaoShiGuiShuRen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyManSearchActivity.show(GB_FangYuanRegistActivity.this,KeyManSearchActivity.REQUESTCODE_KEYMAN);
					}
				});

			}

			// House-only fields: room counts, the single-choice selections bound through their
			// wrappers, and the multi-choice lists.
			if (demandCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE)
			{
				assignedPermission(edtFang, data.getNor());
				assignedPermission(edtTing, data.getNoh());
				assignedPermission(edtWei, data.getNot());
				assignedPermission(edtYangTai, data.getNob());

				if (data.getPo() != null && data.getPo().getV() != null)
				{
					mKeTingChaoXiang = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS),
							data.getPo().getV());
				}
				assignedPermission(tvKeTingChaoXiang, mKeTingChaoXiang, data.getPo());
				if (data.getMbo() != null && data.getMbo().getV() != null)
				{
					mWoShiChaoXiang = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS),
							data.getMbo().getV());
				}
				assignedPermission(tvWoShiChaoXiang, mWoShiChaoXiang, data.getMbo());
				if (data.getLi() != null && data.getLi().getV() != null)
				{
					mDianTi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT), data.getLi().getV());
				}
				assignedPermission(tvDianTi, mDianTi, data.getLi());
				if (data.getNf() != null && data.getNf().getV() != null)
				{
					mDanCenHuShu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY),
							data.getNf().getV());
				}
				assignedPermission(tvDanCenHuShu, mDanCenHuShu, data.getNf());
				if (data.getJo() != null && data.getJo().getV() != null)
				{
					mYeZhuShuiFei = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES),
							data.getJo().getV());
				}
				assignedPermission(tvYeZhuShuiFei, mYeZhuShuiFei, data.getJo());
				if (data.getFi() != null && data.getFi().getV() != null)
				{
					mZhuanXiu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT),
							data.getFi().getV());
				}
				assignedPermission(tvZhuanXiu, mZhuanXiu, data.getFi());

				// The list is cleared before refilling so a second bind does not duplicate keys;
				// an empty result gets the first KEY_FURNITURE key, so the row never shows an
				// empty selection.
				mJiaJu.clear();
				if (data.getFu() != null && data.getFu().getV() != null && data.getFu().getV().size() > 0)
				{
					mJiaJu.addAll(data.getFu().getV());
				}
				if (mJiaJu.size() == 0)
				{
					mJiaJu.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE).get(0).getKey());
				}
				assignedPermission(tvJiaJu, mJiaJu, data.getDt(), CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_FURNITURE));

				// Same clear, refill and default pattern with KEY_APPLIANCES for mJiaDian.
				mJiaDian.clear();
				if (data.getAp() != null && data.getAp().getV() != null && data.getAp().getV().size() > 0)
				{
					mJiaDian.addAll(data.getAp().getV());
				}
				if (mJiaDian.size() == 0)
				{
					mJiaDian.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES).get(0).getKey());
				}
				assignedPermission(tvJiaDian, mJiaDian, data.getDt(), CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_APPLIANCES));

				// mChuZuFangShi stays false unless the wrapper holds a value, and false shows the
				// first row's text of showChuZuFangShiDlg.
				if (data.getSh() != null && data.getSh().getV() != null)
				{
					mChuZuFangShi = data.getSh().getV();
				}
				assignedPermissionChuZu(tvChuZuFangShi, mChuZuFangShi, data.getSh());

				// Supporting facilities are stored as a comma-separated string of integer keys,
				// for example "1,3" becomes [1, 3]. Each non-empty item must parse as an int:
				// Integer.parseInt throws NumberFormatException on any other text. Empty items,
				// such as the single one that an empty string splits into, are skipped.
				mPeiTaoSheShi.clear();
				if (data.getPs() != null && data.getPs().getV() != null)
				{
					String v = data.getPs().getV();
					String[] items = v.split(",");
					for (int i = 0; i < items.length; i++)
					{
						if (StringUtils.isEmpty(items[i]))
						{
							continue;
						}
						mPeiTaoSheShi.add(Integer.parseInt(items[i]));
					}
				}
				// With no parsed keys, the first KEY_PEITAOSHESHI key becomes the default
				// selection.
				if (mPeiTaoSheShi.size() == 0)
				{
					mPeiTaoSheShi.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PEITAOSHESHI).get(0).getKey());
				}
				assignedPermission(tvPeiTaoSheShi, mPeiTaoSheShi, data.getPs(), CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_PEITAOSHESHI));

				// This selection comes from the plain data.getSs() value without a wrapper and is
				// replaced even when nothing is found, so mShaiXuanZhuangTai can become null; the
				// text changes only on a match.
				SyDictVm dictVm = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS),
						data.getSs());
				mShaiXuanZhuangTai = dictVm;
				if (dictVm != null)
				{
					tvShaiXuanZhuangTai.setText(dictVm.getValue());
				}
				if (data.getSq() != null && data.getSq().getV() != null)
				{
					mXianZhuang = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO),
							data.getSq().getV());
				}
				assignedPermission(tvXianZhuang, mXianZhuang, data.getSq());
			}
			else if (demandCategory == ConstDefine.PROPERTY_CATEGORY_SHOP)
			{
				// Shop-only fields: dimensions and layers are bound as text, then the
				// single-choice selection and the KEY_DEALTYPE list, which defaults to its first
				// key when empty.
				assignedPermission(edtHeight, data.getHe());
				assignedPermission(edtWidth, data.getWi());
				assignedPermission(edtDepth, data.getDe());
				assignedPermission(edtLayers, data.getLa());
				if (data.getStp() != null && data.getStp().getV() != null)
				{
					mPuWei = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE),
							data.getStp().getV());
				}
				assignedPermission(tvPuWei, mPuWei, data.getStp());
				mHangYe.clear();
				if (data.getDt() != null && data.getDt().getV() != null && data.getDt().getV().size() > 0)
				{
					mHangYe.addAll(data.getDt().getV());
				}
				if (mHangYe.size() == 0)
				{
					mHangYe.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE).get(0).getKey());
				}
				assignedPermission(tvHangYe, mHangYe, data.getDt(), CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_DEALTYPE));

			}
			assignedPermission(edtGuangGaoYu, data.getSl());
			// The note is set directly, so no permission wrapper can disable it.
			edtFangYuanNote.setText(data.getDn());

			// The wrapper sets the enabled state first, then the text is replaced by the HTML that
			// Html.fromHtml renders; getDemandInfo turns each newline back into <br>, so "a<br>b"
			// shows as two lines and is sent back as "a<br>b".
			assignedPermission(edtXuQiuMiaoShu, data.getPd());
			if (data.getPd() != null && data.getPd().getV() != null)
            {
				edtXuQiuMiaoShu.setText(Html.fromHtml(data.getPd().getV()));
            }

			// The house address and room fields are bound again for every category, so they hold
			// the loaded values even while their block is hidden; getDemandInfo reads these same
			// fields.
			assignedPermission(spDong, data.getNh());
			assignedPermission(edtDanYuan, data.getUh());
			assignedPermission(edtLou, data.getFc());
			assignedPermission(edtHao, data.getNr());

			assignedPermission(edtFang, data.getNor());
			assignedPermission(edtTing, data.getNoh());
			assignedPermission(edtWei, data.getNot());
			assignedPermission(edtYangTai, data.getNob());
		}

		// Each stored photo goes to the photo view of its type; a photo whose type has no view is
		// dropped.
		List<PhotoOperation> photoOperationList = commitTask.getPhotoOperationList();
		if (photoOperationList != null && photoOperationList.size() > 0)
		{
			for (PhotoOperation photoOperation : photoOperationList)
			{
				addPhotoOperationToView(photoOperation);
			}
		}
		// Without the network-housing function the not-registered-customer switch is hidden and
		// unchecked, so customers are always read from the customer views.
		SyBrokerFunction sFun = SyBrokerFunction.getInstance();
		if(sFun!=null && !sFun.isNetworkHousing()){
			mBtnNotRegistCustomer.setVisibility(View.GONE);
			mBtnNotRegistCustomer.setChecked(false);
			tvTiShi.setVisibility(View.GONE);
			mTvNoCustomerHint.setVisibility(View.GONE);
			mLlNotRegistCustomerHolder.setVisibility(View.GONE);
		}


		// A customer launch checks the hidden switch, so checkRepeat sends the fixed Cid and
		// checkDemandInfo skips customer validation, while publish sends Customer_id.
		if("Customer".equals(Customer_flag)){
			hideCustomerInfo();
			mBtnNotRegistCustomer.setVisibility(View.GONE);
			mBtnNotRegistCustomer.setChecked(true);
			tvTiShi.setVisibility(View.GONE);
			mTvNoCustomerHint.setVisibility(View.GONE);
			mLlNotRegistCustomerHolder.setVisibility(View.GONE);

		}
		// The scroll is delayed one second so layout has run and getHeight returns the measured
		// block height instead of 0.
		if (mAction == ACTION_MODIFY && mUpdatePic)
		{
			//1秒之后滚动到房源信息下方
			mSvContent.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					//房源信息区域的高度
					int viewHeight = mLiFangYuanXinXi.getHeight();
					mSvContent.smoothScrollTo(0, viewHeight);
				}
			}, 1000);
		}
		// New registrations end with both detail blocks hidden, overriding what the category
		// branches set; showWuYeTypeDlg keeps llHouse hidden for them too.
		if (mAction == ACTION_NEW)
		{
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}
	}

    /*
     * 房源登记
     */

    private void setSearchAdConfig(View v, final int requestCode) {
        // One listener is attached per field; requestCode here is the property category, passed to
        // SearchAdConfigActivity as an argument, while the result returns under REQUESTCODE_DONG,
        // _DANYUAN, _LOU or _HAO. Each branch checks its prerequisites and shows a toast instead
        // of opening when one is missing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first address level needs a community; each deeper level needs the
                // first-level text, which is passed on as the parent name.
                if (v == spDong) {
                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DONG, 0, requestCode, "栋座", mXiaoQuId);
                } else if (v == edtDanYuan) {

                    String name = spDong.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchDanYuan(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DANYUAN, 1, requestCode, "单元", mXiaoQuId, name);
                } else if(v == edtLou){

                    String dongName = spDong.getText().toString();
                    String danYuanName = edtDanYuan.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    // The last flag is true only when a unit is entered and a sub id is known from
                    // the unit search; otherwise the floor search runs with false.
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_LOU, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_LOU, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                }else if (v == edtHao) {

                    String dongName = spDong.getText().toString();
                    String danYuanName = edtDanYuan.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                } else if(v == edtJieQu){

                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DONG, 0, requestCode, "街区", mXiaoQuId);
                }else if (v == edtPuHao) {

                    // Shop numbers need the block text instead of a dong and always search with
                    // false.
                    String guanyatiao = edtJieQu.getText().toString();
                    if (StringUtils.isEmpty(guanyatiao)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择街区");
                        return;
                    }
                    SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "铺号", mXiaoQuId, guanyatiao, mHouseRepositorySubId, false);
                } else if (v == edtDongOffice) {

                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DONG, 0, requestCode, "栋", mXiaoQuId);
                } else if (v == edtDanYuanOffice) {

                    String name = edtDongOffice.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchDanYuan(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DANYUAN, 1, requestCode, "单元", mXiaoQuId, name);

                }else if(v == edtLouOffice){

                    String dongName = edtDongOffice.getText().toString();
                    String danYuanName = edtDanYuanOffice.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_LOU, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_LOU, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                }else if (v == edtHaoOffice) {

                    String dongName = edtDongOffice.getText().toString();
                    String danYuanName = edtDanYuanOffice.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    if(!StringUtils.isEmpty(danYuanName)&&!StringUtils.isEmpty(mHouseRepositorySubId)){
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, true);
                    }else{
                        SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                    }
                } else if (v == edtDongWareHouse) {

                    if (StringUtils.isEmpty(mXiaoQuId)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择小区");
                        return;
                    }
                    SearchAdConfigActivity.searchDong(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_DONG, 0, requestCode, "栋", mXiaoQuId);

                } else if (v == edtLouWareHouse) {

                    // Warehouse floor and number searches have no unit level and always pass
                    // false.
                    String dongName = edtDongWareHouse.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchLou(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_LOU, 2, requestCode, "楼", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                } else if (v == edtHaoWareHouse) {

                    String dongName = edtDongWareHouse.getText().toString();
                    if (StringUtils.isEmpty(dongName)) {
                        UiHelper.showToast(GB_FangYuanRegistActivity.this, "请先选择栋座");
                        return;
                    }
                    SearchAdConfigActivity.searchHao(GB_FangYuanRegistActivity.this, SearchAdConfigActivity.REQUESTCODE_HAO, 3, requestCode, "号", mXiaoQuId, dongName, mHouseRepositorySubId, false);
                }
            }
        });
    }

    /**
     * Joins the display values of the given keys in list order, separated by single spaces, and
     * skips keys missing from systemAll; for example keys [1, 3] with values 1→A, 2→B, 3→C give "A
     * C", and a null or empty input gives "".
     */
    private String multiDictStr(List<Integer> dictObj, List<SyDictVm> systemAll) {
        String result = "";
        if (dictObj != null && dictObj.size() > 0 && systemAll != null && systemAll.size() > 0) {
            for (int i = 0; i < dictObj.size(); i++) {
                SyDictVm sy = SyDictVm.findDict(systemAll, dictObj.get(i));
                if (sy != null) {
                    result += sy.getValue() + " ";
                }
            }
        }
        // Drops the single trailing space the loop leaves after the last value.
        return result.endsWith(" ") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * Linear scan comparing by unboxed value; null entries are skipped, and a null or empty list
     * returns false.
     */
    private boolean dictIsSelected(int value, List<Integer> obj) {
        if (obj != null && obj.size() > 0) {
            for (Integer dict : obj) {
                if (dict != null && dict == value) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hands the operation to the first photo view with the same type; if no view matches, the
     * operation is not kept anywhere.
     */
    private void addPhotoOperationToView(PhotoOperation operation) {
        for (HousePhotoOperationView hpov : photoViewList) {
            if (hpov.getPhotoType() == operation.getType()) {
                hpov.addPhotoOperation(operation);
                break;
            }
        }
    }

    /**
     * Wraps a newly taken photo as an operation with code 1 and the file path, then routes it by
     * its type.
     */
    private void addTakePhotoToView(int photoType, File file) {
        PhotoOperation operation = new PhotoOperation();
        operation.setType(photoType);
        operation.setOperation(1);
        operation.setPhoto(file.toString());
        addPhotoOperationToView(operation);
    }

    /**
     * The text comes from getChuZuFangShiStr; as with the other binders, the enabled state changes
     * only when a wrapper is given and is true only for getE() == 1.
     */
    private void assignedPermissionChuZu(TextView tv, boolean wholeRent, SyPermissionDemand p) {
        tv.setText(getChuZuFangShiStr(wholeRent));
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    /**
     * Text is set only for a non-null entry and the enabled state only for a non-null wrapper, so
     * either part can be skipped on its own.
     */
    private void assignedPermission(TextView tv, SyDictVm sy, SyPermissionDemand p) {
        if (sy != null) {
            tv.setText(sy.getValue());
        }
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    /**
     * Multi-choice binders always replace the text, with "" for a null or empty list.
     */
    private void assignedPermission(TextView tv, List<Integer> systemObj, SyPermissionDemandListInt p, List<SyDictVm> systemAll) {
        tv.setText(multiDictStr(systemObj, systemAll));
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    private void assignedPermission(TextView tv, List<Integer> systemObj, SyPermissionDemandString p, List<SyDictVm> systemAll) {
        tv.setText(multiDictStr(systemObj, systemAll));
        if (p != null) {
            tv.setEnabled(p.getE() == 1);
        }
    }

    /**
     * Field binders do nothing for a null wrapper, leaving text and enabled state as they were;
     * otherwise the text is vToStr() and the field is enabled only when getE() is 1.
     */
    private void assignedPermission(EditText et, SyPermissionDemand p) {
        if (p == null) return;
        et.setText(p.vToStr());
        et.setEnabled(p.getE() == 1);
    }

    private void assignedPermission(CheckBox cb, SyPermissionDemand p) {
        if (p == null) return;
        cb.setText(p.vToStr());
        cb.setEnabled(p.getE() == 1);
    }

    private void assignedPermission(CustomSinnper cn, SyPermissionDemand p) {
        if (p == null) return;
        cn.setText(p.vToStr());
        cn.setEnabled(p.getE() == 1);
    }

    /**
     * Setters ignore a null wrapper, so fields the loaded data does not carry stay out of the
     * submission.
     */
    private void setPermissionValue(SyPermissionDemandString p, String v) {
        if (p == null) return;
        p.setV(v);
    }

    /**
     * Any exception from setV is caught and dropped, leaving the wrapper's previous value in
     * place.
     */
    private void setPermissionValue(SyPermissionDemandInt p, Integer v) {
        if (p == null) return;
        try {
            p.setV(v);
        } catch (Exception e) {
        }
    }

    private void setPermissionValue(SyPermissionDemandDouble p, Double v) {
        if (p == null) return;
        p.setV(v);
    }

    private void setPermissionValue(SyPermissionDemandDate p, Date v) {
        if (p == null) return;
        p.setV(v);
    }

    @Override
    protected void onPause() {
        // The position is read after super.onPause and kept only in memory, not in the saved
        // instance state.
        super.onPause();
        // 储存最新的scrollY值
        mScrollY = mSvContent.getScrollY();
    }

    @Override
    protected void onResume() {
        // A saved 0 skips the restore; any positive value is animated back with smoothScrollTo.
        super.onResume();
        // 恢复滚动
        if (this.mScrollY > 0) {
            mSvContent.smoothScrollTo(0, this.mScrollY);
        }
    }


    @Override
    protected void initView() {
        // Binds every widget and attaches listeners; onCreate's action branch uses fields bound
        // here, such as mBtnCheck and ll_gb_content.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mTvSubTitle.setText("");

        mSvContent = (ScrollView) findViewById(R.id.sv_content);
        mLiFangYuanXinXi = (LinearLayout) findViewById(R.id.ll_fangyuan_xinxi);

        mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);
        mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);

        // Photo views are added to mLlContent here, so photoViewList is complete before
        // updateContent routes stored photos.
        addPicSelector();

        //无客户提示语
        mTvNoCustomerHint = (TextView) findViewById(R.id.tv_no_customer_hint);
        //有客户提示语
        mTvCustomerTitle = (TextView) findViewById(R.id.tv_customer_title);
        //提示语（跟进客户）
        tvTiShi = (TextView) findViewById(R.id.tv_tishi);

        //不是当前客户
        mLlNotRegistCustomerHolder = (LinearLayout) findViewById(R.id.ll_notregist_customerinfo);
        //不是当前客户switch
        mBtnNotRegistCustomer = (SlidButton) findViewById(R.id.sbtn_notregist_customerinfo);
        // Checking the switch hides the customer section and shows a notice; unchecking shows it
        // again. Its checked state later decides whether the fixed customer id is sent.
        mBtnNotRegistCustomer.SetOnChangedListener(new SlidButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                if (checkState) {
                    hideCustomerInfo();
                    showNotice();

                } else {
                    showCustomerInfo();
                }

            }
        });
        //查重
        mBtnCheck = (Button) findViewById(R.id.btn_check);
        // A manual check passes false, so a 0 result only shows a success dialog instead of
        // publishing.
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRepeat(false);
            }
        });

        //物业类型
        tvWuYeType = (TextView) findViewById(R.id.tv_wuye_type);
        tvWuYeType.setOnClickListener(selectorClick);
        //地址提示语
        tvWuYeDiZhiHint = (TextView) findViewById(R.id.tv_wuye_dizhi_hint);
        //小区
        edtXiaoQu = (EditText) findViewById(R.id.edt_xiaoqu);
        //地址
        llHouseDiZhi = (LinearLayout) findViewById(R.id.ll_holder_house_dizhi);
        llShopDiZhi = (LinearLayout) findViewById(R.id.ll_holder_shop_dizhi);
        llOfficeDiZhi = (LinearLayout) findViewById(R.id.ll_holder_office_dizhi);
        llWareHouseDiZhi = (LinearLayout) findViewById(R.id.ll_holder_warehouse_dizhi);
        //栋
        spDong = (EditText) findViewById(R.id.edt_dong);
        //单元
        edtDanYuan = (EditText) findViewById(R.id.edt_danyuan);
        //楼
        edtLou = (EditText) findViewById(R.id.edt_lou);
        //号
        edtHao = (EditText) findViewById(R.id.edt_hao);
        //街区
        edtJieQu = (EditText) findViewById(R.id.edt_jiequ);
        //铺号
        edtPuHao = (EditText) findViewById(R.id.edt_puhao);
        //办公栋
        edtDongOffice = (EditText) findViewById(R.id.edt_dong_office);
        //办公单元
        edtDanYuanOffice = (EditText) findViewById(R.id.edt_danyuan_office);
        //办公楼
        edtLouOffice = (EditText) findViewById(R.id.edt_lou_office);
        //办公号
        edtHaoOffice = (EditText) findViewById(R.id.edt_hao_office);
        //仓库栋
        edtDongWareHouse = (EditText) findViewById(R.id.edt_dong_warehouse);
        //仓库楼
        edtLouWareHouse = (EditText) findViewById(R.id.edt_lou_warehouse);
        //仓库号
        edtHaoWareHouse = (EditText) findViewById(R.id.edt_hao_warehouse);

        //住宅
        llHouse = (LinearLayout) findViewById(R.id.ll_holder_house);

        //商铺LinearLayout
        llShop = (LinearLayout) findViewById(R.id.ll_holder_shop);

        //房
        edtFang = (EditText) findViewById(R.id.edt_fang);
        //厅
        edtTing = (EditText) findViewById(R.id.edt_ting);
        //卫
        edtWei = (EditText) findViewById(R.id.edt_wei);
        //阳台
        edtYangTai = (EditText) findViewById(R.id.edt_yangtai);
        //高
        edtHeight = (EditText) findViewById(R.id.edt_height);
        //宽
        edtWidth = (EditText) findViewById(R.id.edt_width);
        //深
        edtDepth = (EditText) findViewById(R.id.edt_depth);
        //层
        edtLayers = (EditText) findViewById(R.id.edt_layers);
        //面积
        edtMianJi = (EditText) findViewById(R.id.edt_mianji);
        //单价LinearLayout
        llDanJia = (LinearLayout) findViewById(R.id.ll_danjia);
        //单价
        edtDanJia = (EditText) findViewById(R.id.edt_danjia);
        //总价LinearLayout
        llZongJia = (LinearLayout) findViewById(R.id.ll_zongjia);
        //总价
        edtZongJia = (EditText) findViewById(R.id.edt_zongjia);
        //租金LinearLayout
        llZuJin = (LinearLayout) findViewById(R.id.ll_zujin);
        //租金
        edtZuJin = (EditText) findViewById(R.id.edt_zujin);

        //客厅朝向
        tvKeTingChaoXiang = (TextView) findViewById(R.id.tv_ketingchaoxiang);
        tvKeTingChaoXiang.setOnClickListener(selectorClick);

        //卧室朝向
        tvWoShiChaoXiang = (TextView) findViewById(R.id.tv_woshichaoxiang);
        tvWoShiChaoXiang.setOnClickListener(selectorClick);

        //电梯
        tvDianTi = (TextView) findViewById(R.id.tv_dianti);
        tvDianTi.setOnClickListener(selectorClick);

        //单层户数
        tvDanCenHuShu = (TextView) findViewById(R.id.tv_dancenhushu);
        tvDanCenHuShu.setOnClickListener(selectorClick);

        //物业费
        edtWuGuangFei = (EditText) findViewById(R.id.edt_wuguangfui);

        //楼龄LinearLayout
        llLouLing = (LinearLayout) findViewById(R.id.ll_louling);
        //楼龄
        edtLouLin = (EditText) findViewById(R.id.edt_louling);
        //业主水费LinearLayout
        llYeZhuShuiFei = (LinearLayout) findViewById(R.id.ll_yezhushuifei);
        //业主水费
        tvYeZhuShuiFei = (TextView) findViewById(R.id.tv_yezhushuifei);
        tvYeZhuShuiFei.setOnClickListener(selectorClick);

        //水费承担LinearLayout
        llShuiFeiChengDan = (LinearLayout) findViewById(R.id.ll_shuifeichengdan);
        //水费承担
        tvShuiFeiChengDan = (TextView) findViewById(R.id.tv_shuifeichengdan);
        tvShuiFeiChengDan.setOnClickListener(selectorClick);

        //付款方式LinearLayout
        llFuKuanFangShi = (LinearLayout) findViewById(R.id.ll_fukuanfangshi);
        //付款方式
        tvFuKuanFangShi = (TextView) findViewById(R.id.tv_fukuanfangshi);
        tvFuKuanFangShi.setOnClickListener(selectorClick);

        //装修LinearLayout
        llYeZhuanXiu = (LinearLayout) findViewById(R.id.ll_zhuanxiu);
        //装修
        tvZhuanXiu = (TextView) findViewById(R.id.tv_zhuanxiuzhuankuang);
        tvZhuanXiu.setOnClickListener(selectorClick);

        //家具
        llJiaJu = (LinearLayout) findViewById(R.id.ll_jiaju);
        //家具
        tvJiaJu = (TextView) findViewById(R.id.tv_jiaju);
        tvJiaJu.setOnClickListener(selectorClick);

        //家电LinearLayout
        llJiaDian = (LinearLayout) findViewById(R.id.ll_jiadian);
        //家电
        tvJiaDian = (TextView) findViewById(R.id.tv_jiadian);
        tvJiaDian.setOnClickListener(selectorClick);

        //出租方式LinearLayout
        llChuZuFangShi = (LinearLayout) findViewById(R.id.ll_chuzufangshi);
        //出租方式
        tvChuZuFangShi = (TextView) findViewById(R.id.tv_chuzufangshi);
        tvChuZuFangShi.setOnClickListener(selectorClick);

        //看房LinearLayout
        llKanFang = (LinearLayout) findViewById(R.id.ll_kanfang);
        //看房
        tvKanFang = (TextView) findViewById(R.id.tv_kanfang);
        tvKanFang.setOnClickListener(selectorClick);

        //状态LinearLayout
        llZhuangTai = (LinearLayout) findViewById(R.id.ll_zhuangtai);
        //状态
        tvZhuangTai = (TextView) findViewById(R.id.tv_zhuangtai);
        tvZhuangTai.setOnClickListener(selectorClick);

        //铺位
        tvPuWei = (TextView) findViewById(R.id.tv_shop_weizhi);
        tvPuWei.setOnClickListener(selectorClick);

        //行业
        tvHangYe = (TextView) findViewById(R.id.tv_shop_hangye);
        tvHangYe.setOnClickListener(selectorClick);

        //广告语
        edtGuangGaoYu = (EditText) findViewById(R.id.edt_guanggaoyu);
        //备注
        edtFangYuanNote = (EditText) findViewById(R.id.edt_beizhu);
        //需求 描述
        edtXuQiuMiaoShu = (EditText) findViewById(R.id.edt_xuqiumiaoxu);

        //宿舍面积
        llSuSheMianJi = (LinearLayout) findViewById(R.id.ll_sushemianji);
        edtSuSheMianJi = (EditText) findViewById(R.id.edt_sushemianji);

        //办公面积
        llBanGongMianJi = (LinearLayout) findViewById(R.id.ll_bangongmianji);
        edtBanGongMianJi = (EditText) findViewById(R.id.edt_bangongmianji);

        //合计面积
        llHeJiMianJi = (LinearLayout) findViewById(R.id.ll_hejimianji);
        edtHeJiMianJi = (EditText) findViewById(R.id.edt_hejimianji);

        // One watcher serves edtMianJi, edtSuSheMianJi and edtBanGongMianJi; only the
        // afterTextChanged step does any work.
        TextWatcher mianJiTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // commitTask is read on every change, so it must exist before any text reaches
                // these fields, which onCreate ensures by creating it before updateContent.
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
                {
                    //合计总面积=面积 + 宿舍面积 + 办公面积
                    String strMJ =  edtMianJi.getText().toString();
                    String sushemianji =  edtSuSheMianJi.getText().toString();
                    String bangongmianji =   edtBanGongMianJi.getText().toString();
                    // Warehouse: empty fields count as 0 and the three areas are summed into
                    // edtHeJiMianJi, for example 80 + 20 + 15 gives "115.0"; a zero sum clears it.
                    // That write fires edtHeJiMianJi's own watcher, which recomputes the total
                    // price.
                    double dMianji = 0;
                    if(!StringUtils.isEmpty(strMJ))
                    {
                        dMianji = StringUtils.strToDouble(strMJ);
                    }

                    double dSuSheMianJi = 0;
                    if(!StringUtils.isEmpty(sushemianji))
                    {
                        dSuSheMianJi = StringUtils.strToDouble(sushemianji);
                    }

                    double dBanGongMianJi = 0;
                    if(!StringUtils.isEmpty(bangongmianji))
                    {
                        dBanGongMianJi = StringUtils.strToDouble(bangongmianji);
                    }

                    double heji = dMianji + dSuSheMianJi + dBanGongMianJi;
                    if (heji == 0) {
                        edtHeJiMianJi.setText("");
                    } else {
                        edtHeJiMianJi.setText(heji+"");
                    }
                }
                else
                {
                    //根据面积和单价，计算出总价
                    String strMJ =  edtMianJi.getText().toString();
                    // Other categories: with a unit price entered, total = area × unit price ÷
                    // 10000.0 through DoubleUtil with 2 as the last argument; for example 90 and
                    // 25000 give 2250000 ÷ 10000 = 225.0. An edit to the two extra area fields
                    // also recomputes this from edtMianJi.
                    String strDJ = edtDanJia.getText().toString();

                    if(!StringUtils.isEmpty(strDJ))
                    {
                        double mj = StringUtils.strTodouble(strMJ);
                        double dj = StringUtils.strTodouble(strDJ);
                        double zj = DoubleUtil.div(DoubleUtil.mul(mj,dj),10000.0,2);
                        edtZongJia.setText(String.valueOf(zj));
                    }
                }

            }
        };
        edtMianJi.addTextChangedListener(mianJiTextChangeListener);
        edtSuSheMianJi.addTextChangedListener(mianJiTextChangeListener);
        edtBanGongMianJi.addTextChangedListener(mianJiTextChangeListener);
        edtHeJiMianJi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Warehouse only: the total price follows the summed area with the same formula;
                // for other categories an edit here changes nothing else.
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
                {
                    //根据合计面积和单价，计算出总价
                    String strHeJiMianJi =  edtHeJiMianJi.getText().toString();
                    String strDJ = edtDanJia.getText().toString();

                    if(!StringUtils.isEmpty(strDJ))
                    {
                        double mj = StringUtils.strTodouble(strHeJiMianJi);
                        double dj = StringUtils.strTodouble(strDJ);
                        double zj = DoubleUtil.div(DoubleUtil.mul(mj,dj),10000.0,2);
                        edtZongJia.setText(String.valueOf(zj));
                    }
                }
            }
        });

        edtDanJia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //用户在编辑单价时，根据面积和单价计算总价
                if(edtDanJia.hasFocus() && !edtZongJia.hasFocus())
                {
                    // Runs only while the user edits the unit price, so programmatic writes from
                    // the total-price watcher do not loop back; warehouse uses the summed area,
                    // others the plain area, and an empty area leaves the total as it was.
                    String strMJ = "";
                    if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
                    {
                        strMJ =  edtHeJiMianJi.getText().toString();
                    }
                    else
                    {
                        strMJ =  edtMianJi.getText().toString();
                    }

                    String strDJ = edtDanJia.getText().toString();
                    if(!StringUtils.isEmpty(strMJ))
                    {
                        double mj = StringUtils.strTodouble(strMJ);
                        double dj = StringUtils.strTodouble(strDJ);
                        double zj = DoubleUtil.div(DoubleUtil.mul(mj,dj),10000.0,2);
                        edtZongJia.setText(String.valueOf(zj));
                    }
                }
            }
        });

        edtZongJia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
               //用户在编辑总价时，根据总价和面积反算单价
               if(edtZongJia.hasFocus() && !edtDanJia.hasFocus())
                {
                    // The reverse direction while the user edits the total: unit = total × 10000 ÷
                    // area, for example 225 and 90 give 2250000 ÷ 90 = 25000.0; an area of 0 skips
                    // the division, and the focus check stops the unit-price watcher from writing
                    // back.
                    String strMJ = "";
                    if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
                    {
                        strMJ =  edtHeJiMianJi.getText().toString();
                    }
                    else
                    {
                        strMJ =  edtMianJi.getText().toString();
                    }

                    String strDJ = edtZongJia.getText().toString();
                    if(!StringUtils.isEmpty(strMJ))
                    {
                        double mj = StringUtils.strTodouble(strMJ);
                        double dj = StringUtils.strTodouble(strDJ);
                        dj = dj*10000;
                        if(mj != 0)
                        {
                           double zj = DoubleUtil.div(dj,mj,2);
                           edtDanJia.setText(String.valueOf(zj));

                        }
                    }

                }
            }
        });


        //总楼层数LinearLayout
        llZongLouCengShu = (LinearLayout) findViewById(R.id.ll_zongloucengshu);
        //总楼层数
        edtZongLouCengShu = (EditText) findViewById(R.id.edt_zongloucengshu);

        llChanQuanXingZhi = (LinearLayout) findViewById(R.id.ll_chanquanxingzhi);
        tvChanQuanXingZhi = (TextView) findViewById(R.id.tv_chanquanxingzhi);
        tvChanQuanXingZhi.setOnClickListener(selectorClick);

        llPeiTaoSheShi = (LinearLayout) findViewById(R.id.ll_peitaosheshi);
        tvPeiTaoSheShi = (TextView) findViewById(R.id.tv_peitaosheshi);
        tvPeiTaoSheShi.setOnClickListener(selectorClick);

        llGouFangYongTu = (LinearLayout) findViewById(R.id.ll_goufangyongtu);
        tvGouFangYongTu = (TextView) findViewById(R.id.tv_goufangyongtu);
        tvGouFangYongTu.setOnClickListener(selectorClick);

        llWeiTuoFangShi = (LinearLayout) findViewById(R.id.ll_weituofangshi);
        tvWeiTuoFangShi = (TextView) findViewById(R.id.tv_weituofangshi);
        tvWeiTuoFangShi.setOnClickListener(selectorClick);

        llLaiYuanFangShi = (LinearLayout) findViewById(R.id.ll_laiyuanfangshi);
        tvLaiYuanFangShi = (TextView) findViewById(R.id.tv_laiyuanfangshi);
        tvLaiYuanFangShi.setOnClickListener(selectorClick);

        llGenJinFahngShi = (LinearLayout) findViewById(R.id.ll_genjinfangshi);
        tvGenJinFahngShi = (TextView) findViewById(R.id.tv_genjinfangshi);
        tvGenJinFahngShi.setOnClickListener(selectorClick);

        llShaiXuanZhuangTai = (LinearLayout) findViewById(R.id.ll_shaixuanzhuangtai);
        tvShaiXuanZhuangTai = (TextView) findViewById(R.id.tv_shaixuanzhuangtai);
        tvShaiXuanZhuangTai.setOnClickListener(selectorClick);

        llXianZhuang = (LinearLayout) findViewById(R.id.ll_xianzhuang);
        tvXianZhuang = (TextView) findViewById(R.id.tv_xianzhuang);
        tvXianZhuang.setOnClickListener(selectorClick);


        llYaoShiFang = (LinearLayout) findViewById(R.id.ll_yaoshifang);
        chYaoShiYang = (CheckBox) findViewById(R.id.che_yaoshifang);
        llYaoShiGuiShuRen = (LinearLayout) findViewById(R.id.ll_yaoshifang2);
        llYaoShiGuiShuRen.setVisibility(View.GONE);
        edtYaoShiGuiShuRen = (EditText) findViewById(R.id.edt_yaoshifang);

        // Keeps the holder row in step with the box, including when updateContent calls
        // setChecked.
        chYaoShiYang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llYaoShiGuiShuRen.setVisibility(View.VISIBLE);
                } else {
                    llYaoShiGuiShuRen.setVisibility(View.GONE);
                }
            }
        });
        //没有钥匙管理权限时，钥匙相关控件不可点击
        SyBrokerFunction  function = SyBrokerFunction.getInstance();
        // Without key-manager permission the box and the holder field ignore taps; their values
        // are still shown and submitted.
        if(function != null && function.isKeyManagerPermissions())
        {
            chYaoShiYang.setClickable(true);
            edtYaoShiGuiShuRen.setClickable(true);
        }
        else
        {
            chYaoShiYang.setClickable(false);
            edtYaoShiGuiShuRen.setClickable(false);
        }


        //小区只能通过搜索页选择，不可直接输入
        edtXiaoQu.setKeyListener(null);
        edtXiaoQu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                XiaoQuSearchActivity.searchXiaoQu(GB_FangYuanRegistActivity.this,0,null);
            }
        });

        //多行输入框滚动时不让父布局拦截触摸事件
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        };

        edtFangYuanNote.setOnTouchListener(onTouchListener);
        edtXuQiuMiaoShu.setOnTouchListener(onTouchListener);

        ll_kh = (LinearLayout) findViewById(R.id.ll_kh);
        ll_gb_content = (LinearLayout) findViewById(R.id.ll_gb_content);
        ll_dijia = (LinearLayout) findViewById(R.id.ll_dijia);
        ll_daohang = (LinearLayout) findViewById(R.id.ll_daohang);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_name3 = (TextView) findViewById(R.id.tv_name3);
        tv_name4 = (TextView) findViewById(R.id.tv_name4);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);

        ll_content_show = (LinearLayout) findViewById(R.id.ll_content_show);
        tv_content_show_hint = (TextView) findViewById(R.id.tv_content_show_hint);
        iv_content_show_hint = (ImageView) findViewById(R.id.iv_content_show_hint);
        iv_content_show_hint.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.gb_fy_content_shang));
        // Toggles ll_gb_content and swaps the hint text and arrow image to match its new state.
        ll_content_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_gb_content.getVisibility() == View.VISIBLE){
                    tv_content_show_hint.setText("点击展开");
                    ll_gb_content.setVisibility(View.GONE);
                    iv_content_show_hint.setImageDrawable(ContextCompat.getDrawable(GB_FangYuanRegistActivity.this, R.mipmap.gb_fy_content_xia));
                }else{
                    tv_content_show_hint.setText("点击收起");
                    ll_gb_content.setVisibility(View.VISIBLE);
                    iv_content_show_hint.setImageDrawable(ContextCompat.getDrawable(GB_FangYuanRegistActivity.this, R.mipmap.gb_fy_content_shang));
                }
            }
        });





        btn_next = (Button) findViewById(R.id.btn_next);
        // Validates, advances LiuChen and shows the matching step; a failed validation undoes the
        // increment, so the next press retries the same step.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The community is required only when the getPn() wrapper's getR() is 1, and this
                // check runs on every press.
                if (StringUtils.isEmpty(edtXiaoQu.getText().toString()) && commitTask.getDemandData().getPn().getR() == 1) {
                    showAlertDlg("请输入小区");
                    return;
                }
                LiuChen++;
                if (LiuChen == 2) {
                    setLiuChen2();
                } else if (LiuChen == 3) {
                    // Only civ, the last view built by addCustomerView, is checked here, for a
                    // name and at least one phone.
                    if (StringUtils.isEmpty(civ.getName())) {
                        showAlertDlg("请输入客户姓名");
                        LiuChen--;
                        return;
                    }
                    if (!civ.getPhone()) {
                        showAlertDlg("请至少输入一个客户电话");
                        LiuChen--;
                        return;
                    }
                    // After the share dialog the third step shares the listing; otherwise it shows
                    // the photo step and renames the button.
                    if (isGongXiang) {
                        shareHouse();
                    } else {
                        setLiuChen3();
                    }
                } else if (LiuChen > 3) {
                    // Every press past step 3 runs setLiuChen4 again, so a publish can be retried.
                    setLiuChen4();
                }
            }
        });

        
    }

	/**
	 * 2
	 * 乙方
	 */
    private void setLiuChen2(){
    	// Marks the first step indicator white and switches from the listing block to the customer
    	// step.
    	view_1.setBackgroundResource(R.color.white);
    	iv_1.setBackgroundResource(R.color.white);
   	 	tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
   	 	mLiFangYuanXinXi.setVisibility(View.GONE);
   	 	ll_kh.setVisibility(View.VISIBLE);
   	 	mLlContent.setVisibility(View.GONE);
    }

    
    /**
     * 3
     * 图文
     */
    private void setLiuChen3(){
    	// Marks the second indicator, shows the photo step in mLlContent and renames the button to
    	// the save string.
    	view_2.setBackgroundResource(R.color.white);
    	iv_2.setBackgroundResource(R.color.white);
   	 	tv_name3.setTextColor(tv_name3.getResources().getColor(R.color.white));
   	 	mLiFangYuanXinXi.setVisibility(View.GONE);
   	 	ll_kh.setVisibility(View.GONE);
   	 	mLlContent.setVisibility(View.VISIBLE);
   	 	btn_next.setText(getString(R.string.save));
    }

    
    /**
     * 4
     * 确认发布
     */
	private void setLiuChen4(){
		// Marks the third indicator, then either saves a draft or publishes; without login or
		// network a dialog is shown and saveDraft runs from its dismiss listener, so it runs
		// however the dialog is closed.
		view_3.setBackgroundResource(R.color.white);
		iv_3.setBackgroundResource(R.color.white);
		tv_name4.setTextColor(tv_name4.getResources().getColor(R.color.white));
		//1.检测登录
		if (!BrokerApplication.isLogined()) {
			SyMessageDialog d = new SyMessageDialog(GB_FangYuanRegistActivity.this, 1);
			d.setTitleText("\u60a8\u5f53\u524d\u6ca1\u6709\u767b\u5f55\uff0c\u5c06\u6682\u5b58\u5230\u8349\u7a3f\u7bb1\uff01").setPositiveButton("\u786e\u5b9a", null);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			d.show();
			return;
		}
		//2.检测网络
		if(!BrokerApplication.isNetworkConnected()){
			SyMessageDialog d = new SyMessageDialog(GB_FangYuanRegistActivity.this, 1);
			d.setTitleText("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u5c06\u6682\u5b58\u5230\u8349\u7a3f\u7bb1\uff01").setPositiveButton("\u786e\u5b9a", null);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			d.show();
			return;
		}
		
		// A non-zero result from the last checkRepeat stops here without a message; before any
		// check answers, CHECK is 0 and publishing goes ahead.
		if (CHECK!=0) {
			return;
		}
		publish();
		
    }

    
    /**
     * 显示联系人信息
     */
    private void showCustomerInfo() {
    	// Shows the customer title and views; hideCustomerInfo hides both again.
    	mTvCustomerTitle.setVisibility(View.VISIBLE);
        mLlCustomerHolder.setVisibility(View.VISIBLE);
    }

    
    private void hideCustomerInfo() {
    	mTvCustomerTitle.setVisibility(View.GONE);
        mLlCustomerHolder.setVisibility(View.GONE);
    }

    
    /**
     * 提示相关信息
     */
    private void showNotice() {
    	// Info dialog with the not-registered notice and a single button; it has no callback.
    	SyDialogHelper.showInfoDlg(this, null, getString(R.string.notregist_customerinfo_notice), "\u77e5\u9053\u4e86");
    }

    
    
    /**
     * 判断是否包含默认的客户
     */
    private boolean hasNullCustomer() {
    	// True when the task's customer id or any listed customer's id equals the fixed id,
    	// ignoring case; a null list adds nothing.
    	if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(commitTask.getCustomerId())) {
			return true;
		}
    	List<SyServiceCustomerVm> list = commitTask.getCustomerList();
    	if (list != null && list.size() >= 0) {
        	for (SyServiceCustomerVm vm : list) {
    			if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(vm.getId())) {
    				return true;
    			}
    		}
		}
    	return false;
    }

    
    /**
     * 添加联系人信息视图
     */
    private void addCustomerView() {
    	// In regist mode the not-registered holder is hidden before the rest of the setup.
    	if (commitTask.isRegist()) {
    		mLlNotRegistCustomerHolder.setVisibility(View.GONE);
		}
    	// When the fixed customer is present, a registration checks the switch, an edit hides the
    	// no-customer hint, and both hide the customer views.
    	if (hasNullCustomer()) {
        	if (commitTask.isRegist()) {
        		mLlNotRegistCustomerHolder.setVisibility(View.GONE);
	        	mBtnNotRegistCustomer.setChecked(true);
			} else {
				mTvNoCustomerHint.setVisibility(View.GONE);
			}
        	hideCustomerInfo();
		}
        // Views are rebuilt from scratch, so calling this again does not stack duplicates.
        customerViewList.clear();
        mLlCustomerHolder.removeAllViews();
        int dp15 = LocalDisplay.dp2px(16);
        List<SyServiceCustomerVm> list = commitTask.getCustomerList();
        
        // With no customers a blank one is created and stored in the task; tel2, tel3 and address
        // get setR(0), while name, gender and tel1 are left as constructed.
        if (list == null || list.size() == 0) {
        	SyServiceCustomerVm vm = new SyServiceCustomerVm();
        	vm.setName(new SyPermissionDemandString());
        	vm.setGender(new SyPermissionDemandBool());
        	vm.setTel1(new SyPermissionDemandString());
        	vm.setTel2(new SyPermissionDemandString());
        	vm.getTel2().setR(0);
        	vm.setTel3(new SyPermissionDemandString());
        	vm.getTel3().setR(0);
        	vm.setAddress(new SyPermissionDemandString());
        	vm.getAddress().setR(0);
        	list = new ArrayList<SyServiceCustomerVm>();
        	list.add(vm);
        	commitTask.setCustomerList(list);
		}
        // The first view is added without a margin and each later one with a 16 dp top margin; civ
        // ends up pointing at the last view.
        for (int i = 0; i < list.size(); i++) {
			civ = new CustomerInfoView(this);
			if (i == 0) {
				mLlCustomerHolder.addView(civ.getView());
			} else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
	                    LinearLayout.LayoutParams.MATCH_PARENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, dp15, 0, 0);
				mLlCustomerHolder.addView(civ.getView(), lp);
			}
			customerViewList.add(civ);
			civ.bindCustomer(list.get(i));
		}
    }

    
    /**
     * 添加图片选择控件
     */
    private void addPicSelector() {
    	// For each type in HousePhotoType_Add a label and a photo view are appended to mLlContent,
    	// and the view is registered in photoViewList with this activity as its listener.
    	int dp10 = LocalDisplay.dp2px(10);
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    	for (SyDictVm vm : SyConstDict.HousePhotoType_Add) {
    		TextView tv = new TextView(this, null, 0, R.style.FangYuanFieldStyle);
        	tv.setText(vm.getValue());
        	tv.setPadding(dp10, dp10, dp10, dp10);
        	tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        	tv.setTextColor(getResources().getColor(R.color.comment_text_color));
        	mLlContent.addView(tv);
        	
			HousePhotoOperationView view = new HousePhotoOperationView(this, vm.getKey(), true);
			view.setListener(this);
			photoViewList.add(view);
			mLlContent.addView(view.getView(), lp);
		}
    }

    
    /**
     * 显示现状对话框
     */
    protected void showXianZhuangDlg() {
    	// The single-choice dialogs share one pattern: the tapped row's tag becomes the selection,
    	// the TextView shows its value, and the popup closes.
    	List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO);
    	showDialog(getString(R.string.xianzhuang), options, mXianZhuang, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mXianZhuang = (SyDictVm)v.getTag();
				tvXianZhuang.setText(mXianZhuang.getValue());
				dismissDialog();
			}
		});
	}

    
    /**
     * 显示筛选状态对话框
     */
	protected void showShaiXuanZhuangTaiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS);
		showDialog(getString(R.string.shaixuanzhuangtai), options, mShaiXuanZhuangTai, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mShaiXuanZhuangTai = (SyDictVm)v.getTag();
				tvShaiXuanZhuangTai.setText(mShaiXuanZhuangTai.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示跟进方式对话框
	 */
	protected void showGenJinFahngShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY);
		showDialog(getString(R.string.genjinfangshi), options, mGenJinFangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mGenJinFangShi = (SyDictVm)v.getTag();
				tvGenJinFahngShi.setText(mGenJinFangShi.getValue());
				dismissDialog();
			}
		});
	}

	
	/**
	 * 显示来源方式对话框
	 */
	protected void showLaiYuanFangShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY);
		showDialog(getString(R.string.laiyuanfangshi), options, mLaiYuanfangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mLaiYuanfangShi = (SyDictVm)v.getTag();
				tvLaiYuanFangShi.setText(mLaiYuanfangShi.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示委托方式对话框
	 */
	protected void showWeiTuoFangShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY);
		showDialog(getString(R.string.weituofangshi), options, mWeiTuoFangShi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mWeiTuoFangShi = (SyDictVm)v.getTag();
				tvWeiTuoFangShi.setText(mWeiTuoFangShi.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 显示购房用途对话框
	 */
	protected void showGouFangYongTuDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE);
		showDialog(getString(R.string.goufangyongtu), options, mGouFangYongTu , new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mGouFangYongTu  = (SyDictVm)v.getTag();
				tvGouFangYongTu.setText(mGouFangYongTu.getValue());
				dismissDialog();
			}
		});
	}

	
	/**
	 * 显示配套设施对话框
	 */
	protected void showPeiTaoSheShiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PEITAOSHESHI);
		// Multi-choice: mPeiTaoSheShi is edited in place, and the shown text is refreshed only by
		// the OK button.
		showDialog(getString(R.string.peitaosheshi), tvPeiTaoSheShi, mPeiTaoSheShi, options);
	}

	
	/**
	 * 显示产权性质对话框
	 */
	protected void showChanQuanXingZhiDlg() {
		List<SyDictVm> options = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI);
		showDialog(getString(R.string.chanquanxingzhi), options, mChanQuanXingZhi, new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mChanQuanXingZhi  = (SyDictVm)v.getTag();
				tvChanQuanXingZhi.setText(mChanQuanXingZhi.getValue());
				dismissDialog();
			}
		});
	}

    /*
     * Handlers that open the selection dialogs for the property's attribute fields
     * and apply the chosen value.
     */

 
    
    
    private void showWuYeTypeDlg() {
        // Only house, shop, office and villa have a type list; for other categories dicts stays
        // null and showDialog returns without opening anything.
        int category = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case ConstDefine.PROPERTY_CATEGORY_HOUSE:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
                break;
            case ConstDefine.PROPERTY_CATEGORY_SHOP:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
                break;
            case ConstDefine.PROPERTY_CATEGORY_OFFICE:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
                break;
            case ConstDefine.PROPERTY_CATEGORY_BIESU:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
                break;

        }
        showDialog(getString(R.string.wuye_type), dicts, mWuYeType, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mWuYeType = (SyDictVm) arg0.getTag();
                tvWuYeType.setText(mWuYeType.getValue());
                dismissDialog();
                //住宅物业类型为110时隐藏其余选项
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.PROPERTY_CATEGORY_HOUSE)
                {
                    // Picking key 110 for a house hides the same rows as updateContent; any other
                    // pick shows them again, except llGouFangYongTu, which stays hidden, and
                    // llHouse, which returns only outside new registrations.
                    if (mWuYeType != null && mWuYeType.getKey() == 110)
                    {
                        llFuKuanFangShi.setVisibility(View.GONE);
                        llShuiFeiChengDan.setVisibility(View.GONE);
                        llChanQuanXingZhi.setVisibility(View.GONE);
                        llLouLing.setVisibility(View.GONE);
                        llKanFang.setVisibility(View.GONE);
                        llGouFangYongTu.setVisibility(View.GONE);
                        llWeiTuoFangShi.setVisibility(View.GONE);
                        llLaiYuanFangShi.setVisibility(View.GONE);
                        llGenJinFahngShi.setVisibility(View.GONE);
                        llHouse.setVisibility(View.GONE);
                    }else
                    {
                        llFuKuanFangShi.setVisibility(View.VISIBLE);
                        llShuiFeiChengDan.setVisibility(View.VISIBLE);
                        llChanQuanXingZhi.setVisibility(View.VISIBLE);
                        llLouLing.setVisibility(View.VISIBLE);
                        llKanFang.setVisibility(View.VISIBLE);
                        llGouFangYongTu.setVisibility(View.GONE);
                        llWeiTuoFangShi.setVisibility(View.VISIBLE);
                        llLaiYuanFangShi.setVisibility(View.VISIBLE);
                        llGenJinFahngShi.setVisibility(View.VISIBLE);
                        if(mAction != ACTION_NEW)
                        {
                            llHouse.setVisibility(View.VISIBLE);  
                        }  
                    }
                }
            }

        });
    }

    private void showKeTingChaoXiangDlg() {

        // Sale and rent use KEY_ORIENTATIONS, to-buy and to-rent use KEY_ORIENTATIONS_TO_BUY; any
        // other deal category leaves the list null and no dialog opens.
        int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case ConstDefine.DEAL_CATEGORY_SALE:
            case ConstDefine.DEAL_CATEGORY_RENT:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS);
                break;
            case ConstDefine.DEAL_CATEGORY_TOBUY:
            case ConstDefine.DEAL_CATEGORY_TORENT:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
                break;
        }
        showDialog(getString(R.string.ketingchaoxiang), dicts, mKeTingChaoXiang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mKeTingChaoXiang = (SyDictVm) arg0.getTag();
                tvKeTingChaoXiang.setText(mKeTingChaoXiang.getValue());
                dismissDialog();
            }

        });
    }

    private void showWoShiChaoXiangDlg() {

        // Same dictionary choice as showKeTingChaoXiangDlg, stored in mWoShiChaoXiang instead.
        int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        List<SyDictVm> dicts = null;
        switch (category) {
            case ConstDefine.DEAL_CATEGORY_SALE:
            case ConstDefine.DEAL_CATEGORY_RENT:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS);
                break;
            case ConstDefine.DEAL_CATEGORY_TOBUY:
            case ConstDefine.DEAL_CATEGORY_TORENT:
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
                break;
        }
        showDialog(getString(R.string.woshichaoxiang), dicts, mWoShiChaoXiang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mWoShiChaoXiang = (SyDictVm) arg0.getTag();
                tvWoShiChaoXiang.setText(mWoShiChaoXiang.getValue());
                dismissDialog();
            }

        });
    }

    private void showDianTiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT);
        showDialog(getString(R.string.dianti), dicts, mDianTi, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDianTi = (SyDictVm) arg0.getTag();
                tvDianTi.setText(mDianTi.getValue());
                dismissDialog();
            }

        });
    }

    private void showDanCenHuShuDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY);
        showDialog(getString(R.string.dancenhushu), dicts, mDanCenHuShu, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDanCenHuShu = (SyDictVm) arg0.getTag();
                tvDanCenHuShu.setText(mDanCenHuShu.getValue());
                dismissDialog();
            }

        });
    }

    private void showYeZhuShuiFeiDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES);
        showDialog(getString(R.string.yezhushuifei), dicts, mYeZhuShuiFei, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mYeZhuShuiFei = (SyDictVm) arg0.getTag();
                tvYeZhuShuiFei.setText(mYeZhuShuiFei.getValue());
                dismissDialog();
            }

        });
    }

    private void showShuiFeiChengDanDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE);
        showDialog(getString(R.string.shuifeichengdan), dicts, mShuiFeiChengDan, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mShuiFeiChengDan = (SyDictVm) arg0.getTag();
                tvShuiFeiChengDan.setText(mShuiFeiChengDan.getValue());
                dismissDialog();
            }

        });
    }

    private void showFuKuanFangShiDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS);
        showDialog(getString(R.string.fukuanfangshi), dicts, mFuKuanFangShi, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mFuKuanFangShi = (SyDictVm) arg0.getTag();
                tvFuKuanFangShi.setText(mFuKuanFangShi.getValue());
                dismissDialog();
            }

        });
    }

    private void showZhuanXiuDlg() {

        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT);
        showDialog(getString(R.string.zhuanxiuzhuankuang), dicts, mZhuanXiu, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // For rents a display value equal to 毛坯 hides llJiaJu and llJiaDian and any other
                // value shows them; sales leave both rows as they are.
                mZhuanXiu = (SyDictVm) arg0.getTag();
                //租房，如果是毛坯，家具和家电不需要填写
                if(ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory()) == ConstDefine.DEAL_CATEGORY_RENT)
                {
                    if(mZhuanXiu.getValue().equals("毛坯"))
                    {
                        llJiaJu.setVisibility(View.GONE);
                        llJiaDian.setVisibility(View.GONE);
                    }else
                    {
                        llJiaJu.setVisibility(View.VISIBLE);
                        llJiaDian.setVisibility(View.VISIBLE);
                    }   
                }
                
                tvZhuanXiu.setText(mZhuanXiu.getValue());
                dismissDialog();
            }

        });
    }

    private void showKanFangDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN);

        showDialog(getString(R.string.kanfang), dicts, mKanFang, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mKanFang = (SyDictVm) arg0.getTag();
                tvKanFang.setText(mKanFang.getValue());
                dismissDialog();
            }
        });
    }

    private void showZhuangTaiDlg() {
        // Options come from the keys in getStv(), not from a fixed dictionary: each non-null key
        // is looked up in the status list of the deal category and unknown keys are dropped;
        // without any match no dialog opens.
        if (commitTask == null || commitTask.getDemandData() == null) {
            return;
        }
        List<Integer> dicts = commitTask.getDemandData().getStv();
        if(dicts == null || dicts.size() == 0)
        {
            return;
        }
        List<SyDictVm> dictList = new ArrayList<>();
        for (Integer dict : dicts)
        {
            if(dict == null)
            {
                continue;
            }
            SyDictVm result = null;
            int category = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
            switch (category)
            {
                case ConstDefine.DEAL_CATEGORY_SALE:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusForSale, dict);
                    break;
                case ConstDefine.DEAL_CATEGORY_TOBUY:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusToBuy, dict);
                    break;
                case ConstDefine.DEAL_CATEGORY_RENT:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusForRent, dict);
                    break;
                case ConstDefine.DEAL_CATEGORY_TORENT:
                    result = SyDictVm.findDict(SyConstDict.DemandStatusToRent, dict);
                    break;
            }
            if(result != null)
            {
                dictList.add(result);   
            }
        }
        if(dictList.size() > 0)
        {
            showDialog(getString(R.string.zhuangtai), dictList, mZhuangTai, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mZhuangTai = (SyDictVm) arg0.getTag();
                    tvZhuangTai.setText(mZhuangTai.getValue());
                    dismissDialog();
                }

            });
        }
       
        
    }

    private void showPuWeiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE);
        showDialog(getString(R.string.shop_weizhi), dicts, mPuWei, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPuWei = (SyDictVm) arg0.getTag();
                tvPuWei.setText(mPuWei.getValue());
                dismissDialog();
            }

        });
    }

    private void showHangYeDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE);
        // Multi-choice over KEY_DEALTYPE, editing mHangYe in place like the other multi-choice
        // dialogs.
        showDialog(getString(R.string.shiyonghangye), tvHangYe, mHangYe, dicts);
    }

    private void showJiaJuDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE);
        showDialog(getString(R.string.jiaju), tvJiaJu, mJiaJu, dicts);
    }

	private void showJiaDianDlg(){
		List<SyDictVm> jiaDianList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES);
		showDialog(getString(R.string.jiadian), tvJiaDian, mJiaDian, jiaDianList);
	}

	/**
	 * Two fixed rows: the first sets mChuZuFangShi to false and the second to true, and the
	 * current one is shown in app_blue with a tick.
	 */
	private void showChuZuFangShiDlg(){
		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		tvTitle.setText(R.string.chuzufangshi);
		int padding = LocalDisplay.dp2px(12);
		TextView tv = new TextView(this);
		tv.setText("整租");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		if(!mChuZuFangShi){ //整租
			tv.setTextColor(getResources().getColor(R.color.app_blue));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}else{
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
		}
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("整租");
				mChuZuFangShi = false;
				dismissDialog();
			}
		});
		llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//合租
		tv = new TextView(this);
		tv.setText("合租");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		if(mChuZuFangShi){ //合租
			tv.setTextColor(getResources().getColor(R.color.app_blue));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}else{
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
		}
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("合租");
				mChuZuFangShi = true;
				dismissDialog();
			}
		});
		llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The keyboard is hidden first, then the popup fills the screen and takes focus; tapping
		// the v_blank area closes it.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 显示dialog list
	 * @param title
	 * @param list
	 * @param current
	 * @param listener
	 */
	private void showDialog(String title, List<SyDictVm> list, final SyDictVm current, OnClickListener listener){
		// Returns at once for a null or empty list; each row carries its entry as the tag the
		// caller's listener reads, the row equal to current gets the blue colour and tick, and the
		// last row gets a different background from the others.
		if(list == null || list.size() == 0)return;
		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		final LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			final SyDictVm dict = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(dict);
			tv.setOnClickListener(listener);
			tv.setText(dict.getValue());
			if(i == list.size() -1){ //最后一行
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			//设置选中状态
			if(dict.equals(current)){
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		// Only one popup is tracked in mPopupWindow, so a new dialog replaces the reference to the
		// previous one.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 只能多选
	 * @param title
	 * @param tvValue
	 * @param list
	 * @param dicts
	 */
	private void showDialog(String title, final TextView tvValue, final List<Integer> list, final List<SyDictVm> dicts){
		// Rows toggle keys in the caller's list immediately, so closing through v_blank keeps the
		// changes; only OK refreshes tvValue through multiDictStr.
		if(dicts == null || dicts.size() == 0)return;
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				SyDictVm vm = (SyDictVm) v.getTag();
				//判断是在选中，还是取消
				if(dictIsSelected(vm.getKey(), list)){
					// Integer.valueOf makes this call remove(Object), deleting the key itself,
					// whereas remove(int) would treat it as an index; for example removing key 3
					// from [1, 3] gives [1].
					list.remove(Integer.valueOf(vm.getKey()));
					tv.setTextColor(getResources().getColor(R.color.content_text_color));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}else{
					list.add(vm.getKey());
					tv.setTextColor(getResources().getColor(R.color.app_blue));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
				}
			}
		};

		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		Button btnOK = (Button) contentView.findViewById(R.id.btn_ok);
		btnOK.setVisibility(View.VISIBLE);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				tvValue.setText(multiDictStr(list, dicts));
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < dicts.size(); i++) {
			final SyDictVm dict = dicts.get(i);
			TextView tv = new TextView(this);
			tv.setTag(dict);
			tv.setOnClickListener(listener);
			tv.setText(dict.getValue());
			if(i == dicts.size() -1){ //最后一行
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			//设置选中状态
			if(dictIsSelected(dict.getKey(), list)){
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Does nothing when no popup is showing; the reference is cleared so a later call does nothing
	 * either.
	 */
	private void dismissDialog(){
		if(mPopupWindow != null && mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * Uses the focused view's window token; with no focused view the keyboard is left as it is.
	 */
	private void hideSoftInputWindow(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(getCurrentFocus() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Community pick: sets the name and id and clears every address field below it, along with
		// the sub id, so no old dong or unit stays tied to the new community.
		if(requestCode == 0 && resultCode == RESULT_OK){
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof SyAutomaticHouseRepository){
				SyAutomaticHouseRepository vm = (SyAutomaticHouseRepository) obj;
				edtXiaoQu.setText(vm.getPn());
				mXiaoQuId = vm.getId();
				//清空其他的
				spDong.setText("");
				edtJieQu.setText("");
				edtDongOffice.setText("");
				edtDongWareHouse.setText("");
				//清空房源的id
				mHouseRepositorySubId = null;
				edtDanYuan.setText("");
				edtDanYuanOffice.setText("");
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
			Log.e("", "");
		}else if(requestCode == 2 && resultCode == RESULT_OK){
			// A contact pick fills only civ, the last customer view.
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof ContactsInfo){
				ContactsInfo contactsInfo = (ContactsInfo) obj;
				if (null != contactsInfo) {
					civ.setKuHu(contactsInfo);
				}
			}
		}else if(requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK){
			// Selected images go to the photo view of the returned type; a result that is not an
			// ArrayList ends in the empty catch.
			Object objSelected = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			int photoType = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
			if(objSelected != null){
				try{
					ArrayList list = (ArrayList) objSelected;
					for (HousePhotoOperationView photoView : photoViewList) {
						if(photoView.getPhotoType() == photoType){
							photoView.setAddPhotoList(list);
							break;
						}
					}
				}catch (Exception e){
				}
			}
		}else if(requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK){ //拍照返回
			// Thumbnail mode: first tries the file at the returned URI's path, then the bitmap
			// under the "data" extra, saved as "Sy" plus the current milliseconds plus ".jpg" and
			// remembered in hdFile; with neither, a toast reports the failure.
			if(isThumb){
				//当设置data无效时，尝试通过保存uri，查找返回；如查找不到，读取缩略图
				Uri uri = data.getData();
				if(uri != null){
					File file = new File(uri.getPath());
					if(file.exists()){
						addTakePhotoToView(takePhotoType, file);
						return ;
					}
				}

				Bundle bundle = data.getExtras();
				Bitmap bitmap = null;
				if(bundle != null){
					bitmap = (Bitmap) bundle.get("data"); //get bitmap
				}

				if(bitmap != null){
					try{
						hdFile = ImageUtils.saveImage(GB_FangYuanRegistActivity.this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						addTakePhotoToView(takePhotoType, hdFile);
					}catch (IOException e){
						e.printStackTrace();
						UiHelper.showToast(GB_FangYuanRegistActivity.this, "拍照失败");
					}
				}else{
					UiHelper.showToast(GB_FangYuanRegistActivity.this, "拍照失败");
				}
			}else{
				// Full-size mode: the camera wrote to hdFile, so whether the file exists decides
				// success, and scanPhoto is then called so the gallery shows it.
				if(hdFile.exists()){
					addTakePhotoToView(takePhotoType, hdFile);
					ImageUtils.scanPhoto(GB_FangYuanRegistActivity.this, hdFile.toString()); //图库中马上显示
				}else{
					UiHelper.showToast(GB_FangYuanRegistActivity.this, "拍照失败");
				}
			}

		}else if(requestCode == SearchAdConfigActivity.REQUESTCODE_DONG && resultCode == SearchAdConfigActivity.RESULT_DONG){ //楼栋

			 // One dong result fills the first address field of every category's block and clears
			 // the sub id and all deeper fields.
			 Object obj = data.getExtras().get("Dong");

			if(obj instanceof String){
				String dong = (String) obj;

				spDong.setText(dong);
				edtJieQu.setText(dong);
				edtDongOffice.setText(dong);
				edtDongWareHouse.setText(dong);

				//清空房源
				mHouseRepositorySubId = null;
				edtDanYuan.setText("");
				edtDanYuanOffice.setText("");
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
		}else if(requestCode == SearchAdConfigActivity.REQUESTCODE_DANYUAN && resultCode == SearchAdConfigActivity.RESULT_DANYUAN){ //房源

			Object obj = data.getExtras().get("SyHouseRepositorySubVm");

			// Keeps the sub id for later floor and number searches, copies the unit into the house
			// and office fields, and clears the floor and number fields.
			if(obj instanceof SyHouseRepositorySubVm){
				SyHouseRepositorySubVm vm = (SyHouseRepositorySubVm) obj;
				mHouseRepositorySubId = vm.getHouseRepositorySubIds();
				
				// 房源-单元
				edtDanYuan.setText(vm.getUnitNoOfHousing());
				
				//核验信息
				edtDanYuanOffice.setText(vm.getUnitNoOfHousing());
				//清空楼,编号
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
		}else if(requestCode == SearchAdConfigActivity.REQUESTCODE_LOU && resultCode == SearchAdConfigActivity.RESULT_LOU){ //楼号

			Object obj = data.getExtras().get("Lou");

			// Floor and number results are copied into each category's field, so whichever block
			// is visible shows them and getDemandInfo finds them in the house fields.
			if(obj instanceof String){
				String lou = (String) obj;
				edtLou.setText(lou);
				
				//核验信息
				edtLouOffice.setText(lou);
				edtLouWareHouse.setText(lou);
			}
		}else if(requestCode == SearchAdConfigActivity.REQUESTCODE_HAO && resultCode == SearchAdConfigActivity.RESULT_HAO){ //编号

			Object obj = data.getExtras().get("Hao");

			if(obj instanceof String){
				String hao = (String) obj;
				edtHao.setText(hao);
				edtPuHao.setText(hao);
				
				//核验信息
				edtHaoOffice.setText(hao);
				edtHaoWareHouse.setText(hao);
			}

		}else if(requestCode == KeyManSearchActivity.REQUESTCODE_KEYMAN && resultCode == KeyManSearchActivity.RESULT_KEYMAN){ //钥匙管理人

			Object obj = data.getExtras().get("SyUserAutocompleteVm");

			// Stores the chosen holder's id and name, and keeps the whole autocomplete object in
			// userAutocompleteVm.
			if(obj != null){
				if(obj instanceof SyUserAutocompleteVm){
					SyUserAutocompleteVm vm = (SyUserAutocompleteVm) obj;
					userAutocompleteVm = vm;
					yaoShiRenId = vm.getId();
					edtYaoShiGuiShuRen.setText(vm.getName());
				}
			}
		}
	}

	@Override
	public void onPhotoChangeType(PhotoOperation type) {
		// Unlike addPhotoOperationToView, this adds the operation to every view of the matching
		// type.
		for (HousePhotoOperationView photoView : photoViewList) {
			if(photoView.getPhotoType() == type.getType()){
				photoView.addPhotoOperation(type);
			}
		}
	}

	@Override
	public void onTakePhoto(int type, boolean isSmallThumb, File hdFile) {
		// Remembers the pending shot so onActivityResult can place it; onSaveInstanceState keeps
		// these values across recreation while the camera is in front.
		this.takePhotoType = type;
		this.isThumb = isSmallThumb;
		this.hdFile = hdFile;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The hdFile path is saved only when set, and onCreate restores all three values.
		super.onSaveInstanceState(outState);
		if (hdFile != null) {
			outState.putString("HdFile", hdFile.getPath());
		}
		outState.putInt("TakePhotoType", takePhotoType);
		outState.putBoolean("IsThumb", isThumb);
	}

	@Override
	protected void onLeftButtonClick() {
		// The left title button closes the screen without saving anything.
		finish();
	}

    /**
     * checkRepeat runs before the login and network checks, so it runs even when the form ends up
     * saved as a draft instead of published. Its answer publishes when the listing is not
     * registered yet.
     */
    @Override
    protected void onRightButtonClick() {
        // With both login and network present nothing more runs here; the reply to this check
        // decides whether to publish.
        checkRepeat(true);
        if (!BrokerApplication.isLogined()) {
            SyMessageDialog dialog = new SyMessageDialog(this, 1)
                    .setTitleText("您当前没有登录，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    saveDraft();
                }
            });
            dialog.show();
            return;
        }

        if (!BrokerApplication.isNetworkConnected()) {
            SyMessageDialog dialog = new SyMessageDialog(this, 1)
                    .setTitleText("当前网络不可用，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    saveDraft();
                }
            });
            dialog.show();
            return;
        }

    }

    /** 保存到草稿箱 */
    private void saveDraft() {
        // ACTION_DRAFT keeps the regist flag stored in the draft; the same gathering steps as
        // publish run before the task is written to the draft box, and the last broker's file
        // token is read along the way.
        if (mAction == ACTION_NEW) {
            commitTask.setRegist(true);
        } else if (mAction == ACTION_MODIFY) {
            commitTask.setRegist(false);
        }
        getCustomerInfo();
        getDemandInfo();
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        commitTask.saveToDraftBox();
    }

    /** 提交出租、出售需求内容 */
    private void publish() {
        // Stops when a customer view fails its own check, leaving the screen open.
        if (!checkDemandInfo()) {
            return;
        }
        if (mAction == ACTION_NEW) {
            commitTask.setRegist(true);
        } else if (mAction == ACTION_MODIFY) {
            commitTask.setRegist(false);
        }
        // A customer launch sends the given id and skips reading the customer views.
        if ("Customer".equals(Customer_flag)) {
            commitTask.setCustomerId(Customer_id);
        } else {
            getCustomerInfo();
        }

        getDemandInfo();
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        // The gathered commitTask is passed to doBackground of a separate task instance after the
        // static FangWen and KeRen are set to 1; the activity finishes as soon as that call
        // returns.
        SaleRentCommitTask task = new SaleRentCommitTask();
        SaleRentCommitTask.FangWen = 1;
        task.setKeRen(1);
        task.doBackground(commitTask);
        finish();
    }

    private void getCustomerInfo() {
        // The fixed id is sent for a registration with the switch checked or for an edit whose
        // customers include it; otherwise the task's list is cleared and refilled from the views
        // in display order.
        if ((commitTask.isRegist() && mBtnNotRegistCustomer.isChecked()) || (!commitTask.isRegist() && hasNullCustomer())) {
            commitTask.setCustomerId("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
        } else {
            List<SyServiceCustomerVm> cList = commitTask.getCustomerList();
            // A missing list is created and stored first, so the task and this method fill the
            // same object.
            if (cList == null) {
                cList = new ArrayList<SyServiceCustomerVm>();
                commitTask.setCustomerList(cList);
            }
            cList.clear();
            if (customerViewList != null && customerViewList.size() > 0) {
                for (CustomerInfoView customerView : customerViewList) {
                    cList.add(customerView.getCustomerInfo());
                }
            }
        }
    }

    /** 获取房源基本信息 */
    private void getDemandInfo() {
        // Copies every widget and selection into the task's demand data; without demand data it
        // does nothing.
        SyForSaleRentDemandData demandData = commitTask.getDemandData();
        if (demandData == null) {
            return;
        }

        // Registrations send status 1 with STATUS_NEW, and edits send the selected status key with
        // STATUS_MODIFIED.
        if (commitTask.isRegist()) {
            setPermissionValue(demandData.getSt(), 1);
            demandData.setChangeStatus(SyForSaleRentDemandData.STATUS_NEW);
        } else {
            setPermissionValue(demandData.getSt(), mZhuangTai.getKey());
            demandData.setChangeStatus(SyForSaleRentDemandData.STATUS_MODIFIED);
        }

        int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        demandData.setPc(propertyCategory);
        // Warehouse sends no type, and any exception while setting the type is swallowed.
        if (propertyCategory != ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
            try {

                setPermissionValue(demandData.getPt(), mWuYeType.getKey());
            } catch (Exception e) {
            }
        }
        demandData.setHid(mXiaoQuId);
        setPermissionValue(demandData.getPn(), edtXiaoQu.getText().toString());

        demandData.setmHouseRepositorySubId(mHouseRepositorySubId);
        // Areas go through strToDouble; the three extra areas are written only for warehouses.
        setPermissionValue(demandData.getAr(), StringUtils.strToDouble(edtMianJi.getText().toString()));

        if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
            setPermissionValue(demandData.getDr(), StringUtils.strToDouble(edtSuSheMianJi.getText().toString()));
            setPermissionValue(demandData.getEr(), StringUtils.strToDouble(edtBanGongMianJi.getText().toString()));
            setPermissionValue(demandData.getTr(), StringUtils.strToDouble(edtHeJiMianJi.getText().toString()));
        }

        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());

        // Sale writes the total, the unit price and the two sale selections; rent writes the rent
        // field into the same getPr() wrapper.
        if (dealCategory == ConstDefine.DEAL_CATEGORY_SALE) {
            setPermissionValue(demandData.getTp(), StringUtils.strToDouble(edtZongJia.getText().toString()));
            setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtDanJia.getText().toString()));
            setPermissionValue(demandData.getPa(), mFuKuanFangShi.getKey());
            setPermissionValue(demandData.getTa(), mShuiFeiChengDan.getKey());
        } else if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT) {
            setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtZuJin.getText().toString()));
        }

        setPermissionValue(demandData.getBm(), StringUtils.strToDouble(edtWuGuangFei.getText().toString()));
        // The edtLouLin text is sent as a date through dateOfYear, for example "1998" becomes
        // 1998-01-01; an empty field sends null.
        setPermissionValue(demandData.getBt(), dateOfYear(edtLouLin.getText().toString()));
        setPermissionValue(demandData.getKf(), mKanFang.getKey());

        // setKr gets 1 when the box is checked and 0 otherwise; holder id and name are written
        // only when it is checked, so unchecking leaves the old values in the data.
        demandData.setKr(chYaoShiYang.isChecked() ? 1 : 0);
        if (chYaoShiYang.isChecked()) {
            demandData.setKid(yaoShiRenId);
            demandData.setKn(edtYaoShiGuiShuRen.getText().toString());
        }

        if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));
            setPermissionValue(demandData.getNor(), StringUtils.strToInt(edtFang.getText().toString()));
            setPermissionValue(demandData.getNoh(), StringUtils.strToInt(edtTing.getText().toString()));
            setPermissionValue(demandData.getNot(), StringUtils.strToInt(edtWei.getText().toString()));
            setPermissionValue(demandData.getNob(), StringUtils.strToInt(edtYangTai.getText().toString()));
            setPermissionValue(demandData.getPo(), mKeTingChaoXiang.getKey());
            setPermissionValue(demandData.getMbo(), mWoShiChaoXiang.getKey());
            setPermissionValue(demandData.getLi(), mDianTi.getKey());
            setPermissionValue(demandData.getNf(), mDanCenHuShu.getKey());
            setPermissionValue(demandData.getJo(), mYeZhuShuiFei.getKey());
            setPermissionValue(demandData.getFi(), mZhuanXiu.getKey());
            setPermissionValue(demandData.getHpr(), mChanQuanXingZhi.getKey());
            setPermissionValue(demandData.getHu(), mGouFangYongTu.getKey());
            setPermissionValue(demandData.getEw(), mWeiTuoFangShi.getKey());
            setPermissionValue(demandData.getSw(), mLaiYuanfangShi.getKey());
            setPermissionValue(demandData.getFw(), mGenJinFangShi.getKey());
            // The mPeiTaoSheShi keys are joined with commas, the reverse of the parsing in
            // updateContent, so [1, 3] gives "1,3"; nothing is written when the wrapper is null or
            // the list is empty.
            if (demandData.getPs() != null && mPeiTaoSheShi.size() > 0) {
                StringBuilder pss = new StringBuilder();
                for (int i = 0; i < mPeiTaoSheShi.size(); i++) {
                    pss.append(i == 0 ? String.valueOf(mPeiTaoSheShi.get(i))
                            : "," + String.valueOf(mPeiTaoSheShi.get(i)));
                }
                setPermissionValue(demandData.getPs(), pss.toString());
            }
            // mShaiXuanZhuangTai is written directly, without a wrapper.
            demandData.setSs(mShaiXuanZhuangTai.getKey());
            setPermissionValue(demandData.getSq(), mXianZhuang.getKey());

            // 出租特有属性
            if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT) {
                if (demandData.getFu() != null) {
                    demandData.getFu().setV(mJiaJu);
                }
                if (demandData.getAp() != null) {
                    demandData.getAp().setV(mJiaDian);
                }
                if (demandData.getSh() != null) {
                    demandData.getSh().setV(mChuZuFangShi);
                }
            }
        } else if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_SHOP) {
            // Shop dimensions and layers are sent as the raw field text.
            setPermissionValue(demandData.getHe(), edtHeight.getText().toString());
            setPermissionValue(demandData.getWi(), edtWidth.getText().toString());
            setPermissionValue(demandData.getDe(), edtDepth.getText().toString());
            setPermissionValue(demandData.getLa(), edtLayers.getText().toString());
            setPermissionValue(demandData.getStp(), mPuWei.getKey());
            if (demandData.getDt() != null) {
                demandData.getDt().setV(mHangYe);
            }
        } else if (propertyCategory == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));

        }

        // The defaults below run for every category after the category blocks and override earlier
        // writes: an empty dong sends "0", unit "01", floor 0 and number "0".
        if (StringUtils.isEmpty(spDong.getText().toString())) {
            setPermissionValue(demandData.getNh(), "0");
        } else {
            setPermissionValue(demandData.getNh(), spDong.getText().toString());
        }

        if (StringUtils.isEmpty(edtDanYuan.getText().toString())) {
            setPermissionValue(demandData.getUh(), "01");
        } else {
            setPermissionValue(demandData.getUh(), edtDanYuan.getText().toString());
        }

        if (StringUtils.isEmpty(edtLou.getText().toString())) {
            setPermissionValue(demandData.getFc(), 0);
        } else {
            setPermissionValue(demandData.getFc(), StringUtils.strToInt(edtLou.getText().toString()));
        }

        if (StringUtils.isEmpty(edtHao.getText().toString())) {
            setPermissionValue(demandData.getNr(), "0");
        } else {
            setPermissionValue(demandData.getNr(), edtHao.getText().toString());
        }

        // Floor count and total price are written here for all categories, with 0 and 0.0 for
        // empty fields, replacing the category-specific writes above.
        if (StringUtils.isEmpty(edtZongLouCengShu.getText().toString())) {
            setPermissionValue(demandData.getNof(), 0);
        } else {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(edtZongLouCengShu.getText().toString()));
        }

        if (StringUtils.isEmpty(edtZongJia.getText().toString())) {
            setPermissionValue(demandData.getTp(), 0.0);
        } else {
            setPermissionValue(demandData.getTp(), StringUtils.strToDouble(edtZongJia.getText().toString()));
        }

        // The price goes to the getPr() wrapper from edtDanJia for sales and from edtZuJin for
        // rents, with 0.0 for an empty field.
        if (dealCategory == ConstDefine.DEAL_CATEGORY_SALE) {
            if (StringUtils.isEmpty(edtDanJia.getText().toString())) {
                setPermissionValue(demandData.getPr(), 0.0);
            } else {
                setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtDanJia.getText().toString()));
            }
        } else if (dealCategory == ConstDefine.DEAL_CATEGORY_RENT) {
            if (StringUtils.isEmpty(edtZuJin.getText().toString())) {
                setPermissionValue(demandData.getPr(), 0.0);
            } else {
                setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtZuJin.getText().toString()));
            }
        }

        setPermissionValue(demandData.getSl(), edtGuangGaoYu.getText().toString());
        demandData.setDn(edtFangYuanNote.getText().toString());

        // Newlines become <br> so the description matches the Html.fromHtml rendering used in
        // updateContent.
        String domParsed = edtXuQiuMiaoShu.getText().toString().replace("\n", "<br>");
        setPermissionValue(demandData.getPd(), domParsed);
    }

	
	/*
	 * util功能函数
	 */
	private Date dateOfYear(String year) {
		// An empty year gives null; otherwise "<year>-01-01" is parsed with the yyyy-MM-dd
		// pattern.
		if (StringUtils.isEmpty(year)) {
			return null;
		} 
		return StringUtils.strToDate(year + "-01-01", "yyyy-MM-dd");
	}

	
	private List<PhotoOperation> getPhotoOperationList() {
		// Concatenates each photo view's operations in photoViewList order; views with none add
		// nothing.
		List<PhotoOperation> photoList = new ArrayList<>();
		for (HousePhotoOperationView view : photoViewList) {
			List<PhotoOperation> list = view.getPhotoOperationList();
			if (list != null && list.size() > 0) {
				photoList.addAll(list);
			}
		}
		return photoList;
	}

     
	private boolean testFangHao(String str) {
		if(str.matches("(^[a-zA-Z][1-9]?$)|(^0[1-9]$)|(^[1-9][0-9]$)")){ 
			return true;
			}  
		return false;
	}

	private boolean testDanYuan(String str) {
		if(str.matches("(^[a-zA-Z]$)|(^0{0,1}[1-9]$)|(^[1-9][0-9]$)")){ 
			return true;
			}  
		return false;
	}

	private boolean testDongZuo(String str) {
		if(str.matches("(^([.\\S]*)$)")){ 
			return true;
			}  
		return false;
	}

	
	/*
	 * 房源相关函数
	 */
	private boolean checkDemandInfo() {
		// Customer views are validated only when customers are actually sent, which means a
		// registration with the switch unchecked or an edit without the fixed customer; the first
		// view that fails stops the check.
		if((commitTask.isRegist() && !mBtnNotRegistCustomer.isChecked())//注册时登记了客户
				|| (!commitTask.isRegist() && !hasNullCustomer()))//共享时有客户信息
		{
			if(customerViewList != null && customerViewList.size() > 0) {
				for (CustomerInfoView view : customerViewList ) {
					if(!view.checkContent()) {
						return false;
					}
				}
			}
		}
		BaseConfig config = BaseConfig.getInstance();
		if (config != null) {
			config.getIsManualInput();
			config.getIsShopInput();
		}
		return true;
	}

	
    private String getChuZuFangShiStr(boolean isHeZu)
    {
    	// true maps to 合租 and false to 整租, matching the two rows of showChuZuFangShiDlg.
    	if (isHeZu) {
			return "合租";
		}
    	else 
    	{
			return "整租";
		}
    }

    
	@Override
	protected int getTitlebarResId() {
		// Layouts the base activity inflates for the title bar and, below, for the content.
		return R.layout.titlebar_fangyuan_regist;
	}

	
	@Override
	protected int getContentResId() {
		return R.layout.xb_fangyuan_regist;
	}

	
    
    private void checkRepeat(final boolean faBu) {
    	// Stops when login or network is missing, passing true to checkLoginAndNetwork; faBu is
    	// true only from onRightButtonClick, where a 0 result publishes.
    	if (!BrokerApplication.checkLoginAndNetwork(true)) {
    		return;
    	}
    	int newContractTag = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
    	int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
    	ApiInputParams params = new ApiInputParams("Pc", pc);
    	// Registrations send the fixed Cid when the switch is checked, otherwise a Tel from each
    	// customer view, taken from tel1, or tel2 if tel1 is empty, or tel3 if both are; edits
    	// send a Cid for each view.
    	if (commitTask.isRegist()) {
    		if(mBtnNotRegistCustomer.isChecked()) {
    			//不登记客户时使用固定的Cid
    			params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
    		} else {
    			for( CustomerInfoView view : customerViewList) {
    				SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    				String phone = customerInfo.getTel1().getV();
    				
    				if(StringUtils.isEmpty(phone))
    				{
    					phone = customerInfo.getTel2().getV();
    				}
    				if(StringUtils.isEmpty(phone))
    				{
    					phone = customerInfo.getTel3().getV();
    				}
    				params.put("Tel", phone);
    			}
    		}
    	} 
    	else {
    		for( CustomerInfoView view : customerViewList) {
    			SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    			String cidString = new String("Cid");
    			params.put(cidString,customerInfo.getId());
    		}
    	}
		// Community and dong are required; the loading dialog appears only after these checks, so
		// an early return leaves nothing open.
		if (StringUtils.isEmpty(mXiaoQuId) ) {
			showAlertDlg("请输入物业地址-小区");
			return;
		}
    	
    	String StrDong = spDong.getText().toString();
    	String StrDanYuan = edtDanYuan.getText().toString();
    	String StrLou = edtLou.getText().toString();
    	String StrHao = edtHao.getText().toString();
			if (StringUtils.isEmpty(StrDong)) {
					showAlertDlg("请输入物业地址-栋");
		    		return;
		    	}
			
    	final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在检查,请稍候...");
    	// Sale is true only for the sale deal category; unit and floor are sent only when filled,
    	// and Nr only when the dong is filled.
    	params.put("Hid", mXiaoQuId);
    	params.put("Sale", newContractTag == ConstDefine.DEAL_CATEGORY_SALE);
    	
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nh", StrDong);
    	}
    	if (!StringUtils.isEmpty(StrDanYuan)) {
    		params.put("Uh", StrDanYuan);
    	 }
    	if (!StringUtils.isEmpty(StrLou)) {
    		params.put("Fc", StrLou);
    	}
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nr", StrHao);
    	}
    	OpenApi.checkHouseRepeat(params, new ApiResponseBase(){

			@Override 
			public void onResponse(boolean success,
					ApiBaseReturn abr) {
				// Any reply dismisses the loading dialog first, and getK() is stored in CHECK
				// before branching: 0 publishes once when faBu is set and isFangwen is still true,
				// or shows a success dialog for a manual check; 1 shows the server's texts as a
				// warning; 100 offers sharing except for warehouses; other values show nothing.
				dlg.dismiss();
				String message = "查重失败";
				if (abr == null) {
				} else if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
					if (result != null) 
					{
						CHECK = result.getK();
						if (result.getK() == 0 && faBu) {
							if (isFangwen) {
								isFangwen = false;
								publish();
							}
						} else if (result.getK() == 0) {
							SyDialogHelper.showSuccessDlg(GB_FangYuanRegistActivity.this, "该房源还没有人登记!", null,
									"确定");
						} else if (result.getK() == 1) {
							showAlertDlg(result.getCt(), result.getC());
						} else if (result.getK() == 100) {//房源可以共享
							if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory())==ConstDefine.PROPERTY_CATEGORY_WAREHOUSE)
							{
								return ;
							}
							else
							{
								showShareHouseDlg(result.getCt(), result.getC());
							}
						}
						return;
					} else {
						message = "查重失败";
					}
				} else {
					if (!StringUtils.isEmpty(abr.getTitle())) {
						message = abr.getTitle();
					}
				} 
				// Reached for a null reply, a status other than SC_SUCCESS or unparsable extend
				// data; the reply's title replaces the default message when present.
				SyDialogHelper.showErrorDlg(GB_FangYuanRegistActivity.this, message, null, "确定");
			}
    	});
    }

    
    private void shareHouse() {
    	// Sends the same address fields as checkRepeat plus the type key; a registration without
    	// the switch sends each customer view's Name, Tel1 to Tel3, Gender and Address, and an
    	// edit sends a Cid per view.
    	int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
    	ApiInputParams params = new ApiInputParams("Pc", pc);
		params.put("Pt", mWuYeType.getKey());
    	if (commitTask.isRegist()) {
    		if(mBtnNotRegistCustomer.isChecked()) {
    			//不登记客户时使用固定的Cid
    			params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
    		} else {
    			for( CustomerInfoView view : customerViewList) {
    				SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    				params.put("Name", customerInfo.getName().getV());
    				params.put("Tel1", customerInfo.getTel1().getV());
    				params.put("Tel2", customerInfo.getTel2().getV());
    				params.put("Tel3", customerInfo.getTel3().getV());
    				params.put("Gender", customerInfo.getGender().getV());
    				params.put("Address", customerInfo.getAddress().getV());
    			}
    		}
    	} else {
    		for( CustomerInfoView view : customerViewList) {
    			SyServiceCustomerVm customerInfo = view.getCustomerInfo();
    			String cidString = new String("Cid");
    			params.put(cidString,customerInfo.getId());
    		}
    	}
		params.put("Hid", mXiaoQuId);
    	String StrDong = spDong.getText().toString();
    	String StrDanYuan = edtDanYuan.getText().toString();
    	String StrLou = edtLou.getText().toString();
    	String StrHao = edtHao.getText().toString();
    	
    	final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在共享房源...");
    	params.put("Hid", mXiaoQuId);
    	
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nh", StrDong);
    	}
    	if (!StringUtils.isEmpty(StrDanYuan)) {
    		params.put("Uh", StrDanYuan);
    	 }
    	if (!StringUtils.isEmpty(StrLou)) {
    		params.put("Fc", StrLou);
    	}
    	if (!StringUtils.isEmpty(StrDong)) {
    		params.put("Nr", StrHao);
    	}
    	OpenApi.setShareHouse(params, new ApiResponseBase(){
			@Override 
			public void onResponse(boolean success,
					ApiBaseReturn abr) {
				// 0 shows a success dialog and finishes the screen, 1 shows the server's warning,
				// and other values do nothing; failures show the error, using the reply title when
				// present.
				dlg.dismiss();
				String message = "共享房源失败";
				if (abr == null) {
				} else if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCheckRepeateResult result = abr.fromExtend(SyCheckRepeateResult.class);
					if (result != null) {
						if (result.getK() == 0) {
							if (GB_FangYuanRegistActivity.this != null) 
							{
								SyDialogHelper.showSuccessDlg(GB_FangYuanRegistActivity.this, "共享房源成功!", null,
										"确定");
								 finish();
							}
						} else if (result.getK() == 1) {
							showAlertDlg(result.getCt(), result.getC());
						}
						return;
					} else {
						message = "共享房源失败";
					}
				} else {
					if (!StringUtils.isEmpty(abr.getTitle())) {
						message = abr.getTitle();
					}
				} 
				if (GB_FangYuanRegistActivity.this != null) {
					SyDialogHelper.showErrorDlg(GB_FangYuanRegistActivity.this, message, null, "确定");
				}
			}
    	});
    }

	
    /**
	 * 警告
	 * @param message
	 */
	private void showAlertDlg(String message) {
		// Warning with a title only and no message text.
		showAlertDlg(message, null);
	}

	
	/**
	 * 设置警告
	 * @param title
	 * @param message
	 */
	private void showAlertDlg(String title, String message) {
		// Warning dialog whose single button only closes it.
		SyDialogHelper.showWarningDlg(this, title, message, "知道了");
	}

	
	/**
	 * 询问是否共享 显示用于共享的弹窗
	 * @param title
	 * @param detail
	 */
	private void showShareHouseDlg(String title, String detail) {
		// Skips the dialog when the activity is already destroyed, checked the same way as in
		// getRemoteDemandFail.
		if(SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//如果当前的系统版本不低于17
		     if(this.isDestroyed()) {
		    	 return;
		     }
		} else {
			if(this.isDestroy()) {
				return;
			}
		}
		new SyMessageDialog(this, 2).setTitleText(title)
				.setMessageText(detail).setPositiveButton("去共享", new SyMessageDialog.OnClickListener() {
					
					@Override
					public void onClick(SyMessageDialog dialog) {
						// Accepting returns the flow to the customer step with the share flag set
						// and the button renamed, so the next valid press shares the listing
						// instead of showing the photo step.
						isGongXiang = true;//用来保存是否是共享的一个标识
						LiuChen = 2;
						setLiuChen2();
						btn_next.setText("共享");		
					}
				}).setNegativeButton("取消", null).show();
	}
}

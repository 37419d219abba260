/*
 * Lets a broker enter a buy or rent demand with its customers, then either commits it in the
 * background through a BuyRentCommitTask or saves it to the draft box. The static launchers put an
 * "Action" extra, and onCreate builds the task in one of three ways: from defaults, from two
 * chained server requests (demand, then customer list), or from a serialized draft. updateContent
 * then shows or hides rows by demand category and copies the demand data into the views, enabling
 * each one only when its holder's getE() is 1. After that, the user's choices live in the m*
 * fields (dictionary picks, key lists, city and area pairs) and in the editors, not in the demand
 * data. getDemandInfo writes them back into the same demand data just before publish or saveDraft.
 * The three autocomplete editors send one server query per edit, and two flag sets decide whether
 * the suggestion drop-down opens. At most one popup is tracked at a time, in mPopupWindow.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPermissionDemand;
import com.peltarel.api.bean.SyPermissionDemandBool;
import com.peltarel.api.bean.SyPermissionDemandDouble;
import com.peltarel.api.bean.SyPermissionDemandInt;
import com.peltarel.api.bean.SyPermissionDemandListInt;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyServiceCustomerList;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyToBuyRentDemandData;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.widget.CustomSinnper;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源登记界面
 */
public class KeYuanRegistActivity extends BaseBackActivity {

    /**
     * The mode values are carried in the "Action" extra and copied into mAction. onCreate branches
     * on them to build the task, and saveDraft and publish use them to set the regist flag.
     * ACTION_DRAFT matches neither of those two branches, so a reopened draft keeps the regist
     * flag it was saved with.
     */
    private static int ACTION_NEW = 0;
    private static int ACTION_MODIFY = 1;
    private static int ACTION_DRAFT = 2;

    protected View mBtnLeft;
    protected View mBtnRight;
    private TextView mTvTitle;
    private TextView mTvSubTitle;

    private ScrollView mSvContent;
    /**
     * Every popup built in this class is shown full screen at offset 0,0, using this layout as its
     * anchor.
     */
    private LinearLayout mLlContent;            //用于显示弹窗
    private LinearLayout mLlCustomerHolder;     //客户容器
    private TextView tvTiShi;                   //提示文本内容

    private LinearLayout ll_wuye_leixing;       //物业类型
    private TextView tvWuYeType;
    /**
     * Field initializers run before onCreate, so CommonDict must already hold these dictionaries
     * when the activity is created, and each list must be long enough for the fixed index.
     * updateContent replaces this default with an entry from the dictionary that matches the
     * demand's property category.
     */
    private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);

    private TextView tvCityArea1;
    private TextView tvCityArea2;
    private TextView tvCityArea3;

    private LinearLayout llXiaoQu;
    private AutoCompleteTextView edtXiaoQu;
    private LinearLayout llDiDuan;
    private AutoCompleteTextView edtDiDuan;
    private LinearLayout llXueQu;
    private AutoCompleteTextView edtXueQu;

    private TextView tv_title_mianji;
    private EditText edtMianJi1;
    private EditText edtMianJi2;

    private LinearLayout llZongJia;
    private EditText edtZongJia1;
    private EditText edtZongJia2;

    private LinearLayout llDanJia;
    private EditText edtDanJia1;
    private EditText edtDanJia2;

    private LinearLayout llZuJin;
    private EditText edtZuJin1;
    private EditText edtZuJin2;

    private LinearLayout llFuKuan;
    private TextView tvFuKuan;
    /**
     * Payment terms default to the entry at index 1, while most other single choices default to
     * index 0. updateContent replaces the value only when the demand data has a payment value.
     */
    private SyDictVm mFuKuan = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);

    private LinearLayout llNianDai;
    private TextView tvNianDai;
    private SyDictVm mNianDai = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BUILD_TIME).get(0);

    private LinearLayout llZhuangTai;
    private TextView tvZhuangTai;
    /**
     * The default always comes from the to-buy status list, even for rent demands. updateContent
     * switches to the to-rent list only when the demand data has a status value.
     */
    private SyDictVm mZhuangTai = SyConstDict.DemandStatusToBuy.get(0);

    //户型
    private LinearLayout llHouse;
    private CustomSinnper spFang1;
    /**
     * fangDicts and fangAdapter are built in onCreate in the same order, so a spinner index i
     * refers to fangDicts.get(i). Both room spinners share this one adapter.
     */
    private List<SyDictVm> fangDicts;
    private ArrayAdapter<String> fangAdapter;
    private SyDictVm mFang1 = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT).get(0);
    private CustomSinnper spFang2;
    private SyDictVm mFang2 = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT).get(0);
    //客厅朝向
    private LinearLayout llKeTing;
    private TextView tvKeTing;
    /**
     * Holds the chosen orientation keys. The multi-select dialog toggles keys in this list in
     * place, and getDemandInfo hands the list to the demand data's Po holder.
     */
    private List<Integer> mKeTing = new ArrayList<Integer>();
    //电梯
    private LinearLayout llDianTi;
    private TextView tvDianTi;
    private SyDictVm mDianTi = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);
    //楼层
    private LinearLayout llLouCen;
    private TextView tvLouCen;
    private SyDictVm mLouCen = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_NUMBER).get(0);
    //层数
    private LinearLayout llCenShu;
    private TextView tvCenShu;
    private SyDictVm mCenShu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_DEMAND).get(0);
    //装潢标准
    private LinearLayout llZhuanXiu;
    private TextView tvZhuanXiu;
    private SyDictVm mZhuanXiu = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);
    //家具
    private LinearLayout llJiaJu;
    private TextView tvJiaJu;
    private List<Integer> mJiaJu = new ArrayList<Integer>();
    //家电
    private LinearLayout llJiaDian;
    private TextView tvJiaDian;
    private List<Integer> mJiaDian = new ArrayList<Integer>();
    //出租方式
    private LinearLayout llChuZu;
    private TextView tvChuZu;
    /**
     * false is shown as 整租 and true as 合租, as getChuZuFangShiStr maps it.
     */
    private boolean mChuZu = false;

    //商铺
    private LinearLayout llShop;
    //商铺位置
    private TextView tvPuWei;
    private SyDictVm mPuWei = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE).get(0);
    private TextView tvHangYe;
    private List<Integer> mHangYe = new ArrayList<Integer>();

    private EditText edtBeiZhu;
    private TextView tv_chaoxiang;

    /**
     * The one object that carries the category, demand data, customer list and regist flag. It is
     * what gets committed or saved to drafts, so any value left only in a view is lost unless
     * getCustomerInfo or getDemandInfo copies it here.
     */
    private BuyRentCommitTask commitTask;

    /**
     * When Customer_flag equals "Customer", the customer section is hidden, customer validation is
     * skipped, and only Customer_id is attached to the task. A null flag, as sent by the
     * two-argument launcher, leaves the customer section active.
     */
    private String Customer_flag;
    private String Customer_id;

    /**
     * Each flag is set when the user picks a suggestion and cleared by the next text change. The
     * set*Adapter methods read it to close the drop-down instead of reopening it after a pick.
     */
    private boolean mDiDuanItemSelected;
    private boolean mXiaoQuItemSelected;
    private boolean mXueQuItemSelected;

    private int mAction;
    private String mDemandId;

    /**
     * mStr* holds the editor text as it was before the latest edit, captured in beforeTextChanged.
     * is*SetValue suppresses opening the drop-down for exactly one adapter refresh after the code
     * has set the text itself. The lists keep the last query's results in suggestion order.
     */
    private String mStrDiDuan;
    private boolean isDiDuanSetValue;
    private List<SyAutomaticHouseRepository> diDuanList = new ArrayList<SyAutomaticHouseRepository>();
    private String mStrXiaoQu;
    private boolean isXiaoQuSetValue;
    private List<SyAutomaticHouseRepository> xiaoQuList = new ArrayList<SyAutomaticHouseRepository>();
    private String mStrXueQu;
    private boolean isXueQuSetValue;
    private List<String> xueQuList = new ArrayList<String>();

    /**
     * Three independent city and area slots, numbered 1 to 3 by showCityAreaSelector. A null city
     * means the slot is unset and is shown as an empty label.
     */
    private SyCityVm mCity1;
    private SyAreaVm mArea1;
    private SyCityVm mCity2;
    private SyAreaVm mArea2;
    private SyCityVm mCity3;
    private SyAreaVm mArea3;

    /**
     * Saved in onPause and restored in onResume, so returning from another screen scrolls the form
     * back to where the user was.
     */
    private int mScrollY = 0;

    /**
     * Holds only the most recently shown popup. dismissDialog closes it and nulls the reference,
     * so opening a second popup without dismissing the first leaves the first one untracked.
     */
    private PopupWindow mPopupWindow;

    /**
     * 创建新客源
     *
     * @param context
     * @param demandCategory 客源分类
     */
    public static void newKeYuan(Context context, int demandCategory) {
        // Sends no customer extras, so Customer_flag is null in onCreate and the customer editing
        // views are used.
        Intent intent = new Intent(context, KeYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * 创建新客源
     *
     * @param context
     * @param demandCategory 客源分类
     */
    public static void newKeYuan(Context context, int demandCategory, String customer_flag, String customer_id) {
        // With customer_flag "Customer", the screen hides its own customer editors and commits the
        // demand against customer_id instead.
        Intent intent = new Intent(context, KeYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);
        intent.putExtra("Customer_flag", customer_flag);
        intent.putExtra("Customer_id", customer_id);
        context.startActivity(intent);
    }

    /**
     * 编辑客源
     *
     * @param context         context
     * @param demandId        需求Id
     * @param demandCategory  客源分类
     */
    public static void modifyKeYuan(Context context, String demandId, int demandCategory) {
        // Edit mode fills the form only from server responses, so this launcher refuses to start
        // the screen while offline and shows an error dialog instead.
        if (!BrokerApplication.isNetworkConnected()) {
            SyDialogHelper.showErrorDlg(context, "当前网络不可用，不能从服务器取得最新的客源信息，暂时不能编辑，请在网络连接后重试！",
                    null, "确定");
            return;
        }
        Intent intent = new Intent(context, KeYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_MODIFY);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * 打开草稿箱, 编辑客源
     *
     * @param item  草稿箱对象
     */
    public static void openDraft(Context context, DraftItem item){
        // Only drafts of type DRAFT_KEYUAN are opened. If taskFromObj yields null, nothing
        // happens. The task travels in the "Task" extra and is read back with getSerializableExtra
        // in onCreate.
        if(item.getType() == DraftItem.DRAFT_KEYUAN){    //客源-草稿箱
            BuyRentCommitTask task = (BuyRentCommitTask)item.taskFromObj();
            if(task != null){
                Intent intent = new Intent(context, KeYuanRegistActivity.class);
                intent.putExtra("Action", ACTION_DRAFT);
                intent.putExtra("Task", task);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_keyuan_regist;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_keyuan_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // fangAdapter, mAction and the customer extras are prepared before super.onCreate because
        // initView reads fangAdapter and Customer_flag. initView has to have run before the
        // mTvTitle calls below.
        fangDicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT);
        List<String> names = new ArrayList<String>();
        for (SyDictVm vm : fangDicts) {
            names.add(vm.getValue());
        }
        fangAdapter = new ArrayAdapter<String>(this, R.layout.sinnper_list_item, names);

        Intent intent = getIntent();
        // A missing "Action" extra is treated as ACTION_NEW.
        mAction = intent.getIntExtra("Action", ACTION_NEW);
        Customer_flag = intent.getStringExtra("Customer_flag");
        Customer_id = intent.getStringExtra("Customer_id");
        super.onCreate(savedInstanceState);

        if(mAction == ACTION_NEW){
            mTvTitle.setText(R.string.regist_keyuan);
            commitTask = new BuyRentCommitTask();
            commitTask.setRegist(true);
            // Without a category extra, a new demand uses 12. updateContent indexes its titles
            // array by category minus 12, so 12 selects the first title, tobuy_house.
            commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 12));
            commitTask.setDemandData(SyToBuyRentDemandData.getDefault());

            updateContent();
        }else if(mAction == ACTION_MODIFY){
            mTvTitle.setText(R.string.modify_keyuan);
            //从服务器获取最新详细的客源信息来编辑
            mDemandId = intent.getStringExtra("DemandId");
            // In edit mode the task starts without demand data. The form keeps its field defaults
            // until getRemoteDemandInfo and then getRemoteCustomerList both succeed and call
            // updateContent.
            commitTask = new BuyRentCommitTask();
            commitTask.setRegist(false);
            commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
            getRemoteDemandInfo();
        }else if(mAction == ACTION_DRAFT){
            // The deserialized draft task already holds its data, so the screen is filled at once.
            // The title follows the stored regist flag rather than the launch mode.
            commitTask = (BuyRentCommitTask)intent.getSerializableExtra("Task");
            mTvTitle.setText(commitTask.isRegist() ? R.string.regist_keyuan : R.string.modify_keyuan);
            updateContent();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        mScrollY = mSvContent.getScrollY();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A saved offset of 0 needs no scroll, so only a positive offset is restored.
        if(mScrollY > 0){
            mSvContent.smoothScrollTo(0, mScrollY);
        }
    }

    @Override
    protected void initView() {
        mBtnLeft = findViewById(R.id.btn_titlebar_left);
        mBtnRight = findViewById(R.id.btn_titlebar_right);
        // The left title button closes the screen without saving a draft or committing.
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnPublishClick();
            }
        });
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        // Cleared here and filled in updateContent with the category title. Until then, which
        // includes the whole server load in edit mode, it stays empty.
        mTvSubTitle.setText("");

        mSvContent = (ScrollView) findViewById(R.id.sv_content);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);
        mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);    //客户容器
        tvTiShi = (TextView) findViewById(R.id.tv_customer_title);    //提示文本内容

        ll_wuye_leixing = (LinearLayout) findViewById(R.id.ll_wuye_leixing);
        tvWuYeType = (TextView) findViewById(R.id.tv_wuye_type);
        // All selector labels share selectorClick, which picks the dialog by comparing the clicked
        // view with each field.
        tvWuYeType.setOnClickListener(selectorClick);

        tvCityArea1 = (TextView) findViewById(R.id.tv_city_area1);
        tvCityArea1.setOnClickListener(selectorClick);
        tvCityArea2 = (TextView) findViewById(R.id.tv_city_area2);
        tvCityArea2.setOnClickListener(selectorClick);
        tvCityArea3 = (TextView) findViewById(R.id.tv_city_area3);
        tvCityArea3.setOnClickListener(selectorClick);

        llXiaoQu = (LinearLayout) findViewById(R.id.ll_xiaoqu);
        edtXiaoQu = (AutoCompleteTextView) findViewById(R.id.edt_xiaoqu);    //期望小区
        llDiDuan = (LinearLayout) findViewById(R.id.ll_diduan);
        edtDiDuan = (AutoCompleteTextView) findViewById(R.id.edt_diduan);    //期望地段
        llXueQu = (LinearLayout) findViewById(R.id.ll_xuequ);
        edtXueQu = (AutoCompleteTextView) findViewById(R.id.edt_xuequ);    //期望学区

        tv_title_mianji = (TextView) findViewById(R.id.tv_title_mianji);
        edtMianJi1 = (EditText) findViewById(R.id.edt_mianji1);
        edtMianJi2 = (EditText) findViewById(R.id.edt_mianji2);

        llZongJia = (LinearLayout) findViewById(R.id.ll_zongjia);
        edtZongJia1 = (EditText) findViewById(R.id.edt_zongjia1);
        edtZongJia2 = (EditText) findViewById(R.id.edt_zongjia2);

        llDanJia = (LinearLayout) findViewById(R.id.ll_danjia);
        edtDanJia1 = (EditText) findViewById(R.id.edt_danjia1);
        edtDanJia2 = (EditText) findViewById(R.id.edt_danjia2);

        llZuJin = (LinearLayout) findViewById(R.id.ll_zujin);
        edtZuJin1 = (EditText) findViewById(R.id.edt_zujin1);
        edtZuJin2 = (EditText) findViewById(R.id.edt_zujin2);
        llFuKuan = (LinearLayout) findViewById(R.id.ll_fukuanfangshi);
        tvFuKuan = (TextView) findViewById(R.id.tv_fukuanfangshi);
        tvFuKuan.setOnClickListener(selectorClick);

        llNianDai = (LinearLayout) findViewById(R.id.ll_niandai);
        tvNianDai = (TextView) findViewById(R.id.tv_niandai);
        tvNianDai.setOnClickListener(selectorClick);

        llZhuangTai = (LinearLayout) findViewById(R.id.ll_zhuangtai);
        tvZhuangTai = (TextView) findViewById(R.id.tv_zhuangtai);
        tvZhuangTai.setOnClickListener(selectorClick);

        llHouse = (LinearLayout) findViewById(R.id.ll_holder_house);
        spFang1 = (CustomSinnper) findViewById(R.id.sp_fang1);
        spFang1.setAdapter(fangAdapter);
        // An index outside fangDicts is ignored, so the previous mFang1 stays selected.
        spFang1.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> adapterView, View view, int index, long id) {
                if(index >= 0 && index < fangDicts.size()){
                    mFang1 = fangDicts.get(index);
                }
            }
        });
        spFang2 = (CustomSinnper) findViewById(R.id.sp_fang2);
        spFang2.setAdapter(fangAdapter);
        spFang2.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
            @Override
            public void onItemSeleted(AdapterView<?> adapterView, View view, int index, long id) {
                if(index >= 0 && index < fangDicts.size()){
                    mFang2 = fangDicts.get(index);
                }
            }
        });

        llKeTing = (LinearLayout) findViewById(R.id.ll_keting);
        tvKeTing = (TextView) findViewById(R.id.tv_ketingchaoxiang);
        tvKeTing.setOnClickListener(selectorClick);

        llDianTi = (LinearLayout) findViewById(R.id.ll_dianti);
        tvDianTi = (TextView) findViewById(R.id.tv_dianti);
        tvDianTi.setOnClickListener(selectorClick);

        llLouCen = (LinearLayout) findViewById(R.id.ll_loucen);
        tvLouCen = (TextView) findViewById(R.id.tv_loucen);
        tvLouCen.setOnClickListener(selectorClick);

        llZhuanXiu = (LinearLayout) findViewById(R.id.ll_zhuanxiu);
        tvZhuanXiu = (TextView) findViewById(R.id.tv_zhuanxiu);
        tvZhuanXiu.setOnClickListener(selectorClick);

        llJiaJu = (LinearLayout) findViewById(R.id.ll_jiaju);
        tvJiaJu = (TextView) findViewById(R.id.tv_jiaju);
        tvJiaJu.setOnClickListener(selectorClick);

        llJiaDian = (LinearLayout) findViewById(R.id.ll_jiadian);
        tvJiaDian = (TextView) findViewById(R.id.tv_jiadian);
        tvJiaDian.setOnClickListener(selectorClick);

        llChuZu = (LinearLayout) findViewById(R.id.ll_chuzufangshi);
        tvChuZu = (TextView) findViewById(R.id.tv_chuzufangshi);
        tvChuZu.setOnClickListener(selectorClick);

        llShop = (LinearLayout) findViewById(R.id.ll_holder_shop);

        llCenShu = (LinearLayout) findViewById(R.id.ll_censhu);
        tvCenShu = (TextView) findViewById(R.id.tv_censhu);
        tvCenShu.setOnClickListener(selectorClick);

        tvPuWei = (TextView) findViewById(R.id.tv_shop_weizhi);
        tvPuWei.setOnClickListener(selectorClick);

        tvHangYe = (TextView) findViewById(R.id.tv_shop_hangye);
        tvHangYe.setOnClickListener(selectorClick);

        edtBeiZhu = (EditText) findViewById(R.id.edt_beizhu);
        tv_chaoxiang = (TextView) findViewById(R.id.tv_chaoxiang);

        // beforeTextChanged keeps the old text for the item click handler. onTextChanged queries
        // only the last space-separated word. Typing "aa bb" queries "bb". For "aa bb " split
        // drops the trailing empty word, so "bb" is queried again. An empty text gives one empty
        // word, which closes the drop-down.
        edtXiaoQu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                mStrXiaoQu = edtXiaoQu.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString() != null) {
                    String[] nameStrings = charSequence.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        autoCompleteXiaoQu(nameStrings[nameStrings.length - 1]);
                    }
                }
                mXiaoQuItemSelected = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Rebuilds the text from every word of the pre-edit text except the last, then appends the
        // chosen name and a space. With old text "aa b" and pick "cc", the result is "aa cc ".
        // setText fires the watcher, which clears mXiaoQuItemSelected and starts a new query. The
        // two flags are set only after that, so the answer to that query closes the drop-down.
        edtXiaoQu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String content = "";
                if (mStrXiaoQu != null) {
                    String[] nameStrings = mStrXiaoQu.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        for (int j = 0; j < nameStrings.length - 1; j++) {
                            content += nameStrings[j] + " ";
                        }
                    }
                }
                String str = content + (xiaoQuList.get(i).getPn()) + " ";
                edtXiaoQu.setText(str);
                edtXiaoQu.setSelection(str.length());
                isXiaoQuSetValue = true;
                mXiaoQuItemSelected = true;
            }
        });

        // Uses the same word-by-word scheme as the xiaoqu editor, backed by diDuanList and the
        // same house repository query.
        edtDiDuan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                mStrDiDuan = edtDiDuan.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString() != null) {
                    String[] nameStrings = charSequence.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        autoCompleteDiDuan(nameStrings[nameStrings.length - 1]);
                    }
                }
                mDiDuanItemSelected = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same rebuild as the xiaoqu pick. The chosen name comes from diDuanList at the clicked
        // position, which matches the order of names given to the adapter.
        edtDiDuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String content = "";
                if (mStrDiDuan != null) {
                    String[] nameStrings = mStrDiDuan.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        for (int j = 0; j < nameStrings.length - 1; j++) {
                            content += nameStrings[j] + " ";
                        }
                    }
                }
                String str = content + (diDuanList.get(i).getPn()) + " ";
                edtDiDuan.setText(str);
                edtDiDuan.setSelection(str.length());
                isDiDuanSetValue = true;
                mDiDuanItemSelected = true;
            }
        });

        // Same scheme again, but the suggestions come from the school query as plain strings.
        edtXueQu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                mStrXueQu = edtXueQu.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString() != null) {
                    String[] nameStrings = charSequence.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        autoCompleteXueQu(nameStrings[nameStrings.length - 1]);
                    }
                }
                mXueQuItemSelected = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Appends the clicked string from xueQuList itself, since school suggestions have no
        // wrapper object.
        edtXueQu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                String content = "";
                if (mStrXueQu != null) {
                    String[] nameStrings = mStrXueQu.toString().split(" ");
                    if (nameStrings != null && nameStrings.length > 0) {
                        for (int j = 0; j < nameStrings.length - 1; j++) {
                            content += nameStrings[j] + " ";
                        }
                    }
                }
                String str = content + (xueQuList.get(i)) + " ";
                edtXueQu.setText(str);
                edtXueQu.setSelection(str.length());
                isXueQuSetValue = true;
                mXueQuItemSelected = true;
            }
        });

        //拦截scrollview的触摸滑动事件
        View.OnTouchListener mTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        };
        edtXiaoQu.setOnTouchListener(mTouchListener);
        edtDiDuan.setOnTouchListener(mTouchListener);
        edtXueQu.setOnTouchListener(mTouchListener);
        edtBeiZhu.setOnTouchListener(mTouchListener);

        // 从客户进入时不显示客户信息
        if ("Customer".equals(Customer_flag)) {
            mLlCustomerHolder.setVisibility(View.GONE);   //客户容器
            tvTiShi.setVisibility(View.GONE);            //提示文本内容
        }
    }

    /**
     * 小区自动补全
     *
     * @param string
     */
    private void autoCompleteXiaoQu(String string) {
        // An empty word closes the drop-down and sends no request. Otherwise "q" carries the word
        // and "x" is sent as 20. On any non-null response, xiaoQuList is replaced and a new name
        // list is handed to setXiaoQuAdapter. A null response leaves the old suggestions in place.
        if (StringUtils.isEmpty(string)) {
            edtXiaoQu.dismissDropDown();
            return;
        }
        final List<String> nameList = new ArrayList<String>();
        // 网络请求获取名字
        ApiInputParams apiInputParams = new ApiInputParams("q", string);
        apiInputParams.put("x", 20);
        OpenApi.getHouseRepository(apiInputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                if (response != null) {
                    SyAutomaticHouseRepository[] lstData = response.fromExtend(SyAutomaticHouseRepository[].class);
                    xiaoQuList.clear();
                    if (lstData != null) {
                        for (SyAutomaticHouseRepository item : lstData) {
                            xiaoQuList.add(item);
                            nameList.add(item.getPn());
                        }
                    }
                    setXiaoQuAdapter(nameList);
                }

            }
        });
    }

    /**
     * 设置小区自动补全适配器
     *
     * @param xqNames
     */
    private void setXiaoQuAdapter(final List<String> xqNames) {
        // Posting to the editor runs the update on the UI thread. After a pick the drop-down is
        // closed. Otherwise it opens unless the text was set by code. isXiaoQuSetValue is then
        // cleared, so it suppresses only this one refresh. When updateContent sets the saved text,
        // the resulting query therefore shows no list.
        edtXiaoQu.post(new Runnable() {
            @Override
            public void run() {
                ArrayAdapter<String> dd_adapter = new ArrayAdapter<String>(KeYuanRegistActivity.this, R.layout.xiaoqu_autocomplete_item, xqNames);
                edtXiaoQu.setAdapter(dd_adapter);
                if (mXiaoQuItemSelected) {
                    if (edtXiaoQu.isPopupShowing()) {
                        edtXiaoQu.dismissDropDown();    //所选选中item时隐藏下拉框
                    }
                } else {
                    if (!isXiaoQuSetValue) {
                        edtXiaoQu.showDropDown();
                    }
                }
                isXiaoQuSetValue = false;
            }
        });
    }


    /**
     * 地段自动补全
     *
     * @param string
     */
    private void autoCompleteDiDuan(String string) {
        // Same rules as autoCompleteXiaoQu, filling diDuanList.
        if (StringUtils.isEmpty(string)) {
            edtDiDuan.dismissDropDown();
            return;
        }
        final List<String> nameList = new ArrayList<String>();
        // 网络请求获取名字
        ApiInputParams apiInputParams = new ApiInputParams("q", string);
        apiInputParams.put("x", 20);
        OpenApi.getHouseRepository(apiInputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                if (response != null) {
                    SyAutomaticHouseRepository[] lstData = response.fromExtend(SyAutomaticHouseRepository[].class);
                    diDuanList.clear();
                    if (lstData != null) {
                        for (SyAutomaticHouseRepository item : lstData) {
                            diDuanList.add(item);
                            nameList.add(item.getPn());
                        }
                    }
                    setDiDuanAdapter(nameList);
                }

            }
        });
    }

    /**
     * 设置地段自动补全适配器
     * @param xqNames
     */
    private void setDiDuanAdapter(final List<String> xqNames) {
        // Same show and close rules as setXiaoQuAdapter, using the diduan flags.
        edtDiDuan.post(new Runnable() {
            @Override
            public void run() {
                ArrayAdapter<String> dd_adapter = new ArrayAdapter<String>(KeYuanRegistActivity.this, R.layout.xiaoqu_autocomplete_item, xqNames);
                edtDiDuan.setAdapter(dd_adapter);
                if (mDiDuanItemSelected) {
                    if (edtDiDuan.isPopupShowing()) {
                        edtDiDuan.dismissDropDown();    //所选选中item时隐藏下拉框
                    }
                } else {
                    if (!isDiDuanSetValue) {
                        edtDiDuan.showDropDown();
                    }
                }
                isDiDuanSetValue = false;
            }
        });
    }

    /**
     * 学区自动补全
     *
     * @param string
     */
    private void autoCompleteXueQu(String string) {
        // Same request as the other two but sent to the school endpoint. The answer is a plain
        // string array.
        if (StringUtils.isEmpty(string)) {
            edtXueQu.dismissDropDown();
            return;
        }
        // 网络请求获取名字
        ApiInputParams apiInputParams = new ApiInputParams("q", string);
        apiInputParams.put("x", 20);
        OpenApi.getHouseSchool(apiInputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                if (response != null) {
                    String[] lstData = response.fromExtend(String[].class);
                    xueQuList.clear();
                    if (lstData != null) {
                        for (String item : lstData) {
                            xueQuList.add(item);
                        }
                    }
                    // The adapter is handed a separate copy of the names, not xueQuList itself.
                    setXueQuAdapter(new ArrayList<String>(xueQuList));
                }

            }
        });
    }

    /**
     * 设置学区自动补全适配器
     *
     * @param xqNames
     */
    private void setXueQuAdapter(final List<String> xqNames) {
        // Unlike the other two editors, the refresh is delayed 100 ms before the same show and
        // close rules are applied with the xuequ flags.
        edtXueQu.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayAdapter<String> dd_adapter = new ArrayAdapter<String>(KeYuanRegistActivity.this, R.layout.xiaoqu_autocomplete_item, xqNames);
                edtXueQu.setAdapter(dd_adapter);
                if (mXueQuItemSelected) {
                    if (edtXueQu.isPopupShowing()) {
                        edtXueQu.dismissDropDown();    //所选选中item时隐藏下拉框
                    }
                } else {
                    if (!isXueQuSetValue) {
                        edtXueQu.showDropDown();
                    }
                }
                isXueQuSetValue = false;
            }
        }, 100);
    }

    /**
     * One CustomerInfoView per customer, in the same order as the task's customer list.
     * getCustomerInfo rebuilds that list from these views, and checkDemandInfo validates each one.
     */
    private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();

    /**
     * 添加客户信息视图
     */
    private void addCustomerView() {
        // Both the view list and the container are cleared first, so repeated updateContent calls
        // never stack duplicate customer views.
        customerViewList.clear();
        mLlCustomerHolder.removeAllViews();
        int space16 = LocalDisplay.dp2px(16f);  //间隔

        List<SyServiceCustomerVm> customers = commitTask.getCustomerList();
        // A task with no customers gets one blank customer. Tel2, Tel3 and Address have setR(0)
        // while the other holders keep their defaults. The new list is stored in the task so
        // getCustomerInfo later finds and refills it.
        if (customers == null || customers.size() == 0) {
            //没有客户信息，创建一个新客户
            SyServiceCustomerVm newCustomer = new SyServiceCustomerVm();
            newCustomer.setName(new SyPermissionDemandString());
            newCustomer.setGender(new SyPermissionDemandBool());

            newCustomer.setTel1(new SyPermissionDemandString());
            newCustomer.setTel2(new SyPermissionDemandString());
            newCustomer.getTel2().setR(0);
            newCustomer.setTel3(new SyPermissionDemandString());
            newCustomer.getTel3().setR(0);
            newCustomer.setAddress(new SyPermissionDemandString());
            newCustomer.getAddress().setR(0);

            customers = new ArrayList<SyServiceCustomerVm>();
            customers.add(newCustomer);

            commitTask.setCustomerList(customers);
        }

        for (int i = 0; i < customers.size(); i++) {
            CustomerInfoView customerView = new CustomerInfoView(this);
            // The first customer view is added with default layout params. Every later one gets a
            // 16 dp top margin.
            if (i == 0) {
                mLlCustomerHolder.addView(customerView.getView());
            } else {
                //非第一个客户需要一点间隔
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.setMargins(0, space16, 0, 0);
                mLlCustomerHolder.addView(customerView.getView(), llp);
            }
            customerViewList.add(customerView);
            customerView.bindCustomer(customers.get(i));
        }
    }

    /**
     * 网络获取客源详细信息
     */
    private void getRemoteDemandInfo() {
        // The "Id" parameter is added only when a demand id exists. An empty id sends a request
        // without it.
        ApiInputParams apiInputParams = new ApiInputParams();
        if (!StringUtils.isEmpty(mDemandId)) {
            apiInputParams.put("Id", mDemandId);
        }

        ApiResponseBase callback = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                // A null response or unparsable demand data both end in getRemoteDemandFail. On
                // success the task takes the data. In edit mode, the only mode that calls this
                // method, loading goes on to the customer list before the form is filled.
                if (response != null) {
                    SyToBuyRentDemandData demandData = response.fromExtend(SyToBuyRentDemandData.class);
                    if (demandData != null) {
                        commitTask.setDemandData(demandData);
                        if(mAction == ACTION_NEW){
                            updateContent();
                        }else{
                            getRemoteCustomerList();
                        }
                    } else {
                        getRemoteDemandFail();
                    }
                } else {
                    getRemoteDemandFail();
                }
            }
        };

        //调用不同的接口获取数据
        int demandCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        if (demandCategory == ConstDefine.DEAL_CATEGORY_TOBUY) {
            OpenApi.getToBuyDemandInfo(apiInputParams, callback);
        } else if (demandCategory == ConstDefine.DEAL_CATEGORY_TORENT) {
            OpenApi.getToRentDemandInfo(apiInputParams, callback);
        }
    }

    /**
     * 网络获取客户信息
     */
    private void getRemoteCustomerList() {
        // Requests customers by the demand id under "Did". Unlike the demand request, this one
        // also requires status SC_SUCCESS, and only then does updateContent fill the whole form
        // with both results.
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("Did", mDemandId);
        OpenApi.getCustomerInfo(apiInputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    //获取客源信息成功
                    SyServiceCustomerList lstData = response.fromExtend(SyServiceCustomerList.class);
                    commitTask.setCustomerList(lstData);
                    updateContent();
                } else {
                    getRemoteDemandFail();
                }
            }
        });
    }

    /**
     * 获取最新详细客源信息失败
     */
    private void getRemoteDemandFail() {
        // The failure can arrive after the screen has closed, so it returns early when the
        // activity is already destroyed. isDestroyed is used from API 17 (JELLY_BEAN_MR1) and
        // isDestroy below that.
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        } else {
            if (isDestroy()) {
                return;
            }
        }

        // The only button closes the screen, so a failed load never leaves an editable form.
        SyMessageDialog dlg = new SyMessageDialog(this, 4);
        dlg.setTitleText("从服务获取最新需求信息失败，请稍后重试!").setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog dialog) {
                finish();
            }
        }).show();
    }

    /**
     * Fills the screen from commitTask. It runs three visibility passes, by exact category, then
     * by deal category, then by property category, and later passes override earlier ones. It then
     * copies the demand data into the views. For a demand whose deal category is to-rent and
     * property category is house, the rent row replaces both price rows, and furniture, appliance
     * and share rows replace the orientation, floor, lift and fitment rows.
     */
    private void updateContent() {
        addCustomerView();  //添加客户

        int[] titles = {R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office, R.string.tobuy_warehouse,
                R.string.tobuy_biesu, R.string.tobuy_chewei,
                R.string.torent_house, R.string.torent_shop, R.string.torent_office, R.string.torent_warehouse,
                R.string.torent_biesu, R.string.torent_chewei};
        // The title array lists six to-buy titles and then six to-rent titles, indexed by category
        // minus 12. Category 12 selects tobuy_house and 18 selects torent_house.
        mTvSubTitle.setText(titles[commitTask.getDemandCategory() - 12]);  //客源分类

        //根据客源类型选择性显示不同控件
        if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE) {
            ll_wuye_leixing.setVisibility(View.VISIBLE);  //物业类型
            llXiaoQu.setVisibility(View.VISIBLE);  //期望小区
            llDiDuan.setVisibility(View.GONE);
            llXueQu.setVisibility(View.VISIBLE);  //期望学区
        } else if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP) {
            ll_wuye_leixing.setVisibility(View.VISIBLE);  //物业类型
            llXiaoQu.setVisibility(View.GONE);  //期望小区
            llDiDuan.setVisibility(View.VISIBLE);
            llXueQu.setVisibility(View.VISIBLE);  //期望学区
        } else if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP
                || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE) {
            ll_wuye_leixing.setVisibility(View.VISIBLE);  //物业类型
            llXiaoQu.setVisibility(View.GONE);  //期望小区
            llDiDuan.setVisibility(View.VISIBLE);
            llXueQu.setVisibility(View.GONE);  //期望学区
        } else if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE) {
            ll_wuye_leixing.setVisibility(View.GONE);  //物业类型
            llXiaoQu.setVisibility(View.GONE);  //期望小区
            llDiDuan.setVisibility(View.VISIBLE);
            llXueQu.setVisibility(View.GONE);  //期望学区
        } else if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_BIESU) {
            llZuJin.setVisibility(View.GONE);  //期望租金
            llDanJia.setVisibility(View.VISIBLE);//期望单价
            llZongJia.setVisibility(View.VISIBLE);//期望总价
            llJiaDian.setVisibility(View.GONE);  //期望家电
            llJiaJu.setVisibility(View.GONE);  //期望家具
            llChuZu.setVisibility(View.GONE);  //合租方式
            llZhuanXiu.setVisibility(View.VISIBLE);  //装修
            llDianTi.setVisibility(View.VISIBLE);  //电梯
            llNianDai.setVisibility(View.VISIBLE);  //年代
            llKeTing.setVisibility(View.VISIBLE);  //朝向
            llShop.setVisibility(View.GONE);  //商铺楼层
            llLouCen.setVisibility(View.GONE);  //楼层
            tv_chaoxiang.setText("朝向");
        } else if (commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TOBUY_CHEWEI || commitTask.getDemandCategory() == ConstDefine.DEMAND_CATEGORY_TORENT_CHEWEI) {
            llZuJin.setVisibility(View.GONE);  //期望租金
            llDanJia.setVisibility(View.VISIBLE);//期望单价
            llZongJia.setVisibility(View.VISIBLE);//期望总价
            llJiaDian.setVisibility(View.GONE);  //期望家电
            llJiaJu.setVisibility(View.GONE);  //期望家具
            llChuZu.setVisibility(View.GONE);  //合租方式
            llNianDai.setVisibility(View.VISIBLE);  //年代
            llShop.setVisibility(View.GONE);  //商铺楼层
            llLouCen.setVisibility(View.GONE);  //楼层
            llHouse.setVisibility(View.GONE);  //户型
        }

        //如果录入房源不显示状态，否则显示
        llZhuangTai.setVisibility(commitTask.isRegist() ? View.GONE : View.VISIBLE);

        int categoryOfBuyRent = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        int categoryOfRoom = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());

        if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
            tv_title_mianji.setText(R.string.hejimianji);
        } else {
            tv_title_mianji.setText(R.string.qiwangmianji);
        }

        // A to-buy demand shows both price ranges, payment and build year. A sale demand leaves
        // these rows as the earlier pass set them, and every other deal category gets the rent
        // rows. When the status row is hidden, NianDai (to-buy) or ZuJin (others) gets a
        // transparent background.
        if (categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY) {
            llZongJia.setVisibility(View.VISIBLE);
            llDanJia.setVisibility(View.VISIBLE);
            llZuJin.setVisibility(View.GONE);
            llFuKuan.setVisibility(View.VISIBLE);
            llNianDai.setVisibility(View.VISIBLE);
            if (llZhuangTai.getVisibility() != View.VISIBLE) {
                llNianDai.setBackgroundResource(R.color.transparent);
            }
        } else if (categoryOfBuyRent != ConstDefine.DEAL_CATEGORY_SALE) {
            llZongJia.setVisibility(View.GONE);
            llDanJia.setVisibility(View.GONE);
            llZuJin.setVisibility(View.VISIBLE);
            llFuKuan.setVisibility(View.GONE);
            llNianDai.setVisibility(View.GONE);
            if (llZhuangTai.getVisibility() != View.VISIBLE) {
                llZuJin.setBackgroundResource(R.color.transparent);
            }
        }

        //不同物业类型，显示不同控制
        if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
            llHouse.setVisibility(View.VISIBLE);
            llShop.setVisibility(View.GONE);
            llKeTing.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY ? View.VISIBLE : View.GONE);
            llLouCen.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY ? View.VISIBLE : View.GONE);
            llDianTi.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY ? View.VISIBLE : View.GONE);
            llZhuanXiu.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY ? View.VISIBLE : View.GONE);
            llJiaJu.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TORENT ? View.VISIBLE : View.GONE);
            llJiaDian.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TORENT ? View.VISIBLE : View.GONE);
            llChuZu.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TORENT ? View.VISIBLE : View.GONE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_SHOP) {
            llHouse.setVisibility(View.GONE);
            llShop.setVisibility(View.VISIBLE);
            llCenShu.setVisibility(categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY ? View.VISIBLE : View.GONE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_OFFICE) {
            llHouse.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
            llHouse.setVisibility(View.GONE);
            llShop.setVisibility(View.GONE);
        }  else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_BIESU) {
            llZuJin.setVisibility(View.GONE);
            llDanJia.setVisibility(View.VISIBLE);
            llZongJia.setVisibility(View.VISIBLE);
            llJiaDian.setVisibility(View.GONE);
            llJiaJu.setVisibility(View.GONE);
            llChuZu.setVisibility(View.GONE);
            llZhuanXiu.setVisibility(View.VISIBLE);
            llDianTi.setVisibility(View.VISIBLE);
            llNianDai.setVisibility(View.VISIBLE);
            llKeTing.setVisibility(View.VISIBLE);
            tv_chaoxiang.setText("朝向");
        }

        SyToBuyRentDemandData demandData = commitTask.getDemandData();
        if (demandData != null) {

            List<SyDictVm> dicts = null;
            // The property-type dictionary follows the property category. A warehouse skips
            // property type entirely, and the label keeps its layout text.
            if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
            } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_SHOP) {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
            } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_OFFICE) {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
            } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_BIESU) {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
            } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_CHEWEI) {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHE_WEI_TYPE);
            }

            if (categoryOfRoom != ConstDefine.PROPERTY_CATEGORY_WAREHOUSE) {
                // When Pt holds no value, the first entry of the chosen dictionary becomes the
                // selection.
                Integer value = demandData.getPt().getV();
                if (value != null) {
                    mWuYeType = SyDictVm.findDict(dicts, value);
                } else {
                    mWuYeType = dicts.get(0);
                }
                assignedPermission(tvWuYeType, mWuYeType, demandData.getPt());//物业类型
            }
            //城市区域为三组
            if(demandData.getCi() != null) {
                mCity1 = CityArea.getInstance().getCity(demandData.getCi().getV());
                if(demandData.getAr() != null) {
                    mArea1 = CityArea.getInstance().getArea(demandData.getCi().getV(), demandData.getAr().getV());
                }
            }
            if(demandData.getCi1() != null) {
                mCity2 = CityArea.getInstance().getCity(demandData.getCi1().getV());
                if(demandData.getAr1() != null) {
                    mArea2 = CityArea.getInstance().getArea(demandData.getCi1().getV(), demandData.getAr1().getV());
                }
            }
            if(demandData.getCi2() != null) {
                mCity3 = CityArea.getInstance().getCity(demandData.getCi2().getV());
                if(demandData.getAr2() != null) {
                    mArea3 = CityArea.getInstance().getArea(demandData.getCi2().getV(), demandData.getAr2().getV());
                }
            }
            tvCityArea1.setText(getCityAreaStr(mCity1, mArea1));
            tvCityArea2.setText(getCityAreaStr(mCity2, mArea2));
            tvCityArea3.setText(getCityAreaStr(mCity3, mArea3));
            // These three flags must be set before the editors are filled. Setting their text
            // starts autocomplete queries, and the flags keep those first answers from opening
            // drop-downs over the form.
            isXiaoQuSetValue = true;
            isDiDuanSetValue = true;
            isXueQuSetValue = true;
            // The same Pn holder feeds both the xiaoqu and diduan editors, and the same Pr1 and
            // Pr2 holders feed both the unit-price and rent editors. Only the rows that fit the
            // category are visible, and getDemandInfo writes back from the matching editor only.
            assignedPermission(edtXiaoQu, demandData.getPn());//小区
            assignedPermission(edtDiDuan, demandData.getPn());//地段
            assignedPermission(edtXueQu, demandData.getSo());//学区
            assignedPermission(edtMianJi1, demandData.getFa1());//面积
            assignedPermission(edtMianJi2, demandData.getFa2());
            assignedPermission(edtZongJia1, demandData.getTp1());//总价
            assignedPermission(edtZongJia2, demandData.getTp2());
            assignedPermission(edtDanJia1, demandData.getPr1());//单价
            assignedPermission(edtDanJia2, demandData.getPr2());
            assignedPermission(edtZuJin1, demandData.getPr1());//租金
            assignedPermission(edtZuJin2, demandData.getPr2());

            // Each single choice is replaced only when its holder has a value. Otherwise the field
            // keeps its earlier value, such as the index 1 payment default.
            if (demandData.getPa() != null && demandData.getPa().getV() != null) {
                mFuKuan = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS), demandData.getPa().getV());
            }
            assignedPermission(tvFuKuan, mFuKuan, demandData.getPa());//付款方式

            if (demandData.getBt() != null && demandData.getBt().getV() != null) {
                mNianDai = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BUILD_TIME), demandData.getBt().getV());
            }
            assignedPermission(tvNianDai, mNianDai, demandData.getBt());//建筑年代

            // The status list follows the deal category. Sale and rent demands keep the to-buy
            // default here.
            if (categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TOBUY) {
                if (demandData.getSt() != null && demandData.getSt().getV() != null) {
                    mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusToBuy, demandData.getSt().getV());
                }
            } else if (categoryOfBuyRent == ConstDefine.DEAL_CATEGORY_TORENT) {
                if (demandData.getSt() != null && demandData.getSt().getV() != null) {
                    mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusToRent, demandData.getSt().getV());
                }
            }
            assignedPermission(tvZhuangTai, mZhuangTai, demandData.getSt());

            // House-only values. Each multi-select list is cleared, refilled from the demand, and
            // given the first dictionary key when still empty. A demand with no orientations
            // therefore shows and submits the first orientation entry.
            if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_HOUSE) { //住宅
                if (demandData.getBr1() != null && demandData.getBr1().getV() != null) {
                    mFang1 = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT), demandData.getBr1().getV());
                }
                assignedPermission(spFang1, mFang1, demandData.getBr1());//住宅房型

                if (demandData.getBr2() != null && demandData.getBr2().getV() != null) {
                    mFang2 = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT), demandData.getBr2().getV());
                }
                assignedPermission(spFang2, mFang2, demandData.getBr2());

                // 客厅朝向
                mKeTing.clear();
                if (demandData.getPo() != null && demandData.getPo().getV() != null && demandData.getPo().getV().size() > 0) {
                    mKeTing.addAll(demandData.getPo().getV());
                }
                if (mKeTing.size() == 0) {
                    mKeTing.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY).get(0).getKey());
                }
                assignedPermission(tvKeTing, mKeTing, demandData.getPo(), CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY));

                // 电梯
                if (demandData.getLi() != null && demandData.getLi().getV() != null) {
                    mDianTi = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT), demandData.getLi().getV());
                }
                assignedPermission(tvDianTi, mDianTi, demandData.getLi());//电梯

                // 楼层
                if (demandData.getFd() != null && demandData.getFd().getV() != null) {
                    mLouCen = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_NUMBER), demandData.getFd().getV());
                }
                assignedPermission(tvLouCen, mLouCen, demandData.getFd());//楼层

                // 装潢标准
                if (demandData.getFi() != null && demandData.getFi().getV() != null) {
                    mZhuanXiu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT), demandData.getFi().getV());
                }
                assignedPermission(tvZhuanXiu, mZhuanXiu, demandData.getFi());//装修

                //家具
                mJiaJu.clear();
                if (demandData.getFu() != null && demandData.getFu().getV() != null && demandData.getFu().getV().size() > 0) {
                    mJiaJu.addAll(demandData.getFu().getV());
                }
                if (mJiaJu.size() == 0) {
                    mJiaJu.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE).get(0).getKey());
                }
                assignedPermission(tvJiaJu, mJiaJu, demandData.getFu(), CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE));

                //家电
                mJiaDian.clear();
                if (demandData.getAp() != null && demandData.getAp().getV() != null && demandData.getAp().getV().size() > 0) {
                    mJiaDian.addAll(demandData.getAp().getV());
                }
                if (mJiaDian.size() == 0) {
                    mJiaDian.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES).get(0).getKey());
                }
                assignedPermission(tvJiaDian, mJiaDian, demandData.getAp(), CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES));

                //出租方式
                if (demandData.getSh() != null && demandData.getSh().getV() != null) {
                    mChuZu = demandData.getSh().getV();
                }
                assignedPermissionChuZu(tvChuZu, mChuZu, demandData.getSh());  //出租方式
            } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_SHOP) {
                // 层数
                if (demandData.getFd() != null && demandData.getFd().getV() != null) {
                    mCenShu = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_DEMAND), demandData.getFd().getV());
                }
                assignedPermission(tvCenShu, mCenShu, demandData.getFd());

                // 商铺位置
                if (demandData.getStp() != null && demandData.getStp().getV() != null) {
                    mPuWei = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE), demandData.getStp().getV());
                }
                assignedPermission(tvPuWei, mPuWei, demandData.getStp());

                // 适用行业
                mHangYe.clear();
                if (demandData.getDt() != null && demandData.getDt().getV() != null && demandData.getDt().getV().size() > 0) {
                    mHangYe.addAll(demandData.getDt().getV());
                }
                if (mHangYe.size() == 0) {
                    mHangYe.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE).get(0).getKey());
                }
                assignedPermission(tvHangYe, mHangYe, demandData.getDt(), CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE));
            }

            // The remark is set twice. assignedPermission sets its enabled state and raw text,
            // then Html.fromHtml turns the stored markup back into display text. A stored "a<br>b"
            // is shown on two lines, undoing the newline to <br> step in getDemandInfo.
            assignedPermission(edtBeiZhu, demandData.getDn()); //备注
            if (demandData.getDn() != null && demandData.getDn().getV() != null) {
                edtBeiZhu.setText(Html.fromHtml(demandData.getDn().getV()));//备注
            }
        }
    }

    /**
     * An area is shown only after its city. A city named "X" with area "Y" gives "X Y", and a null
     * city gives "" even when an area is set.
     */
    private String getCityAreaStr(SyCityVm city, SyAreaVm area) {
        String content = "";
        if(city != null){
            content = city.getName();
            if(area != null){
                content += " "+area.getName();
            }
        }

        return content;
    }

    /**
     * The label shows 整租 or 合租. A null holder leaves the enabled state unchanged.
     */
    private void assignedPermissionChuZu(TextView textView, boolean value, SyPermissionDemand permissionDemand) {
        textView.setText(getChuZuFangShiStr(value));
        if (permissionDemand != null) {
            textView.setEnabled(permissionDemand.getE() == 1 ? true : false);
        }
    }

    /**
     * The label text changes only for a non-null dict. The view is enabled exactly when getE()
     * returns 1, and a null holder changes neither text nor enabled state.
     */
    private void assignedPermission(TextView textView, SyDictVm dict, SyPermissionDemand permissionDemand) {
        if (dict != null) {
            textView.setText(dict.getValue());
        }
        if (permissionDemand != null) {
            textView.setEnabled(permissionDemand.getE() == 1 ? true : false);
        }
    }

    /**
     * The text is always replaced with the joined names of the keys, so an empty key list gives an
     * empty label.
     */
    private void assignedPermission(TextView textView, List<Integer> keys, SyPermissionDemandListInt permissionDemandListInt, List<SyDictVm> dicts) {
        textView.setText(multiDictStr(keys, dicts));
        if (permissionDemandListInt != null) {
            textView.setEnabled(permissionDemandListInt.getE() == 1 ? true : false);
        }
    }

    /**
     * A null holder leaves the editor untouched, including any text it already has. Otherwise both
     * the text from vToStr and the enabled state are replaced.
     */
    private void assignedPermission(EditText editText, SyPermissionDemand permissionDemand) {
        if (permissionDemand == null) {
            return;
        }
        editText.setText(permissionDemand.vToStr());
        editText.setEnabled(permissionDemand.getE() == 1 ? true : false);
    }

    private void assignedPermission(CustomSinnper sinnper, SyDictVm dict, SyPermissionDemand permissionDemand) {
        if (dict != null) {
            sinnper.setText(dict.getValue());
        }
        if (permissionDemand != null) {
            sinnper.setEnabled(permissionDemand.getE() == 1 ? true : false);
        }
    }

    /**
     * All three setters skip a null holder, so a value for a field missing from the demand data is
     * silently dropped.
     */
    private void setPermissionValue(SyPermissionDemandString permissionDemandString, String value) {
        if (permissionDemandString != null) {
            permissionDemandString.setV(value);
        }
    }

    private void setPermissionValue(SyPermissionDemandInt permissionDemandInt, Integer value) {
        if (permissionDemandInt != null) {
            permissionDemandInt.setV(value);
        }
    }

    private void setPermissionValue(SyPermissionDemandDouble permissionDemandDouble, Double value) {
        if (permissionDemandDouble != null) {
            permissionDemandDouble.setV(value);
        }
    }

    /**
     * Looks up each key in order and joins the matching names with spaces. Unmatched keys are
     * skipped and the trailing space is removed. Keys [2, 5], where only key 2 exists with name
     * "A", give "A". An empty key list or dictionary gives "".
     */
    private String multiDictStr(List<Integer> keys, List<SyDictVm> dicts) {
        String result = "";
        if (keys != null && keys.size() > 0 && dicts != null && dicts.size() > 0) {
            for (int i = 0; i < keys.size(); i++) {
                SyDictVm vm = SyDictVm.findDict(dicts, keys.get(i).intValue());
                if (vm != null) {
                    result += vm.getValue() + " ";
                }
            }
        }
        //删除最后一个空格
        return result.endsWith(" ") ? result.substring(0,result.length() - 1) : result;
    }

    // 字典是否已选中
    private boolean dictIsSelected(int key, List<Integer> keyList) {
        if (keyList != null && keyList.size() > 0) {
            for (Integer value : keyList) {
                if (value != null && value == key) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared by every selector label. It matches the clicked view by identity and opens the
     * matching dialog, and views not listed do nothing.
     */
    private View.OnClickListener selectorClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == tvWuYeType) {
                showWuYeTypeDlg();
            } else if (view == tvCityArea1) {
                showCityAreaSelector(1);
            } else if (view == tvCityArea2) {
                showCityAreaSelector(2);
            } else if (view == tvCityArea3) {
                showCityAreaSelector(3);
            } else if (view == tvFuKuan) {
                showFuKuanFangShiDlg();
            } else if (view == tvNianDai) {
                showNianDaiDlg();
            } else if (view == tvZhuangTai) {
                showZhuangTaiDlg();
            } else if (view == tvKeTing) {
                showKeTingChaoXiangDlg();
            } else if (view == tvDianTi) {
                showDianTiDlg();
            } else if (view == tvLouCen) {
                showLouCenDlg();
            } else if (view == tvZhuanXiu) {
                showZhuanXiuDlg();
            } else if (view == tvJiaJu) {
                showJiaJuDlg();
            } else if (view == tvJiaDian) {
                showJiaDianDlg();
            } else if (view == tvChuZu) {
                showChuZuFangShiDlg();
            } else if (view == tvCenShu) {
                showCenShuDlg();
            } else if (view == tvPuWei) {
                showPuWeiDlg();
            } else if (view == tvHangYe) {
                showHangYeDlg();
            }
        }
    };

    /**
     * 物业类型
     */
    private void showWuYeTypeDlg() {
        // Only house, shop, office and villa property categories get a list. For any other
        // category dicts stays null and showDialog returns without a popup.
        List<SyDictVm> dicts = null;
        int categoryOfRoom = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
            dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_SHOP) {
            dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_OFFICE) {
            dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
        } else if (categoryOfRoom == ConstDefine.PROPERTY_CATEGORY_BIESU) {
            dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's tag is the SyDictVm that showDialog attached to it.
                mWuYeType = (SyDictVm) v.getTag();
                tvWuYeType.setText(mWuYeType.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.wuye_type), dicts, mWuYeType, onClickListener);
    }

    /**
     * 电梯
     */
    private void showDianTiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDianTi = (SyDictVm) v.getTag();
                tvDianTi.setText(mDianTi.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.qiwangdianti), dicts, mDianTi, onClickListener);
    }

    /**
     * 楼层
     */
    private void showLouCenDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_NUMBER);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLouCen = (SyDictVm) v.getTag();
                tvLouCen.setText(mLouCen.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.qiwangloucen), dicts, mLouCen, onClickListener);
    }

    /**
     * 层数
     */
    private void showCenShuDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FLOOR_DEMAND);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCenShu = (SyDictVm) v.getTag();
                tvCenShu.setText(mCenShu.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.qiwangcenshu), dicts, mCenShu, onClickListener);
    }

    /**
     * 付款方式
     */
    private void showFuKuanFangShiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFuKuan = (SyDictVm) v.getTag();
                tvFuKuan.setText(mFuKuan.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.fukuanfangshi), dicts, mFuKuan, onClickListener);
    }

    /**
     * 年代
     */
    private void showNianDaiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BUILD_TIME);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNianDai = (SyDictVm) v.getTag();
                tvNianDai.setText(mNianDai.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.jianzhuniandia), dicts, mNianDai, onClickListener);
    }

    /**
     * 装修
     */
    private void showZhuanXiuDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZhuanXiu = (SyDictVm) v.getTag();
                tvZhuanXiu.setText(mZhuanXiu.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.zhuanxiuzhuankuang), dicts, mZhuanXiu, onClickListener);
    }

    /**
     * 期望状态
     */
    private void showZhuangTaiDlg() {
        // The options come from the demand data's Stv keys, not from a fixed dictionary. Each key
        // is looked up in the status list for the deal category, and unknown or null keys are
        // dropped. If no key matches, or Stv is empty, no dialog opens.
        List<Integer> lstData = commitTask.getDemandData().getStv();
        if (lstData == null || lstData.size() == 0) {
            return;
        }
        List<SyDictVm> lstDict = new ArrayList<SyDictVm>();
        for (Integer item : lstData) {
            if (item != null) {
                int categoryOfFind = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
                SyDictVm dict = null;
                switch (categoryOfFind) {
                    case ConstDefine.DEAL_CATEGORY_SALE:
                        dict = SyDictVm.findDict(SyConstDict.DemandStatusForSale, item);
                        break;
                    case ConstDefine.DEAL_CATEGORY_RENT:
                        dict = SyDictVm.findDict(SyConstDict.DemandStatusForRent, item);
                        break;
                    case ConstDefine.DEAL_CATEGORY_TOBUY:
                        dict = SyDictVm.findDict(SyConstDict.DemandStatusToBuy, item);
                        break;
                    case ConstDefine.DEAL_CATEGORY_TORENT:
                        dict = SyDictVm.findDict(SyConstDict.DemandStatusToRent, item);
                        break;
                }
                if (dict != null) {
                    lstDict.add(dict);
                }
            }
        }
        if (lstDict.size() > 0) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mZhuangTai = (SyDictVm) v.getTag();
                    tvZhuangTai.setText(mZhuangTai.getValue());
                    dismissDialog();
                }
            };
            showDialog(getString(R.string.zhuangtai), lstDict, mZhuangTai, onClickListener);
        }
    }

    /**
     * 商铺位置
     */
    private void showPuWeiDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPuWei = (SyDictVm) v.getTag();
                tvPuWei.setText(mPuWei.getValue());
                dismissDialog();
            }
        };
        showDialog(getString(R.string.shop_weizhi), dicts, mPuWei, onClickListener);
    }

    // 朝向
    private void showKeTingChaoXiangDlg() {
        // Like the other multi-select pickers, it passes the live key list, so toggling rows
        // changes that list at once. OK only refreshes the label from it.
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
        showDialog(getString(R.string.ketingchaoxiang), tvKeTing, mKeTing, dicts);
    }

    //适用行业
    private void showHangYeDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_DEALTYPE);
        showDialog(getString(R.string.shiyonghangye), tvHangYe, mHangYe, dicts);
    }

    //家具
    private void showJiaJuDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FURNITURE);
        showDialog(getString(R.string.jiaju), tvJiaJu, mJiaJu, dicts);
    }

    //家电
    private void showJiaDianDlg() {
        List<SyDictVm> dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES);
        showDialog(getString(R.string.jiadian), tvJiaDian, mJiaDian, dicts);
    }

    /**
     * 住宅出租方式
     */
    private void showChuZuFangShiDlg() {
        // Builds the two fixed rows in place of a dictionary. The row matching mChuZu gets the
        // blue text and tick, and a click stores the choice, updates the label and closes the
        // popup.
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.base_dialog, null);

        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout llButtonHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = contentView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        tvDialogTitle.setText(R.string.chuzufangshi);

        int space12 = LocalDisplay.dp2px(12f);
        TextView textView = new TextView(this);    //整租
        textView.setText("整租");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        textView.setPadding(space12, space12, space12, space12);
        if (!mChuZu) {
            textView.setTextColor(getResources().getColor(R.color.app_blue));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.content_text_color));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvChuZu.setText("整租");
                mChuZu = false;
                dismissDialog();
            }
        });
        llButtonHolder.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView = new TextView(this);    //合租
        textView.setText("合租");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
        textView.setPadding(space12, space12, space12, space12);
        if (mChuZu) {
            textView.setTextColor(getResources().getColor(R.color.app_blue));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        } else {
            textView.setTextColor(getResources().getColor(R.color.content_text_color));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvChuZu.setText("合租");
                mChuZu = true;
                dismissDialog();
            }
        });
        llButtonHolder.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The keyboard is hidden before the full-screen popup opens, so it does not stay over the
        // choices.
        hideSoftInputWindow();

        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * A null or empty list opens nothing. Each row carries its dict as the tag that
     * onClickListener reads. The last row gets a different background. The row equal to curValue,
     * by equals, is marked with blue text and a tick, and a null curValue marks no row.
     */
    private void showDialog(String title, List<SyDictVm> dicts, SyDictVm curValue, View.OnClickListener onClickListener) {
        if (dicts == null || dicts.size() == 0) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.base_dialog, null);

        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout llButtonHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = contentView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        tvDialogTitle.setText(title);

        int space12 = LocalDisplay.dp2px(12f);
        TextView textView;
        for (int i = 0; i < dicts.size(); i++) {
            SyDictVm dict = dicts.get(i);

            textView = new TextView(this);
            textView.setTag(dict);
            textView.setOnClickListener(onClickListener);
            textView.setText(dict.getValue());
            if (i == dicts.size() - 1) {
                textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            textView.setPadding(space12, space12, space12, space12);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // equals on the dict decides the initial mark, so curValue must be an entry that
            // compares equal to one of the listed dicts to be highlighted.
            if (dict.equals(curValue)) {
                textView.setTextColor(getResources().getColor(R.color.app_blue));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llButtonHolder.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        hideSoftInputWindow();

        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Multi-select version: tapping a row toggles its key in the given list and redraws that row's
     * mark, leaving the popup open. The OK button writes the joined names into tvValue and closes
     * it.
     */
    private void showDialog(String title, final TextView tvValue, final List<Integer> keys, final List<SyDictVm> dicts) {
        if (dicts == null || dicts.size() == 0) {
            return;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v;
                SyDictVm dict = (SyDictVm) v.getTag();
                if (dictIsSelected(dict.getKey(), keys)) {
                    // The cast to Integer calls remove(Object) and removes the key itself. Without
                    // it, remove(int) would treat key 3 as a position and remove the fourth
                    // element.
                    keys.remove((Integer) dict.getKey());
                    textView.setTextColor(getResources().getColor(R.color.content_text_color));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    keys.add(dict.getKey());
                    textView.setTextColor(getResources().getColor(R.color.app_blue));
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
                }
            }
        };

        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.base_dialog, null);

        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout llButtonHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = contentView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnOk.setVisibility(View.VISIBLE);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvValue.setText(multiDictStr(keys, dicts));
                dismissDialog();
            }
        });

        tvDialogTitle.setText(title);

        int space12 = LocalDisplay.dp2px(12f);
        TextView textView;
        for (int i = 0; i < dicts.size(); i++) {
            SyDictVm dict = dicts.get(i);

            textView = new TextView(this);
            textView.setTag(dict);
            textView.setOnClickListener(onClickListener);
            textView.setText(dict.getValue());
            if (i == dicts.size() - 1) {
                textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            textView.setPadding(space12, space12, space12, space12);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            if (dictIsSelected(dict.getKey(), keys)) {
                textView.setTextColor(getResources().getColor(R.color.app_blue));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llButtonHolder.addView(textView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        hideSoftInputWindow();

        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }


    /**
     * Nulling the field after dismissal means a second call does nothing.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Only a view that holds focus can give the window token, so with no focus the keyboard is
     * left as it is.
     */
    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
        }
    }

    /**
     * 显示城市区域选择器
     *
     * @param type
     */
    private void showCityAreaSelector(final int type) {
        // Reads the slot's current city and area. It then looks through the city's second-level
        // groups for the one containing an area with the same id, so the dialog can open on the
        // full current path, and stops both loops at the first match.
        SyCityVm city = null;
        SyAreaVm area = null;
        if (type == 1) {
            city = mCity1;
            area = mArea1;
        } else if (type == 2) {
            city = mCity2;
            area = mArea2;
        } else if (type == 3) {
            city = mCity3;
            area = mArea3;
        }

        SySecondAreaVm secondArea = null;
        if(city != null && area != null && city.getSecondAreas() != null && city.getSecondAreas().size() > 0){
            for(int i = 0; i < city.getSecondAreas().size(); i++){
                SySecondAreaVm second = city.getSecondAreas().get(i);
                if(second.getAreas() != null && second.getAreas().size() > 0){
                    for(SyAreaVm a: second.getAreas()){
                        if(a.getId().equals(area.getId())){
                            secondArea = second;
                            break;
                        }
                    }
                }
                if(secondArea != null){
                    break;
                }
            }
        }

        CityAreaDialog cityAreaDialog = new CityAreaDialog();
        cityAreaDialog.setTitle(getString(R.string.city_area_title));
        cityAreaDialog.setCancelSelected(true);
        cityAreaDialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
            @Override
            public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
                if (type == 1) {
                    mCity1 = city;
                    mArea1 = area;
                    tvCityArea1.setText(getCityAreaStr(mCity1, mArea1));
                } else if (type == 2) {
                    mCity2 = city;
                    mArea2 = area;
                    tvCityArea2.setText(getCityAreaStr(mCity2, mArea2));
                } else if (type == 3) {
                    mCity3 = city;
                    mArea3 = area;
                    tvCityArea3.setText(getCityAreaStr(mCity3, mArea3));
                }
            }
        });
        // The dialog is shown through the activity's platform fragment manager, starting from the
        // slot's current city, group and area.
        cityAreaDialog.selectCityArea(getFragmentManager(), city, secondArea, area, false, false, false);
    }

    private void btnPublishClick() {
        // When not logged in, and then when offline, a message is shown and the draft is saved
        // when that dialog is dismissed, however that happens. Publishing is tried only when both
        // checks pass.
        if (!BrokerApplication.isLogined()) {
            SyMessageDialog dlg = new SyMessageDialog(this, 1);
            dlg.setTitleText("您当前没有登录，将暂存到草稿箱！").setPositiveButton("确定", null);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveDraft();
                }
            });
            dlg.show();
            return;
        }
        if (!BrokerApplication.isNetworkConnected()) {
            SyMessageDialog dlg = new SyMessageDialog(this, 1);
            dlg.setTitleText("当前网络不可用，将暂存到草稿箱！").setPositiveButton("确定", null);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveDraft();
                }
            });
            dlg.show();
            return;
        }

        publish();
    }

    /**
     * 存到草稿箱
     */
    private void saveDraft() {
        // The regist flag follows the launch mode, and a reopened draft keeps its stored flag. The
        // form is copied into the task before saving. The screen stays open afterwards.
        if(mAction == ACTION_NEW){
            commitTask.setRegist(true);
        }else if(mAction == ACTION_MODIFY){
            commitTask.setRegist(false);
        }
        getCustomerInfo();
        getDemandInfo();
        commitTask.saveToDraftBox();
    }

    /**
     * Validation comes first, and the first failed check shows an alert and stops here. After the
     * form is copied into the task, the commit is handed to doBackground and the screen closes at
     * once without waiting for the result.
     */
    private void publish() {
        if (!checkDemandInfo()) {
            return;
        }
        if(mAction == ACTION_NEW){
            commitTask.setRegist(true);
        }else if(mAction == ACTION_MODIFY){
            commitTask.setRegist(false);
        }
        getCustomerInfo();
        getDemandInfo();
        BuyRentCommitTask.doBackground(commitTask);
        finish();
    }

    /**
     * 从界面获取客户信息
     */
    private void getCustomerInfo() {
        // In customer mode only the id is attached, and the task's customer list is left as
        // loaded. Otherwise the existing list object is cleared and refilled from the views in
        // order, or a new list is made when the task has none.
        if ("Customer".equals(Customer_flag)) {
            commitTask.setCustomerId(Customer_id);
        } else {
            List<SyServiceCustomerVm> customers = commitTask.getCustomerList();
            if (customers == null) {
                customers = new ArrayList<SyServiceCustomerVm>();
                commitTask.setCustomerList(customers);
            }
            customers.clear();
            if (customerViewList != null && customerViewList.size() > 0) {
                for (CustomerInfoView customerView : customerViewList) {
                    customers.add(customerView.getCustomerInfo());
                }
            }
        }
    }

    /**
     * 从界面获取发布信息
     */
    private void getDemandInfo() {
        // Writes the form back into the demand data that updateContent read from. For a new
        // registration the status is set to 1 and the data is marked as new. For an edit, the
        // chosen status key is written and the data is marked as modified.
        SyToBuyRentDemandData demandData = commitTask.getDemandData();

        //录入操作，状态为有效，否则为修改状态
        if (commitTask.isRegist()) {
            setPermissionValue(demandData.getSt(), 1);
            demandData.setChangeStatus(SyToBuyRentDemandData.STATUS_NEW);  //全部数据
        } else {
            setPermissionValue(demandData.getSt(), mZhuangTai.getKey());
            demandData.setChangeStatus(SyToBuyRentDemandData.STATUS_MODIFIED);  //修改数据
        }

        int demandCategory = commitTask.getDemandCategory();
        int categoryOfFind = ConstDefine.dealCategoryOfDemand(demandCategory);
        int categoryOfHouse = ConstDefine.propertyCategoryOfDemand(demandCategory);

        // Unset city or area slots are written as "" rather than left at their loaded values.
        demandData.setPc(categoryOfHouse);//属性分类

        setPermissionValue(demandData.getPt(), mWuYeType.getKey());//物业类型

        //城市区域
        setPermissionValue(demandData.getCi(), mCity1 != null ? mCity1.getId() : "");
        setPermissionValue(demandData.getAr(), mArea1 != null ? mArea1.getId() : "");
        setPermissionValue(demandData.getCi1(), mCity2 != null ? mCity2.getId() : "");
        setPermissionValue(demandData.getAr1(), mArea2 != null ? mArea2.getId() : "");
        setPermissionValue(demandData.getCi2(), mCity3 != null ? mCity3.getId() : "");
        setPermissionValue(demandData.getAr2(), mArea3 != null ? mArea3.getId() : "");

        //不同客源分类，显示不同控件的值
        if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE) {
            setPermissionValue(demandData.getPn(), edtXiaoQu.getText().toString());
            setPermissionValue(demandData.getSo(), edtXueQu.getText().toString());
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP) {
            setPermissionValue(demandData.getPn(), edtDiDuan.getText().toString());
            setPermissionValue(demandData.getSo(), edtXueQu.getText().toString());
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE
                || demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_WAREHOUSE) {
            setPermissionValue(demandData.getPn(), edtDiDuan.getText().toString());
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU || demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_CHEWEI
                || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_CHEWEI || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_BIESU) {
            setPermissionValue(demandData.getPn(), edtDiDuan.getText().toString());
            setPermissionValue(demandData.getPn(), edtXiaoQu.getText().toString());
            setPermissionValue(demandData.getSo(), edtXueQu.getText().toString());
        }

        // The two area editors are parsed as integers. Price and rent editors are parsed as
        // doubles into the same Pr1 and Pr2 holders, chosen by deal category.
        setPermissionValue(demandData.getFa1(), StringUtils.strToInt(edtMianJi1.getText().toString()));
        setPermissionValue(demandData.getFa2(), StringUtils.strToInt(edtMianJi2.getText().toString()));
        //购买
        if (categoryOfFind == ConstDefine.DEAL_CATEGORY_TOBUY) {
            setPermissionValue(demandData.getTp1(), StringUtils.strToDouble(edtZongJia1.getText().toString()));
            setPermissionValue(demandData.getTp2(), StringUtils.strToDouble(edtZongJia2.getText().toString()));
            setPermissionValue(demandData.getPr1(), StringUtils.strToDouble(edtDanJia1.getText().toString()));
            setPermissionValue(demandData.getPr2(), StringUtils.strToDouble(edtDanJia2.getText().toString()));
            setPermissionValue(demandData.getPa(), mFuKuan.getKey());
            setPermissionValue(demandData.getBt(), mNianDai.getKey());
        } else {
            setPermissionValue(demandData.getPr1(), StringUtils.strToDouble(edtZuJin1.getText().toString()));
            setPermissionValue(demandData.getPr2(), StringUtils.strToDouble(edtZuJin2.getText().toString()));
        }

        // An exact-category pass writes the floor or floor-count choice first. The
        // property-category pass below then writes the house or shop fields.
        if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE) {  //住宅
            setPermissionValue(demandData.getFd(), mLouCen.getKey());
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP) {  //商铺
            setPermissionValue(demandData.getFd(), mCenShu.getKey());
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_BIESU) { //别墅
            setPermissionValue(demandData.getBr1(), mFang1.getKey());
            setPermissionValue(demandData.getBr2(), mFang2.getKey());
            setPermissionValue(demandData.getLi(), mDianTi.getKey());
            setPermissionValue(demandData.getFi(), mZhuanXiu.getKey());
        }

        if (categoryOfHouse == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
            setPermissionValue(demandData.getBr1(), mFang1.getKey());
            setPermissionValue(demandData.getBr2(), mFang2.getKey());
            // Each list holder is filled only when it exists in the demand data.
            if (demandData.getPo() != null) {
                demandData.getPo().setV(mKeTing);
            }
            setPermissionValue(demandData.getLi(), mDianTi.getKey());
            setPermissionValue(demandData.getFi(), mZhuanXiu.getKey());
            if (demandData.getFu() != null) {
                demandData.getFu().setV(mJiaJu);
            }
            if (demandData.getAp() != null) {
                demandData.getAp().setV(mJiaDian);
            }
            if (demandData.getSh() != null) {
                demandData.getSh().setV(mChuZu);
            }

        } else if (categoryOfHouse == ConstDefine.PROPERTY_CATEGORY_SHOP) {
            setPermissionValue(demandData.getStp(), mPuWei.getKey());
            if (demandData.getDt() != null) {
                demandData.getDt().setV(mHangYe);
            }
        }

        // Newlines become <br> so the remark keeps its line breaks through the Html.fromHtml step
        // in updateContent. A remark "a\nb" is stored as "a<br>b".
        String text = edtBeiZhu.getText().toString();
        if (text != null) {
            text = text.replace("\n", "<br>");
        }
        setPermissionValue(demandData.getDn(), text);  //备注
    }

    /**
     * 验证所填数据
     *
     * @return
     */
    private boolean checkDemandInfo() {

        // The checks run in a fixed order: customers, property type, cities, names, ranges,
        // choices, then remark. Only the first failure is shown. Each field check fires only when
        // that holder's getR() returns 1. Range checks require the second editor's number to be at
        // least the first's.
        if (!"Customer".equals(Customer_flag) && customerViewList != null && customerViewList.size() > 0) {
            for (CustomerInfoView customerView : customerViewList) {
                if (!customerView.checkContent()) {
                    return false;
                }
            }
        }

        SyToBuyRentDemandData demandData = commitTask.getDemandData();
        int demandCategory = commitTask.getDemandCategory();
        int categoryOfFind = ConstDefine.dealCategoryOfDemand(demandCategory);
        int categoryOfHouse = ConstDefine.propertyCategoryOfDemand(demandCategory);

        if (categoryOfHouse != ConstDefine.PROPERTY_CATEGORY_WAREHOUSE && mWuYeType == null && demandData.getPt().getR() == 1) {
            showAlertDlg("请选择物业类型");
            return false;
        }
        // Each of the three city slots needs both a city and an area when its holder's getR() is
        // 1.
        if (demandData.getCi().getR() == 1 && (mCity1 == null || mArea1 == null)) {
            showAlertDlg("请选择城市区域1");
            return false;
        }
        if(demandData.getCi1().getR() == 1 && (mCity2 == null || mArea2 == null)){
            showAlertDlg("请选择城市区域2");
            return false;
        }
        if(demandData.getCi2().getR() == 1 && (mCity3 == null || mArea3 == null)){
            showAlertDlg("请选择城市区域3");
            return false;
        }

        // Whether the xiaoqu or diduan editor is checked depends on the property category. Villas
        // need neither.
        if (demandData.getPn().getR() == 1) {
            if (categoryOfHouse == ConstDefine.PROPERTY_CATEGORY_HOUSE && StringUtils.isEmpty(edtXiaoQu.getText().toString())) {
                showAlertDlg("请输入期望小区");
                return false;
            }
            if (categoryOfHouse != ConstDefine.PROPERTY_CATEGORY_BIESU && categoryOfHouse != ConstDefine.PROPERTY_CATEGORY_HOUSE
                    && StringUtils.isEmpty(edtDiDuan.getText().toString())) {
                showAlertDlg("请输入期望地段");
                return false;
            }
        }
        if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || demandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE || demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP) {
            if (StringUtils.isEmpty(edtXueQu.getText().toString()) && demandData.getSo().getR() == 1) {
                showAlertDlg("请输入期望学区");
                return false;
            }
        }

        if (StringUtils.isEmpty(edtMianJi1.getText().toString()) && demandData.getFa1().getR() == 1) {
            showAlertDlg("请输入" + tv_title_mianji.getText().toString() + "上限");
            return false;
        }
        if (StringUtils.isEmpty(edtMianJi2.getText().toString()) && demandData.getFa2().getR() == 1) {
            showAlertDlg("请输入" + tv_title_mianji.getText().toString() + "下限");
            return false;
        }
        // The area range is compared for every category. With 80 in the first editor and 60 in the
        // second, the check fails and shows the alert.
        Integer mjValue1 = StringUtils.strToInt(edtMianJi1.getText().toString());
        Integer mjValue2 = StringUtils.strToInt(edtMianJi2.getText().toString());
        if (mjValue2 < mjValue1) {
            showAlertDlg(tv_title_mianji.getText().toString() + "下限不能小于上限");
            return false;
        }

        //购买
        if (categoryOfFind == ConstDefine.DEAL_CATEGORY_TOBUY) {
            if (StringUtils.isEmpty(edtZongJia1.getText().toString()) && demandData.getTp1().getR() == 1) {
                showAlertDlg("请输入期望总价上限");
                return false;
            }
            if (StringUtils.isEmpty(edtZongJia2.getText().toString()) && demandData.getTp2().getR() == 1) {
                showAlertDlg("请输入期望总价下限");
                return false;
            }
            // The total-price range is compared the same way, for to-buy demands only.
            Double zjValue1 = StringUtils.strToDouble(edtZongJia1.getText().toString());
            Double zjValue2 = StringUtils.strToDouble(edtZongJia2.getText().toString());
            if (zjValue2 < zjValue1) {
                showAlertDlg("期望总价下限不能小于上限");
                return false;
            }

            if (StringUtils.isEmpty(edtDanJia1.getText().toString()) && demandData.getPr1().getR() == 1) {
                showAlertDlg("请输入期望单价上限");
                return false;
            }
            if (StringUtils.isEmpty(edtDanJia2.getText().toString()) && demandData.getPr2().getR() == 1) {
                showAlertDlg("请输入期望单价下限");
                return false;
            }
            Double djValue1 = StringUtils.strToDouble(edtDanJia1.getText().toString());
            Double djValue2 = StringUtils.strToDouble(edtDanJia2.getText().toString());
            if (djValue2 < djValue1) {
                showAlertDlg("期望单价下限不能小于上限");
                return false;
            }

            if (mFuKuan == null && demandData.getPa().getR() == 1) {
                showAlertDlg("请选择付款方式");
                return false;
            }
            if (mNianDai == null && demandData.getBt().getR() == 1) {
                showAlertDlg("请选择建筑年代");
                return false;
            }
        } else {
            if (StringUtils.isEmpty(edtZuJin1.getText().toString()) && demandData.getPr1().getR() == 1) {
                showAlertDlg("请输入期望租金上限");
                return false;
            }
            if (StringUtils.isEmpty(edtZuJin2.getText().toString()) && demandData.getPr2().getR() == 1) {
                showAlertDlg("请输入期望租金下限");
                return false;
            }
            // For demands that are not to-buy, only the rent range is compared, with the same
            // rule.
            Double zjValue1 = StringUtils.strToDouble(edtZuJin1.getText().toString());
            Double zjValue2 = StringUtils.strToDouble(edtZuJin2.getText().toString());
            if (zjValue2 < zjValue1) {
                showAlertDlg("期望租金下限不能小于上限");
                return false;
            }
        }
        if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE) {
            if (mLouCen == null && demandData.getFd().getR() == 1) {
                showAlertDlg("请选择期望楼层");
                return false;
            }
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP) {
            if (mCenShu == null && demandData.getFd().getR() == 1) {
                showAlertDlg("请选择期望层数");
                return false;
            }
        }

        // House checks split by deal category. To-buy demands check orientation, lift and fitment,
        // and to-rent demands check furniture and appliances.
        if (categoryOfHouse == ConstDefine.PROPERTY_CATEGORY_HOUSE) {
            if (mFang1 == null && demandData.getBr1().getR() == 1) {
                showAlertDlg("请选择期望户型上限");
                return false;
            }
            if (mFang2 == null && demandData.getBr2().getR() == 1) {
                showAlertDlg("请选择期望户型下限");
                return false;
            }

            if (categoryOfFind == ConstDefine.DEAL_CATEGORY_TOBUY) {
                if ((mKeTing == null || mKeTing.size() == 0) && demandData.getPo().getR() == 1) {
                    showAlertDlg("请选择客厅朝向");
                    return false;
                }
                if (mDianTi == null && demandData.getLi().getR() == 1) {
                    showAlertDlg("请选择期望电梯");
                    return false;
                }
                if (mZhuanXiu == null && demandData.getFi().getR() == 1) {
                    showAlertDlg("请选择期望装修");
                    return false;
                }
            } else  if (categoryOfFind == ConstDefine.DEAL_CATEGORY_TORENT) {
                if ((mJiaJu == null || mJiaJu.size() == 0) && commitTask.getDemandData().getFu().getR() == 1) {
                    showAlertDlg("请选择家具");
                    return false;
                }
                if ((mJiaDian == null || mJiaDian.size() == 0) && commitTask.getDemandData().getAp().getR() == 1) {
                    showAlertDlg("请选择家电");
                    return false;
                }
            }
        } else if (categoryOfHouse == ConstDefine.PROPERTY_CATEGORY_SHOP) {
            if (mPuWei == null && commitTask.getDemandData().getStp().getR() == 1) {
                showAlertDlg("请选择商铺位置");
                return false;
            }
            if ((mHangYe == null || mHangYe.size() == 0) && commitTask.getDemandData().getDt().getR() == 1) {
                showAlertDlg("请选择商铺适用行业");
                return false;
            }
        }

        if (StringUtils.isEmpty(edtBeiZhu.getText().toString()) && demandData.getDn().getR() == 1) {
            showAlertDlg("请输入需求备注");
            return false;
        }

        return true;
    }

    /**
     * Every validation message uses the same warning dialog, with one dismiss button.
     */
    private void showAlertDlg(String info) {
        SyDialogHelper.showWarningDlg(this, info, null, "知道了");
    }

    /**
     * 获取出租方式描述字符串
     *
     * @param value
     * @return
     */
    private String getChuZuFangShiStr(boolean value) {
        return value ? "合租":"整租";
    }
}

package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUserAutocompleteVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.draft.DraftItem;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for registering or editing a listing; one activity serves new entries, edits of an existing
 * record and reopened drafts, picked by the "Action" extra.
 */
public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener
{
    /**
     * The three action codes are the values written under the "Action" extra; they are static but
     * not final, so reassigning one would break the match between launchers and the reader of that
     * extra.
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
     * Defaults are read from CommonDict when the activity object is built, so the dictionary must
     * already be loaded and hold at least one entry for this key, or construction throws.
     */
    private SyDictVm mWuYeType = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);


    private LinearLayout ll_gb_content;
    private LinearLayout ll_daohang;
    private LinearLayout ll_content_show;

    private TextView tv_content_show_hint;
    private ImageView iv_content_show_hint;

    private String Customer_flag;
    private String Customer_id;
    private int mAction;
    private LinearLayout ll_dijia, ll_kh;
    private String mDemandId;
    private PopupWindow mPopupWindow;
    private SaleRentCommitTask commitTask;

    private boolean mUpdatePic;
    private boolean IsDanJia;
    private boolean IsZongJia;
    private boolean isThumb;

    private Button mBtnCheck;
    private Button btn_next;

    private int CHECK = 0;
    private int LiuChen = 1;
    private boolean isFangwen = true;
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
    private String mXiaoQuId;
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
    private SyDictVm mKeTingChaoXiang = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);
    private SyDictVm mWoShiChaoXiang = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);
    private SyDictVm mDianTi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);
    private SyDictVm mDanCenHuShu = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FAMILY).get(1);
    private SyDictVm mYeZhuShuiFei = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAXES).get(1);
    private SyDictVm mShuiFeiChengDan = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE).get(1);
    private SyDictVm mFuKuanFangShi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);
    private SyDictVm mZhuanXiu = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);
    private SyDictVm mKanFang = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KAN_FAN).get(0);
    /**
     * This default comes from the fixed SyConstDict table, not from CommonDict, so it does not
     * depend on the loaded dictionary data.
     */
    private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);
    private SyDictVm mPuWei = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHOP_TYPE).get(0);
    private SyDictVm mChanQuanXingZhi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI).get(0);

    /**
     * These defaults take index 0 and only need the dictionary for each key to be non-empty.
     */
    private SyDictVm mGouFangYongTu = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_HOUSEUSE).get(0);
    private SyDictVm mWeiTuoFangShi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY).get(0);
    private SyDictVm mLaiYuanfangShi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SOUREWAY).get(0);
    private SyDictVm mGenJinFangShi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
    private SyDictVm mShaiXuanZhuangTai = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SCREENSTASTUS).get(0);
    private SyDictVm mXianZhuang = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_STATUSQUO).get(0);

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
     * Starts at 0, so the content view is at the top until a scroll position is saved.
     */
    private int mScrollY = 0;


    /**
     * These lists start empty, are created with the activity and are never replaced here.
     */
    private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();

    ///////////////////////////////////////////////////////////////////////////
    // 拍照业务
    ///////////////////////////////////////////////////////////////////////////

    private int takePhotoType;
    private File hdFile;

    private LinearLayout llGenJinFahngShi;
    private LinearLayout llLaiYuanFangShi;
    private LinearLayout llXianZhuang;
    private LinearLayout llWeiTuoFangShi;
    private LinearLayout llGouFangYongTu;

    private LinearLayout llShaiXuanZhuangTai;


    /**
     * Starts a new, empty entry for the given category, with no linked customer.
     */
    public static void newFangYuan(Context context,int demandCategory) {
        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);

        context.startActivity(intent);
    }


    /**
     * Same as the Context version, but starts from a Fragment; the Fragment must be attached,
     * since its activity is used to build the Intent.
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
        Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);
        intent.putExtra("Customer_flag", Customer_flag);
        intent.putExtra("Customer_id", Customer_id);

        context.startActivity(intent);
    }

    /**
     * Editing needs the latest record from the server, so with no network an error dialog is shown
     * and no screen is opened.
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
     * Same as modifyFangYuan, but also passes the UpdatePic flag that the form keeps in
     * mUpdatePic.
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
     * Reopens a saved draft only when it is a listing draft and its stored task can be rebuilt; in
     * any other case nothing happens and the caller gets no signal.
     */
    public static void openDraft(Context context, DraftItem draftItem) {
        if (draftItem.getType() == DraftItem.DRAFT_FANGYUAN) {
            // The cast assumes every listing draft stores a SaleRentCommitTask; any other stored
            // type throws ClassCastException here.
            SaleRentCommitTask task = (SaleRentCommitTask) draftItem.taskFromObj();
            if (task != null) {
                Intent intent = new Intent(context, GB_FangYuanRegistActivity.class);
                intent.putExtra("Action", ACTION_DRAFT);
                // The task is passed through the Intent, so it must be serializable or parcelable;
                // the draft's id and category are not added as separate extras.
                intent.putExtra("Task", task);
                context.startActivity(intent);
            }
        }
    }










    // Opens the option dialog that belongs to the tapped selector
    private View.OnClickListener selectorClick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {

            // Views are matched by reference, so a selector only opens its dialog if it was bound
            // to the same field that is checked here; a selector missing from this chain ignores
            // taps.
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
}

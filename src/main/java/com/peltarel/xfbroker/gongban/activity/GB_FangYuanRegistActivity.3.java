package com.peltarel.xfbroker.gongban.activity;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyForSaleRentDemandData;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.SyBrokerFunction;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener
{

	//是否是修改状态
	private int mAction;
	private CheckBox chYaoShiYang;
	private LinearLayout llYaoShiGuiShuRen;
	private EditText edtYaoShiGuiShuRen ;
	private String yaoShiRenId;

	private static int ACTION_NEW = 0;
	private static int ACTION_MODIFY = ACTION_NEW + 1;
	private String mHouseRepositorySubId;

	private String Customer_flag;
	private SaleRentCommitTask commitTask;
	private EditText edtBanGongMianJi;
	private EditText edtDanJia;
	private EditText edtDanYuan;
	private EditText edtDanYuanOffice;
	private EditText edtDepth;
	private EditText edtDongOffice;
	private EditText edtDongWareHouse;
	private EditText edtFang;
	private EditText edtFangYuanNote;
	private EditText edtGuangGaoYu;
	private EditText edtHao;
	private EditText edtHaoOffice;
	private EditText edtHaoWareHouse;
	private EditText edtHeJiMianJi;
	private EditText edtHeight;
	private EditText edtJieQu;
	private EditText edtLayers;
	private EditText edtLou;
	private EditText edtLouLin;
	private EditText edtLouOffice;
	private EditText edtLouWareHouse;
	private EditText edtMianJi;
	private EditText edtPuHao;
	private EditText edtSuSheMianJi;
	private EditText edtTing;
	private EditText edtWei;
	private EditText edtWidth;
	private EditText edtWuGuangFei;
	private EditText edtXiaoQu;
	private EditText edtXuQiuMiaoShu;
	private EditText edtYangTai;
	private EditText edtZongJia;
	private EditText edtZongLouCengShu;
	private EditText edtZuJin;
	private LinearLayout llBanGongMianJi;
	private LinearLayout llChanQuanXingZhi;
	private LinearLayout llChuZuFangShi;
	private LinearLayout llDanJia;
	private LinearLayout llFuKuanFangShi;
	private LinearLayout llGenJinFahngShi;
	private LinearLayout llGouFangYongTu;
	private LinearLayout llHeJiMianJi;
	private LinearLayout llHouse;
	private LinearLayout llHouseDiZhi;
	private LinearLayout llJiaDian;
	private LinearLayout llJiaJu;
	private LinearLayout llKanFang;
	private LinearLayout llLaiYuanFangShi;
	private LinearLayout llLouLing;
	private LinearLayout llOfficeDiZhi;
	private LinearLayout llPeiTaoSheShi;
	private LinearLayout llShop;
	private LinearLayout llShopDiZhi;
	private LinearLayout llShuiFeiChengDan;
	private LinearLayout llSuSheMianJi;
	private LinearLayout llWareHouseDiZhi;
	private LinearLayout llWeiTuoFangShi;
	private LinearLayout llYeZhuShuiFei;
	private LinearLayout llZhuangTai;
	private LinearLayout llZongJia;
	private LinearLayout llZongLouCengShu;
	private LinearLayout llZuJin;
	private LinearLayout ll_dijia;
	private SlidButton mBtnNotRegistCustomer;
	private LinearLayout mLiFangYuanXinXi;
	private LinearLayout mLlNotRegistCustomerHolder;
	private ScrollView mSvContent;
	private TextView mTvNoCustomerHint;
	private TextView mTvSubTitle;
	private boolean mUpdatePic;
	private String mXiaoQuId;
	private EditText spDong;
	private TextView tvChanQuanXingZhi;
	private TextView tvChuZuFangShi;
	private TextView tvDanCenHuShu;
	private TextView tvDianTi;
	private TextView tvFuKuanFangShi;
	private TextView tvGenJinFahngShi;
	private TextView tvGouFangYongTu;
	private TextView tvHangYe;
	private TextView tvJiaDian;
	private TextView tvJiaJu;
	private TextView tvKanFang;
	private TextView tvKeTingChaoXiang;
	private TextView tvLaiYuanFangShi;
	private TextView tvPeiTaoSheShi;
	private TextView tvPuWei;
	private TextView tvShaiXuanZhuangTai;
	private TextView tvShuiFeiChengDan;
	private TextView tvTiShi;
	private TextView tvWeiTuoFangShi;
	private TextView tvWoShiChaoXiang;
	private TextView tvWuYeDiZhiHint;
	private TextView tvWuYeType;
	private TextView tvXianZhuang;
	private TextView tvYeZhuShuiFei;
	private TextView tvZhuanXiu;
	private TextView tvZhuangTai;
	/**
	 * These defaults are read from CommonDict when the activity object is constructed, so the
	 * common dictionaries must already be loaded. The property type defaults to the first entry,
	 * and both orientations default to the second entry (index 1).
	 */
	private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
	private SyDictVm mKeTingChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);
	private SyDictVm mWoShiChaoXiang = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ORIENTATIONS).get(1);

	private void updateContent()
	{
		// The customer views are added before any visibility is set, because the branches below
		// show and hide them.
		addCustomerView();

		/** 添加提交的标题 */
		int titles[] = new int[]
				{
				R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.sale_warehouse,R.string.sale_biesu, R.string.sale_chewei, R.string.rent_house,
				R.string.rent_shop, R.string.rent_office, R.string.rent_warehouse,R.string.rent_biesu, R.string.rent_chewei
			};
		// The titles array is indexed directly by the demand category, so its order must match the
		// category values: 0–5 are the sale types and 6–11 the matching rent types. A category
		// outside 0..11 throws ArrayIndexOutOfBoundsException.
		mTvSubTitle.setText(titles[commitTask.getDemandCategory() - 0]);

		// A deal category of 0 shows the sale-price fields (unit price, total, floor price,
		// payment, tax) and hides rent. A deal category of 1 does the reverse. Any other value
		// leaves these rows as the layout defines them.
		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		if (dealCategory == 0)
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
		else if (dealCategory == 1)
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
		// Property categories handled here are 1 house, 2 shop, 3 office, 4 warehouse, 7 parking
		// and 9 villa. Categories 7 and 9 reuse the warehouse address and area rows. Any other
		// value leaves the address and section visibility unchanged.
		int demandCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
		// 房源
		if (demandCategory == 1)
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
		else if (demandCategory == 2)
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
		else if (demandCategory == 3)
		{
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
		else if (demandCategory == 4)
		{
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
		else if(demandCategory == 9 ){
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
		else if(demandCategory == 7){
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

		SyForSaleRentDemandData data = commitTask.getDemandData();
		if (data != null)
		{
			List<SyDictVm> list = null;

			// Warehouses have a single fixed property type. The label is set to the warehouse text
			// and is made non-clickable with its drop-down icon removed, so the type cannot be
			// changed.
			if (demandCategory == 4)
			{
				//仓库
				tvWuYeType.setText(R.string.warehouse);
				tvWuYeType.setClickable(false);
				tvWuYeType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

			}
			else
			{
				if (demandCategory == 1)
				{
					// 住宅
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
				}
				else if (demandCategory == 2)
				{
					// 商铺
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
				}
				else if (demandCategory == 3)
				{
					// 写字楼
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
				}else if (demandCategory == 9)
				{
					// 别墅
					list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
				}
				// Parking spaces (category 7) get no dictionary list, so the type is built
				// directly with key 110. Every other category looks up the stored value in its own
				// list, or falls back to the list's first entry when no value is stored.
				if(demandCategory!=7){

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


				// Key 110 is the fixed parking-space type set just above. It hides the payment,
				// tax, property-right, building-age, viewing, status, usage, entrust, source,
				// follow-up and house sections, overriding the category and deal visibility set
				// earlier.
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

			mXiaoQuId = data.getHid();
			// When sa is 1 or 3, the listing-address hint is shown. Otherwise the building-action
			// hint is used. The hint is also always visible for houses, whatever the value of sa.
			tvWuYeDiZhiHint.setText(data.getSa() == 1
					|| data.getSa() == 3 ? R.string.wuye_dizhi_hint : R.string.dongzuo_hint);
			tvWuYeDiZhiHint.setVisibility(demandCategory == 1
					|| (data.getSa() == 1 || data.getSa() == 3) ? View.VISIBLE
					: View.GONE);
			assignedPermission(edtXiaoQu, data.getPn());

			BaseConfig sConfig = BaseConfig.getInstance();
			boolean isManulInput = false;
			boolean isShopInput = false;
			if(sConfig!=null){
				isManulInput =sConfig.getIsManualInput();
				isShopInput = sConfig.getIsShopInput();
			}
			mHouseRepositorySubId = data.getmHouseRepositorySubId();

			// When manual input is disabled, building, unit, floor and number are picked from a
			// search screen. The fields are made non-focusable so a tap opens the picker instead
			// of the keyboard, and they accept up to 10 characters. With manual input enabled,
			// unit and number are typed in and limited to 2 characters.
			if(demandCategory == 1){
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

			}else if(demandCategory == 2){
				// Shops follow the same rule as the manual-input switch for houses, but use their
				// own isShopInput setting.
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
			}else if(demandCategory == 3){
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

			}else if(demandCategory == 4){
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

			assignedPermission(edtMianJi, data.getAr());
			assignedPermission(edtSuSheMianJi, data.getDr());
			assignedPermission(edtBanGongMianJi, data.getEr());
			assignedPermission(edtHeJiMianJi, data.getTr());
			assignedPermission(edtZongLouCengShu, data.getNof());
			assignedPermission(edtDanJia, data.getPr());
			assignedPermission(edtZongJia, data.getTp());
			// For rentals, the rent field is filled from the same getPr() value that the
			// unit-price field uses for sales.
			if (dealCategory == 1)
			{
				assignedPermission(edtZuJin, data.getPr());
			}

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
			// The property-right field is only assigned when a dictionary match was found, so a
			// stored value with no match leaves the view as it was.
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

			if (dealCategory == 0)
			{
				if (data.getSt() != null && data.getSt().getV() != null)
				{
					mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusForSale, data.getSt().getV());
				}
			}
			else if (dealCategory == 1)
			{
				if (data.getSt() != null && data.getSt().getV() != null)
				{
					mZhuangTai = SyDictVm.findDict(SyConstDict.DemandStatusForRent, data.getSt().getV());
				}
			}
			assignedPermission(tvZhuangTai, mZhuangTai, data.getSt());
			// The status row is only offered when editing. During registration it is hidden, even
			// though the status value was assigned above.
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

			// A kr value of 0 means no key is held, so the key-holder row is hidden. Any other
			// value shows it.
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
			yaoShiRenId = data.getKid();
			edtYaoShiGuiShuRen.setText(data.getKn());
			// The key holder cannot be typed. It can only be chosen from the search screen opened
			// below, and only for brokers with key-manager permission. Request code 20 identifies
			// that result.
			edtYaoShiGuiShuRen.setFocusable(false);

			SyBrokerFunction functionYaoshiren = SyBrokerFunction.getInstance();
			if(functionYaoshiren!=null && functionYaoshiren.isKeyManagerPermissions()){
				edtYaoShiGuiShuRen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						KeyManSearchActivity.show(GB_FangYuanRegistActivity.this,20);
					}
				});

			}

			if (demandCategory == 1)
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

				// Each multi-select list is cleared before it is refilled, so values from an
				// earlier call do not pile up. An empty result falls back to the first dictionary
				// key, so the list is never left empty.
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

				if (data.getSh() != null && data.getSh().getV() != null)
				{
					mChuZuFangShi = data.getSh().getV();
				}
				assignedPermissionChuZu(tvChuZuFangShi, mChuZuFangShi, data.getSh());

				// Supporting facilities are stored as a comma-separated string of integer keys,
				// for example "1,3" becomes [1, 3]. Each item must parse as an int:
				// Integer.parseInt throws NumberFormatException on any other text, including the
				// single empty item that an empty string splits into.
				mPeiTaoSheShi.clear();
				if (data.getPs() != null && data.getPs().getV() != null)
				{
					String v = data.getPs().getV();
					String[] items = v.split(",");
					for (int i = 0; i < items.length; i++)
					{
						mPeiTaoSheShi.add(Integer.parseInt(items[i]));
					}
				}
				if (mPeiTaoSheShi.size() == 0)
				{
					mPeiTaoSheShi.add(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_PEITAOSHESHI).get(0).getKey());
				}
				assignedPermission(tvPeiTaoSheShi, mPeiTaoSheShi, data.getPs(), CommonDict.getInstance().getCommonDict(
						SyCommonDictVm.KEY_PEITAOSHESHI));

				// The screening status is a plain key, not a permission-wrapped value. The text is
				// only set when a matching dictionary entry exists.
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
			else if (demandCategory == 2)
			{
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
			edtFangYuanNote.setText(data.getDn());

			assignedPermission(edtXuQiuMiaoShu, data.getPd());
			// The description may contain HTML, so it is rendered with Html.fromHtml after
			// assignedPermission. This replaces the raw text that call set.
			if (data.getPd() != null && data.getPd().getV() != null)
            {
				edtXuQiuMiaoShu.setText(Html.fromHtml(data.getPd().getV()));
            }

			// These fields are assigned again for every category, after the category branches
			// above, so their final content comes from this pass.
			assignedPermission(spDong, data.getNh());
			assignedPermission(edtDanYuan, data.getUh());
			assignedPermission(edtLou, data.getFc());
			assignedPermission(edtHao, data.getNr());

			assignedPermission(edtFang, data.getNor());
			assignedPermission(edtTing, data.getNoh());
			assignedPermission(edtWei, data.getNot());
			assignedPermission(edtYangTai, data.getNob());
		}

		// Stored photo operations are replayed into the view in list order. A null or empty list
		// adds nothing.
		List<PhotoOperation> photoOperationList = commitTask.getPhotoOperationList();
		if (photoOperationList != null && photoOperationList.size() > 0)
		{
			for (PhotoOperation photoOperation : photoOperationList)
			{
				addPhotoOperationToView(photoOperation);
			}
		}
		// Without network-housing permission, the "not registering a customer" toggle and its
		// hints are hidden and the toggle is forced off.
		SyBrokerFunction sFun = SyBrokerFunction.getInstance();
		if(sFun!=null && !sFun.isNetworkHousing()){
			mBtnNotRegistCustomer.setVisibility(View.GONE);
			mBtnNotRegistCustomer.setChecked(false);
			tvTiShi.setVisibility(View.GONE);
			mTvNoCustomerHint.setVisibility(View.GONE);
			mLlNotRegistCustomerHolder.setVisibility(View.GONE);
		}


		// When opened with the "Customer" flag, the customer section is hidden and the toggle is
		// forced on, so no customer is registered with this listing.
		if("Customer".equals(Customer_flag)){
			hideCustomerInfo();
			mBtnNotRegistCustomer.setVisibility(View.GONE);
			mBtnNotRegistCustomer.setChecked(true);
			tvTiShi.setVisibility(View.GONE);
			mTvNoCustomerHint.setVisibility(View.GONE);
			mLlNotRegistCustomerHolder.setVisibility(View.GONE);

		}
		// The scroll is posted with a one-second delay so the layout has been measured first.
		// Before that, getHeight() on the listing-info block can still be 0 and the scroll would
		// not move.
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
		// This runs last on purpose. For a new entry, the house and shop detail sections stay
		// hidden whatever the category branches above set, so it must come after them.
		if (mAction == ACTION_NEW)
		{
			llHouse.setVisibility(View.GONE);
			llShop.setVisibility(View.GONE);
		}
	}

}

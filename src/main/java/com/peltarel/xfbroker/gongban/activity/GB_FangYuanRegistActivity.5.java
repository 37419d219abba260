package com.peltarel.xfbroker.gongban.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.SyBrokerFunction;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.widget.SlidButton;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.DoubleUtil;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * This is the multi-step screen for registering a listing. It handles listing details, customer
 * info and the photo section. The fields shown depend on the property category returned by the
 * commit task. Unit price, total price and area are kept in step by the text watchers below.
 */
public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener {

    private TextView mTvSubTitle;

    private TextView mTvNoCustomerHint;
    private TextView mTvCustomerTitle;

    private SlidButton mBtnNotRegistCustomer;
    private LinearLayout mLlNotRegistCustomerHolder;
    private Button mBtnCheck;

    private EditText edtXiaoQu;                 //小区
    private EditText edtFang ;                  //房
    private EditText edtTing;                   //厅
    private EditText edtWei ;                   //卫
    private EditText edtYangTai;                //阳台
    private EditText edtLou ;                   //楼
    private EditText edtDanYuan ;                //单元
    private EditText edtHao  ;               //号
    private EditText edtLouLin;              //楼龄
    private EditText edtJieQu;               //街区
    private EditText edtPuHao;               //铺号
    private EditText edtWuGuangFei;           //物业费
    private EditText edtMianJi;               //面积
    private EditText edtDanJia;               //单价
    private EditText edtZongJia;              //总价
    private EditText edtZuJin;                //租金
    private EditText edtHeight;  //高
    private EditText edtWidth;  //宽
    private EditText edtDepth;     //深
    private EditText edtLayers;
    private EditText edtZongLouCengShu;            //总楼层数
    private EditText edtBanGongMianJi;    //办公面积
    private EditText edtHeJiMianJi;  //合计
    private EditText edtYaoShiGuiShuRen;    //钥匙归属人
    private EditText edtXuQiuMiaoShu;       //需求描述
    private EditText edtFangYuanNote;       //备注
    private EditText edtGuangGaoYu;         //广告语
    private EditText edtSuSheMianJi;
    private EditText spDong;            //栋
    private EditText edtDongOffice;           //办公 栋
    private EditText edtDanYuanOffice;           //办公 单元
    private EditText edtLouOffice;    //办公楼
    private EditText edtHaoOffice; //办公号
    private EditText edtDongWareHouse;    //仓库 栋
    private EditText edtLouWareHouse;        //仓库楼
    private EditText edtHaoWareHouse; //仓库号

    private TextView tvShaiXuanZhuangTai;   //筛选状态
    private TextView tvXianZhuang;          //现状
    private TextView tvShuiFeiChengDan;         //水费承担
    private TextView tvYeZhuShuiFei;            //业主水费
    private TextView tvFuKuanFangShi;           //付款方式
    private TextView tvChuZuFangShi;    //出租方式
    private TextView tvKanFang ;        //看房
    private TextView tvZhuanXiu;
    private TextView tvJiaJu;
    private TextView tvJiaDian;
    private TextView tvZhuangTai;
    private TextView tvGenJinFahngShi;
    private TextView tvWoShiChaoXiang;
    private TextView tvKeTingChaoXiang;
    private TextView tvDanCenHuShu;      //单层户数
    private TextView tvDianTi;
    private TextView tvPuWei;
    private TextView tvHangYe;
    private TextView tvChanQuanXingZhi;
    private TextView tvPeiTaoSheShi;
    private TextView tvGouFangYongTu;
    private TextView tvWeiTuoFangShi;
    private TextView tvLaiYuanFangShi;
    private TextView tvTiShi;
    private TextView tvWuYeType;        //物业类型
    private TextView tvWuYeDiZhiHint;       //物业地址提示语

    private LinearLayout llHouseDiZhi;
    private LinearLayout llShopDiZhi;
    private LinearLayout llOfficeDiZhi;
    private LinearLayout llWareHouseDiZhi;
    private LinearLayout llHouse;
    private LinearLayout llShop;
    private LinearLayout llFuKuanFangShi ;
    private LinearLayout llYaoShiFang;
    private LinearLayout llYaoShiGuiShuRen ;
    private LinearLayout llShaiXuanZhuangTai;
    private LinearLayout llXianZhuang;
    private LinearLayout llShuiFeiChengDan;
    private LinearLayout llYeZhuShuiFei ;
    private LinearLayout llChuZuFangShi;
    private LinearLayout llZongLouCengShu ;
    private LinearLayout llKanFang ;
    private LinearLayout llZhuangTai;

    private LinearLayout llDanJia;
    private LinearLayout llZuJin;
    private LinearLayout llLouLing ;
    private LinearLayout llZongJia;
    private LinearLayout llYeZhuanXiu;
    private LinearLayout llJiaJu;
    private LinearLayout llJiaDian;
    private LinearLayout llPeiTaoSheShi;
    private LinearLayout llGouFangYongTu;
    private LinearLayout llWeiTuoFangShi;
    private LinearLayout llLaiYuanFangShi;
    private LinearLayout llGenJinFahngShi ;
    private LinearLayout llChanQuanXingZhi;
    private LinearLayout llHeJiMianJi;
    private LinearLayout llSuSheMianJi;  //宿舍面积
    private LinearLayout llBanGongMianJi;

    private CheckBox chYaoShiYang;

    private ScrollView mSvContent;
    private LinearLayout mLiFangYuanXinXi;
    private LinearLayout mLlContent;
    private LinearLayout mLlCustomerHolder;  //客户信息
    private CustomerInfoView civ;         //客户信息
    private Button btn_next;

    private LinearLayout ll_kh;
    private LinearLayout ll_content_show;
    private LinearLayout ll_gb_content;
    private LinearLayout ll_dijia;
    private LinearLayout ll_daohang;

    private TextView tv_content_show_hint;  //展开收起
    private ImageView iv_content_show_hint;

    private TextView tv_name2;    //第二步
    private TextView tv_name3;    //第三步
    private TextView tv_name4;    //第四步

    private ImageView iv_1;       //圆点1
    private ImageView iv_2;       //圆点2
    private ImageView iv_3;       //圆点3


    private SaleRentCommitTask commitTask;


    @Override
    protected void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mTvSubTitle.setText("");

        mSvContent = (ScrollView) findViewById(R.id.sv_content);
        mLiFangYuanXinXi = (LinearLayout) findViewById(R.id.ll_fangyuan_xinxi);

        mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);
        mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);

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
        // Turning the switch on hides the customer form and shows a notice. Turning it off shows
        // the form again.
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
        mBtnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkRepeat();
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

        // This watcher is shared by the three area inputs. It assumes commitTask was set before
        // the user could type, because every branch reads its demand category.
        TextWatcher mianJiTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Category 4 uses a combined area: the sum of main, dormitory and office areas.
                // Every other category prices from the single area field. The unit-price and
                // total-price watchers apply the same branch.
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 4)
                {
                    //合计总面积=面积 + 宿舍面积 + 办公面积
                    String strMJ =  edtMianJi.getText().toString();
                    String sushemianji =  edtSuSheMianJi.getText().toString();
                    String bangongmianji =   edtBanGongMianJi.getText().toString();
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

                    // A blank field counts as 0, so the total is the sum of whatever is filled in.
                    // For example, 100 + 20 + blank gives 120.0. A sum of exactly 0 blanks the
                    // total field instead of showing "0.0".
                    double heji = dMianji + dSuSheMianJi + dBanGongMianJi;
                    if (heji == 0) {
                        edtHeJiMianJi.setText("");
                    } else {
                        // Writing here fires the combined-area watcher, which then recalculates
                        // the total price from the new sum.
                        edtHeJiMianJi.setText(heji+"");
                    }
                }
                else
                {
                    //根据面积和单价，计算出总价
                    String strMJ =  edtMianJi.getText().toString();
                    String strDJ = edtDanJia.getText().toString();

                    // A total is computed only when a unit price exists. With no unit price, the
                    // total price the user typed is left alone.
                    if(!StringUtils.isEmpty(strDJ))
                    {
                        double mj = StringUtils.strTodouble(strMJ);
                        double dj = StringUtils.strTodouble(strDJ);
                        // Total = area × unit price / 10000, rounded to 2 decimals. For example,
                        // 89 × 23000 / 10000 = 204.7. The 10000 divisor means the total is kept in
                        // units of ten thousand while the unit price is per single unit.
                        double zj = DoubleUtil.div(DoubleUtil.mul(mj,dj),10000.0,2);
                        edtZongJia.setText(String.valueOf(zj));
                    }
                }

            }
        };
        // One watcher serves all three area inputs, so editing any part of the combined area
        // recalculates both the sum and the price.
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
                // The combined area drives the total only in category 4. Otherwise edits to the
                // combined field do not touch the price.
                if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 4)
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
                    String strMJ = "";
                    if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 4)
                    {
                        strMJ =  edtHeJiMianJi.getText().toString();
                    }
                    else
                    {
                        strMJ =  edtMianJi.getText().toString();
                    }

                    String strDJ = edtDanJia.getText().toString();
                    // Without an area there is nothing to multiply, so the total is left
                    // unchanged.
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
                    String strMJ = "";
                    if(ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 4)
                    {
                        strMJ =  edtHeJiMianJi.getText().toString();
                    }
                    else
                    {
                        strMJ =  edtMianJi.getText().toString();
                    }

                    // This value is the total price, not a unit price, despite the variable name.
                    String strDJ = edtZongJia.getText().toString();
                    if(!StringUtils.isEmpty(strMJ))
                    {
                        double mj = StringUtils.strTodouble(strMJ);
                        double dj = StringUtils.strTodouble(strDJ);
                        // Converting back from units of ten thousand: unit price = total × 10000 /
                        // area. For example, a total of 204.7 on an area of 89 gives 23000.0.
                        dj = dj*10000;
                        // A zero area would divide by zero, so the unit price keeps its old value
                        // in that case.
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
        // The key-holder row starts hidden. Only the checkbox below shows it.
        llYaoShiGuiShuRen.setVisibility(View.GONE);
        edtYaoShiGuiShuRen = (EditText) findViewById(R.id.edt_yaoshifang);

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
        // Without key-manager permission, or when no function instance exists, the key checkbox
        // and the key-holder field cannot be clicked.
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
                // The 0 and null arguments go to the search screen as given. The chosen result
                // comes back through that screen's own result path.
                XiaoQuSearchActivity.searchXiaoQu(GB_FangYuanRegistActivity.this,0,null);
            }
        });

        //多行输入框滚动时不让父布局拦截触摸事件
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This lets a multi-line note scroll inside the outer ScrollView. Returning false
                // keeps the EditText's own touch handling.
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
        // The initial arrow icon assumes the collapsible content starts visible. The click toggle
        // below keeps the text and icon matched to the visibility.
        iv_content_show_hint.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.gb_fy_content_shang));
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
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A community is required only when the request data's R flag equals 1. The step
                // counter is not advanced if the check fails.
                if (StringUtils.isEmpty(edtXiaoQu.getText().toString()) && commitTask.getDemandData().getPn().getR() == 1) {
                    showAlertDlg("请输入小区");
                    return;
                }
                // LiuChen advances before validation. Each failed check on step 3 decrements it
                // again, so the user stays on the same step.
                LiuChen++;
                if (LiuChen == 2) {
                    setLiuChen2();
                } else if (LiuChen == 3) {
                    if (StringUtils.isEmpty(civ.getName())) {
                        showAlertDlg("请输入客户姓名");
                        LiuChen--;
                        return;
                    }
                    // getPhone() returns a boolean here: true means at least one phone number was
                    // entered.
                    if (!civ.getPhone()) {
                        showAlertDlg("请至少输入一个客户电话");
                        LiuChen--;
                        return;
                    }
                    // When sharing is on, step 3 hands off to shareHouse instead of showing the
                    // third page.
                    if (isGongXiang) {
                        shareHouse();
                    } else {
                        setLiuChen3();
                    }
                } else if (LiuChen > 3) {
                    setLiuChen4();
                }
            }
        });

        
    }

}

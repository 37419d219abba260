/*
 * An Android screen for entering a new property owner's customer record or editing an existing
 * one, then sending it to the server. Most selectable fields open CommonDictSelectActivity, and
 * the answer comes back through onActivityResult as a dictionary key and label. The two area
 * fields use a three-level picker built in ShowArea, and gender uses a popup built in
 * showGenderDlg. When TypeNum is not 1, initView loads the stored customer through
 * getphonecheckNum, and setDateView fills, locks or hides rows from that model. On save, onClick
 * copies the view values into syServiceCustomerVm, and saveCustomerInfo posts them as a
 * one-element JSON list together with the loaded Version.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.CustomerInfo;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyViewDemandCustomer;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.CommonDictSelectActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.AddRegionalSelection;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.SenLeiUtil;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GB_FY_Add_YeZhuActivity extends BaseBackActivity implements View.OnClickListener {

    private ImageView img_phone1;
    private ImageView img_phone2;
    private ImageView img_phone3;
    private EditText ed_WeiXin;
    private EditText ed_JiaoYuChengDu;
    private EditText ed_JuZhuQuYu;
    private EditText ed_GongZuoQuYu;
    private EditText ed_YeZhuZhiYe;
    private EditText ed_SuoShuHangYe;
    private EditText ed_JiaoTongGongJu;
    private EditText ed_CheXing;
    private TextView tv_Save;

    private EditText ed_YeZhuNianLing;
    private EditText ed_JiaTingZuZhi;
    private LinearLayout mLlRowName;
    private EditText mEdtName;
    private LinearLayout mLlRowGender;
    private TextView mTvGender;
    private LinearLayout mLlRowTel1;
    private EditText mEdtTel1;
    private LinearLayout mLlRowTel2;
    private EditText mEdtTel2;
    private LinearLayout mLlRowTel3;
    private EditText mEdtTel3;
    private LinearLayout mLlRowAddress;
    private EditText mEdtAddress;
    private TextView tvLaiFangQuDao;
    private SyDictVm mLaiFangQuDao = CommonDict.getInstance()
            .getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL).get(0);
    private int typeNum ;//1：新增 2：编辑
    private PtrScrollContent mPtrScroll;
    private SyServiceCustomerVm mSc;
    private PopupWindow mPopupWindow;
    private boolean gender;
    private SyViewDemandCustomer vm;
    private SyServiceCustomerVm syServiceCustomerVm;
    private int Version;
    private int phoneNum = 1;
    /**
     * Opens the screen with no extras, so initView falls back to a TypeNum of 1, which is add mode
     * with an empty form.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, GB_FY_Add_YeZhuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any type other than 1 opens edit mode, and initView then reads the customer's Id from vm.
     * The vm must be non-null in that case, because initView calls getId on it without a check.
     */
    public static void show(Context context, SyViewDemandCustomer vm, int tyoe) {
        Intent intent = new Intent(context, GB_FY_Add_YeZhuActivity.class);
        intent.putExtra("Vm", vm);
        intent.putExtra("TypeNum", tyoe);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.gb_gy_add_yezhu;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void initView() {
        this.Date = new AddRegionalSelection();
        // A missing extra defaults to 1, so only callers that pass another value get edit mode.
        typeNum = getIntent().getIntExtra("TypeNum",1);
        mLlRowName = (LinearLayout) findViewById(R.id.ll_row_name);
        mEdtName = (EditText) findViewById(R.id.edt_name);
        mLlRowGender = (LinearLayout) findViewById(R.id.ll_row_gender);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mTvGender.setText(gender ? "女" : "男");
        mTvGender.setOnClickListener(this);
        mLlRowTel1 = (LinearLayout) findViewById(R.id.ll_row_tel1);
        mEdtTel1 = (EditText) findViewById(R.id.edt_tel1);
        mLlRowTel2 = (LinearLayout) findViewById(R.id.ll_row_tel2);
        mEdtTel2 = (EditText) findViewById(R.id.edt_tel2);
        mLlRowTel3 = (LinearLayout) findViewById(R.id.ll_row_tel3);
        mEdtTel3 = (EditText) findViewById(R.id.edt_tel3);
        mLlRowAddress = (LinearLayout) findViewById(R.id.ll_row_address);
        mEdtAddress = (EditText) findViewById(R.id.edt_address);
        tvLaiFangQuDao = (TextView) findViewById(R.id.tv_laifangqudao);
        tvLaiFangQuDao.setOnClickListener(this);

        img_phone1 = (ImageView) findViewById(R.id.img_phone1);
        img_phone1.setOnClickListener(this);
        img_phone2 = (ImageView) findViewById(R.id.img_phone2);
        img_phone2.setOnClickListener(this);
        img_phone3 = (ImageView) findViewById(R.id.img_phone3);
        img_phone3.setOnClickListener(this);

        ed_WeiXin = (EditText) findViewById(R.id.ed_WeiXin);
        ed_YeZhuNianLing = (EditText) findViewById(R.id.ed_YeZhuNianLing);
        // With focus turned off, a tap raises onClick straight away and opens the dictionary
        // selector instead of the keyboard. The same setup is repeated for each picker-backed
        // field below, while the WeChat and car-model boxes stay free text.
        ed_YeZhuNianLing.setFocusable(false);
        ed_YeZhuNianLing.setOnClickListener(this);
        ed_JiaTingZuZhi = (EditText) findViewById(R.id.ed_JiaTingZuZhi);
        ed_JiaTingZuZhi.setFocusable(false);
        ed_JiaTingZuZhi.setOnClickListener(this);
        ed_JiaoYuChengDu = (EditText) findViewById(R.id.ed_JiaoYuChengDu);
        ed_JiaoYuChengDu.setFocusable(false);
        ed_JiaoYuChengDu.setOnClickListener(this);
        ed_JuZhuQuYu = (EditText) findViewById(R.id.ed_JuZhuQuYu);
        ed_JuZhuQuYu.setFocusable(false);
        ed_JuZhuQuYu.setOnClickListener(this);
        ed_GongZuoQuYu = (EditText) findViewById(R.id.ed_GongZuoQuYu);
        ed_GongZuoQuYu.setFocusable(false);
        ed_GongZuoQuYu.setOnClickListener(this);
        ed_YeZhuZhiYe = (EditText) findViewById(R.id.ed_YeZhuZhiYe);
        ed_YeZhuZhiYe.setFocusable(false);
        ed_YeZhuZhiYe.setOnClickListener(this);
        ed_SuoShuHangYe = (EditText) findViewById(R.id.ed_SuoShuHangYe);
        ed_SuoShuHangYe.setFocusable(false);
        ed_SuoShuHangYe.setOnClickListener(this);
        ed_JiaoTongGongJu = (EditText) findViewById(R.id.ed_JiaoTongGongJu);
        ed_JiaoTongGongJu.setFocusable(false);
        ed_JiaoTongGongJu.setOnClickListener(this);
        ed_CheXing = (EditText) findViewById(R.id.ed_CheXing);

        tv_Save = (TextView) findViewById(R.id.tv_Save);
        tv_Save.setOnClickListener(this);
        ll_content_show = (LinearLayout) findViewById(R.id.ll_content_show);
        ll_content_show.setOnClickListener(this);
        ll_gb_content = (LinearLayout) findViewById(R.id.ll_gb_content);
        tv_content_show_hint = (TextView) findViewById(R.id.tv_content_show_hint);
        // The edit branch binds no views itself, so every findViewById above must already have run
        // before the asynchronous detail load starts writing into them.
        if(typeNum==1){
            setTitle("新增业主");
        }else {
            setTitle("编辑业主");
            // The detail request only needs the Id; all displayed values come from the server
            // response, not from this passed object.
            vm = (SyViewDemandCustomer) getIntent().getSerializableExtra("Vm");
            getphonecheckNum(vm.getId());
        }
        mBtnLeft.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        Button mBtnRight = (Button) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);

        mBtnRight.setText("Add");
        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    protected void getData(boolean clearData) {
        mPtrScroll.loadComplete();
    }

    private AddRegionalSelection Date;
    /**
     * area1 to area3 hold the most recent picker result for either field. The _1 triple keeps the
     * living-area pick and the _2 triple keeps the work-area pick until save.
     */
    private int quyu = 1;//1：居住区域 2：工作区域
    private String area1;
    private String area2;
    private String area3;

    private String area1_1;
    private String area2_1;
    private String area3_1;

    private String area1_2;
    private String area2_2;
    private String area3_2;
    private List<SyCityVm> cityList = new ArrayList<>();
    /**
     * These three lists are parallel by index. options2Items.get(i) lists the city names of
     * province i, and options3Items.get(i).get(j) lists the district names of city j in that
     * province. ShowArea rebuilds all three on each call.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ed_YeZhuNianLing:
                // Each field uses its own request code from 1 to 7. onActivityResult maps the code
                // back to the model setter and the label that receive the choice, so both places
                // must change together.
                CommonDictSelectActivity.select(this, 1, ed_YeZhuNianLing.getText().toString(), SyCommonDictVm.KEY_KH_NianLing, "业主年龄");
                break;
            case R.id.ed_JiaTingZuZhi:
                CommonDictSelectActivity.select(this, 2, ed_JiaTingZuZhi.getText().toString(), SyCommonDictVm.KEY_KH_JiaTingZuZhi, "家庭组织");
                break;
            case R.id.ed_JiaoYuChengDu:
                CommonDictSelectActivity.select(this, 3, ed_JiaoYuChengDu.getText().toString(), SyCommonDictVm.KEY_KH_JiaoYuChengDu, "教育程度");
                break;
            case R.id.ed_JuZhuQuYu:
                // quyu is read by the picker callback when the user confirms, so it must be set
                // before ShowArea. That way the result lands in the living-area or work-area
                // triple.
                quyu = 1;
                if (Date == null) {
                    Date = new AddRegionalSelection();
                }
                // The area tree comes from AddRegionalSelection.setDate(). ShowArea handles a null
                // or empty result by showing a wait toast instead of a picker.
                ShowArea(AddRegionalSelection.setDate(), ed_JuZhuQuYu);
                break;
            case R.id.ed_GongZuoQuYu:
                quyu = 2;
                if (Date == null) {
                    Date = new AddRegionalSelection();
                }
                ShowArea(AddRegionalSelection.setDate(), ed_GongZuoQuYu);
                break;
            case R.id.ed_YeZhuZhiYe:
                CommonDictSelectActivity.select(this, 4, ed_YeZhuZhiYe.getText().toString(), SyCommonDictVm.KEY_KH_YeZhuZhiYe, "业主职业");
                break;
            case R.id.ed_SuoShuHangYe:
                CommonDictSelectActivity.select(this, 5, ed_SuoShuHangYe.getText().toString(), SyCommonDictVm.KEY_KH_SuoShuHangYe, "所属行业");
                break;
            case R.id.ed_JiaoTongGongJu:
                CommonDictSelectActivity.select(this, 6, ed_JiaoTongGongJu.getText().toString(), SyCommonDictVm.JiaoTongGongJu, "交通工具");
                break;
            case R.id.ll_content_show:
                // Pressing the header toggles the extra-details block and swaps the hint text
                // between the expand and collapse wording.
                if (ll_gb_content.getVisibility() == View.VISIBLE) {
                    tv_content_show_hint.setText("点击展开");
                    ll_gb_content.setVisibility(View.GONE);

                } else {
                    tv_content_show_hint.setText("点击收起");
                    ll_gb_content.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.tv_Save:
                // In add mode no model was loaded, so a fresh one is created here. In edit mode
                // the server's model is reused, which carries its Id and any fields this screen
                // does not touch.
                if(syServiceCustomerVm==null){
                    syServiceCustomerVm=new SyServiceCustomerVm();
                }
                // Only the name and the first phone are required. Phones 2 and 3, and every
                // dictionary field, may be left empty.
                if(StringUtils.isEmpty(mEdtName.getText().toString())){
                    UiHelper.showToast(this, "请输入业主姓名");
                    return;
                }
                if(StringUtils.isEmpty(mEdtTel1.getText().toString())){
                    UiHelper.showToast(this, "请至少输入一个电话号码");
                    return;
                }

                if(!StringUtils.isEmpty(tvLaiFangQuDao.getText().toString())) {
                    // The key is looked up again from the label text at save time. The visible
                    // label therefore decides what is sent, even if a key was already stored when
                    // the selector returned.
                    syServiceCustomerVm.setChannel(SenLeiUtil.getSyDictVmKey(tvLaiFangQuDao.getText().toString(),SyCommonDictVm.KEY_VISITINGCHANNEL));
                }
                syServiceCustomerVm.setWeChat(ed_WeiXin.getText().toString());
                // Unlike the channel, these lookups run even when the label is empty. The result
                // of looking up an empty label is whatever SenLeiUtil returns.
                syServiceCustomerVm.setAgeRange(SenLeiUtil.getSyDictVmKey(ed_YeZhuNianLing.getText().toString(),SyCommonDictVm.KEY_KH_NianLing));
                syServiceCustomerVm.setFamilyStructure(SenLeiUtil.getSyDictVmKey(ed_JiaTingZuZhi.getText().toString(),SyCommonDictVm.KEY_KH_JiaTingZuZhi));
                syServiceCustomerVm.setEducation(SenLeiUtil.getSyDictVmKey(ed_JiaoYuChengDu.getText().toString(),SyCommonDictVm.KEY_KH_JiaoYuChengDu));
                // The area values are filled only by a picker selection made on this screen. If
                // the user never opens a picker, the three levels already in the model are kept.
                if (area1_1 != null) {
                    syServiceCustomerVm.setLiveProvince(area1_1);
                    syServiceCustomerVm.setLiveCity(area2_1);
                    syServiceCustomerVm.setLiveTown(area3_1);
                }
                if (area1_2 != null) {
                    syServiceCustomerVm.setWorkProvince(area1_2);
                    syServiceCustomerVm.setWorkCity(area2_2);
                    syServiceCustomerVm.setWorkTown(area3_2);
                }
                syServiceCustomerVm.setProfessionalNew(SenLeiUtil.getSyDictVmKey(ed_YeZhuZhiYe.getText().toString(),SyCommonDictVm.KEY_KH_YeZhuZhiYe));
                syServiceCustomerVm.setIndustry(SenLeiUtil.getSyDictVmKey(ed_SuoShuHangYe.getText().toString(),SyCommonDictVm.KEY_KH_SuoShuHangYe));
                syServiceCustomerVm.setVehicle(SenLeiUtil.getSyDictVmKey(ed_JiaoTongGongJu.getText().toString(),SyCommonDictVm.JiaoTongGongJu));
                syServiceCustomerVm.setCarType(ed_CheXing.getText().toString());

                // Validation and the model update must finish before this call, because
                // saveCustomerInfo reads most values from syServiceCustomerVm and not from the
                // views.
                saveCustomerInfo();
                break;
            case R.id.tv_gender:
                showGenderDlg();
                break;
            case R.id.tv_laifangqudao:
                CommonDictSelectActivity.select(this, 7, tvLaiFangQuDao.getText().toString(), SyCommonDictVm.KEY_VISITINGCHANNEL, "来访渠道");
                break;
        }
    }

    /**
     * Flattens the province, city and district tree into the three parallel name lists and shows a
     * three-level picker. The callback writes the chosen names into the triple chosen by quyu and
     * into the given text field.
     */
    private void ShowArea(SyCityVm[] cityVms, final TextView editText) {
        if (cityVms == null || cityVms.length <= 0) {
            UiHelper.showToast(this, "请稍后，正在为你加载区域数据...");
            return;
        }
//取得省份
        cityList = Arrays.asList(cityVms);

        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        // An entry is added to options2Items and options3Items for every province, even one with
        // no cities. This keeps index i aligned across all three lists, and the picker and
        // callback both rely on that alignment.
        for (int i = 0; i < cityVms.length; i++) {
            ArrayList<String> title = new ArrayList<String>();
            ArrayList<ArrayList<String>> title1 = new ArrayList<ArrayList<String>>();
            SyCityVm sp = cityVms[i];
            options1Items.add(sp.getName());
            //取得城市
            List<SySecondAreaVm> citys = sp.getSecondAreas();
            if (citys != null && citys.size() > 0) {
                for (int j = 0; j < citys.size(); j++) {
                    SySecondAreaVm city = citys.get(j);
                    title.add(city.getName());
                    //取得区县
                    List<SyAreaVm> areas = city.getAreas();
                    ArrayList<String> area = new ArrayList<String>();
                    if (areas != null && areas.size() > 0) {

                        for (int m = 0; m < areas.size(); m++) {
                            SyAreaVm area2 = areas.get(m);
                            area.add(area2.getName());
                        }

                    }
                    // A city with no districts still adds an empty list, so district lists stay
                    // aligned by index with their city names.
                    title1.add(area);
                }
            }
            options2Items.add(title);
            options3Items.add(title1);
        }


        OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area1 = options1Items.get(options1);
                // The city index can be out of range for a province with no cities. pickArea turns
                // that into an empty string instead of throwing.
                area2 = pickArea(options2Items.get(options1), option2);
                // The range check comes before the district lookup because get(option2) on the
                // province's empty city-district list would throw. An out-of-range city gives an
                // empty district.
                area3 = option2 >= 0 && option2 < options3Items.get(options1).size()
                        ? pickArea(options3Items.get(options1).get(option2), options3) : "";

                if (quyu == 1) {
                    area1_1 = area1;
                    area2_1 = area2;
                    area3_1 = area3;
                } else if (quyu == 2) {
                    area1_2 = area1;
                    area2_2 = area2;
                    area3_2 = area3;
                }
                // Empty levels are dropped from the display. For example, province P and city C
                // with no district give "P - C". An empty city shows just "P", even if a district
                // exists.
                String tx = area2.length() > 0 ?
                        area3.length() > 0 ?
                                area1 + " - " + area2 + " - " + area3
                                : area1 + " - " + area2
                        : area1;
                editText.setText(tx);
            }
        }).setTitleText("区域选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Gives an empty string for any index outside the list, so an empty list with index 0 returns
     * "" instead of raising IndexOutOfBoundsException.
     */
    private static String pickArea(List<String> items, int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    /**
     * Builds the single CustomerInfo that is sent. Name, gender and the three phones and address
     * are read from the views, and every other field is copied from syServiceCustomerVm as onClick
     * left it.
     */
    private void saveCustomerInfo() {
        List<CustomerInfo> list = new ArrayList<>();
        list.clear();
        CustomerInfo c = new CustomerInfo();
        c.setId(syServiceCustomerVm.getId());
        c.setName(mEdtName.getText().toString());
        c.setGender(gender);
        c.setTel1(mEdtTel1.getText().toString());
        c.setTel2(mEdtTel2.getText().toString());
        c.setTel3(mEdtTel3.getText().toString());
        c.setAddress(mEdtAddress.getText().toString());
        c.setChannel(syServiceCustomerVm.getChannel());
        c.setWeChat(syServiceCustomerVm.getWeChat());
        c.setAgeRange(syServiceCustomerVm.getAgeRange());
        c.setFamilyStructure(syServiceCustomerVm.getFamilyStructure());
        c.setEducation(syServiceCustomerVm.getEducation());
        c.setLiveProvince(syServiceCustomerVm.getLiveProvince());
        c.setLiveCity(syServiceCustomerVm.getLiveCity());
        c.setLiveTown(syServiceCustomerVm.getLiveTown());
        c.setWorkProvince(syServiceCustomerVm.getWorkProvince());
        c.setWorkCity(syServiceCustomerVm.getWorkCity());
        c.setWorkTown(syServiceCustomerVm.getWorkTown());
        c.setProfessionalNew(syServiceCustomerVm.getProfessionalNew());
        c.setIndustry(syServiceCustomerVm.getIndustry());
        c.setVehicle(syServiceCustomerVm.getVehicle());
        c.setCarType(syServiceCustomerVm.getCarType());
        // In add mode Version keeps Java's int default of 0. In edit mode it holds the value from
        // the detail response.
        c.setVersion(Version);
        list.add(c);

        Gson gson = new Gson();
        // Gson writes the list as a JSON array with one object, and that array text is the only
        // value of the request.
        String ss = gson.toJson(list);

        ApiInputParams ap = new ApiInputParams("Cuer", ss);

        OpenApi.saveCustomerInfo(ap, new ApiResponseBase() {
            @Override
            public void onResponse(boolean succeeded, ApiBaseReturn returnObj) {
                // A null reply or a non-success status code gives no toast at all. The screen
                // simply stays open.
                if (null != returnObj && returnObj.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyCheckRepeateResult rs = returnObj.fromExtend(SyCheckRepeateResult.class);
                    // It starts at -1 so that a missing extend object counts as failure. Only a K
                    // of exactly 0 shows the success toast and closes the screen.
                    int result = -1;
                    if (null != rs) {
                        result = rs.getK();
                    }
                    if (0 == result) {
                        UiHelper.showToast(GB_FY_Add_YeZhuActivity.this, "操作成功");
                        GB_FY_Add_YeZhuActivity.this.finish();
                    } else {
                        UiHelper.showToast(GB_FY_Add_YeZhuActivity.this, "操作失败");
                    }

                }
            }
        });
    }

    private LinearLayout ll_content_show;
    private LinearLayout ll_gb_content;
    private TextView tv_content_show_hint;



    /**
     * 获取业主详情并填充界面
     *
     * @param uid 业主Id
     */
    private void getphonecheckNum(String uid) {
        // Despite its name, this method fetches the customer's full details by Id and does not
        // check any phone number.
        ApiInputParams ap = new ApiInputParams();

        ap.put("Id", uid);

        OpenApi.getCustomerDeta(ap, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean succeeded, ApiBaseReturn returnObj) {
                final ApiBaseReturn result = returnObj;
                if (null != result && ApiBaseReturn.SC_SUCCESS == returnObj.getStatusCode()) {
                    if(succeeded) {
                        // This replaces any model created earlier by onActivityResult, so the
                        // later save is based on the server's record.
                        syServiceCustomerVm = returnObj.fromExtend(SyServiceCustomerVm.class);
                        if(syServiceCustomerVm!=null){
                            Version = syServiceCustomerVm.getVersion();
                        }

                        // This runs even when fromExtend returned null; setDateView then returns
                        // without touching the views.
                        setDateView(syServiceCustomerVm);
                        mBtnRight.setVisibility(View.GONE);
                    }

                }


            }
        });
    }
    /**
     * Each basic field carries a value plus two flags. The field is editable only when getE() is
     * 1, and its whole row is shown only when getS() is 1, so the server can lock or hide single
     * rows.
     */
    private void setDateView(SyServiceCustomerVm vm) {
        if (vm == null)
            return;
        //姓名
        mEdtName.setText(vm.getName().vToStr());
        mEdtName.setEnabled(vm.getName().getE() == 1);
        mLlRowName.setVisibility(vm.getName().getS() == 1 ? View.VISIBLE : View.GONE);
        //性别
        if(vm.getGender().getV()!=null) {
            // A null gender value keeps the current flag, which is false and shown as "男" unless
            // the user has changed it.
            gender = vm.getGender().getV();
        }
        mTvGender.setText(gender ? "女" : "男");
        mTvGender.setEnabled(vm.getGender().getE() == 1);
        mLlRowGender.setVisibility(vm.getGender().getS() == 1 ? View.VISIBLE : View.GONE);
        //电话1
        mEdtTel1.setText(vm.getTel1().getV());
        mEdtTel1.setEnabled(vm.getTel1().getE() == 1);
        mLlRowTel1.setVisibility(vm.getTel1().getS() == 1 ? View.VISIBLE : View.GONE);
        //电话2
        mEdtTel2.setText(vm.getTel2().getV());
        mEdtTel2.setEnabled(vm.getTel2().getE() == 1);
        mLlRowTel2.setVisibility(vm.getTel2().getS() == 1 ? View.VISIBLE : View.GONE);
        //电话3
        mEdtTel3.setText(vm.getTel3().getV());
        mEdtTel3.setEnabled(vm.getTel3().getE() == 1);
        mLlRowTel3.setVisibility(vm.getTel3().getS() == 1 ? View.VISIBLE : View.GONE);
        //地址
        mEdtAddress.setText(vm.getAddress().getV());
        mEdtAddress.setEnabled(vm.getAddress().getE() == 1);
        mLlRowAddress.setVisibility(vm.getAddress().getS() == 1 ? View.VISIBLE : View.GONE);
        // Asking the parent not to intercept lets a drag inside the address box scroll its own
        // text instead of the surrounding scroll view. Returning false leaves normal touch
        // handling on the EditText.
        View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        };
        mEdtAddress.setOnTouchListener(mOnTouchListener);
        //来访渠道
        mLaiFangQuDao = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL), vm.getChannel());
        tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());


        if(!StringUtils.isEmpty(vm.getWeChat())){
            ed_WeiXin.setText(vm.getWeChat());
        }
        if(vm.getAgeRange()!=null) {
            ed_YeZhuNianLing.setText(SenLeiUtil.getSyDictVmName(vm.getAgeRange(), SyCommonDictVm.KEY_KH_NianLing));
        }
        if(vm.getFamilyStructure()!=null) {
            ed_JiaTingZuZhi.setText(SenLeiUtil.getSyDictVmName(vm.getFamilyStructure(), SyCommonDictVm.KEY_KH_JiaTingZuZhi));
        }
        if(vm.getEducation()!=null) {
            ed_JiaoYuChengDu.setText(SenLeiUtil.getSyDictVmName(vm.getEducation(), SyCommonDictVm.KEY_KH_JiaoYuChengDu));
        }


        // Builds a display path by adding each non-empty level followed by "-". For example,
        // province P, city C and town T give "P-C-T-", and P with no city or town gives "P-". This
        // differs from the " - " format the picker writes.
        String key0="";
        String key1;
        String key2;
        if(!StringUtils.isEmpty(vm.getLiveProvince())){
            key0= vm.getLiveProvince()+"-";
        }
        key1 = key0;
        if(!StringUtils.isEmpty(vm.getLiveCity())){
            key1= key0+vm.getLiveCity()+"-";
        }
        key2 = key1;
        if(!StringUtils.isEmpty(vm.getLiveTown())){
            key2 = key1 +vm.getLiveTown()+"-";
        }
        ed_JuZhuQuYu.setText(key2);
        // key0 is reset to empty so the work-area path does not start with the living-area
        // province. key1 and key2 are both reassigned below.
        key0="";

        if(!StringUtils.isEmpty(vm.getWorkProvince())){
            key0= vm.getWorkProvince()+"-";
        }
        key1 = key0;
        if(!StringUtils.isEmpty(vm.getWorkCity())){
            key1= key0+vm.getWorkCity()+"-";
        }
        key2 = key1;
        if(!StringUtils.isEmpty(vm.getWorkTown())){
            key2 = key1 +vm.getWorkTown()+"-";
        }

        ed_GongZuoQuYu.setText(key2);


        if(vm.getProfessionalNew()!=null) {
            ed_YeZhuZhiYe.setText(SenLeiUtil.getSyDictVmName(vm.getProfessionalNew(), SyCommonDictVm.KEY_KH_YeZhuZhiYe));
        }

        if(vm.getIndustry()!=null) {
            ed_SuoShuHangYe.setText(SenLeiUtil.getSyDictVmName(vm.getIndustry(), SyCommonDictVm.KEY_KH_SuoShuHangYe));
        }
        if(vm.getVehicle()!=null) {
            ed_JiaoTongGongJu.setText(SenLeiUtil.getSyDictVmName(vm.getVehicle(), SyCommonDictVm.JiaoTongGongJu));
        }
        if(!StringUtils.isEmpty(vm.getCarType())){
            ed_CheXing.setText(vm.getCarType());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The model must exist before a setter is called. Without this, a selection made in add
        // mode before any save would hit a null model.
        if(syServiceCustomerVm==null){
            syServiceCustomerVm=new SyServiceCustomerVm();
        }
        // The "vm" extra holds the chosen dictionary entry. Its key goes into the model and its
        // value becomes the field's label. The extra is read only when resultCode is RESULT_OK, so
        // a cancelled selector, which may return null data, is never touched.
        if (requestCode == 1 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setAgeRange(vm.getKey());
            ed_YeZhuNianLing.setText(vm.getValue());
        } else if (requestCode == 2 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setFamilyStructure(vm.getKey());
            ed_JiaTingZuZhi.setText(vm.getValue());
        } else if (requestCode == 3 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setEducation(vm.getKey());
            ed_JiaoYuChengDu.setText(vm.getValue());
        }else if (requestCode == 4 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setProfessionalNew(vm.getKey());
            ed_YeZhuZhiYe.setText(vm.getValue());
        }
        else if (requestCode == 5 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setIndustry(vm.getKey());
            ed_SuoShuHangYe.setText(vm.getValue());
        }
        else if (requestCode == 6 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setVehicle(vm.getKey());
            ed_JiaoTongGongJu.setText(vm.getValue());
        }
        else if (requestCode == 7 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
            syServiceCustomerVm.setChannel(vm.getKey());
            tvLaiFangQuDao.setText(vm.getValue());
        }
        else if (requestCode == 8 && resultCode == this.RESULT_OK) {
            SyDictVm vm = (SyDictVm) data.getSerializableExtra("vm");
        }
        // Only the label of the picked field is updated, so typed values stay and the labels
        // reflect the stored keys.
    }

    /**
     * The gender sheet is built in code from base_dialog. Each of the two options is a TextView
     * whose colour and tick mark show the current gender flag, where false is "男" and true is "女".
     * Choosing an option sets both the flag and the label, then closes the sheet.
     */
    private void showGenderDlg() {
        View view = LayoutInflater.from(GB_FY_Add_YeZhuActivity.this).inflate(R.layout.base_dialog, null);
        TextView tvDialogTitle = (TextView)view.findViewById(R.id.tv_dialog_title);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.ll_dialog_body_holder);
        view.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvDialogTitle.setText(R.string.customer_gender);
        // The 12dp padding is converted to pixels because setPadding takes pixel values.
        int paddingInDp = LocalDisplay.dp2px(12);
        // male
        TextView male = new TextView(this);
        male.setText("男");
        male.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        male.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        male.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);
        if (!gender) {
            male.setTextColor(getResources().getColor(R.color.app_text_zhuticolor));
            male.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        } else {
            male.setTextColor(getResources().getColor(R.color.content_text_color));
        }
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvGender.setText("男");
                gender = false;
                dismissDialog();
            }
        });
        layout.addView(male, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView female = new TextView(this);
        female.setText("女");
        female.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        female.setBackgroundResource(R.drawable.clickable_row_bg_selector);
        female.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);
        if (gender) {
            female.setTextColor(getResources().getColor(R.color.app_text_zhuticolor));
            female.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        } else {
            female.setTextColor(getResources().getColor(R.color.content_text_color));
        }
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvGender.setText("女");
                gender = true;
                dismissDialog();
            }
        });
        layout.addView(female, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The keyboard is hidden first so it does not cover the full-screen popup.
        hideSoftInputWindow();
        // The popup is focusable and fills the screen. Taps on the blank v_blank area reach its
        // listener, which calls dismissDialog.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // for blank click to dismiss
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        mPopupWindow.showAtLocation(mTvGender, Gravity.NO_GRAVITY, 0,0);
    }

    /**
     * Clearing the reference only after a dismiss means a second call, or one with no popup open,
     * does nothing.
     */
    private void dismissDialog() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        // The keyboard can only be hidden through a focused view's window token. With no focused
        // view there is nothing to hide, and the method returns quietly.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

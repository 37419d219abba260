/*
 * Collects a customer's name, phone, gender, a project id, a region of up to four levels and three
 * dictionary choices, and submits them through OpenApi.AddNHSalesCallJson for a new record or
 * OpenApi.EditNHSalesCall for an existing one. The integer "type" extra picks the mode: 1 creates
 * a record, 2 loads a record through GetNHSalesCallDetail and fills the form in updateBasis, and 3
 * creates a record with name, phone and sex preset and locked. Child screens return their choices
 * through onActivityResult, matched by request code, and the region picker callback writes the
 * levels into shared string fields. SaveDate reads all of this shared state, so these choices must
 * arrive before the user submits.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.SexSelectActivity;
import com.peltarel.xfbroker.sl.view.PickerView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.City;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Screen that acts as its own click listener for every tappable field and for the submit button.
 */
public class XbAddLaiDianActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView ld_xml, ld_sex, ld_qy, ld_sx, ld_hx, ld_tj;
    private CleanableEditText ld_name, ld_phone, ld_zd, ld_Pay;
    private Button btn_search;

    /**
     * Mode values compared against the "type" extra. Every read uses XinZeng as the default, so an
     * intent without "type" runs in create mode.
     */
    private Integer XinZeng = 1;
    private Integer BianJi = 2;

    private Integer XKXinZeng = 3;

    /**
     * Written only by ShowArea's selection listener and never sent by SaveDate.
     */
    private SyAreaVm selectAreaVm;
    private ApiResponseBase mApiResponseBase;
    private SyLaiDianDetailVm mNewHouseDemand;

    private PickerView1 pickerView;
    private List<SyCityVm> cityList = new ArrayList<>();
    /**
     * Three parallel lists built by ShowArea: options2Items.get(i) holds the second-level names
     * under options1Items.get(i), and options3Items.get(i).get(k) holds the third-level names
     * under that second-level entry.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private SySecondAreaVm selectSecondAreaVm;
    private SyCityVm selectCityVm;

    private ArrayList<SySecondAreaVm> CityList = new ArrayList<>();
    /**
     * NewHouseId comes from the request-code-8 result, and while it is empty SaveDate refuses to
     * save in create modes. strone to strfour hold the region levels sent on save, and each level
     * is reset to "" whenever a level above it is picked again.
     */
    private String NewHouseId = "", Sheng = "", Shi = "", Qu = "",
            strone = "", strtwo = "", strthree = "", strfour = "";
    /**
     * Callback for the latest save request, built fresh on each submit.
     */
    private ApiResponseBase mLastCb;

    /**
     * Dictionary ids from the results of request codes 9, 11 and 15, or 0 when the result has no
     * "id".
     */
    private int ld_sxId, ld_tjId, ld_hxId;

    /**
     * Starts the screen with only "type" and "Id". "Id" is read only when type is 2, where it
     * selects the record to load.
     */
    public static void show(Activity activity, Integer type, String id) {
        Intent intent = new Intent(activity, XbAddLaiDianActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("Id", id);
        activity.startActivity(intent);
    }

    /**
     * Also passes name, phone and sex. initView reads them only when type is 3 and the name is
     * non-empty.
     */
    public static void XiKeshow(Activity activity, Integer type, String id,String name,String phone,String sex) {
        Intent intent = new Intent(activity, XbAddLaiDianActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("Id", id);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("sex", sex);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Picker data shared by initView and the picker listener, which stores each deeper level's
     * options into it as the user moves down.
     */
    private PickerData data;

    @Override
    protected int getContentResId() {
        return R.layout.xb_add_laidian;
    }

    @Override
    protected void initView() {
        setTitle("来电客户登记");

        mBtnRight.setVisibility(View.GONE);
        ld_xml = findViewById(R.id.ld_xm);
        ld_xml.setOnClickListener(this);

        ld_sex = findViewById(R.id.ld_sex);
        ld_sex.setOnClickListener(this);

        ld_qy = findViewById(R.id.ld_qy);
        ld_qy.setOnClickListener(this);

        ld_sx = findViewById(R.id.ld_sx);
        ld_sx.setOnClickListener(this);

        ld_tj = findViewById(R.id.ld_tj);
        ld_tj.setOnClickListener(this);

        ld_hx = findViewById(R.id.ld_hx);
        ld_hx.setOnClickListener(this);


        ld_name = findViewById(R.id.ld_name);
        ld_phone = findViewById(R.id.ld_phone);
        ld_zd = findViewById(R.id.ld_zd);
        ld_Pay = findViewById(R.id.ld_Pay);
        btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        // The first level of the four-step region picker comes from the "city" entry of City's
        // map, with an initial selected text set before the picker is built.
        City p=new City(this);
        Map<String, String[]> map = p.getMap();

        data = new PickerData();
        data.setFirstDatas(map.get("city"));
        data.setInitSelectText("江苏省");
        data.setHeight(LocalDisplay.dp2px(300));
        pickerView = new PickerView1(this, data);
        pickerView.setOnPickerClickListener(new OnPickerClickListener() {

            /**
             * 滚动的监听
             * @param pickerData
             */
            @Override
            public void OnPickerClick(PickerData pickerData) {

                // pickerView.index records the current depth. Each click at depth n stores the
                // picked text, clears all deeper levels, loads the next level's names from
                // City.json into City.strCity1, shows them and moves index to n+1. For example,
                // picking at depth 1 clears strtwo, strthree and strfour, so lower levels left
                // over from an earlier choice are not sent.
                switch (pickerView.index)
                {
                    case 1:
                        strone = pickerData.getSelectText();
                        String str = strone;
                        strtwo = "";
                        strthree = "";
                        strfour = "";

                        // parseCity1 fills the static City.strCity1, which the next lines read, so
                        // the parse has to run before the map and adapter are updated.
                        City.parseCity1((JSONObject) City.json.get(str));
                        Map<String, String[]> map = new HashMap<>();
                        map.put(str, City.strCity1);

                        data.setSecondDatas(map);

                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 2;
                        break;
                    case 2:
                        strtwo = pickerData.getSecondText();
                        strthree = "";
                        strfour = "";
                        // The lookup json[strone][strtwo] depends on strone having been set at
                        // depth 1 in this same session.
                        City.parseCity2(((JSONObject) City.json.get(strone)).get(strtwo));
                        Map<String, String[]> mapsecond = new HashMap<>();
                        mapsecond.put(strtwo, City.strCity1);

                        data.setThirdDatas(mapsecond);

                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 3;
                        break;
                    case 3:
                        strthree = pickerData.getThirdText();
                        strfour = "";
                        // This is one level deeper, json[strone][strtwo][strthree], and it needs
                        // all three earlier levels to be set.
                        City.parseCity2(((JSONObject) ((JSONObject) City.json.get(strone)).get(strtwo)).get(strthree));
                        Map<String, String[]> mapthir = new HashMap<>();
                        mapthir.put(strthree, City.strCity1);
                        data.setFourthDatas(mapthir);

                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 4;
                        break;
                    case 4:
                        strfour = pickerData.getFourthText();
                        // At the last depth the field shows the picker's selected text and the
                        // picker closes, leaving all four levels filled.
                        ld_qy.setText(pickerData.getSelectText());
                        pickerView.dismiss();
                        break;
                }

            }

            /**
             * 点击确定的监听
             * @param pickerData
             */
            @Override
            public void OnPickerConfirmClick(PickerData pickerData) {
                // Confirming only changes the displayed text. The strone to strfour fields keep
                // whatever levels were clicked, so confirming partway through sends the unclicked
                // deeper levels as "".
                ld_qy.setText(pickerData.getSelectText());
            }
        });

        //编辑界面
        if (getIntent().getIntExtra("type", XinZeng) == BianJi) {
            setTitle("编辑来电客户");
            getData(getIntent().getStringExtra("Id"));
            // In edit mode the project field is locked because SaveDate sends the loaded record's
            // Id in place of NewHouseId.
            ld_xml.setEnabled(false);
        } else if (getIntent().getIntExtra("type", XinZeng) == XKXinZeng) {
            //线客新增
            if (!StringUtils.isEmpty(getIntent().getStringExtra("name"))) {
                ld_name.setText(getIntent().getStringExtra("name"));
                ld_phone.setText(getIntent().getStringExtra("phone"));
                ld_sex.setText(getIntent().getStringExtra("sex"));
                ld_name.setEnabled(false);
                ld_phone.setEnabled(false);
                ld_sex.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each request code passed here must match a branch in onActivityResult: 8 for the
        // project, 1 for sex, and 9, 11 and 15 for the three dictionaries.
        if (v == ld_xml) {
            AddSLListActivty.select(this, 8, "");
        } else if (v == ld_sex) {
            SexSelectActivity.select(this, 1, ld_sex.getText().toString());
        } else if (v == ld_qy) {
            pickerView.show(ld_qy);
        } else if (v == ld_sx) {
            CommonDictSelectActivity.select(this, 9, ld_sx.getText().toString(), SyCommonDictVm.KEY_MAJORCONCERN);
        } else if (v == ld_tj) {
            CommonDictSelectActivity.select(this, 11, ld_tj.getText().toString(), SyCommonDictVm.KEY_WAYTOLEARN);
        } else if (v == ld_hx) {
            CommonDictSelectActivity.select(this, 15, ld_hx.getText().toString(), SyCommonDictVm.KEY_YXHXJGSTATE);
        } else if (v == btn_search) {
            SaveDate();
        }
    }

    private void SaveDate() {
        // The checks run in order (project only in create modes, then name, then phone), and the
        // first one that fails shows a toast and stops the save.
        if ((getIntent().getIntExtra("type", XinZeng) == XinZeng || getIntent().getIntExtra("type", XinZeng) == XKXinZeng) && StringUtils.isEmpty(NewHouseId)) {
            UiHelper.showToast(this, "请选择项目");
            return;
        }

        if (StringUtils.isEmpty(ld_name.getText().toString())) {
            UiHelper.showToast(this, "请输入名称");
            return;
        }

        if (StringUtils.isEmpty(ld_phone.getText().toString())) {
            UiHelper.showToast(this, "请输入电话");
            return;
        }

        ApiInputParams params = new ApiInputParams();

        params.put("Name", ld_name.getText().toString());
        params.put("Tel1", ld_phone.getText().toString());
        String gender;
        // Only the exact text "男" sends "false". Any other text, including an empty field or the
        // "-" placeholder, sends "true". updateBasis uses the same mapping in reverse, showing "女"
        // for true.
        if (ld_sex.getText().toString().equals("男")) {
            gender = "false";
        } else {
            gender = "true";
        }
        params.put("Gender", gender);
        if (getIntent().getIntExtra("type", XinZeng) == XinZeng || getIntent().getIntExtra("type", XinZeng) == XKXinZeng) {
            //只有新增的时候传项目id
            params.put("NewHouseId", NewHouseId);
        } else {
            //编辑传id
            if (mNewHouseDemand == null) {
                UiHelper.showToast(this, "请稍后，正在加载数据...");
                return;
            }
            params.put("Id", mNewHouseDemand.getId());
        }
        // In edit mode these levels come from updateBasis when the record has a town. strfour
        // stays "" unless the user picks down to the fourth level.
        params.put("Province", strone);
        params.put("City", strtwo);
        params.put("Town", strthree);
        params.put("Township", strfour);

        // getK turns the displayed dictionary text back into its key. The three fields therefore
        // have to show text that getV produced or that the dictionary screen returned.
        params.put("MajorConcern", UtilChen.getK(SyCommonDictVm.KEY_MAJORCONCERN, ld_sx.getText().toString()));
        params.put("WayToLearn", UtilChen.getK(SyCommonDictVm.KEY_WAYTOLEARN, ld_tj.getText().toString()));
        params.put("IntFamilyStructure", UtilChen.getK(SyCommonDictVm.KEY_YXHXJGSTATE, ld_hx.getText().toString()));
        params.put("IntTotalPrice", ld_Pay.getText().toString());
        params.put("Discusskey", ld_zd.getText().toString());
        // Both outcomes show the response title as a toast, and only a successful response closes
        // the screen.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isOk, ApiBaseReturn abr) {
                if (isOk) {
                    UiHelper.showToast((XbAddLaiDianActivity.this), abr.getTitle());
                    XbAddLaiDianActivity.this.finish();
                } else {
                    UiHelper.showToast((XbAddLaiDianActivity.this), abr.getTitle());
                }
            }
        };
        mLastCb.setToast(false);

        // Uses the same mode test as the validation, so create and edit each reach their own
        // endpoint.
        if (getIntent().getIntExtra("type", XinZeng) == XinZeng || getIntent().getIntExtra("type", XinZeng) == XKXinZeng) {
            //新增
            OpenApi.AddNHSalesCallJson(params, true, mLastCb);

        } else {
            //编辑
            OpenApi.EditNHSalesCall(params, true, mLastCb);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 8 stores the project id that SaveDate requires in create modes, together with its
        // display name.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");

            NewHouseId = data.getStringExtra("id");
            ld_xml.setText(name);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String HunYin = data.getStringExtra("Sex");
            ld_sex.setText(HunYin);
            int index = data.getIntExtra("id", 0);
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            String HunYin = data.getStringExtra("HunYin");
            ld_sx.setText(HunYin);
            // Codes 9, 11 and 15 return their text under "HunYin", and the text is what SaveDate
            // later converts with getK.
            ld_sxId = data.getIntExtra("id", 0);
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String HunYin = data.getStringExtra("HunYin");
            ld_tj.setText(HunYin);
            ld_tjId = data.getIntExtra("id", 0);
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            String HunYin = data.getStringExtra("HunYin");
            ld_hx.setText(HunYin);
            ld_hxId = data.getIntExtra("id", 0);
        }

    }

    /**
     * Builds the three parallel option lists from the city array and opens an OptionsPickerView1
     * on them. A null or empty array only shows a please-wait toast.
     */
    private void ShowArea(SyCityVm[] syCityVms) {
        if (syCityVms != null && syCityVms.length > 0) {
            cityList = Arrays.asList(syCityVms);
            //初始化数据
            for (int i = 0; i < syCityVms.length; i++) {
                SyCityVm item = syCityVms[i];

                ArrayList<String> optionsItemsSName = new ArrayList<>();
                ArrayList<ArrayList<String>> Items = new ArrayList<>();

                options1Items.add(item.getName());

                //获取二次级地域并填充二级联动内容
                List<SySecondAreaVm> secondAreaVms = item.getSecondAreas();
                if (secondAreaVms != null && secondAreaVms.size() > 0) {
                    for (int k = 0; k < secondAreaVms.size(); k++) {
                        SySecondAreaVm secondAreaVm = secondAreaVms.get(k);
                        optionsItemsSName.add(secondAreaVm.getName());

                        //获取三级地域并填充三级联动内容
                        List<SyAreaVm> thirdAreaVms = secondAreaVm.getAreas();
                        ArrayList<String> names = new ArrayList<>();
                        if (thirdAreaVms != null && thirdAreaVms.size() > 0) {
                            for (int m = 0; m < thirdAreaVms.size(); m++) {
                                SyAreaVm thirdAreaVm = thirdAreaVms.get(m);
                                names.add(thirdAreaVm.getName());
                            }
                        }

                        // Adds one list per second-level area, left empty when that area has no
                        // third level, so the indexes in options3Items line up with those in
                        // options2Items.
                        Items.add(names);
                    }
                }

                options2Items.add(optionsItemsSName);
                options3Items.add(Items);
            }

            //构建地域选择对象
            OptionsPickerView1 pvOptions = new OptionsPickerView1
                    .Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    String chosenCity = options1Items.get(options1);
                    ArrayList<String> names2 = options2Items.get(options1);
                    // When the city has no second level, both the second and third choices become
                    // "". The third choice is also "" when options3 is past the end of its list.
                    String chosenSecondArea = names2.isEmpty() ? "" : names2.get(options2);
                    String chosenArea = !names2.isEmpty() && options3 < options3Items.get(options1).get(options2).size() ? options3Items.get(options1).get(options2).get(options3) : "";

                    // Stores the chosen names in Sheng, Shi and Qu. SaveDate does not send these
                    // fields.
                    Sheng = chosenCity;
                    Shi = chosenSecondArea;
                    Qu = chosenArea;
                    //获取用户选择的城市对象
                    selectCityVm = cityList.get(options1);
                    if (selectCityVm != null) {
                        //判断城市下的二级地域，尝试获取二级地域
                        List<SySecondAreaVm> secondAreaVms = selectCityVm.getSecondAreas();
                        if (secondAreaVms != null && secondAreaVms.size() > 0) {
                            if (options2 >= 1 && options2 <= secondAreaVms.size()) {
                                selectSecondAreaVm = secondAreaVms.get(options2 - 1);
                                if (selectSecondAreaVm != null) {
                                    //判断二级地域下的三级地域，尝试获取三级地域
                                    List<SyAreaVm> thirdAreaVms = selectSecondAreaVm.getAreas();
                                    if (options3 >= 1 && options3 <= thirdAreaVms.size()) {
                                        selectAreaVm = thirdAreaVms.get(options3 - 1);
                                    }
                                }
                            }
                        }
                    }

                    //显示用户选择的地域
                    StringBuilder numberSb = new StringBuilder();

                    // The display text joins the non-empty levels with " - ". For example, city A,
                    // area B and town C show "A - B - C", and a city with no second level shows
                    // just "A".
                    if (chosenSecondArea.length() > 0) {
                        if (chosenArea.length() > 0) {
                            numberSb.append(chosenCity)
                                    .append(" - ")
                                    .append(chosenSecondArea)
                                    .append(" - ")
                                    .append(chosenArea);
                            ld_qy.setText(numberSb.toString());
                        } else {
                            numberSb.append(chosenCity)
                                    .append(" - ")
                                    .append(chosenSecondArea);
                            ld_qy.setText(numberSb.toString());
                        }
                    } else {
                        numberSb.append(chosenCity);
                        ld_qy.setText(numberSb.toString());
                    }

                }
            })
                    .setTitleText("区域选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(18)
                    .build();

            //把区域数据注入选择器
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            UiHelper.showToast((this), "请稍后，正在为你加载区域数据...");
        }
    }

    private void getData(String id) {
        ApiInputParams params = new ApiInputParams();

        params.put("Id", id);

        // Cancels any earlier detail request still in flight, so that only the newest response
        // fills the form.
        if (mApiResponseBase != null)
            mApiResponseBase.cancel();

        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isOk, ApiBaseReturn abr) {
                if (!isOk) {

                } else {
                    // The form is filled only for a success status whose extended payload parses.
                    // A failed call leaves every field as initView left it.
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        mNewHouseDemand = abr.fromExtend(SyLaiDianDetailVm.class);
                        if (null != mNewHouseDemand) {

                            updateBasis();

                        }
                    }
                }

            }
        };

        OpenApi.GetNHSalesCallDetail(params, true, mApiResponseBase);
    }

    private void updateBasis() {

        // The region levels the save sends (strone to strthree) are copied only when the record
        // has a town. A record without one leaves them as they were.
        if (!StringUtils.isEmpty(mNewHouseDemand.getTw())) {
            strone = mNewHouseDemand.getPv();
            strtwo = mNewHouseDemand.getCit();
            strthree = mNewHouseDemand.getTw();
        }
        // The project name is set without a null fallback, unlike the fields that follow it.
        ld_xml.setText(mNewHouseDemand.getC());
        ld_name.setText(mNewHouseDemand != null && mNewHouseDemand.getNa() != null ? mNewHouseDemand.getNa() : "-");
        ld_phone.setText(mNewHouseDemand != null && mNewHouseDemand.getTel() != null ? mNewHouseDemand.getTel() : "-");
        // Gender true shows "女", false shows "男", and null shows "-", which SaveDate would later
        // send as "true".
        ld_sex.setText(mNewHouseDemand != null && mNewHouseDemand.getGd() != null ? (mNewHouseDemand.getGd() ? "女" : "男") : "-");
        // Joins the three region levels with a bare "-", unlike the " - " used by ShowArea and the
        // four-step picker's own text.
        ld_qy.setText(mNewHouseDemand != null && mNewHouseDemand.getTw() != null ? mNewHouseDemand.getPv() + "-" + mNewHouseDemand.getCit() + "-" + mNewHouseDemand.getTw() : "-");
        // getV maps the stored key to its display text, which SaveDate maps back with getK on
        // submit.
        ld_sx.setText(mNewHouseDemand != null && mNewHouseDemand.getMc() != null ? UtilChen.getV(SyCommonDictVm.KEY_MAJORCONCERN, mNewHouseDemand.getMc()) : "-");
        ld_tj.setText(mNewHouseDemand != null && mNewHouseDemand.getWtl() != null ? UtilChen.getV(SyCommonDictVm.KEY_WAYTOLEARN, mNewHouseDemand.getWtl()) : "-");
        ld_hx.setText(mNewHouseDemand != null && mNewHouseDemand.getIfs() != null ? UtilChen.getV(SyCommonDictVm.KEY_YXHXJGSTATE, mNewHouseDemand.getIfs()) : "-");
        // A missing value shows "-". SaveDate sends the field text as it is, so an unedited "-" is
        // sent too.
        ld_Pay.setText(mNewHouseDemand != null && mNewHouseDemand.getITP() != null ? mNewHouseDemand.getITP() : "-");
        ld_zd.setText(mNewHouseDemand != null && mNewHouseDemand.getDsk() != null ? mNewHouseDemand.getDsk() : "-");

    }
}

/*
 * Screen for filling in and submitting a renting application. On creation it takes a process entry
 * from the Intent, loads the applicant's name and department for it from the server, and shows
 * them with today's date. The user picks a date and up to three regions from a three-level picker,
 * and types a reason, house requirement, usage and occupant count, while upload results come back
 * through onActivityResult. The submit button checks the required fields, then SaveDate merges the
 * form with the loaded applicant record into a SubmitApplyForm request and closes the screen on
 * success. These steps share the loaded record syAddNewApply, the region slot quyu and the
 * uploaded file name strFile, and a broadcast receiver lives from onCreate to onDestroy.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyComKeyValue;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.AddRegionalSelection;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.SenLeiUtil;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class XbAddShenQingRentingActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Starts this screen with the chosen process entry as the Serializable extra "Id"; onCreate
     * reads it back under the same key, so both must change together.
     */
    public static void show(Activity activity, SySubProcessAppVm typeId) {
        Intent i = new Intent(activity, XbAddShenQingRentingActivity.class);
        i.putExtra("Id", typeId);

        activity.startActivity(i);
    }

    private PtrScrollContent mPtrScroll;
    private Button btn_search;
    private SySubProcessAppVm typeId;
    private TextView tvBianTi;
    private TextView tvUploading;
    private TextView tvTime1;
    private TextView tvLevelTitle;
    private TextView tvReasonTitle;
    private TextView tvUseTitle;
    private TextView tvPayment;
    private TextView tvJob;
    private TextView tvName;
    private TextView tvBuMen;
    private TextView tvTime;
    private LinearLayout llLevel;
    private LinearLayout llAccessory;
    private LinearLayout llPayment;
    private LinearLayout llUse;
    private LinearLayout llProject;
    private LinearLayout llBTime;
    private LinearLayout llLTime;
    private LinearLayout llReason;
    private View mView;
    private TextView tv_BTime;
    private TextView tv_LTime;
    private TextView tv_BTime2;
    private TextView tv_BTime3;
    private SyAddNewApply syAddNewApply;
    /**
     * Region slot (1, 2 or 3) that the next picker result goes into; onClick sets it before
     * calling ShowArea, which maps any other value to the first slot.
     */
    private int quyu = 1;

    public SyDictVm mLaiFangQuDao;
    /**
     * Option dictionary filled in initView, from TransferType when the sub code is 17 and from
     * PostLevel otherwise; its first entry becomes mLaiFangQuDao.
     */
    private List<SyDictVm> list = new ArrayList<>();
    private SyComKeyValue syComKeyValue;
    /**
     * Uploaded file name returned with request code 3; it stays null until then and is sent as
     * UpFiles either way.
     */
    private String strFile = null;
    private int is = -1;
    private PopupWindow mPopupWindow;
    private EditText edPayment, edProject, edUse, edRen, edtReason;
    private List<SyCityVm> cityList = new ArrayList<>();
    /**
     * Picker columns rebuilt in ShowArea: city names, then each city's second-area names, then
     * each second area's district names, all kept index-aligned by city.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else, since initView and getData both dereference it for the title,
        // the sub code and the request Id.
        typeId = (SySubProcessAppVm) getIntent().getSerializableExtra("Id");

        super.onCreate(savedInstanceState);
        // Starts the first load through the PtrScrollContent built in getContentView, whose
        // getPage override forwards to getData.
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected View getContentView() {
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_add_shenqing_renting) {

            @Override
            protected void getPage(int pageIndex, boolean showProgress) {
                getData(pageIndex, showProgress);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    protected void getData(final int pageIndex, final boolean showProgress) {
        ApiInputParams params = new ApiInputParams();


        // Cancels the previous request before a new one starts, so an older response cannot
        // overwrite syAddNewApply.
        if (mApiResponseBase != null) mApiResponseBase.cancel();
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // Both the status code and the success flag must hold before the applicant data is
                // stored; on any other outcome the form keeps its empty applicant fields, but
                // loadComplete is still called.
                mPtrScroll.loadComplete();
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    if (success) {
                        syAddNewApply = abr.fromExtend(SyAddNewApply.class);
                        setData();
                    }
                }
            }
        };

        // The process entry's sid is the only parameter; pageIndex is not sent.
        params.put("Id", typeId.getSid());


        OpenApi.getAddNewApply(params, showProgress, mApiResponseBase);
    }

    private ApiResponseBase mApiResponseBase;

    private void setData() {
        // Only the date is local: it shows the device's current date as a four-digit year, month
        // and day joined by hyphens, while name and department come from the loaded record.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        tvTime.setText(str);
    }

    @Override
    protected void initView() {
        setTitle(typeId.getPsn());
        mBtnRight.setVisibility(View.GONE);

        // Sub code 17 selects the TransferType dictionary; every other code uses PostLevel.
        if (typeId.getSubCode() == 17)
            list.addAll(SyConstDict.TransferType);
        else
            list.addAll(SyConstDict.PostLevel);
        // The first dictionary entry is the default choice.
        mLaiFangQuDao = list.get(0);
        tvUploading = (TextView) mView.findViewById(R.id.tvUploading);
        tvUploading.setOnClickListener(this);
        llAccessory = (LinearLayout) mView.findViewById(R.id.llAccessory);
        btn_search = (Button) mView.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvBuMen = (TextView) mView.findViewById(R.id.tv_bumen);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        tvBianTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        tvBianTi.setText(typeId.getPsn());
        tvJob = (TextView) mView.findViewById(R.id.tvJob);
        tv_BTime = (TextView) mView.findViewById(R.id.tv_BTime);
        tv_BTime2 = (TextView) mView.findViewById(R.id.tv_BTime2);
        tv_BTime3 = (TextView) mView.findViewById(R.id.tv_BTime3);
        tv_LTime = (TextView) mView.findViewById(R.id.tv_LTime);
        tvJob.setOnClickListener(this);

        tv_BTime.setOnClickListener(this);
        tv_BTime2.setOnClickListener(this);
        tv_BTime3.setOnClickListener(this);

        edPayment = (EditText) mView.findViewById(R.id.edPayment);
        edtReason = (EditText) mView.findViewById(R.id.edtReason);
        llLevel = (LinearLayout) mView.findViewById(R.id.llLevel);
        llBTime = (LinearLayout) mView.findViewById(R.id.llBTime);
        llLTime = (LinearLayout) mView.findViewById(R.id.llLTime);
        llReason = (LinearLayout) mView.findViewById(R.id.llReason);
        llProject = (LinearLayout) mView.findViewById(R.id.llProject);
        llUse = (LinearLayout) mView.findViewById(R.id.llUse);
        llPayment = (LinearLayout) mView.findViewById(R.id.llPayment);
        tvPayment = (TextView) mView.findViewById(R.id.tvPayment);
        tvUseTitle = (TextView) mView.findViewById(R.id.tvUseTitle);
        tvReasonTitle = (TextView) mView.findViewById(R.id.tvReasonTitle);
        tvLevelTitle = (TextView) mView.findViewById(R.id.tvLevelTitle);
        tvTime1 = (TextView) mView.findViewById(R.id.tvTime1);
        edProject = (EditText) mView.findViewById(R.id.edProject);
        edUse = (EditText) mView.findViewById(R.id.edUse);
        edRen = (EditText) mView.findViewById(R.id.edRen);
    }


    /**
     * Formats a date as year and month only, so a date in March becomes its four-digit year
     * followed by "-03".
     */
    public static String ConverToString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries a SyComKeyValue under "Jobs", and its value text replaces tvJob,
        // the same view whose text is sent as sTime.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            syComKeyValue = (SyComKeyValue) data.getSerializableExtra("Jobs");
            tvJob.setText(syComKeyValue.getComValue());
        }

        // Request code 3 carries the uploaded file name and a count; the count is shown on
        // tvUploading, and is 0 when "Num" is absent.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            strFile = data.getStringExtra("File");
            int a = data.getIntExtra("Num", 0);
            tvUploading.setText(a + "");
        }

    }

    @Override
    public void onClick(View v) {


        if (v == tvUploading) {
            XbUploadingImagesActivity.show(this);
        } else if (v == tvJob) {
            // tvJob is filled by SenLeiUtil.getNYRTime; its text is required on submit and sent as
            // sTime.
            SenLeiUtil.getNYRTime(this, tvJob);
        } else if (v == tv_BTime) {//区域要求1
            // Each region view stores its slot in quyu before opening the same picker, so the
            // choice is written back to the view that was tapped.
            quyu = 1;
            AddRegionalSelection addRegionalSelection = new AddRegionalSelection();
            ShowArea(addRegionalSelection.setDate());
        } else if (v == tv_BTime2) {//区域要求2
            quyu = 2;
            AddRegionalSelection addRegionalSelection = new AddRegionalSelection();
            ShowArea(addRegionalSelection.setDate());
        } else if (v == tv_BTime3) {//区域要求3
            quyu = 3;
            AddRegionalSelection addRegionalSelection = new AddRegionalSelection();
            ShowArea(addRegionalSelection.setDate());
        } else if (v == btn_search) {


            // Checks run in the order reason, date, first region, occupant count; the first empty
            // one shows its message and stops the submit, so later fields go unchecked. Regions 2
            // and 3, house requirement and usage are optional.
            if (StringUtils.isEmpty(edtReason.getText().toString())) {
                UiHelper.showToast(this, "请输入申请事由");
                return;
            }
            if (StringUtils.isEmpty(tvJob.getText().toString())) {
                UiHelper.showToast(this, "请选择期望入住日期");
                return;
            }

            if (StringUtils.isEmpty(tv_BTime.getText().toString())) {
                UiHelper.showToast(this, "区域要求1不能为空");
                return;
            }
            if (StringUtils.isEmpty(edRen.getText().toString())) {
                UiHelper.showToast(this, "请输入入住人数");
                return;
            }
            SaveDate();
        }


    }


    private void SaveDate() {
        // Joins the non-empty region texts with commas in slot order: region 1 "A", region 2 empty
        // and region 3 "C" give "A,C". Region 1 is never empty here because onClick has checked
        // it.
        String ssss ;
        if (!StringUtils.isEmpty(tv_BTime2.getText().toString())) {
            if (!StringUtils.isEmpty(tv_BTime3.getText().toString())) {
                ssss = tv_BTime.getText().toString() + "," + tv_BTime2.getText().toString() + "," + tv_BTime3.getText().toString();
            } else {
                ssss = tv_BTime.getText().toString() + "," + tv_BTime2.getText().toString();}
        }else {
            if (!StringUtils.isEmpty(tv_BTime3.getText().toString())) {
                ssss = tv_BTime.getText().toString() + "," + tv_BTime3.getText().toString();
            }else {
                ssss = tv_BTime.getText().toString();}
        }

        // syAddNewApply comes from getData; until that response has arrived the form is not sent
        // and the applicant data is loaded again instead.
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "数据加载中，请稍后再试");
            mPtrScroll.loadInitialPage(true);
            return;
        }
        ApiInputParams params = new ApiInputParams();
        params.put("ProcessType", syAddNewApply.getTid());
        params.put("Applicant", syAddNewApply.getSqn());//申请人
        params.put("SubCode", syAddNewApply.getSc());//申请类型
        params.put("Department", syAddNewApply.getDpt());//部门
        params.put("sTime", tvJob.getText().toString());//期望入住日期
        params.put("Remark", edtReason.getText().toString());//事由
        // Optional fields are added only when non-empty, so the request leaves them out instead of
        // sending empty strings.
        if (!StringUtils.isEmpty(edProject.getText().toString()))
            params.put("HouseRequre", edProject.getText().toString());//房屋要求
        if (!StringUtils.isEmpty(edUse.getText().toString()))
            params.put("specification", edUse.getText().toString());//用途规格
        params.put("Address", ssss);//地址
        // Number is sent as raw text; onClick only checks that it is not empty.
        params.put("Number", edRen.getText().toString());//人数
        params.put("UpFiles", strFile);//文件名
        // On SC_SUCCESS the screen closes; any other non-null result shows its title, and a null
        // result gives no message and leaves the form open for another try.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddShenQingRentingActivity.this, "申请成功");
                    finish();
                } else if (abr != null) {

                    UiHelper.showToast(XbAddShenQingRentingActivity.this, abr.getTitle());
                }
            }
        };

        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(params, false, mLastCb);
    }


    // 选择城市
    private void ShowArea(SyCityVm[] cityVms) {
        // Slot 1, 2 or 3 picks the target view, and any other value falls back to the first
        // region.
        int is = quyu;
        final TextView textView;
        if (is == 1) {
            textView = tv_BTime;
        } else if (is == 2) {
            textView = tv_BTime2;
        } else if (is == 3) {
            textView = tv_BTime3;
        } else {
            textView = tv_BTime;
        }
        // A null or empty array means the region data is not there yet, so the user gets a wait
        // message and no picker.
        if (cityVms != null && cityVms.length > 0) {
            cityList = Arrays.asList(cityVms);
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            // Each city adds one name to options1Items and one list to each of the other two
            // levels, even when it has no second areas. Example: city X with areas P (districts
            // d1, d2) and Q (none) gives [X], [[P, Q]] and [[[d1, d2], []]].
            for (int i = 0; i < cityVms.length; i++) {
                //添加第一级列表数据
                ArrayList<String> cityByQuNameList = new ArrayList<String>();
                ArrayList<ArrayList<String>> areaList = new ArrayList<ArrayList<String>>();
                SyCityVm cityVm = cityVms[i];
                options1Items.add(cityVm.getName());
                List<SySecondAreaVm> secondAreas = cityVm.getSecondAreas();
                if (secondAreas != null && secondAreas.size() > 0) {
                    for (int j = 0; j < secondAreas.size(); j++) {
                        SySecondAreaVm area = secondAreas.get(j);
                        cityByQuNameList.add(area.getName());
                        //添加第二级列表数据
                        List<SyAreaVm> cityByAreaNameList = area.getAreas();
                        ArrayList<String> CityByAreaNameList = new ArrayList<String>();
                        if (cityByAreaNameList != null && cityByAreaNameList.size() > 0) {
                            for (int s = 0; s < cityByAreaNameList.size(); s++) {
                                CityByAreaNameList.add(cityByAreaNameList.get(s).getName());
                            }
                        }
                        areaList.add(CityByAreaNameList);
                    }
                }
                options2Items.add(cityByQuNameList);
                options3Items.add(areaList);
            }
            OptionsPickerView1 pvNoLinkOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The three option lists are built in parallel, so options1 and option2 index
                    // the same city and second area in every level; a city with no second areas
                    // has empty inner lists, which give an empty second area and district. An
                    // empty district list gives an empty district.
                    String opt1tx = options1Items.get(options1);
                    String opt2tx = options2Items.get(options1).isEmpty() ? "" : options2Items.get(options1).get(option2);

                    String opt3tx = !options2Items.get(options1).isEmpty() && options3 < options3Items.get(options1).get(option2).size() ? options3Items.get(options1).get(option2).get(options3) : "";
                    // In the example above, picking X, Q and district 0 leaves opt3tx empty
                    // because Q has no districts, so the text is "X - Q"; picking X, P and d2
                    // gives "X - P - d2".
                    if (opt2tx.length() > 0) {
                        if (opt3tx.length() > 0) {
                            String tx = opt1tx + " - " + opt2tx + " - " + opt3tx;
                            textView.setText(tx);
                        } else {
                            String tx = opt1tx + " - " + opt2tx;
                            textView.setText(tx);
                        }
                    } else {
                        textView.setText(opt1tx);
                    }
                }
            }).setTitleText("区域选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
            // All three levels are passed at once. textView was fixed when ShowArea started, so
            // tapping another region slot later does not redirect this picker's result.
            pvNoLinkOptions.setPicker(options1Items, options2Items, options3Items);
            pvNoLinkOptions.show();
        } else {
            UiHelper.showToast(this, "请稍后，正在为你加载区域数据...");
        }

    }

    private BroadcastReceiver mReceiver;

    private void registBroadcast() {

        // The receiver listens only for ACTION_SP_SHENQING_TIME and is registered for the lifetime
        // of the screen.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (BrokerBroadcast.ACTION_SP_SHENQING_TIME.equals(action)) {

                }
            }
        };

        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_SHENQING_TIME}, mReceiver);

    }

    private ApiResponseBase mLastCb;

    private void unregistBroadcast() {
        // Guarded so that unregistering does nothing if registration never ran.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}

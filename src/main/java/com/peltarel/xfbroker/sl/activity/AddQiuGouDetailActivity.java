/*
 * Builds and submits a form that records a customer's home-purchase request (求购) for a property
 * (楼盘), either as a new entry or as an edit of an existing record. Static `show` methods set the
 * shared mode value `Num`, and sometimes the static project or record fields, before starting the
 * activity. `initView` reads those values to choose which rows are visible and what is prefilled.
 * Selector activities and the two region pickers fill the text fields and the paired `idN`/`isN`
 * fields. `Save` checks the required fields, copies everything into `ApiInputParams` and calls the
 * edit or add API. A broadcast receiver keeps the room list in `TypeList` and the adapter in step.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.XiaoKongVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.activity.SexSelectActivity;
import com.peltarel.xfbroker.sl.adapter.AddFangHaoListAdapter;
import com.peltarel.xfbroker.sl.view.PickerView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.City;
import com.peltarel.xfbroker.util.OptionsPickerView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.youth.picker.entity.PickerData;
import com.youth.picker.listener.OnPickerClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * 添加求购详情
 */
public class AddQiuGouDetailActivity extends BaseBackActivity implements View.OnClickListener{

    /**
     * Pull-to-refresh wrapper around the whole form; the broadcast receiver calls its
     * `loadInitialPage` after each change to the room list so the scroll content is laid out
     * again.
     */
    private PtrScrollContent mPtrScroll;
    private View view;
    private View row;
    private ApiResponseBase cb;
    private SyNewHouseFollowVm mFollow;
    private String mFollowId ;
    /**
     * Static mode value written by the `show`/`XiKeshow` helpers before `startActivity` and read
     * later in `initView` and `Save`. 0 is a plain add, 1 is an add for a project passed in, 2
     * edits `mNewHouseDemand`, and 3 and 4 take a prefilled customer from intent extras. The
     * one-argument `show` does not assign it, so it keeps whatever the last launch set.
     */
    private  static  int Num=0;
    private TextView add_qg_edhy, add_qg_ednl, add_qg_edjt, add_qg_edjycd, add_qg_edkhzy, add_qg_edsshy,add_qg_edjtgj,add_qg_yjjg,add_qg_yxyt,
            add_qg_edjzqy, add_qg_edgzqy,
            add_qg_edxqzt, add_qg_edgzsx, add_qg_edkhly, add_qg_edhztj, add_qg_edgmyt, add_qg_edfkfs, add_qg_edqwzx, add_qg_edyxhxjg, add_qg_edqwcx, add_qg_edjhzt;
    private EditText add_qg_edsex,add_qg_edname,add_qg_edtel,add_qg_edWX,add_qg_edcx,add_qg_edbz,add_qg_edqgbh,add_qg_edcjsj,add_qg_edgxrq,add_qg_edqgxm,add_qg_edjzxm,add_qg_edyxmj,
               add_qg_edqwdj,add_qg_edqwzj,add_qg_edqwlc,add_qg_edqtzd,add_qg_edyjfk;
    private LinearLayout add_qg_ll_bh,add_qg_ll_cjrq,add_qg_ll_gxrq;
    private Button add_qg_btnSave;
    private ListView listView;
    private AddFangHaoListAdapter adapter;
    private BroadcastReceiver mReceiver;
    /**
     * Static project id. It is set by `show(Context,int,String,String)`, by request code 8 in
     * `onActivityResult`, and by `setView`; `Save` sends it as NewHouseId in every mode, and
     * the add-room button passes it to `XKSelectActivity`.
     */
    private static String NewHouseId="";//楼盘id
    private static String Pname ="";//楼盘名字
    /**
     * Rooms attached to this request. The ADDFH and DELFH broadcasts and `setView` change it, the
     * adapter shows a copy of it, and `Save` turns each entry into an IRoomIds value.
     */
    private List<XiaoKongVm> TypeList=new ArrayList<XiaoKongVm>() ;
    /**
     * Dictionary keys chosen for each selector, numbered by the request code that fills them.
     * `onActivityResult` stores null when the selector returned -1 or no "id" extra, and `setView`
     * prefills them in edit mode. id8 is never assigned, because request 8 chooses the project
     * instead.
     */
    private Integer id1,id2,id3,id4,id5,id6,id7,id8,id9,id10,id11,id12,id13,id14,id15,id16,id17,id18,id19,id20;
    /**
     * Each `isN` becomes true once its selector has returned or `setView` found a label for it,
     * and `Save` sends `idN` only when `isN` is true, otherwise null. `addList` gates the ADDFH
     * broadcast: a duplicate room clears it, and only the add-room button sets it back to true.
     */
    private boolean is1=false,is2=false,is3=false,is4=false,is5=false,is6=false,is7=false,is8=false,is9=false,is10=false,
            is11=false,is12=false,is13=false,is14=false,is15=false,is16=false,is17=false,is18=false,is19=false,is20=false,addList=true;
    /**
     * Static record being edited when `Num` is 2, assigned by `show(Context,int,QGListContentVm)`.
     * It is read in `initView` for the title, in `setView` to fill the form, and in `Save` for its
     * Id.
     */
    private static QGListContentVm mNewHouseDemand = new QGListContentVm();
    private List<String> GId=new ArrayList<String>();
    private View basis,more;
    private List<SyCityVm> cityList = new ArrayList<SyCityVm>();
    private SyCityVm selectCityVm = null;
    private SySecondAreaVm selectSecondAreaVm = null;
    private SyAreaVm selectAreaVm = null;

    /**
     * Three parallel levels built by `ShowArea`: `options2Items.get(i)` holds the second-level
     * names under `options1Items.get(i)`, and `options3Items.get(i).get(j)` holds the third-level
     * names under that second-level entry, so one index triple from the picker addresses all three
     * lists.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
    private ArrayList<SySecondAreaVm> CityList=new ArrayList<SySecondAreaVm>();
    private LinearLayout content;
    private PickerData data;// 初始化选择器数据
    private PickerView1 pickerView;

    /**
     * Sheng/Shi/Qu hold the home region and the "1" copies hold the work region, both written by
     * the `ShowArea` picker listener. `YXYeTai` holds the text from request 21, or from the edit
     * record, and is sent as IntFormat.
     */
    private String Sheng="",Shi="",Qu="",Sheng1="",Shi1="",Qu1="",YXYeTai;
    /**
     * Chooses which region a picker result belongs to: 1 writes the home-region field
     * `add_qg_edjzqy` and the `strone`…`strfour` levels, and any other value writes the
     * work-region field `add_qg_edgzqy` and the `strone1`…`strfour1` levels. `onClick` sets it
     * before opening the picker.
     */
    private int setAdr =1;
    /**
     * Home-region levels chosen step by step in the `PickerView1` listener. Choosing a level
     * clears every deeper level, and `Save` sends the four strings as LiveProvince, LiveCity,
     * LiveTown and LiveTownship.
     */
    private String strone = "";// 第一级
    private String strtwo = "";// 第二级
    private String strthree = "";// 第三级
    private String strfour = "";// 第四级

    /**
     * Work-region levels, set in the same way when `setAdr` is not 1, and sent as WorkProvince
     * through WorkTownship.
     */
    private String strone1 = "";// 第一级
    private String strtwo1 = "";// 第二级
    private String strthree1 = "";// 第三级
    private String strfour1 = "";// 第四级


    /**
     * Starts the form without extras and without touching `Num`, so the mode of an earlier launch
     * still applies.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, AddQiuGouDetailActivity.class));
    }
    /**
     * Sets the mode and starts the form; the project, record and customer values come from
     * whatever the static fields already hold.
     */
    public static void show(Context context,int num) {
        Num=num;
        context.startActivity(new Intent(context, AddQiuGouDetailActivity.class));
    }
    /**
     * Starts the form in mode 3 or 4 with customer details as extras. `initView` copies name,
     * phone and sex into locked fields, and `Save` sends TaskId as taskid only when `num` is 3.
     */
    public static void XiKeshow(Context context,int num,String TaskId,String name,String phone,String sex) {
        Num=num;

        Intent intent = new Intent(context, AddQiuGouDetailActivity.class);
        intent.putExtra("TaskId", TaskId);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("sex", sex);
        context.startActivity(intent);
    }
    /**
     * Edit entry point: the record is shared through the static field, not the intent, and
     * `initView` fills the form from it when `num` is 2.
     */
    public static void show(Context context,int num,QGListContentVm homeCluesVm) {
        Num=num;
        mNewHouseDemand=homeCluesVm;
        context.startActivity(new Intent(context, AddQiuGouDetailActivity.class));
    }
    /**
     * Add-for-project entry point: mode 1 shows `Name` in the project field and uses `newHouseId`
     * as NewHouseId in `Save`, and that project field gets no click handler.
     */
    public static void show(Context context,int num,String newHouseId,String Name) {
        Num=num;
        NewHouseId=newHouseId;
        Pname=Name;
        context.startActivity(new Intent(context, AddQiuGouDetailActivity.class));
    }

    /**
     * Returns without starting anything when `vm` is null; otherwise passes its id and the object
     * as the "FollowId" and "Follow" extras, leaving `Num` as it was.
     */
    public static void show(Context context, SyNewHouseFollowVm vm) {
        if (vm == null) return ;

        Intent intent = new Intent(context, AddQiuGouDetailActivity.class);
        intent.putExtra("FollowId", vm.getId());
        intent.putExtra("Follow", vm);
        context.startActivity(intent);
    }
    /**
     * The receiver is registered here and removed in `onDestroy`, so room add and delete
     * broadcasts reach this screen for its whole lifetime.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent();
        super.onCreate(savedInstanceState);
        registBroadcast();
    }
    @Override
    public void onStart() {
        super.onStart();
        isS = true;
    }

    private boolean isS = true;
    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }
    /**
     * Stacks the basic section, the extra section and the room panel in one vertical container and
     * wraps it in a `PtrScrollContent`. Widgets in `basis` and `more` are looked up later in
     * `initView`, while the save button, the room list and its adapter are created here, so they
     * already exist when `initView` and `setView` run.
     */
    @Override
    protected View getContentView() {

        LayoutInflater mInflater = LayoutInflater.from(this);
        content = (LinearLayout) mInflater.inflate(R.layout.xb_linearlayout_moban, null);
        basis = LayoutInflater.from(this).inflate(R.layout.xb_qg_details_add, null);
        content.addView(basis);
        more = LayoutInflater.from(this).inflate(R.layout.xb_qg_details_add1, null);
        content.addView(more);
        row = mInflater.inflate(R.layout.panel_demand_qiugou, null);
        listView = (ListView) row.findViewById(R.id.item_tap_lv);
        TextView tv_title= (TextView) row.findViewById(R.id.tv_title);
        Button addfh= (Button) row.findViewById(R.id.add_qg_btnfh);
        ImageView im_show= (ImageView) row.findViewById(R.id.im_qiugou_show);
        add_qg_btnSave= (Button) row.findViewById(R.id.add_qg_btnSave);
        // The button is disabled before `Save` to block repeated taps. Every early return in
        // `Save` and both API callbacks enable it again, so it stays disabled only while a request
        // is pending.
        add_qg_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_qg_btnSave.setEnabled(false);
                Save();
            }
        });
        // A room can only be added after a project is chosen. `addList` is reset to true here so
        // the next ADDFH broadcast may append again, even after a duplicate had blocked it.
        addfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (add_qg_edqgxm.getText().toString().isEmpty()){
                    UiHelper.showToast(AddQiuGouDetailActivity.this, "请选择楼盘!");
                    return;
                }
               addList=true;
                XKSelectActivity.show(AddQiuGouDetailActivity.this,NewHouseId,add_qg_edqgxm.getText().toString(),true);
            }
        });
        adapter = new AddFangHaoListAdapter(AddQiuGouDetailActivity.this);
        listView.setAdapter(adapter);
        listView.getHeight();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

            }
        });
        content.addView(row);
        // Must follow `addView`: the inflated view has no layout params until the container
        // assigns default `LinearLayout.LayoutParams`, and `setMargin` casts them to that type.
        setMargin(row);
        // Paging is not used: `getPage` does nothing, and the wrapper only provides the scrolling
        // container for the form.
        mPtrScroll =  new PtrScrollContent(this, content) {
            @Override
            protected void getPage(int pageIndex, boolean isShowLoading) {
            }
        };

        view = mPtrScroll.getView();

        return view;

    }
    private void setMargin(View v) {
        // Adds a 12dp top margin and no other margin.
        setMargin(v, 0, LocalDisplay.dp2px(12f), 0, 0);
    }
    /**
     * Changes the existing params object in place without calling `setLayoutParams`, so the
     * margins take effect on the next layout pass; this only works for children of a
     * `LinearLayout`.
     */
    private void setMargin(View v, int l, int t, int r, int b) {
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(l,t,r,b);
    }
    /**
     * Fixes the list height so that every row shows inside the outer scroll view. Each adapter row
     * is measured unconstrained and the heights are added, then dividers between rows and 1dp are
     * added. For example, 3 rows of 40px with a 2px divider give 120 + 2·2 + dp2px(1). With no
     * adapter it returns without changes.
     */
    public void setListViewHeight(ListView listView){
        ListAdapter listAdapter = listView.getAdapter();
        if(null == listAdapter){
            return ;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        params.height += LocalDisplay.dp2px(1);
        listView.setLayoutParams(params);
    }
    /**
     * Looks up every field, attaches click handlers, applies the mode rules for `Num`, and builds
     * the four-level region picker. It runs after `getContentView`, because it searches inside
     * `basis`, `more` and the title bar.
     */
    @Override
    protected void initView() {

        TextView titlebtn= (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        // The edit-mode title comes from the record's getNa value; every other mode shows the
        // fixed new-entry title.
        if (Num==2 && mNewHouseDemand!=null){
            titlebtn.setText(mNewHouseDemand.getNa());
        }
        else {
            titlebtn.setText("新添求购");
        }


        mBtnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);

        mBtnRight.setVisibility(View.GONE);

        add_qg_edhy = (TextView) basis.findViewById(R.id.add_qg_edhy);
        add_qg_edhy.setOnClickListener(this);
        add_qg_ednl = (TextView) basis.findViewById(R.id.add_qg_ednl);
        add_qg_ednl.setOnClickListener(this);
        add_qg_edjt = (TextView) basis.findViewById(R.id.add_qg_edjt);
        add_qg_edjt.setOnClickListener(this);
        add_qg_edjycd = (TextView) basis.findViewById(R.id.add_qg_edjycd);
        add_qg_edjycd.setOnClickListener(this);
        add_qg_edjzqy = (TextView) basis.findViewById(R.id.add_qg_edjzqy);
        add_qg_edjzqy.setOnClickListener(this);

        add_qg_edgzqy = (TextView) basis.findViewById(R.id.add_qg_edgzqy);
        add_qg_edgzqy.setOnClickListener(this);
        add_qg_edkhzy = (TextView) basis.findViewById(R.id.add_qg_edkhzy);
        add_qg_edkhzy.setOnClickListener(this);
        add_qg_edsshy = (TextView) basis.findViewById(R.id.add_qg_edsshy);
        add_qg_edsshy.setOnClickListener(this);
        add_qg_edjtgj = (TextView) basis.findViewById(R.id.add_qg_edjtgj);
        add_qg_edjtgj.setOnClickListener(this);

        // Sex is not typed: focus is off, and a click opens `SexSelectActivity`, whose result
        // arrives as request 1.
        add_qg_edsex = (EditText) basis.findViewById(R.id.add_qg_edsex);
        add_qg_edsex.setFocusable(false);
        add_qg_edsex.setOnClickListener(this);

        add_qg_edname = (EditText) basis.findViewById(R.id.add_qg_edname);
        add_qg_edtel = (EditText) basis.findViewById(R.id.add_qg_edtel);
        // In edit mode `Save` sends the record Id but never Phone or Name, so these two
        // fields are locked to stop edits that would not be saved.
        if (Num == 2) {
            add_qg_edname.setEnabled(false);
            add_qg_edtel.setEnabled(false);
        }
        add_qg_edWX = (EditText) basis.findViewById(R.id.add_qg_edWX);
        add_qg_edcx = (EditText) basis.findViewById(R.id.add_qg_edcx);
        add_qg_edbz = (EditText) basis.findViewById(R.id.add_qg_edbz);

        add_qg_ll_bh= (LinearLayout) more.findViewById(R.id.add_qg_ll_bh);
        add_qg_ll_cjrq= (LinearLayout) more.findViewById(R.id.add_qg_ll_cjrq);
        add_qg_ll_gxrq= (LinearLayout) more.findViewById(R.id.add_qg_ll_gxrq);
        // The project field cannot take focus. It is filled by request 8, by `Pname` in mode 1, or
        // by `setView`, and `Save` and the add-room button both require it to be non-empty.
        add_qg_edqgxm = (EditText) more.findViewById(R.id.add_qg_edqgxm);
        add_qg_edqgxm.setFocusable(false);
        add_qg_edjzxm = (EditText) more.findViewById(R.id.add_qg_edjzxm);
        add_qg_edyxmj = (EditText) more.findViewById(R.id.add_qg_edyxmj);
        add_qg_edqwdj = (EditText) more.findViewById(R.id.add_qg_edqwdj);
        add_qg_edqwzj = (EditText) more.findViewById(R.id.add_qg_edqwzj);
        add_qg_edqwlc = (EditText) more.findViewById(R.id.add_qg_edqwlc);
        add_qg_edqtzd = (EditText) more.findViewById(R.id.add_qg_edqtzd);
        add_qg_edyjfk = (EditText) more.findViewById(R.id.add_qg_edyjfk);

        add_qg_edxqzt = (TextView) more.findViewById(R.id.add_qg_edxqzt);
        add_qg_edxqzt.setOnClickListener(this);

        add_qg_edgzsx = (TextView) more.findViewById(R.id.add_qg_edgzsx);
        add_qg_edgzsx.setOnClickListener(this);
        add_qg_edkhly = (TextView) more.findViewById(R.id.add_qg_edkhly);
        add_qg_edkhly.setOnClickListener(this);
        add_qg_edhztj = (TextView)  more.findViewById(R.id.add_qg_edhztj);
        add_qg_edhztj.setOnClickListener(this);
        add_qg_edgmyt = (TextView)  more.findViewById(R.id.add_qg_edgmyt);
        add_qg_edgmyt.setOnClickListener(this);
        add_qg_edfkfs = (TextView)  more.findViewById(R.id.add_qg_edfkfs);
        add_qg_edfkfs.setOnClickListener(this);
        add_qg_edqwzx = (TextView)  more.findViewById(R.id.add_qg_edqwzx);
        add_qg_edqwzx.setOnClickListener(this);
        add_qg_edyxhxjg = (TextView) more.findViewById(R.id.add_qg_edyxhxjg);
        add_qg_edyxhxjg.setOnClickListener(this);
        add_qg_edqwcx = (TextView) more.findViewById(R.id.add_qg_edqwcx);
        add_qg_edqwcx.setOnClickListener(this);
        add_qg_edjhzt = (TextView)  more.findViewById(R.id.add_qg_edjhzt);
        add_qg_edjhzt.setOnClickListener(this);

        // Number, update date and creation date are read-only and filled only by `setView`; their
        // rows are shown only in mode 2.
        add_qg_edqgbh= (EditText) more.findViewById(R.id.add_qg_edqgbh);
        add_qg_edqgbh.setFocusable(false);
        add_qg_edgxrq= (EditText) more.findViewById(R.id.add_qg_edgxrq);
        add_qg_edgxrq.setFocusable(false);
        add_qg_edcjsj= (EditText) more.findViewById(R.id.add_qg_edcjsj);
        add_qg_edcjsj.setFocusable(false);

        add_qg_yjjg= (TextView) more.findViewById(R.id.add_qg_yjjg);
        add_qg_yjjg.setOnClickListener(this);
        add_qg_yxyt= (TextView)more.findViewById(R.id.add_qg_yxyt);
        add_qg_yxyt.setOnClickListener(this);

        // Each mode decides whether the number and date rows show, whether the project can be
        // changed by clicking, and what is prefilled. Modes 1, 2 and 0 differ in how the project
        // is set, and modes 3 and 4 lock the customer fields.
        switch (Num) {
            case 0:
                add_qg_ll_bh.setVisibility(View.GONE);
                add_qg_ll_cjrq.setVisibility(View.GONE);
                add_qg_ll_gxrq.setVisibility(View.GONE);
                add_qg_edqgxm.setOnClickListener(this);
                add_qg_btnSave.setText("保存");

                break;
            case 1:
                //楼盘添加求购
                add_qg_ll_bh.setVisibility(View.GONE);
                add_qg_ll_cjrq.setVisibility(View.GONE);
                add_qg_ll_gxrq.setVisibility(View.GONE);
                // Mode 1 fixes the project to the name passed in and attaches no click handler, so
                // the project cannot be changed here.
                add_qg_edqgxm.setText(Pname);
                add_qg_btnSave.setText("保存");
                break;
            case 2:
                //修改求购
                add_qg_ll_bh.setVisibility(View.VISIBLE);
                add_qg_ll_cjrq.setVisibility(View.VISIBLE);
                add_qg_ll_gxrq.setVisibility(View.VISIBLE);
                add_qg_edqgxm.setOnClickListener(this);
                add_qg_btnSave.setText("保存");
                // `setView` needs every field found above and the adapter built in
                // `getContentView`, so it must run only after all the lookups.
                setView();
                break;
            // Modes 3 and 4 set up the same screen; the only difference is in `Save`, where mode 3
            // adds the taskid extra.
            case 3:
                add_qg_ll_bh.setVisibility(View.GONE);
                add_qg_ll_cjrq.setVisibility(View.GONE);
                add_qg_ll_gxrq.setVisibility(View.GONE);
                add_qg_edqgxm.setOnClickListener(this);
                String name=getIntent().getStringExtra("name");
                String phone=getIntent().getStringExtra("phone");
                String sex=getIntent().getStringExtra("sex");
                add_qg_edname.setText(getIntent().getStringExtra("name"));
                add_qg_edtel.setText(getIntent().getStringExtra("phone"));
                add_qg_edsex.setText(getIntent().getStringExtra("sex"));
                add_qg_edname.setEnabled(false);
                add_qg_edtel.setEnabled(false);
                add_qg_edsex.setEnabled(false);
                add_qg_btnSave.setText("保存");
                break;
            case 4:
                add_qg_ll_bh.setVisibility(View.GONE);
                add_qg_ll_cjrq.setVisibility(View.GONE);
                add_qg_ll_gxrq.setVisibility(View.GONE);
                add_qg_edqgxm.setOnClickListener(this);
                add_qg_edname.setText(getIntent().getStringExtra("name"));
                add_qg_edtel.setText(getIntent().getStringExtra("phone"));
                add_qg_edsex.setText(getIntent().getStringExtra("sex"));
                add_qg_edname.setEnabled(false);
                add_qg_edtel.setEnabled(false);
                add_qg_edsex.setEnabled(false);
                add_qg_btnSave.setText("保存");
                break;
        };

        // The first picker level is the array stored under "city" in the `City` map, with "江苏省" as
        // the starting selection and a 300dp height. One picker serves both region fields, and
        // `setAdr` decides which one receives the result.
        City mCity = new City(this);
        Map mMap =  mCity.getMap();
        data = new PickerData();
        data.setFirstDatas((String[]) mMap.get("city"));
        data.setInitSelectText("江苏省");
        data.setHeight(LocalDisplay.dp2px(300));

        pickerView = new PickerView1(this, data);
        pickerView.setOnPickerClickListener(new OnPickerClickListener() {

            // On confirm, the picker's full selected text replaces whichever region field `setAdr`
            // points to, without changing the four level strings.
            @Override
            public void OnPickerConfirmClick(PickerData data) {
                if (setAdr==1){
                    add_qg_edjzqy.setText(data.getSelectText());
                }
                else {
                    add_qg_edgzqy.setText(data.getSelectText());
                }

            }

            @Override
            public void OnPickerClick(PickerData data) {
                Map<String, String[]> mMap2=null;
                // `pickerView.index` is the level being chosen, from 1 to 4. Each step stores the
                // tapped text, clears the deeper levels, passes the matching JSON node to `City`
                // to fill `City.strCity1`, shows that list, and moves `index` on. For example,
                // tapping a province at index 1 sets `strone`, clears `strtwo`…`strfour`, lists
                // that province's children and sets `index` to 2.
                switch (pickerView.index) {
                    case 1:
                        if (setAdr==1){
                            strone = data.getFirstText();
                            strtwo = "";
                            strthree = "";
                            strfour = "";
                            City.parseCity1((JSONObject) City.json.get(strone));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strone, City.strCity1);
                         }
                        else {
                            strone1 = data.getFirstText();
                            strtwo1 = "";
                            strthree1 = "";
                            strfour1 = "";
                            City.parseCity1((JSONObject) City.json.get(strone1));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strone1, City.strCity1);
                        }
                        // The new list is both stored in the `PickerData` for its level and pushed
                        // straight into the picker adapter, so the next tap shows the children of
                        // the entry just chosen.
                        AddQiuGouDetailActivity.this.data.setSecondDatas(mMap2);
                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 2;
                        break;
                    case 2:
                        if (setAdr==1){
                            strtwo = data.getSecondText();
                            strthree = "";
                            strfour = "";
                            City.parseCity2(((JSONObject) City.json.get(strone))
                                    .get(strtwo));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strtwo, City.strCity1);
                        }
                        else {
                            strtwo1 = data.getSecondText();
                            strthree1 = "";
                            strfour1 = "";
                            // The work-region branch stops when no first level is stored. `index`
                            // then stays at 2, so the next tap is handled at this same level
                            // again.
                            if (strone1.equals("")) {
                                return;
                            }
                            City.parseCity2(((JSONObject) City.json.get(strone1))
                                    .get(strtwo1));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strtwo1, City.strCity1);
                        }
                        AddQiuGouDetailActivity.this.data.setThirdDatas(mMap2);
                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 3;
                        break;
                    case 3:
                        if (setAdr==1){
                            strthree = data.getThirdText();
                            strfour = "";
                            City.parseCity2(((JSONObject) ((JSONObject) City.json.get(strone))
                                    .get(strtwo)).get(strthree));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strthree, City.strCity1);
                        }
                        else {
                            strthree1 = data.getThirdText();
                            strfour1 = "";
                            // The work-region branch needs both upper levels before it can go down
                            // the JSON tree; if either is missing it returns and the level does
                            // not advance.
                            if (strone1.equals("") || strtwo1.equals("")) {
                                return;
                            }
                            City.parseCity2(((JSONObject) ((JSONObject) City.json.get(strone1))
                                    .get(strtwo1)).get(strthree1));
                            mMap2 = new HashMap<String, String[]>();
                            mMap2.put(strthree1, City.strCity1);
                        }
                        AddQiuGouDetailActivity.this.data.setFourthDatas(mMap2);
                        pickerView.currData = City.strCity1;
                        pickerView.adapter.setList(pickerView.currData);
                        pickerView.index = 4;
                        break;
                    // Last level: stores the fourth text, writes the full selected text into the
                    // target field, closes the picker and resets `index` to 1, so the next opening
                    // starts again at the province level.
                    case 4:
                        if (setAdr==1){
                            strfour = data.getFourthText();
                            add_qg_edjzqy.setText(data.getSelectText());
                        }
                        else {
                            strfour1 = data.getFourthText();
                            add_qg_edgzqy.setText(data.getSelectText());
                        }
                        pickerView.dismiss();
                        pickerView.index = 1;
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == add_qg_edsex) {
            SexSelectActivity.select(this, 1, add_qg_edsex.getText().toString());
        }
       else if (view == add_qg_edhy) {
            HunYinSelectActivity.select(this, 2, add_qg_edhy.getText().toString());
        }
        else if (view == add_qg_ednl) {
            CommonDictSelectActivity.select(this, 3, add_qg_ednl.getText().toString(),  SyCommonDictVm.KEY_KHNLNSTATE);
        }
        else if (view == add_qg_edjt) {
            CommonDictSelectActivity.select(this, 4, add_qg_edjt.getText().toString(),  SyCommonDictVm.KEY_JTZZSTATE);
        }
        else if (view == add_qg_edjycd) {
            CommonDictSelectActivity.select(this, 5, add_qg_edjycd.getText().toString(), SyCommonDictVm.KEY_JYCDSTATE);
        }
        else if (view == add_qg_edkhzy) {
            CommonDictSelectActivity.select(this, 6, add_qg_edkhzy.getText().toString(), SyCommonDictVm.KEY_KFZYSTATE);
        }
        else if (view == add_qg_edsshy) {
            CommonDictSelectActivity.select(this, 7, add_qg_edsshy.getText().toString(),SyCommonDictVm.KEY_SHHYSTATE);
        }
        else if (view == add_qg_edjtgj) {
            CommonDictSelectActivity.select(this, 18, add_qg_edjtgj.getText().toString(),SyCommonDictVm.KEY_JTGJSTATE);
        }
        else if (view == add_qg_edqgxm){
            // Request 8 opens the project list with an empty starting value; its result replaces
            // both the project text and `NewHouseId`.
            AddSLListActivty.select(this,8,"");
        }
        else if (view == add_qg_edgzsx){
            CommonDictSelectActivity.select(this,9,add_qg_edgzsx.getText().toString(),SyCommonDictVm.KEY_MAJORCONCERN);
        }
        else if (view == add_qg_edkhly){
            CommonDictSelectActivity.select(this,10,add_qg_edkhly.getText().toString(),SyCommonDictVm.KEY_VISITINDWAY);
        }
        else if (view == add_qg_edhztj){
            CommonDictSelectActivity.select(this,11,add_qg_edhztj.getText().toString(),SyCommonDictVm.KEY_WAYTOLEARN);
        }
        else if (view == add_qg_edgmyt){
            CommonDictSelectActivity.select(this,12,add_qg_edgmyt.getText().toString(),SyCommonDictVm.KEY_APPLICATION);
        }
        else if (view == add_qg_edfkfs){
            CommonDictSelectActivity.select(this,13,add_qg_edfkfs.getText().toString(),SyCommonDictVm.KEY_PAYMENT_TERMS);
        }
        else if (view == add_qg_edqwzx){
            CommonDictSelectActivity.select(this,14,add_qg_edqwzx.getText().toString(),SyCommonDictVm.KEY_FITMENT);
        }
        else if (view == add_qg_edyxhxjg){
            CommonDictSelectActivity.select(this,15,add_qg_edyxhxjg.getText().toString(),SyCommonDictVm.KEY_YXHXJGSTATE);
        }
        else if (view == add_qg_edqwcx){
            CommonDictSelectActivity.select(this,16,add_qg_edqwcx.getText().toString(),SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY);
        }
        else if (view == add_qg_edjhzt){
            CommonDictSelectActivity.select(this,17,add_qg_edjhzt.getText().toString(),SyCommonDictVm.KEY_YXSTATE);
        }
        else if (view == add_qg_edxqzt){
            // Request 19 uses a second selector class, given a label string instead of a
            // dictionary key, but its result is read the same way as the others.
            CommonDictSelectActivity1.select(this,19,add_qg_edxqzt.getText().toString(),"需求状态");
        }
        else if (view == add_qg_yjjg){
            CommonDictSelectActivity.select(this,20,add_qg_yjjg.getText().toString(),SyCommonDictVm.KEY_JiaGeYiJian);
        }
        else if (view == add_qg_yxyt){
            CommonDictSelectActivity.select(this,21,add_qg_yxyt.getText().toString(),SyCommonDictVm.KEY_YiXiangYeTai);
        }
        else if (view==add_qg_edjzqy) {
            setAdr=1;
            pickerView.show(add_qg_edjzqy);
        }
        else if (view==add_qg_edgzqy) {
            setAdr=2;
            pickerView.show(add_qg_edgzqy);
        }
    }

    /**
     * Results are ignored unless they are `RESULT_OK`. Every branch except 1 reads the label from
     * the "HunYin" extra. A missing or -1 "id" becomes null, and the `isN` flag is still set, so a
     * choice that comes back empty is sent as null and does not keep an older key.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("Sex");
            add_qg_edsex.setText(Hy);
            id1 = (Integer) data.getIntExtra("id",-1);
            if (id1==-1){
                id1=null;
            }
            this.is1=true;
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            add_qg_edhy.setText(Hy);
            if ("未婚".equals(Hy)){
                id2=0;
            }
            else if ("已婚".equals(Hy)){
                id2=1;
            }
            else if ("离异".equals(Hy)){
                id2=2;
            }
            else if ("丧偶".equals(Hy)){
                id2=3;
            }
            this.is2=true;
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            id3 = (Integer) data.getIntExtra("id", -1);
            add_qg_ednl.setText(Hy);
            if (id3== -1) {
                id3=null;
            }
            this.is3=true;
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            add_qg_edjt.setText(Hy);
            id4 = (Integer) data.getIntExtra("id",-1);
            if (id4==-1){
                id4=null;
            }
            this.is4=true;
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            add_qg_edjycd.setText(Hy);
            id5 = (Integer) data.getIntExtra("id",-1);
            if (id5==-1){
                id5=null;
            }
            this.is5=true;
        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            add_qg_edkhzy.setText(Hy);
            id6 = (Integer) data.getIntExtra("id",-1);
            if (id6==-1){
                id6=null;
            }
            this.is6=true;
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            String Hy =data.getStringExtra("HunYin");
            add_qg_edsshy.setText(Hy);
            id7 = (Integer) data.getIntExtra("id",-1);
            if (id7==-1){
                id7=null;
            }
            this.is7=true;
        }
        else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            String str1 =data.getStringExtra("name");
            NewHouseId =data.getStringExtra("id");
            add_qg_edqgxm.setText(str1);
        }
        else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edgzsx.setText(ss);
            id9 = (Integer) data.getIntExtra("id",-1);
            if (id9==-1){
                id9=null;
            }
            this.is9=true;
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edkhly.setText(ss);
            id10 = (Integer) data.getIntExtra("id",-1);
            this.is10=true;
            if (id10==-1){
                id10=null;
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edhztj.setText(ss);
            id11 = (Integer) data.getIntExtra("id",-1);
            this.is11=true;
            if (id11==-1){
                id11=null;
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edgmyt.setText(ss);
            id12 = (Integer) data.getIntExtra("id",-1);
            this.is12=true;
            if (id12==-1){
                id12=null;
            }
        } else if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edfkfs.setText(ss);
            this.is13=true;
            id13 = (Integer) data.getIntExtra("id",-1);
            if (id13==-1){
                id13=null;
            }
        } else if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edqwzx.setText(ss);
            this.is14=true;
            id14 = (Integer) data.getIntExtra("id",-1);
            if (id14==-1){
                id14=null;
            }
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edyxhxjg.setText(ss);
            this.is15=true;
            id15 = (Integer) data.getIntExtra("id",-1);
            if (id15==-1){
                id15=null;
            }
        }
        else if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edqwcx.setText(ss);
            id16 = (Integer) data.getIntExtra("id",-1);
            this.is16=true;
            if (id16==-1){
                id16=null;
            }
        }
        else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edjhzt.setText(ss);
            id17 = (Integer) data.getIntExtra("id",-1);
            this.is17=true;
            if (id17==-1){
                id17=null;
            }
        }
        else if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edjtgj.setText(ss);
            id18 = (Integer) data.getIntExtra("id",-1);
            this.is18=true;
            if (id18==-1){
                id18=null;
            }
        }
        else if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_edxqzt.setText(ss);
            id19 = (Integer) data.getIntExtra("id",-1);
            this.is19=true;
            if (id19==-1){
                id19=null;
            }
        }
        else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_yjjg.setText(ss);
            id20 = (Integer) data.getIntExtra("id",-1);
            this.is20=true;
            if (id20==-1){
                id20=null;
            }
        }
        else if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            String ss =data.getStringExtra("HunYin");
            add_qg_yxyt.setText(ss);
            YXYeTai=ss;
        }
    }

    @Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_dongtai;
	}

    /**
     * Checks the required fields in order (customer name, phone, project), shows one message and
     * re-enables the button at the first one that is empty. It then builds the parameters and
     * calls the edit API in mode 2 or the add API otherwise.
     */
    private void Save(){
        if (add_qg_edname.getText().toString()==null||add_qg_edname.getText().toString().equals("")){
            UiHelper.showToast(AddQiuGouDetailActivity.this, "请输入客户名称!");
            add_qg_btnSave.setEnabled(true);
            return;
        }
        if (add_qg_edtel.getText().toString()==null||add_qg_edtel.getText().toString().equals("")){
            UiHelper.showToast(AddQiuGouDetailActivity.this,"请输入客户电话!");
            add_qg_btnSave.setEnabled(true);
            return;
        }
        if (add_qg_edqgxm.getText().toString().isEmpty()){
            UiHelper.showToast(AddQiuGouDetailActivity.this, "请选择楼盘!");
            add_qg_btnSave.setEnabled(true);
            return;
        }
        ApiInputParams params = new ApiInputParams();

        // Edit mode identifies the record by its Id and sends the project, which its project field
        // can change. The other modes send project, phone and name, and the phone text goes through
        // `StringUtils.filterSymbol` first.
        if (Num==2){
            params.put("Id",mNewHouseDemand.getId());
            params.put("NewHouseId",NewHouseId);
        }
        else {
            params.put("NewHouseId",NewHouseId);
            params.put("Phone", StringUtils.filterSymbol(add_qg_edtel.getText().toString()));
            params.put("Name",add_qg_edname.getText().toString());
        }
        // 男 is sent as false and 女 as true; any other sex text leaves Gender out of the
        // parameters.
        if (add_qg_edsex.getText().toString().equals("男")){
            params.put("Gender",false);
        }
        else if (add_qg_edsex.getText().toString().equals("女")){
            params.put("Gender",true);
        }
        // Each dictionary field follows one rule: `isN ? idN : null`. For example, when request 4
        // returned id 3, `is4` is true and FamilyStructure is 3; when that selector was never
        // used, FamilyStructure is null.
        params.put("MaritalStatus", this.is2 ? this.id2 : null);
        params.put("WeChat",add_qg_edWX.getText().toString());
        params.put("AgeRang",this.is3 ? this.id3 : null);
        params.put("FamilyStructure", this.is4 ? this.id4 : null);
        params.put("Education", this.is5 ? this.id5 : null);
        // Region levels come from the `PickerView1` steps, or in edit mode from the stored record
        // through `setView` until the user picks a region again.
        params.put("LiveProvince",strone);
        params.put("LiveCity",strtwo);
        params.put("LiveTown",strthree);
        params.put("LiveTownship",strfour);

        params.put("WorkProvince",strone1);
        params.put("WorkCity",strtwo1);
        params.put("WorkTown",strthree1);
        params.put("WorkTownship",strfour1);

        params.put("ProfessionalNew", this.is6 ? this.id6 : null);
        params.put("Industry",this.is7 ? this.id7 : null);
        params.put("Vehicle",this.is18 ? this.id18 : null);
        params.put("CarType",add_qg_edcx.getText().toString());
        params.put("Note",add_qg_edbz.getText().toString());
        params.put("ServiceStatusNew",this.is19 ? this.id19 : null);
        params.put("MajorConcern", this.is9 ? this.id9 : null);
        params.put("Channel",this.is10 ? this.id10 : null);
        params.put("WayToLearn",this.is11 ? this.id11 : null);
        params.put("Application", this.is12 ? this.id12 : null);
        params.put("IntArea",add_qg_edyxmj.getText().toString());
        params.put("IntPrice",add_qg_edqwdj.getText().toString());
        params.put("IntTotalPrice",add_qg_edqwzj.getText().toString());
        params.put("IntFloor",add_qg_edqwlc.getText().toString());
        params.put("PaymentTerms", this.is13 ? this.id13 : null);
        params.put("IntDecoration", this.is14 ? this.id14 : null);
        params.put("IntFamilyStructure",this.is15 ? this.id15 : null);
        params.put("IntOrientation",this.is16 ? this.id16 : null);
        params.put("OpportunityState", this.is17 ? this.id17 : null);
        params.put("CompetitionPJ",add_qg_edjzxm.getText().toString());
        params.put("Discusskey",add_qg_edqtzd.getText().toString());
        params.put("Feedback",add_qg_edyjfk.getText().toString());
        params.put("PriceIdea",this.is20 ? this.id20 : null);
        params.put("IntFormat",YXYeTai);
        // Only mode 3 links the request to the task id passed to `XiKeshow`.
        if (Num==3){
            String TaskId=getIntent().getStringExtra("TaskId");
            params.put("taskid",TaskId);
        }
        // In edit mode each entry's RId is sent, otherwise its Id. Rooms added through the ADDFH
        // broadcast get RId = Id, so both paths give the same value for newly added rooms.
        if (TypeList!=null&&TypeList.size()>0){
            for (int i = 0; i < TypeList.size(); i++) {
                String id =TypeList.get(i).getId();
                if (Num==2){
                    params.put("IRoomIds",TypeList.get(i).getRId());
                }
               else {
                    params.put("IRoomIds",id);
                }
            }
        }

        // Both callbacks handle the reply in the same way: status 1 shows the server title and
        // closes the form, -1 does nothing more, and any other status shows a non-empty title
        // unless the app is in the background.
        if (Num==2){
            OpenApi.EditNewHouseSalesDemand(params, new ApiResponseBase() {
                @Override
                public void onResponse(boolean isOk, ApiBaseReturn abr) {
                    add_qg_btnSave.setEnabled(true);
                    if (abr.getStatusCode()==ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(BrokerApplication.gApplication, abr.getTitle());
                        finish();
                    }
                    else if (abr.getStatusCode()==ApiBaseReturn.SC_NETWORK_ERROR){

                    }
                    else if (!StringUtils.isEmpty(abr.getTitle())){
                        if (BrokerApplication.isBackground()) return;
                        UiHelper.showToast(BrokerApplication.gApplication, abr.getTitle());
                        return;
                    }
                }
            });
        }
        else {
            OpenApi.AddNewHouseSalesDemandByCustomerPhone(params, new ApiResponseBase() {
                @Override
                public void onResponse(boolean isOk, ApiBaseReturn abr) {
                    add_qg_btnSave.setEnabled(true);
                    if (abr.getStatusCode()==ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(BrokerApplication.gApplication, abr.getTitle());
                        finish();
                    }
                    else if (abr.getStatusCode()==ApiBaseReturn.SC_NETWORK_ERROR){

                    }
                    else if (!StringUtils.isEmpty(abr.getTitle())){
                        if (BrokerApplication.isBackground()) return;
                        UiHelper.showToast(BrokerApplication.gApplication, abr.getTitle());
                        return;
                    }
                }
            });
        }
    }
    /**
     * Creates the receiver only once and registers it for the delete and add room actions. Both
     * branches rebuild the adapter from `TypeList`, resize the list and reload the scroll wrapper,
     * so the screen matches the list after each change.
     */
    private void registBroadcast() {
        if (this.mReceiver == null) {
            this.mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Delete: any `TypeList` entry whose trimmed Id equals the broadcast entry's
                    // trimmed Id is removed, and the adapter is then refilled from what is left.
                    if (BrokerBroadcast.ACTION_QIUGOU_DELFH.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object vm = bundle.get(BrokerBroadcast.BUNDLE_TASK_DELFANGHAO);
                        XiaoKongVm wfvm = (XiaoKongVm)vm;
                        if (vm == null) return;
                        if (vm instanceof XiaoKongVm) {
                            adapter.notifyDataSetChanged();
                            if (TypeList != null
                                    && TypeList.size() > 0) {
                                for (int i = 0; i < TypeList.size(); i++) {
                                    if (TypeList.get(i).getId().trim().equals(wfvm.getId().trim())) {
                                        TypeList.remove(i);
                                    }
                                }
                            }
                            adapter.clearList();
                            adapter.addXiKeList(TypeList);
                            setListViewHeight(listView);
                            mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false),
                                    false);
                        }
                    }
                    else  if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object vm = bundle.get(BrokerBroadcast.BUNDLE_TASK_FANGHAO);
                        XiaoKongVm wfvm = (XiaoKongVm)vm;
                        // Copies values from the upper-case getters into their lower-case
                        // counterparts, with the getNH value turned into text, before the entry is
                        // compared or stored.
                        wfvm.setFa(wfvm.getFA());
                        wfvm.setEa(wfvm.getEA());
                        wfvm.setNor(wfvm.getNR());
                        wfvm.setNoh(""+wfvm.getNH());
                        wfvm.setNot(wfvm.getNT());
                        if (vm == null) return;
                        if (vm instanceof XiaoKongVm) {
                            adapter.notifyDataSetChanged();
                            if (TypeList != null
                                    && TypeList.size() > 0) {
                                // A duplicate Id clears `addList`, so this entry is not added, and
                                // neither is any later one until the add-room button is pressed
                                // again.
                                for (int i = 0; i < TypeList.size(); i++) {
                                    if (TypeList.get(i).getId().trim().equals(wfvm.getId().trim())) {
                                        addList=false;
                                    }
                                }
                            }
                            if (addList) {
                                adapter.clearList();
                                // RId is set to the entry's own Id so that edit-mode `Save`, which
                                // reads RId, sends the right value for newly added rooms.
                                wfvm.setRn(wfvm.getRN());
                                wfvm.setRId(wfvm.getId());
                                TypeList.add(wfvm);
                                adapter.addXiKeList(TypeList);
                                setListViewHeight(listView);
                                mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false),
                                        false);
                            }
                        }
                    }
                    }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(
                new String[] { BrokerBroadcast.ACTION_QIUGOU_DELFH,BrokerBroadcast.ACTION_QIUGOU_ADDFH},
                this.mReceiver);
    }
    /**
     * Removes the receiver only when one is registered and clears the field, so calling this a
     * second time does nothing.
     */
    private void unregistBroadcast() {
        if (this.mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(this.mReceiver);
            this.mReceiver = null;
        }
    }

    /**
     * Fills the form from `mNewHouseDemand` in edit mode. For each dictionary field the key is
     * turned into a label with `getV`; when the label is not empty the matching `isN` and `idN`
     * are set, so fields the user leaves alone are sent back unchanged by `Save`.
     */
    private void setView(){
        NewHouseId=mNewHouseDemand.getPId();
        add_qg_edname.setText(mNewHouseDemand.getNa());
        add_qg_edtel.setText(mNewHouseDemand.getTel());
        add_qg_edsex.setText(mNewHouseDemand.isGd()?"女":"男");
        // Key 0, 1 or 2 gives 未婚, 已婚 or 离异, and every other value gives 丧偶. The label is therefore
        // never empty, and `is2`/`id2` are always taken from the record.
        add_qg_edhy.setText(mNewHouseDemand.getMs()==0?"未婚":mNewHouseDemand.getMs()==1?"已婚":mNewHouseDemand.getMs()==2?"离异":"丧偶");
        if(!StringUtils.isEmpty(add_qg_edhy.getText().toString())){
            this.is2=true;
            this.id2=mNewHouseDemand.getMs();
        }
        add_qg_edWX.setText(mNewHouseDemand.getWx());
        add_qg_ednl.setText(getV(SyCommonDictVm.KEY_KHNLNSTATE,mNewHouseDemand.getAr()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_KHNLNSTATE,mNewHouseDemand.getAr()))){
            this.is3=true;
            this.id3=mNewHouseDemand.getAr();
        }
        add_qg_edjt.setText(getV(SyCommonDictVm.KEY_JTZZSTATE,mNewHouseDemand.getFs()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_JTZZSTATE,mNewHouseDemand.getFs()))){
            this.is4=true;
            this.id4=mNewHouseDemand.getFs();
        }
        add_qg_edjycd.setText(getV(SyCommonDictVm.KEY_JYCDSTATE,mNewHouseDemand.getEd()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_JYCDSTATE,mNewHouseDemand.getEd()))){
            this.is5=true;
            this.id5=mNewHouseDemand.getEd();
        }
        add_qg_edkhzy.setText(getV(SyCommonDictVm.KEY_KFZYSTATE,mNewHouseDemand.getPn()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_KFZYSTATE,mNewHouseDemand.getPn()))){
            this.is6=true;
            this.id6=mNewHouseDemand.getPn();
        }
        add_qg_edsshy.setText(getV(SyCommonDictVm.KEY_SHHYSTATE,mNewHouseDemand.getIdst()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_SHHYSTATE,mNewHouseDemand.getIdst()))){
            this.is7=true;
            this.id7=mNewHouseDemand.getIdst();
        }
        add_qg_edjtgj.setText(getV(SyCommonDictVm.KEY_JTGJSTATE,mNewHouseDemand.getVc()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_JTGJSTATE,mNewHouseDemand.getVc()))){
            this.is18=true;
            this.id18=mNewHouseDemand.getVc();
        }
        add_qg_edcx.setText(mNewHouseDemand.getCarT());
        add_qg_edbz.setText(mNewHouseDemand.getNote());
        add_qg_edqgbh.setText(mNewHouseDemand.getIId());
        add_qg_edqgxm.setText(mNewHouseDemand.getC());
        add_qg_edgxrq.setText(mNewHouseDemand.getUt());
        add_qg_edcjsj.setText(mNewHouseDemand.getCt());
        // Service status is looked up in `SyConstDict.ServiceStatusNewDemandInfo`, not through
        // `getV`. A matching key with a non-empty value sets the text, `is19` and `id19`.
        for (int i = 0; i < SyConstDict.ServiceStatusNewDemandInfo.size(); i++) {
            SyDictVm temp = SyConstDict.ServiceStatusNewDemandInfo.get(i);
            if (mNewHouseDemand.getSs() == temp.getKey()) {
                add_qg_edxqzt.setText(temp.getValue());
                if(!StringUtils.isEmpty(temp.getValue())){
                    this.is19=true;
                    this.id19=temp.getKey();
                }
            }
        }
        add_qg_edgzsx.setText(getV(SyCommonDictVm.KEY_MAJORCONCERN,mNewHouseDemand.getMc()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_MAJORCONCERN,mNewHouseDemand.getMc()))){
            this.is9=true;
            this.id9=mNewHouseDemand.getMc();
        }
        add_qg_edkhly.setText(getV(SyCommonDictVm.KEY_VISITINDWAY,mNewHouseDemand.getCn()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_VISITINDWAY,mNewHouseDemand.getCn()))){
            this.is10=true;
            this.id10=mNewHouseDemand.getCn();
        }
        add_qg_edhztj.setText(getV(SyCommonDictVm.KEY_WAYTOLEARN,mNewHouseDemand.getWtl()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_WAYTOLEARN,mNewHouseDemand.getWtl()))){
            this.is11=true;
            this.id11=mNewHouseDemand.getWtl();
        }
        add_qg_edgmyt.setText(getV(SyCommonDictVm.KEY_APPLICATION,mNewHouseDemand.getAp()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_APPLICATION,mNewHouseDemand.getAp()))){
            this.is12=true;
            this.id12=mNewHouseDemand.getAp();
        }
        // The four numeric wishes are turned into text by concatenation, so that `Save` can read
        // them back as plain strings.
        add_qg_edyxmj.setText(""+mNewHouseDemand.getIa());
        add_qg_edqwdj.setText(""+mNewHouseDemand.getIp());
        add_qg_edqwzj.setText(""+mNewHouseDemand.getItp());
        add_qg_edqwlc.setText(""+mNewHouseDemand.getIf());
        add_qg_edfkfs.setText(getV(SyCommonDictVm.KEY_PAYMENT_TERMS,mNewHouseDemand.getPt()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_PAYMENT_TERMS,mNewHouseDemand.getPt()))){
            this.is13=true;
            this.id13=mNewHouseDemand.getPt();
        }
        add_qg_edqwzx.setText(getV(SyCommonDictVm.KEY_FITMENT,mNewHouseDemand.getIdct()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_FITMENT,mNewHouseDemand.getIdct()))){
            this.is14=true;
            this.id14=mNewHouseDemand.getIdct();
        }
        add_qg_edyxhxjg.setText(getV(SyCommonDictVm.KEY_YXHXJGSTATE,mNewHouseDemand.getIfs()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_YXHXJGSTATE,mNewHouseDemand.getIfs()))){
            this.is15=true;
            this.id15=mNewHouseDemand.getIfs();
        }
        add_qg_edqwcx.setText(getV(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY,mNewHouseDemand.getIo()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_ORIENTATIONS_TO_BUY,mNewHouseDemand.getIo()))){
            this.is16=true;
            this.id16=mNewHouseDemand.getIo();
        }
        add_qg_edjhzt.setText(getV(SyCommonDictVm.KEY_YXSTATE,mNewHouseDemand.getOs()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_YXSTATE,mNewHouseDemand.getOs()))){
            this.is17=true;
            this.id17=mNewHouseDemand.getOs();
        }
        add_qg_edjzxm.setText(mNewHouseDemand.getCpt());
        add_qg_edqtzd.setText(mNewHouseDemand.getDsk());
        add_qg_edyjfk.setText(mNewHouseDemand.getFb());
        // The stored region parts are joined with no separator for display, and are also
        // copied into `strone1`…`strfour1` and `strone`…`strfour` so `Save` sends them back.
        if (!StringUtils.isEmpty(mNewHouseDemand.getWp())){
            add_qg_edgzqy.setText(mNewHouseDemand.getWp()+mNewHouseDemand.getWc()+mNewHouseDemand.getWt()+mNewHouseDemand.getWts());
            strone1=mNewHouseDemand.getWp();
            strtwo1=mNewHouseDemand.getWc();
            strthree1=mNewHouseDemand.getWt();
            strfour1=mNewHouseDemand.getWts();
        }
        if (!StringUtils.isEmpty(mNewHouseDemand.getLp())){
            add_qg_edjzqy.setText(mNewHouseDemand.getLp()+mNewHouseDemand.getLc()+mNewHouseDemand.getLt()+mNewHouseDemand.getLts());
            strone=mNewHouseDemand.getLp();
            strtwo=mNewHouseDemand.getLc();
            strthree=mNewHouseDemand.getLt();
            strfour=mNewHouseDemand.getLts();
        }

        // Price opinion is looked up in the dictionary under the `KEY_JiaGeYiJian` key, and a
        // non-empty label sets `is20`/`id20`, which `Save` sends as PriceIdea.
        add_qg_yjjg.setText(getV(SyCommonDictVm.KEY_JiaGeYiJian,mNewHouseDemand.getPi()));
        if(!StringUtils.isEmpty(getV(SyCommonDictVm.KEY_JiaGeYiJian,mNewHouseDemand.getPi()))){
            this.is20=true;
            this.id20=mNewHouseDemand.getPi();
        }
        add_qg_yxyt.setText(mNewHouseDemand.getIfm());
        if(!StringUtils.isEmpty(mNewHouseDemand.getIfm())){
            YXYeTai=mNewHouseDemand.getIfm();
        }
        // The record's rooms are shown through the adapter and also copied into `TypeList`, so
        // later duplicate checks and `Save` see them.
        if (mNewHouseDemand.getIRs()!=null) {
            adapter.clearList();
            adapter.addXiKeList(mNewHouseDemand.getIRs());
            TypeList.addAll(mNewHouseDemand.getIRs());
            setListViewHeight(listView);
        }

    }
    /**
     * Scans the dictionary list for `key` and returns the value of the last entry whose key
     * matches `value`, or "" when nothing matches. Callers treat "" as "no choice stored".
     */
    private String getV(String key,Integer value){
        List<SyDictVm> ss= CommonDict.getInstance().getCommonDict(key);
        String sss="";
        for (int i = 0; i <ss.size() ; i++) {
            if (value==ss.get(i).getKey()){
                sss=ss.get(i).getValue();
            }
        }
        return sss;
    }
    /**
     * Builds the three option levels from the `SyCityVm` array and opens a three-column
     * `OptionsPickerView1`. A null or empty array only shows a please-wait message. Items are
     * appended to the existing lists, which are not cleared first.
     */
    private void ShowArea(SyCityVm[] cityVms){
        if (cityVms == null || cityVms.length <= 0) {
            UiHelper.showToast(this, "请稍后，正在为你加载区域数据...");
            return;
        }
        // `Arrays.asList` returns a fixed-size list backed by the array; it is only indexed later,
        // to match `options1` back to its `SyCityVm`.
        cityList = Arrays.asList(cityVms);

        for (int i = 0; i < cityVms.length; i++) {
            // A new list is created for every city and every second-level area, so the nesting
            // stays aligned even when a level has no children.
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

            SyCityVm cityVm = cityVms[i];
            String name = cityVm.getName();
            options1Items.add(name);

            List<SySecondAreaVm> sencodAreas = cityVm.getSecondAreas();
            if (sencodAreas != null && sencodAreas.size() > 0) {
                for (int j = 0; j < sencodAreas.size(); j++) {
                    SySecondAreaVm sencodAreaVm= sencodAreas.get(j);

                    options2Items_01.add(sencodAreaVm.getName());
                    List<SyAreaVm> areas = sencodAreaVm.getAreas();
                    ArrayList<String> options3Items_02 = new ArrayList<>();
                    if (areas != null && areas.size() > 0) {
                        for (int k = 0; k < areas.size(); k++) {
                            SyAreaVm area = areas.get(k);
                            options3Items_02.add(area.getName());
                        }
                    }
                    options3Items_01.add(options3Items_02);
                }
            }

            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }

        OptionsPickerView1 pvOptions = new OptionsPickerView1.Builder(this, new OptionsPickerView1.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes map straight onto the parallel lists, and the names go into
                // Sheng/Shi/Qu for the home region or the "1" copies for the work region,
                // depending on `setAdr`.
                String province = options1Items.get(options1);
                String city = options2Items.get(options1).isEmpty() ? "" : options2Items.get(options1).get(options2);
                String area = !options2Items.get(options1).isEmpty() && options3 < options3Items.get(options1).get(options2).size() ? options3Items.get(options1).get(options2).get(options3) : "";
                if (setAdr==1){
                    Sheng=province;
                    Shi=city;
                    Qu=area;
                }
                else {
                    Sheng1=province;
                    Shi1=city;
                    Qu1=area;
                }

                selectCityVm = cityList.get(options1);
                if (selectCityVm != null) {
                    List<SySecondAreaVm> secondAreas = selectCityVm.getSecondAreas();
                    // The view-model lookup uses the index one below `options2`, and below
                    // `options3` for areas, and only when that index is within 1 to the list size;
                    // otherwise `selectSecondAreaVm` and `selectAreaVm` keep their previous
                    // values.
                    if (secondAreas != null && secondAreas.size() > 0 && options2 >= 1 && options2 <= secondAreas.size()) {
                        selectSecondAreaVm = secondAreas.get(options2 - 1);

                        if (selectSecondAreaVm != null) {
                            List<SyAreaVm> areas = selectSecondAreaVm.getAreas();
                            if (options3 >= 1 && options3 <= areas.size()) {
                                selectAreaVm = areas.get(options3 - 1);
                            }
                        }
                    }
                }

                // The display text drops empty lower levels: "省 - 市 - 区" with all three, "省 - 市"
                // when the area name is empty, and only the province when the city name is empty.
                if (city.length() > 0) {
                    if (area.length() > 0) {
                        String showName = province + " - " + city + " - " + area;
                        if (setAdr==1){
                            add_qg_edjzqy.setText(showName);
                        }
                        else {
                            add_qg_edgzqy.setText(showName);
                        }
                    } else {
                        String showName = province + " - " + city;
                        if (setAdr==1){
                            add_qg_edjzqy.setText(showName);
                        }
                        else {
                            add_qg_edgzqy.setText(showName);
                        }
                    }
                } else {
                    if (setAdr==1){
                        add_qg_edjzqy.setText(province);
                    }
                    else {
                        add_qg_edgzqy.setText(province);
                    }
                }
            }
        }).setTitleText("区域选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}

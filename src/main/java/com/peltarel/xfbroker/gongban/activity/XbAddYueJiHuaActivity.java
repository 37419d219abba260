/*
 * Shows a form for a monthly plan in one of two modes chosen by the typeNum extra: 1, which is
 * also the default, starts a blank plan, and 2 edits an existing plan identified by the Id extra.
 * The form has nine plan fields and nine matching summary fields. setEditView fills them from list
 * indices 0 to 8, and getYJDate reads them back into entries with PType 0 to 8 in the same order.
 * The detail model Vm is shared: edit mode fetches it through getData, its PSt and SSt values
 * decide which fields are shown or locked, and saving reuses it so its Id and status travel with
 * the edited text. Saving goes through SaveYueJiHua, or SyPlanSummarySave when PSt is 3, and each
 * replaces the single mApiResponseBase handler.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_YJH_DetailVm;
import com.peltarel.api.bean.GB_YJH_ListVm;
import com.peltarel.api.bean.GB_YJH_Vm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddYueJiHuaActivity extends BaseBackActivity implements View.OnClickListener{
    private Button btn_search;
    /**
     * Holds the current response handler. Every request method cancels the previous handler before
     * creating its own, so at most one handler is current at a time.
     */
    private ApiResponseBase mApiResponseBase;
    private PtrScrollContent mPtrScroll;
    private EditText edt_Zd;
    private EditText edt_Sd;
    private EditText edt_Zf;
    private EditText edt_Zk;
    private EditText edt_Sk;
    private EditText edt_Dk;
    private EditText edt_Gj;
    private EditText edt_Ys;
    private EditText edt_Qt;
    private BroadcastReceiver mReceiver;
    /**
     * Last payload parsed from a getData reply; its inner detail model is copied into Vm.
     */
    private GB_YJH_Vm DVm;
    private LinearLayout llYueFen;//选择月份
    private TextView tvYueFen;//时间
    //总结栏
    private EditText edt_Zds;
    private EditText edt_Sds;
    private EditText edt_Zfs;
    private EditText edt_Zks;
    private EditText edt_Sks;
    private EditText edt_Dks;
    private EditText edt_Gjs;
    private EditText edt_Yss;
    private EditText edt_Qts;
    /**
     * Gravity applied to the nine plan fields: Gravity.RIGHT in new mode, and 3 (the value of
     * Gravity.LEFT) in edit mode or for any other typeNum.
     */
    private int ROrL=3;
    /**
     * Detail model shared by loading, setEditView, getYJDate and onClick; its PSt decides which
     * save method runs.
     */
    private GB_YJH_DetailVm Vm;
    /**
     * 跳转
     */
    public static void show(Activity act,int typeNum,String Id) {
        // Only typeNum and Id are put in the intent. initView reads typeNum with a default of 1,
        // and getData reads Id.
        Intent intent=new Intent(act, XbAddYueJiHuaActivity.class);
        intent.putExtra("typeNum",typeNum);
        intent.putExtra("Id",Id);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getContentView() {
        // The scroll container inflates xb_add_jihua. Its page callback only ends the loading
        // state, so a pull-to-refresh loads nothing and leaves the form as it is.
        mPtrScroll = new PtrScrollContent(XbAddYueJiHuaActivity.this, R.layout.xb_add_jihua) {
            @Override
            protected void getPage(int page, boolean withContent) {
                mPtrScroll.loadComplete();
            }
        };
        return mPtrScroll.getView() ;
    }
    protected void getData(int page, boolean withContent) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) mApiResponseBase.cancel();
            // On a successful reply, GB_YJH_Vm is taken from the reply extension. Only when it and
            // its inner detail are both non-null is the detail stored in Vm, the loading state
            // ended, the form filled and the right title button hidden. A failed or empty reply
            // leaves Vm as it was, which in edit mode is whatever arrived in the vm extra.
            mApiResponseBase = new ApiResponseBase() {

                @Override
                public void onResponse(boolean isSuccess, ApiBaseReturn abr) {
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && isSuccess) {
                        DVm = abr.fromExtend(GB_YJH_Vm.class);
                        if (DVm != null && DVm.getVm() != null) {
                            Vm = DVm.getVm();
                            mPtrScroll.loadComplete();
                            setEditView(Vm);
                            mBtnRight.setVisibility(View.GONE);
                        }
                    }
                }
            };
            params.put("Id", getIntent().getStringExtra("Id"));

    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void initView() {
        // The right title button starts hidden in both modes.
        mBtnRight.setVisibility(View.GONE);
        llYueFen=(LinearLayout)findViewById(R.id.ll_yuefen) ;
        tvYueFen=(TextView)findViewById(R.id.tv_yuefen) ;
        llYueFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setType flags stand for year, month, day, hour, minute and second in that order,
                // so only year and month can be picked. The choice is shown as yyyy-MM text, which
                // getYJDate later reads back.
                new TimePickerBuilder(XbAddYueJiHuaActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvYueFen.setText(ConverToString(date));
                    }
                }).setType(new boolean[]{true,true,false,false,false,false}).setCancelText("取消").setSubmitText("确定")
                        .setContentTextSize(18).setTitleText("选择月份").build().show();
            }
        });
        edt_Zd=(EditText)findViewById(R.id.edt_Zd) ;
        edt_Sd=(EditText)findViewById(R.id.edt_Sd) ;
        edt_Zf=(EditText)findViewById(R.id.edt_Zf) ;
        edt_Zk=(EditText)findViewById(R.id.edt_Zk) ;
        edt_Sk=(EditText)findViewById(R.id.edt_Sk) ;
        edt_Dk=(EditText)findViewById(R.id.edt_Dk) ;
        edt_Gj=(EditText)findViewById(R.id.edt_Gj) ;
        edt_Ys=(EditText)findViewById(R.id.edt_Ys) ;
        edt_Qt=(EditText)findViewById(R.id.edt_Qt) ;

        edt_Zds=(EditText)findViewById(R.id.edt_Zds) ;
        edt_Sds=(EditText)findViewById(R.id.edt_Sds) ;
        edt_Zfs=(EditText)findViewById(R.id.edt_Zfs) ;
        edt_Zks=(EditText)findViewById(R.id.edt_Zks) ;
        edt_Sks=(EditText)findViewById(R.id.edt_Sks) ;
        edt_Dks=(EditText)findViewById(R.id.edt_Dks) ;
        edt_Gjs=(EditText)findViewById(R.id.edt_Gjs) ;
        edt_Yss=(EditText)findViewById(R.id.edt_Yss) ;
        edt_Qts=(EditText)findViewById(R.id.edt_Qts) ;
        // Summary fields start hidden. setEditView shows them only when PSt is 3 or SSt is set,
        // but hidden fields still feed getYJDate, so in new mode every SCont is sent empty.
        edt_Zds.setVisibility(View.GONE);
        edt_Sds.setVisibility(View.GONE);
        edt_Zfs.setVisibility(View.GONE);
        edt_Zks.setVisibility(View.GONE);
        edt_Sks.setVisibility(View.GONE);
        edt_Dks.setVisibility(View.GONE);
        edt_Gjs.setVisibility(View.GONE);
        edt_Yss.setVisibility(View.GONE);
        edt_Qts.setVisibility(View.GONE);
        btn_search=(Button)findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        // typeNum defaults to 1 when missing, so a launch without extras opens new mode.
        if(getIntent().getIntExtra("typeNum",1)==1){//新增
            setTitle("新增月计划");
            btn_search.setText("存为草稿");
            ROrL= Gravity.RIGHT;
        }else if(getIntent().getIntExtra("typeNum",1)==2){//编辑
            setTitle("编辑月计划");
            btn_search.setText("存为草稿");
            // Vm starts from the vm extra, or null if there is none, until a getData reply
            // replaces it. The month row is disabled below, so an edited plan keeps its month.
            Vm=(GB_YJH_DetailVm)getIntent().getSerializableExtra("vm");
            getData(1, true);
            tvYueFen.setEnabled(false);
            llYueFen.setEnabled(false);
            ROrL=3;
        }
        // Applies the mode's gravity to the nine plan fields only; the summary fields keep their
        // layout gravity.
        edt_Zd.setGravity(ROrL);
        edt_Sd.setGravity(ROrL);
        edt_Zf.setGravity(ROrL);
        edt_Zk.setGravity(ROrL);
        edt_Sk.setGravity(ROrL);
        edt_Dk.setGravity(ROrL);
        edt_Gj.setGravity(ROrL);
        edt_Ys.setGravity(ROrL);
        edt_Qt.setGravity(ROrL);
    }
    /**
     * Formats as four-digit year, a hyphen and two-digit month, so month 7 becomes 07. This is the
     * same form that getYJDate sends as YearMth.
     */
    public static String ConverToString( Date date){
       SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(date);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; any other code or result does nothing.
        switch (requestCode) {
            case 1:
                if(resultCode==RESULT_OK){
                    data.getStringExtra("Sex");
                }
                break;

            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // The button is disabled before saving and re-enabled only in the response callback, so a
        // second tap cannot start another save while one is pending. New mode always uses
        // SaveYueJiHua. In edit mode a PSt of 3 routes to SyPlanSummarySave, and a null Vm or null
        // PSt falls back to SaveYueJiHua. The null checks come first because PSt is compared as a
        // boxed value.
        if (v == btn_search) {
            btn_search.setEnabled(false);
            if(getIntent().getIntExtra("typeNum",1)==1){//新建
                SaveYueJiHua(getYJDate());
            }else{
               if(Vm != null && Vm.getPSt() != null && Vm.getPSt()==3){
                   SyPlanSummarySave(getYJDate());
               }else {
                   SaveYueJiHua(getYJDate());
               }
            }
        }
    }

    /**
     * 编辑绑定事件
     * @param vm
     */
    public void setEditView(GB_YJH_DetailVm vm){//列表在0-8
        // Each block runs only when the list is long enough. For example, a list of 4 entries
        // fills the first four plan and summary pairs and leaves the other five untouched. Empty
        // texts are written as empty strings.
        tvYueFen.setText(StringUtils.isEmpty(vm.getYearMth()) ? "" : vm.getYearMth() );
        if(vm.getList().size() > 0){
          edt_Zd.setText(StringUtils.isEmpty(vm.getList().get(0).getPlan()) ? "" : vm.getList().get(0).getPlan());
          edt_Zds.setText(StringUtils.isEmpty(vm.getList().get(0).getSCont()) ? "" : vm.getList().get(0).getSCont());

        }
        if(vm.getList().size() > 1){
            edt_Sd.setText(StringUtils.isEmpty(vm.getList().get(1).getPlan()) ? "" : vm.getList().get(1).getPlan());
            edt_Sds.setText(StringUtils.isEmpty(vm.getList().get(1).getSCont()) ? "" : vm.getList().get(1).getSCont());
        }
        if(vm.getList().size() > 2){
            edt_Zf.setText(StringUtils.isEmpty(vm.getList().get(2).getPlan()) ? "" : vm.getList().get(2).getPlan());
            edt_Zfs.setText(StringUtils.isEmpty(vm.getList().get(2).getSCont()) ? "" : vm.getList().get(2).getSCont());
        }
        if(vm.getList().size() > 3){
            edt_Zk.setText(StringUtils.isEmpty(vm.getList().get(3).getPlan()) ? "" : vm.getList().get(3).getPlan());
            edt_Zks.setText(StringUtils.isEmpty(vm.getList().get(3).getSCont()) ? "" : vm.getList().get(3).getSCont());
        }
        if(vm.getList().size() > 4){
            edt_Sk.setText(StringUtils.isEmpty(vm.getList().get(4).getPlan()) ? "" : vm.getList().get(4).getPlan());
            edt_Sks.setText(StringUtils.isEmpty(vm.getList().get(4).getSCont()) ? "" : vm.getList().get(4).getSCont());
        }
        if(vm.getList().size() > 5){
            edt_Dk.setText(StringUtils.isEmpty(vm.getList().get(5).getPlan()) ? "" : vm.getList().get(5).getPlan());
            edt_Dks.setText(StringUtils.isEmpty(vm.getList().get(5).getSCont()) ? "" : vm.getList().get(5).getSCont());
        }
        if(vm.getList().size() > 6){
            edt_Gj.setText(StringUtils.isEmpty(vm.getList().get(6).getPlan()) ? "" : vm.getList().get(6).getPlan());
            edt_Gjs.setText(StringUtils.isEmpty(vm.getList().get(6).getSCont()) ? "" : vm.getList().get(6).getSCont());
        }
        if(vm.getList().size() > 7){
            edt_Ys.setText(StringUtils.isEmpty(vm.getList().get(7).getPlan()) ? "" : vm.getList().get(7).getPlan());
            edt_Yss.setText(StringUtils.isEmpty(vm.getList().get(7).getSCont()) ? "" : vm.getList().get(7).getSCont());
        }
        if(vm.getList().size() > 8){
            edt_Qt.setText(StringUtils.isEmpty(vm.getList().get(8).getPlan()) ? "" : vm.getList().get(8).getPlan());
            edt_Qts.setText(StringUtils.isEmpty(vm.getList().get(8).getSCont()) ? "" : vm.getList().get(8).getSCont());
        }
        //规划(PSt)为0时,规划内容栏不可编辑,隐藏按钮
        if(vm.getPSt() !=null && vm.getPSt() == 0){
            edt_Zd.setFocusable(false);
            edt_Sd.setFocusable(false);
            edt_Zf.setFocusable(false);
            edt_Zk.setFocusable(false);
            edt_Sk.setFocusable(false);
            edt_Dk.setFocusable(false);
            edt_Gj.setFocusable(false);
            edt_Ys.setFocusable(false);
            edt_Qt.setFocusable(false);
            btn_search.setVisibility(View.GONE);
        }
        //规划为3时显示总结栏,不可编辑规划内容栏
        if(vm.getPSt() !=null && 3==vm.getPSt()){
            edt_Zds.setVisibility(View.VISIBLE);
            edt_Sds.setVisibility(View.VISIBLE);
            edt_Zfs.setVisibility(View.VISIBLE);
            edt_Zks.setVisibility(View.VISIBLE);
            edt_Sks.setVisibility(View.VISIBLE);
            edt_Dks.setVisibility(View.VISIBLE);
            edt_Gjs.setVisibility(View.VISIBLE);
            edt_Yss.setVisibility(View.VISIBLE);
            edt_Qts.setVisibility(View.VISIBLE);

            edt_Zd.setFocusable(false);
            edt_Sd.setFocusable(false);
            edt_Zf.setFocusable(false);
            edt_Zk.setFocusable(false);
            edt_Sk.setFocusable(false);
            edt_Dk.setFocusable(false);
            edt_Gj.setFocusable(false);
            edt_Ys.setFocusable(false);
            edt_Qt.setFocusable(false);
            btn_search.setVisibility(View.VISIBLE);
        }
        //总结状态(SSt)不为空时,总结栏不可编辑
        if(vm.getSSt() !=null){
            edt_Zds.setVisibility(View.VISIBLE);
            edt_Sds.setVisibility(View.VISIBLE);
            edt_Zfs.setVisibility(View.VISIBLE);
            edt_Zks.setVisibility(View.VISIBLE);
            edt_Sks.setVisibility(View.VISIBLE);
            edt_Dks.setVisibility(View.VISIBLE);
            edt_Gjs.setVisibility(View.VISIBLE);
            edt_Yss.setVisibility(View.VISIBLE);
            edt_Qts.setVisibility(View.VISIBLE);

            edt_Zds.setFocusable(false);
            edt_Sds.setFocusable(false);
            edt_Zfs.setFocusable(false);
            edt_Zks.setFocusable(false);
            edt_Sks.setFocusable(false);
            edt_Dks.setFocusable(false);
            edt_Gjs.setFocusable(false);
            edt_Yss.setFocusable(false);
            edt_Qts.setFocusable(false);
            btn_search.setVisibility(View.GONE);
        }else if (vm.getPSt() == null){
            btn_search.setVisibility(View.VISIBLE);
        }else if (vm.getPSt() != null && 3==vm.getPSt() && vm.getSSt() == null){
            btn_search.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取界面上年月计划的数据
     */
    public GB_YJH_DetailVm getYJDate(){
        // Reusing an existing Vm keeps its Id and status fields, which SyPlanSummarySave and
        // onClick read. A new model is made only when nothing was passed or loaded.
        if(Vm == null){
            Vm = new GB_YJH_DetailVm();
        }
        // The month is taken as displayed, either as the yyyy-MM text written by the picker or as
        // the YearMth loaded by setEditView.
        Vm.setYearMth(tvYueFen.getText().toString());
       //是否为草稿状态,true=草稿，flase=提交状态
         Vm.setDraft(true);
        // Nine entries are rebuilt on every call, with PType 0 to 8 in the same order that
        // setEditView reads list indices 0 to 8. The two methods must be changed together.
        List<GB_YJH_ListVm> list=new ArrayList<GB_YJH_ListVm>() ;
        list.clear();
        GB_YJH_ListVm lt1=new GB_YJH_ListVm();
        lt1.setPType(0);
        // Plan text and summary text are collected from the matching plan and summary fields.
        lt1.setPlan(edt_Zd.getText().toString());
        lt1.setSCont(edt_Zds.getText().toString());
        list.add(lt1);
        GB_YJH_ListVm lt2=new GB_YJH_ListVm();
        lt2.setPType(1);
        lt2.setPlan(edt_Sd.getText().toString());
        lt2.setSCont(edt_Sds.getText().toString());
        list.add(lt2);
        GB_YJH_ListVm lt3=new GB_YJH_ListVm();
        lt3.setPType(2);
        lt3.setPlan(edt_Zf.getText().toString());
        lt3.setSCont(edt_Zfs.getText().toString());
        list.add(lt3);
        GB_YJH_ListVm lt4=new GB_YJH_ListVm();
        lt4.setPType(3);
        lt4.setPlan(edt_Zk.getText().toString());
        lt4.setSCont(edt_Zks.getText().toString());
        list.add(lt4);
        GB_YJH_ListVm lt5=new GB_YJH_ListVm();
        lt5.setPType(4);
        lt5.setPlan(edt_Sk.getText().toString());
        lt5.setSCont(edt_Sks.getText().toString());
        list.add(lt5);
        GB_YJH_ListVm lt6=new GB_YJH_ListVm();
        lt6.setPType(5);
        lt6.setPlan(edt_Dk.getText().toString());
        lt6.setSCont(edt_Dks.getText().toString());
        list.add(lt6);
        GB_YJH_ListVm lt7=new GB_YJH_ListVm();
        lt7.setPType(6);
        lt7.setPlan(edt_Gj.getText().toString());
        lt7.setSCont(edt_Gjs.getText().toString());
        list.add(lt7);
        GB_YJH_ListVm lt8=new GB_YJH_ListVm();
        lt8.setPType(7);
        lt8.setPlan(edt_Ys.getText().toString());
        lt8.setSCont(edt_Yss.getText().toString());
        list.add(lt8);
        GB_YJH_ListVm lt9=new GB_YJH_ListVm();
        lt9.setPType(8);
        lt9.setPlan(edt_Qt.getText().toString());
        lt9.setSCont(edt_Qts.getText().toString());
        list.add(lt9);
        // The new list replaces any loaded list, and the returned object is the same instance the
        // activity keeps in Vm.
        Vm.setList(list);
        return  Vm;
    }

    //存为草稿提交
    protected void SaveYueJiHua(GB_YJH_DetailVm vm) {
        // Serializes the whole detail model with Gson under the mtp key. The callback always
        // re-enables the button. On success it shows a toast and closes the activity; a non-null
        // failure shows the reply content, and a null reply only re-enables the button.
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) mApiResponseBase.cancel();
        Gson gson=new Gson();
        params.put("mtp", gson.toJson(vm));
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn abr) {
                btn_search.setEnabled(true);
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && isSuccess) {
                    UiHelper.showToast(XbAddYueJiHuaActivity.this,"操作成功");
                    XbAddYueJiHuaActivity.this.finish();
                }else if (abr != null){
                    UiHelper.showToast(XbAddYueJiHuaActivity.this,abr.getContent());
                }
            }
        };
    }

    //总节提交
    protected void SyPlanSummarySave(GB_YJH_DetailVm vm) {
        ApiInputParams params = new ApiInputParams();
        if (mApiResponseBase != null) mApiResponseBase.cancel();
        Gson gson=new Gson();
        // Unlike SaveYueJiHua, only the plan Id and the nine-entry list are put in the parameters,
        // with IsDraft fixed to true. The month and status fields of the model are left out.
        params.put("Id", vm.getId());//计划id
        params.put("sy", gson.toJson(vm.getList()));//数组
        params.put("IsDraft", true);//是否保存草稿，false=提交 true=草稿
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn abr) {
                // Reply handling matches SaveYueJiHua: the button is re-enabled first, then a
                // toast with either the success text or the reply content is shown.
                btn_search.setEnabled(true);
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && isSuccess) {
                    UiHelper.showToast(XbAddYueJiHuaActivity.this,"操作成功");
                    XbAddYueJiHuaActivity.this.finish();
                }else if (abr != null){
                    UiHelper.showToast(XbAddYueJiHuaActivity.this,abr.getContent());
                }
            }
        };
    }
    private void registBroadcast(){
        // Reacts only to ACTION_INTO_SIXIN by reloading the first page of the scroll container.
        // The receiver is kept in mReceiver so that unregistBroadcast can remove it.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_INTO_SIXIN.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_INTO_SIXIN},mReceiver);
    }
    private void unregistBroadcast(){
        // The null check makes this a no-op when no receiver was registered.
        if(mReceiver!=null){
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}

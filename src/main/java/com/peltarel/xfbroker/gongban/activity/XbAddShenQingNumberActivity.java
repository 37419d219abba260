/*
 * Builds a request form for one sub-process, which show opens with a SySubProcessAppVm whose
 * sub-code picks a plain item list (5) or a purchase list (6). The pull-to-refresh container loads
 * the applicant header through getData and OpenApi.getAddNewApply. initView fills the item list
 * with labelled rows; the add button adds a row and a delete broadcast removes one. On submit the
 * reason is checked, then the rows shown in the list are read, validated and turned into
 * SyMultipleShadowsVm objects. They are sent as JSON with the header fields and any attachment
 * value. A successful submit closes the screen; without a loaded header nothing is sent.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyMultipleShadowsVm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.XbSQAddListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbAddShenQingNumberActivity extends BaseBackActivity implements View.OnClickListener{
    
    private PtrScrollContent mPtrScroll;
    private View mView;
    private LinearLayout llMoBan,llAccessory;
    private TextView tvName,tvTime,tvBianTi,tvBuMen,tvAdd,tvUploading;
    private Button btn_search;
    private EditText edtReason;
    private ListView mListView;
    private XbSQAddListAdapter mAdapter;
    /**
     * Row labels given to the adapter, one per row, such as 物品1 and 物品2.
     */
    private List<String> stringList;
    /**
     * Header request still in flight, kept so that a new load can cancel it first.
     */
    private ApiResponseBase mApiResponseBase;
    /**
     * Sub-process passed in by show. Its sid keys the header request, psn is the title, and
     * sub-code 5 or 6 picks the form variant. Almost every step dereferences it.
     */
    private SySubProcessAppVm typeId;
    /**
     * Header returned by the server. It stays null until a load succeeds, and SaveDate refuses to
     * submit while it is null.
     */
    private SyAddNewApply syAddNewApply;
    /**
     * Highest row number handed out so far. It starts at 1 for the first row and only rises, so it
     * can exceed the number of labels in stringList.
     */
    private int lists = 1;
    
    private BroadcastReceiver mReceiver;
    private SyMultipleShadowsVm syMultipleShadowsVm;
    /**
     * Rows gathered on the latest submit attempt. Each collection clears it first, and SaveDate
     * serializes it into MsStr.
     */
    private List<SyMultipleShadowsVm> items = new ArrayList<>();
    private ApiResponseBase mLastCb;
    /**
     * Attachment value from the upload screen. It is empty until a result with request code 3
     * arrives and is sent as UpFiles either way.
     */
    private String strFile = "";
    
    /**
     * Dictionary that maps the use text shown in a row to its numeric key. initView fills it from
     * BuyType for sub-code 6 and from UseOfGoods otherwise.
     */
    private List<SyDictVm> list = new ArrayList<>();

    public static void show(Activity activity,SySubProcessAppVm Id) {
        Intent intent = new Intent(activity, XbAddShenQingNumberActivity.class);
        intent.putExtra("Id", Id);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // typeId is read before super.onCreate, and initView and getData both dereference it.
        this.typeId = (SySubProcessAppVm) getIntent().getSerializableExtra("Id");
        super.onCreate(savedInstanceState);
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
    }
    
    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }
    @Override
    protected View getContentView() {
        // The outer template holds the fixed header fields. The pull container is built from
        // xb_add_shenqing_number and added into its ll_moban slot, and its getPage override
        // forwards to getData.
        mView = getLayoutInflater().inflate(R.layout.xb_tijian_moban, null);
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_add_shenqing_number) {
            
            @Override
            protected void getPage(int page, boolean requestData) {
                getData(page,requestData);
            }
        };
        llMoBan = (LinearLayout) mView.findViewById(R.id.ll_moban);
        llMoBan.addView(mPtrScroll.getView());
        return mView;
    }
    /**
     * Any earlier header request is cancelled before the new one starts, so only the newest
     * callback can update the screen.
     */
    protected void getData(int page,final boolean requestData) {
        ApiInputParams inputParams = new ApiInputParams();
        if(mApiResponseBase != null){
            mApiResponseBase.cancel();
        }
    
        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean arg0, ApiBaseReturn result) {
                // The pull state ends on every result. Only a status code of 1 with a successful
                // call fills the header; on any other result syAddNewApply keeps its earlier value,
                // which is null before the first success.
                mPtrScroll.loadComplete();
                if(result != null && result.getStatusCode()==ApiBaseReturn.SC_SUCCESS&&arg0){
                    syAddNewApply = result.fromExtend(SyAddNewApply.class);
                    setData();
                }
            }
        };
        inputParams.put("Id", typeId.getSid());
        OpenApi.getAddNewApply(inputParams, requestData, mApiResponseBase);
    }
    /**
     * Applicant and department come from the header. The date is today's date from the device
     * clock in yyyy-MM-dd form, not a value from the server.
     */
    private void setData() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        tvTime.setText(formatter.format(curDate));

    }
    @Override
    protected void initView() {
        setTitle(typeId.getPsn());
        mBtnRight.setVisibility(View.GONE);
        // Sub-code 6 is the purchase variant; any other code uses the goods-use dictionary.
        if(typeId.getSubCode() == 6){
            list.addAll(SyConstDict.BuyType);
        }else{
            list.addAll(SyConstDict.UseOfGoods);
        }
        
        tvUploading = (TextView) mView.findViewById(R.id.tvUploading);
        tvUploading.setOnClickListener(this);
        llAccessory = (LinearLayout) mView.findViewById(R.id.llAccessory);
        btn_search = (Button) mView.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvBuMen = (TextView) mView.findViewById(R.id.tv_bumen);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        tvBianTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        tvAdd = (TextView) mView.findViewById(R.id.tvAdd);
        tvAdd.setOnClickListener(this);
        tvBianTi.setText(typeId.getPsn());
        mListView = (ListView) mView.findViewById(R.id.listView);
        // Sub-code 6 builds the adapter with 2, the same sub-code that submits through
        // getCGListData.
        if(typeId.getSubCode() == 6){
            mAdapter = new XbSQAddListAdapter(2);
        }else{
            mAdapter = new XbSQAddListAdapter();
        }
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        edtReason = (EditText) mView.findViewById(R.id.edtReason);
        // The form starts with one row: lists is 1, so setListNum yields just 物品1.
        setListNum();
        mAdapter.clearDemandList();
        mAdapter.addDemandList(stringList);
        // The list is sized after the labels are set, so the row count that is measured is
        // current.
        setListViewHeight(mListView);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds the labels 物品1 to 物品 plus lists. The loop runs while i is at most lists, so a lists
     * of 3 gives three labels.
     */
    private void setListNum() {
        stringList = new ArrayList<>();
        for (int i = 1; lists+1 > i; i++) {
            stringList.add("物品"+i);
        }
    }
    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 3 and RESULT_OK is used. The text shows the returned
        // count, or 0 when Num is absent.
        if(requestCode == 3 && resultCode == RESULT_OK){
            strFile = data.getStringExtra("File");
            tvUploading.setText(""+data.getIntExtra("Num", 0));
        }
    }
    
    /**
     * Collects rows for sub-code 5. Each row needs a name and a quantity. The first row missing
     * either shows a toast and returns, so nothing is sent. The specification may be blank.
     */
    private void getListData() {
        // 每次提交重新收集所有行
        items.clear();
        // TypeInt is set once, outside the row loop. A row whose use text matches no dictionary
        // value therefore keeps the key found for the row before it, or 6 for the first row.
        int TypeInt = 6;
        // Rows are read from the ListView's child views, not from the adapter. setListViewHeight
        // sizes the list to its full content height.
        for (int i = 0; mListView.getChildCount() > i; i++) {
            LinearLayout childView = (LinearLayout) mListView.getChildAt(i);
            TextView tvUse = (TextView) childView.findViewById(R.id.tvUse); //用途
            EditText edName = (EditText) childView.findViewById(R.id.edName);//物品名称
            EditText edGuiGe = (EditText) childView.findViewById(R.id.edGuiGe);//规格
            EditText edNum = (EditText) childView.findViewById(R.id.edNum);//数量
            if (StringUtils.isEmpty(edName.getText().toString())) {
                UiHelper.showToast(this, "请输入物品名称");
                return;
            }else if(StringUtils.isEmpty(edNum.getText().toString())){
                UiHelper.showToast(this, "请输入数量");
                return;
            }
            // The whole dictionary is scanned, so if several values match, the last one's key is
            // kept.
            for (int j = 0; list.size()>j; j++) {
                if(list.get(j).getValue().equals(tvUse.getText().toString())){
                    TypeInt = list.get(j).getKey();
                }
            }
            syMultipleShadowsVm = new SyMultipleShadowsVm();
            syMultipleShadowsVm.setxSelType(TypeInt);
            syMultipleShadowsVm.setxTxtName(edName.getText().toString());
            syMultipleShadowsVm.setXspecification(edGuiGe.getText().toString());
            // The quantity is parsed as an int. Text that is not a whole number shows a toast and
            // stops the submit.
            try {
                syMultipleShadowsVm.setxNumber(Integer.parseInt(edNum.getText().toString()));
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入正确的数量");
                return;
            }
            items.add(syMultipleShadowsVm);
        }
        SaveDate();
    }
    /**
     * Collects rows for sub-code 6. Checks run in the order name, unit price, quantity, total
     * price, delivery date, and the first blank field stops the whole submit with its toast.
     */
    private void getCGListData() {
        // 每次提交重新收集所有行
        items.clear();
        int TypeInt = 6;
        for (int i = 0; mListView.getChildCount() > i; i++) {
            LinearLayout childView = (LinearLayout) mListView.getChildAt(i);
            TextView tvUse = (TextView) childView.findViewById(R.id.tvUse); //用途
            EditText edName = (EditText) childView.findViewById(R.id.edName);//物品名称
            EditText edGuiGe = (EditText) childView.findViewById(R.id.edGuiGe);//规格
            EditText edNum = (EditText) childView.findViewById(R.id.edNum);//数量
            EditText edPrice = (EditText) childView.findViewById(R.id.edPrice);//单价
            EditText edTotalPrice = (EditText) childView.findViewById(R.id.edTotalPrice);//总价
            EditText edNote = (EditText) childView.findViewById(R.id.edNote);//备注
            TextView tvDate = (TextView) childView.findViewById(R.id.tvTime);//时间
            if (StringUtils.isEmpty(edName.getText().toString())) {
                UiHelper.showToast(this, "请输入物品名称");
                return;
            }else if(StringUtils.isEmpty(edPrice.getText().toString())){
                UiHelper.showToast(this, "请输入单价");
                return;
            }else if(StringUtils.isEmpty(edNum.getText().toString())){
                UiHelper.showToast(this, "请输入数量");
                return;
            }else if(StringUtils.isEmpty(edTotalPrice.getText().toString())){
                UiHelper.showToast(this, "请输入总价");
                return;
            }else if(StringUtils.isEmpty(tvDate.getText().toString())){
                UiHelper.showToast(this, "请选择期望交付日期");
                return;
            }
            for (int j = 0; list.size()>j; j++) {
                if(list.get(j).getValue().equals(tvUse.getText().toString())){
                    TypeInt = list.get(j).getKey();
                }
            }
            syMultipleShadowsVm = new SyMultipleShadowsVm();
            syMultipleShadowsVm.setxSelType(TypeInt);
            syMultipleShadowsVm.setxTxtName(edName.getText().toString());
            syMultipleShadowsVm.setXspecification(edGuiGe.getText().toString());
            // The quantity must be a whole number and both prices must parse as double. The total
            // price is sent as typed, not computed from price times quantity.
            try {
                syMultipleShadowsVm.setxNumber(Integer.parseInt(edNum.getText().toString()));
                syMultipleShadowsVm.setxPrice(Double.parseDouble(edPrice.getText().toString()));
                syMultipleShadowsVm.setxMoney(Double.parseDouble(edTotalPrice.getText().toString()));
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入正确的数字");
                return;
            }
            syMultipleShadowsVm.setxRemark1(edNote.getText().toString());
            syMultipleShadowsVm.setXsTime(tvDate.getText().toString());
            items.add(syMultipleShadowsVm);
        }
        SaveDate();
    }
    /**
     * Runs only after every row has passed its checks. It sends the header fields, the reason, the
     * collected rows and the attachment value in one request.
     */
    private void SaveDate() {
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "申请信息加载失败，请刷新后重试");
            return;
        }
        Gson gson = new Gson();
        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("ProcessType", syAddNewApply.getTid());
        inputParams.put("Applicant", syAddNewApply.getSqn());
        inputParams.put("SubCode", syAddNewApply.getSc());
        inputParams.put("Department", syAddNewApply.getDpt());
        inputParams.put("Remark", edtReason.getText().toString());
        // Each row becomes one element of a JSON array, which Gson builds from the
        // SyMultipleShadowsVm fields.
        inputParams.put("MsStr", gson.toJson(items));
        inputParams.put("UpFiles", strFile);
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn result) {
                // On success the screen closes. On a failed result the server's title is shown. A
                // null result shows nothing, and the form stays open for another try.
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddShenQingNumberActivity.this, "申请成功");
                    XbAddShenQingNumberActivity.this.finish();
                }else if (result != null){
                    UiHelper.showToast(XbAddShenQingNumberActivity.this, result.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(inputParams, false, mLastCb);
    }
    
   // 按所有子项高度撑开列表，使其在滚动视图中完整显示
   public void setListViewHeight(ListView listview){
       ListAdapter listAdapter = listview.getAdapter();
       if(listAdapter == null){
           return;
       }
       int totalHeight = 0;
           // Each row view is built fresh from the adapter and measured with measure(0, 0), an
           // unspecified size in both directions, so it reports its natural height.
           for(int i=0;i<listAdapter.getCount();i++){
               View listItem = listAdapter.getView(i, null, listview);
               listItem.measure(0, 0);
           totalHeight = totalHeight + listItem.getMeasuredHeight();
           }
       ViewGroup.LayoutParams params = listview.getLayoutParams();
       // For example, three rows of 120 px with the divider removed in initView give a height of
       // 360 + 0 + 1 dp.
       params.height = totalHeight +(listview.getDividerHeight()* (listAdapter.getCount()-1))+ LocalDisplay.dp2px(1);
       listview.setLayoutParams(params);
   }
   private void registBroadcast() {
       // The receiver is created once and reused. unregistBroadcast sets it back to null, so a
       // later registration builds a new one.
       if (mReceiver == null) {
           mReceiver = new BroadcastReceiver() {

               @Override
               public void onReceive(Context context, Intent intent) {
                   String action = intent.getAction();
                   if ((BrokerBroadcast.ACTION_KUANXIANG_DELETE).equals(action)) {
                       String str = intent.getStringExtra(BrokerBroadcast.ACTION_KUANXIANG);
                       // Only a non-empty label triggers a change. The adapter is then refilled
                       // from stringList and resized, the same steps as after an add.
                       if(null != str && !"".equals(str)){
                           if (stringList != null && stringList.size() > 0) {
                               for (int i = 0; i < stringList.size(); i++) {
                                   // The stored label is trimmed before it is compared with the
                                   // broadcast text.
                                   if (stringList.get(i).trim().equals(str)) {
                                       stringList.remove(i);
                                   }
                               }
                           }
                           mAdapter.clearDemandList();
                           mAdapter.addDemandList(stringList);
                           setListViewHeight(mListView);
                           mAdapter.notifyDataSetChanged();
                       }
                   } 
               }
           };
       }

       BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_KUANXIANG_DELETE}, mReceiver);
   }
   private void unregistBroadcast() {
       // Setting the field to null after unregistering keeps a second call from unregistering the
       // same receiver again.
       if (mReceiver != null) {
           BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
           mReceiver = null;
       }
   }

    @Override
    public void onClick(View v) {
        if(v == tvAdd){
            // The count only grows here. Each add appends one new label, so a label removed by the
            // delete broadcast does not come back.
            lists += 1;
            // For example, after adding two rows and deleting 物品2, the labels are 物品1 and 物品3, and
            // the next add gives 物品4.
            stringList.add("物品"+lists);
            mAdapter.clearDemandList();
            mAdapter.addDemandList(stringList);
            setListViewHeight(mListView);
            mAdapter.notifyDataSetChanged();
        }else if(v== tvUploading){//上传附件
            XbUploadingImagesActivity.show(this);
        }else if(v== btn_search){//提交
            // The reason is checked before any row, so a blank reason stops the submit even when
            // all rows are complete.
            if(StringUtils.isEmpty(edtReason.getText().toString())) {
                UiHelper.showToast(this, "请输入申请事由");
                return;
            }
            // Sub-codes other than 5 and 6 pass the reason check but send nothing.
            if(typeId.getSubCode() == 5){
                getListData();
            }else if(typeId.getSubCode() == 6){
                getCGListData();
            }
        }
    }
}

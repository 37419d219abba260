/*
 * Expense reimbursement application form. On open it requests the applicant's prefilled data for
 * the chosen process and shows name, department and today's date. The form holds a growable list
 * of expense rows whose labels live in stringList. Rows are added by tvAdd, removed via the
 * ACTION_KUANXIANG_DELETE broadcast, and summed into edPrice when ACTION_FEIYONGBAOXIAO_TOTAL
 * arrives. Payment type is picked from a popup, and attachments come back from the upload screen
 * in onActivityResult. Submitting reads every row into items, serializes them with Gson and posts
 * the whole form to SubmitApplyForm.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyMultipleShadows1Vm;
import com.peltarel.api.bean.SySubProcessAppVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbUploadingImagesActivity;
import com.peltarel.xfbroker.sl.adapter.XbSQAddBiaoXiaoAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 费用报销申请
 */
public class XbAddSQBiaoXiaoActivity extends BaseBackActivity implements android.view.View.OnClickListener {

    // 开启一个新增申请Activity
    public static void show(Activity activity, SySubProcessAppVm typeId) {
        // The process entry travels under "Id". Its getSid is the request key for the prefilled
        // data, and getPsn becomes the title.
        Intent i = new Intent(activity, XbAddSQBiaoXiaoActivity.class);
        i.putExtra("Id", typeId);
        activity.startActivity(i);
    }

    // 提建议模板
    private LinearLayout llMoBan;

    private LinearLayout llAccessory;

    private View mView;

    private SySubProcessAppVm typeId;   // 申请标题

    private BroadcastReceiver mReceiver;

    private PopupWindow mPopupWindow;

    private ApiResponseBase mLastCb; // 请求接口结果回调

    private PtrScrollContent mPtrScroll; // 下拉刷新，上拉加载列表

    private ApiResponseBase mApiResponseBase;

    private TextView tvName;

    private TextView tvBuMen;

    private TextView tvTime;

    private Button btn_search;

    private TextView tvBianTi;

    private TextView tvAdd;

    private TextView tvUploading;

    /**
     * Attachment paths from the upload screen. This stays an empty string, and is sent that way,
     * if nothing is uploaded.
     */
    private String strFile = "";

    //报销项目
    private int lists = 1;
    /**
     * Highest row number handed out so far. It starts at 1, so the form opens with one row, and it
     * only grows, so labels are never reused after a delete.
     */
    private ListView mListView;
    private List<String> stringList;
    private XbSQAddBiaoXiaoAdapter mAdapter;
    private TextView edPrice;

    /**
     * Rebuilt from the row views on each submit and serialized into "MsStr".
     */
    private List<SyMultipleShadows1Vm> items = new ArrayList<SyMultipleShadows1Vm>();
    private SyMultipleShadows1Vm syMultipleShadowsVm;

    // 支付方式
    private TextView tvFangShi;
    /**
     * Copy of SyConstDict.PayType. The first entry is the default payment type, and the popup
     * lists entries in this order.
     */
    private List<SyDictVm> list = new ArrayList<SyDictVm>();
    private SyDictVm mPay;

    /**
     * 提案模板申请数据vm
     */
    private SyAddNewApply syAddNewApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate because getData and initView both dereference
        // typeId.
        typeId = (SySubProcessAppVm) getIntent().getSerializableExtra("Id");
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
        // The outer template layout is inflated first, and the scrolling form is placed inside its
        // ll_moban container. initView later looks up every field through mView.
        mView = getLayoutInflater().inflate(R.layout.xb_tijian_moban, null);
        mPtrScroll = new PtrScrollContent(XbAddSQBiaoXiaoActivity.this, R.layout.xb_add_shenqing_biaoxiao) {
            @Override
            protected void getPage(int page, boolean isCache) {

                // Each page request, including the initial one from onCreate, re-requests the
                // prefilled applicant data.
                getData(page, isCache);
            }
        };
        llMoBan = (LinearLayout) mView.findViewById(R.id.ll_moban);
        llMoBan.addView(mPtrScroll.getView());
        return mView;
    }

    protected void getData(int page, boolean isCache) {
        ApiInputParams params = new ApiInputParams();
        // Cancels any request still in flight so that only the newest reply writes to the form.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isCache, ApiBaseReturn result) {
                mPtrScroll.loadComplete();
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // isCache carries status.completed: the network reply fills the form, while a
                    // cached delivery that a network reply follows is skipped.
                    if (isCache) {
                        // The reply's extended payload is decoded into syAddNewApply. From here on
                        // SaveDate is allowed to submit.
                        syAddNewApply = result.fromExtend(SyAddNewApply.class);
                        setData();
                    }
                }
            }
        };
        params.put("Id", typeId.getSid());
        OpenApi.getAddNewApply(params, isCache, mApiResponseBase);
    }

    private void setData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());

        // syAddNewApply is also read by SaveDate, which sends nothing until this response has come.
        tvName.setText(syAddNewApply.getSqn());
        tvBuMen.setText(syAddNewApply.getDpt());
        // The date shown is the device's current day in yyyy-MM-dd form and is only displayed.
        // SaveDate does not send it.
        tvTime.setText(sdf.format(date));
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void initView() {
        setTitle(typeId.getPsn());
        mBtnRight.setVisibility(View.GONE);

        list.addAll(SyConstDict.PayType);
        // Requires PayType to have at least one entry, since get(0) supplies the initial
        // selection.
        mPay = list.get(0);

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
        edPrice = (TextView) mView.findViewById(R.id.edPrice);
        tvFangShi = (TextView) mView.findViewById(R.id.tvFangShi);
        tvFangShi.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvBianTi.setText(typeId.getPsn());

        tvFangShi.setText(mPay.getValue());

        mListView = (ListView) mView.findViewById(R.id.listView);
        mAdapter = new XbSQAddBiaoXiaoAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // Builds the initial labels. The adapter is cleared and refilled, and the ListView height
        // is fixed to fit every row before the change is announced.
        setListNum();
        mAdapter.clearDemandList();
        mAdapter.addDemandList(stringList);
        setListViewHeight(mListView);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 设置报销列表
     */
    private void setListNum() {
        stringList = new ArrayList<String>();

        // Produces labels 1 through lists. With lists = 1 this gives just "项目1".
        for (int i = 1; lists + 1 > i; i++) {
            stringList.add("项目" + i);
        }
    }

    //回调接口得到图片的返回路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 3 with RESULT_OK is taken as the upload screen's reply. The returned count
        // is shown on tvUploading and the path string is kept for submission.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            strFile = data.getStringExtra("File");
            tvUploading.setText("" + data.getIntExtra("Num", 0));
        }
    }

    /**
     * 获取所有开项的值
     */
    private void getListData() {
        items.clear();

        // Walks the row views currently attached to the ListView and reads the five inputs from
        // each one by id.
        for (int i = 0; mListView.getChildCount() > i; i++) {

            LinearLayout layout = (LinearLayout) mListView.getChildAt(i);

            EditText edName = (EditText) layout.findViewById(R.id.edName);
            EditText edUnitPrice = (EditText) layout.findViewById(R.id.edPrice);
            EditText edNum = (EditText) layout.findViewById(R.id.edNum);
            EditText edTotalPrice = (EditText) layout.findViewById(R.id.edTotalPrice);
            EditText edGuiGe = (EditText) layout.findViewById(R.id.edGuiGe);

            // A row without a name stops the submit with a toast before anything is sent. Rows
            // read so far stay in items until the next clear.
            if (StringUtils.isEmpty(edName.getText().toString())) {
                UiHelper.showToast(XbAddSQBiaoXiaoActivity.this, "请输入报销项目");
                return;
            }
            syMultipleShadowsVm = new SyMultipleShadows1Vm();
            syMultipleShadowsVm.setxTxtName(edName.getText().toString());
            syMultipleShadowsVm.setxPrice(edUnitPrice.getText().toString());
            syMultipleShadowsVm.setxNumber(edNum.getText().toString());
            syMultipleShadowsVm.setxMoney(edTotalPrice.getText().toString());
            syMultipleShadowsVm.setxRemark1(edGuiGe.getText().toString());
            items.add(syMultipleShadowsVm);

        }
        // Reached only after every row passes the name check.
        SaveDate();
    }

    /**
     * 费用报销金额的合计
     */
    private void setTotal() {
        double MoneyBalance1 = 0.0;
        // Each row's total text is trimmed and parsed as a double, so every total field must hold
        // a number. For example, rows "12.5" and "7" put 19.5 in edPrice.
        for (int i = 0; mListView.getChildCount() > i; i++) {

            LinearLayout layout = (LinearLayout) mListView.getChildAt(i);

            EditText edTotalPrice = (EditText) layout.findViewById(R.id.edTotalPrice);
            MoneyBalance1 = MoneyBalance1 + Double.parseDouble(edTotalPrice.getText().toString().trim());
        }
        edPrice.setText("" + MoneyBalance1);
    }

    /**
     * 保存布局数据
     */
    private void SaveDate() {
        // Protects against submitting before the prefilled applicant data has arrived, since every
        // header field below comes from it.
        if (syAddNewApply == null) {
            UiHelper.showToast(this, "数据加载中，请稍后再试");
            return;
        }
        Gson gson = new Gson();
        ApiInputParams params = new ApiInputParams();
        params.put("ProcessType", syAddNewApply.getTid());  // 申请表ID
        params.put("Applicant", syAddNewApply.getSqn());    // 申请人
        params.put("SubCode", syAddNewApply.getSc());   //申请工号
        params.put("Department", syAddNewApply.getDpt());   //申请部门
        // The row list is sent as a JSON array built from each SyMultipleShadows1Vm's fields.
        params.put("MsStr", gson.toJson(items));    //报销项目
        params.put("SelType", mPay.getKey());  // 费用支付方式
        // The amount sent is whatever edPrice shows, which is the last value setTotal wrote.
        params.put("TotalPrice", edPrice.getText().toString().trim());  //费用报销金额
        params.put("UpFiles", strFile); //附件路径
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddSQBiaoXiaoActivity.this, "申请成功");
                    finish();
                } else {
                    // A null reply falls back to a generic failure message. Either way the form
                    // stays open.
                    UiHelper.showToast(XbAddSQBiaoXiaoActivity.this, result != null ? result.getTitle() : "申请失败");
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(params, false, mLastCb);
    }

    /**
     * 动态获取ListView高度
     *
     * @param listView
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row view is created fresh from the adapter and measured unconstrained, so the sum
        // reflects every row, not just those visible.
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds divider gaps plus one dp. The divider is set to null in initView. For example,
        // three rows of 120px at density 3 give 360 + 0 + 3 = 363px, so the list never needs its
        // own scrolling inside the outer scroll view.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + LocalDisplay.dp2px(1);

        listView.setLayoutParams(params);
    }


    /**
     * 注册广播接收者
     */
    private void registBroadcast() {
        // 1.初始化几个页面同步的 BroadcastReceiver
        if (null == mReceiver) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_KUANXIANG_DELETE.equals(action)) {
                        String title = intent.getStringExtra(BrokerBroadcast.ACTION_KUANXIANG);
                        if (null != title && !"".equals(title)) {
                            // Removes labels whose trimmed text equals the broadcast title, then
                            // rebuilds the adapter and height the same way tvAdd does.
                            if (null != stringList && stringList.size() > 0) {
                                for (int i = 0; i < stringList.size(); i++) {
                                    if (stringList.get(i).trim().equals(title)) {
                                        stringList.remove(i);
                                    }
                                }
                            }
                            mAdapter.clearDemandList();
                            mAdapter.addDemandList(stringList);
                            setListViewHeight(mListView);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (BrokerBroadcast.ACTION_FEIYONGBAOXIAO_TOTAL.equals(action)) {
                        // The total is recomputed from the row views whenever the total broadcast
                        // arrives.
                        setTotal();
                    }
                }
            };
        }

        // 2.注册页面同步的广播接受者
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_KUANXIANG_DELETE,
                BrokerBroadcast.ACTION_FEIYONGBAOXIAO_TOTAL}, mReceiver);
    }

    /**
     * 反注册广播接收者
     */
    private void unregistBroadcast() {
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field lets a later registBroadcast create a fresh receiver instead of
            // reusing the old one.
            mReceiver = null;
        }
    }


    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            // Adding a row appends one new label, so labels removed by the delete broadcast stay
            // removed.
            lists++;
            // For example, after rows 1 and 2, a tap gives "项目3", even if row 2 was deleted in
            // between.
            stringList.add("项目" + lists);
            mAdapter.clearDemandList();
            mAdapter.addDemandList(stringList);
            setListViewHeight(mListView);
            mAdapter.notifyDataSetChanged();
        } else if (v == tvUploading) {
            XbUploadingImagesActivity.show(this);
        } else if (v == btn_search) {
            // Submission goes through getListData, which validates and collects the rows and then
            // calls SaveDate.
            getListData();
        } else if (v == tvFangShi) {
            showDialog("支付方式", list, mPay, tvFangShi);
        }
    }

    /**
     * 弹出对话框
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm vm, final TextView textView) {
        // An empty list shows no popup at all.
        if (list == null || list.size() == 0) {
            return;
        }

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option view carries its SyDictVm as a tag. The tapped one becomes the
                // payment type, and its text replaces the field's label.
                mPay = (SyDictVm) view.getTag();
                if (mPay != null) {
                    textView.setText(mPay.getValue());
                }
                dismissDialog();
            }
        };
        View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        LinearLayout llBodyHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
        // Tapping the blank area outside the options closes the popup without changing the
        // selection.
        dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);

        int padding = LocalDisplay.dp2px(12);
        TextView tvItem;
        SyDictVm tmpVm;
        for (int i = 0; i < list.size(); i++) {
            tmpVm = list.get(i);
            tvItem = new TextView(this);
            tvItem.setTag(tmpVm);
            tvItem.setOnClickListener(onClickListener);
            tvItem.setText(tmpVm.getValue());
            // The last option gets a plain clickable background and the others get a bottom
            // border, which acts as a separator between options.
            if (i == list.size() - 1) {
                tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current selection is shown in blue with a tick, using SyDictVm.equals to match
            // it.
            if (tmpVm.equals(vm)) {
                tvItem.setTextColor(getResources().getColor(R.color.app_blue));
                tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tvItem.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llBodyHolder.addView(tvItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // Hides the keyboard before the full-screen popup appears so the popup is not drawn under
        // it.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set, even an empty one, so that outside touches can dismiss the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 消除弹出框
     */
    private void dismissDialog() {
        // Dropping the reference after dismissal lets the next showDialog create a new popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

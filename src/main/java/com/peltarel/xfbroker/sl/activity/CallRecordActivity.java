/*
 * Shows a paged list of call records, either the user's own or one customer's, and lets the user
 * call a number from the list. onCreate reads the customer id and IsMine flag and asks the list
 * for its first page, which PtrlListContent routes through getPage into getPageData; each response
 * fills the adapter. Search filters come back from SearchCallRecordActivity in onActivityResult
 * and reload page one. initView also fetches common config into BaseConfig, and takePhone later
 * reads those saved flags to choose between a server callback (postCallBack) and the device
 * dialer, with showCallCenterTip offering the dialer when the callback fails.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCallCenterRecordVm;
import com.peltarel.api.bean.SyCallCenterRecordVmList;
import com.peltarel.api.bean.SyCallRecordsSearchVm;
import com.peltarel.api.bean.SyCallStatus;
import com.peltarel.api.bean.SyCommonConfig;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.adapter.CallRecordListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 通话记录
 */
public class CallRecordActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Turns the optional start and end filter dates into year-month-day strings for the Cas and
     * Cae request parameters; it is static, so every instance shares one formatter.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private Button btnRight;
    private CallRecordListAdapter adapter;

    /**
     * Holds the page request still in flight so getPageData can cancel it before starting another;
     * it is set back to null once a response arrives with complete set.
     */
    private ApiResponseBase mLastApiResponseBase;
    private SyCallRecordsSearchVm syCallRecordsSearchVm = null;
    /**
     * Filled from the "ID" extra; null or empty means the screen shows the user's own records.
     */
    private String CustomerId;
    /**
     * phone, mStartDate, mEndDate and callType are search filters set only by onActivityResult;
     * null (or -1 for callType) means the filter is left out of the request.
     */
    private String phone;
    private boolean IsMine;
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Only 0 and 1 are sent to the server; -1 or any other value means all call types.
     */
    private int callType = -1;

    /**
     * With IsMine true the own-records endpoint is used even when a CustomerId is given, as
     * getPageData shows.
     */
    public static void show(Context context, String CustomerId, boolean IsMine) {
        Intent intent = new Intent(context, CallRecordActivity.class);
        intent.putExtra("ID", CustomerId);
        intent.putExtra("IsMine", IsMine);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        CustomerId = intent.getStringExtra("ID");
        // A missing extra defaults to true, so a launch without it shows the user's own records.
        IsMine = intent.getBooleanExtra("IsMine", true);
        super.onCreate(savedInstanceState);
        syCallRecordsSearchVm = new SyCallRecordsSearchVm();
        // mPtrlContent is used right after super.onCreate, so the content view must already be
        // built by then; this starts the first page load, which reaches getPageData with pageIndex
        // 1.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_callrecord;
    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isRefresh) {
                getPageData(pageIndex, isRefresh);
            }
        };
        // Text shown when the list ends up empty.
        mPtrlContent.setHint("抱歉，没有相关的通话记录信息！");
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        // The title bar's right button opens the search screen, handled in onClick.
        btnRight = (Button) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        btnRight.setOnClickListener(this);

        adapter = new CallRecordListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(adapter);

        //设置divider高度
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));

        // Tapping a record offers to call its called number; in either mode the number offered is
        // the same field.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemobj = mListView.getItemAtPosition(position);
                // The instanceof test also rules out null, and it skips any row that is not a call
                // record.
                if (itemobj != null && itemobj instanceof SyCallCenterRecordVm) {
                    SyCallCenterRecordVm item = (SyCallCenterRecordVm) itemobj;
                    if (IsMine) {
                        showTip(item.getCalledNum());
                    } else {
                        showTip(item.getCalledNum());
                    }
                }
            }
        });

        // Fetches the call settings once when the view is set up so takePhone has current flags;
        // the result only goes into BaseConfig and never touches the list.
        getBaseConfig();
    }

    /**
     * Cancels any earlier request, builds the query from the current filters, and picks the
     * endpoint by CustomerId and IsMine.
     */
    protected void getPageData(final int pageIndex, boolean isRefresh) {
        if (mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }

        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn abr) {
                SyCallCenterRecordVmList rvmhPage = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    rvmhPage = abr.fromExtend(SyCallCenterRecordVmList.class);
                    // A successful first-page response clears the list first, so a refresh or a
                    // new search replaces old rows instead of appending to them.
                    if (pageIndex == 1) {
                        adapter.clearDemandList();
                        adapter.setIsMine(IsMine);
                        adapter.notifyDataSetChanged();
                    }
                }
                if (rvmhPage != null) {
                    // Page one is shown even from a response that is not yet complete; later pages
                    // are appended only on the complete one. Example: page 1 answered twice
                    // (incomplete, then complete) clears and adds both times, leaving one copy;
                    // page 2 is added once.
                    if (pageIndex == 1 || complete) {
                        adapter.addDemandList(rvmhPage.getList());
                        adapter.setIsMine(IsMine);
                        adapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    if (complete) {
                        // Cp and Pc go to the list so it can decide whether more pages remain; the
                        // no-data branch below calls loadComplete without them.
                        mPtrlContent.loadComplete(rvmhPage.getCp(), rvmhPage.getPc());
                        // Cleared so the next getPageData does not try to cancel a request that
                        // has already finished.
                        mLastApiResponseBase = null;
                    }
                } else {
                    if (complete) {
                        mPtrlContent.loadComplete();
                        mLastApiResponseBase = null;
                    }
                }

            }
        };

        ApiInputParams params = new ApiInputParams();
        // pageIndex counts from 1, matching the first-page checks in the response handler.
        params.put("Cp", pageIndex);
        params.put("Ps", "");

        if (!StringUtils.isEmpty(phone)) {
            params.put("Te", phone);
        }
        if (mStartDate != null) {
            params.put("Cas", sdf.format(mStartDate.getTime()));
        }
        if (mEndDate != null) {
            params.put("Cae", sdf.format(mEndDate.getTime()));
        }
        // CallType is sent only for the two known values, so the default -1 asks for all calls.
        if (callType == 0 || callType == 1) {
            params.put("CallType", callType);
        }

        // Example: CustomerId "" with IsMine false still loads the user's own records; only a
        // non-empty id with IsMine false adds CustomerId and uses the customer endpoint.
        if (CustomerId == null || "".equals(CustomerId) || IsMine) {
            OpenApi.getMyCallRecord(params, mLastApiResponseBase);
        } else {
            params.put("CustomerId", CustomerId);
            OpenApi.getCustomerCallRecord(params, mLastApiResponseBase);
        }

    }

    /**
     * Saves the call settings from the server into BaseConfig; a failed request or a missing
     * config saves the fallback (YunTongXun off, distinct "1000", AliYun on), which sends
     * takePhone to the device dialer. The local mLastApiResponseBase shadows the field, so
     * getPageData never cancels this request.
     */
    private void getBaseConfig() {
        final BaseConfig baseConfig = BaseConfig.getInstance();
        ApiInputParams params = new ApiInputParams();
        ApiResponseBase mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyCommonConfig config = abr.fromExtend(SyCommonConfig.class);
                    if (config != null) {
                        boolean isOpenYunTongXun = config.isIsOpenYunTongXun();
                        String distinct = config.getDistinct();
                        boolean aliyun = config.isAliyun();
                        if (baseConfig != null) {
                            baseConfig.saveYunTongXunStatus(isOpenYunTongXun);
                            baseConfig.saveGenJinDistinct(distinct);
                            baseConfig.saveAliYunStatus(aliyun);
                        }
                    } else {
                        if (baseConfig != null) {
                            baseConfig.saveYunTongXunStatus(false);
                            baseConfig.saveGenJinDistinct("1000");
                            baseConfig.saveAliYunStatus(true);
                        }
                    }
                } else {
                    if (baseConfig != null) {
                        baseConfig.saveYunTongXunStatus(false);
                        baseConfig.saveGenJinDistinct("1000");
                        baseConfig.saveAliYunStatus(true);
                    }
                }
            }
        };
        mLastApiResponseBase.setToast(false);
        OpenApi.getCommonConfig(params, mLastApiResponseBase);
    }

    /**
     * Shows a confirm dialog before dialling; a null or empty number or a destroyed activity shows
     * nothing. Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older systems use
     * the base class's isDestroy.
     */
    protected void showTip(final String phone) {
        if (phone == null) {
            return;
        }
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (StringUtils.isEmpty(phone) || isDestroyed()) {
                return;
            }
        } else {
            if (StringUtils.isEmpty(phone) || isDestroy()) {
                return;
            }
        }

        new SyMessageDialog(CallRecordActivity.this, 2)
                .setTitleText("温馨提示")
                .setMessageText("确定拨打电话:" + phone + "吗？")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        takePhone(phone);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Config missing or YunTongXun off: device dialer. YunTongXun and AliYun both on: server
     * callback. YunTongXun on with AliYun off: a connection-failure toast and no call at all.
     */
    private void takePhone(String phone) {
        BaseConfig config = BaseConfig.getInstance();
        if (config != null) {
            boolean yunTongXunStatus = config.getYunTongXunStatus();
            boolean aliYunStatus = config.getAliYunStatus();
            if (yunTongXunStatus) {
                if (aliYunStatus) {
                    postCallBack(phone);
                } else {
                    UiHelper.showToast(CallRecordActivity.this, "服务器连接失败");
                }
            } else {
                tackTel(phone);
            }
        } else {
            tackTel(phone);
        }
    }

    /**
     * Asks the server to call the number back; a toast shows while the request runs.
     */
    protected void postCallBack(final String phone) {
        if (phone == null || "".equals(phone)) {
            return;
        }

        UiHelper.showToast(CallRecordActivity.this, "正在为你转接云通讯...");

        ApiInputParams params = new ApiInputParams();
        params.put("Tel", phone);
        ApiResponseBase mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn abr) {
                // Only a successful response whose SyCallStatus reports true counts as success; a
                // failed request, a missing body or a false status all go to showCallCenterTip,
                // with the server's title when there is one.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyCallStatus result = abr.fromExtend(SyCallStatus.class);
                    if (result != null) {
                        if (result.isCallStatus()) {
                            UiHelper.showToast(CallRecordActivity.this, "呼叫成功,请注意来电!", R.drawable.ok);
                        } else {
                            showCallCenterTip(abr.getTitle(), phone);
                        }
                    } else {
                        showCallCenterTip(abr.getTitle(), phone);
                    }
                } else {
                    showCallCenterTip(abr != null ? abr.getTitle() : null, phone);
                }
            }
        };
        mLastApiResponseBase.setToast(false);
        OpenApi.getCallBack(params, mLastApiResponseBase);
    }

    /**
     * Offers the device dialer after a failed callback, putting the server's title, or a default
     * failure text when that is null or empty, in front of the question.
     */
    protected void showCallCenterTip(String Title, final String phone) {
        String own_Title = Title;
        if ("".equals(own_Title) || own_Title == null) {
            own_Title = "调用云通讯失败";
        }

        // The response can arrive after the screen has closed, and showing a dialog on a destroyed
        // activity would fail, hence the same version-dependent check as showTip.
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (StringUtils.isEmpty(phone) || isDestroyed()) {
                return;
            }
        } else {
            if (StringUtils.isEmpty(phone) || isDestroy()) {
                return;
            }
        }

        new SyMessageDialog(CallRecordActivity.this, 2)
                .setMessageText(own_Title + "，是否使用本机拨打电话?")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        tackTel(phone);
                    }
                })
                .setNegativeButton("取消", null).show();

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * and no call permission is needed.
     */
    private void tackTel(String phone) {
        try {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phone));
            startActivity(dialIntent);
        } catch (Exception e) {
            UiHelper.showToast(CallRecordActivity.this, "该设备无法拨打电话");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnRight) {
            // Request code 0 matches the check in onActivityResult; the current filters are passed
            // so the search screen starts from them.
            SearchCallRecordActivity.search(CallRecordActivity.this, 0, phone, mStartDate, mEndDate, callType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request 0 with RESULT_OK applies; all four filters are replaced at
        // once, and a missing CallType becomes -1, meaning all types.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            phone = data.getStringExtra("Phone");
            mStartDate = (Calendar) data.getSerializableExtra("StartDate");
            mEndDate = (Calendar) data.getSerializableExtra("EndDate");
            callType = data.getIntExtra("CallType", -1);

            // Reloads from page one, so the response handler clears the old rows before showing
            // the filtered ones.
            mPtrlContent.loadInitialPage(true);
        }
    }
}

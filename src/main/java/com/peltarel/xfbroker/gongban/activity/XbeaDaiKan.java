/*
 * Shows a form for filing a viewing (带看) application and submits it to the server. onCreate reads
 * an optional "Type" extra and starts the first load through the pull-to-refresh content built in
 * getContentView. That load reaches getData, which calls OpenApi.getAddNewApply and keeps the
 * parsed SyAddNewApply. The submit button sends four fields of that model with
 * OpenApi.SubmitApplyForm, then shows a toast and closes the screen on success. A broadcast
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.peltarel.xfbroker.gongban.activity;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.SenLeiUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 审批——办公——带看申请
 */
public class XbeaDaiKan extends BaseBackActivity implements View.OnClickListener {

    private PtrScrollContent mPtrScroll;
    private View mView;
    /**
     * Callback of the latest load request, kept so that a new load can cancel the one still
     * pending.
     */
    private ApiResponseBase mApiResponseBase;
    /**
     * Stays null until a load succeeds; SaveDate refuses to submit while it is null.
     */
    private SyAddNewApply syAddNewApply;
    private TextView tvFangYuan, tvJiHua, tvKeYuan;
    private TextView tvJTime, tvSTime;
    private Button btn_search;
    private ApiResponseBase mLastCb;
    /**
     * The choice popup currently on screen; dismissDialog sets it back to null.
     */
    private PopupWindow mPopupWindow;
    private int is = -1;
    private int Type;
    private BroadcastReceiver mReceiver;

    /**
     * Without the extra, onCreate reads Type as its default 0.
     */
    public static void show(Activity ctx) {
        Intent intent = new Intent(ctx, XbeaDaiKan.class);
        ctx.startActivity(intent);
    }

    public static void show(Activity ctx, int mType) {
        Intent intent = new Intent(ctx, XbeaDaiKan.class);
        intent.putExtra("Type", mType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so Type is already set while the base class's onCreate runs.
        Type = getIntent().getIntExtra("Type", 0);
        super.onCreate(savedInstanceState);
        // mPtrScroll must exist by now, so this relies on super.onCreate having called
        // getContentView. The initial load comes back through getPage into getData.
        mPtrScroll.loadInitialPage(true);
        // Paired with unregistBroadcast in onDestroy, so the receiver lives as long as the screen.
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        // Anonymous subclass that turns every page request from the scroll container into a
        // getData call.
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_edit_add_daikan) {
            @Override
            protected void getPage(int pageIndex, boolean isFromUser) {
                getData(pageIndex, isFromUser);
            }
        };
        // Kept so that initView can look up the form's views inside the inflated layout.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    /**
     * Sends an empty ApiInputParams and passes isFromUser on to OpenApi unchanged; pageIndex is
     * not used.
     */
    protected void getData(final int pageIndex, final boolean isFromUser) {
        ApiInputParams params = new ApiInputParams();

        // Cancelling the earlier callback stops an older reply from overwriting the form after a
        // newer request.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }

        mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isLocalData, ApiBaseReturn data) {
                // Loading ends on every completed reply, failed ones included.
                if (isLocalData) {
                    mPtrScroll.loadComplete();
                }
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The first argument is the status's completed flag: a cached result that a
                    // network result will follow is skipped, so only the completed one fills the form.
                    if (!isLocalData) {

                        return;
                    }
                    // Each successful reply replaces the previously stored model.
                    syAddNewApply = data.fromExtend(SyAddNewApply.class);
                    setData();
                }
            }
        };
        OpenApi.getAddNewApply(params, isFromUser, mApiResponseBase);
    }

    private void setData() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());

    }

    @Override
    protected void initView() {
        setTitle("带看审核申请");
        // The right-hand title bar button is not used on this form.
        mBtnRight.setVisibility(View.GONE);

        tvFangYuan = (TextView) mView.findViewById(R.id.tvFangYuan);
        tvJiHua = (TextView) mView.findViewById(R.id.tvJiHua);
        tvKeYuan = (TextView) mView.findViewById(R.id.tvKeYuan);

        tvJTime = (TextView) mView.findViewById(R.id.tvJTime);
        tvSTime = (TextView) mView.findViewById(R.id.tvSTime);

        tvFangYuan.setOnClickListener(this);
        tvJiHua.setOnClickListener(this);
        tvKeYuan.setOnClickListener(this);

        tvJTime.setOnClickListener(this);
        tvSTime.setOnClickListener(this);
        btn_search = (Button) mView.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);

        // The drawables are cleared and clickability removed after the listeners are set, because
        // setOnClickListener makes a view clickable again. Done the other way round, these two
        // fields would stay clickable.
        tvFangYuan.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvJTime.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        tvFangYuan.setClickable(false);
        tvJTime.setClickable(false);


    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity. Both time fields open the same time picker, each writing
        // into its own TextView.
        if (view == tvJTime) {
            SenLeiUtil.getAllTime(XbeaDaiKan.this, tvJTime);
        } else if (view == tvSTime) {
            SenLeiUtil.getAllTime(XbeaDaiKan.this, tvSTime);
        } else if (view == btn_search) {
            SaveDate();
        }
    }

    /**
     * Builds the submit request only from the loaded model; the text in the on-screen fields is
     * not read.
     */
    private void SaveDate() {
        ApiInputParams params = new ApiInputParams();
        // syAddNewApply is only set after a successful response in getData, so nothing is
        // submitted before then.
        if (syAddNewApply == null) {
            return;
        }
        // Maps the model's getters onto the request keys ProcessType, Applicant, SubCode and
        // Department.
        params.put("ProcessType", syAddNewApply.getTid());
        params.put("Applicant", syAddNewApply.getSqn());
        params.put("SubCode", syAddNewApply.getSc());
        params.put("Department", syAddNewApply.getDpt());

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean bln, ApiBaseReturn data) {
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbeaDaiKan.this, "申请成功");
                    // Closes the form after a successful submission, so the same application is
                    // not sent twice from this screen.
                    finish();
                } else {
                    // The else branch is also reached when data is null, and a generic message is
                    // then shown.
                    UiHelper.showToast(XbeaDaiKan.this, data != null ? data.getTitle() : "提交失败");
                }
            }
        };
        // The default toast is switched off here because onResponse shows its own success or
        // failure message.
        mLastCb.setToast(false);
        OpenApi.SubmitApplyForm(params,false,mLastCb);
    }

    /**
     * Builds a full-screen popup with one row per entry. Each row carries its SyDictVm as its tag,
     * so the listener can read the chosen entry from the clicked view. A null or empty list shows
     * nothing.
     */
    private void showDialog(String title, List<SyDictVm> listxm, SyDictVm SelectModel, View.OnClickListener listener) {
        if (listxm == null || listxm.size() == 0) {
            return;
        }

        View v = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
        LinearLayout holder = (LinearLayout) v.findViewById(R.id.ll_dialog_body_holder);
        // Tapping the blank area around the dialog body closes the popup.
        v.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tvTitle.setText(title);
        TextView tvTarget;
        int padding = LocalDisplay.dp2px(12);
        SyDictVm temp;
        for (int i = 0; i < listxm.size(); i++) {
            temp = listxm.get(i);
            tvTarget = new TextView(this);
            tvTarget.setTag(temp);
            tvTarget.setOnClickListener(listener);
            tvTarget.setText(temp.getValue());
            // The last row gets the plain clickable selector and every other row the bottom-border
            // one. With three entries, rows 0 and 1 get the border and row 2 does not.
            if (i == listxm.size() - 1) {
                tvTarget.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvTarget.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvTarget.setPadding(padding, padding, padding, padding);
            tvTarget.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The entry equal to SelectModel is marked with blue text and a tick on its right
            // side.
            if (temp.equals(SelectModel)) {
                tvTarget.setTextColor(getResources().getColor(R.color.app_blue));
                tvTarget.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tvTarget.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            holder.addView(tvTarget, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden first so that it does not cover the full-screen popup.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one without a bitmap, is what lets a PopupWindow react to
        // outside touches and the back key on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // tvJiHua only supplies the window for the popup; it is drawn from the top-left corner and
        // fills the screen.
        mPopupWindow.showAtLocation(tvJiHua, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_sixin;
    }

    private void dismissDialog() {
        // Clearing the field after dismissal means the next showDialog always creates a new popup.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInputWindow() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (XbeaDaiKan.this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(XbeaDaiKan.this
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 接收消息
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // The received action is compared against the one action this receiver was
                // registered for.
                if (BrokerBroadcast.ACTION_SP_SHENQING_TIME.equals(action)) {

                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_SHENQING_TIME}, mReceiver);
    }
    // 取消监听
    private void unregistBroadcast() {
        // Guards against onDestroy running when registBroadcast never assigned a receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}

/*
 * Inserts a chosen person at a chosen position in the rotation (轮岗) order, relative to the
 * work-shift entry passed to show. The position options are copied from SyConstDict.LunGangSort,
 * with the first one preselected, and a popup list changes the choice. The person is picked in
 * ProjectSearchActivity and arrives through the ACTION_LUNGANG_REFRESH1 broadcast. That receiver
 * is registered in onCreate and unregistered in onDestroy. Confirming sends both ids and the
 * position key to ChangeWorkShiftManSoft. On success the swipe menu given to show is closed and
 * the screen finishes.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.ui.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮岗排序
 *
 */
public class XbSortLunGangActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh wrapper around the form; its getPage loads nothing and only reveals the
     * content.
     */
    private PtrScrollContent mPtrScroll;

    private TextView tvProject, tvWeiZhi, tvRenYuan; //项目名字  项目位置  人员选择

    /**
     * Anchor the position popup is placed under.
     */
    private LinearLayout llWeiZhi;

    private Button btn_titlebar_right;

    private BroadcastReceiver mReceiver;

    /**
     * Root of the scroll content; the form's views are looked up in it rather than in the
     * activity.
     */
    private View mView;

    private PopupWindow mPopupWindow;

    private SyWorkShiftVm mSyWorkShiftVm;

    /**
     * Person to insert, set only by the broadcast receiver; null until a pick arrives.
     */
    private SyUserInfo Vm;

    private String Pid, Pna, Time;

    /**
     * Selected position option; its key is sent as Du, its value is shown in tvWeiZhi.
     */
    private SyDictVm mWeiZhi;

    private List<SyDictVm> list = new ArrayList<>();

    /**
     * Static slot filled by show and closed after a successful save; it holds whichever menu was
     * passed last.
     */
    private static SwipeMenuLayout swipeMenuLayout;

    public static void show(Activity curAct, SyWorkShiftVm vm, SwipeMenuLayout menuLayout) {
        Intent intent = new Intent(curAct, XbSortLunGangActivity.class);
        swipeMenuLayout = menuLayout;
        intent.putExtra("Data", vm);
        curAct.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the entry is available to initView.
        mSyWorkShiftVm = (SyWorkShiftVm) getIntent().getSerializableExtra("Data");
        super.onCreate(savedInstanceState);
        // Runs the overridden getPage, which simply shows the content.
        mPtrScroll.loadInitialPage(true);

        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base teardown, so no broadcast reaches a destroyed
        // screen.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        mPtrScroll = new PtrScrollContent(this, R.layout.xb_sort_lungang) {
            @Override
            protected void getPage(int page, boolean isFirstLoad) {
                mPtrScroll.showContent();
            }
        };

        // White background on the inner scroll view.
        mPtrScroll.getmScrollView().setBackgroundColor(getResources().getColor(R.color.white));

        mView = mPtrScroll.getView();

        return mPtrScroll.getView();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void initView() {
        setTitle("轮岗排序");

        // The title bar's right button serves as the confirm action.
        btn_titlebar_right = (Button) findViewById(R.id.btn_titlebar_right);
        btn_titlebar_right.setVisibility(View.VISIBLE);
        btn_titlebar_right.setText("确定");
        btn_titlebar_right.setOnClickListener(this);

        list.addAll(SyConstDict.LunGangSort);

        // Preselects the first option, so LunGangSort must not be empty.
        mWeiZhi = list.get(0);

        tvProject = (TextView) mView.findViewById(R.id.tvProject);
        tvWeiZhi = (TextView) mView.findViewById(R.id.tvWeiZhi);
        tvRenYuan = (TextView) mView.findViewById(R.id.tvRenYuan);
        llWeiZhi = (LinearLayout) mView.findViewById(R.id.llWeiZhi);

        tvProject.setText(mSyWorkShiftVm.getUname());
        tvWeiZhi.setText(mWeiZhi.getValue());

        tvWeiZhi.setOnClickListener(this);
        tvRenYuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == btn_titlebar_right) {
            // Confirming needs a person shown in tvRenYuan; otherwise only a toast appears.
            if (tvRenYuan.getText().toString().equals(""))
                UiHelper.showToast(XbSortLunGangActivity.this, "请选择插入人");
            else
                SaveDate();
        }

        if (view == tvRenYuan)
            ProjectSearchActivity.search1(XbSortLunGangActivity.this, 4, mSyWorkShiftVm);

        if (view == tvWeiZhi)
            showSortSelector();
    }

    private ApiResponseBase mApiResponseBase;

    /**
     * Callback of the last save request.
     */
    private ApiResponseBase mLastCb;

    /**
     * 轮岗设置保存
     */
    private void SaveDate() {
        ApiInputParams params = new ApiInputParams();
        // Sends the picked person's id as InId, the shown entry's id as ExId and the chosen
        // position key as Du.
        params.put("InId", Vm.getId());
        params.put("ExId", mSyWorkShiftVm.getId());
        params.put("Du", mWeiZhi.getKey());

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isNetError, ApiBaseReturn apiReturn) {
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // Closes the swiped row passed to show before finishing, so it is not left
                    // open.
                    swipeMenuLayout.quickClose();
                    UiHelper.showToast(XbSortLunGangActivity.this, apiReturn.getTitle());
                    finish();
                } else if (apiReturn != null) {
                    UiHelper.showToast(XbSortLunGangActivity.this, apiReturn.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.ChangeWorkShiftManSoft(params, false, mLastCb);
    }

    /**
     * 顺序选择器
     */
    private void showSortSelector() {
        // Tapping the popup's backdrop dismisses it; taps on option titles are handled by the
        // listener below.
        final View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout mFilterItemHolder = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        // Shared by every row; the option comes from the tapped view's tag, so the choice and
        // label update together.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyDictVm) {
                    mWeiZhi = (SyDictVm) tag;
                    tvWeiZhi.setText(mWeiZhi.getValue());
                    mPopupWindow.dismiss();
                }
            }
        };


        LocalDisplay.dp2px(12.0F);

        // One row per option, in the list's order.
        for (int index = 0; index < list.size(); index++) {
            SyDictVm filterItem = list.get(index);

            View itemView = LayoutInflater.from(this).inflate(R.layout.panel_sort_item, null);
            LinearLayout layout_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
            TextView text_title = (TextView) itemView.findViewById(R.id.text_title);
            ImageView im_title = (ImageView) itemView.findViewById(R.id.im_title);

            text_title.setTag(filterItem);
            text_title.setOnClickListener(mOnClickListener);
            text_title.setText(filterItem.getValue());
            text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The current choice is shown in yellow with its check icon visible; the others use
            // the normal text color.
            if (filterItem.equals(mWeiZhi)) {
                text_title.setTextColor(getResources().getColor(R.color.yellowffd124));
                im_title.setVisibility(View.VISIBLE);
            } else
                text_title.setTextColor(getResources().getColor(R.color.content_text_color));


            mFilterItemHolder.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }


        //点击popupwindow以外的地方，可消除
        mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so the popup can react to outside touches.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Below Android N the popup drops down from the anchor. From N on it is placed at an
        // explicit screen y equal to the anchor's top plus its height; for example a top of 300 px
        // and a height of 120 px put it at 420.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(llWeiZhi, 0, 0);
        } else {
            int[] location = new int[2];
            llWeiZhi.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(llWeiZhi, Gravity.NO_GRAVITY, 0, location[1] + llWeiZhi.getHeight());
        }


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }


    private void registBroadcast() {
        // Each ACTION_LUNGANG_REFRESH1 replaces the chosen person with the SyUserInfo in the
        // "LunGangVm" extra and shows its name.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (BrokerBroadcast.ACTION_LUNGANG_REFRESH1.equals(action)) {
                    Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
                    tvRenYuan.setText(Vm.getName());
                }
            }
        };

        BrokerBroadcast.registBroadcastReceiver(
                new String[]{
                        BrokerBroadcast.ACTION_LUNGANG_REFRESH1
                },
                mReceiver);
    }

    private void unregistBroadcast() {
        // The receiver is only removed if registration created one.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}

/*
 * Lets the user add or edit one payment item: an item type and an income/expense type picked from
 * dictionary lists, receivable and received amounts, two dates and a remark. The Type extra picks
 * add or edit mode. In edit mode the mf and num extras supply the item to prefill and its
 * position; add mode uses num 1000. On save the fields are checked in order, copied into payVm,
 * and sent with the mode and num through BrokerBroadcast.broadcastKuanXiangEdit before the screen
 * closes. Both choosers share one PopupWindow field, which showDialog creates and dismissDialog
 * clears.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbJYAddKuanXiangActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView kx_type;
    private TextView tv_Szt;
    private TextView kx_Dt;
    private TextView kx_Rt;
    private CleanableEditText kx_Pay;
    private CleanableEditText kx_Amt;
    private EditText kx_Re;
    private Button btn_search;
    private PopupWindow mPopupWindow;
    /**
     * Selected income/expense entry from list1; its key is written to payVm's Szt on save.
     */
    private SyDictVm SztVm;
    /**
     * Selected item type entry from list; its key is written to payVm's Pt on save.
     */
    private SyDictVm mLaiFangQuDao;
    /**
     * Mode codes compared with the Type extra and sent unchanged in the broadcast.
     */
    private int XINZENGKUANXIANG = 1;
    private int BIANJIKUANXIANG = 2;
    /**
     * Item type choices, replaced in initView by the CommonDict result for KEY_KUANXIANGLEIXING.
     */
    private List<SyDictVm> list = new ArrayList<SyDictVm>();
    /**
     * Income/expense choices, filled from SyConstDict.KuanXiangSZTSearchListHeads.
     */
    private List<SyDictVm> list1 = new ArrayList<SyDictVm>();
    /**
     * Record filled on save; in edit mode the intent's mf replaces it, so fields this screen does
     * not touch keep their values.
     */
    private SyPaymentDetailVm payVm = new SyPaymentDetailVm();
    private int type = XINZENGKUANXIANG;
    /**
     * Position sent back in the broadcast: the intent value in edit mode, 1000 in add mode.
     */
    private int num;

    /**
     * With no Type extra, initView falls back to XINZENGKUANXIANG, so this opens add mode.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, XbJYAddKuanXiangActivity.class);
        context.startActivity(intent);
    }

    /**
     * mf travels as a Serializable extra, and num is returned unchanged in the broadcast.
     */
    public static void show(Activity context, int type, SyPaymentDetailVm mf, int num) {
        Intent intent = new Intent(context, XbJYAddKuanXiangActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("mf", mf);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("Type", XINZENGKUANXIANG);
        if (type == XINZENGKUANXIANG)
            setTitle("新增款项");
        else
            setTitle("编辑款项");


        mBtnRight.setVisibility(View.GONE);
        kx_type = (TextView) findViewById(R.id.kx_type);
        kx_type.setOnClickListener(this);

        tv_Szt = (TextView) findViewById(R.id.tv_Szt);
        tv_Szt.setOnClickListener(this);
        kx_Dt = (TextView) findViewById(R.id.kx_Dt);
        kx_Dt.setOnClickListener(this);
        kx_Rt = (TextView) findViewById(R.id.kx_Rt);
        kx_Rt.setOnClickListener(this);
        kx_Pay = (CleanableEditText) findViewById(R.id.kx_Pay);
        kx_Amt = (CleanableEditText) findViewById(R.id.kx_Amt);
        kx_Re = (EditText) findViewById(R.id.kx_Re);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        if (list.size() > 0)
            list.clear();
        list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING);
        if (list1.size() > 0)
            list.clear();
        list1.addAll(SyConstDict.KuanXiangSZTSearchListHeads);


        // Add mode preselects the first entry of each list, so an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (type == XINZENGKUANXIANG) {
            mLaiFangQuDao = list.get(0);
            SztVm = list1.get(0);
            num = 1000;
        } else {
            payVm = (SyPaymentDetailVm) getIntent().getSerializableExtra("mf");
            num = getIntent().getIntExtra("num", 0);
            // This local num shadows the field, so the field keeps the intent value. The local
            // only holds list indexes found by getNum.
            int num = getNum(list, payVm.getPt());
            mLaiFangQuDao = list.get(num);
            num = getNum(list1, payVm.getSzt());
            SztVm = list1.get(num);
            // A null amount or text shows an empty field; amounts are formatted through
            // UtilChen.getDoube.
            kx_Pay.setText(payVm.getPay() == null ? "" : UtilChen.getDoube(payVm.getPay()) + "");
            kx_Amt.setText(payVm.getAmt() == null ? "" : UtilChen.getDoube(payVm.getAmt()) + "");
            kx_Re.setText(payVm.getRe() == null ? "" : payVm.getRe() + "");
            kx_Dt.setText(payVm.getDt() == null ? "" : payVm.getDt() + "");
            kx_Rt.setText(payVm.getRt() == null ? "" : payVm.getRt() + "");

        }
        kx_type.setText(mLaiFangQuDao.getValue());
        tv_Szt.setText(SztVm.getValue());

    }

    /**
     * Returns the index of the last entry whose key equals the given key, or 0 when there is no
     * match. An unknown key therefore shows the first entry rather than failing.
     */
    private int getNum(List<SyDictVm> syCommonDictVms, int key) {
        int num = 0;
        for (int j = 0; j < syCommonDictVms.size(); j++) {
            // Example: with keys [3, 5, 5] and key 5, num becomes 1 and then 2, so 2 is returned;
            // key 9 returns 0.
            if (syCommonDictVms.get(j).getKey() == key) {
                num = j;
            }
        }
        return num;
    }

    @Override
    public void onClick(View v) {
        if (v == kx_type) {
            showDialog("款项类型", list, mLaiFangQuDao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set by showDialog holds the chosen entry. The label changes only
                    // when a tag is present, and the popup closes either way.
                    mLaiFangQuDao = (SyDictVm) v.getTag();
                    if (mLaiFangQuDao != null) {
                        kx_type.setText(mLaiFangQuDao.getValue());
                    }
                    dismissDialog();
                }
            });

        } else if (v == tv_Szt) {
            showDialog("收支类型", list1, SztVm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SztVm = (SyDictVm) v.getTag();
                    if (SztVm != null) {
                        tv_Szt.setText(SztVm.getValue());
                    }
                    dismissDialog();
                }
            });

        } else if (v == btn_search) {
            // Actual amount is checked first and parsed right away. Input that is not a number
            // gets the same prompt as an empty field.
            if (StringUtils.isEmpty(kx_Amt.getText().toString())) {
                UiHelper.showToast(this, "请输入实收金额");
                return;
            }
            Double amt;
            try {
                amt = Double.parseDouble(kx_Amt.getText().toString());
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入实收金额");
                return;
            }
            // payVm is written step by step as checks pass. A later failed check leaves these
            // writes in place but sends nothing.
            payVm.setAmt(amt);
            payVm.setPt(mLaiFangQuDao.getKey());
            if (StringUtils.isEmpty(kx_Pay.getText().toString())) {
                UiHelper.showToast(this, "请输入应收金额");
                return;
            }
            Double pay;
            try {
                pay = Double.parseDouble(kx_Pay.getText().toString());
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入应收金额");
                return;
            }
            payVm.setPay(pay);
            // Equal amounts pass: received 300 against receivable 300 is accepted, received 500
            // against 300 is rejected.
            if (amt > pay) {
                UiHelper.showToast(this, "实收金额不能大于应收金额");
                return;
            }
            // The dates are only checked for non-empty text; their content comes from the time
            // picker.
            if (StringUtils.isEmpty(kx_Rt.getText().toString())) {
                UiHelper.showToast(this, "请输入应收应收日期");
                return;
            }
            if (StringUtils.isEmpty(kx_Dt.getText().toString())) {
                UiHelper.showToast(this, "请输入应收实收日期");
                return;
            }

            payVm.setRe(kx_Re.getText().toString());
            payVm.setSzt(SztVm.getKey());
            payVm.setDt(kx_Dt.getText().toString());
            payVm.setRt(kx_Rt.getText().toString());
            // The receiver gets the mode, the record and num; finish closes the screen only after
            // the broadcast has been sent.
            BrokerBroadcast.broadcastKuanXiangEdit(type, payVm, num);
            finish();
        } else if (v == kx_Dt) {
            getTime(this, "yyyy-MM-dd HH:mm:ss", kx_Dt);

        } else if (v == kx_Rt) {
            getTime(this, "yyyy-MM-dd HH:mm:ss", kx_Rt);
        }

    }

    /**
     * Builds a full-screen popup with one row per entry. Each row's tag is its entry, and the row
     * equal to selDic is drawn blue with a tick. A null or empty list returns without showing
     * anything.
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm selDic, View.OnClickListener onClickListener) {

        if (list == null || list.size() == 0) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

        TextView dialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout bodyHolderLayout = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        contentView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        dialogTitle.setText(title);
        int padding = LocalDisplay.dp2px(12);
        TextView item = null;
        SyDictVm entity = null;
        for (int index = 0; index < list.size(); ++index) {
            entity = list.get(index);
            item = new TextView(this);
            item.setTag(entity);
            item.setOnClickListener(onClickListener);
            item.setText(entity.getValue());
            // Only the last row uses the plain clickable background; the others get a bottom
            // border as a separator.
            if (index == list.size() - 1) {
                item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (entity.equals(selDic)) {
                item.setTextColor(getResources().getColor(R.color.app_blue));
                item.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                item.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            bodyHolderLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden first so the popup is not drawn over it.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Does nothing when no popup is showing. Clearing the field makes the next showDialog build a
     * new popup.
     */
    private void dismissDialog() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Hides the keyboard only when some view has focus, because its window token is needed.
     */
    private void hideSoftInputWindow() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens a picker for year, month, day, hour and minute. On confirm it writes the date,
     * formatted by UtilChen.ConverToString, into ts.
     */
    public void getTime(final Context context, String t, final TextView ts) {
        TimePickerView pvCustomLunar = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ts.setText(UtilChen.ConverToString(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).
                setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .build();
        pvCustomLunar.show();
    }


    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_addkuanxiang;
    }
}

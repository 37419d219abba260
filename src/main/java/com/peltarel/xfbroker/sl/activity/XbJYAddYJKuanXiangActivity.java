/*
 * Add-or-edit form for one payment item. It has a type and a second category ("收支类型"), each picked
 * from a popup list, plus actual and receivable amounts, two date-times and a remark. The no-extra
 * show() opens an empty add form. The four-argument show() passes a mode code, a SyPaymentDetailVm
 * and an index, and initView reads these back to prefill the fields. The two picks are held in
 * mLaiFangQuDao and SztVm. On submit the button handler validates the input, copies every field
 * into payVm and hands mode, payVm and num to BrokerBroadcast.broadcastYJKuanXiangEdit, then
 * finishes.
 */
package com.peltarel.xfbroker.sl.activity;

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

public class XbJYAddYJKuanXiangActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * kx_type and tv_Szt show the labels of the current picks; kx_Dt and kx_Rt are only filled by
     * the time picker, never typed.
     */
    private TextView kx_type, tv_Szt, kx_Dt, kx_Rt;
    private CleanableEditText kx_Pay, kx_Amt;
    private EditText kx_Re;
    private SyDictVm mLaiFangQuDao, SztVm;
    private Button btn_search;
    /**
     * list holds the payment types from CommonDict and list1 the header entries from SyConstDict;
     * both popups and both getNum lookups read these.
     */
    private List<SyDictVm> list = new ArrayList<>();
    private List<SyDictVm> list1 = new ArrayList<>();
    private PopupWindow mPopupWindow;
    /**
     * Mode codes 1 (add) and 2 (edit); num is echoed unchanged in the final broadcast, and add
     * mode sets it to 1000.
     */
    private int XINZENGKUANXIANG = 1, BIANJIKUANXIANG = 2, num;
    /**
     * Starts empty for add mode; edit mode replaces it with the object from the "mf" extra, and
     * submit writes the form into whichever instance is held.
     */
    private SyPaymentDetailVm payVm = new SyPaymentDetailVm();
    private int type = XINZENGKUANXIANG;

    public static void show(Activity context) {
        Intent intent = new Intent(context, XbJYAddYJKuanXiangActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys "Type", "mf" and "num" must match the ones initView reads; payVm travels as a
     * Serializable extra.
     */
    public static void show(Activity context, int type, SyPaymentDetailVm payVm, int num) {
        Intent intent = new Intent(context, XbJYAddYJKuanXiangActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("mf", payVm);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_addkuanxiang;
    }

    @Override
    protected void initView() {
        // A missing "Type" extra falls back to add mode, which the one-argument show() relies on.
        type = getIntent().getIntExtra("Type", XINZENGKUANXIANG);
        if (type == XINZENGKUANXIANG) {
            setTitle("新增款项");
        } else {
            setTitle("编辑款项");
        }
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
        if (list.size() > 0) {
            list.clear();
        }
        // The dictionary list replaces the field outright; the defaults below call get(0) on both
        // lists, so each needs at least one entry or initView throws IndexOutOfBoundsException.
        list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING);
        if (list1.size() > 0) {
            list.clear();
        }
        // addAll appends, so each initView call adds the header entries to list1 again.
        list1.addAll(SyConstDict.KuanXiangSZTSearchListHeads);
        // The literal 1 equals XINZENGKUANXIANG, so this is the add-mode branch: the first entry
        // of each list becomes the default pick.
        if (type == 1) {
            mLaiFangQuDao = list.get(0);
            SztVm = list1.get(0);
            num = 1000;
        } else {
            payVm = (SyPaymentDetailVm) getIntent().getSerializableExtra("mf");
            num = getIntent().getIntExtra("num", 0);
            // Maps the stored key back to a list position; a key not in the list silently selects
            // index 0.
            int i = getNum(list, payVm.getPt());
            mLaiFangQuDao = list.get(i);
            int is = getNum(list1, payVm.getSzt());
            SztVm = list1.get(is);
            // A null amount leaves the field empty; otherwise the text comes from
            // UtilChen.getDoube.
            kx_Pay.setText(payVm.getPay() == null ? "" : "" + UtilChen.getDoube(payVm.getPay()));
            kx_Amt.setText(payVm.getAmt() == null ? "" : "" + UtilChen.getDoube(payVm.getAmt()));
            kx_Re.setText(payVm.getRe() == null ? "" : "" + payVm.getRe());
            kx_Dt.setText(payVm.getDt() == null ? "" : "" + payVm.getDt());
            kx_Rt.setText(payVm.getRt() == null ? "" : "" + payVm.getRt());
        }
        kx_type.setText(mLaiFangQuDao.getValue());
        tv_Szt.setText(SztVm.getValue());
    }

    /**
     * Scans the whole list and keeps the last matching index, defaulting to 0. Example: keys [3,
     * 5, 5] with key 5 gives 2; key 9 gives 0, the same as a match at the first position.
     */
    private int getNum(List<SyDictVm> syCommonDictVms, int key) {
        int num = 0;
        for (int i = 0; i < syCommonDictVms.size(); i++) {
            if (syCommonDictVms.get(i).getKey() == key) {
                num = i;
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
                    // The tag is the SyDictVm that showDialog attached to the tapped row; the
                    // label only changes when it is non-null, and the popup closes in either case.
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
            // Actual amount first, then expected amount. Each is stored on payVm as soon as it
            // parses, so a later validation failure still leaves earlier fields changed on payVm.
            // Non-numeric text gets the same prompt as an empty field.
            if (StringUtils.isEmpty(kx_Amt.getText().toString())) {
                UiHelper.showToast(this, "请输入实收金额");
                return;
            }
            Double Amt;
            try {
                Amt = Double.parseDouble(kx_Amt.getText().toString());
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入实收金额");
                return;
            }
            payVm.setAmt(Amt);
            // The payment type is written right after the actual amount, so it also persists on
            // payVm if a later check fails.
            payVm.setPt(mLaiFangQuDao.getKey());
            if (StringUtils.isEmpty(kx_Pay.getText().toString())) {
                UiHelper.showToast(this, "请输入应收金额");
                return;
            }
            Double Pya;
            try {
                Pya = Double.parseDouble(kx_Pay.getText().toString());
            } catch (NumberFormatException e) {
                UiHelper.showToast(this, "请输入应收金额");
                return;
            }
            payVm.setPay(Pya);
            // Equal amounts pass and only a larger actual amount is refused. Example: Amt 120 with
            // Pya 100 shows the toast, but payVm already holds both values.
            if (Amt > Pya) {
                UiHelper.showToast(this, "实收金额不能大于应收金额");
                return;
            }

            // The receivable date (kx_Rt) is checked before the actual date (kx_Dt).
            if (StringUtils.isEmpty(kx_Rt.getText().toString())) {
                UiHelper.showToast(this, "请输入应收应收日期");
                return;
            }
            if (StringUtils.isEmpty(kx_Dt.getText().toString())) {
                UiHelper.showToast(this, "请输入应收实收日期");
                return;
            }
            // Remark, category and both dates are written only after every check has passed.
            payVm.setRe(kx_Re.getText().toString());
            payVm.setSzt(SztVm.getKey());
            payVm.setDt(kx_Dt.getText().toString());
            payVm.setRt(kx_Rt.getText().toString());
            // The edited item leaves the screen only through this broadcast; nothing is returned
            // through setResult.
            BrokerBroadcast.broadcastYJKuanXiangEdit(type,payVm,num);
            finish();
        } else if (v == kx_Dt) {
            // Both date fields share one picker routine, and the result replaces the text of the
            // field that was tapped.
            getTime(XbJYAddYJKuanXiangActivity.this, "yyyy-MM-dd HH:mm:ss", kx_Dt);
        } else if (v == kx_Rt) {
            getTime(XbJYAddYJKuanXiangActivity.this, "yyyy-MM-dd HH:mm:ss", kx_Rt);
        }
    }

    /**
     * Builds a full-screen popup with one tagged TextView row per entry, each wired to the
     * caller's listener. A null or empty list returns without showing anything, so no click on a
     * row can follow.
     */
    private void showDialog(String key, List<SyDictVm> list, SyDictVm vm, View.OnClickListener listener) {
        if (null == list || list.size() == 0) {
            return;
        }
        View dialogview = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView dialog_title = (TextView) dialogview.findViewById(R.id.tv_dialog_title);
        LinearLayout dialog_list_holder = (LinearLayout) dialogview.findViewById(R.id.ll_dialog_body_holder);
        // Tapping the blank area around the list closes the popup without changing the pick.
        dialogview.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog_title.setText(key);
        TextView item;
        // 12dp, converted to pixels once and reused for all four sides of every row.
        int padding = LocalDisplay.dp2px(12f);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm entry = list.get(i);
            item = new TextView(this);
            item.setTag(entry);
            item.setOnClickListener(listener);
            item.setText(entry.getValue());
            // Only the last row gets the plain row background; every earlier row uses the
            // bottom-border one as a divider.
            if (i == list.size() - 1) {
                item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current pick is found by equals(), so whether it gets the blue text and tick
            // depends on SyDictVm.equals.
            if (entry.equals(vm)) {
                item.setTextColor(getResources().getColor(R.color.app_blue));
                item.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                item.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            dialog_list_holder.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Hides the keyboard before the popup appears over the whole window.
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(dialogview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup is given a background drawable, wrapping a null bitmap, along with
        // outside-touchable; older PopupWindow versions need a background for outside touches to
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored to the title bar at offset 0,0; with MATCH_PARENT on both sides it covers the
        // window.
        mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Clears the reference after dismissing so the next showDialog builds a fresh popup; it does
     * nothing if no popup is showing.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        // With no focused view there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens a picker whose listener writes UtilChen.ConverToString(date) into the given TextView
     * when the user confirms; cancelling leaves the text unchanged.
     */
    private void getTime(Context context, String styled, final TextView text) {
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                text.setText(UtilChen.ConverToString(date));
            }
        });
        // The flags follow the picker's year, month, day, hour, minute, second order, so seconds
        // are not offered.
        builder.setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .build()
                .show();

    }
}

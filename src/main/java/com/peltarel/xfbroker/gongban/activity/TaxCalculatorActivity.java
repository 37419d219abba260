/*
 * Drives a property tax calculator screen with a new-house mode and a second-hand mode, picked by
 * two radio buttons. In each mode updataView shows only the rows that mode needs. The choice
 * fields (property type, calculation method, holding years, first purchase, only home) are changed
 * through a popup list built by showDialog. The text watchers drop bad input as it is typed. On
 * the calculate button, calculation checks the inputs for the current mode, packs them into a
 * SyTaxResultModelVm and opens TaxCalculatorResultActivity with it.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyTaxResultModelVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.ToastUtil;

import java.util.List;

public class TaxCalculatorActivity extends BaseBackActivity implements OnClickListener {

    /**
     * Scroll container from getContentView; its root view is kept in mView.
     */
    private PtrScrollContent mPtrScroll;
    /**
     * The popup currently showing, or null; dismissDialog clears it, so at most one picker is
     * referenced at a time.
     */
    private PopupWindow mPopupWindow;
    private View mView;
    private LinearLayout ll_wuyeleixing;
    private TextView tv_wuyeleixing;

    private LinearLayout ll_jisuanfangshi;
    private TextView tv_jisuanfangshi;

    private LinearLayout ll_fangchannianxian;
    private TextView tv_fangchannianxian;

    private LinearLayout ll_second_shoucigoufang;
    private TextView tv_second_shoucigoufang;

    private LinearLayout ll_weiyizhufang;
    private TextView tv_weiyizhufang;

    private LinearLayout ll_jianzhumianji;
    private EditText edt_jianzhumianji;

    private LinearLayout ll_danjia;
    private EditText edt_danjia;

    private LinearLayout ll_zongjia;
    private EditText edt_zongjia;

    private LinearLayout ll_yuanjia;
    private EditText edt_yuanjia;

    private LinearLayout ll_new_shoucigoufang;
    private TextView tv_new_shoucigoufang;

    private Button btn_jisuan;

    /**
     * Current picks, each starting at the first entry of its SyConstDict list; initRate resets
     * them to the same entries and updataView copies their values into the matching TextViews.
     */
    private SyDictVm mWuYeProperty = SyConstDict.TaxPropertys.get(0);
    private SyDictVm mTaxMethod = SyConstDict.TaxMethods.get(0);
    private SyDictVm mTaxYear = SyConstDict.TaxYears.get(0);
    /**
     * Shared by both first-purchase rows (new and second-hand), so a choice made in one mode is
     * shown in the other.
     */
    private SyDictVm mFirstBuy = SyConstDict.WhetherChoose.get(0);
    private SyDictVm mOnlyHouse = SyConstDict.WhetherChoose.get(0);

    private RadioButton btn_NewHouse;
    private RadioButton btn_SecondHouse;

    /**
     * Entry point for other screens; needs no extras because all state starts from the SyConstDict
     * defaults.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, TaxCalculatorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_tax;
    }

    @Override
    protected View getContentView() {
        // Wraps the item_tax_loan layout in a pull-to-refresh scroll view; initView finds its rows
        // inside mView, so this must have run first.
        this.mPtrScroll = new PtrScrollContent(this, R.layout.item_tax_loan) {

            // Nothing is loaded from a server, so a pull ends at once; without loadComplete the
            // refresh indicator would keep spinning.
            @Override
            protected void getPage(int index, boolean isPull) {
                // 无需加载数据，直接结束刷新
                mPtrScroll.loadComplete();
            }

        };
        this.mView = mPtrScroll.getView();
        return mView;
    }

    @Override
    protected void initView() {

        // The two mode buttons are looked up on the whole window, not inside mView.
        btn_NewHouse = (RadioButton) findViewById(R.id.btn_new_house);
        btn_SecondHouse = (RadioButton) findViewById(R.id.btn__second_house);
        // Switching mode resets every pick and clears all four inputs, then re-lays the rows. A
        // CompoundButton calls this on any change to its checked state, so a button being
        // unchecked calls it too; running it again gives the same result.
        OnCheckedChangeListener changeListener = new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                initRate();
                updataView();
            }

        };
        btn_NewHouse.setOnCheckedChangeListener(changeListener);
        btn_SecondHouse.setOnCheckedChangeListener(changeListener);

        ll_wuyeleixing = (LinearLayout) mView.findViewById(R.id.ll_wuyeleixing);
        tv_wuyeleixing = (TextView) mView.findViewById(R.id.tv_wuyeleixing);
        tv_wuyeleixing.setOnClickListener(this);

        ll_jisuanfangshi = (LinearLayout) mView.findViewById(R.id.ll_jisuanfangshi);
        tv_jisuanfangshi = (TextView) mView.findViewById(R.id.tv_jisuanfangshi);
        tv_jisuanfangshi.setOnClickListener(this);

        ll_fangchannianxian = (LinearLayout) mView.findViewById(R.id.ll_fangchannianxian);
        tv_fangchannianxian = (TextView) mView.findViewById(R.id.tv_fangchannianxian);
        tv_fangchannianxian.setOnClickListener(this);

        ll_second_shoucigoufang = (LinearLayout) mView.findViewById(R.id.ll_second_shoucigoufang);
        tv_second_shoucigoufang = (TextView) mView.findViewById(R.id.tv_second_shoucigoufang);
        tv_second_shoucigoufang.setOnClickListener(this);

        ll_weiyizhufang = (LinearLayout) mView.findViewById(R.id.ll_weiyizhufang);
        tv_weiyizhufang = (TextView) mView.findViewById(R.id.tv_weiyizhufang);
        tv_weiyizhufang.setOnClickListener(this);

        ll_jianzhumianji = (LinearLayout) mView.findViewById(R.id.ll_jianzhumianji);
        edt_jianzhumianji = (EditText) mView.findViewById(R.id.edt_jianzhumianji);

        ll_danjia = (LinearLayout) mView.findViewById(R.id.ll_danjia);
        edt_danjia = (EditText) mView.findViewById(R.id.edt_danjia);

        ll_zongjia = (LinearLayout) mView.findViewById(R.id.ll_zongjia);
        edt_zongjia = (EditText) mView.findViewById(R.id.edt_zongjia);

        ll_yuanjia = (LinearLayout) mView.findViewById(R.id.ll_yuanjia);
        edt_yuanjia = (EditText) mView.findViewById(R.id.edt_yuanjia);

        ll_new_shoucigoufang = (LinearLayout) mView.findViewById(R.id.ll_new_shoucigoufang);
        tv_new_shoucigoufang = (TextView) mView.findViewById(R.id.tv_new_shoucigoufang);
        tv_new_shoucigoufang.setOnClickListener(this);

        btn_jisuan = (Button) mView.findViewById(R.id.btn_jisuan);
        btn_jisuan.setOnClickListener(this);

        // Watchers go in before the first updataView so input is filtered from the start.
        addEditTextEvent();

        // Lays out the rows for whichever mode button is checked when the screen opens.
        updataView();

    }

    /**
     * Brings every pick back to index 0 of its list and clears the inputs, so no value from the
     * other mode carries over.
     */
    private void initRate() {
        mWuYeProperty = SyConstDict.TaxPropertys.get(0);
        mTaxMethod = SyConstDict.TaxMethods.get(0);
        mTaxYear = SyConstDict.TaxYears.get(0);
        mFirstBuy = SyConstDict.WhetherChoose.get(0);
        mOnlyHouse = SyConstDict.WhetherChoose.get(0);
        edt_jianzhumianji.setText("");
        edt_danjia.setText("");
        edt_zongjia.setText("");
        edt_yuanjia.setText("");
    }

    /**
     * Each watcher empties its field when the text starts with "." (for example ".5"). The
     * setText("") inside a watcher calls the same watcher again, but an empty string fails the
     * check, so it stops after one pass.
     */
    private void addEditTextEvent() {
        edt_jianzhumianji.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String string = edt_jianzhumianji.getText().toString();
                if (!StringUtils.isEmpty(string) && string.startsWith(".", 0)) {
                    edt_jianzhumianji.setText("");
                }
            }
        });

        edt_danjia.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String string = edt_danjia.getText().toString();
                if (!StringUtils.isEmpty(string) && string.startsWith(".", 0)) {
                    edt_danjia.setText("");
                }
            }
        });

        edt_zongjia.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                String string = edt_zongjia.getText().toString();
                String yuanjia = edt_yuanjia.getText().toString();
                if (!StringUtils.isEmpty(string) && string.startsWith(".", 0)) {
                    edt_zongjia.setText("");
                }
            }
        });

        edt_yuanjia.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Checks the original price against the total price, in this order: drop a leading
            // ".", then refuse an original price while the total is empty, then refuse one above
            // the total.
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Reads the total-price field because both later checks compare against it.
                String string = edt_zongjia.getText().toString();
                String yuanjia = edt_yuanjia.getText().toString();
                if (!StringUtils.isEmpty(yuanjia) && yuanjia.startsWith(".", 0)) {
                    edt_yuanjia.setText("");
                    return;
                }
                // In second-hand mode with method key 1, the total must be filled first. Otherwise
                // the field is cleared and the user is told to enter the total.
                if (StringUtils.isEmpty(string) && (!StringUtils.isEmpty(yuanjia))) {
                    if (btn_SecondHouse.isChecked() && (mTaxMethod.getKey() == 1)) {
                        ToastUtil.showToast(TaxCalculatorActivity.this, "请先输入总价");
                        edt_yuanjia.setText("");
                        return;
                    }
                }

                // Example: total 100 and original 120 gives 100 < 120, so the original price is
                // cleared; 120 and 120 passes because only a strictly higher original price is
                // refused.
                if (!StringUtils.isEmpty(string) && (!StringUtils.isEmpty(yuanjia))) {
                    if (btn_SecondHouse.isChecked() && (mTaxMethod.getKey() == 1)
                            && (Double.parseDouble(string) < Double.parseDouble(yuanjia))) {
                        UiHelper.showDefaultToast(TaxCalculatorActivity.this, "原件不应该比现价高，请重新输入");
                        edt_yuanjia.setText("");
                    }
                }
            }
        });
    }

    /**
     * Sets which rows are visible from the mode and mTaxMethod, and refreshes the text of every
     * choice row even when it is hidden. That way a row shows the current pick as soon as it
     * becomes visible again.
     */
    private void updataView() {
        if (btn_NewHouse.isChecked()) {
            // 新房时只显示建筑面积、单价和是否首次购房
            ll_wuyeleixing.setVisibility(View.GONE);
            // Hidden rows still get their text so they are correct after a switch back to
            // second-hand mode.
            tv_wuyeleixing.setText(mWuYeProperty.getValue());

            ll_jisuanfangshi.setVisibility(View.GONE);
            tv_jisuanfangshi.setText(mTaxMethod.getValue());

            ll_fangchannianxian.setVisibility(View.GONE);
            tv_fangchannianxian.setText(mTaxYear.getValue());

            ll_second_shoucigoufang.setVisibility(View.GONE);
            tv_second_shoucigoufang.setText(mFirstBuy.getValue());

            ll_weiyizhufang.setVisibility(View.GONE);
            tv_weiyizhufang.setText(mOnlyHouse.getValue());

            ll_jianzhumianji.setVisibility(View.VISIBLE);

            ll_danjia.setVisibility(View.VISIBLE);

            // New-house mode uses the unit price instead of total and original price; calculation
            // reads only area and unit price here.
            ll_zongjia.setVisibility(View.GONE);

            ll_yuanjia.setVisibility(View.GONE);

            ll_new_shoucigoufang.setVisibility(View.VISIBLE);
            tv_new_shoucigoufang.setText(mFirstBuy.getValue());

        } else {
            ll_wuyeleixing.setVisibility(View.VISIBLE);
            tv_wuyeleixing.setText(mWuYeProperty.getValue());

            ll_jisuanfangshi.setVisibility(View.VISIBLE);
            tv_jisuanfangshi.setText(mTaxMethod.getValue());

            ll_fangchannianxian.setVisibility(View.VISIBLE);
            tv_fangchannianxian.setText(mTaxYear.getValue());

            ll_second_shoucigoufang.setVisibility(View.VISIBLE);
            tv_second_shoucigoufang.setText(mFirstBuy.getValue());

            ll_weiyizhufang.setVisibility(View.VISIBLE);
            tv_weiyizhufang.setText(mOnlyHouse.getValue());

            ll_jianzhumianji.setVisibility(View.VISIBLE);

            // Second-hand mode uses the total price, so the unit-price row is hidden; calculation
            // never reads edt_danjia in this mode.
            ll_danjia.setVisibility(View.GONE);

            ll_zongjia.setVisibility(View.VISIBLE);

            // 计算方式为1时需要填写原价
            if (mTaxMethod.getKey() == 1) {
                ll_yuanjia.setVisibility(View.VISIBLE);
            } else {
                ll_yuanjia.setVisibility(View.GONE);
            }

            ll_new_shoucigoufang.setVisibility(View.GONE);
            tv_new_shoucigoufang.setText(mFirstBuy.getValue());

        }
    }

    /**
     * Each picker below follows one pattern: the item listener takes the chosen SyDictVm from the
     * row's tag (set in showDialog), stores it in its field, closes the popup and refreshes the
     * rows.
     */
    private void shouOnlyHouse() {
        List<SyDictVm> list = SyConstDict.WhetherChoose;
        OnClickListener onclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnlyHouse = (SyDictVm) v.getTag();
                dismissDialog();
                updataView();
            }
        };
        // Passes the current pick so its row is marked; no OK listener and no input row are needed
        // for a plain list.
        showDialog("是否唯一住房", list, mOnlyHouse, onclickListener, null, false);
    }

    private void showFirstBuy() {
        List<SyDictVm> list = SyConstDict.WhetherChoose;
        OnClickListener onclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFirstBuy = (SyDictVm) v.getTag();
                dismissDialog();
                updataView();
            }
        };
        showDialog("是否首次购房", list, mFirstBuy, onclickListener, null, false);
    }

    private void showTaxYear() {
        List<SyDictVm> iachList = SyConstDict.TaxYears;
        OnClickListener onclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaxYear = (SyDictVm) v.getTag();
                dismissDialog();
                updataView();
            }
        };
        showDialog("房产购置年限", iachList, mTaxYear, onclickListener, null, false);
    }

    /**
     * The method decides whether the original-price row exists and how it is checked, so every
     * input is cleared on a new choice. Otherwise old values could fail or skip the checks made
     * for the new method.
     */
    private void showTaxMethod() {
        List<SyDictVm> iachList = SyConstDict.TaxMethods;
        OnClickListener onclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTaxMethod = (SyDictVm) v.getTag();
                dismissDialog();
                edt_jianzhumianji.setText("");
                edt_danjia.setText("");
                edt_zongjia.setText("");
                edt_yuanjia.setText("");
                updataView();
            }
        };
        showDialog("计算方式", iachList, mTaxMethod, onclickListener, null, false);
    }

    private void showWuYeType() {
        List<SyDictVm> iachList = SyConstDict.TaxPropertys;
        OnClickListener onclickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWuYeProperty = (SyDictVm) v.getTag();
                dismissDialog();
                updataView();
            }
        };
        showDialog("物业类型", iachList, mWuYeProperty, onclickListener, null, false);
    }

    /**
     * Builds a full-screen popup holding one row per list entry. It returns early without showing
     * anything when the list is null or empty. The bottom input area with an OK button is shown
     * only when showInput is true.
     */
    private void showDialog(final String title, final List<SyDictVm> dataSL, final SyDictVm current,
            final OnClickListener itemClickListener, OnClickListener okListener, boolean showInput) {
        if (dataSL == null || dataSL.size() == 0) return;
        View dialog = getLayoutInflater().inflate(R.layout.base_dialog_mortgage, null);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancle);
        LinearLayout llHolder = (LinearLayout) dialog.findViewById(R.id.ll_dialog_body_holder);
        LinearLayout llBottom = (LinearLayout) dialog.findViewById(R.id.ll_bottom);
        EditText edtLilv = (EditText) dialog.findViewById(R.id.edt_lilv);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        // Cancel and the blank area share one listener that only closes the popup.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        };
        View dialogBlank = dialog.findViewById(R.id.v_blank);
        btnCancel.setOnClickListener(clickListener);
        //点击空白处消失
        dialogBlank.setOnClickListener(clickListener);
        if (showInput) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // The OK listener gets the rate EditText through the button's tag, so it needs no field of
        // its own.
        tvOk.setTag(edtLilv);
        tvOk.setOnClickListener(okListener);

        tvTitle.setText(title);
        // Fixed 12dp padding, turned into pixels for this screen density.
        int dp12 = LocalDisplay.dp2px(12);

        for (int i = 0; i < dataSL.size(); i++) {
            SyDictVm model = dataSL.get(i);
            TextView tvContent = new TextView(this);
            // The tag carries the SyDictVm itself; the item listeners cast v.getTag() back to it.
            tvContent.setTag(model);
            tvContent.setOnClickListener(itemClickListener);
            tvContent.setText(model.getValue());
            if (i == dataSL.size() - 1) {
                tvContent.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            } else {
                tvContent.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvContent.setPadding(dp12, dp12, dp12, dp12);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The row equal to the current pick gets the accent color and a tick on its right; all
            // others get normal text color.
            if (model.equals(current)) {
                tvContent.setTextColor(getResources().getColor(R.color.app_redfa5e20));
                Drawable drawable = getResources().getDrawable(R.mipmap.tick);
                tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tvContent.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llHolder.addView(tvContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Hides the keyboard first so it does not stay open over the list after a text field had
        // focus.
        hideSoftInputWindow();
        // The final true makes the popup focusable, so it takes key and touch input ahead of the
        // activity.
        mPopupWindow = new PopupWindow(dialog, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even an empty one, is what lets PopupWindow react to outside
        // touches and the back key on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Safe to call when nothing is showing; setting the field to null lets the next showDialog
     * start from a clean state.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    private void hideSoftInputWindow() {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks the inputs for the current mode in order and stops at the first problem with a toast.
     * Empty text is checked before parsing, and a parsed zero is refused with the same message. A
     * leading "." never reaches parseDouble because the watchers clear it.
     */
    private void calculation() {
        if (btn_NewHouse.isChecked()) {// 新房的时候

            String jzmjStr = edt_jianzhumianji.getText().toString();
            String djStr = edt_danjia.getText().toString();
            if (StringUtils.isEmpty(jzmjStr)) {
                ToastUtil.showToast(this, "请填写建筑面积");
                return;
            }
            if (StringUtils.isEmpty(djStr)) {
                ToastUtil.showToast(this, "请填写建筑单价");
                return;
            }
            double jzmj = Double.parseDouble(jzmjStr);
            double dj = Double.parseDouble(djStr);
            if (jzmj == 0) {
                ToastUtil.showToast(this, "请填写建筑面积");
                return;
            }
            if (dj == 0) {
                ToastUtil.showToast(this, "请填写建筑单价");
                return;
            }
            SyTaxResultModelVm vm = new SyTaxResultModelVm();
            vm.setType(0);
            // The flag is true only when the first-purchase pick has key 0.
            vm.setFirst(mFirstBuy.getKey() == 0);
            vm.setMainJi(jzmj);
            vm.setDanJia(dj);
            TaxCalculatorResultActivity.show(this, vm);
        } else {
            String jzmjStr = edt_jianzhumianji.getText().toString();
            String zjStr = edt_zongjia.getText().toString();
            String yjStr = edt_yuanjia.getText().toString();
            if (StringUtils.isEmpty(jzmjStr)) {
                ToastUtil.showToast(this, "请填写建筑面积");
                return;
            }
            if (StringUtils.isEmpty(zjStr)) {
                ToastUtil.showToast(this, "请填写总价");
                return;
            }

            // The original price is required only for method key 1; with other keys an empty
            // original-price field is allowed.
            if (StringUtils.isEmpty(yjStr) && mTaxMethod.getKey() == 1) {
                ToastUtil.showToast(this, "请填写原价");
                return;
            }

            double jzmj = Double.parseDouble(jzmjStr);
            double zj = Double.parseDouble(zjStr);
            // Stays 0 unless the method is key 1. Example: with key 0 the original-price field is
            // hidden and cleared, and 0 is sent as the original price.
            double yj = 0;
            if (mTaxMethod.getKey() == 1) {
                yj = Double.parseDouble(yjStr);
            }

            if (jzmj == 0) {
                ToastUtil.showToast(this, "请填写建筑面积");
                return;
            }
            if (zj == 0) {
                ToastUtil.showToast(this, "请填写总价");
                return;
            }
            if (yj == 0 && mTaxMethod.getKey() == 1) {
                ToastUtil.showToast(this, "请填写原价");
                return;
            }
            if (mTaxMethod.getKey() == 1 && zj < yj) {
                ToastUtil.showToast(this, "原件不应该比现价高，请重新输入");
                return;
            }

            SyTaxResultModelVm vm = new SyTaxResultModelVm();
            // Type 1 marks the second-hand case for the result screen, which receives all picks by
            // key, with the two yes/no picks turned into booleans that are true for key 0.
            vm.setType(1);
            vm.setProType(mWuYeProperty.getKey());
            vm.setMode(mTaxMethod.getKey());
            vm.setYear(mTaxYear.getKey());
            vm.setFirst(mFirstBuy.getKey() == 0);
            vm.setOnly(mOnlyHouse.getKey() == 0);
            vm.setMainJi(jzmj);
            vm.setZongJia(zj);
            vm.setYuanJia(yj);
            TaxCalculatorResultActivity.show(this, vm);
        }

    }

    /**
     * Both first-purchase rows open the same picker and write the same field; the calculate button
     * is the only way to reach calculation.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_wuyeleixing) {
            showWuYeType();
        } else if (v == tv_jisuanfangshi) {
            showTaxMethod();
        } else if (v == this.tv_fangchannianxian) {
            showTaxYear();
        } else if (v == tv_second_shoucigoufang) {
            showFirstBuy();
        } else if (v == tv_weiyizhufang) {
            shouOnlyHouse();
        } else if (v == tv_new_shoucigoufang) {
            showFirstBuy();
        } else if (v == btn_jisuan) {
            calculation();
        }
    }

}

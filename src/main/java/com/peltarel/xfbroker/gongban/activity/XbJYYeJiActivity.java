/*
 * Shows a form for adding or editing one performance-split record (SyDistributionVm) and lets the
 * server fill in its computed amounts. show() starts the screen with Type 1 (add) or any other
 * value (edit); in edit mode the record and its position num come from the intent and fill the
 * fields through setView. The compute button goes PutDate → SaveShouHouDate →
 * OpenApi.SyAutoComputeDist, and the returned record is drawn back into the form. The save button
 * goes through SaveDate, broadcasts mDistri with Type and num, then finishes. The person is chosen
 * in a search screen (request code 2) and the payment type in a popup list built by showDialog.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class XbJYYeJiActivity extends BaseBackActivity implements View.OnClickListener {
    private String strTitle = "业绩拆分";
    private TextView yjcf_Pna;
    private TextView yjcf_Det;
    private CleanableEditText yjcf_Tpt;
    private CleanableEditText yjcf_Ept;
    private CleanableEditText yjcf_Amt;
    private CleanableEditText yjcf_Cpt;
    private CleanableEditText yjcf_Pam;
    private CleanableEditText yjcf_Apay;
    private CleanableEditText yjcf_Npay;
    private EditText yjcf_Re;
    private Button yjcf_save;
    private Button yjcf_jisuan;

    private TextView yjcf_Dep;
    private TextView yjcf_Ro;

    /**
     * The payment-type popup on screen; showDialog creates it and dismissDialog dismisses it and
     * resets this to null.
     */
    private PopupWindow mPopupWindow;

    private int Type;//1，新增；2编辑；
    private SyDistributionVm mDistri = new SyDistributionVm();//注意获取这个，因为存在编辑；
    /**
     * Payment-type entry now selected. PutDate sends its key as dtp, and showDialog marks it with
     * a tick.
     */
    private SyDictVm mLaiFangQuDao;
    /**
     * Keeps a reference to the callback of the latest compute request.
     */
    private ApiResponseBase mLastCb;
    private boolean isTrue = true;//判断是否响应
    /**
     * SaveDate sets this to false first and to true only as its last step, so onClick can tell
     * whether every check and number parse passed.
     */
    private boolean mSaveValid;

    /**
     * Starts the screen with only a type and no record; with type 1 this is the add path.
     */
    public static void show(Activity activity, int type) {
        Intent intent = new Intent(activity, XbJYYeJiActivity.class);
        intent.putExtra("Type", type);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen for editing: mf is the record to show, and num is the position that is
     * handed back unchanged in the save broadcast.
     */
    public static void show(Activity activity, int type, SyDistributionVm mf, int num) {
        Intent intent = new Intent(activity, XbJYYeJiActivity.class);
        intent.putExtra("Type", type);
        intent.putExtra("mf", mf);
        intent.putExtra("num", num);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_yeji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; a missing extra defaults to 1, the add mode.
        Type = getIntent().getIntExtra("Type", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The right title button is hidden, but it is still used as the anchor view when the popup
        // is shown.
        mBtnRight.setVisibility(View.GONE);
        yjcf_Pna = (TextView) findViewById(R.id.yjcf_Pna);
        yjcf_Pna.setOnClickListener(this);
        yjcf_Det = (TextView) findViewById(R.id.yjcf_Det);
        yjcf_Det.setOnClickListener(this);
        yjcf_Dep = (TextView) findViewById(R.id.yjcf_Dep);
        yjcf_Ro = (TextView) findViewById(R.id.yjcf_Ro);
        yjcf_Tpt = (CleanableEditText) findViewById(R.id.yjcf_Tpt);
        yjcf_Ept = (CleanableEditText) findViewById(R.id.yjcf_Ept);
        // Ept, Amt, Pam and Npay are disabled, so they get their values only from an edited record
        // or a compute response.
        yjcf_Ept.setEnabled(false);
        yjcf_Amt = (CleanableEditText) findViewById(R.id.yjcf_Amt);
        yjcf_Amt.setEnabled(false);
        yjcf_Cpt = (CleanableEditText) findViewById(R.id.yjcf_Cpt);
        yjcf_Pam = (CleanableEditText) findViewById(R.id.yjcf_Pam);
        yjcf_Pam.setEnabled(false);
        yjcf_Apay = (CleanableEditText) findViewById(R.id.yjcf_Apay);
        yjcf_Npay = (CleanableEditText) findViewById(R.id.yjcf_Npay);
        yjcf_Npay.setEnabled(false);
        yjcf_Re = (EditText) findViewById(R.id.yjcf_Re);
        yjcf_save = (Button) findViewById(R.id.yjcf_save);
        yjcf_save.setOnClickListener(this);
        yjcf_jisuan = (Button) findViewById(R.id.yjcf_jisuan);
        yjcf_jisuan.setOnClickListener(this);

        if (list.size() > 0)
            list.clear();
        // Replaces the payment-type list with the common dictionary list. In add mode the first
        // entry is preselected, so this list needs at least one entry.
        list = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING);
        if (getIntent().getIntExtra("Type", 1) == 1) {
            setTitle("新增业绩拆分");
            mLaiFangQuDao = list.get(0);
            yjcf_Det.setText(mLaiFangQuDao.getValue());
        } else {
            setTitle("编辑业绩拆分");
            mDistri = (SyDistributionVm) getIntent().getSerializableExtra("mf");
            // In edit mode the record's dtp is used as a position in the dictionary list, so it
            // must lie in 0..size-1; for example, dtp 2 selects the third entry.
            mLaiFangQuDao = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING).get(mDistri.getDtp());
            setView(mDistri);
        }

    }

    /**
     * Fills every field from distri and shows null values as empty text. The payment type comes
     * from mLaiFangQuDao, not from distri. It also reloads num from the intent each time,
     * including after a compute response.
     */
    private void setView(SyDistributionVm distri) {

        yjcf_Det.setText(mLaiFangQuDao.getValue());
        num = getIntent().getIntExtra("num", 0);
        yjcf_Pna.setText(distri.getPna() == null ? "" : distri.getPna());
        yjcf_Dep.setText(distri.getDep() == null ? "" : distri.getDep());
        yjcf_Ro.setText(distri.getRo() == null ? "" : distri.getRo());
        yjcf_Tpt.setText(distri.getTpt() == null ? "" : "" + UtilChen.getDoube(distri.getTpt()));
        yjcf_Ept.setText(distri.getEpt() == null ? "" : "" + UtilChen.getDoube(distri.getEpt()));
        yjcf_Amt.setText(distri.getAmt() == null ? "" : "" + UtilChen.getDoube(distri.getAmt()));
        yjcf_Cpt.setText(distri.getCpt() == null ? "" : "" + UtilChen.getDoube(distri.getCpt()));
        yjcf_Pam.setText(distri.getPam() == null ? "" : "" + UtilChen.getDoube(distri.getPam()));
        yjcf_Apay.setText(distri.getApay() == null ? "" : "" + UtilChen.getDoube(distri.getApay()));
        // Npay is held as a string, so it is shown without number formatting.
        yjcf_Npay.setText(distri.getNpay() == null ? "" : distri.getNpay());
        yjcf_Re.setText(distri.getRe() == null ? "" : distri.getRe());
    }

    private int num;

    /**
     * The compute path: it checks that a person and a payment type are set, copies the editable
     * inputs into mDistri, clears the server-computed fields, and sends the request.
     */
    private void PutDate()//自动计算时调用
    {
        if (StringUtils.isEmpty(yjcf_Pna.getText().toString())) {
            UiHelper.showToast(this, "请选择分配对象");
            return;
        }
        if (StringUtils.isEmpty(yjcf_Det.getText().toString())) {
            UiHelper.showToast(this, "请选择款项类型");
            return;
        }

        mDistri.setPna(yjcf_Pna.getText().toString());
        mDistri.setDep(yjcf_Dep.getText().toString());
        mDistri.setRo(yjcf_Ro.getText().toString());
        // A non-numeric entry stops the computation with a toast. An empty field keeps the previous
        // value on mDistri instead of clearing it.
        try {
            if (!StringUtils.isEmpty(yjcf_Tpt.getText().toString()))
                mDistri.setTpt(Double.parseDouble(yjcf_Tpt.getText().toString()));
            // Ept, Amt, Npay and Pam are set to null before each request, so the server recomputes
            // them rather than reusing earlier values.
            mDistri.setEpt(null);
            mDistri.setAmt(null);
            mDistri.setNpay(null);
            if (!StringUtils.isEmpty(yjcf_Cpt.getText().toString()))
                mDistri.setCpt(Double.parseDouble(yjcf_Cpt.getText().toString()));
            mDistri.setPam(null);
            if (!StringUtils.isEmpty(yjcf_Apay.getText().toString()))
                mDistri.setApay(Double.parseDouble(yjcf_Apay.getText().toString()));
        } catch (NumberFormatException e) {
            UiHelper.showToast(this, "请输入正确的数字");
            return;
        }
        if (!StringUtils.isEmpty(yjcf_Re.getText().toString()))
            mDistri.setRe(yjcf_Re.getText().toString());
        // cyrId is set only after a person is picked in the search screen; otherwise the record
        // keeps the Pid it already has.
        if (!StringUtils.isEmpty(cyrId))
            mDistri.setPid(cyrId);
        // The acting user's id and name come from the last broker stored in BrokerConfig.
        mDistri.setUid(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        mDistri.setUna(BrokerConfig.getInstance().getLastBroker().getName());
        int Dtp = UtilChen.getDictListNum(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), yjcf_Det.getText().toString());
        // Here dtp is the key of the selected dictionary entry.
        mDistri.setDtp(mLaiFangQuDao.getKey());

        SaveShouHouDate();

    }

    /**
     * Copies every field, including the computed ones, into mDistri. Empty fields clear the
     * earlier values.
     */
    private void SaveDate()//点击保存时调用
    {
        // Reset first, so any early return below leaves the save marked as invalid.
        mSaveValid = false;
        if (StringUtils.isEmpty(yjcf_Pna.getText().toString())) {
            UiHelper.showToast(this, "请选择分配对象");
            return;
        }
        if (StringUtils.isEmpty(yjcf_Det.getText().toString())) {
            UiHelper.showToast(this, "请选择款项类型");
            return;
        }
        mDistri.setPna(yjcf_Pna.getText().toString());
        mDistri.setDep(yjcf_Dep.getText().toString());
        mDistri.setRo(yjcf_Ro.getText().toString());

        try {
            mDistri.setTpt(StringUtils.isEmpty(yjcf_Tpt.getText().toString()) ? null : Double.parseDouble(yjcf_Tpt.getText().toString()));
            mDistri.setEpt(StringUtils.isEmpty(yjcf_Ept.getText().toString()) ? null : Double.parseDouble(yjcf_Ept.getText().toString()));
            mDistri.setAmt(StringUtils.isEmpty(yjcf_Amt.getText().toString()) ? null : Double.parseDouble(yjcf_Amt.getText().toString()));
            mDistri.setNpay(StringUtils.isEmpty(yjcf_Npay.getText().toString()) ? null : yjcf_Npay.getText().toString());
            mDistri.setCpt(StringUtils.isEmpty(yjcf_Cpt.getText().toString()) ? null : Double.parseDouble(yjcf_Cpt.getText().toString()));
            mDistri.setPam(StringUtils.isEmpty(yjcf_Pam.getText().toString()) ? null : Double.parseDouble(yjcf_Pam.getText().toString()));
            mDistri.setApay(StringUtils.isEmpty(yjcf_Apay.getText().toString()) ? null : Double.parseDouble(yjcf_Apay.getText().toString()));
        } catch (NumberFormatException e) {
            UiHelper.showToast(this, "请输入正确的数字");
            return;
        }
        mDistri.setRe(StringUtils.isEmpty(yjcf_Re.getText().toString()) ? null : yjcf_Re.getText().toString());
        if (!StringUtils.isEmpty(cyrId))
            mDistri.setPid(cyrId);
        mDistri.setUid(BrokerConfig.getInstance().getLastBroker().getBrokerId());
        mDistri.setUna(BrokerConfig.getInstance().getLastBroker().getName());
        // Here dtp is the value UtilChen.getDictListNum returns for the displayed payment-type
        // text, not the entry key that PutDate uses.
        int Dtp = UtilChen.getDictListNum(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), yjcf_Det.getText().toString());
        mDistri.setDtp(Dtp);
        mSaveValid = true;


    }

    @Override
    public void onClick(View v) {
        if (v == yjcf_jisuan) {
            PutDate();
        }
        // The broadcast and finish run only when SaveDate completes its checks.
        if (v == yjcf_save) {
            SaveDate();
            if (!mSaveValid)
                return;
            // Sends the edited record with the mode and the original position, so whoever receives
            // it can add it or replace the entry at num.
            BrokerBroadcast.broadcastYeJiChaiFenEdit(Type, mDistri, num);
            finish();
        } else if (v == yjcf_Pna) {
            // Opens the person search with request code 2; onActivityResult handles the chosen
            // user.
            SaoMaKanFangSearchActivity.search(this, 2, 1);
        } else if (v == yjcf_Det) {
            // Each row carries its SyDictVm as its tag. A tap makes that entry the selection,
            // updates the shown text and closes the popup.
            showDialog("款项类型", list, mLaiFangQuDao, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mLaiFangQuDao = (SyDictVm) v.getTag();
                    if (mLaiFangQuDao != null) {
                        yjcf_Det.setText(mLaiFangQuDao.getValue());
                    }
                    dismissDialog();
                }
            });
        }

    }

    /**
     * Posts the order id, taken from the static XbDingDanDetailsActivity.Id, together with mDistri
     * serialized as JSON under "dm". isTrue stays false until a response arrives. On success the
     * returned record is only shown through setView, so mDistri keeps its cleared computed fields
     * until SaveDate copies the form back into it.
     */
    private void SaveShouHouDate() {
        isTrue = false;
        Gson gson = new Gson();
        final ApiInputParams params = new ApiInputParams();
        params.put("Id", XbDingDanDetailsActivity.Id);
        params.put("dm", gson.toJson(mDistri));
        final ApiResponseBase callback = new ApiResponseBase() {
            @Override
            public void onResponse(boolean succ, ApiBaseReturn abr) {
                isTrue = true;
                if (succ) {
                    SyDistributionVm lfdj = abr.fromExtend(SyDistributionVm.class);
                    setView(lfdj);
                } else {
                    // On failure the title of the returned result is shown as the toast.
                    UiHelper.showToast(XbJYYeJiActivity.this, abr.getTitle());
                }
            }
        };
        mLastCb = callback;
        callback.setToast(false);
        OpenApi.SyAutoComputeDist(params, true, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 fills the person, department and role, and stores the id that later becomes
        // Pid. Request 9 sets the payment-type text directly, without changing mLaiFangQuDao.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            Object obj = bundle.get("SyUserInfo");
            if (obj != null && obj instanceof SyUserInfo) {
                SyUserInfo sui = (SyUserInfo) obj;
                yjcf_Pna.setText(sui.getName());
                yjcf_Dep.setText(sui.getDept() == null ? "" : sui.getDept());
                yjcf_Ro.setText(sui.getRole() == null ? "" : sui.getRole());
                cyrId = sui.getId();
            }
        } else if (requestCode == 9 && resultCode == RESULT_OK) {
            String HunYin = data.getStringExtra("HunYin");
            yjcf_Det.setText(HunYin);
        }
    }

    /**
     * Builds a full-screen list popup with one row per entry and shows nothing for a null or empty
     * list. The blank area closes the popup.
     */
    private void showDialog(String title, List<SyDictVm> list,
                            SyDictVm selected, View.OnClickListener listener) {
        if ((list == null) || (list.size() == 0))
            return;
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.base_dialog, null);
        TextView tvTitle = (TextView) contentView
                .findViewById(R.id.tv_dialog_title);
        LinearLayout llBodyHolder = (LinearLayout) contentView
                .findViewById(R.id.ll_dialog_body_holder);
        View vBlank = contentView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm item = list.get(i);
            TextView tv = new TextView(this);
            tv.setTag(item);
            tv.setOnClickListener(listener);
            tv.setText(item.getValue());
            // The last row gets a different background from the rows above it, which use the
            // bottom-border selector.
            if (i == list.size() - 1)
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The entry equal to the current selection is drawn in blue with a tick on its right.
            if (item.equals(selected)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                Drawable drawable = getResources().getDrawable(
                        R.mipmap.tick);
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        drawable, null);
            } else
                tv.setTextColor(getResources().getColor(
                        R.color.content_text_color));
            llBodyHolder.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The soft keyboard is hidden first so it does not sit over the full-screen popup.
        hideSoftInputWindow();
        // The popup is focusable and fills the screen; its empty bitmap background is set together
        // with outside-touchable.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);
    }

    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Cleared after dismissing, so later calls do nothing until a new popup is created.
            mPopupWindow = null;
        }

    }

    private void hideSoftInputWindow() {
        if (getCurrentFocus() != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Id of the person picked in the search screen; PutDate and SaveDate copy it into Pid.
     */
    private String cyrId;//成员ＩＤ
    /**
     * Payment-type entries for the picker, refilled in initView.
     */
    private List<SyDictVm> list = new ArrayList<>();//款项类型
}

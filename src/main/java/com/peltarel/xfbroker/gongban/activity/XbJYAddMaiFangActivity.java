/*
 * Lets the user enter or edit a trade party: name, ID number, phone, address and an ID type picked
 * from SyConstDict.ZhengJianSearchListHeads. The Type extra picks one of four modes. Only the two
 * buyer modes set up mfMod and the ID type list, and only they send the filled SyTradingBuyerVm
 * through BrokerBroadcast.broadcastRenChouEdit with the mode and num before finishing. Edit-buyer
 * mode prefills the fields from the mf extra and returns the num extra as the position.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class XbJYAddMaiFangActivity extends BaseBackActivity implements View.OnClickListener {
    private CleanableEditText mf_name;
    private CleanableEditText mf_ICD;
    private CleanableEditText mf_Tel;
    private CleanableEditText mf_Ad;
    private Button btn_search;
    private TextView mf_ITP;
    private PopupWindow mPopupWindow;
    /**
     * Mode codes for the Type extra. A missing extra means EDITSELLER (0).
     */
    private int ADDSELLER = 1;//新增卖方
    private int EDITSELLER = 0;//编辑卖方
    private int Type;
    /**
     * Position from the edit intent, returned in the broadcast; it stays 0 in add-buyer mode.
     */
    private int num;
    private int EDITBUYER = 2;//编辑买方
    private int ADDBUYER = 3;//新增买方
    /**
     * Buyer record being filled: a new one in add mode, the intent's mf in edit mode, and null in
     * the seller modes.
     */
    private SyTradingBuyerVm mfMod;
    private List<SyDictVm> list = new ArrayList<SyDictVm>();
    /**
     * Selected ID type entry; it stays null in the seller modes.
     */
    private SyDictVm mLaiFangQuDao;
    private TextView tvName;

    /**
     * Opens without a record, which suits the add modes.
     */
    public static void show(Activity context, int Type) {
        Intent intent = new Intent(context, XbJYAddMaiFangActivity.class);
        intent.putExtra("Type", Type);
        context.startActivity(intent);
    }

    public static void show(Activity context, int Type, SyTradingBuyerVm mf, int num) {
        Intent intent = new Intent(context, XbJYAddMaiFangActivity.class);
        intent.putExtra("Type", Type);
        intent.putExtra("mf", mf);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Type is read before super.onCreate, and initView relies on it to pick the title and the
        // name label.
        Type = getIntent().getIntExtra("Type", EDITSELLER);

        super.onCreate(savedInstanceState);
        mf_name = (CleanableEditText) findViewById(R.id.mf_name);
        mf_ICD = (CleanableEditText) findViewById(R.id.mf_ICD);
        mf_Tel = (CleanableEditText) findViewById(R.id.mf_Tel);
        mf_Ad = (CleanableEditText) findViewById(R.id.mf_Ad);
        mf_ITP = (TextView) findViewById(R.id.mf_ITP);
        mf_ITP.setOnClickListener(this);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        // Add-buyer mode preselects the first ID type, so the list must not be empty.
        if (Type == ADDBUYER) {
            mfMod = new SyTradingBuyerVm();
            list.addAll(SyConstDict.ZhengJianSearchListHeads);
            mLaiFangQuDao = list.get(0);
        } else if (Type == EDITBUYER) {
            mfMod = (SyTradingBuyerVm) getIntent().getSerializableExtra("mf");
            num = getIntent().getIntExtra("num", 0);
            setMFView(mfMod);
        }
        // The seller modes have no ID type selected here, so the field is left as laid out.
        if (mLaiFangQuDao != null) {
            mf_ITP.setText(mLaiFangQuDao.getValue());
        }
    }

    @Override
    protected void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        String strTitle = "";
        if (Type == EDITSELLER) {
            tvName.setText("卖方姓名");
            strTitle = "卖方编辑";
        } else if (Type == ADDSELLER) {
            tvName.setText("卖方姓名");
            strTitle = "新增卖方";
        } else if (Type == EDITBUYER) {
            strTitle = "买方编辑";
        } else if (Type == ADDBUYER) {
            strTitle = "新增买方";
        }
        setTitle(strTitle);
        mBtnRight.setVisibility(View.GONE);
    }

    /**
     * A null record returns early and leaves no ID type selected. The stored Itp is used directly
     * as a list index, so Itp 2 selects the third entry, and Itp must lie within the list.
     */
    private void setMFView(SyTradingBuyerVm mf) {
        if (mf == null) {
            return;
        }
        if (list.size() > 0)
            list.clear();
        list.addAll(SyConstDict.ZhengJianSearchListHeads);
        mLaiFangQuDao = list.get(mfMod.getItp());
        mf_name.setText(mf.getPna());
        mf_ICD.setText(mf.getIcd());
        mf_Tel.setText(mf.getTel());
        mf_Ad.setText(mf.getAdr());
    }

    @Override
    public void onClick(View v) {
        if (v == mf_ITP) {
            // The tag set by showDialog holds the chosen ID type. The popup closes whether or not
            // a tag was present.
            showDialog("证件筛选", list, mLaiFangQuDao, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLaiFangQuDao = (SyDictVm) v.getTag();
                    if (mLaiFangQuDao != null) {
                        mf_ITP.setText(mLaiFangQuDao.getValue());
                    }
                    dismissDialog();
                }
            });

        } else if (v == btn_search) {
            // The two buyer branches differ only in the mode code they broadcast.
            if (Type == EDITBUYER) {
                putDate();
                BrokerBroadcast.broadcastRenChouEdit(EDITBUYER, mfMod, num);
                finish();
            } else if (Type == ADDBUYER) {
                putDate();
                BrokerBroadcast.broadcastRenChouEdit(ADDBUYER, mfMod, num);
                finish();
            }
        }

    }

    /**
     * Copies the field text into mfMod without any checks, so an empty field is stored as an empty
     * string. The ID type's key is stored, and setMFView later reads it back as a list index.
     */
    private void putDate() {
        mfMod.setPna(mf_name.getText().toString());
        mfMod.setIcd(mf_ICD.getText().toString());
        mfMod.setTel(mf_Tel.getText().toString());
        mfMod.setAdr(mf_Ad.getText().toString());
        int bb = mLaiFangQuDao.getKey();
        mfMod.setItp(mLaiFangQuDao.getKey());

    }

    /**
     * Builds a full-screen popup with one row per entry and marks the row equal to selDic in blue
     * with a tick. A null or empty list shows nothing.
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
            // border.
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
     * Does nothing when no popup is showing; clearing the field lets showDialog build a new popup
     * next time.
     */
    private void dismissDialog() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_addmaifang;
    }
}

/*
 * Builds a name-change application form on top of XbJYAddShenQingParentActivity. setAddView reads
 * syAddNewApply's content to show read-only deal fields and the original buyer and payment method,
 * then adds editable fields for the new name, payment method, ID type and number, contact details,
 * remarks and an attachment count. Choices are made in full-screen PopupWindow lists built by
 * showDialog and showDialog1. Each row's tag carries its item back to the listener, which stores
 * it in mPayMethod1, mSelType or syTelInfo and dismisses the popup. setParamsSetData later copies
 * the fields and selected keys into paramsSetData, so it needs the views that setAddView creates
 * after its early-return check.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyTelInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更名申请
 */
public class XbAddSQGengMingActivity extends XbJYAddShenQingParentActivity {

    /**
     * Pay-method options copied from SyConstDict.DGFuKuanListHeads in setAddView; entry 0 is the
     * default for both the original and the new method.
     */
    private List<SyDictVm> listPayMethod = new ArrayList<SyDictVm>();
    /**
     * ID-type options copied from SyConstDict.ZhengJianSearchListHeads; entry 0 is the default ID
     * type.
     */
    private List<SyDictVm> listSelType = new ArrayList<SyDictVm>();
    /**
     * Currently selected original buyer: the first entry of the buy list, or a placeholder with
     * empty id and name when that list is null or empty; its id is sent as BuyName.
     */
    private SyTelInfo syTelInfo;

    /**
     * Original payment method shown read-only; it is the entry whose key matches the content's pay
     * method, else entry 0.
     */
    private SyDictVm mPayMethod;
    /**
     * New payment method picked by the user; its key is sent as PayMethod1.
     */
    private SyDictVm mPayMethod1;
    private SyDictVm mSelType;

    private XbChooseTemplateView BuyName;
    private XbEditTemplateView BuyName1;
    private XbEditTemplateView IDCard;
    private XbEditTemplateView Contact;
    private XbEditTemplateView Address;
    private XbEditTemplateView Remark1;
    private XbEditTemplateView Remark2;
    private XbEditTemplateView Remark3;
    private XbEditTemplateView Remark;

    private XbChooseTemplateView PayMethod1;
    private XbChooseTemplateView SelType;
    private XbChooseTemplateView UpFiles;

    /**
     * The picker popup that is open, shared by both dialog builders and dismissDialog; null when
     * none is showing.
     */
    private PopupWindow mPopupWindow;


    @Override
    protected void initView() {
        // Assigned before super.initView, so the title is already set while the parent's initView
        // runs.
        mTitle = "更名申请";
        super.initView();
    }

    @Override
    public void setAddView() {
        super.setAddView();

        // Without content there is nothing to show, so no field views are built and the view list
        // is left as super.setAddView left it.
        if (syAddNewApply == null || syAddNewApply.getContent() == null) {
            return;
        }

        List<View> list = new ArrayList<View>();
        List<View> listViewTemplate = new ArrayList<View>();

        listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);
        listSelType.addAll(SyConstDict.ZhengJianSearchListHeads);
        // get(0) needs both dictionary lists to be non-empty, or this throws.
        mPayMethod = listPayMethod.get(0);
        mPayMethod1 = listPayMethod.get(0);
        mSelType = listSelType.get(0);
        for (SyDictVm syDictVm : listPayMethod) {
            // Keys are compared with ==. The loop keeps scanning, so the last matching entry wins;
            // with no match mPayMethod stays at entry 0.
            if (syDictVm.getKey() == syAddNewApply.getContent().getPayMethod()) {
                mPayMethod = syDictVm;
            }
        }
        // The first buyer is preselected. The placeholder lets later getName and getId calls
        // return "" instead of dereferencing null.
        if (syAddNewApply.getContent().getBuyList() != null && syAddNewApply.getContent().getBuyList().size() > 0) {
            syTelInfo = syAddNewApply.getContent().getBuyList().get(0);
        }else{
            syTelInfo = new SyTelInfo();
            syTelInfo.setId("");
            syTelInfo.setName("");
        }

        XbShowTemplateView HouseNum = new XbShowTemplateView(this, "成交房号", stringDefault(syAddNewApply.getContent().getHouseNum()));
        HouseNum.setTemplateMargins(15, 15);

        XbShowTemplateView sTime = new XbShowTemplateView(this, "认购时间", stringDefault(syAddNewApply.getContent().getsTime()));
        sTime.setTemplateMargins(15, 15);

        XbShowUnitTemplateView Area = new XbShowUnitTemplateView(this, "面积", setDouble(syAddNewApply.getContent().getArea()), "m2");
        Area.setTemplateMargins(15, 15);

        XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(this, "成交总价", setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
        TotalPrice.setTemplateMargins(15, 15);

        BuyName = new XbChooseTemplateView(this, "原认购姓名", syTelInfo.getName(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showDialog1 returns without opening anything when the buy list is null or empty,
                // so with the placeholder buyer this click does nothing.
                showDialog1("原认购姓名", syAddNewApply.getContent().getBuyList(), syTelInfo, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag is the SyTelInfo that showDialog1 attached to the tapped row.
                        syTelInfo = (SyTelInfo) v.getTag();
                        if (syTelInfo != null) {
                            BuyName.setContent(syTelInfo.getName());
                        }
                        dismissDialog();
                    }
                });
            }
        }, true);
        BuyName.setTemplateMargins(15, 15);

        // Fixed when built; it does not change with any picker.
        XbShowTemplateView PayMethod = new XbShowTemplateView(this, "原付款方式", mPayMethod.getValue());
        PayMethod.setTemplateMargins(15, 15);

        BuyName1 = new XbEditTemplateView(this, "现更名姓名", "", true);
        BuyName1.setTemplateMargins(15, 15);

        // Starts at entry 0 of listPayMethod, not at the original method, so the user must pick
        // explicitly to carry it over.
        PayMethod1 = new XbChooseTemplateView(this, "现付款方式", mPayMethod1.getValue(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("现付款方式", listPayMethod, mPayMethod1, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mPayMethod1 = (SyDictVm) v.getTag();
                        if (mPayMethod1 != null) {
                            PayMethod1.setContent(mPayMethod1.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        }, true);
        PayMethod1.setTemplateMargins(15, 15);

        SelType = new XbChooseTemplateView(this, "证件类型", mSelType.getValue(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("证件类型", listSelType, mSelType, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSelType = (SyDictVm) v.getTag();
                        if (mSelType != null) {
                            SelType.setContent(mSelType.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        }, true);
        SelType.setTemplateMargins(15, 15);

        IDCard = new XbEditTemplateView(this, "证件号码", "", true);
        IDCard.setTemplateMargins(15, 15);

        Contact = new XbEditTemplateView(this, "联系电话", "", true);
        Contact.setTemplateMargins(15, 15);

        Address = new XbEditTemplateView(this, "联系地址", "", true);
        Address.setTemplateMargins(15, 15);

        Remark1 = new XbEditTemplateView(this, "更名关系", "", true);
        Remark1.setTemplateMargins(15, 15);

        Remark2 = new XbEditTemplateView(this, "折扣情况", "", true);
        Remark2.setTemplateMargins(15, 15);

        Remark3 = new XbEditTemplateView(this, "已付款情况", "", true);
        Remark3.setTemplateMargins(15, 15);

        Remark = new XbEditTemplateView(this, "更名原因", "", true);
        Remark.setTemplateMargins(15, 15);

        // The attachment count starts at "0"; the click listener comes from the parent's
        // setUploading, and onActivityResult updates the text.
        UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(), true);
        UpFiles.setTemplateMargins(15, 15);

        // Order of this list is the on-screen order of rows.
        list.add(HouseNum.getView());
        list.add(sTime.getView());
        list.add(Area.getView());
        list.add(TotalPrice.getView());
        list.add(BuyName.getView());
        list.add(PayMethod.getView());
        list.add(BuyName1.getView());
        list.add(PayMethod1.getView());
        list.add(SelType.getView());
        list.add(IDCard.getView());
        list.add(Contact.getView());
        list.add(Address.getView());

        list.add(Remark1.getView());
        list.add(Remark2.getView());
        list.add(Remark3.getView());
        list.add(Remark.getView());
        list.add(UpFiles.getView());

        // Only the editable and choosable templates go here; the read-only rows, PayMethod and
        // UpFiles are left out. The list is handed to the parent as viewTemplate.
        listViewTemplate.add(BuyName);
        listViewTemplate.add(BuyName1);
        listViewTemplate.add(PayMethod1);
        listViewTemplate.add(SelType);
        listViewTemplate.add(IDCard);
        listViewTemplate.add(Contact);
        listViewTemplate.add(Address);

        listViewTemplate.add(Remark1);
        listViewTemplate.add(Remark2);
        listViewTemplate.add(Remark3);
        listViewTemplate.add(Remark);

        setViewList(list);
        viewTemplate = listViewTemplate;
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent intent) {
        super.onActivityResult(aRequestCode, aResultCode, intent);
        // Runs for every request and result code and shows the parent's intFile count as text,
        // e.g. 3 becomes "3".
        UpFiles.setContent(intFile + "");
    }

    @Override
    public void setParamsSetData() {
        super.setParamsSetData();

        paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
        paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
        // Area and TotalPrice are sent raw, not passed through setDouble as they are for display.
        paramsSetData.put("Area", syAddNewApply.getContent().getArea());
        paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
        // The buyer's id is sent, not the name. With the placeholder buyer this is "".
        paramsSetData.put("BuyName", syTelInfo.getId());
        // Taken straight from the content, not from mPayMethod, so it is sent even when no
        // dictionary key matched it.
        paramsSetData.put("PayMethod", syAddNewApply.getContent().getPayMethod());

        paramsSetData.put("BuyName1", BuyName1.getContent());
        // Sends the key of whatever entry is selected, which is entry 0 if the user never changed
        // it.
        paramsSetData.put("PayMethod1", mPayMethod1.getKey());
        paramsSetData.put("SelType", mSelType.getKey());
        paramsSetData.put("IDCard", IDCard.getContent());
        paramsSetData.put("Contact", Contact.getContent());
        paramsSetData.put("Address", Address.getContent());

        paramsSetData.put("Remark1", Remark1.getContent());
        paramsSetData.put("Remark2", Remark2.getContent());
        paramsSetData.put("Remark3", Remark3.getContent());
        paramsSetData.put("Remark", Remark.getContent());
    }

    /**
     * 显示dialog
     */
    private void showDialog(String title, List<SyDictVm> list, SyDictVm selData, final View.OnClickListener onClickListener) {
        // An empty or null option list opens no popup, and the field keeps its value.
        if (list == null || list.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

        TextView title_dialog = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout body = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);

        // Tapping the blank area outside the list closes the popup without changing the selection.
        contentView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        title_dialog.setText(title);
        // Converts 12dp to pixels once and reuses the value as the padding of every row.
        int paddingPixels12 = LocalDisplay.dp2px(12f);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm userCodeVm = list.get(i);
            TextView tv = new TextView(this);
            tv.setTag(userCodeVm);
            tv.setOnClickListener(onClickListener);
            tv.setText(userCodeVm.getValue());
            // The last row gets the plain clickable background, and the rows above it get the
            // bottom-border one. With 3 options, rows 0 and 1 are bordered and row 2 is not.
            if (i == list.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(paddingPixels12, paddingPixels12, paddingPixels12, paddingPixels12);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);// 字体大小
            // The row equal to the current selection is drawn in the app blue with a tick on the
            // right; the others use the normal text colour.
            if (userCodeVm.equals(selData)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));// 字体颜色
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));// 字体颜色
            }
            body.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Hides the keyboard first so it does not stay over the full-screen list.
        hideSoftInputWindow();
        // Full-screen and focusable, so the popup takes input until it is dismissed.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true); // 设置外部是否可点击
        // The non-null background drawable lets outside touches and the back key dismiss the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed at 0,0 in the window that mView belongs to, covering it fully.
        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * 显示认购姓名
     */
    private void showDialog1(String title, List<SyTelInfo> list, SyTelInfo selData, final View.OnClickListener onClickListener) {
        // Same empty-list guard as showDialog; the popup only ever lists buyers from the buy list.
        if (list == null || list.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

        TextView title_dialog = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout body = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);

        contentView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        title_dialog.setText(title);
        int paddingPixels12 = LocalDisplay.dp2px(12f);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SyTelInfo syDictVm = list.get(i);
                TextView tv = new TextView(this);
                tv.setTag(syDictVm);
                tv.setOnClickListener(onClickListener);
                tv.setText(syDictVm.getName());
                if (i == list.size() - 1) {
                    tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
                } else {
                    tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
                }
                tv.setPadding(paddingPixels12, paddingPixels12, paddingPixels12, paddingPixels12);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);// 字体大小
                // The highlight relies on SyTelInfo.equals. The initial selection is the list's
                // own first element, so it matches even if equals is only identity.
                if (syDictVm.equals(selData)) {
                    tv.setTextColor(getResources().getColor(R.color.app_blue));// 字体颜色
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.content_text_color));// 字体颜色
                }
                body.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            hideSoftInputWindow();
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true); // 设置外部是否可点击
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0); //设置layout在PopupWindow中显示的位置
        }
    }

    /**
     * Does nothing when no popup is showing. Clearing the field lets the next picker start afresh.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputWindow() {
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void registBroadcast() {
        super.registBroadcast();
        // The receiver checks for ACTION_QIUGOU_ADDFH but takes no action on it.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_QIUGOU_ADDFH.equals(action)) {
                }
            }
        };
        // The receiver is registered through the BrokerBroadcast helper for this one action and
        // kept in the parent's mReceiver field.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_QIUGOU_ADDFH}, mReceiver);// 注册广播
    }

}

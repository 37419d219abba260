/*
 * Builds a form for a request to change mortgage details. Each field starts from the values in
 * syAddNewApply's content and can be edited. setAddView creates the field views and hands them to
 * the parent activity. setParamsSetData then writes each original value next to its edited value
 * into paramsSetData. The bank and "资料收齐" fields are chosen from dictionary lists in a full-screen
 * PopupWindow that highlights the current entry. The parent's initView, setAddView and
 * setParamsSetData each run before the additions made here.
 */
package com.peltarel.xfbroker.sl.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

public class XbAJBiangGengActivity extends XbJYAddShenQingParentActivity {

    private XbChooseTemplateView BankVal;

    private XbEditUnitTemplateView Limit;

    private XbEditUnitTemplateView Price;

    private XbEditUnitTemplateView Paid;

    private XbEditTemplateView PsnName;

    private XbEditTemplateView Remark;

    private XbChooseTemplateView YN;

    private XbEditTemplateView Contact;

    /**
     * Option lists for the two choice fields, filled from SyConstDict in setAddView. The selected
     * entries mBankVal and mYN are always objects taken from these lists.
     */
    private List<SyDictVm> listBankVal = new ArrayList<SyDictVm>();
    private List<SyDictVm> listYN = new ArrayList<SyDictVm>();
    private SyDictVm mBankVal;
    private SyDictVm mYN;
    private PopupWindow mPopupWindow;

    @Override
    protected void initView() {
        // Set before the super call so the title is already in place for anything the parent's
        // initView reads.
        mTitle = "按揭资料变更申请";
        super.initView();

    }

    @Override
    public void setAddView() {
        super.setAddView();
        // Without loaded content no field views are built, so BankVal, Limit and the rest stay
        // null.
        if (syAddNewApply == null || syAddNewApply.getContent() == null) {
            return;
        }
        List<View> viewList = new ArrayList<View>();
        List<View> templateViewList = new ArrayList<View>();
        // get(0) below needs both dictionary lists to be non-empty. The yes/no choice further down
        // also needs WhetherChoose to have at least two entries.
        listBankVal.addAll(SyConstDict.YinHangSearchListHeads);
        listYN.addAll(SyConstDict.WhetherChoose);
        mBankVal = listBankVal.get(0);
        mYN = listYN.get(0);
        // The loop keeps the last entry whose key equals the content's pay method value. If no
        // entry matches, the first entry stays selected.
        for (SyDictVm mData : listBankVal) {
            if (mData.getKey() == syAddNewApply.getContent().getPayMethod()) {
                mBankVal = mData;
            }
        }
        // Index 0 stands for a true isYN and index 1 for false. setParamsSetData reverses this by
        // testing for key 0.
        if (syAddNewApply.getContent().isYN()) {
            mYN = listYN.get(0);
        } else {
            mYN = listYN.get(1);
        }
        // Tapping the field opens the picker. The item listener reads the picked SyDictVm back
        // from the row's tag, shows its value and closes the popup.
        BankVal = new XbChooseTemplateView(this, "按揭银行", mBankVal.getValue(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("按揭银行", listBankVal, mBankVal, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row without a tag would leave mBankVal null, so the view text is
                        // updated only for a non-null value.
                        mBankVal = (SyDictVm) v.getTag();
                        if (mBankVal != null) {
                            BankVal.setContent(mBankVal.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        }, true);
        BankVal.setTemplateMargins(15, 15);
        // Appending "" turns the numeric limit into its text form, for example 20 becomes "20".
        Limit = new XbEditUnitTemplateView(this, "按揭年限", syAddNewApply.getContent().getLimit() + "", "年", true);
        Limit.setTemplateMargins(15, 15);
        Price = new XbEditUnitTemplateView(this, "商业贷款", setDouble(syAddNewApply.getContent().getPrice()), "元", true);
        Price.setTemplateMargins(15, 15);
        Paid = new XbEditUnitTemplateView(this, "公积金贷款", setDouble(syAddNewApply.getContent().getPaid()), "元", true);
        Paid.setTemplateMargins(15, 15);
        PsnName = new XbEditTemplateView(this, "银行对接人", stringDefault(syAddNewApply.getContent().getPsnName()), true);
        PsnName.setTemplateMargins(15, 15);
        Contact = new XbEditTemplateView(this, "联系电话", stringDefault(syAddNewApply.getContent().getContact()), true);
        Contact.setTemplateMargins(15, 15);
        YN = new XbChooseTemplateView(this, "资料收齐", mYN.getValue(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("资料收齐", listYN, mYN, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mYN = (SyDictVm) v.getTag();
                        if (mYN != null) {
                            YN.setContent(mYN.getValue());
                        }
                        dismissDialog();
                    }
                });
            }
        }, true);
        YN.setTemplateMargins(15, 15);
        // The change reason has no earlier value, so this field starts empty.
        Remark = new XbEditTemplateView(this, "资料变更原因", "", true);
        Remark.setTemplateMargins(15, 15);
        // Both lists hold the same eight views in the same order. One goes to setViewList and the
        // other to viewTemplate.
        viewList.add(BankVal.getView());
        viewList.add(Limit.getView());
        viewList.add(Price.getView());
        viewList.add(Paid.getView());
        viewList.add(PsnName.getView());
        viewList.add(Contact.getView());
        viewList.add(YN.getView());
        viewList.add(Remark.getView());
        templateViewList.add(BankVal.getView());
        templateViewList.add(Limit.getView());
        templateViewList.add(Price.getView());
        templateViewList.add(Paid.getView());
        templateViewList.add(PsnName.getView());
        templateViewList.add(Contact.getView());
        templateViewList.add(YN.getView());
        templateViewList.add(Remark.getView());
        setViewList(viewList);
        this.viewTemplate = templateViewList;
    }

    @Override
    public void setParamsSetData() {
        // This depends on setAddView having built the fields and chosen mBankVal and mYN. Each key
        // holds the original content value, and the same key with 1 appended holds the edited
        // value.
        super.setParamsSetData();
        paramsSetData.put("BankVal", syAddNewApply.getContent().getBankVal());
        // The original bank is sent as the content's BankVal, while the new one is the key of the
        // entry picked in the dialog.
        paramsSetData.put("BankVal1", mBankVal.getKey());
        paramsSetData.put("Limit", syAddNewApply.getContent().getLimit());
        paramsSetData.put("Limit1", Limit.getContent());
        paramsSetData.put("Price", syAddNewApply.getContent().getPrice());
        paramsSetData.put("Price1", Price.getContent());
        paramsSetData.put("Paid", syAddNewApply.getContent().getPaid());
        paramsSetData.put("Paid1", Paid.getContent());
        paramsSetData.put("PsnName", stringDefault(syAddNewApply.getContent().getPsnName()));
        paramsSetData.put("PsnName1", PsnName.getContent());
        paramsSetData.put("Contact", stringDefault(syAddNewApply.getContent().getContact()));
        paramsSetData.put("Contact1", Contact.getContent());
        paramsSetData.put("YN", syAddNewApply.getContent().isYN());
        // Yields true only when the chosen entry's key is 0. For example, picking the first entry,
        // whose key is 0, sends YN1 = true.
        paramsSetData.put("YN1", mYN.getKey() == 0);
        // Only the new text is sent here, because the reason has no original value to pair with.
        paramsSetData.put("Remark", Remark.getContent());

    }

    /**
     * 显示popupwindow 对话框
     */
    private void showDialog(String title, List<SyDictVm> dictList, SyDictVm curValue, View.OnClickListener itemClickListener) {
        // A null or empty list shows nothing and leaves mPopupWindow unchanged.
        if (dictList == null || dictList.size() == 0) {
            return;
        }
        View mContent = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) mContent.findViewById(R.id.tv_dialog_title);
        LinearLayout llDialogBody = (LinearLayout) mContent.findViewById(R.id.ll_dialog_body_holder);
        View v_blank = mContent.findViewById(R.id.v_blank);
        // Tapping the blank area of the dialog layout closes the popup without changing the
        // selection.
        v_blank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);

        // 12 dp is converted to pixels for the current screen density before it is used as padding
        // on every side.
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < dictList.size(); i++) {
            SyDictVm dict = dictList.get(i);
            TextView tv = new TextView(this);
            // The shared itemClickListener tells the rows apart only by this tag, which carries
            // the row's SyDictVm.
            tv.setTag(dict);
            tv.setOnClickListener(itemClickListener);
            tv.setText(dict.getValue());
            // The last row gets a different background drawable from the rows above it.
            if (i == dictList.size() - 1) {
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // curValue is taken from the same list, so this match holds even when equals only
            // compares references. The matching row is drawn in app_blue with a tick at its right
            // end.
            if (dict.equals(curValue)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llDialogBody.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The keyboard is hidden before the popup appears, so an open editor's keyboard does not
        // stay over the list.
        hideSoftInputWindow();

        // The popup is focusable and fills the whole window, so the blank area around the list is
        // part of it and can take the dismiss tap.
        mPopupWindow = new PopupWindow(mContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets older platform versions dismiss a
        // PopupWindow on an outside touch or the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
    }

    private void dismissDialog() {
        // Setting the field to null means the next showDialog builds a new popup, and a second
        // call here does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void hideSoftInputWindow() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

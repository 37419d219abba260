/*
 * One expense line in an entry form, where the title is set by bindDaiKanList and the host wires
 * removal through getImgDelete. Editing unit price or quantity recomputes the total field. Any
 * change to the total, whether computed or typed, sends the broadcastTotal broadcast so another
 * component can add up the lines. The two watchers are chained: mTextWatcher writes the total, and
 * that write fires mTotalWatcher.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;

public class XbSQAddBiaoXiaoView {

    private View mView;
    private TextView tvTitle;
    private ImageView imgDelete;
    private EditText edPrice;
    private EditText edNum;
    private EditText edTotalPrice;

    private String title;
    protected Activity mActivity;

    public XbSQAddBiaoXiaoView(Activity mActivity) {
        this.mActivity = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_sq_add_biaoxiao, null);

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        imgDelete = (ImageView) mView.findViewById(R.id.imgDelete);
        edPrice = (EditText) mView.findViewById(R.id.edPrice);
        edNum = (EditText) mView.findViewById(R.id.edNum);
        edTotalPrice = (EditText) mView.findViewById(R.id.edTotalPrice);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // If either field is blank after trimming, nothing is computed and the total keeps
                // its previous text.
                if (edPrice.getText().toString().trim().equals("") || edNum.getText().toString().trim().equals("")) {
                    return;
                }
                //当单价和数量都有值时
                double price;
                try {
                    // The total is price times quantity, for example "12.5" and "4" give 50.0,
                    // shown as "50.0". Text that is not a number, such as ".", throws
                    // NumberFormatException and leaves the total unchanged.
                    price = Double.parseDouble(edPrice.getText().toString().trim()) * Double.valueOf((edNum.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    return;
                }
                // This setText fires mTotalWatcher, which broadcasts the new total.
                edTotalPrice.setText(price + "");
            }
        };

        TextWatcher mTotalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                BrokerBroadcast.broadcastTotal();
            }
        };

        edPrice.addTextChangedListener(mTextWatcher);
        edNum.addTextChangedListener(mTextWatcher);
        edTotalPrice.addTextChangedListener(mTotalWatcher);
    }

    public View getView() {
        return mView;
    }

    public void bindDaiKanList(String title) {
        // Strings are compared by reference, so an equal but separate string still resets the
        // text.
        if (this.title == title) {
            return;
        }
        this.title = title;
        tvTitle.setText(this.title);
    }


    /**
     * Only the icon is exposed, so the caller attaches the delete behavior.
     */
    public ImageView getImgDelete() {
        return imgDelete;
    }

}

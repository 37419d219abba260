/*
 * Shows the state of a key as a card: the constructor inflates the layout and caches its views,
 * and binKeyDynamic fills them from one key record. keyStatus chooses which of the two row layouts
 * is visible. Both buttons show the record's kst text as a toast.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.bean.keyListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class KeyDynamicView {

    private com.peltarel.api.bean.keyListVm mKeyListVm;
    protected Activity mActivity;
    private View mView;

    private TextView textView1;//钥匙动态
    private TextView textView2; //地址
    private TextView textView3;//外界姓名
    private TextView textView4;//门店
    private TextView textView5;//外界
    private ImageView imageView;//电话图标
    /**
     * reKey1 and reKey2 are alternatives; only one of them is made visible for a given status.
     */
    private RelativeLayout reKey1;
    private RelativeLayout reKey2 ;

    public KeyDynamicView(Activity activity) {
        mActivity = activity;
        LayoutInflater mInflater = LayoutInflater.from(mActivity);
        mView = mInflater.inflate(R.layout.xb_key_dynamic, null);
        textView1 = (TextView) mView.findViewById(R.id.tv_keyDynami);
        textView2 = (TextView) mView.findViewById(R.id.tv_diZhi);
        textView3 = (TextView) mView.findViewById(R.id.tv_waijieName);
        textView4 = (TextView) mView.findViewById(R.id.tv_menDianAnniu);
        textView5 = (TextView) mView.findViewById(R.id.tv_waijieAnniu);
        imageView = (ImageView) mView.findViewById(R.id.tv_waijiePhone);
        reKey1 = (RelativeLayout) mView.findViewById(R.id.re_key1);
        reKey2 = (RelativeLayout) mView.findViewById(R.id.re_key2);

    }

    public View getView() {
        return mView;
    }

    public void binKeyDynamic(final keyListVm keyListVms) {
        // A null record returns before any click listeners are attached, so the buttons keep
        // whatever handlers they had before.
        if (keyListVms == null)  {
            return;
        }else {
            int keyStatus = keyListVms.getKeyStatus();
            // Status 0 shows the first row with kst, kdept and the first character of isn. Status
            // 1 shows the second row with only kst. Any other status leaves visibility and text
            // unchanged.
            switch (keyStatus){
                    case 0:
                        reKey1.setVisibility(View.VISIBLE);
                        reKey2.setVisibility(View.GONE);
                        textView1.setText(keyListVms.getKst());
                        textView2.setText(keyListVms.getKdept());
                        // The text is read only when isn is non-empty, so substring(0,1) always
                        // has a character to take.
                        if (!StringUtils.isEmpty(keyListVms.getIsn())) {
                            textView4.setText(keyListVms.getIsn().substring(0,1));
                        }
                        break;
                    case 1:
                        reKey1.setVisibility(View.GONE);
                        reKey2.setVisibility(View.VISIBLE);
                        textView1.setText(keyListVms.getKst());
                        break;
            }
        }

        // The listeners capture this call's record, so binding again replaces them with handlers
        // that toast the new kst.
        textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.showToast(mActivity,keyListVms.getKst());
            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.showToast(mActivity,keyListVms.getKst());
            }
        });

    }
}

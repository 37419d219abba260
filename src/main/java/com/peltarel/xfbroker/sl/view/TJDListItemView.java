/*
 * Builds one row of a list of TakeLookForView entries and fills it in. The constructor inflates
 * the layout, looks up its views and records the status label's original text colors. Each
 * bindDemand overload reads getAs(), maps it to a status label (only codes 0–2 also recolor it),
 * and fills the push-project line and two detail texts. The overloads run the same steps and
 * differ only in writing getC() rather than getCt() into tv_tjItem_xm1. Rows may be rebound, so
 * each bind first restores the recorded colors before applying the new ones.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.TakeLookForView;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;

public class TJDListItemView {
	
	protected Activity mActivity;
	private View mView;
	private TakeLookForView mDemand;
	
	private TextView tvTJList1;
	private TextView tvTJList2,tvTJList3,tvTJList4,tvTJList5,tvTJList6;
	private ImageView tvTJList7;//状态图片
	private TextView tvTJList8,tvTJList9;
	private ImageView tvTJList10;
	private TextView tvTJList11,tvTJList12;
	private TextView tv_tjItem_xm,tv_tjItem_xm1,tv_tjItem_sqsj1;
	private RelativeLayout rl2,rl3;
	/**
	 * This holds the label's colors as they come from the layout. Each bind restores them first,
	 * so a row reused from a code-0 (green) entry and rebound to code 5 does not stay green.
	 */
	private ColorStateList tvTJList4Colors;
	
	public TJDListItemView(Activity activity) {
		super();
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_tjdk_list_item, null);

        tvTJList1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
        tvTJList2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
        tvTJList3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
        tvTJList4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
        // The colors are captured before any setTextColor call, so they are the layout's
        // originals.
        tvTJList4Colors = tvTJList4.getTextColors();
        tvTJList5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
        tvTJList6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
        
        tvTJList7 = (ImageView) mView.findViewById(R.id.tv_tjItem7);//状态图片
        tvTJList8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
        tvTJList9 = (TextView) mView.findViewById(R.id.tv_tjItem9);
        
        tvTJList10 = (ImageView) mView.findViewById(R.id.tv_tjItem10);//状态图片
        tvTJList11 = (TextView) mView.findViewById(R.id.tv_tjItem11);
        tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
        
        tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
        tv_tjItem_xm1 = (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
        tv_tjItem_sqsj1 = (TextView) mView.findViewById(R.id.tv_tjItem_sqsj1);
        rl2 = (RelativeLayout) mView.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
	}

	public View getView() {
        return mView;
    }
	
	public void bindDemand(TakeLookForView demand, int position, boolean isSelEnable, boolean muChoice) {
        // Binding the same object twice is skipped. demand must not be null, since it is
        // dereferenced right after assignment.
        if (demand == mDemand) {
            return;
        }
        mDemand = demand;
        mDemand.getCt();
        int as = mDemand.getAs();
        String buil = mDemand.getC();
        // Because this uses string concatenation, a null getC() shows as the text "null" after the
        // prefix.
        tvTJList3.setText("推送项目："+ buil);
        mActivity.getSharedPreferences("Ap", Context.MODE_PRIVATE).getInt("ap", 100);
        String statStr = "";
		// The reset has to come before the switch, so that cases 0–2 can override it and every
		// other code keeps the default color.
		tvTJList4.setTextColor(tvTJList4Colors);
		// Codes 0 to 23 each have a label, and codes 2 and 19 share the same text. Any other
		// value, for example 24 or -1, falls to default. statStr then stays empty and the label is
		// cleared.
		switch (as) {
        case 0:
        	// Only codes 0, 1 and 2 set a text color. With any other code the label shows the
        	// layout's color.
        	tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.app_green));       	
        	statStr = "申请中";
            break;
        case 1:
        	tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.rede34444));       	
        	statStr = "有效带看";
            break;
        case 2:
        	tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.gray999999));      	
        	statStr = "无效带看";
            break;
        case 3:
            statStr = "即将失效";
            break;
        case 4:
            statStr = "推荐失效";
            break;
        case 5:
            statStr = "流失";
            break;
        case 6:
            statStr = "申请到访";
            break;
        case 7:
            statStr = "到访";
            break;
        case 8:
            statStr = "申请带看";
            break;
        case 9:
            statStr = "带看";
            break;
        case 10:
            statStr = "申请认筹";
            break;
        case 11:
            statStr = "认筹";
            break;
        case 12:
            statStr = "申请认购";
            break;
        case 13:
            statStr = "认购";
            break;
        case 14:
            statStr = "申请成交";
            break;
        case 15:
            statStr = "成交";
            break;
        case 16:
            statStr = "申请结佣";
            break;
        case 17:
            statStr = "结佣";
            break;
        case 18:
            statStr = "无效到访";
            break;
        case 19:
            statStr = "无效带看";
            break;
        case 20:
            statStr = "无效认筹";
            break;
        case 21:
            statStr = "无效认购";
            break;
        case 22:
            statStr = "无效成交";
            break;
        case 23:
            statStr = "无效结佣";
            break;
        default:
            break;
        }
      
        // The label is written after the switch even when statStr is empty. This way an unknown
        // code replaces the text left from the previous binding rather than keeping it.
        tvTJList4.setText(statStr);
        
    	// The four-argument form puts getCt() here; the six-argument form puts getC() in the same
    	// view.
    	tv_tjItem_xm1.setText(mDemand.getCt());
        tv_tjItem_sqsj1.setText(mDemand.getT());
	}

	
	
	/**
	 * The same skip rule, reset, switch and null precondition apply as in the shorter overload.
	 * The only difference is the source of the tv_tjItem_xm1 text.
	 */
	public void bindDemand(TakeLookForView demand, int position, boolean isSelEnable, boolean muChoice,
            ArrayList<BulkModificationStateVm> states, int statesIndex) {
	        if (demand == mDemand) {
	            return;
	        }
	        mDemand = demand;
	        mDemand.getCt();
	        int as = mDemand.getAs();
	        String buil = mDemand.getC();
	        tvTJList3.setText("推送项目："+ buil);
	        mActivity.getSharedPreferences("Ap", Context.MODE_PRIVATE).getInt("ap", 100);
	        String statStr = "";
	        // Here too the colors are restored before the switch, so a reused row never keeps a
	        // color from an earlier code.
	        tvTJList4.setTextColor(tvTJList4Colors);
	        switch (as) {
	        case 0:
	            tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.app_green));
	            statStr = "申请中";
	            break;
	        case 1:
	            tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.rede34444));
	            statStr = "有效带看";
	            break;
	        case 2:
	            tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.gray999999));
	            statStr = "无效带看";
	            break;
	        case 3:
	            statStr = "即将失效";
	            break;
	        case 4:
	            statStr = "推荐失效";
	            break;
	        case 5:
	            statStr = "流失";
	            break;
	        case 6:
	            statStr = "申请到访";
	            break;
	        case 7:
	            statStr = "到访";
	            break;
	        case 8:
	            statStr = "申请带看";
	            break;
	        case 9:
	            statStr = "带看";
	            break;
	        case 10:
	            statStr = "申请认筹";
	            break;
	        case 11:
	            statStr = "认筹";
	            break;
	        case 12:
	            statStr = "申请认购";
	            break;
	        case 13:
	            statStr = "认购";
	            break;
	        case 14:
	            statStr = "申请成交";
	            break;
	        case 15:
	            statStr = "成交";
	            break;
	        case 16:
	            statStr = "申请结佣";
	            break;
	        case 17:
	            statStr = "结佣";
	            break;
	        case 18:
	            statStr = "无效到访";
	            break;
	        case 19:
	            statStr = "无效带看";
	            break;
	        case 20:
	            statStr = "无效认筹";
	            break;
	        case 21:
	            statStr = "无效认购";
	            break;
	        case 22:
	            statStr = "无效成交";
	            break;
	        case 23:
	            statStr = "无效结佣";
	            break;
	        default:
	            break;
	        }
	        // As in the shorter overload, an unmapped code writes an empty string and clears the
	        // old label.
	        tvTJList4.setText(statStr);
	        // This overload shows getC() here, so this view and tvTJList3 both carry the same
	        // value.
	        tv_tjItem_xm1.setText(mDemand.getC());
	        tv_tjItem_sqsj1.setText(mDemand.getT());
	}
}

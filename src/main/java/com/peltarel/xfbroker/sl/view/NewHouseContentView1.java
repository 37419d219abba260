/*
 * Builds a collapsible property-info card from a SyViewNewHouseInfo: the constructor inflates one
 * layout and caches its child views, and each bindNewHouse call rebuilds the card from the current
 * data. Rows from getCon3 and then getCon2 are split at the full-width colon into title/content
 * pairs and rendered as LouPanContentView rows in mContent1. The second getCon2 entry becomes the
 * price text, and getPn becomes the title. A checkbox toggles the mContent2 block between shown
 * and hidden and relabels itself.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.R;

import java.util.List;

/**
 * @description 带按钮的楼盘信息
 */

public class NewHouseContentView1 {
    /**
     * mView is inflated once, and the other view fields are children looked up inside it, so every
     * bind reuses the same widgets.
     */
    private View mView;
    private SyViewNewHouseInfo mDemand;
    private LinearLayout mContentHolder;
    //点击都有的内容
    private TextView mTextViewTitle,mTextViewPrice;
    protected Activity mActivity;
    private LinearLayout mContent1,mContent2;
    private CheckBox mCheckSelect;
    public NewHouseContentView1(Activity context){
        this.mActivity=context;
        // Inflated with no parent, so the caller must attach the result of getView to a container.
        mView=LayoutInflater.from(context).inflate(R.layout.panel_xinfang_content2,null);
        mContentHolder=(LinearLayout)mView.findViewById(R.id.ll_content_holder);
        mContent1=(LinearLayout)mView.findViewById(R.id.ll_content_con1);
        mContent2=(LinearLayout)mView.findViewById(R.id.ll_content_con2);
        //点击收起内容
        mCheckSelect=(CheckBox)mView.findViewById(R.id.ch_content_select);
        mTextViewPrice=(TextView)mView.findViewById(R.id.tv_total_price);
        mTextViewTitle=(TextView)mView.findViewById(R.id.tv_title);
    }
    public View getView(){
        return mView;
    }
    /**
     * Entry point for showing data; demand must be non-null because updateContent dereferences it
     * without a check.
     */
    public  void  bindNewHouse(SyViewNewHouseInfo demand){
        this.mDemand=demand;
        updateContent();
    }

    private void updateContent() {
        // Child views of the holder are detached and re-added below; mContent1 is cleared so
        // rebinding starts from an empty list of rows.
        mContentHolder.removeAllViews();
        mContent1.removeAllViews();
        //楼盘描述内容
        List<String> list=mDemand.getCon3();
        // These rows are added before the getCon2 rows, so they appear first inside mContent1.
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                LouPanContentView view=new LouPanContentView(mActivity);
                String title=null;
                String con=null;
                String con1=list.get(i);
                if(con1!=null){
                    // For example, "面积：120" gives title "面积" and content "120"; "面积：" gives title
                    // "面积" and content null because split drops trailing empty strings; text after
                    // a second colon is lost.
                    String con2[]=con1.split("："); //按照中文输入法进行分割：
                    if(con2!=null){
                        title=(con2.length>0)?(con2[0]):(null);
                        con=(con2.length>1)?(con2[1]):(null);
                    }
                    view.bindContent(title,con);
                    mContent1.addView(view.getView());
                }
            }
        }
        //收起后显示的几条基本信息
        list=mDemand.getCon2();
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
               // Index 1 of con2 is the price, shown in mTextViewPrice instead of as a row; these
               // rows are bound and added to mContent1.
               if(i==1){continue;} //第二条是价格，单独显示
                LouPanContentView view=new LouPanContentView(mActivity);
                String title=null;
                String con=null;
                String con1=list.get(i);
                if(con1!=null){
                    String con2[]=con1.split("："); //按照中文输入法进行分割：
                    if(con2!=null){
                        title=(con2.length>0)?(con2[0]):(null);
                        con=(con2.length>1)?(con2[1]):(null);
                    }
                    view.bindContent(title,con);
                    mContent1.addView(view.getView());
                }
            }
            // Title and price are set only when getCon2 has entries; otherwise the holder stays
            // empty after the clear above.
            mTextViewTitle.setText(mDemand.getPn());
            // The price is the whole second string, not split: ["户型：三室","总价：300万"] shows
            // "总价：300万".
            if(list.size()>=2){
                mTextViewPrice.setText(list.get(1));
            }
            //设置展开的内容
            mContent2.setVisibility(View.VISIBLE);
            mCheckSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                  if(b){
                      mContent2.setVisibility(View.VISIBLE);
                      mCheckSelect.setText("收起");
                  }else{
                      mContent2.setVisibility(View.GONE);
                      mCheckSelect.setText("查看更多信息");
                  }
                }
            });
            // The order of these calls sets the vertical order: the rows, then the expanded block,
            // then the toggle.
            mContentHolder.addView(mContent1);
            mContentHolder.addView(mContent2);
            mContentHolder.addView(mCheckSelect);
        }
    }

}

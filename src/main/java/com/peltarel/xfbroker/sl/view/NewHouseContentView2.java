/*
 * Fills a property summary card from a SyViewNewHouseInfo and shows up to three commission rules.
 * bindNewHouse stores the data, then calls updateContent and commission in that order, and both
 * read the shared mDemand field. updateContent takes only the address entry from getCon1, sets the
 * title and price from getPn and getCon2, and shows up to four tags from getTg. commission hides
 * all commission slots, then fills them in order from the rules whose isSIS flag is true. A tap on
 * the commission area opens XbCommissionDetailActivity with the whole info object.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommissionRuleVm;
import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XbCommissionDetailActivity;

import java.util.List;

public class NewHouseContentView2 {
    private View mView;
    private SyViewNewHouseInfo mDemand;
    private LinearLayout mContentHolder;
    //点击都有的内容
    private TextView mTextViewTitle,mTextViewPrice,mTextDizhiContent;
    protected Activity mActivity;
    /**
     * mContent1 is the address row, and ll_jiage is the row holding the four tag views.
     */
    private LinearLayout mContent1,ll_jiage;
    private CheckBox mCheckSelect;

    private LinearLayout llCommission;
    private LinearLayout llCommission1,llCommission2,llCommission3;
    private TextView tvCommissionContent1,tvCommissionContent2,tvCommissionContent3;
    private TextView tvCommissionTitle1,tvCommissionTitle2,tvCommissionTitle3;

    /**
     * This is the tappable area that opens commission details; view1 and view2 are the dividers
     * shown before the second and third commission slots.
     */
    private LinearLayout xinfang_detail_yjxq;
    private View view1,view2;

    private TextView tv_tag1,tv_tag2,tv_tag3,tv_tag4;

    public NewHouseContentView2(Activity context){
        this.mActivity=context;
        mView=LayoutInflater.from(context).inflate(R.layout.panel_xinfang_content1,null);
        mContentHolder=(LinearLayout)mView.findViewById(R.id.ll_content_holder);
        mContent1=(LinearLayout)mView.findViewById(R.id.ll_dizhi);
        mTextViewPrice=(TextView)mView.findViewById(R.id.tv_total_price);
        mTextViewTitle=(TextView)mView.findViewById(R.id.tv_title);
        mTextDizhiContent=(TextView)mView.findViewById(R.id.tv_dizhiContent);

        llCommission=(LinearLayout)mView.findViewById(R.id.llCommission);
        llCommission1=(LinearLayout)mView.findViewById(R.id.llCommission1);
        llCommission2=(LinearLayout)mView.findViewById(R.id.llCommission2);
        llCommission3=(LinearLayout)mView.findViewById(R.id.llCommission3);
        tvCommissionContent1=(TextView)mView.findViewById(R.id.tvCommissionContent1);
        tvCommissionContent2=(TextView)mView.findViewById(R.id.tvCommissionContent2);
        tvCommissionContent3=(TextView)mView.findViewById(R.id.tvCommissionContent3);
        tvCommissionTitle1=(TextView)mView.findViewById(R.id.tvCommissionTitle1);
        tvCommissionTitle2=(TextView)mView.findViewById(R.id.tvCommissionTitle2);
        tvCommissionTitle3=(TextView)mView.findViewById(R.id.tvCommissionTitle3);

        xinfang_detail_yjxq=(LinearLayout)mView.findViewById(R.id.xinfang_detail_yjxq);
        view1=mView.findViewById(R.id.view1);
        view2=mView.findViewById(R.id.view2);

        ll_jiage=(LinearLayout)mView.findViewById(R.id.ll_jiage);
        tv_tag1=(TextView)mView.findViewById(R.id.tv_tag1);
        tv_tag2=(TextView)mView.findViewById(R.id.tv_tag2);
        tv_tag3=(TextView)mView.findViewById(R.id.tv_tag3);
        tv_tag4=(TextView)mView.findViewById(R.id.tv_tag4);

    }
    public View getView(){
        return mView;
    }
    /**
     * demand must be non-null here, because updateContent reads it before commission's own null
     * check runs.
     */
    public  void  bindNewHouse(SyViewNewHouseInfo demand){
        this.mDemand=demand;
        updateContent();
        commission();
    }

    private void updateContent() {
        mContentHolder.removeAllViews();
        //楼盘描述内容
        List<String> list=mDemand.getCon1();
        if(list!=null&&list.size()>0){
            for(int i=0;i<list.size();i++){
                LouPanContentView view=new LouPanContentView(mActivity);
                String title=null;
                String con=null;
                String con1=list.get(i);
                if(con1!=null){
                    String con2[]=con1.split("："); //按照中文输入法进行分割：
                    if(con2!=null){
                        // The colon is added back to the title, and missing content becomes "".
                        // For example, "地址：南路1号" gives title "地址：" and content "南路1号", which shows
                        // as "地址： 南路1号".
                        title=(con2.length>0)?(con2[0]+"："):(null);
                        con=(con2.length>1)?(con2[1]):("");
                    }
                    // If several entries are addresses, the last one wins. The address row is made
                    // visible but never hidden here, so a rebind with no address keeps the earlier
                    // text and visibility.
                    if(title.equals("地址：")){
                        mContent1.setVisibility(View.VISIBLE);
                        mTextDizhiContent.setText(title+" "+con);
                    }
                }
            }
        }
        //收起后显示的几条基本信息
        List<String> list2=mDemand.getCon2();
        // The price shown is the second getCon2 string word for word; with only one entry the
        // price view keeps its earlier text.
        if(list2!=null&&list2.size()>0){
            mTextViewTitle.setText(mDemand.getPn());
            if(list2.size()>=2){
                mTextViewPrice.setText(list2.get(1));
            }
        }

        //图标信息
        if(mDemand.getTg()!=null && mDemand.getTg().size()>0){
            ll_jiage.setVisibility(View.VISIBLE);
            tv_tag1.setText(mDemand.getTg().get(0));
            if(mDemand.getTg().size()>1){
            tv_tag2.setText(mDemand.getTg().get(1));
            tv_tag2.setVisibility(View.VISIBLE);
            }else{
                tv_tag2.setVisibility(View.GONE);
            }

            if(mDemand.getTg().size()>2){
                tv_tag3.setText(mDemand.getTg().get(2));
                tv_tag3.setVisibility(View.VISIBLE);
            }else{
                tv_tag3.setVisibility(View.GONE);
            }

            if(mDemand.getTg().size()>3){
                tv_tag4.setText(mDemand.getTg().get(3));
                tv_tag4.setVisibility(View.VISIBLE);
            }else{
                tv_tag4.setVisibility(View.GONE);
            }
        }else{
            ll_jiage.setVisibility(View.GONE);
        }
    }
    //显示佣金
    private void commission(){
        // Everything is hidden first so a rebind with fewer rules leaves no stale slots.
        // llCommission1 is not reset; it is hidden only through its parent llCommission.
        llCommission.setVisibility(View.GONE);
        llCommission2.setVisibility(View.GONE);
        llCommission3.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        if(mDemand != null && mDemand.getCR() !=null  && mDemand.getCR().size() > 0){
            // i counts only rules that have isSIS true, so flagged rules fill the slots in list
            // order. For rules [false, true, true], the second rule goes to slot 1 and the third
            // to slot 2 with divider view1.
            int i=0;
            for (SyCommissionRuleVm vm : mDemand.getCR()) {
                if(vm.isSIS()){
                    switch (i){
                        case 0:
                            llCommission.setVisibility(View.VISIBLE);
                            llCommission1.setVisibility(View.VISIBLE);
                            tvCommissionTitle1.setText(vm.getRT());
                            tvCommissionContent1.setText(vm.getST());
                            break;
                        case 1:
                            llCommission.setVisibility(View.VISIBLE);
                            llCommission2.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            tvCommissionTitle2.setText(vm.getRT());
                            tvCommissionContent2.setText(vm.getST());
                            break;
                        case 2:
                            llCommission.setVisibility(View.VISIBLE);
                            llCommission3.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.VISIBLE);
                            tvCommissionTitle3.setText(vm.getRT());
                            tvCommissionContent3.setText(vm.getST());
                            break;
                        // The fourth and later flagged rules are skipped but still increment i.
                        default:
                            break;
                    }
                    i++;
                }
            }
            // The listener is set only when getCR has entries. It reads the mDemand field at click
            // time, so after a rebind it passes the newest data.
            xinfang_detail_yjxq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    XbCommissionDetailActivity.show(mActivity, mDemand);

                }
            });
        }
    }
}

/*
 * Shows the basic-information page for one demand inside a map-capable activity, building its
 * layout in code. onCreate stacks an inflated title bar of 52dp above a pull-to-refresh scroll
 * container that wraps FYD_JBXinXiView, and then calls initView. initView wires the title bar and
 * hands the demand from the intent to that view. The container's page callback only reports
 * completion, so loading fetches nothing here. A grid adapter that pads button models out to full
 * rows of four is declared alongside.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyViewDemandExtend;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.view.FYD_JBXinXiView;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.tencent.tencentmap.mapsdk.map.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class FYD_JBXinXiActivity extends MapActivity implements View.OnClickListener
{
    protected LinearLayout mLlHolder;
    private View mTitlebar;
    protected TextView mTvTitle;
    protected View mBtnLeft;
    protected View mDivRight;
    protected ImageButton mBtnRight;
    protected ImageButton mBtnShare;

    private BroadcastReceiver mReceiver;
    private PopupWindow mPopupWindow;

    private SyViewDemandExtend mdemand;

    private PtrScrollContent mPtrScroll;
    private FYD_JBXinXiView mDetailView;

    private SyDemandDetail mDemand;
    private boolean mRelatedMe;
    private boolean mFollowed;
    public static int dcType;

    /**
     * Read from the "Is" extra, defaulting to false; showDemandDetail never sets it.
     */
    private boolean isQiu=false;
    /**
     * Puts only the demand into the intent, so isQiu stays false for screens started this way.
     */
    public static void showDemandDetail(Context context, SyDemandDetail detail)
    {
        Intent intent = new Intent(context, FYD_JBXinXiActivity.class);
        intent.putExtra("Demand", detail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read before mDetailView is built, because the view's constructor takes it.
        isQiu=getIntent().getBooleanExtra("Is",false);
        mLlHolder = new LinearLayout(this);
        mLlHolder.setOrientation(LinearLayout.VERTICAL);

        mTitlebar = getLayoutInflater().inflate(R.layout.titlebar_demand_detail, null);
        // The title bar spans the full width and is fixed at 52dp, converted to pixels by
        // LocalDisplay.
        mLlHolder.addView(mTitlebar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52)));

        mDetailView = new FYD_JBXinXiView(this,isQiu);
        // getPage ends the load at once; the detail view gets its content only through setDemand
        // in initView.
        mPtrScroll = new PtrScrollContent(this, mDetailView.getView())
        {
            @Override
            protected void getPage(int pn, boolean showDialog)
            {
                mPtrScroll.loadComplete();
            }
        };
        // The scroll container takes the remaining space below the title bar.
        mLlHolder.addView(mPtrScroll.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(mLlHolder);

        // This must come after setContentView, because findViewById searches the content set
        // there, and after mDetailView exists, because it calls setDemand.
        initView();

        // This starts the container's load, which reaches getPage and completes immediately.
        mPtrScroll.loadInitialPage(true);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

    }

    @Override
    protected void onStop()
    {
        super.onStop();

    }

    protected void initView()
    {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnLeft = findViewById(R.id.btn_titlebar_left);
        mBtnShare = (ImageButton) findViewById(R.id.btn_titlebar_share);
        mDivRight = findViewById(R.id.div_right);
        // Share, divider and right button are all hidden; the right button gets its image but
        // stays invisible.
        mBtnShare.setVisibility(View.GONE);
        mDivRight.setVisibility(View.GONE);
        mBtnRight = (ImageButton) findViewById(R.id.btn_titlebar_right);
        mBtnRight.setImageResource(R.mipmap.ic_xbadd);
        mBtnRight.setVisibility(View.GONE);
        mBtnLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mTvTitle.setText("基本信息");
        // The demand comes from the same "Demand" extra that showDemandDetail writes, and it is
        // passed on with the value 1.
        mDemand = (SyDemandDetail) getIntent().getSerializableExtra("Demand");
        mDetailView.setDemand(mDemand, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // This finishes the activity directly instead of calling super.
        finish();
    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Pairs a label with a drawable resource id that OperateAdapter draws above the label.
     */
    class ButtonModel
    {
        String Title;
        int drawTopId;

        public ButtonModel(String title, int drawTopId)
        {
            Title = title;
            this.drawTopId = drawTopId;
        }
    }

    class OperateAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            // Rounds the item count up to a multiple of four so that every row is full: 5 models
            // give 2 rows and 8 cells, 8 give 8, and 0 give 0.
            int row = OperateData.size() % 4 > 0 ? OperateData.size() / 4 + 1 : OperateData.size() / 4;
            return row * 4;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup)
        {
            convertView = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_operate, null);
            // Padding cells past the end of OperateData are inflated, but their text and icon are
            // not set.
            if (i < OperateData.size())
            {
                TextView btn = (TextView) convertView.findViewById(R.id.btn_operate);
                ButtonModel model = OperateData.get(i);
                btn.setText(model.Title);
                btn.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(model.drawTopId), null, null);
            }
            return convertView;
        }
    }

    /**
     * The model list read by OperateAdapter for both the count and each cell.
     */
    List<ButtonModel> OperateData = new ArrayList<>();
}

/*
 * Shows a refreshing list of GB_XiKeVm items below a header sentence of task statistics, and opens
 * XiKeActivity for a tapped item. BaseBackActivity supplies the frame: getContentView builds the
 * PtrlListContent, whose getPage callback routes to getPageData; getTitleResId gives the title;
 * and initView wires up the header and the adapter. Every load goes through getPageData, whether
 * it comes from the list, the 15-second Timer or a broadcast, and each one replaces the whole list
 * and rewrites the statistics. Broadcasts force a reload until onDestroy unregisters the receiver
 * and cancels the timer.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.GB_XiKeVm;
import com.peltarel.api.bean.SyWashStatVm;
import com.peltarel.api.bean.SyXiKeListData;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.GB_XiKeListAdapter;
import com.peltarel.xfbroker.sl.view.AtTextView;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GB_RenWuActivity extends BaseBackActivity{
	
	private ListView mlistView;
	private PtrlListContent mPtrlContent;
	private BroadcastReceiver mReceiver;
	private AtTextView tvTongJi;
	private GB_XiKeListAdapter adapter;
	/**
	 * Holds the latest statistics block; it changes only when a response carries one, so a
	 * response without it leaves the header text as it was.
	 */
	private SyWashStatVm	syWashStatVm=null;
	private ApiResponseBase apiResponseBase;
	private Timer refTimer;
	
	public static void show(Context context) {
		Intent intent = new Intent(context, GB_RenWuActivity.class);
		context.startActivity(intent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is assigned in getContentView, so this call relies on super.onCreate having
		// built the content; the first load, the receiver and the timer all start only after the
		// views exist.
		mPtrlContent.loadInitialPage(true);
		registBroadcast();
		// The first timed refresh fires one period after creation, then repeats at the same rate.
		refreshTimer(15);
	}
	
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		if (refTimer != null) {
			// Cancelling the Timer stops its background thread from starting more loads after the
			// activity is destroyed.
			refTimer.cancel();
			refTimer = null;
		}
		super.onDestroy();
	}

    @Override
    protected View getContentView() {
    	LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int pageIndex, boolean forRefresh) {
                getPageData(pageIndex, forRefresh);
            }
        };
        layout.addView(mPtrlContent.getView(),ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }
    @Override
    protected int getTitleResId() {
    	return R.string.gb_dxrw_list;
    }
    @Override
    protected void initView() {
    	mPtrlContent.setHint("暂时无任务!");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        mlistView = mPtrlContent.getListView();
        LayoutInflater inflater = LayoutInflater.from(this);
		// The header holds tvTongJi and is added to the list before the adapter is set.
		View header = inflater
				.inflate(R.layout.panel_xike_list_header, null);
		tvTongJi = (AtTextView) header.findViewById(R.id.tv_tongji);
		mlistView.addHeaderView(header, null, false);
        adapter= new GB_XiKeListAdapter(this);
        mlistView.setAdapter(adapter);
        mlistView.setDividerHeight(0);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions count the header, which was added with null data, so position 0 yields
                // null and fails the check; any other row yields its GB_XiKeVm.
                Object item = mlistView.getItemAtPosition(position);
                if (item != null && item instanceof GB_XiKeVm) {
                	GB_XiKeVm customerInfoVM=(GB_XiKeVm) item;
                    // Both ids are turned into strings by concatenation before being passed on.
                    XiKeActivity.show(GB_RenWuActivity.this,customerInfoVM.getId()+"",customerInfoVM.getIde()+"");
                }
            }
        });
    }
    /**
     * 定时任务，不断刷新列表
     */
    private void refreshTimer(float second) {
        // Converts seconds to milliseconds, truncating: 15 gives 15000 and 0.5 would give 500; the
        // same value is used as both the delay and the repeat period.
        final long period = (long)(second * 1000.f);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's own thread, not the UI thread, and always asks for
                // page 1 as a refresh.
                getPageData(1,true);
            }
        };
        refTimer = new Timer();
        refTimer.schedule(task, period, period);
    }
    
    protected void getPageData(int pageIndex, boolean forRefresh) {
		// pageIndex is not sent; only forRefresh reaches the request, so the page number has no
		// effect on what is fetched.
		OpenApi.getDianXiaoRenWuListUrl(forRefresh, apiResponseBase=new ApiResponseBase() {

            @Override
            public void onResponse(boolean isTokenValidity, ApiBaseReturn apiBaseReturn) {
                if (apiBaseReturn != null) {
                    int state = apiBaseReturn.getStatusCode();
                    if (state == ApiBaseReturn.SC_SUCCESS) {

                        SyXiKeListData syXiKeListData = apiBaseReturn.fromExtend(SyXiKeListData.class);

                        if (syXiKeListData != null) {
                        	syWashStatVm=syXiKeListData.getSt();
                        	if (syWashStatVm!=null) {
                        		upDateTongJi(syWashStatVm);
							}
                            List<GB_XiKeVm> list = syXiKeListData.getList();
                            if (list != null) {
                            	// Clearing before adding makes each response replace the rows
                            	// rather than append to them, so repeated timed loads never
                            	// duplicate entries; a null list leaves the current rows in place.
                            	adapter.clearList();
                                adapter.addXiKeList(list);
                                adapter.notifyDataSetChanged();
                            }
                            
                        }
                    }
                }
				// Runs for every response, including a null or failed one, so the list content is
				// always told that the load has finished.
				mPtrlContent.loadComplete();
            }
        });
	}

    /**
     * 更新统计
     * @param tongJi
     */
    protected void upDateTongJi(SyWashStatVm tongJi) {

		String tc = String.valueOf(tongJi.getTc()); // 总数
		String awc = String.valueOf(tongJi.getAwc()); // 已完成
		String sc = String.valueOf(tongJi.getSc());// 剩余
		String wc = String.valueOf(tongJi.getWc()); // 本人完成
		String rc = String.valueOf(tongJi.getRc());// 推荐次数
		// A null success rate shows as 0.00%; any other value is shown as-is with a percent sign
		// appended.
		String sp = tongJi.getSp() == null ? "0.00%" : tongJi.getSp() + "%";// 成功率
		String rn = String.valueOf(tongJi.getRn()); // 排名

		// Example: with tc 20, awc 5 and sc 15 the sentence reads 共计20位客人，已完成5位，还剩下15位, and the
		// other four values follow in the same way.
		String Tongji = "    本次任务共计" + tc + "位客人，已完成" + awc + "位，还剩下" + sc + "位。 你完成了"
				+ wc + "位客人,你本次任务完成" + rc + "次推荐，成功率为" + sp + "，排名第" + rn + "名。";

		// One SpannableStringBuilder is shared by all seven calls; each passes it with the full
		// text, one of the values, the colour #208dff and 40.
		SpannableStringBuilder style = new SpannableStringBuilder(Tongji);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, tc,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, awc,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, sc,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, wc,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, rc,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, sp,
                Color.parseColor("#208dff"), 40);
        tvTongJi.setSpecifiedTextsColor(style, Tongji, rn,
                Color.parseColor("#208dff"), 40);
	}
    
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // A follow-up broadcast reloads only when it carries a FollowTask whose status
                    // is 1; the other two actions reload unconditionally.
                    if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object task = bundle.get(BrokerBroadcast.BUNDLE_TASK);
                        if (task != null && task instanceof FollowTask) {
                            FollowTask followTask = (FollowTask) task;
                            if (followTask.getStatus() == 1) {
                                mPtrlContent.loadInitialPage(true);
                            }
                        }
                    }else if (BrokerBroadcast.ACTION_XiKe_SUCCESS.equals(action)) {
                    	mPtrlContent.loadInitialPage(true);
					}else if(BrokerBroadcast.ACTION_TUIJIAN_SUCCESS.equals(action)){
						mPtrlContent.loadInitialPage(true);
					}
                }
            };
        }
        // Registration covers exactly the three actions that onReceive handles.
        BrokerBroadcast.registBroadcastReceiver(new String[] {
        		BrokerBroadcast.ACTION_WRITE_FOLLOW,
        		BrokerBroadcast.ACTION_TUIJIAN_SUCCESS,
        		BrokerBroadcast.ACTION_XiKe_SUCCESS, }, mReceiver);
    }
    
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}

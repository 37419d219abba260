/*
 * Lists the user's work groups in a paged list that loads 20 at a time from the server. A tapped
 * group opens QunGuangBoActivity, and the right title-bar button opens QunSearchActivity.
 * PtrlListContent decides which page to fetch and calls getData. getData cancels any request still
 * running, so only the newest one changes the list, and it hands the paging values back through
 * loadComplete. Page 1 clears the list before its items are added; later pages append.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyWorkGroupList;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.QunZuListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

/**
 * 我的群组列表（群组消息通知打开），点击进入群广播，右上角搜索群组。
 */
public class QunZuActivity extends BaseBackActivity {

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private QunZuListAdapter mAdapter;
    /**
     * The request in flight, cancelled before a new one starts; null once a completed response has
     * arrived.
     */
    private ApiResponseBase mLastCb;

    public static void show(Context context) {
        context.startActivity(new Intent(context, QunZuActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the first page when the screen opens.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        // getPage is the hook PtrlListContent calls for each page it needs.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getData(pageIndex, refresh);
            }
        };
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        setTitle("我的群组");
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("搜索");
        mPtrlContent.setHint("您还没有加入任何群组！");
        mAdapter = new QunZuListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that are not a SyWorkGroupVm are ignored.
                Object obj = mListView.getItemAtPosition(position);
                if (obj instanceof SyWorkGroupVm) {
                    QunGuangBoActivity.show(QunZuActivity.this, (SyWorkGroupVm) obj);
                }
            }
        });
    }

    @Override
    protected void onRightButtonClick() {
        QunSearchActivity.show(this, false);
    }

    private void getData(final int pageIndex, boolean refresh) {
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        // Cp is the page index and Ps the page size of 20; Im is sent as 1.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Ps", 20);
        params.put("Im", 1);
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                SyWorkGroupList list = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    list = abr.fromExtend(SyWorkGroupList.class);
                }
                if (list != null) {
                    // An answer for page 1 replaces the list, and other pages append. Example: a
                    // refresh asks for page 1 and clears the old groups first.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addQunZuList(list.getList());
                    mAdapter.notifyDataSetChanged();
                }
                if (completed) {
                    if (list != null) {
                        // Passes the answer's Cp and Pc on to the list content; without data, the
                        // no-argument form is used.
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                    } else {
                        mPtrlContent.loadComplete();
                    }
                    // Cleared so the next getData has nothing to cancel.
                    mLastCb = null;
                }
            }
        };
        OpenApi.getWorkGroupList(params, refresh, mLastCb);
    }
}

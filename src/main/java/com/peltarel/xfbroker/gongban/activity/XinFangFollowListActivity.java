/*
 * Shows a paged list of follow-up records for one new-house listing and opens a record's detail
 * screen when a row is tapped. The static show method packs the listing id and a count into the
 * intent, and onCreate unpacks them and starts the first page load. PtrlListContent asks for each
 * page through getPage, which calls getPageData. The API callback fills mFollowList, which
 * FollowAdapter renders as NewHouseFollowView rows, and then hands the current and total page
 * numbers back to PtrlListContent.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyNewHouseFollowList;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.NewHouseFollowView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/*
 * 新房跟进信息列表
 */
public class XinFangFollowListActivity extends BaseBackActivity {
    /**
     * Listing id, sent as the Id parameter of every page request.
     */
    private String mNewHouseId;
    /**
     * Count taken from the Num extra, or 0 when the extra is absent, and sent unchanged as the sl
     * request parameter.
     */
    private int Num;
    private PtrlListContent mPtrlContent;
    private FollowAdapter mAdapter;
    private ListView mListView;
    /**
     * Backing list shared by FollowAdapter and the API callback; a successful page 1 response
     * clears it and later responses append to it.
     */
    private List<SyNewHouseFollowVm> mFollowList = new ArrayList<SyNewHouseFollowVm>();

    private class FollowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFollowList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFollowList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // No stable ids; rows are identified only by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the NewHouseFollowView stored as the recycled row's tag and creates one only
            // when the row is new or carries some other tag. The tag is set again on every call so
            // the next recycle finds it.
            NewHouseFollowView view = null;

            if (convertView != null && convertView.getTag() != null &&
                    convertView.getTag() instanceof NewHouseFollowView) {
                view = (NewHouseFollowView) convertView.getTag();
            }

            if (view == null) {
                view = new NewHouseFollowView(XinFangFollowListActivity.this);
            }

            SyNewHouseFollowVm follow = mFollowList.get(position);
            view.bindFollow(follow);

            View v = view.getView();
            v.setTag(view);

            return v;
        }
    }

    /*
     * 打开新房跟进信息列表
     */
    public static void show(final Context context, String newHouseId, int num) {
        // onCreate reads both extras back by these same keys, so the keys here and there must
        // match.
        Intent intent = new Intent(context, XinFangFollowListActivity.class);
        intent.putExtra("NewHouseId", newHouseId);
        intent.putExtra("Num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the id and count are already set when
        // base-class setup runs. mPtrlContent is built in getContentView and must exist by the
        // time the first page is requested below.
        Intent intent = getIntent();
        mNewHouseId = intent.getStringExtra("NewHouseId");
        Num = intent.getIntExtra("Num", 0);
        super.onCreate(savedInstanceState);

        //加载首页数据
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected void initView() {
        setTitle(R.string.xinfang_dongtai);

        mBtnRight.setVisibility(View.GONE);

        mAdapter = new FollowAdapter();

        // The list view belongs to PtrlListContent, so getContentView must already have run when
        // this executes.
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched through the list view rather than mFollowList. The type
                // check ignores any row that is not a follow record, such as a header or footer.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyNewHouseFollowVm) {
                    SyNewHouseFollowVm follow = (SyNewHouseFollowVm) obj;
                    XinFangFollowDetailActivity.show(XinFangFollowListActivity.this, follow.getId());
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // Every page PtrlListContent needs, first or later, goes to getPageData with its index and
        // whether the user triggered the load.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isManual) {
                getPageData(pageIndex, isManual);
            }
        };
        mPtrlContent.setShowEmptyHint(false);

        return mPtrlContent.getView();
    }

    /*
     * 获取列表页数据
     */
    private void getPageData(final int pageIndex, final boolean isManual) {
        // The request carries the page index as Cp, the listing id as Id and the stored count as
        // sl. Page 1 is treated as the first page by the checks in the callback.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Id", mNewHouseId);
        params.put("sl", Num);

        OpenApi.getNewHouseFollowList(params, isManual, new ApiResponseBase() {
            @Override
            public void onResponse(boolean weatherCache, ApiBaseReturn abr) {
                // Stays null when the call fails or the status is not SC_SUCCESS, which leads to
                // the bare loadComplete at the end.
                SyNewHouseFollowList follow = null;

                //获取数据成功
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    follow = abr.fromExtend(SyNewHouseFollowList.class);
                    // A successful first page replaces the list: old rows are dropped before new
                    // ones are added, so a refresh does not duplicate entries.
                    if (pageIndex == 1) {
                        mFollowList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (follow != null) {
                    //第一页或回调标志为真时，需要添加到列表中
                    if (pageIndex == 1 || weatherCache) {
                        if (follow.getList() != null && follow.getList().size() > 0) {
                            mFollowList.addAll(follow.getList());
                            mAdapter.notifyDataSetChanged();
                            //显示内容
                            mPtrlContent.showContent();
                        }
                    }

                    //将获取的当前页号与总页数传入以完成刷新
                    if (weatherCache) {
                        mPtrlContent.loadComplete(follow.getCp(), follow.getPc());
                    }
                } else {
                    // Failure path: ends the loading state without page numbers.
                    mPtrlContent.loadComplete();
                }
            }
        });
    }
}

/*
 * Shows a paged, pull-to-refresh list of help categories, 20 per page, and opens
 * HelpDetailActivity with a category's id when its row is tapped. Each page load cancels the
 * pending callback before making a new one, so only the latest request writes into mHelpList. The
 * inner adapter reads mHelpList directly, so the list and its adapter must be changed together,
 * with notifyDataSetChanged after each change.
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
import com.peltarel.api.bean.SyHelpCategoryVm;
import com.peltarel.api.bean.SyHelpList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.HelpItemView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseBackActivity {

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private HelpListAdapter mAdapter;
    /**
     * Callback of the request still in flight. It is cleared once a response arrives with a true
     * status.
     */
    private ApiResponseBase mLastCb;
    /**
     * Created in the constructor, so the adapter never sees a null list, even before the first
     * response.
     */
    private List<SyHelpCategoryVm> mHelpList;

    public static void show(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    public HelpActivity() {
        mHelpList = new ArrayList<SyHelpCategoryVm>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected void initView() {
        // mBtnRight is hidden because this screen has no right-hand action.
        mBtnRight.setVisibility(View.GONE);
        mAdapter = new HelpListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = mListView.getItemAtPosition(position);
                // Only rows whose item is a SyHelpCategoryVm open a detail page.
                if (o != null && o instanceof SyHelpCategoryVm) {
                    HelpDetailActivity.show(HelpActivity.this, ((SyHelpCategoryVm) o).getId());
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int page, boolean priority) {
                getPageData(page, priority);
            }
        };
        // Empty-state hint, shown when no help content is returned.
        mPtrlContent.setHint("没有帮助内容！");
        return mPtrlContent.getView();
    }

    private void getPageData(final int pageIndex, boolean refresh) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Ps", 20);
        // Cancelling the earlier callback keeps a slow older page from appending after a newer
        // one, such as a refresh started during a page-2 load.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean status, ApiBaseReturn response) {
                SyHelpList list = null;
                if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    list = response.fromExtend(SyHelpList.class);
                    // A successful page 1 empties the list first, so a refresh replaces the
                    // contents.
                    if (pageIndex == 1) {
                        mHelpList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (list != null) {
                    if (pageIndex == 1 || status) {
                        // Empty or null pages add nothing and do not call showContent, so an empty
                        // first page leaves the list empty.
                        if (list.getList() != null && list.getList().size() > 0) {
                            mHelpList.addAll(list.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    // loadComplete and clearing mLastCb happen only on a true status. With status
                    // false, the callback stays current.
                    if (status) {
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                } else if (status) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
            }
        };
        OpenApi.getHelpList(params, refresh, mLastCb);
    }

    @Override
    protected int getTitleResId() {
        return R.string.school;
    }

    private class HelpListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mHelpList.size();
        }

        @Override
        public Object getItem(int i) {
            return mHelpList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Each row reports id 0. Rows are told apart by position, which the click listener
            // uses.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HelpItemView itemView = null;
            // A recycled row is reused only if its tag holds a HelpItemView; otherwise a new item
            // view is built.
            if (view != null && view.getTag() != null && view.getTag() instanceof HelpItemView) {
                itemView = (HelpItemView) view.getTag();
            }
            if (itemView == null) {
                itemView = new HelpItemView(HelpActivity.this);
            }
            view = itemView.getView();
            view.setTag(itemView);
            itemView.bindHelp(mHelpList.get(i));
            return view;
        }
    }
}

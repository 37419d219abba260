/*
 * Lets the user pick a salesperson for one house. The caller starts it for a result with a house
 * id. Each text change in the title bar's search box, and each list page load, sends the typed
 * text to the salesperson name-or-phone lookup, and the reply fills the list. Each request
 * remembers its text, and its reply is dropped once the box holds something else, so only the
 * reply for the latest text is shown. Tapping a person row ends the activity with that record as
 * the result.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.SaoMaKanFangSearchListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class ShouLouYuanSearchActivty extends BaseActivity
{

    private SaoMaKanFangSearchListAdapter adapter;

    private CleanableEditText mEdtSearch;

    private PtrListContent mPtrContent;

    private ListView mListView;

    /**
     * Text of the most recent request; replies are compared with it to find stale ones.
     */
    private String key = "";

    /**
     * Only the returned people, rebuilt on each successful reply.
     */
    private List<SyUserInfo> infos = new ArrayList<SyUserInfo>();

    /**
     * Rows given to the adapter: a heading string followed by the people, or nothing when no one
     * matched.
     */
    private ArrayList<Object> dataList = new ArrayList<Object>();

    private String mHouseId;

    /**
     * The caller gets the choice in onActivityResult under reqCode, with the record in the
     * SyUserInfo extra.
     */
    public static void search(Activity act, int reqCode, String houseId)
    {
        Intent it = new Intent(act, ShouLouYuanSearchActivty.class);
        it.putExtra("HouseId", houseId);

        act.startActivityForResult(it, reqCode);
    }

    @Override
    protected void onCreate(Bundle arg0)
    {
        this.mHouseId = this.getIntent().getStringExtra("HouseId");
        super.onCreate(arg0);
        // mPtrContent is assigned only in getContentView, so that must already have run by this
        // point; the initial load searches the current text, which is empty at start.
        this.mPtrContent.loadInitialPage(true);
    }

    @Override
    protected void onRightButtonClick()
    {
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        this.finish();
    }

    @Override
    @SuppressWarnings("all")
    protected void initView()
    {
        /*
         * 填充标题栏
         */
        this.mEdtSearch = (CleanableEditText) this.findViewById(R.id.edt_search);
        this.mEdtSearch.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
                // Every edit, including clearing the field, starts a new request; replies for an
                // earlier text are ignored once the text has changed.
                doSearch();
            }
        });
        /*
         * 搜索结果
         */
        this.mPtrContent.setHint("抱歉,没有相关的客人信息...");

        this.adapter = new SaoMaKanFangSearchListAdapter(this);

        this.adapter.clearList();

        this.mListView = this.mPtrContent.getListView();
        this.mListView.setAdapter(this.adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Object objectInfo = mListView.getItemAtPosition(position);
                // The heading string is also a list item, so tapping it does nothing; only person
                // rows return a result.
                if (objectInfo != null && objectInfo instanceof SyUserInfo)
                {
                    SyUserInfo info = (SyUserInfo) objectInfo;
                    Intent intent = new Intent();
                    intent.putExtra("SyUserInfo", info);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected View getContentView()
    {
        this.mPtrContent = new PtrListContent(this)
        {

            @Override
            protected void getPage(int page, boolean manual)
            {
                // Page number and manual flag are ignored, so every load, pull-to-refresh
                // included, repeats the whole search for the current text.
                doSearch();
            }
        };

        return this.mPtrContent.getView();
    }

    @SuppressWarnings("all")
    protected void doSearch()
    {
        // Cleared at once, while the adapter keeps showing the last list it was given until a
        // successful result arrives.
        dataList.clear();
        key = mEdtSearch.getText().toString();
        final String query = key;
        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("q", key);
        inputParams.put("houseId", mHouseId);
        // Each search asks for at most 50 people.
        inputParams.put("max", 50);

        ApiResponseBase responseBase = new ApiResponseBase()
        {

            @Override
            public void onResponse(boolean requestSucc, ApiBaseReturn mApiBaseReturn)
            {
                // For example, typing "a" then "ab" sends two requests, and the reply for "a"
                // returns here because key is now "ab"; it also skips loadComplete, leaving the
                // newer request to end the loading state.
                if (!query.equals(key))
                {
                    return;
                }
                if (mApiBaseReturn != null)
                {
                    if (mApiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                    {
                        SyUserInfo userInfos[] = mApiBaseReturn
                                .fromExtend(SyUserInfo[].class);
                        infos.clear();
                        dataList.clear();
                        // On a failed result the adapter is not updated, so the previous
                        // names stay visible.
                        if (userInfos != null && userInfos.length > 0)
                        {
                            for (int i = 0; i < userInfos.length; i++)
                            {
                                infos.add(userInfos[i]);
                            }
                            dataList.add("当前搜索出来的售楼员名单");
                            dataList.addAll(infos);
                        }
                        // Called even when the list is empty, so a search with no matches clears
                        // the shown rows.
                        adapter.setSyUserInfo(dataList, key);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Reached on success, on a failure code and on a null reply alike, so the loading
                // state ends whenever the reply is current.
                mPtrContent.loadComplete();
            }
        };

        this.mPtrContent.showLoading(R.string.search_hint);
        OpenApi.getSalesManNameOrTel(inputParams, responseBase);
    }

    @Override
    protected int getTitlebarResId()
    {
        return R.layout.titlebar_search_saomakanfang;
    }

}

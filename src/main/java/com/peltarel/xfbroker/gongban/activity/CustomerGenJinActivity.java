/*
 * Shows one customer's follow-up records as a paged pull-to-refresh list and keeps that list in
 * step with follow-up events raised elsewhere in the app. The customer passed to show() supplies
 * the id sent as Uid with every page request. PtrlListContent asks for pages through getPageData,
 * whose callback fills ReleaseListAdapter. A BroadcastReceiver registered in onCreate and
 * unregistered in onDestroy passes logout, follow-writing and like events to clearList,
 * onFollowTask and updateFollow, which edit that same adapter. Tapping a row opens a follow-up or
 * broadcast detail screen, and onActivityResult hands contacts picked for an @ mention to the
 * current AtEditText.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerGenJinActivity extends BaseBackActivity
{
    /**
     * Created in getContentView; its getPage callback drives getPageData, and its list view hosts
     * mAdapter.
     */
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private ReleaseListAdapter mAdapter;
    /**
     * Callback of the latest page request; it is replaced on each request and set to null once a
     * response with isCache true has been handled.
     */
    private ApiResponseBase mLastCb;
    /**
     * Customer read from the "SyViewCustomerVm" extra; its getId() is sent as Uid on every page
     * request.
     */
    private SyViewCustomerVm syViewCustomerVm;
    
    /**
     * Launches this screen for a customer, passed as a Serializable extra under the key that
     * onCreate reads back.
     */
    public static void show(Context context, SyViewCustomerVm syViewCustomerVm)
    {
        Intent intent = new Intent(context, CustomerGenJinActivity.class);
        intent.putExtra("SyViewCustomerVm", syViewCustomerVm);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Read before super.onCreate so the customer is set if the base class builds the view
        // during that call; mPtrlContent, used just below, is assigned only in getContentView.
        syViewCustomerVm = (SyViewCustomerVm) getIntent().getSerializableExtra(
                "SyViewCustomerVm");
        super.onCreate(savedInstanceState);
        registBroadcast();
        // Starts the first page request, which PtrlListContent routes back into getPageData
        // through getPage.
        mPtrlContent.loadInitialPage(true);
    }
    
    @Override
    public void onDestroy()
    {
        // Unregistering first keeps broadcasts from reaching mAdapter after the screen is torn
        // down.
        unregistBroadcast();
        super.onDestroy();
    }
    
    @Override
    protected View getContentView()
    {
        // Anonymous subclass so each page request, with its index and force flag, lands in
        // getPageData.
        mPtrlContent = new PtrlListContent(this)
        {
            @Override
            protected void getPage(int pageIndex, boolean forceGetFromServer)
            {
                getPageData(pageIndex, forceGetFromServer);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关内容！");
        return mPtrlContent.getView();
    }
    
    @Override
    protected void initView()
    {
        setTitle(R.string.all_genjin);
        
        mAdapter = new ReleaseListAdapter();
        // Rows show a type tag, and the divider height is given in dp and converted to pixels for
        // the screen density.
        mAdapter.setShowTypeTag(true);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(16));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // getRt() 1 with a non-null getFo() opens that follow-up's detail; getRt() 3 with
                // a non-null getRe() opens a follow-up detail when getFg() is 1 or a broadcast
                // detail when it is 2, both by getFid(). Any other combination, or a null item,
                // does nothing.
                Object obj = mListView.getItemAtPosition(position);
                if(obj != null && obj instanceof SyMyReleaseVm)
                {
                    SyMyReleaseVm vm = (SyMyReleaseVm) obj;
                    if(vm.getRt() == 1 && vm.getFo() != null)
                    {
                        GenJinDetailActivity.showGenJin(
                                CustomerGenJinActivity.this, vm.getFo());
                    }
                    else if(vm.getRt() == 3 && vm.getRe() != null)
                    {
                        if(vm.getRe().getFg() == 1)
                        {
                            GenJinDetailActivity.showGenJin(
                                    CustomerGenJinActivity.this, vm.getRe()
                                            .getFid());
                        }
                        else if(vm.getRe().getFg() == 2)
                        {
                            GuangBoDetailActivity.showGuangBo(
                                    CustomerGenJinActivity.this, vm.getRe()
                                            .getFid());
                        }
                    }
                }
            }
        });
    }
    
    /**
     * Requests one page of this customer's follow-ups and merges the response into mAdapter,
     * reporting paging back to mPtrlContent.
     */
    private void getPageData(int pageIndex, boolean forceGetFromServer)
    {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        // The previous callback is cancelled before being replaced, so mLastCb only ever holds the
        // newest request.
        if(mLastCb != null)
        {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase()
        {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn abr)
            {
                // list stays null unless the status is SC_SUCCESS and the extension parses. A
                // successful page 1 clears the adapter first, so a refresh replaces rows rather
                // than appending to them.
                SyCustomerFollowList list = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    list = abr.fromExtend(SyCustomerFollowList.class);
                    if (pageIndex == 1) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (list != null) {
                    // Rows are added only for page 1 or a cached response. For example, page 2
                    // with isCache false adds nothing, while page 2 with isCache true appends its
                    // rows. VIEW_ALL marks the adapter as holding this list.
                    if (pageIndex == 1 || isCache) {
                        mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);
                        mAdapter.addGenJinList(list.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    // Only a cached response reports paging: getCp() and getPc() go to
                    // loadComplete, and mLastCb is released so the next request has nothing to
                    // cancel.
                    if (isCache) {
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                } else {
                    // With no usable list, rows are cleared only when the adapter is not in
                    // VIEW_ALL, so a list that is already loaded survives a failed request.
                    if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // The no-argument loadComplete ends the load without page numbers.
                    if (isCache) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        };

        // Cp holds the page index, as in the constructor, and Uid scopes the list to this
        // customer.
        params.put("Cp", pageIndex);
        params.put("Uid", syViewCustomerVm.getId());
        OpenApi.getFollowList(params, forceGetFromServer, mLastCb);
    }
    
    /**
     * Built once on the first registration and kept, so register and unregister act on the same
     * instance.
     */
    private BroadcastReceiver mReceiver;
    private void registBroadcast()
    {
        if(mReceiver == null)
        {
            mReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    String action = intent.getAction();
                    if(BrokerBroadcast.ACTION_LOGOUT.equals(action))
                    {
                        clearList();
                    }
                    else if(BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action))
                    {
                        // The task travels in the extras under BUNDLE_TASK; any value that is not
                        // a FollowTask is ignored.
                        Object obj = intent.getExtras().get(
                                BrokerBroadcast.BUNDLE_TASK);
                        if(obj != null && obj instanceof FollowTask)
                        {
                            FollowTask task = (FollowTask) obj;
                            CustomerGenJinActivity.this.onFollowTask(task);
                        }
                    }
                    else if(BrokerBroadcast.ACTION_ZAN.equals(action))
                    {
                        Object obj = intent.getExtras().get(
                                BrokerBroadcast.BUNDLE_TASK);
                        if(obj != null && obj instanceof AddFollowDecideTask)
                        {
                            AddFollowDecideTask task = (AddFollowDecideTask) obj;
                            // Only status 1 refreshes the follow-up with task.getId(); other
                            // statuses leave the list unchanged.
                            if(task.getStatus() == 1)
                            {
                                // 发表成功
                                CustomerGenJinActivity.this
                                        .updateFollow(task.getId());
                            }
                        }
                    }
                    else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action))
                    {
                        @SuppressWarnings("unchecked")
                        List<SyAddressBook> list = (List<SyAddressBook>) intent.getSerializableExtra("Selected");
                        if(list != null && list.size() > 0)
                        {
                            for(SyAddressBook book : list)
                            {
                            }
                        }
                    }
                }
            };
        }
        
        // One registration covers all four actions handled in onReceive.
        BrokerBroadcast.registBroadcastReceiver(new String[]
        {
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_WRITE_FOLLOW,
                BrokerBroadcast.ACTION_ZAN,
                BrokerBroadcast.ACTION_GUANG_BO_PING_LUN
        }, mReceiver);
    }
    
    private void unregistBroadcast()
    {
        if(mReceiver != null)
        {
            // Only a receiver that was actually created is unregistered.
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
    
    private void clearList()
    {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * Status 0 inserts a placeholder row, 1 fills it with the server result and 2 removes it;
     * other statuses are ignored. The task id string links the three steps. For example, a task
     * whose id prints as "7" adds a row with id "7", which the success step later finds and the
     * failure step removes.
     */
    private void onFollowTask(FollowTask task)
    {
        if(task == null)
        {
            return;
        }
        if(task.getStatus() == 0)
        {
            // 添加
            SyCustomerFollow genjin = new SyCustomerFollow();
            // The placeholder is built locally from the task id, a sending flag, the last broker's
            // name and icon, the current time and the typed content.
            genjin.setId(task.getTaskId().toString());
            genjin.setSending(true);
            genjin.setTy(String.valueOf(task.getType()));
            genjin.setBn(BrokerConfig.getInstance().getLastBroker().getName());
            genjin.setBi(BrokerConfig.getInstance().getLastBroker()
                    .getIconUrl());
            genjin.setTm(new Date());
            genjin.setCn(task.getContent());
            List<File> fileList = task.getPhotoList();
            // Photos are stored as file path strings; for a null or empty list, setCp is not
            // called.
            if(fileList != null && fileList.size() > 0)
            {
                ArrayList<String> photoList = new ArrayList<String>();
                for(File f : fileList)
                {
                    photoList.add(f.toString());
                }
                genjin.setCp(photoList);
            }
            // Inserted at the top of the list.
            mAdapter.addGenJinToFirst(genjin);
            mAdapter.notifyDataSetChanged();
        }
        else if(task.getStatus() == 1)
        {
            // 成功
            String taskId = task.getTaskId().toString();
            List<SyMyReleaseVm> list = mAdapter.getDataList();
            for(int i = 0; i < list.size(); i++)
            {
                SyMyReleaseVm vm = list.get(i);
                // Only the first row with getRt() 1 and a matching id receives the result through
                // setFo. If no row matches, nothing changes.
                if(vm.getRt() == 1 && vm.getId().equals(taskId))
                {
                    vm.setFo(task.getResult());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        else if(task.getStatus() == 2)
        {
            // 失败
            String taskId = task.getTaskId().toString();
            // On failure, the placeholder is dropped by the same task id.
            mAdapter.removeGenJin(taskId);
            mAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Fetches one follow-up by id and passes it to updateGenJin so the matching row shows current
     * data. A null response, or one that does not parse to SyCustomerFollow, leaves the list
     * untouched.
     */
    private void updateFollow(String followId)
    {
        ApiInputParams params = new ApiInputParams("Id", followId);
        ApiResponseBase callback = new ApiResponseBase()
        {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn abr)
            {
                if(abr != null)
                {
                    SyCustomerFollow follow = abr
                            .fromExtend(SyCustomerFollow.class);
                    if(follow != null)
                    {
                        mAdapter.updateGenJin(follow);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The network state fills the second argument, the slot where getPageData passes its force
        // flag.
        OpenApi.getFollowInfo(params, BrokerApplication.isNetworkConnected(),
                callback);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
            // When the picker returns OK for REQUEST_CODE_AT, each selected contact's id and name
            // go to at() on the static currentAtEditText in list order. A null or empty selection
            // does nothing.
            if(requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK)
            {
                @SuppressWarnings("unchecked")
                List<SyAddressBook> list = (List<SyAddressBook>) data
                        .getSerializableExtra("Selected");
                if(list != null && list.size() > 0)
                {
                    for(SyAddressBook book : list)
                    {
                        AtEditText.currentAtEditText.at(book.getId(), book.getNa());
                    }
                }
            }
    }
}

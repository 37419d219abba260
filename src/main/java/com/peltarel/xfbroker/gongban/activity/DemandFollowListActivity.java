/*
 * Lists the follow-up records of one demand or one BaoBei record as a paged pull-to-refresh list.
 * Two launchers set intent extras that onCreate copies into fields: the id sent as Id with every
 * page request, whether the record is a BaoBei, and, for demands, a category that selects the
 * title. PtrlListContent calls getPageData for each page, and its callback fills
 * ReleaseListAdapter. A receiver registered in onCreate and unregistered in onDestroy sends
 * follow-writing, like and review events to onFollowTask and updateFollow, which edit the same
 * adapter. Row taps open follow-up or broadcast details, and onActivityResult inserts picked
 * contacts into the current AtEditText.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 需求/报备的跟进
 * 
 */
public class DemandFollowListActivity extends BaseBackActivity
{
    /**
     * Created in getContentView; it calls getPageData for each page and supplies the list view.
     */
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private ReleaseListAdapter mAdapter;
    /**
     * Sent as Id with every page request; it holds a demand id or a BaoBei id, depending on which
     * launcher was used.
     */
    private String mDemandId;
    /**
     * True only when launched through showBaoBeiFollow; it overrides mDemandCategory when choosing
     * the title.
     */
    private boolean mIsBaoBei;
    /**
     * Reads as 0 when the extra is absent, as in every BaoBei launch.
     */
    private int mDemandCategory;

    /**
     * Launches for a demand; the category only affects the title.
     */
    public static void showDemandFollow(Context context, String demandId, int demandCategory)
    {
        Intent intent = new Intent(context, DemandFollowListActivity.class);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * Launches for a BaoBei record with no category extra, so mDemandCategory falls back to 0.
     */
    public static void showBaoBeiFollow(Context context, String baobeiId)
    {
        Intent intent = new Intent(context, DemandFollowListActivity.class);
        intent.putExtra("DemandId", baobeiId);
        intent.putExtra("IsBaoBei", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Extras are read before super.onCreate so these fields are set if the base class calls
        // initView during that call.
        Intent intent = getIntent();
        mDemandId = intent.getStringExtra("DemandId");
        mIsBaoBei = intent.getBooleanExtra("IsBaoBei", false);
        mDemandCategory = intent.getIntExtra("DemandCategory", 0);
        super.onCreate(savedInstanceState);

        registBroadcast();
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy()
    {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView()
    {
        // Title choice, for example: IsBaoBei true gives baobei_genjin whatever the category;
        // otherwise category 11 gives fangyuan_genjin, and 12 or more gives keyuan_genjin. A
        // missing category reads as 0 and gives fangyuan_genjin.
        if (mIsBaoBei)
            setTitle(R.string.baobei_genjin);
        else
            if (mDemandCategory < 12)
                setTitle(R.string.fangyuan_genjin);
            else
                setTitle(R.string.keyuan_genjin);
        // Hides the right-hand button of the base screen.
        mBtnRight.setVisibility(View.GONE);

        mAdapter = new ReleaseListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // getRt() 1 with a non-null getFo() opens that follow-up. getRt() 3 with a
                // non-null getRe() opens a follow-up detail for getFg() 1 or a broadcast detail
                // for getFg() 2, both by getFid(). Anything else is ignored.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyMyReleaseVm)
                {
                    SyMyReleaseVm vm = (SyMyReleaseVm) obj;
                    if (vm.getRt() == 1 && vm.getFo() != null)
                    {
                        GenJinDetailActivity.showGenJin(
                                DemandFollowListActivity.this, vm.getFo());
                    }
                    else if (vm.getRt() == 3 && vm.getRe() != null)
                    {
                        if (vm.getRe().getFg() == 1)
                        {
                            GenJinDetailActivity.showGenJin(
                                    DemandFollowListActivity.this, vm.getRe()
                                            .getFid());
                        }
                        else if (vm.getRe().getFg() == 2)
                        {
                            GuangBoDetailActivity.showGuangBo(
                                    DemandFollowListActivity.this, vm.getRe()
                                            .getFid());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected View getContentView()
    {
        // Routes every page request from the pull-to-refresh control into getPageData.
        mPtrlContent = new PtrlListContent(this)
        {
            @Override
            protected void getPage(int pageIndex, boolean forceGetFromServer)
            {
                getPageData(pageIndex, forceGetFromServer);
            }
        };
        // Turns off the empty hint, so an empty list shows no message.
        mPtrlContent.setShowEmptyHint(false);
        return mPtrlContent.getView();
    }

    // /////////////////////////////////////////////////////////////////////////
    // 广播处理
    private BroadcastReceiver mReceiver;

    private void registBroadcast()
    {
        if (mReceiver == null)
        {
            // Created only on the first registration, so unregistBroadcast releases the same
            // instance.
            mReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action))
                    {
                        // The task comes from the extras under BUNDLE_TASK; values of other types
                        // are ignored.
                        Object obj = intent.getExtras().get(
                                BrokerBroadcast.BUNDLE_TASK);
                        if (obj != null && obj instanceof FollowTask)
                        {
                            FollowTask task = (FollowTask) obj;
                            DemandFollowListActivity.this.onFollowTask(task);
                        }
                    }
                    else if (BrokerBroadcast.ACTION_ZAN.equals(action))
                    {
                        Object obj = intent.getExtras().get(
                                BrokerBroadcast.BUNDLE_TASK);
                        if (obj != null && obj instanceof AddFollowDecideTask)
                        {
                            AddFollowDecideTask task = (AddFollowDecideTask) obj;
                            // A like with status 1 refetches that follow-up by task.getId(); other
                            // statuses do nothing.
                            if (task.getStatus() == 1)
                            {
                                // 发表成功
                                DemandFollowListActivity.this
                                        .updateFollow(task.getId());
                            }
                        }
                    }
                    else if (BrokerBroadcast.ACTION_PINGLUN.equals(action))
                    {
                        Object obj = intent.getExtras().get(
                                BrokerBroadcast.BUNDLE_TASK);
                        // A review task is handled like a like: status 1 refetches the follow-up
                        // so its row reflects the new review.
                        if (obj != null && obj instanceof AddFollowReviewTask)
                        {
                            AddFollowReviewTask task = (AddFollowReviewTask) obj;
                            if (task.getStatus() == 1)
                            {
                                // 评论成功
                                DemandFollowListActivity.this
                                        .updateFollow(task.getId());
                            }
                        }
                    }
                }
            };
        }

        // One registration covers the three actions handled in onReceive.
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_WRITE_FOLLOW,
                BrokerBroadcast.ACTION_ZAN, BrokerBroadcast.ACTION_PINGLUN }, mReceiver);
    }

    private void unregistBroadcast()
    {
        if (mReceiver != null)
        {
            // Skipped when no receiver was ever created.
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // 跟进处理

    /**
     * 根据接口请求，加载指定页的数据
     * 
     * @param pageIndex
     *            要展示的页
     * @param forceGetFromServer
     *            是否强制从服务器获取
     */
    private void getPageData(final int pageIndex, boolean forceGetFromServer)
    {
        // Each call builds its own callback and keeps no reference to it, so every response that
        // arrives is applied to the adapter.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Id", mDemandId);
        OpenApi.getDemandFollowList(params, forceGetFromServer,
                new ApiResponseBase()
                {
                    @Override
                    public void onResponse(boolean isCache, ApiBaseReturn abr)
                    {
                        // list stays null unless the status is SC_SUCCESS and the extension
                        // parses. A successful page 1 clears the rows first, so a refresh replaces
                        // them rather than appending.
                        SyCustomerFollowList list = null;
                        if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                        {
                            list = abr.fromExtend(SyCustomerFollowList.class);
                            if (pageIndex == 1)
                            {
                                mAdapter.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        if (list != null)
                        {
                            // Rows are appended for page 1 or any cached response. For example,
                            // page 3 with isCache false adds nothing, while page 3 with isCache
                            // true appends its rows.
                            if (pageIndex == 1 || isCache)
                            {
                                mAdapter.addGenJinList(list.getList());
                                mAdapter.notifyDataSetChanged();
                                mPtrlContent.showContent();
                            }
                            // Only a cached response reports the current page and page count to
                            // the list control.
                            if (isCache)
                            {
                                mPtrlContent.loadComplete(list.getCp(),
                                        list.getPc());
                            }
                        }
                        else
                        {
                            // Without a usable list the rows are left as they are, and a cached
                            // response still ends the load, without page numbers.
                            if (isCache)
                            {
                                mPtrlContent.loadComplete();
                            }
                        }
                    }
                });
    }

    /**
     * 添加跟进任务回调
     * 
     * @param task
     */
    private void onFollowTask(FollowTask task)
    {
        if (task == null)
        {
            return;
        }
        // Status 0 adds a placeholder, 1 fills it in and 2 removes it; other statuses do nothing.
        // The three steps are linked by the task id string. For example, a task whose id prints as
        // "15" adds a row with id "15", which later success or failure looks up.
        if (task.getStatus() == 0)
        {
            // 添加
            SyCustomerFollow genjin = new SyCustomerFollow();
            // Built locally from the task id, a sending flag, the last broker's name and icon, the
            // current time and the typed content, before any server record exists.
            genjin.setId(task.getTaskId().toString());
            genjin.setSending(true);
            genjin.setTy(String.valueOf(task.getType()));
            genjin.setBn(BrokerConfig.getInstance().getLastBroker().getName());
            genjin.setBi(BrokerConfig.getInstance().getLastBroker()
                    .getIconUrl());
            genjin.setTm(new Date());
            genjin.setCn(task.getContent());
            List<File> fileList = task.getPhotoList();
            // Photos become file path strings; with no photos, setCp is never called.
            if (fileList != null && fileList.size() > 0)
            {
                ArrayList<String> photoList = new ArrayList<String>();
                for (File f : fileList)
                {
                    photoList.add(f.toString());
                }
                genjin.setCp(photoList);
            }
            // New placeholder goes to the top of the list.
            mAdapter.addGenJinToFirst(genjin);
            mAdapter.notifyDataSetChanged();
        }
        else if (task.getStatus() == 1)
        {
            // 成功
            String taskId = task.getTaskId().toString();
            List<SyMyReleaseVm> list = mAdapter.getDataList();
            for (int i = 0; i < list.size(); i++)
            {
                SyMyReleaseVm vm = list.get(i);
                // Stops at the first row with getRt() 1 and the same id, and sets the server
                // result on it through setFo. With no match, nothing is updated.
                if (vm.getRt() == 1 && vm.getId().equals(taskId))
                {
                    vm.setFo(task.getResult());
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        else if (task.getStatus() == 2)
        {
            // 失败
            String taskId = task.getTaskId().toString();
            // Failure removes the placeholder by task id.
            mAdapter.removeGenJin(taskId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据跟进发表Id获取跟进发表数据
     * 
     * @param followId
     */
    private void updateFollow(String followId)
    {
        ApiInputParams params = new ApiInputParams("Id", followId);
        ApiResponseBase callback = new ApiResponseBase()
        {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn abr)
            {
                // Only a non-null response that parses to SyCustomerFollow updates the matching
                // row; anything else leaves the list as it was.
                if (abr != null)
                {
                    SyCustomerFollow follow = abr
                            .fromExtend(SyCustomerFollow.class);
                    if (follow != null)
                    {
                        mAdapter.updateGenJin(follow);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Passes the network state in the second argument, the slot where getPageData passes its
        // force flag.
        OpenApi.getFollowInfo(params, BrokerApplication.isNetworkConnected(),
                callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // On an OK result for REQUEST_CODE_AT, each selected contact's id and name are inserted
        // through at() on the static currentAtEditText, in list order. A null or empty selection
        // changes nothing.
        if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK)
        {
            @SuppressWarnings("unchecked")
            List<SyAddressBook> list = (List<SyAddressBook>) data
                    .getSerializableExtra("Selected");
            if (list != null && list.size() > 0)
            {
                for (SyAddressBook book : list)
                {
                    AtEditText.currentAtEditText.at(book.getId(), book.getNa());
                }
            }
        }
    }
}

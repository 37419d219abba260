/*
 * Shows a paged feed of broadcast posts with two tabs, all posts and the user's own releases,
 * backed by a pull-to-refresh list and a shared ReleaseListAdapter. getContentView builds the list
 * container, whose page requests go through getPageData; that method picks the tab from whichever
 * radio button is checked and installs one response callback at a time in mLastCb. A broadcast
 * receiver registered in onCreate and removed in onDestroy keeps the adapter in step with posting,
 * likes, comments, login and logout happening elsewhere in the app. Item clicks open the matching
 * detail screen.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.api.bean.SyGuangBoList;
import com.peltarel.api.bean.SyMyReleaseList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuangBoActivity extends BaseBackActivity {

    /**
     * Created once by registBroadcast and reused, so a second registration would not build another
     * receiver instance.
     */
    private BroadcastReceiver mReceiver;

    private PtrlListContent mPtrlContent;
    private ReleaseListAdapter mAdapter;
    /**
     * The callback for the page request still in flight, or null once a completing response has
     * arrived; getPageData cancels it before issuing a new request, so a slow reply for the other
     * tab cannot land in the adapter.
     */
    private ApiResponseBase mLastCb;

    private ListView mListView;

    private RadioButton btnAll, btnMy;

    private UnReadRelatedMeDao dao;

    /**
     * Broker id captured in onCreate from the last logged-in broker; it keys the unread-count
     * update in getPageData.
     */
    private String id;

    public static void show(Context cxt) {
        cxt.startActivity(new Intent(cxt, GuangBoActivity.class));
    }

    /**
     * Builds the intent from the application context and applies the caller's flags, so callers
     * outside an activity can pass a flag such as FLAG_ACTIVITY_NEW_TASK.
     */
    public static void show(Context cxt, int flags) {
        Intent intent = new Intent(BrokerApplication.gApplication, GuangBoActivity.class);
        intent.setFlags(flags);

        cxt.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dao = new UnReadRelatedMeDao();
        // Read once here, so a later login under another broker does not change this value while
        // the activity lives.
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();

        // Registering before the first load means a post or login event raised during that load
        // still reaches the adapter. mPtrlContent is only assigned in getContentView, so the load
        // below depends on that having run by this point.
        registBroadcast();
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void onRightButtonClick() {
        // Opens FaGuangBoActivity through its faGuangBo helper; the post it starts comes back
        // through ACTION_FA_GUANGBO.
        FaGuangBoActivity.faGuangBo(this);
    }

    @Override
    protected void initView() {
        btnAll = (RadioButton) findViewById(R.id.btn_all_guangbo);
        btnMy = (RadioButton) findViewById(R.id.btn_my_guangbo);

        // One listener serves both tabs because getPageData reads which button is checked; either
        // click reloads page 1, passing the connectivity state as the show flag.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        };

        btnAll.setOnClickListener(listener);
        btnMy.setOnClickListener(listener);

        mAdapter = new ReleaseListAdapter();
        // The same adapter is reused by both tabs; setViewType in the callbacks marks which tab's
        // rows it currently holds.
        mAdapter.setShowTypeTag(true);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(16));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read through the list view rather than the adapter, so a header or
                // footer position yields something other than SyMyReleaseVm and is skipped.
                Object item = mListView.getItemAtPosition(position);
                if (item == null || !(item instanceof SyMyReleaseVm))
                    return;

                SyMyReleaseVm vm = (SyMyReleaseVm) item;
                // rt 2 is a plain broadcast and opens its detail from the embedded object; rt 3 is
                // a related entry whose fg picks the screen: 1 opens the follow-up detail and 2
                // the broadcast detail, both by fid. Any other rt or fg does nothing.
                if (vm.getRt() == 2 && vm.getGb() != null) {
                    GuangBoDetailActivity.showGuangBo(GuangBoActivity.this, vm.getGb());
                } else if (vm.getRt() == 3 && vm.getRe() != null) {
                    if (vm.getRe().getFg() == 1) {
                        GenJinDetailActivity.showGenJin(GuangBoActivity.this, vm.getRe().getFid());
                    } else if (vm.getRe().getFg() == 2) {
                        GuangBoDetailActivity.showGuangBo(GuangBoActivity.this, vm.getRe().getFid());
                    }
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // The anonymous subclass routes each page request from the pull-to-refresh container into
        // getPageData with the page index and show flag.
        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int pageIndex, boolean show) {
                getPageData(pageIndex, show);
            }
        };

        mPtrlContent.setHint("抱歉，没有找到相关内容！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        return mPtrlContent.getView();
    }

    /**
     * Page indices are 1-based: index 1 clears the adapter on a successful reply, later pages
     * append. The show flag is passed on to OpenApi and also triggers the unread reset.
     */
    private void getPageData(final int pageIndex, final boolean show) {
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        if (show) {
            // Passes 0 for this broker's broadcast entry in the unread store whenever a visible
            // load starts.
            dao.setGuangBo(id, 0);
        }

        ApiInputParams params = new ApiInputParams("Cp", pageIndex);

        if (btnAll.isChecked()) {
            // A single request may answer more than once, with fromCache false and then true. Rows
            // are added for page 1 or for the fromCache reply, and only the fromCache reply ends
            // loading and clears mLastCb. Example: page 1 gives a false reply that clears and
            // adds, then a true reply that clears and adds again, so rows are not doubled; page 3
            // adds rows only on its true reply.
            mLastCb = new ApiResponseBase() {

                @Override
                public void onResponse(boolean fromCache, ApiBaseReturn abr) {
                    SyGuangBoList list = null;
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        list = abr.fromExtend(SyGuangBoList.class);

                        if (pageIndex == 1) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    if (list != null) {
                        mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);

                        if (pageIndex == 1 || fromCache) {
                            if (list != null && list.getList() != null
                                    && list.getList().size() > 0) {
                                mAdapter.addGuangBoList(list.getList());
                                mAdapter.notifyDataSetChanged();

                                mPtrlContent.showContent();
                            }
                        }

                        if (fromCache) {
                            // Hands the current page and page count to the container so it can
                            // decide whether more pages remain.
                            mPtrlContent.loadComplete(list.getCp(), list.getPc());
                            mLastCb = null;
                        }
                    } else {
                        // On a failed or unparsable reply, rows left from the other tab are
                        // dropped, while rows already shown for this tab stay.
                        if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        if (fromCache) {
                            mPtrlContent.loadComplete();
                            mLastCb = null;
                        }
                    }
                }
            };

            OpenApi.getGuangBoList(params, show, mLastCb);
        } else if (btnMy.isChecked()) {
            // Mirrors the all-posts callback but parses SyMyReleaseList, tags rows VIEW_MY and
            // adds the list without checking it for emptiness.
            mLastCb = new ApiResponseBase() {

                @Override
                public void onResponse(boolean fromCache, ApiBaseReturn abr) {
                    SyMyReleaseList list = null;
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        list = abr.fromExtend(SyMyReleaseList.class);

                        if (pageIndex == 1) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    if (list != null) {
                        mAdapter.setViewType(ReleaseListAdapter.VIEW_MY);

                        if (pageIndex == 1 || fromCache) {
                            mAdapter.addReleaseList(list.getList());
                            mAdapter.notifyDataSetChanged();

                            mPtrlContent.showContent();
                        }

                        if (fromCache) {
                            mPtrlContent.loadComplete(list.getCp(), list.getPc());
                            mLastCb = null;
                        }
                    } else {
                        if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_MY) {
                            mAdapter.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        if (fromCache) {
                            mPtrlContent.loadComplete();
                            mLastCb = null;
                        }
                    }
                }
            };

            OpenApi.getMyGuangBoList(params, show, mLastCb);
        }

    }

    /**
     * Used on logout so the previous user's posts disappear immediately.
     */
    private void clearList() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String aciton = intent.getAction();
                    Object obg = null;

                    // Each action carries its payload differently: task objects under BUNDLE_TASK,
                    // contacts as a serializable Selected extra, and a login success flag under
                    // BUNDLE_SUCCESS.
                    if (BrokerBroadcast.ACTION_LOGOUT.equals(aciton)) {
                        clearList();
                    } else if (BrokerBroadcast.ACTION_FA_GUANGBO.equals(aciton)) {
                        Bundle b = intent.getExtras();
                        obg = b.get(BrokerBroadcast.BUNDLE_TASK);

                        if (obg != null && obg instanceof GuangBoTask) {
                            GuangBoTask task = (GuangBoTask) obg;

                            onGuangBoTask(task);
                        }
                    } else if (BrokerBroadcast.ACTION_ZAN.equals(aciton)) {
                        Bundle b = intent.getExtras();
                        obg = b.get(BrokerBroadcast.BUNDLE_TASK);

                        if (obg != null && obg instanceof AddFollowDecideTask) {
                            AddFollowDecideTask task = (AddFollowDecideTask) obg;
                            // Only a finished like (status 1) triggers a refetch of that post.
                            if (task.getStatus() == 1) {
                                updateGuangBo(task.getId());
                            }
                        }
                    } else if (BrokerBroadcast.ACTION_PINGLUN.equals(aciton)) {
                        Bundle b = intent.getExtras();
                        obg = b.get(BrokerBroadcast.BUNDLE_TASK);

                        if (obg != null && obg instanceof AddFollowReviewTask) {
                            AddFollowReviewTask task = (AddFollowReviewTask) obg;
                            // Any status other than 1 only redraws the rows; a finished comment
                            // refetches the post so its comment data is current.
                            if (task.getStatus() != 1) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                updateGuangBo(task.getId());
                            }
                        }
                    } else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(aciton)) {
                        List<SyAddressBook> list = (List<SyAddressBook>) intent
                                .getSerializableExtra("Selected");

                        if (list == null || list.size() <= 0)
                            return;

                        for (SyAddressBook book : list) {

                        }
                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(aciton)) {
                        Bundle b = intent.getExtras();
                        Boolean r = b.getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);

                        // A successful login reloads page 1 so the feed reflects the new account.
                        if (r != null && r.booleanValue()) {
                            mPtrlContent.loadInitialPage(true);
                        }
                    }
                }
            };
        }

        String[] actions = {
                BrokerBroadcast.ACTION_LOGOUT, BrokerBroadcast.ACTION_FA_GUANGBO,
                BrokerBroadcast.ACTION_ZAN, BrokerBroadcast.ACTION_PINGLUN,
                BrokerBroadcast.ACTION_GUANG_BO_PING_LUN, BrokerBroadcast.ACTION_LOGIN
        };

        // All six actions share one receiver, which is why onReceive dispatches on the action
        // string.
        BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    private void onGuangBoTask(GuangBoTask task) {
        if (task == null)
            return;

        // A post aimed at groups that is not open is not shown in this feed at all; with that
        // early return, setTy below yields "1" only for open group posts.
        if (task.getGroupIds() != null && task.getGroupIds().size() > 0 && !task.isOpen())
            return;

        // Status 0 inserts a placeholder at the top flagged as sending, built from the current
        // broker's name and icon and the task's text and photos. Its id is the task id, which is
        // how status 1 finds it later.
        if (task.getStatus() == 0) {
            SyGuangBo guangBo = new SyGuangBo();
            guangBo.setId(task.getTaskId().toString());
            guangBo.setTy(task.getGroupIds() != null && task.getGroupIds().size() != 0 ? "1" : "0");
            guangBo.setSending(true);
            guangBo.setBn(BrokerConfig.getInstance().getLastBroker().getName());
            guangBo.setBi(BrokerConfig.getInstance().getLastBroker().getIconUrl());
            guangBo.setTm(new Date());
            guangBo.setCn(task.getContent());
            guangBo.setSd(task.getDemand());

            List<File> files = task.getPhotoList();

            if (files != null && files.size() > 0) {
                ArrayList<String> imgList = new ArrayList<String>();
                for (File f : files) {
                    // Local file paths stand in for image URLs until the server's copy replaces
                    // the placeholder.
                    imgList.add(f.toString());
                }
                guangBo.setCp(imgList);
            }
            mAdapter.addGuangBoToFirst(guangBo);
            mAdapter.notifyDataSetChanged();
        } else if (task.getStatus() == 1) {
            String guangBoId = task.getTaskId().toString();

            List<SyMyReleaseVm> list = mAdapter.getDataList();

            for (int i = 0; i < list.size(); i++) {
                SyMyReleaseVm vm = list.get(i);

                if (vm.getRt() != 2)
                    continue;

                if (vm.getGb().getId().equals(guangBoId)) {
                    vm.setGb(task.getResult());
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (task.getStatus() == 2) {
            String guangBoId = task.getTaskId().toString();

            mAdapter.removeGuangBo(guangBoId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches one post by id and merges it into the adapter; a null reply or one that does not
     * parse as SyGuangBo is ignored.
     */
    private void updateGuangBo(String guangBoId) {
        ApiInputParams params = new ApiInputParams("Id", guangBoId);
        ApiResponseBase cb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean fromCache, ApiBaseReturn abr) {
                if (abr == null)
                    return;

                SyGuangBo guangBo = abr.fromExtend(SyGuangBo.class);

                if (guangBo == null)
                    return;

                mAdapter.updateGuangBo(guangBo);
                mAdapter.notifyDataSetChanged();

            }
        };

        OpenApi.getGuangBoInfo(params, BrokerApplication.isNetworkConnected(), cb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked contacts are applied to the @-mention editor held in AtEditText's static
        // currentAtEditText, one mention per contact using its id and name.
        if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK) {
            List<SyAddressBook> list = (List<SyAddressBook>) data
                    .getSerializableExtra("Selected");
            if (list == null || list.size() <= 0)
                return;

            for (SyAddressBook book : list) {
                AtEditText.currentAtEditText.at(book.getId(), book.getNa());
            }
        }
    }

    @Override
    protected void onLeftButtonClick() {
        // Both the title bar's back button and the system back key close this screen directly.
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getTitlebarResId() {

        // Supplies the custom title bar that holds the two tab buttons looked up in initView.
        return R.layout.titlebar_guangbo;
    }

}

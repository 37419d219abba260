/*
 * Lets the user look up people or projects in one of several modes and, in modes 4 to 8,
 * broadcasts the row the user picks. Each static launcher sets the shared static mode Type and its
 * inputs (Pid, Role, a work shift or a project list) and then starts the activity. These statics
 * must be set before the views are built, and they stay in place for later launches. doSearch
 * sends the request for the current mode and rebuilds the list from the response into listP, which
 * the text watcher then filters locally through Search. Mode 7 makes no request and fills listP
 * from the passed list in localData.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SySimpleProjectInfoVm;
import com.peltarel.api.bean.SySimpleProjectMemberVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyUserInfoList;
import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.gongban.adapter.SaoMaKanFangSearchListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索人员或项目，选中后通过广播返回
 */
public class ProjectSearchActivity extends BaseActivity {
    /**
     * Callback of the request still in flight; doSearch cancels it before starting a new one, so
     * only the latest response changes the list.
     */
    private ApiResponseBase mLastCb;
    private static String Pid = "";
    private static int Role;
    private CleanableEditText mEdtSearch;
    private PtrListContent mPtrContent;
    private ListView mListView;
    private SaoMaKanFangSearchListAdapter adapter;
    /**
     * Search text captured when doSearch runs; it is passed to the adapter with every row list.
     */
    private String key = "";
    private List<SyUserInfo> infos = new ArrayList<>();
    /**
     * Rows handed to the adapter, mixing String section headers with SyUserInfo entries; only the
     * SyUserInfo entries respond to clicks.
     */
    private ArrayList<Object> dataList = new ArrayList<>();
    private List<SyUserInfo> mRecentList = new ArrayList<SyUserInfo>();
    private SyPorcessTypeVm[] syGetProcessType;
    private SyUserInfoList userList;
    /**
     * Full result set of the last load; Search filters this list and never refetches.
     */
    private List<SyUserInfo> listP;
    private SySimpleProjectMemberVm[] sySimpleProjectMemberVms;
    private static SyWorkShiftVm mSyWorkShiftVm;
    private SyWorkShiftVm[] syWorkShiftVms;
    private static List<SySimpleProjectInfoVm> sySimpleProjectInfoVm;

    /**
     * Starts mode 2, which queries users by name or phone and is the only built-in mode that lists
     * recent picks above the results.
     */
    public static void search(Activity activity, int requestCode) {
        Type = 2;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), requestCode);
    }

    /**
     * Starts mode 1, which queries brokers by name or phone.
     */
    public static void search(Activity activity, int requestCode, int type) {
        Type = 1;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), requestCode);
    }

    /**
     * Starts mode 3, which lists the members of project pid; pid is sent as the Id parameter.
     */
    public static void search(Activity activity, int requestCode, int type, String pid) {
        Type = 3;
        Pid = pid;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), requestCode);
    }

    /**
     * Mode 6 uses pid and role as request parameters for the shift staff list; the request code is
     * always 1.
     */
    public static void search(Activity activity, int type, String pid, int role) {
        Type = type;
        Pid = pid;
        Role = role;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), 1);
    }

    public static void search1(Activity activity, int requestCode, int type) {
        Type = type;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), requestCode);
    }

    /**
     * For mode 4, the shift supplies the Pid, Ntime and Role request parameters, so it must be
     * non-null before the activity searches.
     */
    public static void search1(Activity activity, int type, SyWorkShiftVm mSyWorkShiftVm) {
        Type = type;
        ProjectSearchActivity.mSyWorkShiftVm = mSyWorkShiftVm;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), 1);
    }

    /**
     * For mode 7, the list is shown as-is, with no request; it is read later in localData.
     */
    public static void search1(Activity activity, int requestCode, int type,
                               List<SySimpleProjectInfoVm> sy) {
        Type = type;
        sySimpleProjectInfoVm = sy;
        activity.startActivityForResult(new Intent(activity,
                ProjectSearchActivity.class), requestCode);
    }

    private static int Type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrContent is dereferenced right after super.onCreate, so getContentView must already
        // have assigned it by this point.
        mPtrContent.loadInitialPage(true);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_search_saomakanfang;
    }

    @Override
    protected void onRightButtonClick() {
        finish();
    }

    @Override
    protected void initView() {
        // mPtrContent is used below, so getContentView has to run before initView.
        mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
        mEdtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters the last loaded results locally instead of sending a new
                // request.
                Search();
            }
        });
        mPtrContent.setHint("抱歉,没有相关的客人信息...");
        mPtrContent.setHintdrawtop(R.mipmap.empty_keyuan);

        // Modes 5, 7 and 8 list projects, so the hint asks for a project name; mode 4 lists people
        // and asks for a name.
        if (Type == 5 || Type == 7 || Type == 8) {
            SpannableString ss = new SpannableString("搜索（项目名）"); //定义hint的值
            mEdtSearch.setHint(ss);
        }
        if (Type == 4) {
            SpannableString ss = new SpannableString("搜索（姓名）"); //定义hint的值
            mEdtSearch.setHint(ss);
        }


        adapter = new SaoMaKanFangSearchListAdapter(this);
        // Empties the adapter before the first load, so no rows show until doSearch or localData
        // fill it.
        adapter.clearList();
        mListView = mPtrContent.getListView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Header rows are Strings, so the instanceof check below lets a header click pass
                // without effect.
                Object itemObj = mListView.getItemAtPosition(position);
                if (itemObj != null) {
                    if (itemObj instanceof SyUserInfo) {
                        SyUserInfo info = (SyUserInfo) itemObj;
                        RecentData.getInstance().addRecentSyUserInfo(info);
                        // Persists the pick so that later mode 2 searches list it under the
                        // recent-picks header.
                        RecentData.getInstance().save();
                        // Project modes (5, 7, 8) and staff modes (4, 6) use different broadcasts;
                        // modes 1 to 3 only record the pick and close.
                        if (Type == 5 || Type == 7 || Type == 8)
                            BrokerBroadcast.broaRefreshLunGang(info);
                        else if (Type == 6 || Type == 4)
                            BrokerBroadcast.broaRefreshLunGang1(info);
                        finish();
                    }
                }
            }
        });
        // Starts the first request as soon as the views exist.
        doSearch();
    }

    @Override
    protected View getContentView() {
        mPtrContent = new PtrListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isRefrsh) {
                // Mode 7 has no network callback to call loadComplete, so it is called here
                // directly after the rows are built.
                if (Type == 7) {
                    localData();
                    mPtrContent.loadComplete();
                } else
                    doSearch();
            }
        };
        return mPtrContent.getView();
    }

    private void localData() {
        // With no passed list, the current rows are left untouched.
        if (sySimpleProjectInfoVm == null || sySimpleProjectInfoVm.size() <= 0)
            return;
        infos.clear();
        dataList.clear();
        // Converts each project to a SyUserInfo (pid to id, pna to name, rlist carried over) so
        // the shared adapter and Search can handle it like a person.
        listP = new ArrayList<>();
        for (SySimpleProjectInfoVm info : sySimpleProjectInfoVm) {
            SyUserInfo user = new SyUserInfo();
            user.setId(info.getPid());
            user.setName(info.getPna());
            user.setRlist(info.getRlist());
            listP.add(user);
        }
        dataList.add("当前搜索出来的项目");
        dataList.addAll(listP);
        adapter.setSyUserInfo(dataList, key);
        adapter.notifyDataSetChanged();
    }

    private void Search() {
        // Before the first result arrives listP is null, so typing shows nothing new until a load
        // finishes.
        if (listP == null || listP.size() <= 0)
            return;
        infos.clear();
        dataList.clear();
        for (SyUserInfo info : listP) {
            // Case-sensitive substring match; an empty box matches every row. Example: with names
            // "Alpha Tower" and "Beta Park", typing "Park" leaves the header plus "Beta Park".
            if (info.getName().indexOf(mEdtSearch.getText().toString()) != -1) {
                infos.add(info);
            }
        }
        adapter.clearList();
        dataList.add("当前搜索出来的结果");
        dataList.addAll(infos);
        adapter.setSyUserInfo(dataList, key);
        adapter.notifyDataSetChanged();
    }

    protected void doSearch() {
        List<SyUserInfo> mRecent = RecentData.getInstance()
                .getRecentSyUserInfo();
        dataList.clear();
        // Null entries from the recent store are dropped before they can reach the list.
        if (mRecent != null && mRecent.size() > 0) {
            mRecentList.clear();
            for (SyUserInfo info : mRecent) {
                if (info != null) {
                    mRecentList.add(info);
                }
            }
            // Only a Type outside 1 and 3–8 (mode 2 from the two-argument launcher) shows recent
            // picks; every other mode starts from an empty list.
            if (Type == 1 || Type == 3 || Type == 4 || Type == 5 || Type == 6 || Type == 7 || Type == 8) {

            } else {
                dataList.add("最近选择的人");
                dataList.addAll(mRecentList);
            }

        }
        // Clears arrays from the previous response so they cannot be reused as results for this
        // request.
        syGetProcessType = null;
        sySimpleProjectMemberVms = null;
        syWorkShiftVms = null;
        key = mEdtSearch.getText().toString();
        // Snapshot of the recent-pick rows, because dataList is cleared before the callback runs
        // (also by Search when the box is cleared) and the snapshot is needed to rebuild it.
        final List<Object> recentRows = new ArrayList<Object>(dataList);
        ApiInputParams params = new ApiInputParams();
        if (Type == 6) {
            params.put("Pid", Pid);
            params.put("Role", Role);
        }
        if (Type == 4) {
            // Reads the static shift set by search1; mode 4 needs it to be set.
            params.put("Pid", mSyWorkShiftVm.getPid());
            params.put("Ntime", mSyWorkShiftVm.getJtime());
            params.put("Role", mSyWorkShiftVm.getWc());
        }
        if (mLastCb != null)
            mLastCb.cancel();
        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isFromCache, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The payload is parsed into every possible shape; only the shape that matches
                    // the current Type is used below.
                    userList = abr.fromExtend(SyUserInfoList.class);
                    SyUserInfo[] userInfos = abr.fromExtend(SyUserInfo[].class);
                    syGetProcessType = abr
                            .fromExtend(SyPorcessTypeVm[].class);
                    sySimpleProjectMemberVms = abr
                            .fromExtend(SySimpleProjectMemberVm[].class);
                    syWorkShiftVms = abr
                            .fromExtend(SyWorkShiftVm[].class);
                    // Clearing the box fires the text watcher, so Search runs once on the previous
                    // listP; its rows are then replaced because dataList is cleared and rebuilt
                    // just below.
                    mEdtSearch.setText("");
                    infos.clear();
                    dataList.clear();
                    dataList.addAll(recentRows);
                    // Each type branch sets listP so that Search can filter it later. The else
                    // branch for types 1–3 fills infos and copies it into listP.
                    if (Type == 6) {
                        // An empty or missing member array leaves listP as it was and shows only
                        // the recent rows with a no-result hint.
                        if (sySimpleProjectMemberVms != null && sySimpleProjectMemberVms.length > 0) {
                            listP = new ArrayList<SyUserInfo>();
                            for (SySimpleProjectMemberVm p : sySimpleProjectMemberVms) {
                                SyUserInfo info = new SyUserInfo();
                                info.setId(p.getMid());
                                info.setName(p.getMna());
                                listP.add(info);
                            }
                            dataList.add("当前搜索出来的成员");
                            dataList.addAll(listP);
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                            mPtrContent.setHint("抱歉,没有相关信息...");
                        }
                    } else if (Type == 5 || Type == 8) {
                        if (syGetProcessType != null && syGetProcessType.length > 0) {
                            listP = new ArrayList<SyUserInfo>();
                            for (SyPorcessTypeVm p : syGetProcessType) {
                                SyUserInfo info = new SyUserInfo();
                                // Mode 5 fills rows from the pid and pna fields, while mode 8 uses
                                // id and c.
                                if (Type == 5) {
                                    info.setId(p.getPid());
                                    info.setName(p.getPna());
                                } else {
                                    info.setId(p.getId());
                                    info.setName(p.getC());
                                }

                                listP.add(info);
                            }
                            dataList.add("当前搜索出来的项目");
                            dataList.addAll(listP);
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                            mPtrContent.setHint("抱歉,没有相关信息...");
                        }
                    } else if (Type == 4) {
                        if (syWorkShiftVms != null && syWorkShiftVms.length > 0) {
                            listP = new ArrayList<SyUserInfo>();
                            for (SyWorkShiftVm p : syWorkShiftVms) {
                                SyUserInfo info = new SyUserInfo();
                                // Each shift record becomes a person row using its id and uname.
                                info.setId(p.getId());
                                info.setName(p.getUname());

                                listP.add(info);
                            }
                            dataList.add("当前搜索出来的成员");
                            dataList.addAll(listP);
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                            mPtrContent.setHint("抱歉,没有相关信息...");
                        }
                    } else {
                        if (userInfos != null && userInfos.length > 0) {
                            for (SyUserInfo info : userInfos) {
                                infos.add(info);
                            }
                            listP = new ArrayList<SyUserInfo>(infos);
                            dataList.add("当前搜索出来的人");
                            dataList.addAll(infos);
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setSyUserInfo(dataList, key);
                            adapter.notifyDataSetChanged();
                            mPtrContent.setHint("抱歉,没有相关信息...");
                        }
                    }
                } else {
                    // On a failed status or no reply at all, the rows currently in dataList are
                    // kept and the customer-not-found hint is shown.
                    adapter.setSyUserInfo(dataList, key);
                    adapter.notifyDataSetChanged();
                    mPtrContent.setHint("抱歉,没有相关的客人信息...");
                }
                // Runs on every outcome so the loading state always ends.
                mPtrContent.loadComplete();
            }
        }).setToast(false);
        mPtrContent.showLoading(R.string.search_hint);
        // Chooses the request by mode; mode 7 is filled by getPage from the passed list, and modes
        // 3, 4 and 6 add their own parameters.
        if (Type == 1)
            OpenApi.GetBrokerNameOrTel(params, true, mLastCb);
        else if (Type == 2)
            OpenApi.getUserNameOrTel(params, true, mLastCb);
        else if (Type == 3) {
            // Mode 3 sends the project id as Id, added here after the shared parameters have been
            // built.
            params.put("Id", Pid);
            OpenApi.SyGetMemberList(params, true, mLastCb);
        } else if (Type == 4)
            OpenApi.GetWorkShiftJobShareData(params, true, mLastCb);
        else if (Type == 5)
            OpenApi.GetManageProjectInfo(params, true, mLastCb);
        else if (Type == 6)
            OpenApi.GetWorkShiftMan(params, true, mLastCb);
        else if (Type == 8)
            OpenApi.GetAllProjectName(params, true, mLastCb);
    }

}

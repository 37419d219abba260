/*
 * Shows an address-book list in one of four modes picked by the "Action" extra: 0 browse contacts,
 * 1 pick contacts and return them, 2 list a group's members, 3 pick contacts who are not yet in a
 * group. Browse and pick modes read the local AddressBookDao in chunks on worker threads and hand
 * the result back through a Handler; group modes and refreshes use paged OpenApi calls that
 * collect every page before finishing. Every load ends in onDataChange, which posts an AsyncTask
 * whose onPostExecute refills the adapter, rebuilds the right-side letter index and ends the
 * loading state, sometimes after an online-status request. A broadcast receiver reloads or redraws
 * the list while the screen is alive. Picks go back to the caller as a "Selected" extra through
 * setResult.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyAddressBook2;
import com.peltarel.api.bean.SyAddressBookList;
import com.peltarel.api.bean.SyAddressBookPager;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.db.AddressBookDao;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.UnReadAddressBook;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.adapter.AddressBookListAdapter;
import com.peltarel.xfbroker.gongban.view.AddressBookItemView;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.task.BrokerInfoTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the search header and the letter-index views, and as the
 * adapter's checked-list listener; mBtnRight, mTvTitle, initView and getContentView come from
 * BaseBackActivity.
 */
public class AddressBookActivity extends BaseBackActivity implements
        View.OnClickListener, AddressBookListAdapter.OnCheckedListChangedListener {
    /** 动作编号：0 查看通讯录列表，1 选择联系人，2 查看群成员列表，3 申请加入群 */
    private int mActionType = 0;
    private ListView mListView;
    private LinearLayout mLlIndexHolder;
    private PtrListContent mPtrContent;
    private TextView mTvSearch;
    private String mGroupId;
    /**
     * Contacts read from the local DAO; isExistData and getNotInQunMember replace the whole list,
     * and readFromDb2 appends chunks to it from worker threads.
     */
    private List<SyAddressBook> mDbContacts = new ArrayList<>();
    /**
     * Collects the pages of a network address-book load in getAddressBook, and is also the list
     * onDataChange falls back to when it is given an empty one.
     */
    private SyAddressBookList abList = new SyAddressBookList();
    /**
     * Group members collected across all pages of a getQunMembers run; cleared before page 1 is
     * requested.
     */
    private List<SyAddressBook> mQunMembers = new ArrayList<>();
    private AddressBookListAdapter mAdapter;
    /**
     * Callback for the current network address-book load; it is reused for every follow-up page
     * and cancelled before a new load starts.
     */
    private ApiResponseBase mApiResponseBase;
    private AddressBookDao abDao;
    private boolean mExcludeSelf;
    private boolean mMultiSelect;
    /**
     * True when the current broker's group role (getWgRo) is 1 or 2; passed to the group member
     * card.
     */
    private boolean mCanAdminQun;
    private BroadcastReceiver mReceiver;
    /**
     * Page number for getAddressBook, raised by one for each follow-up page and never set back to
     * 1 here.
     */
    private int page = 1;
    /**
     * Unread-marker DAO; getData sets this broker's address-book marker to 0 before each load.
     */
    private UnReadRelatedMeDao dao;
    private String id;
    /**
     * Uids fetched one by one in getNewAddressBook; read counts the responses so the last one can
     * trigger readFromDb.
     */
    private List<String> list = null;
    private int read = 0;

    /**
     * Request code used when the search activity is opened from onClick, matched in
     * onActivityResult.
     */
    private static final int CODE_SELECT = 0;
    /**
     * Lets only the first getPage call load data.
     */
    private boolean isFirstLoad = true;
    /**
     * Offset for the next chunked DB read, advanced by the size of the chunk just read.
     */
    private int i = 0;

    /**
     * Counts chunk reads, starting at 1; readFromDb2 stops once it equals pageCount + 2.
     */
    private int mPage = 1;
    private Handler mhandler;
    private int pageCount = 0;

    /**
     * Chunk size handed to the DAO with setNum: 30 for the first chunk, count / 2 for each later
     * one.
     */
    private int num = 300;
    private int count;
    private boolean isReadNew = false;
    private String TAG = "AddressBookActivity";

    /**
     * 显示通讯列表
     *
     * @param context
     */
    public static void show(Context context) {
        // Browse mode; no result is expected.
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("Action", 0);
        context.startActivity(intent);
    }

    /**
     * 显示通过启动选择信息窗口
     *
     * @param context
     * @param requestCode    选择Request
     * @param excludeSelf    是否排除自行委托人
     * @param multiSelection 是否多选
     */
    public static void select(Activity context, int requestCode,
                              boolean excludeSelf, boolean multiSelection) {
        // Pick mode: the caller gets the picks in its onActivityResult under the "Selected" extra.
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("Action", 1);
        intent.putExtra("ExcludeSelf", excludeSelf);
        intent.putExtra("MultiSelect", multiSelection);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示通过启动选择信息窗口
     *
     * @param context
     * @param requestCode    选择Request
     * @param excludeSelf    是否排除自行委托人
     * @param multiSelection 是否多选
     */
    public static void select(Fragment context,
                              int requestCode, boolean excludeSelf, boolean multiSelection) {
        // Same as the Activity version, but startActivityForResult is called on the fragment, so
        // the fragment receives the result.
        Intent intent = new Intent(context.getActivity(),
                AddressBookActivity.class);
        intent.putExtra("Action", 1);
        intent.putExtra("ExcludeSelf", excludeSelf);
        intent.putExtra("MultiSelect", multiSelection);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 显示组织群号码
     *
     * @param context
     * @param groupId 通讯录组组织ID
     */
    public static void showQunNumbers(Context context, String groupId) {
        // Group-member mode; groupId travels under the "Id" extra and is matched against
        // broadcasts later.
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("Action", 2);
        intent.putExtra("Id", groupId);
        context.startActivity(intent);
    }

    /**
     * 申请加入组织群
     *
     * @param context
     * @param groupId
     * @param requestCode
     */
    public static void applyJoinQun(Activity context, String groupId,
                                    int requestCode) {
        // Join-group mode always turns on multi-select; ExcludeSelf is not set, so it stays false.
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("Action", 3);
        intent.putExtra("Id", groupId);
        intent.putExtra("MultiSelect", true);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made in onCreate, so it uses the main thread's Looper; message 0 comes from readFromDb2
        // once the last DB chunk is in, and the list is shown from the main thread.
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    onDataChange(mDbContacts, false);
                    Log.i("TAG", String.valueOf(mDbContacts.size()));
                }

            }

        };
        // These fields are filled before super.onCreate runs; initView and getContentView branch
        // on mActionType and mMultiSelect.
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        Intent intent = getIntent();
        mActionType = intent.getIntExtra("Action", 0);
        mGroupId = intent.getStringExtra("Id");
        mExcludeSelf = intent.getBooleanExtra("ExcludeSelf", false);
        mMultiSelect = intent.getBooleanExtra("MultiSelect", false);
        abDao = new AddressBookDao();
        super.onCreate(savedInstanceState);
        if (mActionType == 2) {
            registBroadcast();
        }

        // Starts the list's first load; the overridden getPage turns that first request into
        // getData(false).
        mPtrContent.loadInitialPage(false);
        // Runs in every mode; in mode 2 registBroadcast has already been called above, and both
        // calls register the same receiver object.
        registBroadcast();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed first, then the unread address-book markers are cleared.
        unregistBroadcast();
        new UnReadAddressBook().clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // The search box is added as a list header, so it takes list position 0 ahead of the
        // adapter rows.
        View searchView = LayoutInflater.from(this).inflate(
                R.layout.panel_search_button, null);
        mTvSearch = (TextView) searchView.findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener(this);

        if (mActionType == 2) {
            mPtrContent.setHint("暂时没有群成员信息！");
        } else {
            mPtrContent.setHint("暂时没有联系人信息！");
        }
        mListView = mPtrContent.getListView();
        mListView.addHeaderView(searchView);
        mAdapter = new AddressBookListAdapter();
        mAdapter.setActionType(mActionType);
        mAdapter.setMultiSelect(mMultiSelect);
        mAdapter.setOnCheckedListChangedListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Object item = mListView.getItemAtPosition(position);
                // The header was added without data, so clicking the search row gives null here
                // and is ignored.
                if (item == null) {
                    return;
                }
                // Mode 2 opens the member card with the admin flag; modes 1 and 3 toggle the row's
                // check in multi-select or return the single row at once; mode 0 opens the broker
                // card.
                if (item instanceof SyAddressBook) {
                    SyAddressBook ab = (SyAddressBook) item;
                    if (mActionType == 2) {

                        BrokerCardActivity.showQunCard(
                                AddressBookActivity.this, ab, mGroupId,
                                mCanAdminQun);
                    } else if (mActionType == 1
                            || mActionType == 3) {
                        if (mMultiSelect) {
                            Object tag = view.getTag();

                            // The row's tag holds its AddressBookItemView; flipping its check
                            // state is how multi-select picks are made.
                            if (tag != null && tag instanceof AddressBookItemView) {
                                AddressBookItemView v = (AddressBookItemView) tag;
                                v.setChecked(!v.isChecked());
                            }
                        } else {
                            ArrayList<SyAddressBook> abs = new ArrayList<SyAddressBook>();
                            abs.add(ab);
                            finishOnSelected(abs);
                        }
                    } else {
                        BrokerCardActivity.show(AddressBookActivity.this,
                                ab.getId(), ab.getNa());
                    }

                }

            }
        });
        // The confirm button is hidden unless picks can be confirmed: mode 1 with multi-select, or
        // mode 3, and refreshChecked sets its count label.
        mBtnRight.setVisibility(View.GONE);
        if (mActionType == 1) {
            mTvTitle.setText(R.string.contacts);
            if (mMultiSelect) {
                mBtnRight.setVisibility(View.VISIBLE);
                refreshChecked();
            }
        } else if (mActionType == 2) {
            mTvTitle.setText(R.string.qun_numbers);
        } else if (mActionType == 3) {
            mTvTitle.setText(R.string.qun_apply_numbers);
            mBtnRight.setVisibility(View.VISIBLE);
            refreshChecked();
        } else {
            mTvTitle.setText(R.string.contacts);
        }

    }

    @Override
    protected View getContentView() {
        // Stacks the pull-to-refresh list at full size with the letter index pinned to the right
        // edge on top of it.
        FrameLayout fl = new FrameLayout(AddressBookActivity.this);
        mPtrContent = new PtrListContent(this) {
            @Override
            protected void getPage(int page, boolean refresh) {
                Log.i("refresh : " + refresh);
                Log.i("refresh", String.valueOf(page));
                if (isFirstLoad) {
                    getData(false);
                    isFirstLoad = false;
                } else {
                    mPtrContent.loadComplete();
                }
            }
        };
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        fl.addView(mPtrContent.getView(), flp);
        View vIndexHolder = getLayoutInflater().inflate(R.layout.index_holder,
                null);
        mLlIndexHolder = (LinearLayout) vIndexHolder
                .findViewById(R.id.ll_index_holder);
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        fl.addView(vIndexHolder, flp2);
        return fl;
    }

    /**
     * Sets the confirm label to the checked count, e.g. three checked rows give "确定(3)"; a null
     * list gives "确定(0)".
     */
    private void refreshChecked() {
        List<SyAddressBook> list = mAdapter.getCheckedList();
        if (list != null) {
            ((Button) mBtnRight).setText(String.format("确定(%d)", list.size()));
        } else {
            ((Button) mBtnRight).setText("确定(0)");
        }
    }

    private void registBroadcast() {
        if (mReceiver == null) {
            // Made once and reused for every registration; it keeps a reference to the activity
            // through mGroupId and mAdapter.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String groupId = intent
                            .getStringExtra(BrokerBroadcast.BUNDLE_GROUP_ID);
                    // Any of the four actions carrying this screen's group id reloads from the
                    // network with getData(true); in modes 0 and 1 mGroupId is null, so this
                    // branch does not run.
                    if (mGroupId != null && mGroupId.equals(groupId)) {
                        getData(true);
                    }
                    // An address-book refresh broadcast only redraws the current rows.
                    if (intent.getAction().equals(
                            BrokerBroadcast.ACTION_ADDRESSBOOK_FRESH)) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            };
        }
        String[] actions = {BrokerBroadcast.ACTION_REMOVE_QUN_MEMBER,
                BrokerBroadcast.ACTION_SET_QUN_ADMIN,
                BrokerBroadcast.ACTION_CANCEL_QUN_ADMIN,
                BrokerBroadcast.ACTION_ADDRESSBOOK_FRESH};
        BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    /**
     * Modes 2 and 3 always go to the network; the other modes use the network on refresh and the
     * local DB otherwise.
     */
    private void getData(boolean refresh) {
        dao.setAddressBook(id, 0);
        if (mActionType == 2) {
            getQunMembers(refresh);
        } else if (mActionType == 3) {
            getNotInQunMember(refresh);
        } else {
            if (refresh) {
                getAddressBook();
            } else {
                readFromDb();
            }
        }
    }

    /**
     * 判断本地是否有数据
     *
     * @return true:本地有数据
     */
    private boolean isExistData() {
        // The old list is cleared, then replaced by the DAO's list, which may be null; returns
        // true only when that list has at least one entry.
        mDbContacts.clear();
        List<SyAddressBook> allAddressBook = abDao.getAllAddressBook();
        mDbContacts = allAddressBook;
        if (mDbContacts == null || mDbContacts.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /***
     * 获取新的通讯录
     */
    private void getNewAddressBook() {
        Log.v("haveUnRead");
        // Sends one request per uid; read counts every response, success or failure. With three
        // uids, the third response triggers readFromDb. On success, only the first entry of each
        // response is saved.
        for (int i = 0; i < list.size(); i++) {
            ApiInputParams input = new ApiInputParams();
            input.put("uid", list.get(i));
            OpenApi.getAddressBook(input, new ApiResponseBase() {

                @Override
                public void onResponse(boolean success, ApiBaseReturn abr) {
                    read++;
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        isReadNew = true;
                        SyAddressBook2 ab2 = abr
                                .fromExtend(SyAddressBook2.class);
                        SyAddressBook ab = ab2.getList().get(0);
                        AddressBookDao dao = new AddressBookDao();
                        dao.saveOrUpdate(ab);
                        Log.v("save");
                    } else {
                        Log.v("fail");
                    }
                    if (read == list.size()) {
                        readFromDb();
                    }
                }
            });
        }
    }

    /**
     * 获取组组织成员
     *
     * @param refresh 是否刷新
     */
    private void getQunMembers(boolean refresh) {
        // Empties the member list so that a reload does not append to the old members.
        mQunMembers.clear();
        getQunMembers(1, refresh);
    }

    /**
     * 获取组织成员
     *
     * @param cp      当前页
     * @param refresh 是否刷新
     */
    private void getQunMembers(final int cp, final boolean refresh) {
        // Pages start at 1 and hold 50 members each.
        ApiInputParams input = new ApiInputParams("Id", mGroupId); // 组ID
        input.put("Cp", cp); // 当前页 #从1开始
        input.put("Ps", 50); // 页大小 # 50
        OpenApi.getWorkGroupMembers(input, refresh, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // A failed request returns without calling onDataChange, so the loading state is
                // ended here.
                if (!success) {
                    mPtrContent.loadComplete();
                    return;
                }
                SyAddressBookPager pager = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    pager = abr.fromExtend(SyAddressBookPager.class);
                }
                // The next page is requested only from inside this response, so pages come in one
                // at a time. With pc = 3: page 1 asks for 2, page 2 asks for 3, and page 3 (cp ==
                // pc) finishes.
                if (pager != null) {
                    if (pager.getList() != null && pager.getList().size() > 0) {
                        mQunMembers.addAll(pager.getList());
                    }
                    if (pager.getCp() < pager.getPc()) {
                        getQunMembers(pager.getCp() + 1, refresh);
                    }
                }
                // A run also finishes when a response has a non-success status, and shows whatever
                // pages arrived before it.
                if (pager == null || pager.getCp() == pager.getPc()) {
                    // The admin flag comes from the current broker's own row; if that broker is
                    // not among the members it keeps its old value.
                    if (mActionType == 2) {
                        for (SyAddressBook ab : mQunMembers) {
                            if (BrokerConfig.getInstance().isSelf(ab.getId())) {
                                mCanAdminQun = ab.getWgRo() == 1 || ab.getWgRo() == 2;
                                break;
                            }
                        }
                        onDataChange(mQunMembers, refresh);
                    } else if (mActionType == 3) {
                        // Contacts are keyed by id and the members are removed from the map. With
                        // contacts A, B, C and member B, the list shows A and C in HashMap order.
                        // Contacts that share an id collapse into one.
                        Map<String, SyAddressBook> abMap = new HashMap<String, SyAddressBook>();
                        for (SyAddressBook ab : mDbContacts) {
                            abMap.put(ab.getId(), ab);
                        }
                        for (SyAddressBook m : mQunMembers) {
                            abMap.remove(m.getId());
                        }
                        List<SyAddressBook> listNotJoin = new ArrayList<SyAddressBook>();
                        listNotJoin.addAll(abMap.values());
                        onDataChange(listNotJoin, refresh);

                    }
                }
            }
        });
    }

    /**
     * 获取未加入组织的会员
     *
     * @param refresh 是否刷新
     */
    private void getNotInQunMember(boolean refresh) {
        // Local contacts must be loaded before the members, because the mode-3 finish step
        // subtracts the members from mDbContacts.
        mDbContacts.clear();
        mDbContacts = abDao.getAllAddressBook();
        getQunMembers(refresh);
    }

    /***
     * 获取通讯录资料
     */
    private void getAddressBook() {
        Log.v("load form net");
        // Cancels a load that is still running, so only the newest callback adds pages to abList.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyAddressBook2 ab2 = abr.fromExtend(SyAddressBook2.class);
                    for (SyAddressBook ab : ab2.getList()) {
                        abList.add(ab);
                    }

                    // Not the last page yet: the next page is fetched with the same callback,
                    // which runs this branch again.
                    if (ab2.getCp() != ab2.getPc()) {
                        ApiInputParams input = new ApiInputParams();
                        input.put("Cp", ++page);
                        OpenApi.getAddressBook(input, mApiResponseBase);
                    } else {
                        // On the last page the local table is cleared and rewritten from abList,
                        // and broker info is requested in batches of ten ids; 23 contacts give
                        // batches of 10, 10 and 3.
                        if (abList != null && abList.size() > 0) {
                            List<String> listIds = new ArrayList<String>();
                            abDao.clear();// 清空通讯录 后重新加入
                            for (SyAddressBook ab : abList) {
                                listIds.add(ab.getId());
                                if (listIds.size() == 10) {
                                    BrokerInfoTask.getBrokerInfo(listIds);
                                    listIds.clear();
                                }
                                abDao.saveOrUpdate(ab);
                            }

                            if (listIds.size() > 0) {
                                BrokerInfoTask.getBrokerInfo(listIds);
                            }
                        }
                        // Passing refresh = true makes the UI task request online status after the
                        // list is shown.
                        onDataChange(abList, true);
                    }
                } else {
                    // On failure, the contacts last read from the DB are shown instead.
                    UiHelper.showToast(AddressBookActivity.this, "更新失败",
                            R.drawable.error);
                    onDataChange(mDbContacts, false);

                }
            }
        };
        ApiInputParams input = new ApiInputParams();
        input.put("Cp", page);
        OpenApi.getAddressBook(input, mApiResponseBase);
    }

    /***
     * 读取保存的通讯录资料
     */
    private void readFromDb() {
        // A count of 0 ends the loading state and tells the user the contacts are still loading in
        // the background.
        count = abDao.getCount();
        if (count == 0) {
            mPtrContent.loadComplete();
            UiHelper.showToast(AddressBookActivity.this, "后台正在为您加载通讯录,请稍后");
        } else {
            Log.v("read from db");
            mDbContacts.clear();
            // pageCount is read while the DAO's chunk size is count / 2; the first chunk is then
            // read with size 30.
            num = count / 2;
            abDao.setNum(num);
            pageCount = abDao.getPageCount();
            num = 30;
            abDao.setNum(num);

            new MyThread().start();
        }

    }

    /**
     * Each thread reads one chunk and then starts the next thread, so the chunks are read one
     * after another, off the main thread.
     */
    private class MyThread extends Thread {

        @Override
        public void run() {
            readFromDb2();
        }
    }

    private void readFromDb2() {
        Log.v("read from db2");
        // Example with count = 100: the first read takes 30 rows at offset 0 and leaves i = 30.
        // Later reads take 50 rows, at 30 and then at 80.
        mDbContacts.addAll(abDao.getAddressBookByTen(i));
        i += num;
        mPage++;
        num = count / 2;
        abDao.setNum(num);
        // If nothing has been collected, the chain stops and no message is sent.
        if (mDbContacts == null || mDbContacts.size() == 0) {
            return;
        } else if (mPage != pageCount + 2) {
            new MyThread().start();
        } else {
            Message msg = new Message();
            msg.what = 0;
            mhandler.sendMessage(msg);
        }

    }

    /**
     * With ExcludeSelf set, only the first entry that matches the current broker is removed. The
     * removal changes the caller's list in place.
     */
    private void onDataChange(List<SyAddressBook> abList, boolean refresh) {
        if (mExcludeSelf && abList != null && abList.size() > 0) {
            for (int i = 0; i < abList.size(); i++) {
                if (abList.get(i) != null
                        && BrokerConfig.getInstance()
                        .isSelf(abList.get(i).getId())) {
                    abList.remove(i);
                    break;
                }
            }
        }
        // An empty result is replaced by the field abList, the list from the last network
        // address-book load.
        if (abList.size() == 0)
            abList = this.abList;
        new upDataAddressBookUiTask(abList, refresh).execute();
    }

    /**
     * 读取本地数据的在线状态数据
     *
     * @param abList
     */
    private void readOnlineStatusFromDb(List<SyAddressBook> abList) {
        // Builds the id list, reads the cached broker info for those ids, and sends each broker's
        // online flag to the adapter. Nothing is sent when the cache has no match.
        if (abList == null || abList.size() == 0) {
            return;
        }
        List<String> idList = new ArrayList<String>();
        for (SyAddressBook ab : abList) {
            idList.add(ab.getId());
        }
        BrokerInfoDao dao = new BrokerInfoDao();
        List<SyBrokerInfoVm> infos = dao.getBrokerInfo(idList);
        if (infos != null && infos.size() > 0) {
            SyBrokerOnlineList onlieList = new SyBrokerOnlineList();
            for (SyBrokerInfoVm info : infos) {
                SyBrokerOnlineVm vm = new SyBrokerOnlineVm(info.getId(),
                        info.getOl());
                onlieList.add(vm);
            }
            mAdapter.updateOnlineStatus(onlieList);
        }
    }

    /**
     * An empty list falls back to the field abList. Every id is put under the same Ids key, and
     * loadComplete runs on every response.
     */
    private void updateOnlineStatus(List<SyAddressBook> abListTemp) {
        Log.v("start_update ");
        List<SyAddressBook> abList;
        if (abListTemp == null || abListTemp.size() == 0) {
            abList = this.abList;
        } else {
            abList = abListTemp;
        }
        ApiInputParams input = new ApiInputParams();
        for (SyAddressBook ab : abList) {
            input.put("Ids", ab.getId());
        }
        // On success, each returned status is first written to BrokerInfoDao and then given to the
        // adapter.
        OpenApi.getBrokerOnline(input, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyBrokerOnlineList list = abr
                            .fromExtend(SyBrokerOnlineList.class);

                    if (list != null && list.size() > 0) {
                        BrokerInfoDao dao = new BrokerInfoDao();
                        for (SyBrokerOnlineVm vm : list) {
                            dao.updateOnline(vm);
                        }
                    }
                    mAdapter.updateOnlineStatus(list);
                    mAdapter.notifyDataSetChanged();
                }
                mPtrContent.loadComplete();
            }
        });
    }

    /**
     * The adapter's data is replaced and the views are notified in onPostExecute, on the main
     * thread.
     */
    public class upDataAddressBookUiTask extends
            AsyncTask<Void, Void, Void> {

        /**
         * The list that will be shown; onPostExecute gives the same object to the adapter.
         */
        private List<SyAddressBook> abList;
        private boolean refresh;

        public upDataAddressBookUiTask(List<SyAddressBook> abList, boolean refresh) {
            this.abList = abList;
            this.refresh = refresh;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // No background work is done.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mAdapter.clearAddressBookList();
            mAdapter.addAddressBookList(abList);
            // The letter index is rebuilt after the new list is in the adapter, because the index
            // entries come from the adapter.
            initLetterIndex();
            mAdapter.notifyDataSetChanged();
            mPtrContent.showContent();
            // On refresh, the online-status request ends the loading state when it responds;
            // otherwise it ends here.
            if (refresh) {
                updateOnlineStatus(abList);
            } else {

                mPtrContent.loadComplete();
            }
        }
    }

    /**
     * Adds one clickable letter per index entry in the map's order; the tag holds the list
     * position that onClick scrolls to.
     */
    private void initLetterIndex() {
        mLlIndexHolder.removeAllViews();
        for (Map.Entry<String, Integer> entry : mAdapter.getLetterIndexMap()
                .entrySet()) {
            TextView tv = new TextView(this);
            tv.setText(entry.getKey());
            tv.setTextColor(getResources().getColorStateList(
                    R.drawable.letter_index_text_color_selector));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(20, 5, 20, 5);
            tv.setTag(entry.getValue());
            tv.setOnClickListener(this);

            mLlIndexHolder.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSearch) {
            // Group modes search only the rows now shown, and pick mode searches all contacts;
            // both use request code 0, which onActivityResult handles. Browse mode just opens the
            // search screen.
            if (mActionType == 2
                    || mActionType == 3) {
                AddressBookSearchActivity.select(this,
                        mAdapter.getAddressBookList(), 0);
            } else if (mActionType == 1) {
                AddressBookSearchActivity.select(this, 0);
            } else {
                AddressBookSearchActivity.show(this);
            }

        } else {
            Object tag = v.getTag();
            // Letter-index views are the TextViews whose tag is an Integer; they show the letter
            // popup and jump to the stored position.
            if (tag != null && tag instanceof Integer && v instanceof TextView) {
                showLetter(((TextView) v).getText().toString());
                int position = ((Integer) tag).intValue();
                mListView.setSelection(position);
            }
        }

    }

    /**
     * 显示字母框
     *
     * @param letter
     */
    private void showLetter(String letter) {
        TextView tv = new TextView(this);
        tv.setText(letter);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.letter_index_pop_bg);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv.setTextColor(getResources().getColor(R.color.white));
        // A 120 by 120 pixel popup shown at the centre of the list; it is closed 1000 ms later by
        // a Runnable posted on its own text view.
        final PopupWindow pw = new PopupWindow(tv, 120, 120, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can close it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAtLocation(mListView, Gravity.CENTER, 0, 0);
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pw != null && pw.isShowing()) {
                    pw.dismiss();
                }

            }
        }, 1000);
    }

    @Override
    public void onCheckedListChanged(List<SyAddressBook> checkedList) {
        refreshChecked();
    }

    @Override
    protected void onRightButtonClick() {
        // Returns whatever the adapter has checked, which may be empty.
        finishOnSelected(mAdapter.getCheckedList());
    }

    /**
     * Only non-empty picks in mode 1 are saved to recent contacts. Every path then finishes with
     * RESULT_OK, even when nothing was picked.
     */
    private void finishOnSelected(List<SyAddressBook> selectedList) {
        if (selectedList != null && selectedList.size() > 0) {
            // 保存到最近联系人
            if (mActionType == 1) {
                RecentData.getInstance().addRecentContacts(selectedList);
                RecentData.getInstance().save();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("Selected", (Serializable) selectedList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the search screen's result, which holds a single SyAddressBook under "Selected".
        if (requestCode == CODE_SELECT && resultCode == Activity.RESULT_OK) {
            SyAddressBook ab = (SyAddressBook) data
                    .getSerializableExtra("Selected");
            if (ab != null) {
                if (mActionType == 2) {
                    BrokerCardActivity.showQunCard(this, ab, mGroupId,
                            mCanAdminQun);

                } else if (mActionType == 3) {
                    // In mode 3 the found contact is checked here, and the list scrolls to its row
                    // 50 ms later. A negative row index means the id has no row, and the list does
                    // not scroll.
                    mAdapter.setChecked(ab.getId(), true);
                    mAdapter.notifyDataSetChanged();
                    final int pos = mAdapter.getRowIndex(ab.getId());
                    if (pos >= 0) {
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.setSelection(pos);
                            }
                        }, 50);
                    }
                } else if (mActionType == 1) {
                    // In pick mode the found contact is sent back to this screen's caller as a
                    // one-item list.
                    ArrayList<SyAddressBook> abs = new ArrayList<SyAddressBook>();
                    abs.add(ab);
                    finishOnSelected(abs);
                }
            }
        }
    }
}

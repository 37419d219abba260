/*
 * Shows one broker's profile card, either as a plain card or as a member card inside a work group,
 * and lets the viewer call, text or message that broker or open their listings. Launch goes
 * through show or showQunCard, which pack intent extras; onCreate reads them to pick the card
 * mode, clears any unread badge and starts the first load. Each load reads the local BrokerInfoDao
 * cache first, then asks the server through OpenApi, and showBroker renders every result, fetches
 * online status and, in group mode, builds the member-operation panel. Calls follow the
 * call-service flags that getBaseConfig stores in BaseConfig, either requesting a server callback
 * or opening the dialer, and group actions update mAddressBook's role, broadcast the change and
 * re-render.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoList;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.api.bean.SyCallStatus;
import com.peltarel.api.bean.SyCommonConfig;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.UnReadAddressBook;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.DemandOfBrokerActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.util.List;

/**
 * 经纪人名片Activity
 */
public class BrokerCardActivity extends BaseBackActivity implements OnClickListener {

    /**
     * Values of mActionType; onCreate picks ACTION_GROUPCARD only when both an address book entry
     * and a group id arrive in the intent, otherwise ACTION_BROKERCARD.
     */
    private static final int ACTION_BROKERCARD = 0;// 查看经纪人名片
    private static final int ACTION_GROUPCARD = 1;// 查看群名片

    /**
     * Starts a plain card; an empty brokerId returns without starting anything, so this path never
     * opens the screen without an id.
     */
    public static void show(Context context, String brokerId, String brokerName) {
        if (StringUtils.isEmpty(brokerId)) return;
        Intent intent = new Intent(context, BrokerCardActivity.class);
        intent.putExtra("BrokerId", brokerId);
        intent.putExtra("BrokerName", brokerName);
        context.startActivity(intent);
    }

    /**
     * Starts a group member card; the entry's id and name become BrokerId and BrokerName, and the
     * whole entry travels as a Serializable extra so its group role (getWgRo) is at hand later.
     * canOperate decides whether the operation panel may appear at all.
     */
    public static void showQunCard(Context context, SyAddressBook addressBook, String myQunId, boolean canOperate) {
        if (addressBook == null || StringUtils.isEmpty(addressBook.getId())) return;
        Intent intent = new Intent(context, BrokerCardActivity.class);
        intent.putExtra("BrokerId", addressBook.getId());
        intent.putExtra("BrokerName", addressBook.getNa());
        intent.putExtra("AddressBook", addressBook);
        intent.putExtra("GroupId", myQunId);
        intent.putExtra("GroupOperation", canOperate);
        context.startActivity(intent);
    }

    private String mBrokerId;
    private String mBrokerName;
    private SyAddressBook mAddressBook;
    private String mGroupId;
    private boolean mCanQunOperation;
    /**
     * Broker currently on screen; null until showBroker first runs, which is why the icon, phone
     * and SMS handlers check it before use.
     */
    private SyBrokerInfoVm mBroker;
    private int mActionType;//如果值1,为查看群名片,则是查看当前群的群名片

    /**
     * Store of broker ids that still carry an unread badge in the address book; used only while
     * onCreate runs.
     */
    private UnReadAddressBook dao;

    /**
     * 重写 Oncreate 用来判断是否从群名片组进入的
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so mActionType and mBrokerName are already set if
        // the base class calls initView there, since initView's updateTitle reads both.
        Intent intent = getIntent();
        mBrokerId = intent.getStringExtra("BrokerId");
        dao = new UnReadAddressBook();
        // The badge is cleared only when the network is up; offline, the id stays in the unread
        // list and no refresh broadcast is sent.
        if (isExistBadge() && BrokerApplication.isNetworkConnected()) {
            dao.delete(mBrokerId);
            // Asks address book screens to reload so the cleared badge disappears there as well.
            BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_ADDRESSBOOK_FRESH);
        }
        mBrokerName = intent.getStringExtra("BrokerName");
        mAddressBook = (SyAddressBook) intent.getSerializableExtra("AddressBook");
        mGroupId = intent.getStringExtra("GroupId");
        mCanQunOperation = intent.getBooleanExtra("GroupOperation", false);
        // Both extras are needed for group mode; a plain show call leaves them null and gives
        // ACTION_BROKERCARD.
        if (mAddressBook != null && mGroupId != null) {
            mActionType = ACTION_GROUPCARD;
        } else {
            mActionType = ACTION_BROKERCARD;
        }

        // mPtrScroll is created in getContentView, so the loadInitialPage call after this relies
        // on the base class having built the content view during super.onCreate.
        super.onCreate(savedInstanceState);
        // 首次获取数据
        mPtrScroll.loadInitialPage(true);
    }

    /**
     * Linear scan of the unread list for mBrokerId; an empty list returns false at once. Example:
     * unread ids ["a", "b"] with mBrokerId "b" returns true on the second pass.
     */
    private boolean isExistBadge() {
        List<String> list = dao.getUnRead();
        if (list.size() == 0) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (mBrokerId.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    private PtrScrollContent mPtrScroll;

    @Override
    protected View getContentView() {
        // Page number and refresh flag are ignored: the first load and every pull-to-refresh run
        // the same getData, which always asks for this one broker.
        mPtrScroll = new PtrScrollContent(this, R.layout.content_broker_card) {

            @Override
            protected void getPage(int page, boolean isRefresh) {
                BrokerCardActivity.this.getData();
            }
        };
        return mPtrScroll.getView();
    }

    // background
    private LinearLayout mLlHeader;
    // icon
    private ImageView mIcon;
    // true name
    private TextView mTvName;
    //查看群名片时,显示群成员角色
    private TextView mTvRole;
    // role
    private TextView mTvDepRole;
    // last time
    private TextView mTvLastTime;
    // tel rows
    private LinearLayout mLlActHolder;
    /**
     * Rows 1 to 3 carry the broker's phone numbers and row 4 the group short number; each row has
     * a label, a call button and an SMS button, all routed through onClick.
     */
    private LinearLayout mLlTel1;
    private TextView mTvTel1;
    private ImageButton mBtnTel1;
    private ImageButton mBtnSms1;
    private LinearLayout mLlTel2;
    private TextView mTvTel2;
    private ImageButton mBtnTel2;
    private ImageButton mBtnSms2;
    private LinearLayout mLlTel3;
    private TextView mTvTel3;
    private ImageButton mBtnTel3;
    private ImageButton mBtnSms3;
    private LinearLayout mLlTel4;
    private TextView mTvTel4;
    private ImageButton mBtnTel4;
    private ImageButton mBtnSms4;
    //私信
    private LinearLayout mLlSiXin;
    private ImageButton mBtnSiXin;
    // 他的房源 他的客源
    private LinearLayout mLlFangYuan;
    /**
     * Label texts are filled by showBroker with the broker's counts.
     */
    private TextView mTvFangYuan;
    private LinearLayout mLlKeYuan;
    private TextView mTvKeYuan;

    @Override
    protected void initView() {
        super.initView();
        // The right title-bar button has no use on this screen.
        mBtnRight.setVisibility(View.GONE);

        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        // Header height is 45% of screen width in integer math, e.g. a 1080-pixel-wide screen
        // gives 1080 * 45 / 100 = 486 pixels; the bitmap is clipped to that size before becoming
        // the background.
        int height = windowWidth * 45 / 100;
        Bitmap bitmap = ImageUtils.clipImage(this.getResources(), R.mipmap.header_bg, windowWidth, height);

        mLlHeader = (LinearLayout) findViewById(R.id.ll_header);
        mLlHeader.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mIcon.setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvRole = (TextView) findViewById(R.id.tv_qun_role);
        // Hidden by default; showBroker shows it only on group cards.
        mTvRole.setVisibility(View.GONE);
        mTvDepRole = (TextView) findViewById(R.id.tv_dep_role);
        mTvLastTime = (TextView) findViewById(R.id.tv_lasttime);
        mLlActHolder = (LinearLayout) findViewById(R.id.ll_act_holder);
        mLlTel1 = (LinearLayout) findViewById(R.id.ll_tel1_row);
        mLlTel1.setOnClickListener(this);
        mTvTel1 = (TextView) findViewById(R.id.tv_tel1);
        mBtnTel1 = (ImageButton) findViewById(R.id.btn_tel1);
        mBtnTel1.setOnClickListener(this);
        mBtnSms1 = (ImageButton) findViewById(R.id.btn_sms1);
        mBtnSms1.setOnClickListener(this);
        mLlTel2 = (LinearLayout) findViewById(R.id.ll_tel2_row);
        mLlTel2.setOnClickListener(this);
        mTvTel2 = (TextView) findViewById(R.id.tv_tel2);
        mBtnTel2 = (ImageButton) findViewById(R.id.btn_tel2);
        mBtnTel2.setOnClickListener(this);
        mBtnSms2 = (ImageButton) findViewById(R.id.btn_sms2);
        mBtnSms2.setOnClickListener(this);
        mLlTel3 = (LinearLayout) findViewById(R.id.ll_tel3_row);
        mLlTel3.setOnClickListener(this);
        mTvTel3 = (TextView) findViewById(R.id.tv_tel3);
        mBtnTel3 = (ImageButton) findViewById(R.id.btn_tel3);
        mBtnTel3.setOnClickListener(this);
        mBtnSms3 = (ImageButton) findViewById(R.id.btn_sms3);
        mBtnSms3.setOnClickListener(this);
        mLlTel4 = (LinearLayout) findViewById(R.id.ll_tel4_row);
        mLlTel4.setOnClickListener(this);
        mTvTel4 = (TextView) findViewById(R.id.tv_tel4);
        mBtnTel4 = (ImageButton) findViewById(R.id.btn_tel4);
        mBtnTel4.setOnClickListener(this);
        mBtnSms4 = (ImageButton) findViewById(R.id.btn_sms4);
        mBtnSms4.setOnClickListener(this);
        mLlSiXin = (LinearLayout) findViewById(R.id.ll_sixin_row);
        mLlSiXin.setOnClickListener(this);
        mBtnSiXin = (ImageButton) findViewById(R.id.btn_sixin);
        mBtnSiXin.setOnClickListener(this);

        mLlFangYuan = (LinearLayout) findViewById(R.id.ll_fangyuan_row);
        mLlFangYuan.setOnClickListener(this);
        mTvFangYuan = (TextView) findViewById(R.id.tv_fangyuan);
        mLlKeYuan = (LinearLayout) findViewById(R.id.ll_keyuan_row);
        mLlKeYuan.setOnClickListener(this);
        mTvKeYuan = (TextView) findViewById(R.id.tv_keyuan);

        // The title depends on mActionType, so that field must already be set here (see onCreate).
        updateTitle();
        // Refreshes the call-service flags each time the screen opens, so takePhone later reads
        // recent values.
        getBaseConfig();
    }

    /**
     * Cache first: a stored copy is shown at once and loading ends, then getBrokerInfo refreshes
     * it and shows it again if the server returns this id. With no stored copy, the loading state
     * lasts until getBrokerInfo's callback calls loadComplete.
     */
    private void getData() {
        // This local BrokerInfoDao is separate from the unread-badge dao field.
        BrokerInfoDao dao = new BrokerInfoDao();
        SyBrokerInfoVm broker = dao.getBrokerInfo(mBrokerId);
        if (broker != null) {
            showBroker(broker);
            getBrokerInfo(mBrokerId);// 软更新
            mPtrScroll.loadComplete();
        } else {
            // 检查更新
            getBrokerInfo(mBrokerId);
        }

    }

    /**
     * Fetches the common config from the server and writes three values into BaseConfig: the
     * call-service switch, the distinct value and the aliyun flag. A failed call or an empty
     * extend block writes the same defaults (switch off, "1000", aliyun on), so after a failure
     * takePhone falls through to the plain dialer.
     */
    private void getBaseConfig() {

        final BaseConfig baseConfig = BaseConfig.getInstance();
        ApiInputParams params = new ApiInputParams();
        ApiResponseBase responseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isJsonCall, ApiBaseReturn apiResponse) {
                if (apiResponse != null && apiResponse.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // fromExtend parses the reply's extend part into SyCommonConfig; a null result
                    // takes the default branch below.
                    SyCommonConfig syCommonConfig = apiResponse.fromExtend(SyCommonConfig.class);
                    if (syCommonConfig != null) {
                        boolean yunTongXunStatus = syCommonConfig.isIsOpenYunTongXun();
                        String genJinDistinct = syCommonConfig.getDistinct();
                        boolean aliYunStatus = syCommonConfig.isAliyun();
                        // Each branch checks BaseConfig for null, and nothing is stored when it is
                        // null.
                        if (baseConfig != null) {
                            baseConfig.saveYunTongXunStatus(yunTongXunStatus);
                            baseConfig.saveGenJinDistinct(genJinDistinct);
                            baseConfig.saveAliYunStatus(aliYunStatus);
                        }
                    } else {
                        if (baseConfig != null) {
                            baseConfig.saveYunTongXunStatus(false);
                            baseConfig.saveGenJinDistinct("1000");
                            baseConfig.saveAliYunStatus(true);
                        }
                    }
                } else {
                    if (baseConfig != null) {
                        baseConfig.saveYunTongXunStatus(false);
                        baseConfig.saveGenJinDistinct("1000");
                        baseConfig.saveAliYunStatus(true);
                    }
                }
            }
        };
        // Toasts are switched off on this handler; every outcome ends in one of the branches
        // above, none of which shows anything to the user.
        responseBase.setToast(false);
        OpenApi.getCommonConfig(params, responseBase);
    }

    /**
     * Four titles are possible: own card, the broker name from the intent, own group card, or
     * generic group card.
     */
    private void updateTitle() {
        if (mActionType == ACTION_BROKERCARD) {// 经纪人名片
            if (BrokerConfig.getInstance().isSelf(mBrokerId)) {
                setTitle("我的名片");
            } else {
                setTitle(mBrokerName);
            }
        } else if (mActionType == ACTION_GROUPCARD) {
            if (BrokerConfig.getInstance().isSelf(mBrokerId)) {
                setTitle("我的群名片");
            } else {
                setTitle("群名片");
            }
        }

    }

    /**
     * Renders a broker onto every view and keeps it as mBroker; the admin actions also call it
     * again with the same broker so the group panel is rebuilt. A null broker is stored as null
     * and nothing else changes.
     */
    private void showBroker(SyBrokerInfoVm broker) {
        mBroker = broker;
        if (mBroker == null) return;
        UiHelper.setIconImage(mBroker.getIcon(), mIcon, null);
        // Each render starts a fresh online-status request; with the cached-then-server path in
        // getData this can run twice per load.
        updateOnlineStatus();
        mTvName.setText(mBroker.getNa());
        // Only the first department and first role are used, joined by four spaces; e.g.
        // departments ["Sales"] and roles ["Lead"] give "Sales    Lead", no department gives just
        // "Lead", and both empty leaves the text null.
        String role = null;
        if (mBroker.getDep() != null && mBroker.getDep().size() > 0) {
            role = mBroker.getDep().get(0);
        }
        if (mBroker.getRo() != null && mBroker.getRo().size() > 0) {
            if (!StringUtils.isEmpty(role)) {
                role = role + "    " + mBroker.getRo().get(0);
            } else {
                role = mBroker.getRo().get(0);
            }
        }
        mTvDepRole.setText(role);
        // Label only; updateOnlineStatus appends the time when its reply arrives.
        mTvLastTime.setText("最后登录时间:  ");

        // Tracks whether any row in the action block is shown; if none is, the whole holder is
        // hidden instead of leaving an empty box.
        boolean isShowTel = false;
        if (!StringUtils.isEmpty(mBroker.getTel1())) {
            isShowTel = true;
            mLlTel1.setVisibility(View.VISIBLE);
            mTvTel1.setText("电话1:  " + mBroker.getTel1());
        } else {
            mLlTel1.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBroker.getTel2())) {
            isShowTel = true;
            mLlTel2.setVisibility(View.VISIBLE);
            mTvTel2.setText("电话2:  " + mBroker.getTel2());
        } else {
            mLlTel2.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mBroker.getTel3())) {
            isShowTel = true;
            mLlTel3.setVisibility(View.VISIBLE);
            mTvTel3.setText("电话3:  " + mBroker.getTel3());
        } else {
            mLlTel3.setVisibility(View.GONE);
        }
        // The fourth row is the group short number; onClick dials it directly and refuses SMS for
        // it.
        if (!StringUtils.isEmpty(mBroker.getShortTel())) {
            isShowTel = true;
            mLlTel4.setVisibility(View.VISIBLE);
            mTvTel4.setText("集团短号:  " + mBroker.getShortTel());
        } else {
            mLlTel4.setVisibility(View.GONE);
        }
        //自己不能给自己发私信
        if (BrokerConfig.getInstance().isSelf(mBrokerId)) {
            mLlSiXin.setVisibility(View.GONE);
        } else {
            mLlSiXin.setVisibility(View.VISIBLE);
            // For any other broker the private-message row always shows, so the holder is visible
            // even with no phone numbers; only the own card with no numbers hides it.
            isShowTel = true;
        }
        if (isShowTel)
            mLlActHolder.setVisibility(View.VISIBLE);
        else
            mLlActHolder.setVisibility(View.GONE);


        // Counts come straight from getSr and getBr and are printed inside the labels.
        mTvFangYuan.setText("他的房源 (" + String.valueOf(mBroker.getSr()) + ")");
        mTvKeYuan.setText("他的客源 (" + String.valueOf(mBroker.getBr()) + ")");

        // Role codes map to labels: -1 visitor, 0 member, 1 admin, 2 owner, each with its own
        // background; any other code makes the label visible with whatever text it had.
        if (mActionType == ACTION_GROUPCARD) {//点击群成员显示群等级和操作
            int groupRole = mAddressBook.getWgRo();
            mTvRole.setVisibility(View.VISIBLE);
            if (groupRole == -1) {
                mTvRole.setText("游客");
                mTvRole.setBackgroundResource(R.drawable.round_bg4);
            } else if (groupRole == 0) {
                mTvRole.setText("普通成员");
                mTvRole.setBackgroundResource(R.drawable.round_bg3);
            } else if (groupRole == 1) {
                mTvRole.setText("管理员");
                mTvRole.setBackgroundResource(R.drawable.round_bg2);
            } else if (groupRole == 2) {
                mTvRole.setText("群主");
                mTvRole.setBackgroundResource(R.drawable.round_bg1);
            }

            // Rebuilt on each render so the admin button follows the latest role in mAddressBook.
            addQunOperation();
        }
    }

    /**
     * Asks the server for this broker's online state; every returned entry is written to the local
     * DB, and only the one matching mBroker's id updates the online flag and the last-login text.
     * The time is built from mBroker.getLt, the broker record's own value, not from the online
     * reply.
     */
    private void updateOnlineStatus() {
        ApiInputParams inputParams = new ApiInputParams("Ids", mBroker.getId());
        OpenApi.getBrokerOnline(inputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyBrokerOnlineList onlineList = data.fromExtend(SyBrokerOnlineList.class);
                    if (onlineList != null && onlineList.size() > 0) {
                        BrokerInfoDao brokerDao = new BrokerInfoDao();
                        for (SyBrokerOnlineVm vm : onlineList) {
                            brokerDao.updateOnline(vm);
                            // mBroker is read when the reply arrives, so it is whichever broker
                            // was shown last at that moment.
                            if (mBroker.getId().equals(vm.getId())) {
                                mBroker.setOl(vm.getOl());
                                mTvLastTime.setText("最后登录时间:  " +
                                        StringUtils.friendlyTime(mBroker.getLt(), false));
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Null until the first group render that passes the permission checks; once added it stays in
     * the layout and is only shown or hidden.
     */
    private View mQunOperationView;

    /**
     * Runs only on group cards after showBroker has set mBroker, since it reads mBroker's id and
     * mAddressBook's role.
     */
    private void addQunOperation() {
        // 无操作权限、对方是自己或对方是群主时隐藏操作栏
        if (!mCanQunOperation || (BrokerConfig.getInstance().isSelf(mBroker.getId())) ||
                (mAddressBook.getWgRo() == 2)) {
            // The panel may already exist from an earlier render, for example after a role change;
            // it is hidden rather than removed.
            if (mQunOperationView != null) {
                mQunOperationView.setVisibility(View.GONE);
            }
            return;
        }

        // The panel is inflated and added only once. Later calls rebind the admin button and
        // toggle its visibility.
        if (mQunOperationView == null) {
            mQunOperationView = LayoutInflater.from(this).inflate(R.layout.panel_qun_number_operation,
                    null);
            mQunOperationView.findViewById(R.id.btn_remove).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeQunMember();
                }
            });
            addContentView(mQunOperationView);
        }
        Button btnAdmin = (Button) mQunOperationView.findViewById(R.id.btn_update_admin);
        // The admin button's text and listener follow the current role, so after a set or revoke
        // it offers the opposite action.
        if (mAddressBook.getWgRo() == 0) {
            btnAdmin.setText(R.string.qun_set_admin);
            btnAdmin.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    setQunAdmin();
                }
            });
        } else if (mAddressBook.getWgRo() == 1) {
            btnAdmin.setText(R.string.qun_cancel_admin);
            btnAdmin.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelQunAdmin();
                }
            });
        }
        mQunOperationView.setVisibility(View.VISIBLE);
    }

    /**
     * 根据经纪人Id获取经纪人信息列表
     *
     * @param id
     */
    private void getBrokerInfo(final String id) {
        // Requests info for a single id; the reply may hold several entries, all saved to the
        // local DB, but only the one matching id is rendered.
        ApiInputParams params = new ApiInputParams("Ids", id);
        OpenApi.getBrokerInfo(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                // Loading ends first so the indicator stops on every reply, including errors and
                // empty lists.
                mPtrScroll.loadComplete();
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyBrokerInfoList infoList = data.fromExtend(SyBrokerInfoList.class);
                    if (infoList != null && infoList.size() > 0) {
                        BrokerInfoDao brokerDao = new BrokerInfoDao();
                        for (SyBrokerInfoVm vm : infoList) {
                            brokerDao.saveOrUpdate(vm);
                            if (vm.getId().equals(id))
                                showBroker(vm);
                        }
                    }
                }
            }
        });

    }

    /**
     * 移除群成员
     */
    private void removeQunMember() {
        // checkLoginAndNetwork(true) gates every group action; when it fails nothing is sent.
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        new SyMessageDialog(this, 2).setTitleText("确定将该成员移出本群吗?")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        // The group id goes under "Id" and the member id under "Mid", the same
                        // pair the admin calls below use.
                        ApiInputParams inputParams = new ApiInputParams(new String("Id"), mGroupId);
                        inputParams.put("Mid", mAddressBook.getId());
                        OpenApi.removeWorkGroupMember(inputParams, new ApiResponseBase() {
                            @Override
                            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                                // A failed reply shows the server's title only when it is
                                // non-empty; a null reply shows nothing.
                                if (data != null) {
                                    if (data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                        UiHelper.showToast(BrokerCardActivity.this, "已移除", R.drawable.ok);
                                        // The broadcast carries the group and member ids so other
                                        // screens can drop the member; the card then closes, as
                                        // the member is no longer in the group.
                                        BrokerBroadcast.broadcastRemoveQunMember(mGroupId, mAddressBook.getId());
                                        finish();
                                    } else if (!StringUtils.isEmpty(data.getTitle()))
                                        UiHelper.showToast(BrokerCardActivity.this, data.getTitle(), R.drawable.error);
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 设置群管理员
     */
    private void setQunAdmin() {
        // Unlike removal and revoking, setting an admin asks for no confirmation.
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        ApiInputParams inputParams = new ApiInputParams(new String("Id"), mGroupId);
        inputParams.put("Mid", mAddressBook.getId());
        inputParams.put("Ty", 1);	//1:设置  0:取消
        OpenApi.updateWorkGroupAdmin(inputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                if (data != null) {
                    if (data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        UiHelper.showToast(BrokerCardActivity.this, "已设置", R.drawable.ok);
                        BrokerBroadcast.broadcastSetQunAdmin(mGroupId, mAddressBook.getId());
                        // The local role is updated to match the server, then showBroker
                        // re-renders with the same broker, which flips the admin button to the
                        // cancel action.
                        mAddressBook.setWgRo(1);
                        showBroker(mBroker);
                    } else if (!StringUtils.isEmpty(data.getTitle()))
                        UiHelper.showToast(BrokerCardActivity.this, data.getTitle(), R.drawable.error);
                }
            }
        });
    }

    /**
     * 取消群管理
     */
    private void cancelQunAdmin() {
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;
        new SyMessageDialog(this, 2)
                .setTitleText("确定取消该成员的管理员权限吗?")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        ApiInputParams inputParams = new ApiInputParams(new String("Id"), mGroupId);
                        inputParams.put("Mid", mAddressBook.getId());
                        inputParams.put("Ty", 0);    //1:设置  0:取消
                        OpenApi.updateWorkGroupAdmin(inputParams, new ApiResponseBase() {
                            @Override
                            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                                if (data != null) {
                                    if (data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                        UiHelper.showToast(BrokerCardActivity.this, "已取消", R.drawable.ok);
                                        BrokerBroadcast.broadcastCancelQunAdmin(mGroupId, mAddressBook.getId());
                                        // The role returns to 0, so the re-render offers set-admin
                                        // again.
                                        mAddressBook.setWgRo(0);
                                        showBroker(mBroker);
                                    } else if (!StringUtils.isEmpty(data.getTitle()))
                                        UiHelper.showToast(BrokerCardActivity.this, data.getTitle(), R.drawable.error);
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onClick(View view) {
        // Calls on rows 1 to 3 go through showTip for confirmation; the short-number row dials
        // straight away through tackTel, skipping the callback service.
        if (view == mIcon) {
            reviewIcon();
        } //拨打电话
        else if (view == mLlTel1 || view == mBtnTel1) {
            if (mBroker != null) showTip(mBroker.getTel1());
        } else if (view == mLlTel2 || view == mBtnTel2) {
            if (mBroker != null) showTip(mBroker.getTel2());
        } else if (view == mLlTel3 || view == mBtnTel3) {
            if (mBroker != null) showTip(mBroker.getTel3());
        } //短信
        else if (view == mBtnSms1) {
            if (mBroker != null) sendSms(mBroker.getTel1());
        } else if (view == mBtnSms2) {
            if (mBroker != null) sendSms(mBroker.getTel2());
        } else if (view == mBtnSms3) {
            if (mBroker != null) sendSms(mBroker.getTel3());
        } //私信
        else if (view == mLlSiXin || view == mBtnSiXin) {
            ChatBrokerActivity.show(BrokerCardActivity.this, mBroker);
            //他的客源房源
        } else if (view == mLlFangYuan) {
            DemandOfBrokerActivity.showFangYuan(this, mBroker);
        } else if (view == mLlKeYuan) {
            DemandOfBrokerActivity.showKeYuan(BrokerCardActivity.this, mBroker);
            //集团短号
        } else if (view == mLlTel4 || view == mBtnTel4) {
            tackTel(mBroker.getShortTel());
        } else if (view == mBtnSms4) {
            // Short numbers cannot receive SMS, so only a toast appears.
            UiHelper.showToast(BrokerCardActivity.this, "不能使用短号发送信息!");
        }


    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions use isDestroy
     * instead; either way no dialog opens for an empty number or a finished activity.
     */
    protected void showTip(final String tel) {
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (StringUtils.isEmpty(tel) || isDestroyed()) {
                return;
            }
        } else {
            if (StringUtils.isEmpty(tel) || isDestroy()) {
                return;
            }
        }
        new SyMessageDialog(this, 2)
                .setTitleText("温馨提示")
                .setMessageText("确定拨打电话:" + tel + "吗？")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        takePhone(tel);

                    }

                }).setNegativeButton("取消", null).show();
    }

    /**
     * Decision from the stored flags: no config gives the dialer; call service off gives the
     * dialer; service on with the aliyun flag on requests a server callback; service on with the
     * aliyun flag off shows an error toast and places no call.
     */
    private void takePhone(String tel) {
        BaseConfig baseConfig = BaseConfig.getInstance();
        if (baseConfig != null) {
            boolean yunTongXunStatus = baseConfig.getYunTongXunStatus();
            boolean aliyunStatus = baseConfig.getAliYunStatus();
            if (yunTongXunStatus) {
                if (aliyunStatus) {
                    postCallBack(tel);
                } else {
                    UiHelper.showToast(BrokerCardActivity.this, "服务器连接失败");
                }
            } else {
                tackTel(tel);
            }
        } else {
            tackTel(tel);
        }
    }

    // 云通讯
    protected void postCallBack(final String tel) {
        // A null or empty number returns before any toast or request.
        if (tel == null || "".equals(tel)) return;
        UiHelper.showToast(BrokerCardActivity.this, "正在为你转接云通讯...");
        ApiInputParams inputParams = new ApiInputParams();
        inputParams.put("Tel", tel);
        ApiResponseBase responseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                // Only a success reply whose SyCallStatus says the call started shows the success
                // toast; every other outcome, including a null reply, goes to showCallCenterTip
                // with the server title when there is one.
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyCallStatus syCallStatus = data.fromExtend(SyCallStatus.class);
                    if (syCallStatus != null) {
                        if (syCallStatus.isCallStatus()) {
                            UiHelper
                                    .showToast(BrokerCardActivity.this, "呼叫成功,请注意来电!", R.drawable.ok);
                        } else {
                            showCallCenterTip(data.getTitle(), tel);
                        }
                    } else {
                        showCallCenterTip(data.getTitle(), tel);
                    }
                } else {
                    showCallCenterTip(data != null ? data.getTitle() : null, tel);
                }
            }
        };
        // Automatic toasts are off; the handler above reports each outcome itself.
        responseBase.setToast(false);
        OpenApi.getCallBack(inputParams, responseBase);
    }

    /**
     * Fallback after a failed callback that offers to dial from this device. An empty or null
     * message becomes a generic failure text, then the same number and lifecycle checks as showTip
     * apply, since the reply can arrive after the activity is gone.
     */
    protected void showCallCenterTip(String msg, final String tel) {
        if ("".equals(msg) || msg == null) {
            msg = "调用云通讯失败";
        }
        if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (StringUtils.isEmpty(tel) || isDestroyed()) {
                return;
            }
        } else {
            if (StringUtils.isEmpty(tel) || isDestroy()) {
                return;
            }
        }
        new SyMessageDialog(this, 2)
                .setMessageText(msg + "，是否使用本机拨打电话?")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        tackTel(tel);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Opens the icon in the image browser; does nothing before a broker has loaded.
     */
    private void reviewIcon() {
        if (mBroker == null) return;
        ImageBrowserActivity.reviewIcon(this, mBroker.getIcon());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself; a
     * device with no dialer throws, and the catch shows a toast instead.
     */
    private void tackTel(String tel) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        } catch (Exception e) {
            UiHelper.showToast(BrokerCardActivity.this, "该设备无法拨打电话");
        }
    }

    /**
     * 发送短信
     *
     * @param tel
     */
    private void sendSms(String tel) {
        // The smsto: scheme with ACTION_SENDTO opens an SMS composer already addressed to tel.
        Uri uri = Uri.parse("smsto:" + tel);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(sendIntent);
    }
}

/*
 * Builds the broker's personal page: a pull-to-refresh scroll whose header shows the last
 * logged-in broker's icon, name and department/role, above a set of entries that each open another
 * activity. The header is redrawn from BrokerConfig on resume, on every refresh, on login, logout
 * and icon-change broadcasts, and after the approval-info request renames the broker. The receiver
 * is registered in onCreate and removed in onDestroy, so it lives as long as the fragment, not
 * just its view. For two company ids, a contract row is shown and two requests fill in the
 * contract url and the name. A function code decides whether the subordinates row appears.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.HeTongVm;
import com.peltarel.api.bean.RenZhengDetailVm;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.ContactsBookActivity;
import com.peltarel.xfbroker.gongban.activity.KaoQinActivity1;
import com.peltarel.xfbroker.gongban.activity.MyIntegralActivity;
import com.peltarel.xfbroker.gongban.activity.XbShengQinActivity;
import com.peltarel.xfbroker.gongban.activity.XbSiXinActivity1;
import com.peltarel.xfbroker.sl.activity.FileDisplayActivity;
import com.peltarel.xfbroker.sl.activity.GB_TJGL_Activity;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.UserInfoActivity;
import com.peltarel.xfbroker.sl.activity.UserSettingActivity;
import com.peltarel.xfbroker.sl.activity.XSListActivity;
import com.peltarel.xfbroker.sl.activity.XbDaiKanActivity;
import com.peltarel.xfbroker.sl.activity.XbJiXiaoActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.widget.BadgeView;

public class MineFragment extends BaseTitlebarFragment implements View.OnClickListener {

    private View mView;
    private LinearLayout mLlHeader;
    private ImageView mIcon;
    private TextView mTvName;
    private TextView mTvDepRole;
    private TextView mTvBacklog;
    private TextView mTvIntegral;
    private TextView mTvRecord;
    private TextView mTvSettings;
    private Button mBtnLogout;
    private BadgeView mBadgeIntegral;
    private BadgeView mBadgeAboutMe;
    private ImageButton mBtnSetting;

    private BroadcastReceiver mReceiver;
    private PtrScrollContent mPtrScroll;
    private TextView ic_mine_tongxun;//通讯录
    private TextView tv_mine_shenqing;//申请

    private TextView tv_mine_sixin;//私信
    private TextView tv_mine_turnover;
    private TextView tv_mine_jixiao; //绩效
    private LinearLayout ll_sp; //审批
    /**
     * Relative path of the contract file, taken from the contract response. It is null until that
     * request succeeds, and every use first rejects null, the literal text "null" and the empty
     * string.
     */
    private String url;
    private LinearLayout ll_mine_hetong;
    /**
     * Read once in onCreate and used as the key for the unread integral count. It is not re-read
     * if the stored broker changes while this fragment lives.
     */
    private String id;
    private LinearLayout ll_gongzi;
    private TextView mTvHeTong;
    private LinearLayout ll_jixiao;

    private LinearLayout ll_guiji;
    private TextView tv_mine_guiji;
    private TextView tv_mine_tuijian;

    private HeTongVm heTongVm = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the receiver is registered because an integral broadcast calls
        // updateIntegralBadge, which needs this id.
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        registBroadcast();

    }


    @Override
    public void onDestroy() {

        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every return to this page the badge count and the header are re-read, so changes
        // stored while another screen was on top appear here.
        updateIntegralBadge();
        updateView();
    }

    @Override
    protected View getContentView() {
        // getPage ignores pageIndex. Each pull or page request only redraws the header from local
        // config and then ends the refresh.
        mPtrScroll = new PtrScrollContent(getActivity(), R.layout.content_mine) {

            @Override
            protected void getPage(int pageIndex, boolean isPullDownToRefresh) {
                getData(isPullDownToRefresh);
            }
        };

        // initView looks up every widget in mView, so this has to run before initView.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {

        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        mLlHeader = (LinearLayout) mView.findViewById(R.id.ll_header);

        mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
        mIcon.setOnClickListener(this);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvDepRole = (TextView) mView.findViewById(R.id.tv_dep_role);

        mTvBacklog = (TextView) mView.findViewById(R.id.tv_mine_backlog);
        mTvBacklog.setOnClickListener(this);
        mTvIntegral = (TextView) mView.findViewById(R.id.tv_mine_integral);
        mTvIntegral.setOnClickListener(this);
        mTvRecord = (TextView) mView.findViewById(R.id.tv_mine_callrecord);
        mTvRecord.setOnClickListener(this);
        mTvSettings = (TextView) mView.findViewById(R.id.tv_mine_settings);
        mTvSettings.setOnClickListener(this);

        mBtnLogout = (Button) mView.findViewById(R.id.btn_logout);
        mBtnLogout.setOnClickListener(this);

        tv_mine_sixin = (TextView) mView.findViewById(R.id.tv_mine_sixin);
        tv_mine_sixin.setOnClickListener(this);
        // 合同
        mTvHeTong = (TextView) mView.findViewById(R.id.tv_mine_hetong);
        mTvHeTong.setOnClickListener(this);
        // 流转
        tv_mine_turnover = (TextView) mView.findViewById(R.id.tv_mine_turnover);
        tv_mine_turnover.setOnClickListener(this);

        // 绩效
        tv_mine_jixiao = (TextView) mView.findViewById(R.id.tv_mine_jixiao);
        tv_mine_jixiao.setOnClickListener(this);

        ic_mine_tongxun = (TextView) mView.findViewById(R.id.tv_mine_tongxun);
        ic_mine_tongxun.setOnClickListener(this);
        // 申请
        tv_mine_shenqing = (TextView) mView.findViewById(R.id.tv_mine_shenqing);
        tv_mine_shenqing.setOnClickListener(this);

        // The header background is cut to the full screen width and 45% of it in height. For
        // example, a width of 1080px gives 1080 * 45 / 100 = 486px. Multiplying before dividing
        // keeps the integer result exact to the pixel.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = widthPixels * 45 / 100;
        Bitmap bitmap = ImageUtils.clipImage(getResources(), R.mipmap.header_bg, widthPixels, heightPixels);
        mLlHeader.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));

        // updateView only touches mIcon, mTvName, mTvDepRole and mBtnLogout, which are all
        // assigned above, so calling it here before the remaining views are found is safe.
        updateView();

        ll_sp = (LinearLayout) mView.findViewById(R.id.ll_sp);


        ll_mine_hetong = (LinearLayout) mView.findViewById(R.id.ll_mine_hetong);
        // 只有这两家公司显示合同
        if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031")
                || BrokerConfig.getInstance().getLastCompany().getId().equals("100")) {
            // Both requests answer asynchronously. Save may hide this row again if the server has
            // no contract, and getReZhu may replace the displayed name.
            ll_mine_hetong.setVisibility(View.VISIBLE);
            this.Save();  // 获取合同
            getReZhu();
        }


        ll_gongzi = (LinearLayout) mView.findViewById(R.id.ll_gongzi);
        ll_gongzi.setVisibility(View.GONE); // 工资不显示了


        ll_guiji = (LinearLayout) mView.findViewById(R.id.ll_guiji);
        tv_mine_guiji = (TextView) mView.findViewById(R.id.tv_mine_guiji);
        // The label text is set in code, overriding whatever the layout holds.
        tv_mine_guiji.setText("我的下属");
        tv_mine_guiji.setOnClickListener(this);
        tv_mine_tuijian = (TextView) mView.findViewById(R.id.tv_mine_tuijian);
        tv_mine_tuijian.setOnClickListener(this);


        // The subordinates row is visible only if some entry in the broker's function list equals
        // "20006". The loop does not stop at the first match, so duplicate entries give the same
        // result.
        boolean dw_flag = false;
        for (int i = 0; i < BrokerConfig.getInstance().getLastBroker().getFunction().size(); i++) {
            if (BrokerConfig.getInstance().getLastBroker().getFunction().get(i).equals("20006")) {
                dw_flag = true;
            }
        }
        if (dw_flag) {
            ll_guiji.setVisibility(View.VISIBLE);
        } else {
            ll_guiji.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRightButtonClick() {

        super.onRightButtonClick();
        // Opens the user info screen after the base class has handled the click.
        UserInfoActivity.show(getActivity());
    }

    @Override
    protected int getTitlebarResId() {

        return R.layout.titlebar_mine;
    }

    /**
     * Refreshes the header from the stored broker. If there is no broker, the icon, name and role
     * views keep their current contents, but the logout button is still updated.
     */
    private void updateView() {

        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        if (broker != null) {
            UiHelper.setIconImage(broker.getIconUrl(), mIcon, null);
            mTvName.setText(broker.getName());
            // Uses the first department and the first role, joined by four spaces. For example,
            // "Sales" and "Manager" give "Sales    Manager". With only one of them, that one is
            // shown alone. With neither, the value stays null and the view is cleared.
            String depRole = null;
            if (broker.getDepartment() != null && broker.getDepartment().size() > 0) {
                depRole = broker.getDepartment().get(0);
            }
            if (broker.getRoles() != null && broker.getRoles().size() > 0) {
                if (!StringUtils.isEmpty(depRole)) {
                    depRole = depRole + "    " + broker.getRoles().get(0);
                } else {

                    depRole = broker.getRoles().get(0);
                }
            }
            mTvDepRole.setText(depRole);
        }
        // The logout button is shown only while the application reports a logged-in state.
        if (BrokerApplication.isLogined()) {
            mBtnLogout.setVisibility(View.VISIBLE);
        } else {
            mBtnLogout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the unread integral count for this broker from the local store and shows it on a badge
     * over mTvIntegral.
     */
    private void updateIntegralBadge() {
        int count = new UnReadRelatedMeDao().getIntegral(id);
        int rightOffsetDx = LocalDisplay.dp2px(50);
        // The badge is created only once and then reused. It is placed at the right, vertically
        // centred, 50dp in from the right edge.
        if (mBadgeIntegral == null) {
            mBadgeIntegral = new BadgeView(getActivity(), mTvIntegral);
            mBadgeIntegral.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mBadgeIntegral.setBadgeMargins(0, 0, rightOffsetDx, 0);
        }
        // A count of zero hides the badge, and any other value is shown as text.
        if (count != 0) {
            mBadgeIntegral.setText(count + "");
            mBadgeIntegral.show();
        } else {
            mBadgeIntegral.hide();
        }
    }


    /**
     * isPullDownToRefresh is ignored because nothing is fetched. The refresh is ended right after
     * the redraw so the indicator does not stay visible.
     */
    private void getData(boolean isPullDownToRefresh) {

        updateView();
        mPtrScroll.loadComplete();

    }

    private void registBroadcast() {

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                final String action = intent.getAction();
                // Login, logout and icon-change broadcasts redraw the header. Integral reminders
                // are handled by the separate check below, and since the actions differ, at most
                // one of the two blocks does anything for a given intent.
                if (BrokerBroadcast.ACTION_MESSAGE_REMIND.equals(action)) {
                    // 消息提醒在此不处理
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)
                        || BrokerBroadcast.ACTION_LOGOUT.equals(action)
                        || BrokerBroadcast.ACTION_ICON_CHANGED.equals(action)) {
                    updateView();
                }
                if (BrokerBroadcast.ACTION_INTEGRAL_REMIND.equals(action)) {
                    updateIntegralBadge();
                }
            }
        };

        String[] actions = new String[]{
                BrokerBroadcast.ACTION_LOGIN,
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_MESSAGE_REMIND,
                BrokerBroadcast.ACTION_ICON_CHANGED,
                BrokerBroadcast.ACTION_INTEGRAL_REMIND,
                BrokerBroadcast.ACTION_RELATEDME_REMIND
        };

        BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);

    }

    private void unregistBroadcast() {
        // The null check allows for onDestroy running when no receiver was ever created.
        if (mReceiver != null) {

            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are dispatched by comparing identity with the stored views, and the first match
        // wins. Tapping the icon opens the image browser on the broker's icon url, and does
        // nothing if no broker is stored.
        if (v == mIcon) {
            SyBroker broker = BrokerConfig.getInstance().getLastBroker();
            if (broker == null) {
                return;
            }
            ImageBrowserActivity.reviewIcon(getActivity(), broker.getIconUrl());
        } else if (v == mBtnSetting) {
            // 我的资料
            UserInfoActivity.show(getActivity());
        } else if (v == tv_mine_shenqing) {
            // 办公申请
            XbShengQinActivity.show(getActivity());
        } else if (v == mTvIntegral) {
            // 考勤
            KaoQinActivity1.show(getActivity());
        } else if (v == mTvSettings) {
            // 设置
            UserSettingActivity.show(getActivity());
        } else if (v == mBtnLogout) {
            doLogout();
        } else if (v == mTvRecord) {
            // 积分
            MyIntegralActivity.show(getActivity());
        } else if (v == mTvHeTong) {
            // The company check is repeated, so for any other company a tap on the contract entry
            // does nothing.
            if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031")
                    || BrokerConfig.getInstance().getLastCompany().getId().equals("100")) {
                // 合同查看
                if (url != null && !url.equals("null") && !url.isEmpty()) {
                    // The last character of FILE_DOWNLOAD_SERVER_URL is dropped before url is
                    // appended. For example, base "abc/" with url "/f.pdf" gives "abc/f.pdf".
                    String downurl = ApiUrl.FILE_DOWNLOAD_SERVER_URL.substring(0, ApiUrl.FILE_DOWNLOAD_SERVER_URL.length() - 1) + url;
                    FileDisplayActivity.show(getActivity(), downurl, "我的合同");
                } else {
                    // This toast appears when the contract request has not yet returned a path, or
                    // returned none.
                    UiHelper.showToast(getActivity(), "你没有上传签名哦！");
                }
            }
        } else if (v == tv_mine_turnover) {
            // 流转
            XbDaiKanActivity.show(getActivity());
        } else if (v == tv_mine_jixiao) {
            XbJiXiaoActivity.show(getActivity());
        } else if (v == ic_mine_tongxun) {// 通讯录
            ContactsBookActivity.show(getActivity());
        } else if (v == tv_mine_sixin) {
            // 私信
            XbSiXinActivity1.show(getActivity());
        } else if (v == mBtnSetting) {
            // 设置
            UserSettingActivity.show(getActivity());
        } else if (v == tv_mine_guiji) {// 我的下属
            XSListActivity.show(getActivity());
        } else if (v == tv_mine_tuijian) {// 推荐
            // The constant 1 is passed through to GB_TJGL_Activity unchanged.
            GB_TJGL_Activity.show(getActivity(), 1);
        }
    }

    private void doLogin() {

        if (BrokerApplication.checkNetwork()) {
            getActivity().finish();
            LoginActivity.showLoginActivity(getActivity());
        }
    }

    /**
     * With no network nothing happens and the user stays on this page. Otherwise the session is
     * cleared only if logged in, the host activity is finished, and the login screen is opened.
     */
    private void doLogout() {

        if (BrokerApplication.checkNetwork()) {
            if (BrokerApplication.isLogined()) {
                BrokerApplication.logout();
            }
            getActivity().finish();
            LoginActivity.showLoginActivity(getActivity());
        }
    }

    /**
     * Fetches the broker's contract. The response extend holds the file path: it is parsed into a
     * HeTongVm and also kept as the raw string in url.
     */
    private void Save() {

        ApiInputParams inputParams = new ApiInputParams();
        OpenApi.GetMyRegisterContract(inputParams, true, new ApiResponseBase() {

            @Override
            public void onResponse(boolean isCache, ApiBaseReturn returnValue) {

                // A null response leaves the contract row as it is.
                if (null == returnValue) {
                    return;
                }
                if (returnValue.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    heTongVm = returnValue.fromExtend(HeTongVm.class);
                    url = returnValue.getExtend();
                    // The row is hidden when a successful response carries no usable path, and
                    // also on any non-success status code.
                    if (url == null || url.equals("null") || url.isEmpty()) {
                        ll_mine_hetong.setVisibility(View.GONE); // 服务器没有合同
                    }

                } else {
                    ll_mine_hetong.setVisibility(View.GONE);
                }

            }

        });
    }

    /**
     * Fetches the broker's approval details and, on success, replaces the cached broker's name
     * with the returned one, then redraws the header. A failure or an empty result leaves the
     * cached name unchanged.
     */
    private void getReZhu() {

        OpenApi.GetMyInfoApproveList(new ApiInputParams(), new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn returnValue) {
                if ((null != returnValue)) {
                    if (returnValue.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        RenZhengDetailVm vm = returnValue.fromExtend(RenZhengDetailVm.class);
                        if (vm != null) {
                            BrokerConfig.getInstance().getLastBroker().setName(vm.getName());
                            updateView();
                        }
                    }
                }
            }
        });
    }


}

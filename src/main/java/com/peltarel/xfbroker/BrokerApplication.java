/*
 * Process-wide Android application object that starts the third-party SDKs, restores saved
 * configuration and holds the login session in static fields that every screen reads. onCreate
 * records the application and context first, then init() loads the config singletons, counts
 * launches, handles a version change and points OpenApi at the last saved company's servers. After
 * that it asks for a single location fix and registers a broadcast receiver. login(...) runs two
 * chained requests: it looks up the company to learn its server URLs, then logs the broker in
 * against those URLs. Every outcome is reported through BrokerBroadcast.broadcastLogin rather than
 * returned. logout() clears the session only after the server confirms it.
 */
package com.peltarel.xfbroker;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import in.srain.cube.util.LocalDisplay;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyMessageRemindVm;
import com.peltarel.api.bean.WapAppInfoVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.SyBrokerFunction;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.service.BrokerService;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.WeakRefHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The static members act as the app's shared session, so any static helper that touches
 * gApplication must run only after onCreate has assigned it.
 */
public class BrokerApplication extends MultiDexApplication implements WeakRefHandler.HandlerListener {
    /**
     * Assigned in onCreate; isNetworkConnected, isBackground, checkNetwork and updateLocation
     * dereference it directly.
     */
    public static BrokerApplication gApplication;
    /**
     * Created only when still null, so an instance that already exists in the process is reused.
     */
    public  static Tencent mTencent;
    /**
     * Replaced with a fresh instance on every onCreate; logout zeroes its review and broadcast
     * counters.
     */
    public static SyMessageRemindVm messageRemind = null;
    public static final String WXAPP_ID = "YOUR_WX_APP_ID";
    public static final String QQAPP_ID = "YOUR_QQ_APP_ID";
    /**
     * WeChat API handle, created and registered with WXAPP_ID in onCreate.
     */
    public static IWXAPI api ;
    /**
     * Non-null means logged in. It is set only by a successful second login request and cleared
     * only by a confirmed logout.
     */
    public static SyBroker currBroker;

    /**
     * Push tag set; login empties it and adds only the company code, and it is sent to JPush after
     * a successful login.
     */
    private static  Set<String> tag = new HashSet<>();
    /**
     * Broker id with dashes removed and lowercased; for example id "AB-12" becomes "ab12".
     */
    private static String alias;
    /**
     * Last successful location fix; set to null on a failed fix or on any status update.
     */
    private static TencentLocation currentLocation;
    /**
     * Kept in a static field so the callback can pass itself to removeUpdates.
     */
    private static TencentLocationListener locListener;
    /**
     * Set to the broker's user ident only when the login response has verification state 2.
     */
    public static int SHNum = 0;
    /**
     * Same object as gApplication, assigned in onCreate before init() runs.
     */
    private static Context mContext;
    /**
     * init() posts message 0 to this handler with a five second delay; it is delivered to
     * onHandlerListener.
     */
    private WeakRefHandler mHandler = new WeakRefHandler(this);
    /**
     * Created once, so repeated calls to registBroadcast register the same receiver object.
     */
    private BroadcastReceiver mReceiver;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before any class from a secondary dex file is loaded
        // during startup.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        Fresco.initialize(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Must be set before init(), because init reads the installed version through
        // getVersionCode(mContext).
        mContext = this;
        QbSdk.initX5Environment(this, null);
        // A failure in the QQ or WeChat setup is printed and swallowed, so the rest of startup
        // still runs.
        try {
            if (mTencent == null) {
                mTencent = Tencent.createInstance(QQAPP_ID , this);
            }
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
             api = WXAPIFactory.createWXAPI(this, WXAPP_ID, false);
            // 将应用的appId注册到微信
            api.registerApp(WXAPP_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("BrokerApplication", "Broker Application onCreate!");
        // gApplication must be set before updateLocation(), which passes it to the location
        // manager, and before any static helper is called.
        gApplication = this;
        // Reminder counters start at their defaults on every process start.
        messageRemind = new SyMessageRemindVm();
        init();
        updateLocation();
        // 注册广播
        registBroadcast();
    }
    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
    /**
     * The config singletons are initialised before any getInstance() call below, and OpenApi.init
     * runs before its server URLs are overridden.
     */
    private void init() {
        CrashHandler.getInstance().init(getApplicationContext());
        LocalDisplay.init(this);
        BrokerConfig.init(this);
        CityArea.init(this);
        CommonDict.init(this);
        RecentData.init(this);
        DraftBox.init(this);
        BaseConfig.init(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

        //统计使用次数和版本
        BrokerConfig.getInstance().setRunTimes(BrokerConfig.getInstance().getRunTimes() + 1);
        BrokerConfig.getInstance().save();
        int versionCode = BrokerConfig.getInstance().getCurrentVersionCode();
        int tmpCode = getVersionCode(mContext);
        // A mismatch means an install or upgrade. For example, stored 7 and installed 112 saves
        // 112, stops the service and deletes the database because 7 < 8. Stored 10 keeps the
        // database.
        if(versionCode != tmpCode) {
            BrokerConfig.getInstance().setCurrentVersionCode(tmpCode);
            BrokerConfig.getInstance().save();
            //升级过版本
            //停止后台服务
            stopBackgroundService();
            if(versionCode < 8) {
                deleteDatabaseFile();
            }
        }
        // Restoring the last company's server URLs lets requests made before a fresh login reach
        // that company's servers.
        OpenApi.init(this);
        AppInfoVm infoVm = BrokerConfig.getInstance().getLastCompany();
        if(infoVm != null) {
            OpenApi.setServerUrl(infoVm.getAppCommonUrl(), infoVm.getAppUrl(), infoVm.getDownloadUrl(), infoVm.getUploadUrl());
        }
        // Delivered to onHandlerListener after 5000 ms.
        mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
    }
    /**
     * Stops BrokerService so that it does not keep running across a version change.
     */
    private void stopBackgroundService() {
        Intent intent = new Intent(this, BrokerService.class);
        stopService(intent);
    }
    /**
     * Removes the SQLite database file and its rollback journal; each file is deleted only if it
     * exists.
     */
    private void deleteDatabaseFile() {
        File databaseFile = getDatabasePath("SyBroker.db");
        if(databaseFile.exists()) {
            databaseFile.delete();
        }
        // The journal sits next to the database, so its path is built from the database file's
        // parent directory.
        File ndJournal = new File(databaseFile.getParent() + "/SyBroker.db-journal");
        if(ndJournal.exists()) {
            ndJournal.delete();
        }
    }
    /**
     * The network is checked before login, so an offline user who is also logged out sees only the
     * network toast.
     */
    public static boolean checkLoginAndNetwork(boolean showDialog) {
        if(!isNetworkConnected()) {
            if(showDialog) UiHelper.showToast(gApplication, gApplication.getString(R.string.network_not_connected));
            return false;
        }
        if(!isLogined()) {
            if(showDialog) UiHelper.showToast(gApplication, "请先登录!");
            return false;
        }
        return true;
    }
    /**
     * Looks only at the in-memory session; a broker saved in BrokerConfig does not count until
     * login succeeds.
     */
    public static boolean isLogined() {
        return currBroker != null;
    }
    /**
     * A connection that is still being set up counts as connected; with no active network the
     * result is false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager conMan = (ConnectivityManager) gApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if(info != null && info.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isNetworkConnected, but it always shows the not-connected toast on failure.
     */
    public static boolean checkNetwork() {
        boolean networkConnected = isNetworkConnected();
        if (!networkConnected) {
            UiHelper.showToast(gApplication, gApplication.getString(R.string.network_not_connected));
        }
        return networkConnected;
    }

    /**
     * Called only from onCreate; it listens for the comment broadcast action, whose "Selected"
     * extra holds a list of SyAddressBook.
     */
    private void registBroadcast() {
        if(mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action)) {
                        List<SyAddressBook> selectList = (List<SyAddressBook>) intent.getSerializableExtra("Selected");
                        if (selectList != null && selectList.size() > 0) {
                            for (SyAddressBook addressBook : selectList) {

                            }
                        }
                    }
                }
            };
        }
        // Registration goes through BrokerBroadcast with a one-element action array.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_GUANG_BO_PING_LUN}, mReceiver);
    }
    /**
     * Re-login built from the saved WapAppInfoVm; with nothing saved it returns without sending
     * any broadcast.
     */
    public static void HWLogin() {
        final WapAppInfoVm Wap = BrokerConfig.getInstance().getWapInfo();
        if (Wap == null) {
            return;
        }
        ApiInputParams params = new ApiInputParams();
        // Third-party logins send the provider and its id, while account logins send the account,
        // the password and fixed code fields; both send AutoLogin true.
        if(Wap.isDiSanFang()){
            params.put("ThirdLogin",Wap.getThirdLogin());
            params.put("ThirdLoginId",Wap.getThirdLoginId());
            params.put("AutoLogin", true);
        }else{
            params.put("Account", Wap.getAccount());
            params.put("Password", Wap.getPassword());
            params.put("ValidCode", "lhx");
            params.put("ValidCodeSMS", "lhx");
            params.put("returnUrl", "");
            params.put("SmsUniCode", "lhx");
            params.put("AutoLogin", true);
        }
        new ApiResponseBase() {
            @Override
            public void onResponse(boolean succeeded, ApiBaseReturn abr) {
                // A null response means failure with an empty message; any non-null response also
                // triggers the trading refresh broadcast.
                if (abr != null) {
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        WapAppInfoVm mWap = abr.fromExtend(WapAppInfoVm.class);
                        if (mWap != null) {
                            // The third-party fields are copied from the saved record into the new
                            // one before saving, so the next HWLogin takes the same branch.
                            if (Wap.isDiSanFang()) {
                                mWap.setThirdLogin(Wap.getThirdLogin());
                                mWap.setDiSanFang(Wap.isDiSanFang());
                                mWap.setThirdLoginId(Wap.getThirdLoginId());
                            }
                            BrokerConfig.getInstance().setWapInfo(mWap);
                            BrokerConfig.getInstance().save();
                            BrokerBroadcast.broadcastLogin(true, true, "");
                        } else {
                            BrokerBroadcast.broadcastLogin(false, false, abr.getTitle());
                        }
                    } else {
                        BrokerBroadcast.broadcastLogin(false, false, abr.getTitle());
                    }
                    BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                } else {
                    BrokerBroadcast.broadcastLogin(false, false, "");
                }
            }
        };
    }


    /**
     * Returning true only means the requests were started; the outcome comes later through
     * broadcastLogin. False is returned with no broadcast when offline or when any argument is
     * empty.
     */
    public static boolean login(final String companyCode, final String account, final String pwd, final boolean auto) {
        // The tag is reset before the early returns, so even a rejected call leaves tag holding
        // just companyCode.
        tag.clear();
        tag.add(companyCode);
        if(!isNetworkConnected()) {
            return false;
        }
        if(StringUtils.isEmpty(companyCode) || StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)) {
            return false;
        }
        AppInfoVm appInfoVm = BrokerConfig.getInstance().getLastCompany();
        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        String password = BrokerConfig.getInstance().getPassword();
        // The API cache is cleared when the account, password or company differs from the saved
        // values; with no saved company or broker nothing is cleared.
        if (appInfoVm != null && broker != null) {
            if (!account.equals(broker.getAccount()) || !pwd.equals(password) || !companyCode.equals(appInfoVm.getId())) {
                OpenApi.clearCache();
            }
        }

        ApiInputParams inputGetAppInfoParams = new ApiInputParams();
        inputGetAppInfoParams.put("id", companyCode);
        OpenApi.getAppInfo(inputGetAppInfoParams, true, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean succeeded, ApiBaseReturn abr) {
                // An unsucceeded first request returns with no login broadcast at all.
                if (!succeeded) return;
                String msg = "";
                if (abr != null) {
                    msg = abr.getTitle();
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        AppInfoVm appInfoVm = abr.fromExtend(AppInfoVm.class);
                        if (appInfoVm != null) {
                            // The company is saved and the server URLs are switched before the
                            // login request, so that request goes to the chosen company's servers.
                            BrokerConfig.getInstance().setLastCompany(appInfoVm);
                            BrokerConfig.getInstance().save();
                            OpenApi.setServerUrl(appInfoVm.getAppCommonUrl(), appInfoVm.getAppUrl(), appInfoVm.getDownloadUrl(), appInfoVm.getUploadUrl());
                            DisplayMetrics dm = gApplication.getResources().getDisplayMetrics();
                            // Screen size as "width*height", for example "1080*1920".
                            String size = String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
                            ApiInputParams apiParams = new ApiInputParams();
                            apiParams.put("account", account).put("password", pwd);
                            // Empty string when no non-loopback IPv4 address is found.
                            apiParams.put("ip", BrokerApplication.getLocalHostIp());
                            apiParams.put("size", size);
                            // Android release prefixed with "Android", for example "Android11".
                            apiParams.put("versions", "Android" + Build.VERSION.RELEASE);
                            apiParams.put("auto", auto);

                            //MAC地址获取
                            StringUtils.getMac();
                            StringUtils.getMacAddress();
                            // getMac is preferred; only the fallback value from getMacAddress is
                            // lowercased.
                            String Mac = StringUtils.getMac();
                            if (StringUtils.isEmpty(Mac)) {
                                Mac = StringUtils.getMacAddress();
                                if (!StringUtils.isEmpty(Mac)) {
                                    Mac = Mac.toLowerCase();
                                }
                            }
                            //Mac地址控制
                            apiParams.put("appAccesscontrol", Mac);
                            apiParams.put("isJG", true);
                            OpenApi.login(apiParams, new ApiResponseBase(false) {
                                @Override
                                public void onResponse(boolean succeeded, ApiBaseReturn abrd) {
                                    if(!succeeded) return;
                                    String msg = "";
                                    if(abrd != null) {
                                        msg = abrd.getTitle();
                                        if(abrd.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                            // currBroker is set before the verification checks
                                            // below, so isLogined() is already true when those
                                            // branches broadcast a failure.
                                            currBroker = abrd.fromExtend(SyBroker.class);
                                            currBroker.setBussinessTongJi(abrd.isBussinessTongJi());
                                            BrokerConfig.getInstance().setLastBroker(currBroker);
                                            BrokerConfig.getInstance().setPassword(pwd);
                                            BrokerConfig.getInstance().save();
                                            alias = currBroker.getBrokerId().replace("-", "");
                                            alias = alias.toLowerCase();
                                            // 推送别名: 经纪人编号_公司编号
                                            String pushAlias = alias + "_" + companyCode;
                                            JPushInterface.setAlias(mContext, pushAlias, null);
                                            JPushInterface.setTags(mContext, tag, null);
                                            //判断信息来审核
                                            if (currBroker != null) {
                                                // Verification 0 broadcasts a failure with the
                                                // server title and returns, so the unread store and
                                                // the function menu are not initialised.
                                                if (currBroker.getVerifyed() == 0) {

                                                    BrokerBroadcast.broadcastLogin(false, auto, msg);
                                                    return;
                                                } else if (currBroker.getVerifyed() == 2) {
                                                    SHNum = currBroker.getUserIdent();
                                                    if (currBroker != null && !StringUtils.isEmpty(currBroker.getRefuseStr())) {
                                                        msg = abrd.getTitle() + "|" + currBroker.getRefuseStr();
                                                        BrokerBroadcast.broadcastLogin(false, true, msg);
                                                        return;
                                                    }
                                                    BrokerBroadcast.broadcastLogin(false, auto, msg);
                                                    return;
                                                }
                                            }

                                            // Any other verification value reaches here; the
                                            // unread store is keyed by the broker id, and the menu
                                            // is built after the success broadcast.
                                            new UnReadRelatedMeDao().init(currBroker.getBrokerId());
                                            BrokerBroadcast.broadcastLogin(true, auto, "登录成功!");

                                            SyBrokerFunction.init(gApplication, currBroker);//初始化功能菜单
                                            return;
                                        } else if (abrd.getStatusCode() == ApiBaseReturn.SC_NETWORK_ERROR) {
                                            // Network errors replace the server title with a fixed
                                            // retry message.
                                            msg = "当前网络不稳定，请稍后重试！";
                                        } else {
                                            if (!StringUtils.isEmpty(abrd.getTitle()) && !isBackground()) {
                                            }
                                        }
                                    }
                                    // Every failure of the second request ends in this one
                                    // broadcast.
                                    BrokerBroadcast.broadcastLogin(false, auto, msg);
                                }
                            });
                            // Returning here keeps the first-stage failure broadcast below from
                            // firing while the second request is still pending.
                            return;
                        } else {
                            // The lookup succeeded but carried no company data.
                            msg = "未能获得指定编号的公司信息,请检查公司编号是否正确!";
                        }
                    } else if (abr.getStatusCode() == ApiBaseReturn.SC_NETWORK_ERROR) {
                        msg = "当前网络不稳定，请稍后重试！";
                    } else {
                        if(!StringUtils.isEmpty(abr.getTitle()) && !isBackground()) {
                        }
                    }
                }
                // Single failure exit for the company lookup, using the server title or the fixed
                // message.
                BrokerBroadcast.broadcastLogin(false, auto, msg);
            }
        });
        return true;
    }
    /**
     * Replays the saved credentials with auto set to true. After logout has cleared the password,
     * the inner empty check makes this return false.
     */
    public static boolean login() {
        AppInfoVm appInfoVm = BrokerConfig.getInstance().getLastCompany();
        SyBroker broker = BrokerConfig.getInstance().getLastBroker();
        String pwd = BrokerConfig.getInstance().getPassword();
        if(appInfoVm != null && broker != null) {
            return login(appInfoVm.getId(), broker.getAccount(), pwd, true);
        }
        return false;
    }
    /**
     * Does nothing when no one is logged in. Local state is cleared only when the server reports
     * success; on any other result currBroker stays set.
     */
    public static void logout() {
        if(isLogined()) {
            OpenApi.logout(new ApiResponseBase(false) {
                @Override
                public void onResponse(boolean succeeded, ApiBaseReturn abr) {
                    if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        currBroker = null;
                        messageRemind.setReview(0);
                        messageRemind.setGuangBo(0);
                        messageRemind.setWgGuangBo(0);
                        // The password is blanked so that login() can no longer replay it.
                        BrokerConfig.getInstance().setPassword("");
                        BrokerConfig.getInstance().setLastChatTime(null);
                        BrokerConfig.getInstance().save();

                        // The last chat time is also cleared under the saved broker's id.
                        SyBroker lastBroker = BrokerConfig.getInstance().getLastBroker();
                        if(lastBroker != null) {
                            BrokerConfig.getInstance().saveLastChatTime(lastBroker.getBrokerId(), null);
                        }


                        BrokerBroadcast.broadcastLogout();
                        NotifyManager.cancelAllNotify();//取消所有通知
                        AppInfoVm appInfoVm = BrokerConfig.getInstance().getLastCompany();
                        // The API cache is cleared only when a company is still saved.
                        if(appInfoVm != null) {
                            OpenApi.clearCache();
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Java picks this overload for Activity arguments; it reads the same package info as the
     * Context version.
     */
    public static int getVersionCode(Activity activity) {
        int versionCode = 0;
        PackageManager pm = activity.getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(activity.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Finds the process named after the package and returns true only at IMPORTANCE_BACKGROUND;
     * any other importance, a missing entry or a null list gives false.
     */
    public static boolean isBackground() {
        ActivityManager activityManager = (ActivityManager) gApplication.getSystemService(gApplication.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(gApplication.getPackageName())) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 检查WiFi状态
     * @return
     */
    public static boolean isWifiNetworkConnected() {
        // Same test as isNetworkConnected, but the active network must also be Wi-Fi, so mobile
        // data gives false.
        ConnectivityManager conMan = (ConnectivityManager) gApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMan.getActiveNetworkInfo();
        if(info != null && info.isConnectedOrConnecting() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
    @Override
    public void onHandlerListener(Message message) {
    }
    /**
     * Requests one fix; each call replaces locListener with a new listener.
     */
    public static  void updateLocation(){
        locListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int i, String s) {
                // A good fix saves the city and coordinates into CityArea before caching the
                // location.
                if (i == TencentLocation.ERROR_OK) {
                    CityArea.getInstance().setLocationCity(location.getCity());
                    CityArea.getInstance().setLastLongitude(location.getLongitude());
                    CityArea.getInstance().setLastLatitude(location.getLatitude());
                    CityArea.getInstance().save();
                    currentLocation = location;
                } else {
                    currentLocation = null;
                }
                // The listener unregisters itself after its first callback, success or not, which
                // makes the request one-shot.
                TencentLocationManager.getInstance(gApplication).removeUpdates(locListener);
            }
            @Override
            public void onStatusUpdate(String s, int i, String s1) {
                // Status changes only clear the cached fix; they do not unregister the listener.
                currentLocation = null;
            }
        };
        TencentLocationRequest request = TencentLocationRequest.create();
        // Cached fixes are refused, so the callback reports a fresh position.
        request.setAllowCache(false);
        request.setRequestLevel(4);
        TencentLocationManager.getInstance(gApplication).requestLocationUpdates(request, locListener);
    }
    /**
     * 获得本机第一个非回环的IPv4地址,用于登录时上报
     *
     * @return
     */
    public static String getLocalHostIp() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    // Interfaces and addresses are scanned in enumeration order, and the first
                    // IPv4 address that is not loopback wins.
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no address qualifies or the enumeration throws SocketException.
        return ipaddress;
    }

}

/*
 * Checks a server for a newer app version, offers the update in a dialog, downloads the APK on a
 * background thread into the external storage download folder, and launches the system installer
 * only when the file's package name and signing certificates match the installed app. Control runs
 * checkRemote, then the API callback, compareVer, showUpdateDlg and updateApp, which starts
 * downloadApkThread. The thread posts message 5 for progress and 6 when the stream ends, and
 * onHandlerListener updates the dialog or calls installApk. The dialog, fetched version info, save
 * path, progress and cancel flag are shared between UI callbacks and the download thread.
 */
package com.peltarel.xfbroker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAppVersionVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.WeakRefHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class UpgradeManager2 implements WeakRefHandler.HandlerListener {


    private PackageManager mPackageManager;
    private Context mContext;
    /**
     * Stored only by compareVer when the server returned version data; the update dialog, the
     * download thread and installApk all read it, so they run only after it has been set.
     */
    private SyAppVersionVm mRemoteVer;
    /**
     * One dialog serves every stage; each show method creates it only when null and then retitles
     * it and calls changeAlertType, so the constructor's type applies only to the first stage.
     */
    private SyMessageDialog mDialog;
    /**
     * Download fraction written by the download thread and read in onHandlerListener on message 5.
     */
    private float progress;
    /**
     * Set by the download thread before connecting; installApk rebuilds the APK path from it.
     */
    private String mSavePath;

    /**
     * When true, a network error is not reported.
     */
    private boolean mSilent;
    private WeakRefHandler mHandler = new WeakRefHandler(this);
    /**
     * Set by the cancel button's listener and tested by the download thread's loop after each
     * chunk.
     */
    private boolean cancelUpdate = false;

    public UpgradeManager2(Context context) {
        this.mContext = context;
    }

    /**
     * 检测版本更新
     */
    public static void checkUpdate(Context ctx, boolean silence) {
        // A fresh instance per check, so no request, dialog or cancel state carries over between
        // checks.
        new UpgradeManager2(ctx).checkRemote(silence);
    }

    private ApiResponseBase mLastResponse;

    /**
     * A foreground, non-silent check with no network ends before any request is made; silent or
     * background checks skip that test.
     */
    public void checkRemote(boolean silence) {
        mSilent = silence;
        // 准备检查对话框
        if (!BrokerApplication.isBackground() && silence == false) {
            if (!BrokerApplication.checkNetwork()) {
                return;
            }
            showCheckingDlg();
        }

        // The installed version code is sent as parameter "V".
        ApiInputParams params = new ApiInputParams("V", BrokerApplication.getVersionCode(mContext));
        // Cancels a pending request from this instance so only the newest callback is live.
        if (mLastResponse != null)
            mLastResponse.cancel();

        mLastResponse = new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean cancelled,
                                      ApiBaseReturn abr) {
                // Cleared first so a later checkRemote does not cancel a request that has already
                // completed.
                mLastResponse = null;
                SyAppVersionVm ver = null;
                if (abr != null) {
                    ver = abr.fromExtend(SyAppVersionVm.class);
                    // 网络错误时，非静默模式提示并结束
                    if (abr.getStatusCode() == ApiBaseReturn.SC_NETWORK_ERROR) {
                        if (!mSilent) {
                            showErrorDlg("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                            return;
                        }
                    }
                }
                // A null response or version reaches compareVer as null, which then compares equal
                // and does nothing.
                compareVer(ver);
            }
        };

        params.put("t", "jgfxandroid");
        OpenApi.getAppUpgrade(params, mLastResponse);
    }

    /**
     * 比较最新版本信息
     */
    private void compareVer(SyAppVersionVm ver) {
        // Defaults to the installed code so a null ver never counts as newer. Example: installed
        // 42, server 43 prompts; server 42 or below ends silently, as there is no up-to-date
        // dialog here.
        int remoteVerCode = BrokerApplication.getVersionCode(mContext);
        if (ver != null) {
            mRemoteVer = ver;
            remoteVerCode = ver.getVer();
        }
        if (remoteVerCode > BrokerApplication.getVersionCode(mContext)) {
            showUpdateDlg();
        }
    }

    /**
     * 创建检查对话框（不显示）
     */
    private void showCheckingDlg() {
        // Only creates the dialog with its initial type; nothing is shown during the check, so the
        // first visible stage is the update or error dialog.
        if (mDialog == null)
            mDialog = new SyMessageDialog(mContext, 6);
    }

    private void showSuccessDlg(String msg) {
        if (mDialog == null)
            mDialog = new SyMessageDialog(mContext, 3);
        mDialog.setTitleText(msg)
                .setMessageText(null)
                .setPositiveButton("\u786e\u5b9a", null)
                .setNegativeButton(0, null).show();
        mDialog.changeAlertType(3);
    }

    private void showErrorDlg(String msg) {
        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 4);
        }
        mDialog.setTitleText(msg)
                .setMessageText(null)
                .setPositiveButton("\u786e\u5b9a", null)
                .setNegativeButton(0, null).show();
        mDialog.changeAlertType(4);
    }

    /**
     * 弹出新版本提示
     */
    private void showUpdateDlg() {
        if (mContext == null) {
            return;
        }
        if (mDialog == null)
            mDialog = new SyMessageDialog(mContext, 2);
        // Title and body come from mRemoteVer, which compareVer set just before calling here.
        mDialog.setTitleText("\u53d1\u73b0\u65b0\u7248\u672c " + mRemoteVer.getVna())
                .setMessageText("\u66f4\u65b0\u5185\u5bb9:\r\n" + mRemoteVer.getCon())
                .setPositiveButton("\u7acb\u5373\u66f4\u65b0",
                        new SyMessageDialog.OnClickListener() {
                            @Override
                            public void onClick(SyMessageDialog dialog) {
                                // Closing is blocked during the download; the cancel listener
                                // makes the dialog closeable again.
                                mDialog.setColseable(false);
                                updateApp();
                            }
                        })
                .setNegativeButton("\u7a0d\u540e\u518d\u8bf4", null).show();
        mDialog.changeAlertType(2);
    }


    /**
     * Puts the shared dialog into its download state with only a cancel button, then starts the
     * background download.
     */
    private void updateApp() {

        if (mDialog == null)
            mDialog = new SyMessageDialog(mContext, 7);
        mPackageManager = mContext.getPackageManager();
        enableComponent();

        mDialog.setTitleText("\u6b63\u5728\u66f4\u65b0")
                .setMessageText(null).setPositiveButton(0, null)
                .setNegativeButton("\u53d6\u6d88", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        mDialog.setColseable(true);
                        // The loop checks this after writing each chunk, so the download stops
                        // within one 1024-byte read and message 6 is never sent, so nothing is
                        // installed.
                        cancelUpdate = true;
                        disableComponent();
                    }
                }).show();
        mDialog.changeAlertType(7);

        downloadApk();
    }

    public void enableComponent() {
    }

    public void disableComponent() {
    }

    /**
     * Disables the component named by the package name plus component_1 and enables package name
     * plus component_2; DONT_KILL_APP keeps the process running.
     */
    private void setRoundIcon(String component_1, String component_2) {
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(mContext, mContext.getPackageName() + component_1),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(mContext, mContext.getPackageName() + component_2),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            // If external storage is not mounted the body is skipped and the thread only dismisses
            // the dialog.
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    URL url = new URL(mRemoteVer.getUrl());
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Named by remote version code, e.g. version 43 gives SyBroker_43.apk;
                    // installApk rebuilds the same name.
                    File apkFile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = is.read(buf);
                        // At end of stream read returns -1, which is added to count before the
                        // check; the loop then sends message 6 and leaves.
                        count += numread;
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(6);
                            break;
                        }
                        // 更新进度
                        if (length > 0)
                            UpgradeManager2.this.progress = count * 1.0f / length;
                        // Sent for every chunk; when the length is unknown (-1) progress is not
                        // recomputed and the dialog gets the previous value. Example: length 2048,
                        // first 1024 bytes gives 0.5.
                        mHandler.sendEmptyMessage(5);
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelUpdate);// 点击取消就停止下载.
                    } finally {
                        // Streams and the connection are closed on every exit, including an
                        // IOException.
                        if (fos != null)
                            fos.close();
                        // An IOException from a close here reaches the outer catch, which prints
                        // it before the dialog is dismissed.
                        if (is != null)
                            is.close();
                        conn.disconnect();
                    }
                }
            } catch (MalformedURLException e) {
                // Errors are only printed; no handler message follows, so the dialog is simply
                // dismissed.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            mDialog.dismiss();
        }
    }

    /**
     * 安装apk
     */
    private void installApk() {
        File apkfile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer
                .getVer()));
        if (!apkfile.exists()) {
            return;
        }
        apkfile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer
                .getVer()));
        // A file whose package or certificates differ from the installed app is silently left
        // uninstalled.
        if (!hasMatchingSignature(apkfile)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // mContext need not be an Activity, and starting an activity from another context requires
        // a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI cannot be shared with another app, so a FileProvider content
        // URI with a temporary read grant is used; getUriForFile throws if the authority matches
        // no declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider获取上面获得的Uri然后向系统的安装器传递Uri而不再是file:///﹡
            Uri apkuri = FileProvider.getUriForFile(mContext, SplashActivity.PackName + ".fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标应用一个临时授权
            intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * Rejects an unreadable archive or one with another package name, then requires its
     * certificate array to equal the installed package's element by element and in order; a
     * missing installed package also yields false.
     */
    private boolean hasMatchingSignature(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only codes 5 and 6 are acted on; any other code is ignored.
     */
    @Override
    public void onHandlerListener(Message msg) {
        if (msg.what == 5) {
            if (mDialog != null)
                mDialog.setProgress(this.progress);
        } else if (msg.what == 6) {
            installApk();
        }
    }
}

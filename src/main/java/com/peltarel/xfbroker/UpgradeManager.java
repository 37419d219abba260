/*
 * Asks a remote endpoint for the latest version, compares its version code with the installed one,
 * and guides the user through dialogs for checking, up to date, error, the new-version offer and
 * download progress. Accepting the offer starts a background thread that streams the APK to
 * external storage. That thread posts progress, completion or failure messages through a
 * WeakRefHandler to onHandlerListener, which runs the next step. Installation proceeds only if the
 * downloaded archive carries exactly the installed app's signing certificates. A single
 * SyMessageDialog is created lazily and reused, with each step resetting its type, texts and
 * buttons.
 */
package com.peltarel.xfbroker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.SystemUtils;
import com.peltarel.xfbroker.util.WeakRefHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class UpgradeManager implements WeakRefHandler.HandlerListener {
    private Context mContext;
    /**
     * When true, the checking, up-to-date and network-error dialogs are skipped, but a newer
     * version is still offered.
     */
    private boolean mSilent;    // 静默
    private SyMessageDialog mDialog;
    private PackageManager mPackageManager;

    private static final int DOWN_UPDATE = 5;
    private static final int DOWN_OVER = 6;
    private static final int DOWN_FAILED = 7;
    /**
     * Fraction from 0 to 1, written by the download thread and read in onHandlerListener when
     * DOWN_UPDATE arrives.
     */
    private float progress;
    /**
     * volatile so that the cancel button's write is seen by the download loop, which runs on
     * another thread.
     */
    private volatile boolean cancelUpdate = false;
    /**
     * Holds the pending request so a later checkRemote can cancel it before sending another. It is
     * cleared when a response arrives.
     */
    private ApiResponseBase mLastResponse;


    private String mSavePath;
    private SyAppVersionVm mRemoteVer;

    /**
     * Each call builds a fresh instance, so the dialog and pending request are not shared between
     * calls.
     */
    public static void checkUpdate(Context context, boolean silent) {
        new UpgradeManager(context).checkRemote(silent);
    }

    public UpgradeManager(Context context) {
        mContext = context;
    }


    public void disableComponent() {

    }

    public void enableComponent() {

    }


    public void checkRemote(boolean silent) {
        mSilent = silent;
        // The checking dialog appears only for a foreground, non-silent check, and there a failed
        // checkNetwork aborts before any request. Silent or background checks send the request
        // without that network check.
        if (!BrokerApplication.isBackground() && !mSilent) {
            if (!BrokerApplication.checkNetwork())
                return;

            showCheckingDlg();
        }
        // Sends the installed version code as V, together with the fixed t value added below.
        ApiInputParams params = new ApiInputParams("V", BrokerApplication.getVersionCode(mContext));
        if (mLastResponse != null)
            mLastResponse.cancel();

        mLastResponse = new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean isOk, ApiBaseReturn apiBaseReturn) {
                mLastResponse = null;
                SyAppVersionVm remoteVer = null;
                // With a null reply, or if fromExtend yields null, remoteVer stays null and
                // compareVer treats the installed version as current.
                if (apiBaseReturn != null) {
                    remoteVer = apiBaseReturn.fromExtend(SyAppVersionVm.class);
                    // A network-error status shows the error dialog only when not silent. In
                    // silent mode it falls through to compareVer with whatever fromExtend
                    // returned.
                    if (apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_NETWORK_ERROR && !mSilent) {
                        showErrorDlg("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
                        return;
                    }
                }
                compareVer(remoteVer);
            }
        };

        params.put("t", "jgfxandroid");
        OpenApi.getAppUpgrade(params, mLastResponse);


    }

    private void compareVer(SyAppVersionVm remoteVer) {
        // Starts from the local code, so a null remote version compares equal and never triggers
        // an update. For example, with 42 installed, a remote 43 opens the offer, while a remote
        // 42 or lower shows the up-to-date dialog unless silent.
        int remoteVerCode = BrokerApplication.getVersionCode(mContext);
        if (remoteVer != null) {
            mRemoteVer = remoteVer;
            remoteVerCode = remoteVer.getVer();
        }

        if (remoteVerCode > BrokerApplication.getVersionCode(mContext)) {  // 发现新版本
            showUpdateDlg();
        } else {
            if (!mSilent) {
                showSuccessDlg("\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c!");
            }
        }
    }

    private void showCheckingDlg() {
        // The type given to the constructor matters only on first creation. changeAlertType after
        // show switches a reused dialog to this step's type.
        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 6);
        }
        mDialog.setTitleText("\u6b63\u5728\u68c0\u67e5\u65b0\u7248\u672c...")
                .setMessageText(null)
                .show();
        mDialog.changeAlertType(6);
    }


    private void showSuccessDlg(String msg) {
        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 3);
        }
        mDialog.setTitleText(msg)
                .setMessageText(null)
                .setPositiveButton("\u786e\u5b9a", null)
                .setNegativeButton(0, null)
                .show();
        mDialog.changeAlertType(3);
    }

    private void showErrorDlg(String msg) {
        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 4);
        }
        mDialog.setTitleText(msg)
                .setMessageText(null)
                .setPositiveButton("\u786e\u5b9a", null)
                .setNegativeButton(0, null)
                .show();
        mDialog.changeAlertType(4);
    }


    private void showUpdateDlg() {
        if (this.mContext == null)
            return;

        // The offer is made only while XbMainActivity is running; otherwise the newer version
        // found is dropped without any dialog.
        if (!SystemUtils.isActivityRunning(this.mContext, XbMainActivity.class.getName()))
            return;

        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 2);
        }

        // mRemoteVer is always set when this runs, because a null remote keeps the local code,
        // which can never be greater.
        mDialog.setTitleText("\u53d1\u73b0\u65b0\u7248\u672c " + mRemoteVer.getVna())
                .setMessageText("\u66f4\u65b0\u5185\u5bb9:\r\n" + mRemoteVer.getCon())
                .setPositiveButton("\u7acb\u5373\u66f4\u65b0", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        // The dialog becomes non-closeable during the download. The cancel button
                        // and DOWN_FAILED make it closeable again.
                        mDialog.setColseable(false);
                        updateApp();
                    }
                })
                .setNegativeButton("\u7a0d\u540e\u518d\u8bf4", null)
                .show();

        mDialog.changeAlertType(2);
    }


    private void updateApp() {
        if (mDialog == null) {
            mDialog = new SyMessageDialog(mContext, 7);
        }
        mPackageManager = mContext.getPackageManager();

        enableComponent();
        mDialog.setTitleText("\u6b63\u5728\u66f4\u65b0")
                .setMessageText(null)
                .setPositiveButton(0, null)
                .setNegativeButton("\u53d6\u6d88", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        mDialog.setColseable(true);
                        // Only sets the flag. The download thread checks it after each written
                        // chunk, so up to one more 1024-byte buffer may still be written.
                        cancelUpdate = true;
                        disableComponent();
                    }
                })
                .show();
        mDialog.changeAlertType(7);
        downloadApk();
    }

    /**
     * Disables the component named package plus disableSuffix and enables package plus
     * enableSuffix. DONT_KILL_APP keeps the process running while the states change.
     */
    private void setRoundIcon(String disableSuffix, String enableSuffix) {
        PackageManager pm = mContext.getPackageManager();
        ComponentName disable = new ComponentName(mContext,
                mContext.getPackageName() + disableSuffix);
        pm.setComponentEnabledSetting(disable,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        ComponentName enable = new ComponentName(mContext,
                mContext.getPackageName() + enableSuffix);
        pm.setComponentEnabledSetting(enable,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    private void installApk() {
        // Uses the same name pattern as the download thread; for example, version 43 gives
        // SyBroker_43.apk under mSavePath.
        File apkfile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
        if (!apkfile.exists()) {
            return;
        }
        File apk = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
        // An archive whose signatures do not match is deleted, and no installer is launched.
        if (!hasSameSignature(apk)) {
            apk.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri apkUri = null;
        // From Android 7.0, file URIs may not be handed to other apps, so a FileProvider content
        // URI with a read grant is used instead. Its authority must equal the provider's declared
        // authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 判读版本是否在7.0以上
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            apkUri = FileProvider.getUriForFile(mContext, SplashActivity.PackName + ".fileprovider", apk);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    private boolean hasSameSignature(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed == null || installed.signatures == null) {
                return false;
            }
            // Compared as sets, so order does not matter but every certificate must match. For
            // example, an archive with A against an installed app with A and B gives false. A
            // missing or empty archive list, or any exception, also gives false.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onHandlerListener(Message msg) {
        // progress is read when the message is handled, so several queued messages may all show
        // the latest value.
        if (msg.what == DOWN_UPDATE) {
            if (mDialog != null)
                mDialog.setProgress(progress);
        } else if (msg.what == DOWN_OVER) {
            installApk();
        } else if (msg.what == DOWN_FAILED) {
            if (mDialog != null)
                mDialog.setColseable(true);
            // Failure re-enables closing and shows the network-error message in the shared dialog.
            showErrorDlg("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        }
    }

    /**
     * Runs the download off the caller's thread and reports only through mHandler messages and the
     * final dismiss.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            File apkFile = null;
            boolean failed = false;
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    // mSavePath is set here on the worker thread and read later by installApk.
                    mSavePath = sdpath + "download";
                    URL url = new URL(mRemoteVer.getUrl());
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
                    // getContentLength is -1 when the server gives no length. Progress then stays
                    // at its last value, which is 0 for a fresh instance.
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last directory level.
                        file.mkdir();
                    }
                    apkFile = new File(mSavePath, String.format("SyBroker_%d.apk", mRemoteVer.getVer()));
                    fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    while (true) {
                        int numread = is.read(buf);
                        // read returns -1 at end of stream, which sends DOWN_OVER and leads to
                        // installApk.
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWN_OVER);
                            break;
                        }
                        count += numread;
                        // 计算进度条位置
                        if (length > 0) progress = (float) count / length;
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWN_UPDATE);

                        fos.write(buf, 0, numread);

                        // 取消下载
                        if (cancelUpdate) {
                            // Cancelling ends the loop without DOWN_OVER, so installApk is not
                            // reached, and the partial file stays on disk.
                            break;
                        }
                    }
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // On failure the partial file is deleted and DOWN_FAILED is posted. On success or
            // cancel, this thread dismisses the dialog instead.
            if (failed) {
                if (apkFile != null) {
                    apkFile.delete();
                }
                mHandler.sendEmptyMessage(DOWN_FAILED);
                return;
            }
            // 取消下载对话框显示

            mDialog.dismiss();
        }


    }

    /**
     * Built by a field initializer during construction, so it exists before any download thread
     * can post to it.
     */
    private WeakRefHandler mHandler = new WeakRefHandler(this);

}

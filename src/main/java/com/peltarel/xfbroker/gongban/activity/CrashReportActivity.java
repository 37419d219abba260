/*
 * Shows a crash notice screen that uploads a crash log and closes itself once the user dismisses
 * the notice. show starts it with the log file as an intent extra. onCreate reads that extra and
 * sets up Bugly, with uploading enabled only for the main process. showDlg then sends the log
 * through OpenApi and opens a non-cancelable dialog whose dismissal finishes the activity; the
 * upload result is only logged.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyCustomDialog;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CrashReportActivity extends Activity {
    private static final String TAG = "CrashReport";
    private File mLogFile;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen; the File travels as a Serializable extra under the key onCreate reads back.
     */
    public static void show(Context context, File logFile) {
        Intent intent = new Intent(context, CrashReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LogFile", logFile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLogFile = (File) getIntent().getSerializableExtra("LogFile");
        super.onCreate(savedInstanceState);

        Context appContext = getApplicationContext();
        String packageName = appContext.getPackageName();
        // A null result here counts as the main process on the next step, so crash uploading stays
        // enabled when the process name cannot be read.
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(appContext);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", true, strategy);
        showDlg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog's window belongs to this activity, so it is dismissed here if the activity is
        // destroyed while the dialog is still showing.
        if (mDlg != null) {
            mDlg.dismiss();
        }
    }

    private SyCustomDialog mDlg;

    private void showDlg() {
        // The upload starts before the dialog is built; a null or missing log file skips the
        // upload, and the dialog still appears.
        uploadCrashLog(mLogFile);
        mDlg = new SyMessageDialog(this, 4)
                .setTitleText(null)
                .setMessageText("很抱歉！程序出了点小意外，即将退出！给您带来不便深表歉意，我们将尽快解决问题！")
                .setPositiveButton("确定", null);
        mDlg.setWidthRatio(0.85f);
        mDlg.show();
        mDlg.setCancelable(false);
        // Dismissing the dialog is the only path in this class that finishes the activity.
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void uploadCrashLog(final File logFile) {
        if (logFile == null || !logFile.exists()) {
            return;
        }

        // Type is fixed at 1, and Account is added only when BrokerConfig holds a last broker, so
        // a crash with no saved broker still uploads with version and device model.
        ApiInputParams params = new ApiInputParams("Type", 1);
        if (BrokerConfig.getInstance().getLastBroker() != null) {
            params.put("Account", BrokerConfig.getInstance().getLastBroker().getAccount());
        }
        params.put("Ver", BrokerApplication.getVersionCode(this));
        params.put("Vern", BrokerApplication.getVersionName(this));
        params.put("Mp", Build.MODEL);

        OpenApi.uploadAppLog(params, logFile, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean hasReturn, ApiBaseReturn ret) {
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    Log.d(TAG, "异常日志上传成功:" + logFile.toString());
                } else {
                    Log.e(TAG, "异常日志上传失败:" + logFile.toString());
                }
            }
        });
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns the name
            // with trailing NUL characters; String.trim strips them because it removes every
            // character at or below U+0020, leaving just the name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}

/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * gathers app, account and Build details into a key/value list, writes them and the throwable's
 * cause chain to a log file, and opens CrashReportActivity with that file. init must run before
 * any crash, so the context and the previous default handler are captured. Inside handleException,
 * collectDeviceInfo refills the shared infos list before saveCrashInfo2File reads it, so the two
 * must run in that order.
 */
package com.peltarel.xfbroker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.CrashReportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {


    public static final String TAG = "CrashHandler";
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;

    //用来存储设备信息和异常信息
    private ArrayList<Pair<String, String>> infos = new ArrayList<>();
    /**
     * Human-readable time for the CrashTime entry. The formatter below has no spaces or colons, so
     * its output can sit in a file name.
     */
    private DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //用于格式化日期,作为日志文件名的一部分
    private DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        mContext = context;
        // Captured before replacing it, so crashes this class declines can still be passed to the
        // previous handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleException returns false only for a null throwable, and then the saved handler gets
        // it if one exists. In every other case, including each handled crash, the process exits
        // with status 1 right after the report activity is started.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息并保存日志文件.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Printed to standard error first, so the trace reaches the log even if collecting info or
        // writing the file fails later.
        ex.printStackTrace();
        //收集设备参数信息
        collectDeviceInfo(mContext);
        //保存日志文件
        File file = saveCrashInfo2File(ex);
        // file is null when writing failed, and it is passed on as is.
        CrashReportActivity.show(mContext, file);
        return true;
    }

    private void putInfo(String key, String value) {
        infos.add(new Pair<>(key, value));
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        // Cleared first so a repeated call replaces the entries instead of appending a second copy
        // of each one.
        infos.clear();
        putInfo("CrashTime", sdf.format(new Date()));

        // An empty account is recorded when there is no last broker, so the BrokerAccount key is
        // always present.
        if (BrokerConfig.getInstance().getLastBroker() != null)
            putInfo("BrokerAccount", BrokerConfig.getInstance().getLastBroker().getAccount());
        else
            putInfo("BrokerAccount", "");

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // versionName can be null, so the literal "null" is written in its place to keep
                // the line readable.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                putInfo("VersionName", versionName);
                putInfo("VersionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version entries are left out and
            // collection carries on.
            Log.e(TAG, "an error occured when collect package info", e);
        }
        putInfo("build.version.incremental", Build.VERSION.INCREMENTAL);
        putInfo("build.version.release", Build.VERSION.RELEASE);
        putInfo("build.version.sdk", Build.VERSION.SDK_INT + "");
        putInfo("build.version.codename", Build.VERSION.CODENAME);

        // Reflects over every declared field of Build; get(null) works because these fields are
        // static. A field whose value is null makes toString throw, and the catch logs it and
        // skips only that field.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                putInfo(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 返回日志文件,失败时返回null
     */
    private File saveCrashInfo2File(Throwable ex) {
        // Output is key=value lines ending in CRLF, followed by the stack trace text.
        StringBuffer sb = new StringBuffer();
        for (Pair<String, String> pairInfo : infos) {
            sb.append(pairInfo.first).append("=").append(pairInfo.second).append("\r\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // printStackTrace above already includes the Caused by sections. The loop then prints each
        // cause again as its own full trace.
        Throwable cause = ex.getCause();
        //循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try {
            long timestamp = System.currentTimeMillis();

            // The name combines the formatted second with the epoch milliseconds, so two crashes
            // in the same second still get distinct names as long as their millis differ.
            String time = formatter.format(new Date());
            String fileName = "SyCrash-" + time + "-" + timestamp + ".log";

            File dir = new File(mContext.getFilesDir(), "Crash");
            // Defaults to the internal files dir and switches to the app-specific external dir
            // when external storage is mounted. getExternalFilesDir may return null, which the
            // check below turns into a null result.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dir = mContext.getExternalFilesDir("Crash");
            }
            if (dir != null) {
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if the directory is missing,
                    // FileOutputStream throws and the catch leads to a null result.
                    dir.mkdirs();
                }
                File crashFile = new File(dir, fileName);
                FileOutputStream fos = new FileOutputStream(crashFile);
                fos.write(sb.toString().getBytes());
                fos.close();

                return crashFile;
            }
        } catch (Exception e) {
            Log.e(TAG, "an error occured while writing crash file...", e);
        }

        // Reached when no directory was available or any exception occurred while writing.
        return null;
    }


}

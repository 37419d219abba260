/*
 * Static helpers for the broker screens: date pickers that write the chosen time into a TextView,
 * date parsing, comparison and differences at minute precision, and an input filter that limits
 * text by weighted length. It also looks up entries in SyDictVm dictionary lists, formats numbers
 * and percentages, checks the notification permission and opens the matching system settings page.
 * The methods share no state except the two per-thread date formatters used by toDate and isToday.
 * Parse failures are caught and turned into default results instead of being thrown.
 */
package com.peltarel.xfbroker.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SenLeiUtil {

    /**
     * 选择年月日时分
     */
    public static void getYMDHMTime(Context context,final TextView title, final boolean refreshSqTime) {
        // The picker reports the selection only through this callback; nothing is returned to the
        // caller.
        final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                String time = getDate(date, "yyyy-MM-dd HH:mm");
                title.setText(time);
                // The broadcast is sent only after the TextView already holds the new time.
                if (refreshSqTime) {
                    BrokerBroadcast.broaRefreshSQTime();
                }
            }

        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .build();
        pvTime.show();
    }

    /**
     * 按指定格式格式化日期
     */
    public static String getDate(Date date, String dateFormat) {

        // Builds a new formatter on each call with the default locale and time zone, so it can be
        // called from any thread.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * 选择年月日
     */
    public static void getNYRTime(Context context,final TextView title) {
        final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getDate(date, "yyyy-MM-dd");
                title.setText(time);
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText("选择时间")
                .build();
        pvTime.show();
    }

    /**
     * 选择年月日时分秒
     */
    public static void getAllTime(Context context,final TextView title) {
        final TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getDate(date, "yyyy-MM-dd HH:mm:ss");
                title.setText(time);

            }

        }).setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText("选择时间")
                .build();
        pvTime.show();
    }

    /**
     * Returns the absolute gap between two "yyyy-MM-dd HH:mm" strings as {days, hours, minutes},
     * so the order of the arguments does not matter. If either string fails to parse, the result
     * is {0, 0, 0}.
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date one;
        Date two;
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Each unit strips what the larger ones already took. Example: diff 93780000 ms gives
            // day 1, hour 26 - 24 = 2, and min 1563 - 1440 - 120 = 3.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new long[]{day, hour, min};
    }

    /**
     * Seconds are not in the pattern, so two times within the same minute compare as equal and
     * return 2.
     */
    public static int isDateOneBigger(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        // 1 第二个时间晚于第一个（或解析失败）
        // 2 两个时间相同
        // 3 第二个时间早于第一个
        int between = 1;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
            if (dt2.getTime() < dt1.getTime()) {
                between = 3;
            } else if (dt2.getTime() == dt1.getTime()) {
                between = 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between;
    }

    /**
     * Replaces any existing filters on the field with this single filter.
     */
    public static void setEditLength(EditText editText, final int maxLen) {
        InputFilter[] contentFilters = new InputFilter[1];
        contentFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // Lengths are weighted by getTextLength. Returning null accepts the input
                // unchanged, and returning "" rejects it.
                if (SenLeiUtil.getTextLength(spanned.toString()) + SenLeiUtil.getTextLength(charSequence.toString()) > maxLen) {
                    if (SenLeiUtil.getTextLength(spanned.toString()) >= maxLen) {
                        return "";
                    } else if (SenLeiUtil.getTextLength(spanned.toString()) == 0) {
                        return charSequence.toString().substring(0, maxLen / 2);
                    } else if (SenLeiUtil.getTextLength(spanned.toString()) % 2 == 0) {
                        // Example: existing text of weight 6 (even) keeps the first maxLen / 2 - 3
                        // characters of the inserted text.
                        return charSequence.toString().substring(0, maxLen / 2 - SenLeiUtil.getTextLength(spanned.toString()) / 2);
                    } else {
                        return charSequence.toString().substring(0, maxLen / 2 - (SenLeiUtil.getTextLength(spanned.toString()) / 2 + 1));
                    }
                }
                return null;
            }
        };
        editText.setFilters(contentFilters);
    }

    /**
     * Counts characters above 255 as 2 and all others as 1, e.g. two ASCII letters plus one CJK
     * character weigh 4.
     */
    public static int getTextLength(String str) {
        int valueLength = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 255) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Scans the whole list, so the last entry with a matching key wins; with no match the result
     * is the empty string.
     */
    public static String getSyDictVmName(int key, String code) {
        List<SyDictVm> syDictVms = CommonDict.getInstance().getCommonDict(code);
        String name = "";
        for (int i = 0; i < syDictVms.size(); i++) {
            if (key == syDictVms.get(i).getKey()){
                name = syDictVms.get(i).getValue();
            }
        }
        return name;
    }

    /**
     * The result is null when no value matches, and name must be non-null because equals is called
     * on it.
     */
    public static Integer getSyDictVmKey(String name, String code) {
        List<SyDictVm> syDictVms = CommonDict.getInstance().getCommonDict(code);
        Integer key = null;
        for (int i = 0; i < syDictVms.size(); i++) {
            if (name.equals(syDictVms.get(i).getValue())){
                key = syDictVms.get(i).getKey();
            }
        }
        return key;
    }


    public static String getSyDictVmName(int key, List<SyDictVm> syDictVms) {
        String name = "";
        for (int i = 0; i < syDictVms.size(); i++) {

            if (key == syDictVms.get(i).getKey()){
                name = syDictVms.get(i).getValue();
            }
        }
        return name;
    }

    /**
     * double类型数据转字符串
     */
    public static String getDoube(Double mi) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        String s = null;
        numberFormat.setGroupingUsed(false);
        s = numberFormat.format(mi);
        return s;
    }

    /**
     * Returns the index of the last entry whose value matches, or 0 when none does. That is the
     * same result as a match at index 0.
     */
    public static int getDictListNum(List<SyDictVm> syDictVms, String buildStructureName) {
        int num = 0;
        for (int i = 0; i < syDictVms.size(); i++) {
            if (syDictVms.get(i).getValue().equals(buildStructureName)) {
                num = i;
            }
        }

        return num;

    }


    /**
     * Same as the name-based overload, but matches on key.
     */
    public static int getDictListNum(List<SyDictVm> syDictVms, int key) {
        int num = 0;
        for (int i = 0; i < syDictVms.size(); i++) {
            if (syDictVms.get(i).getKey() == key) {
                num = i;
            }
        }

        return num;

    }

    /**
     * Returns the last entry with the given key, or null when none has it.
     */
    public static SyDictVm getSyDicVm(List<SyDictVm> syDictVms, int rentRequirement) {
        SyDictVm syDictVm = null;
        for (int i = 0; i < syDictVms.size(); i++) {
            if (syDictVms.get(i).getKey() == rentRequirement) {
                syDictVm = syDictVms.get(i);
            }
        }

        return syDictVm;
    }

    /**
     * SimpleDateFormat keeps parse state, so each thread gets its own instance instead of sharing
     * one.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };


    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Both strings are parsed with the full seconds pattern and then reduced to "yyyy-MM-dd"
     * strings, so only the calendar day is compared. The result is false when sdate cannot be
     * parsed.
     */
    public static boolean isToday(String sdate, String nowDate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = toDate(nowDate);
        if (time != null) {
            String timeDate = dateFormater2.get().format(today);
            String nowDateStr = dateFormater2.get().format(time);
            if (timeDate.equals(nowDateStr)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Returns null rather than throwing when sdate does not match "yyyy-MM-dd HH:mm:ss".
     */
    public static Date toDate(String sdate) {

        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getBaiFenbi(int num1, int num2) {

        // Uses float division, so 1 and 4 give "25.0%", and a zero num2 yields "Infinity%" or
        // "NaN%" rather than an exception.
        float aa = (float) num1 / (float) num2 * 100;
        String result = aa + "%";
        return result;
    }

    /**
     * Returns 0 when s does not occur in str and 1 when it does.
     */
    public static int countStr(String str, String s) {
        if (str.indexOf(s) == -1) {//1.判断是否存在

            return 0;
        } else if (str.indexOf(s) != -1) {
            countStr(str.substring((str.indexOf(s) + s.length())), s);//2.用迭代（自身调用自身的方式）来拆分得到的字符串
            return 1;

        }
        return 0;
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * API 26 and above use the NotificationManager service check; older versions use the AppOps
     * check.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isEnableV26(context);
        }
        return isEnableV19(context);
    }


    /**
     * 判断通知是否开启
     * 通过反射获取"OP_POST_NOTIFICATION"字段并调用 checkOpNoThrow，返回值为0表示已开启
     */
    public static boolean isEnableV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null; // 获取AppOpsManager的Class
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
                    Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument passed to get is ignored and only the
            // constant's int value is read.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Any reflection failure in the catch blocks below is reported as disabled.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (ClassNotFoundException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (NoSuchFieldException e) {
            return false;
        } catch (InvocationTargetException e) {
            return false;
        } catch (IllegalAccessException e) {
            return false;
        }
    }


    /**
     * 8.0版本使用的判断方法
     */
    public static boolean isEnableV26(Context context) {
        try {

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // getService is not public API, so it and the method below are reached through
            // reflection with setAccessible. Any exception along the way returns false.
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(sService, pkg, uid);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every branch starts the settings screen with request code 1, so the caller sees the return
     * in onActivityResult.
     */
    public static void gotoNotificationSetting(Activity context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Intent intent = new Intent();
        try {
            // On API 21 and above this opens the app's notification page. The package and uid are
            // put both under the platform extras and under "app_package" and "app_uid".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                context.startActivityForResult(intent, 1);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getApplication().getPackageName()));

                context.startActivityForResult(intent, 1);
            } else {
                intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivityForResult(intent, 1);
        }
    }
}

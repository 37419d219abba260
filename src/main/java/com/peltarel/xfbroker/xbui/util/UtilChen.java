/*
 * Static helpers for an Android app. They look up SyDictVm key/value lists, either passed in or
 * fetched from the CommonDict singleton, and they parse, format and shift dates with
 * SimpleDateFormat and Calendar. They also cap text input and drive small UI tasks such as
 * sharing, copying, time pickers and sizing a ListView. The methods keep no shared mutable state
 * except the public ID strings and a per-thread formatter used by toDate; config singletons are
 * read again on each call. Several delegate to each other: QuJian uses getDictListName and mul,
 * setEditLength uses getTextLength, and the week, quarter and month helpers call their Date or
 * month overloads.
 */
package com.peltarel.xfbroker.xbui.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyPtolVm;
import com.peltarel.api.bean.WapAllTypeVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilChen {

    /**
     * These three ID strings are the same ones attached to entries 4, 2 and 1 of the home-type
     * list built in ChongZhiFYListType.
     */
    public static String Wap_FaBu_BieSuID = "927a71cf-d72f-11e8-93e2-d8cb8acb9569";
    public static String Wap_FaBu_XieZiLouID = "9275e49a-d72f-11e8-93e2-d8cb8acb9569";
    public static String Wap_FaBu_ZhuZaiID = "925dbf85-d72f-11e8-93e2-d8cb8acb9569";


    /**
     * Returns the index of the last element whose key equals kev, since later matches overwrite
     * earlier ones. It returns 0 when nothing matches, so "no match" and "match at index 0" give
     * the same result.
     */
    public static int getDictListNum(List<SyDictVm> DictVmList, int kev) {
        int k = 0;
        for (int i = 0; i < DictVmList.size(); i++) {
            if (DictVmList.get(i).getKey() == kev) {
                k = i;
            }
        }
        return k;
    }

    /**
     * Same search by value, again the last match or 0. An element whose getValue() is null would
     * throw here, because equals is called on it.
     */
    public static int getDictListNum(List<SyDictVm> DictVmList, String key) {
        int k = 0;
        for (int i = 0; i < DictVmList.size(); i++) {
            if (DictVmList.get(i).getValue().equals(key)) {
                k = i;
            }
        }
        return k;
    }

    /**
     * Returns the value of the last element with key kev, or "" when none matches.
     */
    public static String getDictListName(List<SyDictVm> DictVmList, int kev) {
        String k = "";
        for (int i = 0; i < DictVmList.size(); i++) {
            if (DictVmList.get(i).getKey() == kev) {
                k = DictVmList.get(i).getValue();
            }
        }
        return k;
    }

    /**
     * Fetches the named dictionary from CommonDict on every call and returns the value for kev, or
     * "-" when the key is absent.
     */
    public static String getV(String Dict, int kev) {
        String k = "-";
        List<SyDictVm> DictVmList = CommonDict.getInstance().getCommonDict(Dict);
        for (int i = 0; i < DictVmList.size(); i++) {
            if (kev == DictVmList.get(i).getKey()) {
                k = DictVmList.get(i).getValue();
            }
        }
        return k;
    }

    /**
     * Returns kev boxed when some entry has that key, and null otherwise. In effect it is a
     * membership test.
     */
    public static Integer getK(String Dict, int kev) {
        Integer k = null;
        List<SyDictVm> DictVmList = CommonDict.getInstance().getCommonDict(Dict);
        for (int i = 0; i < DictVmList.size(); i++) {
            if (kev == DictVmList.get(i).getKey()) {
                k = DictVmList.get(i).getKey();
            }
        }
        return k;
    }

    /**
     * Reverse lookup from value to key; the last match wins, and it returns null when none is
     * found. A null kev throws, because kev.equals is called.
     */
    public static Integer getK(String Dict, String kev) {
        Integer k = null;
        List<SyDictVm> DictVmList = CommonDict.getInstance().getCommonDict(Dict);
        for (int i = 0; i < DictVmList.size(); i++) {
            if (kev.equals(DictVmList.get(i).getValue())) {
                k = DictVmList.get(i).getKey();
            }
        }
        return k;
    }

    /**
     * Returns kev itself when an entry's value equals it, otherwise "". In effect it is a
     * membership test returning a string.
     */
    public static String getDictListName(List<SyDictVm> DictVmList, String kev) {
        String k = "";

        for (int i = 0; i < DictVmList.size(); i++) {
            if (DictVmList.get(i).getValue().equals(kev)) {
                k = DictVmList.get(i).getValue();
            }
        }
        return k;
    }

    /**
     * Moves the date one month later and formats it. Calendar.add clamps the day, so the 31st
     * followed by a 30-day month becomes the 30th.
     */
    public static String getMonthAgo(Date beforeDate, String dateFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
        Calendar c = Calendar.getInstance();
        c.setTime(beforeDate);
        c.add(Calendar.MONTH, 1);
        String todate = sdf.format(c.getTime());
        return todate;
    }

    public static String getDate(Date d, String dateFormate) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormate);
        return sdf.format(d);
    }

    /**
     * Returns the current instant; the Date carries no format, so the pattern does not change what
     * is returned.
     */
    public static Date getDanqianDateTime(String dateFormate) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormate);
        Date now = new Date(System.currentTimeMillis());
        df.format(now);
        return now;
    }

    public static String getDanqianStringTime(String dateFormate) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormate);
        Date now = new Date(System.currentTimeMillis());
        return df.format(now);
    }

    /**
     * Returns the whole days from startTime to endTime, truncated. A gap of 2 days 12 hours gives
     * 2. It returns 0 when the gap is under a day, when endTime is earlier, or when either string
     * fails to parse with format.
     */
    public static long dateDiff(String startTime, String endTime, String format) {
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long diff;
        long day;
        try {
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd;
            // hour, min and sec are running totals that include the whole days; subtracting the
            // day part below leaves the remainder for the printed breakdown.
            long hour = diff % nd / nh + day * 24;
            long min = diff % nd % nh / nm + day * 24 * 60;
            long sec = diff % nd % nh % nm / ns + day * 24 * 60 * 60;
            System.out.println("时间相差：" + day + "天" + (hour - day * 24) + "小时"
                    + (min - day * 24 * 60) + "分钟"
                    + (sec - day * 24 * 60 * 60) + "秒。");
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        if (day >= 1) {
            return day;
        } else {
            return 0;
        }
    }

    /**
     * Grouping is off, so 1234567.0 prints as "1234567". The default instance keeps at most three
     * fraction digits and uses the default locale's decimal separator, so 1.23456 becomes "1.235".
     */
    public static String getDoube(Double a) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(a);
    }


    /**
     * Entries with szt 0 add to ssAll and every other szt adds to ssOther. The totals are stored
     * as ssl, szc and their difference stol. For amounts 100 (szt 0), 30 (szt 1) and 20 (szt 2),
     * ssl is 100, szc is 50 and stol is 50.
     */
    public static SyPtolVm getPtolVm(List<SyPaymentDetailVm> list) {
        SyPtolVm model = new SyPtolVm();
        Double ssAll = 0.0;
        Double ssOther = 0.0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSzt() == 0) {
                ssAll += list.get(i).getAmt();
            } else {
                ssOther += list.get(i).getAmt();
            }
        }
        model.setStol(ssAll - ssOther);
        model.setSzc(ssOther);
        model.setSsl(ssAll);
        return model;
    }


    /**
     * Splits the absolute gap between two "yyyy-MM-dd HH:mm" strings into {days, hours, minutes},
     * so argument order does not matter. A gap of 1 day 2 h 5 min gives day 1, hour 26 - 24 = 2
     * and min 1565 - 1440 - 120 = 5.
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long day = 0;
        long hour = 0;
        long min = 0;

        try {
            Date one;
            Date two;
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
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        } catch (ParseException e) {
            // On a parse failure the result stays {0, 0, 0}.
            e.printStackTrace();
        }
        long[] times = {day, hour, min};
        return times;
    }


    /**
     * Returns 3 when str2 is earlier than str1, 2 when they are equal and 1 when str2 is later.
     * Because V starts at 1, a parse failure also returns 1.
     */
    public static int isDateOneBigger(String str1, String str2) {
        int V = 1;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = df.parse(str1);
            dt2 = df.parse(str2);
            if (dt2.getTime() < dt1.getTime()) {
                V = 3;
            } else if (dt2.getTime() == dt1.getTime()) {
                V = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                V = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return V;
    }

    /**
     * Replaces any filters already on the EditText. The limit is counted with getTextLength, so a
     * character above Latin-1 uses two units. When the edit would pass maxLen, the inserted text
     * is cut to maxLen / 2 characters, less half the width already present (rounded up).
     */
    public static void setEditLength(EditText editText, final int maxLen) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // For example, with maxLen 20 and a dest width of 7, the cut is 10 - (3 + 1) = 6
                // characters of source. With a width of 8, it is 10 - 4 = 6. Returning null keeps
                // the input unchanged, and returning "" rejects it.
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > maxLen) {
                    // Once the existing text already fills the limit, every insertion is rejected.
                    if (getTextLength(dest.toString()) >= maxLen) {
                        return "";
                    } else if (getTextLength(dest.toString()) == 0) {
                        // With empty dest, the source width exceeds maxLen; each character counts
                        // at most two, so source has at least maxLen / 2 characters and the
                        // substring stays in range.
                        return source.toString().substring(0, maxLen / 2);
                    } else if (getTextLength(dest.toString()) % 2 == 0) {
                        return source.toString().substring(0, maxLen / 2 - (getTextLength(dest.toString()) / 2));
                    } else {
                        return source.toString().substring(0, maxLen / 2 - (getTextLength(dest.toString()) / 2 + 1));
                    }
                }
                return null;
            }
        }});
    }

    // Characters above Latin-1 count as two.
    public static int getTextLength(String text) {
        int valueLength = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > '\u00ff') {
                valueLength += 2;
            } else {
                valueLength += 1;

            }
        }
        return valueLength;
    }

    /**
     * The whole string must consist of ASCII digits. Because the pattern allows zero digits, ""
     * returns true, while "-1" and "1.5" return false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the last configured type whose non-empty groupValue equals value. It never returns
     * null: with no config or no match it returns a fresh, empty WapAllTypeVm.
     */
    public static WapAllTypeVm getWapTypeId(String value) {
        WapAllTypeVm wapAllTypeVm = new WapAllTypeVm();
        WapAllTypeVm[] wapAllTypeVms = BrokerConfig.getInstance().getWapAllType();
        if (wapAllTypeVms != null) {
            for (int i = 0; i < wapAllTypeVms.length; i++) {
                if (!StringUtils.isEmpty(wapAllTypeVms[i].getGroupValue())) {
                    if (wapAllTypeVms[i].getGroupValue().equals(value)) {
                        wapAllTypeVm = wapAllTypeVms[i];
                    }
                }
            }
        }
        return wapAllTypeVm;
    }

    public static void ChongZhiFYListType(Context context, List<SyDictVm> fangyuaninfoList, int type) {
        // The list is cleared first, so a type other than 1, 2 or 3 leaves it empty.
        fangyuaninfoList.clear();

        switch (type) {
            case 1:
                // Only the first entry of each list gets true as its third argument; the rest get
                // false.
                fangyuaninfoList.add(new SyDictVm(0, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_All), true));
                fangyuaninfoList.add(new SyDictVm(1, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_Apartment), false, "925dbf85-d72f-11e8-93e2-d8cb8acb9569"));
                fangyuaninfoList.add(new SyDictVm(2, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_House), false, "9275e49a-d72f-11e8-93e2-d8cb8acb9569"));
                fangyuaninfoList.add(new SyDictVm(3, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_Unit), false, "9274be18-d72f-11e8-93e2-d8cb8acb9569"));
                fangyuaninfoList.add(new SyDictVm(4, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_Townhouse), false, "927a71cf-d72f-11e8-93e2-d8cb8acb9569"));
                fangyuaninfoList.add(new SyDictVm(5, context.getResources().getString(R.string.wap_fangyuan_type_HomeType_Land), false, "927b7ef1-d72f-11e8-93e2-d8cb8acb9569"));
                break;
            case 2:
                fangyuaninfoList.add(new SyDictVm(0, "Any", true));
                fangyuaninfoList.add(new SyDictVm(1, "1+", false));
                fangyuaninfoList.add(new SyDictVm(2, "2+", false));
                fangyuaninfoList.add(new SyDictVm(3, "3+", false));
                fangyuaninfoList.add(new SyDictVm(4, "4+", false));

                break;
            case 3:
                fangyuaninfoList.add(new SyDictVm(0, "Any", true));
                fangyuaninfoList.add(new SyDictVm(1, "1+", false));
                fangyuaninfoList.add(new SyDictVm(2, "2+", false));
                fangyuaninfoList.add(new SyDictVm(3, "3+", false));
                fangyuaninfoList.add(new SyDictVm(4, "4+", false));
                break;
        }

    }

    /**
     * Each time i reaches Lsou, a space is inserted before the character at index Lsou - 1 and
     * Lsou advances by tianjia. The loop bound uses the growing length, so the inserted spaces
     * shift later groups: "12345678" with tianjia 4 becomes "123 456 78". tianjia must be at least
     * 1, because with 0 the first check calls substring(-1) and throws.
     */
    public static String PhoneView(String phone, int tianjia) {
        int Lsou = tianjia;
        for (int i = 0; i < phone.length(); i++) {
            if (i == Lsou) {
                if (phone.substring(Lsou - 1).equals(new String(" "))) {
                    phone = phone.substring(0, Lsou - 1);
                } else {
                    phone = phone.substring(0, Lsou - 1) + " " + phone.substring(Lsou - 1);
                }
                Lsou = Lsou + tianjia;
            }
        }
        return phone;
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own "yyyy-MM-dd
     * HH:mm:ss" instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {

            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };


    /**
     * Returns null when parsing fails. DateFormat.parse reads from the start and can ignore
     * trailing text after a valid date.
     */
    public static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * type must be 1 (year), 2 (full month name in the default locale) or 3 (two-digit day). Any
     * other value reaches format on a null formatter and throws NullPointerException.
     */
    public static String ConverToString(Date date, int type) {
        SimpleDateFormat formatter = null;
        if (type == 1) {
            formatter = new SimpleDateFormat("yyyy");
        } else if (type == 2) {
            formatter = new SimpleDateFormat("MMMM");
        } else if (type == 3) {
            formatter = new SimpleDateFormat("dd");
        }
        String ctime = formatter.format(date);
        return ctime;
    }

    public static String ConverToString(Date date) {
        SimpleDateFormat formatter = null;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String ctime = formatter.format(date);
        return ctime;
    }

    /**
     * Adds the measured heights of all rows, which getView builds fresh without a convert view,
     * then the dividers between rows and 1 dp. Three 100 px rows with 2 px dividers give 300 + 4 +
     * dp2px(1). The ListView must already have layout params, and it does nothing without an
     * adapter.
     */
    public static void setListViewHeight(final ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1))
                + LocalDisplay.dp2px(1f);
        listView.setLayoutParams(params);


    }


    public static void setFenXiang(Activity context, String string, String image, String title) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        if (StringUtils.isEmpty(image)) {
            share_intent.setType("text/plain");
        } else {
            String imagePathString = "";
            // A path without "http" is expanded through ApiUrl.getPicUrl. The result is then
            // treated as a local File, and it is attached only when that file exists.
            if (image.indexOf("http") == -1) {
                imagePathString = ApiUrl.getPicUrl(image);
            } else {
                imagePathString = image;
            }
            File imageFile = new File(imagePathString);
            if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
                share_intent.setType("image/jpg");
                share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            }
        }
        // title serves both as the subject extra and as the chooser's title. Appending "" turns a
        // null string into the text "null".
        share_intent.putExtra(Intent.EXTRA_SUBJECT, title);
        share_intent.putExtra(Intent.EXTRA_TEXT, string + "");
        context.startActivity(Intent.createChooser(share_intent, title));
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of each operand, so the product is exact
     * before the final conversion back to double rounds it.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).doubleValue();
    }


    /**
     * Reads the last character of the looked-up name as the unit, strips "$" and every occurrence
     * of that unit character, then scales: "$1.5M" gives 1.5 × 1000000 = 1500000 and "$500K" gives
     * 500000. Any other unit returns 0. An unmatched kev yields "", on which substring(-1, 0)
     * throws.
     */
    public static double QuJian(List<SyDictVm> DictVmList, int kev) {
        String ed = getDictListName(DictVmList, kev);
        String s = ed.substring(ed.length() - 1, ed.length());
        ed = ed.replace("$", "");
        ed = ed.replace(s, "");
        if (s.equals("K")) {
            return mul(Double.parseDouble(ed), 1000);
        } else if (s.equals("M")) {
            return mul(Double.parseDouble(ed), 1000000);
        } else {
            return 0;
        }
    }

    public static boolean copy(String content, Context context) {
        try {
            String str = content.trim();
            // Before Honeycomb only the text-based clipboard exists; later versions take a
            // ClipData labelled "TSMS".
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(str);
            } else {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("TSMS", str);
                clipboard.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Prepends a transparent two-character prefix to act as an indent.
    public static SpannableStringBuilder Retract(String str) {
        String head = "缩进";
        SpannableStringBuilder builder = new SpannableStringBuilder(head + str);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);

        // SPAN_INCLUSIVE_EXCLUSIVE also makes text inserted at the very start transparent, while
        // text typed after the prefix stays visible.
        builder.setSpan(colorSpan, 0, head.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Shows a picker with all six columns, from year to second. On confirm it writes the chosen
     * time into textView as "yyyy-MM-dd HH:mm:ss".
     */
    public static void getAllTime(Context context, final TextView textView) {
        TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(getDate(date, "yyyy-MM-dd HH:mm:ss"));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒").setTitleText("选择时间")
                .build();
        pvCustomTime.show();

    }

    /**
     * n switches the six columns on or off, in the same year-to-second order as the labels, and
     * Type is the SimpleDateFormat pattern used to write the result.
     */
    public static void getAllTime(Context context, final TextView textView, boolean[] n, final String Type) {
        TimePickerView pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(getDate(date, Type));
            }
        }).setType(n).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setLabel("年", "月", "日", "时", "分", "秒").setTitleText("选择时间")
                .build();
        pvCustomTime.show();
    }

    /**
     * Always one decimal place and at least one integer digit, so 3 gives "3.0". Rounding is
     * DecimalFormat's default half-even, so 0.25 gives "0.2".
     */
    public static String doubleZString(double value) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(value);
    }


    /**
     * Weeks start on Sunday, and a first week needs all seven days in the new year. Days before
     * the year's first Sunday therefore count as the last week of the previous year.
     */
    public static int getMonthWeek(Date d, String dateFormate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(d);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }


    /**
     * Starts from January 1st of year at the current time of day and moves (week - 1) × 7 days
     * forward, then goes back to that week's Sunday. Week 1 is therefore the Sunday-based week
     * that holds January 1st, which can fall in the previous year.
     */
    public static Date getFirstDayOfWeek(int year, int week) {
        Calendar calFirst = Calendar.getInstance();
        calFirst.set(Calendar.YEAR, year);
        calFirst.set(Calendar.MONTH, 0);
        calFirst.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calFirstDate = (Calendar) calFirst.clone();
        calFirstDate.add(Calendar.DATE, ((week - 1) * 7));
        return getFirstDayOfWeek(calFirstDate.getTime());
    }

    public static Date getFirstDayOfWeek(Date d) {
        final Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setTime(d);
        // Moves to the Sunday of the same week and keeps the time of day.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        return c.getTime();
    }

    /**
     * Returns null instead of throwing when strTime does not match formatType.
     */
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            return null;
        }
        return date;
    }

    /**
     * Uses the same week counting as getFirstDayOfWeek(int, int) but ends on Saturday.
     */
    public static Date getLastDayOfWeek(int year, int week) {
        Calendar calFirst = Calendar.getInstance();
        calFirst.set(Calendar.YEAR, year);
        calFirst.set(Calendar.MONTH, 0);
        calFirst.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calFirstDate = (Calendar) calFirst.clone();
        calFirstDate.add(Calendar.DATE, ((week - 1) * 7));
        return getLastDayOfWeek(calFirstDate.getTime());
    }

    public static Date getLastDayOfWeek(Date d) {
        final Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setTime(d);
        // Calendar.SUNDAY + 6 equals Calendar.SATURDAY, the last day of a Sunday-based week.
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
        return c.getTime();
    }

    /**
     * month is 1 to 12, and any other value returns 0. February uses the Gregorian rule: 29 when
     * the year is divisible by 4 but not by 100, or divisible by 400, so a year divisible by 100
     * but not 400 gets 28.
     */
    public static int getMonthOfDay(int year, int month) {
        int num = 0;
        switch (month) {
            case 1: {
                num = 31;
                break;
            }
            case 2: {
                if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {

                    num = 29;
                } else {

                    num = 28;
                }
                break;
            }
            case 3: {
                num = 31;
                break;
            }
            case 4: {
                num = 30;
                break;
            }
            case 5: {
                num = 31;
                break;
            }
            case 6: {
                num = 30;
                break;
            }
            case 7: {
                num = 31;
                break;
            }
            case 8: {
                num = 31;
                break;
            }
            case 9: {
                num = 30;
                break;
            }
            case 10: {
                num = 31;
                break;
            }
            case 11: {
                num = 30;
                break;
            }
            case 12: {
                num = 31;
                break;
            }
        }
        return num;
    }

    /**
     * Delegates to the year and quarter overload, which yields the 1st of the quarter's first
     * month.
     */
    public static Date getFirstDayOfQuarter(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return getFirstDayOfQuarter(c.get(Calendar.YEAR), getQuarterOfYear(d));
    }

    public static Date getFirstDayOfQuarter(Integer year, Integer quarter) {
        Calendar c = Calendar.getInstance();
        Integer month = new Integer(0);
        // Quarters 1 to 4 map to zero-based months 0, 3, 6 and 9, and any other quarter falls back
        // to the current month. A null quarter throws when it is unboxed for the comparison.
        month = quarter == 1 ? 0 : quarter == 2 ? 3 : quarter == 3 ? 6
                : quarter == 4 ? 9 : c.get(Calendar.MONTH);
        return getFirstDayOfMonth(year, month);
    }

    /**
     * month is zero-based, and null year or month default to the current ones. set keeps the
     * current time of day, so the result is not midnight.
     */
    public static Date getFirstDayOfMonth(Integer year, Integer month) {
        Calendar c = Calendar.getInstance();
        year = year == null ? c.get(Calendar.YEAR) : year;
        month = month == null ? c.get(Calendar.MONTH) : month;
        c.set(year, month, 1);
        return c.getTime();
    }

    public static int getQuarterOfYear(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int month = c.get(Calendar.MONTH);
        // Calendar months are zero-based, so August (7) gives 7 / 3 + 1 = 3.
        return month / 3 + 1;
    }

    public static Date getLastDayOfQuarter(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return getLastDayOfQuarter(c.get(Calendar.YEAR), getQuarterOfYear(d));
    }

    public static Date getLastDayOfQuarter(Integer year, Integer quarter) {
        Calendar c = Calendar.getInstance();
        Integer month = new Integer(0);
        month = quarter == 1 ? 2 : quarter == 2 ? 5 : quarter == 3 ? 8
                : quarter == 4 ? 11 : c.get(Calendar.MONTH);
        return getLastDayOfMonth(year, month);
    }

    public static Date getLastDayOfMonth(Integer year, Integer month) {
        Calendar c = Calendar.getInstance();
        year = year == null ? c.get(Calendar.YEAR) : year;
        month = month == null ? c.get(Calendar.MONTH) : month;
        c.set(year, month, 1);
        // roll on DAY_OF_MONTH wraps within the month without changing it, so rolling back from
        // day 1 lands on the last day. For February in a leap year that is the 29th.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }


    /**
     * Rounds the decimal text half-up to one place: "2.45" gives 2.5 and "2.449" gives 2.4. Text
     * that is not a decimal number throws NumberFormatException.
     */
    public static Double stringZdouble(String value) {
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Throws NumberFormatException unless value is a plain integer within int range.
     */
    public static int stringZint(String value) {
        return Integer.valueOf(value).intValue();
    }


    /**
     * Finds the last GSVm entry whose key, as text, equals key and returns its id. When nothing
     * matches, or the id is empty, it falls back to the splash activity's relative class name.
     */
    public static String getPackName(String key) {
        String url = "";
        for (int i = 0; i < SyConstDict.GSVm.size(); i++) {
            if (key.equals(SyConstDict.GSVm.get(i).getKey() + "")) {
                url = SyConstDict.GSVm.get(i).getId();
            }
        }
        if (StringUtils.isEmpty(url)) {
            url = ".ui.activity.SplashActivity";
        }
        return url;
    }


}

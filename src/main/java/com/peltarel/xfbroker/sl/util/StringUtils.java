/*
 * Static helpers shared across the app: null-tolerant string and number conversion, date display
 * with relative day labels, regex checks for phone, ID and password input, decimal rounding, and
 * building view or dial intents for local documents and phone numbers. The class keeps no state
 * except three per-thread date formatters used by friendlyTime. Most converters first pass input
 * through isEmpty and turn blank or unparsable input into null or an empty string instead of
 * throwing. strListToStr(List) and strToStrList write and read the same bracketed, comma-space
 * format.
 */
package com.peltarel.xfbroker.sl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.peltarel.api.bean.EmployeeList;
import com.peltarel.xfbroker.ui.UiHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
	 * ThreadLocal.initialValue.
	 */
	private final static ThreadLocal<SimpleDateFormat> dateFormaterYmd = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};

	private final static ThreadLocal<SimpleDateFormat> dateFormaterMd = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("MM-dd");
		}
	};

	private final static ThreadLocal<SimpleDateFormat> dateFormaterHm = new ThreadLocal<SimpleDateFormat>() {
		@Override
		protected SimpleDateFormat initialValue() {
			return new SimpleDateFormat("HH:mm");
		}
	};

	/**
	 * 判断给定字符串是否空白串。 空白串是指由空格、制表符、回车符、换行符组成的字符串 若输入字符串为null、空字符串或"null"，返回true
	 * 
	 * @param input
	 * @return boolean
	 */
	public static boolean isEmpty(String input) {
		// Both whitespace-only input and the literal text "null" after trimming count as empty, so
		// "  null " returns true.
		return (input == null || input.trim().length() == 0 || input.trim().equals("null"));
	}

	/**
	 * 判断是否以http开头
	 * 
	 */
	public static boolean isUrl(String url) {
		return url != null && url.trim().length() >= 4 && url.trim().substring(0, 4).equalsIgnoreCase("http");
	}

	/**
	 * 格式化气泡大小
	 */

	public static String badgeNumber(int p) {
		// Any value above 99 collapses to "99+", so 100 gives "99+"; zero and negative values are
		// returned as plain digits.
		if (p > 99)
			return "99+";
		return String.valueOf(p);
	}

	/**
	 * Object to String
	 * 
	 */
	public static String objToString(Object object) {
		if (object == null)
			return null;
		return object.toString();
	}

	/**
	 * 数字转字符串
	 * 
	 */
	public static String numberToStr(Number object) {
		if (object == null)
			return null;
		return String.valueOf(object);
	}

	/**
	 * String to String List
	 * 
	 */
	public static List<String> strToStrList(String str) {
		if (StringUtils.isEmpty(str))
			return null;
		// Strips one optional leading "[" and trailing "]", matching the output of List.toString,
		// so "[a, b]" becomes ["a", "b"].
		if (str.startsWith("["))
			str = str.substring(1);
		if (str.endsWith("]"))
			str = str.substring(0, str.length() - 1);
		// Splits only on comma plus space, so "a,b" stays one element; "[]" becomes "" and yields
		// a one-element list holding an empty string.
		String[] strs = str.split(", ");
		if (strs.length > 0) {
			List<String> list = new ArrayList<String>();
			for (String s : strs) {
				list.add(s);
			}
			return list;
		}
		return null;
	}

	/**
	 * String List to String
	 * 
	 */
	public static String strListToStr(List<String> list) {
		if (list == null || list.size() == 0)
			return null;
		// Produces the "[a, b]" form that strToStrList reads back; an empty list gives null rather
		// than "[]".
		return list.toString();
	}

	/**
	 * String List to String
	 * 
	 */
	public static String strListToStr(List<String> list, String marks) {
		// A null separator falls back to a single space; ["a","b"] with "," gives "a,b", and an
		// empty list gives "".
		if (marks == null)
			marks = " ";
		if (list == null || list.size() == 0)
			return "";
		String string = list.get(0);
		for (int i = 1; i < list.size(); i++) {
			string += (marks + list.get(i));
		}
		return string;
	}

	/**
	 * 字符串转int
	 * 
	 */
	public static Integer strToInt(String string) {
		// isEmpty does not trim what is parsed, so " 12" passes the check but Integer.valueOf
		// rejects it and null is returned.
		if (!StringUtils.isEmpty(string)) {
			try {
				return Integer.valueOf(string);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 字符串转float
	 * 
	 */
	public static Float strToFloat(String string) {
		if (!StringUtils.isEmpty(string)) {
			try {
				return Float.valueOf(string);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 字符串转Double
	 * 
	 */
	public static Double strToDouble(String string) throws NumberFormatException {
		if (!StringUtils.isEmpty(string)) {
			try {
				return Double.valueOf(string);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * 切割显示地址
	 * 
	 */

	public static String simpleAddress(String address) {
		if (address == null || address.trim().length() == 0)
			return null;
		String adr = address;
		int index = address.indexOf("省");
		// Keeps the text after the first "省", but only when that character is not last; "X省Y市"
		// becomes "Y市", while "X省" is returned unchanged.
		if (index >= 0 && index < address.length() - 1)
			adr = address.substring(index + 1);
		return adr;
	}

	public static Date strToDate(String string, String sdFormat) {
		if (StringUtils.isEmpty(string))
			return null;
		// A new formatter is built per call from the caller's pattern; a parse failure leaves date
		// null, which is returned.
		SimpleDateFormat sdf = new SimpleDateFormat(sdFormat);
		Date date = null;
		try {
			date = sdf.parse(string);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 日期转化为字符串
	 * 
	 */
	public static String dateToString(Date date, String sdFormat) {
		// A null date or blank pattern gives "" rather than an exception.
		if (date == null || StringUtils.isEmpty(sdFormat))
			return "";
		SimpleDateFormat sdf = new SimpleDateFormat(sdFormat);
		return sdf.format(date);
	}

	/**
	 * 日期格式化
	 * 
	 * @param date
	 * @param isDateOnly
	 *            如果不需要的小时分钟，传true
	 * @return
	 */
	public static String friendlyTime(Date date, boolean isDateOnly) {
		if (date == null)
			return "";
		String result = "";

		Calendar toady = Calendar.getInstance();
		Calendar srcTime = Calendar.getInstance();
		srcTime.setTime(date);

		if (isSameDay(toady, srcTime)) {
			result = dateFormaterHm.get().format(date);
		} else {
			// Day difference is taken from whole local days since the epoch; a result of exactly 1
			// labels the date 昨天, exactly 2 gives 前天.
			long intervalDay = (toady.getTimeInMillis() + toady.getTimeZone().getOffset(toady.getTimeInMillis())) / 1000 / 60 / 60 / 24 - (date.getTime() + srcTime.getTimeZone().getOffset(date.getTime())) / 1000 / 60 / 60 / 24;
			int interval = (int) intervalDay;
			if(interval == 1 ){
				result = "昨天";
			}else if (interval == 2) {
				result = "前天";
			} else if (toady.get(Calendar.YEAR) == srcTime.get(Calendar.YEAR)) {
				result = dateFormaterMd.get().format(date);
			} else {
				result = dateFormaterYmd.get().format(date);
			}
		}
		// When the time is wanted it is appended after a space to the day label chosen above; a
		// same-day result already is the time.
		if (!isDateOnly && !isSameDay(toady, srcTime)) {
			result += " "+dateFormaterHm.get().format(date);
		}

		return result;
	}

	/**
	 * 周几
	 * 
	 * @param date
	 * @return
	 */
	public static String getWeek(Date date) {
		String week = "";
		Calendar comparisonCalendar = Calendar.getInstance();
		comparisonCalendar.setTime(date);
		// DAY_OF_WEEK is read in the calendar's default time zone; any value outside the seven
		// constants leaves the result empty.
		int intWeek = comparisonCalendar.get(Calendar.DAY_OF_WEEK);
		switch (intWeek) {
		case Calendar.MONDAY:
			week = "星期一";
			break;
		case Calendar.TUESDAY:
			week = "星期二";
			break;
		case Calendar.WEDNESDAY:
			week = "星期三";
			break;
		case Calendar.THURSDAY:
			week = "星期四";
			break;
		case Calendar.FRIDAY:
			week = "星期五";
			break;
		case Calendar.SATURDAY:
			week = "星期六";
			break;
		case Calendar.SUNDAY:
			week = "星期日";
			break;
		default:
			break;
		}
		return week;
	}
	
	public static String getWeek(String date){
		String sWeek="星期";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal=Calendar.getInstance();
		try {
			// If parsing fails the calendar keeps the current time, so the weekday of today is
			// returned.
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is why 1 maps to 天.
		if(cal.get(Calendar.DAY_OF_WEEK)==1)
			sWeek+="天";
		if(cal.get(Calendar.DAY_OF_WEEK)==2)
			sWeek+="一";
		if(cal.get(Calendar.DAY_OF_WEEK)==3)
			sWeek+="二";
		if(cal.get(Calendar.DAY_OF_WEEK)==4)
			sWeek+="三";
		if(cal.get(Calendar.DAY_OF_WEEK)==5)
			sWeek+="四";
		if(cal.get(Calendar.DAY_OF_WEEK)==6)
			sWeek+="五";
		if(cal.get(Calendar.DAY_OF_WEEK)==7)
			sWeek+="六";
		return sWeek;
	}

	/**
	 * 判断是否同一天
	 * 
	 * @param cal1
	 * @param cal2
	 * @return
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		// Fields are read in each calendar's own time zone, so two calendars in different zones
		// compare their local dates.
		return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 判断是否同一天
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameDate(Date date1, Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		return isSameDay(cal1,cal2);
	}

	/**
	 * 判断是否同一分钟
	 *
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean isSameMinute(Date date1, Date date2) {
		// Compares whole minutes since the epoch: 59999 ms and 60000 ms fall in different minutes,
		// 60000 and 119999 in the same.
		return date1.getTime() / 60000 == date2.getTime() / 60000;
	}

	/**
	 * 验证手机号
	 * 
	 */
	public static boolean istruePhoneNum(Context context, String phonenumber) {
		// Accepts exactly 11 digits starting with 1 followed by 3, 4, 5, 7, 8 or 9.
		Pattern p = Pattern.compile("^[1][345789][0-9]{9}$");
		if(phonenumber==null||"".equals(phonenumber)||!p.matcher(phonenumber).matches()){
			// A toast is shown only when a context is given, so callers can validate silently by
			// passing null.
			if(context!=null)
				Toast.makeText(context, "请输入正确格式的电话号码", Toast.LENGTH_SHORT).show();
			return false;
		}else
			return true;
	}

	public static boolean istrueTelPhoneNum(String number){//电话号码 手机号
		// Alternatives: an 11-digit mobile; an optional 0 plus two digits area code and an 8-digit
		// number starting 2-9; an optional 0 plus three digits area code and a 7 or 8-digit number
		// starting 2-9; or an optional 00 or 000 prefix, then 852 or 853 and 8 digits.
		String regex="(^[1][345789][0-9]{9}$)|(^(0[1-9][0-9]{1})?([2-9][0-9]{7})$)|(^(0[1-9][0-9]{2})?([2-9][0-9]{6,7})$)|(^([0]{2,3})?(85[2-3])([0-9]{8})$)";
		Pattern p = Pattern.compile(regex);
		if(number==null||"".equals(number)||!p.matcher(number).matches()){
			return false;
		}else
			return true;
	}

	/**
	 * 验证身份证号
	 * 
	 */
	public static boolean istrueIDcardNum(String IDcardnumber) {
		// Accepts 18 or 15 digits, 17 digits ending in x or X, or a bracketed-check form of one or
		// two capitals or a character, six digits and a parenthesised check character.
		Pattern p = Pattern.compile("(^[0-9]{18}$)|(^[0-9]{15}$)|(^[0-9]{17}[xX]$)|(^[A-Z]{1,2}[0-9]{6}\\([A-Z]\\)$)|(^([A-Z]|[0-9])[0-9]{6}\\(([0-9]|[A-Z])\\)$)");
		if(IDcardnumber==null||"".equals(IDcardnumber)||!p.matcher(IDcardnumber).matches()){
			return false;
		}else
			return true;
	}

	/**
	 * 验证密码
	 * 
	 */
	public static boolean istruePwd(String pwd) {
		// The two lookaheads reject all-digit and all-letter strings, so the password needs 6 to
		// 32 letters and digits with at least one of each; matches() anchors the whole input.
		Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,32}");
		if(pwd==null||"".equals(pwd)||!p.matcher(pwd).matches()){
			return false;
		}else
			return true;
	}

	/**
	 * 验证纯数字
	 *
	 */
	public static boolean isOnlyNumber(String number) {
		Pattern p = Pattern.compile("^[0-9]+$");
		if(number==null||"".equals(number)||!p.matcher(number).matches()){
			return false;
		}else
			return true;
	}

	/**
	 * List转化为数组
	 */

	public static String[] list2StringArray(List<String> in) {
		if (in != null)
			return in.toArray(new String[] {});
		return null;
	}

	public static List<String> StringArray2list(String[] strs) {
		// Arrays.asList returns a fixed-size list backed by the given array, so add or remove on
		// the result throws.
		List<String> list = Arrays.asList(strs);
		return list;
	}

	public static String DepEntityListToStr(List<EmployeeList.EmployeeBean.DepEntity> list, String marks) {
		if (marks == null)
			marks = " ";
		if (list == null || list.size() == 0)
			return "";
		// Joins each entity's getValue() with the separator, using a space when marks is null and
		// returning "" for a null or empty list.
		String string = list.get(0).getValue();
		for (int i = 1; i < list.size(); i++) {
			string += (marks + list.get(i).getValue());
		}
		return string;
	}
	
	public static double doubleformat(double dbvalue){
		// The pattern keeps two decimals and then parses the text back, so 3.14159 becomes 3.14
		// and 0.5 becomes 0.5.
		DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(dbvalue));
	}
	
	public static double doubleformat4(double dbvalue){
		DecimalFormat df=new DecimalFormat("#.0000");
		return Double.parseDouble(df.format(dbvalue));
	}
	
	public static double doubleformatFloor(double doublevalue){
		// Truncates toward negative infinity at two decimals: 2.678 gives 2.67, and -1.231 gives
		// -1.24.
		return Math.floor(doublevalue*100.0)/100.0;
	}
	
	public static double doubleformatFloor(double doublevalue,int f){
		// Generalises the two-decimal floor to f places; f of 3 scales by 1000, so 1.23456 becomes
		// 1.234.
		double d=Math.pow(10, f)*1.0;
		return Math.floor(doublevalue*d)/d;
	}
	
	public static double doubleformat(String dbstrvalue){
		DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(Double.parseDouble(dbstrvalue)));
	}

	static public String getMac(){
		String macStr = null;
		String str = "";
		Process pp = null;
		LineNumberReader input = null;
		try {
			// Reads the wlan0 address file through a shell process and returns the first line
			// trimmed; no output or an IOException leaves the result null.
			pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			input = new LineNumberReader(ir);

			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macStr = str.trim();// 去空格
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (pp != null)
				pp.destroy();
		}
		return macStr;
	}

	public static Intent getWordFileIntent(String param) {

		File file = new File(param);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// The read-grant flag lets the receiving viewer open the file, and the new-task flag
		// allows starting it from a non-Activity context.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		int sdkInt = Build.VERSION.SDK_INT;

		intent.setDataAndType(uri, "application/msword");

		return intent;
	}

	public static Intent getPDFFileIntent(String param) {

		File file = new File(param);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		int sdkInt = Build.VERSION.SDK_INT;

		intent.setDataAndType(uri, "application/pdf");

		return intent;
	}

	public static Intent getExcelIntent(String param) {

		File file = new File(param);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(file);
		int sdkInt = Build.VERSION.SDK_INT;

		intent.setDataAndType(uri, "application/vnd.ms-excel");

		return intent;
	}

	public static String GetFileType(String param){
		if(isEmpty(param))
			return null;
		// Suffix checks are case-sensitive, so "a.PDF" yields null.
		if (param.endsWith(".doc"))
			return ".doc";
		else if (param.endsWith(".docx"))
			return ".docx";
		else if (param.endsWith(".xls"))
			return ".xls";
		else if (param.endsWith(".xlsx"))
			return ".xlsx";
		else if (param.endsWith(".pdf"))
			return ".pdf";
		else
			return null;
	}

	public static Intent getFileIntent(String param) {
		if(isEmpty(param))
			return null;
		// Routes doc and docx to the Word viewer, xls and xlsx to the Excel viewer and pdf to the
		// PDF viewer; other or blank names give null, so callers must check before starting an
		// activity.
		if (param.endsWith(".doc"))
			return getWordFileIntent(param);
		else if (param.endsWith(".docx"))
			return getWordFileIntent(param);
		else if (param.endsWith(".xls"))
			return getExcelIntent(param);
		else if (param.endsWith(".xlsx"))
			return getExcelIntent(param);
		else if (param.endsWith(".pdf"))
			return getPDFFileIntent(param);
		else
			return null;
	}

	/**
	 * 去掉文件名的扩展名
	 * @param filename
	 * @return
     */
	public static String getFileNameNoEx(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// Cuts at the last dot, so "a.b.txt" becomes "a.b" and ".rc" becomes ""; a name
			// without a dot is returned unchanged.
			if ((dot >-1) && (dot < (filename.length()))) {
				return filename.substring(0, dot);
			}
		}
		return filename;
	}

	/**
	 * 拨打电话
	 * @param telno
	 */
	public static void tackTel(final Context context, final String telno) {
		String uriString = "tel:"+ telno;  //电话前缀
		try {
			// ACTION_DIAL opens the dialer with the number filled in; any failure to start it,
			// such as no dialer, shows a message through UiHelper.
			Intent intent = new Intent(Intent.ACTION_DIAL,  Uri.parse(uriString));
			context.startActivity(intent);
		}catch (Exception ex){
			UiHelper.showToast(context, "该设备无法拨打电话");
		}
	}

	/**
	 * 通过身份证号获取年龄
	 * @param idcard
	 * @return
	 */
	public static String id2Age(String idcard) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		// Digits 6 to 9 are taken as the birth year, so the card number needs at least 10
		// characters; a non-numeric year gives 0 and an empty result.
		int y = str2num(idcard.substring(6, 10));
		if (y!=0)
			return (year - y) +"";
		else
			return "";
	}

	/*
	 * 将字符串转为int型如果有不是数字的字符就为返回零，不是0-9中的一个
	 */
	public static int str2num(String str) {
		int i = str.length();
		boolean isOk = true;
		// Scans from the end and stops at the first non-digit, returning 0; an empty string passes
		// the scan and reaches Integer.parseInt, which throws NumberFormatException, as does a
		// digit string too large for int.
		while (--i >= 0) {
			if (!Character.isDigit(str.charAt(i))) {
				isOk = false;
				break;
			}
		}
		if (isOk) {
			return Integer.parseInt(str);
		} else {
			return 0;
		}
	}
}

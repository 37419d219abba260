/*
 * Keeps the current broker's session state: the version code, the run count, the last broker and
 * company records, the mobile-site info and types, a password string and two timestamps. The
 * constructor calls load, which copies each persisted value from the CONFIG_NAME preferences file
 * into fields. The getters and setters touch only those fields, and nothing reaches disk until
 * save writes them all back in one commit. Beans are stored as Gson JSON and dates as text in
 * DEFAULT_DATE_FORMAT. saveLastChatTime and getLastChatTime(String) bypass the fields and use the
 * file directly, and BmTjsave writes the department list to its own file.
 */
package com.peltarel.xfbroker.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.api.bean.GetPermissionDepartmentList;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.WapAllTypeVm;
import com.peltarel.api.bean.WapAppInfoVm;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

public class BrokerConfig {

	/**
	 * ITEM_LAST_BmTjList is written to the CONFIG_TJNAME file; all other keys live in CONFIG_NAME.
	 */
	private static String CONFIG_NAME = "BrokerConfig";
	private static String CONFIG_TJNAME = "BMTJBrokerConfig";
	private static String ITEM_CURRENT_VERSION_CODE = "CurrentVersionCode";
	private static String ITEM_RUN_TIMES = "RunTimes";
	private static String ITEM_LAST_BROKER = "LastBroker";
	private static String ITEM_LAST_BmTjList = "LastBmTjList";
	private static String ITEM_LAST_COMPANY = "LastCompany";
	private static String ITEM_WAP_INFO = "WapInfo";
	private static String ITEM_WAP_ALLTYPE = "WapAllType";
	/**
	 * The Gson builders and StringUtils both use this pattern, so dates written by save parse
	 * again in load, with precision to the second.
	 */
	private static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static String ITEM_PASSWORD = "Password";
	private static String ITEM_LAST_CHAT_TIME = "LastChatTime";
	private static String ITEM_CONTACTS_UPDATE_TIME = "ContactsUpdateTime";

	private Context context;
	private int currentVersionCode;
	private int runTimes;
	private SyBroker lastBroker;
	private GetPermissionDepartmentList BmTjList;
	private AppInfoVm lastCompany;
	private Date lastChatTime;
	private Date contactsUpdateTime;
	private WapAppInfoVm WapInfo;
	private WapAllTypeVm[] WapAllType;

	private String password;

	/**
	 * Set by init; getInstance returns null until init has been called.
	 */
	private static BrokerConfig instance;

	public static void init(Context context) {
		instance = new BrokerConfig(context);
	}

	public static BrokerConfig getInstance() {
		return instance;
	}

	public BrokerConfig(Context context) {
		this.context = context;
		// Fields are filled before the object is handed out, so getters see the stored values at
		// once.
		load();
	}

	/**
	 * 从SharedPreferences文件中读取经纪人配置
	 */
	public void load() {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);

		currentVersionCode = settings.getInt(ITEM_CURRENT_VERSION_CODE, 0);
		runTimes = settings.getInt(ITEM_RUN_TIMES, 0);

		// setDateFormat controls how Date fields inside the beans are parsed; it matches the
		// format save writes them with.
		Gson gson = new GsonBuilder().setDateFormat(DEFAULT_DATE_FORMAT)
				.create();
		// 经纪人信息
		String json = settings.getString(ITEM_LAST_BROKER, "");
		try {
			// Malformed stored JSON leaves the field at its previous value, which is null on first
			// load, and only prints the stack trace; each bean below is guarded the same way.
			lastBroker = gson.fromJson(json, SyBroker.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		// 公司店铺信息
		json = settings.getString(ITEM_LAST_COMPANY, "");
		try {
			lastCompany = gson.fromJson(json, AppInfoVm.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		// wap 信息
		String wapjson = settings.getString(ITEM_WAP_INFO, "");
		try {
			WapInfo = gson.fromJson(wapjson, WapAppInfoVm.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		wapjson = settings.getString(ITEM_WAP_ALLTYPE, "");
		try {
			// Parsed as an array type so the whole list round-trips as one JSON array.
			WapAllType = gson.fromJson(wapjson, WapAllTypeVm[].class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		password = settings.getString(ITEM_PASSWORD, "");
		// Timestamps are plain formatted text, not JSON, and are converted with the same pattern
		// that save uses to write them.
		lastChatTime = StringUtils.strToDate(
				settings.getString(ITEM_LAST_CHAT_TIME, ""),
				DEFAULT_DATE_FORMAT);
		contactsUpdateTime = StringUtils.strToDate(
				settings.getString(ITEM_CONTACTS_UPDATE_TIME, ""),
				DEFAULT_DATE_FORMAT);
	}

	/**
	 * 保存到SharedPreferences文件中
	 * 
	 * @return 是否保存成功
	 */
	public boolean save() {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// Values come straight from the fields, so anything not changed since load is written back
		// unchanged.
		editor.putInt(ITEM_CURRENT_VERSION_CODE, currentVersionCode);
		editor.putInt(ITEM_RUN_TIMES, runTimes);

		// Pretty printing only adds whitespace, and load's plain Gson reads either form.
		Gson gson = new GsonBuilder().setDateFormat(DEFAULT_DATE_FORMAT)
				.setPrettyPrinting().create();

		// 经纪人信息
		editor.putString(ITEM_LAST_BROKER, gson.toJson(lastBroker));
		editor.putString(ITEM_LAST_COMPANY, gson.toJson(lastCompany));
		// wap 信息
		editor.putString(ITEM_WAP_INFO, gson.toJson(WapInfo));
		editor.putString(ITEM_WAP_ALLTYPE, gson.toJson(WapAllType));

		editor.putString(ITEM_PASSWORD, password);
		editor.putString(ITEM_LAST_CHAT_TIME,
				StringUtils.dateToString(lastChatTime, DEFAULT_DATE_FORMAT));
		editor.putString(
				ITEM_CONTACTS_UPDATE_TIME,
				StringUtils.dateToString(contactsUpdateTime,
						DEFAULT_DATE_FORMAT));

		// commit applies all of this editor's writes together and returns false if the write to
		// storage failed.
		return editor.commit();
	}

	/**
	 * @return 返回 当前版本号.
	 */
	public int getCurrentVersionCode() {
		return currentVersionCode;
	}

	/**
	 * @param currentVersionCode
	 *            设置 当前版本号.
	 */
	public void setCurrentVersionCode(int currentVersionCode) {
		this.currentVersionCode = currentVersionCode;
	}

	public int getRunTimes() {
		return runTimes;
	}

	public void setRunTimes(int runTimes) {
		this.runTimes = runTimes;
	}

	public SyBroker getLastBroker() {
		return lastBroker;
	}

	public void setLastBroker(SyBroker lastBroker) {
		this.lastBroker = lastBroker;
	}

	public GetPermissionDepartmentList getBmTjList() {
		return BmTjList;
	}

	public void setBmTjList(GetPermissionDepartmentList bmTjList) {
		this.BmTjList = bmTjList;
	}

	public boolean isSelf(String brokerId) {
		// True only when a broker is loaded with a non-null id equal to brokerId; a null brokerId
		// gives false, because equals(null) is false.
		if (lastBroker != null && lastBroker.getBrokerId() != null)
			return lastBroker.getBrokerId().equals(brokerId);
		else
			return false;
	}

	public AppInfoVm getLastCompany() {
		return lastCompany;
	}

	public void setLastCompany(AppInfoVm lastCompany) {
		this.lastCompany = lastCompany;
	}

	public WapAppInfoVm getWapInfo() {
		return WapInfo;
	}

	public void setWapInfo(WapAppInfoVm wapInfo) {
		WapInfo = wapInfo;
	}

	public WapAllTypeVm[] getWapAllType() {
		return WapAllType;
	}

	public void setWapAllType(WapAllTypeVm[] wapAllType) {
		WapAllType = wapAllType;
	}

	public Date getLastChatTime() {
		return lastChatTime;
	}

	public void setLastChatTime(Date lastChatTime) {
		this.lastChatTime = lastChatTime;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getContactsUpdateTime() {
		return contactsUpdateTime;
	}

	public void setContactsUpdateTime(Date contactsUpdateTime) {
		this.contactsUpdateTime = contactsUpdateTime;
	}

	public boolean saveLastChatTime(String brokerId, Date lastChatTime) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The key is "LastChatTime" followed by the broker id, so id "7" gives "LastChatTime7",
		// kept apart from the global ITEM_LAST_CHAT_TIME entry. The lastChatTime field is left
		// untouched and the write is committed at once.
		editor.putString(ITEM_LAST_CHAT_TIME + brokerId,
				StringUtils.dateToString(lastChatTime, DEFAULT_DATE_FORMAT));
		return editor.commit();
	}

	public Date getLastChatTime(String brokerId) {
		SharedPreferences settings = context.getSharedPreferences(CONFIG_NAME,
				Context.MODE_PRIVATE);
		// Reads the per-broker key built the same way, independent of load and of the cached
		// lastChatTime field.
		return StringUtils.strToDate(
				settings.getString(ITEM_LAST_CHAT_TIME + brokerId, ""),
				DEFAULT_DATE_FORMAT);
	}

	// 保存部门信息
	public boolean BmTjsave() {
		// Writes to the CONFIG_TJNAME file, apart from the file save uses, and commits only the
		// department list.
		SharedPreferences settings = context.getSharedPreferences(CONFIG_TJNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		Gson gson = new GsonBuilder().setDateFormat(DEFAULT_DATE_FORMAT)
				.setPrettyPrinting().create();
		// 部门信息
		editor.putString(ITEM_LAST_BmTjList, gson.toJson(BmTjList));
		return editor.commit();
	}
}

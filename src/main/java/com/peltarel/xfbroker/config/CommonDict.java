/*
 * Caches dictionaries of code lists, each held under a string key, and loads them from the
 * CommonDict preferences file when init builds the single instance. setCommonDict and
 * setUpdateTime change memory only; save writes the array as JSON, with its update time, in one
 * commit. Lookups first pick a dictionary by key, then pick an entry by its position in that
 * dictionary's list.
 */
package com.peltarel.xfbroker.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;
import java.util.List;

public class CommonDict {

	private static String FILE_NAME = "CommonDict";
	private static String ITEM_UPDATE_TIME = "UpdateTime";
	private static String ITEM_COMMON_DICT = "CommonDict";
	private static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private Context context;
	/**
	 * Null until a stored array parses; the key lookups treat null as nothing to search.
	 */
	private SyCommonDictVm[] commonDict;
	private Date updateTime;

	private static CommonDict instance;

	public static void init(Context context) {
		instance = new CommonDict(context);
	}

	public static CommonDict getInstance() {
		return instance;
	}

	public CommonDict(Context context) {
		this.context = context;
		load();
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public SyCommonDictVm[] getCommonDict() {
		return commonDict;
	}

	public void setCommonDict(SyCommonDictVm[] commonDict) {
		this.commonDict = commonDict;
	}

	public List<SyDictVm> getCommonDict(String key) {
		// 字典尚未加载时没有可查的数据
		if (commonDict == null)
			return null;
		for (SyCommonDictVm dict : commonDict) {
			// The match ignores case and the first match wins, so "city" finds a dictionary keyed
			// "City". key must not be null, because equalsIgnoreCase is called on it.
			if (key.equalsIgnoreCase(dict.getKey()))
				return dict.getList();
		}
		return null;
	}

	/**
	 * The entry at the code's position in the key's dictionary, or null when the dictionary is not
	 * loaded or has no entry there.
	 */
	public SyDictVm getCommonDictAt(String key, int code) {
		List<SyDictVm> list = getCommonDict(key);
		// Bounds are checked before get. With a three-entry list, code 2 returns list.get(2),
		// while 3 or -1 return null instead of throwing.
		return list != null && code >= 0 && code < list.size() ? list.get(code) : null;
	}

	/**
	 * 从SharedPreferences文件中读取公共字典及其更新时间
	 */
	public void load() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		updateTime = StringUtils.strToDate(
				settings.getString(ITEM_UPDATE_TIME, ""), DEFAULT_DATE_FORMAT);
		String json = settings.getString(ITEM_COMMON_DICT, "");
		Gson gson = new GsonBuilder().create();
		try {
			// Malformed JSON leaves commonDict at its previous value, which is null on first load,
			// and only prints the stack trace.
			commonDict = gson.fromJson(json, SyCommonDictVm[].class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存到SharedPreferences文件中
	 * 
	 * @return 是否保存成功
	 */
	public boolean save() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString(ITEM_UPDATE_TIME,
				StringUtils.dateToString(updateTime, DEFAULT_DATE_FORMAT));

		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		// Pretty printing only adds whitespace, which load's plain Gson reads back the same way.
		editor.putString(ITEM_COMMON_DICT, gson.toJson(commonDict));

		return editor.commit();
	}

}

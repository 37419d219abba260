/*
 * Stores app-wide feature switches as booleans, plus one string, in a private SharedPreferences
 * file named by FILE_NAME. init builds the single instance from a Context, and getInstance returns
 * null until init has run. Each save method opens the preferences, writes one key and commits
 * synchronously, returning commit's result. Each getter reads straight from the file, so nothing
 * is cached in the object and a value saved anywhere is seen on the next read. Booleans that were
 * never saved read as false.
 */
package com.peltarel.xfbroker.config;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseConfig {

	/**
	 * These are the preference file name and the key names inside it. The keyed methods append a
	 * caller's key to ITEM_NEWHOUSE or ITEM_BROKERWASHUSER, so each caller key gets its own entry.
	 */
	private String FILE_NAME = "BaseConfig";
	private String ITEM_CALLCENTER_STATUS = "IsOpenYunTongXun";
	private String ITEM_NEWHOUSE = "NewHouse";
	private String ITEM_BROKERWASHUSER = "BrokerWashUser";
	private String ITEM_CALLCENTER_STATUS_ALIYUN = "IsALiYunTongXun";
	private String ITEM_GENJIN_DISTINCT = "GenJin_Distinct";
	private String ITEM_ISMANUAINPUT = "IsManualInput";
	private String ITEM_ISSHOPINPUT = "IsShopInput";
	/**
	 * Held for the object's lifetime and used on every call to reach the preferences file.
	 */
	private Context context;

	private static BaseConfig instance;

	public BaseConfig(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new BaseConfig(context);
	}

	public static BaseConfig getInstance() {
		return instance;
	}

	/***
	 * 是否启用云通讯
	 * 
	 * @param IsOpenYunTongXun
	 * @return 是否保存成功
	 */

	public boolean saveYunTongXunStatus(boolean IsOpenYunTongXun) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ITEM_CALLCENTER_STATUS, IsOpenYunTongXun);

		// commit writes before returning, so true means the value is stored; on the calling thread
		// this blocks until the write ends.
		return editor.commit();
	}

	public boolean getYunTongXunStatus() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(ITEM_CALLCENTER_STATUS, false);
	}
	
	
	
	
	public boolean saveNewHouseRecommendation(String Key,boolean IsOpenYunTongXun) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The key is joined with no separator, so key "42" is stored as "NewHouse42", one flag per
		// key.
		editor.putBoolean(ITEM_NEWHOUSE+Key, IsOpenYunTongXun);

		return editor.commit();
	}

	public boolean getNewHouseRecommendation(String key) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Builds the same joined key as the save; a key never saved returns false.
		return settings.getBoolean(ITEM_NEWHOUSE+key, false);
	}
	/***
	 * 保存指定键的BrokerWashUser标记
	 * 
	 * @param key
	 * @param IsBrokerWashUser
	 * @return 是否保存成功
	 */

	public boolean saveIsBrokerWashUser(String key,boolean IsBrokerWashUser) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// One entry per key, as with the new-house flag: key "42" becomes "BrokerWashUser42",
		// which getIsBrokerWashUser reads back.
		editor.putBoolean(ITEM_BROKERWASHUSER+key, IsBrokerWashUser);

		return editor.commit();
	}
	
	
	public boolean saveGenJinDistinct(String NotStatus) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// A single string under a fixed key, so each call replaces the previous value.
		editor.putString(ITEM_GENJIN_DISTINCT, NotStatus);

		return editor.commit();
	}
	
	

	public boolean getIsBrokerWashUser(String key) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(ITEM_BROKERWASHUSER+key, false);	
	}

	/***
	 * 是否启用阿里云通讯
	 * 
	 * @param IsYunTongXun
	 * @return 是否保存成功
	 */

	public boolean saveAliYunStatus(boolean IsYunTongXun) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ITEM_CALLCENTER_STATUS_ALIYUN, IsYunTongXun);

		return editor.commit();
	}

	public boolean getAliYunStatus() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Independent of the ITEM_CALLCENTER_STATUS flag; both switches can be on at once.
		return settings.getBoolean(ITEM_CALLCENTER_STATUS_ALIYUN, false);
	}

	/**
	 * 设置客户信息是否 手动输入
	 * 
	 * @param IsManualInput
	 * @return 是否保存成功
	 */
	public boolean saveIsManualInput(boolean IsManualInput) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ITEM_ISMANUAINPUT, IsManualInput);
		return editor.commit();
	}

	/**
	 * 获取客户信息是否 手动输入
	 */
	public boolean getIsManualInput() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(ITEM_ISMANUAINPUT, false);
	}

	/**
	 * 获取店铺是否 手动输入
	 */
	public boolean getIsShopInput() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(ITEM_ISSHOPINPUT, false);
	}

	/**
	 * 设置店铺是否 手动输入
	 * 
	 * @param IsManualInput
	 * @return 是否保存成功
	 */
	public boolean saveIsShopInput(boolean IsManualInput) {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Shares the pattern of the manual-input flag but uses its own key, so the two settings
		// never overwrite each other.
		editor.putBoolean(ITEM_ISSHOPINPUT, IsManualInput);
		return editor.commit();
	}
}

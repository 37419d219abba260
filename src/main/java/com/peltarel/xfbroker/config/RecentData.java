/*
 * Keeps six most-recently-used lists (contacts, two lists of SyAutomaticHouseRepository, demands,
 * cities and user infos) in memory and stores them as JSON strings in one private
 * SharedPreferences file. init builds the single instance, which loads from storage at once, and
 * getInstance returns null until init has run. Callers add entries through the add methods, which
 * move or insert an item at the front and cap the list length. They then call save to write every
 * list back, since nothing reaches storage before that.
 */
package com.peltarel.xfbroker.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.api.bean.SyUserInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecentData {
	
	/**
	 * Name of the SharedPreferences file; each ITEM_ key below holds one list as a JSON array
	 * string.
	 */
	private static String FILE_NAME = "RecentData";

	private static String ITEM_RECENT_CONTACTS = "RecentContacts";
	private static String ITEM_RECENT_XIAOQU = "RecentXiaoQu";
	private static String ITEM_RECENT_LOUPAN = "RecentLouPan";
	private static String ITEM_RECENT_DEMAND = "RecentDemand";
	private static String ITEM_RECENT_CITY = "RecentCity";
	private static String ITEM_RECENT_SYUSERINFO = "SyUserInfo";
	
	/**
	 * Shared by load and save so that dates written by save are parsed back with the same pattern
	 * in load.
	 */
	private static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Cap for every list except user info, which addRecentSyUserInfo cuts to half of this, 5.
	 */
	private static final int RECENT_MAX_NUMBER = 10;

	/**
	 * Each list starts empty, but load can replace it with null when its key is absent, so every
	 * add method recreates a missing list.
	 */
	private List<SyAddressBook> mRecentContacts = new ArrayList<SyAddressBook>();
	private List<SyAutomaticHouseRepository> mRecentXiaoQu = new ArrayList<SyAutomaticHouseRepository>();
	private List<SyAutomaticHouseRepository> mRecentLouPan = new ArrayList<SyAutomaticHouseRepository>();
	private List<SySingleDemand> mRecentDemand = new ArrayList<SySingleDemand>();
	private List<SyCityVm> mRecentCity = new ArrayList<SyCityVm>();
	private List<SyUserInfo> mRecentSyUserInfo = new ArrayList<SyUserInfo>();
	/**
	 * Used on every load and save to open the preferences file.
	 */
	private Context context;
	
	/**
	 * Replaced on each init call, which drops any unsaved changes held by the previous instance.
	 */
	private static RecentData instance;
	
	public static void init(Context context){
		instance = new RecentData(context);
	}
	
	public static RecentData getInstance(){
		return instance;
	}
	
	/**
	 * Private so that instances come only from init; stored data is read right away.
	 */
	private RecentData(Context context){
		this.context = context;
		load();
	}
	
	/**
	 * Reads each key and parses it with Gson into its list. A missing key yields an empty string,
	 * which Gson parses to null, so that field becomes null rather than empty. Malformed JSON
	 * throws JsonSyntaxException, which is only printed: that field keeps its earlier value (the
	 * empty list on first load), and the remaining keys are still read.
	 */
	public void load(){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
		Gson gson = new GsonBuilder().setDateFormat(DEFAULT_DATE_FORMAT).create();
		String json = setting.getString(ITEM_RECENT_CONTACTS, "");
		try{
			mRecentContacts = gson.fromJson(json, new TypeToken<List<SyAddressBook>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		json = setting.getString(ITEM_RECENT_XIAOQU, "");
		try{
			// Same element type as the LouPan list but a separate key, so the two histories stay
			// apart.
			mRecentXiaoQu = gson.fromJson(json, new TypeToken<List<SyAutomaticHouseRepository>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		json = setting.getString(ITEM_RECENT_LOUPAN, "");
		try{
			mRecentLouPan = gson.fromJson(json, new TypeToken<List<SyAutomaticHouseRepository>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		json = setting.getString(ITEM_RECENT_DEMAND, "");
		try{
			mRecentDemand = gson.fromJson(json, new TypeToken<List<SySingleDemand>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		json = setting.getString(ITEM_RECENT_CITY, "");
		try{
			mRecentCity = gson.fromJson(json, new TypeToken<List<SyCityVm>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
		
		json = setting.getString(ITEM_RECENT_SYUSERINFO, "");
		try{
			mRecentSyUserInfo = gson.fromJson(json, new TypeToken<List<SyUserInfo>>(){}.getType());
		}catch(JsonSyntaxException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Serialises all six lists, pretty-printed, in one editor and commits synchronously, returning
	 * false if the write failed. A null field is written as the JSON text null, which load turns
	 * back into null.
	 */
	public boolean save(){
		SharedPreferences setting = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
		Editor editor = setting.edit();
		Gson gson = new GsonBuilder().setDateFormat(DEFAULT_DATE_FORMAT).setPrettyPrinting().create();
		editor.putString(ITEM_RECENT_CONTACTS, gson.toJson(mRecentContacts));
		editor.putString(ITEM_RECENT_XIAOQU, gson.toJson(mRecentXiaoQu));
		editor.putString(ITEM_RECENT_LOUPAN, gson.toJson(mRecentLouPan));
		editor.putString(ITEM_RECENT_DEMAND, gson.toJson(mRecentDemand));
		editor.putString(ITEM_RECENT_CITY, gson.toJson(mRecentCity));
		editor.putString(ITEM_RECENT_SYUSERINFO, gson.toJson(mRecentSyUserInfo));
		return editor.commit();
	}

	/**
	 * Returns the live list, not a copy, so changes made by the caller alter what save writes; may
	 * be null after load.
	 */
	public List<SyAddressBook> getRecentContacts() {
		return mRecentContacts;
	}

	public void setRecentContacts(List<SyAddressBook> recentContacts) {
		this.mRecentContacts = recentContacts;
	}

	public List<SyAutomaticHouseRepository> getRecentXiaoQu() {
		return mRecentXiaoQu;
	}

	public void setRecentXiaoQu(List<SyAutomaticHouseRepository> recentXiaoQu) {
		this.mRecentXiaoQu = recentXiaoQu;
	}

	public List<SyAutomaticHouseRepository> getRecentLouPan() {
		return mRecentLouPan;
	}

	public void setRecentLouPan(List<SyAutomaticHouseRepository> recentLouPan) {
		this.mRecentLouPan = recentLouPan;
	}

	public List<SySingleDemand> getRecentDemand() {
		return mRecentDemand;
	}

	public void setRecentDemand(List<SySingleDemand> recentDemand) {
		this.mRecentDemand = recentDemand;
	}

	public List<SyCityVm> getRecentCity() {
		return mRecentCity;
	}

	public void setRecentCity(List<SyCityVm> recentCity) {
		this.mRecentCity = recentCity;
	}

	public List<SyUserInfo> getRecentSyUserInfo() {
		return mRecentSyUserInfo;
	}

	public void setRecentSyUserInfo(List<SyUserInfo> recentSyUserInfo) {
		this.mRecentSyUserInfo = recentSyUserInfo;
	}

	/**
	 * Adds the items in list order, so the last element of beans ends up first; with more than ten
	 * items only the last ten remain.
	 */
	public void addRecentContacts(List<SyAddressBook> beans){
		for (SyAddressBook item : beans) {
			addRecentContacts(item);
		}
	}
	
	/**
	 * Moves or inserts item at the front and trims the tail to RECENT_MAX_NUMBER. indexOf uses
	 * SyAddressBook's equals to decide what counts as the same contact. Example: a full list of 10
	 * holding item at index 4 drops to 9, gets item at index 0, and is back at 10 with no trim; a
	 * new item on a full list makes 11, so the last entry is removed.
	 */
	public void addRecentContacts(SyAddressBook item){
		if(item == null){
			return;
		}
		if(mRecentContacts == null){
			mRecentContacts = new ArrayList<SyAddressBook>();
		}
		int index = mRecentContacts.indexOf(item);
		if(index >= 0){
			mRecentContacts.remove(index);
		}
		mRecentContacts.add(0, item);
		// A loop rather than a single removal, because a list set through the setter or loaded
		// from storage can already exceed the cap.
		while(mRecentContacts.size() > RECENT_MAX_NUMBER){
			mRecentContacts.remove(mRecentContacts.size()-1);
		}
	}
	
	/**
	 * Same move-to-front step and cap of 10 as addRecentContacts; the LouPan, demand and city
	 * versions below follow the same steps.
	 */
	public void addRecentXiaoQu(SyAutomaticHouseRepository item){
		if(item == null){
			return;
		}
		if(mRecentXiaoQu == null){
			mRecentXiaoQu = new ArrayList<SyAutomaticHouseRepository>();
		}
		int index = mRecentXiaoQu.indexOf(item);
		if(index >= 0){
			mRecentXiaoQu.remove(index);
		}
		mRecentXiaoQu.add(0, item);
		while(mRecentXiaoQu.size() > RECENT_MAX_NUMBER){
			mRecentXiaoQu.remove(mRecentXiaoQu.size()-1);
		}
	}
	
	public void addRecentLouPan(SyAutomaticHouseRepository item){
		if(item == null){
			return;
		}
		if(mRecentLouPan == null){
			mRecentLouPan = new ArrayList<SyAutomaticHouseRepository>();
		}
		int index = mRecentLouPan.indexOf(item);
		if(index >= 0){
			mRecentLouPan.remove(index);
		}
		mRecentLouPan.add(0, item);
		while(mRecentLouPan.size() > RECENT_MAX_NUMBER){
			mRecentLouPan.remove(mRecentLouPan.size()-1);
		}
	}
	
	public void addRecentDemand(SySingleDemand item){
		if(item == null){
			return;
		}
		if(mRecentDemand == null){
			mRecentDemand = new ArrayList<SySingleDemand>();
		}
		int index = mRecentDemand.indexOf(item);
		if(index >= 0){
			mRecentDemand.remove(index);
		}
		mRecentDemand.add(0, item);
		while(mRecentDemand.size() > RECENT_MAX_NUMBER){
			mRecentDemand.remove(mRecentDemand.size()-1);
		}
	}
	
	public void addRecentCity(SyCityVm item){
		if(item == null){
			return;
		}
		if(mRecentCity == null){
			mRecentCity = new ArrayList<SyCityVm>();
		}
		int index = mRecentCity.indexOf(item);
		if(index >= 0){
			mRecentCity.remove(index);
		}
		mRecentCity.add(0, item);
		while(mRecentCity.size() > RECENT_MAX_NUMBER){
			mRecentCity.remove(mRecentCity.size()-1);
		}
	}
	
	/**
	 * Same steps as the others, but the list is capped at RECENT_MAX_NUMBER/2, which is 5 in
	 * integer division.
	 */
	public void addRecentSyUserInfo(SyUserInfo item){
		if(item == null){
			return;
		}
		if(mRecentSyUserInfo == null){
			mRecentSyUserInfo = new ArrayList<SyUserInfo>();
		}
		int index = mRecentSyUserInfo.indexOf(item);
		if(index >= 0){
			mRecentSyUserInfo.remove(index);
		}
		mRecentSyUserInfo.add(0, item);
		while(mRecentSyUserInfo.size() > RECENT_MAX_NUMBER/2){
			mRecentSyUserInfo.remove(mRecentSyUserInfo.size()-1);
		}
	}
}

/*
 * Loads a nested city hierarchy from the JSON asset FourLevelCity.txt and exposes the names at
 * each level through static fields shared by all instances. The constructor parses the asset into
 * json and stores its top-level keys under "city" in map. Callers then pass a node of json to
 * parseCity1 or parseCity2, and each call overwrites strCity1 with that node's child names.
 * Because strCity1 holds only the latest result, read it right after the call that filled it.
 */
package com.peltarel.xfbroker.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class City {
	private static Map<String, String[]> map = new HashMap<String, String[]>();
	private static Map<String, String[]> map1 = new HashMap<String, String[]>();
	public static Map<String, List<String>> map2 = new HashMap<String, List<String>>();

	public static String[] strCity1;
	public static List<String> strCity = new ArrayList<String>();
	public static JSONObject json = null;

	/** 读取城市的json格式 */
	public City(Context context) {
		String str = null;

		try {
			// The buffer is sized from available() and filled by a single read; an IOException is
			// only printed, which leaves str null.
			InputStream is = context.getAssets().open("FourLevelCity.txt");
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			is.close();
			str = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}

		JSONParser parser = new JSONParser();
		try {
			// The asset must parse to a JSON object. A parse failure is only printed and leaves
			// the static json unchanged (null on first construction), and parseCity then throws a
			// NullPointerException on it.
			json = (JSONObject) parser.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		parseCity(json);

	}

	public Map<String, String[]> getMap() {
		return map;
	}

	public Map<String, String[]> getMap1() {
		return map1;
	}

	/** 读取文件内容为字符串 */
	@SuppressWarnings("unused")
	private static String read(File file) throws UnsupportedEncodingException {
		byte[] bytes = new byte[Long.valueOf(file.length()).intValue()];
		try {
			FileInputStream fis = new FileInputStream(file);
			fis.read(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String str = null;
		str = new String(bytes, "utf-8");

		return str;
	}

	/** 取顶层城市名存入 map */
	private static void parseCity(JSONObject json) {

		Set<Object> keys = json.keySet();
		Iterator<Object> it = keys.iterator();
		// The array is as long as the key count and is filled in the key set's iteration order,
		// not necessarily the order in the file.
		String[] cities = new String[json.size()];
		int index = 0;
		while (it.hasNext()) {
			cities[index++] = (String) it.next();

		}
		map.put("city", cities);

	}

	/** 
	 * 取当前层级的名称
	 */
	public static void parseCity1(JSONObject json) {
		Set<Object> keys = json.keySet();
		Iterator<Object> it = keys.iterator();

		String[] cities = new String[json.size()];

		int index = 0;
		while (it.hasNext()) {

			cities[index++] = (String) it.next();
		}
		strCity1 = cities;

	}
	
	/** 
	 * 根据省判断 市县 或者根据市判断 县
	 */
	public static void parseCity2(Object object) {
		// A null node leaves strCity1 as it was.
		if (object != null) {
			List<Object> tmpCityList = new ArrayList<Object>();
			// An object node yields its keys as the next level's names; an array node, handled
			// below, yields its elements.
			if (object instanceof JSONObject) {
				JSONObject json = (JSONObject) object;
				if(json instanceof JSONObject){
					Set<Object> keys = json.keySet();
		
					for(Iterator<Object> iterator = keys.iterator(); iterator.hasNext();){
						tmpCityList.add(iterator.next());
					}
					
				}else if(((Object) json) instanceof JSONArray){// 如果是"第二级"也就是"县"
					for(Iterator<Object> iterator = ((JSONArray) (Object) json).iterator(); iterator.hasNext();){
						tmpCityList.add(iterator.next());
					}
				}
				
			}else if(object instanceof JSONArray){//如果上一级不是"省"而是"市"
				for (Iterator<Object> iterator = ((JSONArray) object).iterator(); iterator
						.hasNext();) {
					tmpCityList.add(iterator.next());
				}
			}
			// 将list转为string数组
			String[] cities = new String[tmpCityList.size()];
			for (int i = 0; tmpCityList.size() > i; i++) {
				// Every key or element must be a String, or this cast throws ClassCastException.
				cities[i] = (String) tmpCityList.get(i);
			}
			strCity1 = cities;

		}

	}
	
}

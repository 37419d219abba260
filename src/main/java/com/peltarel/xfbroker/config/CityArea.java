/*
 * Caches the city and area tree along with the chosen city, the located city and the last
 * coordinates, all backed by the CityArea preferences file. init creates the single instance, and
 * its constructor calls load to fill each field. Setters change memory only until save commits all
 * fields at once. Lookups walk the cached array: by name for the current and located cities, by id
 * for a city, and by city id then area id through that city's second-level areas. Replacing the
 * array through setCityArea also re-checks the current city so that it stays one of the loaded
 * names.
 */
package com.peltarel.xfbroker.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

public class CityArea {

	private static String FILE_NAME = "CityArea";
	private static String ITEM_UPDATE_TIME = "UpdateTime";
	private static String ITEM_CITY_AREA = "CityArea";
	private static String ITEM_CURRENT_CITY = "CurrentCity";
	private static String ITEM_LOCATION_CITY = "LocationCity";
	private static String ITEM_LAST_LONGITUDE = "LastLongitude";
	private static String ITEM_LAST_LATITUDE = "LastLatitude";
	private static String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private Context context;
	private SyCityVm[] cityArea;
	private String currentCity;
	private String locationCity;
	/**
	 * Coordinates are persisted as text and parsed back with Double.valueOf in load.
	 */
	private double lastLongitude;
	private double lastLatitude;
	private Date updateTime;

	private static CityArea instance;

	public static void init(Context context) {
		instance = new CityArea(context);
	}

	public static CityArea getInstance() {
		return instance;
	}

	public CityArea(Context context) {
		this.context = context;
		load();
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public SyCityVm[] getCityArea() {
		return cityArea;
	}

	public void setCityArea(SyCityVm[] cityArea) {
		this.cityArea = cityArea;
		setDefaultCity(); // 根据新的citylist设置currentCity为默认值
	}

	// 根据集合的大小设置默认值
	private void setDefaultCity() {
		// 判断是否存在，不存在, 设置默认为第一个
		if (!StringUtils.isEmpty(currentCity) && cityArea != null && cityArea.length > 0) {
			// An exact name match keeps currentCity as it is. For example, with cities "A" and
			// "B", a currentCity of "B" stays, while "C" or an empty value falls through and
			// becomes "A".
			for (SyCityVm city : cityArea) {
				if (city.getName().equals(currentCity)) {
					return;
				}
			}
		}
		// A null or empty array leaves currentCity as it was, even when it names no loaded city.
		if (cityArea != null && cityArea.length > 0) {
			currentCity = cityArea[0].getName();
		}
	}

	public String getCurrentCity() {
		return currentCity;
	}

	public void setCurrentCity(String currentCity) {
		this.currentCity = currentCity;
	}

	public SyCityVm getCurrentCityArea() {
		if (currentCity == null || currentCity.trim().length() <= 0 || cityArea == null
				|| cityArea.length <= 0)
			return null;
		// Matches loosely, in array order: the names are equal, or one is a prefix of the other.
		// So currentCity "Shenzhen" matches a city named "Shenzhen City", and the reverse also
		// matches. The first match wins, so an earlier city with a short name can claim a longer
		// one.
		for (SyCityVm city : cityArea) {
			if (city.getName().equals(currentCity) || city.getName().startsWith(currentCity)
					|| currentCity.startsWith(city.getName())) {
				return city;
			}
		}
		return null;
	}

	public SyCityVm getCity(String cityId) {
		if (cityId == null)
			return null;

		// Linear search by exact id; returns null when the array is unloaded, empty or lacks the
		// id.
		if (cityArea != null && cityArea.length > 0) {
			for (SyCityVm city : cityArea) {
				if (cityId.equals(city.getId())) {
					return city;
				}
			}
		}

		return null;
	}

	public SyAreaVm getArea(String cityId, String areaId) {
		if (cityId == null || areaId == null)
			return null;

		SyCityVm city = getCity(cityId);
		if (city == null)
			return null;

		// Only the given city's second-level areas are searched, and the first area with a
		// matching id is returned; the same area id under another city is never found.
		if (city.getSecondAreas() != null && city.getSecondAreas().size() > 0) {
			for (SySecondAreaVm secondArea : city.getSecondAreas()) {
				if (secondArea.getAreas() != null && secondArea.getAreas().size() > 0) {
					for (SyAreaVm area : secondArea.getAreas()) {
						if (areaId.equals(area.getId())) {
							return area;
						}
					}
				}
			}
		}

		return null;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public SyCityVm getLocationCityArea() {
		if (locationCity == null || locationCity.trim().length() <= 0 || cityArea == null
				|| cityArea.length <= 0)
			return null;
		for (SyCityVm city : cityArea) {
			// Same loose prefix rule as getCurrentCityArea, applied here to the located city.
			if (city.getName().equals(locationCity) || city.getName().startsWith(locationCity)
					|| locationCity.startsWith(city.getName())) {
				return city;
			}
		}
		return null;
	}

	public double getLastLongitude() {
		return lastLongitude;
	}

	public void setLastLongitude(double lastLongitude) {
		this.lastLongitude = lastLongitude;
	}

	public double getLastLatitude() {
		return lastLatitude;
	}

	public void setLastLatitude(double lastLatitude) {
		this.lastLatitude = lastLatitude;
	}

	/**
	 * 从SharedPreferences文件中读取城市区域数据、当前城市、定位城市和上次经纬度
	 */
	public void load() {
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		updateTime = StringUtils.strToDate(
				settings.getString(ITEM_UPDATE_TIME, ""), DEFAULT_DATE_FORMAT);
		String json = settings.getString(ITEM_CITY_AREA, "");
		// JSON that save wrote with pretty printing parses the same here.
		Gson gson = new GsonBuilder().create();
		try {
			// Malformed JSON leaves cityArea at its previous value, which is null on first load,
			// and only prints the stack trace.
			cityArea = gson.fromJson(json, SyCityVm[].class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
		// Names are restored as stored; setDefaultCity does not run here, so currentCity may name
		// a city missing from the array until setCityArea is called.
		currentCity = settings.getString(ITEM_CURRENT_CITY, "");
		locationCity = settings.getString(ITEM_LOCATION_CITY, "");
		// The default "0" makes an unsaved coordinate parse to 0.0.
		String longitude = settings.getString(ITEM_LAST_LONGITUDE, "0");
		String latitude = settings.getString(ITEM_LAST_LATITUDE, "0");
		try {
			// An unparsable string keeps the previous value, which on first load is the field
			// default 0.0.
			lastLongitude = Double.valueOf(longitude);
		} catch (NumberFormatException  e) {
			e.printStackTrace();
		}
		try {
			lastLatitude = Double.valueOf(latitude);
		} catch (NumberFormatException  e) {		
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
		editor.putString(ITEM_CITY_AREA, gson.toJson(cityArea));
		
		editor.putString(ITEM_CURRENT_CITY, currentCity);
		editor.putString(ITEM_LOCATION_CITY, locationCity);
		// String.valueOf gives text such as "113.25", which Double.valueOf in load turns back into
		// the same double.
		editor.putString(ITEM_LAST_LONGITUDE, String.valueOf(lastLongitude));
		editor.putString(ITEM_LAST_LATITUDE, String.valueOf(lastLatitude));

		return editor.commit();
	}

}

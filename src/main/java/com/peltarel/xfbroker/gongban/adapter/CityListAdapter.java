/*
 * Flattens cities into a sectioned list for a ListView, in which String entries are header rows
 * and other entries are city rows. generateIndex builds the order: an optional located-city
 * section from CityArea, an optional recent-cities section from RecentData, then one section per
 * first pinyin letter of city names, sorted case-insensitively. mLetterIndexMap maps each letter
 * to its header's position so a side index can jump there. getView draws headers as TextViews and
 * city rows as CityListItemViews, which receive either one city or a whole list.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyCityVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.gongban.view.CityListItemView;
import com.peltarel.xfbroker.util.ChinesePinYin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityListAdapter extends BaseAdapter {
	/**
	 * Mixed rows: String headers, a single SyCityVm, or a List<SyCityVm> that shows a whole
	 * section as one row.
	 */
	private List<Object> mDataList = new ArrayList<Object>();
	
	private List<SyCityVm> mCityList = new ArrayList<SyCityVm>();
	/**
	 * Insertion-ordered, so iterating it yields letters in the sorted section order.
	 */
	private LinkedHashMap<String, Integer> mLetterIndexMap = new LinkedHashMap<String, Integer>();

	public List<SyCityVm> getCityList() {
		return mCityList;
	}
	
	
	/**
	 * Replaces all content. A null or empty array leaves every list empty, including the located
	 * and recent sections, because generateIndex is then skipped.
	 */
	public void setCityList(SyCityVm[] cityList){
		mCityList.clear();
		mDataList.clear();
		mLetterIndexMap.clear();
		if(cityList != null && cityList.length > 0){
			for(int i = 0; i < cityList.length; i++){
				mCityList.add(cityList[i]);
			}
			this.generateIndex();
		}
		
	}

	public void setCityList(List<SyCityVm> cityList) {
		mCityList.clear();
		mDataList.clear();
		mLetterIndexMap.clear();
		if(cityList != null && cityList.size() > 0){
			mCityList.addAll(cityList);
			this.generateIndex();
		}
	}
	
	/**
	 * Matches only single-city rows, so a city that appears only inside a grouped list row yields
	 * -1.
	 */
	public int getRowIndex(String id){
		for(int i = 0; i < mDataList.size(); i++){
			if(!(mDataList.get(i) instanceof SyCityVm)){
				continue;
			}
			SyCityVm city = (SyCityVm)mDataList.get(i);
			if(city.getId().equals(id)){
				return i;
			}
		}
		return -1;
	}
	
	private void generateIndex(){
		mDataList.clear();
		mLetterIndexMap.clear();
		SyCityVm locaton_city = CityArea.getInstance().getLocationCityArea();
		if(locaton_city != null){
			mDataList.add("定位城市");
			mDataList.add(locaton_city);
		}
		
		List<SyCityVm> recent_cities = RecentData.getInstance().getRecentCity();
		if(recent_cities != null && recent_cities.size() > 0){
			mDataList.add("最近访问城市");
			// The whole recent list is added as one row, which getView hands to setCityList.
			mDataList.add(recent_cities);
		}
		
		Map<String, List<SyCityVm>> letterIndex = new HashMap<String, List<SyCityVm>>();
		for(int i = 0; i < mCityList.size(); i++){
			this.addCity(letterIndex, mCityList.get(i));
		}
		
		List<Map.Entry<String, List<SyCityVm>>> infos = new ArrayList<Map.Entry<String, List<SyCityVm>>>(letterIndex.entrySet());
		// Sorts the letter keys case-insensitively; addCity has already upper-cased them.
		Collections.sort( infos,new Comparator<Map.Entry<String, List<SyCityVm>>>() {
		    public int compare( Map.Entry<String, List<SyCityVm>> obj1, Map.Entry<String, List<SyCityVm>> obj2) {
		        return (obj1.getKey()).compareToIgnoreCase(obj2.getKey());
		    }
		});
		letterIndex.clear();
		
		for( Map.Entry < String, List<SyCityVm>> e : infos) { 
			String letter = e.getKey();
			// Records the header's position before adding it. With located and recent sections
			// present (2 rows each), the first letter's header sits at 4 and the next at 6, since
			// each letter takes a header row plus one list row.
			if(!mLetterIndexMap.containsKey(letter)){
				mLetterIndexMap.put(letter, mDataList.size());
			}
		    mDataList.add(letter);
		    mDataList.add(e.getValue());
		}
	}
	
	private void addCity(Map<String, List<SyCityVm>> map, SyCityVm city){
		// Groups by the upper-cased first character of ChinesePinYin.getAllFirstLetter applied to
		// the name, which must be non-empty because substring(0, 1) throws on an empty string.
		String py = ChinesePinYin.getAllFirstLetter(city.getName()).toUpperCase().substring(0, 1);
		List<SyCityVm> cities = map.get(py);
		if(cities == null){
			cities = new ArrayList<SyCityVm>();
			map.put(py, cities);
		}
		cities.add(city);
	}
	
	public LinkedHashMap<String, Integer> getLetterIndexMap(){
		return mLetterIndexMap;
	}
	
	private CityListItemView.OnCityItemSelectedListener mListener;
	
	public void setOnCityItemSelectedListener(CityListItemView.OnCityItemSelectedListener listener){
		this.mListener = listener;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public int getItemViewType(int position){
		if(mDataList.get(position) instanceof String){
			return 0;
		}else{
			return 1;
		}
	}
	
	@Override
	public int getViewTypeCount(){
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		View view = convertView;
		if(type == 0){
			TextView tvletter = null;
			// Reuse accepts only a TextView, because header and city rows recycle through separate
			// pools by type.
			if(view != null && view instanceof TextView){
				tvletter = (TextView)view;
			}
			if(tvletter == null){
				tvletter = new TextView(parent.getContext());
				tvletter.setBackgroundResource(R.color.list_group_bg);
					
				tvletter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				view = tvletter;
			}
			// Padding and text are reapplied on every bind, while background and text size are set
			// only when the view is created.
			tvletter.setPadding(20, 10, 20, 10);
			tvletter.setText((String)mDataList.get(position));
		}else{
			CityListItemView civ = null;
			if(view != null && view instanceof CityListItemView){
				civ = (CityListItemView)view;
			}
			if(civ == null){
				civ = new CityListItemView(parent.getContext());
				view = civ;
			}
			// A type-1 row may hold one city or a grouped list, so the view is given whichever it
			// holds, and the listener is reattached on each bind.
			Object item = mDataList.get(position);
			if(item instanceof SyCityVm){
				civ.setCity((SyCityVm)item);
			}else if(item instanceof List<?>){
				civ.setCityList((List<SyCityVm>)mDataList.get(position));
			}
			civ.setOnCityItemSelectedListener(this.mListener);
		}
		return view;
	}
}

/*
 * A dialog fragment that lets the user pick a city and then one of its second-level areas.
 * selectCityArea picks the starting city and selection, sets which extra rows to offer, and shows
 * the fragment. onCreateDialog then builds the views, the letter index and the window position,
 * and fills the area list for that city. The selected* fields are shared: the adapter reads them
 * to highlight a row, and a tap on an area row writes them, saves the city, reports it to the
 * listener and closes the dialog.
 */
package com.peltarel.xfbroker.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.gongban.adapter.CityListAdapter;
import com.peltarel.xfbroker.util.ConstDefine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderListDialog extends DialogFragment {
	private View mView;
	private Dialog mDlg;
	private View mTitlebarHolder;
	private TextView mTvTitle;
	private Button mBtnRight;
	private ViewSwitcher mVsContent;
	private ListView mLvArea;
	private ListView mLvSecondArea;
	private ListView mLvCity;

	private CityListAdapter cityAdapter;
	private SecondAreaAdapter secondAreaAdapter;

	private String title;
	private boolean canCancelSelected = false;
	/**
	 * Called with the city, second area and area; any of the three may be null.
	 */
	private CityAreaDialog.CityAreaSelectorListener mListener;

	private boolean onlySelectCity = false;

	/**
	 * Set through setAnchor before the dialog is created; positionDlg reads these only while
	 * onCreateDialog runs.
	 */
	private View anchorView;
	private int xoff;
	private int yoff;

	public void setAnchor(View anchor,int xoff,int yoff){
		this.anchorView = anchor;
		this.xoff = xoff;
		this.yoff = yoff;
	}

	private void initView(){
		mView = getActivity().getLayoutInflater().inflate(R.layout.dlg_city_area, null);
		mTitlebarHolder = mView.findViewById(R.id.rl_title_bar);
		mTvTitle = (TextView)mView.findViewById(R.id.tv_title);
		mBtnRight = (Button)mView.findViewById(R.id.btn_titlebar_right);

		// With no title, the whole bar is hidden, close button included; with a title, the text
		// shows but the close button is hidden.
		if (TextUtils.isEmpty(title)){
			mTitlebarHolder.setVisibility(View.GONE);
		}else{
			mTvTitle.setText(title);
			mBtnRight.setVisibility(View.GONE);
		}
		mBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderListDialog.this.dismiss();
			}
		});

		mVsContent = (ViewSwitcher)mView.findViewById(R.id.vs_content);

		mLlCity = (LinearLayout)mView.findViewById(R.id.ll_current_city);
		mTvCity = (TextView)mView.findViewById(R.id.tv_current_city);

		mLvCity = (ListView)mView.findViewById(R.id.lv_city);
		mLvSecondArea = (ListView)mView.findViewById(R.id.lv_second_area);
		mLvArea = (ListView)mView.findViewById(R.id.lv_area);
		mLlIndexHolder = (LinearLayout)mView.findViewById(R.id.ll_index_holder);
		// Tapping the current-city bar switches the content to the city list.
		mLlCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCity();
				cityAdapter.notifyDataSetChanged();
			}
		});
		cityAdapter = new CityListAdapter();
		// The city list is read from CityArea once, when the views are built.
		cityAdapter.setCityList(CityArea.getInstance().getCityArea());
		mLvCity.setAdapter(cityAdapter);

		secondAreaAdapter = new SecondAreaAdapter();
		mLvSecondArea.setAdapter(secondAreaAdapter);

		mLvSecondArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's tag holds the SySecondAreaVm that getView put there, so the choice
				// does not depend on the row's position.
				SySecondAreaVm secondArea = (SySecondAreaVm)view.getTag();
				updateSecondArea(secondArea);
				// This dialog fills no list below the second areas, so every row, NearbyArea
				// included, is a final choice.
				notifyCityAreaSelected();
				dismiss();
			}
		});
	}
	
	public void setOnCityAreaSelectorListener(CityAreaDialog.CityAreaSelectorListener listener){
		this.mListener = listener;
	}

	/**
	 * Current and recent city are saved only when a city is chosen, but the listener is called
	 * even when selectedCity is null.
	 */
	private void notifyCityAreaSelected() {
		if (selectedCity != null) {
			CityArea.getInstance().setCurrentCity(selectedCity.getName());
			CityArea.getInstance().save();

			RecentData.getInstance().addRecentCity(selectedCity);
			RecentData.getInstance().save();
		}
		if (mListener != null)mListener.onCityAreaSelected(selectedCity, selectedSecondArea, selectedArea);
	}
	
	/**
	 * These flags decide which extra rows updateCity puts before the city's own areas;
	 * selectCityArea overwrites them on every call.
	 */
	private boolean canSelectNearby = true;
	private boolean canSelectAllOfCity = true;
	private boolean canSelectAllOfSecondArea = true;

	private void updateSecondArea(SySecondAreaVm secondArea){
		// The AllOfCity constant is matched by identity; it and null both mean the whole city.
		// Both branches clear selectedArea, and the refresh moves the highlight.
		if (secondArea == null || secondArea == ConstDefine.AllOfCity) {
			selectedSecondArea = null;
			selectedArea = null;
			secondAreaAdapter.notifyDataSetChanged();
		} else {
			selectedSecondArea = secondArea;
			selectedArea = null;
			secondAreaAdapter.notifyDataSetChanged();
		}
	}

	private SyCityVm selectedCity;
	private SySecondAreaVm selectedSecondArea;
	private SyAreaVm selectedArea;
	private LinearLayout mLlCity;
	private TextView mTvCity;
	private LinearLayout mLlIndexHolder;


	/**
	 * Child 1 of the switcher is shown and the current-city bar is hidden; showArea undoes both
	 * with child 0.
	 */
	private void showCity(){
		mVsContent.setDisplayedChild(1);
		mLlCity.setVisibility(View.GONE);
	}
	
	private void showArea(){
		mVsContent.setDisplayedChild(0);
		mLlCity.setVisibility(View.VISIBLE);
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
		BrokerApplication.updateLocation();
		// The order matters: initLetterIndex needs cityAdapter and mLlIndexHolder from initView,
		// positionDlg needs mDlg, and updateCity needs secondAreaAdapter and mTvCity.
		initView();
		initLetterIndex();
		mDlg = new Dialog(getActivity(),R.style.CustomDialog);
		mDlg.setContentView(mView);
		mDlg.setCanceledOnTouchOutside(true);
		positionDlg();
		updateCity(selectedCity);
		// 只选城市时直接展示城市列表
		if (onlySelectCity) {
			showCity();
		}
		return mDlg;
    }

	/**
	 * Adds one TextView per map entry, showing the letter and tagged with its position in the city
	 * list; a tap scrolls the city list there. The letters come in the map's iteration order.
	 */
	private void initLetterIndex() {
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag != null && tag instanceof Integer && v instanceof TextView ) {
					Integer position = (Integer) tag;
					mLvCity.setSelection(position);
				}
			}
		};
		// Clearing first stops a second build from adding the letters twice.
		mLlIndexHolder.removeAllViews();

		Map<String, Integer> letterIndexMap = cityAdapter.getLetterIndexMap();
		for (Map.Entry<String, Integer> entry : letterIndexMap.entrySet()) {
			TextView indexView = new TextView(getActivity());
			indexView.setText(entry.getKey());
			indexView.setGravity(Gravity.CENTER);
			indexView.setPadding(20, 5, 20, 5);
			indexView.setTag(entry.getValue());
			indexView.setOnClickListener(clickListener);
			mLlIndexHolder.addView(indexView);
		}
	}



	/**
	 * The city falls back in turn: the argument, then CityArea's current city, then the first
	 * entry of the city list, else null. For example, with no argument, no current city and three
	 * cities, the first city is used. onlySelectCity is always reset to false here.
	 */
	public void selectCityArea(FragmentManager fm,SyCityVm city,SySecondAreaVm secondArea,
			SyAreaVm area,
			boolean nearby,boolean allCity,boolean allSecondArea){

		SyCityVm tmp = city;
		if (tmp == null)tmp = CityArea.getInstance().getCurrentCityArea();
		if (tmp == null){
			SyCityVm[] cityAreas = CityArea.getInstance().getCityArea();
			if(cityAreas != null && cityAreas.length > 0) tmp = cityAreas[0];
		}
		this.selectedSecondArea = secondArea;
		this.selectedCity = tmp;
		this.selectedArea = area;
		this.onlySelectCity = false;
		this.canSelectNearby = nearby;		
		this.canSelectAllOfCity = allCity;
		this.canSelectAllOfSecondArea = allSecondArea;
		this.show(fm, "CityAreaSelector");
	}
	/**
	 * Builds the rows as AllOfCity, then NearbyArea, each only if its flag is set, then the city's
	 * own areas. With both flags set and 5 areas, there are 7 rows with AllOfCity at index 0. A
	 * null city clears both selections and empties the list.
	 */
	private void updateCity(SyCityVm city){
		selectedCity = city;
		if (city!= null){
			List<SySecondAreaVm> list = new ArrayList<SySecondAreaVm>();
			if (canSelectAllOfCity){
				list.add(ConstDefine.AllOfCity);
			}			
			if (canSelectNearby){
				list.add(ConstDefine.NearbyArea);
			}
			if (selectedCity.getSecondAreas() != null && selectedCity.getSecondAreas().size() > 0){
				list.addAll(selectedCity.getSecondAreas());
			}
			secondAreaAdapter.setSecondAreaList(list);			
			mTvCity.setText(getString(R.string.current_city) + selectedCity.getName());
		}else{
			selectedSecondArea = null;
			selectedArea = null;
			secondAreaAdapter.setSecondAreaList(null);
			mTvCity.setText(getString(R.string.current_city));
		}
	}

	/**
	 * top is the anchor's screen y plus its height plus yoff. For example, y 200, height 100 and
	 * yoff 20 give top 320, so the window y is 160 and, on a 1920-pixel-high screen, the height is
	 * 1600. Without a dialog or an anchor, the default placement stays.
	 */
	private void positionDlg(){
		if (mDlg == null || anchorView == null)return;
		int[] pos = new int[]{0, 0};
		anchorView.getLocationOnScreen(pos);
		int top = pos[1] + anchorView.getHeight();
		DisplayMetrics dm = getResources() .getDisplayMetrics();
		top += yoff ;
		WindowManager.LayoutParams wlp = mDlg.getWindow().getAttributes();
		wlp.x = xoff;
		wlp.y =  top/2;
		wlp.height = dm.heightPixels - top;
		mDlg.getWindow().setAttributes(wlp);
	}
	
	/**
	 * The highlighted row is the one whose object is the same instance as selectedSecondArea.
	 */
	private class SecondAreaAdapter extends BaseAdapter{
		private List<SySecondAreaVm> values;
		
		@Override
		public int getCount() {
			return values==null?0:values.size();
		}

		@Override
		public Object getItem(int position) {
			return values.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every id is 0; the click handler reads the row's tag instead.
			return 0;
		}
		
		private void setSelected(TextView tv,boolean selected){
			if (selected){
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setBackgroundColor(tv.getResources().getColor(R.color.list_item_selected_bg));
			}else{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
				tv.setBackgroundColor(tv.getResources().getColor(R.color.transparent));
			}
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused only if it is a TextView, since each row is a bare
			// TextView.
			if (convertView==null || !(convertView instanceof TextView)){
				convertView = new TextView(getActivity());
			}
			Object obj = getItem(position);
			TextView tv = (TextView)convertView;
			tv.setTag(obj);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setPadding(20, 20, 20, 20);
			tv.setGravity(Gravity.CENTER);
			tv.setText(((SySecondAreaVm)obj).getName());
			// Compared by reference, so an equal but separate instance is not highlighted.
			setSelected(tv, selectedSecondArea != null &&selectedSecondArea == obj);
			return convertView;
		}

		/**
		 * A null list counts as empty, because getCount returns 0 for it.
		 */
		public void setSecondAreaList(List<SySecondAreaVm> values ){
			this.values = values;
			notifyDataSetChanged();
		}
		
	}
	
	
}

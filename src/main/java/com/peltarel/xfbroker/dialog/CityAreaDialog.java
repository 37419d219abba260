/*
 * Shows a dialog fragment for picking a city, then optionally a second-level area and an area
 * inside it, and reports the choice to a listener. Callers configure it with setTitle, setAnchor,
 * setCancelSelected and the listener, then open it through selectCity or selectCityArea. Those two
 * methods seed the selection fields and flags that onCreateDialog reads. onCreateDialog builds the
 * views and adapters, places the window under the anchor and loads the starting city through
 * updateCity. A city click either finishes at once or switches to the area page, where later
 * clicks narrow the selection until notifyCityAreaSelected saves the city and calls the listener.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.peltarel.xfbroker.gongban.view.CityListItemView.OnCityItemSelectedListener;
import com.peltarel.xfbroker.util.ConstDefine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 选城市，选小区的dlg
 *
 */
public class CityAreaDialog  extends DialogFragment {


	/**
	 * Receives the final choice, and any of the three values may be null. The clear button passes
	 * all nulls, and the area is null when the "全部" row or the whole-city entry ends the choice.
	 */
	public interface CityAreaSelectorListener {
		public void onCityAreaSelected(SyCityVm city,
				SySecondAreaVm secondArea, SyAreaVm area);
	}

	private CityAreaSelectorListener mListener;

	private Dialog mDlg;

	private TextView mTvTitle;
	private Button mBtnRight;
	private LinearLayout mLlCity;
	private TextView mTvCity;
	private View mView;
	private ViewSwitcher mVsContent;
	private ListView mLvCity;
	private ListView mLvSecondArea;
	private ListView mLvArea;
	private LinearLayout mLlIndexHolder;

	/**
	 * Current selection, seeded before the dialog is shown and rewritten by the click handlers;
	 * the adapters read these fields directly to decide row counts and highlighting.
	 */
	private SyCityVm selectedCity;
	private SySecondAreaVm selectedSecondArea;
	private SyAreaVm selectedArea;

	private String title;
	/**
	 * canCancelSelected shows the clear button, onlySelectCity ends the dialog on the first city
	 * click, and the three canSelect flags decide which extra entries updateCity and AreaAdapter
	 * add.
	 */
	private boolean canCancelSelected = false;
	private boolean onlySelectCity = false;// 仅选择城市，不选小区
	private boolean canSelectNearby = true;
	private boolean canSelectAllOfCity = true;
	private boolean canSelectAllOfSecondArea = true;

	/**
	 * Anchor view and offsets used by positionDlg to place the window below a view.
	 */
	private View anchorView;
	private View mTitlebarHolder;
	private int xoff;
	private int yoff;

	/**
	 * Inflates the layout, wires every click handler and creates the three adapters. It must run
	 * before initLetterIndex and updateCity, which use the adapters and mTvCity.
	 */
	private void initView() {
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();

		mView = layoutInflater.inflate(R.layout.dlg_city_area, null);

		mTitlebarHolder = mView.findViewById(R.id.rl_title_bar);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mBtnRight = (Button) mView.findViewById(R.id.btn_titlebar_right);
		// The title bar, and with it the clear button, appears only when a title was set; even
		// then the button also needs canCancelSelected.
		if (TextUtils.isEmpty(title)) {
			mTitlebarHolder.setVisibility(View.GONE);
		} else {
			mTvTitle.setText(title);
			mBtnRight.setVisibility(canCancelSelected ? View.VISIBLE
					: View.GONE);
		}

		// Clears the whole selection and reports three nulls to the listener before closing.
		mBtnRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedCity = null;
				selectedSecondArea = null;
				selectedArea = null;
				notifyCityAreaSelected();
				dismiss();
			}
		});

		mVsContent = (ViewSwitcher) mView.findViewById(R.id.vs_content);
		mLlCity = (LinearLayout) mView.findViewById(R.id.ll_current_city);
		mTvCity = (TextView) mView.findViewById(R.id.tv_current_city);
		mLvCity = (ListView) mView.findViewById(R.id.lv_city);
		mLvSecondArea = (ListView) mView.findViewById(R.id.lv_second_area);
		mLvArea = (ListView) mView.findViewById(R.id.lv_area);
		mLlIndexHolder = (LinearLayout) mView.findViewById(R.id.ll_index_holder);

		// Tapping the current-city row goes back to the city list and redraws its rows.
		mLlCity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showCity();
				cityAdapter.notifyDataSetChanged();
			}
		});

		cityAdapter = new CityListAdapter();
		cityAdapter.setCityList(CityArea.getInstance().getCityArea());
		mLvCity.setAdapter(cityAdapter);

		secondAreaAdapter = new SecondAreaAdapter();
		mLvSecondArea.setAdapter(secondAreaAdapter);

		areaAdapter = new AreaAdapter();
		mLvArea.setAdapter(areaAdapter);

		// A city click loads its second areas; in city-only mode that ends the dialog, otherwise
		// the area page is shown for the next step.
		cityAdapter
				.setOnCityItemSelectedListener(new OnCityItemSelectedListener() {

					@Override
					public void onCityItemSelected(SyCityVm city) {
						updateCity(city);
						if (onlySelectCity) {
							notifyCityAreaSelected();
							dismiss();
						} else {
							showArea();
						}
					}
				});

		mLvSecondArea.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's tag holds the item set by SecondAreaAdapter.getView, so the clicked
				// object is read from the view rather than by position.
				SySecondAreaVm secondArea = (SySecondAreaVm) view.getTag();
				updateSecondArea(secondArea);

				// 选择全部时直接完成选择
				if (secondArea == null
						|| secondArea == ConstDefine.AllOfCity) {
					notifyCityAreaSelected();
					dismiss();
				}
			}
		});

		// Rows here are tagged by AreaAdapter.getView, and the "全部" row carries a null tag, so
		// choosing it reports the second area with a null area.
		mLvArea.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = view.getTag();
				selectedArea = (SyAreaVm) obj;
				notifyCityAreaSelected();
				dismiss();
			}
		});
	}

	/**
	 * Builds one clickable letter for each entry of the city adapter's letter index map, in the
	 * map's iteration order; each letter's tag is the list position to jump to.
	 */
	private void initLetterIndex() {
		OnClickListener letterOncliker = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				// Only TextViews tagged with an Integer position scroll the city list; anything
				// else is ignored.
				if (tag == null || !(tag instanceof Integer)
						|| !(v instanceof TextView)) {
					return;
				}
				int index = (Integer) tag;
				mLvCity.setSelection(index);
			}
		};

		mLlIndexHolder.removeAllViews();

		// With len 20, each letter gets 20 px padding on the sides and 5 px padding above and
		// below.
		int len = 20;

		Iterator<Entry<String, Integer>> iterator = cityAdapter
				.getLetterIndexMap().entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, Integer> entry = iterator.next();
			TextView tv = new TextView(getActivity());
			tv.setText(entry.getKey());
			tv.setTextColor(getResources().getColorStateList(
					R.drawable.letter_index_text_color_selector));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(len, len / 4, len, len / 4);
			tv.setTag(entry.getValue());
			tv.setOnClickListener(letterOncliker);
			mLlIndexHolder.addView(tv);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BrokerApplication.updateLocation();

		initView();

		initLetterIndex();

		mDlg = new Dialog(getActivity(), R.style.CustomDialog);
		mDlg.setContentView(mView);
		mDlg.setCanceledOnTouchOutside(true);

		// Runs after setContentView so that the window attributes exist to adjust.
		positionDlg();

		// Loads the preset city's second areas and area rows, clearing a preset second area that
		// does not belong to that city.
		updateCity(selectedCity);
		
		if(onlySelectCity){
			//如果只选择城市，直接显示城市页面
			showCity();
		}

		return mDlg;
	}

	/**
	 * Places the window under the anchor and sizes it to the screen height below. Example: an
	 * anchor top at 200 with height 100 and yoff 10 gives yLocation 310, so y becomes 155; on a
	 * 1920-pixel screen the height becomes 1610. Without an anchor, the attributes are left
	 * unchanged.
	 */
	private void positionDlg() {
		if (mDlg != null && anchorView != null) {
			int[] position = new int[] { 0, 0 };
			anchorView.getLocationOnScreen(position);

			int yLocation = position[1] + anchorView.getHeight() + yoff;
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int height = displayMetrics.heightPixels;

			WindowManager.LayoutParams params = mDlg.getWindow()
					.getAttributes();
			params.x = xoff;
			params.y = yLocation / 2;
			params.height = height - yLocation;

			mDlg.getWindow().setAttributes(params);
		}
	}

	public void setAnchor(View anchor, int xOffset, int yOffset) {
		anchorView = anchor;
		xoff = xOffset;
		yoff = yOffset;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCancelSelected(boolean canCancel) {
		canCancelSelected = canCancel;
	}

	// 仅选择城市
	public void selectCity(FragmentManager manager, SyCityVm defaultCity) {
		// With no city given, it falls back to the stored current city and then to the first city
		// in the list; the selection stays null only if both are missing.
		if (defaultCity == null) {
			defaultCity = CityArea.getInstance().getCurrentCityArea();
		}
		if (defaultCity == null) {
			SyCityVm[] citys = CityArea.getInstance().getCityArea();
			if (citys != null && citys.length > 0) {
				defaultCity = citys[0];
			}
		}
		// These fields must be set before show, since onCreateDialog reads them when building the
		// dialog.
		selectedCity = defaultCity;
		onlySelectCity = true;

		show(manager, "CityAreaSelector");
	}

	// 选择城市，小区
	public void selectCityArea(FragmentManager manager, SyCityVm city,
			SySecondAreaVm secondArea, SyAreaVm area, boolean canNearby,
			boolean canAllOfCity, boolean canAllOfSecondArea) {
		if (city == null) {
			city = CityArea.getInstance().getCurrentCityArea();
		}
		if (city == null) {
			SyCityVm[] citys = CityArea.getInstance().getCityArea();
			if (citys != null && citys.length > 0) {
				city = citys[0];
			}
		}
		// The passed second area and area survive only if updateCity's check finds that second
		// area in this city.
		selectedCity = city;
		selectedSecondArea = secondArea;
		selectedArea = area;
		onlySelectCity = false;

		canSelectNearby = canNearby;
		canSelectAllOfCity = canAllOfCity;
		canSelectAllOfSecondArea = canAllOfSecondArea;

		show(manager, "CityAreaSelector");
	}

	public SyCityVm getSelectedCity() {
		return selectedCity;
	}

	public SySecondAreaVm getSelectedSecondArea() {
		return selectedSecondArea;
	}

	public SyAreaVm getSelectedArea() {
		return selectedArea;
	}

	public void setOnCityAreaSelectorListener(CityAreaSelectorListener listener) {
		mListener = listener;
	}

	/**
	 * Saves the city as the current city and as a recent city only when one is chosen, then
	 * informs the listener in every case, null selections included.
	 */
	private void notifyCityAreaSelected() {
		if (selectedCity != null) {
			// 设置全局存储的当前城市
			CityArea.getInstance().setCurrentCity(selectedCity.getName());
			CityArea.getInstance().save();

			// 保存最近城市选择
			RecentData.getInstance().addRecentCity(selectedCity);
			RecentData.getInstance().save();
		}

		if (mListener != null) {
			mListener.onCityAreaSelected(selectedCity, selectedSecondArea,
					selectedArea);
		}
	}

	/**
	 * Displays switcher child 1 for the city list and hides the current-city row; showArea does
	 * the reverse with child 0.
	 */
	private void showCity() {
		mVsContent.setDisplayedChild(1);
		mLlCity.setVisibility(View.GONE);
	}

	private void showArea() {
		mVsContent.setDisplayedChild(0);
		mLlCity.setVisibility(View.VISIBLE);
	}

	/**
	 * Lists the areas of the selected second area, with a leading "全部" row when
	 * canSelectAllOfSecondArea is set, except for the nearby entry, which never gets that row.
	 */
	private class AreaAdapter extends BaseAdapter {

		private List<SyAreaVm> values;

		@Override
		public int getCount() {
			// Example: with the "全部" row enabled and a second area holding 5 areas, the count is 6
			// and row 0 is "全部". With no second area selected, the count is 0.
			if(selectedSecondArea==ConstDefine.NearbyArea){
				return values != null ? (values.size()) : 0;
			}
			
			if (canSelectAllOfSecondArea) {
				return (selectedSecondArea != null) ? ((values == null) ? 1
						: (1 + values.size())) : 0;
			} else {
				return (selectedSecondArea != null) ? ((values != null) ? values
						.size() : 0) : 0;
			}
		}

		@Override
		public Object getItem(int position) {
			 if (selectedSecondArea==ConstDefine.NearbyArea) {
				 return values.get(position);
			}
			if (canSelectAllOfSecondArea) {
				// Position 0 maps to null for the "全部" row, so later rows shift back by one.
				return position == 0 ? null : values.get(position-1);
			}else{
				return values.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setAreaList(List<SyAreaVm> values) {
			this.values = values;
			notifyDataSetChanged();
		}

		private void setSelected(TextView tv, boolean selected) {
			if (selected) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setBackgroundColor(tv.getResources().getColor(
						R.color.list_item_second_selected_bg));
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
				tv.setBackgroundColor(tv.getResources().getColor(
						R.color.transparent));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses the recycled view only when it is a TextView.
			if (view == null || !(view instanceof TextView)) {
				view = new TextView(getActivity());
			}

			Object obj = getItem(position);
			TextView tv = (TextView) view;
			// The tag set here is read back by the area click handler.
			tv.setTag(obj);
			tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int padding = 20;
			tv.setPadding(padding, padding, padding, padding);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);

			if (canSelectAllOfSecondArea) {
				if (position == 0 && selectedSecondArea != ConstDefine.NearbyArea) {
					tv.setText("全部");
					setSelected(tv, false);
				} else {
					tv.setText(((SyAreaVm) obj).getName());
					// Highlighting compares by identity, so a preset area is highlighted only if
					// it is the same object held in this list.
					boolean selected = selectedArea != null
							&& selectedArea == obj;
					setSelected(tv, selected);
				}
			} else {
				tv.setText(((SyAreaVm) obj).getName());
				boolean selected = selectedArea != null && selectedArea == obj;
				setSelected(tv, selected);
			}

			return view;
		}
	}

	private AreaAdapter areaAdapter;

	/**
	 * Lists the entries built by updateCity: the optional whole-city and nearby constants first,
	 * then the city's own second areas.
	 */
	private class SecondAreaAdapter extends BaseAdapter {

		private List<SySecondAreaVm> values;

		@Override
		public int getCount() {
			return values == null ? 0 : values.size();
		}

		@Override
		public Object getItem(int position) {
			return values.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSecondAreaList(List<SySecondAreaVm> values) {
			this.values = values;
			notifyDataSetChanged();
		}

		private void setSelected(TextView tv, boolean selected) {
			if (selected) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setBackgroundColor(tv.getResources().getColor(
						R.color.list_item_selected_bg));
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
				tv.setBackgroundColor(tv.getResources().getColor(
						R.color.transparent));
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null || !(view instanceof TextView)) {
				view = new TextView(getActivity());
			}

			Object obj = getItem(position);
			TextView tv = (TextView) view;
			tv.setTag(obj);
			tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			int padding = 20;
			tv.setPadding(padding, padding, padding, padding);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);

			tv.setText(((SySecondAreaVm) obj).getName());
			// Selection is matched by identity against the tagged list entry.
			boolean selected = (selectedSecondArea != null && selectedSecondArea == obj);
			setSelected(tv, selected);

			return view;
		}
	}

	private SecondAreaAdapter secondAreaAdapter;

	private CityListAdapter cityAdapter;

	/**
	 * Keeps the selection consistent with selectedCity. A second area is kept only if the city's
	 * own list has an entry with the same id and value; otherwise the second area and the area are
	 * both cleared.
	 */
	private void checkArea() {
		if (selectedCity == null) {
			selectedSecondArea = null;
			selectedArea = null;
		} else if (selectedSecondArea == null) {
			selectedArea = null;
		} else {
			boolean contain = false;
			List<SySecondAreaVm> secondAreas = selectedCity.getSecondAreas();
			if (secondAreas != null) {
				for (SySecondAreaVm secondArea : secondAreas) {
					if (secondArea.getId().equals(selectedSecondArea.getId())
							&& secondArea.getValue() == selectedSecondArea
									.getValue()) {
						contain = true;
						break;
					}
				}
			}
			if (!contain) {
				selectedSecondArea = null;
				selectedArea = null;
			}
		}
	}

	// 选择了城市
	private void updateCity(SyCityVm city) {
		selectedCity = city;
		if (selectedCity != null) {
			checkArea();

			// 二级区域
			List<SySecondAreaVm> secondAreas = new ArrayList<SySecondAreaVm>();

			// Example: with both flags on and a city holding 3 second areas, the list has 5
			// entries, with whole-city first and nearby second.
			if (canSelectAllOfCity) {
				// 全部
				secondAreas.add(ConstDefine.AllOfCity);
			}
			if (canSelectNearby) {
				// 附近
				secondAreas.add(ConstDefine.NearbyArea);
			}
			if (selectedCity.getSecondAreas() != null
					&& selectedCity.getSecondAreas().size() > 0) {
				secondAreas.addAll(selectedCity.getSecondAreas());
			}
			secondAreaAdapter.setSecondAreaList(secondAreas);

			// 小区
			if (selectedSecondArea != null) {
				areaAdapter.setAreaList(selectedSecondArea.getAreas());
			} else if (secondAreas.size() > 0) {
				// Without a chosen second area, the area list starts from the first second-area entry, which is the AllOfCity or
				// NearbyArea constant when those are enabled, not necessarily the city's own first
				// area.
				areaAdapter.setAreaList(secondAreas.get(0).getAreas());
			} else {
				areaAdapter.setAreaList(null);
			}

			mTvCity.setText(getString(R.string.current_city)
					+ selectedCity.getName());
		} else {
			// With no city, every list is emptied and the label shows only the prefix.
			selectedSecondArea = null;
			selectedArea = null;
			secondAreaAdapter.setSecondAreaList(null);
			areaAdapter.setAreaList(null);

			mTvCity.setText(getString(R.string.current_city));
		}
	}

	// 选择了二级区域
	private void updateSecondArea(SySecondAreaVm secondArea) {
		// The whole-city entry or a null tag clears the second area and the area and empties the
		// area list; the click handler then ends the dialog.
		if (secondArea == null || secondArea == ConstDefine.AllOfCity) {
			selectedSecondArea = null;
			selectedArea = null;
			secondAreaAdapter.notifyDataSetChanged();
			areaAdapter.setAreaList(null);
		} else {
			// Any other entry, the nearby one included, becomes the selection and fills the area
			// list; the dialog then waits for an area click.
			selectedSecondArea = secondArea;
			selectedArea = null;
			secondAreaAdapter.notifyDataSetChanged();
			areaAdapter.setAreaList(secondArea.getAreas());
		}
	}
}

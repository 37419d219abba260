/*
 * Builds a panel holding a grid of chosen photos and a horizontal strip of recent gallery images.
 * The chosen files live in one list that the grid's adapter, the click handlers and the photo
 * action dialog all share. Every change to that list is followed by notifyDataSetChanged and
 * updateSelectedHight, so the grid redraws and is resized to its row count. Tapping a photo cell
 * previews it, tapping the trailing add cell opens the action dialog, and tapping a recent image
 * appends its file while under maxCount. mType and mEditable, set by setSelectedPhotoList, decide
 * how entries are loaded and whether the add cell appears.
 */
package com.peltarel.xfbroker.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorView1 implements View.OnClickListener, AdapterView.OnItemClickListener {

	private View mView = null;
	public Activity mActivity = null;
	private GridView gvSelected = null;
	private HorizontalScrollView hsvRecently = null;
	private LinearLayout llRecently = null;
	public SelectedPhotoAdapter selectedAdapter = null;
	/**
	 * The list object is created once and is only cleared or filled, never replaced, so the
	 * ArrayList casts in onItem and onItemClick hold. It is also the same object the dialog and
	 * getSelectedPhotoList hand out.
	 */
	private List<File> selectedPhotoList = new ArrayList<File>();
	private OnSelectedPhotoChangeListener changeListener;
	private UiHelper.TakePhotoListener takeListener;
	/**
	 * Upper bound on the list size; it is enforced by onClick and by the add cell disappearing,
	 * but not by addSelectedPhoto or setSelectedPhotoList.
	 */
	private int maxCount;
	/**
	 * When 1, entries are shown through their toString as URL strings (setIconImage,
	 * browseImageUrl); any other value loads them as local files.
	 */
	private int mType = 1;
	/**
	 * When true, the grid is editable and gets a trailing add cell below maxCount; when false,
	 * only the photos themselves are listed and previews always go through browseImageUrl.
	 */
	private  boolean mEditable = true;
	/**
	 * This instance's value, copied into the static liuChen just before the add cell opens the
	 * action dialog.
	 */
	private int LiuChen = 1;
	/**
	 * Static, so it holds the value of whichever instance last opened the dialog from its add
	 * cell.
	 */
	public static int liuChen = 1;

	public PhotoSelectorView1(Activity activity, int max) {
		super();
		mActivity = activity;
		maxCount = max;

		// Inflated with no parent, so the caller must add getView() to a container itself.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.panel_photo_selector1, null);
		gvSelected = (GridView) mView.findViewById(R.id.gv_selected_photo);
		gvSelected.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		gvSelected.setOnItemClickListener(this);
		selectedAdapter = new SelectedPhotoAdapter();
		gvSelected.setAdapter(selectedAdapter);
		
		hsvRecently = (HorizontalScrollView) mView.findViewById(R.id.hsv_recently);
		llRecently = (LinearLayout) mView.findViewById(R.id.ll_recently);
		llRecently.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}
	/**
	 * Same setup as the two-argument constructor, except that it stores liu_chen instead of
	 * keeping the default of 1.
	 */
	public PhotoSelectorView1(Activity activity, int max,int liu_chen) {
		super();
		LiuChen = liu_chen;
		mActivity = activity;
		maxCount = max;

		mView = LayoutInflater.from(mActivity).inflate(R.layout.panel_photo_selector1, null);
		gvSelected = (GridView) mView.findViewById(R.id.gv_selected_photo);
		gvSelected.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		gvSelected.setOnItemClickListener(this);
		selectedAdapter = new SelectedPhotoAdapter();
		gvSelected.setAdapter(selectedAdapter);

		hsvRecently = (HorizontalScrollView) mView.findViewById(R.id.hsv_recently);
		llRecently = (LinearLayout) mView.findViewById(R.id.ll_recently);
		llRecently.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public View getView() {
		return mView;
	}

	public List<File> getSelectedPhotoList() {
		return selectedPhotoList;
	}
	
	/**
	 * Copies the given entries into the internal list, so later changes to imgUrls do not show
	 * here. A null or empty argument just leaves the grid with no photos.
	 */
	public void setSelectedPhotoList(List<File> imgUrls, int type,boolean editable) {
        mEditable = editable;
		mType = type;
		selectedPhotoList.clear();
		if (imgUrls != null && imgUrls.size() > 0) {
			selectedPhotoList.addAll(imgUrls);
			
		}
		selectedAdapter.notifyDataSetChanged();
		updateSelectedHight();
	}

	/**
	 * Unlike onClick, this does no maxCount or duplicate check and does not call the change
	 * listener.
	 */
	public void addSelectedPhoto(File imgFile) {
		selectedPhotoList.add(imgFile);
		selectedAdapter.notifyDataSetChanged();
		updateSelectedHight();
	}

	public void setOnSelectedPhotoChangeListener(OnSelectedPhotoChangeListener listener) {
		changeListener = listener;
	}

	public void setTakePhotoListener(UiHelper.TakePhotoListener listener) {
		takeListener = listener;
	}

	/**
	 * Fits the grid's height to its cell count in rows of 4, since a GridView inside a scrolling
	 * panel would not size itself. Counts of exactly 4 or 8 fall to the formula: 4 cells gives
	 * p_rows 1 and 217*1 + 10*0 = 217; zero cells gives a height of 0.
	 */
	private void updateSelectedHight() {
		int p_count = selectedAdapter.getCount();
		int p_rows = (p_count + 4 - 1) / 4;
		int mHeight;

		// fixed heights for 3, 2 and 1 rows of 217px cells with 10px spacing
		if (p_count > 8) {
			mHeight = 671;
		} else if (p_count > 4 && p_count < 8) {
			mHeight = 444;
		}else if (p_count > 0 && p_count < 4) {
			mHeight = 217;
		}else {
			mHeight = p_rows == 0 ? 0 : 217 * p_rows + 10 * (p_rows - 1);
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
		gvSelected.setLayoutParams(params);
	}

	/**
	 * Passes the live selection list and maxCount to the dialog without touching liuChen.
	 */
	public void onItem() {
		UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, (ArrayList<File>) selectedPhotoList, takeListener);
	}

	private void getRecentlyPhoto() {
		int full_width = hsvRecently.getWidth();
		int count = 4;
		int spacing = 10;
		// Splits the strip into 4 square cells with 3 gaps, e.g. a 1000px width gives (1000 - 30)
		// / 4 = 242px per image.
		int img_width = (full_width - spacing * (count - 1)) / count;
		LinearLayout.LayoutParams imgPrams = new LinearLayout.LayoutParams(img_width, img_width);
		imgPrams.setMargins(0, 0, spacing, 0);

		String[] STORE_IMAGES = {
				MediaStore.Images.Media._ID,  
	            MediaStore.Images.Media.DATA,  
	            MediaStore.Images.Media.DATE_TAKEN,  
		};
		Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		if (cursor != null) {
			int total = cursor.getCount();
			// Takes at most the 30 newest images, given the DATE_TAKEN DESC ordering; column 1 is
			// DATA, the file path.
			int num = total > 30 ? 30 : total;
			cursor.moveToFirst();
			for (int i = 0; i < num; i++) {
				String path = cursor.getString(1);
				File imgFile = new File(path);
				ImageView img = new ImageView(mActivity);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				img.setLayoutParams(imgPrams);
				// The File tag is what onClick reads back to know which image was tapped.
				img.setTag(imgFile);
				img.setClickable(true);
				img.setOnClickListener(this);
				llRecently.addView(img);
				UiHelper.setImage(imgFile, img, img_width, img_width, null);
				cursor.moveToNext();
			}
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageView) {
			Object tag = v.getTag();
			if (tag != null && tag instanceof File) {
				// contains relies on File.equals, so the same path is never added twice.
				if (selectedPhotoList.size() < maxCount && !selectedPhotoList.contains((File) tag)) {
					selectedPhotoList.add((File) tag);
					selectedAdapter.notifyDataSetChanged();
					updateSelectedHight();
					if (changeListener != null) {
						changeListener.onSelectedPhotoChange();
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == gvSelected) {
			// Positions past the list can only be the add cell, which opens the action dialog.
			if (position < selectedPhotoList.size()) {
				if (mEditable) {
					if (mType == 1) {
						ImageBrowserActivity.browseImageUrl(mActivity, selectedPhotoList.get(position).toString());
					}else {
						ImageBrowserActivity.browseImageFile(mActivity, selectedPhotoList.get(position));
					}
				}else {
					ImageBrowserActivity.browseImageUrl(mActivity, selectedPhotoList.get(position).toString());
				}
			} else {
					liuChen = LiuChen;
					UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, (ArrayList<File>) selectedPhotoList, takeListener);
			}
		}
	}

	/**
	 * Called by onClick after a recent image has been added to the selection.
	 */
	public interface OnSelectedPhotoChangeListener {

		void onSelectedPhotoChange();
	}

	/**
	 * Renders the selection as fixed 217px square cells, plus an add cell after the photos when
	 * mEditable is set and the list is below maxCount.
	 */
	public class SelectedPhotoAdapter extends BaseAdapter {

		/**
		 * Set only in getView, so it stays 0 until the first cell has been drawn.
		 */
		private int mHeight;

		@Override
		public int getCount() {
			if (mEditable) {
				// Example: maxCount 9 with 3 photos gives 4 cells (3 plus the add cell); with 9
				// photos it gives 9 and the add cell is gone.
				return selectedPhotoList.size() >= maxCount ? selectedPhotoList.size() : selectedPhotoList.size() + 1;
			}else {
				return selectedPhotoList.size();
			}
		}

		@Override
		public Object getItem(int position) {
			// The grid here works only with positions, so item and id are never looked up.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView img = null;
			// Recycled cells are reused as-is; the image below is always reloaded because a cell
			// can move between photo and add roles.
			if (convertView == null) {
				img = new ImageView(mActivity);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				convertView = img;
			} else {
				img = (ImageView) convertView;
			}
			mHeight =217;
			img.setLayoutParams(new AbsListView.LayoutParams(mHeight, mHeight));
			if (position < selectedPhotoList.size()) {
				if (mType == 1) {
					UiHelper.setIconImage(""+selectedPhotoList.get(position), img, null);
				}else {
					UiHelper.setImage(selectedPhotoList.get(position), img, mHeight, mHeight, null);
				}
			} else {
				if (mEditable) {
					UiHelper.setImage(R.drawable.addphoto, img, null);
				}
			}
			return convertView;
		}
	}
}

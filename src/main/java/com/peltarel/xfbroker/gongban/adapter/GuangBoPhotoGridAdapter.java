/*
 * Fills a grid with ImageViews for up to IMAGE_MAX_NUMBER photos, treating the strings as file
 * paths or as plain strings. Each cell's size comes from the parent's size and the photo count:
 * one, two or three columns, with rows sharing the height. A single row instead uses a fixed
 * width-to-height ratio.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltarel.xfbroker.ui.UiHelper;

import java.io.File;
import java.util.List;

/**
 * 公搬边 详情 图片 Adapter
 */
@SuppressWarnings("rawtypes")
public class GuangBoPhotoGridAdapter extends BaseAdapter {

	//图片最大个数
	public static final int IMAGE_MAX_NUMBER = 9 ;

	private boolean isFile;
	
	private List<String> photoList ;

	
	/**
	 * The list is stored as given. isFile chooses whether each string is loaded as a File or
	 * passed as a String.
	 */
	public void setPhotoList(List<String> photoList,boolean isFile) {
		this.photoList = photoList;
		this.isFile = isFile;
	}

	@Override
	public int getCount() {

		// A null list counts as 0, and anything over 9 is capped: 12 photos show 9 cells.
		int count = photoList == null ? 0 : photoList.size();
		return count > IMAGE_MAX_NUMBER ? IMAGE_MAX_NUMBER : count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageView imgView = null;
		// A non-ImageView convertView is not reused, and a fresh ImageView takes its place.
		if (convertView == null || !(convertView instanceof ImageView))
		{
			imgView = new ImageView(parent.getContext());
			convertView = imgView;
		}
		else
		{
			imgView = (ImageView) convertView;
		}

		if (imgView != null)
		{
			final int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
			final int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
			// Before the parent is laid out its width is 0, so the cell is left unsized and no
			// image is loaded.
			if (width > 0)
			{
				final int count = getCount();
				// Rows are count divided by 3, rounded up. Columns are 1 for one photo, 2 for two
				// or four, and 3 otherwise. With width 300 and 4 photos there are 2 columns and 2
				// rows, and each cell is (300-5)/2 = 147 wide and height/2 tall. With 3 photos
				// there is 1 row, and each cell is (300-10)/3 = 96 wide and 96/1.31 = 73 tall.
				int row = (count + 2) / 3;
				final int colNum = 1 == count ? 1 : (2 == count || 4 == count ? 2 : 3);
				int imgWidth = (width - (colNum - 1) * 5) / colNum;// item的宽度
				int mHeight = 0 == row ? 0 : height / row;// item的高度
				if (1 == row)
				{
					mHeight = (int) (imgWidth / 1.31);
				}
 
				imgView.setLayoutParams(new AbsListView.LayoutParams(imgWidth, mHeight));
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				if(isFile){
					UiHelper.setImage(new File(photoList.get(position)) , imgView,null);
				}else {
					UiHelper.setImage(photoList.get(position) , imgView,null);
				}
				
			}
		}

		return convertView;
	}


	@Override
	public Object getItem(int position) {
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

}

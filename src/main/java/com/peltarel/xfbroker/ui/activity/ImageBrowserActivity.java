/*
 * Shows a swipeable, zoomable gallery of images taken from files, URLs or resource ids, picked by
 * the mode extra that the static launch helpers set. onCreate copies the passed list into the one
 * field matching the mode and fills checkedList with one true flag per image. The pager adapter
 * reads that same list by position, and the check box edits checkedList at the current page. A
 * page counter and save button appear on page change or tap, and a handler message hides them
 * three seconds later. On back, the checked items of the active list are returned as the result,
 * which only reviewPhoto's startActivityForResult caller receives.
 */
package com.peltarel.xfbroker.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.ApiUrl;
import com.peltarel.api.ImageResponseListener;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.WeakRefHandler;
import com.peltarel.xfbroker.widget.ViewPagerExtend;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageBrowserActivity extends Activity implements WeakRefHandler.HandlerListener {
	/**
	 * Values stored under IMAGE_MODE; they choose which of imageFiles, imageUrls or imageIds is
	 * filled in onCreate and read by the adapter.
	 */
	static public int IMAGE_MODE_FILE = 0;
	static public int IMAGE_MODE_URL = 1;
	static public int IMAGE_MODE_RES = 2;

	/**
	 * Key of the result extra that onBackPressed fills with the still-checked items.
	 */
	static public String RESULT_SELECTED_IMAGES = "SelectedImages";

	/**
	 * Intent extra keys read back in onCreate.
	 */
	static public String IMAGE_MODE = "ImageMode";
	static public String IMAGE_INDEX = "ImageIndex";
	static public String IMAGE_LIST = "ImageList";
	static public String IMAGE_CHECK = "ImageCheck";
	static public String IMAGE_SAVABLE = "ImageSavable";
	static public String BIG_NETWORK_IMAGE = "BigNetworkImage";

	/**
	 * Opens local files for a result, so the caller gets RESULT_SELECTED_IMAGES on back;
	 * showCheckBox lets the user uncheck images. IMAGE_SAVABLE is not put here, but the save
	 * button is offered only in URL mode anyway.
	 */
	static public void reviewPhoto(Activity context, int requestCode, ArrayList<File> imageFiles, int imageIndex, boolean showCheckBox) {
		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra(IMAGE_MODE, IMAGE_MODE_FILE);
		intent.putExtra(IMAGE_LIST, imageFiles);
		intent.putExtra(IMAGE_INDEX, imageIndex);
		intent.putExtra(IMAGE_CHECK, showCheckBox);
		context.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Shows one URL with saving turned off; a null or empty URL opens nothing.
	 */
	static public void reviewIcon(Context context, String iconUrl) {
		if (StringUtils.isEmpty(iconUrl)) {
			return;
		}

		ArrayList<String> iconUrls = new ArrayList<String>();
		iconUrls.add(iconUrl);
		browseImageUrlList(context, iconUrls, 0, false);
	}
	
	/**
	 * Same as reviewIcon but with the save button allowed.
	 */
	static public void browseImageUrl(Context context, String imageUrl) {
		if (StringUtils.isEmpty(imageUrl)) {
			return;
		}

		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		browseImageUrlList(context, imageUrls, 0, true);
	}

	/**
	 * Each non-null URL is mapped through ApiUrl.getBigPicUrl before being passed on; null entries
	 * are dropped, so every later entry moves down one index per null before it.
	 */
	static public void browseImageUrlList(Context context, List<String> imageUrls, int imageIndex, boolean savable) {
		if (imageUrls == null || imageUrls.size() == 0) {
			return;
		}

		Intent intent = new Intent(context, ImageBrowserActivity.class);
		ArrayList<String> bigImageUrls = new ArrayList<String>();
		for (String url : imageUrls) {
			if (url == null)
				continue;
			bigImageUrls.add(ApiUrl.getBigPicUrl(url));
		}
		intent.putExtra(IMAGE_MODE, IMAGE_MODE_URL);
		intent.putExtra(IMAGE_LIST, bigImageUrls);
		intent.putExtra(IMAGE_INDEX, imageIndex);
		intent.putExtra(IMAGE_CHECK, false);
		intent.putExtra(IMAGE_SAVABLE, savable);
		// Started without a request code, so the selection set in onBackPressed is not delivered
		// to the caller.
		context.startActivity(intent);
	}

	/**
	 * Wraps one file in a single-element list and opens it at index 0 with neither check box nor
	 * save button.
	 */
	static public void browseImageFile(Context context, File imageFile) {
		ArrayList<File> imageFiles = new ArrayList<File>();
		imageFiles.add(imageFile);
		browseImageFileList(context, imageFiles, 0);
	}

	/**
	 * A null or empty list opens nothing.
	 */
	static public void browseImageFileList(Context context, ArrayList<File> imageFiles, int imageIndex) {
		if (imageFiles == null || imageFiles.size() == 0) {
			return;
		}

		Intent intent = new Intent(context, ImageBrowserActivity.class);
		intent.putExtra(IMAGE_MODE, IMAGE_MODE_FILE);
		intent.putExtra(IMAGE_LIST, imageFiles);
		intent.putExtra(IMAGE_INDEX, imageIndex);
		intent.putExtra(IMAGE_CHECK, false);
		intent.putExtra(IMAGE_SAVABLE, false);
		context.startActivity(intent);
	}

	/**
	 * Read from the launch intent in onCreate; at most one of the three lists is filled, the one
	 * matching imageMode, and the others stay null.
	 */
	private int imageMode;
	private int imageIndex;
	private boolean imageCheck;
	private boolean imageSavable;
	private List<File> imageFiles;
	private List<String> imageUrls;
	private List<Integer> imageIds;
	/**
	 * Parallel to the active image list: one flag per image, all starting true, indexed by pager
	 * position.
	 */
	private List<Boolean> checkedList;

	// view
	private ImageButton btn_titlebar_left;
	private CheckBox chkImage;
	private TextView tvHint;
	private TextView tvIndex;
	private Button btnSave;
	private ViewPager vpImage;
	/**
	 * Delivers the delayed message 0 back to onHandlerListener, which hides the counter and save
	 * button.
	 */
	private WeakRefHandler mHandler = new WeakRefHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browser);

		// hint
		tvHint = (TextView) findViewById(R.id.tv_hint);

		// index
		tvIndex = (TextView) findViewById(R.id.tv_page_index);
		
		// save
		btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveImage();
			}
		});


		// images
		vpImage = (ViewPagerExtend) findViewById(R.id.vp_image);
		// The adapter is set before any list is read, so getCount returns 0 until
		// notifyDataSetChanged at the end of onCreate makes the pager pick the list up.
		SamplePagerAdapter adapter = new SamplePagerAdapter();
		vpImage.setAdapter(adapter);
		chkImage = (CheckBox) findViewById(R.id.chk_image);
		// Every image starts checked, matching the true values put into checkedList, so the box
		// must start checked as well.
		chkImage.setChecked(true);
		chkImage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stores the new state as the flag of the page now shown; setChecked in
				// onPageSelected can fire this again, but only with the value already stored.
				int position = vpImage.getCurrentItem();
				checkedList.set(position, isChecked);
			}
		});
		btn_titlebar_left = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btn_titlebar_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		vpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Restores the box from the new page's flag and brings the counter back for
				// another three seconds.
				chkImage.setChecked(checkedList.get(vpImage.getCurrentItem()));
				showIndicator();
			}
		});

		// read data
		checkedList = new ArrayList<Boolean>();
		Intent intent = getIntent();
		imageMode = intent.getIntExtra(IMAGE_MODE, IMAGE_MODE_FILE);
		imageIndex = intent.getIntExtra(IMAGE_INDEX, 0);
		imageCheck = intent.getBooleanExtra(IMAGE_CHECK, false);
		// Defaults to true when absent, as with reviewPhoto.
		imageSavable = intent.getBooleanExtra(IMAGE_SAVABLE, true);
		// Defaults to true and none of the launch helpers put it, so the hint shows only when a
		// caller passes false.
		boolean bigNetWorkImage = intent.getBooleanExtra(BIG_NETWORK_IMAGE, true);
		if (!bigNetWorkImage) {
			tvHint.setText("WiFi网络下可为您显现高清大图");
			tvHint.setVisibility(View.VISIBLE);
		} else {
			tvHint.setVisibility(View.GONE);
		}

		// The list is cloned so the activity works on its own copy; an extra that is not an
		// ArrayList throws inside the try and leaves an empty list.
		Object l = intent.getExtras().get(IMAGE_LIST);
		//数据拷贝一份
		if (imageMode == IMAGE_MODE_FILE) {
			if (l != null) {
				try {
					imageFiles = (List<File>) ((ArrayList<File>) l).clone();
				} catch (Exception e) {
					imageFiles = new ArrayList<File>();
				}
			}else{
				imageFiles = new ArrayList<File>();
			}
			// One flag per image keeps checkedList the same length as the list the adapter reads,
			// which onBackPressed and the check box rely on.
			for (int i = 0; i < imageFiles.size(); i++)
				checkedList.add(true);
		} else if (imageMode == IMAGE_MODE_URL) {
			if (l != null) {
				try {
					imageUrls =  (List<String>) ((ArrayList<String>) l).clone();
				} catch (Exception e) {
					imageUrls = new ArrayList<String>();
				}
			}else{
				imageUrls = new ArrayList<String>();
			}
			for (int i = 0; i < imageUrls.size(); i++)
				checkedList.add(true);
		} else if (imageMode == IMAGE_MODE_RES) {
			if (l != null) {
				try {
					imageIds = (List<Integer>) ((ArrayList<Integer>) l).clone();
				} catch (Exception e) {
					imageIds = new ArrayList<Integer>();
				}
			}else{
				imageIds = new ArrayList<Integer>();
			}
			for (int i = 0; i < imageIds.size(); i++)
				checkedList.add(true);
		}
		// Jumps to the requested start page; showIndicator then shows the counter and schedules
		// the auto-hide.
		vpImage.setCurrentItem(imageIndex);
		showIndicator();

		if (imageCheck) {
			chkImage.setVisibility(View.VISIBLE);
		} else {
			chkImage.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The counter is shown only for more than one image and is 1-based: the third of five pages
	 * reads 3/5. Each call removes any pending hide message and posts a new one, so the
	 * three-second timer restarts on every page change or tap.
	 */
	private void showIndicator() {
		if (checkedList.size() > 1) {
			tvIndex.setText(String.format("%d/%d", vpImage.getCurrentItem() + 1, checkedList.size()));
			tvIndex.setVisibility(View.VISIBLE);
		} else {
			tvIndex.setVisibility(View.GONE);
		}
		if (imageMode == IMAGE_MODE_URL && imageSavable) {
			btnSave.setVisibility(View.VISIBLE);
		} else {
			btnSave.setVisibility(View.GONE);
		}
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/**
	 * Removing the pending message keeps a stale timer from firing after the controls were hidden
	 * by a tap.
	 */
	private void hideIndicator() {
		mHandler.removeMessages(0);
		tvIndex.setVisibility(View.GONE);
		btnSave.setVisibility(View.GONE);
	}

	/**
	 * Counter visibility stands for both controls; with a single image the counter stays gone, so
	 * every tap calls showIndicator again.
	 */
	private boolean isIndicatorVisible() {
		return tvIndex.getVisibility() == View.VISIBLE;
	}

	/**
	 * Builds each page in code: a PhotoView filling a RelativeLayout with a ProgressBar centred on
	 * top, both handed to UiHelper.setImage for the entry at that position.
	 */
	private class SamplePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			if (imageMode == IMAGE_MODE_FILE) {
				return imageFiles != null ? imageFiles.size() : 0;
			} else if (imageMode == IMAGE_MODE_URL) {
				return imageUrls != null ? imageUrls.size() : 0;
			} else if (imageMode == IMAGE_MODE_RES) {
				return imageIds != null ? imageIds.size() : 0;
			}
			return 0;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			RelativeLayout layout = new RelativeLayout(container.getContext());
			PhotoView photoView = new PhotoView(container.getContext());
			ProgressBar progressBar = new ProgressBar(container.getContext());
			layout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			layout.addView(progressBar);			
			// The size is in raw pixels, not dp.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(48, 48);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			progressBar.setLayoutParams(params);			
			// The layout is added to the container and also returned as the page key, which
			// isViewFromObject compares by identity and destroyItem removes.
			container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			if (imageMode == IMAGE_MODE_FILE) {
				UiHelper.setImage(imageFiles.get(position), photoView, progressBar);
			} else if (imageMode == IMAGE_MODE_URL) {
				UiHelper.setImage(imageUrls.get(position), photoView, progressBar);
			} else if (imageMode == IMAGE_MODE_RES) {
				UiHelper.setImage(imageIds.get(position).intValue(), photoView, progressBar);
			}
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			photoView.setOnViewTapListener(photoTap);
			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Tapping any page toggles the counter and save button.
		 */
		private PhotoViewAttacher.OnViewTapListener photoTap = new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				if (isIndicatorVisible()) {
					hideIndicator();
				} else {
					showIndicator();
				}
			}
		};
	}

	private void saveImage() {
		// Only URL images can be downloaded and saved.
		if (imageMode != IMAGE_MODE_URL) {
			return;
		}

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			int index = vpImage.getCurrentItem();
			// Loads the current page's URL again with 0, 0 as sizes, then writes the bitmap into
			// ImageUtils.sdCameraPath under Sy plus the current milliseconds plus .jpg, at quality
			// 100.
			OpenApi.loadImage(imageUrls.get(index), 0, 0, new ImageResponseListener() {
				@Override
				public void onResponse(Bitmap bitmap) {
					File fileDir = ImageUtils.sdCameraPath();
					File file = new File(fileDir, "Sy" + System.currentTimeMillis() + ".jpg");
					try {
						ImageUtils.saveImageToSD(ImageBrowserActivity.this, file.toString(), bitmap, 100);
						// The bitmap is recycled only after a successful write; on IOException it
						// is left as is.
						bitmap.recycle();
						UiHelper.showToast(ImageBrowserActivity.this, "图片成功保存到相册", R.drawable.ok);
					} catch (IOException ioex) {
						ioex.printStackTrace();
						UiHelper.showToast(ImageBrowserActivity.this, "图片保存失败", R.drawable.error);
					}
				}

				@Override
				public void onError(Exception ex) {
					UiHelper.showToast(ImageBrowserActivity.this, "图片保存失败", R.drawable.error);
				}
			});
		} else {
			UiHelper.showToast(this, "没有插入SD卡,不能保存图片", R.drawable.error);
		}
	}

	@Override
	public void onBackPressed() {
		// Builds the result from the active list in pager order: with files a, b, c and only b
		// unchecked, the result holds a and c. An empty or missing list sets no result, so the
		// caller gets the default cancel. The title bar button calls finish directly and never
		// reaches this.
		if (imageMode == IMAGE_MODE_FILE && imageFiles != null && imageFiles.size() > 0) {
			ArrayList<File> selectedImages = new ArrayList<File>();
			for (int s = 0; s < imageFiles.size(); s++) {
				if (checkedList.get(s))
					selectedImages.add(imageFiles.get(s));
			}
			Intent intent = new Intent();
			intent.putExtra(RESULT_SELECTED_IMAGES, selectedImages);
			setResult(RESULT_OK, intent);
		} else if (imageMode == IMAGE_MODE_URL && imageUrls != null && imageUrls.size() > 0) {
			ArrayList<String> selectedImages = new ArrayList<String>();
			for (int s = 0; s < imageUrls.size(); s++) {
				if (checkedList.get(s))
					selectedImages.add(imageUrls.get(s));
			}
			Intent intent = new Intent();
			intent.putExtra(RESULT_SELECTED_IMAGES, selectedImages);
			setResult(RESULT_OK, intent);
		} else if (imageMode == IMAGE_MODE_RES && imageIds != null && imageIds.size() > 0) {
			ArrayList<Integer> selectedImages = new ArrayList<Integer>();
			for (int s = 0; s < imageIds.size(); s++) {
				if (checkedList.get(s))
					selectedImages.add(imageIds.get(s));
			}
			Intent intent = new Intent();
			intent.putExtra(RESULT_SELECTED_IMAGES, selectedImages);
			setResult(RESULT_OK, intent);
		}
		// super finishes the activity after the result is set.
		super.onBackPressed();
	}

	@Override
	public void onHandlerListener(Message msg) {
		// Only message 0, posted by showIndicator, is handled.
		if (msg.what == 0) {
			hideIndicator();
		}
	}
}

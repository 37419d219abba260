/*
 * Lets the user build a list of photo files, capped at maxCount. A grid shows the selected files
 * plus a trailing add cell, and a horizontal strip offers the 30 newest gallery images. Tapping a
 * strip image adds its file when it isn't already selected and there is room left, then fires the
 * change listener. Tapping a grid photo opens the browser; tapping the add cell opens the photo
 * action dialog. The grid's height is set by hand from the cell size the adapter measures, so each
 * change to the list is followed by notifyDataSetChanged and updateSelectedHight.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.UiHelper.TakePhotoListener;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectorView implements OnClickListener,
        OnItemClickListener {

    private Activity mActivity;
    private View mView;

    private GridView gvSelected;
    private SelectedPhotoAdapter selectedAdapter;
    /**
     * This one list instance is returned by getSelectedPhotoList and passed to the dialog and the
     * browser. setSelectedPhotoList clears and refills it instead of replacing it, so callers
     * holding the reference see every change.
     */
    private List<File> selectedPhotoList = new ArrayList<File>();
    private HorizontalScrollView hsvRecently;
    private LinearLayout llRecently;
    /**
     * This is the selection limit. getRecentlyPhoto has its own local maxCount of 30 for the
     * strip.
     */
    private int maxCount;

    private OnSelectedPhotoChangeListener changeListener;
    private TakePhotoListener takeListener;

    public PhotoSelectorView(Activity act, int maxCount) {
        mActivity = act;
        this.maxCount = maxCount;
        mView = LayoutInflater.from(act).inflate(R.layout.panel_photo_selector, null);

        gvSelected = (GridView) mView.findViewById(R.id.gv_selected_photo);
        gvSelected.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gvSelected.setOnItemClickListener(this);
        selectedAdapter = new SelectedPhotoAdapter();
        gvSelected.setAdapter(selectedAdapter);

        hsvRecently = (HorizontalScrollView) mView.findViewById(R.id.hsv_recently);
        llRecently = (LinearLayout) mView.findViewById(R.id.ll_recently);
        llRecently.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        //避免一开始没有获取到布局的宽高
        llRecently.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Loads the strip once, after the delay.
                getRecentlyPhoto();
            }
        }, 100);
    }

    public View getView() {
        return mView;
    }

    public List<File> getSelectedPhotoList() {
        return selectedPhotoList;
    }

    public void setSelectedPhotoList(List<File> list) {
        // A null or empty argument leaves the selection empty.
        selectedPhotoList.clear();
        if (list != null && list.size() > 0) {
            selectedPhotoList.addAll(list);
        }
        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    public void addSelectedPhoto(File file) {
        // Unlike a strip tap, this does not check maxCount or duplicates and does not notify
        // changeListener.
        selectedPhotoList.add(file);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    public void setOnSelectedPhotoChangeListener(OnSelectedPhotoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takeListener = listener;
    }

    private class SelectedPhotoAdapter extends BaseAdapter {

        /**
         * Stays 0 until getView runs inside a grid that has a width. updateSelectedHight reads it
         * to size the grid.
         */
        private int mHeight;

        @Override
        public int getCount() {
            // One extra add cell is shown while below the limit: with maxCount 9, three photos
            // give 4 cells and nine photos give 9.
            return selectedPhotoList.size() >= maxCount ? selectedPhotoList.size() :
                    selectedPhotoList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            if (convertView == null) {
                iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView = iv;
            } else {
                iv = (ImageView) convertView;
            }
            int width = parent.getWidth();
            if (width > 0) {
                // Fits four square cells with three 10px gaps: a 460px grid gives (460 - 30) / 4 =
                // 107px cells.
                width = (width - 3 * 10) / 4;
                mHeight = width;
                iv.setLayoutParams(new AbsListView.LayoutParams(width, width));
            }

            // Any position past the selected files is the add cell.
            if (position < selectedPhotoList.size()) {
                UiHelper.setImage(selectedPhotoList.get(position), iv, width, width, null);
            } else {
                UiHelper.setImage(R.drawable.addphoto, iv, null);
            }
            return convertView;
        }
    }

    private void updateSelectedHight() {
        if (selectedAdapter.mHeight == 0) {
            // The cell size is unknown until the grid has been laid out, so let it wrap its
            // content for now and size it again once the cells exist.
            gvSelected.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Retries once after the next layout pass, but only if a cell size has been measured
            // by then.
            gvSelected.post(new Runnable() {

                @Override
                public void run() {
                    if (selectedAdapter.mHeight > 0) {
                        updateSelectedHight();
                    }
                }
            });
            return;
        }
        int itemCount = selectedAdapter.getCount();
        // The row count rounds up to groups of four: 5 cells give 2 rows and a height of 2 * 107 +
        // 10 = 224px.
        int rowCount = (itemCount + 3) / 4;
        int height = selectedAdapter.mHeight * rowCount + (rowCount - 1) * 10;
        gvSelected.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    private void getRecentlyPhoto() {
        final int colCount = 4;
        final int maxCount = 30;

        // Sizes each square thumbnail so four fit across the scroll view with 10px right margins:
        // 720px gives 172px thumbnails.
        int scrollWidth = hsvRecently.getWidth() - 3 * 10;
        int h, w;
        w = scrollWidth / colCount;
        h = w;
        final int width = w, height = h;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, 10, 0);
        final LayoutParams dParams = params;
        final Uri EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only column 1, the file path, is read below.
        final String[] projection = {"_id", "_data", "datetaken"};
        final String selection = null; // Which rows to return (all rows)
        final String selectionArgs[] = null; // Filter to apply to selection
        // Newest photos come first, so the strip shows the most recent 30.
        final String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"; // Ordering
        Cursor cursor = mActivity.getContentResolver()
                .query(EXTERNAL_CONTENT_URI, projection, selection,
                        selectionArgs, sortOrder);
        if (cursor != null) {
            int photoCount = cursor.getCount();
            // photoCount never exceeds the cursor's row count, so the loop never moves past the
            // last row.
            photoCount = photoCount > maxCount ? maxCount : photoCount;

            String thumbPath;
            if (cursor.moveToFirst()) {
                for (int i = 0; i < photoCount; i++) {
                    thumbPath = cursor.getString(1);
                    File file = new File(thumbPath);
                    final ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(dParams);
                    // The File tag is what onClick reads to add the photo to the selection.
                    imageView.setTag(file);
                    imageView.setClickable(true);
                    imageView.setOnClickListener(this);
                    llRecently.addView(imageView);
                    UiHelper.setImage(file, imageView, width, height, null);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof ImageView) {
            Object tag = v.getTag();
            // contains uses File.equals, which compares paths, so the same file is never added
            // twice. Taps are ignored once the limit is reached.
            if (tag != null && tag instanceof File && selectedPhotoList.size() < maxCount && !selectedPhotoList.contains(((File) tag))) {
                selectedPhotoList.add((File) tag);
                selectedAdapter.notifyDataSetChanged();
                updateSelectedHight();
                if (changeListener != null)
                    changeListener.onSelectedPhotoChange();
            }
        }
    }

    public void onItem() {
        // Opens the same photo action dialog as the grid's add cell, passing the shared selection
        // list.
        UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, (ArrayList) selectedPhotoList, takeListener);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the selected-photo grid is handled. An index below the list size is an existing
        // photo; anything else is the add cell.
        if (parent == gvSelected) {
            if (position < selectedPhotoList.size()) {
                //启动页面查看图片
                ImageBrowserActivity.reviewPhoto(mActivity, UiHelper.REQUEST_CODE_BROWSE_IMAGE, (ArrayList) selectedPhotoList, position, true);
            } else {
                UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, (ArrayList) selectedPhotoList, takeListener);
            }
        }
    }

    /**
     * In this class the callback is fired only when a strip tap adds a file, not from
     * setSelectedPhotoList or addSelectedPhoto.
     */
    public interface OnSelectedPhotoChangeListener {
        void onSelectedPhotoChange();
    }

}

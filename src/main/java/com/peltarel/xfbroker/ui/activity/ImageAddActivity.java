/*
 * Lets the user pick image files from device albums and hands them back to the calling activity.
 * The screen opens on an album list. Choosing an album hides the list, shows a photo grid and asks
 * PhotoSelectorDomain for that album's photos, which arrive through reccentListener and replace
 * the grid data in selected. Tapping a cell toggles its file in imageFiles, a copy of the caller's
 * list kept in pick order, and each cell's number is its 1-based place there. OK returns
 * imageFiles and extraCode with RESULT_OK; back steps from grid to list, or from the list cancels.
 */
package com.peltarel.xfbroker.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.util.AlbumAdapter;
import com.peltarel.xfbroker.sl.util.AlbumModel;
import com.peltarel.xfbroker.sl.util.PhotoModel;
import com.peltarel.xfbroker.sl.util.PhotoSelectorDomain;
import com.peltarel.xfbroker.ui.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAddActivity extends Activity implements
        AdapterView.OnItemClickListener {

    /**
     * These keys name the request extras read in onCreate and the result extras written by the OK
     * button.
     */
    public static String EXTRA_CODE = "ExtraCode";

    public static String IMAGE_FILE_LIST = "ImageFileList";

    public static String IMAGE_MAX_COUNT = "ImageMaxCount";

    public static String RESULT_SELECTED_IMAGES = "SelectedImages";

    public static String RECCENT_PHOTO;

    private GridView gvPhoto;

    private PhotoAdapter adapter;

    private int imageWidth;

    private PhotoSelectorDomain photoSelectorDomain;

    /**
     * Holds the photos shown in the grid, not the picked ones; each album load clears and refills
     * it, and PhotoAdapter reads it by position.
     */
    private ArrayList<PhotoModel> selected;

    private AlbumAdapter albumAdapter;//专辑适配器

    private ListView lvAblum;//专辑列表

    private TextView tvAlbum;

    private Button btnSelectOk;

    int lvindex = 0;

    private int extraCode;

    /**
     * Files the user has picked, in pick order; check marks, cell numbers, the OK label and the
     * result all come from this list.
     */
    private ArrayList<File> imageFiles;

    /**
     * Zero or less means no limit, as both updateBtnOk and onItemClick treat it.
     */
    private int maxCount;

    /**
     * Starts the picker for a result, with the pick limit and the files already chosen, which show
     * as pre-checked. No EXTRA_CODE is put, so extraCode reads back as 0.
     */
    public static void addPhoto(Activity activity, int requestCode,
                                int maxCount, ArrayList<File> imageFiles) {
        Intent intent = new Intent(activity, ImageAddActivity.class);
        intent.putExtra(ImageAddActivity.IMAGE_MAX_COUNT, maxCount);
        intent.putExtra(ImageAddActivity.IMAGE_FILE_LIST, imageFiles);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_add);
        // Recent photos and the album list are requested up front; both come back through the
        // listener fields declared below.
        photoSelectorDomain = new PhotoSelectorDomain(getApplicationContext());
        photoSelectorDomain.getReccent(reccentListener);
        photoSelectorDomain.updateAlbum(albumListener);
        albumAdapter = new AlbumAdapter(getApplicationContext(), new ArrayList<AlbumModel>());
        this.selected = new ArrayList<PhotoModel>();
        lvAblum = (ListView) findViewById(R.id.lv_ablum_ar);
        tvAlbum = (TextView) findViewById(R.id.tv_album_ar);
        lvAblum.setAdapter(albumAdapter);
        lvAblum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Marks only the tapped album as checked, swaps the list for the grid, then loads
                // that album's photos, which reach the grid through reccentListener.
                AlbumModel album = (AlbumModel) parent.getItemAtPosition(position);
                for (int i = 0; i < parent.getCount(); i++) {
                    AlbumModel m = (AlbumModel) parent.getItemAtPosition(i);
                    if (i == position) {
                        m.setCheck(true);
                    } else {
                        m.setCheck(false);
                    }
                }
                lvAblum.setVisibility(View.GONE);
                gvPhoto.setVisibility(View.VISIBLE);
                albumAdapter.notifyDataSetChanged();
                tvAlbum.setText(album.getName());
                lvindex = position;
                //打开一个专辑
                if (album.getName().equals(RECCENT_PHOTO)) {
                    photoSelectorDomain.getReccent(reccentListener);
                }
                else {
                    photoSelectorDomain.getAlbum(album.getName(), reccentListener);
                }

            }
        });
        lvAblum.setVisibility(View.VISIBLE);
        // Cell side chosen so three cells plus the two 10-pixel gaps set below span the screen: a
        // 1080-pixel width gives (1080 - 20) / 3 = 353.
        this.imageWidth = (getResources().getDisplayMetrics().widthPixels - 20) / 3;

        gvPhoto = (GridView) findViewById(R.id.gv_photo);
        gvPhoto.setHorizontalSpacing(10);
        gvPhoto.setVerticalSpacing(10);
        adapter = new PhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        gvPhoto.setOnItemClickListener(this);

        btnSelectOk = (Button) findViewById(R.id.btn_select_ok);
        // The grid stays hidden until an album is chosen.
        gvPhoto.setVisibility(View.GONE);
        btnSelectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CODE, extraCode);
                // The working copy is returned, so the caller's own list is left as it was and
                // only replaced when the user confirms.
                intent.putExtra(RESULT_SELECTED_IMAGES, imageFiles);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        ImageButton btnSelectBack = (ImageButton) findViewById(R.id.btn_select_back);
        btnSelectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the grid returns to the album list; only back from the list cancels.
                if (lvAblum.getVisibility() == View.GONE) {
                    gvPhoto.setVisibility(View.GONE);
                    lvAblum.setVisibility(View.VISIBLE);
                } else {
                    setResult(RESULT_CANCELED, null);
                    finish();
                }
            }
        });


        Intent intent = getIntent();
        maxCount = intent.getIntExtra(IMAGE_MAX_COUNT, 0);
        extraCode = intent.getIntExtra(EXTRA_CODE, 0);
        // The list is cloned, a shallow copy, so toggling picks leaves the caller's list
        // unchanged; a missing extra, or one that is not an ArrayList, gives an empty list.
        Object o = intent.getExtras().get(IMAGE_FILE_LIST);
        if (o != null) {
            try {
                imageFiles = (ArrayList<File>) ((ArrayList<File>) o).clone();
            } catch (Exception e) {
                imageFiles = new ArrayList<File>();
            }
        } else {
            imageFiles = new ArrayList<File>();
        }
        updateBtnOk();
    }

    /**
     * Shows the pick count after the OK label, with the limit when there is one: two picks out of
     * at most three reads (2/3), and with no limit (2).
     */
    private void updateBtnOk() {
        if (maxCount > 0) {
            btnSelectOk.setText(getString(R.string.action_ok)
                    + String.format(" (%d/%d)", imageFiles.size(), maxCount));
        } else {
            btnSelectOk.setText(getString(R.string.action_ok)
                    + String.format(" (%d)", imageFiles.size()));
        }
    }

    /**
     * Callbacks through which PhotoSelectorDomain hands back photo and album lists.
     */
    public interface OnLocalReccentListener {
        void onPhotoLoaded(List<PhotoModel> photos);
    }

    public interface OnLocalAlbumListener {
        void onAlbumLoaded(List<AlbumModel> album);
    }

    private OnLocalAlbumListener albumListener = new OnLocalAlbumListener() {
        @Override
        public void onAlbumLoaded(List<AlbumModel> album) {
            // Drops the first album entry whenever more than one arrives; a single album is shown
            // as is.
            if (album != null && album.size() > 1)
                album.remove(0);
            albumAdapter.update(album);
        }
    };

    private OnLocalReccentListener reccentListener = new OnLocalReccentListener() {
        @Override
        public void onPhotoLoaded(List<PhotoModel> photos) {
            // A null result leaves the grid as it was; otherwise the new photos replace the old
            // ones and the grid scrolls back to the top.
            if (photos != null) {
                selected.clear();
                selected.addAll(photos);
                adapter.notifyDataSetChanged();
                gvPhoto.smoothScrollToPosition(0);
            }
        }
    };

    private class PhotoAdapter extends BaseAdapter {
        private Context context;

        private Cursor cursor;

        public PhotoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (selected == null) {
                return 0;
            } else {
                return selected.size();
            }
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
            Holder holder = null;
            // Cells are recycled: a new view gets a Holder stored as its tag, a reused view gets
            // its Holder back, and the fields are then rebound for the current position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_seletc_photo, null);
                holder = new Holder();
                holder.flRoot = (FrameLayout) convertView
                        .findViewById(R.id.fl_root);
                holder.ivPhoto = (ImageView) convertView
                        .findViewById(R.id.iv_photo);
                holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.rlCheck = (RelativeLayout) convertView.findViewById(R.id.rl_check);
                holder.ll_index = (LinearLayout) convertView.findViewById(R.id.ll_index);
                holder.tv_index = (TextView) convertView.findViewById(R.id.tv_index);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Forces each cell to the square size computed in onCreate.
            holder.flRoot.setLayoutParams(new AbsListView.LayoutParams(
                    imageWidth, imageWidth));

            PhotoModel photo = selected.get(position);
            String imgUri = photo.getOriginalPath();
            // Holder.file is rebound on every call, so a click on a recycled cell acts on the
            // photo it now shows.
            holder.file = new File(imgUri);
            UiHelper.setImage(holder.file, holder.ivPhoto, imageWidth, imageWidth, null);
            // File.equals compares paths, so a file passed in by the caller matches the grid photo
            // with the same path and shows as checked.
            if (imageFiles.contains(holder.file)) {
                holder.rlCheck.setVisibility(View.VISIBLE);
            } else {
                holder.rlCheck.setVisibility(View.GONE);
            }
            // The shown number is the file's 1-based place in pick order; with picks a, b, c, the
            // cell for c reads 3.
            for (int i = 0; i < imageFiles.size(); i++) {
                if (holder.file.equals(imageFiles.get(i))) {
                    holder.tv_index.setText("" + (i + 1));
                }
            }
            return convertView;
        }

        private class Holder {
            private FrameLayout flRoot;

            private ImageView ivPhoto;

            private RelativeLayout rlCheck;

            private File file;

            private LinearLayout ll_index;
            private TextView tv_index;

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only cells built by PhotoAdapter carry a Holder tag; a tap on any other view does
        // nothing.
        Object tag = view.getTag();
        if (tag instanceof PhotoAdapter.Holder) {
            PhotoAdapter.Holder holder = (PhotoAdapter.Holder) tag;
            // Check mark visibility decides whether this tap removes or adds, so it must stay in
            // step with imageFiles, as getView keeps it.
            if (holder.rlCheck.getVisibility() == View.VISIBLE) {
                holder.rlCheck.setVisibility(View.GONE);
                imageFiles.remove(holder.file);
                // Redrawing every cell renumbers later picks: removing a from a, b, c makes b read
                // 1 and c read 2.
                adapter.notifyDataSetChanged();
            } else {
                // With maxCount 3 and three picks, a fourth tap only shows a toast; a maxCount of
                // 0 never blocks.
                if (maxCount > 0 && imageFiles.size() >= maxCount) {
                    UiHelper.showToast(ImageAddActivity.this,
                            "最多选择" + String.valueOf(maxCount) + "张图片!");
                } else {
                    holder.rlCheck.setVisibility(View.VISIBLE);
                    imageFiles.add(holder.file);
                    // The new file is last in the list, so this loop sets its number to the new
                    // list size.
                    for (int i = 0; i < imageFiles.size(); i++) {
                        if (holder.file.equals(imageFiles.get(i))) {
                            holder.tv_index.setText("" + (i + 1));
                        }
                    }
                }
            }
            updateBtnOk();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // Only the first press is handled, not auto-repeats; it mirrors the title bar back button,
        // and returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (lvAblum.getVisibility() == View.GONE) {
                gvPhoto.setVisibility(View.GONE);
                lvAblum.setVisibility(View.VISIBLE);
            } else {
                setResult(RESULT_CANCELED, null);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

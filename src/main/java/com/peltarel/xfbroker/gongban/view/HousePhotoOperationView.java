/*
 * Shows the photos of one photo type as a four-column grid that ends in an add cell, and records
 * the user's actions in a list of PhotoOperation entries instead of changing anything at once.
 * Deleted existing photos stay in the list as operation 2 and are hidden, new local files are
 * added as operation 1, and a type change removes the entry and hands it to the listener. The add
 * cell opens a popup to take a photo or pick from an album, and both start an activity for result
 * in the host activity. setAddPhotoList and addPhotoOperation put new entries in. After each
 * change the adapter recounts and the grid height is recomputed.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.ImageUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid's own item click listener, so taps are resolved against the adapter's
 * positions.
 */
public class HousePhotoOperationView implements OnItemClickListener {

    private Activity mActivity;
    private GridView gvPhoto;
    /**
     * Stamped on every new entry, sent to ImageAddActivity, passed to the listener, and compared
     * in the change-type popup, where the matching row is shown in red.
     */
    private int photoType = 0;
    // 是否可以修改图片的分类
    private boolean canChangeType = true;

    // 操作：0表示已有的照片，1表示新添加的本地照片，2表示已删除，3表示分类已变更
    private List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();

    /**
     * One field is shared by the action popup and the change-type popup. Each show replaces it,
     * and every dismiss handler closes whichever popup was created last.
     */
    private PopupWindow mPopupWindow;

    private SelectedPhotoAdapter selectedAdapter;

    /**
     * The host activity's onActivityResult tells the two started activities apart by these codes.
     */
    public static int REQUEST_CODE_SELECTED_HOUSE_PHOTO = 101;
    public static int REQUEST_CODE_TAKE_PHOTO = 102;

    public HousePhotoOperationView(Activity act, int photoType, boolean canChangeType) {
        this.mActivity = act;
        this.photoType = photoType;
        this.canChangeType = canChangeType;

        // The grid is built in code. Its 10px spacing and padding are the same numbers
        // updateSelectedHight and getView assume, so change them together.
        this.gvPhoto = new GridView(mActivity);
        this.gvPhoto.setNumColumns(4);
        this.gvPhoto.setVerticalSpacing(10);
        this.gvPhoto.setHorizontalSpacing(10);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.gvPhoto.setLayoutParams(lp);
        this.gvPhoto.setBackgroundResource(R.color.content_bg);
        this.gvPhoto.setPadding(10, 10, 10, 10);
        this.gvPhoto.setSelector(R.color.transparent);
        this.gvPhoto.setOnItemClickListener(this);

        selectedAdapter = new SelectedPhotoAdapter();
        this.gvPhoto.setAdapter(selectedAdapter);
        // Sizes the grid for the add cell alone, because the list is still empty here.
        updateSelectedHight();
    }

    public View getView() {
        return this.gvPhoto;
    }

    public int getPhotoType() {
        return photoType;
    }

    public List<PhotoOperation> getPhotoOperationList() {
        return photoOperationList;
    }

    /**
     * Keeps the given list itself rather than a copy, so edits made here are visible to the caller
     * and the other way round. The refresh keeps the adapter's cached count in step.
     */
    public void setPhotoOperationList(List<PhotoOperation> photoOperationList) {
        this.photoOperationList = photoOperationList;
        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    public void addPhotoOperation(PhotoOperation photoOp) {
        // A null list, or an entry already present as judged by contains, is ignored without a
        // refresh.
        if (photoOperationList != null && !photoOperationList.contains(photoOp)) {
            photoOperationList.add(photoOp);
            selectedAdapter.notifyDataSetChanged();
            updateSelectedHight();
        }
    }

    /**
     * Replaces every new local entry (operation 1) with one entry per given file, stored by path
     * with this view's photoType. Existing, deleted and type-changed entries are left alone. An
     * empty list just clears the new entries.
     */
    public void setAddPhotoList(List<File> addPhotoList) {
        List<PhotoOperation> oldPhotoList = new ArrayList<PhotoOperation>();
        for (PhotoOperation po : photoOperationList) {
            if (po.getOperation() == 1) {
                oldPhotoList.add(po);
            }
        }
        if (oldPhotoList.size() > 0) {
            photoOperationList.removeAll(oldPhotoList);
        }

        for (File f : addPhotoList) {
            photoOperationList.add(new PhotoOperation(photoType, 1, f.toString()));
        }

        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    private void updateSelectedHight() {
        int count = selectedAdapter.getCount();
        // 向上取整得到行数，至少一行
        count = (count == 0 ? 1 : count) + 3;
        int row = count / 4;
        // The cell side matches getView: the screen width minus 50 (10px padding on each side and
        // three 10px gaps), divided by 4. The total adds the gaps between rows and 20px of top and
        // bottom padding. On a 1080px screen with 2 rows that is 257 * 2 + 10 + 20 = 544.
        int height = (LocalDisplay.SCREEN_WIDTH_PIXELS - 50) / 4;
        final float lph = height * row + 10 * (row - 1) + 20;

        // The height is applied 100ms later on the UI thread. When calls come quickly, each posts
        // its own update and the last one runs last.
        gvPhoto.postDelayed(new Runnable() {
            @Override
            public void run() {
                gvPhoto.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) lph));
            }
        }, 100);
    }

    /**
     * Only the new local files (operation 1) go to ImageAddActivity, so the picker opens with the
     * current selection. Existing photos are not passed.
     */
    private void addPhoto() {
        List<File> passFileList = new ArrayList<File>();
        File selectedFile = null;
        for (PhotoOperation po : photoOperationList) {
            if (po.getOperation() == 1) {
                selectedFile = new File(po.getPhoto());
                passFileList.add(selectedFile);
            }
        }

        Intent intent = new Intent(mActivity, ImageAddActivity.class);
        intent.putExtra(ImageAddActivity.IMAGE_MAX_COUNT, 0);
        intent.putExtra(ImageAddActivity.EXTRA_CODE, photoType);
        intent.putExtra(ImageAddActivity.IMAGE_FILE_LIST, (Serializable) passFileList);
        mActivity.startActivityForResult(intent, REQUEST_CODE_SELECTED_HOUSE_PHOTO);
    }

    private void takePhoto() {
        File photoFile = null;
        // Without mounted external storage no EXTRA_OUTPUT is set, so the camera returns only a
        // small bitmap in its result. For that reason the listener is told atOnce true with no
        // file.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardPathDir = ImageUtils.sdCameraPath();
            // Each capture gets a file name built from the current time in milliseconds.
            photoFile = new File(sdcardPathDir, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            // The authority is the package name plus .fileprovider and has to match the
            // FileProvider declared for the app.
            Uri pictureUri = FileProvider.getUriForFile(mActivity, SplashActivity.PackName + ".fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);

            // The listener learns the target file before the camera starts, because the result
            // will not name it.
            if (listener != null) {
                listener.onTakePhoto(photoType, false, photoFile);
            }
        } else {
            UiHelper.showToast(mActivity, "没有插入SD卡,不能发送高清图片,只能发送小图!");
            if (listener != null) {
                listener.onTakePhoto(photoType, true, null);
            }
        }
        mActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * Optional; every call site checks it for null.
     */
    private HousePhotoOperationListener listener;

    /**
     * onTakePhoto reports where a camera shot will be written, or reports atOnce true with no
     * file. onPhotoChangeType hands over an entry this view has just dropped because its type
     * changed.
     */
    public interface HousePhotoOperationListener {
        public void onTakePhoto(int photoType, boolean atOnce, File photoFile);

        public void onPhotoChangeType(PhotoOperation photoOp);
    }

    public void setListener(HousePhotoOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Lists the entries whose operation is not 2, in list order, followed by one add cell in the
     * last position.
     */
    private class SelectedPhotoAdapter extends BaseAdapter {
        /**
         * Cached item count including the add cell. It is recomputed only in notifyDataSetChanged
         * and on the first getCount, so every change to the list needs a notifyDataSetChanged
         * call.
         */
        private int count = 0;
        private int mHeight;

        /**
         * Starts at 1 for the add cell. With operations [0, 2, 1] the count is 3.
         */
        private void calcCount() {
            count = 1;
            for (PhotoOperation po : photoOperationList) {
                if (po.getOperation() != 2) {
                    count++;
                }
            }
        }

        /**
         * Returns the position-th entry whose operation is not 2, and null for the add cell. With
         * operations [0, 2, 1], position 1 returns the third entry.
         */
        private PhotoOperation getPhotoOperation(int position) {
            if (position < count - 1) {
                int i = 0;
                for (PhotoOperation phop : photoOperationList) {
                    if (phop.getOperation() != 2) {
                        if (i == position) {
                            return phop;
                        }
                        i++;
                    }
                }
            }
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            // Recounting before the super call means the grid reads the new count when it redraws.
            calcCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // This is true only before the first notifyDataSetChanged, because calcCount always
            // leaves at least 1.
            if (count < 1) {
                calcCount();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getPhotoOperation(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; onItemClick works from the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PhotoHolder holder;
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.house_photo_item, null);
                holder = new PhotoHolder();
                holder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
                holder.ivPhoto.setScaleType(ScaleType.CENTER_CROP);
                holder.btnDelete = (ImageButton) convertView.findViewById(R.id.iv_delete);
                holder.btnChangeType = (ImageButton) convertView.findViewById(R.id.iv_change_type);
                convertView.setTag(holder);
            } else {
                holder = (PhotoHolder) convertView.getTag();
            }

            // When the screen width is 0 or less, the cell keeps its layout size and no image is
            // loaded.
            int width = LocalDisplay.SCREEN_WIDTH_PIXELS;
            if (width > 0) {
                width = (width - 50) / 4;
                mHeight = width;
                holder.ivPhoto.setLayoutParams(new RelativeLayout.LayoutParams(mHeight, mHeight));
            }

            // The add cell hides both buttons and clears their tags and listeners, because a
            // recycled view may still hold a photo's.
            if (position >= count - 1) {
                if (width > 0) {
                    UiHelper.setImage(R.drawable.addphoto, holder.ivPhoto, null);
                }
                holder.btnDelete.setVisibility(View.GONE);
                holder.btnDelete.setTag(null);
                holder.btnDelete.setOnClickListener(null);

                holder.btnChangeType.setVisibility(View.GONE);
                holder.btnChangeType.setTag(null);
                holder.btnChangeType.setOnClickListener(null);
            } else {
                PhotoOperation po = getPhotoOperation(position);

                if (width > 0) {
                    if (po.getOperation() == 1) {
                        UiHelper.setImage(new File(po.getPhoto()), holder.ivPhoto, null);
                    } else {
                        UiHelper.setImage(po.getPhoto(), holder.ivPhoto, null);
                    }
                }

                holder.btnDelete.setVisibility(View.VISIBLE);
                // The entry itself is the button tag, which deleteClick and changeTypeClick read
                // back.
                holder.btnDelete.setTag(po);
                holder.btnDelete.setOnClickListener(deleteClick);

                if (canChangeType) {
                    holder.btnChangeType.setVisibility(View.VISIBLE);
                    holder.btnChangeType.setTag(po);
                    holder.btnChangeType.setOnClickListener(changeTypeClick);
                } else {
                    holder.btnChangeType.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        private class PhotoHolder {
            private ImageView ivPhoto;
            private ImageButton btnDelete;
            private ImageButton btnChangeType;
        }
    }

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Existing photos stay in the list as deleted (2) and are hidden, and new local files
            // are removed outright. A type-changed photo first gets back the type it had before
            // the change and is then marked deleted. Entries at 2 are never shown, so they never
            // reach here.
            PhotoOperation phop = (PhotoOperation) view.getTag();
            if (phop.getOperation() == 0) {
                phop.setOperation(2);
            } else if (phop.getOperation() == 1) {
                photoOperationList.remove(phop);
            } else if (phop.getOperation() == 3) {
                phop.setType(phop.getChangeFromType());
                phop.setOperation(2);
            }
            selectedAdapter.notifyDataSetChanged();
            updateSelectedHight();
        }
    };

    private View.OnClickListener changeTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The entry comes from the tapped button's tag.
            PhotoOperation phop = (PhotoOperation) view.getTag();
            showChangeTypeDlg(phop);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is always the add cell.
        if (position >= selectedAdapter.getCount() - 1) {
            showPhotoActionDlg();
        } else {
            PhotoOperation po = (PhotoOperation) selectedAdapter.getItem(position);
            if (po != null) {
                // New entries hold a local file path; the others hold a string passed to
                // browseImageUrl.
                if (po.getOperation() == 1) {
                    ImageBrowserActivity.browseImageFile(mActivity, new File(po.getPhoto()));
                } else {
                    ImageBrowserActivity.browseImageUrl(mActivity, po.getPhoto());
                }
            }
        }
    }

    /**
     * Builds a new full-screen popup on every call. The take-photo and album buttons dismiss it
     * before starting their activity.
     */
    private void showPhotoActionDlg() {
        View menuView = LayoutInflater.from(mActivity).inflate(R.layout.photo_action_selector, null);

        View btnTakePhoto = menuView.findViewById(R.id.btn_take_photo);
        View btnSelectFromAlbum = menuView.findViewById(R.id.btn_select_from_album);
        View btnCancel = menuView.findViewById(R.id.btn_cancel);

        btnTakePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                takePhoto();
            }
        });

        btnSelectFromAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                addPhoto();
            }
        });

        // 取消按钮
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                mPopupWindow.dismiss();
            }
        });
        // 设置弹出窗体的View
        mPopupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置弹出窗体可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));

        // 显示窗口
        mPopupWindow.showAtLocation(this.gvPhoto, Gravity.NO_GRAVITY, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * Lists every entry of SyConstDict.HousePhotoType as a row, with the current type in red and
     * the last row on a different background from the bordered rows above it.
     */
    private void showChangeTypeDlg(final PhotoOperation po) {

        final View.OnClickListener typeClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SyDictVm type = (SyDictVm) view.getTag();
                // Picking the current type only closes the popup. Otherwise the entry leaves this
                // view before its type changes, so remove still sees it unchanged. Only an
                // existing photo (0) becomes 3 and records this view's type as changeFromType. An
                // entry already at 3 keeps its first changeFromType, and a new file stays 1.
                if (type.getKey() != photoType) {
                    photoOperationList.remove(po);
                    selectedAdapter.notifyDataSetChanged();
                    updateSelectedHight();
                    if (po.getOperation() == 0) {
                        po.setOperation(3);
                        po.setChangeFromType(photoType);
                    }
                    po.setType(type.getKey());
                    if (listener != null) {
                        listener.onPhotoChangeType(po);
                    }
                }
                mPopupWindow.dismiss();
            }
        };

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout llBody = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = contentView.findViewById(R.id.v_blank);
        // A tap on the blank area closes the popup.
        vBlank.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvTitle.setText("图片分类");

        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < SyConstDict.HousePhotoType.size(); i++) {
            SyDictVm item = SyConstDict.HousePhotoType.get(i);
            TextView tvItem = new TextView(mActivity);
            tvItem.setTag(item);
            tvItem.setOnClickListener(typeClick);
            tvItem.setText(item.getValue());
            if (i == SyConstDict.HousePhotoType.size() - 1) {
                tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (item.getKey() == photoType) {
                tvItem.setTextColor(mActivity.getResources().getColor(R.color.app_red));
            } else {
                tvItem.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }
            llBody.addView(tvItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // 设置弹出窗体的View
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置弹出窗体可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));

        // 显示窗口
        mPopupWindow.showAtLocation(this.gvPhoto, Gravity.NO_GRAVITY, 0, 0); // 设置layout在PopupWindow中显示的位置
    }
}

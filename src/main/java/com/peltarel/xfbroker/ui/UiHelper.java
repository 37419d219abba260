/*
 * Static helpers for an Android app's UI: styled toasts, bottom-anchored photo-action popups, a
 * list-selector popup, image loading through OpenApi and Glide, camera and crop intents, and a
 * dispatcher that opens a detail screen for a numeric type. Every popup method stores its window
 * in one static PopupWindow field, so only the most recently shown popup can be reached by
 * dismissPopupDlg and the button handlers. The photo flows start activities for result with the
 * REQUEST_CODE_* values, so the calling Activity's onActivityResult must compare against those
 * same codes. takePhoto hands the target file to a TakePhotoListener before the camera starts, so
 * the caller knows where the picture will be written.
 */
package com.peltarel.xfbroker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Browser;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import in.srain.cube.util.LocalDisplay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.activity.HelpDetailActivity;
import com.peltarel.xfbroker.gongban.activity.RiBaoDetailActivity;
import com.peltarel.xfbroker.gongban.activity.TurnoverDetailActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UiHelper {

    /**
     * Base request code; the others are computed from it once, at class initialisation, as 101 to
     * 105, so assigning a new value here later does not move them.
     */
    public static int REQUEST_CODE_BROWSE_IMAGE = 100;

    /**
     * 101 for picking from the album, 102 for the camera, 103 for the crop result.
     */
    public static int REQUEST_CODE_SELECTED_IMAGE = REQUEST_CODE_BROWSE_IMAGE + 1;
    public static int REQUEST_CODE_TAKE_PHOTO = REQUEST_CODE_BROWSE_IMAGE + 2;
    public static int REQUEST_CODE_CROP_IMAGE = REQUEST_CODE_BROWSE_IMAGE + 3;

    /**
     * Card variants, 104 and 105, used by the card popups so onActivityResult can tell the two
     * photo flows apart.
     */
    public static int REQUEST_CODE_SELECTED_IMAGE_CARD = REQUEST_CODE_BROWSE_IMAGE + 4;
    public static int REQUEST_CODE_TAKE_PHOTO_CARD = REQUEST_CODE_BROWSE_IMAGE + 5;

    /**
     * Shared by every popup method; each show call overwrites it, and the click handlers read it
     * at click time rather than capturing their own window.
     */
    private static PopupWindow mPopupWindow;

    /**
     * Cached across showToast calls; it keeps the Context, duration and gravity from the call that
     * created it.
     */
    private static Toast toast1;

    /**
     * Callback for showSelectorDlg; position is the item's index in the list passed in and value
     * is the text shown for it.
     */
    public interface DlgItemSelectedListener {
        /**
         * selected成员下标和文需
         * @param position
         * @param value
         */
        void OnDlgItemSelected(int position, String value);
    }

    /**
     * Does nothing when no popup exists or it is already hidden; any exception thrown by dismiss
     * is caught and printed, so callers never see it.
     */
    public static void dismissPopupDlg() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Short toast near the bottom with no icon, because a resId of 0 skips the drawable.
     */
    public static void showDefaultToast(Context context, String text) {
        showDefaultToast(context, text, 0);
    }

    /**
     * Long, vertically centred toast with no icon.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, 0);
    }

    /**
     * 以Toast的方式显示一条消息
     *
     * @param context
     * @param text
     */
    @SuppressLint("RtlHardcoded")
    public static void showToast(Context context, String text, int resId) {
        // A new TextView is built on every call and swapped into the cached Toast, so only the
        // text and icon change between calls.
        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.toast_bg);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(24, 24, 24, 24);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.app_toast_text_color));
        tv.setText(text);
        // Any non-zero resId is drawn to the left of the text with a 20 px gap.
        if (resId != 0) {
            tv.setCompoundDrawablePadding(20);
            tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        // Only the first call configures the toast as long and centred; later calls just replace
        // its view and reuse the first Context.
        if (toast1 == null) {
            toast1 = new Toast(context);
            toast1.setDuration(Toast.LENGTH_LONG);
            toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast1.setView(tv);
        } else {
            toast1.setView(tv);
        }
        toast1.show();
    }

    /**
     * Same styled view as showToast, but a new short Toast is created each call; the local toast1
     * hides the static field, so the cached toast is never touched here.
     */
    @SuppressLint("RtlHardcoded")
    public static void showDefaultToast(Context context, String text, int resId) {
        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.toast_bg);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(24, 24, 24, 24);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(context.getResources().getColor(R.color.app_toast_text_color));
        tv.setText(text);
        if (resId != 0) {
            tv.setCompoundDrawablePadding(20);
            tv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
        Toast toast1 = new Toast(context);
        toast1.setDuration(Toast.LENGTH_SHORT);
        // Placed at the bottom edge, raised by LocalDisplay.dp2px(70).
        toast1.setGravity(Gravity.BOTTOM,
                0, LocalDisplay.dp2px(70));
        toast1.setView(tv);
        toast1.show();
    }

    public static void cropPhoto(Activity activity, File file) {

        // The authority "<PackName>.fileprovider" must match a provider declared for this app, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, SplashActivity.PackName + ".fileprovider", file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 设置裁剪
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 400);

        intent.putExtra("scale", true);
        // Asks the crop activity to put the cropped bitmap into the result intent, which arrives
        // under REQUEST_CODE_CROP_IMAGE.
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // Lets the receiving app read the content Uri; without the grant it cannot open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

    /**
     * Loads the URL with no progress bar, then sets alpha to 1 when hasImg is true and to 0.3
     * otherwise, so a missing image shows dimmed.
     */
    public static void setIcon(String url, ImageView iv, boolean hasImg) {
        setImage(url, iv, null);

        if (hasImg)
            iv.setAlpha(1f);
        else
            iv.setAlpha(0.3f);
    }
    /**
     * Same dimming rule as setIcon, but the load goes through setIconImage.
     */
    public static void setIconOnline(String url, ImageView iv, boolean hasImg) {
        setIconImage(url, iv, null);

        if (hasImg)
            iv.setAlpha(1f);
        else
            iv.setAlpha(0.3f);
    }

    /**
     * The URL, File and sized-File overloads all hand straight to OpenApi; only the resource-id
     * overload sets the image itself.
     */
    public static void setImage(String url, ImageView iv, ProgressBar loadProgress) {
        OpenApi.loadImage(url, iv, loadProgress);
    }

    public static void setIconImage(String url, ImageView iv, ProgressBar loadProgress) {
        OpenApi.loadIconImage(url, iv, loadProgress);
    }

    public static void setImage(File file, ImageView iv, ProgressBar loadProgress) {
        OpenApi.loadImage(file, iv, loadProgress);
    }

    public static void setImage(File file, ImageView iv,int width,int height,ProgressBar loadProgress) {
        OpenApi.loadImage(file, iv, width,height,loadProgress);
    }

    /**
     * A resource is set synchronously, so the progress bar is shown and hidden within the same
     * call; the view's tag is set to the resource id.
     */
    public static void setImage(int resId, ImageView iv, ProgressBar loadProgress) {
        if (loadProgress != null)
            loadProgress.setVisibility(View.VISIBLE);
        iv.setTag(resId);
        iv.setImageResource(resId);
        if (loadProgress != null)
            loadProgress.setVisibility(View.GONE);
    }

    public static void openBrowser(Context context, Uri uri) {
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // Passing the package name as Browser.EXTRA_APPLICATION_ID lets the browser reuse one
        // window for links opened from this app.
        it.putExtra(Browser.EXTRA_APPLICATION_ID,
                context.getPackageName());
        context.startActivity(it);
    }

    public static final String WEB_STYLE = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style>";

    /**
     * Glide loads the string with a cross-fade; skipMemoryCache makes each call decode again, the
     * same placeholder covers both loading and errors, and centerCrop fills the target.
     */
    public static void showImage(Context context, String uri,// 必须
                                 final ImageView target// 必须
    ) {
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.drawable.imgloading)
                .error(R.drawable.imgloading)
                .skipMemoryCache(true)
                .centerCrop();
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(target);
    }

    /**
     * takePhoto calls this just before launching the camera: with (false, file) when storage is
     * mounted and the file is where the photo will go, and with (true, null) when it is not.
     */
    public interface TakePhotoListener {
        void onBeforeTakePhoto(boolean hasSDCard, File file);
    }

    /**
     * Inflates photo_action_selector and shows it full width at the bottom; "take" goes to
     * takePhoto with 102, "album" goes to ImageAddActivity.addPhoto with count, selectedPhotoList
     * and 101.
     */
    public static void showPhotoActionDlg(final Activity activity,
                                          final View anchorView,
                                          final int count,
                                          final ArrayList<File> selectedPhotoList,
                                          final TakePhotoListener listener) {
        View viewPhotoAction = LayoutInflater.from(
                anchorView.getContext()).inflate(
                R.layout.photo_action_selector, null);
        View btnTakePhoto = viewPhotoAction
                .findViewById(R.id.btn_take_photo);
        View btnSelectPhoto = viewPhotoAction
                .findViewById(R.id.btn_select_from_album);
        View btnCancel = viewPhotoAction.findViewById(R.id.btn_cancel);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field at click time, which refers to this popup only while no
                // other popup has been shown since.
                mPopupWindow.dismiss();
                takePhoto(activity, REQUEST_CODE_TAKE_PHOTO, listener);
            }
        });

        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImageAddActivity.addPhoto(
                        activity, REQUEST_CODE_SELECTED_IMAGE, count, selectedPhotoList);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupDlg();
            }
        });

        // The last argument makes the popup focusable; the background drawable built from a null
        // bitmap is transparent, and together with setOutsideTouchable it lets a touch outside the
        // popup close it.
        mPopupWindow = new PopupWindow(viewPhotoAction,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(anchorView.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Card variant built on photo_action_selector_card; it adds a button that opens url through
     * ImageBrowserActivity.reviewIcon, and take or select use the card codes 105 and 104.
     */
    public static void showPhotoActionDlg(final Activity activity,
                                          final View anchorView,
                                          final int count,
                                          final String url,
                                          final ArrayList<File> selectedPhotoList,
                                          final TakePhotoListener listener) {
        View viewPhotoAction = LayoutInflater.from(
                anchorView.getContext()).inflate(
                R.layout.photo_action_selector_card, null);
        View btnActionTakePhoto = viewPhotoAction
                .findViewById(R.id.btn_take_card_see);
        View btnTakePhoto = viewPhotoAction
                .findViewById(R.id.btn_take_photo);
        View btnSelectPhoto = viewPhotoAction
                .findViewById(R.id.btn_select_from_album);
        View btnCancel = viewPhotoAction.findViewById(R.id.btn_cancel);

        // With an empty url the view button is hidden, so its click handler below can never fire.
        if(StringUtils.isEmpty(url)){
            btnActionTakePhoto.setVisibility(View.GONE);
        }
        btnActionTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImageBrowserActivity.reviewIcon(
                        activity, url);
            }
        });

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                takePhoto(activity, REQUEST_CODE_TAKE_PHOTO_CARD, listener);
            }
        });

        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImageAddActivity.addPhoto(
                        activity, REQUEST_CODE_SELECTED_IMAGE_CARD, count, selectedPhotoList);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupDlg();
            }
        });

        mPopupWindow = new PopupWindow(viewPhotoAction,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(anchorView.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * With storage mounted, the camera is told to write a full-size JPEG to a new file; otherwise
     * no EXTRA_OUTPUT is set, and the camera returns only a small thumbnail in the result intent.
     */
    public static void takePhoto(Activity activity, int takePhotoRequestCode, TakePhotoListener listener) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdPath = ImageUtils.sdCameraPath();
            // The name is "Sy" followed by the current time in milliseconds plus ".jpg", inside
            // the folder returned by ImageUtils.sdCameraPath().
            File photoFile = new File(sdPath, "Sy" + System.currentTimeMillis() + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, SplashActivity.PackName + ".fileprovider", photoFile));
            // The listener hears about the file before the camera opens, so the caller can store
            // the path before onActivityResult runs.
            if (listener != null)
                listener.onBeforeTakePhoto(false, photoFile);
        } else {
            // Warns that no SD card is present and only a small picture can be taken; the listener
            // then gets (true, null).
            showToast(activity,
                    "没有插入SD卡,不能拍摄高清图片,只能拍摄小图!");
            if (listener != null)
                listener.onBeforeTakePhoto(true, null);
        }
        // Launch failures, such as no camera app or a denied permission, are caught and reported
        // with a toast asking the user to enable the camera permission.
        try {
            activity.startActivityForResult(intent, takePhotoRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(activity,
                    "该设备未允许打开拍摄权限，请到设置管理里打开该软件的拍摄权限！");
        }

    }

    public static void jumpLink(Activity activity, int mtype, String value) {
        // mtype selects which detail page opens for the given value
        if (StringUtils.isEmpty(value)) return;
        // Types 5, 6, 7, 9 and 10 open their detail screens with value; any other type, 8
        // included, does nothing.
        switch (mtype) {

            case 5:
                TurnoverDetailActivity.show(activity,value);
                break;

            case 6:
                GuangBoDetailActivity.showGuangBo(activity,value);
                break;

            case 7:
                GenJinDetailActivity.showGenJin(activity, value);
                break;

            case 9:
                HelpDetailActivity.show(activity, value);
                break;
            case 10:
                RiBaoDetailActivity.showRiBaodetail(activity, value);
                break;
        }
    }

    /**
     * Builds a full-window popup from base_dialog, with one row per item; tapping the blank area
     * closes it. Example: items [A, B, C] with selected = 1 shows B in red, gives C the plain row
     * background and gives A and B the bottom-border one. A selected value outside 0..size-1
     * highlights nothing, and an empty list shows only the title.
     */
    public static void showSelectorDlg(final View anchorView,
                                       String title,
                                       List<String> items,
                                       int selected,
                                       final DlgItemSelectedListener listener) {

        View viewSelectorDlg = LayoutInflater.from(
                anchorView.getContext()).inflate(
                R.layout.base_dialog, null);
        TextView tvTitle = (TextView) viewSelectorDlg.findViewById(
                R.id.tv_dialog_title);
        LinearLayout layoutItemsList = (LinearLayout) viewSelectorDlg.findViewById(
                R.id.ll_dialog_body_holder);
        viewSelectorDlg.findViewById(R.id.v_blank).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopupDlg();
                    }
                });

        tvTitle.setText(title);

        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < items.size(); i++) {
            TextView item = new TextView(anchorView.getContext());
            item.setText(items.get(i));
            // The row's index is kept in its tag so that the shared click logic can tell which row
            // was tapped.
            item.setTag(i);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs, and value is read back from the
                    // row, so it is exactly the text that was shown.
                    dismissPopupDlg();
                    TextView tvClicked = (TextView) v;
                    if (listener != null)
                        listener.OnDlgItemSelected(
                                (Integer) tvClicked.getTag(),
                                tvClicked.getText().toString());
                }
            });
            if (i == items.size() - 1)
                item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else
                item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            if (i == selected)
                item.setTextColor(anchorView.getResources().getColor(R.color.app_red));
            else
                item.setTextColor(anchorView.getResources().getColor(R.color.content_text_color));
            // 12 dp of vertical padding and 24 dp of horizontal padding.
            item.setPadding(2 * padding, padding, 2 * padding, padding);
            layoutItemsList.addView(item,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // MATCH_PARENT in both directions, placed at 0,0 with NO_GRAVITY, covers the whole window,
        // so v_blank acts as a tap-to-close backdrop.
        mPopupWindow = new PopupWindow(viewSelectorDlg, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(anchorView.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
    public static void showDrawableImage(Context context,// 必须
                                         ImageView target,
                                         String packageName,
                                         int id
    ) {
        String uri = "android.resource://"  + packageName
                + "/" + id;
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.drawable.imgloading)
                .error(R.drawable.imgloading)
                .skipMemoryCache(true)//跳过内存缓存
                .centerCrop();
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())//crossFade淡入淡出
                .apply(options)
                .into(target);
    }

    /**
     * Uses the card layout and the card request codes, but btn_take_card_see gets no click handler
     * here and keeps whatever visibility the layout gives it.
     */
    public static void showPhotoActionDlg1(final Activity activity,
                                          final View anchorView,
                                          final int count,
                                          final ArrayList<File> selectedPhotoList,
                                          final TakePhotoListener listener) {
        View viewPhotoAction = LayoutInflater.from(
                anchorView.getContext()).inflate(
                R.layout.photo_action_selector_card, null);
        View btnActionTakePhoto = viewPhotoAction
                .findViewById(R.id.btn_take_card_see);
        View btnTakePhoto = viewPhotoAction
                .findViewById(R.id.btn_take_photo);
        View btnSelectPhoto = viewPhotoAction
                .findViewById(R.id.btn_select_from_album);
        View btnCancel = viewPhotoAction.findViewById(R.id.btn_cancel);

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                takePhoto(activity, REQUEST_CODE_TAKE_PHOTO_CARD, listener);
            }
        });

        btnSelectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ImageAddActivity.addPhoto(
                        activity, REQUEST_CODE_SELECTED_IMAGE_CARD, count, selectedPhotoList);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupDlg();
            }
        });

        mPopupWindow = new PopupWindow(viewPhotoAction,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(anchorView.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * The body is empty, so a call leaves iv and loadProgress unchanged.
     */
    public static void setImage1(String url, ImageView iv, ProgressBar loadProgress) {
    }
}

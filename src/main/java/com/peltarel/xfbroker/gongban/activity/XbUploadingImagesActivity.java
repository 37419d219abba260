/*
 * Lets the user gather photos into one HousePhotoOperationView, either by picking from the gallery
 * or by taking them with the camera, and uploads them together when the save button is tapped.
 * Before the camera opens, onTakePhoto stores the target type, the thumbnail mode and the output
 * file in fields. onActivityResult reads those fields back to turn the camera reply into a
 * PhotoOperation, and onSaveInstanceState and onCreate carry them across activity recreation.
 * publish compresses each listed photo and sends all of them in one upload call. On success it
 * returns the server's description of the uploaded files to the caller, then finishes.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyUploadingImagesVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ImageUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class XbUploadingImagesActivity extends BaseBackActivity implements View.OnClickListener, HousePhotoOperationView.HousePhotoOperationListener {

    private LinearLayout mLlContent;
    private ImageButton imageButton;
    private HousePhotoOperationView hpoView;
    private TextView tvPublish,tvSave,tvTitle;
    /**
     * Camera context recorded by onTakePhoto and read in onActivityResult: the type to tag the
     * photo with, whether the reply carries a thumbnail instead of writing to hdFile, and the
     * full-size output file.
     */
    private int takePhotoType;
    private boolean isThumb;
    private File hdFile;
    /**
     * Starts this screen with request code 3. The caller gets RESULT_OK with the extras "File" (a
     * JSON array of upload results) and "Num" (its length) only after a successful upload.
     */
    public static void show(Activity activity){
        Intent intent=new Intent(activity,XbUploadingImagesActivity.class);
        activity.startActivityForResult(intent,3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera context saved in onSaveInstanceState, so a camera reply that arrives
        // after the activity was recreated can still be matched to its type and output file.
        // hdFile stays null when no path was saved.
        if (savedInstanceState != null) {
            takePhotoType = savedInstanceState.getInt("takePhotoType");
            isThumb = savedInstanceState.getBoolean("isThumb");
            String hdPath = savedInstanceState.getString("hdFile");
            if (hdPath != null) {
                hdFile = new File(hdPath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("takePhotoType", takePhotoType);
        outState.putBoolean("isThumb", isThumb);
        // The path is written only when hdFile is set, which is why onCreate checks the restored
        // string for null.
        if (hdFile != null) {
            outState.putString("hdFile", hdFile.getPath());
        }
    }

    @Override
    protected int getTitlebarResId() { return R.layout.xb_title_daikan_apply;}
    @Override
    protected int getContentResId() { return  R.layout.xb_uploading_images; }

    @Override
    protected void initView() {
        // The shared title bar is reused: its second action is hidden and tvPublish serves as the
        // save button.
        tvSave= (TextView)findViewById(R.id.tvSave);
        tvSave.setVisibility(View.GONE);
        tvPublish= (TextView) findViewById(R.id.tvPublish);
        tvPublish.setText("保存");
        tvPublish.setOnClickListener(this);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("上传附件");
        imageButton= (ImageButton) findViewById(R.id.btn_titlebar_left);
        mLlContent= (LinearLayout) findViewById(R.id.ll_content_regist);
        // The photo grid is built in code and appended to the content layout, and every type check
        // below compares against its getPhotoType().
        hpoView = new HousePhotoOperationView(this, 7, false);
        hpoView.setListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlContent.addView(hpoView.getView(), lp);

    }

    @Override
    public void onClick(View v) {
     if(v==imageButton){
         finish();
     }
     if(v==tvPublish){
         publish();
     }
    }

    private void publish() {

        // An empty or null photo list makes save do nothing, with no message to the user.
        if(hpoView.getPhotoOperationList()!=null && hpoView.getPhotoOperationList().size() > 0){
            ApiInputParams input = new ApiInputParams();
            input.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
            input.put("Mark", 7);
            input.put("Dir", 22);
            // files keeps the order of the photo list, and each entry is the file returned by
            // ImageUtils.compressImage with 180 and 180 as its size arguments.
            File[] files = new File[this.hpoView.getPhotoOperationList().size()];
            for(int i=0;this.hpoView.getPhotoOperationList().size()>i;i++){
                File file=ImageUtils.compressImage(BrokerApplication.gApplication,this.hpoView.getPhotoOperationList().get(i).getPhoto(),180,180);
                files[i]=file;
            }
            // The loading dialog is dismissed on every reply, whatever its status.
            final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传照片，请您稍候!");
            OpenApi.AppUploadFileRelated(input,files, new ApiResponseBase() {
                @Override
                public void onResponse(boolean result, ApiBaseReturn apiReturn) {
                    dlg.dismiss();
                    Gson gson=new Gson();
                    // On success the extend payload is parsed into an array, written back to JSON
                    // with Gson for "File", and its length goes into "Num". A failed reply shows
                    // the server content followed by its title. A null reply shows nothing and
                    // leaves the screen open.
                    if(apiReturn!=null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
                        SyUploadingImagesVm[] syUploadingImagesVms= apiReturn.fromExtend(SyUploadingImagesVm[].class);
                        UiHelper.showToast(XbUploadingImagesActivity.this,"上传成功");
                        Intent intent=new Intent();
                        intent.putExtra("File",gson.toJson(syUploadingImagesVms));
                        intent.putExtra("Num",syUploadingImagesVms.length);
                        setResult(RESULT_OK,intent);
                        finish();


                    }else if (apiReturn != null) {
                        UiHelper.showToast(XbUploadingImagesActivity.this,apiReturn.getContent()+apiReturn.getTitle());
                    }
                }
            });

        }

    }


    @Override
    public void onPhotoChangeType(PhotoOperation photo) {
        // Photos whose type differs from the grid's type are dropped.
        if (hpoView.getPhotoType() == photo.getType()) {
            hpoView.addPhotoOperation(photo);
        }
    }

    @Override
    public void onTakePhoto(int type, boolean isThumb, File hdFile) {
        // Only records the camera context; the photo itself is added in onActivityResult when the
        // camera returns.
        this.takePhotoType = type;
        this.isThumb = isThumb;
        this.hdFile = hdFile;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery picks replace the grid's add list only when the returned EXTRA_CODE (default 0)
        // equals the grid's photo type. A payload that is not an ArrayList throws a
        // ClassCastException, which is caught and ignored.
        if(requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            Object obj = bundle.get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            int typeCode = data.getIntExtra(ImageAddActivity.EXTRA_CODE,0);
            if (null != obj) {
                try {
                    ArrayList sourceImgs = (ArrayList)obj;
                    if (hpoView.getPhotoType() == typeCode) {
                        hpoView.setAddPhotoList(sourceImgs);
                    }
                }catch (Exception ex) {

                }
            }
        }else if(requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK){
            // Thumbnail mode tries three sources in order: an existing file at the returned URI's
            // path, then the Bitmap in the "data" extra, then a failure toast. For example, a
            // reply with no URI but with a bitmap is saved as "Sy" plus the current milliseconds
            // plus ".jpg", and that file also replaces hdFile.
            if (isThumb) {
                Uri uri = data.getData();
                if (uri != null) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        addTakePhotoToView(takePhotoType, file);
                        return;
                    }
                }
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                }
                if (bitmap != null) {
                    try {
                        hdFile = ImageUtils.saveImage(this,"Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        addTakePhotoToView(takePhotoType, hdFile);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this,"拍照失败");
                    }
                }
                else {
                    UiHelper.showToast(this,"拍照失败");
                }
            }
            else {
                // Full-size mode ignores the returned intent and relies on the hdFile set in
                // onTakePhoto. If that file exists, it is added to the grid and its path is passed
                // to ImageUtils.scanPhoto.
                if (hdFile.exists()) {
                    addTakePhotoToView(takePhotoType, hdFile);
                    ImageUtils.scanPhoto(this, hdFile.toString());
                }
                else {
                    UiHelper.showToast(this,"拍照失败");
                }
            }
        }

    }
    /**
     * Wraps the file path in a PhotoOperation with operation code 1 and the given type. It is
     * added only if the type matches the grid, so a mismatched takePhotoType discards the photo
     * without any message.
     */
    private void addTakePhotoToView(int type, File file) {
        PhotoOperation photo = new PhotoOperation();
        photo.setType(type);
        photo.setOperation(1);
        photo.setPhoto(file.toString());
        addPhotoOperationToView(photo);
    }
    private void addPhotoOperationToView(PhotoOperation photo) {
        if (hpoView.getPhotoType() == photo.getType()) {
            hpoView.addPhotoOperation(photo);
        }
    }
}

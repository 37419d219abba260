/*
 * Collects four photos for a re-review request: the ID card front, the ID card back, a bank card
 * and a bareheaded photo. They are submitted together with the current broker id. Tapping an image
 * view stores a slot number in imgNum and opens the photo dialog. The chosen or captured image
 * comes back through onActivityResult, which passes the file to uploadPersonCard and then
 * uploadPhoto. That upload stores the server's file id in id0..id3 and draws a thumbnail. Save
 * only sends the request once all four ids are present; on success it broadcasts a login state and
 * closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as its own photo-dialog listener, so onBeforeTakePhoto runs before the camera returns to
 * onActivityResult.
 */
public class AddRegisterActivity extends BaseBackActivity implements View.OnClickListener, UiHelper.TakePhotoListener {
    private Button   add_qg_btnSave;//提交
    /**
     * Holds the camera's target file from onBeforeTakePhoto, which the full-size photo branch
     * reads back; uploadPersonCard and the thumbnail save also overwrite it.
     */
    private File hdFile;
    /**
     * Last file chosen for each slot; uploadPhoto's callback reads these to draw the thumbnail
     * once the server accepts the upload.
     */
    private File     file0;
    private File     file1;
    private File     file2;
    private File     file3;
    private ImageView register_iv1;
    private ImageView register_iv2;
    private ImageView register_iv3;
    private ImageView register_iv4;
    private ImageView iv_tx;
    /**
     * Server file ids per slot; null means that slot has no successful upload yet, and Save
     * refuses to submit while any is null.
     */
    private String id0;
    private String id1;
    private String id2;
    private String id3;
    /**
     * Filled from the int "id" extra of a request-code-2 result, or 0 when that extra is absent.
     */
    private int    id9;
    /**
     * Keeps the callback of the most recent Save request.
     */
    private ApiResponseBase mLastApiResponseBase;
    /**
     * Shared by the picker result and uploadPersonCard. uploadPhoto copies it when the upload
     * starts, so the returned id lands in the slot that was chosen for that file.
     */
    private int     imgNum = 0;//0身份证正面 1身份证反面 2银行卡 3免冠照片
    /**
     * Reset by each Save(), so at most one failure dialog is shown per Save() request.
     */
    private boolean toast  = true;
    /**
     * Tells onActivityResult whether the camera result is a thumbnail (read from the intent) or a
     * full image written to hdFile.
     */
    private boolean isThumb;

    /**
     * Records the camera mode and target file so the later take-photo result can be read the right
     * way.
     */
    @Override
    public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    /**
     * Starts the screen with no extras; onCreate reads nothing from the intent.
     */
    public static void show(Context context) {
        Intent it = new Intent(context, AddRegisterActivity.class);
        context.startActivity(it);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_cxsh_add;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_titlebar_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
    }

    @Override
    protected void initView() {
        setTitle("重新审核");
        add_qg_btnSave = (Button) findViewById(R.id.add_qg_btnSave);
        add_qg_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save();
            }
        });
        register_iv1 = (ImageView) findViewById(R.id.register_iv1);
        // Each image view first sets imgNum and then opens the dialog, so the returned file is
        // routed to that view's slot: 0, 1, 2 or 3.
        register_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgNum = 0;
                UiHelper.showPhotoActionDlg1(AddRegisterActivity.this, register_iv1, 1, null, AddRegisterActivity.this);
            }
        });
        register_iv2 = (ImageView) findViewById(R.id.register_iv2);
        register_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgNum = 1;
                UiHelper.showPhotoActionDlg1(AddRegisterActivity.this, register_iv1, 1, null, AddRegisterActivity.this);
            }
        });
        register_iv3 = (ImageView) findViewById(R.id.register_iv3);
        register_iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgNum = 2;
                UiHelper.showPhotoActionDlg1(AddRegisterActivity.this, register_iv1, 1, null, AddRegisterActivity.this);
            }
        });
        register_iv4 = (ImageView) findViewById(R.id.register_iv4);
        register_iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgNum = 3;
                UiHelper.showPhotoActionDlg1(AddRegisterActivity.this, register_iv1, 1, null, AddRegisterActivity.this);
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Checks the slots in fixed order and shows a dialog for the first one missing, so with id0
     * and id2 both null only the ID-front prompt appears.
     */
    private void Save() {
        if (id0 == null) {
            showFunction("请上传身份证正面照");
            return;
        }
        if (id1 == null) {
            showFunction("请上传身份证反面照");
            return;
        }
        if (id2 == null) {
            showFunction("请上传银行卡正面");
            return;
        }
        if (id3 == null) {
            showFunction("请上传免冠照片");
            return;
        }

        ApiInputParams apiInputParams = new ApiInputParams();
        // The bank-card id (id2) is sent as bkid and the bareheaded photo id (id3) as dtid, so the
        // request keys do not follow slot order.
        apiInputParams.put("id", BrokerConfig.getInstance().getLastBroker().getBrokerId());//经纪人表id
        apiInputParams.put("cfid", id0);
        apiInputParams.put("crid", id1);
        apiInputParams.put("dtid", id3);
        apiInputParams.put("bkid", id2);

        toast = true;
        (mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {

                // Success shows a toast, broadcasts the review-pending state and finishes. Any
                // other status with data shows one dialog. A null data shows nothing.
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(AddRegisterActivity.this, data.getTitle(), R.drawable.ok);
                    BrokerBroadcast.broadcastLogin(false, true, "正在审核中，请勿重复操作");
                    finish();
                } else if (null != data && data.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                    if (toast) {
                        showFunction(data.getTitle());
                        toast = false;
                    }
                } else {
                    if (toast && data != null) {
                        showFunction(data.getTitle());
                        toast = false;
                    }
                }
            }
        }).setToast(false);

        // Sends the re-review request with the callback built above; the result arrives only
        // through that callback.
        OpenApi.MyInfoApproveAgain(apiInputParams, mLastApiResponseBase);
    }

    /**
     * Returns without showing anything when isDestroy() reports true, so late callbacks don't open
     * a dialog on a finished screen.
     */
    private void showFunction(String content) {
        if (isDestroy()) return;

        final SyMessageDialog mySyDlg = new SyMessageDialog(this, 1)
                .setTitleText(content)
                .setPositiveButton("知道了", null);
        mySyDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mySyDlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: only the first selected file is uploaded, and a failed cast of the extra
        // is caught and ignored.
        if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
            Object objSelected = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (objSelected != null) {
                try {
                    ArrayList<File> listSelected = (ArrayList<File>) objSelected;
                    if (listSelected != null && listSelected.size() > 0) {
                        File hdFile = listSelected.get(0);
                        uploadPersonCard(hdFile);
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {
            // Thumbnail mode first tries the file behind the returned URI. If none exists, it
            // saves the "data" bitmap extra as Sy<millis>.jpg and uploads that. Without a bitmap
            // it shows a failure toast.
            if (isThumb) { // 如果返回的是缩略图
                Uri uri = data.getData();
                if (null != uri) {
                    File hdFile = new File(uri.getPath());
                    if (hdFile != null && hdFile.exists()) {
                        uploadPersonCard(hdFile);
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
                        hdFile = ImageUtils.saveImage(AddRegisterActivity.this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        uploadPersonCard(hdFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(AddRegisterActivity.this, "拍照失败", R.drawable.error);
                    }
                } else {
                    UiHelper.showToast(AddRegisterActivity.this, "拍照失败", R.drawable.error);
                }

            } else { // 大图/原图
                // Full-size mode depends on hdFile from onBeforeTakePhoto; a missing or
                // nonexistent file gives the failure toast instead of an upload.
                if (null != hdFile && hdFile.exists()) {
                    uploadPersonCard(hdFile);
                    ImageUtils.scanPhoto(AddRegisterActivity.this, hdFile.toString()); // 通知图库更新
                } else {
                    UiHelper.showToast(AddRegisterActivity.this, "拍照失败", R.drawable.error);
                }
            }

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("HunYin");
            id9 = data.getIntExtra("id", 0);
        }


    }

    /**
     * Ignores null. It records the file in the field for the current imgNum and uploads it. An
     * imgNum outside 0..3 stores and uploads nothing.
     */
    private void uploadPersonCard(File srcFile) {


        if (srcFile == null) {
            return;
        }
        hdFile = srcFile;

        try {
            String absPath = srcFile + "";

            switch (imgNum) {
                case 0:
                    file0 = srcFile;
                    uploadPhoto(file0);
                    break;
                case 1:
                    file1 = srcFile;
                    uploadPhoto(file1);
                    break;
                case 2:
                    file2 = srcFile;
                    uploadPhoto(file2);
                    break;
                case 3:
                    file3 = srcFile;
                    uploadPhoto(file3);
                    break;
            }
        } catch (Exception e) {

        }


    }

    /**
     * Shows a loading dialog that is dismissed on every response, then uploads the file with Dir
     * 0.
     */
    private void uploadPhoto(File file) {
        ApiInputParams apiInputParams = new ApiInputParams();
        apiInputParams.put("Dir", 0);

        final int slot = imgNum;
        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(AddRegisterActivity.this, "正在上传照片，请您稍候!");
        long fileLength = file.length();
        OpenApi.AppUploadRelatedPhoto(apiInputParams, file, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn data) {
                dlg.dismiss();


                // On success the extend payload is parsed as a String array and its first element
                // becomes the slot id. On failure the slot keeps any id from an earlier upload, so
                // Save can still pass with the older image.
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    String[] fileID = data.fromExtend(String[].class);


                    switch (slot) {
                        case 0:
                            id0 = fileID[0];
                            String dirZem = file0 + "";
                            // The thumbnail is drawn from the file recorded for the slot, at a 30
                            // by 30 size.
                            UiHelper.setImage(file0, register_iv1, 30, 30, null);
                            break;
                        case 1:
                            id1 = fileID[0];
                            String dirFem = file1 + "";
                            UiHelper.setImage(file1, register_iv2, 30, 30, null);
                            break;
                        case 2:
                            id2 = fileID[0];
                            String dfm = file2 + "";
                            UiHelper.setImage(file2, register_iv3, 30, 30, null);
                            break;
                        case 3:
                            id3 = fileID[0];
                            String dmf = file3 + "";
                            UiHelper.setImage(file3, register_iv4, 30, 30, null);
                            break;
                    }
                }
            }
        });
    }
}

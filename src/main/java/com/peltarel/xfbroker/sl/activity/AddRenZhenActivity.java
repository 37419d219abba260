/*
 * Collects a user's identity and bank details with four photos (avatar, ID front, ID back, bank
 * card) and submits them for verification. On create, getReZhu fetches any earlier submission and
 * pre-fills the fields and photo ids. Tapping an image sets imgNum to its slot and opens the photo
 * dialog. Gallery or camera results come back through onBeforeTakePhoto and onActivityResult and
 * reach uploadPersonCard, which records the file for that slot; uploadPhoto then sends it, stores
 * the returned id and shows the image. Save checks the fields and ids in order, turns the bank
 * text into a dictionary key and posts everything.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.RenZhengDetailVm;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *信息认证界面
 */
public class AddRenZhenActivity extends BaseBackActivity implements View.OnClickListener,UiHelper.TakePhotoListener {
    private Button add_qg_btnSave;
    private CleanableEditText edt_sfzh;//身份证号
    private CleanableEditText edt_xm;//名字
    private CleanableEditText edt_dh;//电话
    private CleanableEditText edt_yhkh;//银行卡号
    private CleanableEditText edt_zhm;//账户名
    private ImageView iv_tx;//头像
    private  ImageView register_iv1;//正面照
    private  ImageView register_iv2;//反面照
    private ImageView iv_yhk;//银行卡
    /**
     * Local files per slot. The upload handler in uploadPhoto decodes these to draw each preview
     * once its upload succeeds.
     */
    private File avatarFile,frontFile,backFile,bankCardFile;
    /**
     * Server ids per slot, which Save requires to be non-null. They are set either by a successful
     * upload or by getReZhu from an earlier submission.
     */
    private String avatarId,frontId,backId,bankCardId;

    /**
     * Target file passed in by onBeforeTakePhoto before the camera starts. It is also reused for a
     * saved thumbnail and for the last file given to uploadPersonCard.
     */
    private  File hdFile;
    /**
     * Slot being filled: 0 avatar, 1 ID front, 2 ID back, 3 bank card. Each image's click listener
     * sets it before opening the dialog. Being static, it is shared by every instance of this
     * activity.
     */
    private static int imgNum;
    /**
     * Set in onBeforeTakePhoto. True means the camera result is read from the returned Intent;
     * false means it is read from hdFile.
     */
    private boolean isThumb;
    /**
     * Bank dictionary key from the picker or from getReZhu. Save computes its own key from the
     * field text with getDictKey.
     */
    private int bankId;

    /**
     * Holds the dictionary list most recently loaded by getDictKey.
     */
    private List<SyDictVm> list;

    private CleanableEditText edt_khh;

    /**
     * Starts this screen with no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AddRenZhenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Handler for the latest Save request, replaced on each submission.
     */
    private ApiResponseBase mLastApiResponseBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();
        // Requests the earlier submission so the form arrives pre-filled when one exists.
        getReZhu();

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_xxrz_add;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_titlebar_mine;
    }

    @Override
    protected void initView() {
        setTitle("信息认证");
        edt_sfzh= (CleanableEditText) findViewById(R.id.edt_sfzh);
        edt_xm= (CleanableEditText) findViewById(R.id.edt_xm);
        edt_dh= (CleanableEditText) findViewById(R.id.edt_dh);
        edt_yhkh= (CleanableEditText) findViewById(R.id.edt_yhkh);
        edt_zhm= (CleanableEditText) findViewById(R.id.edt_zhm);
        edt_khh= (CleanableEditText) findViewById(R.id.edt_khh);
        // Not focusable, so the keyboard does not open; the bank can only be set through the
        // dictionary picker below.
        edt_khh.setFocusable(false);
        edt_khh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bank dictionary with request code 2, which onActivityResult handles,
                // and passes the bank field as the current value.
                CommonDictSelectActivity.select(AddRenZhenActivity.this,2,edt_khh.getText().toString(), SyCommonDictVm.KEY_YHKHSTATE);
            }
        });
        add_qg_btnSave= (Button) findViewById(R.id.add_qg_btnSave);
        add_qg_btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save();
            }
        });
        iv_tx=(ImageView) findViewById(R.id.iv_tx);//头像
        iv_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgNum=0;
                // Passes this activity as the TakePhotoListener, whose onBeforeTakePhoto records
                // the camera mode and target file for onActivityResult.
                UiHelper.showPhotoActionDlg1(AddRenZhenActivity.this,edt_khh,1,null,AddRenZhenActivity.this);
            }
        });
        register_iv1=(ImageView) findViewById(R.id.register_iv1);//正面照
        register_iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgNum=1;
                UiHelper.showPhotoActionDlg1(AddRenZhenActivity.this,edt_khh,1,null,AddRenZhenActivity.this);
            }
        });
        register_iv2=(ImageView) findViewById(R.id.register_iv2);//反面照
        register_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgNum=2;
                UiHelper.showPhotoActionDlg1(AddRenZhenActivity.this,edt_khh,1,null,AddRenZhenActivity.this);
            }
        });
        iv_yhk=(ImageView) findViewById(R.id.iv_yhk);//银行卡
        iv_yhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgNum=3;
                UiHelper.showPhotoActionDlg1(AddRenZhenActivity.this,edt_khh,1,null,AddRenZhenActivity.this);
            }
        });
    }

    /**
     * Required by View.OnClickListener; each view registers its own listener, so this stays empty.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Reset by each Save(), so at most one server error dialog is shown per submission.
     */
    private boolean toast = true;

    /**
     * 提交认证信息
     */
    private void Save() {
        // Checks run in on-screen order and stop at the first gap, so only one dialog appears. The
        // avatar is checked by its server id, so a photo that was picked but has not finished
        // uploading still fails.
        if (avatarId==null){
            showFunction("请上传头像");
            return;
        }
        if (edt_sfzh.getText().toString().equals("")){
            showFunction("请输入身份证号");
            return;
        }
        if (edt_xm.getText().toString().equals("")){
            showFunction("请输入姓名");
            return;
        }
        if (edt_dh.getText().toString().equals("")){
            showFunction("请输入电话");
            return;
        }
        if (frontId==null){
            showFunction("请上传身份证正面照");
            return;
        }
        if (backId==null){
            showFunction("请上传身份证反面照");
            return;
        }
        if (edt_yhkh.getText().toString().equals("")){
            showFunction("请输入银行卡号");
            return;
        }
        if (edt_khh.getText().toString().equals("")){
            showFunction("请输入卡号所属");
            return;
        }
        if (edt_zhm.getText().toString().equals("")){
            showFunction("请输入卡号拥有着名字");
            return;
        }
        // Like the other slots, the bank card checks only its id, which getReZhu can supply for
        // earlier submissions.
        if (bankCardId==null){
            showFunction("请上传银行卡正面照");
            return;
        }
        ApiInputParams inputParams=new ApiInputParams();
        inputParams.put("dtid",avatarId);
        inputParams.put("cfid",frontId);
        inputParams.put("crid",backId);
        inputParams.put("bkid",bankCardId);
        inputParams.put("idcard",edt_sfzh.getText().toString());
        inputParams.put("name",edt_xm.getText().toString());
        inputParams.put("phone",edt_dh.getText().toString());
        inputParams.put("bcard",edt_yhkh.getText().toString());
        // The trimmed bank text is matched against the dictionary values. For example, text
        // matching an entry with key 5 sends bk=5, and text matching no entry sends 1.
        String e=edt_khh.getText().toString().trim();
        int d=getDictKey(SyCommonDictVm.KEY_YHKHSTATE, e);
        inputParams.put("bk",d);
        inputParams.put("zhm",edt_zhm.getText().toString());
        toast = true;
        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isMemCache, ApiBaseReturn apiReturn) {
                // Success shows a toast and closes the screen. A failure or any other status shows
                // the server's title once, and a null reply shows nothing.
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(AddRenZhenActivity.this, "认证成功!", R.drawable.ok);
                    AddRenZhenActivity.this.finish();
                } else if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_FAILURE) {
                    if (toast) {
                        showFunction( apiReturn.getTitle());
                        toast = false;
                    }
                }else {
                    if (toast && apiReturn != null) {
                        showFunction( apiReturn.getTitle());
                        toast = false;
                    }
                }
            }
        };
        mLastApiResponseBase.setToast(false);
        OpenApi.SendPhotoApprove(inputParams, mLastApiResponseBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result. The extras carry a list of Files, and only the first one is uploaded; a
        // failed cast or an empty list is ignored.
        if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK) {
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (obj != null) {
                try {
                    ArrayList<File> images = (ArrayList<File>) obj;
                    if (images != null && images.size() > 0)  {
                        uploadPersonCard(images.get(0));
                    }
                } catch (Exception e) {
                }
            }
        } else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK) {
            // Thumbnail mode tries the returned Uri's path first. If that gives no file, it reads
            // the "data" Bitmap extra and saves it to a timestamped file (Sy plus the current
            // milliseconds, .jpg) before uploading.
            if (isThumb) {
                // 缩略
                Uri uri = data.getData();
                if (uri != null) {
                    File f = new File(uri.getPath());
                    if (f.exists()) {
                        uploadPersonCard(f);
                        return;
                    }
                }
                // 没有返回Uri
                Bundle bundle = data.getExtras();
                Bitmap bitmap = null;
                if (bundle != null) {
                    bitmap = (Bitmap) bundle.get("data");
                }
                if (bitmap != null) {
                    // 保存到本地
                    try {
                        hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        if (hdFile != null) {
                            uploadPersonCard(hdFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }

            } else {
                // 高清
                if (hdFile != null && hdFile.exists()) {
                    uploadPersonCard(hdFile);
                    // 需要扫描到媒体库
                    ImageUtils.scanPhoto(this, hdFile.toString());
                } else {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        }else if (requestCode==2&&resultCode==RESULT_OK){
            String HunYin=data.getStringExtra("HunYin");
            edt_khh.setText(HunYin);
            bankId=data.getIntExtra("id",0);
        }
    }



    @Override
    public void onBeforeTakePhoto(boolean resetThumb, File hdFile) {
        isThumb = resetThumb;
        this.hdFile = hdFile;
    }

    /**
     * 照片、拍照返回后按当前位置上传
     *
     * @param f
     *            图片路径
     */
    private void uploadPersonCard(File f) {
        if (f == null){
            return;
        }
        hdFile = f;
        try {
            Bitmap myBit = BitmapFactory.decodeFile(f + "");
            // Stores the file in its slot's field before uploading, because the upload handler
            // decodes that field to draw the preview. An imgNum outside 0 to 3 uploads nothing.
            switch (imgNum){
                case 0:avatarFile=f;
                    uploadPhoto(f);
                    break;
                case 1: frontFile=f;
                    uploadPhoto(f);
                    break;
                case 2:backFile=f;
                    uploadPhoto(f);
                    break;
                case 3:bankCardFile=f;
                    uploadPhoto(f);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The anonymous response handler writes the image fields. The views and
     * ids it writes are the fields set in initView and getReZhu.
     */
    private void uploadPhoto(File file1){
        final int slot = imgNum;
        ApiInputParams inputParams = new ApiInputParams();
        // Upload parameters: Mark 7, Dir 0, and the file token of the logged-in broker from
        // BrokerConfig.
        inputParams.put("Mark", 7);
        inputParams.put("Dir", 0);
        inputParams.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        OpenApi.AppUploadRelatedPhoto(inputParams, file1, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn apiReturn) {
                // A failed upload leaves the slot's id and preview unchanged, so Save keeps asking
                // for that photo.
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The reply's extend holds an id array, and only its first element is kept.
                    String[] imgId = apiReturn.fromExtend(String[].class);
                    // The slot is taken from imgNum when the upload is sent, so a response lands
                    // in the slot it was sent for.
                    switch (slot){
                        case 0:
                            avatarId = imgId[0];
                            Bitmap myBit0= BitmapFactory.decodeFile(avatarFile+"");
                            iv_tx.setImageBitmap(myBit0);
                            break;
                        case 1:
                            frontId = imgId[0];
                            Bitmap myBit1= BitmapFactory.decodeFile(frontFile+"");
                            register_iv1.setImageBitmap(myBit1);
                            break;
                        case 2:
                            backId = imgId[0];
                            Bitmap myBit2= BitmapFactory.decodeFile(backFile+"");
                            register_iv2.setImageBitmap(myBit2);
                            break;
                        case 3:
                            bankCardId = imgId[0];
                            Bitmap myBit3= BitmapFactory.decodeFile(bankCardFile+"");
                            iv_yhk.setImageBitmap(myBit3);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Loads the earlier submission and fills the text fields, the bank field and bankId from it.
     */
    private void getReZhu() {
        ApiInputParams inputParams = new ApiInputParams();
        // Sent with empty parameters.
        OpenApi.GetMyInfoApproveList(inputParams, new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn apiReturn) {
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    RenZhengDetailVm approveInfo = apiReturn.fromExtend(RenZhengDetailVm.class);
                    if (approveInfo != null) {
                        edt_sfzh.setText(approveInfo.getIdcard());
                        edt_xm.setText(approveInfo.getName());
                        edt_dh.setText(approveInfo.getPhone());
                        edt_yhkh.setText(approveInfo.getBcard());
                        // The stored bank value is matched by key in the dictionary, and its text
                        // fills the bank field.
                        SyDictVm syDictVm = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_YHKHSTATE), approveInfo.getBk());
                        edt_khh.setText(syDictVm.getValue());
                        bankId= approveInfo.getBk();
                        edt_zhm.setText(approveInfo.getZhm());
                        if (approveInfo.getPlist()!= null) {

                            // Photo entries are matched by type: 16 avatar, 17 ID front, 18 ID
                            // back, 19 bank card. Each one loads its preview by URL and restores
                            // its id, so Save can pass without a new upload. Other types are
                            // skipped.
                            for (int ii = 0; ii < approveInfo.getPlist().size(); ii++) {
                                switch (approveInfo.getPlist().get(ii).getPtype()) {
                                    case 16:
                                        UiHelper.setIconImage(approveInfo.getPlist().get(ii).getPurl(), iv_tx, null);
                                        avatarId = approveInfo.getPlist().get(ii).getPid();
                                        break;
                                    case 17:
                                        UiHelper.setIconImage(approveInfo.getPlist().get(ii).getPurl(), register_iv1, null);
                                        frontId = approveInfo.getPlist().get(ii).getPid();
                                        break;
                                    case 18:
                                        UiHelper.setIconImage(approveInfo.getPlist().get(ii).getPurl(), register_iv2, null);
                                        backId = approveInfo.getPlist().get(ii).getPid();
                                        break;
                                    case 19:
                                        UiHelper.setIconImage(approveInfo.getPlist().get(ii).getPurl(), iv_yhk, null);
                                        bankCardId = approveInfo.getPlist().get(ii).getPid();
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a one-button message dialog. It does nothing once isDestroy() reports true, so a late
     * network reply does not try to show a dialog.
     */
    private void showFunction(String title) {
        if (isDestroy()) {
            return;
        }
        SyMessageDialog selectAlbumDlg = new SyMessageDialog(this, 1);
        selectAlbumDlg.setTitleText(title).setPositiveButton("知道了", null);
        selectAlbumDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        selectAlbumDlg.show();
    }

    /**
     * Returns the key of the matching entry in the named dictionary, or 1 if none matches. For
     * example, entries (3,"A") and (4,"B") with text "B" give 4, and text "C" gives 1.
     */
    private int getDictKey(String dictKey, String value) {
        int d=0;
        list= CommonDict.getInstance().getCommonDict(dictKey);
        // The value returned when nothing matches is 1, replacing the 0 set above.
        d=1;
        // The loop does not stop at a match, so when values repeat, the key of the last matching
        // entry is returned.
        for (int i=0;i<list.size();i++){
            if (value.equals(list.get(i).getValue())){
            d= list.get(i).getKey();}
        }
        return d;
    }
}

/*
 * Shows the signed-in broker's profile and lets the user change the avatar, business-card photo,
 * phone numbers and password. The profile comes from the broker object held by BrokerConfig.
 * updateView copies it into the views, and successful avatar, card and phone edits write back into
 * that object, save the config and refresh. Photo picks and camera captures return through
 * onActivityResult, which sends a file or bitmap to the avatar or card upload based on the request
 * code. onBeforeTakePhoto must run before a capture so the capture branches know whether to read a
 * thumbnail or the full-size file. The phone and password edits each run in one dialog that
 * changes from a form to a progress view and then to a result view.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.RenZhengVm;
import com.peltarel.api.bean.SyAppChatImgVm;
import com.peltarel.api.bean.SyAppPersonCardVm;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.AddressBookDao;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.Crypto;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the click listener for the profile rows and as UiHelper's photo callback. The same
 * instance therefore receives both the row clicks and the capture setup.
 */
public class UserInfoActivity extends BaseBackActivity implements View.OnClickListener, UiHelper.TakePhotoListener
{
    // ========================================================================

    public static void show(Context context)
    {
        // No extras are passed, because the screen reads everything it shows from BrokerConfig.
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    // ========================================================================

    private View mView;

    /**
     * Pull-to-refresh wrapper around the profile layout. Its page callback only redraws from the
     * cached broker and makes no network request.
     */
    private PtrScrollContent mPtrScroll;

    /**
     * Shows the avatar loaded from the broker's icon URL.
     */
    private ImageView mIcon;
    /**
     * Shows the small business-card image. A tap opens the card photo picker.
     */
    private ImageView mIvCard;
    private TextView mTvName;
    private TextView mTvAccount;
    private TextView mTvDuanHao;
    private TextView mTvEmail;
    private TextView mTvCardId;
    private TextView mTvTel1;
    private TextView mTvPlace;
    private EditText mEdJianJie;
    private TextView tv_yanzheng;// 审核情况
    private LinearLayout ll_yanzheng;
    private LinearLayout ll_XinXiEdit;// 信息编辑框
    /**
     * Row that opens AddRegisterActivity.
     */
    private LinearLayout ll_ces;

    // ========================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.user_info;
    }

    @Override
    protected View getContentView()
    {
        // The page number is ignored. Any refresh redraws from local config and then ends the
        // refresh.
        mPtrScroll = new PtrScrollContent(this, R.layout.content_user_info) {

            @Override
            protected void getPage(int pageNum, boolean refresh)
            {
                getData(refresh);
            }
        };
        // initView looks up rows through mView, so this field must be assigned before initView is
        // called.
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView()
    {
        // This screen has no action in the top-right title button.
        mBtnRight.setVisibility(View.GONE);

        // The row and the image both have this activity as listener, and onClick gives both ids
        // the same photo action.
        mView.findViewById(R.id.ll_icon).setOnClickListener(this);
        mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
        mIcon.setOnClickListener(this);

        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvAccount = (TextView) mView.findViewById(R.id.tv_account);
        mView.findViewById(R.id.ll_tel1).setOnClickListener(this);
        mTvTel1 = (TextView) mView.findViewById(R.id.tv_tel1);
        mView.findViewById(R.id.ll_password).setOnClickListener(this);

        // The short-number text itself, not a row, is the tap target. It opens the same phone
        // dialog as the tel1 row.
        mView.findViewById(R.id.tv_duanhao).setOnClickListener(this);
        mView.findViewById(R.id.ll_email).setOnClickListener(this);
        mTvDuanHao = (TextView) mView.findViewById(R.id.tv_duanhao);

        mTvEmail = (TextView) mView.findViewById(R.id.tv_email);
        mTvEmail.setOnClickListener(this);

        mTvPlace = (TextView) mView.findViewById(R.id.tv_place);
        mTvPlace.setOnClickListener(this);
        mTvCardId = (TextView) mView.findViewById(R.id.tv_carid);
        mEdJianJie = (EditText) mView.findViewById(R.id.et_jianjie);

        mView.findViewById(R.id.ll_card).setOnClickListener(this);
        // This is looked up on the activity window rather than mView. That works only once the
        // content view is attached.
        mIvCard = (ImageView) findViewById(R.id.iv_card);
        mIvCard.setOnClickListener(this);

        // 审核状态
        tv_yanzheng = (TextView) findViewById(R.id.tv_yanzheng);
        // Opens real-name verification. getReZhu hides this row when the status request fails.
        ll_yanzheng = (LinearLayout) mView.findViewById(R.id.ll_yanzheng);
        ll_yanzheng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // 实名认证
                AddRenZhenActivity.show(UserInfoActivity.this);
            }
        });

        ll_XinXiEdit = (LinearLayout) mView.findViewById(R.id.ll_XinXiEdit);
        ll_XinXiEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // Passes the id of the last-used company from BrokerConfig, so getLastCompany must
                // return non-null here.
                EDRegisterActivity.show(UserInfoActivity.this, BrokerConfig.getInstance().getLastCompany().getId());
            }
        });

        ll_ces = (LinearLayout) findViewById(R.id.ll_ces);
        ll_ces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AddRegisterActivity.show(UserInfoActivity.this);
            }
        });

        ll_yanzheng = (LinearLayout) findViewById(R.id.ll_yanzheng);

        // Fills the views from the cached broker at once, before any server data arrives.
        updateView();
    }

    /**
     * Called for each pull-to-refresh. It redraws from the cached broker without a network call.
     */
    protected void getData(boolean refresh)
    {
        updateView();
        // Ends the refresh state started by the pull gesture. Without this call the refresh would
        // not finish.
        mPtrScroll.loadComplete();
    }

    /**
     * Set by onBeforeTakePhoto before the camera opens and read when the capture result comes
     * back. In thumbnail mode hdFile is later replaced by the saved thumbnail file.
     */
    private boolean isThumb;
    private File hdFile;

    @Override
    public void onBeforeTakePhoto(boolean isThumb, File hdFile)
    {
        this.isThumb = isThumb;
        this.hdFile = hdFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request codes come in two pairs, gallery pick and camera capture for the avatar and
        // for the card, plus a crop result that only updates the avatar. Results whose resultCode
        // is not RESULT_OK match no branch and are ignored.
        if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK)
        {
            // The image picker returns an ArrayList of File under RESULT_SELECTED_IMAGES. Only the
            // first file is uploaded, and a failed cast is caught and ignored.
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (obj != null)
            {
                try
                {
                    ArrayList<File> list = (ArrayList<File>) obj;
                    if (list != null && list.size() > 0)
                        uploadIcon(list.get(0));
                }
                catch (Exception e)
                {}
            }
        }
        else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK)
        {
            Bitmap bitmap = null;
            // Thumbnail mode first tries a file path from the returned Uri. If that gives no
            // existing file, it falls back to the bitmap in the "data" extra.
            if (isThumb)
            {
                Uri uri = data.getData();

                if (uri != null)
                {
                    File file = new File(uri.getPath());
                    if (file.exists())
                    {
                        uploadIcon(file);
                        // Returning here stops the bitmap fallback, so one capture leads to one
                        // upload.
                        return;
                    }
                }

                Bundle extras = data.getExtras();
                if (extras != null)
                {
                    bitmap = (Bitmap) extras.get("data");
                }
                if (bitmap != null)
                {
                    try
                    {
                        // The thumbnail is saved as a jpg named "Sy" plus the current
                        // milliseconds, so names from separate captures do not clash.
                        File file = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        // hdFile now points at the saved thumbnail rather than the file chosen
                        // before capture.
                        hdFile = file;
                        uploadIcon(file);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                }
                else
                {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
            else
            {
                // Full-size mode expects the camera to have written to the hdFile chosen before
                // capture. A missing file is reported as a failed photo.
                if (hdFile != null && hdFile.exists())
                {
                    uploadIcon(hdFile);
                    // The file path is also passed to ImageUtils.scanPhoto after the upload
                    // starts.
                    ImageUtils.scanPhoto(this, hdFile.toString());
                }
                else
                {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        }
        else if (requestCode == UiHelper.REQUEST_CODE_CROP_IMAGE && resultCode == RESULT_OK)
        {
            // The cropped result arrives as a bitmap in the "data" extra and goes to the bitmap
            // overload of uploadIcon.
            Bundle extras = data.getExtras();
            if (extras != null)
            {
                Bitmap bitmap = extras.getParcelable("data");
                if (bitmap != null)
                {
                    uploadIcon(bitmap);
                }
            }
        }
        else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE_CARD && resultCode == RESULT_OK)
        {
            // Card flow that mirrors the avatar branches but calls uploadPersonCard. There is no
            // crop step for the card.
            Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
            if (obj != null)
            {
                try
                {
                    ArrayList<File> list = (ArrayList<File>) obj;
                    if (list != null && list.size() > 0)
                        uploadPersonCard(list.get(0));
                }
                catch (Exception e)
                {}
            }
        }
        else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO_CARD && resultCode == RESULT_OK)
        {
            Bitmap bitmap = null;

            // Same thumbnail fallback as the avatar capture: an existing file from the Uri first,
            // then the "data" bitmap saved to a timestamped jpg.
            if (isThumb)
            {
                Uri uri = data.getData();

                if (uri != null)
                {
                    File file = new File(uri.getPath());
                    if (file.exists())
                    {
                        uploadPersonCard(file);
                        return;
                    }
                }

                Bundle extras = data.getExtras();
                if (extras != null)
                {
                    bitmap = (Bitmap) extras.get("data");
                }
                if (bitmap != null)
                {
                    try
                    {
                        File file = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
                        hdFile = file;
                        uploadPersonCard(file);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        UiHelper.showToast(this, "拍照失败", R.drawable.error);
                    }
                }
                else
                {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
            else
            {
                // Full-size card capture reads the hdFile chosen before capture, uploads it and
                // passes its path to scanPhoto.
                if (hdFile != null && hdFile.exists())
                {
                    uploadPersonCard(hdFile);
                    ImageUtils.scanPhoto(this, hdFile.toString());
                }
                else
                {
                    UiHelper.showToast(this, "拍照失败", R.drawable.error);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private void cropPhoto(File file)
    {
        // Hands the file to UiHelper's crop flow.
        UiHelper.cropPhoto(this, file);
    }

    /**
     * Writes the bitmap to the fixed name myicon.jpg. If saving throws, file stays null and the
     * method returns without uploading or telling the user.
     */
    private void uploadIcon(Bitmap bitmap)
    {
        File file = null;
        try
        {
            file = ImageUtils.saveImage(BrokerApplication.gApplication, "myicon.jpg", bitmap);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        if (file == null)
            return;

        // Both avatar overloads send the same fields: the broker's file token, Mark 7 and the
        // broker id as Uid.
        ApiInputParams params = new ApiInputParams();
        params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        params.put("Mark", 7);
        params.put("Uid", BrokerConfig.getInstance().getLastBroker().getBrokerId());

        // The loading dialog is dismissed in the callback whatever the outcome.
        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传头像");
        final File temp = file;

        OpenApi.uploadIcon(params, file, new ApiResponseBase() {

            @Override
            public void onResponse(boolean ok, ApiBaseReturn ret)
            {
                dlg.dismiss();
                // The saved jpg is deleted after the response, whether the upload succeeded or
                // failed.
                temp.delete();

                if (ret != null)
                {
                    // Success is judged by a non-empty pic URL in the Extend payload, not by the
                    // status code. On failure the user sees only the loading dialog closing.
                    SyAppChatImgVm bean = ret.fromExtend(SyAppChatImgVm.class);
                    if (bean != null && !StringUtils.isEmpty(bean.getPic()))
                    {
                        SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置头像成功", null, "确定");
                        // Clears the cached image for the new URL so the new avatar is loaded
                        // again instead of a stale copy. Then the config, both local tables and
                        // the views are updated with that URL.
                        OpenApi.delImageCache(bean.getPic());
                        BrokerConfig.getInstance().getLastBroker().setIconUrl(bean.getPic());
                        BrokerConfig.getInstance().save();
                        new BrokerInfoDao().updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), bean.getPic());
                        new AddressBookDao().updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), bean.getPic());

                        updateView();

                        // Lets other components listening for icon changes reload the avatar.
                        BrokerBroadcast.broadcastIconChanged();
                    }
                }
            }
        });
    }

    /**
     * Decodes the source file, scales it with DrawActivity.compressScale and writes a new file2,
     * which is the one uploaded. Afterwards the source file, not file2, is deleted. setContext has
     * to be called before addSignatureToGallery1.
     */
    private void uploadIcon(File file)
    {
        if (file == null)
            return;
        final File temp = file;
        // Appending an empty string turns the File into its path string for decodeFile.
        Bitmap bitmap = BitmapFactory.decodeFile(temp + ""); // 转换完成
        Bitmap xinbitmap = DrawActivity.compressScale(bitmap);
        DrawActivity.setContext(this);
        File file2 = DrawActivity.addSignatureToGallery1(xinbitmap);

        ApiInputParams params = new ApiInputParams();
        params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        params.put("Mark", 7);
        params.put("Uid", BrokerConfig.getInstance().getLastBroker().getBrokerId());

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传头像");

        OpenApi.uploadIcon(params, file2, new ApiResponseBase() {

            @Override
            public void onResponse(boolean ok, ApiBaseReturn ret)
            {
                dlg.dismiss();
                temp.delete();

                if (ret != null)
                {
                    SyAppChatImgVm bean = ret.fromExtend(SyAppChatImgVm.class);
                    if (bean != null && !StringUtils.isEmpty(bean.getPic()))
                    {
                        SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置头像成功", null, "确定");
                        OpenApi.delImageCache(bean.getPic());
                        BrokerConfig.getInstance().getLastBroker().setIconUrl(bean.getPic());
                        BrokerConfig.getInstance().save();
                        new BrokerInfoDao().updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), bean.getPic());
                        new AddressBookDao().updateIcon(BrokerConfig.getInstance().getLastBroker().getBrokerId(), bean.getPic());

                        updateView();

                        BrokerBroadcast.broadcastIconChanged();
                    }
                }
            }
        });
    }

    /**
     * Uploads the business-card photo. Unlike the avatar upload it sends UserId instead of Uid,
     * adds Dir 18, and requires SC_SUCCESS before reading the result.
     */
    private void uploadPersonCard(File file)
    {
        if (file == null)
            return;
        final File temp = file;

        ApiInputParams params = new ApiInputParams();
        params.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
        params.put("UserId", BrokerConfig.getInstance().getLastBroker().getBrokerId());
        params.put("Mark", 7);
        params.put("Dir", 18);

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在上传明片");

        OpenApi.getPersonCard(params, file, new ApiResponseBase() {

            @Override
            public void onResponse(boolean ok, ApiBaseReturn ret)
            {
                dlg.dismiss();
                temp.delete();

                // A null response or any other status code leads to a failure toast.
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                {
                    SyAppPersonCardVm bean = ret.fromExtend(SyAppPersonCardVm.class);
                    if (bean != null)
                    {
                        SyDialogHelper.showSuccessDlg(UserInfoActivity.this, "设置明片成功", null, "确定");
                        // Both the small and the full card URLs are cleared from the image cache
                        // and stored on the broker. updateView shows the small one.
                        OpenApi.delImageCache(bean.getPhotoUrlS());
                        OpenApi.delImageCache(bean.getPhotoUrl());

                        BrokerConfig.getInstance().getLastBroker().setPersonalCardUrlS(bean.getPhotoUrlS());
                        BrokerConfig.getInstance().getLastBroker().setPersonalCardUrl(bean.getPhotoUrl());
                        BrokerConfig.getInstance().save();

                        updateView();
                    }
                }
                else
                {
                    UiHelper.showToast(UserInfoActivity.this, "上传明片失败");
                }
            }
        });
    }

    /**
     * Reads the broker again on each call. If there is none, the views keep their current content.
     * Email, place and card id are not set here.
     */
    private void updateView()
    {
        SyBroker mBroker = BrokerConfig.getInstance().getLastBroker();
        if (mBroker != null)
        {
            UiHelper.setImage(mBroker.getIconUrl(), mIcon, null);
            UiHelper.setImage(mBroker.getPersonalCardUrlS(), mIvCard, null);
            mTvName.setText(mBroker.getName());
            mTvAccount.setText(mBroker.getAccount());
            mTvTel1.setText(mBroker.getPhone());
            mTvDuanHao.setText(mBroker.getShortTel());
        }
    }

    /**
     * Builds the phone-change form with the current numbers filled in. The confirm button stays
     * disabled until both password and phone are non-empty, and the short number is optional.
     */
    private void showChangePhoneDlg(String phone, String shortPhone)
    {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.panel_change_phone, null);

        // Converts 10dp to pixels for equal padding on all four sides of the form.
        int padding = LocalDisplay.dp2px(10f);
        view.setPadding(padding, padding, padding, padding);

        final EditText edtPassword = (EditText) view.findViewById(R.id.edt_password);
        final EditText edtPhone = (EditText) view.findViewById(R.id.edt_phone);
        final EditText edtShortPhone = (EditText) view.findViewById(R.id.edt_shortphone);

        edtPhone.setText(phone);
        edtShortPhone.setText(shortPhone);

        // The shared dlg field is reassigned here. The click and response callbacks use the field
        // rather than their dialog argument, so they act on whichever dialog was assigned last.
        dlg = new SyMessageDialog(this);
        dlg.setWidthRatio(0.85f);
        dlg.setTitleText(getString(R.string.change_phone)).setCustomView(view).setColseable(false).setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

            @Override
            public void onClick(SyMessageDialog dialog)
            {
                if (!BrokerApplication.checkLoginAndNetwork(true))
                    return;

                // 6: 进度样式
                dlg.setTitleText("正在提交修改").setCustomView(null).setPositiveButton(0, null).setNegativeButton(0, null).changeAlertType(6).show();

                // The password is sent as an MD5 hash, while both phone numbers are sent as typed.
                // The fields are read after the dialog's custom view has been removed.
                final String password = Crypto.getMD5(edtPassword.getText().toString());
                final String phone = edtPhone.getText().toString();
                final String shortPhone = edtShortPhone.getText().toString();

                ApiInputParams params = new ApiInputParams("Pass", password);
                params.put("Phone", phone);
                params.put("ShortTel", shortPhone);

                OpenApi.editPhone(params, new ApiResponseBase(false) {

                    @Override
                    public void onResponse(boolean ok, ApiBaseReturn ret)
                    {
                        // Defaults to the failure style with a generic title. A null response
                        // keeps these defaults, and a non-success response replaces them with the
                        // server's title and content when present.
                        String title = "操作失败";
                        String message = null;
                        // 4: 失败样式, 3: 成功样式
                        int alertType = 4;

                        if (ret != null)
                        {
                            if (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                            {
                                alertType = 3;
                                title = "操作成功";
                                message = null;

                                // On success the labels, the local broker table (with flag 1) and
                                // the config broker are updated. Only the config update is skipped
                                // if the broker is null.
                                mTvTel1.setText(phone);
                                mTvDuanHao.setText(shortPhone);
                                new BrokerInfoDao().updateTel(BrokerConfig.getInstance().getLastBroker().getBrokerId(), phone, 1);

                                SyBroker broker = BrokerConfig.getInstance().getLastBroker();
                                if (broker != null)
                                {
                                    broker.setPhone(phone);
                                    broker.setShortTel(shortPhone);
                                    BrokerConfig.getInstance().save();
                                }
                            }
                            else
                            {
                                if (ret.getTitle() != null)
                                    title = ret.getTitle();
                                if (ret.getContent() != null)
                                    message = ret.getContent();
                            }
                        }

                        // The same dialog instance is shown again as the result, with a single
                        // confirm button and no cancel.
                        dlg.setTitleText(title).setMessageText(message).setPositiveButton("确定", null).setNegativeButton(0, null).changeAlertType(alertType).show();
                    }
                });
            }
        }).setNegativeButton("取消", null);
        dlg.show();

        // The button can only be fetched after show(). It starts disabled, and the watcher enables
        // it on the next text change once password and phone are filled.
        final Button btn = dlg.getPositiveButton();
        btn.setEnabled(false);

        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The short number does not affect the button. For example, password "x" and phone
                // "1" enable it even with an empty short number.
                btn.setEnabled(!StringUtils.isEmpty(edtPassword.getText().toString()) && !StringUtils.isEmpty(edtPhone.getText().toString()));
            }
        };

        edtPassword.addTextChangedListener(watcher);
        edtPhone.addTextChangedListener(watcher);
    }

    /**
     * Builds the password-change form. The confirm button is enabled only when all three fields
     * are filled and the confirmation equals the new password.
     */
    private void showChangePasswordDlg()
    {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.panel_change_password, null);

        int padding = LocalDisplay.dp2px(10f);
        view.setPadding(padding, padding, padding, padding);

        final EditText edtPasswordOld = (EditText) view.findViewById(R.id.edt_password_old);
        final EditText edtPasswordNew = (EditText) view.findViewById(R.id.edt_password_new);
        final EditText edtPasswordConf = (EditText) view.findViewById(R.id.edt_password_conf);
        final TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);

        dlg = new SyMessageDialog(this, 0);
        dlg.setWidthRatio(0.85f);
        dlg.setTitleText(getString(R.string.change_password)).setCustomView(view).setColseable(false).setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

            @Override
            public void onClick(SyMessageDialog dialog)
            {
                if (!BrokerApplication.checkLoginAndNetwork(true))
                    return;

                // 6: 进度样式
                dlg.setTitleText("正在提交修改").setCustomView(null).setPositiveButton(0, null).setNegativeButton(0, null).changeAlertType(6).show();

                // Both passwords are MD5-hashed before sending. The confirmation field is checked
                // only in the watcher and is never sent.
                final String passwordOld = Crypto.getMD5(edtPasswordOld.getText().toString());
                final String passwordNew = Crypto.getMD5(edtPasswordNew.getText().toString());

                ApiInputParams params = new ApiInputParams("OldP", passwordOld);
                params.put("NewP", passwordNew);

                OpenApi.editPassword(params, new ApiResponseBase(false) {

                    @Override
                    public void onResponse(boolean ok, ApiBaseReturn ret)
                    {
                        String title = "操作失败";
                        String message = null;
                        // 4: 失败样式, 3: 成功样式
                        int alertType = 4;

                        if (ret != null)
                        {
                            if (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                            {
                                alertType = 3;
                                title = "操作成功";
                                message = null;

                                // On success the new hash replaces the password stored in
                                // BrokerConfig.
                                BrokerConfig.getInstance().setPassword(passwordNew);
                                BrokerConfig.getInstance().save();
                            }
                            else
                            {
                                if (ret.getTitle() != null)
                                    title = ret.getTitle();
                                if (ret.getContent() != null)
                                    message = ret.getContent();
                            }
                        }

                        dlg.setTitleText(title).setMessageText(message).setPositiveButton("确定", null).setNegativeButton(0, null).changeAlertType(alertType).show();
                    }
                });
            }
        }).setNegativeButton("取消", null);
        dlg.show();

        final Button btn = dlg.getPositiveButton();
        btn.setEnabled(false);

        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The mismatch hint appears only when the new or confirm field has text and the
                // two differ. For example, new "abc" and confirm "ab" show the hint, while two
                // empty fields hide it.
                if (!StringUtils.isEmpty(edtPasswordNew.getText().toString()) || !StringUtils.isEmpty(edtPasswordConf.getText().toString()))
                {
                    if (!edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString()))
                    {
                        tvHint.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tvHint.setVisibility(View.GONE);
                    }
                }
                else
                {
                    tvHint.setVisibility(View.GONE);
                }

                // All three fields must be non-empty and the confirmation must exactly match the
                // new password. For example, "abc" and "abc" with an old password filled enable
                // the button.
                btn.setEnabled(!StringUtils.isEmpty(edtPasswordOld.getText().toString()) && !StringUtils.isEmpty(edtPasswordNew.getText().toString()) && !StringUtils.isEmpty(edtPasswordConf.getText().toString())
                               && edtPasswordConf.getText().toString().equals(edtPasswordNew.getText().toString()));
            }
        };
        edtPasswordOld.addTextChangedListener(watcher);
        edtPasswordNew.addTextChangedListener(watcher);
        edtPasswordConf.addTextChangedListener(watcher);
    }

    /**
     * One dialog reference shared by the phone and password flows. Opening either flow replaces
     * it.
     */
    private SyMessageDialog dlg;

    @Override
    public void onClick(View view)
    {
        // Dispatches on the view id. Each action first passes
        // BrokerApplication.checkLoginAndNetwork(true) and does nothing if that fails.
        int id = view.getId();

        SyBroker mBroker = BrokerConfig.getInstance().getLastBroker();
        if (id == R.id.ll_icon || id == R.id.iv_icon)
        {
            // Opens the avatar photo action dialog with this activity as listener, so
            // onBeforeTakePhoto receives the capture mode.
            if (BrokerApplication.checkLoginAndNetwork(true))
                UiHelper.showPhotoActionDlg(this, mTvName, 1, null, this);
        }
        else if (id == R.id.ll_tel1)
        {
            // The phone dialog needs a cached broker to fill in the current numbers.
            if (BrokerApplication.checkLoginAndNetwork(true) && mBroker != null)
            {
                showChangePhoneDlg(mBroker.getPhone(), mBroker.getShortTel());
            }
        }
        else if (id == R.id.ll_password)
        {
            if (BrokerApplication.checkLoginAndNetwork(true))
                showChangePasswordDlg();
        }
        else if (id == R.id.tv_duanhao)
        {
            if (BrokerApplication.checkLoginAndNetwork(true) && mBroker != null)
            {
                showChangePhoneDlg(mBroker.getPhone(), mBroker.getShortTel());
            }
        }
        else if (id == R.id.ll_card || id == R.id.iv_card)
        {
            // The card picker also receives the full-size card URL from the cached broker.
            if (BrokerApplication.checkLoginAndNetwork(true))
                UiHelper.showPhotoActionDlg(this, mTvName, 1, mBroker.getPersonalCardUrl(), null, this);
        }
        else if (id == R.id.ll_email || id == R.id.tv_email)
        {
            if (BrokerApplication.checkLoginAndNetwork(true))
                EmailActivity.show(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only the two listed company ids run the verification lookup and show the edit row. Other
        // companies hide the edit row and keep the layout's default verification text.
        if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031") || BrokerConfig.getInstance().getLastCompany().getId().equals("1005"))
        {
            // getReZhu updates the label asynchronously, while updateView redraws the cached
            // fields immediately.
            getReZhu();
            updateView();
            ll_XinXiEdit.setVisibility(View.VISIBLE);// 信息编辑
        }
        else
        {
            ll_XinXiEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Requests the current user's verification status with empty params. On success it maps
     * getPapr onto the label as the inline comment lists, and on failure it hides the verification
     * row.
     */
    private void getReZhu()
    {
        ApiInputParams ps = new ApiInputParams();
        OpenApi.GetMyInfo(ps, new ApiResponseBase() {

            @Override
            public void onResponse(boolean ok, ApiBaseReturn ret)
            {

                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                {

                    RenZhengVm user = ret.fromExtend(RenZhengVm.class);

                    // The raw Extend value is read here, but nothing uses it.
                    ret.getExtend();

                    Drawable drawable = getResources().getDrawable(R.mipmap.add_renzheng_true);
                    Drawable drawable1 = getResources().getDrawable(R.drawable.next);
                    // setCompoundDrawables draws with each drawable's own bounds, so they are set
                    // to the minimum size first. With zero bounds the icons would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    // 0未认证，1已认证审核中，2已通过，3未通过
                    switch (user.getPapr())
                    {
                    case 0:
                        tv_yanzheng.setText("未提交审批");
                        break;
                    case 1:
                        tv_yanzheng.setText("审核中");
                        break;
                    case 2:
                        tv_yanzheng.setText("审核通过");
                        // Only the approved status adds the check icon on the left and the arrow
                        // on the right. Other statuses change only the text.
                        tv_yanzheng.setCompoundDrawables(drawable, null, drawable1, null);
                        break;
                    case 3:
                        tv_yanzheng.setText("审核不通过");
                        break;
                    // An unrecognised status leaves the label as it was.
                    default:

                        break;
                    }
                }
                else
                {
                    // A null or non-success response hides the whole verification row.
                    ll_yanzheng.setVisibility(View.GONE);// 隐藏控件
                }
            }
        });
    }
    // ========================================================================
}

/*
 * Covers the 我的 tab and its sub-screens: profile fields, phone and avatar changes, password
 * change, identity certification, photo resubmission, email, About, and the registration edit and
 * contract of company 1031. Navigation helpers chain together: mine signs in and opens 我的,
 * settings and profile go one screen further, and next checks the launched class before building
 * that activity. pickPhoto writes a small PNG and returns it as an album result. Requests are
 * checked with got or by filtering server.received().
 */
package com.peltarel.xfbroker.sl.activity;

import static com.peltarel.xfbroker.sl.activity.SubordinatesTest.has;
import static com.peltarel.xfbroker.sl.activity.SubordinatesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.Crypto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Every test here runs on a 400 by 1600 dp screen.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class ProfileTest extends AppTestBase {
    @Override
    protected Path seed() {
        // The test server for this class is filled from manage.json.
        return Paths.get("src/test/resources/seed/manage.json");
    }

    /** Signs in and opens the 我的 tab. */
    static XbMainActivity mine() {
        SubordinatesTest.login();
        XbMainActivity main = start(XbMainActivity.class, null);
        tap(main, "我的");
        idle(100);
        return main;
    }

    /**
     * Checks that the last started intent targets cls, then builds the activity from it and runs
     * it through setup(). On a mismatch the test fails before anything is built.
     */
    static <T extends Activity> T next(Activity a, Class<T> cls) {
        Intent i = nextStarted(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static UserSettingActivity settings() {
        XbMainActivity main = mine();
        tap(main, "设置");
        return next(main, UserSettingActivity.class);
    }

    /**
     * True when any recorded request with this action has value under key. Writing
     * value.equals(...) means a request without the key just does not match.
     */
    static boolean got(String action, String key, String value) {
        return server.received().stream().anyMatch(r -> r.action().equals(action) && value.equals(r.params().get(key)));
    }

    static UserInfoActivity profile() {
        UserSettingActivity s = settings();
        tap(s, "我的资料");
        return next(s, UserInfoActivity.class);
    }

    /**
     * Reads the latest dialog opened anywhere in the app, so it reflects whichever dialog appeared
     * last.
     */
    static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void profileShowsAndChangesPhoneAndAvatar() throws Exception {
        UserInfoActivity u = profile();
        shows(u, "张伟", "zhangwei", "13800000001", "601");
        // 电话 opens a dialog that asks for the current password and the new number.
        tap(u, "电话");
        SyMessageDialog d = (SyMessageDialog) ShadowDialog.getLatestDialog();
        View v = d.getWindow().getDecorView();
        ((EditText) v.findViewById(R.id.edt_password)).setText("123456");
        ((EditText) v.findViewById(R.id.edt_phone)).setText("13900000009");
        // After confirming, the profile must show the new number, and Pass must equal
        // Crypto.getMD5 of the typed password.
        d.getPositiveButton().performClick();
        idleUntil(() -> has(u, "13900000009"));
        assertTrue(has(u, "13900000009"));
        assertTrue(got("Home/EditPhone", "Pass", Crypto.getMD5("123456")));
        tap(u, "头像");
        pickPhoto(u);
        // The avatar is done once the stored broker's icon path starts with /files/, the prefix
        // the upload reply uses.
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker().getIconUrl().startsWith("/files/"));
        assertTrue(dialogTexts().contains("设置头像成功"));
    }

    @Test
    public void changePasswordThenSignInWithIt() {
        UserSettingActivity s = settings();
        tap(s, "账号安全");
        ChangePasswardActivity c = next(s, ChangePasswardActivity.class);
        ((EditText) c.findViewById(R.id.edt_password_old)).setText("123456");
        ((EditText) c.findViewById(R.id.edt_password_new)).setText("abc123");
        ((EditText) c.findViewById(R.id.edt_password_conf)).setText("abc123");
        c.findViewById(R.id.btn_ok).performClick();
        // NewP must be Crypto.getMD5 of the new password.
        idleUntil(() -> got("Home/EditPassword", "NewP", Crypto.getMD5("abc123")));
        assertTrue(got("Home/EditPassword", "NewP", Crypto.getMD5("abc123")));
        idle(200);
        // the app signs in again by itself with the password it stored
        SyBroker before = BrokerConfig.getInstance().getLastBroker();
        // Success is judged by identity: this call must replace the stored broker with a new
        // object.
        BrokerApplication.login();
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker() != before);
        assertTrue("the stored new password is refused", BrokerConfig.getInstance().getLastBroker() != before);
    }

    /** Chooses 相册 in the popup a tapped photo slot opened and hands back a picture as the album screen does. */
    static void pickPhoto(Activity a) throws Exception {
        // Writes an 8 by 8 ARGB PNG into the activity's cache directory to be returned below.
        File img = new File(a.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uses the latest popup in the application, so the caller must already have tapped a photo
        // slot that opens it.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.btn_select_from_album).performClick();
        // The album screen is never run; its intent gets RESULT_OK and a one-file list under
        // ImageAddActivity.RESULT_SELECTED_IMAGES.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK,
                new Intent().putExtra(ImageAddActivity.RESULT_SELECTED_IMAGES, new ArrayList<>(List.of(img))));
    }

    @Test
    public void identityCertification() throws Exception {
        UserInfoActivity u = profile();
        tap(u, "实名认证");
        AddRenZhenActivity a = next(u, AddRenZhenActivity.class);
        // The form is prefilled with the ID number, bank card and bank from the server's data.
        shows(a, "110101198805200011", "6222020200001234567", "建设银行");
        EditText name = a.findViewById(R.id.edt_xm);
        // With the name cleared, saving shows 请输入姓名 in a dialog.
        name.setText("");
        a.findViewById(R.id.add_qg_btnSave).performClick();
        assertTrue(dialogTexts().contains("请输入姓名"));
        name.setText("张伟");
        a.findViewById(R.id.iv_yhk).performClick();
        pickPhoto(a);
        // Waits for the bank-card upload, then idles briefly so its reply is applied before
        // saving.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Upload/AppUploadRelatedPhoto")));
        idle(50);
        a.findViewById(R.id.add_qg_btnSave).performClick();
        idleUntil(a::isFinishing);
        // The approval request must carry dtid p16, bk 5 and a bkid under /files/. The dialog
        // texts serve as the failure message.
        assertTrue(dialogTexts().toString(), got("Home/SendPhotoApprove", "dtid", "p16") && got("Home/SendPhotoApprove", "bk", "5")
                && server.received().stream().anyMatch(r -> r.action().equals("Home/SendPhotoApprove") && r.params().get("bkid").startsWith("/files/")));
    }

    @Test
    public void resubmitReviewPhotos() throws Exception {
        UserInfoActivity u = profile();
        tap(u, "重新审核");
        AddRegisterActivity a = next(u, AddRegisterActivity.class);
        // n counts the slots done so far, and want copies it for the lambda. After the third slot,
        // for example, the loop waits for exactly 3 upload requests.
        int n = 0;
        for (int id : new int[] {R.id.register_iv1, R.id.register_iv2, R.id.register_iv3, R.id.register_iv4}) {
            a.findViewById(id).performClick();
            pickPhoto(a);
            int want = ++n;
            idleUntil(() -> server.received().stream().filter(r -> r.action().equals("Upload/AppUploadRelatedPhoto")).count() == want);
            idle(50);
        }
        a.findViewById(R.id.add_qg_btnSave).performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/MyInfoApproveAgain")));
        // dtid of the first resubmission request must be a path returned by an upload.
        String photo = server.received().stream().filter(r -> r.action().equals("Home/MyInfoApproveAgain"))
                .findFirst().get().params().get("dtid");
        assertTrue(photo, photo.startsWith("/files/"));
    }

    @Test
    public void emailScreenGoesToTheCodeStep() {
        UserInfoActivity u = profile();
        tap(u, "邮箱");
        EmailActivity e = next(u, EmailActivity.class);
        ((EditText) e.findViewById(R.id.et_email)).setText("zhangwei@example.com");
        e.findViewById(R.id.btn_send).performClick();
        // After sending, the edit section is hidden and the code section shown; no request is
        // checked.
        assertEquals(View.GONE, e.findViewById(R.id.ll_xiugai).getVisibility());
        assertEquals(View.VISIBLE, e.findViewById(R.id.ll_yanzheng).getVisibility());
    }

    @Test
    public void emailTextOpensTheEmailScreen() {
        UserInfoActivity u = profile();
        u.findViewById(R.id.tv_email).performClick();
        next(u, EmailActivity.class);
    }

    @Test
    public void settingsAndAbout() {
        UserSettingActivity s = settings();
        tap(s, "关于");
        AboutActivity a = next(s, AboutActivity.class);
        // About must show both company names and the app's own version name.
        shows(a, "示例公司", "Example Co.", BrokerApplication.getVersionName(a));
    }

    /** Signs in to company 1031, where the profile edit and the contract are shown, and opens 我的. */
    static XbMainActivity mine1031() {
        // Logs in through the application without the login screen, using company 1031 and
        // Crypto.getMD5 of the password, then waits until a broker is stored.
        BrokerApplication.login("1031", "zhangwei", Crypto.getMD5("123456"), false);
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker() != null);
        XbMainActivity main = start(XbMainActivity.class, null);
        tap(main, "我的");
        idle(100);
        return main;
    }

    @Test
    public void editRegistrationInfo() {
        XbMainActivity main = mine1031();
        tap(main, "设置");
        UserSettingActivity s = next(main, UserSettingActivity.class);
        tap(s, "我的资料");
        UserInfoActivity u = next(s, UserInfoActivity.class);
        shows(u, "审核中");
        tap(u, "信息修改");
        EDRegisterActivity e = next(u, EDRegisterActivity.class);
        shows(e, "110101198805200011", "四川省-成都市", "高新支行");
        ((EditText) e.findViewById(R.id.edt_yhmc)).setText("天府支行");
        e.findViewById(R.id.btn_login).performClick();
        idleUntil(e::isFinishing);
        // The edit sends the new bank branch as khzh and keeps dtid p16.
        assertTrue(got("Home/EditUserPresonInfor", "khzh", "天府支行") && got("Home/EditUserPresonInfor", "dtid", "p16"));
    }

    @Test
    public void signedContractOpens() {
        XbMainActivity main = mine1031();
        // The contract link comes from a request made when 我的 opens. Waiting for it and idling
        // lets its reply land before the tap.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/GetMyRegisterContract")));
        idle(100);
        tap(main, "合同");
        FileDisplayActivity f = next(main, FileDisplayActivity.class);
        // Only the end of the link is checked, because the host part depends on the test server.
        assertTrue(f.getIntent().getStringExtra("Url").endsWith("/files/202612/hetong.pdf"));
        shows(f, "我的合同");
    }
}

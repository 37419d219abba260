/*
 * A password-change form with old, new and confirm fields. Save first checks that the new and
 * confirm entries match exactly. It then MD5-hashes the old and new passwords with Crypto.getMD5
 * and sends them as "OldP" and "NewP" through OpenApi.editPassword. On a success status the new
 * hash is stored in BrokerConfig and saved, and each outcome ends in a toast.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.activity.UserInfoActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.Crypto;

public class GB_SheZhi_MiMaActivity extends BaseBackActivity implements View.OnClickListener{

    private EditText ed_ymima,ed_xmima,ed_qrxmima;
    private TextView tv_Save;

    public static void show(Context context) {
        Intent intent = new Intent(context, GB_SheZhi_MiMaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.user_info;
    }

    @Override
    protected int getContentResId() {
        return R.layout.gb_shezhi_mima;
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        setTitle("账号安全");

        ed_ymima = (EditText) findViewById(R.id.ed_ymima);
        ed_xmima = (EditText) findViewById(R.id.ed_xmima);
        ed_qrxmima = (EditText) findViewById(R.id.ed_qrxmima);


        tv_Save = (TextView) findViewById(R.id.tv_Save);
        tv_Save.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Only tv_Save gets a listener on this screen, so only the tv_Save branch is reached. The
        // other ids come from the settings menu's layout.
        int id = v.getId();


        BrokerConfig.getInstance()
                .getLastBroker();
        if (id == R.id.ll_zlxiugai) {
            UserInfoActivity.show(this);
        }else if (id == R.id.ll_zhanquan) {

        }else if (id == R.id.ll_hjshezhi) {

        }else if (id == R.id.ll_guanyu) {

        }else if (id == R.id.tv_Save) {
            setMiMa();
        }
    }

    private void setMiMa(){
        // The check is exact string equality, so two empty fields count as a match. The old
        // password is not checked locally; the server decides whether it is correct.
        if(!ed_xmima.getText().toString().equals(ed_qrxmima.getText().toString())){
            UiHelper.showToast(GB_SheZhi_MiMaActivity.this, "两次密码输入不对");
            return;
        }

        // Both values are hashed before they go into the request, so the server receives MD5
        // digests rather than the typed text.
        final String mYmima = Crypto.getMD5(ed_ymima.getText().toString());
        final String mXmima = Crypto.getMD5(ed_xmima.getText().toString());
        ApiInputParams aip = new ApiInputParams();
        aip.put("OldP", mYmima);
        aip.put("NewP", mXmima);

        OpenApi.editPassword(aip, new ApiResponseBase(false) {

            @Override
            public void onResponse(boolean isError,
                                   ApiBaseReturn apiBaseReturn) {
                // The failure text stays in place when the response is null. On a non-success
                // status it is replaced by the server's title when one is present.
                String strTip = "操作失败";
                if (apiBaseReturn != null) {
                    if (apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        // The stored password is the MD5 digest of the new entry, and save()
                        // persists the config so the change outlasts this screen.
                        BrokerConfig.getInstance().setPassword(mXmima);
                        BrokerConfig.getInstance().save();
                        strTip = "操作成功";
                    } else {
                        if (apiBaseReturn.getTitle() != null) {
                            strTip = apiBaseReturn.getTitle();
                        }
                        if (apiBaseReturn.getContent() != null) {
                            apiBaseReturn.getContent();
                        }
                    }
                }
                UiHelper.showToast(GB_SheZhi_MiMaActivity.this, strTip);
            }
        });
    }




}

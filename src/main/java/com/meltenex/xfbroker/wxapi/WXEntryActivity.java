/*
 * Receives callbacks from the WeChat open SDK: the activity hands its launch or new intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp, and onResp shows a toast for the result
 * code and then closes the activity. The nested handler parses a JSON login result carried in a
 * message bundle and holds the activity only weakly.
 */
package com.meltenex.xfbroker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltenex.xfbroker.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements
        IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;
    private MyHandler handler;

    /**
     * Requests sent to the app are accepted and ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String result = "";
        // Each known SDK error code maps to its own string resource; any other value falls to
        // errcode_unknown.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = getString(R.string.errcode_success);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = getString(R.string.errcode_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getString(R.string.errcode_deny);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = getString(R.string.errcode_unsupported);
                break;
            default:
                result = getString(R.string.errcode_unknown);
                break;
        }

        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        // The activity closes after one response, whatever its code.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued for
         * this handler.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity activity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled; its bundle must carry a "result" string holding a
            // JSON object with openid, access_token, refresh_token and scope, or a JSONException
            // from a missing key or bad text is caught.
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                try {
                    JSONObject json = new JSONObject(bundle.getString("result"));
                    String openId = json.getString("openid");
                    String accessToken = json.getString("access_token");
                    String refreshToken = json.getString("refresh_token");
                    String scope = json.getString("scope");
                } catch (JSONException e) {

                }

            }
        }
    }
}

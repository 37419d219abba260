/*
 * Receives results that WeChat hands back to the app through the SDK and tells the user the
 * outcome. onCreate and onNewIntent each pass their launching Intent to the IWXAPI created in
 * onCreate, which calls back onReq or onResp on this activity. onResp maps the response code to a
 * message, shows it as a toast and closes the activity. The nested handler parses a JSON login
 * result from a message bundle.
 */
package com.peltarel.xfbroker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.peltarel.xfbroker.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private MyHandler handler;
    
    //IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The API must exist before either intent handler runs, because onNewIntent uses this
        // field without creating it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Any exception thrown while the SDK reads the launch intent is only printed, so the
        // activity stays open with no toast shown.
        try{
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
         
        // Replacing the stored intent makes later getIntent calls return this new delivery instead
        // of the one the activity was first started with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    
    
    /**
     * Requests coming from WeChat are accepted but nothing is done with them.
     */
    @Override
    public void onReq(BaseReq req) {
    }
    
    @Override
    public void onResp(BaseResp resp) {
        int resId = R.string.errcode_success;
        // Every branch, default included, overwrites resId, so the value set just above is never
        // what gets shown; for example, errCode ERR_USER_CANCEL selects errcode_cancel.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                resId = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                resId = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                resId = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                resId = R.string.errcode_unsupported;
                break;
            default:
                resId = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
        // The activity closes right after the toast, so each delivered response ends this screen.
        finish();
    }

    /**
     * Static with a weak reference, so a queued message does not keep the activity from being
     * garbage-collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;
        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; the bundle must hold a JSON string under
            // "result" with openid, access_token, refresh_token and scope, or getString throws and
            // the catch block does nothing.
            if (msg.what == 1){
                Bundle bundle = msg.getData();
                try {
                    JSONObject result = new JSONObject(bundle.getString("result"));

                    String openid = result.getString("openid");
                    String accessToken = result.getString("access_token");
                    String refreshToken = result.getString("refresh_token");
                    String scope = result.getString("scope");

                } catch (JSONException e) {
                }
            }
        }
    }

}

// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): QQ is not opened and nothing is sent.
// A share is answered on the main thread through the caller's IUiListener.onComplete with {"ret":0}.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
		Log.i("Tencent", "shareToQQ " + appId + " " + params.getString("title") + " " + params.getString("targetUrl"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				try {
					listener.onComplete(new JSONObject().put("ret", 0));
				} catch (JSONException e) {
					listener.onError(new UiError(-1, e.getMessage(), null));
				}
			}
		});
	}
}

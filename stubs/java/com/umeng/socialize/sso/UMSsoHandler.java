// Stand-in for the Umeng social SDK's sign-in handler: the stand-in signs in nowhere, so a result is ignored.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

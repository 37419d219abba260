// Stand-in for the Umeng social SDK's settings. No SSO sign-in happens in this stand-in, so no
// handler ever waits for an activity result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
	private static final SocializeConfig sConfig = new SocializeConfig();

	public static SocializeConfig getSocializeConfig() {
		return sConfig;
	}

	/** The stand-in shows no toasts. */
	public void closeToast() {
	}

	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}

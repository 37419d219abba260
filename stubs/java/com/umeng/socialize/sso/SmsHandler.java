// Stand-in for the Umeng social SDK's SMS platform handler. SMS needs no key or sign-in, so there is
// nothing to register; UMSocialService.postShare sends SMS shares itself.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
	public void addToSocialSDK() {
	}
}

// Stand-in for the Umeng social SDK's SMS share content.
package com.umeng.socialize.media;

public class SmsShareContent {
	private String content;
	private UMImage image;

	public void setShareContent(String content) {
		this.content = content;
	}

	public String getShareContent() {
		return content;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}
}

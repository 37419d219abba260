// Stand-in for the Umeng social SDK's share image: it holds the image and link addresses.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	private final String url;
	private String targetUrl;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}

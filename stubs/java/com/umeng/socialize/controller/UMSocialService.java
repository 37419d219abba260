// Stand-in for the Umeng social SDK's share service. No Umeng server is called: postShare hands an
// SMS share to the system's SMS screen and reports to the listener onStart, then onComplete with 200.
package com.umeng.socialize.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.SmsShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
	private final SocializeEntity entity;
	private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();
	private SmsShareContent smsContent;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareMedia(SmsShareContent content) {
		smsContent = content;
	}

	/** The listener keeps getting results until it is unregistered. */
	public void postShare(final Context context, final SHARE_MEDIA platform, SnsPostListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
		for (SnsPostListener l : new ArrayList<SnsPostListener>(listeners))
			l.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (platform == SHARE_MEDIA.SMS) {
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
					i.putExtra("sms_body", smsContent == null ? "" : smsContent.getShareContent());
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				for (SnsPostListener l : new ArrayList<SnsPostListener>(listeners))
					l.onComplete(platform, 200, entity);
			}
		});
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}
}

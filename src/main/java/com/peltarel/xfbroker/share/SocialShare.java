/*
 * Shows a share dialog and sends a SyShareVm's title, content, link and picture to the channel the
 * user taps. The static share() builds an instance and shows the dialog, and onClick routes each
 * row to share(SHARE_MEDIA) or copyUrl. WeChat sharing is asynchronous: mTargetScene is set first,
 * DownloadUrlBitmap fetches the picture off the main thread and stores it in bmp, and shareWeixin
 * then builds the webpage message. QQ and Qzone go through the application's Tencent instance with
 * qqShareListener. SMS goes through the Umeng controller, whose mSnsListener reports the result.
 */
package com.peltarel.xfbroker.share;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.common.internal.ByteStreams;
import com.facebook.login.widget.ProfilePictureView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyShareVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.dialog.SyCustomDialog;
import com.peltarel.xfbroker.share.util.Util;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 社会化分享统一管理类
 */
public class SocialShare implements View.OnClickListener {
	private Activity mActivity;
	private SyCustomDialog mDlg;
	private IWXAPI api;
	private SyShareVm mShare;
	/**
	 * Holds the downloaded picture from onPostExecute until shareWeixin uses it. shareWeixin
	 * recycles it, so every WeChat share needs a new download.
	 */
	private Bitmap bmp;

	private int shareType = 1;
	/**
	 * Set by share() before the download starts and read later by shareWeixin, so it picks between
	 * a chat and the timeline.
	 */
	private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
	
	private UMSocialService mController;
	public static void share(Activity activity, SyShareVm share) {
		SocialShare ss = new SocialShare(activity, share);
		ss.showShare();
	}
	public SocialShare(Activity activity, SyShareVm mShare) {
		this.mActivity = activity;
		
		// Empty content becomes "-" on the caller's object itself, before it is stored.
		if (StringUtils.isEmpty(mShare.getCon()))
			mShare.setCon("-");

		this.mShare = mShare;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().closeToast();
	}

	public void showShare() {
		LayoutInflater inflater = mActivity.getLayoutInflater();
		
		View dlgContent = inflater.inflate(R.layout.dlg_social_share, null);
		
		RelativeLayout itemWechat = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_wechat);
		RelativeLayout itemWxcircle = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_wxcircle);
		RelativeLayout itemQq = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_qq);
		RelativeLayout itemQzone = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_qzone);
		RelativeLayout itemSina = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_sina);
		RelativeLayout itemTxwb = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_txwb);
		RelativeLayout itemSms = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_sms);
		RelativeLayout itemUrl = (RelativeLayout) dlgContent.findViewById(R.id.rl_item_url);
		ImageButton btnCancel = (ImageButton) dlgContent.findViewById(R.id.btn_cancel);
		
		//禁用新浪和微博
		itemSina.setVisibility(View.GONE);
		itemTxwb.setVisibility(View.GONE);
		
		itemWechat.setOnClickListener(this);
		itemWxcircle.setOnClickListener(this);
		itemQq.setOnClickListener(this);
		itemQzone.setOnClickListener(this);
		itemSina.setOnClickListener(this);
		itemTxwb.setOnClickListener(this);
		itemSms.setOnClickListener(this);
		itemUrl.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		
		mDlg = new SyCustomDialog(mActivity);
		mDlg.setWidthRatio(0.85f);
		mDlg.setContentView(dlgContent);
		mDlg.show();		
	}

	

	/**
	 * Returns "" when there is no share object or no title, so the SMS text never contains "null".
	 */
	private String getShareTitle(){
		if(mShare!=null && !StringUtils.isEmpty(mShare.getTt()))
			return mShare.getTt();
		else
			return "";
	}
	private String getShareContent(){
		if(mShare!=null && !StringUtils.isEmpty(mShare.getCon()))
			return mShare.getCon();
		else
			return "";
	}
	private String getShareUrl(){
		if(mShare!=null && !StringUtils.isEmpty(mShare.getUrl())){
			String url = mShare.getUrl();
			if(url.endsWith(".html"))
				url = url.substring(0,url.lastIndexOf(".")) + "/" + BrokerConfig.getInstance().getLastBroker().getBrokerId() + ".html";
			return url;
		}
		else
			return "";
	}
	/**
	 * Returns null when there is no picture; otherwise the image's target URL is the picture URL
	 * itself.
	 */
	private UMImage getShareImage(){
		String url = null;
		if(mShare!=null && !StringUtils.isEmpty(mShare.getPic())){
			url = mShare.getPic();
		}
		if(StringUtils.isEmpty(url))
			return null;
		UMImage icon = new UMImage(mActivity, url);
		icon.setTargetUrl(url);
		return icon;
	}
	
	/**
	 * Both WeChat targets wait for the picture download; the other platforms share at once, and a
	 * platform not listed does nothing.
	 */
	private void share(SHARE_MEDIA plat) {
		if(mShare==null)  return;
		
		if(plat==SHARE_MEDIA.WEIXIN){
			mTargetScene = SendMessageToWX.Req.WXSceneSession;
			new DownloadUrlBitmap().execute(mShare.getPic());
		}
		else if(plat==SHARE_MEDIA.WEIXIN_CIRCLE){
			mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
			new DownloadUrlBitmap().execute(mShare.getPic());
		}
		else if(plat==SHARE_MEDIA.QQ){
			shareQQ();
		}
		else if(plat==SHARE_MEDIA.QZONE){
			shareQzone();
		}
		else if(plat==SHARE_MEDIA.SINA){
			shareSina();
		}
		else if(plat==SHARE_MEDIA.TENCENT){
			shareTencent();
		}
		else if(plat==SHARE_MEDIA.SMS){
			shareSms();
		}
	}
	
	private void shareWeixin() {
		try {
			// On Android 6 and later this may ask for storage permission, but the share goes on
			// without waiting for the answer.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				showConfirmAppPermissions();
			}
			api = WXAPIFactory.createWXAPI(mActivity,
					"YOUR_WEIXIN_APP_ID", false);

			WXWebpageObject webpage = new WXWebpageObject();
			getShareUrl();
			webpage.webpageUrl = getShareUrl();
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = mShare.getTt();
			msg.description = mShare.getCon();
			// The thumbnail is squashed to THUMB_SIZE by THUMB_SIZE whatever the picture's aspect
			// ratio, and the source bitmap is freed. If the download gave null, this call throws
			// and the catch ends the share without sending.
			Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
					THUMB_SIZE, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumb,
					Bitmap.CompressFormat.JPEG, 60, true); // 设置缩略图
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Produces "webpage" followed by the current milliseconds.
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = mTargetScene;
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void shareWeixinCircle() {
		
	}
	private void shareQQ() {
		Bundle params = new Bundle();
		// req_type is an int here, while shareQzone puts it in as a string.
		params.putInt("req_type", 1);
		params.putString("title", mShare.getTt());
		params.putString("summary", mShare.getCon());
		params.putString("targetUrl", getShareUrl());
		params.putString("imageUrl", mShare.getPic());
		params.putString("appName", "示例应用");
		
		BrokerApplication.mTencent.shareToQQ(mActivity, params, qqShareListener);
	}
	/**
	 * Shared by QQ and Qzone: completion and error each show a toast, and cancelling does nothing.
	 */
	IUiListener qqShareListener = new IUiListener() {
	    @Override
	    public void onCancel() {
	    }

	    @Override
	    public void onComplete(Object response) {
	    	UiHelper.showToast(mActivity, "分享错误: " + response.toString());
	    }

	    @Override
	    public void onError(UiError uiError) {
	    	UiHelper.showToast(mActivity, "分享错误: " + uiError.errorMessage);
	    }

	};
	private void shareQzone() {
		ArrayList<String> items = new ArrayList<String>();
		items.add(mShare.getPic());

		Bundle params = new Bundle();
		params.putString("req_type", "" + shareType);
		params.putString("title", mShare.getTt());
		params.putString("summary", mShare.getCon());
		params.putString("targetUrl", getShareUrl());
		params.putString("imageUrl", mShare.getPic());
		// Qzone uses the same shareToQQ call and listener as QQ; req_type is shareType as text,
		// "1" by default.
		BrokerApplication.mTencent.shareToQQ(mActivity, params, qqShareListener);
		
	}

	
	private void shareSina() {
		
	}

	private void shareTencent() {
		
	}

	
	@SuppressWarnings("deprecation")
	private void shareSms() {
		 // The SMS handler is registered again on every SMS share before posting.
		 SmsHandler smsHandler = new SmsHandler();
         smsHandler.addToSocialSDK();
         
		//设置短信分享内容
		SmsShareContent sms = new SmsShareContent();
		// Joins title, content and link with single spaces; an empty part leaves a double space.
		sms.setShareContent(getShareTitle() + " " + getShareContent() + " " + getShareUrl());
		sms.setShareImage(null);
		//给控制器设置内容
		mController.setShareMedia(sms);
		mController.postShare(mActivity, SHARE_MEDIA.SMS, mSnsListener);
		
	}

	SocializeListeners.SnsPostListener mSnsListener = new SocializeListeners.SnsPostListener() {

		@Override
		public void onStart() {
			
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int eCode,
				SocializeEntity entity) {
			// 200 means success. The toast and the points request run only for platforms other
			// than SMS, so an SMS share earns no points. 40000 means cancelled, and any other code
			// counts as a failure.
			if(eCode == 200){
				if(platform!=SHARE_MEDIA.SMS){
					UiHelper.showToast(mActivity, "分享成功，获得积分奖励！", R.drawable.ok);
					//发送分享积分请求
					OpenApi.transmitGetIntegral(new ApiInputParams("Re",getShareUrl()), new ApiResponseBase() {
						@Override
						public void onResponse(boolean success, ApiBaseReturn betRs) {
							
						}
					});
				}
			}
			else if(eCode==40000){
				UiHelper.showToast(mActivity, "分享已取消", R.drawable.error);
			}
			else{
				UiHelper.showToast(mActivity, "分享失败", R.drawable.error);
			}
			// The listener is removed after any result code.
			mController.unregisterListener(mSnsListener);
		}
	};
	
	private void copyUrl(){
		ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the rewritten link, not the raw one, with no clip label.
		cm.setPrimaryClip(ClipData.newPlainText(null, getShareUrl()));
		UiHelper.showToast(mActivity, "内容已复制到剪贴板");
	}
	
	@Override
	public void onClick(View v) {
		// Each channel row starts its share and then dismisses the dialog with animation; the
		// cancel button calls cancel instead.
		switch (v.getId()) {
		case R.id.rl_item_wechat:
			share(SHARE_MEDIA.WEIXIN);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_wxcircle:
			share(SHARE_MEDIA.WEIXIN_CIRCLE);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_qq:
			share(SHARE_MEDIA.QQ);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_qzone:
			share(SHARE_MEDIA.QZONE);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_sina:
			share(SHARE_MEDIA.SINA);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_txwb:
			share(SHARE_MEDIA.TENCENT);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_sms:
			share(SHARE_MEDIA.SMS);
			mDlg.dismissWithAnimation();
			break;
		case R.id.rl_item_url:
			copyUrl();
			mDlg.dismissWithAnimation();
			break;
		case R.id.btn_cancel:
			mDlg.cancel();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Side length in pixels of the square WeChat thumbnail.
	 */
	private static final int THUMB_SIZE = 150;
	/**
	 * doInBackground uses only the first URL and runs off the main thread. onPostExecute runs on
	 * the main thread and hands its result, which may be null, to shareWeixin.
	 */
	private class DownloadUrlBitmap extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... strings) {
			return loadImageFromNetwork(strings[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			bmp = result;
			shareWeixin();
		}
	}
	private String buildTransaction(final String type) {
		// A null type gives the milliseconds alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	public void showConfirmAppPermissions() {
		// If a rationale should be shown, nothing is requested. Otherwise write and read storage
		// permission are both requested with request code 1, and the answer goes to the Activity.
		if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

			} else {
				ActivityCompat.requestPermissions(mActivity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE }, 1);
			}
		}
	}
	/**
	 * Copies the whole stream into memory through 150-byte buffers and then decodes it. An
	 * IOException or undecodable data gives null.
	 */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		Bitmap bitmap = null;
		InputStream in = null;
		BufferedOutputStream out = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream(), 150);
			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
			out = new BufferedOutputStream(dataStream, 150);
			ByteStreams.copy(in, out);
			out.flush();
			final byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	private Bitmap loadImageFromNetwork(String imageUrl) {
		Bitmap bitmap = simpleNetworkImage(imageUrl);
		
		if (bitmap == null) {
			// Only logs, under the Facebook ProfilePictureView tag; null is still returned to the
			// caller.
			Log.i(ProfilePictureView.TAG, "bitmap is null");
		}
		return bitmap;
	}
	public Bitmap simpleNetworkImage(String urlString) {
		URL url = null;
		Bitmap bitmap = null;
		try {
			url = new URL(urlString);
			InputStream in = url.openStream();
			try {
				// The finally block closes the stream even if decoding throws. A malformed URL is
				// also an IOException, so it yields null as well.
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return bitmap;
	}
	public Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			// Only the connect timeout is set, at 6 seconds, and caching is off. Any exception
			// gives null.
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}

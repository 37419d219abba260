/*
 * Keeps one shared downloader that copies a URL's body to a file on a new thread, then posts the
 * outcome to the caller's Handler, so the broadcast runs on that handler's thread.
 */
package com.peltarel.xfbroker.sl.webview;

import android.app.Activity;
import android.os.Handler;

import com.peltarel.xfbroker.broadcast.BrokerBroadcast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a contract PDF to path + ".pdf" (the name its reader opens) on a worker thread, then reports the result on the given
 * handler through BrokerBroadcast.broadcastHeTong (true when the file is complete).
 */
public class DownLoadPDF {

	/**
	 * Created on first use by the synchronized getInstance.
	 */
	private static DownLoadPDF instance;

	public static synchronized DownLoadPDF getInstance() {
		if (instance == null)
			instance = new DownLoadPDF();
		return instance;
	}

	public void downLoadPDF(Activity activity, final String url, final String path,
			final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				// ".pdf" is appended to path: "/x/contract" is written to "/x/contract.pdf".
				final boolean success = download(url, new File(path + ".pdf"));
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Sent on the handler's thread whether the download worked or not.
						BrokerBroadcast.broadcastHeTong(success, false, null);
					}
				});
			}
		}.start();
	}

	private static boolean download(String url, File file) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200 returns false before the file is touched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return false;
			}
			// Missing parent folders are made first so that opening the file can succeed.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream is = conn.getInputStream();
			OutputStream os;
			try {
				// If the file cannot be opened, the stream and connection are closed and the
				// exception goes on to the outer catch.
				os = new FileOutputStream(file);
			} catch (Exception e) {
				is.close();
				conn.disconnect();
				throw e;
			}
			try {
				byte[] buf = new byte[4096];
				int n;
				// Copies in 4 KB chunks until read returns -1 or 0.
				while ((n = is.read(buf)) > 0) {
					os.write(buf, 0, n);
				}
			} finally {
				os.close();
				is.close();
				conn.disconnect();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception removes the partly written file and reports false.
			file.delete();
			return false;
		}
	}
}

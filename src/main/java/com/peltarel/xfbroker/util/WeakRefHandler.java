/*
 * Handler tied to the main looper whatever thread builds it; each message goes to the weakly held
 * listener, and once that listener has been collected, messages are still delivered but dropped.
 */
package com.peltarel.xfbroker.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 在主线程处理消息的Handler，只弱引用其接收者，不会让接收者（如Activity）无法回收
 */
public class WeakRefHandler extends Handler {

	public interface HandlerListener {
		void onHandlerListener(Message msg);
	}

	private final WeakReference<HandlerListener> mListener;

	public WeakRefHandler(HandlerListener listener) {
		super(Looper.getMainLooper());
		mListener = new WeakReference<HandlerListener>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		HandlerListener listener = mListener.get();
		if (listener != null) {
			listener.onHandlerListener(msg);
		}
	}
}

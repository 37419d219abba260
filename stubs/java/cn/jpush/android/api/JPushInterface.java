// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface): no push connection is made.
// Alias, tags and notification builders are only kept and logged. A push reaches the app as a broadcast
// with the actions and extras below, which broadcast.JpushRecevier handles.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final String TAG = "JPush";
	private static boolean debugMode;
	private static String alias;
	private static Set<String> tags = new HashSet<String>();
	private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		Log.i(TAG, "init, registration id " + getRegistrationID(context));
	}

	public static void setAlias(Context context, String a, TagAliasCallback callback) {
		alias = a;
		Log.i(TAG, "alias " + alias);
		if (callback != null)
			callback.gotResult(0, alias, tags);
	}

	public static void setTags(Context context, Set<String> t, TagAliasCallback callback) {
		tags = t == null ? new HashSet<String>() : new HashSet<String>(t);
		Log.i(TAG, "tags " + tags);
		if (callback != null)
			callback.gotResult(0, alias, tags);
	}

	/** The same id on every call for the same app, made from its package name. */
	public static String getRegistrationID(Context context) {
		UUID id = UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8));
		return Long.toHexString(id.getMostSignificantBits() & Long.MAX_VALUE);
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
		builders.put(id, builder);
		if (debugMode)
			Log.d(TAG, "notification builder " + id);
	}
}

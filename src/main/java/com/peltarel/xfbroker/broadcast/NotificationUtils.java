/*
 * Posts status-bar notifications that open one of several activities, and also posts notifications
 * for custom push messages. Each public show method first fills in default text when the content
 * is empty. It then returns without notifying if the target activity is already the top activity
 * of the most recent task. Otherwise it builds a PendingIntent to that activity and hands it to
 * sendNotification. Every notification is posted under the single id Notify_ChatMessage, so a new
 * one replaces the one already shown, and cancelChatMessageNotify clears whichever is visible.
 * getCount sums unread counts from the DAOs for the last broker in BrokerConfig to give the badge
 * number on push notifications.
 */
package com.peltarel.xfbroker.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.BulletinActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoActivity;
import com.peltarel.xfbroker.gongban.activity.MainActivity;
import com.peltarel.xfbroker.gongban.activity.QunZuActivity;
import com.peltarel.xfbroker.gongban.activity.RelatedMeActivity;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class NotificationUtils
{
	/**
	 * Notification id used by every notify and cancel call in this class, so any new notification
	 * replaces the current one. It is also the id under which sendNotification registers the JPush
	 * builder.
	 */
	private static int Notify_ChatMessage = 1;
	private static int Notify_RelatedMe = 0;
	
	/**
	 * Sound URI set on both NotificationCompat builders. It is parsed once, when the class loads.
	 */
	private static Uri Notify_Sound = Uri.parse("android.resource://com.example.xfbroker/2131755030");
	/**
	 * Incremented before each chat notification, so the extra carries 1, 2, 3 and so on for the
	 * life of the process. Nothing resets it.
	 */
	private static int notifyCounter = 0;
	
	public static void showRelatedMeNotify(String content)
	{
		// Empty content falls back to a fixed prompt, so the notification never shows blank text.
		if (StringUtils.isEmpty(content))
			content = "收到新的与我相关信息,点击查看。";
		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Reads the class of the top activity in the most recent task. If that is already
		// RelatedMeActivity, no notification is posted.
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		if (runningActivity.equals(RelatedMeActivity.class.getName()))
			return;
		Intent i = new Intent(BrokerApplication.gApplication, RelatedMeActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent matching this
		// intent and overwrites its extras, rather than creating a second one.
		PendingIntent pi = PendingIntent.getActivity(BrokerApplication.gApplication, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		sendNotification(content, pi);
	}
	
	public static void showChatMessageNotify(List<SyChatMessageVm> list, String content)
	{
		if (StringUtils.isEmpty(content))
			content = "收到新私信，点击查看。";
		
		// A null or empty list clears any visible notification under the shared id instead of
		// posting one.
		if (list == null || list.size() == 0)
		{
			cancelChatMessageNotify();
			return;
		}
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// Without a last broker there is no id to match messages against, so nothing is shown.
		if (broker == null)
			return;
		String brokerId = broker.getBrokerId();
		boolean isMeNew = false;
		// Notifies only if at least one item has getIsr() equal to 0 and getRe() equal to the
		// broker id. For example, a list whose only matching-recipient item has getIsr() of 1
		// leaves isMeNew false and returns.
		for (SyChatMessageVm item : list)
		{
			if (item.getIsr() == 0 && item.getRe().equals(brokerId))
			{
				isMeNew = true;
				break;
			}
		}
		if (!isMeNew)
			return;
		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		// MainActivity and ChatBrokerActivity both suppress the notification when either one is on
		// top.
		if (runningActivity.equals(MainActivity.class.getName()) || runningActivity.equals(ChatBrokerActivity.class.getName()))
			return;
		Intent i = new Intent(BrokerApplication.gApplication, MainActivity.class);
		// These extras travel to MainActivity when the notification is tapped. notify carries the
		// freshly incremented counter.
		i.putExtra("ShowSiXin", true);
		i.putExtra("notify", ++notifyCounter);
		PendingIntent pi = PendingIntent.getActivity(BrokerApplication.gApplication, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		sendNotification(content, pi);
	}
	
	public static void showGongGaoNotify(String content)
	{
		if (StringUtils.isEmpty(content))
			content = "收到新的公告信息,点击查看。";
		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		//android 只会判断最后一个Running的activity 如果应用后台切换了多个activity  runningActivity会误判
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		// Same suppression rule as the other show methods, keyed on BulletinActivity.
		if (runningActivity.equals(BulletinActivity.class.getName()))
		{
			return;
		}
		Intent i = new Intent(BrokerApplication.gApplication, BulletinActivity.class);
		PendingIntent pi = PendingIntent.getActivity(BrokerApplication.gApplication, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		sendNotification(content, pi);
	}
	
	public static void showGuangBoNotify(String content)
	{
	    String runningActivity = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
		    // On API 21 and later, queries usage stats with the daily interval for the last 10
		    // seconds to find the package used most recently.
		    UsageStatsManager usageStatsManager = (UsageStatsManager)BrokerApplication.gApplication. getSystemService("usagestats");
		    long ts = System.currentTimeMillis();
		    List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, ts-10000, ts);
		    if (queryUsageStats != null) {
		        // The TreeMap orders stats by getLastTimeUsed, so lastKey gives the latest one.
		        // When two stats share a timestamp, only the one put last is kept.
		        SortedMap<Long,UsageStats> sortedMap = new TreeMap<Long,UsageStats>();
		        for (UsageStats usageStats : queryUsageStats) {
		            sortedMap.put(usageStats.getLastTimeUsed(),usageStats);
		        }
		        if (!sortedMap.isEmpty()) {
		            // The chosen package name is logged at error level.
		            runningActivity = sortedMap.get(sortedMap.lastKey()).getPackageName();
		            Log.e( "TopPackage Name", runningActivity);
		        }
		    }
		}
		if (StringUtils.isEmpty(content))
			content = "收到新的广播信息,点击查看。";
		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Returns early when GuangBoActivity is the top activity of the most recent task.
		if (activityManager.getRunningTasks(1).get(0).topActivity.getClassName().equals(GuangBoActivity.class.getName()))
		{
			return;
		}
		Intent i = new Intent(BrokerApplication.gApplication, GuangBoActivity.class);
		PendingIntent pi = PendingIntent.getActivity(BrokerApplication.gApplication, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		sendNotification(content, pi);
	}
	
	public static void showQunZuNotify(String content)
	{
		if (StringUtils.isEmpty(content))
			content = "收到新的群组信息,点击查看。";
		ActivityManager activityManager = (ActivityManager) BrokerApplication.gApplication.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		// No notification is posted when QunZuActivity is already on top.
		if (runningActivity.equals(QunZuActivity.class.getName()))
			return;
		Intent i = new Intent(BrokerApplication.gApplication, QunZuActivity.class);
		PendingIntent pi = PendingIntent.getActivity(BrokerApplication.gApplication, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		sendNotification(content, pi);
	}
	
	/**
	 * Builds and posts the notification with the given text and tap action under the shared id. It
	 * then registers a JPush basic builder under that same id.
	 */
	private static void sendNotification(String content, PendingIntent pi)
	{
		int count = getCount();
		Notification notification = null;
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BrokerApplication.gApplication);
		// prefix is fixed at "3", so the third branch picks the small icon. The other branches run
		// only if this value changes.
		String prefix = "3";
		if (TextUtils.equals(prefix, "1"))
		{
			builder.setSmallIcon(R.drawable.ic_launcher);
		}
		else if (TextUtils.equals(prefix, "2"))
		{
			builder.setSmallIcon(R.drawable.ic_launcher_fangxiaoke);
		}
		else if (TextUtils.equals(prefix, "3"))
		{
			builder.setSmallIcon(R.drawable.ic_launcher_meltenex_jigoufenxiao);
		}
		else
		{
			builder.setSmallIcon(R.drawable.ic_launcher);
		}
		builder.setContentTitle("一手经纪人");
		builder.setContentText(content);
		builder.setWhen(System.currentTimeMillis());
		// 在通知栏上点击此通知后自动清除此通知
		builder.setAutoCancel(true);
		builder.setSound(Notify_Sound);
		builder.setContentIntent(pi);// 设置PendingIntent
		// Below API 16 the plain builder output is used. From API 16 on, BigTextStyle wraps the
		// builder so long content can be expanded in full.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			notification = builder.build();
		}
		else
		{
			NotificationCompat.BigTextStyle bts = new NotificationCompat.BigTextStyle(builder);
			bts.bigText(content);
			
			notification = bts.build();
		}
		
		NotificationManager mNotificationManager = (NotificationManager) BrokerApplication.gApplication.getSystemService(BrokerApplication.gApplication.NOTIFICATION_SERVICE);
		
		// Posting under the shared id replaces any notification this class showed before.
		mNotificationManager.notify(Notify_ChatMessage, notification);
		
		// A new JPush builder is registered on every call. It uses the launcher icon, auto-cancel,
		// and the system default sound rather than Notify_Sound.
		BasicPushNotificationBuilder b = new BasicPushNotificationBuilder(BrokerApplication.gApplication);
		int icon = R.drawable.ic_launcher;
		b.statusBarDrawable = icon;// 设置通知栏显示的图标
		b.notificationFlags = Notification.FLAG_AUTO_CANCEL;// 点击后自动清除通知
		// 设置通知方式：系统默认声音
		b.notificationDefaults = Notification.DEFAULT_SOUND;
		JPushInterface.setPushNotificationBuilder(Notify_ChatMessage, b);
		
	}
	
	/**
	 * 极光推送 定制内容与格式
	 * @param bundle
	 * @param type
	 */
	protected static void processCustomMessage(Bundle bundle,int type){
		
		// Badge number from getCount: at most 99, and 0 when no broker is set.
		int count = getCount();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(BrokerApplication.gApplication);
		// Title and message are read from the JPush extras in the bundle.
		String title = bundle.getString(JPushInterface.EXTRA_TITLE);
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		bundle.getString(JPushInterface.EXTRA_EXTRA);
				
			PendingIntent pendingIntent;
			// XbMainActivity is the target unless type is 2, 3 or 5, which open RelatedMeActivity,
			// GuangBoActivity or BulletinActivity respectively. For example, type 4 opens
			// XbMainActivity.
			Intent intent = new Intent(BrokerApplication.gApplication, XbMainActivity.class);
			
			if (type == 2)
			{
				intent = new Intent (BrokerApplication.gApplication, RelatedMeActivity.class);
			}
			else if (type == 3) {
				intent = new Intent (BrokerApplication.gApplication, GuangBoActivity.class);
			}
			else if (type == 5) {
				intent = new Intent (BrokerApplication.gApplication, BulletinActivity.class);
			}
			// All push extras are copied into the intent so the opened activity receives them.
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			pendingIntent = PendingIntent.getActivity(BrokerApplication.gApplication, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// An empty title is replaced with a default. The launcher icon serves as both small
			// and large icon, and count is shown as the notification number.
			builder.setContentIntent(pendingIntent).setAutoCancel(true)
					.setContentText(message)
					.setContentTitle("".equals(title) ? "你有一条新的消息" : title)
					// 设置应用的icon
					.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(BrokerApplication.gApplication.getResources(), R.drawable.ic_launcher)).setNumber(count);
			builder.setSound(Notify_Sound);
			NotificationManager manager = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
			// Uses the shared id, so a push message replaces whatever notification this class is
			// showing.
			manager.notify(Notify_ChatMessage, builder.build());
		
	}
	
	public static void cancelChatMessageNotify()
	{
		NotificationManager manager = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling the shared id removes the most recent notification from this class, whatever
		// kind it was.
		manager.cancel(Notify_ChatMessage);
	}
	
	/**
	 * Adds the four counts from UnReadRelatedMeDao to the unread chat count from ChatMessageDao,
	 * all for the last broker's id.
	 */
	private static int getCount()
	{
		
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// With no broker there are no counts to read, so 0 is returned.
		if (broker == null)
			return 0;
		String brokerId = broker.getBrokerId();
		
		UnReadRelatedMeDao unReadRelatedMeDao = new UnReadRelatedMeDao();
		
		int relateMecount = unReadRelatedMeDao.getReview(brokerId);
		
		int GuangBo = unReadRelatedMeDao.getGuangBo(brokerId);
		
		int wgGuangBo = unReadRelatedMeDao.getWgGuangBo(brokerId);
		
		int bulletin = unReadRelatedMeDao.getBulletin(brokerId);
		
		ChatMessageDao chatMessageDao = new ChatMessageDao();
		int unreadedChatMessage = chatMessageDao.getUnreadedCount(brokerId);
		
		int count = relateMecount + GuangBo + bulletin + unreadedChatMessage + wgGuangBo;
		
		// Caps the sum at 99. For example, 40 + 30 + 20 + 10 + 5 = 105 becomes 99, while 98 is
		// returned unchanged.
		if (count > 99) {
			count = 99;
		}
		return count;
	}
	
}

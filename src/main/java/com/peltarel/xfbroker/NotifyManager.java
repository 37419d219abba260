/*
 * Cancels this app's notifications through the system NotificationManager, either all of them or
 * one by a fixed id, using the global application instance so callers need no Context of their
 * own.
 */
package com.peltarel.xfbroker;

import android.app.NotificationManager;

public class NotifyManager {
    /**
     * cancel(id) removes only a notification posted with this same id and no tag, so these values
     * must match the ones used when posting.
     */
    private static int Notify_RelatedMe = 0;   // 与我相关
    private static int Notify_ChatMessage = 1;  // 私聊消息


    public static void cancelAllNotify() {
        NotificationManager mNotificationManager = (NotificationManager) BrokerApplication.gApplication.getSystemService(BrokerApplication.gApplication.NOTIFICATION_SERVICE);
        mNotificationManager.cancelAll();

    }

    public static void cancelRelatedMeNotify() {
        NotificationManager mNotificationManager = (NotificationManager) BrokerApplication.gApplication.getSystemService(BrokerApplication.gApplication.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(Notify_RelatedMe);
    }

    public static void cancelChatMessageNotify() {
        NotificationManager mNotificationManager = (NotificationManager) BrokerApplication.gApplication.getSystemService(BrokerApplication.gApplication.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(Notify_ChatMessage);
    }
}

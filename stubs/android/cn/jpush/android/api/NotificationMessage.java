// Stand-in for JPush (not served by any registry): a notification as handed to the app's push receiver.
package cn.jpush.android.api;

public class NotificationMessage {

    public String msgId;

    public String notificationContent;

    /** JSON object text with the extra fields of the notification. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}

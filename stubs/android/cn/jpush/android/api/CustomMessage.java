// Stand-in for JPush (not served by any registry): a custom (pass-through) message handed to the app's push receiver.
package cn.jpush.android.api;

public class CustomMessage {

    public String messageId;

    public String message;

    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', extra='" + extra + "'}";
    }
}

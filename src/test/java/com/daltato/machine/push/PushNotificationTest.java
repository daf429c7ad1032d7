/*
 * Runs a push from end to end. One account publishes a listing and a second account logs in, then
 * the launcher opens the main screen. A notification naming the listing is delivered and tapped,
 * and the intent this starts from the main screen goes to a fresh LaunchActivity, which must route
 * to MacDetailsActivity for that listing.
 */
package com.daltato.machine.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.launch.LaunchActivity;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** A notification the push SDK hands to the app, tapped, opens its listing through the app's push service and routes. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AppTestBase {

    @Test
    public void aTappedNotificationOpensTheListingItNames() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The first account publishes the listing with type 2 and class 101, and the returned uuid
        // names it in the push path.
        String uuid = ServerCalls.publish(server, ServerCalls.login(server, "13922220001"), "2", "101", "小挖出租 车况好");
        ServerCalls.loginApp(server, "13922220002");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        // The main screen is built from the intent the launcher started, as it would be on a
        // normal start.
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        settle();

        NotificationMessage m = new NotificationMessage();
        m.msgId = "m1";
        m.notificationExtras = "{\"path\":\"/machine/infoDetailPage?infoId=" + uuid + "&type=2\",\"push_uid\":\"u1\",\"type\":\"2\",\"mode\":\"2\"}";
        Application app = RuntimeEnvironment.getApplication();
        // Both calls report 1 for the one message handed in and then opened.
        assertEquals(1, JPushInterface.deliverNotification(app, m));
        assertEquals(1, JPushInterface.openNotification(app, m));

        Intent pushed = shadowOf(main).getNextStartedActivity();
        LaunchActivity opened = Robolectric.buildActivity(LaunchActivity.class, pushed).setup().get();
        settle();
        Intent details = shadowOf(opened).getNextStartedActivity();
        assertEquals(MacDetailsActivity.class.getName(), details.getComponent().getClassName());
        MacDetailsActivity page = Robolectric.buildActivity(MacDetailsActivity.class, details).setup().get();
        settle();
        // The owner's phone 13922220001 shows masked as 139****0001, keeping the first three and
        // last four digits. This shows the details page is for the first account's listing.
        assertTrue(visibleTexts(page.getWindow().getDecorView()).toString(),
                visibleTexts(page.getWindow().getDecorView()).contains("139****0001")); // the listing's owner
    }
}

/*
 * Checks PushIntentFactory in both directions. buildIntent turns a notification's JSON into an
 * intent carrying the launcher's action, and parseExtras reads the routing fields back out. Both
 * give null when the JSON has no notificationExtras or the intent has no such data.
 */
package com.daltato.machine.push;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.*;

/** The push-open route rests on this round trip: a clicked notification becomes the launcher intent, whose extras give the path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushIntentFactoryTest {

    @Test
    public void aClickedNotificationCarriesItsPathToTheLauncher() {
        // The JSON carries both type 2 and mode 3, and the infoType read back is 3, so infoType
        // comes from mode.
        Intent intent = PushIntentFactory.INSTANCE.buildIntent(
                "{\"msgId\":\"m9\",\"notificationExtras\":{\"path\":\"/machine/subList\",\"push_uid\":\"u1\",\"type\":\"2\",\"mode\":\"3\"}}");
        assertEquals("com.daltato.machine.launch.LaunchActivity", intent.getAction());
        Map<String, String> extras = PushIntentFactory.INSTANCE.parseExtras(RuntimeEnvironment.getApplication(), intent);
        assertEquals("/machine/subList", extras.get("path"));
        assertEquals("u1", extras.get("push_uid"));
        assertEquals("m9", extras.get("msgId"));
        assertEquals("3", extras.get("infoType"));
    }

    @Test
    public void aNotificationWithoutExtrasOpensNothing() {
        assertNull(PushIntentFactory.INSTANCE.buildIntent("{\"msgId\":\"m9\"}"));
        assertNull(PushIntentFactory.INSTANCE.parseExtras(RuntimeEnvironment.getApplication(), new Intent()));
    }
}

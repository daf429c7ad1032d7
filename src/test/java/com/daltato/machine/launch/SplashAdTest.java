/*
 * Checks that signed-in starts step through the splash-ad list stored in preferences, and that an
 * ad source filling nothing still leads to MachineMainActivity. The list "tx,bd,pg" is written
 * under launch_ad_list, three launches are made in a row, and the stored index must then be back
 * at 0, having wrapped around the three entries.
 */
package com.daltato.machine.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A signed-in start shows the next splash ad of the server's list; an ad network that fills nothing leads on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AppTestBase {

    @Test
    public void eachSplashAdThatFillsNothingGoesOnToTheMainScreen() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        ServerCalls.loginApp(server, "13955550001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // commit writes synchronously, so the list is stored before the first LaunchActivity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putString("launch_ad_list", "tx,bd,pg").commit();
        // Three launches, one for each entry in the list.
        for (int i = 0; i < 3; i++) {
            LaunchActivity a = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            settle();
            assertEquals(MachineMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // The default of -1 makes a missing key fail; 0 after three starts shows the index wrapped
        // past the last entry.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getInt("launch_ad_list_index", -1));
    }
}

/*
 * Robolectric tests of the update dialog that the home screen opens after an SMS login when the
 * test server reports a newer app version. Each test sets the server's app_version, logs in a new
 * number, and finds the UpdateDialog fragment on the main screen. It then closes the dialog,
 * follows the update through to the install intent, or refuses storage and closes it. Versions and
 * phone numbers differ between tests.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import profile.ProfileEditTest;

/** In its own class: the app shows the update dialog once per process (UpdateDialog.shown, reset before each test). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest extends AppTestBase {

    @Before
    public void notShownYet() {
        UpdateDialog.Companion.setShown(false);
    }

    /** After a login the home screen checks the start info's version (MacHomeFragment.checkVersionUpdate). */
    @Test
    public void newerVersionFromTheServerOpensItAfterLogin() {
        // The version is configured before the login, because the check runs as the home screen
        // comes up after logging in.
        server.configure("app_version", "1.1.0");
        MachineMainActivity main = SmsLoginTest.logInBySms("13800006003");
        UpdateDialog update = ProfileEditTest.fragment(main, UpdateDialog.class);
        assertTrue(visibleTexts(dialogRoot(update.getDialog())).toString().contains("新版本"));
        update.getDialog().findViewById(R.id.img_close).performClick();
        settle();
        // Either a dismissed fragment whose dialog is gone or a dialog no longer showing counts as
        // closed.
        assertFalse(update.getDialog() != null && update.getDialog().isShowing());
    }

    /** 立即更新 downloads the server's package for its version and hands the file to the installer. */
    @Test
    public void updateNowDownloadsThePackageAndStartsTheInstall() {
        server.configure("app_version", "1.2.0");
        MachineMainActivity main = SmsLoginTest.logInBySms("13800006004");
        // Storage is granted up front, so the download can proceed without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateDialog update = ProfileEditTest.fragment(main, UpdateDialog.class);
        // This view starts the update.
        update.getDialog().findViewById(R.id.ui_auto_complete_view).performClick();
        Intent install = null;
        // The download completes asynchronously, so the loop settles up to ten rounds. In each
        // round it drains every started activity and keeps only the one with ACTION_VIEW.
        for (int i = 0; i < 10 && install == null; i++) {
            settle();
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) install = next;
            }
        }
        assertNotNull(install);
        // This MIME type marks the file as an Android package, which is what sends the intent to
        // the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** Storage refused (Android 13 refuses it to every app): the optional update's dialog can still be closed. */
    @Test
    public void aRefusedStoragePermissionLeavesTheDialogClosable() {
        server.configure("app_version", "1.3.0");
        MachineMainActivity main = SmsLoginTest.logInBySms("13800006005");
        UpdateDialog update = ProfileEditTest.fragment(main, UpdateDialog.class);
        update.getDialog().findViewById(R.id.ui_auto_complete_view).performClick();
        settle();
        // Robolectric only records the request. The test answers it itself with a denial, as if
        // the user had refused.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        // The close button must still work after the refusal.
        touch(update.getDialog().findViewById(R.id.img_close));
        assertFalse("still open after its close button", update.getDialog() != null && update.getDialog().isShowing());
    }
}

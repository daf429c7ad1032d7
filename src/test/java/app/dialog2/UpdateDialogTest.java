package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profile.ProfileEditTest;

/** In its own class: the app shows the update dialog once per process (UpdateDialog.shown). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest extends AppTestBase {

    /** After a login the home screen checks the start info's version (MacHomeFragment.checkVersionUpdate). */
    @Test
    public void newerVersionFromTheServerOpensItAfterLogin() {
        server.configure("app_version", "1.1.0");
        MachineMainActivity main = SmsLoginTest.logInBySms("13800006003");
        UpdateDialog update = ProfileEditTest.fragment(main, UpdateDialog.class);
        assertTrue(visibleTexts(dialogRoot(update.getDialog())).toString().contains("新版本"));
        update.getDialog().findViewById(R.id.img_close).performClick();
        settle();
        assertFalse(update.getDialog() != null && update.getDialog().isShowing());
    }
}

/*
 * Logs users in through the SMS fallback of the one-key login page. Clearing the stored user makes
 * the main screen start OneKeyLoginActivity. The tests then fill the phone dialog, read the code
 * the server recorded for that phone, and type it into the code dialog. logInBySms is public and
 * static, so other tests can reach a logged-in main screen. The second test sends a wrong code and
 * checks that the user stays logged out.
 */
package com.daltato.machine.machine.login.onkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.UserManager;
import app.dialog.CodeInputDialog;
import app.dialog.PhoneInputDialog;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest extends AppTestBase {

    /**
     * Returns the Dialog of the first attached fragment of the given type, or null when no such
     * fragment is attached.
     */
    static Dialog shown(OneKeyLoginActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return ((DialogFragment) f).getDialog();
        return null;
    }

    /** Logged out, the main screen opens the one-key page, which falls back to the SMS dialogs. */
    static OneKeyLoginActivity openLoginFromMain(MachineMainActivity[] mainOut) {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // Without a stored user, the main screen redirects to the login page.
        UserManager.Companion.getInstance().clearUser();
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        // A one-slot array hands back the main activity alongside the returned login page; passing
        // null skips it.
        if (mainOut != null) mainOut[0] = main;
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first activity the main screen starts must be the login page.
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        OneKeyLoginActivity a = Robolectric.buildActivity(OneKeyLoginActivity.class, next).setup().get();
        settle();
        return a;
    }

    /** Logs a phone in through the SMS dialogs with the code the server's SMS stand-in logged. */
    public static MachineMainActivity logInBySms(String phone) {
        MachineMainActivity[] main = new MachineMainActivity[1];
        OneKeyLoginActivity a = openLoginFromMain(main);
        Dialog phoneDialog = shown(a, PhoneInputDialog.class);
        ((EditText) phoneDialog.findViewById(R.id.phone_input)).setText(phone);
        phoneDialog.findViewById(R.id.confirmButton).performClick();
        // Lets the send-code request finish so the code dialog is attached.
        settle();
        Dialog codeDialog = shown(a, CodeInputDialog.class);
        assertNotNull(codeDialog);
        ((EditText) codeDialog.findViewById(R.id.code_input)).setText(server.smsCode(phone));
        codeDialog.findViewById(R.id.confirmButton).performClick();
        settle();
        // A finishing login page is the sign that the code was accepted.
        assertTrue(a.isFinishing());
        return main[0];
    }

    @Test
    public void codeFromTheSmsLogsTheUserIn() {
        logInBySms("13800001111");
        UserManager um = UserManager.Companion.getInstance();
        assertTrue(um.isLoggedIn());
        assertEquals("13800001111", um.getUserTel());
        assertNotNull(um.getToken());
    }

    @Test
    public void wrongCodeKeepsTheUserLoggedOut() {
        OneKeyLoginActivity a = openLoginFromMain(null);
        Dialog phoneDialog = shown(a, PhoneInputDialog.class);
        ((EditText) phoneDialog.findViewById(R.id.phone_input)).setText("13800002222");
        phoneDialog.findViewById(R.id.confirmButton).performClick();
        settle();
        Dialog codeDialog = shown(a, CodeInputDialog.class);
        // Picks a six-digit code that surely differs from the real one: "111111" if the real code
        // is "000000", otherwise "000000".
        String wrong = server.smsCode("13800002222").equals("000000") ? "111111" : "000000";
        ((EditText) codeDialog.findViewById(R.id.code_input)).setText(wrong);
        codeDialog.findViewById(R.id.confirmButton).performClick();
        settle();
        assertFalse(UserManager.Companion.getInstance().isLoggedIn());
        // The login page stays open for another try.
        assertFalse(a.isFinishing());
    }
}

/*
 * Rebinds an account's phone from the profile page's 手机号 row. The new number gets a code from the
 * test server, which is entered and confirmed. A free number becomes the phone in both the app's
 * UserManager and on the server. A number already logged in as another account is refused, and the
 * old phone stays in both places.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyTest extends AppTestBase {

    /** From the profile page's phone row: asks a code for the new phone and enters it. */
    static FragmentParentActivity changePhone(String phone, String newPhone) {
        FragmentParentActivity profile = ProfileEditTest.openProfile(phone);
        tapText(profile.getWindow().getDecorView(), "手机号");
        FragmentParentActivity page = ProfileEditTest.next(profile);
        ((EditText) page.findViewById(R.id.etPhone)).setText(newPhone);
        settle();
        // The code is requested for the new phone, so server.smsCode(newPhone) below returns it.
        page.findViewById(R.id.tvGetCode).performClick();
        settle();
        ((EditText) page.findViewById(R.id.etAuthCode)).setText(server.smsCode(newPhone));
        settle();
        page.findViewById(R.id.tvOk).performClick();
        settle();
        return page;
    }

    @Test
    public void newPhoneIsBoundByItsCode() throws Exception {
        changePhone("13800007001", "13800007002");
        assertEquals("13800007002", UserManager.Companion.getInstance().getUserTel());
        assertTrue(ProfileEditTest.serverUser().contains("\"tel\":\"13800007002\""));
    }

    @Test
    public void phoneOfAnotherAccountIsNotBound() throws Exception {
        // Logging in with 13800007004 first creates the account that owns that number, so the
        // change to it must fail.
        ServerCalls.login(server, "13800007004");
        changePhone("13800007003", "13800007004");
        assertEquals("13800007003", UserManager.Companion.getInstance().getUserTel());
        assertTrue(ProfileEditTest.serverUser().contains("\"tel\":\"13800007003\""));
    }
}

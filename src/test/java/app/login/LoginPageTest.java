/*
 * Robolectric tests for the login page a user lands on after logging out, and for the register
 * page opened from it, driven through their data bindings against the shared server. loginPage and
 * form locate the page and its LoginFragment2 form; fillPasswordForm must run before a password
 * submit, since it switches the mode, ticks the consent box and fills both fields. Direct server
 * calls (send-code, register, pass-login) set up accounts or check the outcome apart from the UI,
 * and tests end on UserManager's login state or the latest toast.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.account.LogoutTest;
import app.api.UserManager;
import app.databinding.InputDialogBinding;
import app.databinding.LoginFormBinding;
import profile.ProfileEditTest;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest extends AppTestBase {

    /** The login page a user lands on after logging out. */
    static FragmentParentActivity loginPage(String phone) {
        // Chains two other test classes' helpers: log the given phone out, then take the activity
        // that the logout starts.
        return ProfileEditTest.next(LogoutTest.logOut(phone));
    }

    static LoginFormBinding form(FragmentParentActivity page) {
        return DataBindingUtil.getBinding(ProfileEditTest.fragment(page, LoginFragment2.class).getView());
    }

    static int passLogin(String phone, String pass) {
        // Bypasses the app and returns only the reply's code; 200 is what a successful login
        // gives, as the register test checks.
        return ServerCalls.post(server.baseUrl(), null, "user/pass-login", "phone", phone, "passkey", pass)
                .get("code").getAsInt();
    }

    /** Switches the page to password mode, ticks the consent box and fills the form. */
    static void fillPasswordForm(FragmentParentActivity page, String phone, String pass) {
        LoginFormBinding f = form(page);
        f.forgotPasswordText.performClick();
        ((CheckBox) page.findViewById(R.id.checkboxPrivacy)).setChecked(true);
        f.phoneEdit.setText(phone);
        f.passwordEdit.setText(pass);
        settle();
    }

    @Test
    public void passwordLogsTheUserInAgain() {
        String phone = "13800008881";
        FragmentParentActivity page = loginPage(phone);
        ServerCalls.post(server.baseUrl(), null, "user/send-code", "phone", phone);
        // The account gets its password through the server, using the SMS code the server recorded
        // for send-code, before the page is touched.
        ServerCalls.post(server.baseUrl(), null, "user/register", "phone", phone, "user_pass", "abc12345",
                "captcha", server.smsCode(phone));
        fillPasswordForm(page, phone, "abc12345");
        form(page).submitText.performClick();
        settle();
        assertTrue(UserManager.Companion.getInstance().isLoggedIn());
        assertEquals(phone, UserManager.Companion.getInstance().getUserTel());
        // A successful login also closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyPhoneAndWrongPasswordAreRefused() {
        FragmentParentActivity page = loginPage("13800008882");
        fillPasswordForm(page, "", "abc12345");
        form(page).submitText.performClick();
        settle();
        // An empty phone is refused with the hint string as a toast.
        assertEquals(page.getString(R.string.hint_input_phone), ShadowToast.getTextOfLatestToast());
        // this phone never set a password
        fillPasswordForm(page, "13800008882", "abc12345");
        form(page).submitText.performClick();
        settle();
        // The server's refusal text is shown as the toast; the page stays open and nobody is
        // logged in.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.Companion.getInstance().isLoggedIn());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theEyeByThePasswordShowsItThenHidesItAndItsClearIconEmptiesIt() {
        FragmentParentActivity page = loginPage("13800008884");
        LoginFormBinding f = form(page);
        f.inviteEdit.setText("13800008884"); // the phone field's clear icon takes a finger and empties it
        settle();
        // The clear icon's area must have a foreground and be at least 40 dp tall; density turns
        // dp into pixels, e.g. 40 × 2.0 = 80 px on a density-2 screen.
        assertTrue(f.agreementArea.getForeground() != null && f.agreementArea.getHeight() >= 40 * f.agreementArea.getResources().getDisplayMetrics().density);
        // touch rather than performClick, so the view's touch handling runs.
        touch(f.agreementArea);
        assertEquals("", f.inviteEdit.getText().toString());
        fillPasswordForm(page, "13800008884", "abc12345");
        touch(f.passwordToggle);
        assertFalse(f.passwordEdit.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // A second tap puts the password mask back.
        touch(f.passwordToggle);
        assertTrue(f.passwordEdit.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        touch(f.backIcon);
        assertEquals("", f.passwordEdit.getText().toString());
        // Once the field is empty the clear icon hides itself.
        assertFalse(f.backIcon.isShown());
    }

    @Test
    public void registerSetsAPasswordByTheSmsCode() {
        String phone = "13800008883";
        FragmentParentActivity page = loginPage(phone);
        form(page).phoneEdit.setText(phone);
        settle();
        form(page).phoneClearView.performClick();
        FragmentParentActivity register = ProfileEditTest.next(page);
        InputDialogBinding r = DataBindingUtil.getBinding(ProfileEditTest.fragment(register, LoginFragment.class).getView());
        List<String> shown = visibleTexts(register.getWindow().getDecorView());
        assertEquals(shown.toString(), 2, Collections.frequency(shown, "注册")); // its title and its button
        // The phone typed on the login page is carried into the register form.
        assertEquals(phone, r.editPrice.getText().toString());
        // This tap asks for the SMS code, which the next line reads back from the server.
        r.textTitle.performClick();
        settle();
        r.editName.setText(server.smsCode(phone));
        r.editModel.setText("pass6789");
        r.imageIcon.performClick(); // the eye shows the password
        assertFalse(r.editModel.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        r.confirmText.performClick();
        settle();
        assertTrue(register.isFinishing());
        assertTrue(UserManager.Companion.getInstance().isLoggedIn());
        // A password login straight to the server proves the register step stored pass6789.
        assertEquals(200, passLogin(phone, "pass6789"));
    }

    @Test
    public void aCodeAskedWithNoPhoneIsRefusedAndThePageStillTakesTheNextAsk() {
        String phone = "13800008886";
        FragmentParentActivity page = loginPage("13800008885");
        View root = page.getWindow().getDecorView();
        tapText(root, "获取验证码");
        assertEquals(page.getString(R.string.hint_input_phone), ShadowToast.getTextOfLatestToast());
        // No code exists yet for the phone used next, so the later check cannot pass on an earlier
        // code.
        assertNull(server.smsCode(phone));
        form(page).phoneEdit.setText(phone);
        tapText(root, "获取验证码");
        assertNotNull(server.smsCode(phone)); // the page took the touch and the request reached the server
    }
}

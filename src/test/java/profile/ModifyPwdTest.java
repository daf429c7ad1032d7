/*
 * Changes a password on the modify-password page using an SMS code, then checks the result with a
 * password login made straight against the test server. openModifyPwd opens the profile page first
 * and requests the code, so tests only fill in the fields. A new password of three characters is
 * refused with a toast.
 */
package profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest extends AppTestBase {

    /** From the profile page (which keeps the phone), the user centre's "修改密码" route. */
    static FragmentParentActivity openModifyPwd(String phone) {
        FragmentParentActivity profile = ProfileEditTest.openProfile(phone);
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(profile, "/machine/modifyPwd", null, null);
        FragmentParentActivity page = ProfileEditTest.next(profile);
        // Requesting the code here is what lets server.smsCode return it for this phone.
        page.findViewById(R.id.tvGetCode).performClick();
        settle();
        return page;
    }

    /**
     * POSTs the phone and password as query parameters and returns the response body. An
     * IOException, which HttpURLConnection also throws for an error status, becomes an
     * AssertionError so the test fails on it.
     */
    static String passLogin(String phone, String pass) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    server.baseUrl() + "user/pass-login?phone=" + phone + "&passkey=" + pass).openConnection();
            c.setRequestMethod("POST");
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void codeFromSmsSetsTheNewPassword() {
        FragmentParentActivity page = openModifyPwd("13800006666");
        ((EditText) page.findViewById(R.id.etAuth)).setText(server.smsCode("13800006666"));
        ((EditText) page.findViewById(R.id.edNew)).setText("abc12345");
        page.findViewById(R.id.tvOk).performClick();
        settle();
        // A body with code 200 means the new password works for login.
        assertTrue(passLogin("13800006666", "abc12345").contains("\"code\":200"));
        java.util.List<String> shown = new java.util.ArrayList<>();
        // Texts from every CommentDialog are gathered, and one of them must read 成功修改密码.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof app.dialog6.CommentDialog) shown.addAll(visibleTexts(dialogRoot(((app.dialog6.CommentDialog) f).getDialog())));
        assertTrue(shown.contains("成功修改密码"));
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        FragmentParentActivity page = openModifyPwd("13800007777");
        ((EditText) page.findViewById(R.id.etAuth)).setText(server.smsCode("13800007777"));
        ((EditText) page.findViewById(R.id.edNew)).setText("abc");
        page.findViewById(R.id.tvOk).performClick();
        settle();
        // "abc" has three characters, fewer than six, so the toast is matched on part of its
        // wording.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("不少于6位"));
        assertFalse(page.isFinishing());
    }
}

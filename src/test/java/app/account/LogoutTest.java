/*
 * Robolectric tests that drive the account page the way a user would. Each opens the profile page
 * for a phone number, taps its 账号管理 row, then acts on the account page and the CommentDialog
 * confirmations it shows. logOut runs the whole logout path and returns the account page, so the
 * test can check the user state, the login page and the started main screen. Each test passes its
 * own phone number to the profile helper.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.UserManager;
import app.dialog6.CommentDialog;
import app.login.LoginFragment2;
import profile.ProfileEditTest;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTestBase {

    /** The account page, opened from the profile page as its row does. */
    static FragmentParentActivity openAccount(String phone) {
        // openProfile gives the profile page for that phone's user. Tapping the row starts the
        // account page, which next returns as the newly started page.
        FragmentParentActivity profile = ProfileEditTest.openProfile(phone);
        tapText(profile.getWindow().getDecorView(), "账号管理");
        return ProfileEditTest.next(profile);
    }

    /**
     * Returns the dialog of the first CommentDialog attached to the activity, or null when none is
     * attached. Callers use the result directly, so a dialog that never appeared ends the test
     * with an exception.
     */
    static Dialog shownDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof CommentDialog) return ((DialogFragment) f).getDialog();
        return null;
    }

    /** Logs a fresh SMS user out from the account page; returns that page. */
    public static FragmentParentActivity logOut(String phone) {
        FragmentParentActivity account = openAccount(phone);
        account.findViewById(R.id.rlLogOut).performClick();
        // settle lets the dialog fragment commit and show before its confirm button is looked up.
        // The second settle lets the logout's own work finish before the caller checks the result.
        settle();
        shownDialog(account).findViewById(R.id.tvOk).performClick();
        settle();
        return account;
    }

    @Test
    public void logoutFromAccountPageClearsUserAndOpensLoginPage() {
        FragmentParentActivity account = logOut("13800005555");
        // After confirming, the user manager must no longer report a logged-in user.
        assertFalse(UserManager.Companion.getInstance().isLoggedIn());
        // the login page is opened over a fresh main screen
        FragmentParentActivity loginPage = ProfileEditTest.next(account);
        assertTrue(ProfileEditTest.fragment(loginPage, LoginFragment2.class).isResumed());
        // The account page's next started activity must be the main screen, with the login page
        // opened above it.
        assertEquals(MachineMainActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelAccountOffersToCallTheServicePhone() {
        FragmentParentActivity account = openAccount("13800005556");
        // rlDelAccount opens the cancel-account page. Its confirm button brings up a CommentDialog
        // that shows the service phone.
        account.findViewById(R.id.rlDelAccount).performClick();
        FragmentParentActivity cancel = ProfileEditTest.next(account);
        cancel.findViewById(R.id.tvOk).performClick();
        settle();
        Dialog hint = shownDialog(cancel);
        String tel = "4000000000"; // the contact phone of the server's reference.json
        assertTrue(visibleTexts(dialogRoot(hint)).toString().contains("客服电话：" + tel));
        // Confirming the hint must start ACTION_DIAL with a "tel:" uri. That intent opens the
        // dialer with the number filled in but places no call.
        hint.findViewById(R.id.tvOk).performClick();
        Intent dial = shadowOf(cancel).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
    }
}

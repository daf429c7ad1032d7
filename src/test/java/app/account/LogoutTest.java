package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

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

    @Test
    public void logoutFromAccountPageClearsUserAndOpensLoginPage() {
        FragmentParentActivity profile = ProfileEditTest.openProfile("13800005555");
        ProfileEditTest.profileViews(profile).label.performClick();
        FragmentParentActivity account = ProfileEditTest.next(profile);
        account.findViewById(R.id.rlLogOut).performClick();
        settle();
        Dialog confirm = null;
        for (Fragment f : account.getSupportFragmentManager().getFragments())
            if (f instanceof CommentDialog) confirm = ((DialogFragment) f).getDialog();
        confirm.findViewById(R.id.tvOk).performClick();
        settle();
        assertFalse(UserManager.Companion.getInstance().isLoggedIn());
        // the login page is opened over a fresh main screen
        FragmentParentActivity loginPage = ProfileEditTest.next(account);
        assertTrue(ProfileEditTest.fragment(loginPage, LoginFragment2.class).isResumed());
        assertEquals(MachineMainActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}

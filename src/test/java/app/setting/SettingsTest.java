/*
 * Tests the settings page a signed-in user reaches: turning push messages off through the confirm
 * dialog survives a later login, and the cache, version, privacy, contact and permission rows each
 * do their job. openSettings logs in by SMS, sends the settings path through the app's shared
 * navigator and returns the page that this starts. dialogIn finds a shown dialog among a fragment
 * manager's fragments. Both tests rely on the backend server that AppTestBase starts.
 */
package app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.R;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.machine.usercenter.MacWebViewActivity;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import profile.ProfileEditTest;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /** The user centre's "设置" icon route. */
    static FragmentParentActivity openSettings(String phone) {
        // Logging in first means the route opens for a signed-in user; calling openSettings again
        // with the same phone logs in afresh, which is how the first test checks that a setting
        // was kept.
        MachineMainActivity main = SmsLoginTest.logInBySms(phone);
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(main, "/machine/setting", null, null);
        // ProfileEditTest.next turns the activity that main started into the live page returned
        // here.
        return ProfileEditTest.next(main);
    }

    /**
     * Returns the first DialogFragment in fm, or null when none is attached; callers dereference
     * the result directly, so a missing dialog fails with a NullPointerException.
     */
    static DialogFragment dialogIn(FragmentManager fm) {
        for (Fragment f : fm.getFragments())
            if (f instanceof DialogFragment) return (DialogFragment) f;
        return null;
    }

    @Test
    public void pushSwitchTurnedOffStaysOffAtTheNextLogin() {
        FragmentParentActivity page = openSettings("13800006001");
        // The switch starts selected for a new login, so the later false checks show a change and
        // not a default.
        assertTrue(page.findViewById(R.id.tv_switch_sound).isSelected());
        tapText(page.getWindow().getDecorView(), "接收推送消息");
        Fragment settings = ProfileEditTest.fragment(page, SettingFragment.class);
        // The confirm dialog belongs to the settings fragment's child manager, not to the
        // activity, so it is looked up there; flPositive is its confirm button.
        dialogIn(settings.getChildFragmentManager()).getDialog().findViewById(R.id.flPositive).performClick();
        settle();
        assertFalse(page.findViewById(R.id.tv_switch_sound).isSelected());
        // A fresh login with the same phone still shows the switch off, so the choice was stored
        // and not just shown.
        assertFalse(openSettings("13800006001").findViewById(R.id.tv_switch_sound).isSelected());
    }

    @Test
    public void rowsClearTheCacheAndOpenContactAndLegalPages() throws Exception {
        FragmentParentActivity page = openSettings("13800006002");
        // 4096 zero bytes make the cache non-empty, so the "0B" label afterwards shows the
        // clean-up really ran.
        Files.write(new File(page.getCacheDir(), "old.bin").toPath(), new byte[4096]);
        page.findViewById(R.id.lvCleanCache).performClick();
        settle();
        assertTrue(visibleTexts(page.findViewById(R.id.lvCleanCache)).contains("0B"));
        page.findViewById(R.id.lvAppVersion).performClick();
        settle();
        assertEquals("您当前为最新版本", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.lvPrivacy).performClick();
        // getNextStartedActivity takes the intent the privacy row fired without building the web
        // page; only its target class and title extra are checked.
        Intent privacy = shadowOf(page).getNextStartedActivity();
        assertEquals(MacWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra("KEY_TITLE"));

        page.findViewById(R.id.lvContactsUs).performClick();
        FragmentParentActivity contact = ProfileEditTest.next(page);
        assertTrue(visibleTexts(contact.getWindow().getDecorView()).containsAll(
                java.util.List.of("4000000000", "service@example.com"))); // the server's reference.json contact

        page.findViewById(R.id.lvPermissionManger).performClick();
        FragmentParentActivity permissions = ProfileEditTest.next(page);
        tapText(permissions.getWindow().getDecorView(), "查看访问规则");
        assertEquals("权限访问规则", shadowOf(permissions).getNextStartedActivity().getStringExtra("KEY_TITLE"));
    }
}

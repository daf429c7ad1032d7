/*
 * Robolectric tests of the profile edit page, run against the test server from AppTestBase. Each
 * test logs in a new phone number by SMS and asks ActivityNavigator to open ProfileEditFragment.
 * next then builds the FragmentParentActivity that this request started. The page is driven by
 * field hints and visible text. Results are read from the local UserManager, toasts, recorded
 * activity starts, child fragments, and the user record the server returns for the saved token.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.FragmentParentActivity;
import com.daltato.machine.AppTestBase;
import com.daltato.machine.machine.login.onkey.SmsLoginTest;
import com.daltato.machine.machine.releaseMac.PublishRoundTripTest;
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity;
import com.daltato.machine.mian.MachineMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api.UserManager;
import app.dialog2.PhotoPickerDialog;
import navigation.ActivityNavigator;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppTestBase {

    /**
     * Searches only the activity's top-level fragments, not their children, and returns the first
     * instance of type, or null when none is there.
     */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Opens the started page of the app's fragment host. */
    @SuppressWarnings("unchecked")
    public static FragmentParentActivity next(Activity from) {
        // Robolectric records starts instead of launching them, and this takes the oldest recorded
        // one off the queue; from must have started an activity, or i is null and the next line
        // throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        Class<? extends FragmentParentActivity> type;
        try {
            // The host class is loaded by the intent's component name, so a class that cannot be
            // found fails the test as an AssertionError.
            type = (Class<? extends FragmentParentActivity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup moves the host through create, start, resume and visible with the started intent,
        // so its fragment is attached before settle runs.
        FragmentParentActivity host = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return host;
    }

    /**
     * A fresh SMS user opens the profile page as the user centre's settings click does
     * (UserCenterFragment.ClickProxy.openSettings). The "我的" tab itself can't be shown yet:
     * the pager also builds the publish tab, whose MachinePublishFragment fails in onViewCreated.
     */
    public static FragmentParentActivity openProfile(String phone) {
        MachineMainActivity main = SmsLoginTest.logInBySms(phone);
        ActivityNavigator.getInstance().navigateTo(main, ProfileEditFragment.class);
        return next(main);
    }

    /** The user as the server holds it, asked for with the app's saved token. */
    static String serverUser() throws Exception {
        // The request bypasses the app and goes straight to the test server, carrying the token
        // saved at login in the x-token header, so the check sees what the server stored.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "v2/user/user-info").openConnection();
        c.setRequestProperty("x-token", UserManager.Companion.getInstance().getToken());
        // getInputStream throws for an error status, which fails the calling test;
        // try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void editedNameIsSavedLocallyAndOnTheServer() throws Exception {
        FragmentParentActivity page = openProfile("13800003333");
        View root = page.getWindow().getDecorView();
        // The name field is found through PublishRoundTripTest.field by its hint text.
        PublishRoundTripTest.field(root, "请输入姓名").setText("老王机械");
        tapText(root, "保存");
        assertTrue(page.isFinishing());
        assertEquals("老王机械", UserManager.Companion.getInstance().getUserName());
        // The raw JSON is matched as text, so the exact "name":"value" pair with no spacing must
        // appear.
        assertTrue(serverUser().contains("\"name\":\"老王机械\""));
    }

    @Test
    public void theMemberAndAvatarRowsOpenWhatTheirLabelsName() {
        FragmentParentActivity page = openProfile("13800005555");
        View root = page.getWindow().getDecorView();
        tapText(root, "会员");
        // Only the recorded intent is checked; the purchase activity itself is never built.
        assertEquals(PurchaseVipActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tapText(root, "头像");
        // get(0) throws if tapping the avatar row added no child fragment to the profile fragment.
        assertTrue(fragment(page, ProfileEditFragment.class).getChildFragmentManager().getFragments().get(0) instanceof PhotoPickerDialog);
    }

    @Test
    public void blankNameIsRefused() {
        FragmentParentActivity page = openProfile("13800004444");
        View root = page.getWindow().getDecorView();
        // Two spaces count as blank: the page must stay open and a toast must name the problem.
        PublishRoundTripTest.field(root, "请输入姓名").setText("  ");
        tapText(root, "保存");
        assertTrue(!page.isFinishing());
        assertEquals("名字不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the app's main screen in Robolectric against the test server. A test that needs data or a
 * user first publishes or logs in through ServerCalls, then opens MachineMainActivity with open().
 * It then taps tabs, icons and dialogs and checks the pager position, the texts on screen or the
 * intent the activity started. The @Before method leaves every test logged out with privacy
 * granted, and the @After method takes the opened activity down. Started intents are read in order
 * from the activity's shadow, so each getNextStartedActivity call consumes one start.
 */
package com.daltato.machine.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;
import com.daltato.machine.machine.login.onkey.OneKeyLoginActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.widget.BottomAddTabView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;


import app.api.UserManager;
import app.base3.MachineFragment;
import app.machine.MachineCache;
import app.coin.dialog.CoinGuideDialog;
import app.dialog2.WorkTypeSelectDialog;
import app.dialog3.ReleaseSelectDialog;
import app.dialog6.CommentDialog;
import net.jalvovia.ApiResponse;
import app.login.LoginFragment2;
import app.model.PageIndexHolder;
import app.search.SearchFragment;
import bus.EventBus;
import navigation.ActivityNavigator;
import share2.ShareDialogFragment;
import talrinia.RechargeScoreFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /** The screen each test opens; destroyed after it, so its pages stop listening to shared state. */
    private ActivityController<MachineMainActivity> main;

    /**
     * The privacy flag and the user live in app-wide singletons that outlive a single test, so
     * both are reset here. Without clearUser, a login from an earlier test would change which
     * pages open when the screen starts; tests that need a user log in before open().
     */
    @Before
    public void consentedAndLoggedOut() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        UserManager.Companion.getInstance().clearUser();
    }

    @After
    public void close() {
        // Null when a test never called open(); otherwise the controller walks the remaining
        // lifecycle steps in order before destroy.
        if (main != null) main.pause().stop().destroy();
    }

    private MachineMainActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible. The
        // controller is kept in the field so close() can finish the lifecycle, and the screen is
        // settled before any test reads its views.
        main = Robolectric.buildActivity(MachineMainActivity.class).setup();
        settle();
        return main.get();
    }

    private static ViewPager2 pager(MachineMainActivity a) {
        return a.findViewById(R.id.viewPager);
    }

    /**
     * Gives the name of the fragment class a host activity is told to show, or null if the intent
     * lacks that extra. Starts of SearchFragment, LoginFragment2 and RechargeScoreFragment are
     * checked this way.
     */
    private static String startedFragment(Intent i) {
        return i.getStringExtra(ActivityNavigator.KEY_FRAGMENT_CLASS);
    }

    @Test
    public void opensWithFourTabsAndSwitchesByTapAndByEvent() {
        MachineMainActivity a = open();
        // Four pages back the four bottom tabs, whose labels are then checked among the bar's
        // visible texts.
        assertEquals(4, pager(a).getAdapter().getItemCount());
        String texts = String.join(" ", visibleTexts(a.findViewById(R.id.bottomAddView)));
        assertTrue(texts, texts.contains("首页") && texts.contains("司机") && texts.contains("发布") && texts.contains("我的"));

        ((BottomAddTabView) a.findViewById(R.id.bottomAddView)).tabViews.get(3).performClick();
        settle();
        // Tapping tab 3 (我的) moves the pager to page 3, and on that page the share icon is hidden.
        assertEquals(3, pager(a).getCurrentItem());
        assertEquals(View.GONE, a.findViewById(R.id.imgShare).getVisibility());

        // A PageIndexHolder posted on the shared bus moves the pager just as a tap would, here to
        // page 1.
        EventBus.INSTANCE.register(null).of(PageIndexHolder.class).post(new PageIndexHolder(1));
        settle();
        assertEquals(1, pager(a).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h1000dp") // both posts' rows below the tab's header
    public void driverTabsWorkTypePickerNarrowsTheList() {
        // Both posts use mode 5 and differ only in class, 5101 or 5201; as the assertions below
        // show, they list as 小挖司机招聘 and 汽车吊司机招聘 on the driver tab.
        String token = ServerCalls.login(server, "13900000064").get("token").getAsString();
        for (String type : new String[]{"5101", "5201"}) { // in the area the tab shows, 北京市
            ServerCalls.post(server.baseUrl(), token, "v2/machine/fast-publish-save", "mode", "5", "tel", "13900000064",
                    "province_id", "11", "city_id", "1101", "class_id", type, "detail", "招司机一名，三年以上经验");
        }
        MachineMainActivity a = open();
        ((BottomAddTabView) a.findViewById(R.id.bottomAddView)).tabViews.get(1).performClick();
        settle();
        // Before any filter is applied, both titles must be on screen.
        String before = String.join(" ", visibleTexts(a.getWindow().getDecorView()));
        assertTrue(before, before.contains("小挖司机招聘") && before.contains("汽车吊司机招聘"));
        View label = find(a.getWindow().getDecorView(), "工种分类");
        // A tap on the label lands on the row that holds it.
        ((View) label.getParent()).performClick();
        settle();
        // The picker can sit in a child fragment manager, so it is found by a recursive search
        // that returns the one whose dialog is showing.
        WorkTypeSelectDialog picker = workTypePicker(a.getSupportFragmentManager());
        View root = picker.getDialog().getWindow().getDecorView();
        View row = find(root, "小挖司机");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb above stops at the RecyclerView's item view, which takes the click. The
        // counter then reads 1/1, the single type the picker allows.
        row.performClick();
        assertEquals("您最多可选工种类型1/1", ((TextView) root.findViewById(R.id.number_text)).getText().toString());
        // Confirming applies the choice, so only the 5101 post, 小挖司机招聘, is left on screen.
        root.findViewById(R.id.confirm).performClick();
        settle();
        String after = String.join(" ", visibleTexts(a.getWindow().getDecorView()));
        assertTrue(after, after.contains("小挖司机招聘") && !after.contains("汽车吊司机招聘"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void driverTabsSearchButtonListsWhatMatchesTheTypedWord() {
        // Same area and classes as the picker test, but the details differ by one word, 夜班 or 白班,
        // which the search has to tell apart.
        String token = ServerCalls.login(server, "13900000066").get("token").getAsString();
        for (String[] post : new String[][]{{"5101", "招司机 夜班"}, {"5201", "招司机 白班"}}) {
            ServerCalls.post(server.baseUrl(), token, "v2/machine/fast-publish-save", "mode", "5", "tel", "13900000066",
                    "province_id", "11", "city_id", "1101", "class_id", post[0], "detail", post[1]);
        }
        MachineMainActivity a = open();
        ((BottomAddTabView) a.findViewById(R.id.bottomAddView)).tabViews.get(1).performClick();
        settle();
        ((TextView) find(a.getWindow().getDecorView(), "搜索")).setText("夜班"); // the field, by its hint
        tapText(a.getWindow().getDecorView(), "搜索"); // the button beside it
        // After the search for 夜班, only the 5101 post's title may show.
        String after = String.join(" ", visibleTexts(a.getWindow().getDecorView()));
        assertTrue(after, after.contains("小挖司机招聘") && !after.contains("汽车吊司机招聘"));
    }

    @Test
    public void theBarShowsNoOtherTabsTitle() {
        ServerCalls.loginApp(server, "13900000065");
        MachineMainActivity a = open();
        BottomAddTabView tabs = a.findViewById(R.id.bottomAddView);
        tabs.tabViews.get(2).performClick(); // 发布
        settle();
        // The 发布 tab's title 发布机械 must be gone once the driver tab and the user tab are shown,
        // each checked after a settle.
        for (int tab : new int[]{1, 3}) { // 司机, 我的
            tabs.tabViews.get(tab).performClick();
            settle();
            String texts = String.join(" ", visibleTexts(a.getWindow().getDecorView()));
            assertFalse(texts, texts.contains("发布机械"));
        }
    }

    /**
     * Searches the fragment tree depth-first. A WorkTypeSelectDialog with a showing dialog at this
     * level is returned; otherwise each added fragment's child manager is searched. Fragments that
     * are not added are skipped, and null comes back if no picker is showing.
     */
    private static WorkTypeSelectDialog workTypePicker(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof WorkTypeSelectDialog && ((WorkTypeSelectDialog) f).getDialog().isShowing()) return (WorkTypeSelectDialog) f;
            WorkTypeSelectDialog inner = f.isAdded() ? workTypePicker(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void homeListShowsTheMachinesTheServerServes() throws Exception {
        // The listing is posted as mode 1, class 101, and must show on the home list as 小型挖掘机求租.
        String token = ServerCalls.login(server, "13900000061").get("token").getAsString();
        JsonObject r = ServerCalls.post(server.baseUrl(), token, "v2/machine/fast-publish-save", "mode", "1", "tel", "13900000061", "province_id", "11",
                "city_id", "1101", "class_id", "101", "detail", "求租小挖一台 i6");
        // The response body is the failure message, so a refused post shows the server's own
        // reason.
        assertEquals(r.toString(), 200, r.get("code").getAsInt());

        MachineMainActivity a = open();
        String texts = String.join(" ", visibleTexts(a.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("小型挖掘机求租"));
    }

    @Test
    public void theSaleAndWantedShortcutsOpenTheirOwnTabs() {
        ServerCalls.loginApp(server, "13900000064");
        MachineMainActivity a = open();
        for (String[] icon : new String[][] {{"机械出售", "3"}, {"机械求购", "4"}}) { // 3 出售, 4 求购 (MachineTypeHelper)
            // Each shortcut is a RecyclerView item, so the label is climbed up to its item view,
            // which takes the tap. The started intent must open SearchFragment with the type
            // string paired with the label, for example 3 for 机械出售.
            View v = find(a.getWindow().getDecorView(), icon[0]);
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            v.performClick();
            Intent search = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchFragment.class.getName(), startedFragment(search));
            assertEquals(icon[0], icon[1], search.getStringExtra("KEY_TYPE"));
        }
    }

    @Test
    public void eachLabelOfTheGuideSheetOpensItsOwnForm() {
        ServerCalls.loginApp(server, "13900000065");
        ReleaseSelectDialog.Companion.setShown(false); // the sheet shows once per run
        MachineMainActivity a = open();
        // The guide sheet is the dialog shown last after open(), and its decor view is searched
        // for each label in turn.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String[] label : new String[][] {{"发布求租", "1"}, {"发布出租", "2"}, {"发布出售", "3"}, {"发布求购", "4"}}) {
            find(sheet, label[0]).performClick(); // MachineTypeHelper: 1 求租, 2 出租, 3 出售, 4 求购
            Intent form = shadowOf(a).getNextStartedActivity();
            // Each label starts ReleaseMacActivity with its own KEY_TYPE, for example 发布出售 with 3.
            assertEquals(ReleaseMacActivity.class.getName(), form.getComponent().getClassName());
            assertEquals(label[0], label[1], form.getStringExtra("KEY_TYPE"));
        }
        // The recruiting label starts a different activity, and its intent carries no type to
        // check.
        find(sheet, "发布招工").performClick();
        assertEquals(ReleaseRecruitWorkerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesToTheFirstTabThenLeavesOnASecondBackWithinTwoSeconds() throws Exception {
        MachineMainActivity a = open();
        ((BottomAddTabView) a.findViewById(R.id.bottomAddView)).tabViews.get(2).performClick();
        // onKeyUp is called directly with no KeyEvent. On tab 2, back only returns to tab 0 and
        // leaves the activity running.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals(0, pager(a).getCurrentItem());
        assertFalse(a.isFinishing());

        // The first back on tab 0 only opens the two-second window.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertFalse(a.isFinishing());
        Thread.sleep(2100); // the program's timer runs on RxJava's clock
        settle();
        a.onKeyUp(KeyEvent.KEYCODE_BACK, null); // more than 2 s later: only the hint again
        assertFalse(a.isFinishing());
        // This back comes within two seconds of the one before, so the activity finishes.
        a.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedOutTheLoginPageOpensAndShareAsksToLogIn() {
        MachineMainActivity a = open();
        // When logged out, opening the screen starts the one-key login activity first. That intent
        // is consumed here so the next read gets the share tap's start.
        Intent first = shadowOf(a).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), first.getComponent().getClassName());
        a.findViewById(R.id.imgShare).performClick();
        assertEquals(LoginFragment2.class.getName(), startedFragment(shadowOf(a).getNextStartedActivity()));
    }

    @Test
    public void loggedInShareOpensTheShareDialogAndRechargeItsPage() throws Exception {
        ServerCalls.loginApp(server, "13900000062");
        MachineMainActivity a = open();
        // With a user logged in, opening the screen starts no login page.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.imgShare).performClick();
        settle();
        boolean shown = false;
        // Any ShareDialogFragment among the activity's fragments counts as shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) shown |= f instanceof ShareDialogFragment;
        assertTrue(shown);

        a.findViewById(R.id.imgRecharge).performClick();
        Intent recharge = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeScoreFragment.class.getName(), startedFragment(recharge));
        // -1 is the default value, so a missing KEY_TYPE_TWO fails the check instead of reading as
        // 0.
        assertEquals(1, recharge.getIntExtra("KEY_TYPE_TWO", -1));
    }

    @Test
    public void pageErrorCodesOpenTheCoinGuideOrLogOutToTheLoginPage() throws Exception {
        ServerCalls.loginApp(server, "13900000063");
        MachineMainActivity a = open();
        MachineFragment home = (MachineFragment) a.getSupportFragmentManager().findFragmentByTag("f0"); // the pager's tag of tab 0
        ApiResponse<Object> r = new ApiResponse<>();
        // A page error with code 304 shows the coin guide dialog.
        r.code = "304";
        home.error(r);
        settle();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CoinGuideDialog));

        // Code 0 with this message logs the user out and shows a CommentDialog, whose OK button
        // opens the login page.
        r.code = "0";
        r.msg = "登录已失效，请重新登录";
        home.error(r);
        settle();
        assertFalse(UserManager.Companion.getInstance().isLoggedIn());
        CommentDialog hint = null;
        // The last CommentDialog in the fragment list is the one taken.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof CommentDialog) hint = (CommentDialog) f;
        hint.getDialog().findViewById(R.id.tvOk).performClick();
        assertEquals(LoginFragment2.class.getName(), startedFragment(shadowOf(a).getNextStartedActivity()));
    }

    /** The start info's server time is kept, so requests carry a computed key header instead of "0". */
    @Test
    public void theStartInfoGivesRequestsTheirKey() {
        open();
        // A value other than "0" shows that opening the screen stored the server time from the
        // start info.
        assertNotEquals("0", MachineCache.CacheAccessor.getElapsedTime());
    }

    /** A page whose root is a scroll view around one plain view is taken as it is: the page hook goes beside no such child. */
    @Test
    public void aScrollViewAroundOnePlainViewCanBeAPage() {
        MachineMainActivity a = open();
        ScrollView page = new ScrollView(a);
        page.addView(new TextView(a));
        // setContentView runs the activity's own content handling on a page whose root scroll view
        // holds one plain TextView. The child count must still be 1 afterwards.
        a.setContentView(page);
        assertEquals(1, page.getChildCount());
    }
}

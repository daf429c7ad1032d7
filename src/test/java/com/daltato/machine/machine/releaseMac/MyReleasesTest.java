/*
 * Tests the jobs on a post in the user centre's my-releases list. Before each test a new user with
 * a random phone number logs in and publishes one 求租 post of type "1"; row() opens the list page
 * on first use and returns that post's row, and each test taps a button on it, confirms where
 * asked, then reads the server's own view of the post or the coin balance. The set-top tests open
 * a further page and keep its controller so one of them can recreate it. The dialog search is
 * package-visible and is also used by PublishRoundTripTest.
 */
package com.daltato.machine.machine.releaseMac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.usercenter.myRelease.MyReleaseActivity;
import com.daltato.machine.mian.MachineMainActivity;
import com.daltato.machine.widget.BottomAddTabView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog2.CoinTopDialog;
import app.dialog4.CommonDialog;
import app.dialog6.CommentDialog;
import machine.ui.MacReleaseListFragment;
import recharge.dialog.RechargeDialog;

/** My releases, opened from the user centre: each job on a post changes what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MyReleasesTest extends AppTestBase {
    /**
     * The login answer; its "token" authorises every direct server call below.
     */
    private JsonObject me;
    /**
     * The uu_id of the post published before each test, used to find it in the server's list and
     * to check the intents the list starts.
     */
    private String uuid;
    /**
     * Built on the first call to row() and reused after, so a whole test works on one page.
     */
    private MyReleaseActivity page;

    @Before
    public void aPublishedPost() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The number is "1397777" plus a whole number from 1000 to 9998, eleven digits in all; for
        // example Math.random() of 0.5 gives 1000 + 4499.5, cut to 5499, so "13977775499".
        me = ServerCalls.loginApp(server, "1397777" + (int) (1000 + Math.random() * 8999));
        uuid = ServerCalls.publish(server, me, "1", "101", "求租小挖一台 工期两个月");
    }

    private JsonObject held() {
        // Looks the post up by uu_id in the mode "1" create-list answer; null means the server no
        // longer lists it, which deleteRemovesThePost checks for.
        for (JsonElement e : ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/create-list", "mode", "1")
                .getAsJsonArray("content")) {
            if (e.getAsJsonObject().get("uu_id").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    private int coins() {
        return ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "v2/user/user-info")
                .getAsJsonObject("content").get("coin_balance").getAsInt();
    }

    /** The user centre's "我的发布" icon opens my releases on its first type, 求租. */
    private View row() {
        if (page == null) {
            MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
            settle();
            ((BottomAddTabView) main.findViewById(R.id.bottomAddView)).tabViews.get(3).performClick();
            settle();
            // Tab index 3 of the bottom bar was tapped to reach the page holding the "我的发布" icon.
            View icon = find(main.getWindow().getDecorView(), "我的发布");
            assertNotNull(visibleTexts(main.getWindow().getDecorView()).toString(), icon);
            while (!(icon.getParent() instanceof RecyclerView)) icon = (View) icon.getParent();
            // The icon's text was climbed to the direct child of the RecyclerView, the list item
            // whose click starts my releases.
            icon.performClick();
            Intent open = shadowOf(main).getNextStartedActivity();
            page = Robolectric.buildActivity(MyReleaseActivity.class, open).setup().get();
            settle();
        }
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Only the list fragment whose KEY_TYPE argument is "1" matches the type the post was
            // published with.
            if (f instanceof MacReleaseListFragment && "1".equals(f.requireArguments().getString("KEY_TYPE"))) {
                RecyclerView list = list(f.requireView());
                // The new user has only the one post, so the first child is its row; finding
                // tv_checking on it confirms the row's buttons are bound.
                View row = list.getChildAt(0);
                assertNotNull("the post's row", row.findViewById(R.id.tv_checking));
                return row;
            }
        }
        throw new AssertionError("no 求租 page");
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Depth-first over the activity's fragments and their child fragments at any depth; returns
     * the first of the given class, or null when none is found.
     */
    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            T found = dialog(f, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T dialog(Fragment f, Class<T> type) {
        if (type.isInstance(f)) return type.cast(f);
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            T found = dialog(c, type);
            if (found != null) return found;
        }
        return null;
    }

    private void tap(int id) {
        // Going through row() each time means whichever tap comes first also opens the page.
        row().findViewById(id).performClick();
        settle();
    }

    private void confirm() {
        // Needs a CommonDialog to be showing; the positive button accepts the pending job.
        dialog(page, CommonDialog.class).requireDialog().findViewById(R.id.flPositive).performClick();
        settle();
    }

    @Test
    public void refreshPaysItsCoins() {
        int before = coins();
        tap(R.id.tv_renewal);
        confirm();
        // A refresh takes exactly one coin off the balance read just before.
        assertEquals(before - 1, coins());
    }

    @Test
    public void takeDownEndsThePost() {
        tap(R.id.tv_release);
        confirm();
        // After a take-down the server holds "2" in the post's "end" field; a republish sets it
        // back to "1".
        assertEquals("2", held().get("end").getAsString());
    }

    @Test
    public void republishPutsAnEndedPostBackOnTheList() {
        // The post is ended through the server first, so the row has an ended post for the
        // republish button to act on.
        ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/info-end", "info", uuid, "type", "0");
        tap(R.id.tv_press_release);
        confirm();
        assertEquals("1", held().get("end").getAsString());
    }

    @Test
    public void cancelTopTakesTheTopOff() {
        // The set-top test runs first as a setup step, so the post is topped before the cancel
        // button is tapped.
        setTopPaysForDaysAndCities();
        tap(R.id.tv_cancel_top);
        CommentDialog hint = dialog(page, CommentDialog.class);
        // The cancel is confirmed through the CommentDialog's "确定" text rather than a
        // CommonDialog.
        find(hint.requireDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
        assertFalse(held().get("top").getAsBoolean());
    }

    @Test
    public void tabsSwitchBothWays() {
        row();
        // Visits the other two tabs and comes back to 求租; the final row() call must still find the
        // post's row there.
        for (String tab : new String[]{"求购", "司机", "求租"}) {
            find(page.getWindow().getDecorView(), tab).performClick();
            settle();
        }
        assertNotNull(row());
    }

    @Test
    public void deleteRemovesThePost() {
        // No dialog is confirmed here; the tap alone must remove the post from the server's list.
        tap(R.id.tv_delete);
        assertEquals(null, held());
    }

    /** The list's edit button opens the form filled from the server; a new description is submitted. */
    private ReleaseMacActivity editDescription() {
        tap(R.id.tv_checking);
        Intent edit = shadowOf(page).getNextStartedActivity();
        // The edit intent carries the post's uu_id, and the form must open with the description
        // from the server before it is replaced.
        assertEquals(uuid, edit.getStringExtra("KEY_DATA"));
        ReleaseMacActivity form = Robolectric.buildActivity(ReleaseMacActivity.class, edit).setup().get();
        settle();
        assertEquals("求租小挖一台 工期两个月", PublishRoundTripTest.form(form).inputText.getText().toString());
        PublishRoundTripTest.form(form).inputText.setText("求租小挖一台 工期三个月");
        PublishRoundTripTest.form(form).submitView.performClick();
        settle();
        return form;
    }

    @Test
    public void editSavesTheNewDescription() {
        editDescription();
        assertEquals("求租小挖一台 工期三个月", held().get("desc").getAsString());
    }

    @Test
    public void editPastTheDayLimitOffersARefreshForCoins() {
        // Three updates are made through the server first, so the edit sent through the form goes
        // past the day's limit and the description stays unchanged.
        for (int i = 0; i < 3; i++) ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/info-update", "data_id", uuid);
        ReleaseMacActivity form = editDescription();
        assertEquals("求租小挖一台 工期两个月", held().get("desc").getAsString());
        // The offer's positive button pays for a refresh instead; one coin comes off a new user's
        // balance of 20, the balance setTopShortOfCoinsOffersRecharge sees before any spending.
        dialog(form, CommonDialog.class).requireDialog().findViewById(R.id.flPositive).performClick(); // 刷新信息
        settle();
        assertEquals(20 - 1, coins());
    }

    /**
     * Kept so the rotation test can call recreate() on the same set-top page.
     */
    private ActivityController<HiltFragmentParentActivity> topPage;

    /** Opens the set-top page the way the list's set-top button does. */
    private FragmentActivity setTopPage() {
        tap(R.id.tv_top_order);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(uuid, open.getStringExtra("KEY_DATA"));
        topPage = Robolectric.buildActivity(HiltFragmentParentActivity.class, open).setup();
        FragmentActivity top = topPage.get();
        settle();
        // tvOk submits the set-top choice as the page first shows it, which the costs below count
        // as 3 days in one province.
        top.findViewById(R.id.tvOk).performClick();
        settle();
        return top;
    }

    @Test
    public void setTopPaysForDaysAndCities() {
        // The day price is lowered to 5 so a balance of 20 covers 3 days, and restored to 20 in
        // finally so later tests see the usual price even if an assertion fails.
        server.configure("top_coin_base", 5);
        try {
            FragmentActivity top = setTopPage();
            assertTrue(top.isFinishing());
            assertTrue(held().get("top").getAsBoolean());
            assertEquals(20 - 3 * 5, coins()); // 3 days, one province
        } finally {
            server.configure("top_coin_base", 20);
        }
    }

    @Test
    public void setTopShortOfCoinsOffersRecharge() {
        FragmentActivity top = setTopPage();
        // At the usual base of 20, 3 days cost 3 × 20 = 60 against a balance of 20, so the page
        // stays open, offers a recharge, and neither tops the post nor takes coins.
        assertFalse(top.isFinishing());
        assertNotNull(dialog(top, RechargeDialog.class));
        assertFalse(held().get("top").getAsBoolean());
        assertEquals(20, coins());
    }

    @Test
    public void leavingSetTopShortOfCoinsOffersTheShortfallEvenAfterARotation() {
        FragmentActivity top = setTopPage();
        dialog(top, RechargeDialog.class).dismiss();
        top.finish(); // 3 days in one province cost 60 coins, 40 more than the user has
        settle();
        // recreate() rebuilds the activity from the same controller, as a rotation does; the
        // shortfall offer must be found again on the new instance.
        top = topPage.recreate().get();
        settle();
        DialogFragment offer = dialog(top, CoinTopDialog.class);
        assertEquals("40金贝币即可置顶", ((TextView) offer.requireDialog().findViewById(R.id.tvCoinNeed)).getText().toString());
        offer.requireDialog().findViewById(R.id.tvNegative).performClick(); // 取消 leaves the page
        settle();
        assertTrue(top.isFinishing());
    }
}

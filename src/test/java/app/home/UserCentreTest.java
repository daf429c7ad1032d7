/*
 * Drives the main screen's fourth bottom tab and the pages reached from it under Robolectric, and
 * checks each screen against the account state the test server reports. Each test starts logged in
 * as a freshly numbered user. Most tests open the tab through tab(), which keeps the main activity
 * controller in main so close() can tear it down. Navigation is followed by reading the next
 * started intent and building that activity with next(). Taps are routed by visible text through
 * click and findShownContaining, and payments are answered through the WeChat callback activity
 * after server.markPaid decides whether an order counts as paid.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.usercenter.vip.PurchaseVipActivity;
import com.daltato.machine.mian.MachineMainActivity;
import com.daltato.machine.widget.BottomAddTabView;
import com.daltato.machine.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.api.UserManager;
import app.dialog6.CommentDialog;
import app.databinding.UserInfoBinding;
import app.databinding.ViewedRecordBinding2;
import app.pay.PayViewModel;

/** The main screen's "我的" tab and the pages it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTestBase {

    /**
     * Controller of the main activity built by tab(); close() tears it down only when it was set.
     */
    private ActivityController<MachineMainActivity> main;
    /**
     * Login response for the current test's user; its "token" field authorises every direct server
     * call made on that user's behalf.
     */
    private JsonObject me;

    @Before
    public void loggedIn() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The suffix runs from 1000 to 9998 because the int cast truncates 1000 + [0, 8999); for
        // example, Math.random() of 0.5 gives 5499 and the phone 13700005499, so each test
        // normally gets an account of its own.
        me = ServerCalls.loginApp(server, "1370000" + (int) (1000 + Math.random() * 8999));
    }

    @After
    public void close() {
        // Runs the lifecycle down in order (pause, stop, destroy) so the main activity does not
        // outlive the test.
        if (main != null) main.pause().stop().destroy();
    }

    /** Opens the main screen on its "我的" tab. */
    private UserInfoBinding tab() {
        // setup() takes the activity through create, start and resume; settle then lets pending
        // work finish before the tab bar is touched.
        main = Robolectric.buildActivity(MachineMainActivity.class).setup();
        settle();
        ((BottomAddTabView) main.get().findViewById(R.id.bottomAddView)).tabViews.get(3).performClick();
        settle();
        // Index 3 of tabViews shows the fragment tagged "f3"; the binding of that fragment's view
        // is returned so callers reach the tab's views as fields such as mobileLayout.
        Fragment f = main.get().getSupportFragmentManager().findFragmentByTag("f3");
        return DataBindingUtil.getBinding(f.requireView());
    }

    /** Builds the activity the given one started. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        // getNextStartedActivity hands back the oldest started intent not yet read, so successive
        // calls walk through navigations in order; null means nothing was started, and the
        // assertion fails.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        try {
            // The class comes from the intent's component, and the same intent is passed to
            // buildActivity, so the new activity sees the extras its starter put in.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, i).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A missing class becomes a test failure instead of a checked exception, so next()
            // needs no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The data binding the view belongs to. */
    @SuppressWarnings("unchecked")
    static <T extends androidx.databinding.ViewDataBinding> T bindingOf(View v) {
        while (DataBindingUtil.getBinding(v) == null) v = (View) v.getParent();
        // The loop above climbs parents to the nearest view that roots a binding; the unchecked
        // cast lets the caller's declared type decide, so a mismatch surfaces as a
        // ClassCastException at the caller's assignment.
        return (T) DataBindingUtil.getBinding(v);
    }

    /**
     * Joins every visible text in the window with single spaces, so assertions can search across
     * views with contains and print what was on screen when they fail.
     */
    static String texts(Activity a) {
        return String.join(" ", visibleTexts(a.getWindow().getDecorView()));
    }

    /** Taps the clickable view around the text. */
    static void click(Activity a, String text) {
        // Searches only from the activity window's decor view, so dialogs in their own windows are
        // not reached; dialog tests pass the dialog's root to the View overload instead.
        click(a.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        // The first match in depth-first order wins, so a text that appears in several places taps
        // the earliest one in the tree.
        View v = findShownContaining(root, text);
        // On failure, the message lists the visible texts under root, showing what could have been
        // tapped.
        assertNotNull(text + " in " + visibleTexts(root), v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above climbs from the matched text to the nearest ancestor with a click
        // listener, so a label inside a clickable row or cell taps that row; settle then lets the
        // listener's effects finish.
        v.performClick();
        settle();
    }

    private static View findShownContaining(View v, String text) {
        // Matches by substring, and only on views that are shown, meaning the view and all its
        // ancestors are visible and attached; text in a hidden view or an unselected page is
        // skipped.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            // Children are searched in index order, and the search returns at the first hit, so
            // earlier siblings take precedence.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShownContaining(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private JsonObject serverUser() {
        // Reads the user record straight from the server and returns its "content" object, so
        // tests compare screens against fields such as coin_balance and member_status.
        return ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "v2/user/user-info").getAsJsonObject("content");
    }

    /** Answers the WeChat payment the page started: paid (the test's own delivery) or as the stand-in sent it. */
    static void wechatAnswers(boolean paid) {
        wechatAnswers(WXPayEntryActivity.class, paid);
    }

    /** Answers the WeChat request started last through its callback activity: done (the test's own delivery) or as the stand-in sent it. */
    public static void wechatAnswers(Class<? extends Activity> through, boolean done) {
        // The callback intent is read from the application's shadow rather than an activity's; the
        // assertion checks that it targets the expected callback activity.
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(through.getName(), callback.getComponent().getClassName());
        if (done) {
            // To report success, the extras are decoded into a BaseResp, errCode is set to 0, and
            // the result is re-encoded into a fresh Bundle that replaces them; with done false,
            // the extras pass through exactly as delivered.
            BaseResp resp = BaseResp.fromBundle(callback.getExtras());
            resp.errCode = 0;
            Bundle b = new Bundle();
            resp.toBundle(b);
            callback.replaceExtras(b);
        }
        // Building the callback activity with the intent is what delivers the answer to the app;
        // settle lets the follow-up server calls and screen updates finish before the caller
        // asserts.
        Robolectric.buildActivity(through, callback).setup();
        settle();
    }

    @Test
    public void balanceAndLedgerComeFromTheServer() {
        // Signing in directly on the server means the tab must show the server's figure: 20 after
        // login plus 5 for signing gives the 25 asserted below.
        ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/sign", "source", "test");
        // The coin cell is the parent of the "金币" label; its visible texts, in order, are the
        // balance and then the label.
        View cell = (View) find(tab().getRoot(), "金币").getParent();
        assertEquals("[25, 金币]", visibleTexts(cell).toString());

        click(cell, "金币");
        // The coins page opened from the cell must show the same 25.
        Activity coins = next(main.get());
        assertTrue(texts(coins), texts(coins).contains("25"));
        click(coins, "星河币明细");
        Activity ledger = next(coins);
        String shown = texts(ledger);
        // The ledger must list both income kinds, "每日签到" and "新人福利", together with the balance of
        // 25.
        assertTrue(shown, shown.contains("每日签到") && shown.contains("新人福利") && shown.contains("25"));
    }

    @Test
    public void dailySignInAddsCoinsOncePerDay() {
        tab().mobileLayout.performClick();
        Activity coins = next(main.get());
        click(coins, "每日签到");
        // The first tap moves the server balance from 20 to 25, and the user cached in UserManager
        // must agree, which shows the app refreshed its copy.
        assertEquals(25, serverUser().get("coin_balance").getAsInt());
        assertEquals(25, UserManager.Companion.getInstance().getCurrentUser().getCoin_balance());
        click(coins, "每日签到");
        // A second tap on the same day leaves the server balance at 25.
        assertEquals(25, serverUser().get("coin_balance").getAsInt());
    }

    @Test
    public void signInDialogShareOpensTheShareSheet() {
        tab().mobileLayout.performClick();
        Activity coins = next(main.get());
        click(coins, "每日签到");
        // The latest dialog after signing is the sign-in result; tapping "分享" there opens another
        // dialog, so getLatestDialog is asked again and must now hold the "微信" option.
        tapText(dialogRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()), "分享");
        assertNotNull(find(dialogRoot(org.robolectric.shadows.ShadowDialog.getLatestDialog()), "微信"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void rechargeEndsUnpaidUntilTheTestPaysIt() {
        tab();
        click(main.get(), "充值云雀币");
        FragmentActivity page = (FragmentActivity) next(main.get());
        // bindingOf climbs from tvServiceTel to the page's binding so tvBalance can be read after
        // payment.
        databinding.ScoreFragmentRechargeBinding views = bindingOf(page.findViewById(R.id.tvServiceTel));
        tapText(page.getWindow().getDecorView(), "立即支付");
        wechatAnswers(false);
        assertEquals(20, serverUser().get("coin_balance").getAsInt());
        assertFalse(texts(page), texts(page).contains("充值成功"));

        tapText(page.getWindow().getDecorView(), "立即支付");
        // ViewModelProvider on the RechargeScoreFragment returns the ScoreViewModel that fragment
        // already holds, so getWxOrderLive carries the order the second tap just created.
        app.score2.ScoreViewModel vm = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof talrinia.RechargeScoreFragment) vm = new ViewModelProvider(f).get(app.score2.ScoreViewModel.class);
        // markPaid must return true, confirming the server knew that order number.
        assertTrue(server.markPaid(vm.getWxOrderLive().getValue().getOrder_no()));
        wechatAnswers(true);
        assertEquals(20 + 330, serverUser().get("coin_balance").getAsInt());
        // After the paid callback, the page's balance text must match the server's 350.
        assertEquals("350", views.tvBalance.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void rechargeSheetOfTheCoinsPageEndsUnpaidUntilTheTestPaysIt() {
        // Same flow as the recharge page test, but through the sheet the coins page opens; its
        // count view is checked instead of tvBalance.
        tab().mobileLayout.performClick();
        FragmentActivity coins = (FragmentActivity) next(main.get());
        app.databinding.GetCoinBinding page = bindingOf(coins.findViewById(R.id.tvServiceTel));
        click(coins, "充值星河币");
        // The sheet is a DialogFragment tagged "DialogRecharge"; its dialog has its own window, so
        // taps go through dialogRoot of requireDialog rather than the activity's decor view.
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) coins.getSupportFragmentManager().findFragmentByTag("DialogRecharge");
        tapText(dialogRoot(sheet.requireDialog()), "关闭");
        // "关闭" must dismiss the sheet, leaving the fragment no longer added.
        assertFalse(sheet.isAdded());
        click(coins, "充值星河币");
        // Looked up again by tag, so the instance showing after the second tap is the one used.
        sheet = (androidx.fragment.app.DialogFragment) coins.getSupportFragmentManager().findFragmentByTag("DialogRecharge");
        View pay = dialogRoot(sheet.requireDialog());
        tapText(pay, "立即支付");
        settle();
        // A callback passed through as delivered leaves the server balance at 20.
        wechatAnswers(false);
        assertEquals(20, serverUser().get("coin_balance").getAsInt());
        tapText(pay, "支付宝支付");
        tapText(pay, "立即支付"); // the Alipay stand-in answers cancelled
        assertEquals("支付已取消", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Switches back to WeChat so the final attempt creates a WeChat order that
        // RechargeViewModel's wxOrder exposes.
        tapText(pay, "微信支付");

        tapText(pay, "立即支付");
        settle();
        // The view model is scoped to the sheet, so it holds the order the sheet created.
        com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel vm = new ViewModelProvider(sheet)
                .get(com.daltato.machine.dialogfragment.recharge.viewmodel.RechargeViewModel.class);
        assertTrue(server.markPaid(vm.getWxOrder().getValue().getOrder_no()));
        wechatAnswers(true);
        // A paid callback closes the sheet, and the coins page count becomes 20 + 330 = 350.
        assertFalse(sheet.isAdded());
        assertEquals("350", page.countView.getText().toString());
    }

    @Test
    public void vipPurchaseEndsUnpaidThenPaidMakesAVip() {
        click(tab().getRoot(), "去开通");
        PurchaseVipActivity vip = (PurchaseVipActivity) next(main.get());
        click(vip, "立即开通");
        wechatAnswers(false);
        // After the unpaid answer, the server still reports member_status "0", and the cached user
        // has no VIP.
        assertEquals("0", serverUser().get("member_status").getAsString());
        assertFalse(UserManager.Companion.getInstance().getCurrentUser().hasVip());

        click(vip, "立即开通");
        // PayViewModel is scoped to the purchase activity, so it holds the order the second tap
        // created.
        PayViewModel vm = new ViewModelProvider(vip).get(PayViewModel.class);
        assertTrue(server.markPaid(vm.getWxOrder().getValue().getOrder_no()));
        wechatAnswers(true);
        // Membership is checked on the cached user, so the app must have refreshed it after the
        // paid callback.
        assertTrue(UserManager.Companion.getInstance().getCurrentUser().hasVip());
    }

    @Test
    public void collectionsHistoryAndCallRecordsListWhatTheUserDid() {
        // A second account publishes three listings; the test user then collects the first, views
        // the second and fetches the contact of the third, each directly on the server.
        JsonObject seller = ServerCalls.login(server, "1360000" + (int) (1000 + Math.random() * 8999));
        String collected = ServerCalls.publish(server, seller, "1", "101", "求租小挖");
        String viewed = ServerCalls.publish(server, seller, "1", "102", "求租中挖");
        String called = ServerCalls.publish(server, seller, "1", "103", "求租大挖");
        String token = me.get("token").getAsString();
        ServerCalls.post(server.baseUrl(), token, "index/collection", "id", collected, "mode", "1", "type", "1");
        ServerCalls.post(server.baseUrl(), token, "index/new-view", "info", viewed, "type", "1");
        ServerCalls.post(server.baseUrl(), token, "index/get-contact", "id", called, "mode", "1");

        View root = tab().getRoot();
        // Each pair is the label to tap on the tab and a text the opened page must contain; both
        // "通话记录" and "我的通话记录" must lead to the listing whose contact was fetched.
        String[][] cells = {{"收藏", "小型挖掘机"}, {"浏览记录", "中型挖掘机"}, {"通话记录", "大型挖掘机"}, {"我的通话记录", "大型挖掘机"}};
        for (String[] cell : cells) {
            // a counter cell shows its count over its label; 我的通话记录 is a row of its own
            if (!cell[0].startsWith("我的")) assertEquals("[1, " + cell[0] + "]", visibleTexts((View) find(root, cell[0]).getParent()).toString());
            // find returns the label itself, and click searches from that label, matches it, then
            // climbs to its clickable ancestor.
            click(find(root, cell[0]), cell[0]);
            // Each page is started by the main activity, so next(main.get()) reads the intents one
            // per loop pass.
            Activity page = next(main.get());
            assertTrue(cell[0] + ": " + texts(page), texts(page).contains(cell[1]));
        }
    }

    /** The record lists page through one list helper: a pull-up appends the next page, a pull-down reloads page 1. */
    @Test
    public void historyPullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        JsonObject seller = ServerCalls.login(server, "1360000" + (int) (1000 + Math.random() * 8999));
        String token = me.get("token").getAsString();
        ServerCalls.post(server.baseUrl(), token, "index/new-view", "info", ServerCalls.publish(server, seller, "1", "101", "求租小挖"), "type", "1");
        ServerCalls.post(server.baseUrl(), token, "index/new-view", "info", ServerCalls.publish(server, seller, "1", "102", "求租中挖"), "type", "1");
        // With a page size of 1, the first page holds only the later-viewed listing, so newest
        // comes first; the finally block restores 20 so later tests do not inherit the size when
        // an assertion fails.
        server.configure("page_size", 1);
        try {
            click(find(tab().getRoot(), "浏览记录"), "浏览记录");
            FragmentActivity page = (FragmentActivity) next(main.get());
            // The records list lives in the fragment placed in R.id.container; its binding exposes
            // the list and its refresh layout.
            ViewedRecordBinding2 list = DataBindingUtil.getBinding(page.getSupportFragmentManager().findFragmentById(R.id.container).requireView());
            assertTrue(texts(page), texts(page).contains("中型挖掘机") && !texts(page).contains("小型挖掘机"));

            // Loading more fetches page 2, which appends the earlier-viewed listing, so both rows
            // must show.
            list.recyclerView.getSrl().autoLoadMore();
            settle();
            assertTrue(texts(page), texts(page).contains("中型挖掘机") && texts(page).contains("小型挖掘机"));

            // Refreshing reloads page 1 only, so the appended row must be gone.
            list.recyclerView.getSrl().autoRefresh();
            settle();
            assertTrue(texts(page), texts(page).contains("中型挖掘机") && !texts(page).contains("小型挖掘机"));
        } finally {
            server.configure("page_size", 20);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void aCollectedRowOpensItsDetailsAndItsCancelUncollectsIt() {
        JsonObject seller = ServerCalls.login(server, "1360000" + (int) (1000 + Math.random() * 8999));
        String collected = ServerCalls.publish(server, seller, "1", "101", "求租小挖 收藏");
        String token = me.get("token").getAsString();
        ServerCalls.post(server.baseUrl(), token, "index/collection", "id", collected, "mode", "1", "type", "1");
        click(find(tab().getRoot(), "收藏"), "收藏");
        Activity collections = next(main.get());

        View row = find(collections.getWindow().getDecorView(), "取消收藏");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the "取消收藏" label to the direct child of the RecyclerView,
        // which is the whole row, so the tap lands on the row's own listener.
        row.performClick();
        // The details intent is read but never built, so the collections page stays in front for
        // the steps that follow.
        Intent details = shadowOf(collections).getNextStartedActivity();
        assertEquals(MacDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row passes its listing id under "KEY_DATA".
        assertEquals(collected, details.getStringExtra("KEY_DATA"));

        tapText(row, "取消收藏");
        settle();
        // The cancel text opens a CommentDialog fragment; it is found among the activity's
        // fragments because it has no known tag.
        CommentDialog ask = (CommentDialog) ((FragmentActivity) collections).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialog).findFirst().orElse(null);
        View no = ask.requireDialog().findViewById(R.id.imgClose); // the only way to say no: finger-sized, and it closes
        // Height is in pixels, so 40 is scaled by density: at density 2.0, the close control must
        // be at least 80 px tall.
        assertTrue(no.getHeight() + "px", no.getHeight() >= 40 * no.getResources().getDisplayMetrics().density);
        touch(no);
        // Closing must remove the dialog fragment, and the row must stay collected so it can be
        // cancelled again below.
        assertFalse(ask.isAdded());
        tapText(row, "取消收藏");
        ask = (CommentDialog) ((FragmentActivity) collections).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentDialog).findFirst().orElse(null);
        // tvOk confirms the cancel; the server's collect list then must no longer contain the id.
        ask.getDialog().findViewById(R.id.tvOk).performClick();
        settle();
        String list = ServerCalls.post(server.baseUrl(), token, "user/collect-list").toString();
        assertFalse(list, list.contains(collected));
    }

    /** A collected device's row carries its year and worked hours among its tags. */
    @Test
    public void aCollectedDeviceShowsItsYearAndWorkedHours() {
        String token = me.get("token").getAsString();
        // Creates a device with manufacture year 2019 and 3600 worked hours; its uu_id is then
        // collected with mode "6".
        String device = ServerCalls.post(server.baseUrl(), token, "v2/machine-device/create", "title", "小挖设备", "class_id", "101",
                "province_id", "44", "city_id", "4403", "manufacture_date", "2019", "worked_hour", "3600")
                .getAsJsonObject("content").get("uu_id").getAsString();
        ServerCalls.post(server.baseUrl(), token, "index/collection", "id", device, "mode", "6", "type", "1");
        click(find(tab().getRoot(), "收藏"), "收藏");
        Activity collections = next(main.get());
        List<String> shown = visibleTexts(collections.getWindow().getDecorView());
        // visibleTexts is a list, so contains needs whole texts: "2019" and "3600小时" must each be
        // a view's full text.
        assertTrue(shown.toString(), shown.contains("2019") && shown.contains("3600小时"));
    }

    @Test
    public void welfareOpensFromTheIconGrid() {
        tapText(tab().getRoot(), "我的福利");
        Activity welfare = next(main.get());
        assertTrue(texts(welfare), texts(welfare).contains("新人福利"));
    }

    @Test
    public void aGuestsNameLineOpensTheLoginPage() {
        // Clearing the cached user makes the tab show its guest state, whose name line reads
        // "登录/注册".
        UserManager.Companion.getInstance().clearUser();
        tapText(tab().getRoot(), "登录/注册");
        // Follows the started intent with ProfileEditTest's helpers and requires the opened
        // activity to hold a LoginFragment2.
        assertNotNull(profile.ProfileEditTest.fragment(profile.ProfileEditTest.next(main.get()), app.login.LoginFragment2.class));
    }

    /** Opens the coin ledger the way the user centre does: "我的" tab, coins page, its records link. */
    private Activity ledger() {
        // mobileLayout opens the coins page, and its timeView opens the ledger; next() builds each
        // page in turn.
        tab().mobileLayout.performClick();
        Activity coins = next(main.get());
        ((app.databinding.GetCoinBinding) bindingOf(coins.findViewById(R.id.tvServiceTel))).timeView.performClick();
        return next(coins);
    }

    @Test
    public void ledgerFilterConfirmAppliesResetClearsAndTheMonthPickerOpens() {
        // Signing first gives the ledger two income kinds, so the filter has something to exclude.
        ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/sign", "source", "test");
        Activity ledger = ledger();
        app.databinding.CoinRecordBinding page = bindingOf(ledger.findViewById(R.id.rvList));
        tapText(page.getRoot(), "筛选");
        tapText(page.filterView, "每日签到");
        click(page.filterView, "确定");
        String list = String.join(" ", visibleTexts(page.recyclerView));
        assertTrue(list, list.contains("每日签到") && !list.contains("新人福利"));
        // After a filter is applied, the right-hand title text changes from "筛选" to "已筛选", which
        // is what the next tap uses.
        assertEquals("已筛选", page.rightTextView.getText().toString());

        tapText(page.getRoot(), "已筛选");
        // Reset then confirm must bring both kinds back before the other kind is picked alone.
        click(page.filterView, "重置");
        click(page.filterView, "确定");
        list = String.join(" ", visibleTexts(page.recyclerView));
        assertTrue(list, list.contains("每日签到") && list.contains("新人福利"));
        tapText(page.getRoot(), "筛选");
        tapText(page.filterView, "新人福利");
        click(page.filterView, "确定");
        list = String.join(" ", visibleTexts(page.recyclerView));
        assertTrue(list, list.contains("新人福利") && !list.contains("每日签到"));

        // The first tv_time in the list is a month date; clicking it must show a dialog.
        page.recyclerView.findViewById(R.id.tv_time).performClick();
        settle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scrolled a little, the ledger keeps its month drawn where it was; a finger on that date opens the month picker. */
    @Test
    public void theDateOfTheMonthKeptAtopAScrolledLedgerOpensTheMonthPicker() {
        ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/sign", "source", "test");
        app.databinding.CoinRecordBinding page = bindingOf(ledger().findViewById(R.id.rvList));
        // The first tv_time is a month date inside a list row; the cast below requires the date's
        // grandparent to be the RecyclerView.
        View date = page.recyclerView.findViewById(R.id.tv_time);
        RecyclerView list = (RecyclerView) date.getParent().getParent();
        int[] at = new int[2];
        date.getLocationInWindow(at);
        // Window coordinates of the date's centre, taken before scrolling, mark where the user
        // sees the month.
        float x = at[0] + date.getWidth() / 2f, y = at[1] + date.getHeight() / 2f;
        // The list is drawn to an offscreen bitmap before and after scrolling, so whatever it
        // draws over its items runs at both scroll positions.
        Canvas screen = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.draw(screen);
        list.scrollBy(0, 30);
        settle();
        list.draw(screen);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the pre-scroll point form a tap, dispatched from the
        // root so it reaches whatever occupies that spot after the 30 px scroll.
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        List<String> shown = visibleTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The picker is recognised by its "选择时间" text.
        assertTrue(shown.toString(), shown.contains("选择时间"));
    }

    @Test
    public void aClientSideAlipaySuccessAloneGrantsNoCoins() {
        tab();
        click(main.get(), "充值云雀币");
        FragmentActivity page = (FragmentActivity) next(main.get());
        databinding.ScoreFragmentRechargeBinding views = bindingOf(page.findViewById(R.id.tvServiceTel));
        click(page, "支付宝支付");
        // The Alipay client is told to report success, but no order is marked paid on the server,
        // so the server and the page both stay at 20.
        com.alipay.sdk.app.PayTask.setNextPaid("success");
        click(page, "立即支付");
        assertEquals(20, serverUser().get("coin_balance").getAsInt());
        assertEquals("20", views.tvBalance.getText().toString());
    }

    @Test
    public void leavingTheVipPageUnpaidAsksFirstThenReports9861() {
        click(tab().getRoot(), "去开通");
        PurchaseVipActivity vip = (PurchaseVipActivity) next(main.get());
        // finish() is called directly; the page must intercept it and stay open behind a
        // confirmation dialog.
        vip.finish();
        settle();
        assertFalse(vip.isFinishing());
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我放弃");
        assertTrue(vip.isFinishing());
        // Only after "我放弃" does the page finish, and it sets result code 9861.
        assertEquals(9861, shadowOf(vip).getResultCode());
    }

    @Test
    @Config(qualifiers = "h1000dp") // all four rules' rows on screen
    public void eachEarningRuleOfTheCoinsPageDoesWhatItsRouteSays() throws Exception {
        tab().mobileLayout.performClick();
        FragmentActivity coins = (FragmentActivity) next(main.get());
        // "去充值" must open the recharge sheet by its tag, "去分享" must add a ShareDialogFragment, and
        // "去抽奖" must start TurntableActivity.
        click(coins, "去充值");
        assertNotNull(coins.getSupportFragmentManager().findFragmentByTag("DialogRecharge"));
        Thread.sleep(600);
        click(coins, "去分享");
        settle();
        boolean shared = false;
        // ORs over every fragment, so any ShareDialogFragment among them sets shared.
        for (Fragment f : coins.getSupportFragmentManager().getFragments()) shared |= f instanceof share2.ShareDialogFragment;
        assertTrue(coins.getSupportFragmentManager().getFragments().toString(), shared);
        Thread.sleep(600);
        click(coins, "去抽奖");
        assertEquals(com.daltato.machine.machine.game.TurntableActivity.class.getName(),
                shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h1000dp") // all four rules' rows on screen
    public void theWheelPageRunsItsHandlersAndAnUnfilledVideoSaysSo() {
        FragmentActivity wheel = wheel();
        // The bridge message names the handler "playVideo", and its data is itself a JSON string
        // carrying the type "tt", hence the doubled escaping.
        pageSays(wheel, "{\"handlerName\":\"playVideo\",\"data\":\"{\\\"type\\\":\\\"tt\\\"}\"}");
        assertNotNull(com.daltato.machine.machine.device.DeviceTest.dialogWith(wheel, "视频还没有准备好"));
    }

    @Test
    @Config(qualifiers = "h1000dp") // all four rules' rows on screen
    public void theWheelsLeaveDialogStaysOnItsStayWordAndLeavesOnItsLeaveWord() {
        FragmentActivity wheel = wheel();
        for (String word : new String[]{"继续抽奖", "离开"}) { // the page asks again on each back
            // The "finish" handler with returnTimes 1 makes the page ask before leaving; the first
            // round answers "继续抽奖" and stays, and the second answers "离开".
            pageSays(wheel, "{\"handlerName\":\"finish\",\"data\":\"{\\\"returnTimes\\\":1,\\\"msg\\\":\\\"还有1次机会\\\"}\"}");
            assertFalse(wheel.isFinishing());
            click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
        }
        // Only the leave word ends the activity.
        assertTrue(wheel.isFinishing());
    }

    /** Opens the lucky wheel from 我的 → 赚币 → 去抽奖. */
    private FragmentActivity wheel() {
        tab().mobileLayout.performClick();
        Activity coins = next(main.get());
        click(coins, "去抽奖");
        return (FragmentActivity) next(coins);
    }

    /** Hands a message from the wheel's web page to the app's bridge handlers. */
    private static void pageSays(FragmentActivity wheel, String message) {
        // Fetches the object registered on the web view under JS_INTERFACE and posts the message
        // as the page's script would; settle lets the handler it triggers finish.
        com.github.lzyzsd.jsbridge.BridgeWebView web = wheel.findViewById(R.id.webView);
        ((com.github.lzyzsd.jsbridge.BridgeWebView.PageMessages) shadowOf(web).getJavascriptInterface(
                com.github.lzyzsd.jsbridge.BridgeWebView.JS_INTERFACE)).postMessage(message);
        settle();
    }

    @Test
    public void theCoinSourcePageListsTheIncome() {
        ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/sign", "source", "test");
        tab();
        // Opens the income page by its route rather than by a tap.
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(main.get(), "/machine/coin/source", null, null);
        Activity page = next(main.get());
        List<String> shown = visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("新人福利"));
        // "每日签到" must appear exactly once, as both a filter label and a row would otherwise count
        // twice.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "每日签到"));
        click(page, "月份");
        android.app.Dialog month = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(month.isShowing());
        pickSourceType(page, 5, "新人福利"); // past 全部类型 and the four other types
        shown = visibleTexts(page.getWindow().getDecorView());
        // "+20" is the login reward and "+5" the sign-in, so filtering by "新人福利" keeps only the
        // first.
        assertTrue(shown.toString(), shown.contains("+20") && !shown.contains("+5"));
        // Dragging by -5 turns the wheel back to its first item.
        pickSourceType(page, -5, "全部类型");
        shown = visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("+20") && shown.contains("+5"));
    }

    @Test
    public void theCoinSpendPageListsTheSpendingAndOffersSpendingTypes() {
        String token = me.get("token").getAsString();
        ServerCalls.post(server.baseUrl(), token, "user/sign", "source", "test");
        // This seller logs in with a fixed number, and its listing's contact is fetched so the
        // spend page has an entry.
        String seen = ServerCalls.publish(server, ServerCalls.login(server, "13955550031"), "1", "101", "求租小挖一台");
        ServerCalls.post(server.baseUrl(), token, "index/get-contact", "id", seen, "mode", "1");
        tab();
        navigation.NavigatorHolder.INSTANCE.getNavigator().navigateToPath(main.get(), "/machine/coin/expand", null, null);
        Activity page = next(main.get());
        List<String> shown = visibleTexts(page.getWindow().getDecorView());
        // The spend page must list "查看电话" and neither income kind.
        assertTrue(shown.toString(), shown.contains("查看电话") && !shown.contains("每日签到") && !shown.contains("新人福利"));
        click(page, "类型");
        com.contrarywind.view.WheelView wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.options);
        assertEquals("查看电话", wheel.getAdapter().getItem(0));
        assertEquals(4, wheel.getAdapter().getItemsCount()); // 查看电话, 发布信息, 刷新信息, 信息置顶
    }

    /** Opens the page's type picker, turns its wheel by the given items as a drag would, and confirms. */
    private static void pickSourceType(Activity page, int items, String picked) {
        click(page, "类型");
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.options);
        // With 5 items shown, a 500 px wheel gives a step of 100 px.
        float step = wheel.getHeight() / 5f; // the wheel shows five items
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 0, 0));
        // The up event lands at -items × step: for items 5, that is -500 px, dragging five items
        // upward; a negative count drags down by the same rule.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, -items * step, 0));
        tapText(dialogRoot(picker), "确定");
        // After confirming, the page's type label must read the picked type.
        assertEquals(picked, ((TextView) page.findViewById(R.id.tv_source_type)).getText().toString());
    }
}

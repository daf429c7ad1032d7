/*
 * Exercises the listing details page against the test server. Before each test, a fresh seller
 * publishes a rental listing (mode 2, class 101). Each test then logs in its own viewer through
 * loginApp and opens MacDetailsActivity from the intent its start helper fires. Server checks such
 * as coin balance, collect list and report state are read back with ServerCalls using the viewer's
 * token. Tests that change server settings with configure put them back in finally, to 10 coins
 * per look and 30 looks a day, so later tests see those values.
 */
package com.daltato.machine.machine.macInfoDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import adapter.BaseMultiItemAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.dialog2.InviteDialog;
import app.log.AuthLogger;
import app.log.Logger;
import share2.ShareDialogFragment;
import device.info.DeviceInfo;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.mediapreview.SimpleMediaPreviewActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.MacDetailsBindingImpl;
import app.databinding.MacInfoMapBinding;
import com.daltato.machine.machine.map.view.ShowWorkAddressActivity;
import app.dialog2.ConfirmDialog;
import app.coin.dialog.CoinGuideDialog;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.mian.MachineMainActivity;

/** The details page of a listing, opened the way the lists open it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MacDetailsTest extends AppTestBase {
    /**
     * Set by publishOne; the photo test replaces it with its own listing, so open() shows that
     * one.
     */
    private String uuid;

    @Before
    public void publishOne() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // A random 4-digit suffix gives each run its own 11-digit seller phone.
        sellerTel = "1390000" + (int) (1000 + Math.random() * 8999);
        JsonObject seller = ServerCalls.login(server, sellerTel);
        // publish always sends province 44 and city 4403, which the page shows as its place text.
        uuid = ServerCalls.publish(server, seller, "2", "101", "小挖出租 车况好");
    }

    private MacDetailsActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode "2" matches the published listing; the null and -1 arguments are passed as they
        // stand.
        MacDetailsActivity.Companion.start(host, uuid, "2", null, null, -1, -1, -1);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, next).setup().get();
        settle();
        return a;
    }

    /**
     * Read by tests to check the masked phone shown and the number dialed.
     */
    private String sellerTel;

    private static int coins(JsonObject user) {
        // Reads coin_balance from the user-info endpoint, using the given user's token.
        return ServerCalls.post(server.baseUrl(), user.get("token").getAsString(), "v2/user/user-info")
                .getAsJsonObject("content").get("coin_balance").getAsInt();
    }

    private static void clickText(MacDetailsActivity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        ((View) v.getParent()).performClick();
        settle();
    }


    @Test
    public void showsWhatTheServerHolds() {
        ServerCalls.loginApp(server, "13911110001");
        List<String> texts = visibleTexts(open().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("出租详情"));
        assertTrue(texts.toString(), texts.contains("广东深圳市"));
        assertTrue(texts.toString(), texts.contains("小型挖掘机"));
        // The shown phone keeps the first three and last four digits; for example 13900001234
        // becomes "139****1234".
        assertTrue(texts.toString(), texts.contains(sellerTel.substring(0, 3) + "****" + sellerTel.substring(7)));
    }

    @Test
    public void contactRevealsThePhoneForCoinsAndDials() {
        JsonObject me = ServerCalls.loginApp(server, "13911110002");
        int before = coins(me);
        MacDetailsActivity a = open();
        clickText(a, "联系老板");
        Intent dial = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + sellerTel, dial.getDataString());
        // A reveal costs coin_look, which is 10 here.
        assertEquals(before - 10, coins(me));
    }

    @Test
    public void contactShortOfCoinsOffersRecharge() {
        JsonObject me = ServerCalls.loginApp(server, "13911110003");
        // 1000 coins per look exceeds the 20 a new user holds, as the balance check below shows.
        server.configure("coin_look", 1000);
        try {
            MacDetailsActivity a = open();
            clickText(a, "联系老板");
            // No dial intent starts when the reveal is refused.
            assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
            ConfirmDialog d = (ConfirmDialog) a.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ConfirmDialog).findFirst().orElse(null);
            assertNotNull(a.getSupportFragmentManager().getFragments().toString(), d);
            assertTrue(visibleTexts(dialogRoot(d.getDialog())).toString(), visibleTexts(dialogRoot(d.getDialog())).contains("去充鱼泡币"));
            // A refused reveal charges nothing.
            assertEquals(20, coins(me));
        } finally {
            server.configure("coin_look", 10);
        }
    }

    @Test
    public void contactPastTheDailyLimitOffersTheCoinGuide() {
        JsonObject me = ServerCalls.loginApp(server, "13911110007");
        // A limit of 0 puts the very first look over the day's limit.
        server.configure("daily_look_limit", 0);
        try {
            MacDetailsActivity a = open();
            clickText(a, "联系老板");
            assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
            assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CoinGuideDialog));
            assertEquals(20, coins(me));
        } finally {
            server.configure("daily_look_limit", 30);
        }
    }

    @Test
    public void theWorkAddressOpensOnTheMap() {
        ServerCalls.loginApp(server, "13911110008");
        MacDetailsActivity a = open();
        // The page's binding is read from the first child of the content view.
        MacDetailsBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        ((MacInfoMapBinding) b.includeBottom).clickView.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ShowWorkAddressActivity.class.getName(), next.getComponent().getClassName());
        ShowWorkAddressActivity map = Robolectric.buildActivity(ShowWorkAddressActivity.class, next).setup().get();
        settle();
        List<String> texts = visibleTexts(map.getWindow().getDecorView());
        // The address handed over in KEY_DATA is shown together with the place text.
        assertTrue(texts.toString(), texts.contains(next.getStringExtra("KEY_DATA")) && texts.contains("广东深圳市"));
        // Exactly one navigate entry is shown.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "导航"));
        tapText(map.getWindow().getDecorView(), "复制");
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same address text on the clipboard.
        assertEquals(next.getStringExtra("KEY_DATA"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectAndUncollect() throws InterruptedException {
        JsonObject me = ServerCalls.loginApp(server, "13911110004");
        MacDetailsActivity a = open();
        MacDetailsBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        b.itemLeft.performClick();
        settle();
        assertTrue(collected(me).contains(uuid));
        Thread.sleep(600); // taps closer than 500 ms are one tap
        b.itemLeft.performClick();
        settle();
        assertFalse(collected(me).contains(uuid));
    }

    private static String collected(JsonObject me) {
        return ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "user/collect-list").toString();
    }

    @Test
    public void theDetailsRouteWithAnInfoIdOpensTheListing() {
        ServerCalls.loginApp(server, "13911110005");
        // what the launcher hands the main screen for a push link
        Intent link = new Intent(MyApp.Companion.getInstance(), MachineMainActivity.class)
                .putExtra("NTeRQWvye18AkPd6G", "/machine/infoDetailPage?infoId=" + uuid + "&type=2");
        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class, link).setup().get();
        settle();
        Intent next;
        // The main screen may start other activities first, so intents are drained until one names
        // the details page or none remain.
        do next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && !MacDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, next).setup().get();
        settle();
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("小型挖掘机"));
    }

    /** The complaint page, opened from the details page once the phone is revealed, as it must be. */
    private HiltFragmentParentActivity complaintPage() {
        MacDetailsActivity a = open();
        clickText(a, "联系老板"); // a complaint needs the phone revealed first
        // Discards the dial intent, so the next intent read is the complaint page.
        Shadows.shadowOf(a).getNextStartedActivity();
        // The right-hand item starts the complaint page in a HiltFragmentParentActivity.
        binding(a).itemRight.performClick();
        Intent complaint = Shadows.shadowOf(a).getNextStartedActivity();
        HiltFragmentParentActivity page = Robolectric.buildActivity(HiltFragmentParentActivity.class, complaint).setup().get();
        settle();
        return page;
    }

    private static MacDetailsBindingImpl binding(MacDetailsActivity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void theReasonsListShowsOnlyWithOtherReasonsAndAnEmptyPickIsRefused() {
        ServerCalls.loginApp(server, "13911110009");
        HiltFragmentParentActivity page = complaintPage();
        RecyclerView reasons = page.findViewById(R.id.mRecyclerView);
        assertFalse(reasons.isShown()); // the default reason is picked
        tapText(page.getWindow().getDecorView(), "其他原因");
        assertTrue(reasons.isShown() && reasons.getAdapter().getItemCount() > 0);
        // With other reasons open but none picked, OK is refused.
        page.findViewById(R.id.tvOk).performClick();
        settle();
        assertEquals("请选择举报原因！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoPhotosShowInTheBannerAndATapPreviewsThem() {
        JsonObject seller = ServerCalls.login(server, sellerTel);
        // publish takes no images, so this posts directly with two comma-joined image URLs and
        // takes the new uuid for open().
        uuid = ServerCalls.post(server.baseUrl(), seller.get("token").getAsString(), "v2/machine/fast-publish-save", "mode", "2",
                "tel", sellerTel, "province_id", "44", "city_id", "4403", "class_id", "101", "detail", "小挖出租 两张照片",
                "images", "http://img.example/a.jpg,http://img.example/b.jpg").getAsJsonObject("content").get("uu_id").getAsString();
        ServerCalls.loginApp(server, "13911110010");
        MacDetailsActivity a = open();
        // The banner's page counter reads "1/2" for two photos.
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("1/2"));
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) binding(a).bannerView.getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent preview = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(SimpleMediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getParcelableArrayListExtra("SimpleMediaPreviewActivity_Data_List").size());
    }

    @Test
    public void theRecommendedListShowsOtherListingsOfItsType() {
        JsonObject seller = ServerCalls.login(server, sellerTel);
        String other = ServerCalls.publish(server, seller, "2", "101", "另一台小挖出租");
        String wanted = ServerCalls.publish(server, seller, "1", "101", "求租小挖");
        ServerCalls.loginApp(server, "13911110011");
        List<String> shown = new java.util.ArrayList<>();
        // Reads the adapter's data rather than views, so rows laid out off-screen still count.
        for (Object e : ((BaseMultiItemAdapter<?, ?>) binding(open()).listView.getAdapter()).getData()) {
            shown.add(((MachineInfoEntity) e).getUUID());
        }
        assertTrue(shown.toString(), shown.contains(other));
        // A mode 1 (wanted) listing and the open listing itself are both left out.
        assertFalse(shown.toString(), shown.contains(wanted) || shown.contains(uuid));
    }

    @Test
    public void theListingsOwnTextsComeOnTheFirstScreenAndItsRecommendationsAfter() {
        ServerCalls.publish(server, ServerCalls.login(server, sellerTel), "2", "101", "另一台小挖出租");
        ServerCalls.loginApp(server, "13911110014");
        MacDetailsActivity a = open();
        // The activity's toolbar field stays null.
        assertNull("the page's own header is its only title bar", a.toolbar);
        View root = a.getWindow().getDecorView();
        View recommended = find(root, "相似推荐");
        assertTrue(visibleTexts(root).toString(), recommended != null && recommended.isShown());
        for (String own : new String[] {"出租详情", "[出租] 小挖出租 车况好", "联系老板"}) {
            View v = find(root, own);
            // Each own text must be visible, end within the window, and end no lower than the
            // recommendations header.
            assertTrue(own, v != null && v.isShown() && bottom(v) <= root.getHeight() && bottom(v) <= bottom(recommended));
        }
    }

    private static int bottom(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Bottom edge in window coordinates: for example, top 1200 plus height 48 gives 1248.
        return at[1] + v.getHeight();
    }

    @Test
    public void theShareHeaderShowsTheInviteTheServerAsksFor() {
        ServerCalls.loginApp(server, "13911110012");
        MacDetailsActivity a = open();
        // a finger on the image's word reaches the image
        touch(find(a.getWindow().getDecorView(), "邀请好友"));
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InviteDialog));
    }

    @Test
    public void theShareBandOpensTheShareDialog() {
        ServerCalls.loginApp(server, "13911110015");
        MacDetailsActivity a = open();
        tapText(a.getWindow().getDecorView(), "分享这条信息");
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialogFragment));
    }

    @Test
    public void thePageLoadsItsBannerAdWhenTheServerAllowsAds() {
        ServerCalls.loginApp(server, "13911110013");
        // what the main screen keeps from the server's start info (android_push)
        SharedPreferences prefs = DeviceInfo.INSTANCE.getApplication().getSharedPreferences("app_preferences", 0);
        // commit() writes synchronously, so the flag is set before the page opens.
        prefs.edit().putBoolean("if_show_launch_ad", true).commit();
        Logger.setDebug(true); // the ad units tell their loads in the app's log
        AuthLogger.setLogEnabled(true);
        try {
            open();
            // The ad unit logs its slot id when it loads.
            assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("代码位： AD_SLOT_ID_LEASE_")));
        } finally {
            Logger.setDebug(false);
            AuthLogger.setLogEnabled(false);
            // Removing the flag keeps ads off for later tests.
            prefs.edit().remove("if_show_launch_ad").commit();
        }
    }

    @Test
    public void aComplaintAfterTheRevealReachesTheServer() {
        JsonObject me = ServerCalls.loginApp(server, "13911110006");
        HiltFragmentParentActivity page = complaintPage();
        // Confirms with the default reason, which is picked when the page opens.
        page.findViewById(R.id.tvOk).performClick();
        settle();
        JsonObject details = ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "index/new-view?info=" + uuid + "&mode=2");
        // The details endpoint reports is_report true once the complaint is stored.
        assertTrue(details.toString(), details.getAsJsonObject("content").get("is_report").getAsBoolean());
    }
}

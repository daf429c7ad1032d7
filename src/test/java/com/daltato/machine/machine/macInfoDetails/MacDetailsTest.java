package com.daltato.machine.machine.macInfoDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
    private String uuid;

    @Before
    public void publishOne() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        sellerTel = "1390000" + (int) (1000 + Math.random() * 8999);
        JsonObject seller = ServerCalls.login(server, sellerTel);
        uuid = ServerCalls.publish(server, seller, "2", "101", "小挖出租 车况好");
    }

    private MacDetailsActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MacDetailsActivity.Companion.start(host, uuid, "2", null, null, -1, -1, -1);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, next).setup().get();
        settle();
        return a;
    }

    private String sellerTel;

    private static int coins(JsonObject user) {
        return ServerCalls.post(server.baseUrl(), user.get("token").getAsString(), "v2/user/user-info")
                .getAsJsonObject("content").get("coin_balance").getAsInt();
    }

    private static void clickText(MacDetailsActivity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        ((View) v.getParent()).performClick();
        settle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void showsWhatTheServerHolds() {
        ServerCalls.loginApp(server, "13911110001");
        List<String> texts = visibleTexts(open().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("出租详情"));
        assertTrue(texts.toString(), texts.contains("广东深圳市"));
        assertTrue(texts.toString(), texts.contains("小型挖掘机"));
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
        assertEquals(before - 10, coins(me));
    }

    @Test
    public void contactShortOfCoinsOffersRecharge() {
        JsonObject me = ServerCalls.loginApp(server, "13911110003");
        server.configure("coin_look", 1000);
        try {
            MacDetailsActivity a = open();
            clickText(a, "联系老板");
            assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
            ConfirmDialog d = (ConfirmDialog) a.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ConfirmDialog).findFirst().orElse(null);
            assertNotNull(a.getSupportFragmentManager().getFragments().toString(), d);
            assertTrue(visibleTexts(dialogRoot(d.getDialog())).toString(), visibleTexts(dialogRoot(d.getDialog())).contains("去充鱼泡币"));
            assertEquals(20, coins(me));
        } finally {
            server.configure("coin_look", 10);
        }
    }

    @Test
    public void contactPastTheDailyLimitOffersTheCoinGuide() {
        JsonObject me = ServerCalls.loginApp(server, "13911110007");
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
        MacDetailsBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        ((MacInfoMapBinding) b.includeBottom).clickView.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ShowWorkAddressActivity.class.getName(), next.getComponent().getClassName());
        ShowWorkAddressActivity map = Robolectric.buildActivity(ShowWorkAddressActivity.class, next).setup().get();
        settle();
        List<String> texts = visibleTexts(map.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(next.getStringExtra("KEY_DATA")) && texts.contains("广东深圳市"));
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
        do next = Shadows.shadowOf(main).getNextStartedActivity();
        while (next != null && !MacDetailsActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, next).setup().get();
        settle();
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("小型挖掘机"));
    }

    @Test
    public void aComplaintAfterTheRevealReachesTheServer() {
        JsonObject me = ServerCalls.loginApp(server, "13911110006");
        MacDetailsActivity a = open();
        clickText(a, "联系老板"); // a complaint needs the phone revealed first
        Shadows.shadowOf(a).getNextStartedActivity();
        MacDetailsBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        b.itemRight.performClick();
        Intent complaint = Shadows.shadowOf(a).getNextStartedActivity();
        HiltFragmentParentActivity page = Robolectric.buildActivity(HiltFragmentParentActivity.class, complaint).setup().get();
        settle();
        page.findViewById(R.id.tvOk).performClick();
        settle();
        JsonObject details = ServerCalls.post(server.baseUrl(), me.get("token").getAsString(), "index/new-view?info=" + uuid + "&mode=2");
        assertTrue(details.toString(), details.getAsJsonObject("content").get("is_report").getAsBoolean());
    }
}

/*
 * Both tests publish a listing as one SMS user through ServerCalls and log a second user into the
 * app. They then start MacDetailsActivity for that listing from a bare host activity and click the
 * share button through the layout's data binding. The first test compares the card's URL with the
 * server's user/get-share answer, then shares twice through the channel answered by WeChat,
 * reading the viewer's coin balance from the server after each answer. The second test clicks the
 * QQ zone channel.
 */
package share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.model.entity.ShareEntity;
import com.daltato.machine.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.databinding.MacDetailsBindingImpl;
import app.home.UserCentreTest;

/** The share button of a listing opens the share card built from the server's share info; WeChat's answer comes back through WXEntryActivity: cancelled, or sent (a test's delivery), which earns the share reward. */
@RunWith(RobolectricTestRunner.class)
public class ShareFromDetailsTest extends AppTestBase {

    @Test
    public void shareShowsTheServersCardAndComesBackThroughWXEntryActivity() throws Exception {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // The listing belongs to a different phone than the logged-in viewer; the viewer's token
        // is kept only to read its balance later.
        String uuid = ServerCalls.publish(server, ServerCalls.login(server, "13933330001"), "2", "101", "分享的小挖出租");
        String token = ServerCalls.loginApp(server, "13933330002").get("token").getAsString();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MacDetailsActivity.Companion.start(host, uuid, "2", null, null, -1, -1, -1);
        // start only records an intent on the bare host, and the details activity is then built
        // from that intent.
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, next).setup().get();
        settle();
        // The binding is read from the first child of the content frame; mboundView13 is the view
        // whose click opens the share card.
        MacDetailsBindingImpl b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        b.mboundView13.performClick();
        settle();

        ShareDialogFragment share = null;
        // Keeps the last ShareDialogFragment among the top-level fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ShareDialogFragment) share = (ShareDialogFragment) f;
        // On failure the message lists the fragments that are present.
        assertNotNull(a.getSupportFragmentManager().getFragments().toString(), share);
        // shareEntity is private, so the card's data is read by reflection.
        Field entity = ShareDialogFragment.class.getDeclaredField("shareEntity");
        entity.setAccessible(true);
        // The same user/get-share request with mode 2 gives the URL the card must carry.
        String served = ServerCalls.post(server.baseUrl(), null, "user/get-share", "info_id", uuid, "mode", "2")
                .getAsJsonObject("content").getAsJsonObject("web").get("url").getAsString();
        assertEquals(served, ((ShareEntity) entity.get(share)).getWeb().getUrl());
        Dialog d = share.getDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.cl_holder_share_fight_channel_three).performClick();
        settle();
        // A false answer stands for a cancelled share: the card closes and no reward is paid.
        UserCentreTest.wechatAnswers(WXEntryActivity.class, false);
        assertFalse(d.isShowing());
        // 20 is the viewer's balance with no share reward.
        assertEquals(20, ServerCalls.post(server.baseUrl(), token, "v2/user/user-info").getAsJsonObject("content").get("coin_balance").getAsInt());

        Thread.sleep(600);
        b.mboundView13.performClick();
        settle();
        // The second click adds a new dialog fragment, so share is looked up again.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ShareDialogFragment) share = (ShareDialogFragment) f;
        share.getDialog().findViewById(R.id.cl_holder_share_fight_channel_three).performClick();
        settle();
        UserCentreTest.wechatAnswers(WXEntryActivity.class, true);
        // 23 is the earlier 20 plus a reward of 3 for a sent share.
        assertEquals(23, ServerCalls.post(server.baseUrl(), token, "v2/user/user-info").getAsJsonObject("content").get("coin_balance").getAsInt());
    }

    /** The QQ zone entry shares too: no QQ app is here, so the share comes back cancelled and the card closes. */
    @Test
    public void theQzoneEntryShares() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        String uuid = ServerCalls.publish(server, ServerCalls.login(server, "13933330011"), "2", "101", "分享的小挖出租");
        // Logging in only puts a user in the app; the token is not needed here.
        ServerCalls.loginApp(server, "13933330012");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MacDetailsActivity.Companion.start(host, uuid, "2", null, null, -1, -1, -1);
        MacDetailsActivity a = Robolectric.buildActivity(MacDetailsActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        ((MacDetailsBindingImpl) DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0))).mboundView13.performClick();
        settle();
        // The card is looked up by its "share" fragment tag instead of by scanning.
        Dialog d = ((ShareDialogFragment) a.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
        d.findViewById(R.id.cl_holder_share_fight_channel_two).performClick();
        // No answer is faked here: the click and settle alone must close the card.
        settle();
        assertFalse(d.isShowing());
    }
}

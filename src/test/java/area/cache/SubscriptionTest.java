/*
 * Drives the subscription page and the subscribed list inside HiltFragmentParentActivity, after
 * seeding the server through ServerCalls with published listings, a paid member order and
 * sometimes a stored subscription. Each test sets privacy consent, logs a user in, opens a
 * fragment with open, then taps as a person would through AppTestBase's tapText, tapRow and touch;
 * picker and choose reach the dialogs the page shows. Results are checked on screen and in what
 * v2/subscribe/show returns, so each test depends only on the server state it made itself. A user
 * with no paid order meets a refusal dialog instead.
 */
package area.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.machine.device.DeviceTest;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.mian.MachineMainActivity;
import com.daltato.machine.widget.multiple.area.MultipleView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member saves a subscription on its page; the subscribed list shows the listings that match it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends AppTestBase {

    /**
     * Builds the generic fragment host with the fragment's class name under KEY_FRAGMENT_CLASS,
     * runs it through setup, and settles so requests fired at start have finished before the
     * caller reads the screen.
     */
    private static HiltFragmentParentActivity open(Class<?> fragment) {
        Intent i = new Intent(MyApp.Companion.getInstance(), HiltFragmentParentActivity.class)
                .putExtra("KEY_FRAGMENT_CLASS", fragment.getName());
        HiltFragmentParentActivity a = Robolectric.buildActivity(HiltFragmentParentActivity.class, i).setup().get();
        settle();
        return a;
    }

    @Test
    public void savedSubscriptionListsMatchingListings() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13955550001");
        // Two type-1 listings with classes 101 and 201; the list check at the end expects only the
        // class 101 one, since that class alone is picked on the page.
        ServerCalls.publish(server, seller, "1", "101", "求租小挖一台");
        ServerCalls.publish(server, seller, "1", "201", "求租装载机一台");
        String token = ServerCalls.login(server, "13955550002").get("token").getAsString();
        // Marking the member order for member_id 1 paid makes this user a member; without it the
        // page shows the refusal tested in subscribingIsForMembers.
        server.markPaid(ServerCalls.post(server.baseUrl(), token, "v2/member/order", "member_id", "1")
                .getAsJsonObject("content").get("order_no").getAsString());
        // Storing machine_type 2 beforehand is why the saved machine_type below is expected as
        // "1,2" and not a single value.
        ServerCalls.post(server.baseUrl(), token, "v2/subscribe/store", "machine_type", "2");
        // token now holds the app login's token, and the later v2/subscribe/show call uses it.
        token = ServerCalls.loginApp(server, "13955550002").get("token").getAsString();
        Robolectric.buildActivity(MachineMainActivity.class).setup(); // the main screen loads the machine types offered
        settle();

        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        View root = page.getWindow().getDecorView();
        // The subscription fragment is the first fragment in the host's manager; its child manager
        // holds the pickers that picker reads.
        Fragment sub = page.getSupportFragmentManager().getFragments().get(0);
        tapText(root, "求租");
        tapText(root, "选择机械类型");
        View types = picker(sub);
        tapRow(types, "小型挖掘机");
        // After one type is tapped the counter reads one of a limit of five, so the tap registered
        // before confirming.
        assertEquals("您最多可选机械类型1/5", ((TextView) types.findViewById(R.id.number_text)).getText().toString());
        tapText(types, "确定");
        // Passing the visible texts as the message shows the whole screen when the chosen type is
        // missing.
        assertNotNull(visibleTexts(root).toString(), find(root, "小型挖掘机"));
        // Areas from the picker: the city 北京市 and the whole province 广东省.
        tapText(root, "选择地区");
        View picker = picker(sub);
        MultipleView levels = picker.findViewById(R.id.multipe_view);
        tapRow(picker, "北京市");
        // The first tap hits the province-level row named 北京市, this one the row of the same name
        // in the second level, the city list.
        tapRow(levels.getChildAt(1), "北京市");
        ((RecyclerView) levels.getChildAt(0)).scrollToPosition(AreaCache.Companion.getInstance().getData().indexOf(
                AreaCache.Companion.getInstance().getAreaMap().get("44")));
        settle();
        tapRow(picker, "广东省");
        tapRow(picker, "全广东省");
        tapText(picker, "确定");
        // The sound reminder's switch, beside its words, turns it off.
        touch(((ViewGroup) find(root, "声音提醒").getParent()).getChildAt(1));
        tapText(root, "保存");
        DeviceTest.confirm(page, "是否保存当前订阅配置信息");
        JsonObject show = ServerCalls.post(server.baseUrl(), token, "v2/subscribe/show");
        JsonObject saved = show.getAsJsonObject("content").getAsJsonObject("subscribe");
        // Joining the three fields into one string gives a single comparison, and show as the
        // message prints the server's whole answer on mismatch: types "1,2", class "101", sound
        // "0".
        assertEquals(show.toString(), "1,2 101 0", saved.get("machine_type").getAsString() + " "
                + saved.get("class_ids").getAsString() + " " + saved.get("is_open_sound").getAsString());
        // The whole-province pick is saved under area_ids as "44", while the single city pick goes
        // to city_ids.
        assertEquals(show.toString(), "44 1101", saved.get("area_ids").getAsString() + " " + saved.get("city_ids").getAsString());

        HiltFragmentParentActivity list = open(SubscribeListFragment.class);
        String texts = visibleTexts(list.getWindow().getDecorView()).toString();
        assertNotNull(texts, DeviceTest.find(list.getWindow().getDecorView(), "小型挖掘机求租"));
        // The loader listing of class 201 must be absent, because only class 101 was subscribed.
        assertTrue(texts, !texts.contains("装载机"));
    }

    /** A whole province refused at the province limit leaves the city already picked under it. */
    @Test
    public void aRefusedWholeProvinceKeepsTheCityPickedUnderIt() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        String token = ServerCalls.login(server, "13955550021").get("token").getAsString();
        server.markPaid(ServerCalls.post(server.baseUrl(), token, "v2/member/order", "member_id", "1")
                .getAsJsonObject("content").get("order_no").getAsString());
        ServerCalls.loginApp(server, "13955550021");
        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        View root = page.getWindow().getDecorView();
        tapText(root, "选择地区");
        View picker = picker(page.getSupportFragmentManager().getFragments().get(0));
        MultipleView levels = picker.findViewById(R.id.multipe_view);
        // Each pass picks a province in the first level and then its whole-province row in the
        // second, three in all, which reaches the limit the fourth pick meets.
        for (String province : new String[]{"天津市", "河北省", "山西省"}) {
            tapRow(levels.getChildAt(0), province);
            tapRow(levels.getChildAt(1), "全" + province);
        }
        // The city is picked first, so there is something under 北京市 for the refused whole-province
        // tap to keep or lose.
        tapRow(levels.getChildAt(0), "北京市");
        tapRow(levels.getChildAt(1), "北京市");
        tapRow(levels.getChildAt(1), "全北京市"); // a fourth province: refused
        tapText(picker, "确定");
        // The label shows the three whole provinces followed by the city, proving the refused pick
        // left the city in place.
        assertEquals("天津市河北省山西省北京市", ((TextView) root.findViewById(R.id.tv_selece_area)).getText().toString());
    }

    @Test
    public void theListsTypeAndMachineTypeFiltersNarrowIt() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13955550011");
        // Three listings, two of type 1 with classes 101 and 201 and one of type 2 with class 101,
        // so each filter leaves a different set visible.
        ServerCalls.publish(server, seller, "1", "101", "求租小挖一台");
        ServerCalls.publish(server, seller, "1", "201", "求租装载机一台");
        ServerCalls.publish(server, seller, "2", "101", "出租小挖一台");
        String token = ServerCalls.login(server, "13955550012").get("token").getAsString();
        server.markPaid(ServerCalls.post(server.baseUrl(), token, "v2/member/order", "member_id", "1")
                .getAsJsonObject("content").get("order_no").getAsString());
        // The subscription covers both types and both classes, so the list starts showing every
        // one of the three listings.
        ServerCalls.post(server.baseUrl(), token, "v2/subscribe/store", "machine_type", "1,2", "class_ids", "101,201");
        ServerCalls.loginApp(server, "13955550012");

        View list = open(SubscribeListFragment.class).getWindow().getDecorView();
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).toString().contains("装载机求租"));
        tapText(list, "机械类型");
        // choose picks the row in the chooser that the previous tap opened.
        choose("小型挖掘机");
        String texts = visibleTexts(list).toString();
        assertTrue(texts, texts.contains("小型挖掘机求租") && !texts.contains("装载机求租"));
        tapText(list, "机械求租");
        choose("机械出租");
        texts = visibleTexts(list).toString();
        // After switching the list type, the rental listing shows and the wanted listings drop
        // out.
        assertTrue(texts, texts.contains("小型挖掘机出租") && !texts.contains("挖掘机求租"));
    }

    /** Picks the row showing the text in the chooser shown last. */
    private static void choose(String text) {
        // Uses AppTestBase.find, an exact match; when the latest dialog is not showing, dialogRoot
        // gives null, find returns null, and the assertion fails naming the text.
        View row = find(dialogRoot(ShadowDialog.getLatestDialog()), text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView rows = (ListView) row.getParent();
        // performItemClick with id 0 fires the list's item-click listener as a tap on that row
        // would.
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        settle();
    }

    /** The window of the picker the page opened last. */
    private static View picker(Fragment page) {
        // The last fragment in the page's child manager is taken as the picker opened most
        // recently; anything other than a DialogFragment there fails the cast.
        java.util.List<Fragment> shown = page.getChildFragmentManager().getFragments();
        return dialogRoot(((DialogFragment) shown.get(shown.size() - 1)).getDialog());
    }

    /** Taking a saved machine type off the list and leaving the page asks whether to save the change. */
    @Test
    public void aRemovedTypeAsksToBeSavedOnLeaving() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        String token = ServerCalls.login(server, "13955550031").get("token").getAsString();
        server.markPaid(ServerCalls.post(server.baseUrl(), token, "v2/member/order", "member_id", "1")
                .getAsJsonObject("content").get("order_no").getAsString());
        // A subscription with a single type is stored first, so the page opens with a saved type
        // that can be removed.
        ServerCalls.post(server.baseUrl(), token, "v2/subscribe/store", "machine_type", "1", "class_ids", "101");
        ServerCalls.loginApp(server, "13955550031");
        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        tapRow(page.findViewById(R.id.rvSubType), "小型挖掘机");
        // finish asks the page to close; the check expects the save question to appear instead of
        // the page simply closing.
        page.finish();
        settle();
        assertNotNull(DeviceTest.dialogWith(page, "是否保存修改内容"));
    }

    @Test
    public void subscribingIsForMembers() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        // No member order is paid for this phone, so the page opens for a non-member.
        ServerCalls.loginApp(server, "13955550003");
        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        assertNotNull(DeviceTest.dialogWith(page, "您未开通会员，无法进行订阅配置"));
    }
}

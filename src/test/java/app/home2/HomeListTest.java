/*
 * Robolectric tests that publish machines as one account through the shared server, log a second
 * account into the app, open the main screen and read back which posts the home tab's first list
 * holds. openHomeList finds that list through two levels of fragments tagged f0 and keeps the
 * activity controller in main, which close tears down after each test. shown reduces the list to
 * uu_ids in display order, so assertions check order as well as content. pickIn and clickRow drive
 * picker activities and recycler rows, settling after each step so server replies land before the
 * next check.
 */
package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.macBrand.MacBrandActivity;
import com.daltato.machine.machine.macType.MacTypeActivity;
import com.daltato.machine.machine.macModel.MacModelActivity;
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.mian.MachineMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MacHomeBinding2;
import app.databinding.MachineHomeBinding;

/** The home tab's list of 求租 machines, filtered and paged the way its own controls do it, against the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends AppTestBase {
    /**
     * Null until openHomeList runs, so close can tell whether there is an activity to tear down.
     */
    private ActivityController<MachineMainActivity> main;

    @Before
    public void consented() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
    }

    @After
    public void close() {
        // Walks the activity through pause, stop and destroy in that order; a test that fails
        // before opening the list leaves main null and skips this.
        if (main != null) main.pause().stop().destroy();
        // The server is shared across tests, so the page size of 1 that the load-more test sets is
        // put back to 20 here, or the next test would see one post per page.
        server.configure("page_size", 20);
    }

    /** The list of the home tab's first info type (求租). */
    private MacHomeBinding2 openHomeList() {
        main = Robolectric.buildActivity(MachineMainActivity.class).setup();
        // Settled a second time so that anything queued while the first pass ran has also run
        // before the fragments are read.
        settle();
        settle();
        Fragment home = main.get().getSupportFragmentManager().findFragmentByTag("f0");
        // The same tag is looked up again inside the home fragment's child manager, where it names
        // the first list; a null from either lookup fails the test at the next call.
        Fragment rent = home.getChildFragmentManager().findFragmentByTag("f0");
        return DataBindingUtil.getBinding(rent.getView());
    }

    /** Publishes in 北京, the home list's area for a user with no location. */
    private static String publish(JsonObject seller, String classId, String brandId, String detail, String... more) {
        // The fixed pairs come first, with province_id 11 and city_id 1101 placing the post in the
        // area named above; tel and token both come from the seller's login reply.
        List<String> kv = new ArrayList<>(List.of("mode", "1", "tel", seller.get("tel").getAsString(), "province_id", "11",
                "city_id", "1101", "class_id", classId, "brand_id", brandId, "detail", detail));
        // Extra arguments are appended as further key-value pairs, so they must come in even
        // numbers, e.g. "model_id", "1101".
        kv.addAll(List.of(more));
        JsonObject r = ServerCalls.post(server.baseUrl(), seller.get("token").getAsString(), "v2/machine/fast-publish-save", kv.toArray(new String[0]));
        // The uu_id from the reply's content object is what shown later reports, so tests compare
        // the two directly.
        return r.getAsJsonObject("content").get("uu_id").getAsString();
    }

    private static List<String> shown(MacHomeBinding2 list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows scrolled out of sight still
        // count.
        for (MachineInfoEntity e : list.pageTheme.getData()) out.add(e.getUUID());
        return out;
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshReloadsTheFirst() {
        JsonObject seller = ServerCalls.login(server, "13933330001");
        String older = publish(seller, "101", "0", "求租小挖 第一台");
        String newer = publish(seller, "102", "0", "求租中挖 第二台");
        ServerCalls.loginApp(server, "13933330002");
        // Set before the list opens so its very first load already asks for one post per page.
        server.configure("page_size", 1);
        MacHomeBinding2 list = openHomeList();
        // With one post per page only the later post, newer, is listed; on failure the message
        // dumps every visible text on the screen.
        assertEquals(visibleTexts(main.get().getWindow().getDecorView()).toString(), List.of(newer), shown(list));

        // Pull-up asks for the next page, which appends the single older post: [newer] becomes
        // [newer, older].
        list.machineList.getSrl().autoLoadMore();
        settle();
        assertEquals(List.of(newer, older), shown(list));

        list.machineList.getSrl().autoRefresh(); // pull-down: the first page again
        settle();
        // Reloading page one replaces the appended rows instead of adding to them, so the list
        // shrinks back to [newer].
        assertEquals(List.of(newer), shown(list));
    }

    @Test
    public void pickingATypeThenABrandThenAModelNarrowsTheList() {
        JsonObject seller = ServerCalls.login(server, "13933330003");
        String digger = publish(seller, "101", "0", "求租小挖 筛选");
        String sany = publish(seller, "101", "11", "求租三一小挖 筛选", "model_id", "1101");
        String sanyOther = publish(seller, "101", "11", "求租三一小挖 型号未填");
        String loader = publish(seller, "201", "0", "求租装载机 筛选", "pay_code", "10001"); // past the day's free posts
        ServerCalls.loginApp(server, "13933330004");
        MacHomeBinding2 list = openHomeList();
        // containsAll rather than equality, since the unfiltered first page can also hold posts
        // left by other tests on the shared server.
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of(digger, loader)));

        pickIn(list.getRoot(), "所有机型", MacTypeActivity.class, "挖掘机", "小型挖掘机"); // the bar collapses, then the type picker opens
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of(digger, sany, sanyOther)));
        assertFalse(shown(list).toString(), shown(list).contains(loader));

        pickIn(list.getRoot(), "品牌", MacBrandActivity.class, "三一"); // 品牌, within the picked type
        // Only the two posts with brand 11 remain, digger having brand 0, and the later-published
        // sanyOther comes first.
        assertEquals(List.of(sanyOther, sany), shown(list));

        pickIn(list.getRoot(), "型号", MacModelActivity.class, "SY75C"); // 型号: the models of the picked type and brand
        // Of the two, only sany was published with a model_id, so picking SY75C leaves it alone.
        assertEquals(List.of(sany), shown(list));
    }

    @Test
    public void pickingACityInTheLocationPickerNarrowsTheList() throws InterruptedException {
        JsonObject seller = ServerCalls.login(server, "13933330007");
        String beijing = publish(seller, "101", "0", "求租小挖 北京");
        // Published with ServerCalls.publish rather than the local helper, so it does not carry
        // the 北京 ids; only picking 深圳市 later makes it the list's sole post.
        String shenzhen = ServerCalls.publish(server, seller, "1", "101", "求租小挖 深圳");
        ServerCalls.loginApp(server, "13933330008");
        MacHomeBinding2 list = openHomeList();
        assertTrue(shown(list).toString(), shown(list).contains(beijing));

        Fragment home = main.get().getSupportFragmentManager().findFragmentByTag("f0");
        MachineHomeBinding bar = DataBindingUtil.getBinding(home.requireView());
        bar.layoutContent.performClick(); // the first tap asks for the location permission
        settle();
        Thread.sleep(600); // taps closer than 500 ms are one tap
        bar.layoutContent.performClick(); // later taps open the city picker
        settle();
        // The city picker is a dialog fragment in home's child manager; null here means the second
        // tap did not open it, and the assertion below prints the fragments that are present.
        SelectorBuilder picker = (SelectorBuilder) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectorBuilder).findFirst().orElse(null);
        assertTrue(home.getChildFragmentManager().getFragments().toString(), picker != null);
        View root = picker.getDialog().getWindow().getDecorView();
        RecyclerView provinces = root.findViewById(com.daltato.machine.R.id.rv1);
        List<?> rows = ((SelectorBuilder.ItemAdapter) provinces.getAdapter()).getData();
        // The province list is a RecyclerView that binds only rows near the screen, so it is
        // scrolled to 广东省 first; otherwise find could miss that row.
        for (int i = 0; i < rows.size(); i++) {
            if ("广东省".equals(((SelectorBuilder.ItemData) rows.get(i)).getData().getText())) provinces.scrollToPosition(i);
        }
        settle();
        clickRow(root, "广东省");
        // Settling between the two taps lets the city column fill for the picked province before
        // 深圳市 is searched for.
        settle();
        clickRow(root, "深圳市");
        settle();
        assertEquals(List.of(shenzhen), shown(list));
    }

    @Test
    public void sortingByRecommendedPutsTheMostViewedFirst() {
        JsonObject seller = ServerCalls.login(server, "13933330005");
        String viewed = publish(seller, "101", "0", "求租小挖 排序 多人看过");
        String newest = publish(seller, "101", "0", "求租小挖 排序 最新");
        // Records one view of the viewed post, sent without a token, which is what lets it outrank
        // the newer post under 推荐.
        ServerCalls.post(server.baseUrl(), null, "index/new-view", "info", viewed);
        ServerCalls.loginApp(server, "13933330006");
        MacHomeBinding2 list = openHomeList();
        // Under the default 最新 order the later post leads.
        assertTrue(shown(list).indexOf(newest) < shown(list).indexOf(viewed));

        list.resetText.performClick(); // 最新: the bar collapses, then the sort options open
        settle();
        View sort = main.get().findViewById(com.daltato.machine.R.id.sortView);
        assertEquals(View.VISIBLE, sort.getVisibility());
        clickRow(sort, "推荐");
        settle();
        assertEquals("推荐", ((TextView) main.get().findViewById(com.daltato.machine.R.id.tvMacClass)).getText().toString());
        assertTrue(shown(list).toString(), shown(list).indexOf(viewed) < shown(list).indexOf(newest));
    }

    /** Taps the filter's word, picks the rows in order on the picker it starts, and hands the pick back to the main screen. */
    private void pickIn(View bar, String filter, Class<? extends Activity> picker, String... rows) {
        tapText(bar, filter);
        // Robolectric only records the start-for-result; the picker activity has to be built from
        // that intent by hand.
        ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(picker.getName(), pick.intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(picker, pick.intent).setup().get();
        settle();
        for (String row : rows) {
            clickRow(a.getWindow().getDecorView(), row);
            // Settling after every row lets the next level, such as the subtypes under 挖掘机, load
            // before it is tapped.
            settle();
        }
        // The picker's result code and intent are handed back to the main screen as if the picker
        // had finished, and that is what changes the list.
        shadowOf(main.get()).receiveResult(pick.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        settle();
    }

    private static void clickRow(View root, String text) {
        View v = find(root, text);
        assertTrue(text + " in " + visibleTexts(root), v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v is now the RecyclerView's direct child, the row's item view, and it gets the click
        // rather than the text inside it.
        v.performClick();
    }

}

/*
 * Robolectric tests for the search flow: the search page takes a keyword, Enter starts a result
 * page, and that page lists what the shared server finds, with city, type, brand, model and sort
 * filters and paging. searchPage builds the search page from an intent naming MacSearchFragment
 * and a KEY_TYPE; search types the keyword, presses Enter and builds the result page from the
 * intent that starts. pickIn drives the type, brand and model pickers and feeds their result back.
 * Keywords searched earlier show as history on a later search page.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.EditText;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder;
import com.daltato.machine.machine.macBrand.MacBrandActivity;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.macModel.MacModelActivity;
import com.daltato.machine.machine.macType.MacTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.adapter.FragmentListAdapter;
import app.databinding.MacSearchBinding;
import app.databinding.SearchMacBinding;
import app.databinding.SearchMacBindingImpl;

/** The search page takes a keyword and the result page lists the machines the server finds for it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFindsPublishedTest extends AppTestBase {

    @Test
    public void aKeywordFindsWhatWasPublished() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13922220001");
        // Posts with mode 2 appear on the 出租 result page that the default search opens; the id is
        // kept to check the details intent.
        String found = ServerCalls.publish(server, seller, "2", "101", "三一SY365H 出租 车况好");
        ServerCalls.publish(server, seller, "2", "101", "小挖出租");
        ServerCalls.loginApp(server, "13922220002");

        HiltFragmentParentActivity page = search("SY365H");
        List<String> texts = visibleTexts(page.getWindow().getDecorView());
        // Result rows show mode, city and type name rather than the detail text, and both posts
        // would give this row, so a count of exactly one shows only the SY365H post matched.
        String row = "出租 深圳市小型挖掘机出租";
        assertEquals(texts.toString(), 1, texts.stream().filter(row::equals).count());

        View item = find(page.getWindow().getDecorView(), row);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The climb above leaves the row's item view, the RecyclerView's direct child, which is
        // the view clicked.
        item.performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(MacDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details page is opened with the post's uu_id in KEY_DATA.
        assertEquals(found, details.getStringExtra("KEY_DATA"));
    }

    @Test
    public void aCityPickedOnTheResultsReloadsThemForThatCity() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13922220005");
        ServerCalls.publish(server, seller, "2", "101", "小挖出租 换城市"); // in 深圳
        // Posted straight to the endpoint with other province and city ids than the helper uses;
        // its detail text names 苏州.
        ServerCalls.post(server.baseUrl(), seller.get("token").getAsString(), "v2/machine/fast-publish-save", "mode", "2",
                "tel", seller.get("tel").getAsString(), "province_id", "32", "city_id", "3205", "class_id", "101", "detail", "小挖出租 换城市 苏州");
        ServerCalls.loginApp(server, "13922220006");
        HiltFragmentParentActivity page = search("换城市");
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("出租 深圳市小型挖掘机出租"));

        // The 全国 area cell opens the city picker as a dialog in the result fragment's child
        // manager.
        tapText(page.getWindow().getDecorView(), "全国");
        SelectorBuilder picker = null;
        // The last SelectorBuilder found is used; finding none leaves picker null and the next
        // line fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof SelectorBuilder) picker = (SelectorBuilder) f;
        }
        View root = picker.getDialog().getWindow().getDecorView();
        RecyclerView provinces = root.findViewById(R.id.rv1);
        List<?> rows = ((SelectorBuilder.ItemAdapter) provinces.getAdapter()).getData();
        // Scrolled so the 江苏省 row is bound before find looks for it.
        for (int i = 0; i < rows.size(); i++) {
            if ("江苏省".equals(((SelectorBuilder.ItemData) rows.get(i)).getData().getText())) provinces.scrollToPosition(i);
        }
        for (String row : new String[] {"江苏省", "苏州市"}) {
            // Settling before each find lets the city column load once the province has been
            // picked.
            settle();
            View v = find(root, row);
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            v.performClick();
        }
        settle();
        List<String> texts = visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("出租 苏州市小型挖掘机出租"));
        assertFalse(texts.toString(), texts.contains("出租 深圳市小型挖掘机出租"));
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsTheFirst() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13922220007");
        ServerCalls.publish(server, seller, "2", "101", "小挖出租 翻页");
        ServerCalls.publish(server, seller, "2", "201", "装载机出租 翻页");
        ServerCalls.loginApp(server, "13922220008");
        // Shrunk to one per page on the shared server; the finally block restores 20 because this
        // class has no teardown of its own.
        server.configure("page_size", 1);
        try {
            HiltFragmentParentActivity page = search("翻页");
            ViewPager pager = page.findViewById(R.id.viewPager);
            MacSearchBinding list = DataBindingUtil.getBinding(((FragmentListAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView());
            String newer = "出租 深圳市轮式装载机出租", older = "出租 深圳市小型挖掘机出租";
            assertTrue(visibleTexts(list.recyclerView).contains(newer));

            list.recyclerView.getSrl().autoLoadMore();
            settle();
            // Page numbers travel as strings; page 2 appends the older post below the newer one.
            assertEquals("2", server.lastRequest("v2/index/list").get("page"));
            assertTrue(visibleTexts(list.recyclerView).containsAll(List.of(newer, older)));

            list.recyclerView.getSrl().autoRefresh();
            settle();
            // Refresh asks for page 1 again and the appended row is dropped.
            assertEquals("1", server.lastRequest("v2/index/list").get("page"));
            assertFalse(visibleTexts(list.recyclerView).contains(older));
        } finally {
            server.configure("page_size", 20);
        }
    }

    @Test
    public void theSearchPageShowsEveryPastSearchAHintAndItsAreaOpensTheCityPicker() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        ServerCalls.loginApp(server, "13922220009");
        // Three searches run first so the fresh search page has history to show.
        for (String keyword : new String[] {"历史一", "历史二", "历史三"}) search(keyword);
        HiltFragmentParentActivity page = searchPage();
        View root = page.getWindow().getDecorView();
        for (String keyword : new String[] {"历史一", "历史二", "历史三"}) {
            View entry = find(root, keyword);
            // Shown and with non-zero height, so each entry is laid out on screen, not only
            // present in the view tree.
            assertTrue(keyword + " in " + visibleTexts(root), entry != null && entry.isShown() && entry.getHeight() > 0);
        }
        assertEquals("请输入关键词", String.valueOf(((EditText) page.findViewById(R.id.edSearch)).getHint()));
        Fragment search = page.getSupportFragmentManager().getFragments().get(0);
        View area = ((SearchMacBinding) DataBindingUtil.getBinding(search.requireView())).cancelText;
        ((View) area.getParent()).performClick();
        settle();
        assertTrue(search.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelectorBuilder));
    }

    @Test
    public void aPastSearchWithACommaShowsAsOneEntry() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        ServerCalls.loginApp(server, "13922220010");
        search("三一,小挖");
        Fragment search = searchPage().getSupportFragmentManager().getFragments().get(0);
        // The history list holds one entry with the comma kept, not two entries split at it.
        assertEquals(List.of("三一,小挖"), visibleTexts(((SearchMacBindingImpl) DataBindingUtil.getBinding(search.requireView())).historyList));
    }

    @Test
    public void thePickedBrandAndModelShowInTheirCellsAndTheTypesClearIconClearsThePicks() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        ServerCalls.loginApp(server, "13922220010");
        // KEY_TYPE 1 opens the 求租 tab instead of the default.
        HiltFragmentParentActivity page = search("三一", "1"); // home's first tab, 求租
        assertTrue(visibleTexts((View) page.findViewById(R.id.llSort).getParent()).containsAll(List.of("所有品牌", "最新")));
        ImageView arrow = page.findViewById(R.id.ivTypeMore); // the type cell's arrow, not its clear icon, while none is picked
        // With nothing picked the arrow is drawn and laid out while the clear icon stays hidden.
        assertTrue(arrow.isShown() && arrow.getWidth() > 0 && arrow.getDrawable() != null && !page.findViewById(R.id.ivTypeClose).isShown());
        pickIn(page, R.id.llMacType, MacTypeActivity.class, "挖掘机", "小型挖掘机");
        pickIn(page, R.id.llMacBrand, MacBrandActivity.class, "三一");
        // The brand picker lists brands within the picked type and the model picker the models of
        // both, so the picks go in this order.
        pickIn(page, R.id.llMacModel, MacModelActivity.class, "SY75C");
        assertTrue(visibleTexts(page.findViewById(R.id.llMacBrand)).contains("三一"));
        assertTrue(visibleTexts(page.findViewById(R.id.llMacModel)).contains("SY75C"));
        // Clearing the type resets the brand and model cells too and hides the clear icon.
        touch(page.findViewById(R.id.ivTypeClose));
        List<String> cells = visibleTexts((View) page.findViewById(R.id.llMacType).getParent());
        assertTrue(cells.toString(), cells.containsAll(List.of("所有机型", "所有品牌", "所有型号")));
        assertFalse(page.findViewById(R.id.ivTypeClose).isShown());
        tapText(page.getWindow().getDecorView(), "最新");
        // The sort options list exactly these three, in this order.
        assertEquals(List.of("最新", "推荐", "供应商"), visibleTexts(page.findViewById(R.id.sortView)));
    }

    /** Taps a filter cell of the result page and picks the given rows in the picker it opens. */
    private static void pickIn(HiltFragmentParentActivity page, int cell, Class<? extends Activity> picker, String... rows) {
        page.findViewById(cell).performClick();
        settle();
        // The picker is only recorded as started, so it is built from the recorded intent and its
        // result is handed back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(picker.getName(), pick.intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(picker, pick.intent).setup().get();
        settle();
        for (String text : rows) {
            View row = find(a.getWindow().getDecorView(), text);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // Each row's item view is clicked and settled, so a type's subtypes load before the
            // next tap.
            row.performClick();
            settle();
        }
        // Handing back the picker's result code and intent is what applies the pick to the result
        // page.
        shadowOf(page).receiveResult(pick.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        settle();
    }

    /** The search page of 出租 (or the given tab), as the home tab's search box opens it. */
    private static HiltFragmentParentActivity searchPage(String... tab) {
        Intent open = new Intent(MyApp.Companion.getInstance(), HiltFragmentParentActivity.class)
                .putExtra("KEY_FRAGMENT_CLASS", MacSearchFragment.class.getName()).putExtra("KEY_TYPE", tab.length > 0 ? tab[0] : "2");
        HiltFragmentParentActivity search = Robolectric.buildActivity(HiltFragmentParentActivity.class, open).setup().get();
        settle();
        return search;
    }

    /** Types the keyword into the search page and opens the result page it starts. */
    private static HiltFragmentParentActivity search(String keyword, String... tab) {
        HiltFragmentParentActivity search = searchPage(tab);
        EditText box = search.findViewById(R.id.edSearch);
        assertNotNull(box);
        box.setText(keyword);
        settle();
        // Only the key-up of Enter is dispatched, and that alone starts the result page.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        Intent results = shadowOf(search).getNextStartedActivity();
        // The result page receives the keyword in KEY_OTHER_DATA and is then built from that
        // intent, since Robolectric does not start it.
        assertEquals(keyword, results.getStringExtra("KEY_OTHER_DATA"));
        HiltFragmentParentActivity page = Robolectric.buildActivity(HiltFragmentParentActivity.class, results).setup().get();
        settle();
        return page;
    }

    @Test
    public void aTypeFilterListsTheFirstPageOfMatchesAndTheSearchStaysInHistory() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13922220003");
        ServerCalls.publish(server, seller, "2", "101", "小挖出租 类型筛选");
        ServerCalls.publish(server, seller, "2", "201", "装载机出租 类型筛选");
        ServerCalls.loginApp(server, "13922220004");
        HiltFragmentParentActivity page = search("类型筛选");
        List<String> texts = visibleTexts(page.getWindow().getDecorView());
        // Both posts match the keyword, so the loader row is listed before any filter.
        assertTrue(texts.toString(), texts.contains("出租 深圳市轮式装载机出租"));

        page.findViewById(R.id.llMacType).performClick();
        settle();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        MacTypeActivity types = Robolectric.buildActivity(MacTypeActivity.class, pick.intent).setup().get();
        settle();
        for (String type : new String[] {"挖掘机", "小型挖掘机"}) {
            View row = find(types.getWindow().getDecorView(), type);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            settle();
        }
        // The type picker's result goes back to the result page, which reloads with the type
        // filter.
        shadowOf(page).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        settle();
        texts = visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("出租 深圳市小型挖掘机出租"));
        // The 小型挖掘机 post stays and the loader drops out.
        assertFalse(texts.toString(), texts.contains("出租 深圳市轮式装载机出租"));

        texts = visibleTexts(searchPage().getWindow().getDecorView());
        // A new search page still lists the keyword as history.
        assertTrue(texts.toString(), texts.contains("类型筛选"));
    }

}

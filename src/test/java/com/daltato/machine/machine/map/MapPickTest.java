/*
 * Drives the map address picker page under Robolectric. Every test here opens it for 深圳市 through
 * the page's own start helper, then picks a listed place, switches city through the province and
 * city lists, scrolls the province list, or types in the search field. pickOnMap instead opens the
 * page from the request a given form started for a result, declines the location notice if one
 * shows, picks the first place and returns the page's answer intent. The list helper finds the
 * page's place list wherever it sits in the view tree.
 */
package com.daltato.machine.machine.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder;
import com.daltato.machine.machine.device.DeviceTest;
import com.daltato.machine.machine.map.view.EMMapActivity;
import com.daltato.machine.widget.SearchEditTextView;
import com.daltato.map.model.SelectAreaEntity;

import app.selectarea2.SelectAreaAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address picker, opened the way the publish pages open it, hands back the place picked on it. */
@RunWith(RobolectricTestRunner.class)
public class MapPickTest extends AppTestBase {

    @Test
    public void pickingAPlaceOfTheListedOnesReturnsItsAddress() {
        EMMapActivity map = openOnShenzhen();
        RecyclerView places = list(map.getWindow().getDecorView());
        assertNotNull(visibleTexts(map.getWindow().getDecorView()).toString(), places);
        // The adapter must hold at least one place before the first row is clicked; the visible
        // texts are the failure message, so an empty list shows what the page displayed instead.
        assertTrue(visibleTexts(map.getWindow().getDecorView()).toString(), ((SelectAreaAdapter) places.getAdapter()).getData().size() > 0);
        // Clicking the first row must finish the page with RESULT_OK and a SelectAreaEntity under
        // "KEY_DATA" whose city still starts with 深圳 and whose address is not empty.
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        SelectAreaEntity picked = shadowOf(map).getResultIntent().getParcelableExtra("KEY_DATA");
        assertTrue(picked.getCityName() + " " + picked.getAddress(), picked.getCityName().startsWith("深圳")
                && !picked.getAddress().isEmpty());
    }

    @Test
    public void theCitySwitchShowsItsWordAndPicksAnotherCity() {
        EMMapActivity map = openOnShenzhen();
        View root = map.getWindow().getDecorView();
        tapText(root, "切换城市");
        // The city switch opens a DialogFragment, taken here as the first fragment of the page's
        // manager; the root of its dialog holds the province list rv1 and the city list rv2.
        View picker = dialogRoot(((DialogFragment) map.getSupportFragmentManager().getFragments().get(0)).getDialog());
        // Picking 北京市 in the province list and then in the city list must leave 北京 among the
        // page's visible texts.
        tapRow(picker.findViewById(R.id.rv1), "北京市");
        tapRow(picker.findViewById(R.id.rv2), "北京市");
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).contains("北京"));
    }

    @Test
    public void aScrolledProvinceListNamesEachRowAndShowsThePick() {
        EMMapActivity map = openOnShenzhen();
        tapText(map.getWindow().getDecorView(), "切换城市");
        View picker = dialogRoot(((DialogFragment) map.getSupportFragmentManager().getFragments().get(0)).getDialog());
        RecyclerView provinces = picker.findViewById(R.id.rv1);
        List<SelectorBuilder.ItemData> rows = ((SelectorBuilder.ItemAdapter) provinces.getAdapter()).getData();
        // Scrolling by one full list height makes the RecyclerView bind further rows; each row on
        // screen must then show the text of the adapter item at its own position, not text left
        // from before the scroll.
        provinces.scrollBy(0, provinces.getHeight());
        settle();
        for (int i = 0; i < provinces.getChildCount(); i++) {
            View row = provinces.getChildAt(i);
            assertEquals(rows.get(provinces.getChildAdapterPosition(row)).getData().getText(), visibleTexts(row).get(0));
        }
        // The text colour before and after the tap must differ, which is how the picked province
        // is marked.
        int unpicked = ((TextView) find(provinces, "浙江省")).getCurrentTextColor();
        tapRow(provinces, "浙江省");
        assertNotEquals(unpicked, ((TextView) find(provinces, "浙江省")).getCurrentTextColor());
    }

    @Test
    public void typingInTheSearchFieldListsTheCitysMatchingPlaces() {
        EMMapActivity map = openOnShenzhen();
        EditText search = ((SearchEditTextView) map.findViewById(R.id.edSearch)).getEdInput();
        // The search box must be shown, laid out with a width above zero, and carry the hint
        // "搜索地址".
        assertTrue(search.isShown() && search.getWidth() > 0 && "搜索地址".contentEquals(search.getHint()));
        SelectAreaAdapter places = (SelectAreaAdapter) list(map.getWindow().getDecorView()).getAdapter();
        // With the page on 深圳市, a query of 北京 lists nothing, while 深圳 lists exactly one place,
        // whose city is 深圳市.
        search.setText("北京");
        settle();
        assertEquals(0, places.getData().size());
        search.setText("深圳");
        settle();
        assertEquals(1, places.getData().size());
        assertEquals("深圳市", places.getData().get(0).getCityName());
    }

    /** Opens the map page the way the publish pages start it, for the city 深圳市. */
    private static EMMapActivity openOnShenzhen() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectAreaEntity city = new SelectAreaEntity();
        city.setCityName("深圳市");
        // The start helper records its intent on the plain host activity, and the page is then
        // built from that very intent, so it gets the extras a real caller would send.
        EMMapActivity.Companion.start(host, city);
        EMMapActivity map = Robolectric.buildActivity(EMMapActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return map;
    }

    /**
     * Opens the map page the form started, as a user without a location grant: the location notice
     * is declined, so a form without an area gets the map's default place; the first place listed
     * is picked.
     * Returns the page's answer.
     */
    public static Intent pickOnMap(Activity form) {
        // peekNextStartedActivityForResult reads the form's pending request without taking it off
        // Robolectric's queue.
        EMMapActivity map = Robolectric.buildActivity(EMMapActivity.class,
                shadowOf(form).peekNextStartedActivityForResult().intent).setup().get();
        settle();
        View notice = DeviceTest.dialogWith(map, "位置权限说明");
        // When dialogWith finds no notice it returns null and the decline is skipped; otherwise
        // the negative button is clicked before the list is read.
        if (notice != null) notice.findViewById(R.id.flNegative).performClick();
        settle();
        RecyclerView places = list(map.getWindow().getDecorView());
        assertTrue(visibleTexts(map.getWindow().getDecorView()).toString(), places.getAdapter().getItemCount() > 0);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView whose adapter is a
     * SelectAreaAdapter; it returns null when there is none, which callers turn into an assertion
     * failure carrying the screen's texts.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof SelectAreaAdapter) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView f = list(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }
}

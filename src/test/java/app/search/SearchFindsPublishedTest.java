package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.R;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The search page takes a keyword and the result page lists the machines the server finds for it. */
@RunWith(RobolectricTestRunner.class)
public class SearchFindsPublishedTest extends AppTestBase {

    @Test
    public void aKeywordFindsWhatWasPublished() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject seller = ServerCalls.login(server, "13922220001");
        String found = ServerCalls.publish(server, seller, "2", "101", "三一SY365H 出租 车况好");
        ServerCalls.publish(server, seller, "2", "101", "小挖出租");
        ServerCalls.loginApp(server, "13922220002");

        Intent open = new Intent(MyApp.Companion.getInstance(), HiltFragmentParentActivity.class)
                .putExtra("KEY_FRAGMENT_CLASS", MacSearchFragment.class.getName()).putExtra("KEY_TYPE", "2");
        HiltFragmentParentActivity search = Robolectric.buildActivity(HiltFragmentParentActivity.class, open).setup().get();
        settle();
        EditText box = search.findViewById(R.id.edSearch);
        assertNotNull(box);
        box.setText("SY365H");
        settle();
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("SY365H", results.getStringExtra("KEY_OTHER_DATA"));

        HiltFragmentParentActivity page = Robolectric.buildActivity(HiltFragmentParentActivity.class, results).setup().get();
        settle();
        List<String> texts = visibleTexts(page.getWindow().getDecorView());
        String row = "出租 深圳市小型挖掘机出租";
        assertEquals(texts.toString(), 1, texts.stream().filter(row::equals).count());

        View item = find(page.getWindow().getDecorView(), row);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(MacDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(found, details.getStringExtra("KEY_DATA"));
    }

}

/*
 * Follows the home screen's 供应商 icon through the supplier listings and the provider list to one
 * provider's details page. A company is submitted to the server first. Each step builds the
 * activity the previous step started: open() handles the fragment host pages, and clickRow()
 * handles taps on list rows.
 */
package company.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.AppTestBase;
import com.daltato.machine.MyApp;
import com.daltato.machine.base.hilt.HiltFragmentParentActivity;
import com.daltato.machine.machine.macInfoDetails.ServerCalls;
import com.daltato.machine.machine.provider.ProviderDetailsActivity;
import com.daltato.machine.mian.MachineMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** From the home icon 供应商 to the suppliers' listings, the provider list and a provider's details, against the server. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest extends AppTestBase {

    @Test
    public void theSuppliersIconListsCompaniesAndOpensOne() {
        // Privacy consent is set before any screen is built.
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        JsonObject owner = ServerCalls.login(server, "13944440001");
        // The owner submits a company with contact 王经理 and address 南山区科技园, the two texts the
        // details page must show at the end.
        JsonObject r = ServerCalls.post(server.baseUrl(), owner.get("token").getAsString(), "company/submit", "cname", "鑫达机械租赁",
                "addr", "南山区科技园", "uname", "王经理", "contact", "13944440001", "area", "44", "city", "4403",
                "machine_class", "101", "license", "l.png", "id_card", "i.png", "hand_card", "h.png");
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        // A second account then logs in, so the list is viewed by someone other than the company's
        // owner.
        ServerCalls.loginApp(server, "13944440002");

        MachineMainActivity main = Robolectric.buildActivity(MachineMainActivity.class).setup().get();
        settle();
        clickRow(main.getWindow().getDecorView(), "供应商");
        HiltFragmentParentActivity supply = open(shadowOf(main).getNextStartedActivity());
        View words = find(supply.getWindow().getDecorView(), "供应商商家");
        while (!words.isClickable()) words = (View) words.getParent(); // the group that holds the words
        // The words themselves may not be clickable, so the climb stops at the first clickable
        // ancestor; its tap opens the provider list.
        words.performClick();

        HiltFragmentParentActivity providers = open(shadowOf(supply).getNextStartedActivity());
        List<String> texts = visibleTexts(providers.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("鑫达机械租赁"));
        clickRow(providers.getWindow().getDecorView(), "鑫达机械租赁");
        Intent details = shadowOf(providers).getNextStartedActivity();
        assertEquals(ProviderDetailsActivity.class.getName(), details.getComponent().getClassName());
        ProviderDetailsActivity company = Robolectric.buildActivity(ProviderDetailsActivity.class, details).setup().get();
        settle();
        texts = visibleTexts(company.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("联系人：王经理") && texts.contains("南山区科技园"));
    }

    /**
     * Fails with a plain assertion when no activity was started, before a null intent reaches
     * Robolectric. The page is settled before it is returned.
     */
    private static HiltFragmentParentActivity open(Intent i) {
        assertNotNull(i);
        HiltFragmentParentActivity a = Robolectric.buildActivity(HiltFragmentParentActivity.class, i).setup().get();
        settle();
        return a;
    }

    /**
     * Finds the text, climbs to the RecyclerView item view that holds it and taps that, because
     * list rows take clicks at the item level. A missing text fails with the screen's visible
     * texts in the message.
     */
    private static void clickRow(View root, String text) {
        View v = find(root, text);
        assertTrue(text + " in " + visibleTexts(root), v != null);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        settle();
    }

}

package area.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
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

import app.databinding.MacSubscriptionBinding;
import app.databinding.MySubscriptionBinding2;

/** A member saves a subscription on its page; the subscribed list shows the listings that match it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest extends AppTestBase {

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
        ServerCalls.publish(server, seller, "1", "101", "求租小挖一台");
        ServerCalls.publish(server, seller, "1", "201", "求租装载机一台");
        String token = ServerCalls.login(server, "13955550002").get("token").getAsString();
        server.markPaid(ServerCalls.post(server.baseUrl(), token, "v2/member/order", "member_id", "1")
                .getAsJsonObject("content").get("order_no").getAsString());
        ServerCalls.post(server.baseUrl(), token, "v2/subscribe/store", "machine_type", "2", "class_ids", "101");
        token = ServerCalls.loginApp(server, "13955550002").get("token").getAsString();

        Robolectric.buildActivity(MachineMainActivity.class).setup(); // its home tab loads the machine types
        settle();
        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        page.findViewById(R.id.tv_sub_1).performClick();
        // Areas from the picker: the city 北京市 and the whole province 广东省.
        Fragment sub = page.getSupportFragmentManager().getFragments().get(0);
        ((MySubscriptionBinding2) DataBindingUtil.getBinding(sub.requireView())).textViewName.performClick();
        settle();
        View picker = dialogRoot(((DialogFragment) sub.getChildFragmentManager().getFragments().get(0)).getDialog());
        MultipleView levels = picker.findViewById(R.id.multipe_view);
        tapRow(picker, "北京市");
        tapRow(levels.getChildAt(1), "北京市");
        ((RecyclerView) levels.getChildAt(0)).scrollToPosition(AreaCache.Companion.getInstance().getData().indexOf(
                AreaCache.Companion.getInstance().getAreaMap().get("44")));
        settle();
        tapRow(picker, "广东省");
        tapRow(picker, "全广东省");
        picker.findViewById(R.id.tvOk).performClick();
        ((MacSubscriptionBinding) DataBindingUtil.getBinding(sub.requireView())).footerLayout.performClick();
        settle();
        View types = dialogRoot(ShadowDialog.getLatestDialog());
        tapRow(types, "中型挖掘机");
        assertEquals("您最多可选机械类型2/5", ((TextView) types.findViewById(R.id.number_text)).getText().toString());
        types.findViewById(R.id.close).performClick();
        page.findViewById(R.id.tv_save).performClick();
        settle();
        DeviceTest.confirm(page, "是否保存当前订阅配置信息");
        JsonObject show = ServerCalls.post(server.baseUrl(), token, "v2/subscribe/show");
        JsonObject saved = show.getAsJsonObject("content").getAsJsonObject("subscribe");
        assertEquals(show.toString(), "1,2", saved.get("machine_type").getAsString());
        assertEquals(show.toString(), "44 1101", saved.get("area_ids").getAsString() + " " + saved.get("city_ids").getAsString());

        HiltFragmentParentActivity list = open(SubscribeListFragment.class);
        String texts = visibleTexts(list.getWindow().getDecorView()).toString();
        assertNotNull(texts, DeviceTest.find(list.getWindow().getDecorView(), "小型挖掘机求租"));
        assertTrue(texts, !texts.contains("装载机"));
    }

    private static void tapRow(View in, String text) {
        View row = find(in, text);
        assertNotNull(visibleTexts(in).toString(), row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    @Test
    public void subscribingIsForMembers() {
        MyApp.Companion.getInstance().setGrantedPrivacy(true);
        ServerCalls.loginApp(server, "13955550003");
        HiltFragmentParentActivity page = open(SubscriptionFragment.class);
        assertNotNull(DeviceTest.dialogWith(page, "您未开通会员，无法进行订阅配置"));
    }
}

// Backend stand-in for the app's API: tests of recharge and VIP orders, which stay unpaid until a test marks them paid, and of VIP-gated subscriptions.
package stubs.server;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.server.Api.code;

public class PaymentRulesTest {

    private BackendServer server;
    private Api me;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        me = new Api(server, null).login("13800000003");
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject user() {
        return me.get("v2/user/user-info").getAsJsonObject("content");
    }

    @Test
    public void aRechargeOrderCreditsCoinsOnlyOnceMarkedPaid() {
        int before = user().get("coin_balance").getAsInt();
        JsonObject order = me.post("coin/recharge?amount=30").getAsJsonObject("content");
        assertTrue(order.getAsJsonObject("WXorder").get("prepayId").getAsString().endsWith(order.get("order_no").getAsString()));
        assertEquals(before, user().get("coin_balance").getAsInt());

        assertTrue(server.markPaid(order.get("order_no").getAsString()));
        assertFalse(server.markPaid(order.get("order_no").getAsString()));
        assertEquals(before + 330, user().get("coin_balance").getAsInt());
    }

    @Test
    public void subscribingNeedsAPaidVipOrder() {
        assertEquals(304, code(me.form("v2/subscribe/store", "class_ids", "1", "area_ids", "44")));
        String no = me.post("v2/member/order", "member_id", "1", "pay_type", "wx").getAsJsonObject("content").get("order_no").getAsString();
        assertEquals(200, code(me.post("v2/member/payment", "order_no", no, "type", "APP")));
        assertEquals("0", user().get("member_status").getAsString());
        assertEquals(304, code(me.form("v2/subscribe/store", "class_ids", "1", "area_ids", "44")));

        server.markPaid(no);
        assertEquals("1", user().get("member_status").getAsString());
        assertEquals(400, code(me.post("v2/member/payment", "order_no", no, "type", "APP")));
        assertEquals(400, code(me.form("v2/subscribe/store", "class_ids", "1,2,3,4,101,102")));
        assertEquals(200, code(me.form("v2/subscribe/store", "class_ids", "1", "area_ids", "44")));

        Api seller = new Api(server, null).login("13800000004");
        seller.post("v2/machine/fast-publish-save", "mode", "2", "province_id", "44", "city_id", "4403", "class_id", "102", "detail", "中挖出租");
        seller.post("v2/machine/fast-publish-save", "mode", "2", "province_id", "11", "class_id", "102", "detail", "北京中挖出租");
        assertEquals(1, me.post("v2/subscribe/lists?page=1").getAsJsonArray("content").size());
    }
}

// Backend stand-in for the app's API: tests of publishing, list filters, search, paging, collections, phone reveal and set-top.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubs.server.Api.code;

public class MarketRulesTest {

    private BackendServer server;
    private Api seller;
    private Api buyer;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        seller = new Api(server, null).login("13800000001");
        buyer = new Api(server, null).login("13800000002");
    }

    @After
    public void stop() {
        server.stop();
    }

    private String publish(Api a, String mode, String prov, String city, String cls, String detail) {
        JsonObject r = a.post("v2/machine/fast-publish-save", "mode", mode, "tel", "13800000001", "province_id", prov,
                "city_id", city, "class_id", cls, "detail", detail);
        assertEquals(r.toString(), 200, code(r));
        return r.getAsJsonObject("content").get("uu_id").getAsString();
    }

    private JsonArray list(String... kv) {
        return buyer.get("v2/index/list", kv).getAsJsonArray("content");
    }

    private int balance(Api a) {
        return a.get("v2/user/user-info").getAsJsonObject("content").get("coin_balance").getAsInt();
    }

    @Test
    public void publishedMachinesAreFoundByFiltersSearchAndPages() {
        String digger = publish(seller, "2", "44", "4403", "101", "小挖出租 SY75C 车况好");
        String loader = publish(seller, "2", "11", "1101", "201", "装载机出租");
        publish(seller, "3", "44", "4401", "101", "挖掘机出售");

        assertEquals(2, list("mode", "2", "page", "1").size());
        assertEquals(loader, list("mode", "2", "page", "1").get(0).getAsJsonObject().get("uu").getAsString());
        JsonArray byParentClass = list("mode", "2", "page", "1", "type", "1");
        assertEquals(1, byParentClass.size());
        assertEquals(digger, byParentClass.get(0).getAsJsonObject().get("uu").getAsString());
        assertEquals(1, list("mode", "2", "page", "1", "addr", "11").size());
        assertEquals(1, list("mode", "2", "page", "1", "keywords", "sy75c 深圳").size());
        assertEquals(0, list("mode", "2", "page", "1", "keywords", "sy75c 北京").size());

        server.configure("page_size", 1);
        assertEquals(loader, list("mode", "2", "page", "1").get(0).getAsJsonObject().get("uu").getAsString());
        assertEquals(digger, list("mode", "2", "page", "2").get(0).getAsJsonObject().get("uu").getAsString());
        assertEquals(0, list("mode", "2", "page", "3").size());
    }

    @Test
    public void brandAndModelNarrowTheListAndThePatternOrdersIt() {
        String plain = publish(seller, "2", "44", "4403", "101", "小挖出租 无品牌");
        JsonObject r = seller.post("v2/machine/fast-publish-save", "mode", "2", "tel", "13800000001", "province_id", "44",
                "city_id", "4403", "class_id", "101", "detail", "三一小挖出租", "brand_id", "11", "model_id", "1101");
        String sany = r.getAsJsonObject("content").get("uu_id").getAsString();

        assertEquals(1, list("mode", "2", "page", "1", "brand_id", "11").size());
        assertEquals(0, list("mode", "2", "page", "1", "brand_id", "12").size());
        assertEquals(sany, list("mode", "2", "page", "1", "model_id", "1101").get(0).getAsJsonObject().get("uu").getAsString());
        assertEquals(2, list("mode", "2", "page", "1", "brand_id", "0", "model_id", "0").size());

        buyer.post("index/new-view?info=" + plain + "&mode=2");
        assertEquals(sany, list("mode", "2", "page", "1").get(0).getAsJsonObject().get("uu").getAsString());
        assertEquals(plain, list("mode", "2", "page", "1", "pattern", "1").get(0).getAsJsonObject().get("uu").getAsString());
    }

    @Test
    public void collectingTogglesTheDetailsFlagAndTheCollectList() {
        String uu = publish(seller, "2", "44", "4403", "101", "小挖出租");
        buyer.post("index/collection", "data", "{\"id\":\"" + uu + "\",\"mode\":\"2\",\"type\":\"1\"}");
        assertTrue(buyer.post("index/new-view?info=" + uu + "&mode=2").getAsJsonObject("content").get("collection").getAsBoolean());
        assertEquals(1, buyer.post("user/collect-list?page=1&mode=2").getAsJsonObject("content").getAsJsonArray("list").size());

        buyer.post("index/collection", "data", "{\"id\":\"" + uu + "\",\"mode\":\"2\",\"type\":\"2\"}");
        assertFalse(buyer.post("index/new-view?info=" + uu + "&mode=2").getAsJsonObject("content").get("collection").getAsBoolean());
        assertEquals(0, buyer.post("user/collect-list?page=1&mode=2").getAsJsonObject("content").getAsJsonArray("list").size());
        assertEquals(1, buyer.get("v2/user/viewed", "mode", "2").getAsJsonObject("content").getAsJsonArray("list").size());
    }

    @Test
    public void phoneRevealCostsCoinsOnceAndRefusesWith303Or304() {
        String first = publish(seller, "2", "44", "4403", "101", "小挖出租");
        String second = publish(seller, "1", "44", "4403", "101", "求租小挖");
        server.configure("coin_look", 15);
        int start = balance(buyer);
        JsonObject phone = buyer.form("index/get-contact", "data", "{\"id\":\"" + first + "\",\"mode\":\"2\"}");
        assertEquals("13800000001", phone.get("content").getAsString());
        assertEquals(start - 15, balance(buyer));

        server.configure("daily_look_limit", 1);
        assertEquals(304, code(buyer.form("index/get-contact", "data", "{\"id\":\"" + second + "\"}")));
        server.configure("daily_look_limit", 30);
        assertEquals(303, code(buyer.form("index/get-contact", "data", "{\"id\":\"" + second + "\"}")));
        assertEquals(200, code(buyer.form("index/get-contact", "data", "{\"id\":\"" + first + "\"}")));
        assertEquals(start - 15, balance(buyer));
        assertEquals(1, buyer.get("v2/user/contacted").getAsJsonObject("content").getAsJsonArray("list").size());
    }

    @Test
    public void publishingPastTheFreeQuotaAsksFirstThenCharges() {
        server.configure("user_push_times", 0);
        JsonObject ask = seller.post("v2/machine/fast-publish-save", "mode", "2", "province_id", "44", "class_id", "101", "detail", "小挖");
        assertEquals(10001, code(ask));
        int before = balance(seller);
        assertEquals(200, code(seller.post("v2/machine/fast-publish-save", "mode", "2", "province_id", "44", "class_id", "101",
                "detail", "小挖", "pay_code", "10001")));
        assertEquals(before - 5, balance(seller));
        assertEquals(204, code(seller.post("v2/machine/fast-publish-save", "mode", "2", "province_id", "44", "class_id", "101",
                "detail", "小挖", "pay_code", "10001")));
    }

    @Test
    public void setTopShortOfCoinsAnswers303WithTheShortfall() {
        String uu = publish(seller, "2", "44", "4403", "101", "小挖出租");
        int coins = balance(seller);
        JsonObject r = seller.post("user/set-top", "uu_id", uu, "type", "2", "dayNum", "3", "area", "44,11");
        assertEquals(303, code(r));
        JsonObject shortfall = JsonParser.parseString(r.get("content").getAsString()).getAsJsonObject();
        assertEquals(3 * 2 * 20 - coins, shortfall.get("pay_extra_coin").getAsInt());

        assertEquals(200, code(seller.post("user/set-top", "uu_id", uu, "type", "2", "dayNum", "1", "area", "44")));
        assertTrue(list("mode", "2", "page", "1", "addr", "4403").get(0).getAsJsonObject().get("top").getAsBoolean());
        assertEquals(coins - 20, balance(seller));
    }
}

// Backend stand-in for the app's API: tests of login, sessions, daily sign-in and the forced update.
package stubs.server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static stubs.server.Api.code;

public class AccountRulesTest {

    private static final String PHONE = "13800000001";
    private BackendServer server;
    private Api anon;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        anon = new Api(server, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static int balance(Api a) {
        return a.get("v2/user/user-info").getAsJsonObject("content").get("coin_balance").getAsInt();
    }

    @Test
    public void smsLoginIssuesATokenAndAnUnknownTokenGetsCodeZero() {
        anon.get("user/send-code", "phone", PHONE);
        assertEquals(400, code(anon.post("user/code-login", "phone", PHONE, "captcha", server.smsCode(PHONE) + "9")));
        Api me = anon.login(PHONE);
        assertEquals(PHONE, me.get("v2/user/user-info").getAsJsonObject("content").get("tel").getAsString());
        assertEquals(0, code(anon.get("v2/user/user-info")));
        assertEquals(0, code(new Api(server, "no-such-token").get("v2/user/user-info")));

        Api again = anon.login(PHONE);
        assertNotEquals(me.token, again.token);
        assertEquals(0, code(me.get("v2/user/user-info")));
        assertEquals(200, code(again.get("v2/user/user-info")));
    }

    @Test
    public void passwordLoginNeedsTheCodeOnceThenThePassword() {
        anon.get("user/phone-check", "phone", PHONE);
        assertEquals(400, code(anon.postData("user/set-pass-login", "phone", PHONE, "user_pass", "secret1", "captcha", "000000x")));
        assertEquals(200, code(anon.postData("user/set-pass-login", "phone", PHONE, "user_pass", "secret1",
                "captcha", server.smsCode(PHONE))));
        assertEquals(400, code(anon.post("user/pass-login", "phone", PHONE, "passkey", "wrong12")));
        assertEquals(200, code(anon.post("user/pass-login", "phone", PHONE, "passkey", "secret1")));
    }

    @Test
    public void signInPaysOnceADay() {
        Api me = anon.login(PHONE);
        int before = balance(me);
        assertEquals(200, code(me.post("user/sign")));
        assertEquals(before + 5, balance(me));
        assertEquals(400, code(me.post("user/sign")));
        assertEquals(before + 5, balance(me));
    }

    @Test
    public void anAppOlderThanTheServersVersionGets10404() {
        server.configure("min_version", "2.1.0");
        assertEquals(10404, code(new Api(server, null, "2.0.9").get("index/start-info")));
        assertEquals(200, code(new Api(server, null, "2.1.0").get("index/start-info")));
    }
}

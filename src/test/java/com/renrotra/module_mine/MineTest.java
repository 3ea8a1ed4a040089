/*
 * Shared helpers for the mine tests. openMine signs in and switches to the mine tab. server posts
 * a call signed with the stored user's id and sign and returns its data object. payWithAlipay
 * scripts a successful payment and waits until the server accepts the order as paid.
 */
package com.renrotra.module_mine;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.AppTest;



/** Signs a seed user in on the mine tab, reads the screen, and asks the server what it now holds. */
public abstract class MineTest extends AppTest {

    protected void openMine(String phone) throws Exception {
        signIn(phone);
        device.tap("rl_mine");
        device.waitFor(1000);
    }

    /** The server's answer (its data) to CALL for the signed-in user, with more JSON fields in ARGS. */
    protected JsonObject server(String call, String args) throws Exception {
        // Requires an earlier sign-in: the id and sign come from the stored UserInfo.
        UserInfo me = MySpUtils.getObject(UserInfo.class);
        // ARGS is spliced after the sign field, so it must start with a comma, e.g.
        // ",\"userId\":10003" yields {"id":…,"sign":"…","userId":10003}.
        String reply = call(call, "{\"id\":" + me.id + ",\"sign\":\"" + me.sign + "\"" + args + "}");
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** Pays with Alipay, which answers paid this time, and the server marks the N-th order of this run paid. */
    protected void payWithAlipay(int n) throws Exception {
        PayTask.setNextAnswer("9000", "", "");
        device.tap("支付宝支付");
        // Polls up to 50 times, 100 ms apart (about 5 s), until markPaid accepts order n; the
        // fixed wait after it lets the app see the payment.
        for (int i = 0; i < 50 && !ApiServer.markPaid(order(n)); i++) {
            device.waitFor(100);
        }
        device.waitFor(2500);
    }
}

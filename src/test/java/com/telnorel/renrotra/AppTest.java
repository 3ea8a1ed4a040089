/*
 * Sets up Robolectric tests that run the whole app against a local server. Each test starts the
 * server and launches the app through the device driver, and tears both down afterwards. Sign-in
 * skips the login screen: it calls the server's code and login endpoints over HTTP, stores the
 * user as the app keeps it, and points the app at the returned URL. It then relaunches, so the
 * app's own auto-login takes over. The other helpers read screen texts and build the server's
 * order numbers.
 */
package com.telnorel.renrotra;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.renrotra.module_login.ui.dialog.AdolescentModeDialog;
import com.renrotra.module_login.ui.dialog.PrivacyDialog;
import com.renrotra.net.http.manager.ApiConstants;
import com.renrotra.net.http.response.login.UserInfo;
import com.renrotra.net.http.utils.MySpUtils;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.host.Device;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Starts the server's replacement and the app as the host does, launcher first. ARouter keeps its
 * state in statics, so it is torn down after each test for the next test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected Device device;

    @Before
    public void startApp() throws Exception {
        server = ApiServer.start();
        device = new Device().launch();
    }

    /**
     * Signs PHONE in as the login screen does (code, then login) and stores what it keeps, after the
     * consent, then opens the app again: the launch screen's auto-login goes on from there.
     */
    protected UserInfo signIn(String phone) throws Exception {
        UserInfo user = openSignedIn(phone);
        if (device.dialog() instanceof AdolescentModeDialog) {
            // the day's reminder, closed as a person does
            device.tap("我知道了");
        }
        return user;
    }

    /** As signIn, leaving the main screen as it opens, reminders and all. */
    protected UserInfo openSignedIn(String phone) throws Exception {
        if (device.dialog() instanceof PrivacyDialog) {
            // the consent starts the SDKs (the IM kit among them) and leads to the login screen
            device.tap("我已阅读并同意");
            device.waitFor(1500);
        }
        // The code request must come first, because the login's password is the code the server
        // last issued for that phone.
        call("getPhoneCode", "{\"openId\":\"" + phone + "\",\"deviceType\":0,\"deviceId\":\"test\"}");
        String login = call("LoginByPhone", "{\"openId\":\"" + phone + "\",\"type\":1,\"passwd\":\"" + ApiServer.lastCode(phone) + "\"}");
        UserInfo user = new Gson().fromJson(new JsonParser().parse(login).getAsJsonObject().get("data"), UserInfo.class);
        MySpUtils.putObject(user);
        // HOST_URL is static, so the URL from the login reply still holds after the relaunch and
        // the app's requests go there.
        ApiConstants.HOST_URL = user.url;
        // Relaunching only after the user is stored lets the launch screen find a signed-in user.
        device.relaunch();
        device.waitFor(2000);
        return user;
    }

    protected String call(String name, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + name)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The text of the view ID that shows. */
    protected String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The texts that show on the activity on top. */
    protected List<String> texts() {
        return Device.texts(device.top().getWindow().getDecorView());
    }

    /** The number the server gives its N-th order of the day. */
    protected static String order(int n) {
        // Today's date as yyyyMMdd is followed by n padded to six digits, so order(1) ends in
        // 000001. The date comes from the test machine's clock and default time zone.
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", n);
    }

    /** The app's screens close with its process, so that their event observers (statics) do not outlive the test. */
    @After
    public void stopApp() {
        // Each finished activity is settled before the next top is read, so every screen runs its
        // teardown and the loop ends once none is left.
        while (device.top() != null) {
            device.top().finish();
            device.settle();
        }
        server.stop();
        // ARouter's destroy acts only in debug mode, so debug is switched on first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}

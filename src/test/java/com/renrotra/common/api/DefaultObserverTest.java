/*
 * Drives a phone code request from the login screen through ApiUtils.getPhoneCode. It checks what
 * DefaultObserver does when the server is unreachable and when the device is offline: which toast
 * appears, which of onSuccess and onFail run, and whether a dialog or a server record results.
 */
package com.renrotra.common.api;

import android.content.Context;
import android.net.ConnectivityManager;

import com.renrotra.net.http.BaseResponse;
import com.renrotra.net.http.response.login.PhoneCodeResponse;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** DefaultObserver on real calls to the server's replacement, from the login screen. */
public class DefaultObserverTest extends AppTest {
    /**
     * Records the callbacks in arrival order: "success", or "fail " followed by the response.
     */
    private final List<String> handed = new ArrayList<>();

    private void askCode() throws Exception {
        // Ticks the agreement box first, and the 1.5 s wait lets the login screen settle before
        // the request is made.
        device.tap("我已阅读并同意");
        device.waitFor(1500);
        ApiUtils.getPhoneCode(device.top(), "13800000001", new DefaultObserver<BaseResponse<PhoneCodeResponse>>(null, false, true, device.top()) {
            @Override
            public void onSuccess(BaseResponse<PhoneCodeResponse> response) {
                handed.add("success");
            }

            @Override
            public void onFail(BaseResponse<PhoneCodeResponse> response) {
                super.onFail(response);
                handed.add("fail " + response);
            }
        });
        device.waitFor(1000);
    }

    @Test
    public void unreachableServerShowsConnectError() throws Exception {
        // Stopping the server while still pointing the host at its address makes the connection
        // itself fail.
        server.stop();
        System.setProperty(ApiServer.HOST_PROPERTY, server.baseUrl()); // the address stays; nothing answers there
        askCode();
        assertEquals(Collections.singletonList("连接服务器失败"), device.newToasts());
        // A failed connection shows the connect error toast, calls neither override and leaves no
        // dialog open.
        assertEquals(Collections.emptyList(), handed);
        assertNull(device.dialog());
    }

    @Test
    public void offlineSendsNothing() throws Exception {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        askCode();
        assertEquals(Collections.singletonList("网络不可用，请检查网络"), device.newToasts());
        // Offline, onFail runs with a null response, the network toast shows, and the server
        // records no code for the number.
        assertEquals(Collections.singletonList("fail null"), handed);
        assertNull(ApiServer.lastCode("13800000001"));
    }
}

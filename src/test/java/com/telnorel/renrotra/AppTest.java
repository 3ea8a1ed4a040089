package com.telnorel.renrotra;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrotra.server.ApiServer;
import com.telnorel.renrotra.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @After
    public void stopApp() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}

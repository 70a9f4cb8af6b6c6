/*
 * Drives real requests through the ApiRequestSender singleton against the AppDriver's server and
 * checks three cases. A host that refuses a connection is swapped for the next one in
 * ApiConfig.hosts. A request with no host left ends in the network-error toast. An unknown session
 * token logs the user out. Each test waits with driver.until on the subscriber's attempt count or
 * a started activity.
 */
package com.evriza.mcall2.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evriza.mcall2.AppDriver;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.callback.ResultSubscriber;
import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import cn.mitetia.mlyy.R;

/** The rules every request rests on: moving to the next host, the network error, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestSenderTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(false);
    }

    @After
    public void tearDown() {
        // Stops the driver so the next test starts with a fresh one.
        driver.stop();
    }

    /**
     * Binding port 0 gets a free port. The socket closes when the try block ends, so the address
     * refuses connections when the request is made.
     */
    private static String closedAddress() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private ResultSubscriber requestLevels() {
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLevelList");
        ResultSubscriber subscriber = new ResultSubscriber();
        ApiRequestSender.getInstance().getLevelList(params, subscriber);
        return subscriber;
    }

    @Test
    public void anUnansweredRequestMovesToTheNextHost() throws IOException {
        // The working server is queued behind a base URL that refuses; after one attempt the base
        // URL is expected to have moved to it.
        ApiConfig.hosts.add(driver.server.url());
        ApiConfig.baseUrl = closedAddress();
        ResultSubscriber subscriber = requestLevels();
        driver.until(() -> subscriber.attemptCount == 1);
        assertEquals(driver.server.url(), ApiConfig.baseUrl);
    }

    @Test
    public void whenEveryHostFailsTheNetworkErrorShows() throws IOException {
        // No fallback host is added here, so the one attempt fails and the error text is expected
        // as the latest toast.
        ApiConfig.baseUrl = closedAddress();
        ResultSubscriber subscriber = requestLevels();
        driver.until(() -> subscriber.attemptCount == 1);
        assertEquals(driver.app.getString(R.string.network_error_msg), driver.latestToast());
    }

    @Test
    public void anExpiredSessionLogsOut() {
        // A token the server never handed out is expected to start GuideLoginActivity, empty the
        // stored token and leave the subscriber without a result.
        User.getInstance().setUserToken("expired-token");
        User.getInstance().setUserId("1");
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetMyUserInfo");
        ResultSubscriber subscriber = new ResultSubscriber();
        ApiRequestSender.getInstance().getMyUserInfo(params, subscriber);
        driver.until(() -> shadowOf(driver.app).peekNextStartedActivity() != null);
        assertEquals(GuideLoginActivity.class.getName(),
                shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(User.getInstance().getUserToken().isEmpty());
        assertTrue(!subscriber.received);
    }
}

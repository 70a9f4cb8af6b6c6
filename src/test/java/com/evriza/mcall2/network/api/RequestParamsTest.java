/*
 * Checks the fields ApiRequestSender.getRequestParams adds to every request and the "sign" entry
 * made by UrlSigner.getSignature over all the other entries. ApiConfig.configReady decides whether
 * device details are included. It is static, so tearDown puts it back to false.
 */
package com.evriza.mcall2.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evriza.mcall2.constant2.Constants;
import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.util.DeviceUtils;
import com.evriza.mcall2.util.UrlSigner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What every request carries: the common fields, and a sign the server checks them by. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @After
    public void tearDown() {
        // configReady is static and would otherwise carry over into the next test.
        ApiConfig.configReady = false;
    }

    @Test
    public void theSignIsTheMd5OfTheEntriesSortedByKey() {
        // Entries are inserted in the order c, a, b. The fixed expected value therefore checks
        // that signing sorts by key, and that the null value of b is accepted.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("c", "3");
        params.put("a", "1");
        params.put("b", null);
        assertEquals("4082b65e08d7eff4df7439c8e9cbafb7", UrlSigner.getSignature(params));
    }

    @Test
    public void theCommonFieldsOverrideTheCallersAndTheSignCoversAllTheRest() {
        User.getInstance().setUserToken("token-1");
        Map<String, String> params = new HashMap<>();
        params.put(Constants.controlName, "GetLevelList");
        params.put("AppID", "999");
        // Copied into a HashMap so "sign" can be removed and the remaining entries signed again
        // for comparison.
        Map<String, String> sent = new HashMap<>(ApiRequestSender.getInstance().getRequestParams(params));
        assertEquals("GetLevelList", sent.get(Constants.controlName));
        // The caller's AppID 999 is expected to be replaced by the common value 101, while the
        // caller's control name is kept.
        assertEquals("101", sent.get("AppID"));
        assertEquals("token-1", sent.get("RegisterCode"));
        String sign = sent.remove("sign");
        assertEquals(UrlSigner.getSignature(sent), sign);

        // A null map still gets the common fields and a sign.
        Map<String, String> bare = ApiRequestSender.getInstance().getRequestParams(null);
        assertEquals("101", bare.get("AppID"));
        assertTrue(bare.containsKey("sign"));
    }

    @Test
    public void deviceDetailsGoOnlyOnceTheConfigIsReady() {
        ApiConfig.configReady = false;
        // Before the config is ready, IMEI holds the device UUID and MobileModel is absent.
        Map<String, String> early = ApiRequestSender.getInstance().getRequestParams(null);
        assertEquals(DeviceUtils.getInstance().getUUID(), early.get("IMEI"));
        assertFalse(early.containsKey("MobileModel"));

        ApiConfig.configReady = true;
        Map<String, String> later = ApiRequestSender.getInstance().getRequestParams(null);
        assertEquals(android.os.Build.MODEL, later.get("MobileModel"));
        assertTrue(later.containsKey("IMEI"));
    }
}

package com.evriza.mcall2.util;

import com.evriza.mcall2.MCallApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a page view (who, from which page to which, how long, and what was done) to the
 * analytics service, with the stay in seconds as the event's value.
 */
public class PageViewReporter {

    public static void savePV(String userId, String toUserId, int fromPageId, int fromSubPageId, int pageId,
                              long seconds, int actionType, int actionId, String description, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId == null ? "" : userId);
        map.put("toUserId", toUserId == null ? "" : toUserId);
        map.put("fromPage", fromPageId + "_" + fromSubPageId);
        map.put("page", String.valueOf(pageId));
        map.put("action", actionType + "_" + actionId);
        map.put("desc", description == null ? "" : description);
        map.put("extra", extra == null ? "" : extra);
        MobclickAgent.onEventValue(MCallApplication.getInstance().getContext(), "page_view", map,
                (int) Math.min(seconds, Integer.MAX_VALUE));
    }
}

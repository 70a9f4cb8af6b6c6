/*
 * Checks how pushes from the chat server are routed: each test builds a received message with
 * mainType, subType and a JSON "data" attribute, hands it to the chat client's chat manager, runs
 * the main looper, then checks what reached EventBus or the User singleton. setUp must sign in the
 * user, drain the looper and only then register this test. Otherwise events raised during sign-in
 * would land in the events list.
 */
package com.evriza.mcall2.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evriza.mcall2.entity.bean.User;
import com.evriza.mcall2.entity.event.ChatRoomGiftEvent;
import com.evriza.mcall2.entity.event.MessageEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUserEnterLiveInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** How the messages the chat server pushes are sorted to the parts of the app that act on them. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageManagerTest {
    /**
     * Every event posted while this test is registered, in posting order; tests clear it
     * themselves when they check a second delivery.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * The parameter is Object, so EventBus hands this method every posted event whatever its
     * class.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The application registered the manager's listeners when it started; the user is 10001.
        User.getInstance().setUserId("10001");
        // The callback results are ignored; the tests rely only on the looper being drained next.
        EMClient.getInstance().login("hx10001", "pw", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        // Runs the main-looper work that sign-in queued, so it is finished before any test
        // delivers a message.
        shadowOf(Looper.getMainLooper()).idle();
        // Registered after the drain, so nothing posted during sign-in is recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().logout(false);
    }

    /**
     * A null mainType or subType leaves that attribute off the message. "data" is always set, even
     * as an empty string. CMD messages get a command body and others a text body.
     */
    private void deliver(EMMessage.Type type, Integer mainType, Integer subType, String data) {
        EMMessage m = EMMessage.createReceiveMessage(type);
        m.setFrom("admin");
        m.addBody(type == EMMessage.Type.CMD ? new EMCmdMessageBody("push") : new EMTextMessageBody("hi"));
        if (mainType != null) m.setAttribute("mainType", mainType);
        if (subType != null) m.setAttribute("subType", subType);
        m.setAttribute("data", data);
        EMClient.getInstance().chatManager().deliverMessage(m);
        // Delivery may post its result to the main looper; draining here makes the effects visible
        // to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only MessageEvent names, dropping other event types, so the assertions compare plain
     * strings.
     */
    private List<String> messageEvents() {
        List<String> names = new ArrayList<>();
        for (Object e : events) {
            if (e instanceof MessageEvent) names.add(((MessageEvent) e).message);
        }
        return names;
    }

    @Test
    public void notificationPushesSetTheirCountAndRaiseTheirRedDot() {
        // Sub-type 5005 carries the count in its data, so 3 is expected on the user.
        deliver(EMMessage.Type.CMD, 500, 5005, "{\"count\":3}");
        assertEquals(3, User.getInstance().getKnowPeopleNum());
        deliver(EMMessage.Type.CMD, 500, 5001, "");
        // Both names are expected in this order: the 5005 push raises push_uer, then 5001 raises
        // the red dot.
        assertEquals(List.of("push_uer", "system_red_dot"), messageEvents());
    }

    @Test
    public void aRoomRefreshTellsOfTheLockOnlyWhenItCarriesItsTip() {
        deliver(EMMessage.Type.CMD, 300, 3001, "{\"LiveID\":9}");
        assertEquals(List.of("refresh_live_room"), messageEvents());
        events.clear();
        // Same LiveID, now with LivePassTis: the refresh is still posted and the lock notice
        // follows it.
        deliver(EMMessage.Type.CMD, 300, 3001, "{\"LiveID\":9,\"LivePassTis\":\"房间已上锁\"}");
        assertEquals(List.of("refresh_live_room", "live_room_lock_time_up"), messageEvents());
    }

    @Test
    public void aRoomGiftIsPassedOnUnlessTheUserSentItThemselves() {
        // The sender number equals the signed-in user id 10001, so nothing may be posted.
        deliver(EMMessage.Type.CMD, 300, 7, "{\"sendNum\":\"10001\"}");
        assertTrue(events.isEmpty());
        deliver(EMMessage.Type.CMD, 300, 7, "{\"sendNum\":\"10002\"}");
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof ChatRoomGiftEvent);
    }

    @Test
    public void anEntranceShowsOnlyWithAMountALevelOrAGuard() {
        // HorseID 0 with no level or guard field is expected to post nothing; a nonzero HorseID
        // posts one entrance info carrying it.
        deliver(EMMessage.Type.TXT, 300, 5, "{\"NickName\":\"阿杰\",\"HorseID\":0}");
        assertTrue(events.isEmpty());
        deliver(EMMessage.Type.TXT, 300, 5, "{\"NickName\":\"阿杰\",\"HorseID\":7}");
        assertEquals(1, events.size());
        assertEquals(7, ((EaseUserEnterLiveInfo) events.get(0)).getHorseID());
    }
}

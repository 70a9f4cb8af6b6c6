package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.entity.NetWorkUserInfo;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.util.AppUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A live room opened from the live tab is joined on the server and logged into on Zego;
 * a network call asked for on a profile logs into the call's Zego room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends AppTest {
    @After
    public void tearDown() {
        LiveRoomManager.getInstance().logoutLiveRoom();
        ZegoLiveManager.getInstance().logoutRoom();
    }

    /** Logs in as 小雨 (owner of room 502) and allows the microphone. */
    private void logIn() {
        driver.logIn("13800000001", "pass1234");
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the room on the live tab. */
    private void openRoom(String title) {
        logIn();
        driver.clickText("直播");
        driver.until(() -> driver.text().contains(title));
        driver.tapText(title);
        assertEquals(LiveActivity.class, driver.current.getClass());
    }

    /** The streams a second listener finds on logging into the Zego room. */
    private List<String> streamsHeardIn(String roomId) {
        ZegoLiveRoom listener = new ZegoLiveRoom();
        listener.initSDK(1, new byte[]{1});
        List<String> streams = new ArrayList<>();
        listener.loginRoom(roomId, "listener", 2, (code, infos) -> {
            for (ZegoStreamInfo info : infos) streams.add(info.streamID);
        });
        driver.idle(500);
        listener.logoutRoom();
        return streams;
    }

    /** The live tab's 电台 column lists the radio rooms only; 晴天's room joined from it is heard with no stream of mine. */
    @Test
    public void audienceJoinsAnotherUsersRoom() {
        logIn();
        driver.clickText("直播");
        driver.until(() -> driver.text().contains("深夜故事会"));
        driver.clickText("电台");
        driver.until(() -> driver.onScreen("治愈电台") && driver.onScreen("悄悄话"));
        assertFalse(driver.onScreen("深夜故事会"));
        driver.tapText("治愈电台");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("治愈电台") && driver.text().contains("晴天"));
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        assertEquals(new ArrayList<String>(), streamsHeardIn("503"));
    }

    @Test
    public void ownerPublishesInOwnRoom() {
        openRoom("一起唱歌吧");
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        driver.until(() -> streamsHeardIn("502").contains("10001_502"));
    }

    @Test
    public void ownerClosingTheRoomStopsPublishingAndLeavesIt() {
        openRoom("一起唱歌吧");
        driver.until(() -> streamsHeardIn("502").contains("10001_502"));
        driver.click("img_closeLive");
        android.widget.PopupWindow pop = shadowOf(driver.app).getLatestPopupWindow();
        driver.click(pop.getContentView().findViewById(cn.mitetia.mlyy.R.id.tv_closeLive));
        assertTrue(driver.current.isFinishing());
        assertFalse(LiveRoomManager.getInstance().isLoginLiveZego());
        assertEquals(new ArrayList<String>(), streamsHeardIn("502"));
    }

    @Test
    public void networkCallFromAProfileLogsIntoTheCallsRoom() throws ReflectiveOperationException {
        logIn();
        AppUtils.toUserInfoActivity(driver.current, "10002", "");
        driver.follow(2000);
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
        driver.click("layout_call");
        driver.click("ll_netWork");
        assertEquals(NetWorkCallWaittingActivity.class, driver.current.getClass());
        driver.until(() -> ZegoLiveManager.getInstance().isLoginZego());
        java.lang.reflect.Field f = NetWorkCallWaittingActivity.class.getDeclaredField("callingUserInfo");
        f.setAccessible(true);
        String room = ((NetWorkUserInfo) f.get(driver.current)).getRoomCode();
        // The callee answers in the order's room; the caller then speaks there too.
        ZegoLiveRoom callee = new ZegoLiveRoom();
        callee.initSDK(1, new byte[]{1});
        callee.loginRoom(room, "callee", 1, (code, infos) -> callee.startPublishing(room + "-10002", "", 0));
        driver.idle(500);
        assertTrue(streamsHeardIn(room).contains(room + "-10001"));
        callee.logoutRoom();
    }
}

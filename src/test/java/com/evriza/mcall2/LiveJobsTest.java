package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.LiveIncomeActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.activity.LiveRecordActivity;
import com.evriza.mcall2.activity.LiveSettingsActivity;
import com.evriza.mcall2.activity.LiveThemeSettingActivity;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Live-room jobs, from the live tab as 小雨 (10001, owner of room 502) or from the live tab and the
 * Me page as the anchor 晴天 (10005, room 503): 94 chatting, 95 giving a gift, 97 asking for a mic
 * and taking it back, 98 the host letting a listener on a mic, 99 starting a live, 93 a locked
 * room, 102 following the host from the user card, 103 the room's online board, 101 the room
 * notice, 105 the room's mode and theme, 106 live income, 96 claiming the free atmosphere gift,
 * 104 picking a heartbeat on a blind date and the host running its steps, 21 the popularity ranks,
 * 97 a listener leaving her mic seat, 106 the anchor's live history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class LiveJobsTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(false);
    }

    /** Logs in, allows the microphone and passes by the first login's suggested users. */
    private void logIn(String account, String password) {
        driver.logIn(account, password);
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("iv_del");
    }

    @After
    public void tearDown() {
        LiveRoomManager.getInstance().logoutLiveRoom();
        ZegoLiveManager.getInstance().logoutRoom();
        driver.stop();
    }

    /** As 小雨, shows the room on the live tab, down the list where it is further on. */
    private void findRoom(String title) {
        findRoom("13800000001", "pass1234", title);
    }

    private void findRoom(String account, String password, String title) {
        logIn(account, password);
        driver.clickText("直播");
        driver.until(() -> driver.text().contains("深夜故事会"));
        android.support.v7.widget.RecyclerView rooms = (android.support.v7.widget.RecyclerView) driver.viewIn("深夜故事会", "data_list");
        for (int i = 0; i < rooms.getAdapter().getItemCount() && !driver.text().contains(title); i++) {
            rooms.scrollToPosition(i);
            driver.idle(200);
        }
        assertTrue(driver.text(), driver.text().contains(title));
    }

    /** Taps the room on the live tab. */
    private void openRoom(String title) {
        findRoom(title);
        driver.tapText(title);
        assertEquals(LiveActivity.class, driver.current.getClass());
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
    }

    /** A message typed in 老周's room is accepted by the server and shows in the room's chat. */
    @Test
    public void chatMessageShowsInTheRoom() {
        openRoom("深夜故事会");
        driver.click("edit_msgContent");
        driver.type("et_sendmessage", "大家晚上好");
        driver.click("btn_send");
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("大家晚上好"));
    }

    /** Perfume given to the host costs my balance its 52 coins, counts for 老周 and is announced in the room's chat, from me as a listener. */
    @Test
    public void giftToTheHostIsPaidAndAnnounced() {
        openRoom("深夜故事会");
        driver.click("img_gift");
        driver.tapText("香水");
        // A user's taps come more than half a second apart; the panel takes quicker ones for a double tap.
        driver.idle(4000);
        driver.click("tv_send");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 68.0);
        assertEquals(1, driver.server.record("10004").get("ReceiveGiftCount").getAsInt());
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("小雨 | 送给 主播 \"香水\""));
        assertFalse("a listener is not shown as the room's owner", driver.text(driver.view("chat_room_container")).contains("房主"));
    }

    /** The host's card, opened from the avatar, shows 老周; following him from it is kept and hides the room's follow button. */
    @Test
    public void followTheHostFromTheUserCard() {
        openRoom("深夜故事会");
        driver.click("img_authorAvatar");
        driver.until(() -> "老周".equals(((android.widget.TextView) driver.view("tv_name")).getText().toString()));
        driver.click("tv_attention");
        driver.until(() -> driver.view("img_authorAttention").getVisibility() == android.view.View.GONE);
        assertTrue(driver.server.record("10001").getAsJsonArray("Follows").toString().contains("10004"));
    }

    /** The room's board lists who is in the room on its online tab: having joined, I am there. */
    @Test
    public void onlineBoardListsMeAfterJoining() {
        openRoom("深夜故事会");
        driver.click("img_starLive");
        driver.clickText("在线用户");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("在线人数36人 | 小雨"));
    }

    /** A listener asks 老周 for a mic: the request waits in the room's queue and the button offers to take it back, which empties the queue again. */
    @Test
    public void listenerAsksForTheMicAndTakesItBack() {
        openRoom("深夜故事会");
        driver.click("img_line");
        assertEquals("申请连线", driver.text(driver.view("btn_lineState")));
        driver.click("btn_lineState");
        driver.until(() -> "取消申请连线".equals(driver.text(driver.view("btn_lineState"))));
        assertEquals("[\"10001\"]", driver.server.liveRoom("501").get("Applies").toString());
        driver.click("btn_lineState");
        driver.until(() -> "申请连线".equals(driver.text(driver.view("btn_lineState"))));
        assertEquals("[]", driver.server.liveRoom("501").get("Applies").toString());
    }

    /** The host sees 阿杰 waiting in her mic queue and lets him on: he takes the first seat and leaves the queue. */
    @Test
    public void hostLetsAWaitingListenerOnTheMic() {
        openRoom("一起唱歌吧");
        driver.click("layout_line");
        driver.until(() -> driver.text(driver.view("mViewPager")).contains("阿杰"));
        driver.tap(driver.view("btn_connect"));
        driver.until(() -> !driver.text(driver.view("mViewPager")).contains("阿杰"));
        assertEquals("[\"10002\"]", driver.server.liveRoom("502").get("Seats").toString());
        assertEquals("[]", driver.server.liveRoom("502").get("Applies").toString());
    }

    /** The host writes her room's notice from the notice button; the server keeps it for the room. */
    @Test
    public void hostSetsTheRoomNotice() {
        openRoom("一起唱歌吧");
        driver.click("tv_board");
        driver.type("ed_content", "今晚八点一起唱");
        driver.click("tv_save");
        driver.until(() -> "公告设置成功".equals(driver.latestToast()));
        assertEquals("今晚八点一起唱", driver.server.liveRoom("502").get("LiveAffiche").getAsString());
    }

    /** The anchor 晴天 starts her live from the live tab's button: the settings she gives open her room under the new theme. */
    @Test
    public void anchorStartsHerLiveWithANewTheme() {
        logIn("13800000005", "pass5678");
        driver.clickText("直播");
        driver.clickOnScreen("tv_open_live");
        assertEquals("治愈电台", driver.text(driver.view("ed_theme")));
        driver.type("ed_theme", "周末夜谈");
        driver.click("tv_open");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertEquals("周末夜谈", driver.text(driver.view("tv_roomName")));
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        assertEquals("周末夜谈", driver.server.liveRoom("503").get("LiveTitle").getAsString());
    }

    /** 晴天 switches her room to singing and renames it from my live settings; the server keeps both. */
    @Test
    public void anchorChangesHerRoomsModeAndTheme() {
        logIn("13800000005", "pass5678");
        driver.clickText("我的");
        driver.click("rl_liveSetting");
        assertEquals(LiveSettingsActivity.class, driver.current.getClass());
        driver.until(() -> "治愈电台".equals(driver.text(driver.view("tv_liveTheme"))));
        driver.clickText("唱歌");
        driver.until(() -> "房间类型已切换".equals(driver.latestToast()));
        driver.click("rl_liveTheme");
        assertEquals(LiveThemeSettingActivity.class, driver.current.getClass());
        driver.type("edit_theme", "深夜电台");
        driver.click("txt_right");
        assertEquals("直播主题已修改", driver.latestToast());
        assertEquals(LiveSettingsActivity.class, driver.closed().getClass());
        assertEquals("深夜电台", driver.server.liveRoom("503").get("LiveTitle").getAsString());
        assertEquals("唱歌", driver.server.liveRoom("503").get("LiveTagName").getAsString());
    }

    /** My live income lists the gifts given in my room by day, with their total: 阿杰's two perfumes make 104 coins. */
    @Test
    public void anchorSeesHerLiveIncome() {
        logIn("13800000005", "pass5678");
        driver.clickText("我的");
        driver.click("rl_liveSetting");
        driver.click("rl_liveIncome");
        assertEquals(LiveIncomeActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
        assertTrue(driver.text(), driver.text().contains("总收益:104.0声币") && driver.text().contains("香水"));
    }

    /** The live tab's popularity top list shows 晴天 third; her live status there takes me into her room. */
    @Test
    public void popularityRankLeadsIntoALiveRoom() {
        logIn("13800000001", "pass1234");
        driver.clickText("直播");
        driver.until(() -> driver.text().contains("深夜故事会"));
        driver.clickOnScreen("iv_rank");
        assertEquals(LivePopularityListActivity.class, driver.current.getClass());
        driver.clickText("人气TOP榜");
        driver.until(() -> driver.text().contains("晴天"));
        driver.clickOnScreen("ll_thirdLiveStatus");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertEquals("治愈电台", driver.text(driver.view("tv_roomName")));
    }

    /** 北辰's locked room asks for its password: a wrong one is refused and asked for again, the right one lets me in. */
    @Test
    public void lockedRoomOpensWithItsPassword() {
        findRoom("悄悄话");
        driver.tapText("悄悄话");
        driver.type("edit_passWord", "1111");
        driver.click("txt_sure");
        assertEquals("密码错误，请重新输入", driver.latestToast());
        driver.type("edit_passWord", "6688");
        driver.click("txt_sure");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertEquals("悄悄话", driver.text(driver.view("tv_roomName")));
    }

    /** The room's free atmosphere gift is claimed from its corner of activities: the first claim tells it went to my backpack, which then holds it. */
    @Test
    public void freeAtmosphereGiftIsClaimed() {
        openRoom("深夜故事会");
        android.view.View banner = driver.view("fl_activityEntrance").findViewById(cn.mitetia.mlyy.R.id.banner);
        driver.until(() -> banner.findViewById(cn.mitetia.mlyy.R.id.atmGiftView) != null);
        driver.click(banner.findViewById(cn.mitetia.mlyy.R.id.atmGiftView));
        assertEquals(1, driver.server.record("10001").get("AtmGiftCount").getAsInt());
        assertEquals("恭喜获得1个氛围礼物", driver.text(driver.view("tv_firstMessage")));
        driver.click("btn_seeBackPack");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小心心 | 免费（1个）"));
    }

    /** A guest on a blind-date seat picks 阿杰, on the other seat, as her heartbeat; the server keeps her pick. */
    @Test
    public void blindDateGuestPicksHerHeartbeat() {
        openRoom("心动相亲");
        driver.click("tv_blind_choice_other");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("阿杰"));
        driver.press(driver.viewIn("阿杰", "iv_avatar"));
        driver.click("tv_choice");
        assertEquals("已选择心动嘉宾", driver.latestToast());
        assertEquals("10002", driver.server.liveRoom("505").getAsJsonObject("Choices").get("10001").getAsString());
    }

    /** 小雨, on a seat in 木子's blind-date room, leaves it from her mic button's menu: the server frees the seat and the button goes. */
    @Test
    public void listenerLeavesHerMicSeat() {
        openRoom("心动相亲");
        driver.click("img_mic");
        assertEquals("关闭麦克风", driver.text(driver.view("tv_silentSelf")));
        driver.click("tv_stopLining");
        driver.until(() -> driver.view("img_mic").getVisibility() == android.view.View.GONE);
        assertEquals("[\"10002\"]", driver.server.liveRoom("505").get("Seats").toString());
    }

    /** 木子 runs her blind date from its buttons: it starts on its first step, gets 5 more minutes, moves on, starts a new round and ends. */
    @Test
    public void hostRunsTheBlindDateSteps() {
        findRoom("13800000003", "pass3456", "心动相亲");
        driver.tapText("心动相亲");
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        driver.click("tv_blind_start");
        driver.until(() -> "相亲开始".equals(driver.latestToast()));
        driver.click("tv_blind_add_time");
        driver.until(() -> "已加时5分钟".equals(driver.latestToast()));
        driver.click("tv_blind_next");
        driver.until(() -> "进入心动选择".equals(driver.latestToast()));
        com.google.gson.JsonObject room = driver.server.liveRoom("505");
        assertEquals(2, room.get("CurrentStepID").getAsInt());
        assertEquals(10, room.getAsJsonArray("processSteps").get(0).getAsJsonObject().get("DefaultMinute").getAsInt());
        driver.click("tv_blind_again");
        driver.until(() -> "新一轮相亲开始".equals(driver.latestToast()));
        assertEquals(2, driver.server.liveRoom("505").get("CurrentRoundID").getAsInt());
        driver.click("tv_blind_end");
        driver.until(() -> "相亲已结束".equals(driver.latestToast()));
        assertEquals(0, driver.server.liveRoom("505").get("CurrentStepID").getAsInt());
    }

    /** 晴天's live records, from my live settings, list her past lives newest first under each week's hours and days. */
    @Test
    public void anchorSeesHerLiveHistory() {
        logIn("13800000005", "pass5678");
        driver.clickText("我的");
        driver.click("rl_liveSetting");
        driver.click("rl_liveRecord");
        assertEquals(LiveRecordActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("2024-12-30至2025-01-05"));
        assertTrue(driver.text(), driver.text().contains("2024-12-30至2025-01-05 | 2小时15分钟（2天） | 1月1日20:00-20:45 | 45分钟"
                + " | 12月31日21:00-22:30 | 1小时30分钟"));
        driver.scrollToEnd("recyclerView");
        assertTrue(driver.text(), driver.text().contains("2024-12-23至2024-12-29 | 1小时（1天） | 12月28日22:00-23:00 | 1小时"));
    }
}

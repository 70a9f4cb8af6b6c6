package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.LiveIncomeActivity;
import com.evriza.mcall2.activity.LiveOnlineListActivity;
import com.evriza.mcall2.activity.LivePopularityListActivity;
import com.evriza.mcall2.activity.LiveRecordActivity;
import com.evriza.mcall2.activity.LiveSettingsActivity;
import com.evriza.mcall2.activity.LiveThemeSettingActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.entity.bean.GiftListBean;
import com.evriza.mcall2.manager.LiveRoomManager;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.util.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.HXRoomUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Live rooms, from the live tab as 小雨 (10001, owner of room 502) or from the live tab and the
 * Me page as the anchor 晴天 (10005, room 503): chatting, giving a gift, asking for a mic
 * and taking it back, the host letting a listener on a mic, locking a seat, putting him out and managing
 * him from the audience list, and a listener put out leaving,
 * starting a live, locking my room, its paid lock time and another user asking its password and entering it,
 * following the host from the user card, the room's online board and contribution boards, the room notice and
 * greeting, the room's mode and theme, live income, claiming the free atmosphere gift,
 * picking a heartbeat on a blind date, the love-god seat and the host running its steps, the popularity ranks,
 * a listener leaving her mic seat, one given a seat speaking on it, and one on a seat speaking as she enters and freeing it as
 * she leaves, the anchor's live history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class LiveJobsTest extends AppTest {
    private final List<ZegoLiveRoom> listeners = new ArrayList<>();

    /** Logs in, allows the microphone and passes by the first login's suggested users. */
    private void logIn(String account, String password) {
        driver.logIn(account, password);
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("iv_del");
    }

    @After
    public void tearDown() {
        for (ZegoLiveRoom listener : listeners) listener.logoutRoom();
        LiveRoomManager.getInstance().logoutLiveRoom();
        ZegoLiveManager.getInstance().logoutRoom();
    }

    /** As 小雨, shows the room on the live tab, down the list where it is further on. */
    private void findRoom(String title) {
        findRoom("13800000001", "pass1234", title);
    }

    private void findRoom(String account, String password, String title) {
        logIn(account, password);
        listRoom(title);
    }

    /** Shows the room on the live tab. */
    private void listRoom(String title) {
        driver.clickText("直播");
        driver.until(() -> driver.text().contains("深夜故事会"));
        android.support.v7.widget.RecyclerView rooms = (android.support.v7.widget.RecyclerView) driver.viewIn("深夜故事会", "data_list");
        for (int i = 0; i < rooms.getAdapter().getItemCount() && !driver.text().contains(title); i++) {
            rooms.scrollToPosition(i);
            driver.idle(200);
        }
        assertTrue(driver.text(), driver.text().contains(title));
    }

    /** As 小雨, taps the room on the live tab. */
    private void openRoom(String title) {
        openRoom("13800000001", "pass1234", title);
    }

    /** Logs in and taps the room on the live tab. */
    private void openRoom(String account, String password, String title) {
        findRoom(account, password, title);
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

    /** 阿杰, a VIP and an administrator of 小雨's room, writes in its chat: his line shows 管理员 and, as admins do, no VIP tag. */
    @Test
    public void administratorsLineShowsNoVipTag() {
        openRoom("一起唱歌吧");
        HXRoomUserInfo ajie = new HXRoomUserInfo();
        ajie.setUserID("10002");
        ajie.setNickName("阿杰");
        ajie.setRoomRole(4);
        ajie.setVIP(true);
        ajie.setLiveID(502);
        roomChat("大家好呀", 1, ajie, "");
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("大家好呀"));
        assertTrue(driver.onScreen("管理员"));
        assertEquals(android.view.View.GONE, driver.viewIn("大家好呀", "tv_vipTag").getVisibility());
    }

    /** Another in 老周's room sends a room message of plain text, not one of the app's JSON ones: I stay in the room. */
    @Test
    public void plainTextRoomMessageKeepsMeInTheRoom() {
        openRoom("深夜故事会");
        ZegoLiveRoom other = new ZegoLiveRoom();
        other.initSDK(1, new byte[]{1});
        other.loginRoom("501", "10003", 2, (code, infos) -> other.sendRoomMessage(1, 1, "大家晚上好", null));
        listeners.add(other);
        driver.idle(1000);
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertTrue(LiveRoomManager.getInstance().isLoginLiveZego());
    }

    /** 晴天's room takes no pictures and has silenced 阿杰: its picture button is not there, 发送图片 in 更多 says why, and he can't write. */
    @Test
    public void roomWithoutPicturesAndWithMeSilenced() {
        openRoom("13800000002", "pass2345", "治愈电台");
        assertFalse(driver.view("img_Pic").isShown());
        driver.click("layout_more");
        driver.clickText("发送图片");
        assertEquals("本房间暂不支持发送图片", driver.latestToast());
        driver.click("edit_msgContent");
        assertEquals("你已被禁言", driver.latestToast());
        assertFalse(driver.view("comment_menu").isShown());
    }

    /**
     * Perfume given to the host costs my balance its 52 coins, counts for 老周 and is announced in the room's chat, from me as a
     * listener. The panel leaves the room's top in sight and its page dots are small; its tabs stand side by side, only the chosen
     * one underlined; after 背包 their words read on the panel's sheet and my empty backpack says so.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftToTheHostIsPaidAndAnnounced() {
        openRoom("深夜故事会");
        driver.click("img_gift");
        assertTrue(driver.view("view_normalGift").isShown());
        assertFalse("only the chosen tab is underlined", driver.view("view_backpack").isShown());
        android.view.View panel = driver.view("tv_send").getRootView();
        assertTrue("the panel leaves the room above it in sight", panel.getHeight() < driver.current.getWindow().getDecorView().getHeight());
        assertTrue("a page dot is a small dot", ((android.view.ViewGroup) driver.view("ll_dot")).getChildAt(0).getWidth() < panel.getWidth() / 10);
        driver.tapText("香水");
        // A user's taps come more than half a second apart; the panel takes quicker ones for a double tap.
        driver.idle(4000);
        driver.click("tv_send");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 68.0);
        assertEquals(1, driver.server.record("10004").get("ReceiveGiftCount").getAsInt());
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("小雨 | 送给 主播 \"香水\""));
        assertFalse("a listener is not shown as the room's owner", driver.text(driver.view("chat_room_container")).contains("房主"));
        driver.click("ll_backpack");
        android.widget.TextView normal = (android.widget.TextView) driver.view("tv_normalGift");
        android.widget.TextView backpack = (android.widget.TextView) driver.view("tv_backpack");
        int[] normalAt = new int[2], backpackAt = new int[2];
        normal.getLocationOnScreen(normalAt);
        backpack.getLocationOnScreen(backpackAt);
        assertTrue("the tabs stand side by side", normalAt[1] == backpackAt[1] && backpackAt[0] > normalAt[0]);
        // The sheet's colour where the tabs sit, as drawn: the corner of 背包's tab, inside its padding.
        android.view.View sheet = backpack.getRootView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        sheet.draw(new android.graphics.Canvas(drawn));
        int[] tabAt = new int[2];
        driver.view("ll_backpack").getLocationInWindow(tabAt);
        int sheetColor = drawn.getPixel(tabAt[0] + 1, tabAt[1] + 1);
        assertTrue("the tab words read on the sheet", android.support.v4.graphics.ColorUtils.calculateContrast(normal.getCurrentTextColor(), sheetColor) >= 3
                && android.support.v4.graphics.ColorUtils.calculateContrast(backpack.getCurrentTextColor(), sheetColor) >= 3);
        android.view.View empty = driver.view("tv_no_data");
        driver.until(() -> empty.getGlobalVisibleRect(new android.graphics.Rect()) && driver.text(empty).length() > 0);
    }

    /**
     * 阿杰's perfume, rose and lollipop for 小雨, the host, come together through her room's chat as his app sends them: they
     * pop up in her room's gift view one after another, each with its own banner telling who gave what while it shows.
     */
    @Test
    public void giftFromTheChatShowsInTheReceiversRoom() {
        openRoom("一起唱歌吧");
        HXRoomUserInfo ajie = new HXRoomUserInfo();
        ajie.setUserID("10002");
        ajie.setNickName("阿杰");
        ajie.setRoomRole(1);
        ajie.setLiveID(502);
        String[] names = {"香水", "玫瑰", "棒棒糖"};
        for (int i = 0; i < names.length; i++) {
            GiftListBean gift = new GiftListBean();
            gift.setAutoID(new int[]{3, 1, 2}[i]);
            gift.setGoodsName(names[i]);
            gift.setUnitPrice(new double[]{52.0, 1.0, 5.0}[i]);
            gift.setType(2);
            gift.setGiftNum(1);
            gift.setTheUserId("10002");
            gift.setSendUserNick("阿杰");
            gift.setAtUserNum("10001");
            gift.setAtUserNick("主播");
            roomChat("送给主播" + names[i], 3, ajie, EaseUserUtils.model2JSONObject(gift).toString());
        }
        driver.until(() -> driver.onScreen("阿杰 送给 主播 香水 x1"));
        assertFalse("one banner at a time", driver.onScreen("阿杰 送给 主播 玫瑰 x1"));
        android.view.View shown = driver.view("gift_animation_container");
        driver.until(() -> driver.onScreen("X  1") && shown.getScaleX() == 1f);
        // The second pop-up, at its full size, is named by its own banner alone.
        driver.until(() -> !driver.onScreen("阿杰 送给 主播 香水 x1") && driver.onScreen("X  1") && shown.getScaleX() == 1f);
        assertTrue(driver.onScreen("阿杰 送给 主播 玫瑰 x1"));
        assertFalse(driver.onScreen("阿杰 送给 主播 棒棒糖 x1"));
    }

    /** A gift whose SVGA movie url cannot be read as a url pops up in the gift view instead of its movie. */
    @Test
    public void giftWithAnUnreadableMovieUrlStillShows() {
        openRoom("一起唱歌吧");
        HXRoomUserInfo ajie = new HXRoomUserInfo();
        ajie.setUserID("10002");
        ajie.setNickName("阿杰");
        ajie.setRoomRole(1);
        ajie.setLiveID(502);
        GiftListBean gift = new GiftListBean();
        gift.setAutoID(1);
        gift.setGoodsName("玫瑰");
        gift.setUnitPrice(1.0);
        gift.setType(2);
        gift.setGiftNum(1);
        gift.setTheUserId("10002");
        gift.setSendUserNick("阿杰");
        gift.setAtUserNum("10001");
        gift.setAtUserNick("主播");
        gift.setSvgaUrl("rose.svga");
        roomChat("送给主播玫瑰", 3, ajie, EaseUserUtils.model2JSONObject(gift).toString());
        android.view.View shown = driver.view("gift_animation_container");
        driver.until(() -> driver.onScreen("X  1") && shown.getScaleX() == 1f);
    }

    /**
     * In 木子's room, where 小雨 and 阿杰 hold seats, the gift panel comes with 木子 picked: perfume sent from it is hers. Its row
     * of 主 and the seats shows every one of them on a phone's screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftInARoomWithSeatsGoesToThePickedUser() {
        openRoom("心动相亲");
        sendGift("香水");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 68.0);
        assertEquals(1, driver.server.record("10003").get("ReceiveGiftCount").getAsInt());
        android.support.v7.widget.RecyclerView seats = (android.support.v7.widget.RecyclerView) driver.view("recycle_view");
        assertEquals(3, seats.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            android.view.View seat = seats.getLayoutManager().findViewByPosition(i);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue("seat " + i + " shows whole", seat != null && seat.getGlobalVisibleRect(shown) && shown.width() == seat.getWidth());
            android.view.View mark = seat.findViewById(cn.mitetia.mlyy.R.id.iv_bg);
            assertEquals("only 木子's seat is marked picked", i == 0, mark.isShown() && mark.getHeight() > 0);
        }
    }

    /** 阿杰 gives 晴天 a rose in her live now; the board's 本场 tally counts it alone, its 总 tally adds his two perfumes of her earlier live. */
    @Test
    public void contributionBoardsCountThisLiveAndAllLives() {
        openRoom("13800000002", "pass2345", "治愈电台");
        sendGift("玫瑰");
        driver.until(() -> driver.server.record("10002").get("TotalCanUseCash").getAsDouble() == 49.0);
        ShadowDialog.getLatestDialog().dismiss();
        driver.click("img_starLive");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本场贡献 1贡献值"));
        driver.clickText("贡献总榜");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("累计贡献 105贡献值"));
    }

    /**
     * In 老周's room 星河 gave a rose in the live now; she shows among the room's top givers at its top, with no
     * scrolling: a tap on her there opens the board's 本场贡献榜, where a tap on her opens her card.
     */
    @Test
    public void tapInTheGiftRankOpensTheUsersCard() {
        openRoom("深夜故事会");
        assertTrue("the top givers show without scrolling", driver.view("rv_rank").getGlobalVisibleRect(new android.graphics.Rect()));
        driver.tap(((android.view.ViewGroup) driver.view("gift_rankList")).getChildAt(0));
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("星河"));
        driver.tap(driver.view("iv_one_head"));
        driver.until(() -> driver.text(driver.view("tv_report").getRootView()).contains("星河"));
    }

    /** The lucky star 小雨 gives 老周 fills its pool: it wins her five times its 10 coins, and the room hears of the win from the server. */
    @Test
    public void luckyGiftWinIsPaidAndShownInTheRoom() {
        openRoom("深夜故事会");
        sendGift("幸运星");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 160.0);
        driver.until(() -> driver.onScreen("幸运礼物爆出5倍\n小雨送给老周的幸运星赢得50.0声币"));
    }

    /** 阿杰 gives 晴天 a lollipop; while the panel's send button counts down, he picks a rose in it and sends that too. */
    @Test
    public void giftPickedAfterASendIsSentFromTheSamePanel() {
        openRoom("13800000002", "pass2345", "治愈电台");
        sendGift("棒棒糖");
        driver.until(() -> driver.server.record("10002").get("TotalCanUseCash").getAsDouble() == 45.0);
        driver.tapText("玫瑰");
        driver.idle(4000);
        driver.click("tv_send");
        driver.until(() -> driver.server.record("10002").get("TotalCanUseCash").getAsDouble() == 44.0);
    }

    /** After 阿杰's lollipop the panel's send button counts down; a tap on it gives 晴天 another. The panel's balance follows each. */
    @Test
    public void tapOnTheCountdownSendsTheGiftAgain() {
        openRoom("13800000002", "pass2345", "治愈电台");
        sendGift("棒棒糖");
        driver.until(() -> "45.0声币".equals(driver.text(driver.view("txt_charge"))));
        driver.click("layout_send_gift");
        driver.until(() -> driver.server.record("10002").get("TotalCanUseCash").getAsDouble() == 40.0);
        assertEquals(2, driver.server.record("10005").get("ReceiveGiftCount").getAsInt());
        driver.until(() -> "40.0声币".equals(driver.text(driver.view("txt_charge"))));
    }

    /** 老周's room has a lucky gift: its chat's lucky line opens the room's gift panel from its button. */
    @Test
    public void luckyGiftLineOpensTheGiftPanel() {
        openRoom("深夜故事会");
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("赠送幸运礼物，有几率翻66倍哦"));
        driver.clickIn("赠送幸运礼物，有几率翻66倍哦", "tv_go");
        driver.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("幸运星"));
    }

    /**
     * In the room: the lucky treasure of 小雨's 活动 corner. 阿杰's draw comes to her phone, the host's, in the room's chat as
     * his app sends it, and shows in her gift view; her own draw shows there too.
     */
    @Test
    public void luckyTreasureDrawShowsItsGiftInTheRoom() {
        openRoom("一起唱歌吧");
        GiftListBean drawn = new GiftListBean();
        drawn.setGoodsName("幸运宝藏");
        drawn.setUnitPrice(1);
        drawn.setTheSendGiftSize(1);
        drawn.setTheUserId("10002");
        drawn.setSendUserNick("阿杰");
        drawn.setAtUserNick("主播");
        HXRoomUserInfo ajie = new HXRoomUserInfo();
        ajie.setUserID("10002");
        ajie.setNickName("阿杰");
        ajie.setRoomRole(1);
        ajie.setLiveID(502);
        roomChat(null, 7, ajie, EaseUserUtils.model2JSONObject(drawn).toString());
        driver.until(() -> driver.onScreen("阿杰 送给 主播 幸运宝藏 x1"));
        android.view.View banner = driver.view("fl_activityEntrance").findViewById(cn.mitetia.mlyy.R.id.banner);
        driver.until(() -> banner.findViewById(cn.mitetia.mlyy.R.id.iv_lucky_treasure) != null);
        driver.click(banner.findViewById(cn.mitetia.mlyy.R.id.iv_lucky_treasure));
        driver.click("ll_prizeFirst");
        driver.click("yes");
        driver.until(() -> driver.onScreen("小雨 送给 主播 幸运宝藏 x1"));
    }

    /** Gives the host this gift from the room's gift panel. */
    private void sendGift(String name) {
        sendGift("img_gift", name);
    }

    /** Opens the gift panel with this control (the room's gift button, or a user card's 赠送礼物) and sends this gift from it. */
    private void sendGift(String opener, String name) {
        driver.click(opener);
        driver.tapText(name);
        // A user's taps come more than half a second apart; the panel takes quicker ones for a double tap.
        driver.idle(4000);
        driver.click("tv_send");
    }

    /**
     * The host's card, opened from the avatar, shows 老周 with its controls whole on a phone's screen; following him from it is
     * kept and hides the room's follow button. In 木子's room, where 小雨 and 阿杰 hold seats, a rose given from the card of 老周, a
     * listener there, is his.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followTheHostFromTheUserCard() {
        openRoom("深夜故事会");
        driver.click("img_authorAvatar");
        driver.until(() -> "老周".equals(((android.widget.TextView) driver.view("tv_name")).getText().toString()));
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("私聊 shows whole", driver.view("tv_im").getGlobalVisibleRect(shown) && shown.height() == driver.view("tv_im").getHeight());
        driver.click("tv_attention");
        driver.until(() -> driver.view("img_authorAttention").getVisibility() == android.view.View.GONE);
        assertTrue(driver.server.record("10001").getAsJsonArray("Follows").toString().contains("10004"));
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.server.join("10004", "505");
        listRoom("心动相亲");
        driver.tapText("心动相亲");
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        driver.click("tv_onlineNum");
        driver.tapText("老周");
        sendGift("tv_sendGift", "玫瑰");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 119.0);
        assertEquals("the rose is 老周's", "1", String.valueOf(driver.server.record("10004").get("ReceiveGiftCount")));
    }

    /** 阿杰 rides 白马, the mount he has in use; as he enters 老周's room it shows, and the room reads who comes on it. */
    @Test
    public void mountInUseIsAnnouncedOnEntry() {
        findRoom("13800000002", "pass2345", "深夜故事会");
        driver.tapText("深夜故事会");
        driver.until(() -> driver.view("HorseUserComingView").isShown()
                && driver.text(driver.view("HorseUserComingView")).equals("阿杰 骑着【白马】 进入直播间"));
        assertTrue(driver.view("HorseAnimationView").isShown());
    }

    /**
     * The room's board lists who is in the room on its online tab: having joined, I am there, the fourth. A listener's tap on
     * the room's count opens that tab too, where a tap on 星河 opens her card.
     */
    @Test
    public void onlineBoardListsMeAfterJoining() {
        openRoom("深夜故事会");
        driver.click("img_starLive");
        driver.clickText("在线用户");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("在线人数4人"));
        assertTrue(driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小雨"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("4", driver.text(driver.view("tv_onlineNum")));
        driver.click("tv_onlineNum");
        driver.until(() -> ((android.support.v4.view.ViewPager) driver.view("mViewPager")).getCurrentItem() == 2);
        driver.tapText("星河");
        driver.until(() -> driver.text(driver.view("tv_report").getRootView()).contains("星河"));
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

    /**
     * The host, her mic off, locks the free first seat, then sees 阿杰 waiting in her mic queue, and 木子 joining it (1000), and lets
     * both on (their rows offer no 邀请上麦): they take the second and third seats, the first free ones, and leave the queue, whose
     * count shows beside 连麦. She unlocks the first seat, then puts 阿杰 out of the room from his card (踢出房间); a listener in the
     * room hears each (1014, 1004).
     */
    @Test
    public void hostLetsAWaitingListenerOnTheMic() {
        openRoom("一起唱歌吧");
        List<String> heard = listenIn("502");
        assertEquals("1", driver.text(driver.view("tv_authorWaitLineNum")));
        assertFalse(driver.view("img_authorForbidSpeak").isShown());
        driver.click("img_mic");
        assertTrue(driver.view("img_authorForbidSpeak").isShown());
        driver.clickText("1号麦");
        driver.click("tv_lock_mic");
        assertEquals("麦位已锁定", driver.latestToast());
        assertEquals("[1]", driver.server.liveRoom("502").get("LockedPositions").toString());
        driver.until(() -> heard(heard, "1014", "\"locked\":true", "\"Index\":1"));
        driver.idle(1000);
        driver.server.applyConnect("10003", "502");
        ZegoLiveRoom muzi = new ZegoLiveRoom();
        muzi.initSDK(1, new byte[]{1});
        muzi.loginRoom("502", "10003", 2, (code, infos) -> muzi.sendRoomMessage(1, 1000, "{\"UserID\":\"10003\",\"NickName\":\"木子\"}", null));
        listeners.add(muzi);
        driver.until(() -> "2".equals(driver.text(driver.view("tv_authorWaitLineNum"))));
        assertEquals("连线等待（2）", driver.text(driver.view("tv_wait_people_mic")));
        driver.click("layout_line");
        driver.until(() -> driver.text(driver.view("mViewPager")).contains("阿杰"));
        assertFalse(driver.viewIn("阿杰", "btn_invitation").isShown());
        // His row reads across: his name beside his avatar, level with it.
        android.view.View avatar = driver.viewIn("阿杰", "img_avatar"), name = driver.viewIn("阿杰", "tv_name");
        int[] avatarAt = new int[2], nameAt = new int[2];
        avatar.getLocationOnScreen(avatarAt);
        name.getLocationOnScreen(nameAt);
        int nameMiddle = nameAt[1] + name.getHeight() / 2;
        assertTrue("the name sits beside the avatar", nameAt[0] >= avatarAt[0] + avatar.getWidth()
                && nameMiddle > avatarAt[1] && nameMiddle < avatarAt[1] + avatar.getHeight());
        driver.tap(driver.view("btn_connect"));
        driver.until(() -> !driver.text(driver.view("mViewPager")).contains("阿杰"));
        driver.tap(driver.view("btn_connect"));
        driver.until(() -> !driver.text(driver.view("mViewPager")).contains("木子"));
        assertEquals("{\"10002\":2,\"10003\":3}", driver.server.liveRoom("502").get("Seats").toString());
        assertEquals("[]", driver.server.liveRoom("502").get("Applies").toString());
        assertEquals("0", driver.text(driver.view("tv_authorWaitLineNum")));
        assertFalse(driver.view("tv_wait_people_mic").isShown());
        assertEquals("已锁定 | 阿杰 | 木子 | 4号麦", driver.text(driver.view("layout_mic_type_radio")));
        driver.clickText("已锁定");
        driver.click("tv_dis_lock_mic");
        driver.until(() -> driver.text(driver.view("layout_mic_type_radio")).startsWith("1号麦 | 阿杰") && heard(heard, "1014", "\"locked\":false", "\"Index\":1"));
        assertEquals("[]", driver.server.liveRoom("502").get("LockedPositions").toString());
        driver.clickText("阿杰");
        driver.until(() -> "踢出房间".equals(driver.text(driver.view("tv_at"))));
        driver.click("tv_at");
        driver.until(() -> driver.text(driver.view("layout_mic_type_radio")).startsWith("1号麦 | 2号麦") && heard(heard, "1004", "\"UserID\":\"10002\""));
        assertEquals("{\"10003\":3}", driver.server.liveRoom("502").get("Seats").toString());
        assertEquals("[\"10002\"]", driver.server.liveRoom("502").get("Forbidden").toString());
    }

    /**
     * From her audience list the host invites 阿杰, who is listening, onto a seat, takes him off it again and
     * puts him out of the room; a listener in the room hears each (1001, 1002, 1004).
     */
    @Test
    public void hostManagesAListenerFromTheAudienceList() {
        driver.server.join("10002", "502");
        openRoom("一起唱歌吧");
        List<String> heard = listenIn("502");
        audienceChoice("阿杰", cn.mitetia.mlyy.R.id.tv_invitingLining);
        driver.until(() -> driver.text(driver.view("layout_mic_type_radio")).startsWith("阿杰") && heard(heard, "1001", "\"UserID\":\"10002\""));
        assertEquals("{\"10002\":1}", driver.server.liveRoom("502").get("Seats").toString());
        audienceChoice("阿杰", cn.mitetia.mlyy.R.id.tv_stopLining);
        driver.until(() -> driver.text(driver.view("layout_mic_type_radio")).startsWith("1号麦") && heard(heard, "1002", "\"UserID\":\"10002\""));
        assertEquals("{}", driver.server.liveRoom("502").get("Seats").toString());
        audienceChoice("阿杰", cn.mitetia.mlyy.R.id.tv_outRoom);
        driver.until(() -> heard(heard, "1004", "\"UserID\":\"10002\""));
        assertFalse(driver.server.liveRoom("502").get("Members").toString().contains("10002"));
    }

    /** Opens the room's audience list and picks a choice for the user from his control popup. */
    private void audienceChoice(String user, int choice) {
        driver.click("tv_onlineNum");
        assertEquals(LiveOnlineListActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains(user));
        driver.tapText(user);
        android.widget.PopupWindow pop = shadowOf(driver.app).getLatestPopupWindow();
        driver.click(pop.getContentView().findViewById(choice));
        assertEquals(LiveActivity.class, driver.closed().getClass());
    }

    /**
     * 阿杰, waiting in 小雨's mic queue, leaves her room: his request goes with him, and the room hears it taken back (1013), which
     * her count follows. Back as a listener, he is put out by her (1004): he leaves the room on his phone.
     */
    @Test
    public void listenerPutOutLeavesTheRoom() {
        openRoom("13800000002", "pass2345", "一起唱歌吧");
        List<String> heard = listenIn("502");
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.until(() -> heard(heard, "1013", "\"UserID\":\"10002\""));
        assertEquals("[]", driver.server.liveRoom("502").get("Applies").toString());
        driver.tapText("一起唱歌吧");
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        ZegoLiveRoom host = new ZegoLiveRoom();
        host.initSDK(1, new byte[]{1});
        host.loginRoom("502", "10001", 1, (code, infos) -> host.sendRoomMessage(1, 1004, "{\"UserID\":\"10002\"}", null));
        listeners.add(host);
        driver.until(() -> driver.current.isFinishing());
        assertEquals("你已被移出直播间", driver.latestToast());
        assertFalse(LiveRoomManager.getInstance().isLoginLiveZego());
    }

    /** A text (or with none a command) of room 502's chat from this user, as his app sends it (mainType 300, the subType, its data). */
    private static void roomChat(String text, int subType, HXRoomUserInfo from, String data) {
        EMMessage m = EMMessage.createReceiveMessage(text == null ? EMMessage.Type.CMD : EMMessage.Type.TXT);
        m.addBody(text == null ? new com.hyphenate.chat.EMCmdMessageBody("doubleRoom") : new EMTextMessageBody(text));
        m.setChatType(EMMessage.ChatType.ChatRoom);
        m.setFrom(AppUtils.getUserHXChatId(from.getUserID()));
        m.setTo("room502");
        m.setAttribute("mainType", 300);
        m.setAttribute("subType", subType);
        m.setAttribute("user", EaseUserUtils.model2JSONObject(from));
        m.setAttribute("data", data);
        EMClient.getInstance().chatManager().deliverMessage(m);
    }

    /** Whether the listener heard a message of this category holding all these parts. */
    private static boolean heard(List<String> heard, String category, String... parts) {
        return heard.stream().anyMatch(m -> m.startsWith(category + "{") && java.util.Arrays.stream(parts).allMatch(m::contains));
    }

    /** What a listener logged into the room's Zego session hears: each room message's category and content. */
    private List<String> listenIn(String roomId) {
        List<String> heard = new ArrayList<>();
        ZegoLiveRoom listener = new ZegoLiveRoom();
        listener.initSDK(1, new byte[]{1});
        listener.setZegoIMCallback(new IZegoIMCallback() {
            public void onUserUpdate(ZegoUserState[] users, int updateType) {}
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
                for (ZegoRoomMessage m : messages) heard.add(m.messageCategory + m.content);
            }
            public void onUpdateOnlineCount(String roomID, int onlineCount) {}
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {}
        });
        listener.loginRoom(roomId, "listener", 2, (code, infos) -> { });
        listeners.add(listener);
        return heard;
    }

    /** A host logged into the room's Zego session: streams holds the voices published in it, as she hears them added and removed. */
    private ZegoLiveRoom hostIn(String roomId, List<String> streams) {
        ZegoLiveRoom host = new ZegoLiveRoom();
        host.initSDK(1, new byte[]{1});
        host.setZegoRoomCallback(new IZegoRoomCallback() {
            public void onStreamUpdated(int type, ZegoStreamInfo[] infos, String roomID) {
                for (ZegoStreamInfo i : infos) if (type == 2001) streams.add(i.streamID); else streams.remove(i.streamID);
            }
            public void onKickOut(int reason, String roomID, String customReason) {}
            public void onDisconnect(int errorCode, String roomID) {}
            public void onReconnect(int errorCode, String roomID) {}
            public void onTempBroken(int errorCode, String roomID) {}
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] infos, String roomID) {}
            public void onRecvCustomCommand(String userID, String userName, String content, String roomID) {}
        });
        host.loginRoom(roomId, "host", 1, (code, infos) -> { for (ZegoStreamInfo i : infos) streams.add(i.streamID); });
        listeners.add(host);
        return host;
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
        // Back in her room, she changes the notice: the editor, reopened, shows the new one.
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.tapText("一起唱歌吧");
        driver.until(() -> LiveRoomManager.getInstance().isLoginLiveZego());
        driver.click("tv_board");
        assertEquals("今晚八点一起唱", driver.text(driver.view("ed_content")));
        driver.type("ed_content", "明晚九点再唱");
        driver.click("tv_save");
        driver.until(() -> "公告设置成功".equals(driver.latestToast()));
        driver.click("tv_board");
        assertEquals("明晚九点再唱", driver.text(driver.view("ed_content")));
        driver.click("tv_cancel");
        // Her greeting, saved in 打招呼设置, greets no one from the menu; it goes to 阿杰 from the welcome button of his entrance.
        driver.click("layout_more");
        driver.clickText("打招呼设置");
        driver.type("ed_content", "欢迎来听歌");
        driver.click("tv_save");
        HXRoomUserInfo ajie = new HXRoomUserInfo();
        ajie.setUserID("10002");
        ajie.setNickName("阿杰");
        ajie.setRoomRole(1);
        roomChat("我来了", 5, ajie, "{\"LiveID\":502}");
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("阿杰"));
        driver.clickIn("阿杰", "layout_welcome");
        driver.until(() -> driver.text(driver.view("chat_room_container")).contains("@阿杰 欢迎来听歌"));
        assertTrue(driver.server.liveRoom("502").get("Messages").toString().contains("@阿杰 欢迎来听歌"));
        assertFalse(driver.text(driver.view("chat_room_container")).contains("@小雨"));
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

    /** The live tab's gift rank of all time shows 晴天's room; its popularity top list ranks the hosts by the people in
     *  their rooms: now 老周 (3) first, then those with 2; in the last lives 晴天 (66) before 老周 (40); her live status
     *  there takes me into her room. */
    @Test
    public void popularityRankLeadsIntoALiveRoom() {
        logIn("13800000001", "pass1234");
        driver.clickText("直播");
        driver.until(() -> driver.text().contains("深夜故事会"));
        driver.clickOnScreen("iv_rank");
        assertEquals(LivePopularityListActivity.class, driver.current.getClass());
        // The gift rank's period tab takes the tap: of all time, 晴天's room received 104 coins of gifts.
        driver.clickText("总榜");
        driver.until(() -> driver.text().contains("直播收礼104声币"));
        driver.clickText("人气TOP榜");
        driver.clickText("本期");
        driver.until(() -> driver.text().contains("人气3"));
        assertTrue(driver.text(), driver.text().indexOf("人气3") < driver.text().indexOf("人气2"));
        driver.clickText("上期");
        driver.until(() -> driver.text().contains("人气66"));
        assertTrue(driver.text(), driver.text().indexOf("人气66") < driver.text().indexOf("人气40"));
        driver.clickOnScreen("ll_firstLiveStatus");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertEquals("治愈电台", driver.text(driver.view("tv_roomName")));
    }

    /**
     * 小雨 locks her room with a password; buying more lock time is refused for her too small balance. She buys an hour and
     * locks it with a new password; when the hour is up, she is told so. Then 阿杰 finds it asks for the password: the old one
     * is refused and asked for again, the new one lets him in.
     */
    @Test
    public void lockedRoomOpensWithItsPassword() {
        openRoom("一起唱歌吧");
        driver.click("img_closeLive");
        driver.click("tv_lockLive");
        driver.type("edit_theme", "2468");
        driver.click("tv_sure");
        assertEquals("操作成功", driver.latestToast());
        assertEquals(android.view.View.VISIBLE, driver.view("iv_lock").getVisibility());
        driver.click("layout_more");
        driver.clickText("加锁续费");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("7天"));
        driver.clickText("7天");
        driver.click("tv_sure_pay");
        assertEquals("余额不足", driver.latestToast());
        driver.click("ivDismiss");
        // 续费 in the close menu opens the same pay dialog: an hour bought (10 coins), she is asked for a password again.
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        driver.click("img_closeLive");
        driver.click("tv_lock_next");
        driver.until(() -> ShadowDialog.getLatestDialog() != refused && driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1小时"));
        driver.clickText("1小时");
        driver.click("tv_sure_pay");
        assertEquals(110.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0);
        driver.type("edit_theme", "1357");
        driver.click("tv_sure");
        assertEquals(android.view.View.VISIBLE, driver.view("iv_lock").getVisibility());
        // When the hour is up the room unlocks and the server tells it why (3001): the pay dialog opens and shows it, her
        // screen shows the room unlocked, and another hour bought (续费) locks it again.
        android.app.Dialog bought = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(1));
        driver.until(() -> ShadowDialog.getLatestDialog() != bought && driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1小时"));
        assertEquals("房间加锁时长已到期", driver.text(driver.view("tvInfo")));
        assertFalse(driver.server.liveRoom("502").get("isPass").getAsBoolean());
        android.app.Dialog timeUp = ShadowDialog.getLatestDialog();
        driver.click("ivDismiss");
        driver.click("img_closeLive");
        assertEquals("房间加锁", driver.text(driver.view("tv_lockLive")));
        assertEquals(android.view.View.GONE, driver.view("iv_lock").getVisibility());
        driver.click("tv_lock_next");
        driver.until(() -> ShadowDialog.getLatestDialog() != timeUp && driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1小时"));
        driver.clickText("1小时");
        driver.click("tv_sure_pay");
        driver.type("edit_theme", "1357");
        driver.click("tv_sure");
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click("but_exitLogin");
        driver.click("yes");
        driver.type("edit_account", "13800000002");
        driver.type("edit_pwd", "pass2345");
        driver.click("btn_login");
        listRoom("一起唱歌吧");
        driver.tapText("一起唱歌吧");
        // Asked for the password, the host is who the chat opens with.
        driver.tapText("向主播索要密码");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("小雨"));
        driver.back();
        driver.tapText("一起唱歌吧");
        driver.type("edit_passWord", "2468");
        driver.tapText("确定");
        assertEquals("密码错误，请重新输入", driver.latestToast());
        driver.type("edit_passWord", "1357");
        driver.click("txt_sure");
        assertEquals(LiveActivity.class, driver.current.getClass());
        assertEquals("一起唱歌吧", driver.text(driver.view("tv_roomName")));
    }

    /**
     * The room's free atmosphere gift is claimed from its corner of activities, in sight on a phone's screen without scrolling:
     * the first claim tells it went to my backpack, on a panel in the middle of the dimmed room, which then holds it until I give it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeAtmosphereGiftIsClaimed() {
        openRoom("深夜故事会");
        android.view.View corner = driver.view("fl_activityEntrance");
        android.view.View banner = corner.findViewById(cn.mitetia.mlyy.R.id.banner);
        driver.until(() -> banner.findViewById(cn.mitetia.mlyy.R.id.atmGiftView) != null);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the 活动 corner shows whole", corner.getGlobalVisibleRect(shown) && shown.height() == corner.getHeight() && shown.width() == corner.getWidth());
        driver.click(banner.findViewById(cn.mitetia.mlyy.R.id.atmGiftView));
        assertEquals(1, driver.server.record("10001").get("AtmGiftCount").getAsInt());
        assertEquals("恭喜获得1个氛围礼物", driver.text(driver.view("tv_firstMessage")));
        // Its panel sits in the middle of the dialog's window, which shows the dimmed room around it.
        android.view.View panel = (android.view.View) driver.view("tv_firstMessage").getParent();
        android.view.View window = panel.getRootView();
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        assertTrue("the claim panel sits in the middle", panel.getHeight() < window.getHeight() / 2
                && Math.abs(at[0] * 2 + panel.getWidth() - window.getWidth()) <= 1 && Math.abs(at[1] * 2 + panel.getHeight() - window.getHeight()) <= 1);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(drawn));
        assertEquals("the dimmed room shows above the panel", 0, android.graphics.Color.alpha(drawn.getPixel(window.getWidth() / 2, at[1] / 2)));
        driver.click("btn_seeBackPack");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小心心 | 免费（1个）"));
        // Given to the host, it leaves my backpack and counts among 老周's gifts.
        driver.tapText("小心心");
        driver.idle(4000);
        driver.click("tv_send");
        driver.until(() -> driver.server.record("10004").get("ReceiveGiftCount").getAsInt() == 1);
        assertEquals(0, driver.server.record("10001").get("AtmGiftCount").getAsInt());
        driver.until(() -> !driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小心心 | 免费"));
    }

    /** A guest on a blind-date seat sees the show start on 木子's phone, and picks 阿杰, on the other seat, as her heartbeat; the
     *  server keeps her pick. Two roses make her the love god, whom the room's love-god row names. */
    @Test
    public void blindDateGuestPicksHerHeartbeat() throws Exception {
        openRoom("心动相亲");
        assertEquals("阿杰", driver.text(driver.view("tv_god_name")));
        // 木子's own phone starts the show: the room hears its first step, and the step buttons stay the host's.
        driver.request("BeginBlind&LiveID=505&RegisterCode=" + driver.logInElsewhere("13800000003", "pass3456"));
        driver.until(() -> driver.view("tv_blind_status_one").isSelected());
        assertEquals("嘉宾介绍", driver.text(driver.view("tv_blind_status_one")));
        assertEquals(android.view.View.GONE, driver.view("tv_blind_next").getVisibility());
        driver.click("tv_blind_choice_other");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("阿杰"));
        // 阿杰's place in the dialog: his name also shows on his seat in the room.
        java.util.ArrayList<android.view.View> named = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(named, "阿杰", android.view.View.FIND_VIEWS_WITH_TEXT);
        driver.press(((android.view.View) named.get(0).getParent()).findViewById(cn.mitetia.mlyy.R.id.iv_avatar));
        driver.click("tv_choice");
        assertEquals("已选择心动嘉宾", driver.latestToast());
        assertEquals("10002", driver.server.liveRoom("505").getAsJsonObject("Choices").get("10001").getAsString());
        // The love-god seat goes to who gave the most roses in this live: 阿杰 with one, then 小雨 with two.
        driver.click("ll_god");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("阿杰守护着木子的房间"));
        ShadowDialog.getLatestDialog().dismiss();
        // Among the host and the guests on the seats, the panel comes with the host picked.
        sendGift("玫瑰");
        driver.idle(4000);
        driver.click("tv_send");
        driver.until(() -> driver.server.record("10001").get("TotalCanUseCash").getAsDouble() == 118.0);
        ShadowDialog.getLatestDialog().dismiss();
        driver.until(() -> "小雨".equals(driver.text(driver.view("tv_god_name"))));
        driver.click("ll_god");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("小雨守护着木子的房间"));
    }

    /** On the blind-date heartbeat dialog a guest taps 阿杰's seat, then changes her mind and taps an empty one: 选择 then
     *  sends no pick, and asks her to choose. */
    @Test
    public void heartbeatUnpickedOnAnEmptySeatIsNotSent() throws Exception {
        openRoom("心动相亲");
        driver.request("BeginBlind&LiveID=505&RegisterCode=" + driver.logInElsewhere("13800000003", "pass3456"));
        driver.until(() -> driver.view("tv_blind_status_one").isSelected());
        driver.click("tv_blind_choice_other");
        driver.until(() -> driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("阿杰"));
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> named = new java.util.ArrayList<>();
        dialog.findViewsWithText(named, "阿杰", android.view.View.FIND_VIEWS_WITH_TEXT);
        driver.press(((android.view.View) named.get(0).getParent()).findViewById(cn.mitetia.mlyy.R.id.iv_avatar));
        java.util.ArrayList<android.view.View> empty = new java.util.ArrayList<>();
        dialog.findViewsWithText(empty, "虚位以待", android.view.View.FIND_VIEWS_WITH_TEXT);
        driver.press(((android.view.View) empty.get(0).getParent()).findViewById(cn.mitetia.mlyy.R.id.iv_avatar));
        driver.click("tv_choice");
        assertEquals("您未选择心动嘉宾", driver.latestToast());
        assertFalse(driver.server.liveRoom("505").has("Choices"));
    }

    /** 小雨, on the first seat in 木子's blind-date room, leaves it from her mic button's menu: the server frees the seat and the
     *  button goes. Back in the room after leaving it, she finds 阿杰 still on the second seat. */
    @Test
    public void listenerLeavesHerMicSeat() {
        openRoom("心动相亲");
        assertEquals("小雨 | 阿杰 | 3号麦 | 4号麦", driver.text(driver.view("layout_mic_type_radio")));
        driver.click("img_mic");
        assertEquals("关闭麦克风", driver.text(driver.view("tv_silentSelf")));
        driver.click("tv_stopLining");
        driver.until(() -> driver.view("img_mic").getVisibility() == android.view.View.GONE);
        assertEquals("{\"10002\":2}", driver.server.liveRoom("505").get("Seats").toString());
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.until(() -> driver.onScreen("心动相亲"));
        driver.tapText("心动相亲");
        driver.until(() -> "1号麦 | 阿杰 | 3号麦 | 4号麦".equals(driver.text(driver.view("layout_mic_type_radio"))));
    }

    /**
     * 阿杰, waiting in 小雨's mic queue, is given the first seat (SetUserConnect, 1001): his phone publishes his voice on it and
     * his mic button shows. Its 下麦 frees the seat; the room hears it (1002) and his voice goes.
     */
    @Test
    public void listenerGivenASeatSpeaksOnIt() {
        openRoom("13800000002", "pass2345", "一起唱歌吧");
        List<String> heard = listenIn("502");
        List<String> streams = new ArrayList<>();
        ZegoLiveRoom host = hostIn("502", streams);
        int seat = driver.server.setUserConnect("10002", "502");
        host.sendRoomMessage(1, 1001, "{\"UserID\":\"10002\",\"NickName\":\"阿杰\",\"Index\":" + seat + "}", null);
        driver.until(() -> streams.contains("10002_502"));
        assertEquals("阿杰 | 2号麦 | 3号麦 | 4号麦", driver.text(driver.view("layout_mic_type_radio")));
        driver.click("img_mic");
        driver.click("tv_stopLining");
        driver.until(() -> heard(heard, "1002", "\"UserID\":\"10002\"") && streams.isEmpty());
        assertEquals("{}", driver.server.liveRoom("502").get("Seats").toString());
        assertEquals(android.view.View.GONE, driver.view("img_mic").getVisibility());
    }

    /**
     * 小雨 queues in 老周's room from its 连麦 popup and is given a seat: there the popup offers no 取消申请连线. She leaves it: she is
     * in no queue, the popup and 排队上麦 offer 申请连线, and one tap queues her again; so on entering anew.
     */
    @Test
    public void listenerOffHerSeatQueuesAgainWithOneTap() {
        openRoom("深夜故事会");
        ZegoLiveRoom host = hostIn("501", new ArrayList<>());
        driver.click("img_line");
        driver.click("btn_lineState");
        driver.until(() -> "[\"10001\"]".equals(driver.server.liveRoom("501").get("Applies").toString()));
        int seat = driver.server.setUserConnect("10001", "501");
        host.sendRoomMessage(1, 1001, "{\"UserID\":\"10001\",\"NickName\":\"小雨\",\"Index\":" + seat + "}", null);
        driver.until(() -> driver.view("img_mic").isShown());
        driver.click("img_line");
        assertEquals("申请连线", driver.text(driver.view("btn_lineState")));
        driver.click("img_mic");
        driver.click("tv_stopLining");
        driver.until(() -> !driver.view("img_mic").isShown());
        driver.click("img_line");
        assertEquals("申请连线", driver.text(driver.view("btn_lineState")));
        driver.click("layout_line");
        assertEquals("申请连线", driver.text(driver.view("tv_apply")));
        driver.click("tv_apply");
        driver.until(() -> "[\"10001\"]".equals(driver.server.liveRoom("501").get("Applies").toString()));
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.tapText("深夜故事会");
        driver.click("layout_line");
        assertEquals("申请连线", driver.text(driver.view("tv_apply")));
    }

    /** 小雨, entering 木子's room on her seat, speaks on it; leaving the room frees it, and the room hears that (1002). */
    @Test
    public void listenerOnASeatLeavesTheRoom() {
        List<String> heard = listenIn("505");
        List<String> streams = new ArrayList<>();
        hostIn("505", streams);
        openRoom("心动相亲");
        driver.until(() -> streams.contains("10001_505"));
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.until(() -> heard(heard, "1002", "\"UserID\":\"10001\"") && streams.isEmpty());
        assertEquals("{\"10002\":2}", driver.server.liveRoom("505").get("Seats").toString());
    }

    /** 木子 runs her blind date from its buttons: it starts on its first step, gets 5 more minutes, moves on, starts a new round and
     *  ends; the room shows the step under way and the round. */
    @Test
    public void hostRunsTheBlindDateSteps() {
        openRoom("13800000003", "pass3456", "心动相亲");
        driver.click("tv_blind_start");
        driver.until(() -> "相亲开始".equals(driver.latestToast()));
        assertTrue(driver.view("tv_blind_status_one").isSelected());
        driver.click("tv_blind_add_time");
        driver.until(() -> "已加时5分钟".equals(driver.latestToast()));
        driver.click("tv_blind_next");
        driver.until(() -> "进入心动选择".equals(driver.latestToast()));
        assertEquals("心动选择", driver.text(driver.view("tv_blind_status_two")));
        assertTrue(driver.view("tv_blind_status_two").isSelected() && !driver.view("tv_blind_status_one").isSelected());
        com.google.gson.JsonObject room = driver.server.liveRoom("505");
        assertEquals(2, room.get("CurrentStepID").getAsInt());
        assertEquals(10, room.getAsJsonArray("processSteps").get(0).getAsJsonObject().get("DefaultMinute").getAsInt());
        driver.click("tv_blind_again");
        driver.until(() -> "新一轮相亲开始".equals(driver.latestToast()));
        assertEquals(2, driver.server.liveRoom("505").get("CurrentRoundID").getAsInt());
        assertTrue(driver.text(driver.view("tv_blind_count_time")).startsWith("第2轮"));
        driver.click("tv_blind_end");
        driver.until(() -> "相亲已结束".equals(driver.latestToast()));
        assertEquals(0, driver.server.liveRoom("505").get("CurrentStepID").getAsInt());
        assertEquals(android.view.View.GONE, driver.view("ll_blind_status").getVisibility());
    }

    /** 晴天 enters her room from the live list and closes it; her live records, from my live settings, count that live this week and list her past lives newest first under each week's hours and days. */
    @Test
    public void anchorSeesHerLiveHistory() {
        openRoom("13800000005", "pass5678", "治愈电台");
        driver.click("img_closeLive");
        driver.click("tv_closeLive");
        driver.closed();
        driver.clickText("我的");
        driver.click("rl_liveSetting");
        driver.click("rl_liveRecord");
        assertEquals(LiveRecordActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("本周直播时长：0小时（1天）"));
        assertTrue(driver.text(), driver.text().contains(" | 0分钟（1天） | "));
        ((android.support.v7.widget.RecyclerView) driver.view("recyclerView")).scrollToPosition(4);
        driver.idle(500);
        assertTrue(driver.text(), driver.text().contains("2024-12-30至2025-01-05 | 2小时15分钟（2天） | 1月1日20:00-20:45 | 45分钟"
                + " | 12月31日21:00-22:30 | 1小时30分钟"));
        driver.scrollToEnd("recyclerView");
        assertTrue(driver.text(), driver.text().contains("2024-12-23至2024-12-29 | 1小时（1天） | 12月28日22:00-23:00 | 1小时"));
    }

    /** Eleven wait in 小雨's mic queue, ten to a page: at the end of her 连麦 list comes the eleventh, 青禾, once. */
    @Test
    public void hostSeesHerWholeMicQueue() {
        for (String id : new String[]{"10003", "10004", "10005", "10006", "10007", "10008", "10009", "10010", "10011", "10012"}) {
            driver.server.applyConnect(id, "502");
        }
        openRoom("一起唱歌吧");
        driver.click("img_line");
        driver.scrollToEnd("recycleView");
        driver.until(() -> driver.text(driver.view("recycleView")).contains("青禾"));
        assertEquals(11, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) driver.view("recycleView")).getAdapter()).getData().size());
    }

    /**
     * From her audience list the host looks at 阿杰's profile: one profile screen opens, and back leads to the list.
     * Its eleven users come ten to a page: at its end the list shows the last, 林夕, once.
     */
    @Test
    public void audienceProfileOpensOnce() {
        for (String id : new String[]{"10002", "10003", "10004", "10005", "10006", "10007", "10008", "10009", "10010"}) {
            driver.server.join(id, "502");
        }
        openRoom("一起唱歌吧");
        driver.click("tv_onlineNum");
        driver.until(() -> driver.text().contains("阿杰"));
        driver.tapText("阿杰");
        driver.click(shadowOf(driver.app).getLatestPopupWindow().getContentView().findViewById(cn.mitetia.mlyy.R.id.tv_checkInfo));
        assertEquals(com.evriza.mcall2.activity.UserInfoActivity.class, driver.current.getClass());
        assertEquals(LiveOnlineListActivity.class, driver.back().getClass());
        driver.scrollToEnd("data_list");
        driver.until(() -> driver.text().contains("林夕"));
        assertEquals(11, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) driver.view("data_list")).getAdapter()).getData().size());
    }
}

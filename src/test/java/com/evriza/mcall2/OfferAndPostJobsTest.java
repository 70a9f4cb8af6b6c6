package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evriza.mcall2.activity.MinePublishActivity;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.OfferAtActivity;
import com.evriza.mcall2.activity.OfferMsgRemindActivity;
import com.evriza.mcall2.activity.OfferPublishActivity;
import com.evriza.mcall2.activity.OfferSignListActivity;
import com.evriza.mcall2.activity.OfferSoundActivity;
import com.evriza.mcall2.activity.PlayerActivity;
import com.evriza.mcall2.activity.SoundOfferDetailActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.activity.SoundOfferSignActivity;
import com.evriza.mcall2.activity.VoiceShowRemindActivity;
import com.evriza.mcall2.floatWindow.FloatService;
import com.evriza.mcall2.floatWindow.view.MusicPlayFloatView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Reward offers, sound offers, offer notices, my posts, notices on my posts, sharing to a friend, the
 * floating player and the gift wall, from the start: 小雨 (120 coins) publishes, signs up and shares, 阿杰 awards and deletes his offer
 * "求一段温柔的晚安语音", 晴天 awards the entry to her sound offer "用温柔的声音读一首小诗".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class OfferAndPostJobsTest extends AppTest {
    private static final String OFFER = "求一段温柔的晚安语音";
    private static final String SOUND = "用温柔的声音读一首小诗";

    @Before
    public void setUp() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String textOf(String idName) {
        return ((TextView) driver.view(idName)).getText().toString();
    }

    /** Holds the button down for the given time, as a user records while pressing it. */
    private void hold(String idName, long millis) {
        View b = driver.view(idName);
        long t = SystemClock.uptimeMillis();
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        driver.idle(millis);
        t = SystemClock.uptimeMillis();
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        driver.follow(2000);
    }

    /** Logs in and opens the offer of 阿杰 from the 悬赏 tab of the square. */
    private void openOffer(String account, String password) {
        driver.logIn(account, password);
        driver.clickText("广场");
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains(OFFER));
        driver.clickText("2025-01-03 10:00:00");
        assertEquals(NewOfferDetailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains(OFFER) && driver.text().contains("报名人数("));
    }

    /** A coin offer beyond the balance is refused; one of 30 coins is published, paid for and listed. */
    @Test
    public void rewardOfferIsPublishedPaidAndListed() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("广场");
        driver.click("iv_show_dialog");
        driver.click("tv_offer");
        assertEquals(OfferPublishActivity.class, driver.current.getClass());
        driver.until(() -> "玫瑰".equals(textOf("tv_giftName")));
        driver.type("edit_addContent", "谁能给我唱首生日歌");
        driver.click("tv_sendCoin");
        driver.click("ll_reward");
        driver.type("edit_coin", "200");
        driver.click("btn_sure");
        assertEquals("声币余额不足，请充值！", driver.latestToast());
        driver.type("edit_coin", "30");
        driver.click("btn_sure");
        assertEquals("30.0声币", textOf("tv_giftValue"));
        driver.click("tv_publish");
        driver.until(() -> "发布成功".equals(driver.latestToast()));
        assertTrue(driver.current.isFinishing());
        assertEquals(90.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.closed();
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains("谁能给我唱首生日歌"));
    }

    /** Signs 小雨 up for the offer with a voice of five seconds. */
    private void signUpWithVoice() {
        openOffer("13800000001", "pass1234");
        driver.click("tv_enrollState");
        hold("btn_record", 5000);
        driver.click("btn_sure");
        driver.until(() -> "报名成功".equals(driver.latestToast()));
    }

    /** 小雨 records a voice entry for a voice offer; the offer then reads signed and counts her. */
    @Test
    public void voiceSignUpIsCountedOnTheOffer() {
        openOffer("13800000001", "pass1234");
        assertEquals("报名人数(1/5)", textOf("tv_enrollNum"));
        assertEquals("报名领赏", textOf("tv_enrollState"));
        driver.click("tv_enrollState");
        hold("btn_record", 2000);
        assertEquals("声音时长不能低于3s~", driver.latestToast());
        hold("btn_record", 5000);
        driver.click("btn_sure");
        driver.until(() -> "报名成功".equals(driver.latestToast()));
        driver.until(() -> "已报名".equals(textOf("tv_enrollState")));
        assertEquals("报名人数(2/5)", textOf("tv_enrollNum"));
        assertFalse(driver.view("tv_enrollState").isEnabled());
    }

    /** 阿杰 sees the entry to his gift offer and awards it; 木子 gets the gift and the offer shows her as winner, and the offer ends. */
    @Test
    public void publisherAwardsAnEntryOfHisOffer() {
        openOffer("13800000002", "pass2345");
        driver.click("rl_bottom");
        assertEquals(OfferSignListActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("晚安，愿你好梦到天亮"));
        assertEquals("赏给TA", ((TextView) driver.viewIn("晚安，愿你好梦到天亮", "tv_enrollState")).getText().toString());
        driver.clickIn("晚安，愿你好梦到天亮", "tv_enrollState");
        driver.click("yes");
        driver.until(() -> "赏金已发放给木子".equals(driver.latestToast()));
        assertEquals(1, driver.server.record("10003").get("ReceiveGiftCount").getAsInt());
        driver.until(() -> driver.viewIn("晚安，愿你好梦到天亮", "iv_rewardUser").isShown());
        driver.back();
        driver.until(() -> driver.text().contains("获得“棒棒糖”"));
        assertTrue(driver.text(), driver.text().contains("木子"));
        // To the others browsing the square, the ended offer has no time left.
        driver.back();
        driver.logInAgain("13800000001", "pass1234");
        driver.clickText("广场");
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains(OFFER));
        assertFalse(driver.text(), driver.text().contains("剩余48小时"));
    }

    /** Logs in and opens the sound offer of 晴天 from the 赏声 tab of the square. */
    private void openSoundOffer(String account, String password) {
        driver.logIn(account, password);
        driver.clickText("广场");
        driver.clickText("赏声");
        driver.until(() -> driver.text().contains(SOUND));
        driver.tapText(SOUND);
        assertEquals(SoundOfferDetailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains(SOUND) && driver.text().contains("评论 1"));
    }

    /** The 赏声 tab lists sound offers; one published for the fourth amount costs that amount and is listed. */
    @Test
    public void soundOfferIsPublishedForTheChosenAmount() {
        openSoundOfferForm();
        driver.type("et_title", "想听一段绕口令");
        driver.type("et_main", "越快越好，吐字要清楚");
        driver.click("tv_money_four");
        assertEquals("100声币", textOf("tv_rewardValue"));
        driver.click("tv_publish");
        driver.until(() -> "发布成功".equals(driver.latestToast()));
        assertEquals(20.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.closed();
        driver.until(() -> driver.text().contains("想听一段绕口令"));
    }

    /** 小雨 types a custom sound-offer amount far beyond her balance: she is told to recharge and stays on the page. */
    @Test
    public void soundOfferAmountBeyondTheBalanceAsksForARecharge() {
        openSoundOfferForm();
        driver.click("tv_money_five");
        driver.type("edit_coin", "3000000000");
        driver.click("btn_sure");
        assertEquals("声币余额不足，请充值！", driver.latestToast());
        assertEquals(OfferSoundActivity.class, driver.current.getClass());
    }

    /** 小雨 opens the form for a new sound offer from the 赏声 tab; its amounts are shown. */
    private void openSoundOfferForm() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("广场");
        driver.clickText("赏声");
        driver.until(() -> driver.text().contains(SOUND));
        driver.click("iv_show_dialog");
        driver.click("tv_offer_sound");
        assertEquals(OfferSoundActivity.class, driver.current.getClass());
        driver.until(() -> "100声币".equals(textOf("tv_money_four")));
    }

    /** The sound offer shows its comment; a comment sent is listed after it; a like and a delete hold on reopening. */
    @Test
    public void commentOnASoundOfferIsListed() {
        openSoundOffer("13800000001", "pass1234");
        driver.scrollToEnd("recycle_view");
        assertTrue(driver.text(), driver.text().contains("这首诗我小时候也读过"));
        driver.clickIn("这首诗我小时候也读过", "iv_like");
        driver.until(() -> "1".equals(((TextView) driver.viewIn("这首诗我小时候也读过", "tv_like_num")).getText().toString()));
        driver.type("et_sendmessage", "期待听到大家的声音");
        driver.click("btn_send");
        driver.until(() -> "评论成功".equals(driver.latestToast()));
        driver.scrollToEnd("recycle_view");
        assertTrue(driver.text(), driver.text().contains("期待听到大家的声音"));
        driver.tapText("期待听到大家的声音");
        driver.click("tv_delete");
        driver.click("yes");
        driver.until(() -> "删除成功".equals(driver.latestToast()));
        driver.back();
        driver.tapText(SOUND);
        driver.until(() -> driver.text().contains("评论 1"));
        driver.scrollToEnd("recycle_view");
        assertEquals("1", ((TextView) driver.viewIn("这首诗我小时候也读过", "tv_like_num")).getText().toString());
        assertFalse(driver.text(), driver.text().contains("期待听到大家的声音"));
    }

    /** 小雨 records an entry after the countdown and sends it; the offer counts it and reads signed. */
    @Test
    public void recordedEntryToASoundOfferIsCounted() {
        openSoundOffer("13800000001", "pass1234");
        assertTrue(driver.text(), driver.text().contains("报名人数(1/10)"));
        driver.click("tv_sign");
        assertEquals(SoundOfferSignActivity.class, driver.current.getClass());
        driver.click("layout_start_record");
        driver.idle(10000);
        driver.click("layout_start_record");
        driver.click("txt_right");
        driver.until(() -> "报名成功".equals(driver.latestToast()));
        driver.closed();
        driver.until(() -> driver.text().contains("报名人数(2/10)"));
    }

    /** 晴天 gives the whole reward of her sound offer to 阿杰's entry; he gets the 30 coins and the offer ends. */
    @Test
    public void publisherAwardsASoundOfferEntry() {
        openSoundOffer("13800000005", "pass5678");
        driver.click("rl_join");
        assertEquals(OfferSignListActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
        driver.clickIn("阿杰", "tv_join");
        driver.click("yes");
        driver.until(() -> "赏金已发放给阿杰".equals(driver.latestToast()));
        assertEquals(80.0, driver.server.record("10002").get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.until(() -> driver.viewIn("阿杰", "iv_rewardUser").isShown());
        // The detail under the list is opened again, so that it reads the offer anew.
        driver.back();
        driver.back();
        driver.tapText(SOUND);
        driver.until(() -> "阿杰".equals(textOf("tv_win_nick")));
    }

    /** Logs in as 阿杰 and opens the 悬赏 tab of 我的发布 on the Me page. */
    private void openMyOffers() {
        driver.logIn("13800000002", "pass2345");
        driver.clickText("我的");
        driver.click("rl_mine_send");
        assertEquals(MinePublishActivity.class, driver.current.getClass());
        driver.clickText("悬赏1");
        driver.until(() -> driver.text().contains(OFFER));
    }

    /** 我的发布 counts 阿杰's posts by kind and lists his offer, not the others'. He posts twice there, deletes a comment on one
     *  (the count stays) and deletes both posts, the top row each time; his offer stays. */
    @Test
    public void myPostsListOnlyMine() {
        openMyOffers();
        assertTrue(driver.text(), driver.text().contains("动态0") && driver.text().contains("赏声0"));
        assertFalse(driver.text(), driver.text().contains("想听一首家乡的歌"));
        String[] posts = {"今天去爬山了", "周末一起听歌吗"};
        for (String post : posts) {
            driver.click("iv_show_dialog");
            driver.click("tv_finding");
            driver.type("edit_addDescription", post);
            driver.click("txt_right");
            driver.back();
        }
        driver.until(() -> driver.text().contains("动态2"));
        driver.clickText("动态2");
        // A comment on his post, deleted, leaves the count of posts as it was.
        driver.clickIn(posts[1], "rl_main");
        driver.type("et_sendmessage", "来听听");
        driver.click("btn_send");
        driver.until(() -> driver.text().contains("评论 1"));
        driver.scrollToEnd("data_list");
        driver.tapText("来听听");
        driver.click("tv_delete");
        ShadowToast.reset();
        driver.click("yes");
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        driver.back();
        assertTrue(driver.text(), driver.text().contains("动态2"));
        // Both rows have been on the screen before the top one goes.
        driver.viewOf(RecyclerView.class).scrollToPosition(1);
        driver.idle(500);
        driver.viewOf(RecyclerView.class).scrollToPosition(0);
        for (String post : new String[]{posts[1], posts[0]}) {
            driver.until(() -> driver.onScreen(post));
            driver.clickIn(post, "iv_edit");
            driver.click("tv_del");
            driver.click("yes");
            driver.until(() -> !driver.text().contains(post));
        }
        assertTrue(driver.text(), driver.text().contains("动态0"));
        driver.clickText("悬赏1");
        assertTrue(driver.text(), driver.text().contains(OFFER));
    }

    /** 阿杰 deletes his offer from 我的发布; it is gone there and from the square. */
    @Test
    public void deletedOfferIsGoneFromTheSquare() {
        openMyOffers();
        driver.clickIn(OFFER, "iv_offer_del");
        assertEquals("删除", textOf("tv_del"));
        driver.click("tv_del");
        driver.click("yes");
        driver.until(() -> "删除成功".equals(driver.latestToast()));
        driver.until(() -> !driver.text().contains(OFFER));
        driver.back();
        driver.clickText("广场");
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains("想听一首家乡的歌"));
        assertFalse(driver.text(), driver.text().contains(OFFER));
    }

    /** Logs in and opens the system message with this text, from the 消息 tab. */
    private void openSystemMessage(String account, String password, String message) {
        driver.logIn(account, password);
        driver.clickText("消息");
        driver.clickText("系统消息");
        driver.until(() -> driver.text().contains(message));
        driver.clickText(message);
    }

    /** The notice of 木子's entry opens 阿杰's offer notices, whose row leads to the entries to award. */
    @Test
    public void offerNoticeShowsTheEntryAndLeadsToTheEntries() {
        openSystemMessage("13800000002", "pass2345", "木子报名了你的悬赏：" + OFFER);
        assertEquals(OfferMsgRemindActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("晚安，愿你好梦到天亮"));
        assertEquals("木子", ((TextView) driver.viewIn("晚安，愿你好梦到天亮", "tv_nickName")).getText().toString());
        assertEquals(OFFER, ((TextView) driver.viewIn("晚安，愿你好梦到天亮", "tv_offerContent")).getText().toString());
        driver.tapText("晚安，愿你好梦到天亮");
        assertEquals(OfferSignListActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("赏给TA"));
    }

    /** 阿杰's comment, like (at its own time) and repost of 小雨's post show under 评论我的, 点赞我的 and 转发我的. */
    @Test
    public void commentsAndLikesOnMyPostAreListed() throws Exception {
        // 阿杰's own phone logs in and shares 小雨's post (301), as his app reports a share.
        driver.request("ShareCallBack&type=1&id=301&RegisterCode=" + driver.logInElsewhere("13800000002", "pass2345"));
        openSystemMessage("13800000001", "pass1234", "阿杰评论了你的动态：我在看！");
        assertEquals(VoiceShowRemindActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("我在看！"));
        assertTrue(driver.text(), driver.text().contains("今晚的月亮好圆，有人一起看吗？"));
        driver.clickText("点赞我的");
        driver.until(() -> driver.text().contains("赞了我的动态：今晚的月亮好圆，有人一起看吗？"));
        assertTrue(driver.text(), driver.text().contains("阿杰") && driver.text().contains("2025-01-02 21:15:00"));
        driver.clickText("转发我的");
        driver.until(() -> driver.text().contains("转发了我的动态：今晚的月亮好圆，有人一起看吗？"));
    }

    /** 小雨 shares 阿杰's offer in-app to her fan 老周: the chat with him opens on the share card, and the offer counts the share. */
    @Test
    public void offerSharedToAFanOpensTheChatAndCounts() {
        shareTheOfferInApp();
        assertEquals(OfferAtActivity.class, driver.current.getClass());
        driver.clickText("粉丝");
        driver.until(() -> driver.text().contains("老周"));
        driver.tapText("老周");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("你分享了一个悬赏给#老周#"));
        driver.back();
        driver.until(() -> "1".equals(((TextView) driver.viewIn(OFFER, "tv_shareNum")).getText().toString()));
    }

    /** The gift wall of the square lists the gifts given, the dearest (北辰's perfume to 小雨) on top; the guard wall, 阿杰's guardians, the closest on top. */
    @Test
    public void giftWallListsGiftsWithTheDearestOnTop() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("广场");
        driver.clickText("公告墙");
        driver.until(() -> driver.text().contains("香水 x 1"));
        RecyclerView wall = (RecyclerView) driver.viewIn("香水 x 1", "data_list");
        assertEquals("2025-01-04 21:30:00 | 北辰 | 小雨 | 香水 x 1 | 52", driver.text(wall.getChildAt(0)));
        wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
        driver.idle(500);
        assertTrue(driver.text(wall), driver.text(wall).contains("阿杰 | 小雨 | 玫瑰 x 3 | 3"));
        driver.clickText("守护墙");
        driver.until(() -> driver.onScreen("520"));
        RecyclerView guards = (RecyclerView) driver.viewIn("520", "data_list");
        assertTrue(driver.text(guards), driver.text(guards.getChildAt(0)).contains("老周 | 阿杰 | 520"));
        assertTrue(driver.text(guards), driver.text(guards.getChildAt(1)).contains("北辰 | 阿杰 | 88"));
    }

    /** 小雨 plays her voice entry: the floating player comes up, opens the player page, and pauses there. */
    @Test
    public void voiceEntryPlaysInTheFloatingPlayerAndItsPage() {
        View floating = openFloatingPlayer();
        long t = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        driver.follow(2000);
        assertEquals(PlayerActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("小雨") && "暂停".equals(textOf("tv_stop_playing")));
        driver.click("stop_playing");
        driver.until(() -> "开始".equals(textOf("tv_stop_playing")));
    }

    /** 小雨 drags the floating player of her voice entry and lets go; it glides to 15dp from the left edge. */
    @Test
    public void floatingPlayerLetGoGlidesAllTheWayToTheEdge() {
        View floating = openFloatingPlayer();
        long t = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        driver.idle(2000);
        android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) floating.getLayoutParams();
        assertEquals(com.evriza.mcall2.util.ScreenUtils.dip2px(driver.app, 15), params.x);
        assertEquals(295, params.y);
    }

    /** 小雨 signs up to an offer with her voice and plays it from the sign-up list: the floating player that comes up. */
    private View openFloatingPlayer() {
        ShadowSettings.setCanDrawOverlays(true);
        // The device's player takes any voice for a minute long, so it still plays when the player page opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        signUpWithVoice();
        driver.click("rl_bottom");
        assertEquals(OfferSignListActivity.class, driver.current.getClass());
        driver.scrollToEnd("data_list");
        driver.until(() -> driver.text().contains("小雨"));
        // A tap within half a second of the last one is taken for a double tap; the user waits.
        driver.idle(4000);
        driver.clickIn("小雨", "rl_voice");
        // The service the app starts for the floating window is run, as Android would run it.
        android.content.Intent started;
        do {
            started = shadowOf(driver.app).getNextStartedService();
        } while (started != null && !started.getComponent().getClassName().equals(FloatService.class.getName()));
        assertTrue("no floating window started", started != null);
        Robolectric.buildService(FloatService.class, started).create().startCommand(0, 1);
        driver.idle(1000);
        java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        View floating = null;
        for (View w : windows) if (w instanceof MusicPlayFloatView) floating = w;
        assertTrue("no floating player", floating != null);
        return floating;
    }

    /** The only comment on an offer, deleted by its writer, goes from the list. */
    @Test
    public void lastCommentDeletedGoesFromTheOffer() {
        openOffer("13800000001", "pass1234");
        driver.click("img_comment");
        driver.type("et_sendmessage", "我可以试试吗");
        driver.click("btn_send");
        driver.until(() -> driver.text().contains("评论 1") && driver.text().contains("我可以试试吗"));
        driver.scrollToEnd("recycle_view");
        driver.tap(driver.viewIn("我可以试试吗", "tv_content"));
        driver.click("tv_delete");
        driver.click("yes");
        driver.until(() -> "删除成功".equals(driver.latestToast()));
        driver.idle(1000);
        assertFalse(driver.text(), driver.text().contains("我可以试试吗"));
    }

    /** Sharing an offer in-app, 小雨 searches for 老周 by name with the keyboard's search key; he is listed. */
    @Test
    public void keyboardSearchFindsWhomToShareWith() {
        shareTheOfferInApp();
        driver.click("img_right");
        driver.type("edit_txt", "老周");
        ((TextView) driver.view("edit_txt")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.until(() -> driver.text(driver.view("data_list")).contains("老周"));
    }

    /** 小雨 copies the link of 阿杰's offer, then shares it in-app from the same sheet: the list of whom to share with opens. */
    @Test
    public void offerIsSharedInAppAfterItsLinkIsCopied() {
        openOfferShareSheet();
        driver.clickText("复制链接");
        driver.until(() -> "已复制链接到剪切版！".equals(driver.latestToast()));
        driver.clickText("乐聊好友");
        assertEquals(OfferAtActivity.class, driver.current.getClass());
    }

    /** 小雨 opens the offer list and shares 阿杰's offer in-app: the list of whom to share with opens. */
    private void shareTheOfferInApp() {
        openOfferShareSheet();
        driver.clickText("乐聊好友");
    }

    /** 小雨 opens the offer list and the share sheet of 阿杰's offer. */
    private void openOfferShareSheet() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("广场");
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains(OFFER));
        driver.clickIn(OFFER, "iv_share");
    }
}

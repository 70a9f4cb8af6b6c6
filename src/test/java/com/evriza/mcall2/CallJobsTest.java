package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evriza.mcall2.activity.AngelBillActivity;
import com.evriza.mcall2.activity.CallEvaluateActivity;
import com.evriza.mcall2.activity.CallRecordActivity;
import com.evriza.mcall2.activity.CallRecordsDatailsActivity;
import com.evriza.mcall2.activity.CallStartFailActivity;
import com.evriza.mcall2.activity.DetailCallNewActivity;
import com.evriza.mcall2.activity.DetailMultiCallsActivity;
import com.evriza.mcall2.activity.DoubleRoomAnswerCallActivity;
import com.evriza.mcall2.activity.DoubleRoomCallingActivity;
import com.evriza.mcall2.activity.DoubleRoomEndActivity;
import com.evriza.mcall2.activity.FreeTimeActivity;
import com.evriza.mcall2.activity.GroupChatActivity;
import com.evriza.mcall2.activity.MulticallInfoActivity;
import com.evriza.mcall2.activity.MyBalanceActivity;
import com.evriza.mcall2.activity.NetWorkBeenCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NetWorkCalledWaittingActivity;
import com.evriza.mcall2.activity.NetWorkCallingActivity;
import com.evriza.mcall2.activity.NetWorkCallingEndActivity;
import com.evriza.mcall2.activity.RewardTicketActivity;
import com.evriza.mcall2.activity.SetCallTimeActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.manager.ZegoLiveManager;
import com.evriza.mcall2.service.RefreshNetCallStateService;
import com.evriza.mcall2.util.AppUtils;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Calls, signed in as 小雨 (120 coins) unless a test needs another user: choosing a line and its
 * balance gate, an in-app voice call made and answered, a phone-line callback, a two-person room
 * asked for, accepted and chatted in, controls in a call, the low-balance tip in a call, rating a
 * call, a failed call and the redial, a call record's detail, a group call, do-not-disturb, minute
 * packs and free call tickets. The other side of a call is played by the Hyphenate stand-in's delivery of its
 * command messages and by the API stand-in's call orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class CallJobsTest extends AppTest {
    @Before
    public void setUp() {
        // The user lets the app use the microphone when a call asks for it.
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        ZegoLiveManager.getInstance().logoutRoom();
    }

    /** A call's command message (mainType 200 network call, 100 two-person room) from the other side or the server. */
    private void command(String fromHx, int mainType, int subType, String data) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        m.setFrom(fromHx);
        m.addBody(new EMCmdMessageBody("doubleRoom"));
        m.setAttribute("mainType", mainType);
        m.setAttribute("subType", subType);
        m.setAttribute("data", data);
        EMClient.getInstance().chatManager().deliverMessage(m);
        driver.follow(2000);
    }

    /** Signs in, opens the profile of the home list's row showing the callee's tagline and taps its call bar; the line sheet opens. */
    private void callFromHome(String account, String password, String tagline) {
        driver.logIn(account, password);
        driver.until(() -> driver.text().contains(tagline));
        driver.clickText(tagline);
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains(tagline));
        driver.click("layout_call");
        driver.until(() -> driver.view("ll_netWork").isShown());
    }

    private void callAjie() {
        callFromHome("13800000001", "pass1234", "声音低沉，爱聊电影");
    }

    /** 小雨 calls 阿杰 on the network line and 阿杰 answers: the talking screen opens. */
    private void talkToAjie() {
        callAjie();
        driver.click("ll_netWork");
        assertEquals(NetWorkCallWaittingActivity.class, driver.current.getClass());
        assertEquals("阿杰", driver.text(driver.view("tv_toName")));
        // Its title bar's right control, which the waiting screen gives no word, shows no placeholder.
        assertEquals("", driver.text(driver.view("txt_right")));
        driver.until(() -> ZegoLiveManager.getInstance().isLoginZego());
        command("hx10002", 200, 2002, "{}");
        assertEquals(NetWorkCallingActivity.class, driver.current.getClass());
    }

    private double balance(String userId) {
        return driver.server.record(userId).get("TotalCanUseCash").getAsDouble();
    }

    /** The sheet shows each line's fee and what the balance buys; with no coins the network line stops at the top-up prompt. */
    @Test
    public void lineSheetShowsFeesAndAnEmptyPurseIsSentToTopUp() {
        callFromHome("13800000003", "pass3456", "喜欢唱歌，晚上常在线");
        assertEquals("1声币/分钟", driver.text(driver.view("txt_netWorkFee")));
        assertEquals("余额可通话0分钟", driver.text(driver.view("txt_callTips")));
        driver.click("ll_netWork");
        assertEquals("您的余额已不足，请充值后再试试吧", driver.text(driver.view("message")));
        driver.click("yes");
        assertTrue(driver.screens.toString(), driver.screens.contains(MyBalanceActivity.class.getSimpleName()));
    }

    /** A network call answered by 阿杰 is talked and hung up; the end screen shows the minute the server charged. */
    @Test
    public void networkCallIsAnsweredAndItsMinuteCharged() {
        talkToAjie();
        assertEquals("阿杰", driver.text(driver.view("tv_toName")));
        // The system runs the call's polling service that the screen started; its poll brings the call's minutes.
        Intent started;
        do {
            started = shadowOf(driver.app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(RefreshNetCallStateService.class.getName()));
        ServiceController<RefreshNetCallStateService> service = Robolectric.buildService(RefreshNetCallStateService.class, started).create().startCommand(0, 1);
        driver.idle(2000);
        driver.clickOnScreen("txt_hangUp");
        service.destroy();
        assertEquals(NetWorkCallingEndActivity.class, driver.current.getClass());
        assertEquals("您本次通话1分钟", driver.text(driver.view("txt_totalTime")));
        driver.until(() -> balance("10001") == 119.0);
        // 小雨 follows 阿杰, who follows her already: he is sent the follow notice.
        driver.click("txt_to_attention");
        java.util.List<EMMessage> toAjie = EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMessages();
        assertEquals("关注消息", ((EMTextMessageBody) toAjie.get(toAjie.size() - 1).getBody()).getMessage());
    }

    /** 小雨's call reaches 阿杰, who follows her and answers it, talks and hangs up; the order is ended and 小雨 pays. */
    @Test
    public void incomingCallIsAnsweredAndEnded() {
        driver.logIn("13800000002", "pass2345");
        String order = driver.server.call("10001", "10002", 2);
        command("hx10001", 200, 2001, "{\"OrderID\":\"" + order + "\"}");
        assertEquals(NetWorkCalledWaittingActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("小雨"));
        // He follows her already: no 关注 is offered.
        assertEquals(View.GONE, driver.view("txt_from_attention").getVisibility());
        driver.click("img_answerCall");
        assertEquals(NetWorkBeenCallingActivity.class, driver.current.getClass());
        driver.until(() -> "talking".equals(driver.server.callOrder(order).get("Status").getAsString()));
        driver.clickOnScreen("txt_hangUp");
        assertEquals(NetWorkCallingEndActivity.class, driver.current.getClass());
        driver.until(() -> "ended".equals(driver.server.callOrder(order).get("Status").getAsString()));
        assertEquals(119.0, balance("10001"), 0.001);
    }

    /** In a call the menu mutes and unmutes the microphone and turns the speaker on. */
    @Test
    public void callMenuMutesAndTurnsTheSpeakerOn() {
        talkToAjie();
        driver.clickOnScreen("txt_quiet");
        assertEquals("切换至静音模式", driver.latestToast());
        assertTrue(ZegoLiveManager.getInstance().isQuietMode());
        driver.clickOnScreen("txt_quiet");
        assertEquals("关闭静音模式", driver.latestToast());
        assertTrue(!ZegoLiveManager.getInstance().isQuietMode());
        driver.clickOnScreen("txt_speaker");
        assertEquals("切换至免提模式", driver.latestToast());
    }

    /** The server's low-balance notice in a call shows its message, and topping up opens the balance screen. */
    @Test
    public void lowBalanceInACallOffersTopUp() {
        talkToAjie();
        command("admin", 200, 2009, "{\"NetShowWindowMsg\":\"余额仅够通话2分钟\"}");
        assertEquals("当前帐户声币余额不足", driver.text(driver.view("title")));
        assertEquals("余额仅够通话2分钟", driver.text(driver.view("message")));
        driver.click("yes");
        assertTrue(driver.screens.toString(), driver.screens.contains(MyBalanceActivity.class.getSimpleName()));
    }

    /** Opens the detail of the call with 阿杰 from the call records. */
    private void openAjieCallDetail() {
        driver.logIn("13800000001", "pass1234");
        CallRecordActivity.openCallRecordActivity(driver.current, 0);
        driver.follow(2000);
        driver.until(() -> driver.text().contains("阿杰"));
        driver.tapText("阿杰");
        assertEquals(CallRecordsDatailsActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("语聊时长: 6分钟"));
    }

    /** A record's detail shows the call's line, times and cost, and invites a rating. */
    @Test
    public void callRecordDetailShowsTheCall() {
        openAjieCallDetail();
        String text = driver.text();
        assertTrue(text, text.contains("拨打时间: 2025-01-05 20:00:00"));
        assertTrue(text, text.contains("结束时间: 2025-01-05 20:06:10"));
        assertTrue(text, text.contains("网络语音"));
        assertTrue(text, text.contains("完成本次评价可获得100积分哦"));
    }

    /** Rating the call from its detail keeps the stars and comment, and the detail shows them. */
    @Test
    public void ratedCallShowsItsRating() {
        openAjieCallDetail();
        driver.click("btn_evaluate");
        assertEquals(CallEvaluateActivity.class, driver.current.getClass());
        driver.idle(1000);
        driver.click("five_flower");
        driver.type("edit_evaluateContent", "声音很好听");
        driver.click("btn_sure");
        driver.until(() -> "评价成功".equals(driver.latestToast()));
        driver.closed();
        assertEquals(CallRecordsDatailsActivity.class, driver.current.getClass());
        // Opened again from the records, the detail reads the rating back.
        driver.back();
        driver.tapText("阿杰");
        driver.until(() -> driver.text().contains("非常满意"));
        assertTrue(driver.text(), driver.text().contains("声音很好听"));
        assertEquals(5, driver.server.callOrder("900").get("Score").getAsInt());
    }

    /** The server's notice that a call failed opens the reason and online users; calling again opens the line sheet and a new call. */
    @Test
    public void failedCallShowsWhyAndRedials() {
        driver.logIn("13800000001", "pass1234");
        String order = driver.server.call("10001", "10002", 2);
        command("admin", 200, 2013, "{\"LineType\":2,\"OrderID\":" + order + "}");
        assertEquals(CallStartFailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("通话连接失败，请重新拨打"));
        assertTrue(driver.text(), driver.text().contains("网络语音"));
        driver.click("tv_call");
        driver.click("ll_netWork");
        assertEquals(NetWorkCallWaittingActivity.class, driver.current.getClass());
        assertEquals("阿杰", driver.text(driver.view("tv_toName")));
    }

    /** The phone line places a callback order and shows the platform dialling both phones, hers by its last digits. */
    @Test
    public void phoneLineCallWaitsForThePlatformToConnect() {
        callAjie();
        driver.click("ll_phone");
        assertEquals(DetailCallNewActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("等待对方接通..."));
        assertTrue(driver.text(), driver.text().contains("平台正在接通您尾号为0001的手机"));
        // 去评价 belongs to the ended call's summary: no call to rate while the line dials.
        assertTrue("去评价 shows while dialling", !driver.onScreen("去评价"));
        // 重新拨打 belongs to a failed or ended call: while the line dials there is no call to start again.
        assertTrue(driver.text(), !driver.text().contains("重新拨打"));
    }

    /** 阿杰's phone doesn't answer the platform's call: the line shows the call failed, why, and 重新拨打. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneLineCallNotAnsweredOffersRedial() throws Exception {
        callAjie();
        driver.click("ll_phone");
        driver.until(() -> driver.text().contains("等待对方接通..."));
        // 阿杰's own phone finds the call ringing and declines it.
        String code = driver.logInElsewhere("13800000002", "pass2345");
        String order = JsonParser.parseString(driver.request("GetUserCallList&Position=3001&PageIndex=1&RegisterCode=" + code))
                .getAsJsonObject().getAsJsonObject("Data").getAsJsonArray("OnlyOneData").get(0).getAsJsonObject().get("OrderID").getAsString();
        driver.request("RefreshCallOrder&Type=3&OrderID=" + order + "&RegisterCode=" + code);
        driver.until(() -> driver.text().contains("对方未接听"));
        assertTrue(driver.text(), driver.text().contains("通话发起失败"));
        assertTrue("重新拨打 shows once the call failed", driver.onScreen("重新拨打"));
    }

    /** A two-person room asked of 阿杰 waits for him; once he accepts, the room opens, and hung up, its end screen shows the order. */
    @Test
    public void twoPersonRoomOpensWhenAccepted() {
        callAjie();
        driver.click("ll_double_room");
        assertEquals(DoubleRoomAnswerCallActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("正在等待对方接受邀请..."));
        driver.until(() -> ZegoLiveManager.getInstance().isLoginZego());
        command("hx10002", 100, 2002, "{}");
        assertEquals(DoubleRoomCallingActivity.class, driver.current.getClass());
        // Hung up, the end screen shows the order's minute and what it cost.
        driver.clickOnScreen("img_left");
        assertEquals(DoubleRoomEndActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("语聊时长：1分钟"));
        assertTrue(driver.text(), driver.text().contains("消费1声币"));
    }

    /** 阿杰 invites 小雨 to a two-person room and she accepts; returns the order. */
    private String acceptAjiesRoom() {
        driver.logIn("13800000001", "pass1234");
        String order = driver.server.call("10002", "10001", 3);
        command("hx10002", 100, 2001, "{\"OrderID\":\"" + order + "\"}");
        assertEquals(DoubleRoomAnswerCallActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("阿杰邀请你语音通话..."));
        driver.click("ll_answerCall");
        assertEquals(DoubleRoomCallingActivity.class, driver.current.getClass());
        return order;
    }

    /** 阿杰's two-person room invitation reaches 小雨, who accepts it; the room opens and the order is live. She hangs up, and his next invitation rings again. */
    @Test
    public void twoPersonRoomInvitationIsAccepted() {
        String order = acceptAjiesRoom();
        driver.until(() -> "talking".equals(driver.server.callOrder(order).get("Status").getAsString()));
        driver.click("img_left");
        driver.follow(20000);
        String second = driver.server.call("10002", "10001", 3);
        command("hx10002", 100, 2001, "{\"OrderID\":\"" + second + "\"}");
        assertEquals(DoubleRoomAnswerCallActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("阿杰邀请你语音通话..."));
    }

    /** A text typed in the room's chat is recorded with the room's order and shows in the room's messages, under the room's notice. */
    @Test
    public void textInTheRoomChatIsSentAndShown() {
        String order = acceptAjiesRoom();
        driver.click("edit_input");
        driver.type("et_sendmessage", "你好呀");
        driver.click("btn_send");
        driver.until(() -> driver.server.callOrder(order).has("Messages"));
        assertEquals("你好呀", driver.server.callOrder(order).getAsJsonArray("Messages").get(0).getAsJsonObject().get("Message").getAsString());
        driver.until(() -> driver.text(driver.viewOf(EaseChatMessageList.class)).contains("你好呀"));
        // Scrolled up to its first row, the chat shows the room's notice: who pays the fee of its order.
        driver.viewOf(EaseChatMessageList.class).getListView().setSelection(0);
        driver.idle(500);
        assertTrue(driver.text(driver.viewOf(EaseChatMessageList.class)).contains("双人房间由阿杰付费：1声币/分钟"));
    }


    /** Do-not-disturb turned on in the call settings is kept for a day, and the screen tells until when. */
    @Test
    public void doNotDisturbIsKeptForADay() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_callSetting");
        assertEquals(SetCallTimeActivity.class, driver.current.getClass());
        driver.idle(1000);
        driver.click("rl_switchButton");
        assertTrue(driver.server.record("10001").get("IsNotDisturb").getAsBoolean());
        String end = driver.server.record("10001").get("NotDisturbEndTime").getAsString();
        driver.until(() -> driver.text().contains("您已开启免打扰，结束时间：\n" + end));
    }

    /** Opens my account page from the Me tab. */
    private void openMyAccount() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_account");
        assertEquals(AngelBillActivity.class, driver.current.getClass());
    }

    /** A discounted minute pack bought with coins costs its price and shows among my minutes. */
    @Test
    public void minutePackBoughtWithCoinsAddsItsMinutes() {
        openMyAccount();
        driver.click("rl_free_time");
        assertEquals(FreeTimeActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("60分钟加量包"));
        driver.click("tv_use");
        assertTrue(driver.text(driver.view("message")), driver.text(driver.view("message")).startsWith("本次需消耗30声币，可获得60分钟特惠通话时长"));
        driver.click("yes");
        driver.until(() -> "语音包购买成功!".equals(driver.latestToast()));
        assertEquals(90.0, balance("10001"), 0.001);
        driver.until(() -> "60分钟".equals(driver.text(driver.view("tv_reset_time"))));
    }

    /** 新芽's free call ticket, the one a call may spend, is listed with its minutes and validity. */
    @Test
    public void freeCallTicketsAreListed() {
        driver.logIn("13800000017", "pass0017");
        driver.clickText("我的");
        driver.click("rl_account");
        driver.clickText("优惠券");
        assertEquals(RewardTicketActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("新人通话体验券"));
        String text = driver.text();
        assertTrue(text, text.contains("5分钟"));
        assertTrue(text, text.contains("有效期至：2099-12-31"));
        assertTrue(text, text.contains("去使用"));
    }

    /** Two users added from the group-call list start a group call on the phone platform, which rings from its number. */
    @Test
    public void groupCallOfTwoWaitsForThePlatformsRing() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_group_chat");
        assertEquals(GroupChatActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
        // The first-use guide laid over the list: a tap passes its first page, its button closes the second.
        ViewGroup decor = (ViewGroup) driver.current.getWindow().getDecorView();
        driver.tap(decor.getChildAt(decor.getChildCount() - 1));
        driver.click("tvGot");
        driver.tap(driver.viewIn("阿杰", "btn_add"));
        // The list is swiped up until 老周's row shows.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) driver.view("data_list");
        for (int i = 0; i < 20 && !driver.text().contains("老周"); i++) {
            list.scrollBy(0, 200);
            driver.idle(200);
        }
        driver.tap(driver.viewIn("老周", "btn_add"));
        driver.clickOnScreen("txt_call_user");
        assertEquals(MulticallInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("预计可通话60分钟"));
        driver.click("btn_sure");
        assertEquals(DetailMultiCallsActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("正在接通多人聊天......"));
        assertTrue(driver.text(), driver.text().contains("0871-60000000"));
    }

    /** The server's notice that a call on the hidden-number line failed names that line. */
    @Test
    public void failedPhoneLineCallNamesItsLine() {
        driver.logIn("13800000001", "pass1234");
        String order = driver.server.call("10001", "10002", 1);
        command("admin", 200, 2013, "{\"LineType\":1,\"OrderID\":" + order + "}");
        assertEquals(CallStartFailActivity.class, driver.current.getClass());
        assertEquals("隐号回拨", driver.text(driver.view("tv_room_name")));
    }
}

package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evriza.mcall2.activity.AngelBillActivity;
import com.evriza.mcall2.activity.BillingDetailsActivity;
import com.evriza.mcall2.activity.DonateIntegralActivity;
import com.evriza.mcall2.activity.InvitationBillActivity;
import com.evriza.mcall2.activity.InvitationPirzeOrRecordActivity;
import com.evriza.mcall2.activity.InvitationPrizeActivity;
import com.evriza.mcall2.activity.LuckyTreasureActivity;
import com.evriza.mcall2.activity.MyIntegralActivity;
import com.evriza.mcall2.activity.OfferAtActivity;
import com.evriza.mcall2.activity.OpenBoxDetailActivity;
import com.evriza.mcall2.activity.SendVipActivity;
import com.evriza.mcall2.activity.ShareAngleActivity;
import com.evriza.mcall2.activity.TaskCenterActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.activity.VipPayListActivity;
import com.evriza.mcall2.activity.VipPayResultActivity;
import com.evriza.mcall2.activity.VisitorsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * As 小雨 (120 coins, 300
 * points, a signature but no photo; she invited 阿杰 and 木子): claiming task prizes and signing in
 * from the task center, reading and donating points, reading the account's bill, gifting VIP to a
 * fan, a lucky treasure draw from the square's wall, opening a treasure box, invitations, rebates
 * and the poster, the recommend page and its share, and the coin recharge the app hands to its
 * web page. All but the draw start from the Me page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class TaskAndRewardJobsTest extends AppTest {
    @Before
    public void setUp() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
    }

    private String shown(String idName) {
        return ((TextView) driver.view(idName)).getText().toString();
    }

    private String taskButton(String task) {
        return ((TextView) driver.viewIn(task, "btn_taskState")).getText().toString();
    }

    private int points(String userId) {
        return driver.server.record(userId).get("CanUseScore").getAsInt();
    }

    /** A finished newcomer task pays its prize once and leaves the list; unfinished ones offer to go do them. */
    @Test
    public void finishedNewcomerTaskPaysItsPrizeAndLeaves() {
        driver.click("rl_my_task");
        assertEquals(TaskCenterActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("完善个人签名") && driver.text().contains("每日签到"));
        assertEquals("领取", taskButton("完善个人签名"));
        assertEquals("前往", taskButton("每日签到"));
        driver.tap(driver.viewIn("完善个人签名", "btn_taskState"));
        driver.until(() -> "领取成功，获得10积分".equals(driver.latestToast()));
        driver.until(() -> !driver.text().contains("完善个人签名"));
        assertEquals(310, points("10001"));
    }

    /** Signing in from the task center shows the day's points and the streak, and makes the daily sign-in task's prize claimable once. */
    @Test
    public void signInFromTheTaskCenterMakesTheDailyTaskClaimable() {
        driver.click("rl_my_task");
        driver.until(() -> driver.text().contains("每日签到"));
        driver.click("btn_sign");
        driver.until(() -> "已签到".equals(shown("btn_sign")));
        assertFalse(driver.view("btn_sign").isEnabled());
        assertEquals("获得5积分", shown("iv_signGetScore"));
        assertTrue(driver.text(), driver.text().contains("您已经连续签到 1 天"));
        assertEquals(305, points("10001"));
        driver.idle(2500);
        driver.back();
        driver.click("rl_my_task");
        driver.until(() -> driver.text().contains("每日签到") && "已签到".equals(shown("btn_sign")));
        assertEquals("领取", taskButton("每日签到"));
        driver.tap(driver.viewIn("每日签到", "btn_taskState"));
        driver.until(() -> "已完成".equals(taskButton("每日签到")));
        assertEquals(310, points("10001"));
    }

    /** My points page shows the points I can use and each change with the balance after it. */
    @Test
    public void myPointsShowTheirHistory() {
        driver.click("rl_my_integral");
        assertEquals(MyIntegralActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("新人注册奖励"));
        assertEquals("当前可用积分： 300分", shown("total_integral"));
        assertTrue(driver.text(), driver.text().contains("+300") && driver.text().contains("积分余额：300"));
    }

    /** Too few points are refused; 2000 points cost 2 coins and reach 阿杰, whose name shows from his number. */
    @Test
    public void donatedPointsReachTheFriendForCoins() {
        driver.click("rl_my_integral");
        driver.click("integral_present");
        assertEquals(DonateIntegralActivity.class, driver.current.getClass());
        driver.until(() -> shown("tv_balance").equals("声币余额：120.0声币"));
        View account = driver.view("editText_num");
        account.requestFocus();
        driver.type("editText_num", "10002");
        driver.view("editText_integral").requestFocus();
        driver.until(() -> "阿杰".equals(shown("tv_nick")));
        driver.type("editText_integral", "5");
        driver.click("btn_donate");
        assertEquals("至少赠送10积分！", driver.latestToast());
        driver.type("editText_integral", "2000");
        assertEquals("需要花费2.0声币", shown("consume_total"));
        assertTrue(driver.view("btn_donate").isEnabled());
        driver.click("btn_donate");
        driver.until(() -> "赠送成功".equals(driver.latestToast()));
        assertEquals("声币余额：118.0声币", shown("tv_balance"));
        assertEquals(2080, points("10002"));
        assertEquals(300, points("10001"));
        assertEquals(118.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
    }

    /** My account shows my coins; its bill lists each change of them, newest first, with the balance after it. */
    @Test
    public void accountBillListsEachChange() {
        driver.click("rl_account");
        assertEquals(AngelBillActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("120.0声币"));
        driver.click("rl_billDetail");
        assertEquals(BillingDetailsActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("送礼物给阿杰"));
        String bill = driver.text();
        assertTrue(bill, bill.indexOf("送礼物给阿杰") < bill.indexOf("微信充值"));
        assertTrue(bill, bill.contains("-30.0") && bill.contains("余额 120.0") && bill.contains("余额 150.0"));
    }

    /** From a win on the wall's lucky tab, one draw costs 1 coin into the pool; the result shown is the one the server kept. */
    @Test
    public void luckyTreasureDrawCostsACoinAndShowsItsResult() {
        driver.clickText("广场");
        driver.clickText("公告墙");
        driver.clickText("手气墙");
        driver.until(() -> driver.text().contains("在幸运宝藏获得"));
        driver.clickText("去抽奖");
        assertEquals(LuckyTreasureActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("当前幸运宝藏总额：236.0声币"));
        assertTrue(driver.text(), driver.text().contains("本期幸运号码：27"));
        driver.click("ll_prizeFirst");
        assertEquals("本次抽奖需消耗1声币，确定要抽奖吗", shown("message"));
        driver.click("yes");
        driver.until(() -> driver.server.record("10001").getAsJsonArray("MoneyLog").size() > 2);
        com.google.gson.JsonObject me = driver.server.record("10001");
        boolean won = me.getAsJsonArray("MoneyLog").get(0).getAsJsonObject().get("Remark").getAsString().equals("幸运宝藏中奖");
        assertEquals(won ? 119.0 + 237.0 : 119.0, me.get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.until(() -> (won ? "恭喜获得本轮237.0声币幸运宝藏" : "通知").equals(shown("tvTitle")));
        driver.until(() -> driver.text().contains("当前幸运宝藏总额：" + (won ? "100.0" : "237.0") + "声币"));
    }

    /** Preferring points, a box opens for 100 of them; the prize named in the result is paid and shown on the page. */
    @Test
    public void treasureBoxOpensForPointsAndPaysItsPrize() {
        driver.click("rl_my_integral");
        driver.click("layout_open_box");
        assertEquals(OpenBoxDetailActivity.class, driver.current.getClass());
        driver.until(() -> "300".equals(shown("tv_integral_num")));
        assertEquals("120.0", shown("tv_money_num"));
        driver.click("layout_select");
        assertTrue(driver.view("tv_select").isSelected());
        driver.click("tv_open_box");
        // The result dialog's text shows over the page's own tips line.
        driver.until(() -> shown("tv_tips").startsWith("恭喜你获得"));
        String prize = driver.server.record("10001").getAsJsonArray("BoxWins").get(0).getAsJsonObject().get("PrizeName").getAsString();
        assertEquals("恭喜你获得" + prize, shown("tv_tips"));
        int points = 200 + (prize.equals("20积分") ? 20 : prize.equals("150积分") ? 150 : 0);
        assertEquals(points, points("10001"));
        assertEquals(prize.equals("2声币") ? 122.0 : 120.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.click("tv_sure_pay");
        driver.until(() -> String.valueOf(points).equals(shown("tv_integral_num")));
    }

    /** A VIP gift needs a friend: none chosen is refused; 阿杰, picked from my fans, gets the month I pay in coins. */
    @Test
    public void vipGiftGoesToTheFriendPickedFromMyFans() {
        driver.click("rl_vip");
        assertEquals(VipOpenActivity.class, driver.current.getClass());
        driver.click("tv_send_vip");
        assertEquals(SendVipActivity.class, driver.current.getClass());
        driver.click("tv_send");
        assertEquals("请选择您要赠送的小伙伴", driver.latestToast());
        driver.click("fl_add");
        assertEquals(OfferAtActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("选择赠送的人"));
        driver.clickText("粉丝");
        driver.until(() -> driver.text().contains("阿杰"));
        driver.tapText("阿杰");
        driver.closed();
        assertEquals(SendVipActivity.class, driver.current.getClass());
        assertEquals("会员赠送给“阿杰”", shown("tv_send_name"));
        assertEquals("ID:10002", shown("tv_num"));
        driver.click("tv_send");
        assertEquals(VipPayListActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("您正在开通：1个月VIP"));
        // Paid from my 120 coins: the month costs 30 of them, and 阿杰 is a member now.
        driver.clickText("声币支付");
        driver.click("btn_openNow");
        driver.until(() -> driver.current instanceof VipPayResultActivity);
        assertTrue(driver.text(), driver.text().contains(driver.app.getString(cn.mitetia.mlyy.R.string.paySuccess)));
        assertEquals(1, driver.server.record("10002").get("IsVIP").getAsInt());
        assertEquals(90.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
    }

    /** My invitation page shows my code, whom I invited and what I earned, the inviters' rank, and my invitees by name. */
    @Test
    public void invitationsShowMyInviteesAndRebates() {
        driver.click("rl_invitation");
        assertEquals(InvitationPrizeActivity.class, driver.current.getClass());
        driver.until(() -> "10001".equals(shown("tv_invitation_code")));
        assertEquals("2", shown("tv_people_num"));
        assertEquals("15.5", shown("tv_income"));
        // The rebate rank: 晴天 (20.0 from one invitee) heads it, then me.
        driver.until(() -> driver.text().contains("晴天 | 20.0 | 共邀请1人"));
        driver.scrollToEnd("recy_prize");
        assertTrue(driver.text(), driver.text().contains("小雨 | 15.5 | 共邀请2人"));
        driver.click("ll_people");
        assertEquals(InvitationPirzeOrRecordActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰") && driver.text().contains("木子"));
        assertTrue(driver.text(), driver.text().contains("2025-01-02 09:00:00"));
    }

    /** The poster names me; copying its link puts my invite link on the clipboard and counts as a share; 赚钱明细 opens it on its earnings page. */
    @Test
    public void invitationPosterLinkIsCopiedAndCounted() {
        driver.click("rl_invitation");
        driver.click("tv_invitation_play");
        assertEquals(InvitationBillActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("HI，我是小雨，向你分享一个好玩的声音软件"));
        driver.click("ll_share_copy");
        assertEquals("复制成功！", driver.latestToast());
        ClipboardManager clip = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(driver.server.url() + "invite?code=10001&invitetype=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        driver.until(() -> driver.server.record("10001").has("LastShareDate"));
        assertEquals(java.time.LocalDate.now().toString(), driver.server.record("10001").get("LastShareDate").getAsString());
        driver.back();
        driver.clickText("赚钱明细");
        assertEquals(InvitationBillActivity.class, driver.current.getClass());
        assertEquals("赚钱明细", driver.text(driver.view("txt_title")));
    }

    /** The recommend page tells how many I brought in and what they earned me, with the rule, and its share goes to the platform chosen. */
    @Test
    public void recommendPageShowsWhatMyInvitesEarned() {
        driver.click("rl_recommend");
        assertEquals(ShareAngleActivity.class, driver.current.getClass());
        driver.until(() -> shown("tv_recommendCount").startsWith("已经成功推荐"));
        assertEquals("已经成功推荐2人，共获得收益15.5元", shown("tv_recommendCount"));
        assertTrue(shown("tv_rewardRule"), shown("tv_rewardRule").startsWith("推荐好友下载注册"));
        // Sharing offers the platforms; QQ, which this device lacks, is asked to be installed.
        driver.click("btn_moreChannel");
        driver.clickText("QQ");
        driver.until(() -> "请安装对应的应用".equals(driver.latestToast()));
    }

    /** Recharging coins opens the web recharge page for my number, under its title. */
    @Test
    public void coinRechargeOpensTheWebPageForMyNumber() {
        driver.click("rl_dollar");
        assertEquals(ViewUrlActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("充值"));
        String url = shadowOf((WebView) driver.view("webView")).getLastLoadedUrl();
        assertTrue(url, url.contains("meterNo=10001"));
    }

    /** 阿杰, no VIP himself, gifts a month to 小雨 whom he follows: he still has no VIP, so his visitors stay locked. */
    @Test
    public void vipGiftLeavesTheGiverWithoutVip() {
        driver.logInAgain("13800000002", "pass2345");
        driver.clickText("我的");
        driver.click("rl_vip");
        driver.click("tv_send_vip");
        driver.click("fl_add");
        driver.until(() -> driver.text().contains("小雨"));
        driver.tapText("小雨");
        driver.closed();
        driver.click("tv_send");
        driver.clickText("声币支付");
        driver.click("btn_openNow");
        driver.until(() -> driver.current instanceof VipPayResultActivity);
        driver.back();
        driver.back();
        driver.back();
        driver.click("rl_visit");
        assertEquals(VisitorsActivity.class, driver.current.getClass());
        assertTrue(driver.view("btn_open_vip").isShown());
    }
}

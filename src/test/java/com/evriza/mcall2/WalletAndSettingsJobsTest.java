package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evriza.mcall2.activity.AngelBillActivity;
import com.evriza.mcall2.activity.BankBoundActivity;
import com.evriza.mcall2.activity.BankBoundChangeActivity;
import com.evriza.mcall2.activity.ChangePasswordsActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.NewOfferDetailActivity;
import com.evriza.mcall2.activity.OpinionFeedBackActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.activity.WithDrawCashActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Binding a card and withdrawing from the account page (老周, an
 * angel with 800 in his income account), browsing and opening a reward offer from the square, and
 * changing the password and sending feedback from the settings (小雨).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class WalletAndSettingsJobsTest extends AppTest {
    private void openLogin() {
        driver.start();
        driver.clickOnceShown("btn_next");
        driver.click("ll_phoneLogin");
        driver.click("iv_selected");
        driver.click("btn_Agree");
    }

    private void login(String account, String password) {
        driver.type("edit_account", account);
        driver.type("edit_pwd", password);
        driver.click("btn_login");
    }

    private void openAccount() {
        openLogin();
        login("13800000004", "pass4567");
        driver.clickText("我的");
        driver.click("rl_account");
        assertEquals(AngelBillActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("收入账户：800.0声币"));
    }

    private void bindCard() {
        driver.clickText("银行卡");
        assertEquals(BankBoundActivity.class, driver.current.getClass());
        driver.type("edit_user_name", "周建国");
        driver.type("edit_account", "6222021234565678");
        driver.type("edit_bank_name", "工商银行");
        driver.type("edit_branch_name", "广州天河支行");
        driver.click("btn_sure");
        driver.until(() -> driver.current.isFinishing());
        // Back on the account page, then out and in again, so that it reads the account anew.
        driver.back();
        driver.back();
        driver.click("rl_account");
        driver.until(() -> driver.text().contains("收入账户：800.0声币"));
    }

    /** The card sent from the bind screen comes back on the account page, its number masked but for the last four digits. */
    @Test
    public void boundCardShowsBackMasked() {
        openAccount();
        bindCard();
        driver.clickText("银行卡");
        assertEquals(BankBoundChangeActivity.class, driver.current.getClass());
        assertEquals("**** **** **** 5678", ((TextView) driver.view("txt_bankNum")).getText().toString());
        assertTrue(driver.text(), driver.text().contains("周建国"));
    }

    /** The withdrawal rules open from 关于提现; more than the income account is refused with the app's message; 300 is taken off the 800 on the server. */
    @Test
    public void withdrawalBeyondTheEarningsIsRefused() {
        openAccount();
        driver.clickText("关于提现");
        assertEquals(ViewUrlActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("关于提现"));
        driver.back();
        bindCard();
        driver.click("btn_commitCash");
        assertEquals(WithDrawCashActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("工商银行(5678)"));
        driver.type("edit_money", "900");
        driver.click("btn_sure");
        assertEquals("输入金额已超出当前账户余额", driver.latestToast());
        driver.type("edit_money", "300");
        driver.click("btn_sure");
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        assertEquals(500.0, driver.server.record("10004").get("TotalCanUseCash").getAsDouble(), 0.001);
    }

    /** The 赏声 tab of the square filters too: 晴天's voice offer still runs, so "ended" leaves it out. */
    @Test
    public void voiceOffersOfTheSquareFilterByStatus() {
        openLogin();
        login("13800000003", "pass3456");
        driver.clickText("广场");
        driver.clickText("赏声");
        driver.until(() -> driver.text().contains("用温柔的声音读一首小诗"));
        driver.clickOnScreen("iv_rank");
        driver.click("tv_end");
        driver.until(() -> !driver.text().contains("用温柔的声音读一首小诗"));
    }

    /**
     * The 悬赏 tab of the square filters the offers for 木子, signed up for 阿杰's: "about me" lists his,
     * "can join" the other; that one opens with her comment, whose like holds on reopening.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewardOfferOpensFromTheSquareWithItsComments() {
        openLogin();
        login("13800000003", "pass3456");
        driver.clickText("广场");
        driver.clickText("悬赏");
        driver.until(() -> driver.text().contains("求一段温柔的晚安语音"));
        driver.clickOnScreen("iv_rank");
        driver.click("tv_about_me");
        driver.until(() -> !driver.text().contains("想听一首家乡的歌"));
        assertTrue(driver.text(), driver.text().contains("求一段温柔的晚安语音"));
        driver.clickOnScreen("iv_rank");
        driver.click("tv_can_join");
        driver.until(() -> driver.text().contains("想听一首家乡的歌") && !driver.text().contains("求一段温柔的晚安语音"));
        // The row opens from its body (the text itself answers to the list's child clicks).
        driver.clickText("2025-01-03 12:00:00");
        assertEquals(NewOfferDetailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("想听一首家乡的歌") && driver.text().contains("评论 1"));
        // On a phone's screen the emoji panel is shut, so the offer's 报名领赏 shows whole without a swipe; 表情 opens the panel.
        View enroll = driver.view("tv_enrollState");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(enroll.getGlobalVisibleRect(shown) && shown.height() == enroll.getHeight());
        assertEquals("报名领赏", ((TextView) enroll).getText().toString());
        assertFalse(driver.view("emojicon_menu_container").isShown());
        driver.click("rl_face");
        assertTrue(driver.view("emojicon_menu_container").isShown() && driver.view("emojicon_menu_container").getHeight() > 0);
        driver.scrollToEnd("recycle_view");
        driver.clickIn("我来试试", "iv_like");
        driver.until(() -> "1".equals(((TextView) driver.viewIn("我来试试", "tv_like_num")).getText().toString()));
        driver.back();
        driver.clickText("2025-01-03 12:00:00");
        driver.until(() -> driver.text().contains("评论 1"));
        driver.scrollToEnd("recycle_view");
        assertEquals("1", ((TextView) driver.viewIn("我来试试", "tv_like_num")).getText().toString());
    }

    private void openSettings(String row) {
        openLogin();
        login("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click(row);
    }

    /** A wrong old password is refused; after the change the old one fails and the new one logs in. */
    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        openSettings("rl_changepassword");
        assertEquals(ChangePasswordsActivity.class, driver.current.getClass());
        driver.type("edit_old_pwd", "wrong99");
        driver.type("edit_new_pwd", "newpass88");
        driver.type("edit_new_pwd_re", "newpass88");
        driver.click("btn_sure");
        driver.until(() -> "原密码错误".equals(driver.latestToast()));
        driver.type("edit_old_pwd", "pass1234");
        driver.click("btn_sure");
        driver.until(() -> driver.current instanceof LoginActivity);
        login("13800000001", "pass1234");
        assertEquals("密码错误", driver.latestToast());
        // A tap within half a second of the last one is taken for a double tap; the user waits.
        driver.idle(4000);
        login("13800000001", "newpass88");
        assertEquals(MainActivity.class, driver.current.getClass());
    }

    /** Feedback typed in the settings reaches the server and the screen closes. */
    @Test
    public void feedbackReachesTheServer() {
        openSettings("rl_opinionFeedback");
        assertEquals(OpinionFeedBackActivity.class, driver.current.getClass());
        driver.type("edit_opinion", "夜里连麦偶尔断线");
        driver.click("btn_sure");
        driver.until(() -> driver.current.isFinishing());
        assertEquals("夜里连麦偶尔断线", driver.server.record("10001").getAsJsonArray("Suggestions").get(0).getAsString());
    }

    /** Feedback of 152 characters, which the counter shows within its 250, is sent as typed. */
    @Test
    public void feedbackWithinTheCounterIsSent() {
        openSettings("rl_opinionFeedback");
        String text = "夜里连麦偶尔断线".repeat(19);
        driver.type("edit_opinion", text);
        assertEquals("152/250", ((TextView) driver.view("txt_inputNum")).getText().toString());
        driver.click("btn_sure");
        driver.until(() -> driver.current.isFinishing());
        assertEquals(text, driver.server.record("10001").getAsJsonArray("Suggestions").get(0).getAsString());
    }
}

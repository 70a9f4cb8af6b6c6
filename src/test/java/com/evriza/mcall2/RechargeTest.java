/*
 * Drives the VIP recharge through the app's screens and checks what each pay channel reports back.
 * The helper choose logs in, opens the VIP screen from the me tab, picks the ¥80 price, moves on
 * to the pay list and submits with the named method. Each test then waits for the toast or screen
 * that follows. The paid case sets PayStarter's answer before calling choose, so that answer is
 * ready when the payment starts.
 */
package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import cn.mitetia.mlyy.R;

import com.evriza.alipay.library.PayStarter;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.activity.VipPayListActivity;
import com.evriza.mcall2.activity.VipPayResultActivity;
import com.evriza.upmppay.UpmpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A recharge chosen on the "me" tab, paid through each channel, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends AppTest {
    /** Logs in, opens the VIP recharge from the "me" tab, picks the 3-month price and the pay method. */
    private void choose(String payMethod) {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_vip");
        assertEquals(VipOpenActivity.class, driver.current.getClass());
        // Waits until ¥80 is on screen, so the tap below finds the price row.
        driver.until(() -> driver.text().contains("¥80"));
        driver.clickText("¥80");
        driver.click("tv_go_to_pay");
        assertEquals(VipPayListActivity.class, driver.current.getClass());
        driver.clickText(payMethod);
        driver.click("btn_openNow");
    }

    @Test
    public void alipayCancelledShowsTheCancelMessage() {
        choose("支付宝");
        driver.until(() -> "用户取消了支付".equals(driver.latestToast()));
        assertEquals(VipPayListActivity.class, driver.current.getClass());
    }

    @Test
    public void unionPayCancelledShowsTheAppsOwnMessage() {
        choose("银联支付");
        driver.follow(2000);
        assertEquals(UpmpPayActivity.class, driver.current.getClass());
        driver.until(() -> "用户取消了支付".equals(driver.latestToast()));
        // The UnionPay screen is already finishing by the time the cancel toast shows.
        assertTrue(driver.current.isFinishing());
    }

    @Test
    public void weChatWithoutTheAppSaysItIsNotInstalled() {
        choose("微信支付");
        // Checked at once, without waiting, because the toast is already there once the pay button
        // is tapped.
        assertEquals("未安装微信", driver.latestToast());
    }

    @Test
    public void alipayPaidOpensTheResultScreen() {
        // Must come before choose; with 100 as the answer the flow reaches the result screen
        // instead of the cancel message.
        PayStarter.answerNextWith(100);
        choose("支付宝");
        driver.until(() -> driver.current instanceof VipPayResultActivity);
        assertTrue(driver.text(), driver.text().contains(driver.app.getString(R.string.paySuccess)));
    }
}

package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evriza.mcall2.activity.GuideActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, guide and login, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        driver.start();
        assertEquals(GuideActivity.class, driver.current.getClass());
        driver.clickOnceShown("btn_next");
        assertEquals(GuideLoginActivity.class, driver.current.getClass());
    }

    private void openLoginScreen() {
        driver.start();
        driver.clickOnceShown("btn_next");
        driver.click("ll_phoneLogin");
        // The first tap asks for the service agreement; agreeing replays it.
        driver.click("iv_selected");
        driver.click("btn_Agree");
        assertEquals(LoginActivity.class, driver.current.getClass());
    }

    @Test
    public void loginOpensMainWithTheFirstTabFilled() {
        openLoginScreen();
        driver.type("edit_account", "13800000001");
        driver.type("edit_pwd", "pass1234");
        driver.click("btn_login");
        assertEquals(MainActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
    }

    /**
     * On later starts: 老周 logs in, and the next start's chain offers the daily check-in over Main; the day signed
     * there is kept by the server, and a third start runs the chain on to its last step, the notification prompt.
     */
    @Test
    public void laterStartsOfferTheDailyCheckInAndTheSignedDayIsKept() {
        driver.logIn("13800000004", "pass4567");
        driver.restart();
        // Day 7's card shows whole, its score read in full beside its corner mark.
        android.graphics.Rect card = new android.graphics.Rect(), score = new android.graphics.Rect(), mark = new android.graphics.Rect();
        View rlMain = driver.viewIn("积分+30", "rl_main");
        TextView day7 = (TextView) driver.viewIn("积分+30", "tv_signScore");
        boolean whole = rlMain.getGlobalVisibleRect(card) && card.width() == rlMain.getWidth() && day7.getGlobalVisibleRect(score) && score.width() == day7.getWidth();
        assertTrue("day 7 shows whole: " + card + " " + score, whole && day7.getWidth() >= day7.getPaint().measureText("积分+30"));
        boolean apart = driver.viewIn("积分+30", "tv_day").getGlobalVisibleRect(mark) && !android.graphics.Rect.intersects(mark, score);
        assertTrue("the corner mark leaves the score readable: " + mark + " " + score, apart);
        driver.clickText("签到");
        assertEquals("获得5积分", ((TextView) driver.view("iv_signGetScore")).getText().toString());
        driver.restart();
        assertTrue(driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需开启通知权限"));
        driver.clickText("我的");
        driver.until(() -> driver.text().contains("505积分"));
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() {
        openLoginScreen();
        driver.type("edit_account", "13800000001");
        driver.type("edit_pwd", "wrong-one");
        driver.click("btn_login");
        assertEquals(LoginActivity.class, driver.current.getClass());
        assertTrue(String.valueOf(driver.latestToast()), "密码错误".equals(driver.latestToast()));
    }
}

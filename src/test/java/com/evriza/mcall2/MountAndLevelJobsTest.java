package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evriza.mcall2.activity.HorseMallActivity;
import com.evriza.mcall2.activity.MyHorseActivity;
import com.evriza.mcall2.activity.NewMessageSetActivity;
import com.evriza.mcall2.activity.UserLevelActivity;
import com.evriza.mcall2.activity.UserLevelSettingActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the Me page of 小雨 (120 coins, 300 points): buying a mount in the
 * mall, finding it under my mounts, putting it into use and renewing it, viewing and hiding the wealth level, and turning a
 * notification off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MountAndLevelJobsTest extends AppTest {
    @Before
    public void setUp() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
    }

    private boolean checked(String idName) {
        return ((SwitchButton) driver.view(idName)).isChecked();
    }

    /** A mount dearer than both coins and points is refused; one bought with coins costs them and shows under my mounts. */
    @Test
    public void boughtMountShowsInMyMountsAndTooDearOneIsRefused() {
        driver.click("rl_attireMall");
        assertEquals(HorseMallActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("金色跑车"));
        driver.tapText("金色跑车");
        driver.click("tv_buy");
        assertEquals("您的余额已不足，请充值后再试试吧", ((TextView) driver.view("message")).getText().toString());
        driver.click("no");
        driver.tapText("白马");
        driver.click("tv_buy");
        driver.click("btn_sure");
        driver.until(() -> "购买成功".equals(driver.latestToast()));
        assertEquals(20.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        driver.click("txt_right");
        assertEquals(MyHorseActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("白马"));
        assertFalse(driver.text(), driver.text().contains("金色跑车"));
        // Put into use, it shows so with its 7 days left; tapped again, it offers renewal, which her 20 coins can't pay.
        driver.tapText("白马");
        assertEquals("确定使用【白马】作为座驾？", ((TextView) driver.view("tv_content")).getText().toString());
        driver.click("tv_sure");
        driver.until(() -> driver.text().contains("使用中"));
        assertTrue(driver.text(), driver.text().contains("7天"));
        driver.tapText("白马");
        assertEquals("座驾【白马】正在使用中，剩余有效期为7天，是否需要续费？", ((TextView) driver.view("tv_content")).getText().toString());
        driver.click("tv_sure");
        driver.click("btn_sure");
        driver.until(() -> "余额不足，请先充值".equals(driver.latestToast()));
        // Renewed with 200 of her points, the same mount runs 7 days longer, still in use.
        driver.tapText("白马");
        driver.click("tv_sure");
        driver.click("iv_scoreSelect");
        driver.click("btn_sure");
        driver.until(() -> driver.text().contains("14天"));
        assertEquals(driver.text(), 1, driver.text().split("白马", -1).length - 1);
        assertTrue(driver.text(), driver.text().contains("使用中"));
        assertEquals(100, driver.server.record("10001").get("CanUseScore").getAsInt());
    }

    /** The level page shows my wealth level; hiding it is kept, and the switch reads so when the page is opened again. */
    @Test
    public void wealthLevelShowsAndStaysHidden() {
        driver.click("rl_myLevel");
        assertEquals(UserLevelActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("财富5级"));
        driver.click("iv_levelSetting");
        assertEquals(UserLevelSettingActivity.class, driver.current.getClass());
        assertFalse(checked("switch_wealth"));
        driver.click("layout_wealth");
        driver.until(() -> "设置成功".equals(driver.latestToast()));
        driver.back();
        driver.back();
        driver.click("rl_myLevel");
        driver.until(() -> driver.text().contains("财富5级"));
        driver.click("iv_levelSetting");
        assertTrue(checked("switch_wealth"));
        assertFalse(checked("switch_charm"));
    }

    /** Turning comment notices off is saved: the settings read back with it off and the others on. */
    @Test
    public void commentNoticeTurnedOffIsReadBack() {
        driver.click("img_setting");
        driver.click("rl_open_message");
        assertEquals(NewMessageSetActivity.class, driver.current.getClass());
        assertTrue(checked("sw_comment"));
        driver.click("layout_comment");
        assertFalse(checked("sw_comment"));
        driver.back();
        driver.click("rl_open_message");
        assertEquals(NewMessageSetActivity.class, driver.current.getClass());
        assertFalse(checked("sw_comment"));
        assertTrue(checked("sw_chat") && checked("sw_like_dynamic") && checked("sw_attention") && checked("sw_sign"));
    }
}

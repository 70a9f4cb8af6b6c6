package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evriza.mcall2.activity.HallRankListActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.ReSetPwdActivity;
import com.evriza.mcall2.activity.SearchActivity;
import com.evriza.mcall2.activity.SelectAreaCodeActivity;
import com.evriza.mcall2.activity.loginAndRegister.InputPswActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.RegisterActivity;
import com.evriza.mcall2.activity.loginAndRegister.RegisterBaseInfoActivity;
import com.evriza.mcall2.entity.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Registering with a phone and SMS code, resetting a forgotten password,
 * searching users by keyword and the hall ranks, from the login screen and the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class AccountJobsTest extends AppTest {
    private void openLoginScreen() {
        driver.start();
        driver.clickOnceShown("btn_next");
        driver.click("ll_phoneLogin");
        driver.click("iv_selected");
        driver.click("btn_Agree");
        assertEquals(LoginActivity.class, driver.current.getClass());
    }

    private void logIn() {
        openLoginScreen();
        driver.type("edit_account", "13800000001");
        driver.type("edit_pwd", "pass1234");
        driver.click("btn_login");
        assertEquals(MainActivity.class, driver.current.getClass());
    }

    /** From the login screen's link: the phone, then the SMS code typed into the code window. */
    private void enterPhoneAndCode(String link, String phone) {
        openLoginScreen();
        driver.click(link);
        assertEquals(RegisterActivity.class, driver.current.getClass());
        driver.type("edit_phone", phone);
        driver.click("btn_next");
        driver.type("verification_code_editText", driver.server.smsCode(phone));
        driver.follow(2000);
    }

    @Test
    public void registerWithPhoneAndSmsCodeLogsTheNewUserIn() throws Exception {
        enterPhoneAndCode("txt_regist", "13900000009");
        assertEquals(InputPswActivity.class, driver.current.getClass());
        driver.type("edit_pwd", "newpass1");
        driver.click("btn_next");
        driver.click("layout_female");
        driver.click("btn_next");
        // Her avatar: the gallery answers with a large photo, cropped to a square.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("rl_avatar");
        driver.click("txt_album");
        java.io.File photo = new java.io.File(driver.app.getCacheDir(), "big_photo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1600, 1600, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        org.robolectric.Shadows.shadowOf(driver.current).receiveResult(driver.handedOut.get(driver.handedOut.size() - 1),
                android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        driver.follow(2000);
        driver.click("btn_confirm");
        driver.closed();
        driver.click("btn_next");
        assertEquals(RegisterBaseInfoActivity.class, driver.current.getClass());
        // 17 is under the ages allowed: the check says so.
        driver.type("edit", "17");
        driver.idle(100);
        assertTrue(driver.text(), driver.onScreen("年龄需在18到80岁之间"));
        driver.type("edit", "25");
        driver.click("layout_location");
        // The wheels open on 广东 深圳: 4 rows on to 四川, then one back to its first city, 成都.
        driver.swipe("downPicker", 4);
        driver.swipe("upPicker", -1);
        driver.click("tx_finish");
        driver.click("btn_finish");
        assertEquals(MainActivity.class, driver.current.getClass());
        assertEquals("13900000009", driver.server.record(User.getInstance().getStringUserId()).get("Phone").getAsString());
        // Her homepage shows the area she picked.
        driver.clickText("我的");
        driver.click("rl_base_info");
        assertEquals(MyInformationActivity.class, driver.current.getClass());
        driver.until(() -> "四川 成都".equals(((TextView) driver.view("tv_city")).getText().toString()));
        // And her age: the 25 she typed, kept as a birth date in that year, reads back as 25.
        assertTrue(driver.text(), driver.view("tv_sex_age").isShown() && "25".equals(((TextView) driver.view("tv_sex_age")).getText().toString()));
        // Under her large avatar, once it has come in place of the 24px placeholder, her name, ID and area are in sight without scrolling.
        driver.until(() -> ((android.widget.ImageView) driver.view("iv_head_view")).getDrawable().getIntrinsicWidth() > 24);
        for (String shown : new String[]{"txt_nickName", "tv_my_num", "tv_city"}) {
            android.graphics.Rect r = new android.graphics.Rect();
            android.view.View v = driver.view(shown);
            assertTrue(shown, v.isShown() && v.getGlobalVisibleRect(r) && r.height() == v.getHeight());
        }
    }

    @Test
    public void registeringAPhoneAlreadyRegisteredIsRefused() {
        openLoginScreen();
        driver.click("txt_regist");
        // A tap on the area code opens the list to pick another.
        driver.click("tv_phone_num");
        assertEquals(SelectAreaCodeActivity.class, driver.current.getClass());
        driver.back();
        driver.type("edit_phone", "13800000001");
        driver.click("btn_next");
        assertEquals(RegisterActivity.class, driver.current.getClass());
        assertTrue(driver.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("该手机号已注册，请直接登录"));
        assertEquals(null, driver.server.smsCode("13800000001"));
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        enterPhoneAndCode("txt_findPwd", "13800000002");
        assertEquals(ReSetPwdActivity.class, driver.current.getClass());
        driver.type("edit_pwd", "fresh5678");
        driver.click("btn_confirm");
        assertEquals(LoginActivity.class, driver.current.getClass());
        driver.type("edit_account", "13800000002");
        driver.type("edit_pwd", "fresh5678");
        driver.click("btn_login");
        assertEquals(MainActivity.class, driver.current.getClass());
    }

    @Test
    public void resetPasswordOfAnUnknownPhoneIsRefused() {
        enterPhoneAndCode("txt_findPwd", "13900000077");
        driver.type("edit_pwd", "fresh5678");
        driver.click("btn_confirm");
        assertEquals(ReSetPwdActivity.class, driver.current.getClass());
        assertEquals("该手机号未注册", driver.latestToast());
    }

    @Test
    public void keywordSearchShowsTheMatchingUser() {
        logIn();
        driver.clickText("广场");
        driver.clickOnScreen("iv_search");
        assertEquals(SearchActivity.class, driver.current.getClass());
        // 返回, the input and 搜索 form one header row.
        android.view.View back = driver.view("img_left"), search = driver.view("tv_search");
        int[] backAt = new int[2], searchAt = new int[2];
        back.getLocationOnScreen(backAt);
        search.getLocationOnScreen(searchAt);
        int backMiddle = backAt[1] + back.getHeight() / 2;
        assertTrue("返回 and 搜索 on one row", backMiddle > searchAt[1] && backMiddle < searchAt[1] + search.getHeight());
        driver.type("edit", "晴天");
        driver.click("tv_search");
        driver.until(() -> driver.text().contains("晴天"));
        assertTrue(driver.text(), !driver.text().contains("阿杰"));
        // 北辰 follows her (小雨, signed in here, does not).
        assertEquals("粉丝数：1", ((TextView) driver.viewIn("晴天", "tv_fansCount")).getText().toString());
        // The results list takes most of the screen.
        int list = driver.viewIn("晴天", "recyclerView").getHeight(), screen = driver.current.getWindow().getDecorView().getHeight();
        assertTrue(list + " px of " + screen, list > screen / 2);
        // She follows 晴天 from her row, then searches 阿杰, whom she does not follow, in the same row.
        driver.clickIn("晴天", "tv_attention");
        driver.until(() -> "已关注".equals(((TextView) driver.viewIn("晴天", "tv_attention")).getText().toString()));
        driver.type("edit", "阿杰");
        driver.click("tv_search");
        driver.until(() -> driver.text().contains("阿杰"));
        assertEquals("关注", ((TextView) driver.viewIn("阿杰", "tv_attention")).getText().toString());
    }

    @Test
    public void hallRanksShowTheRankList() {
        logIn();
        driver.clickText("首页");
        driver.clickOnScreen("iv_rank");
        assertEquals(HallRankListActivity.class, driver.current.getClass());
        // 小雨's account has the app's full function, which ranks the counsellors first.
        assertTrue(driver.text(), driver.text().contains("咨询师榜 | 专家榜 | 礼物榜 | 神豪榜"));
        // The gift rank of all time: 小雨 received 55 coins of gifts, 晴天 10; none were given today.
        driver.clickText("礼物榜");
        driver.clickText("总榜");
        driver.until(() -> driver.text().contains("收礼55声币"));
        assertTrue(driver.text(), driver.text().indexOf("收礼55声币") < driver.text().indexOf("收礼10声币"));
        driver.clickText("日榜");
        assertFalse(driver.text(), driver.text().contains("收礼55声币"));
    }
}

package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evriza.mcall2.activity.BlacklistManageActivity;
import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.activity.LiveActivity;
import com.evriza.mcall2.activity.LiveAddBlackUserActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.MyAttentionActivity;
import com.evriza.mcall2.activity.SetEditTextActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A profile opened from the first tab, following and
 * blocking from it, editing the nickname and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ProfileJobsTest extends AppTest {
    private void login(String account, String password) {
        driver.logIn(account, password);
    }

    private String label(String idName) {
        return ((TextView) driver.view(idName)).getText().toString();
    }

    /** 北辰, a man, lands on the first tab, where 小雨 heads the list; he taps her row. */
    private void openXiaoyusProfile() {
        login("13800000006", "pass6789");
        driver.until(() -> driver.text().contains("小雨"));
        driver.tapText("小雨");
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("喜欢唱歌，晚上常在线"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowTappedOnTheFirstTabOpensThatUsersProfile() {
        openXiaoyusProfile();
        assertTrue(driver.text(), driver.text().contains("10001"));
        assertTrue(driver.text(), driver.text().contains("广东 广州"));
        assertEquals("关注", label("tv_attention_txt"));
        assertEquals("发起语聊", label("txt_call_user"));
        // On a phone's screen 关注, 私聊, 送礼物 and 分享 show whole in the window without scrolling.
        for (String id : new String[]{"rl_attention", "rl_IM", "rl_send_gift", "rl_share"}) {
            android.view.View button = driver.view(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(id, button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth() && shown.height() == button.getHeight());
        }
    }

    /** 小雨 has gone live in her room: her profile's call bar reads 前往直播间 and takes 北辰 into the room. */
    @Test
    public void callBarOfAUserLiveLeadsToHerRoom() {
        driver.server.join("10001", "502");
        openXiaoyusProfile();
        assertEquals("前往直播间", label("txt_call_user"));
        driver.click("layout_call");
        assertEquals(LiveActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("一起唱歌吧"));
    }

    @Test
    public void followedFromTheProfileShowsInMyAttention() {
        openXiaoyusProfile();
        driver.click("rl_attention");
        driver.until(() -> "关注成功".equals(driver.latestToast()));
        assertEquals("已关注", label("tv_attention_txt"));
        driver.back();
        driver.clickText("我的");
        // 北辰 follows 晴天 and now 小雨.
        driver.until(() -> "2".equals(label("txt_attentionNum")));
        driver.click("rl_attention");
        assertEquals(MyAttentionActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("晴天"));
        assertTrue(driver.text(), driver.text().contains("小雨"));
        // 小雨's 粉丝: 北辰 and the eleven who followed her before.
        driver.back();
        driver.logInAgain("13800000001", "pass1234");
        driver.clickText("我的");
        driver.until(() -> "12".equals(label("txt_fansNum")));
    }

    @Test
    public void blockedFromTheProfileShowsInTheBlacklist() throws Exception {
        openXiaoyusProfile();
        driver.click("iv_right");
        driver.clickText("加入黑名单");
        driver.click("yes");
        driver.until(() -> "已加入黑名单".equals(driver.latestToast()));
        // The profile read again still shows her no horse and one 送TA座驾.
        driver.idle(2000);
        assertEquals("TA的座驾 0", label("tv_horseTitle"));
        assertEquals(1, driver.text().split("送TA座驾", -1).length - 1);
        driver.back();
        // On another phone 北辰 blocks ten more, 阿杰 to 青禾: eleven in all, 青禾 alone on the second page.
        String code = driver.logInElsewhere("13800000006", "pass6789");
        for (String id : new String[]{"10002", "10003", "10004", "10005", "10007", "10008", "10009", "10010", "10011", "10012"}) {
            driver.request("AddBlackUser&ToUserID=" + id + "&RegisterCode=" + code);
        }
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click("rl_blackList");
        assertEquals(BlacklistManageActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("小雨"));
        android.support.v7.widget.RecyclerView list = driver.current.findViewById(cn.mitetia.mlyy.R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        driver.until(() -> driver.text().contains("青禾"));
        driver.clickText("添加黑名单");
        assertEquals(LiveAddBlackUserActivity.class, driver.current.getClass());
    }

    @Test
    public void nicknameAndAreaEditedAreSavedAndShownBack() {
        login("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_myInfo");
        assertEquals(EditUserInfoActivity.class, driver.current.getClass());
        driver.until(() -> "小雨".equals(label("edit_name")));
        driver.click("rl_name");
        assertEquals(SetEditTextActivity.class, driver.current.getClass());
        driver.type("edit_txtarea", "雨点");
        driver.click("txt_right");
        driver.closed();
        assertEquals(EditUserInfoActivity.class, driver.current.getClass());
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        // Her area, 广东 广州: 4 rows on to 四川, its city wheel staying on its second row, 绵阳.
        driver.click("rl_location");
        driver.swipe("downPicker", 4);
        driver.click("tx_finish");
        driver.back();
        // The me tab reads the profile again and shows the new name; her homepage, the new area.
        driver.until(() -> driver.text().contains("雨点"));
        driver.click("rl_myInfo");
        driver.until(() -> "雨点".equals(label("edit_name")));
        driver.back();
        driver.click("rl_base_info");
        driver.until(() -> "四川 绵阳".equals(label("tv_city")));
    }

    @Test
    public void logoutReturnsToLoginAndANewStartStaysThere() {
        login("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click("but_exitLogin");
        driver.click("yes");
        assertEquals(LoginActivity.class, driver.current.getClass());
        // The program started again opens the login screen, not the main one.
        driver.restart();
        assertEquals(LoginActivity.class, driver.current.getClass());
    }
}

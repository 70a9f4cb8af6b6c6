/*
 * Robolectric tests that drive the app through the driver inherited from AppTest, on account
 * 13800000001. The helpers build on one another: openChatWithAjie logs in, opens 10002's profile
 * and taps its chat button. messages() then reads the text of that chat's message list. The tests
 * send a typed message, hand the chat SDK a received one through deliverMessage, and check the
 * order and counts in the visitor list.
 */
package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.VisitorsActivity;
import com.evriza.mcall2.fragment.ConversationListFragment;
import com.evriza.mcall2.util.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One-to-one chat and the screens that list chats and visitors, signed in as 小雨. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {
    private void login() {
        driver.logIn("13800000001", "pass1234");
    }

    /** Opens 阿杰's profile as the screens do, then his chat with the profile's chat button. */
    private void openChatWithAjie() {
        login();
        AppUtils.toUserInfoActivity(driver.current, "10002", "");
        driver.follow(2000);
        // Waiting for his profile text means the profile has loaded before its chat button is
        // clicked.
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
        driver.click("rl_IM");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
    }


    private String messages() {
        return driver.text(driver.viewOf(EaseChatMessageList.class));
    }

    @Test
    public void typedMessageShowsInTheChatAndInTheMessagesTab() {
        openChatWithAjie();
        driver.viewOf(EditText.class).setText("周末一起看电影吗");
        driver.clickText("发送");
        driver.until(() -> messages().contains("周末一起看电影吗"));

        // Two backs undo the two screens opened: the chat, then the profile, which leaves the main
        // screen.
        driver.back();
        driver.back();
        assertEquals(MainActivity.class, driver.current.getClass());
        driver.clickText("消息");
        ViewPager pager = (ViewPager) driver.view("viewPager");
        // instantiateItem on the pager's current position gives the fragment of the chosen 消息
        // page, so the test can read its view.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertTrue(page instanceof ConversationListFragment);
        String list = driver.text(page.getView());
        // The whole list text is the assertion's message, so a failure shows what the row actually
        // read.
        assertTrue(list, list.contains("阿杰 | 周末一起看电影吗"));
    }

    @Test
    public void replyFromThePeerShowsInTheOpenChatAndIsRead() {
        openChatWithAjie();
        // 阿杰's app sends a text as MessageSender does: mainType 400, subType 1, and both users.
        HXUserInfo users = new HXUserInfo();
        users.setFromNum("10002");
        users.setFromNick("阿杰");
        users.setToNum("10001");
        users.setToNick("小雨");
        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.addBody(new EMTextMessageBody("好啊，周六见"));
        // The sender id comes from AppUtils for user 10002, so the delivered message joins the
        // same conversation as the open chat.
        reply.setFrom(AppUtils.getUserHXChatId("10002"));
        reply.setAttribute("mainType", 400);
        reply.setAttribute("subType", 1);
        reply.setAttribute("user", EaseUserUtils.model2JSONObject(users));
        EMClient.getInstance().chatManager().deliverMessage(reply);
        driver.until(() -> messages().contains("好啊，周六见"));
        // An unread count of 0 shows that the open chat marked the incoming message read as it
        // arrived.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(reply.conversationId()).getUnreadMsgCount());
    }

    /** 北辰 opens 小雨's profile from his home list; her visitors list him, the latest, above 阿杰's earlier visits. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h900dp")
    public void visitorsOpenFromTheMeTabWithTheirVisits() {
        driver.logIn("13800000006", "pass6789");
        driver.until(() -> driver.text().contains("小雨"));
        // Tapping 小雨 on 北辰's home list opens her profile, and that visit is what her visitor list
        // should show.
        driver.tapText("小雨");
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.back();
        // logInAgain switches to 小雨's account, whose Me tab reads the visitors.
        driver.logInAgain("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_visit");
        assertEquals(VisitorsActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
        // 北辰 must come before 阿杰, the newest visit first, and his single visit is dated today
        // because it happened during this test.
        assertTrue(driver.text(), driver.text().contains("最近有2位访客") && driver.text().indexOf("北辰") < driver.text().indexOf("阿杰")
                && driver.text().contains("访问你1次,最近浏览:" + java.time.LocalDate.now()));
        // A VIP (小雨 is one) sees the list at once, without the offer to open VIP.
        assertFalse(driver.view("btn_open_vip").isShown());
        // 阿杰's three earlier visits keep the fixed time stored for them.
        assertTrue(driver.text(), driver.text().contains("访问你3次,最近浏览:2025-01-02 21:30:00"));
    }
}

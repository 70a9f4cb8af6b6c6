package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evriza.mcall2.activity.ActionCenterActivity;
import com.evriza.mcall2.activity.IntimacyDetailActivity;
import com.evriza.mcall2.activity.KnowPeopleActivity;
import com.evriza.mcall2.activity.MagicCallActivity;
import com.evriza.mcall2.activity.MyFansActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.NetWorkCallWaittingActivity;
import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mcall2.activity.SearchUserActivity;
import com.evriza.mcall2.activity.SetMyCallTimeActivity;
import com.evriza.mcall2.activity.SingleChatActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.dialog.PushLoveDialog;
import com.evriza.mcall2.dialog.PushUserDialog;
import com.evriza.mcall2.util.AppUtils;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowImage;
import com.evriza.mcall2.view.hxChatRow.singleChat.ChatRowPrivateMsg;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.HXUserInfo;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Logged in as 小雨 (or as the newcomer 新芽 for the last two): the home tabs of users, experts and volunteers, the filtered search, the activity
 * center with its H5 page, my fans, my homepage, a profile's call hours, share link, guardians and magic wake-up,
 * conversations and chat messages, nominal private letters, the suggested users of the first login, who wants
 * to meet me, a photo sent in a chat, the newcomer's free call and the recommended-user popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class BrowseJobsTest extends AppTest {
    private void login() {
        driver.logIn("13800000001", "pass1234");
    }

    /** The home page, which opens on its voice actors tab listing everyone. */
    private void home() {
        driver.clickText("首页");
        driver.until(() -> driver.onScreen("推荐") && listed().contains("阿杰"));
    }

    /** From the home page's list, the profile of the user of this name. */
    private void openProfile(String name) {
        home();
        RecyclerView list = shownList(driver.current.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getItemCount() && !driver.onScreen(name); i++) {
            list.scrollToPosition(i);
            driver.idle(100);
        }
        driver.tapText(name);
        assertEquals(UserInfoActivity.class, driver.current.getClass());
    }

    /** The texts of every row of the list on the screen, as a user reads them scrolling down. */
    private String listed() {
        driver.settle();
        RecyclerView list = shownList(driver.current.getWindow().getDecorView());
        if (list == null) return "";
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            driver.idle(100);
            all.append(driver.text(list)).append(" | ");
        }
        return all.toString();
    }

    private RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.getGlobalVisibleRect(new Rect())
                && v.getId() == driver.app.getResources().getIdentifier("data_list", "id", driver.app.getPackageName())) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Newest (the tab that opens) lists everyone; recommended only those online; nearby only 小鹿, of 小雨's province. */
    @Test
    public void makeFriendsTabsListNewestRecommendedAndNearbyUsers() {
        login();
        home();
        driver.tapText("交友");
        driver.until(() -> driver.onScreen("阿杰"));
        assertTrue(listed().contains("木子"));
        driver.tapText("推荐");
        driver.until(() -> listed().contains("老周"));
        assertFalse(listed().contains("木子"));
        driver.tapText("附近");
        driver.until(() -> driver.onScreen("小鹿"));
        assertFalse(listed().contains("阿杰"));
        driver.tapText("小鹿");
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("住在海边的小鹿"));
    }

    /** The voice actors' 推荐 puts the popular first (木子 and 晴天 have a fan, then the most charm) and leaves out
     *  those with neither (新芽); 最新 puts the latest registered first. */
    @Test
    public void voiceActorsTabsRankByCharmAndByRegistration() {
        login();
        home();
        String rows = listed();
        assertTrue(rows, rows.indexOf("木子") < rows.indexOf("晴天") && rows.indexOf("晴天") < rows.indexOf("阿杰"));
        assertFalse(rows, rows.contains("新芽"));
        driver.tapText("最新");
        driver.until(() -> listed().contains("新芽"));
        String newest = listed();
        assertTrue(newest, newest.indexOf("新芽") < newest.indexOf("阿树") && newest.indexOf("阿树") < newest.indexOf("小鹿"));
    }

    /** The experts tab lists the specialist 阿宁 under her field and not under another; her row opens her profile.
     *  Logged in as 阿宁, her account shows her 36 coins, 我的发布 lists her articles only; one she deletes leaves the list
     *  at once and is gone when she opens them again; the one left opens its page. */
    @Test
    public void expertsTabListsSpecialistsByField() {
        login();
        home();
        driver.tapText("认证专家");
        driver.until(() -> driver.onScreen("阿宁"));
        driver.tapText("情感解惑");
        driver.idle(2000);
        assertFalse(driver.onScreen("阿宁"));
        driver.tapText("心理咨询");
        driver.until(() -> driver.onScreen("阿宁"));
        driver.tapText("阿宁");
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("国家二级心理咨询师"));
        driver.back();
        driver.logInAgain("13800000008", "pass0008");
        driver.clickText("我的");
        driver.click("rl_account");
        driver.until(() -> "36.0声币".equals(driver.text(driver.view("txt_balance"))));
        driver.back();
        driver.click("rl_mine_send");
        driver.clickText("文章2");
        driver.until(() -> driver.text().contains("如何和家人好好沟通"));
        assertTrue(driver.text(), driver.text().contains("焦虑时可以试试的三个小方法") && !driver.text().contains("讲故事的声音怎么练"));
        driver.settle();
        driver.tap(driver.viewIn("如何和家人好好沟通", "iv_more"));
        driver.clickText("删除");
        driver.until(() -> "删除成功".equals(driver.latestToast()));
        // The count goes down and the page turns to 动态; back on 文章 the row is gone.
        driver.clickText("文章1");
        assertFalse(driver.text(), driver.onScreen("如何和家人好好沟通"));
        driver.tapText("焦虑时可以试试的三个小方法");
        assertEquals(ViewUrlActivity.class, driver.current.getClass());
        String url = shadowOf((WebView) driver.view("webView")).getLastLoadedUrl();
        assertTrue(url, url.contains("article_1.html"));
        driver.back();
        driver.back();
        driver.clickText("首页");
        driver.clickText("我的");
        driver.click("rl_mine_send");
        driver.clickText("文章1");
        driver.until(() -> driver.text().contains("焦虑时可以试试的三个小方法"));
        assertFalse(driver.text(), driver.text().contains("如何和家人好好沟通"));
    }

    /** The volunteers tab lists the volunteer 星河 only. */
    @Test
    public void volunteersTabListsVolunteers() {
        login();
        home();
        driver.tapText("志愿者");
        driver.until(() -> driver.onScreen("星河"));
        String rows = listed();
        assertFalse(rows, rows.contains("阿杰") || rows.contains("老周"));
    }

    /** Searching with the men filter lists the men and leaves the women out; those free to call leave out 阿杰 and 老周,
     *  in calls; a text keeps the one whose tagline holds it. */
    @Test
    public void filteredSearchByGenderListsOnlyMen() {
        login();
        home();
        driver.clickOnScreen("iv_search");
        assertEquals(SearchUserActivity.class, driver.current.getClass());
        driver.click("layout_sex");
        driver.click("layout_man");
        driver.until(() -> listed().contains("老周"));
        String rows = listed();
        assertTrue(rows, rows.contains("阿杰") && rows.contains("北辰"));
        assertFalse(rows, rows.contains("木子") || rows.contains("小鹿"));
        assertEquals("男", driver.text(driver.view("tv_sex")));
        driver.click("tv_call");
        driver.until(() -> !listed().contains("老周"));
        rows = listed();
        assertTrue(rows, rows.contains("北辰") && rows.contains("新芽") && !rows.contains("阿杰"));
        driver.type("edit", "安静");
        driver.click("tv_search_data");
        driver.until(() -> !listed().contains("新芽"));
        assertTrue(listed().contains("北辰"));
    }

    /** The filter panel offers the fees and the roles under their titles; 只看主播 keeps the host 晴天 alone, 咨询师 keeps 老周 alone, and a fee of 3 a minute, not his, leaves him out. */
    @Test
    public void filterPanelAppliesTheRoleAndFeePicked() {
        login();
        home();
        driver.clickOnScreen("iv_search");
        driver.click("layout_search");
        driver.until(() -> ((RecyclerView) driver.view("rv_user_list")).getChildCount() > 0);
        driver.settle();
        String panel = driver.text((View) driver.view("rv_user_list").getParent());
        assertTrue(panel, panel.contains("资费 | 不限") && panel.contains("用户类型 | 不限"));
        driver.click(driver.viewIn("只看主播", "sw_chat"));
        driver.click("btn_sure");
        driver.until(() -> listed().contains("晴天"));
        assertFalse(listed().contains("阿杰"));
        driver.click("layout_search");
        tapOption("rv_user_list", "咨询师");
        driver.click("sw_chat");
        driver.click("btn_sure");
        driver.until(() -> listed().contains("老周"));
        String rows = listed();
        assertFalse(rows, rows.contains("阿杰") || rows.contains("北辰"));
        driver.click("layout_search");
        tapOption("rv_free_list", "3声币/分钟");
        driver.click("btn_sure");
        driver.until(() -> !listed().contains("老周"));
    }

    /** Taps the option of this text in the filter panel's list of this id. */
    private void tapOption(String listId, String text) {
        driver.settle();
        ViewGroup list = (ViewGroup) driver.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (driver.text(list.getChildAt(i)).equals(text)) {
                driver.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no option " + text + " in " + driver.text(list));
    }

    /** The activity center shows the event banners; a banner opens its H5 page, signed with the user's parameters. */
    @Test
    public void activityBannerOpensItsPageSigned() {
        login();
        driver.clickText("我的");
        driver.click("rl_action");
        assertEquals(ActionCenterActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("活动中心"));
        driver.clickText("活动中心");
        assertEquals(ViewUrlActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("活动中心"));
        String url = shadowOf((WebView) driver.view("webView")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.example/act/summer?isShare=1&"));
        assertTrue(url, url.contains("UserID=10001") && url.contains("sign="));
        assertTrue(driver.view("img_right").isShown());
    }

    /** A fan removed from my fans is gone from the list and stops following me at the server. */
    @Test
    public void removedFanLeavesTheFansList() {
        login();
        driver.clickText("我的");
        driver.click("rl_fan");
        assertEquals(MyFansActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("阿杰"));
        driver.clickIn("阿杰", "tv_delete");
        driver.click("yes");
        driver.until(() -> !driver.text().contains("阿杰"));
        assertFalse(driver.server.record("10002").get("Follows").toString().contains("10001"));
        driver.back();
        driver.click("rl_fan");
        driver.until(() -> driver.text().contains("老周"));
        assertFalse(driver.text(), driver.text().contains("阿杰"));
    }

    /** My homepage shows my own profile: intro, place, number and fans. */
    @Test
    public void myHomepageShowsMyProfile() {
        login();
        driver.clickText("我的");
        driver.click("rl_base_info");
        assertEquals(MyInformationActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("喜欢唱歌，晚上常在线"));
        assertTrue(driver.text(), driver.text().contains("| 广东 广州 |") && driver.text().contains("| 10001 |") && driver.text().contains("小雨 |"));
        assertTrue(driver.text(), driver.text().contains("| 11 |"));
    }

    /** From 阿杰's profile his call hours show read-only: Monday evening and all of Saturday. */
    @Test
    public void someonesCallHoursShowFromTheirProfile() {
        login();
        openProfile("阿杰");
        driver.until(() -> "每周2天可通话".equals(driver.text(driver.view("txt_callstatus_info"))));
        driver.click("txt_callstatus_info");
        assertEquals(SetMyCallTimeActivity.class, driver.current.getClass());
        driver.until(() -> "20:00-23:00".equals(driver.text(driver.view("tv_monday"))));
        assertEquals("全天可通话", driver.text(driver.view("tv_saturday")));
        assertEquals("全天不可通话", driver.text(driver.view("tv_tuesday")));
    }

    /** Copying the share link of 阿杰's profile puts the link of his page, as the server gives it, on the clipboard. */
    @Test
    public void profileShareLinkIsCopied() {
        login();
        openProfile("阿杰");
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
        driver.click("rl_share");
        driver.clickText("复制链接");
        driver.until(() -> "已复制链接到剪切版！".equals(driver.latestToast()));
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(driver.server.url() + "share/3/10002", String.valueOf(clipboard.getText()));
    }

    /** 木子 is away: her profile's call button offers a magic wake-up; the SMS chosen is sent and costs its price. */
    @Test
    public void magicWakeUpSmsIsSentAndPaid() {
        login();
        openProfile("木子");
        driver.until(() -> driver.text().contains("夜猫子，陪你聊天"));
        driver.click("layout_call");
        assertEquals(MagicCallActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("有人想和你聊聊，快上线看看吧"));
        assertTrue(driver.text(), driver.text().contains("5声币") && driver.text().contains("120声币"));
        driver.clickText("你的好友在等你接听电话");
        driver.click("btn_sure");
        driver.until(() -> "唤醒短信已发送".equals(driver.latestToast()));
        assertEquals(115.0, driver.server.record("10001").get("TotalCanUseCash").getAsDouble(), 0.001);
        assertTrue(driver.server.record("10003").get("Awakens").toString().contains("你的好友在等你接听电话"));
    }

    /** The texts of the nominal private letters show from the settings; turned on there, they read on again later,
     *  and after the next login the first letter greets 阿杰 in 小雨's name, in her chat with him. */
    @Test
    public void nominalPrivateLettersTurnedOnStayOn() {
        login();
        driver.clickText("我的");
        driver.click("img_setting");
        driver.until(() -> driver.view("ll_private_msg").isShown());
        assertFalse(((SwitchButton) driver.view("switch_prive_msg")).isChecked());
        driver.click("tv_private_content");
        assertTrue(driver.text(driver.view("tv_content")).contains("1、你好呀，看到你的声音很好听，想认识一下"));
        driver.click("iv_del");
        driver.click("switch_prive_msg");
        driver.until(() -> "已开启名义私信".equals(driver.latestToast()));
        driver.back();
        driver.click("img_setting");
        driver.until(() -> ((SwitchButton) driver.view("switch_prive_msg")).isChecked());
        driver.back();
        driver.logInAgain("13800000001", "pass1234");
        driver.idle(16000);
        driver.clickText("消息");
        driver.until(() -> driver.text().contains("你好呀，看到你的声音很好听，想认识一下"));
        driver.tapText("阿杰");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        driver.until(() -> driver.viewOf(ChatRowPrivateMsg.class) != null);
    }

    /** 阿杰's app sends a text as MessageSender does (mainType 400, subType 1, both users); the chat server delivers it. */
    private void messageFromAjie(String text) {
        HXUserInfo users = new HXUserInfo();
        users.setFromNum("10002");
        users.setFromNick("阿杰");
        users.setToNum("10001");
        users.setToNick("小雨");
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(AppUtils.getUserHXChatId("10002"));
        message.setAttribute("mainType", 400);
        message.setAttribute("subType", 1);
        message.setAttribute("user", EaseUserUtils.model2JSONObject(users));
        EMClient.getInstance().chatManager().deliverMessage(message);
        driver.idle(500);
    }

    /** Long-presses the row (or chat bubble) showing this text, where a menu opens. */
    private void longPress(String text) {
        View v = find(driver.current.getWindow().getDecorView(), text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        driver.idle(500);
    }

    private View find(View v, String text) {
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A message from 阿杰 makes a conversation that opens his chat; deleted with a long press, it leaves the list. */
    @Test
    public void conversationOpensItsChatAndIsDeletedByALongPress() {
        login();
        messageFromAjie("今晚有空聊聊吗");
        driver.clickText("消息");
        driver.until(() -> driver.text().contains("今晚有空聊聊吗"));
        assertTrue(driver.text(), driver.text().contains("阿杰"));
        driver.clickText("今晚有空聊聊吗");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        driver.back();
        longPress("今晚有空聊聊吗");
        driver.click("delete_conversation");
        driver.until(() -> !driver.text().contains("今晚有空聊聊吗"));
        assertEquals(null, EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")));
    }

    /** In the chat, a message's long-press menu copies its text, and deletes it from the chat. */
    @Test
    public void chatMessageIsCopiedThenDeleted() {
        login();
        messageFromAjie("周六下午三点见");
        messageFromAjie("记得带伞");
        driver.clickText("消息");
        driver.until(() -> driver.text().contains("记得带伞"));
        driver.clickText("记得带伞");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("周六下午三点见"));
        longPress("周六下午三点见");
        driver.click("tv_first");
        assertEquals("复制成功", driver.latestToast());
        ClipboardManager clipboard = (ClipboardManager) driver.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("周六下午三点见", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        longPress("周六下午三点见");
        driver.click("tv_second");
        assertEquals("删除成功", driver.latestToast());
        driver.until(() -> !driver.text().contains("周六下午三点见"));
        assertTrue(driver.text(), driver.text().contains("记得带伞"));
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMsgCount());
    }

    /** The mark a chat row shows under a message whose sending failed, which the user taps to resend it. */
    private View resendMark(String text) {
        View v = find(driver.current.getWindow().getDecorView(), text);
        while (!(v instanceof EaseChatRow)) v = (View) v.getParent();
        ViewGroup row = (ViewGroup) v;
        return ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(1);
    }


    /** A message sent while the chat connection is down fails; once it is back, the resend popup sends it. */
    @Test
    public void failedChatMessageIsResentOnceReconnected() {
        login();
        messageFromAjie("到家了吗");
        driver.clickText("消息");
        driver.until(() -> driver.text().contains("到家了吗"));
        driver.clickText("到家了吗");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        // The phone loses its connection to the chat server (2: no network).
        EMClient.getInstance().setConnection(false, 2);
        driver.viewOf(EditText.class).setText("刚到");
        driver.clickText("发送");
        driver.until(() -> find(driver.current.getWindow().getDecorView(), "刚到") != null && resendMark("刚到").isShown());
        java.util.List<EMMessage> chat = EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMessages();
        EMMessage sent = chat.get(chat.size() - 1);
        assertEquals(EMMessage.Status.FAIL, sent.status());
        EMClient.getInstance().setConnection(true, 0);
        driver.idle(500);
        driver.press(resendMark("刚到"));
        // The resend popup shows (is drawn) before the user taps it.
        driver.idle(500);
        driver.click("tv_send");
        driver.until(() -> !resendMark("刚到").isShown());
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals(2, EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMsgCount());
    }

    /** At the first login the suggested users show all chosen; with 木子 unchosen, following follows the others only. */
    @Test
    public void suggestedUsersChosenAtFirstLoginAreFollowed() {
        login();
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof PushLoveDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog suggested = ShadowDialog.getLatestDialog();
        View dialog = suggested.getWindow().getDecorView();
        driver.until(() -> driver.text(dialog).contains("木子"));
        View row = find(dialog, "木子");
        while (row.findViewById(driver.app.getResources().getIdentifier("iv_choice", "id", driver.app.getPackageName())) == null) {
            row = (View) row.getParent();
        }
        driver.press(row.findViewById(driver.app.getResources().getIdentifier("iv_choice", "id", driver.app.getPackageName())));
        driver.click("tv_attention");
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        assertFalse(suggested.isShowing());
        String follows = driver.server.record("10001").get("Follows").toString();
        assertTrue(follows, follows.contains("10002") && follows.contains("10004"));
        assertFalse(follows, follows.contains("10003"));
    }

    /** A banner of the activity center opens who wants to meet me (fans I don't follow back); a greeting goes to each and empties it. */
    @Test
    public void greetingEveryoneWhoWantsToMeetMe() {
        login();
        driver.clickText("我的");
        driver.click("rl_action");
        driver.until(() -> driver.text().contains("想认识你的人"));
        driver.clickText("想认识你的人");
        assertEquals(KnowPeopleActivity.class, driver.current.getClass());
        driver.until(() -> listed().contains("阿杰"));
        assertTrue(listed().contains("老周"));
        driver.click("tv_send_message");
        driver.type("ed_content", "你好，很高兴认识你");
        driver.click("tv_send");
        driver.closed();
        assertEquals(ActionCenterActivity.class, driver.current.getClass());
        java.util.List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMessages();
        EMMessage greeting = sent.get(sent.size() - 1);
        assertEquals("你好，很高兴认识你", ((EMTextMessageBody) greeting.getBody()).getMessage());
        driver.clickText("想认识你的人");
        assertEquals(KnowPeopleActivity.class, driver.current.getClass());
        driver.idle(2000);
        assertFalse(listed().contains("阿杰"));
        assertFalse(driver.view("tv_send_message").isShown());
    }

    /** 阿杰's guardians, ranked by the intimacy their gifts gave, open from his profile; 小雨, with none yet, is asked to become one. */
    @Test
    public void intimacyDetailRanksTheGuardians() {
        login();
        openProfile("阿杰");
        driver.until(() -> driver.view("llGuardianArea").isShown());
        driver.click("llGuardianArea");
        assertEquals(IntimacyDetailActivity.class, driver.current.getClass());
        driver.until(() -> "马上成为守护".equals(driver.text(driver.view("tvBecomeGuardian"))));
        String shown = driver.text();
        assertTrue(shown, shown.contains("守护第1名") && shown.contains("守护第2名") && shown.contains("守护TA"));
        assertFalse(shown, shown.contains("守护第3名"));
        assertEquals("0", driver.text(driver.view("tvIntimacyNum")));
    }

    /** A newcomer's free call ticket shows on his account; he opens the welfare page from home and calls free the user
     *  it offers: hung up before 小雨 answers, the call leaves him the ticket; answered, a second one spends it. */
    @Test
    public void newcomerCallsFreeWithTheWelfareTicket() {
        // He lets the app use the microphone for calls.
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.logIn("13800000017", "pass0017");
        driver.clickText("我的");
        driver.click("rl_account");
        driver.until(() -> "1张".equals(driver.text(driver.view("txt_tickerNum"))));
        driver.back();
        driver.clickText("首页");
        driver.until(() -> driver.view("iv_new_user").isShown());
        driver.click("iv_new_user");
        assertEquals(NewBoonActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("你有1张免费通话券，快找人聊聊吧"));
        assertTrue(driver.text(), driver.text().contains("小雨"));
        driver.click("btn_call");
        assertEquals(NetWorkCallWaittingActivity.class, driver.current.getClass());
        assertTrue(driver.current.getIntent().getBooleanExtra("useTicket", false));
        driver.click("img_hangUp");
        driver.closed();
        driver.idle(4000);
        driver.click("iv_new_user");
        driver.until(() -> driver.text().contains("你有1张免费通话券，快找人聊聊吧"));
        assertEquals(1, ticket("10017").get("IsValid").getAsInt());
        driver.click("btn_call");
        driver.until(() -> com.evriza.mcall2.manager.ZegoLiveManager.getInstance().isLoginZego());
        // 小雨 answers: her app tells his, and the calling screen's service reports the call answered.
        EMMessage answer = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        answer.setFrom("hx10001");
        answer.addBody(new com.hyphenate.chat.EMCmdMessageBody("doubleRoom"));
        answer.setAttribute("mainType", 200);
        answer.setAttribute("subType", 2002);
        answer.setAttribute("data", "{}");
        EMClient.getInstance().chatManager().deliverMessage(answer);
        driver.follow(2000);
        android.content.Intent started;
        do {
            started = shadowOf(driver.app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(com.evriza.mcall2.service.RefreshNetCallStateService.class.getName()));
        org.robolectric.Robolectric.buildService(com.evriza.mcall2.service.RefreshNetCallStateService.class, started).create().startCommand(0, 1);
        driver.until(() -> ticket("10017").get("IsValid").getAsInt() == 0);
        com.evriza.mcall2.manager.ZegoLiveManager.getInstance().logoutRoom();
    }

    private com.google.gson.JsonObject ticket(String userId) {
        return driver.server.record(userId).getAsJsonArray("FreeTickets").get(0).getAsJsonObject();
    }

    /** A photo taken from the chat is sent to 阿杰 as an image message and shows as an image row; a voice clip held for three seconds
     *  follows, then a video picked from the album. */
    @Test
    public void photoTakenInTheChatIsSentAsAnImage() throws Exception {
        login();
        openProfile("阿杰");
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
        driver.click("rl_IM");
        assertEquals(SingleChatActivity.class, driver.current.getClass());
        // The device has its storage mounted and lets the app use the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        View takePhoto = find(driver.current.getWindow().getDecorView(), "拍照");
        while (!takePhoto.isClickable()) takePhoto = (View) takePhoto.getParent();
        driver.press(takePhoto);
        // The camera app writes its photo where the chat asked, and returns.
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(driver.current).getNextStartedActivityForResult();
        } while (camera != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        assertTrue(camera != null);
        try (OutputStream out = driver.app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(driver.current).receiveResult(camera.intent, Activity.RESULT_OK, null);
        driver.until(() -> driver.viewOf(ChatRowImage.class) != null);
        java.util.List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(AppUtils.getUserHXChatId("10002")).getAllMessages();
        EMMessage photo = sent.get(sent.size() - 1);
        assertEquals(EMMessage.Type.IMAGE, photo.getType());
        assertEquals(EMMessage.Status.SUCCESS, photo.status());
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver.clickText("语音");
        View speak = find(driver.current.getWindow().getDecorView(), "按住 说话");
        long t = android.os.SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        driver.idle(3000);
        t = android.os.SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        driver.until(() -> driver.text(driver.viewOf(com.hyphenate.easeui.widget.EaseChatMessageList.class)).contains("3''"));
        EMMessage voice = sent.get(sent.size() - 1);
        assertEquals(EMMessage.Type.VOICE, voice.getType());
        driver.until(() -> voice.status() == EMMessage.Status.SUCCESS);
        // The phone's album holds a five-second video; picked under 视频 and sent from its preview, it goes as a video message.
        java.io.File clip = new java.io.File(driver.app.getCacheDir(), "DCIM/clip.mp4");
        clip.getParentFile().mkdirs();
        java.nio.file.Files.write(clip.toPath(), new byte[2048]);
        android.database.MatrixCursor gallery = new android.database.MatrixCursor(new String[]{"_data", "_display_name",
                "date_added", "media_type", "_size", "_id", "parent", "duration", "_data"});
        gallery.addRow(new Object[]{clip.getPath(), clip.getName(), 10, 3, clip.length(), 1, 0, 5000, clip.getPath()});
        driver.gallery(gallery);
        driver.clickText("视频");
        driver.click("txt_album");
        RecyclerView album = (RecyclerView) driver.view("img_recycleView");
        driver.until(() -> album.getChildCount() == 1);
        driver.tap(album.getChildAt(0));
        driver.click("txt_right");
        driver.closed();
        driver.until(() -> sent.get(sent.size() - 1).getType() == EMMessage.Type.VIDEO);
        EMMessage video = sent.get(sent.size() - 1);
        assertEquals(24, video.getIntAttribute("subType", 0));
        driver.until(() -> video.status() == EMMessage.Status.SUCCESS);
    }

    /** Ten seconds on the home page bring the recommended-user popup, offering 小雨; her photo opens her profile. */
    @Test
    public void recommendedUserPopupOpensTheProfile() {
        driver.logIn("13800000017", "pass0017");
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof PushUserDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小雨", driver.text(driver.view("tv_name")));
        driver.click("iv_head");
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("喜欢唱歌，晚上常在线"));
    }

}

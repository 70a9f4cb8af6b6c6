package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evriza.mcall2.activity.NewVoiceShowPublicActivity;
import com.evriza.mcall2.activity.TaskCenterActivity;
import com.evriza.mcall2.activity.VoiceShowClickLikeActivity;
import com.evriza.mcall2.activity.VoiceShowDetailActivity;
import com.evriza.mcall2.dialog.SignSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logged in as 小雨: the voice-show feed on the square tab, a like,
 * a comment, a text-only post, and signing in at the task center. The screen is a phone's
 * (360x900 dp), so the feed shows its newest post under the hot topics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class FeedJobsTest extends AppTest {
    /** The newest post of the stand-in, by 晴天, with no likes and no comments. */
    private static final String POST = "分享一首喜欢的歌";

    private void openSquare() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("广场");
        driver.until(() -> driver.text().contains(POST));
    }

    private static boolean inTabs(android.view.View v) {
        for (android.view.ViewParent p = v.getParent(); p != null; p = p.getParent())
            if (p instanceof com.evriza.mcall2.view.HorizontalTabLayout) return true;
        return false;
    }

    /** The feed's tab showing this word, not a post's own button of that word. */
    private TextView tab(String word) {
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        driver.current.getWindow().getDecorView().findViewsWithText(shown, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        shown.removeIf(v -> !v.isShown() || !inTabs(v));
        return (TextView) shown.get(0);
    }

    /** Where on the screen the word of a tab starts and ends, in px. */
    private static float[] wordOf(TextView tab) {
        int[] at = new int[2];
        tab.getLocationOnScreen(at);
        float left = at[0] + tab.getTotalPaddingLeft() + tab.getLayout().getLineLeft(0);
        return new float[]{left, left + tab.getLayout().getLineWidth(0)};
    }

    private String textOf(String idName) {
        return ((TextView) driver.view(idName)).getText().toString();
    }

    /** As 阿杰, who follows 小雨 only: the 关注 tab lists her post, not the newer ones of others. */
    @Test
    public void squareTabShowsTheFeedWithItsAuthors() {
        driver.logIn("13800000002", "pass2345");
        driver.clickText("广场");
        driver.until(() -> driver.text().contains(POST));
        assertEquals("晴天", ((TextView) driver.viewIn(POST, "tv_nick")).getText().toString());
        assertEquals("声音故事", ((TextView) driver.viewIn(POST, "tv_topic")).getText().toString());
        // The tabs sit above the list, their words apart, and the chosen one (精选) is marked in its own colour.
        int[] tabs = new int[2];
        int[] list = new int[2];
        android.view.View bar = tab("关注");
        while (!(bar instanceof com.evriza.mcall2.view.HorizontalTabLayout)) bar = (android.view.View) bar.getParent();
        bar.getLocationOnScreen(tabs);
        ((android.view.View) bar.getParent()).findViewById(cn.mitetia.mlyy.R.id.mViewPager).getLocationOnScreen(list);
        assertTrue(tabs[1] + bar.getHeight() <= list[1]);
        float space = 8 * driver.app.getResources().getDisplayMetrics().density;
        assertTrue(wordOf(tab("精选"))[0] - wordOf(tab("最新"))[1] >= space);
        assertTrue(wordOf(tab("关注"))[0] - wordOf(tab("精选"))[1] >= space);
        int marked = tab("精选").getCurrentTextColor();
        assertTrue(marked != tab("最新").getCurrentTextColor() && marked != tab("关注").getCurrentTextColor());
        driver.click(tab("关注"));
        driver.until(() -> driver.onScreen("今晚的月亮好圆，有人一起看吗？"));
        assertFalse(driver.text(), driver.onScreen(POST));
        assertEquals(marked, tab("关注").getCurrentTextColor());
        assertEquals(tab("最新").getCurrentTextColor(), tab("精选").getCurrentTextColor());
    }

    @Test
    public void likeInTheFeedCountsAndTheDetailReadsItBack() {
        openSquare();
        driver.clickIn(POST, "iv_praise");
        assertEquals("1", ((TextView) driver.viewIn(POST, "tv_praiseNum")).getText().toString());
        driver.clickIn(POST, "rl_main");
        assertEquals(VoiceShowDetailActivity.class, driver.current.getClass());
        driver.until(() -> "1".equals(textOf("txt_likeNum")));
        // The likers' strip opens the list of who likes the post: 小雨 herself.
        // The strip is at the foot of the post: the list is swiped up until it shows whole.
        int[] at = new int[2];
        driver.view("praise_list").getLocationOnScreen(at);
        int below = at[1] + driver.view("praise_list").getHeight() - driver.current.getWindow().getDecorView().getHeight();
        ((android.view.View) driver.view("data_list")).scrollBy(0, Math.max(0, below));
        driver.idle(200);
        driver.tap(((android.view.ViewGroup) ((android.view.ViewGroup) driver.view("praise_list")).getChildAt(0)).getChildAt(0));
        assertEquals(VoiceShowClickLikeActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("喜欢唱歌，晚上常在线"));
        assertTrue(driver.text(), driver.text().contains("小雨"));
    }

    @Test
    public void commentSentShowsInTheDetailList() {
        openSquare();
        driver.clickIn(POST, "rl_main");
        assertEquals(VoiceShowDetailActivity.class, driver.current.getClass());
        driver.until(() -> "评论 0".equals(textOf("txt_commentNum")));
        // The comment bar's words are the app's own, with no placeholder English.
        assertEquals("更多", textOf("btn_more"));
        driver.type("et_sendmessage", "好听，收藏了");
        driver.click("btn_send");
        driver.until(() -> "评论 1".equals(textOf("txt_commentNum")));
        driver.scrollToEnd("data_list");
        assertTrue(driver.text(), driver.text().contains("好听，收藏了"));
    }

    /** A voice show needs no recorder when it has text only. */
    @Test
    public void textOnlyVoiceShowIsPublishedToTheFeed() {
        openSquare();
        driver.click("iv_show_dialog");
        driver.click("tv_finding");
        assertEquals(NewVoiceShowPublicActivity.class, driver.current.getClass());
        driver.type("edit_addDescription", "第一次发声音秀");
        driver.click("txt_right");
        assertTrue(driver.current.isFinishing());
        driver.back();
        driver.until(() -> driver.text().contains("第一次发声音秀"));
    }

    private void openTaskCenter() {
        driver.clickText("我的");
        driver.click("rl_my_task");
        assertEquals(TaskCenterActivity.class, driver.current.getClass());
    }

    /**
     * Signing counts one day, shows its points, and is read back: the reopened task center shows
     * the day signed and offers no second sign-in (its button stays off).
     */
    @Test
    public void dailySignInCountsOnceAndIsNotOfferedAgain() {
        openSquare();
        openTaskCenter();
        driver.until(() -> "签到".equals(textOf("btn_sign")));
        driver.click("btn_sign");
        driver.until(() -> "已签到".equals(textOf("btn_sign")));
        assertTrue(driver.text(), driver.text().replace(" ", "").contains("连续签到1天"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        driver.back();
        openTaskCenter();
        driver.until(() -> "已签到".equals(textOf("btn_sign")));
        assertTrue(driver.text(), driver.text().replace(" ", "").contains("连续签到1天"));
        assertFalse(driver.view("btn_sign").isEnabled());
    }

    /** The same account signs on another phone while this task center still offers the sign-in. */
    @Test
    public void signInAlreadyMadeElsewhereIsRefusedWithTheServersMessage() throws Exception {
        openSquare();
        openTaskCenter();
        driver.until(() -> "签到".equals(textOf("btn_sign")));
        driver.request("UserSignIn&RegisterCode=" + driver.logInElsewhere("13800000001", "pass1234"));
        driver.click("btn_sign");
        driver.until(() -> "今天已经签到过了".equals(driver.latestToast()));
        assertEquals("签到", textOf("btn_sign"));
    }
}

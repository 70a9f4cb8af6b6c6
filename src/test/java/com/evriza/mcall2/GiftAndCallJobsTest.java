package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evriza.mcall2.activity.CallRecordActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.ReportActivity;
import com.evriza.mcall2.activity.SetMyCallTimeActivity;
import com.evriza.mcall2.activity.SetRoundTimeActivity;
import com.evriza.mcall2.activity.ShowGiftActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gifts outside live rooms, reports, call history and weekly call hours, signed in as 小雨. */
@RunWith(RobolectricTestRunner.class)
public class GiftAndCallJobsTest extends AppTest {
    private void login() {
        driver.logIn("13800000001", "pass1234");
    }

    /** 阿杰's profile, opened as the screens open a profile. */
    private void openAjiesProfile() {
        login();
        AppUtils.toUserInfoActivity(driver.current, "10002", "");
        driver.follow(2000);
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
    }

    /** Opens the gift list from the profile and the send dialog of one gift. */
    private void chooseGift(String name) {
        openAjiesProfile();
        driver.click("rl_send_gift");
        assertEquals(ShowGiftActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains(name));
        driver.tapText(name);
    }

    private double balance(String userId) {
        return driver.server.record(userId).get("TotalCanUseCash").getAsDouble();
    }

    @Test
    public void giftSentFromTheProfileIsChargedAndTheBalanceReadBack() {
        chooseGift("棒棒糖");
        driver.press(driver.view("iv_add"));
        driver.click("btn_sure");
        driver.until(() -> "赠送成功".equals(driver.latestToast()));
        assertEquals(110.0, balance("10001"), 0.001);
        // The dialog opened again shows the balance the server handed back.
        driver.tapText("棒棒糖");
        assertTrue(driver.text(driver.view("txt_balance")), driver.text(driver.view("txt_balance")).contains("110.0"));
    }

    @Test
    public void giftBeyondTheBalanceIsStoppedWithTheAppsRechargePrompt() {
        chooseGift("香水");
        driver.type("edit_num", "3");
        // The app sees 156 > 120 and holds the send back with its own message.
        assertFalse(driver.view("btn_sure").isEnabled());
        assertEquals("余额不足 ,充值 >", driver.text(driver.view("tv_pay")));
        driver.click("tv_pay");
        assertTrue(driver.screens.toString(), driver.screens.contains("MyBalanceActivity"));
        assertEquals(120.0, balance("10001"), 0.001);
    }

    /** With the quantity cleared, send stays off until a number is typed again. */
    @Test
    public void clearedQuantityHoldsTheSendBack() {
        chooseGift("棒棒糖");
        driver.type("edit_num", "");
        assertFalse(driver.view("btn_sure").isEnabled());
        driver.type("edit_num", "2");
        driver.click("btn_sure");
        driver.until(() -> "赠送成功".equals(driver.latestToast()));
        assertEquals(110.0, balance("10001"), 0.001);
    }

    /** The send dialog, once closed, no longer waits for top-ups on the event bus. */
    @Test
    public void closedSendDialogLeavesTheEventBus() {
        chooseGift("棒棒糖");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        driver.click("img_close");
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(dialog));
    }

    @Test
    public void reportFromTheProfileReachesTheStandIn() {
        openAjiesProfile();
        driver.click("iv_right");
        driver.clickText("举报该用户");
        assertEquals(ReportActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("欺诈劝赌"));
        assertFalse(driver.view("btn_sure").isEnabled());
        driver.clickText("欺诈劝赌");
        driver.type("edit_report", "骗我充值");
        driver.click("btn_sure");
        driver.until(() -> driver.current.isFinishing());
        assertEquals("举报成功", driver.latestToast());
        com.google.gson.JsonObject complaint = driver.server.record("10002").getAsJsonArray("Complaints").get(0).getAsJsonObject();
        assertEquals("欺诈劝赌", complaint.get("Type").getAsString());
        assertEquals("骗我充值", complaint.get("Reason").getAsString());
    }

    /** The call history lists the stand-in's records; my 6-minute call to 阿杰, deleted from its row's menu, stays gone when the history is opened again. */
    @Test
    public void callHistoryListsTheStandInsRecords() {
        login();
        CallRecordActivity.openCallRecordActivity(driver.current, 0);
        driver.follow(2000);
        assertEquals(CallRecordActivity.class, driver.current.getClass());
        driver.until(() -> driver.onScreen("通话6分钟"));
        deleteRowWith("通话6分钟");
        driver.until(() -> driver.onScreen("木子"));
        assertFalse(driver.onScreen("通话6分钟"));
        driver.back();
        CallRecordActivity.openCallRecordActivity(driver.current, 0);
        driver.follow(2000);
        driver.until(() -> driver.onScreen("木子"));
        assertFalse(driver.onScreen("通话6分钟"));
    }

    /** Deleting every record from the 拨打 page (ReceivedCallRecordsFragment) leaves that page showing its no-data layout. */
    @Test
    public void deletingTheLastReceivedCallShowsTheEmptyPage() {
        login();
        CallRecordActivity.openCallRecordActivity(driver.current, 0);
        driver.follow(2000);
        driver.until(() -> driver.onScreen("未接通"));
        driver.clickText("拨打");
        driver.until(() -> driver.onScreen("未接通"));
        for (String tip : new String[]{"未接通", "通话6分钟", "通话10分钟"}) {
            deleteRowWith(tip);
            driver.until(() -> !driver.onScreen(tip));
        }
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) driver.view("mViewPager");
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(View.VISIBLE, page.getView().findViewById(cn.mitetia.mlyy.R.id.no_data_layout).getVisibility());
    }

    /** A finger held on the row holding this text opens its menu, where the record is deleted and the deletion confirmed. */
    private void deleteRowWith(String text) {
        android.graphics.Rect r = new android.graphics.Rect();
        View row = shownRow(driver.current.getWindow().getDecorView(), text, r);
        long t = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        driver.idle(1000);
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        driver.click("tv_del");
        driver.click("yes");
    }

    /** The row (rl_main) holding this text that shows on the screen, its part on the screen put in r. */
    private View shownRow(View v, String text, android.graphics.Rect r) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            v = ((View) v.getParent()).findViewById(cn.mitetia.mlyy.R.id.rl_main);
            return v != null && v.getGlobalVisibleRect(r) ? v : null;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = shownRow(((android.view.ViewGroup) v).getChildAt(i), text, r);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the hour's sector of the dial, as a finger would. */
    private void tapHour(View dial, int hour) {
        double angle = Math.toRadians(-90 + (hour + 0.5) * 15);
        float r = Math.min(dial.getWidth(), dial.getHeight()) / 2f * 0.8f;
        float x = dial.getWidth() / 2f + (float) (Math.cos(angle) * r);
        float y = dial.getHeight() / 2f + (float) (Math.sin(angle) * r);
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.idle(200);
    }

    @Test
    public void chosenHoursAreSavedAndShownBackAsRanges() {
        login();
        driver.clickText("我的");
        driver.click("rl_callSetting");
        driver.click("rl_calltime");
        assertEquals(SetMyCallTimeActivity.class, driver.current.getClass());
        driver.idle(1500);
        driver.click("rl_monday");
        assertEquals(SetRoundTimeActivity.class, driver.current.getClass());
        View dial = driver.view("iv_roundmenu");
        for (int hour : new int[]{9, 10, 11, 14}) tapHour(dial, hour);
        driver.click("btn_sure");
        driver.back();
        assertEquals(SetMyCallTimeActivity.class, driver.current.getClass());
        assertEquals("09:00-12:00 14:00-15:00", driver.text(driver.view("tv_monday")));
        // Opened again, the screen reads the saved hours back from the stand-in.
        driver.back();
        driver.click("rl_calltime");
        driver.until(() -> "09:00-12:00 14:00-15:00".equals(driver.text(driver.view("tv_monday"))));
        assertEquals("全天不可通话", driver.text(driver.view("tv_tuesday")));
    }
}

package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evriza.mcall2.activity.AgreeProtocolActivity;
import com.evriza.mcall2.activity.AngelApplyFinishActivity;
import com.evriza.mcall2.activity.ApplyAngelCompleteInfoActivity;
import com.evriza.mcall2.activity.ApplyAnchorActivity;
import com.evriza.mcall2.activity.ApplyAuthorCheckingActivity;
import com.evriza.mcall2.activity.ApplyReasonActivity;
import com.evriza.mcall2.activity.ApplyResultActivity;
import com.evriza.mcall2.activity.ApplyVolunteerActivity;
import com.evriza.mcall2.activity.AuthenticationActivity;
import com.evriza.mcall2.activity.BindAccountActivity;
import com.evriza.mcall2.activity.BindMobileActivity;
import com.evriza.mcall2.activity.BindMobileFillInCodeActivity;
import com.evriza.mcall2.activity.CommonQuestionActivity;
import com.evriza.mcall2.activity.IDCardPictureActivity;
import com.evriza.mcall2.activity.LogoutAccountActivity;
import com.evriza.mcall2.activity.LogoutSuccessActivity;
import com.evriza.mcall2.activity.MyGradeActivity;
import com.evriza.mcall2.activity.QuestionnaireActivity;
import com.evriza.mcall2.activity.SelectAreaCodeActivity;
import com.evriza.mcall2.activity.SingleSettingActivity;
import com.evriza.mcall2.activity.UserInfoActivity;
import com.evriza.mcall2.activity.ViewUrlActivity;
import com.evriza.mcall2.activity.VipOpenActivity;
import com.evriza.mcall2.activity.loginAndRegister.GuideLoginActivity;
import com.evriza.mcall2.activity.loginAndRegister.LoginActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Privacy settings and their VIP gate, deleting my account, binding another phone (WeChat on a device
 * without it), the FAQ, a policy page, the preference survey, applying to go live, applying as an intern
 * counsellor (the special counsellor tab has no way in, as the Me page hides its counsellor row from plain
 * users), applying as a volunteer, a counsellor's price a minute, WeChat login (whose sign-in the stand-in
 * answers as left by the user, or signed in when the test asks) and the first third-party profile, opening
 * a push, and device registration with the online heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ApplyAndSettingsJobsTest extends AppTest {
    private boolean checked(String idName) {
        return ((CompoundButton) driver.view(idName)).isChecked();
    }

    private String label(String idName) {
        return ((TextView) driver.view(idName)).getText().toString();
    }

    private void openPrivacy(String account, String password) {
        driver.logIn(account, password);
        driver.clickText("我的");
        driver.click("layout_single_setting");
        assertEquals(SingleSettingActivity.class, driver.current.getClass());
        driver.idle(1000);
    }

    private void openSettings(String row) {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click(row);
    }

    /** Hiding her online state is kept by the server: the page opened again shows the switch on. */
    @Test
    public void hiddenOnlineStateIsKeptAndShownBack() {
        openPrivacy("13800000001", "pass1234");
        assertFalse(checked("switch_button_online"));
        driver.click("switch_button_online");
        driver.until(() -> "设置成功".equals(driver.latestToast()));
        assertTrue(driver.server.record("10001").get("IsHideOnline").getAsBoolean());
        driver.back();
        driver.click("layout_single_setting");
        driver.idle(1000);
        assertTrue(checked("switch_button_online"));
    }

    /** A user who is not VIP touching the hide-browsing switch gets the VIP offer; the switch stays off. */
    @Test
    public void hidingBrowsingAsksANonVipToOpenVip() {
        openPrivacy("13800000006", "pass6789");
        driver.tap(driver.view("switch_button_gone"));
        assertFalse(checked("switch_button_gone"));
        org.junit.Assert.assertNull(driver.server.record("10006").get("IsHideBrowse"));
        driver.click("btn_sure");
        assertEquals(VipOpenActivity.class, driver.current.getClass());
    }

    /** The account is closed after the confirmation; the app returns to login, where it is refused. */
    @Test
    public void deletedAccountLogsOutAndCannotLogInAgain() {
        openSettings("rl_logoutAccount");
        assertEquals(LogoutAccountActivity.class, driver.current.getClass());
        driver.click("btn_sure");
        assertTrue(driver.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("10001"));
        driver.click("tv_sure");
        assertEquals(LogoutSuccessActivity.class, driver.current.getClass());
        driver.click("btn_sure");
        assertEquals(LoginActivity.class, driver.current.getClass());
        driver.type("edit_account", "13800000001");
        driver.type("edit_pwd", "pass1234");
        driver.click("btn_login");
        assertEquals(LoginActivity.class, driver.current.getClass());
        assertEquals("该账号已注销", driver.latestToast());
    }

    /** Another phone bound with its SMS code shows on the binding page and logs in; WeChat needs its app. */
    @Test
    public void newPhoneBoundWithItsCodeShowsAndLogsIn() {
        openSettings("rl_bindAccount");
        assertEquals(BindAccountActivity.class, driver.current.getClass());
        driver.until(() -> "13800000001".equals(label("txt_phoneNum")));
        driver.click("txt_bindWeixinState");
        assertEquals("未安装微信", driver.latestToast());
        driver.click("txt_bindPhoneState");
        assertEquals(BindMobileActivity.class, driver.current.getClass());
        driver.click("tv_phone_num");
        assertEquals(SelectAreaCodeActivity.class, driver.current.getClass());
        driver.back();
        driver.type("edit_phone", "13900000011");
        driver.click("btn_next");
        assertEquals(BindMobileFillInCodeActivity.class, driver.current.getClass());
        driver.type("verification_code_editText", driver.server.smsCode("13900000011"));
        driver.until(() -> "绑定成功".equals(driver.latestToast()));
        driver.closed();
        assertEquals(BindAccountActivity.class, driver.current.getClass());
        assertEquals("13900000011", label("txt_phoneNum"));
        assertEquals("13900000011", driver.server.record("10001").get("Phone").getAsString());
    }

    /** 木子 binds her WeChat in 账号绑定; logged out, signing in with that WeChat opens her own account, not a new one. */
    @Test
    public void boundWeChatSignsInItsAccount() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(driver.app.getPackageManager()).installPackage(weChat);
        driver.logIn("13800000003", "pass3456");
        driver.clickText("我的");
        driver.click("img_setting");
        driver.click("rl_bindAccount");
        com.vellebex.android.socialsdk.SocialSdk.answerNextWith(new com.vellebex.android.socialsdk.a.UserInfo(1, "木子的微信", "", 2,
                "广东", "广州", new com.vellebex.android.socialsdk.a.AuthToken("o-3", "wx-union-muzi", "", 7200)));
        driver.click("txt_bindWeixinState");
        driver.until(() -> "绑定成功".equals(driver.latestToast()));
        driver.back();
        driver.click("but_exitLogin");
        driver.click("yes");
        assertEquals(LoginActivity.class, driver.current.getClass());
        com.vellebex.android.socialsdk.SocialSdk.answerNextWith(new com.vellebex.android.socialsdk.a.UserInfo(1, "木子的微信", "", 2,
                "广东", "广州", new com.vellebex.android.socialsdk.a.AuthToken("o-3", "wx-union-muzi", "", 7200)));
        driver.click("img_weixin");
        assertEquals(com.evriza.mcall2.activity.MainActivity.class, driver.current.getClass());
        assertEquals("10003", com.evriza.mcall2.entity.bean.User.getInstance().getStringUserId());
    }

    /** The FAQ lists the questions; a question tapped opens its answer. */
    @Test
    public void faqQuestionOpensItsAnswer() {
        openSettings("rl_faq");
        assertEquals(CommonQuestionActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("通话怎么计费？"));
        assertFalse(driver.text().contains("不足一分钟按一分钟计算"));
        driver.clickText("通话怎么计费？");
        assertTrue(driver.text(), driver.text().contains("通话按分钟计费，不足一分钟按一分钟计算。"));
    }

    /** The privacy policy row opens the page the server names for its rule key, under its title. */
    @Test
    public void privacyPolicyOpensTheRulePage() {
        openSettings("rl_userPrivacyProtocol");
        assertEquals(ViewUrlActivity.class, driver.current.getClass());
        assertTrue(driver.text(), driver.text().contains("用户隐私政策"));
        String url = shadowOf((WebView) driver.view("webView")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(driver.server.url() + "rule/SecretRule?"));
    }

    /** The survey's answers are saved; opened again, the chosen ones show selected. */
    @Test
    public void preferenceSurveyAnswersAreSavedAndShownBack() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_myLike");
        assertEquals(QuestionnaireActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("你喜欢的声音"));
        driver.clickText("26-35岁");
        driver.clickText("温柔");
        driver.clickText("磁性");
        driver.click("btn_commit");
        driver.until(() -> "保存成功".equals(driver.latestToast()));
        assertEquals("[\"102\",\"601\",\"602\"]", driver.server.record("10001").get("MyLike").toString());
        driver.closed();
        driver.click("rl_myLike");
        driver.until(() -> driver.text().contains("你喜欢的声音"));
        assertTrue(driver.viewIn("磁性", "txt_voiceTag").isSelected());
        assertFalse(driver.viewIn("清脆", "txt_voiceTag").isSelected());
        // A changed answer is saved when leaving and confirming the offer to save it.
        driver.clickText("18-25岁");
        driver.back();
        driver.click("yes");
        driver.until(() -> "[\"101\",\"601\",\"602\"]".equals(driver.server.record("10001").get("MyLike").toString()));
    }

    /** 老周, a counsellor, picks 2 a minute on his grade page; the page and the server keep the new price. */
    @Test
    public void counsellorPriceChosenOnTheGradePageIsKept() {
        driver.logIn("13800000004", "pass4567");
        driver.clickText("我的");
        driver.click("rl_applyAngel");
        assertEquals(MyGradeActivity.class, driver.current.getClass());
        // The service agreement is shown the first time and agreed to.
        driver.click("btn_agree");
        assertEquals("1声币/分钟", label("tv_user_fee"));
        assertEquals("实习咨询师", label("tv_user_role"));
        driver.click("layout_set");
        // The wheel is swiped up by one row, from 1 to 2.
        android.view.View wheel = driver.view("picker");
        driver.until(() -> ((com.evriza.mcall2.view.ScrollerNumberPicker) wheel).getListSize() == 4);
        float row = 40 * driver.app.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 200, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 50, 200 - row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 50, 200 - row, 0));
        driver.click("txt_sure");
        driver.until(() -> "设置成功".equals(driver.latestToast()));
        assertEquals("2声币/分钟", label("tv_user_fee"));
        assertEquals(2.0, driver.server.record("10004").get("FeeAmount").getAsDouble(), 0.001);
        driver.back();
        driver.click("rl_applyAngel");
        driver.until(() -> "2声币/分钟".equals(label("tv_user_fee")));
    }

    /** With a full profile, 小雨 applies as a volunteer with two specialties; the application waits on the server. */
    @Test
    public void volunteerApplicationWithSpecialtiesIsSubmitted() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_apply_volunteer");
        assertEquals(ApplyVolunteerActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("当前资料完成度100%"));
        assertTrue(driver.text(), driver.text().contains("倾听求助用户，给予陪伴和支持。"));
        driver.click("tv_apply");
        driver.clickText("情感倾听");
        driver.clickText("讲故事");
        driver.click("tv_sure_pay");
        assertEquals(ApplyResultActivity.class, driver.current.getClass());
        assertEquals("3,2", driver.server.record("10001").getAsJsonObject("VolunteerApply").get("Specialty").getAsString());
    }

    /**
     * 北辰 applies to go live: agreement, the real-name check (Alipay's page, refused until Alipay confirms him), a reason
     * and a recorded voice; asked again, the app shows it is under review.
     */
    @Test
    public void anchorApplicationWithReasonAndVoiceGoesUnderReview() {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.logIn("13800000006", "pass6789");
        driver.clickText("我的");
        driver.click("rl_apply_anchor");
        assertEquals(ApplyAnchorActivity.class, driver.current.getClass());
        driver.click("apply_now");
        assertEquals(AgreeProtocolActivity.class, driver.current.getClass());
        driver.click("iv_check");
        driver.click("btn_next");
        assertEquals(AuthenticationActivity.class, driver.current.getClass());
        driver.type("edit_name", "陈北辰");
        driver.type("edit_account", "42010119950501123X");
        driver.click("btn_submit");
        Uri page = driver.handedOut.get(driver.handedOut.size() - 1).getData();
        assertTrue(page.toString(), page.toString().startsWith(driver.server.url() + "certify/"));
        driver.comeBack();
        assertEquals("实名认证未通过", driver.latestToast());
        driver.server.certify(page.getLastPathSegment());
        driver.comeBack();
        assertEquals(ApplyReasonActivity.class, driver.current.getClass());
        driver.type("edit_addReason", "我喜欢讲故事，想在晚上陪大家聊天");
        driver.click("btn_submit");
        assertEquals("您尚未添加声音!", driver.latestToast());
        driver.click("rl_addVoice");
        driver.click("img_record");
        driver.idle(6000);
        driver.click("img_record");
        driver.click("btn_save");
        driver.click("btn_submit");
        assertEquals(ApplyAuthorCheckingActivity.class, driver.current.getClass());
        assertEquals("提交成功，请等待审核", driver.latestToast());
        assertTrue(driver.server.record("10006").getAsJsonObject("LiveApply").get("VoiceLength").getAsInt() >= 5);
        driver.back();
        driver.back();
        driver.back();
        driver.click("rl_apply_anchor");
        assertEquals(ApplyAuthorCheckingActivity.class, driver.current.getClass());
    }

    /** The gallery answers the identity card screen's pick with a photo, as the user picks one. */
    private void pickCardPhoto(String row) throws Exception {
        driver.click(row);
        assertEquals(IDCardPictureActivity.class, driver.current.getClass());
        driver.click("selectPhoto");
        Intent pick = driver.handedOut.get(driver.handedOut.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(driver.app.getCacheDir(), row + ".png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(driver.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.until(() -> driver.current.isFinishing());
        driver.closed();
    }

    /** From 小雨's earnings page (a plain user's Me page has no counsellor row): the intern counsellor's requirements, the agreement, then the form with her name, card and its photos, area and specialty. */
    private void applyAsCounsellor() throws Exception {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_get_money");
        driver.click("ll_angel");
        driver.click("tv_apply");
        assertEquals(AgreeProtocolActivity.class, driver.current.getClass());
        driver.click("iv_check");
        driver.click("btn_next");
        assertEquals(ApplyAngelCompleteInfoActivity.class, driver.current.getClass());
        driver.type("ed_name", "林小雨");
        driver.click("tv_idcard");
        driver.type("ed_idcard_number", "110101199003070011");
        pickCardPhoto("ll_add_idcard_positive");
        pickCardPhoto("ll_add_idcard_hand");
        driver.click("tv_save");
        driver.closed();
        assertEquals("110101199003070011", label("tv_idcard"));
        driver.click("tv_city");
        driver.click("tx_finish");
        driver.click("tv_special");
        driver.clickText("情感倾听");
        driver.click("tv_sure_pay");
        driver.type("ed_reson", "我擅长倾听，愿意陪伴有需要的人");
        driver.click("tv_submit");
        driver.until(() -> driver.current instanceof AngelApplyFinishActivity);
        assertEquals("提交成功，请等待审核", driver.latestToast());
    }

    /** After the agreement, the intern counsellor form goes to the server with both card photos. */
    @Test
    public void internCounsellorApplicationKeepsTheCardPhotos() throws Exception {
        applyAsCounsellor();
        com.google.gson.JsonObject apply = driver.server.record("10001").getAsJsonObject("AngelApply");
        assertEquals("林小雨", apply.get("realname").getAsString());
        assertEquals("3", apply.get("specialty").getAsString());
        assertTrue(apply.get("handlecard").getAsString().startsWith(driver.server.url() + "upload/"));
        assertFalse(apply.get("IsSpecial").getAsBoolean());
    }

    /** A push naming a screen shows a notification; tapped, it opens that screen with the push's data. */
    @Test
    public void pushNotificationTappedOpensTheScreenItNames() throws Exception {
        driver.logIn("13800000001", "pass1234");
        com.xiaomi.mipush.sdk.MiPushMessage push = new com.xiaomi.mipush.sdk.MiPushMessage();
        push.getExtra().put("title", "阿杰更新了资料");
        push.getExtra().put("content", "去看看他的主页吧");
        push.getExtra().put("url", "com.evriza.mcall2.activity.UserInfoActivity?tometerno=10002");
        driver.app.sendBroadcast(new Intent(com.xiaomi.mipush.sdk.MiPushClient.ACTION_RECEIVE_MESSAGE)
                .setPackage(driver.app.getPackageName()).putExtra(com.xiaomi.mipush.sdk.PushMessageReceiver.EXTRA_MESSAGE, push));
        driver.idle(500);
        android.app.NotificationManager manager = (android.app.NotificationManager) driver.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getNotification(com.evriza.mcall2.notification.NotificationHelper.PUSH_ID);
        assertEquals("阿杰更新了资料", shadowOf(shown).getContentTitle().toString());
        shown.contentIntent.send();
        driver.follow(2000);
        assertEquals(UserInfoActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("声音低沉，爱聊电影"));
    }

    /** With the phone-state permission Main registers the device, and its heartbeat shows 木子, who was offline, online. */
    @Test
    public void mainRegistersTheDeviceAndItsHeartbeatShowsTheUserOnline() {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        assertFalse(driver.server.record("10003").get("IsOnline").getAsBoolean());
        driver.logIn("13800000003", "pass3456");
        driver.idle(1000);
        assertEquals("安卓", driver.server.record("10003").getAsJsonObject("Machine").get("SystemType").getAsString());
        driver.idle(30000);
        assertTrue(driver.server.record("10003").get("IsOnline").getAsBoolean());
    }

    /** WeChat login says so on a device without WeChat; with it, a sign-in left in WeChat stays on the login choice. A newcomer's sign-in goes on to his first profile, which the server keeps. */
    @Test
    public void weChatLoginNeedsTheAppAndALeftSignInLogsNobodyIn() {
        driver.start();
        driver.clickOnceShown("btn_next");
        assertEquals(GuideLoginActivity.class, driver.current.getClass());
        driver.click("ll_weChatLogin");
        driver.click("iv_selected");
        driver.click("btn_Agree");
        assertEquals("未安装微信", driver.latestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(driver.app.getPackageManager()).installPackage(weChat);
        driver.click("ll_weChatLogin");
        // The loading window shown for the sign-in is closed again, and the login choice stays.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(GuideLoginActivity.class, driver.current.getClass());
        com.vellebex.android.socialsdk.SocialSdk.answerNextWith(new com.vellebex.android.socialsdk.a.UserInfo(1, "微信小明", "", 1,
                "广东", "深圳", new com.vellebex.android.socialsdk.a.AuthToken("o-1", "wx-union-1", "", 7200)));
        driver.click("ll_weChatLogin");
        driver.type("edit_pwd", "wxpass99");
        driver.click("btn_next");
        driver.click("layout_male");
        driver.click("btn_next");
        driver.click("later_say");
        driver.type("edit", "30");
        driver.click("layout_location");
        driver.click("tx_finish");
        driver.type("edit_invitation_code", "10005");
        driver.click("btn_finish");
        assertEquals(com.evriza.mcall2.activity.MainActivity.class, driver.current.getClass());
        com.google.gson.JsonObject me = driver.server.record(com.evriza.mcall2.entity.bean.User.getInstance().getStringUserId());
        assertEquals("微信小明", me.get("NickName").getAsString());
        assertEquals("wxpass99", me.get("Password").getAsString());
        assertEquals("10005", me.get("InviterID").getAsString());
        assertTrue(me.get("BirthDate").getAsString().startsWith(String.valueOf(java.time.LocalDate.now().getYear() - 30)));
    }
}

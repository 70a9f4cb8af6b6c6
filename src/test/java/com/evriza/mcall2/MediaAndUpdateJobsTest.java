package com.evriza.mcall2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.activity.FriendEvaluateActivity;
import com.evriza.mcall2.activity.FriendGiftActivity;
import com.evriza.mcall2.activity.FriendPhotoActivity;
import com.evriza.mcall2.activity.InstallApkActivity;
import com.evriza.mcall2.activity.LightGiftAllActivity;
import com.evriza.mcall2.activity.MediaPreViewActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.RecorderActivity;
import com.evriza.mcall2.activity.SelectPictureActivity;
import com.evriza.mcall2.activity.SettingActivity;
import com.evriza.mcall2.dialog.CompleteSexDialog;
import com.evriza.mcall2.dialog.PushLoveDialog;
import com.evriza.photocut.ImageCropActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * A new avatar picked from the gallery goes through the crop
 * screen to the server, a newer release is downloaded from the settings and handed to the
 * installer, a voice intro is recorded, a missing gender is asked for after login, received gifts
 * and call reviews are read on a profile, a photo of the album or of the profile's grid is viewed
 * full screen, and a user's voice card is played from the home list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MediaAndUpdateJobsTest extends AppTest {
    /** The last intent handed to another app (the gallery, the installer). */
    private Intent handedOut() {
        return driver.handedOut.get(driver.handedOut.size() - 1);
    }

    /** A wide gallery photo is cropped to a square on the crop screen and becomes the avatar on the server. */
    @Test
    public void avatarPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_myInfo");
        assertEquals(EditUserInfoActivity.class, driver.current.getClass());
        driver.click("rl_avatar");
        assertEquals(SelectPictureActivity.class, driver.current.getClass());
        shadowOf(driver.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("txt_album");
        Intent pick = handedOut();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with a 400×300 photo.
        File photo = new File(driver.app.getCacheDir(), "gallery_photo.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(driver.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.follow(2000);
        assertEquals(ImageCropActivity.class, driver.current.getClass());
        driver.click("btn_confirm");
        driver.closed();
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        String avatar = driver.server.record("10001").get("DataUrl").getAsString();
        assertTrue(avatar, avatar.startsWith(driver.server.url() + "upload/"));
        BufferedImage uploaded;
        try (InputStream in = new URL(avatar).openStream()) {
            uploaded = ImageIO.read(in);
        }
        assertEquals(300, uploaded.getWidth());
        assertEquals(300, uploaded.getHeight());
    }

    /** A newer release shows in the settings; its download is handed to the system installer. */
    @Test
    public void newerReleaseIsDownloadedFromTheSettingsAndInstalled() throws Exception {
        driver.logIn("13800000001", "pass1234");
        byte[] apk = new byte[40000];
        Arrays.fill(apk, (byte) 7);
        driver.server.publishRelease("1.1", "修复了若干问题", apk);
        // The phone allows this app to install packages.
        shadowOf(driver.app.getPackageManager()).setCanRequestPackageInstalls(true);
        driver.clickText("我的");
        driver.click("img_setting");
        assertEquals(SettingActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("发现新版本1.1"));
        driver.click("rl_set_versionsupdate");
        assertTrue(driver.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修复了若干问题"));
        driver.click("tv_sure");
        // On the mobile network the app asks first; the user goes on.
        assertEquals("您当前使用的是手机网络\n确定要继续更新吗？", driver.text(driver.view("message")));
        driver.click("yes");
        driver.until(() -> driver.follow(100) instanceof InstallApkActivity);
        Intent install = handedOut();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = driver.app.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    /** A release whose file the server no longer has: the download fails, the user is told and no progress notice is left. */
    @Test
    public void releaseDownloadThatFailsIsReported() {
        driver.logIn("13800000001", "pass1234");
        driver.server.publishRelease("1.1", "修复了若干问题", new byte[40000]);
        driver.clickText("我的");
        driver.click("img_setting");
        driver.until(() -> driver.text().contains("发现新版本1.1"));
        driver.server.reset();
        driver.click("rl_set_versionsupdate");
        driver.click("tv_sure");
        driver.click("yes");
        driver.until(() -> "下载失败，请重新下载".equals(driver.latestToast()));
        assertEquals(0, shadowOf((android.app.NotificationManager) driver.app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).size());
    }

    /** A voice intro of six seconds is recorded, uploaded, and shows as set on the profile editor. */
    @Test
    public void voiceIntroRecordedAndUploadedShowsAsSet() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("rl_myInfo");
        driver.until(() -> "未设置".equals(driver.text(driver.view("txt_voiceCard"))));
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.click("rl_voiceCard");
        assertEquals(RecorderActivity.class, driver.current.getClass());
        driver.click("img_play");
        // With the two seconds the click waits, the recording lasts six seconds.
        driver.idle(4000);
        driver.click("img_play");
        driver.click("img_rightState");
        driver.click("yes");
        driver.until(() -> "设置成功".equals(driver.latestToast()));
        JsonObject me = driver.server.record("10001");
        assertTrue(me.toString(), me.get("VoiceUrl").getAsString().startsWith(driver.server.url() + "upload/"));
        assertEquals(6, me.get("VoiceLength").getAsInt());
        driver.click("img_left");
        driver.closed();
        driver.until(() -> "已设置".equals(driver.text(driver.view("txt_voiceCard"))));
    }

    /** A user with no gender on record is asked for it after logging in; the choice is saved. */
    @Test
    public void genderMissingIsAskedForAfterLoginAndSaved() {
        driver.logIn("13800000016", "pass0016");
        // The first login's suggestions of whom to follow are closed first.
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof PushLoveDialog);
        driver.click("iv_del");
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof CompleteSexDialog && ShadowDialog.getLatestDialog().isShowing());
        // Sure takes no tap before a choice.
        assertFalse(driver.view("tv_sure").isEnabled());
        driver.click("rl_woman");
        driver.click("tv_sure");
        driver.until(() -> "操作成功".equals(driver.latestToast()));
        assertEquals(2, driver.server.record("10016").get("Sex").getAsInt());
    }

    /** 小雨 opens her own profile from the me tab. */
    private void openMyProfile() {
        driver.logIn("13800000001", "pass1234");
        driver.clickText("我的");
        driver.click("img_head");
        assertEquals(MyInformationActivity.class, driver.current.getClass());
    }

    /** 小雨's profile shows her one call review, of five stars; its list shows 阿杰's comment. */
    @Test
    public void callReviewsOfAProfileAreListed() {
        openMyProfile();
        driver.until(() -> "评价 1".equals(driver.text(driver.view("txt_evaluation"))));
        assertEquals("5分", driver.text(driver.view("txt_start")));
        driver.click("rl_evaluation");
        assertEquals(FriendEvaluateActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("声音很温暖，聊得很开心"));
        assertTrue(driver.text(), driver.text().contains("阿杰"));
    }

    /** 小雨's profile lights up the two gifts she received; her gift list shows them, the newest first. */
    @Test
    public void receivedGiftsLightUpAndAreListed() {
        openMyProfile();
        driver.until(() -> driver.text().contains("收到的礼物 4"));
        driver.click("rl_gift");
        assertEquals(LightGiftAllActivity.class, driver.current.getClass());
        // The title bar shows its title and its one text button, no placeholder word.
        assertEquals("点亮礼物 | 我的礼物", driver.text(driver.view("rl_title")));
        driver.until(() -> driver.text().contains("已点亮数2"));
        assertTrue(driver.text(), driver.text().contains("未点亮数4"));
        driver.click("txt_right");
        assertEquals(FriendGiftActivity.class, driver.current.getClass());
        // The newest first: 北辰's perfume, then, further down, 阿杰's three roses.
        driver.until(() -> driver.text().contains("香水"));
        assertTrue(driver.text(), driver.text().contains("北辰") && driver.text().contains("数量:1"));
        driver.scrollToEnd("data_list");
        assertTrue(driver.text(), driver.text().contains("玫瑰") && driver.text().contains("数量:3"));
    }

    /** The second of 小雨's three photos, tapped in her album, opens full screen at 2/3. */
    @Test
    public void photoTappedInTheAlbumOpensFullScreen() {
        openMyProfile();
        driver.click("rl_photo");
        assertEquals(FriendPhotoActivity.class, driver.current.getClass());
        RecyclerView grid = (RecyclerView) driver.view("recycleView");
        driver.until(() -> grid.getChildCount() == 3);
        driver.tap(grid.getChildAt(1));
        assertEquals(MediaPreViewActivity.class, driver.current.getClass());
        assertEquals("2/3", driver.text(driver.view("txt_title")));
    }

    /** 小雨's profile counts her three photos; the second, tapped in its grid, opens full screen at 2/3. */
    @Test
    public void photoTappedInTheProfileGridOpensFullScreen() {
        openMyProfile();
        driver.until(() -> "相册 3".equals(driver.text(driver.view("tv_photo"))));
        RecyclerView grid = (RecyclerView) driver.view("recyclerViewPhoto");
        driver.until(() -> grid.getChildCount() == 3);
        // The grid lies in the profile's scrolling page: the page is scrolled until it shows.
        grid.requestRectangleOnScreen(new android.graphics.Rect(0, 0, grid.getWidth(), grid.getHeight()), true);
        driver.idle(200);
        driver.tap(grid.getChildAt(1));
        assertEquals(MediaPreViewActivity.class, driver.current.getClass());
        assertEquals("2/3", driver.text(driver.view("txt_title")));
    }

    /** 晴天's voice card, tapped in the home list, is played from the server's file in her row, to its end; the list's
     *  "now playing" bar shows while it plays. */
    @Test
    public void voiceCardTappedInTheHomeListPlaysToItsEnd() {
        ShadowSettings.setCanDrawOverlays(true);
        String voice = driver.server.url() + "upload/voice_10005.wav";
        // The device plays what the server serves at the card's URL, as long as it sounds (8-bit mono, 4000 Hz: 2 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try (InputStream in = new URL(voice).openStream()) {
                return source.equals(DataSource.toDataSource(voice)) ? new ShadowMediaPlayer.MediaInfo((in.readAllBytes().length - 44) / 4, 0) : null;
            } catch (IOException e) {
                return null;
            }
        });
        driver.logIn("13800000001", "pass1234");
        driver.clickText("首页");
        driver.until(() -> driver.onScreen("木子"));
        RecyclerView list = scrollToTheRowOf("晴天");
        assertEquals("2''", driver.text(inRow(list, "晴天", "id_voice_length")));
        // The list's "now playing" bar shows only while a voice plays.
        View bar = ((View) list.getParent().getParent()).findViewById(cn.mitetia.mlyy.R.id.voice_player);
        assertFalse(bar.isShown());
        // A tap within half a second of the last one is taken for a double tap; the user waits.
        driver.idle(4000);
        driver.press(inRow(list, "晴天", "layout_music"));
        driver.idle(500);
        // While it plays, the row's bars move in place of its play icon.
        assertEquals(View.GONE, inRow(list, "晴天", "item_anim").getVisibility());
        assertTrue(bar.isShown());
        driver.idle(2000);
        assertEquals(View.VISIBLE, inRow(list, "晴天", "item_anim").getVisibility());
        assertEquals(View.GONE, inRow(list, "晴天", "listening_anima").getVisibility());
        assertFalse(bar.isShown());
    }

    /** The user scrolls down the home list until the row of this name is at its top. */
    private RecyclerView scrollToTheRowOf(String name) {
        RecyclerView list = (RecyclerView) driver.viewIn("木子", "data_list");
        for (int i = 0; !driver.text(list.getChildAt(0)).contains(name) && i < list.getAdapter().getItemCount(); i++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i, 0);
            driver.idle(100);
        }
        return list;
    }

    /** The view with this id in the list's row showing the name (the 直播 page, kept by the pager, shows 晴天's room card too). */
    private View inRow(RecyclerView list, String name, String idName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Arrays.asList(driver.text(row).split(" \\| ")).contains(name)) return row.findViewById(driver.app.getResources().getIdentifier(idName, "id", driver.app.getPackageName()));
        }
        throw new AssertionError("no row of " + name + " in the list");
    }

    /** 晴天's voice card, stopped from the "now playing" bar, plays again to its end when tapped once more. */
    @Test
    public void voiceCardStoppedFromTheBarPlaysAgainWhenTapped() {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        driver.logIn("13800000001", "pass1234");
        driver.clickText("首页");
        driver.until(() -> driver.onScreen("木子"));
        RecyclerView list = scrollToTheRowOf("晴天");
        View bar = ((View) list.getParent().getParent()).findViewById(cn.mitetia.mlyy.R.id.voice_player);
        driver.idle(4000);
        driver.press(inRow(list, "晴天", "layout_music"));
        driver.idle(500);
        assertTrue(bar.isShown());
        driver.click(bar.findViewById(cn.mitetia.mlyy.R.id.voice_delete));
        driver.click("yes");
        assertFalse(bar.isShown());
        driver.idle(1000);
        driver.press(inRow(list, "晴天", "layout_music"));
        driver.idle(500);
        assertEquals(View.GONE, inRow(list, "晴天", "item_anim").getVisibility());
        driver.idle(2000);
        assertEquals(View.VISIBLE, inRow(list, "晴天", "item_anim").getVisibility());
        assertFalse(bar.isShown());
    }

    /** 晴天's voice intro fails to play once; a second tap on 试听 plays it, its time counting down. */
    @Test
    public void voiceIntroThatFailedToPlayPlaysOnTheNextTap() {
        driver.logIn("13800000005", "pass5678");
        driver.clickText("我的");
        driver.click("rl_myInfo");
        driver.click("rl_voiceCard");
        assertEquals(RecorderActivity.class, driver.current.getClass());
        // The first play of the file breaks off (the network drops); the next one goes through.
        int[] plays = {0};
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(10000, 0);
            if (plays[0]++ == 0) info.scheduleErrorAtOffset(500, 1, 0);
            return info;
        });
        driver.click("img_rightState");
        assertEquals("播放失败", driver.latestToast());
        driver.click("img_rightState");
        String time = driver.text(driver.view("txt_time"));
        driver.idle(1000);
        assertNotEquals(time, driver.text(driver.view("txt_time")));
    }
}

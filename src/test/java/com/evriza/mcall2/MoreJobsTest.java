package com.evriza.mcall2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evriza.mcall2.activity.EditUserInfoActivity;
import com.evriza.mcall2.activity.FriendPhotoActivity;
import com.evriza.mcall2.activity.MainActivity;
import com.evriza.mcall2.activity.MessageDetailActivity;
import com.evriza.mcall2.activity.MyInformationActivity;
import com.evriza.mcall2.activity.TopicDetailActivity;
import com.evriza.mcall2.activity.TopicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Logged in as 小雨: system messages from the messages tab, the photo album
 * and the specialty tags from her own homepage, and the topics with a topic's feed from the square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MoreJobsTest extends AppTest {
    private void login() {
        driver.logIn("13800000001", "pass1234");
    }

    private void openMyHomepage() {
        login();
        driver.clickText("我的");
        driver.click("rl_base_info");
        assertEquals(MyInformationActivity.class, driver.current.getClass());
    }

    @Test
    public void systemMessagesOpenFromTheMessagesTab() {
        login();
        driver.clickText("消息");
        driver.clickText("系统消息");
        assertEquals(MessageDetailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("欢迎来到声聊"));
        assertTrue(driver.text(), driver.text().contains("你的头像已通过审核"));
    }

    /** Two photos picked from the phone's gallery are added to the album, one each; in edit mode a photo is picked and
     *  deleted; the album read back from the server lacks it and keeps the two added; the profile, opened again, counts four. */
    @Test
    public void photoDeletedFromTheAlbumIsGoneWhenReadBack() throws Exception {
        openMyHomepage();
        assertTrue(driver.view("rl_photo").isShown());
        driver.click("rl_photo");
        assertEquals(FriendPhotoActivity.class, driver.current.getClass());
        RecyclerView grid = (RecyclerView) driver.view("recycleView");
        driver.until(() -> grid.getAdapter().getItemCount() == 3);
        // The phone's gallery holds two photos.
        RecyclerView pictures = openAlbumWith(2);
        int check = driver.app.getResources().getIdentifier("rl_isSelect", "id", driver.app.getPackageName());
        driver.tap(pictures.getChildAt(0).findViewById(check));
        driver.tap(pictures.getChildAt(1).findViewById(check));
        driver.click("txt_right");
        driver.closed();
        driver.until(() -> grid.getAdapter().getItemCount() == 5);
        driver.click("txt_right");
        driver.tap(grid.getChildAt(0));
        driver.click("rl_editPhoto");
        driver.clickText("确定");
        driver.until(() -> "删除成功".equals(driver.latestToast()));
        driver.until(() -> grid.getAdapter().getItemCount() == 4);
        driver.back();
        driver.back();
        driver.click("rl_base_info");
        driver.until(() -> "相册 4".equals(driver.text(driver.view("tv_photo"))));
        driver.click("rl_photo");
        RecyclerView again = (RecyclerView) driver.view("recycleView");
        driver.until(() -> again.getAdapter().getItemCount() == 4);
        String album = driver.server.record("10001").get("PhotoTable").toString();
        assertTrue(album, album.contains("photo1.jpg") && album.contains("photo2.jpg"));
    }

    private void openMyProfileEditor() {
        driver.click("rl_myInfo");
        assertEquals(EditUserInfoActivity.class, driver.current.getClass());
    }

    private String likeTopics() {
        return ((TextView) driver.view("txt_liketopic")).getText().toString();
    }

    /** 老周, a counsellor (a plain user's profile has no specialty row), picks two tags in the dialog; they are saved and the profile, reopened, reads them back from the server. */
    @Test
    public void chosenSpecialtiesShowOnMyProfile() {
        driver.logIn("13800000004", "pass4567");
        driver.clickText("我的");
        openMyProfileEditor();
        driver.until(() -> "未填写".equals(likeTopics()));
        driver.click("rl_liketopic");
        driver.clickText("唱歌");
        driver.clickText("旅行");
        driver.click("tv_sure_pay");
        driver.until(() -> "唱歌等2项".equals(likeTopics()));
        driver.back();
        openMyProfileEditor();
        driver.until(() -> "唱歌等2项".equals(likeTopics()));
    }

    /** 声音故事 (80 views) holds two posts of the stand-in; 晚安电台's post is not in its feed. */
    @Test
    public void topicOpensFromAllTopicsWithItsOwnFeed() {
        login();
        driver.clickText("广场");
        driver.click("tvSeeAll");
        assertEquals(TopicsActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("晚安电台") && driver.text().contains("声音故事"));
        driver.clickText("声音故事");
        assertEquals(TopicDetailActivity.class, driver.current.getClass());
        driver.until(() -> driver.text().contains("80浏览") && driver.text().contains("分享一首喜欢的歌"));
        driver.scrollToEnd("data_list");
        assertTrue(driver.text(), driver.text().contains("新故事录好了，欢迎来听"));
        assertFalse(driver.text(), driver.text().contains("今晚的月亮好圆"));
    }

    /** With six of seven gallery photos picked (the most), the seventh, selected in its preview, is not added: 6/6 stays. */
    @Test
    public void previewSelectsNoMoreThanTheMostPhotos() throws Exception {
        openMyHomepage();
        driver.click("rl_photo");
        assertEquals(FriendPhotoActivity.class, driver.current.getClass());
        RecyclerView pictures = openAlbumWith(7);
        int check = driver.app.getResources().getIdentifier("rl_isSelect", "id", driver.app.getPackageName());
        for (int i = 0; i < 6; i++) driver.tap(pictures.getChildAt(i).findViewById(check));
        driver.tap(pictures.getChildAt(6));
        assertEquals("6/6完成", driver.text(driver.view("tv_selectCount")));
        driver.click("iv_photoSelect");
        assertEquals("6/6完成", driver.text(driver.view("tv_selectCount")));
    }

    /** The phone's gallery holds this many photos; from the photo screen's edit bar the user opens the album listing them. */
    private RecyclerView openAlbumWith(int photos) throws Exception {
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.database.MatrixCursor gallery = new android.database.MatrixCursor(new String[]{"_data", "_display_name",
                "date_added", "media_type", "_size", "_id", "parent", "duration", "_data"});
        for (int i = 1; i <= photos; i++) {
            java.io.File photo = new java.io.File(driver.app.getCacheDir(), "DCIM/photo" + i + ".jpg");
            photo.getParentFile().mkdirs();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40 * i, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            gallery.addRow(new Object[]{photo.getPath(), photo.getName(), 10 - i, 1, photo.length(), i, 0, 0, photo.getPath()});
        }
        driver.gallery(gallery);
        driver.click("rl_editPhoto");
        driver.click("txt_album");
        RecyclerView pictures = (RecyclerView) driver.view("img_recycleView");
        driver.until(() -> pictures.getChildCount() == photos);
        return pictures;
    }
}

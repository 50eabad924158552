/*
 * Drives the media browser against the server that the LoginSteps.Server rule provides. After
 * sign-in, a picture and a video are stored on that server and described as FileBeans in the
 * "files" extra of MediaBrowseActivity. The page counter in the back button's text is checked as
 * the pager moves. On the video page, the more button must save the video to the user download
 * folder, byte for byte. The play button must then start VideoPlayActivity with that file's id.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.module.login.LoginSteps;
import ybtserver.Platform;

/** Browsing a post's picture and video: paging through them, saving the video from the server, playing it. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowseJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void theVideoPagedToIsSavedFromTheServerAndPlays() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        byte[] movie = "运动会的视频".getBytes(StandardCharsets.UTF_8);
        // a picture and a video a teacher posted (uploaded before)
        Platform.StoredFile picture = server.get().data.store("跑步.jpg", "跑步的照片".getBytes(StandardCharsets.UTF_8), "p1");
        Platform.StoredFile video = server.get().data.store("运动会.mp4", movie, "v1");
        ArrayList<FileBean> files = new ArrayList<>();
        files.add(file(picture, 1));
        // List order sets page order, so the video is page 2 of 2; each file is paired with its
        // type number, 1 for the picture and 4 for the video.
        files.add(file(video, 4));
        // Granted before the activity is built, so the permissions are already held when the
        // screen sets up and when it later writes the video.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaBrowseActivity browse = Robolectric.buildActivity(MediaBrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaBrowseActivity.class).putExtra("files", files)).setup().get();
        TextView title = browse.findViewById(R.id.back_btn);
        assertEquals("1/2", title.getText().toString());

        ViewPager pages = browse.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        assertEquals("2/2", title.getText().toString());
        browse.findViewById(R.id.more_iv).performClick();
        await(() -> "视频下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file is looked up under the name it was stored with on the server.
        assertArrayEquals(movie, Files.readAllBytes(new File(FileUtil.getUserDownloadPath(), "运动会.mp4").toPath()));

        // The play button is searched for only inside the pager's second child.
        pages.getChildAt(1).findViewById(R.id.play_btn).performClick();
        Intent play = LoginSteps.nextScreen();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.id, ((FileBean) play.getSerializableExtra("fileBean")).getFileId());
    }

    private static FileBean file(Platform.StoredFile stored, int type) {
        FileBean bean = new FileBean();
        bean.setFileId(stored.id);
        bean.setFileName(stored.name);
        bean.setFileType(type);
        bean.setFileSize(stored.bytes.length);
        return bean;
    }
}

/*
 * Checks the class album screens against the rule's server. A post published into an album through
 * the class zone release screen must raise that album's count and appear in both the album's
 * pictures and the user's own album. A picture deleted from the own album must leave it empty, and
 * the wonderful videos must come in the expected group order. Album rows are read through the
 * adapter, while other screens' lists are read by reflection with field. Some await conditions
 * call onRefresh themselves, so the screen refetches on every check until the server's change
 * shows.
 */
package cn.dortanor.module.classalbum;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.module.classalbum.adapter.ClassAlbumAdapter;
import cn.dortanor.module.classzone.ClasszoneChooseAlbumActivity;
import cn.dortanor.module.classzone.ClasszoneJobsTest;
import cn.dortanor.module.classzone.ClasszoneReleaseActivity;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;

/** The class albums through the server replacement: a picture posted into an album shows in it and in my album. */
@RunWith(RobolectricTestRunner.class)
public class ClassAlbumJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aPicturePostedIntoTheSportsAlbumShowsInItAndInMyAlbum() throws Exception {
        LoginSteps.home();
        ClassAlbumActivity albums = Robolectric.buildActivity(ClassAlbumActivity.class).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.recycler_view);
        await(() -> albums(albumList).size() == 2);
        // Both albums start with no pictures; each entry is name and picture count.
        assertEquals("[运动会 0, 班级相册 0]", albums(albumList).toString());

        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(cn.dortanor.module.classzone.R.id.et_msg_content)).setText("接力赛");
        LoginSteps.pickPictures(release, release::addFile, "classzone", LoginSteps.picture());
        release.findViewById(cn.dortanor.module.classzone.R.id.ll_album_layout).performClick();
        // The album row starts the chooser for a result; the same intent is used later to hand the
        // choice back.
        Intent choose = shadowOf(release).getNextStartedActivityForResult().intent;
        ClasszoneChooseAlbumActivity chooser = Robolectric.buildActivity(ClasszoneChooseAlbumActivity.class, choose).setup().get();
        RecyclerView choices = chooser.findViewById(cn.dortanor.module.classzone.R.id.choose_album_recycle);
        // At least two choices must be bound before the first one can be clicked.
        await(() -> choices.getAdapter().getItemCount() >= 2);
        // The click goes to the rl_album view inside the row.
        NoticeJobsTest.item(choices, 0).findViewById(cn.dortanor.module.classzone.R.id.rl_album).performClick();
        // The chooser and release screens are built separately, so the chooser's result intent is
        // delivered to the release screen by hand through receiveResult.
        shadowOf(release).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        ClasszoneJobsTest.publish(release);

        // onRefresh runs on every check, refetching until the first album's count reaches 1 and
        // the other stays at 0.
        await(() -> {
            albums.onRefresh();
            return albums(albumList).toString().equals("[运动会 1, 班级相册 0]");
        });
        // dropScreens runs just before the click whose started screen nextScreen then reads.
        LoginSteps.dropScreens();
        NoticeJobsTest.item(albumList, 0).performClick();
        ClassAlbumPictureActivity pictures = Robolectric.buildActivity(ClassAlbumPictureActivity.class, nextScreen()).setup().get();
        // pics is the pictures screen's private list, read through field.
        await(() -> field(pictures, "pics").size() == 1);
        MyAlbumPictureActivity mine = Robolectric.buildActivity(MyAlbumPictureActivity.class).setup().get();
        await(() -> field(mine, "albumPictures").size() == 1);
    }

    @Test
    public void aPictureDeletedFromMyAlbumLeavesItEmpty() throws Exception {
        LoginSteps.home();
        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(cn.dortanor.module.classzone.R.id.et_msg_content)).setText("接力赛");
        LoginSteps.pickPictures(release, release::addFile, "classzone", LoginSteps.picture());
        ClasszoneJobsTest.publish(release);
        MyAlbumPictureActivity posted = Robolectric.buildActivity(MyAlbumPictureActivity.class).setup().get();
        // A separate screen refreshes until the post shows, so the screen under test loads with
        // the picture already there.
        await(() -> {
            posted.onRefresh();
            return field(posted, "albumPictures").size() == 1;
        });

        MyAlbumPictureActivity mine = Robolectric.buildActivity(MyAlbumPictureActivity.class).setup().get();
        await(() -> field(mine, "albumPictures").size() == 1);
        // Switches the screen into editing, so the row's date checkbox can be ticked and the
        // delete button used.
        mine.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        NoticeJobsTest.item(mine.findViewById(R.id.recycler_view), 0).findViewById(R.id.cb_date).performClick();
        mine.findViewById(R.id.del_btn).performClick();
        // Lets the delete confirmation dialog show, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("_delete")).getDialog()
                .findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        // The same screen's list must empty after the confirmed delete, without any refresh call.
        await(() -> field(mine, "albumPictures").isEmpty());
    }

    @Test
    public void theWonderfulVideosAreThoseOfMyChildrensClassesNewestFirst() {
        // Signs in with this account, whose video groups the assertions expect.
        LoginSteps.signIn("13800000000", "abc12345");
        WonderfulVideoActivity videos = Robolectric.buildActivity(WonderfulVideoActivity.class).setup().get();
        await(() -> field(videos, "list").size() == 2);
        List<String> days = new ArrayList<>();
        for (Object group : field(videos, "list")) {
            cn.dortanor.common.service.classAlbum.AlbumWonderfulVideoGroup day = (cn.dortanor.common.service.classAlbum.AlbumWonderfulVideoGroup) group;
            // Each group is identified by its first video's id, so the expected list pins the
            // order of the groups.
            days.add(day.getVideoList().get(0).getVideoId());
        }
        assertEquals("[6602, 6601]", days.toString());
    }

    private static List<String> albums(RecyclerView list) {
        List<String> albums = new ArrayList<>();
        ClassAlbumAdapter adapter = (ClassAlbumAdapter) list.getAdapter();
        // The loop stops at the first null from getItem, so it depends on getItem returning null
        // past the end rather than throwing.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            ClassAlbum album = adapter.getItem(i);
            albums.add(album.name + " " + album.num);
        }
        return albums;
    }

    /** A list the screen holds (what its adapter shows). */
    private static List<?> field(Activity screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked, so a field that is not a List throws ClassCastException; a
            // missing field is rethrown as IllegalStateException, so tests need not declare
            // reflective exceptions.
            return (List<?>) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Follows a class post through picture editing: home is opened first so its feed can show the post
 * at the end, then the release screen gets text and two pictures from the picker helper. Tapping
 * the first picture tile opens the editor for a result; its counter reads position/total, so a
 * delete moves it from 1/2 to 1/1. The editor's result code and intent go back to the release
 * screen, the post is sent, and the feed is polled until the server's copy of the post appears.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.notify.NoticeJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.module.classzone.ClasszoneJobsTest;
import cn.dortanor.module.classzone.ClasszoneReleaseActivity;
import cn.dortanor.module.classzone.adapter.ClasszoneMsgAdapter;
import cn.dortanor.module.login.LoginSteps;

/** A picture deleted in the image editor leaves the new post, which reaches the class with the one kept. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void aPictureDeletedInTheEditorIsNotPosted() throws Exception {
        // The home screen must exist before posting, because its class feed is read at the end.
        HomeActivity home = LoginSteps.home();
        ClasszoneReleaseActivity release = Robolectric.buildActivity(ClasszoneReleaseActivity.class).setup().get();
        ((EditText) release.findViewById(cn.dortanor.module.classzone.R.id.et_msg_content)).setText("两张照片留一张");
        // "classzone" is the tag of the media dialog the add button shows; its photo button opens
        // the picker that returns both files.
        LoginSteps.pickPictures(release, release::addFile, "classzone", LoginSteps.picture(), LoginSteps.picture());

        RecyclerView grid = release.findViewById(cn.dortanor.module.classzone.R.id.recycler_view);
        // Tapping a tile starts the editor for a result; its intent is kept to route the result
        // back.
        item(grid, 0).performClick();
        Intent edit = shadowOf(release).getNextStartedActivityForResult().intent;
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, edit).setup().get();
        assertEquals("1/2", ((TextView) editor.findViewById(R.id.back_btn)).getText().toString());
        editor.findViewById(R.id.more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("show_image_delete_dialog");
        confirm.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        assertEquals("1/1", ((TextView) editor.findViewById(R.id.back_btn)).getText().toString());
        editor.findViewById(R.id.back_btn).performClick();
        // The editor's own result code and intent are passed back, so the release screen sees
        // exactly what the editor set on finishing.
        shadowOf(release).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        release.findViewById(cn.dortanor.commonlib.R.id.title_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog under submit_classzone may show or not; when it does, its done button carries
        // on with the post.
        DialogFragment network = (DialogFragment) release.getSupportFragmentManager().findFragmentByTag("submit_classzone");
        if (network != null) {
            network.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        }
        // The feed is the class tab's list on the home screen built at the start.
        ClasszoneMsgAdapter feed = (ClasszoneMsgAdapter) ClasszoneJobsTest.feed(home).getAdapter();
        ClasszoneMessage[] posted = new ClasszoneMessage[1];
        await(() -> {
            // the post as the server holds it (its id the server's)
            for (int i = 0; feed.getItem(i) != null; i++) {
                ClasszoneMessage one = feed.getItem(i) instanceof ClasszoneMessage ? (ClasszoneMessage) feed.getItem(i) : null;
                // Items that are not messages are skipped; the last matching message in the feed
                // wins.
                posted[0] = one != null && one.getMsgId() != null && one.getMsgId().startsWith("700") ? one : posted[0];
            }
            return posted[0] != null;
        });
        // Text and file count are joined into one string, so a single check covers both; the count
        // must be 1 after the delete.
        assertEquals("两张照片留一张 1", posted[0].getMsg().getContent() + " " + posted[0].getMsg().getFiles().size());
    }
}

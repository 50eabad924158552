/*
 * Drives the baby-video flow end to end under Robolectric: a click on the home menu's button, the
 * camera list screen built from the intent that click starts, and the play screen built from the
 * intent a row's play button starts. Each hand-off captures the next started intent by polling
 * with await until nextScreen returns one, then builds the next activity from it. The test relies
 * on the LoginSteps.Server rule and on signedIn having run first.
 */
package cn.dortanor.module.videolive;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.HomeMenuActivity;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.videolive.bean.LiveDevice;

/** From the home menu, the cameras of my children's school through the server replacement, and playing one in its viewing hours. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void start() {
        LoginSteps.signedIn();
    }

    @Test
    public void theMenusBabyVideoStoresTheTokenListsTheSchoolsCamerasAndOnePlaysWithinTheViewingHours() {
        HomeMenuActivity menu = Robolectric.buildActivity(HomeMenuActivity.class).setup().get();
        menu.findViewById(cn.dortanor.module.main.R.id.baby_video_btn).performClick();
        // A one-slot array lets the lambda store the captured intent, since a lambda may only
        // capture effectively final locals.
        Intent[] open = new Intent[1];
        await(() -> (open[0] = nextScreen()) != null);
        // The token must already be stored by the time the list screen's intent is started.
        assertFalse(SharePrefUtil.getInstance().getVideoLiveToken(menu).isEmpty());

        VideoLiveActivity cameras = Robolectric.buildActivity(VideoLiveActivity.class, open[0]).setup().get();
        RecyclerView list = cameras.findViewById(R.id.recycler_view);
        // Rows bind asynchronously, so the test waits for exactly two named rows before comparing
        // their text.
        await(() -> names(list).size() == 2);
        assertEquals("[一年级1班教室 城南实验小学, 操场 城南实验小学]", names(list).toString());

        // These five permissions are granted to the application before play is clicked, so the
        // click does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        NoticeJobsTest.item(list, 0).findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = nextScreen()) != null);
        assertEquals(VideoLivePlayActivity.class.getName(), play[0].getComponent().getClassName());
        // Row 0 must pass its device under the "deviceBean" extra, and that device's serial is
        // C5001A.
        assertEquals("C5001A", ((LiveDevice) play[0].getSerializableExtra("deviceBean")).getIpcSerial());

        VideoLivePlayActivity player = Robolectric.buildActivity(VideoLivePlayActivity.class, play[0]).setup().get();
        // the first camera gives voice and no screen capture
        assertEquals(View.VISIBLE, player.findViewById(R.id.voice_img).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.video_btn).getVisibility());
        player.findViewById(R.id.play_btn).performClick();
        // Running the main looper's queued tasks lets a dialog shown by the click be committed
        // before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment mobileData = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("live_play_network_download");
        // The mobile-data dialog may not appear, so it is cancelled only when present.
        if (mobileData != null) {
            mobileData.getDialog().findViewById(cn.dortanor.commonlib.R.id.normal_dialog_cancel).performClick();
        }
        // The private mEZPlayer field is read by reflection, and the test passes once it is set.
        await(() -> ReflectionHelpers.getField(player, "mEZPlayer") != null);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : NoticeJobsTest.bound(list)) {
            // Rows without a name view are skipped, so only device rows are counted.
            if (row.findViewById(R.id.name) != null) {
                // Name and school name are joined with one space, giving for example "操场 城南实验小学".
                names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.school_name)).getText());
            }
        }
        return names;
    }
}

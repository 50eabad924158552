package cn.dortanor.module.videolive;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.notify.NoticeJobsTest;
import cn.dortanor.module.videolive.bean.LiveDevice;

/** The cameras of my children's school through the server replacement, and playing one in its viewing hours. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Before
    public void start() {
        LoginSteps.signedIn();
    }

    @Test
    public void theSchoolsCamerasAreListedAndOnePlaysWithinTheViewingHours() {
        VideoLiveActivity cameras = Robolectric.buildActivity(VideoLiveActivity.class).setup().get();
        RecyclerView list = cameras.findViewById(R.id.recycler_view);
        await(() -> names(list).size() == 2);
        assertEquals("[一年级1班教室 城南实验小学, 操场 城南实验小学]", names(list).toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        NoticeJobsTest.item(list, 0).findViewById(R.id.play_btn).performClick();
        Intent[] play = new Intent[1];
        await(() -> (play[0] = nextScreen()) != null);
        assertEquals(VideoLivePlayActivity.class.getName(), play[0].getComponent().getClassName());
        assertEquals("C5001A", ((LiveDevice) play[0].getSerializableExtra("deviceBean")).getIpcSerial());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : NoticeJobsTest.bound(list)) {
            if (row.findViewById(R.id.name) != null) {
                names.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.school_name)).getText());
            }
        }
        return names;
    }
}

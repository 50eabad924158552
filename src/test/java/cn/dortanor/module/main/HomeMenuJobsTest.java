/*
 * Checks the home menu's online-course button for three children. The field home holds the intent
 * returned by the sign-in done before each test. The first test opens the menu from the class tab
 * with the first child's stuId and expects the course web screen. The second builds the menu
 * without an intent and chooses the child through the stu_id_ preference. One child gets an offer
 * dialog whose confirm button opens the service screen; a child of another family gets a refusal
 * toast and no screen.
 */
package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.child.ChildOpenBisActivity;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.reviews.ReviewsWebActivity;

/** The home menu opens a child's online course where the child's service is open, and offers to open it where not. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /**
     * Set before each test; only the first test builds a screen from it.
     */
    private Intent home;

    @Before
    public void signIn() {
        home = LoginSteps.signIn("13800000000", "abc12345");
    }

    @Test
    public void theMenuOfTheClassTabsChildOpensItsOnlineCourse() {
        HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        int child = cn.dortanor.module.classzone.R.id.head_name;
        // The header is in a fragment and filled from the server, so the test waits for both the
        // view and its text.
        await(() -> screen.findViewById(child) != null && ((TextView) screen.findViewById(child)).getText().length() > 0);
        screen.findViewById(cn.dortanor.module.classzone.R.id.form_btn).performClick();
        Intent open = LoginSteps.nextScreen();
        // The menu is opened for the child shown on the class tab, whose id travels as stuId.
        assertEquals("2001", open.getStringExtra("stuId"));

        HomeMenuActivity menu = Robolectric.buildActivity(HomeMenuActivity.class, open).setup().get();
        menu.findViewById(R.id.online_course_btn).performClick();
        Intent[] course = new Intent[1];
        await(() -> (course[0] = LoginSteps.nextScreen()) != null);
        assertEquals(ReviewsWebActivity.class.getName(), course[0].getComponent().getClassName());
        // Only the start of the URL, up to the child id, is checked; the parameters after it are
        // left free.
        assertTrue(course[0].getStringExtra("url"), course[0].getStringExtra("url").startsWith("https://eoc.example/course/index.html?stuId=2001&"));
    }

    @Test
    public void aChildWithoutTheServiceIsOfferedItAndAnotherFamilysChildIsRefused() {
        // The menu is built with no intent below; the child comes from this preference, as the
        // stuId on the opened screen confirms.
        SharePrefUtil.getInstance().put("stu_id_", "2002");
        HomeMenuActivity menu = Robolectric.buildActivity(HomeMenuActivity.class).setup().get();
        menu.findViewById(R.id.online_course_btn).performClick();
        // The offer dialog appears only after the server's answer, hence the wait on its tag.
        await(() -> menu.getSupportFragmentManager().findFragmentByTag("show_bug_bis_dialog") != null);
        DialogFragment offer = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("show_bug_bis_dialog");
        // Idling lays out the dialog so its done button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        offer.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        Intent open = LoginSteps.nextScreen();
        assertEquals(ChildOpenBisActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2002", open.getStringExtra("stuId"));

        // Another child id on the same menu; the server's answer this time is a refusal.
        SharePrefUtil.getInstance().put("stu_id_", "2003");
        menu.findViewById(R.id.online_course_btn).performClick();
        await(() -> "宝贝不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal starts no screen.
        assertNull(LoginSteps.nextScreen());
    }
}

/*
 * Checks how the home screen reads its tabs from intent extras: position picks the main pager's
 * page and childPosition the page of the 亲子 fragment's own pager. The first test stores a login
 * directly and opens home with both extras. The second signs in, opens home on 亲子, pages to the
 * message tab and back, and checks that the fragment's sub-tabs were rebuilt. Each page change is
 * followed by idling the main looper so the pager's work runs before the checks.
 */
package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.main.fragments.QinziFragment;
import cn.dortanor.module.notify.NoticeJobsTest;

/** "进入广场" and a post to the square open the home screen on 亲子, at its third sub-tab: the square. */
@RunWith(RobolectricTestRunner.class)
public class GoToSquareTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void homeOpenedWithPositionAndChildPositionShowsTheSquare() {
        // The same Fresco setup startServer does, needed before the home screen starts Fresco.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        // Stores the login directly instead of signing in on the login screen.
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("position", 1).putExtra("childPosition", 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Runs what the screen posted to the main thread, so both pagers have reached their pages.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        ViewPager subTabs = NoticeJobsTest.view(home, QinziFragment.class).findViewById(R.id.view_pager);
        // childPosition 2 is the third sub-page, so the sub-pager's current title must be the
        // square's.
        assertEquals("话题广场", subTabs.getAdapter().getPageTitle(subTabs.getCurrentItem()));
    }

    @Test
    public void theSubTabsAreBackAfterPagingAwayFromQinziAndReturning() {
        // The home intent from the sign-in gets position 1 only; childPosition is left out here.
        Intent intent = LoginSteps.signIn("13800000000", "abc12345").putExtra("position", 1);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the message tab is two pages away, so 亲子's view goes while the fragment stays
        ViewPager tabs = home.findViewById(R.id.view_pager);
        // false switches pages without animation, so one idle finishes each change.
        tabs.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        View qinzi = NoticeJobsTest.view(home, QinziFragment.class);
        // The tab strip must still hold all three tabs after 亲子's view was rebuilt.
        assertEquals(3, ((TabLayout) qinzi.findViewById(R.id.tab_layout)).getTabCount());
        ViewPager subTabs = qinzi.findViewById(R.id.view_pager);
        assertEquals("亲子趣玩", subTabs.getAdapter().getPageTitle(1));
    }
}

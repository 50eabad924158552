package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.fragments.QinziFragment;
import cn.dortanor.module.notify.NoticeJobsTest;

/** "进入广场" and a post to the square open the home screen on 亲子, at its third sub-tab: the square. */
@RunWith(RobolectricTestRunner.class)
public class GoToSquareTest {

    @Test
    public void homeOpenedWithPositionAndChildPositionShowsTheSquare() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication());
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("position", 1).putExtra("childPosition", 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        ViewPager subTabs = NoticeJobsTest.view(home, QinziFragment.class).findViewById(R.id.view_pager);
        assertEquals("话题广场", subTabs.getAdapter().getPageTitle(subTabs.getCurrentItem()));
    }
}

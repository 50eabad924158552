package cn.dortanor.module.main;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginSteps;

/** The ad screen shows the platform's running ad (not an expired one); its detail is the ad's page, and back from it goes home; back on the ad goes home once. A start from a link opens the home screen alone. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void theRunningAdsDetailIsItsPageAndBackGoesHome() throws Exception {
        AdActivity ad = runningAd();
        ad.findViewById(R.id.see_detail_tv).performClick();
        assertTrue(ad.isFinishing());
        NormalWebActivity page = Robolectric.buildActivity(NormalWebActivity.class, LoginSteps.nextScreen()).setup().get();
        String html = NormalWebActivityTest.shownPage(page.findViewById(cn.dortanor.commonlib.R.id.webview));
        assertTrue(html, html.contains("<h1>寒假亲子阅读营</h1>"));

        page.onBackPressed();
        assertEquals(HomeActivity.class.getName(), LoginSteps.nextScreen().getComponent().getClassName());
    }

    @Test
    public void backOnTheAdOpensTheHomeScreenOnce() throws Exception {
        AdActivity ad = runningAd();
        LoginSteps.dropScreens();
        ad.onBackPressed();
        assertEquals(HomeActivity.class.getName(), LoginSteps.nextScreen().getComponent().getClassName());
        // the countdown runs out after it, and opens no second home screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(LoginSteps.nextScreen());
    }

    /** Signed in, once home has stored the platform's running ad: the ad screen. */
    private static AdActivity runningAd() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, LoginSteps.signIn("13800000000", "abc12345")).setup();
        await(() -> SharePrefUtil.getInstance().get("appLaunchAdJson_", "").length() > 0);
        return Robolectric.buildActivity(AdActivity.class).setup().get();
    }

    @Test
    public void aStartFromALinkOpensOnlyTheHomeScreenWithTheLink() throws Exception {
        LoginSteps.signIn("13800000000", "abc12345");
        // agreed and guided before, as after a first start
        SharePrefUtil.getInstance().saveUserPrivacyMark("6.0.01");
        SharePrefUtil.getInstance().saveUserPrivacy(true);
        SharePrefUtil.getInstance().put("appFirstLaunch_", AppUtils.getAppVersionName());
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        LoginSteps.dropScreens();

        Uri link = Uri.parse("ybt://m.example/main/home");
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class).setData(link)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent home = LoginSteps.nextScreen();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(link, home.getParcelableExtra("htmlUri"));
        // no second home screen after it
        assertNull(LoginSteps.nextScreen());
    }
}

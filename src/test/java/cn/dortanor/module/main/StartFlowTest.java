package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.time.Duration;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.login.LoginSteps;
import ybtserver.YbtServer;

/**
 * The start as a person goes through it: the Application from the manifest, then LaunchActivity.
 * Each test prints the screen it reaches with its visible text (README: how to start the app).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private YbtServer server;

    @Before
    public void hostHasANativeLibraryFolderAndAServer() throws Exception {
        // A device gives each app one; Fresco's SoLoader reads it when LaunchActivity starts Fresco.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        // The server replacement (stubs/ybtserver), unless -Dybt.server names a server
        if (System.getProperty(YbtServer.SERVER_PROPERTY) == null) {
            server = YbtServer.start();
        }
    }

    @After
    public void stopTheServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void newUserAgreesStepsThroughTheGuideSignsInAndTheNextStartReachesHome() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent privacyIntent = shadowOf(launch.get()).getNextStartedActivityForResult().intent;
        PrivacyAgreementActivity privacy = start(PrivacyAgreementActivity.class, privacyIntent);
        privacy.findViewById(R.id.confim_btn).performClick();
        shadowOf(launch.get()).receiveResult(privacyIntent, shadowOf(privacy).getResultCode(),
                shadowOf(privacy).getResultIntent());

        NewGuideActivity guide = start(NewGuideActivity.class, shadowOf(launch.get()).getNextStartedActivity());
        ViewPager pages = (ViewPager) ((ViewGroup) guide.findViewById(R.id.xbanner)).getChildAt(0);
        for (int page = 1; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page);
        }
        guide.findViewById(R.id.btn).performClick();
        LoginActivity login = start(LoginActivity.class, shadowOf(guide).getNextStartedActivity());

        // Signing in on the login screen with a user of the server's data: the home screen
        while (LoginSteps.nextScreen() != null) {
            // the screens started so far, seen above
        }
        LoginSteps.signInWithPassword(login, "13800000000", "abc12345");
        Intent[] signedIn = new Intent[1];
        LoginSteps.await(() -> (signedIn[0] = LoginSteps.nextScreen()) != null);
        start(HomeActivity.class, signedIn[0]);

        // Next start, with the session the sign-in stored: after the splash, the ad the platform runs
        // (the home screen kept it), then after its countdown the home tabs.
        LoginSteps.await(() -> SharePrefUtil.getInstance().get("appLaunchAdJson_", "").length() > 0);
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        start(AdActivity.class, shadowOf(again).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        HomeActivity home = start(HomeActivity.class, LoginSteps.nextScreen());
        ViewPager tabs = home.findViewById(R.id.view_pager);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            names.append(tabs.getAdapter().getPageTitle(i)).append(' ');
        }
        System.out.println("HomeActivity tabs: " + names);
        assertEquals("班级 亲子 故事 消息 我的 ", names.toString());
        int child = cn.dortanor.module.classzone.R.id.head_name;
        LoginSteps.await(() -> home.findViewById(child) != null && ((TextView) home.findViewById(child)).getText().length() > 0);
        System.out.println("HomeActivity class tab: " + ((TextView) home.findViewById(child)).getText());
    }

    /** Starts the screen that the intent names, as the system would, and prints what it shows. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder text = new StringBuilder();
        visibleText(activity.getWindow().getDecorView(), text);
        System.out.println(screen.getSimpleName() + ":" + text);
        return activity;
    }

    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

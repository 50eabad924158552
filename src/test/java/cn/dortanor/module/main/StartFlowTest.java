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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.time.Duration;

import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.LoginActivity;

/**
 * The start as a person goes through it: the Application from the manifest, then LaunchActivity.
 * Each test prints the screen it reaches with its visible text (README: how to start the app).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void hostHasANativeLibraryFolder() {
        // A device gives each app one; Fresco's SoLoader reads it when LaunchActivity starts Fresco.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
    }

    @Test
    public void newUserAgreesStepsThroughTheGuideToLoginAndWithAStoredTokenReachesHome() {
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
        start(LoginActivity.class, shadowOf(guide).getNextStartedActivity());

        // Next start, with the user and token that a login stores: after the splash, the home tabs.
        UserMethod.getInstance().setLoginInfo("13800000000", "1001", "token-1001");
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        HomeActivity home = start(HomeActivity.class, shadowOf(again).getNextStartedActivity());
        ViewPager tabs = home.findViewById(R.id.view_pager);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            names.append(tabs.getAdapter().getPageTitle(i)).append(' ');
        }
        System.out.println("HomeActivity tabs: " + names);
        assertEquals("班级 亲子 故事 消息 我的 ", names.toString());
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

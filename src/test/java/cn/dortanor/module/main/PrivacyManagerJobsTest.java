/*
 * Agrees to the privacy terms, signs in and opens the privacy manager from the settings screen.
 * The manager must show today's date as the agreement time. Withdrawing goes through a dialog
 * fragment tagged show_confim_msg. After confirming, the next started screen must be
 * LaunchActivity, and the stored token must be empty. Starting LaunchActivity from that intent
 * must again request PrivacyAgreementActivity for a result.
 */
package cn.dortanor.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.LoginSteps;
import cn.dortanor.module.setting.SettingActivity;

/** The privacy manager shows when the user agreed; withdrawing signs out and the next start asks again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void withdrawingTheAgreementSignsOutAndTheStartAsksAgain() throws Exception {
        Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get().findViewById(R.id.confim_btn).performClick();
        LoginSteps.signIn("13800000000", "abc12345");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(cn.dortanor.module.setting.R.id.privacy_manager_layout).performClick();

        PrivacyManagerActivity manager = Robolectric.buildActivity(PrivacyManagerActivity.class, LoginSteps.nextScreen()).setup().get();
        // Compared with the current time in the same format, so the agreement at the start of the
        // test and this check must fall on the same day.
        assertEquals("授权时间: " + TimeUtil.getTimeFormt(System.currentTimeMillis(), TimeUtil.YYYYMMDD_FORMAT1),
                ((TextView) manager.findViewById(R.id.auth_date)).getText().toString());
        manager.findViewById(R.id.button).performClick();
        // Showing a dialog fragment commits a transaction that runs only once the main looper is
        // idled; until then findFragmentByTag finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) manager.getSupportFragmentManager().findFragmentByTag("show_confim_msg");
        confirm.getDialog().findViewById(cn.dortanor.commonlib.R.id.done_btn).performClick();
        Intent[] restart = new Intent[1];
        // The sign-out completes asynchronously, so the test polls until some screen has been
        // started.
        LoginSteps.await(() -> (restart[0] = LoginSteps.nextScreen()) != null);
        assertEquals(LaunchActivity.class.getName(), restart[0].getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(UserMethod.getInstance().getToken()));

        LaunchActivity start = Robolectric.buildActivity(LaunchActivity.class, restart[0]).setup().get();
        assertEquals(PrivacyAgreementActivity.class.getName(),
                shadowOf(start).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

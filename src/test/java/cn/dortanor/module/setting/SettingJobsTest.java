/*
 * Exercises the settings screen of an account signed in by password in setUp, against the server
 * rule. The tests cover changing the password with an SMS code, keeping the message-reminder
 * switches, the version check, signing out and closing the account. Each step clicks a view and
 * builds the next activity from the intent nextScreen returns. It then waits, with await or
 * LoginSteps.awaitServer, for a toast, a visibility change or server state. Codes, sessions and
 * children are read straight from the rule's server data, so each check depends on the server
 * having handled the request first.
 */
package cn.dortanor.module.setting;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.util.MessageRemindUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.login.LoginActivity;
import cn.dortanor.module.login.LoginPasswordActivity;
import cn.dortanor.module.login.LoginSteps;

/** The settings screen of a signed-in user, through the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    /**
     * Built fresh before each test, so every test starts on the settings screen of the same
     * signed-in account.
     */
    private SettingActivity settings;

    @Before
    public void signInAndOpenTheSettings() {
        LoginSteps.signIn("13800000000", "abc12345");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void changingThePasswordWithTheSmsCodeThenTheNewOneSignsIn() {
        settings.findViewById(R.id.modify_password).performClick();
        LoginPasswordActivity password = open(LoginPasswordActivity.class, nextScreen());
        password.findViewById(R.id.code_btn).performClick();
        // The code is read from the server's data only after the sent toast shows; reading it
        // earlier could give null.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) password.findViewById(R.id.code_ed)).setText(server.get().data.lastCodeTo("13800000000"));
        ((EditText) password.findViewById(R.id.new_password)).setText("newpass123");
        ((EditText) password.findViewById(R.id.define_new_password)).setText("newpass123");
        password.findViewById(R.id.login_btn).performClick();
        await(() -> "设置密码成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Drains the screens started so far, so the sign-in below and later nextScreen calls see
        // only new screens.
        while (nextScreen() != null) {
            // the home screen that the page returns to
        }

        // The old password must now be refused before signIn proves that the new one works.
        LoginSteps.signInWithPassword("13800000000", "abc12345");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginSteps.signIn("13800000000", "newpass123");
    }

    @Test
    public void newMessageRemindersAreKeptWhenTheScreenOpensAgain() {
        settings.findViewById(R.id.new_message_notice).performClick();
        Intent intent = nextScreen();
        // The intent is kept so the same screen can be built a second time from it below.
        NewMessageRemindActivity remind = open(NewMessageRemindActivity.class, intent);
        ((CheckBox) remind.findViewById(R.id.classzone_ch)).setChecked(false);
        ((CheckBox) remind.findViewById(R.id.new_message_ch)).setChecked(false);
        // With both switches off, the system_layout section is hidden.
        assertEquals(View.GONE, remind.findViewById(R.id.system_layout).getVisibility());

        // A second instance reads the stored state, so unchecked boxes here prove the switches
        // were saved; the MessageRemindUtil singleton must agree.
        NewMessageRemindActivity again = open(NewMessageRemindActivity.class, intent);
        assertFalse(((CheckBox) again.findViewById(R.id.new_message_ch)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.classzone_ch)).isChecked());
        assertFalse(MessageRemindUtil.getInstance().getClasszoneMsgRemind());
    }

    @Test
    public void theVersionCheckOpensTheUpdateOfTheVersionTheServerPublishes() {
        settings.findViewById(R.id.check_update).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // capture only effectively final locals.
        Intent[] update = new Intent[1];
        await(() -> (update[0] = nextScreen()) != null);

        assertEquals(VersionUpdateActivity.class.getName(), update[0].getComponent().getClassName());
        // The version travels as a Serializable extra under the key "version".
        assertEquals("6.0.02", ((Version) update[0].getSerializableExtra("version")).getVersionName());
        open(VersionUpdateActivity.class, update[0]);
        // Opened again, the settings mark the new version
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.new_version_logo).getVisibility());
    }

    @Test
    public void signingOutEndsTheSessionOnTheServerAndReturnsToTheLoginScreen() {
        settings.findViewById(R.id.exit).performClick();
        // Idling the main looper lets the confirmation dialog fragment commit before it is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("show_logout_msg");
        confirm.getDialog().findViewById(R.id.done_btn).performClick();
        // The request carries the session; the app clears it on the main thread after
        LoginSteps.awaitServer(() -> server.get().data.sessionsOf("1001") == 0);
        Intent[] login = new Intent[1];
        await(() -> (login[0] = nextScreen()) != null);

        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());
        // After sign-out, UserMethod reports the session as an empty token.
        assertEquals("", UserMethod.getInstance().getToken());
    }

    @Test
    public void closingTheAccountLeavesTheChildrensSchoolsByTheSmsCodeThenSigningInIsRefused() {
        settings.findViewById(R.id.logout).performClick();
        open(LogoutActivity.class, nextScreen()).findViewById(R.id.get_tv).performClick();
        LogoutDetailActivity logout = open(LogoutDetailActivity.class, nextScreen());
        RecyclerView children = logout.findViewById(R.id.rv_stu_info);
        // Two rows mean both children of the account have loaded before the closing flow starts.
        await(() -> children.getAdapter().getItemCount() == 2);

        logout.findViewById(R.id.sure_logout_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment code = (DialogFragment) logout.getSupportFragmentManager().findFragmentByTag("show_logout_dialog");
        code.getDialog().findViewById(R.id.code_btn).performClick();
        // The wrong code below is only a meaningful test once a real code exists on the server.
        await(() -> server.get().data.lastCodeTo("13800000000") != null);
        ((EditText) code.getDialog().findViewById(R.id.code_ed)).setText("wrong");
        // The wrong code must be refused with the error toast before the real code is tried.
        code.getDialog().findViewById(R.id.sure_btn).performClick();
        await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        logout.findViewById(R.id.sure_logout_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up again because the second click on sure_logout_tv shows a new one
        // under the same tag.
        code = (DialogFragment) logout.getSupportFragmentManager().findFragmentByTag("show_logout_dialog");
        ((EditText) code.getDialog().findViewById(R.id.code_ed)).setText(server.get().data.lastCodeTo("13800000000"));
        code.getDialog().findViewById(R.id.sure_btn).performClick();
        await(() -> logout.findViewById(R.id.logout_ll).getVisibility() == View.GONE);
        // Once logout_ll is hidden, the children's school links are gone on the server, so the
        // count is zero.
        assertEquals(0, server.get().data.childrenOf(server.get().data.user("1001")).size());

        logout.findViewById(R.id.next_step_tv).performClick();
        logout.findViewById(R.id.sure_logout_tv).performClick();
        await(() -> logout.findViewById(R.id.logout_btn_rl).getVisibility() == View.GONE);
        // Advances the main clock four seconds so that work the screen posts with a delay can run
        // before the login screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent[] login = new Intent[1];
        await(() -> (login[0] = nextScreen()) != null);
        assertEquals(LoginActivity.class.getName(), login[0].getComponent().getClassName());

        // After the account is closed, its password is refused in the same way as a wrong one.
        LoginSteps.signInWithPassword("13800000000", "abc12345");
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checking the component first makes a wrong next screen fail clearly, not later in a
        // lookup or a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

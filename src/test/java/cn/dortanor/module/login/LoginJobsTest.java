/*
 * Tests the login screen against the server replacement. Sign-in is done by mobile and password,
 * with a wrong password, with an SMS code, and by registering a new account. Success is checked by
 * the next started screen being HomeActivity, by the user stored in UserMethod, and by the number
 * of sessions the server's data records for the account. SMS codes are read back from that same
 * data.
 */
package cn.dortanor.module.login;

import static cn.dortanor.module.login.LoginSteps.await;
import static cn.dortanor.module.login.LoginSteps.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.HomeActivity;

/** Signing in on the login screen, through the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public final LoginSteps.Server server = new LoginSteps.Server();

    @Test
    public void signingInWithMobileAndPasswordOpensTheHomeScreenWithTheSession() throws Exception {
        LoginSteps.signInWithPassword("13800000000", "abc12345");
        // A one-slot array lets the lambda keep the intent it took from nextScreen, since a local
        // variable captured by a lambda cannot be reassigned.
        Intent[] home = new Intent[1];
        await(() -> (home[0] = nextScreen()) != null);

        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("1001", UserMethod.getInstance().getUserId());
        assertEquals("李华", UserMethod.getInstance().getUser().getNickName());
        // The server must record exactly one session for user 1001 after this sign-in.
        assertEquals(1, server.get().data.sessionsOf("1001"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        LoginSteps.signInWithPassword("13800000000", "wrong-password");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast text is the server's message, shown as it came.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
        // A refused sign-in must leave no session for the account.
        assertEquals(0, server.get().data.sessionsOf("1001"));
    }

    @Test
    public void signingInWithTheSmsCodeTheServerSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_ed)).setText("13800000002");
        ((CheckBox) login.findViewById(R.id.ybt_privacy_ch)).setChecked(true);
        // The privacy box is ticked before the code is requested.
        login.findViewById(R.id.code_btn).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // The SMS service is plain: the code is read where the replacement sent it
        ((EditText) login.findViewById(R.id.code_ed)).setText(server.get().data.lastCodeTo("13800000002"));
        // The user id 1002 checked below comes from this code sign-in for mobile 13800000002.
        login.findViewById(R.id.login_btn).performClick();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = nextScreen()) != null);

        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("1002", UserMethod.getInstance().getUserId());
        assertEquals(1, server.get().data.sessionsOf("1002"));
    }

    @Test
    public void aNewUserRegistersWithMobileAndPasswordAndThatPasswordSignsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registration starts from the login screen's register button, and its screen is built
        // from the intent that click started.
        login.findViewById(R.id.reg_btn).performClick();
        LoginPasswordActivity register = Robolectric.buildActivity(LoginPasswordActivity.class, nextScreen()).setup().get();
        ((EditText) register.findViewById(R.id.mobile_ed)).setText("13700000007");
        ((CheckBox) register.findViewById(R.id.ybt_privacy_ch)).setChecked(true);
        register.findViewById(R.id.code_btn).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.code_ed)).setText(server.get().data.lastCodeTo("13700000007"));
        ((EditText) register.findViewById(R.id.new_password)).setText("mypass888");
        ((EditText) register.findViewById(R.id.define_new_password)).setText("mypass888");
        // The password is typed twice, the same both times, together with the SMS code the server
        // sent to 13700000007.
        register.findViewById(R.id.login_btn).performClick();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = nextScreen()) != null);

        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        // Registration signs the new user in, so the session stored in UserMethod holds the new
        // mobile.
        assertEquals("13700000007", UserMethod.getInstance().getMobile());
        // The chosen password is then used for an ordinary sign-in.
        LoginSteps.signIn("13700000007", "mypass888");
    }
}
